/*
 * Tells whether a string is null, empty or only whitespace.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class StringHelper {

	public Boolean isBlank(String string) {
		return string == null || string.isBlank();
	}
}
