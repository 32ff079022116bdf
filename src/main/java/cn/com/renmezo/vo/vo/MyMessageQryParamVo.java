package cn.com.renmezo.vo.vo;

import cn.com.renmezo.android.app.base.QryParamVo;

/**
 * Query of the logged-in user's messages; only the page fields.
 */
public class MyMessageQryParamVo extends QryParamVo {
}
