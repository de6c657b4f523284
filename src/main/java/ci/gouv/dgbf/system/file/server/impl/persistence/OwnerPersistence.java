/*
 * Owner persistence bean built on the inherited generic persistence base; it only names the entity
 * class and sets its label during initialization.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiableCodableNamablePersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.persistence.EntityManager;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;

@ApplicationScoped
@Getter
public class OwnerPersistence extends AbstractIdentifiableCodableNamablePersistence<Owner> implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(OwnerPersistence.class.getName());

	@Inject private transient EntityManager entityManager;
		
	protected Class<Owner> getIdentifiableClass() {
		return Owner.class;
	}
	
	@Override
	protected void initialize() {
		super.initialize();
		name = "propriétaire de fichier";
		LOGGER.log(Level.CONFIG, "Instance initialisée.");
	}
	
}
