/*
 * Mutable bean with no checks: an int code that reads 0 until set, and three strings, name,
 * downloadUrl and updateLog, that stay null until set.
 */
package cn.com.renmezo.vo.android;

import cn.com.renmezo.vo.BaseVo;

/**
 * App version as UpdateManager compares and offers it.
 */
public class VersionVo extends BaseVo {
	/**
	 * The only non-string field, so an unset version reads as 0 rather than null.
	 */
	private int code;
	private String name;
	private String downloadUrl;
	private String updateLog;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}
}
