package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;

/**
 * Messages gathered one by one. Each addIf method adds its message when its condition holds and
 * tells whether it did.
 */
public class StringList extends ArrayList<String> {

	/**
	 * A null condition counts as false, so nothing is added.
	 */
	public Boolean addIfTrue(Boolean condition, String message) {
		if(Boolean.TRUE.equals(condition))
			add(message);
		return Boolean.TRUE.equals(condition);
	}

	public Boolean addIfBlank(String string, String message) {
		// Whitespace-only text counts as blank.
		return addIfTrue(string == null || string.isBlank(), message);
	}

	public Boolean addIfPrimitivesBytesArrayEmpty(byte[] bytes, String message) {
		return addIfTrue(bytes == null || bytes.length == 0, message);
	}

	public Boolean addIfGreaterThan(int value, int limit, String message) {
		// Strict comparison: a value equal to the limit adds nothing.
		return addIfTrue(value > limit, message);
	}
}
