/*
 * Declares an annotation with no members; it defaults to class retention.
 */
package com.melveren.yongche.tools;

public @interface MarkerAnnotation
{
}
