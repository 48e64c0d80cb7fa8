/*
 * Declares an empty public class with no fields or methods.
 */
package com.melveren.yongche.ui.main;

public class EmptyMarker {
}
