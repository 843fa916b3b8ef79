/*
 * Each call builds a new DES/ECB/PKCS5Padding cipher from the stored key, so one instance can be
 * reused across calls. decrypt undoes encrypt, reading the same lowercase hex text.
 */
package com.solreno.dgks;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 题库数据与注册码使用的 DES 加解密：密文为十六进制文字。
 * 密钥取密钥文字的前 8 个字节，不足补 0。
 */
public class DesUtils {
	private final Key key;

	public DesUtils(String strKey) {
		// Key text of 3 UTF-8 bytes leaves bytes 3 to 7 zero; 10 bytes are cut to the first 8,
		// even partway through a multibyte character.
		byte[] keyBytes = new byte[8];
		byte[] given = strKey.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, keyBytes.length));
		key = new SecretKeySpec(keyBytes, "DES");
	}

	public String encrypt(String strIn) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// Padding makes the output a multiple of 8 bytes. For example, 5 input bytes become 8
		// bytes, which is 16 hex characters.
		byte[] out = cipher.doFinal(strIn.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : out) {
			// & 0xff maps a negative byte into 0..255, so every byte gives exactly two digits.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** 不是 encrypt 输出的文字会抛出异常。 */
	public String decrypt(String strIn) throws Exception {
		// Odd length fails here; a non-hex pair fails in parseInt, and wrong key or padding fails
		// in doFinal.
		if (strIn.length() % 2 != 0) {
			throw new IllegalArgumentException("not a cipher text");
		}
		byte[] in = new byte[strIn.length() / 2];
		for (int i = 0; i < in.length; i++) {
			in[i] = (byte) Integer.parseInt(strIn.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
	}
}
