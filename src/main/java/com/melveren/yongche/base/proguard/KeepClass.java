/*
 * Marker annotation with no members; it has class-file retention, since none is declared.
 */
package com.melveren.yongche.base.proguard;

public @interface KeepClass {}
