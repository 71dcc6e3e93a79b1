/*
 * Wraps the platform's RSA and SHA1withRSA support for strings. Keys arrive as Base64 text, public
 * keys in X.509 form and private keys in PKCS#8 form. Every binary result is written with
 * android.util.Base64 DEFAULT flags. encrypt and decrypt use RSA/ECB/PKCS1Padding over UTF-8 text,
 * and sign and doCheck create and check SHA1withRSA signatures over the UTF-8 bytes of the
 * content. encrypt, sign and doCheck catch every exception and report failure as null or false,
 * while decrypt and getPrivateKey pass their exceptions to the caller.
 */
package me.garsavio.crypto;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 非对称秘钥体系:加密用公钥解密用私钥
 */
public final class RsaCrypto {

    private static final String ALGORITHM = "RSA";
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static PublicKey getPublicKeyFromX509(String algorithm, String publicKey) throws NoSuchAlgorithmException, Exception {
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.DEFAULT);

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

        return keyFactory.generatePublic(x509KeySpec);
    }

    /**
     * The whole UTF-8 content is encrypted as one RSA block, so content longer than PKCS#1 v1.5
     * allows (key size in bytes minus 11) fails and null is returned.
     */
    public static String encrypt(String content, String publicKey) {
        String output = null;
        try {
            PublicKey pubkey = getPublicKeyFromX509(ALGORITHM, publicKey);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubkey);
            byte[] plainBytes = cipher.doFinal(content.getBytes("UTF-8"));
            // DEFAULT flags wrap the Base64 output, so longer ciphertexts come back with line
            // breaks.
            output = new String(Base64.encode(plainBytes, Base64.DEFAULT));
        } catch(Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String decrypt(String cipherTxt, String privateKey) throws Exception {
        PrivateKey pk = getPrivateKey(privateKey);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pk);

        String outStr = "";
        // The ciphertext is decrypted in 128-byte chunks, each passed to doFinal on its own and
        // the plaintexts joined, which fits ciphertext made of consecutive blocks from a 1024-bit
        // key. A shorter final chunk is copied into an exact-length array so that doFinal sees
        // only the bytes read.
        InputStream in = new ByteArrayInputStream(Base64.decode(cipherTxt, Base64.DEFAULT));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf1 = new byte[128];
        int bufl;
        while ((bufl=in.read(buf1)) != -1)
        {
            byte[] plainBuf;
            if (128==bufl)
                plainBuf=buf1;
            else {
                plainBuf = new byte[bufl];
                for (int i=0; i<bufl; i++)
                    plainBuf[i]=buf1[i];
            }
            byte[] cipherBuf=cipher.doFinal(plainBuf);
            out.write(cipherBuf);
        }
        // The joined plaintext is decoded as UTF-8, matching the encoding used by encrypt.
        outStr = new String(out.toByteArray(), "utf-8");
        return outStr;
    }

    /**
     * Parses Base64 PKCS#8 private key text; decode and parse errors go to the caller.
     */
    public static PrivateKey getPrivateKey(String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return keyFactory.generatePrivate(keySpec);
    }

    public static String sign(String content, String privateKey) {
        String output = null;
        try {
            // Returns null if the key cannot be parsed or signing fails.
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            output = android.util.Base64.encodeToString(signed, android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Returns true only when the Base64 signature verifies against the UTF-8 content under the
     * X.509 public key; any parse or verification error gives false.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        boolean output = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update( content.getBytes("utf-8") );
            output = signature.verify( Base64.decode(sign, Base64.DEFAULT) );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }
}
