/*
 * Declares the HTTP contract for owners, the holders of files: create one from its data, or ask
 * whether a code is taken. Both are POST requests whose JSON body also carries the author and
 * session to audit.
 */
package ci.gouv.dgbf.system.file.server.api;

import ci.gouv.dgbf.extension.server.service.api.ByCodeRequestDto;
import ci.gouv.dgbf.extension.server.service.api.CreateResponseDto;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import lombok.Getter;
import lombok.Setter;

@Path(OwnerService.PATH)
@Consumes(MediaType.APPLICATION_JSON)
public interface OwnerService {

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	CreateResponseDto create(CreateRequestDto request);

	/**
	 * The boolean is written as plain text, true or false.
	 */
	@POST @Path(PATH_GET_EXISTENCE_BY_CODE)
	@Produces(MediaType.TEXT_PLAIN)
	boolean getExistenceByCode(ByCodeRequestDto request);

	@Getter @Setter
	class CreateRequestDto {
		private OwnerDto data;
		private String auditWho;
		private String auditSession;
	}

	String PATH = "proprietaires";
	String PATH_GET_EXISTENCE_BY_CODE = "existence";
}
