/*
 * Encrypts and decrypts strings with DES. It uses the key from KeyConfig.getDesKey and the iv
 * field, and carries the ciphertext as Base64 without padding characters. Each direction builds a
 * fresh Cipher per call, and any exception is swallowed so the method returns null instead of
 * throwing.
 */
package com.melveren.yongche.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密
 */
public class DesCipher {
    private static byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0};

    // 加密
    public static String encrypt(String password) {
        String resultAfter = null;
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec key = new SecretKeySpec(KeyConfig.getDesKey().getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            // Text and key bytes both use the platform default charset, so decrypt must run with
            // the same charset to get the original text back.
            byte[] encryptedData = cipher.doFinal(password.getBytes());
            resultAfter = Base64.encodeToString(encryptedData, Base64.NO_PADDING);
        } catch (Exception e) {
        }
        return resultAfter;
    }

    // 解密
    public static String decrypt(String message) {
        String resultAfter = null;
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec key = new SecretKeySpec(KeyConfig.getDesKey().getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            byte[] decryptedData = cipher.doFinal(Base64.decode(message, Base64.NO_PADDING));
            resultAfter = new String(decryptedData);
        } catch (Exception e) {
        }
        return resultAfter;
    }
}
