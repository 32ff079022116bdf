/*
 * Checks through SimallApi that a taken gift code shows up in the session's gift list and that the
 * list is refused after logout, with Robolectric as the runner. The server is started before each
 * test and stopped after it. The call method makes the callback-based API blocking: it gives the
 * API a handler that stores the body, waits until the body is set, then parses it with Gson into a
 * ResultData of the requested type.
 */
package cn.com.renmezo.common.AsyncHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.com.renmezo.ApiTestSupport;
import cn.com.renmezo.android.app.application.AppContext;
import cn.com.renmezo.vo.vo.MyGiftQryParamVo;
import cn.com.renmezo.vo.vo.MyGiftVo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimallApiTest {

    @Before
    public void setUp() {
        ApiTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ApiTestSupport.stopServer();
    }

    private static <T> ResultData<T> call(Type type, Consumer<AsyncHttpResponseHandler> api) {
        // A one-element array, because the anonymous handler may only capture effectively final
        // locals; it stays null until a callback fires, which is the condition waitFor polls.
        final String[] body = new String[1];
        api.accept(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] bytes) {
                body[0] = new String(bytes);
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] bytes, Throwable error) {
                // A failure is turned into the same JSON shape, with success false and the error's
                // toString as msg, so both outcomes parse the same way.
                body[0] = "{\"success\":false,\"msg\":\"" + error + "\"}";
            }
        });
        ApiTestSupport.waitFor(() -> body[0] != null);
        // The Type comes from a TypeToken, so Gson keeps the generic element type of ResultData.
        return new Gson().fromJson(body[0], type);
    }

    @Test
    public void takenGiftCodeBelongsToTheSessionUntilLogout() {
        // The anonymous TypeToken subclass keeps the array type at runtime, and it is reused for
        // both gift-list calls.
        Type myGifts = new TypeToken<ResultData<MyGiftVo[]>>() {}.getType();
        ApiTestSupport.loginAs("13800138000", "123456");

        ResultData<MyGiftVo> taken = call(new TypeToken<ResultData<MyGiftVo>>() {}.getType(), h -> SimallApi.takeGift("2", h));
        assertEquals("JXQY-A001", taken.getInfor().getTargetList().getDuihuanm());
        ResultData<MyGiftVo[]> mine = call(myGifts, h -> SimallApi.getMyGift(new MyGiftQryParamVo(), h));
        assertEquals("JXQY-A001", mine.getInfor().getTargetList()[0].getDuihuanm());

        // After Logout the same list request must come back with success false and the
        // not-logged-in message.
        AppContext.getInstance().Logout();
        ResultData<MyGiftVo[]> after = call(myGifts, h -> SimallApi.getMyGift(new MyGiftQryParamVo(), h));
        assertFalse(after.isSuccess());
        assertEquals("请先登录", after.getMsg());
    }
}
