package com.baidu.f.a.util;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解析算法工具类
 */
public final class AesCipher {

    private AesCipher() {
    }

    /**
     * 使用aes算法的CBC模式加密，长度不足16字节倍数时以0x00补齐。
     *
     * @param ivPex 初始向量
     * @param key   密钥
     * @param body  待加密的字节
     * @return 加密结果
     * @throws Exception NoSuchPadding、NoSuchAlgorithm、IllegalBlockSize、BadPadding、InvalidKey等异常
     */
    private static byte[] encryptAesCbc(String ivPex, String key, byte[] body)
            throws Exception {
        // Only a null key returns null. A null IV or body throws.
        if (null == key) {
            return null;
        }
        // The key bytes use the platform charset. AES needs a 16, 24 or 32 byte key and a 16 byte
        // IV.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(
                ivPex.getBytes()));
        // 填充用0x00。
        int blocks = body.length % 16 == 0 ? body.length / 16
                : body.length / 16 + 1;
        byte[] result = new byte[16 * blocks];
        for (int i = 0; i < result.length; ++i) {
            if (i < body.length) {
                result[i] = body[i];
            } else {
                // decryptCbc returns these trailing zeros as well, because NoPadding strips
                // nothing.
                result[i] = 0x00;
            }
        }
        return cipher.doFinal(result);
    }

    /**
     * 使用aes算法的CBC模式解密。
     *
     * @param ivPex  初始向量
     * @param key    密钥
     * @param secret 待解密的文本
     * @return 解密结果
     * @throws Exception NoSuchPadding、NoSuchAlgorithm、IllegalBlockSize、BadPadding、InvalidKey等异常
     */
    private static byte[] decryptAesCbc(String ivPex, String key, byte[] secret)
            throws Exception {
        // Returns null when the key or IV is null or empty.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(ivPex)) {
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("ASCII"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(
                ivPex.getBytes()));
        // With NoPadding the input length must be a multiple of 16, or doFinal throws
        // IllegalBlockSizeException.
        return cipher.doFinal(secret);
    }

    /**
     * 使用aes算法的ctr模式解密。
     *
     * @param ivPex  初始向量
     * @param key    密钥
     * @param secret 待解密的文本
     * @return 解密结果
     * @throws Exception NoSuchPadding、NoSuchAlgorithm、IllegalBlockSize、BadPadding、InvalidKey等异常
     */
    private static byte[] decryptAesCtr(String ivPex, String key, byte[] secret)
            throws Exception {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(ivPex)) {
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        // CTR is a stream mode, so any input length works and the output has the same length.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(
                ivPex.getBytes()));
        return cipher.doFinal(secret);
    }

    /**
     * 解密后的明文字节.
     *
     * @param ivPex  初始向量
     * @param key    密钥
     * @param secret 待解密的字节
     * @return 解密后的字节
     * @throws Exception NoSuchPadding、NoSuchAlgorithm、IllegalBlockSize、BadPadding、InvalidKey等异常
     */
    public static byte[] decryptCtr(String ivPex, String key, byte[] secret)
            throws Exception {
        return decryptAesCtr(ivPex, key, secret);
    }

    /**
     * 解密后的明文字节.
     *
     * @param ivPex  初始向量
     * @param key    密钥
     * @param secret 待解密的字节
     * @return 解密后的字节
     * @throws Exception NoSuchPadding、NoSuchAlgorithm、IllegalBlockSize、BadPadding、InvalidKey等异常
     */
    public static byte[] decryptCbc(String ivPex, String key, byte[] secret)
            throws Exception {
        return decryptAesCbc(ivPex, key, secret);
    }

    /**
     * 使用AES的CBC模式加密字节.
     *
     * @param ivPex 初始向量
     * @param key   密钥
     * @param body  需要加密的字节
     * @return 加密后的字节
     * @throws Exception NoSuchPadding、NoSuchAlgorithm、IllegalBlockSize、BadPadding、InvalidKey等异常
     */
    public static byte[] encryptCbc(String ivPex, String key, byte[] body)
            throws Exception {
        return encryptAesCbc(ivPex, key, body);
    }
}
