/*
 * Generic callback delivering a key and a value whose types the implementer chooses.
 */
package com.melveren.yongche.callback;

/**<br>
 * Description:会回一个Pair，且不对value类型作限制<br>
 */
public interface PairCallback<T,V> {
    void onPair(T key, V value);
}
