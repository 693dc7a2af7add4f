/*
 * Encrypts and decrypts byte arrays with DES, the key travelling as a hex string: initKey turns a
 * seed into that text, and encrypt and decrypt turn it back into bytes and a SecretKey on each
 * call.
 */
package com.talravan.ksjoke.file;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * @说明 DES 加解密, SDFile 的缓存文件格式
 */
public class DESCoder {
	public final static String ALGORITHM = "DES";

	/**
	 * @函数说明 由种子生成密钥: 种子的 UTF-8 字节(不足 8 字节时补 0)取前 8 字节
	 * @返回参数 密钥的十六进制文本, 同一种子每次都相同
	 */
	public static String initKey(String seed) throws Exception {
		byte[] data = seed.getBytes("UTF-8");
		byte[] keyData = new byte[DESKeySpec.DES_KEY_LEN];
		// A seed longer than 8 bytes is cut; e.g. the 2-byte seed "ab" gives 61 62 followed by six
		// zero bytes.
		System.arraycopy(data, 0, keyData, 0,
				Math.min(data.length, keyData.length));
		return toHex(keyData);
	}

	public static byte[] encrypt(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, toKey(fromHex(key)));
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, toKey(fromHex(key)));
		return cipher.doFinal(data);
	}

	private static Key toKey(byte[] key) throws Exception {
		DESKeySpec dks = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
		return keyFactory.generateSecret(dks);
	}

	private static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// High nibble then low nibble, lowercase: byte 0x3a becomes "3a".
			sb.append(Character.forDigit((b >> 4) & 0x0f, 16));
			sb.append(Character.forDigit(b & 0x0f, 16));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// Reads two characters per byte; an odd last character is ignored.
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}
}
