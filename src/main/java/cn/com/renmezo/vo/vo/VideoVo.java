/*
 * Carries the fields of one video record on top of EntityVo. Each field is exposed through a
 * matching getter and setter that store or return the value unchanged, with no checks or
 * conversion. Three fields, vo_click, vo_setstar and vo_id, are ints and read as 0 until set.
 * Every other field is a String and reads as null until its setter runs.
 */
package cn.com.renmezo.vo.vo;

import cn.com.renmezo.vo.EntityVo;

/**
 * Description: 视频实体类VideoVo中存储视频属性信息,并提供相应的get/set方法获取属性值
 */
public class VideoVo extends EntityVo {

    private String vo_content;// 视频内容
    /**
     * Held as an int, so an unset click count reads as 0, while String counts such as vo_num read
     * as null.
     */
    private int vo_click;// 视频点击量
    private String vo_time;// 视频发布时间
    private String vo_uid;// 视频id
    /**
     * Kept as a String, unlike vo_click, so callers must parse it before doing arithmetic and
     * handle null or non-numeric text.
     */
    private String vo_num;// 视频回复条数
    private String vo_about;// 关联作者的视频
    private String vo_gamtitle;// 游戏名
    /**
     * A String, so any text is accepted here, not only numeric ids.
     */
    private String vo_gamnum;// 游戏id
    private String vo_void;// 相关视频简介
    private String vo_img;// 相关视频图片
    private String vo_description;// 相关视频描述
    private String vo_keyword;// 相关视频关键字
    private String vo_objet;// 相关视频主题
    /**
     * An int like vo_click, so an unset value reads as 0.
     */
    private int vo_setstar;// 相关视频... 收藏数量
    private String vo_title;// 相关视频标题
    /**
     * An int, while vo_uid is a String, so the two ids cannot be compared without conversion.
     */
    private int vo_id;// 相关视频id

    public String getVo_content() {
        return vo_content;
    }

    public void setVo_content(String vo_content) {
        this.vo_content = vo_content;
    }

    public int getVo_click() {
        return vo_click;
    }

    public void setVo_click(int vo_click) {
        this.vo_click = vo_click;
    }

    public String getVo_time() {
        return vo_time;
    }

    public void setVo_time(String vo_time) {
        this.vo_time = vo_time;
    }

    public String getVo_uid() {
        return vo_uid;
    }

    public void setVo_uid(String vo_uid) {
        this.vo_uid = vo_uid;
    }

    public String getVo_num() {
        return vo_num;
    }

    public void setVo_num(String vo_num) {
        this.vo_num = vo_num;
    }

    public String getVo_about() {
        return vo_about;
    }

    public void setVo_about(String vo_about) {
        this.vo_about = vo_about;
    }

    public String getVo_gamtitle() {
        return vo_gamtitle;
    }

    public void setVo_gamtitle(String vo_gamtitle) {
        this.vo_gamtitle = vo_gamtitle;
    }

    public String getVo_gamnum() {
        return vo_gamnum;
    }

    public void setVo_gamnum(String vo_gamnum) {
        this.vo_gamnum = vo_gamnum;
    }

    public String getVo_void() {
        return vo_void;
    }

    public void setVo_void(String vo_void) {
        this.vo_void = vo_void;
    }

    public String getVo_img() {
        return vo_img;
    }

    public void setVo_img(String vo_img) {
        this.vo_img = vo_img;
    }

    public String getVo_description() {
        return vo_description;
    }

    public void setVo_description(String vo_description) {
        this.vo_description = vo_description;
    }

    public String getVo_keyword() {
        return vo_keyword;
    }

    public void setVo_keyword(String vo_keyword) {
        this.vo_keyword = vo_keyword;
    }

    public String getVo_objet() {
        return vo_objet;
    }

    public void setVo_objet(String vo_objet) {
        this.vo_objet = vo_objet;
    }

    public int getVo_setstar() {
        return vo_setstar;
    }

    /**
     * Accepts any int, including negative values; nothing bounds the count.
     */
    public void setVo_setstar(int vo_setstar) {
        this.vo_setstar = vo_setstar;
    }

    public String getVo_title() {
        return vo_title;
    }

    public void setVo_title(String vo_title) {
        this.vo_title = vo_title;
    }

    public int getVo_id() {
        return vo_id;
    }

    /**
     * Accepts any int, including zero or negatives; nothing checks that the id is positive.
     */
    public void setVo_id(int vo_id) {
        this.vo_id = vo_id;
    }

}
