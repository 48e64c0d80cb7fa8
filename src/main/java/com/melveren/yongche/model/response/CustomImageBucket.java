/*
 * Groups a named list of image items with a count and a selection state.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class CustomImageBucket {
	public String bucketName;
	public int count = 0;
	public boolean selected = false;
	public List<CustomImageItem> imageList;

}
