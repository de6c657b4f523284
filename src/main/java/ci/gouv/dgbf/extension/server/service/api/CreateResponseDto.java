/*
 * Answer to a creation: the new identifier and a confirmation message.
 */
package ci.gouv.dgbf.extension.server.service.api;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class CreateResponseDto {

	private String identifier;
	private String message;
}
