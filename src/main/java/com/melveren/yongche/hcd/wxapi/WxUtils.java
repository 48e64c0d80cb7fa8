/*
 * Static helpers for WeChat SDK use: a tag with a timestamp suffix, PNG encoding of a bitmap into
 * a byte array, and an authorization request for the snsapi_userinfo scope.
 */
package com.melveren.yongche.hcd.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxUtils {

    private static final String TAG = WxUtils.class.getSimpleName();

    /**
     * Appends the current epoch milliseconds to the tag, so "img" at 1234 ms gives "img1234"; a
     * null tag yields the milliseconds alone.
     */
    public static String withTimestamp(String tag) {
        if (tag == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return tag + System.currentTimeMillis();
    }

    /**
     * Encodes at quality 100 into memory, a value PNG ignores because the format is lossless. With
     * recycle true, the source bitmap is recycled after encoding, and the caller must not draw it
     * again.
     */
    public static byte[] compressToPng(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * 发起微信授权登录请求
     * @param context
     */
    public static void sendAuthRequest(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}
