/*
 * Holds one user's account and profile values as private fields, each read and written through a
 * getter and setter that do no checking or conversion. The accessors from getApplyloan onward have
 * no fields behind them, except the isRememberMe pair. Their getters return a fixed null or 0, and
 * their setters keep nothing, so a value set through one of them is lost. Only ad_xingbie starts
 * with a value other than the Java default.
 */
package cn.com.renmezo.vo.system;

import cn.com.renmezo.vo.EntityVo;

/**
 * Members inherited from EntityVo are not declared here. The class has no constructor and every
 * field is private, so a new instance holds null Strings, zero numbers, false for isRememberMe and
 * 1 for ad_xingbie until the setters run.
 */
public class UserVo extends EntityVo {
	
	private String ad_about;
	//用户地址
	private String ad_addrest;        
	//用户年龄               
	private int ad_age; 
	private String ad_email;//用户邮箱
	/**
	 * Held as an int, not a boolean, so any integer is stored; no particular value is given a
	 * meaning by this class.
	 */
	private int ad_emailset;//用户邮箱是否验证
	/**
	 * No method here increments or resets this count. setAd_errsum stores whatever int it is
	 * given, negatives included.
	 */
	private int ad_errsum;//错误次数
	private String ad_group;
	private int ad_id;//用户ID
	private int ad_ident;
	private String ad_name;
	private String ad_nicheng;
	private String ad_num;
	private String ad_paas;
	private String ad_paaurl;                    
	/**
	 * Returned by getAd_pwd exactly as stored; getPwd and setPwd never read or write this field.
	 */
	private String ad_pwd;                   
	private int ad_setcord;//用户信任                     
	private String ad_shengri;                 
	private int ad_state;//用户状态                    
	private String ad_tel;              
	private int ad_telset;//用户是否验证手机                   
	private String ad_time;                
	/**
	 * Held as a double while ad_time is a String; no code here keeps the two in step.
	 */
	private double ad_timecuo;
	private String ad_touxiang;                   
	private String ad_username;
	private String ad_zuoji;
	/**
	 * Read through isRememberMe() and written through setIsRememberMe(). JavaBeans introspection
	 * therefore reports a readable rememberMe property and a separate writable isRememberMe
	 * property.
	 */
	private boolean isRememberMe;
	public int getAd_id() {
		return ad_id;
	}
	public void setAd_id(int ad_id) {
		this.ad_id = ad_id;
	}
	public String getAd_username() {
		return ad_username;
	}
	public void setAd_username(String ad_username) {
		this.ad_username = ad_username;
	}
	public String getAd_pwd() {
		return ad_pwd;
	}
	public void setAd_pwd(String ad_pwd) {
		this.ad_pwd = ad_pwd;
	}
	public String getAd_name() {
		return ad_name;
	}
	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}
	public String getAd_tel() {
		return ad_tel;
	}
	public void setAd_tel(String ad_tel) {
		this.ad_tel = ad_tel;
	}
	public String getAd_email() {
		return ad_email;
	}
	public void setAd_email(String ad_email) {
		this.ad_email = ad_email;
	}
	public String getAd_group() {
		return ad_group;
	}
	public void setAd_group(String ad_group) {
		this.ad_group = ad_group;
	}
	public String getAd_num() {
		return ad_num;
	}
	public void setAd_num(String ad_num) {
		this.ad_num = ad_num;
	}
	public String getAd_time() {
		return ad_time;
	}
	public void setAd_time(String ad_time) {
		this.ad_time = ad_time;
	}
	public int getAd_state() {
		return ad_state;
	}
	public void setAd_state(int ad_state) {
		this.ad_state = ad_state;
	}
	public int getAd_ident() {
		return ad_ident;
	}
	public void setAd_ident(int ad_ident) {
		this.ad_ident = ad_ident;
	}
	public String getAd_nicheng() {
		return ad_nicheng;
	}
	public void setAd_nicheng(String ad_nicheng) {
		this.ad_nicheng = ad_nicheng;
	}
	public double getAd_timecuo() {
		return ad_timecuo;
	}
	public void setAd_timecuo(double ad_timecuo) {
		this.ad_timecuo = ad_timecuo;
	}
	public int getAd_setcord() {
		return ad_setcord;
	}
	public void setAd_setcord(int ad_setcord) {
		this.ad_setcord = ad_setcord;
	}
	public String getAd_paas() {
		return ad_paas;
	}
	public void setAd_paas(String ad_paas) {
		this.ad_paas = ad_paas;
	}
	public String getAd_paaurl() {
		return ad_paaurl;
	}
	public void setAd_paaurl(String ad_paaurl) {
		this.ad_paaurl = ad_paaurl;
	}
	public String getAd_zuoji() {
		return ad_zuoji;
	}
	public void setAd_zuoji(String ad_zuoji) {
		this.ad_zuoji = ad_zuoji;
	}
	public int getAd_telset() {
		return ad_telset;
	}
	public void setAd_telset(int ad_telset) {
		this.ad_telset = ad_telset;
	}
	public int getAd_emailset() {
		return ad_emailset;
	}
	public void setAd_emailset(int ad_emailset) {
		this.ad_emailset = ad_emailset;
	}
	public String getAd_shengri() {
		return ad_shengri;
	}
	public void setAd_shengri(String ad_shengri) {
		this.ad_shengri = ad_shengri;
	}
	/**
	 * Initialised to 1, so getAd_xingbie returns 1 on a new instance until setAd_xingbie replaces
	 * it.
	 */
	private int ad_xingbie=1;

	public int getAd_xingbie() {
		return ad_xingbie;
	}
	public void setAd_xingbie(int ad_xingbie) {
		this.ad_xingbie = ad_xingbie;
	}
	public String getAd_touxiang() {
		return ad_touxiang;
	}
	public void setAd_touxiang(String ad_touxiang) {
		this.ad_touxiang = ad_touxiang;
	}
	public int getAd_age() {
		return ad_age;
	}
	public void setAd_age(int ad_age) {
		this.ad_age = ad_age;
	}
	public String getAd_addrest() {
		return ad_addrest;
	}
	public void setAd_addrest(String ad_addrest) {
		this.ad_addrest = ad_addrest;
	}
	public String getAd_about() {
		return ad_about;
	}
	public void setAd_about(String ad_about) {
		this.ad_about = ad_about;
	}
	public int getAd_errsum() {
		return ad_errsum;
	}
	public void setAd_errsum(int ad_errsum) {
		this.ad_errsum = ad_errsum;
	}
	/**
	 * Every getter from here to the end returns a fixed null or 0, and every setter drops its
	 * argument, except the isRememberMe pair. For example, setMobile("x") followed by getMobile()
	 * yields null.
	 */
	public String getApplyloan() {
		return null;
	}
	public void setApplyloan(String applyloan) {
	}
	public String getApplyaccount() {
		return null;
	}
	public void setApplyaccount(String applyaccount) {
	}
	public String getName() {
		return null;
	}
	public void setName(String name) {
	}
	public String getLoginName() {
		return null;
	}
	public void setLoginName(String loginName) {
	}
	public String getOrganizeId() {
		return null;
	}
	public void setOrganizeId(String organizeId) {
	}
	public String getRoleNames() {
		return null;
	}
	public void setRoleNames(String roleNames) {
	}
	public String getAuditState() {
		return null;
	}
	public void setAuditState(String auditState) {
	}
	public String getMobile() {
		return null;
	}
	public void setMobile(String mobile) {
	}
	/**
	 * Separate from getAd_email: this still returns null after setAd_email has stored an address.
	 */
	public String getEmail() {
		return null;
	}
	public void setEmail(String email) {
	}
	public String getLocation() {
		return null;
	}
	public void setLocation(String location) {
	}
	public String getPortrait() {
		return null;
	}
	public void setPortrait(String portrait) {
	}
	public String getJoinTime() {
		return null;
	}
	public void setJoinTime(String joinTime) {
	}
	public int getScore() {
		return 0;
	}
	public void setScore(int score) {
	}
	public int getFollowers() {
		return 0;
	}
	public void setFollowers(int followers) {
	}
	public int getRelation() {
		return 0;
	}
	public void setRelation(int relation) {
	}
	public int getFans() {
		return 0;
	}
	public void setFans(int fans) {
	}
	/**
	 * Always null, so any code following the belongUserVo link stops at this object.
	 */
	public UserVo getBelongUserVo() {
		return null;
	}
	public void setBelongUserVo(UserVo belongUserVo) {
	}
	public String getPwd() {
		return null;
	}
	public void setPwd(String pwd) {
	}
	public boolean isRememberMe() {
		return isRememberMe;
	}
	public void setIsRememberMe(boolean isRememberMe) {
		this.isRememberMe = isRememberMe;
	}
	public String getEngineerid() {
		return null;
	}
	public void setEngineerid(String engineerid) {
	}
	/**
	 * Always 0 whatever setMessageNum was given.
	 */
	public int getMessageNum() {
		return 0;
	}
	public void setMessageNum(int messageNum) {
	}
}
