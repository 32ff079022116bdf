/*
 * Extends QryParamVo with two string fields, read and written through plain getters and setters;
 * cszval starts as "2" until setCszval replaces it.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.android.app.base.QryParamVo;

/**
 * Description:搜索查询参数
 */
public class SearchQryParamVo extends QryParamVo {

    /**
     * @function:搜索内容
     */
    private String cszval = "2";
    /**
     * Stays null until setAction is called.
     */
    private String action;

    public String getCszval() {
        return cszval;
    }

    public void setCszval(String cszval) {
        this.cszval = cszval;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
