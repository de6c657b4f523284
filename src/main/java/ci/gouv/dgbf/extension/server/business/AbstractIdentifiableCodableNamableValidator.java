/*
 * Adds the checks shared by entities with a code and a label. Each check returns true and records
 * a French message when its value is missing, so callers can run them all and report every failure
 * together.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodableNamableAuditable;

public abstract class AbstractIdentifiableCodableNamableValidator<T extends AbstractIdentifiableCodableNamableAuditable> extends AbstractIdentifiableValidator<T> {

	/**
	 * The message names the entity by the persistence's name, by default the entity class's simple
	 * name.
	 */
	public Boolean validateNullity(Object data, StringList messages) {
		return messages.addIfTrue(data == null, String.format("Les données du %s sont obligatoires", getPersistence().getName()));
	}

	public Boolean validateCode(String code, StringList messages) {
		return messages.addIfBlank(code, "Le code est obligatoire");
	}

	public Boolean validateName(String name, StringList messages) {
		return messages.addIfBlank(name, "Le libellé est obligatoire");
	}
}
