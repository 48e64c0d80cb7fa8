package com.melveren.yongche.model.response;

import android.graphics.Bitmap;

/**
 * @Description: 指定Marker Icon的 Bitmap对象 和地址
 */
public class CustomBitmapData {
    /**
     * {@link #bmp}指定Marker Icon的 Bitmap对象
     */
    public Bitmap bmp;
    /**
     * {@link #fileroot}Icon远程图片地址
     */
    public String fileroot;
}
