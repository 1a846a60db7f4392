/*
 * Produces MD5 digests as strings in two styles. generate writes the digest as a base-36 number.
 * strToMd5By32 gives 32 lowercase hex characters, and strToMd5By16 keeps the middle 16 of those.
 */
package com.quaralio.test.book.bookreadtest.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    private static final String HASH_ALGORITHM = "MD5";
    /**
     * 36, which is Character.MAX_RADIX, so toString uses digits and all letters.
     */
    private static final int RADIX = 10/*进制*/ +26 /*字母*/;

    public static String generate(String originString) {
        byte[] hash = getMD5(originString.getBytes());
        // BigInteger reads the digest as signed two's complement and abs folds negative values;
        // two digests that differ only in sign give the same text, and the output length varies.
        BigInteger bi = new BigInteger(hash).abs();
        return bi.toString(RADIX);
    }

    private static byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return hash;
    }

    /**
     * 获取一段字符串的MD5值
     *
     * @param string
     * @return
     */
    public static String strToMd5By32(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            StringBuffer result = new StringBuffer();
            for (byte b : bytes) {
                int temp = b & 0xff;
                // toHexString drops the leading zero, so 0x0a would become "a"; padding makes it
                // "0a" and keeps every byte at two characters.
                if (temp < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(temp));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取一段字符串的MD5值
     *
     * @param str
     * @return
     */
    public static String strToMd5By16(String str) {
        String md32 = strToMd5By32(str);
        if (md32 != null) {
            // Characters 8 to 23 are the hex of digest bytes 4 to 11.
            return md32.substring(8, 24);
        }
        // When MD5 is unavailable, the input string itself is returned.
        return str;
    }
}
