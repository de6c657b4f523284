package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAuditable;

import jakarta.annotation.PostConstruct;
import jakarta.persistence.EntityManager;

import lombok.Getter;

public abstract class AbstractIdentifiablePersistence<T extends AbstractIdentifiableAuditable> {

	/**
	 * Names the managed entity in messages.
	 */
	@Getter protected String name;

	protected abstract Class<T> getIdentifiableClass();

	public abstract EntityManager getEntityManager();

	/**
	 * Subclasses override initialize, which would keep the container from calling it as a
	 * lifecycle method: this one calls it instead.
	 */
	@PostConstruct
	void postConstruct() {
		// Runs once, after injection, so name is set before any validator message reads it.
		initialize();
	}

	protected void initialize() {
		// Default name is the simple class name. An override that neither calls this nor sets name
		// leaves null in messages.
		name = getIdentifiableClass().getSimpleName();
	}

	public void create(T identifiable) {
		// The @Id has no generator, so the identifier must be set before this call, e.g. by
		// generateIdentifier.
		getEntityManager().persist(identifiable);
	}

	public T getByIdentifier(String identifier) {
		// Answers null for an unknown identifier.
		return getEntityManager().find(getIdentifiableClass(), identifier);
	}
}
