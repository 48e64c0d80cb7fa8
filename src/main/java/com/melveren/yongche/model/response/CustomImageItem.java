/*
 * Serializable image entry holding the original and thumbnail paths, an id and a selection mark.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

public class CustomImageItem  implements Serializable{

	/**
	 *  序列号
	 */
	private static final long serialVersionUID = -7188270558443739436L;
	public String sourcePath; // 原图地址
	public String thumbnailPath; // 缩略图路径
	public String imageId;
	public boolean isSelected = false; // 是否被选中
}
