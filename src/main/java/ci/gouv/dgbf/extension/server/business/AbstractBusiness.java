package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

public abstract class AbstractBusiness {

	/**
	 * Returns true, with a message, when there is no request.
	 */
	protected Boolean validateRequest(Object request, StringList messages) {
		// True tells the caller to skip checks that would read the missing request.
		return messages.addIfTrue(request == null, "La requête est obligatoire");
	}

	protected Boolean validateAuditWho(String who, StringList messages) {
		return messages.addIfBlank(who, "L'auteur de l'opération est obligatoire");
	}

	/**
	 * Answers HTTP 400 with every message, one per line, when there is any.
	 */
	protected void throwInputValidationException(StringList messages) {
		// Nothing is thrown when the list is empty. Messages keep the order they were added, e.g.
		// three checks failing give three lines.
		if(!messages.isEmpty())
			throw new BadRequestException(Response.status(Response.Status.BAD_REQUEST)
					.entity(String.join("\n", messages)).type(MediaType.TEXT_PLAIN_TYPE.withCharset("UTF-8")).build());
	}
}
