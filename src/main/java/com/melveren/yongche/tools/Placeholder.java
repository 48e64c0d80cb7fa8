/*
 * An empty class with no members or behaviour.
 */
package com.melveren.yongche.tools;

public class Placeholder {
}
