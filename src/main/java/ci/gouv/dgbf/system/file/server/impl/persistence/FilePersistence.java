/*
 * Provides the File persistence bean on top of the inherited generic persistence, telling the base
 * class which entity it manages and adding lookups scoped to one owner. Each lookup runs one of
 * the named queries declared on File, binds the owner identifier plus either the file identifier
 * or the hash, and takes its result through SingleResultGetter.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.query.SingleResultGetter;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;

@ApplicationScoped
@Getter
public class FilePersistence extends AbstractIdentifiablePersistence<File> implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(FilePersistence.class.getName());

	@Inject private transient EntityManager entityManager;
		
	/**
	 * Supplies the entity class that the inherited generic operations work on.
	 */
	protected Class<File> getIdentifiableClass() {
		return File.class;
	}
	
	@Override
	protected void initialize() {
		super.initialize();
		name = "fichier";
		LOGGER.log(Level.CONFIG, "Instance initialisée.");
	}

	/**
	 * Zero means no file with that identifier belongs to the owner, even when the identifier
	 * exists under another owner.
	 */
	public Long countByOwnerIdentifierByIdentifier(String ownerIdentifier,String identifier) {
		Long count = (Long) new SingleResultGetter(entityManager.createNamedQuery(File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER, Long.class)
				.setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier)
				.setParameter("identifier", identifier)).get();
		LOGGER.log(Level.FINE, "Fichier compté par identifiant propriétaire et identifiant. #{0}",count);
		return count;
	}

	/**
	 * Because owner and hash are unique together, at most one identifier can match; when none
	 * does, the result is whatever SingleResultGetter returns for no row.
	 */
	public String getIdentifierByOwnerIdentifierByHash(String ownerIdentifier,String hash) {
		String identifier = (String) new SingleResultGetter(entityManager.createNamedQuery(File.QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER, String.class)
				.setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier)
				.setParameter(File.FIELD_HASH, hash)).get();
		LOGGER.log(Level.FINE, "Identifiant fichier obtenu par identifiant propriétaire et hash. {0}",identifier);
		return identifier;
	}
	
	/**
	 * Gives 0 or 1 for the same reason, so it tells whether the owner already stores content with
	 * this hash.
	 */
	public Long countByOwnerIdentifierByHash(String ownerIdentifier,String hash) {
		Long count = (Long) new SingleResultGetter(entityManager.createNamedQuery(File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER, Long.class)
				.setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier)
				.setParameter(File.FIELD_HASH, hash)).get();
		LOGGER.log(Level.FINE, "Identifiant compté par identifiant propriétaire et hash. #{0}",count);
		return count;
	}
	
}
