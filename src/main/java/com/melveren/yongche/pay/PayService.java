/*
 * Declares no methods; PayManager implements it.
 */
package com.melveren.yongche.pay;

public interface PayService {
}
