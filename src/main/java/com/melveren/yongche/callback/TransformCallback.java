/*
 * Callback that maps one object to another and returns the result.
 */
package com.melveren.yongche.callback;

/**<br>
 * Description:数据转换回调<br>
 */
public interface TransformCallback {
    Object transform(Object object);
}
