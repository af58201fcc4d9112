/*
 * Hashes a string with MD5 and returns the digest as lowercase hex: encryptionStr digests the
 * string's UTF-8 bytes, then converts each byte to two hex digits.
 */
package com.ralbero.xyshipper.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Tool {

    private Md5Tool(){

    }

    /** 字符串MD5加密 */
    public static String encryptionStr(String pwd) {
        try {
            return bytesConvertToHexString(encryptionStrBytes(pwd, "MD5"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // null is returned only when MD5 or UTF-8 is unavailable; both are required on the Java
        // platform.
        return null;
    }

    /** 字符串[字节数组]MD5加密 */
    private static byte[] encryptionStrBytes(String pwd, String mode) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md5 = MessageDigest.getInstance(mode);
        // Hashing the UTF-8 bytes gives the same digest whatever the default charset is; a null
        // pwd throws NullPointerException.
        md5.update(pwd.getBytes("UTF-8"));
        byte[] messageDigest = md5.digest();
        return messageDigest == null ? null : messageDigest;
    }

    /** 字节数组转换为16进制字符串 */
    private static String bytesConvertToHexString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : bytes) {
            // 获取字符串值
            String hexValue = Integer.toHexString(b & 0xFF);
            // b & 0xFF makes the byte unsigned, so -1 becomes ff, while a value such as 0x0a gives
            // just a, so a 0 is prepended to keep two characters per byte and 32 for an MD5
            // digest.
            if (hexValue.length() == 1) {
                stringBuffer.append("0" + hexValue);
            } else {
                stringBuffer.append(hexValue);
            }
        }
        return stringBuffer.toString();
    }
}
