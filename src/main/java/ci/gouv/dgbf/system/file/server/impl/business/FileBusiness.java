/*
 * Runs the file operations: create, read content, read metadata and look up an identifier by
 * content. Each public method first calls its validate*Inputs method, which gathers error messages
 * in a StringList through FileValidator, OwnerValidator and the inherited checks, then throws once
 * before any data is read or written. The validated owner and file are handed back in an Object[]
 * whose slot order the caller casts by. Creation writes a File row and a FileBytes row that share
 * one identifier and one Audit. Each successful call ends with a FINE log line and a LogClient
 * record carrying the caller and the session.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.core.ByteHelper;
import ci.gouv.dgbf.extension.core.StringHelper;
import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.mime.MimeTypeGetter;
import ci.gouv.dgbf.extension.server.business.AbstractBusiness;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.CreateResponseDto;
import ci.gouv.dgbf.system.file.server.api.FileDto;
import ci.gouv.dgbf.system.file.server.api.FileService;
import ci.gouv.dgbf.system.file.server.impl.Configuration;
import ci.gouv.dgbf.system.file.server.impl.persistence.File;
import ci.gouv.dgbf.system.file.server.impl.persistence.FileBytes;
import ci.gouv.dgbf.system.file.server.impl.persistence.FileBytesPersistence;
import ci.gouv.dgbf.system.file.server.impl.persistence.FilePersistence;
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
public class FileBusiness extends AbstractBusiness implements Serializable {
	
	@Inject transient Configuration configuration;
	@Inject transient FilePersistence persistence;
	@Inject transient FileBytesPersistence fileBytesPersistence;
	@Inject transient OwnerPersistence ownerPersistence;
	@Inject ByteHelper byteHelper;
	@Inject MimeTypeGetter mimeTypeGetter;
	@Inject StringHelper stringHelper;
	
	@Inject private LogClient logClient;
	@Inject private FileValidator validator;
	@Inject private OwnerValidator ownerValidator;
	
	private static final Logger LOGGER = Logger.getLogger(FileBusiness.class.getName());

	/**
	 * Returns {owner, hash}, and create casts the slots in that order. The per-field checks run
	 * only when validateRequest did not reject the request, so they never read fields from a
	 * request that was already refused.
	 */
	Object[] validateCreateInputs(FileService.CreateRequestDto request) {
		Owner owner = null; String hash = null;
		StringList messages = new StringList();
		
		// The flag means "not valid"; comparing it with Boolean.TRUE treats a null result as valid
		// without unboxing it.
		Boolean requestNotValid = validateRequest(request, messages);		
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			
			validator.validateNameBlank(request.getName(), messages);
			// The hash is computed only when the owner is known, since duplicates are checked per owner
			if(owner != null)
				hash = validator.validateBytesAndHash(owner.identifier, request.getBytes(), messages,this::computeHash);
						
			validateAuditWho(request.getAuditWho(), messages);
		}
		
		// Messages from all the checks above are collected before this single throw point, so one
		// call can report several problems at once.
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		
		return new Object[] {owner,hash};
	}
	
	/**
	 * Both inserts run in this method's transaction, so under standard JTA rules a runtime
	 * exception from either persist rolls back the metadata and the content together.
	 */
	@Transactional
	public CreateResponseDto create(FileService.CreateRequestDto request) {
		Object[] array = validateCreateInputs(request);
		Owner owner = (Owner) array[0];
		String hash = (String) array[1];
		
		// A blank content type is replaced by the one MimeTypeGetter detects from the bytes. This
		// changes the request itself, so the detected value is what the File stores.
		if(Boolean.TRUE.equals(stringHelper.isBlank(request.getContentType())))
			request.setContentType(mimeTypeGetter.get(request.getBytes()));
		
		// The audit gets a fresh identifier, the configured functionality (CREATION_FICHIER by
		// default) and a new session only when the caller's session is blank. File and FileBytes
		// share this same instance.
		Audit audit = new Audit().generateIdentifier()
				.setFunctionality(configuration.file().creation().identifier()).whatIsCreate()
				.setWho(request.getAuditWho()).whenIsNow().sessionIsNewIfBlank(request.getAuditSession());
		
		// The byte count is the array length, and the hash is the one computed during validation,
		// so it is not digested a second time.
		File file = new File().generateIdentifier().setName(request.getName())
				.setContentType(request.getContentType()).setOwner(owner).setNumberOfBytes(request.getBytes().length)
				.setHash(hash).setAudit(audit);
		persistence.create(file);
		
		// FileBytes takes file.identifier as its own identifier, which ties each content row to
		// its metadata row one to one.
		FileBytes fileBytes = new FileBytes().setIdentifier(file.identifier).bytes(request.getBytes()).setAudit(audit);
		fileBytesPersistence.create(fileBytes);
		
		CreateResponseDto response = new CreateResponseDto();
		response.setMessage(configuration.file().creation().message());
		response.setIdentifier(file.identifier);
		
		LOGGER.log(Level.FINE, "Fichier créé. {0}", file.identifier);
		logClient.create(String.format("Fichier créé. %s", file.identifier), audit.getWho(), audit.getSession());
		
		return response;
	}
	
	/**
	 * Digests with the algorithm named in configuration (SHA-256 by default). Create passes this
	 * method as a function to the validator, and getIdentifierByBytes calls it directly, so the
	 * same content gives the same hash in both.
	 */
	String computeHash(byte[] bytes) {
		return byteHelper.digestToString(bytes, configuration.file().bytes().sha());
	}
	
	Object[] validateGetBytesInputs(FileService.GetBytesRequestDto request) {
		Owner owner = null; File file = null;
		StringList messages = new StringList();
		
		Boolean requestNotValid = validateRequest(request, messages);		
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			file = validator.validateInstanceByIdentifier(request.getIdentifier(), messages);
		}
		
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		
		return new Object[] {owner,file};
	}
	
	public byte[] getBytes(FileService.GetBytesRequestDto request) {
		Object[] array = validateGetBytesInputs(request);
		Owner owner = (Owner) array[0];
		File file = (File) array[1];
		
		byte[] bytes = fileBytesPersistence.getBytesByOwnerIdentifierByIdentifier(owner.identifier, file.identifier);
		
		LOGGER.log(Level.FINE, "Octets de fichier obtenus. propriétaire = {0}, fichier = {1}, #octets = {2}", 
				new Object[] {owner.identifier, file.identifier, bytes.length});
		
		// This audit only supplies who and a session for the log record; it is never handed to
		// persistence.
		Audit audit = new Audit().setWho(request.getAuditWho()).sessionIsNewIfBlank(request.getAuditSession());
		logClient.create(String.format("Octets de fichier obtenus. propriétaire = %s, fichier = %s, #octets = %s", 
				owner.identifier, file.identifier, bytes.length), audit.getWho(), audit.getSession());
		
		return bytes;
	}
	
	Object[] validateGetByIdentifierInputs(FileService.GetByIdentifierRequestDto request) {
		Owner owner = null; File file = null;
		StringList messages = new StringList();
		
		Boolean requestNotValid = validateRequest(request, messages);		
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			file = validator.validateInstanceByIdentifier(request.getIdentifier(), messages);
			// This check runs after the two lookups, so it receives whatever they returned,
			// including null when one was not found.
			validator.validateBelonging(owner, file, messages);
		}
		
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		
		return new Object[] {owner,file};
	}
	
	public FileDto getByIdentifier(FileService.GetByIdentifierRequestDto request) {
		Object[] array = validateGetByIdentifierInputs(request);
		Owner owner = (Owner) array[0];
		File file = (File) array[1];
		
		// Only the identifier, name and content type are copied; the hash, byte count and audit
		// stay on the entity.
		FileDto dto = new FileDto().setIdentifier(file.identifier).setName(file.getName()).setContentType(file.getContentType());
		LOGGER.log(Level.FINE, "Fichier obtenu par identifiant propriétaire et identifiant. {0}", dto.getIdentifier());
		
		Audit audit = new Audit().setWho(request.getAuditWho()).sessionIsNewIfBlank(request.getAuditSession());
		logClient.create(String.format("Fichier obtenu. propriétaire = %s, fichier = %s"
				, owner.identifier, file.identifier), audit.getWho(), audit.getSession());
		
		return dto;
	}
	
	/**
	 * Returns only the owner, because the file is identified afterwards by the hash lookup.
	 */
	Owner validateGetIdentifierByBytesInputs(FileService.GetIdentifierByBytesRequestDto request) {
		Owner owner = null;
		StringList messages = new StringList();
		
		Boolean requestNotValid = validateRequest(request, messages);		
		if(!Boolean.TRUE.equals(requestNotValid)) {
			owner = ownerValidator.validateInstanceByIdentifier(request.getOwnerIdentifier(), messages);
			validator.validateBytesEmpty(request.getBytes(), messages);			
		}
		
		throwInputValidationException(messages);
		LOGGER.log(Level.FINE, "Entreés validées. {0}", request);
		
		return owner;
	}
	
	public String getIdentifierByBytes(FileService.GetIdentifierByBytesRequestDto request) {
		Owner owner = validateGetIdentifierByBytesInputs(request);		
		// The hash is recomputed with the same configured algorithm used at creation, so identical
		// bytes stored for this owner match.
		String hash = computeHash(request.getBytes());
		String identifier = persistence.getIdentifierByOwnerIdentifierByHash(request.getOwnerIdentifier(), hash);
		
		LOGGER.log(Level.FINE, "Identifiant fichier obtenu. propriétaire = {0}, #octets = {1}, hash = {2}, identifiant = {3}", 
				new Object[] {owner.identifier,request.getBytes().length,hash,identifier});
		Audit audit = new Audit().setWho(request.getAuditWho()).sessionIsNewIfBlank(request.getAuditSession());
		logClient.create(String.format("Identifiant fichier obtenu. propriétaire = %s, identifiant = %s"
				, owner.identifier, identifier), audit.getWho(), audit.getSession());
		return identifier;
	}
}
