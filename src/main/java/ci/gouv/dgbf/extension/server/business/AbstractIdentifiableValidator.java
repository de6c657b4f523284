/*
 * Resolves an entity from a client-given identifier through a persistence each subclass supplies,
 * recording failures in the shared message list instead of throwing.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAuditable;

public abstract class AbstractIdentifiableValidator<T extends AbstractIdentifiableAuditable> {

	protected abstract AbstractIdentifiablePersistence<T> getPersistence();

	/**
	 * The instance identified, or null with a message when the identifier is blank or unknown.
	 */
	public T validateInstanceByIdentifier(String identifier, StringList messages) {
		String name = getPersistence().getName();
		// A blank identifier stops here, so no lookup is made with it: the caller gets null and
		// one message.
		if(messages.addIfBlank(identifier, String.format("L'identifiant du %s est obligatoire", name)))
			return null;
		T instance = getPersistence().getByIdentifier(identifier);
		// An unknown identifier also yields null, with a message quoting it, as in "Le fichier
		// identifié par inconnu n'existe pas".
		messages.addIfTrue(instance == null, String.format("Le %s identifié par %s n'existe pas", name, identifier));
		return instance;
	}
}
