/*
 * File-specific checks that append French error messages to a caller's StringList and return
 * whether the problem was found, leaving the single throw to FileBusiness. Ownership and duplicate
 * content are decided by FilePersistence counts. The identifier lookup used by FileBusiness comes
 * from AbstractIdentifiableValidator, with the persistence field exposed through a Lombok getter.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.business.AbstractIdentifiableValidator;
import ci.gouv.dgbf.system.file.server.impl.persistence.File;
import ci.gouv.dgbf.system.file.server.impl.persistence.FilePersistence;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.Serializable;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Getter;

@ApplicationScoped
public class FileValidator extends AbstractIdentifiableValidator<File> implements Serializable {

	@Inject @Getter private FilePersistence persistence;
	
	/**
	 * The count stays 0 when the owner or the file is null, so a missing one also adds the
	 * ownership message on top of its own not-found message. Example: owner A asking for a file of
	 * owner B gets a count of 0, and the message is added.
	 */
	Boolean validateBelonging(Owner owner, File file, StringList messages) {	
		Long count = 0l;
		if(owner != null && file != null)
			count = persistence.countByOwnerIdentifierByIdentifier(owner.identifier, file.identifier);
		
		Boolean isDoesNotBelong = messages.addIfTrue(count == 0, "Le propriétaire ne possède pas le fichier");
		LOGGER.log(Level.FINER, "Appartenance fichier validée. identifiant propriétaire = {0}, identifiant fichier = {1}, n''appartient pas = {2}",
				new Object[] {owner == null ? null : owner.identifier,file == null ? null : file.identifier,isDoesNotBelong});

		return isDoesNotBelong;
	}
	
	Boolean validateNameBlank(String name, StringList messages) {
		Boolean isBlank = messages.addIfBlank(name, "Le nom du fichier est obligatoire");
		LOGGER.log(Level.FINER, "Blanc du nom validé. nom = {0}, est blanc = {1}",new Object[] {name,isBlank});
		
		return isBlank;
	}
	
	Boolean validateBytesEmpty(byte[] bytes, StringList messages) {
		Boolean isEmpty = messages.addIfPrimitivesBytesArrayEmpty(bytes, "Le contenu du fichier est obligatoire");
		LOGGER.log(Level.FINER, "Vide du contenu validé. nombre octets = {0}, est vide = {1}",new Object[] {bytes == null ? 0 : bytes.length,isEmpty});
		
		return isEmpty;
	}
	
	/**
	 * Any existing file of this owner with the same hash counts as a duplicate; the same content
	 * under a different owner gives a count of 0 and passes.
	 */
	Boolean validateHash(String ownerIdentifier,String hash,StringList messages) {
		Long hashCount = persistence.countByOwnerIdentifierByHash(ownerIdentifier, hash);
		return messages.addIfGreaterThan(hashCount.intValue(), 0, "Le contenu du fichier existe déja");
	}
	
	/**
	 * The hash is computed only for non-empty bytes and is null otherwise. The function parameter
	 * leaves the choice of algorithm to the caller.
	 */
	String validateBytesAndHash(String ownerIdentifier,byte[] bytes,StringList messages,Function<byte[],String> hashComputationFunction) {
		String hash = null;
		Boolean isBytesArrayEmpty = validateBytesEmpty(bytes, messages);
		if(!Boolean.TRUE.equals(isBytesArrayEmpty)) {
			hash = hashComputationFunction.apply(bytes);
			validateHash(ownerIdentifier, hash, messages);
		}
		return hash;
	}
	
	private static final Logger LOGGER = Logger.getLogger(FileValidator.class.getName());
	
}
