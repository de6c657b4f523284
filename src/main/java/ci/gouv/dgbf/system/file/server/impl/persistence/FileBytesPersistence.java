/*
 * Writes FileBytes rows through the injected EntityManager and reads a file's content back,
 * filtered by owner, through the FileBytes named query.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.core.Constant;
import ci.gouv.dgbf.extension.server.persistence.query.SingleResultGetter;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class FileBytesPersistence implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(FileBytesPersistence.class.getName());

	@Inject transient EntityManager entityManager;
	
	public void create(FileBytes fileBytes) {
		// Only persists; the row reaches the database when the persistence context is flushed.
		entityManager.persist(fileBytes);
		LOGGER.log(Level.FINE, "Octets de fichier créé. {0}",fileBytes.identifier);
	}
	
	/**
	 * The query yields no row when the identifier is unknown or belongs to another owner; in that
	 * case the null from the getter is replaced by Constant.PRIMITIVES_BYTES_ARRAY instead of
	 * being returned.
	 */
	public byte[] getBytesByOwnerIdentifierByIdentifier(String ownerIdentifier,String identifier) {
		byte[] bytes = (byte[]) new SingleResultGetter(entityManager.createNamedQuery(FileBytes.QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER, Object.class).setParameter(File.QUERY_PARAMETER_OWNER_IDENTIFIER, ownerIdentifier)
				.setParameter("identifier", identifier)).get();
		
		if(bytes == null) {
			bytes = Constant.PRIMITIVES_BYTES_ARRAY;
		}
		LOGGER.log(Level.FINE, "Octets de fichier obtenus par identifiant propriétaire et identifiant. #{0}",bytes.length);
		return bytes;
	}
}
