/*
 * Lists the four input modes a password view can be switched between.
 */
package com.melveren.yongche.gridpasswordview;

public enum PasswordType
{
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
