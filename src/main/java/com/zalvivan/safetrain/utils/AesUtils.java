/*
 * Decrypts Base64 text with AES in CBC mode, using a fixed key and IV held as constants. The only
 * method turns both constants into bytes, sets up a Cipher for decryption, then decodes and
 * decrypts the input into a UTF-8 string.
 */
package com.zalvivan.safetrain.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stateless: each decrypt call builds its own Cipher, so calls share no state.
 */
public class AesUtils {
    // AES密钥（需与加密时一致）
    private static final String KEY = "AES_KEY_16_BYTES"; // 16字符的密钥

    // IV向量（初始化向量，需与加密时一致）
    private static final String IV = "AES_IV_16_BYTES_"; // 长度必须与AES块大小一致（16字符）

    // 加密算法配置：AES/CBC模式，PKCS7填充
    private static final String ALGORITHM = "AES/CBC/PKCS7Padding";

    /**
     * AES解密方法
     * @param encryptedData Base64编码的加密字符串
     * @return 解密后的明文字符串
     */
    public static String decrypt(String encryptedData) throws Exception {
        // 将密钥和IV转换为字节数组
        SecretKey secretKey = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
        // Both strings are 16 ASCII characters, so UTF-8 gives 16 bytes each: a 128-bit key and an
        // IV one AES block long.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));

        // 初始化Cipher为解密模式
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // Cipher.getInstance or init throws if the provider rejects the transformation. Malformed
        // Base64 or bad padding fails later and propagates out of decrypt.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

        // 1. Base64解码
        byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);

        // 2. 执行解密
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

        // 3. 转换为字符串
        return new String(decryptedBytes, StandardCharsets.UTF_8);
    }


}
