/*
 * Feeds raw response bodies straight into VolleyListener.onResponse, with no network, and records
 * which callback fires. Parsed objects go to onResponse, while a nonzero error_code or a body that
 * does not parse goes to onError.
 */
package cn.lorvitro.library.http.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.entitys.BaseReturn;

import org.junit.Test;

public class VolleyListenerTest {

    private Object response;
    /**
     * This field is boxed so that null shows onError never ran.
     */
    private Integer errorCode;
    private String errorMsg;

    private VolleyListener listener(Class<?> clazz) {
        return new VolleyListener(clazz, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                response = object;
            }

            @Override
            public void onError(int code, String msg) {
                errorCode = code;
                errorMsg = msg;
            }
        });
    }

    @Test
    public void successBodyIsParsedIntoTheGivenClass() {
        listener(ActionReturn.class).onResponse("{\"error_code\":0,\"data\":{\"result\":\"修改成功\"}}");

        assertNull(errorCode);
        assertEquals("修改成功", ((ActionReturn) response).getData().getResult());
    }

    @Test
    public void nonZeroErrorCodeGoesToOnErrorWithTheServerMessage() {
        listener(ActionReturn.class).onResponse("{\"error_code\":1,\"error_msg\":\"操作失败\",\"data\":null}");

        assertNull(response);
        // An error_code of 1 arrives as the code, with the server's error_msg as the message.
        assertEquals(Integer.valueOf(1), errorCode);
        assertEquals("操作失败", errorMsg);
    }

    @Test
    public void errTextWithZeroErrorCodeStillGoesToOnResponse() {
        // This body has err but no error_code, and it is still treated as a success.
        listener(BaseReturn.class).onResponse("{\"err\":\"请先登录\"}");

        assertNull(errorCode);
        assertEquals("请先登录", ((BaseReturn) response).getErr());
    }

    @Test
    public void bodyThatDoesNotParseGoesToOnError() {
        listener(ActionReturn.class).onResponse("<html>502</html>");
        assertNull(response);
        // Unboxing errorCode here also makes the test error if onError never ran.
        assertTrue(errorCode != 0);

        // Reset so that the empty-body check cannot pass on the previous value.
        errorCode = null;
        listener(ActionReturn.class).onResponse("");
        assertNull(response);
        assertTrue(errorCode != 0);
    }
}
