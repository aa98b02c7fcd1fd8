/*
 * Turns text into an MD5 digest or a DES ciphertext, both written as lowercase hex by one shared
 * encoder.
 */
package com.android.dongqiudi.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * MD5 摘要（32 位小写十六进制）与 DES 加密（十六进制），用于请求签名和设备 UUID
 */
public class MD5Utils {
    /**
     * DESKeySpec reads only the first 8 bytes of this key's UTF-8 form.
     */
    private static final String DES_KEY = "dqdGameSdk";
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * A null source throws NullPointerException.
     */
    public static String getPwd(String source) {
        return getMessageDigest(source.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMessageDigest(byte[] bytes) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            // Callers receive an empty string instead of an exception when MD5 is unavailable.
            return "";
        }
    }

    public static String encryptDES(String source) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // PKCS5 padding rounds the input up to whole 8-byte blocks: 5 input bytes give 8 bytes and
        // 16 hex characters, while exactly 8 bytes gain a full pad block and give 32.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return toHex(cipher.doFinal(source.getBytes(StandardCharsets.UTF_8)));
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift undoes sign extension: the byte -1 shifts to -1, and & 0x0f
            // turns it into 15, which is 'f', so the byte becomes "ff".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
