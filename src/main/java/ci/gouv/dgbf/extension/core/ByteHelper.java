package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Shared bean; it keeps no state between calls.
 */
@ApplicationScoped
public class ByteHelper {

	/**
	 * Hexadecimal text of the digest of the bytes by the named algorithm.
	 */
	public String digestToString(byte[] bytes, String algorithm) {
		// An unknown algorithm name becomes an unchecked IllegalArgumentException. Output is
		// lowercase hex: SHA-256 gives 32 bytes, so 64 characters.
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(bytes));
		} catch (NoSuchAlgorithmException exception) {
			throw new IllegalArgumentException(exception);
		}
	}

	public enum ByteUnit {
		B, K, M, G
	}
}
