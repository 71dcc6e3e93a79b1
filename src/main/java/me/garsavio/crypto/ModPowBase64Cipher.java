/*
 * Turns a string into another Base64 string by Base64-encoding it, pairing the resulting
 * characters, and mapping each pair to a number no larger than 6464 (first index times 100 plus
 * second). Each number is raised to the public exponent modulo the modulus with getMod and written
 * as two big-endian bytes, and the whole result is Base64-encoded again. decrypt reverses this
 * with the private exponent: it rebuilds the 16-bit values, applies getMod, and splits each result
 * back into two alphabet indices with division and remainder by 100 before the final decode. Both
 * directions use the modulus stored in PUB_KEY[0].
 */
package me.garsavio.crypto;

import org.apache.commons.codec.binary.Base64;

/**
 * [y^pb mod n]^pr mod n
 */
public final class ModPowBase64Cipher {
    // placeholder values: {modulus, public exponent}
    private static final int[] PUB_KEY = {0, 0};
    // placeholder values: the private exponent is at index 2
    private static final int[] PRI_KEY = {0, 0, 0};

    /**
     * Square-and-multiply: the exponent's bits are stored least significant first, then read from
     * the most significant, squaring at each step and multiplying by b on a 1 bit. For b=3, p=5
     * (binary 101), m=7 the steps give 3, then 2, then 4·3=12%7=5, which is 243 mod 7; p=0 returns
     * 1.
     */
    private static int getMod(int b, int p, int m) {
        int[] binaryP = new int[32];
        int i = 0;
        while (p > 0) {
            binaryP[i] = p % 2;
            p /= 2;
            ++i;
        }

        int ret = 1;
        for (int j = 0; j < i; ++j) {
            ret = ret * ret % m;
            if (binaryP[i - j - 1] == 1) {
                ret = ret * b % m;
            }
        }

        return ret;
    }

    /**
     * Position of a character in the standard Base64 alphabet: A–Z give 0–25, a–z give 26–51,
     * digits give 52–61, '+' gives 62 and '/' gives 63, while the padding '=' and any other byte
     * give 64.
     */
    private static int mapB64ToInt(byte b) {
        if (b >= 'A' && b <= 'Z') {
            return b - 'A';
        }
        else if (b >= 'a' && b <= 'z') {
            return b + 26 - 'a';
        }
        else if (b >= 48 && b <= 57) {
            return b + 52 - 48;
        }
        else if (b == '+') {
            return 62;
        }
        else if (b == '/') {
            return 63;
        }
        else {
            return 64;
        }
    }

    private static byte mapIntToB64(int n) {
        // Negative values are shifted by 256 first; 64 and anything above give the padding
        // character '='.
        if(n < 0)
            n += 256;
        if (n < 26) {
            return (byte) ('A' + n);
        }
        else if (n < 52) {
            return (byte) ('a' + n - 26);
        }
        else if (n < 62) {
            return (byte) (48 + n - 52);
        }
        else if (n == 62) {
            return '+';
        }
        else if (n == 63) {
            return '/';
        }
        else {
            return '=';
        }
    }

    public static String encrypt(String value) {
        byte[] b64 = new Base64().encode(value.getBytes());
        // Two output bytes for every pair of Base64 characters.
        byte[] bRet = new byte[b64.length / 2 * 2];
        for (int j = 0, i2 = 0; j < b64.length / 2; ++j, i2 += 2) {
            // For example, the pair 'T','W' gives 19*100+22 = 1922.
            int r = mapB64ToInt(b64[j * 2]) * 100 + mapB64ToInt(b64[j * 2 + 1]);
            int s = getMod(r, PUB_KEY[1], PUB_KEY[0]);
            // The result is stored as high byte then low byte, which holds it exactly only while
            // it stays below 65536.
            bRet[i2] = (byte) (s / 256);
            bRet[i2 + 1] = (byte) (s % 256);
        }
        b64 = new Base64().encode(bRet);
        return new String(b64);
    }

    public static String decrypt(String msg) {
        System.out.println(String.format("decrypting %s", msg));
        byte[] b64 = new Base64().decode(msg.getBytes());
        byte[] ret = new byte[b64.length];
        for (int i = 0; i < b64.length / 2; ++i) {
            // Java bytes are signed, so negative values are shifted by 256 to recover 0–255 before
            // the 16-bit value is rebuilt.
            int s = b64[i * 2];
            if(s < 0)
                s += 256;
            int t = b64[i * 2 + 1];
            if(t < 0)
                t += 256;
            int r = s * 256 + t;
            int ss = getMod(r, PRI_KEY[2], PUB_KEY[0]);

            int i2 = i * 2;
            // Division and remainder by 100 undo the pairing in encrypt: 1922 gives indices 19 and
            // 22, which are 'T' and 'W'.
            ret[i2] = mapIntToB64(ss / 100);
            ret[i2 + 1] = mapIntToB64(ss % 100);
        }
        ret = new Base64().decode(ret);
        return new String(ret);
    }
}
