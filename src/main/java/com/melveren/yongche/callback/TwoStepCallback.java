/*
 * Two argument-free methods, one for a preparation step and one for a completion step.
 */
package com.melveren.yongche.callback;

/**<br>
 * Description:不带参数的回调<br>
 */
public interface TwoStepCallback {
    void onPrepare();
    void onComplete();
}
