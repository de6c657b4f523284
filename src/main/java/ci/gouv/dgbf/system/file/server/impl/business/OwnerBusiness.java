/*
 * Creates owners and reports whether an owner code exists. Each public method first validates and
 * throws all collected messages at once, then builds an Audit, runs one persistence call, and logs
 * both locally and through LogClient. Creation maps the request DTO to an entity with OwnerMapper,
 * then assigns the identifier and audit before persisting through createInTransaction.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.ByCodeRequestDto;
import ci.gouv.dgbf.extension.server.service.api.CreateResponseDto;
import ci.gouv.dgbf.system.file.server.api.OwnerService;
import ci.gouv.dgbf.system.file.server.impl.Configuration;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;
import ci.gouv.dgbf.system.file.server.impl.persistence.OwnerPersistence;
import ci.gouv.dgbf.system.logging.server.api.LogClient;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class OwnerBusiness extends AbstractBusiness implements Serializable {

	@Inject private OwnerPersistence persistence;
	@Inject private OwnerValidator validator;
	@Inject private transient Configuration configuration;
	@Inject private transient OwnerMapper mapper;
	
	@Inject private LogClient logClient;

	/**
	 * Code and name are checked only when validateNullity reports the data present, which keeps
	 * getData() from being dereferenced when it is null.
	 */
	void validateCreateInputs(OwnerService.CreateRequestDto request) {
		StringList messages = new StringList();
		boolean requestNotValid = validateRequest(request, messages);
		if(!requestNotValid){
			boolean nullity = validator.validateNullity(request.getData(), messages);
			if(!nullity) {
				validator.validateCode(request.getData().getCode(), messages);
				validator.validateName(request.getData().getName(), messages);
			}
			validateAuditWho(request.getAuditWho(), messages);
		}
		throwInputValidationException(messages);
		LOGGER.log(Level.FINER, "Entreés validées. {0}", request);
	}
	
	public CreateResponseDto create(OwnerService.CreateRequestDto request) {
		validateCreateInputs(request);
		// The functionality defaults to CREATION_PROPRIETAIRE, and a session is generated only
		// when the caller's session is blank.
		Audit audit = new Audit().generateIdentifier()
				.setFunctionality(configuration.owner().creation().identifier())
				.setWho(request.getAuditWho()).whatIsCreate().whenIsNow()
				.sessionIsNewIfBlank(request.getAuditSession());
		Owner owner = mapper.mapFromDto(request.getData());
		owner.generateIdentifier();
		// The audit built above replaces any audit the mapper copied from the DTO.
		owner.setAudit(audit);
		createInTransaction(owner);
		
		CreateResponseDto response = new CreateResponseDto();
		response.setMessage(configuration.owner().creation().message());
		response.setIdentifier(owner.identifier);
		
		String message = String.format("Propriétaire créé. %s",response.getIdentifier());
		LOGGER.log(Level.FINE, message);
		logClient.create(message, audit.getWho(), audit.getSession());
		
		return response;
	}
	
	@Transactional
	void createInTransaction(Owner owner) {
		persistence.create(owner);
	}
	
	void validateGetExistenceByCodeInputs(ByCodeRequestDto request) {
		StringList messages = new StringList();
		boolean requestNotValid = validateRequest(request, messages);
		if(!requestNotValid){
			validator.validateCode(request.getCode(), messages);
			validateAuditWho(request.getAuditWho(), messages);
		}
		throwInputValidationException(messages);
		LOGGER.log(Level.FINER, "Entreés validées. {0}", request);
	}
	
	public boolean getExistenceByCode(ByCodeRequestDto request) {
		validateGetExistenceByCodeInputs(request);
		Audit audit = new Audit().generateIdentifier().setWho(request.getAuditWho())
				.sessionIsNewIfBlank(request.getAuditSession());
		boolean exist = persistence.isExistByCode(request.getCode());
		
		// For example, code X that exists gives "Existence propriétaire obtenue. X -> true".
		String message = String.format("Existence propriétaire obtenue. %s -> %s",request.getCode(),exist);
		LOGGER.log(Level.FINE, message);
		logClient.create(message, audit.who, audit.session);
		
		return exist;
	}
	
	private static final Logger LOGGER = Logger.getLogger(OwnerBusiness.class.getName());
	
}
