/*
 * Request body naming a code, with the author and session to audit.
 */
package ci.gouv.dgbf.extension.server.service.api;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class ByCodeRequestDto {

	private String code;
	private String auditWho;
	private String auditSession;
}
