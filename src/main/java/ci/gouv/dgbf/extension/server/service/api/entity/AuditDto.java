/*
 * Audit details as exchanged over the API, without the action or date.
 */
package ci.gouv.dgbf.extension.server.service.api.entity;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class AuditDto {

	private String identifier;
	private String functionality;
	private String who;
	private String session;
}
