/*
 * Keeps one process-wide set of audit upload data in static fields: a request object, three
 * bitmaps and six strings. Separate screens can fill it in step by step, and a later step can read
 * it back. Nothing is tied to an instance, so every caller sees and overwrites the same values,
 * and no synchronization is done. Call clear when the flow ends so the bitmaps can be garbage
 * collected and the next flow starts empty.
 */
package com.melveren.yongche.tools;

import android.graphics.Bitmap;

import com.melveren.yongche.model.request.UploadUserAuditImgReq;

/**
 * 用户审核资料的临时存储
 */
public class AuditDataHolder {
    /**
     * Created lazily by getUploadReq, so it is null until first requested, after clear, or after
     * setUploadReq(null).
     */
    private static UploadUserAuditImgReq uploadReq;
    private static Bitmap firstBitmap;
    private static Bitmap secondBitmap;
    private static Bitmap thirdBitmap;
    private static String stringOne;
    private static String stringTwo;
    private static String stringThree;
    private static String stringFour;
    private static String stringFive;
    private static String stringSix;

    /**
     * Resets every field to null, including uploadReq, so the next getUploadReq call builds a
     * fresh request instead of returning the old one.
     */
    public static void clear() {
        firstBitmap = null;
        secondBitmap = null;
        thirdBitmap = null;
        stringOne = null;
        stringTwo = null;
        stringThree = null;
        stringFour = null;
        stringFive = null;
        stringSix = null;
        uploadReq = null;
    }

    /**
     * Never returns null. If no request is held, a new empty one is created and stored, so every
     * later caller shares that same object until clear or setUploadReq replaces it.
     */
    public static UploadUserAuditImgReq getUploadReq() {
        if (uploadReq == null) {
            uploadReq = new UploadUserAuditImgReq();
        }
        return uploadReq;
    }

    public static void setUploadReq(UploadUserAuditImgReq uploadReq) {
        AuditDataHolder.uploadReq = uploadReq;
    }

    public static Bitmap getFirstBitmap() {
        return firstBitmap;
    }

    public static void setFirstBitmap(Bitmap firstBitmap) {
        AuditDataHolder.firstBitmap = firstBitmap;
    }

    public static Bitmap getSecondBitmap() {
        return secondBitmap;
    }

    public static void setSecondBitmap(Bitmap secondBitmap) {
        AuditDataHolder.secondBitmap = secondBitmap;
    }

    public static Bitmap getThirdBitmap() {
        return thirdBitmap;
    }

    public static void setThirdBitmap(Bitmap thirdBitmap) {
        AuditDataHolder.thirdBitmap = thirdBitmap;
    }

    public static String getStringOne() {
        return stringOne;
    }

    public static void setStringOne(String stringOne) {
        AuditDataHolder.stringOne = stringOne;
    }

    public static String getStringTwo() {
        return stringTwo;
    }

    public static void setStringTwo(String stringTwo) {
        AuditDataHolder.stringTwo = stringTwo;
    }

    public static String getStringThree() {
        return stringThree;
    }

    public static void setStringThree(String stringThree) {
        AuditDataHolder.stringThree = stringThree;
    }

    public static String getStringFour() {
        return stringFour;
    }

    public static void setStringFour(String stringFour) {
        AuditDataHolder.stringFour = stringFour;
    }

    public static String getStringFive() {
        return stringFive;
    }

    public static void setStringFive(String stringFive) {
        AuditDataHolder.stringFive = stringFive;
    }

    public static String getStringSix() {
        return stringSix;
    }

    public static void setStringSix(String stringSix) {
        AuditDataHolder.stringSix = stringSix;
    }
}
