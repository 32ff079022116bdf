/*
 * Single-method callback that hands an untyped result object back to its listener.
 */
package cn.com.renmezo.android.app.base;

public interface ICallbackResult {

	void OnBackResult(Object obj);

}
