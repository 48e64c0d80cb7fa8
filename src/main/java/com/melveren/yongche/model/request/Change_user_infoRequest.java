/*
 * Profile-update request with four optional Object fields. Nickname and qq also have getters,
 * while sex and birthday can only be set. Each field accepts any value type, and every one stays
 * null until its setter runs.
 */
package com.melveren.yongche.model.request;

/**
 * Fields are Objects that stay null until set, so only the items changed are sent.
 */
public class Change_user_infoRequest extends BaseRequest {

    private Object user_nickname;
    private Object sex;
    private Object birthday;
    private Object qq;

    public Object getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(Object user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getQq() {
        return qq;
    }

    public void setQq(Object qq) {
        this.qq = qq;
    }
}
