/*
 * Encrypts text with an AES cipher built from a key constant. init must run before encrypt. Each
 * call encodes the text with the given TextEncoding and pads it to whole 16-byte blocks.
 */
package com.renvolix.security.cipher.impl;

import com.renvolix.security.encoding.TextEncoding;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报数据的加密：AES/ECB/PKCS5Padding，服务端用同一密钥解密
 */
public class Encryptor {

	private static final String KEY = "zallalio-log-key";

	private Cipher cipher = null;

	public void init() {
		try {
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The 16 UTF-8 bytes of KEY make an AES-128 key; any setup failure becomes an
			// IllegalStateException.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] encrypt(String text, TextEncoding encoding) throws Exception {
		// doFinal resets the cipher, so one init serves many calls; with PKCS5 padding a 5-byte
		// text gives 16 bytes and a 16-byte text gives 32.
		return cipher.doFinal(text.getBytes(encoding.charset));
	}
}
