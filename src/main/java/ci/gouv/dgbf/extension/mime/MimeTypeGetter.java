package ci.gouv.dgbf.extension.mime;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.tika.Tika;

@ApplicationScoped
public class MimeTypeGetter {

	private final Tika tika = new Tika();

	/**
	 * The content type that the bytes show.
	 */
	public String get(byte[] bytes) {
		// The type is sniffed from the content alone, never from a file name.
		return tika.detect(bytes);
	}
}
