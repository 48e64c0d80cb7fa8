/*
 * Encrypts text with DES in CBC mode with PKCS5 padding and returns the ciphertext as uppercase
 * hex. encrypt builds the key from the given string, uses a fixed IV, and passes the cipher bytes
 * to bytesToHex. main only prints what AppUtils.encryptDes returns for a sample payload and the
 * key from KeyConfig.
 */
package com.melveren.yongche.tools;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {
    /**
     * CBC mode needs the IV that is passed to init below.
     */
    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static void main(String... args) {
        String token = KeyConfig.getPlaceholder();
        String psg = "{name=1}";
        String e123 = AppUtils.encryptDes(token, psg);
        System.out.println(e123);
    }

    /**
     * 加密
     *
     * @param keyPlaceHolder 加密key
     * @param plainText      明文
     * @return 密文||原文
     */
    public static String encrypt(String keyPlaceHolder, String plainText) {
        String cipherText;
        // Null input returns null without touching the cipher.
        if (plainText == null) {
            cipherText = null;
        } else {
            try {
                // DESKeySpec reads the first 8 bytes of the key string in the platform charset. A
                // shorter key throws, which ends in the catch below.
                DESKeySpec keySpec = new DESKeySpec(keyPlaceHolder.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory
                        .getInstance("DES");
                SecretKey key = keyFactory.generateSecret(keySpec);

                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                // Because the IV never changes, the same key and plaintext always produce the same
                // hex output.
                IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                byte[] clearText = plainText.getBytes();
                byte[] cipherTextBytes = cipher.doFinal(clearText);
                StringBuilder sb = new StringBuilder();
                sb.append(bytesToHex(cipherTextBytes));
                cipherText = sb.toString();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                // Any failure returns the plaintext unchanged, so the result alone does not show
                // whether encryption happened.
                cipherText = plainText;
            }
        }
        return cipherText;
    }

    private static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; b != null && i < b.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255 before the hex
            // conversion.
            int b1 = b[i] & 0xff;
            String s = Integer.toHexString(b1);
            // Single digits get a leading '0', so 0x0A becomes "0a" and then "0A" after
            // toUpperCase. Every byte therefore gives exactly two characters.
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString().toUpperCase();
    }
}
