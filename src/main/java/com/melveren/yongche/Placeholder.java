/*
 * Declares an empty public class with no fields or methods.
 */
package com.melveren.yongche;

public class Placeholder {
}
