/*
 * Serializable contract for items that expose an integer id and a display text.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

public interface CustomItemTextBean extends Serializable {
	int getId();
	String getText();
}
