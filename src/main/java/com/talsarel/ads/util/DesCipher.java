/*
 * Encrypts a string with DES in CBC mode and returns it Base64-encoded behind a one-byte prefix.
 * If encryption yields nothing, the padded plain text is returned instead.
 */
package com.talsarel.ads.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class DesCipher {

	public static String encryptDesBase64(String data) {
		byte[] result = null;
		String ret = data;
		// Pads with '&' to a multiple of 8 characters. Length 13 gives padNum 3 and 16 characters,
		// while length 16 gives padNum 8, which adds nothing.
		int padNum = 8 - data.length() % 8;

		if (padNum < 8) {
			for (int i = 0; i < padNum; ++i) {
				ret += "&";
			}
		}

		try {
			result = desEncrypt("", "", ret.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result != null) {
			byte[] bytes = new byte[result.length + 1];
			// Byte 1 is placed before the cipher bytes and encoded with them.
			bytes[0] = 1;
			System.arraycopy(result, 0, bytes, 1, result.length);
			ret = Base64.encodeToString(bytes, Base64.NO_WRAP);
		}

		return ret;
	}

	private static byte[] desEncrypt(String key, String iv, byte[] data) {
		byte[] encryptedData = null;
		if (data != null) {
			try {
				DESKeySpec dks = new DESKeySpec(key.getBytes());
				SecretKeyFactory keyFactory = SecretKeyFactory
						.getInstance("DES");
				SecretKey secretKey = keyFactory.generateSecret(dks);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				IvParameterSpec paramSpec = new IvParameterSpec(iv.getBytes());
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
				// PKCS5 padding adds a further block when the input is already aligned, so 16
				// input bytes give 24 output bytes.
				encryptedData = cipher.doFinal(data);
			} catch (Exception e) {
				// Any failure gives null, which makes encryptDesBase64 return the padded text.
				AdLog.error(e.getMessage());
			}
		}
		return encryptedData;
	}
}
