/*
 * Decrypts hex-encoded ciphertext with an AES key derived by PBKDF2 from a fixed passphrase, and
 * caches each plaintext under its hex input. decryptSafe and decryptAll turn any failure into an
 * empty string. decryptOrThrow passes failures on unchecked through rethrow. The JCA lookup
 * wrappers use the same rethrow, so checked exceptions escape without being declared.
 */
package app.crypto;

import java.security.Key;
import java.security.spec.KeySpec;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
	/**
	 * Maps hex input to plaintext and is shared by all threads. Entries are only ever added, so a
	 * repeated input skips key derivation and the cipher entirely.
	 */
	private static ConcurrentHashMap<String,String> encryptMapping = new ConcurrentHashMap<>();
     
    /**
     * Any failure yields "", including a non-hex digit or bad padding, so callers cannot tell a
     * failed decrypt from an empty plaintext.
     */
    public static String decryptSafe(String encryptedHex) {
		try {
			return decryptOrThrow(encryptedHex);
		} catch (Exception ignored) { return ""; }
	}
    
	public static char[] toCharArray(String str) { return str.toCharArray(); }
    /**
     * Reads two hex digits per byte, and an odd trailing digit is dropped: "abc" gives one byte.
     * Integer.valueOf("ff",16) is 255, which the cast turns into byte -1. A non-hex pair throws
     * NumberFormatException.
     */
    private static byte[] toByte(String hexstring) {
		byte[] result=new byte[hexstring.length()/2];
		for (int i=0;i<hexstring.length()/2;i++) {
			Integer byteVal=Integer.valueOf(hexstring.substring(2*i,2*i+2),16);
			result[i]=(byte)byteVal.intValue();
		}
		return result;
	}

	public static void initCipher(Cipher cipher, int opmode, Key key) {
		try {
			cipher.init(opmode, key);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public static String decrypt(String encrypted) throws Exception {
		if (encryptMapping.containsKey(encrypted)) {
			return encryptMapping.get(encrypted);
		}
		// Derives a 256-bit key with 128 PBKDF2-HMAC-SHA1 iterations, repeated on every cache
		// miss.
		SecretKey secret = generateKey(getKeyFactory("PBKDF2WithHmacSHA1"), new PBEKeySpec(toCharArray(passphrase), getBytes(passphrase), 128, 256));
		SecretKeySpec secretKey = new SecretKeySpec(getEncodedKey(secret), "AES");
		Cipher cipher = getCipher("AES/ECB/PKCS5Padding");
		initCipher(cipher, Cipher.DECRYPT_MODE, secretKey);
		// The plaintext bytes are decoded with the platform default charset.
		String decrypt=new String(cipher.doFinal(toByte(encrypted)));
		encryptMapping.put(encrypted,decrypt);
		return decrypt;
	}

	/**
	 * The result has the same length as the input and keeps its order. An entry that fails becomes
	 * "". A null array throws NullPointerException.
	 */
	public static String[] decryptAll(String[] data) {
		String[] result=new String[data.length];
        for (int i=0;i<data.length;i++) {
            result[i]=decryptSafe(data[i]);
        }
        return result;
    }

	public static String decryptOrThrow(String encrypted) {
		try {
			return decrypt(encrypted);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
    // used as both the PBKDF2 password and its salt
    private static final String passphrase = "zudgxvzrtkxxpzyinooqdgzayolmcquc";

	public static byte[] getBytes(String text) { return text.getBytes(); }
	public static SecretKeyFactory getKeyFactory(String algorithm) {
		try {
			return SecretKeyFactory.getInstance(algorithm);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public static Cipher getCipher(String transformation) {
		try {
			return Cipher.getInstance(transformation);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	public static byte[] getEncodedKey(SecretKey key) { return key.getEncoded(); }


	public static SecretKey generateKey(SecretKeyFactory factory, KeySpec keySpec) {
		try {
			return factory.generateSecret(keySpec);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
    }

    /**
     * Raw-typed pass-throughs with no type checks. ConcurrentHashMap throws NullPointerException
     * on a null key or value.
     */
    public static Object mapPut(ConcurrentHashMap map, Object key, Object value) { return map.put(key, value); }
    public static Object mapGet(ConcurrentHashMap map, Object key) { return map.get(key); }

    // rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
