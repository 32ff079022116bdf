/*
 * Holder that Gson fills from each API answer, and callers check isSuccess before reading
 * getInfor().getTargetList().
 */
package cn.com.renmezo.common.AsyncHttpClient;

import java.io.Serializable;

/**
 * The server's answer: {"success":true,"msg":"...","infor":{"targetList":...}}; targetList is
 * one record or an array of them, as T says.
 */
public class ResultData<T> implements Serializable {
	private boolean success;
	private String msg;
	private Infor<T> infor;

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public Infor<T> getInfor() {
		return infor;
	}

	public static class Infor<T> implements Serializable {
		/**
		 * T is fixed by Gson's TypeToken at the call site, for example ResultData<NewsVo[]> for a
		 * page of news.
		 */
		private T targetList;

		public T getTargetList() {
			return targetList;
		}
	}
}
