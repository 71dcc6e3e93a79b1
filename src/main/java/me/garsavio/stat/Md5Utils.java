/*
 * Computes MD5 digests as lowercase hex strings of 32 characters. md5 encodes a String as UTF-8
 * and hands the bytes to computeMD5. Both methods print the stack trace and return an empty string
 * if the encoding or the algorithm is unavailable.
 */
package me.garsavio.stat;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    public static String md5(String src) {
        try {
            byte[] bytes = src.getBytes("UTF-8");
            return computeMD5(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String computeMD5(byte[] data) {
        String hex = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data, 0, data.length);
            byte messageDigest[] = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps a negative byte to the range 0..255, e.g. byte -1 gives
                // "ff" rather than "ffffffff".
                String hv = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single hex digits, e.g. 0x0a gives "a" and then "0a", so each byte adds
                // exactly two characters.
                if (hv.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hv);
            }
            hex = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return hex;
        }
        return hex;
    }
}
