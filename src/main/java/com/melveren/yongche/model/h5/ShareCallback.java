/*
 * Empty class with no fields or methods, adding nothing to Object.
 */
package com.melveren.yongche.model.h5;

public class ShareCallback {
}
