/*
 * Declares an empty class with no fields or methods.
 */
package com.melveren.yongche;

public class WBShareActivity {}
