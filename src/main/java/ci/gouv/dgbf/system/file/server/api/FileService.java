/*
 * Declares the HTTP contract for stored files. Every operation is a POST with a JSON body, reads
 * included, so each request carries the owner, the author and the session to audit. Creation
 * answers the new identifier. The other operations find a file within one owner, by identifier or
 * by its bytes.
 */
package ci.gouv.dgbf.system.file.server.api;

import ci.gouv.dgbf.extension.server.service.api.CreateResponseDto;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import lombok.Getter;
import lombok.Setter;

@Path(FileService.PATH)
@Consumes(MediaType.APPLICATION_JSON)
public interface FileService {

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	CreateResponseDto create(CreateRequestDto request);

	/**
	 * Answers the raw content as an octet stream instead of JSON.
	 */
	@POST @Path(PATH_GET_BYTES)
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	byte[] getBytes(GetBytesRequestDto request);

	/**
	 * Takes the same fields as getBytes, answering the file's description instead of its content.
	 */
	@POST @Path(PATH_GET_BY_IDENTIFIER)
	@Produces(MediaType.APPLICATION_JSON)
	FileDto getByIdentifier(GetByIdentifierRequestDto request);

	/**
	 * Answers no content when the owner has no file with these bytes.
	 */
	@POST @Path(PATH_GET_IDENTIFIER_BY_BYTES)
	@Produces(MediaType.TEXT_PLAIN)
	String getIdentifierByBytes(GetIdentifierByBytesRequestDto request);

	/**
	 * In JSON the bytes travel as Base64 text; the tests leave contentType empty and still expect
	 * the detected type to be stored.
	 */
	@Getter @Setter
	class CreateRequestDto {
		private String ownerIdentifier;
		private String name;
		private String contentType;
		private byte[] bytes;
		private String auditWho;
		private String auditSession;
	}

	@Getter @Setter
	class GetBytesRequestDto {
		private String ownerIdentifier;
		private String identifier;
		private String auditWho;
		private String auditSession;
	}

	/**
	 * Names the same file as the bytes request.
	 */
	class GetByIdentifierRequestDto extends GetBytesRequestDto {
	}

	@Getter @Setter
	class GetIdentifierByBytesRequestDto {
		private String ownerIdentifier;
		private byte[] bytes;
		private String auditWho;
		private String auditSession;
	}

	/**
	 * Relative paths, so the bytes operation is reached at fichiers/octets.
	 */
	String PATH = "fichiers";
	String PATH_GET_BYTES = "octets";
	String PATH_GET_BY_IDENTIFIER = "par-identifiant";
	String PATH_GET_IDENTIFIER_BY_BYTES = "identifiant-par-octets";
}
