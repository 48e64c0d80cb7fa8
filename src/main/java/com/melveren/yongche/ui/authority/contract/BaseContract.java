/*
 * Empty marker interface that declares no methods.
 */
package com.melveren.yongche.ui.authority.contract;

public interface BaseContract {
}
