/*
 * Marker interface with no methods, implemented by WelcomeScreenActivity.
 */
package com.melveren.yongche.ui;

public interface SplashMarker {
}
