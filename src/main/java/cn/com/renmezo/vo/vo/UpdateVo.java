/*
 * Has only getters and a default constructor, so nothing in this class sets its fields; they stay
 * 0 and null unless set from outside, for example by reflection.
 */
package cn.com.renmezo.vo.vo;

/**
 * The server's newest app version.
 */
public class UpdateVo {
	private int versionCode;// 版本号
	private String versionName;// 版本名称
	private String downloadUrl;// 下载地址
	private String updateLog;// 更新说明

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}
}
