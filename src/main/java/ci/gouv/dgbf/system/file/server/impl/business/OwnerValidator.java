/*
 * Owner validator whose checks come from the generic base class. It supplies only the injected
 * OwnerPersistence, exposed through a Lombok getter. These checks are
 * validateInstanceByIdentifier, validateNullity, validateCode and validateName, as called by the
 * business classes.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableCodableNamableValidator;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;
import ci.gouv.dgbf.system.file.server.impl.persistence.OwnerPersistence;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.Serializable;

import lombok.Getter;

@ApplicationScoped
public class OwnerValidator extends AbstractIdentifiableCodableNamableValidator<Owner> implements Serializable {

	@Inject @Getter private OwnerPersistence persistence;
	
}
