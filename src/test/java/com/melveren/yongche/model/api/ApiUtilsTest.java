/*
 * Saves a user with id 42 and a token, then reads the form that ApiUtils.getParams builds from a
 * request with only sn set.
 */
package com.melveren.yongche.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.request.PreChargeCheckRequest;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.PreferenceHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {

    /** A signed-in user's request form: the session fields, the set fields by their wire names, no null field. */
    @Test
    public void formCarriesTheSessionAndOnlyTheFieldsSet() {
        UserInfo user = new UserInfo();
        user.setUserId(42);
        MainAppcation.getInstance().saveUser(user);
        // Stored through saveBase64String, yet the form holds tok-42, so getParams reads it back
        // decoded.
        PreferenceHelper.saveBase64String("token", "tok-42");
        PreChargeCheckRequest request = new PreChargeCheckRequest();
        request.setSn("800101");

        HashMap<String, String> form = ApiUtils.getParams(request);
        assertEquals("42", form.get("uid"));
        assertEquals("tok-42", form.get("accessToken"));
        // The test never supplies client, so getParams adds it with the value 2 by itself.
        assertEquals("2", form.get("client"));
        assertEquals("800101", form.get("sn"));
        // operatorId and chargeSource were never set, so they are left out of the form rather than
        // sent empty.
        assertFalse(form.containsKey("operatorId"));
        assertFalse(form.containsKey("chargeSource"));
    }
}
