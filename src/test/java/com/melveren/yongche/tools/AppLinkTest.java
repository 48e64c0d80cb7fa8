/*
 * Feeds AppUtils.parseAppLink a download link with query parameters and an interconnection code,
 * and checks the pile number and type it returns.
 */
package com.melveren.yongche.tools;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scanned pile codes AppUtils.parseAppLink turns into {y: "000#number", t: type}. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
    private static final String APP_LINK = "http://www.carshare.example/download/app.html?";

    @Test
    public void appLinkGivesNumberAndTypeFromItsQuery() throws JSONException {
        // The # sits inside the query value and is kept as part of y rather than treated as a
        // fragment.
        JSONObject code = AppUtils.parseAppLink(APP_LINK + "y=000#7301&t=2");
        assertEquals("000#7301", code.getString("y"));
        assertEquals(2, code.getInt("t"));
    }

    @Test
    public void interconnectionCodeGivesEquipmentIdAsPile() throws JSONException {
        JSONObject code = AppUtils.parseAppLink("hlht://3201000001.MA5F0001/");
        // Only the part before the first dot becomes the number, prefixed with 000#, and the type
        // is 2 although the code carries none.
        assertEquals("000#3201000001", code.getString("y"));
        assertEquals(2, code.getInt("t"));
    }

    @Test(expected = JSONException.class)
    public void appLinkWithoutTypeHasNoType() throws JSONException {
        AppUtils.parseAppLink(APP_LINK + "y=000#7301").getInt("t");
    }
}
