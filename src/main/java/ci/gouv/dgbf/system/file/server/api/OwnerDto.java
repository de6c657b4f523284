/*
 * Owner as exchanged over the API: identifier, code, label and audit details.
 */
package ci.gouv.dgbf.system.file.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AuditDto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OwnerDto {

	private String identifier;
	private String code;
	private String name;
	private AuditDto audit;
}
