/*
 * Hashes a string's bytes with MD5 and returns lowercase hex; md5 delegates to encode, which
 * returns null if hashing fails.
 */
package me.garsavio.crypto;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5 信息摘要, 返回十六进制字符串
 */
public final class Md5Hash {
    public static String md5(String text) {
        return encode(text, "MD5");
    }

    private static String encode(String text, String algorithm) {
        String ret = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // getBytes uses the platform default charset, so non-ASCII text may hash differently
            // across machines.
            md.update(text.getBytes());

            // Signum 1 keeps the digest non-negative.
            BigInteger num = new BigInteger(1, md.digest());
            // Zero-padding to 32 characters keeps leading zero bytes.
            ret = String.format("%0" + (md.getDigestLength() * 2) + "x", num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
