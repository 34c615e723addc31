/*
 * Hashes UTF-8 text into a 32-character lowercase hexadecimal MD5 digest.
 */
package com.zalvivan.safetrain.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（密码、手势密码提交前使用）
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * UTF-8 文本的 MD5，32 位小写十六进制；null 按空串计算。
     */
    public static String getMD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff gives a value from 0 to 255, so each of the 16 digest bytes
                // becomes exactly two hex digits, 32 in all.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked and callers need
            // no catch.
            throw new IllegalStateException(e);
        }
    }
}
