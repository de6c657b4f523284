package ci.gouv.dgbf.extension.server.persistence.query;

import jakarta.persistence.NoResultException;
import jakarta.persistence.Query;

/**
 * The single result of a query, or null when it has none.
 */
public class SingleResultGetter {

	private final Query query;

	public SingleResultGetter(Query query) {
		this.query = query;
	}

	public Object get() {
		try {
			// Only the no-result case becomes null. Several results still throw. A stored null
			// result also reads as null.
			return query.getSingleResult();
		} catch (NoResultException exception) {
			return null;
		}
	}
}
