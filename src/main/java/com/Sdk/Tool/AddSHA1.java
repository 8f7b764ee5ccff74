package com.Sdk.Tool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AddSHA1 {
	/**
	 * SHA-1 of the string's UTF-8 bytes, as 40 lowercase hex digits; used to sign order requests.
	 */
	public static String Sha1(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps each byte's leading zero, so 0x0a gives "0a" and the result is always
				// 40 digits.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			LogUtil.e("AddSHA1", SysUtils.getLineInfo() + e.getMessage());
			// Gives an empty string instead of throwing.
			return "";
		}
	}
}
