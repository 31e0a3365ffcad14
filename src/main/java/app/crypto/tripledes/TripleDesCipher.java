/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding, keyed by a string's bytes
 * and an IV derived by CipherIvs.toIvBytes. The string methods wrap the byte methods, adding hex
 * conversion through HexCodec. Every method catches any exception and returns null.
 */
package app.crypto.tripledes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher {
	/**
	 * Both encrypt and decrypt read this on every call, so changing it changes both directions at
	 * once.
	 */
	public static String transformation="DESede/CBC/PKCS5Padding";
	// Decrypts hex-encoded data; returns null on failure
	public static String decryptToString(String key, String hex, String iv) {
		String plainData=null;
		try {
			byte[] decryptedData=decrypt(key,HexCodec.decode(hex),iv);
			// A null from decrypt makes this constructor throw, and the catch then leaves null to
			// return; bytes are read with the platform default charset.
			plainData=new String(decryptedData);
			
		} catch (Exception e) {
		}
		return plainData;
	}
	public static byte[] decrypt(String key,byte[] data,String iv) {
		byte[] decryptedData=null;
		try {
			// Key bytes come from the platform default charset; a key length DESede rejects makes
			// init throw, so null is returned.
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DESede");
			Cipher cipher = Cipher.getInstance(transformation);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(CipherIvs.toIvBytes(cipher, iv));
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
			decryptedData=cipher.doFinal(data);
			
		} catch (Exception e) {
		}
		return decryptedData;
	}

	// Encrypts and hex-encodes the result; returns null on failure
	public static String encryptToString(String key, String plaintText, String iv) {
		String encryptedData=null;
		try {
			// The text is turned into bytes with the platform default charset, so decryptToString
			// matches it only under the same charset.
			byte[] encrypted=encrypt(key,plaintText.getBytes(),iv);
			encryptedData=HexCodec.encode(encrypted);
			
		} catch (Exception e) {
		}
		return encryptedData;
	}
	public static byte[] encrypt(String key,byte[] data,String iv) {
		byte[] encryptedData=null;
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DESede");
			Cipher cipher = Cipher.getInstance(transformation);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(CipherIvs.toIvBytes(cipher, iv));
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
			encryptedData=cipher.doFinal(data);
			
		} catch (Exception e) {
		}
		return encryptedData;
	}
	
}
