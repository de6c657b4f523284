/*
 * Description of a stored file sent to clients, without its bytes.
 */
package ci.gouv.dgbf.system.file.server.api;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain = true)
public class FileDto {

	private String identifier;
	private String name;
	private String contentType;
}
