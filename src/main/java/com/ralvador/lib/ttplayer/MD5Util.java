/*
 * Hashes text to MD5 or encrypts it with DES, both written as lowercase hex by one shared encoder.
 */
package com.ralvador.lib.ttplayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 摘要与加密工具: encrypt 给出 MD5 的 32 位小写十六进制串 (预加载和数据加载的缓存 key),
 * encryptDES 给出 DES 加密后的十六进制串 (设备 UUID)。
 */
public class MD5Util {

    /**
     * DESKeySpec reads only the first 8 bytes of this key's UTF-8 form.
     */
    private static final String DES_KEY = "ttplayer";

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The 16-byte digest always gives 32 hex characters; a null source throws
     * NullPointerException.
     */
    public static String encrypt(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(source.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Turned into an unchecked exception so callers get no empty key.
            throw new IllegalStateException(e);
        }
    }

    public static String encryptDES(String source) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        // PKCS5 padding rounds up to whole 8-byte blocks: 10 input bytes give 16 bytes and 32 hex
        // characters.
        return toHex(cipher.doFinal(source.getBytes(StandardCharsets.UTF_8)));
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first; the mask undoes sign extension, so the byte -96 becomes "a0".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
