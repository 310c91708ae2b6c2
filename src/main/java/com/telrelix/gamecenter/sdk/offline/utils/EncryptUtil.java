package com.telrelix.gamecenter.sdk.offline.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EncryptUtil {

	/** The web pages' parameter encoding: DES (ECB, PKCS5) with the key's first 8 bytes, then Base64. */
	public static String encrypt(String plain, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			android.util.Log.w("EncryptUtil", e);
		} catch (java.io.UnsupportedEncodingException e) {
			android.util.Log.w("EncryptUtil", e);
		}
		return "";
	}
}
