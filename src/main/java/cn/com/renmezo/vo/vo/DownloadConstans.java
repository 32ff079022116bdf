/*
 * String codes stored in DownLoadVo.state; a record built from a GameVo starts at STATE_ING.
 */
package cn.com.renmezo.vo.vo;

public class DownloadConstans {

	public final  static String STATE_ING="ing";
	public final  static String STATE_PAUSE="pause";
	public final  static String STATE_ED="ed";
	public final  static String STATE_FAIL="fail";

	//已经安装
	public final static String STATE_INSTALLED="installer";
}
