/*
 * Hashes a string's bytes in the given charset with MD5 and returns 32 lowercase hex digits.
 */
package com.talriro.common.util;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * 字符串的 MD5，小写十六进制
     */
    public static String MD5Encode(String s, String charset) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(s.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 gives every byte exactly two digits; for example, byte -1
                // becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown charset or a null string comes back as an unchecked exception, so callers
            // need no catch.
            throw new IllegalStateException(e);
        }
    }
}
