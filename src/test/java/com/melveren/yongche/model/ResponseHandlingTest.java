/*
 * Tests BaseModel.handleResponse and the model callback path on JSON replies. Code -999 signs the
 * saved user out and opens SignInActivity. An HTTP error maps to -403 without its body being read,
 * and a truncated body maps to -405 with no data. A refusal from the Backend server reaches the
 * callback's error side with the server's code and message and shows no toast. Each test starts
 * with the user of id 7 that the Before method saves.
 */
package com.melveren.yongche.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.request.StopChargeRequest;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.ui.authority.SignInActivity;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How the String services' replies become the {code, msg, data} envelope the models act on. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlingTest {
    private final BaseModel model = new BaseModel();

    @Before
    public void signedIn() {
        UserInfo user = new UserInfo();
        user.setUserId(7);
        MainAppcation.getInstance().saveUser(user);
    }

    @Test
    public void expiredSessionSignsTheUserOutAndOpensSignIn() {
        // The sign-in start is read from this activity's shadow, so the activity must exist before
        // the reply is handled.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        DataResp<String> reply = model.handleResponse(Response.success("{\"code\":-999,\"msg\":\"请先登录\"}"), "t", true);
        assertEquals(-999, reply.getErrCode());
        assertNull(MainAppcation.getInstance().getUser_2());
        assertEquals(SignInActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void httpErrorIsAServiceErrorAndItsBodyIsNotActedOn() {
        // The error body carries -999, yet the user stays saved: only the HTTP status decides the
        // result.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"code\":-999}");
        assertEquals(-403, model.handleResponse(Response.<String>error(502, body), "t", true).getErrCode());
        assertNotNull(MainAppcation.getInstance().getUser_2());
    }

    @Test
    public void malformedBodyIsAJsonError() {
        // The body ends right after data:, so parsing fails.
        DataResp<String> reply = model.handleResponse(Response.success("{\"code\":0,\"data\":"), "t", true);
        assertEquals(-405, reply.getErrCode());
        assertNull(reply.getData());
    }

    @Test
    public void refusalReachesTheCallersErrorSideWithTheServersMessage() {
        Jobs.backend();
        final Object[] got = new Object[2];
        StopChargeRequest stop = new StopChargeRequest();
        stop.setOrderSn("NO-SUCH-ORDER");
        ChargingPileModel.getInstance().stopCharge(stop, new ModelCallBack<String>() {
            @Override
            public void success(String data) {
                got[0] = "success";
            }

            @Override
            public void error(int errCode, String errMsg) {
                got[0] = errCode;
                got[1] = errMsg;
            }
        });
        // Replies arrive on other threads, so the looper is driven until the callback fires.
        assertTrue(Jobs.until(() -> got[0] != null));
        assertEquals(-1, got[0]);
        assertEquals("订单不存在", got[1]);
        // No toast is shown; the error is left to the callback.
        assertNull(ShadowToast.getLatestToast());
    }
}
