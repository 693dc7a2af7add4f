/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns lowercase hex, or null when hashing
 * fails, e.g. for a null text.
 */
package com.talravan.ksjoke.util;

import java.security.MessageDigest;

/**
 * MD5 计算
 */
public class MD5Calculator {
	/**
	 * @返回参数 32 位小写十六进制 MD5 | null
	 */
	public static String calculateMD5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Two digits per byte, so 16 bytes give 32 characters.
				sb.append(Character.forDigit((b >> 4) & 0x0f, 16));
				sb.append(Character.forDigit(b & 0x0f, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
