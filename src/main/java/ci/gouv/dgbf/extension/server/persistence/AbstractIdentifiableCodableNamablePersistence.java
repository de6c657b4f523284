/*
 * Adds a count query to the identifier-based persistence, telling whether any stored entity
 * already uses a given code.
 */
package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodableNamableAuditable;

public abstract class AbstractIdentifiableCodableNamablePersistence<T extends AbstractIdentifiableCodableNamableAuditable> extends AbstractIdentifiablePersistence<T> {

	public Boolean isExistByCode(String code) {
		// The query names the entity by its class's simple name and the mapped code field; any
		// count above zero, duplicates included, answers true.
		return getEntityManager().createQuery(String.format("SELECT COUNT(t) FROM %s t WHERE t.%s = :code"
				, getIdentifiableClass().getSimpleName(), AbstractIdentifiableCodableNamableAuditable.FIELD_CODE), Long.class)
				.setParameter("code", code).getSingleResult() > 0;
	}
}
