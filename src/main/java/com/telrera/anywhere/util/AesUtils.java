/*
 * Static AES-CBC helpers that build the key and IV from the UTF-8 bytes of the given strings. Each
 * encrypt method returns Base64 text, and each decrypt method takes that Base64 text as bytes,
 * decodes and decrypts it, and returns a trimmed string. The PKCS7 and zero-byte-padding pairs
 * differ only in the transformation name, so data must be decrypted with the same padding, key and
 * IV it was encrypted with.
 */
package com.telrera.anywhere.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类（支持PKCS7Padding和ZeroPadding两种填充方式）
 */
public class AesUtils {
    
    /**
     * AES加密（PKCS7Padding填充，支持动态key和iv）
     */
    public static String encryptPkcs7(String key, String iv, String plainText) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        // Only the first 16 key bytes are used, giving AES-128; a key shorter than 16 UTF-8 bytes
        // makes this constructor throw IllegalArgumentException, and an IV that is not 16 bytes
        // makes init throw.
        SecretKeySpec skeySpec = new SecretKeySpec(raw, 0, 16, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * AES解密（PKCS7Padding填充，支持动态key和iv）
     */
    public static String decryptPkcs7(String key, String iv, byte[] encrypted) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        // Here the whole key byte array is used, so its UTF-8 length must be a valid AES key size
        // (16, 24 or 32 bytes) or init throws InvalidKeyException.
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        // The input is the bytes of Base64 text, not raw ciphertext; DEFAULT decoding skips the
        // line breaks that encodeToString with DEFAULT inserts.
        byte[] originalBytes = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android; trim
        // also drops any leading or trailing whitespace that belonged to the plaintext.
        return new String(originalBytes).trim();
    }

    /**
     * AES加密（ZeroBytePadding填充，支持动态key和iv）
     */
    public static String encryptZeroPadding(String key, String iv, String plainText) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, 0, 16, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/ZeroBytePadding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * AES解密（ZeroBytePadding填充，支持动态key和iv）
     */
    public static String decryptZeroPadding(String key, String iv, byte[] encrypted) throws Exception {
        byte[] raw = key.getBytes("UTF-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/ZeroBytePadding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] originalBytes = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        // trim removes characters up to U+0020, which covers the trailing zero bytes that zero
        // padding adds when the plaintext is not a multiple of 16 bytes.
        return new String(originalBytes).trim();
    }

}
