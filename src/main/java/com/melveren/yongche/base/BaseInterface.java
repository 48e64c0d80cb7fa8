/*
 * Contract for pages registered with MainAppcation: a finish request and id-keyed dataChang
 * updates.
 */
package com.melveren.yongche.base;

public interface BaseInterface {

    void finishActivity();

    Object dataChang(int updateId, Object object);
}
