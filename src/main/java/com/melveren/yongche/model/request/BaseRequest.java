/*
 * Common base for request objects. Its constructor calls initBaseValue, so each instance is
 * stamped once, at construction, with an encrypted seconds timestamp, client code 2, the logged-in
 * user's id and token, and the app version code.
 */
package com.melveren.yongche.model.request;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.DesCipher;
import com.melveren.yongche.tools.PreferenceHelper;

public class BaseRequest {
    /**
     * 加密后的时间戳（秒）
     */
    private String rnd;

    /**
     * 客户端类型
     */
    private int client;

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 登录token
     */
    private String accessToken;

    /**
     * 版本号
     */
    private int version;


    public BaseRequest() {
        initBaseValue();
    }

    public String getRnd() {
        return rnd;
    }

    public void setRnd(String rnd) {
        this.rnd = rnd;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The token accessors read and write the accessToken field.
     */
    public String getToken() {
        return accessToken;
    }

    public void setToken(String token) {
        this.accessToken = token;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    protected void initBaseValue() {

        // Dividing milliseconds by 1000 gives whole seconds; for example, 1234567 ms becomes the
        // string "1234" before DesCipher.encrypt.
        setRnd(DesCipher.encrypt(System.currentTimeMillis() / 1000 + ""));
        setClient(2);
        UserInfo user = MainAppcation.getInstance().getUser_2();

        // Values are captured now, so a request built before login keeps a null uid and token even
        // if it is used after login.
        if (user != null) {
            setUid(String.valueOf(user.getUserId()));
            setToken(PreferenceHelper.getBase64String("token"));
        } else {
            setUid(null);
            setToken(null);
        }

        setVersion(AppUtils2.getVersionCode());
    }
}
