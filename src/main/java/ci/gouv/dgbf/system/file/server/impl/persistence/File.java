/*
 * Maps one stored file's metadata (name, content type, hash, size and owning Owner) to the
 * TA_FICHIER table and declares the JPQL named queries that FilePersistence runs against it. Every
 * mapped column is insert-only, so a row is written once and its values are not changed through
 * this entity afterwards. The string constants are shared with the persistence classes, keeping
 * query names, parameter names and column names in one place.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAuditable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * The unique constraint over the owner and hash columns lets one owner hold at most one row per
 * hash; a second insert with the same pair is rejected by the database.
 */
@Getter @Setter @Accessors(chain = true)
@Entity(name = File.ENTITY_NAME)
@Table(name = File.TABLE_NAME
	, uniqueConstraints = @UniqueConstraint(name = "UK1_proprietaire_hash",columnNames = {File.COLUMN_OWNER,File.COLUMN_HASH}))
@NamedQueries({
	@NamedQuery(name = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER, query = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE)
	,@NamedQuery(name = File.QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER, query = File.QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_VALUE)
	,@NamedQuery(name = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER, query = File.QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_VALUE)
})
public class File extends AbstractIdentifiableAuditable implements Serializable {

	@Column(name = COLUMN_NAME,nullable = false,updatable = false)
	private String name;
	
	@Column(name = COLUMN_CONTENT_TYPE,nullable = false,updatable = false)
	private String contentType;
	
	// Paired with owner in the unique constraint, so a lookup by owner and hash matches at most
	// one row.
	@Column(name = COLUMN_HASH,nullable = false,updatable = false)
	private String hash;
	
	// An Integer column, so the recorded size cannot go above 2,147,483,647 bytes.
	@Column(name = COLUMN_NUMBER_OF_BYTES,nullable = false,updatable = false)
	private Integer numberOfBytes;
		
	// Required and fixed at insert; the named queries reach the owner's key through
	// t.owner.identifier.
	@ManyToOne @JoinColumn(name = COLUMN_OWNER,nullable = false,updatable = false)
	private Owner owner;

	// Narrows the inherited return type to File so chained calls keep the File setters available.
	@Override
	public File generateIdentifier() {
		return (File) super.generateIdentifier();
	}
	
	@Override
	public File setIdentifier(String identifier) {
		return (File) super.setIdentifier(identifier);
	}
	
	@Override
	public File setAudit(Audit audit) {
		return (File) super.setAudit(audit);
	}
	
	// Java attribute names; FIELD_HASH also serves as a query parameter name because its value
	// matches the :hash placeholder.
	public static final String FIELD_NAME = "name";
	public static final String FIELD_CONTENT_TYPE = "contentType";
	public static final String FIELD_HASH = "hash";
	public static final String FIELD_NUMBER_OF_BYTES = "numberOfBytes";
	public static final String FIELD_OWNER = "owner";
	
	public static final String ENTITY_NAME = "File";
	
	public static final String TABLE_NAME = "TA_FICHIER";
	
	public static final String COLUMN_NAME = "nom";
	public static final String COLUMN_CONTENT_TYPE = "type_contenu";
	public static final String COLUMN_HASH = "hash";
	public static final String COLUMN_NUMBER_OF_BYTES = "nombre_octets";
	public static final String COLUMN_OWNER = "proprietaire";
	
	/* Query */
	public static final String QUERY_PARAMETER_OWNER_IDENTIFIER = "ownerIdentifier";
	
	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER = ENTITY_NAME+".countByOwnerIdentifierByIdentifier";
	// Counts rows matching both the identifier and the owner, so a file held by another owner
	// counts as zero.
	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE = "SELECT COUNT(t) FROM File t WHERE t.identifier = :identifier AND t.owner.identifier = :ownerIdentifier";
	
	public static final String QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER = ENTITY_NAME+".readByOwnerIdentifierByHash";
	public static final String QUERY_READ_IDENTIFIER_BY_OWNER_IDENTIFIER_BY_HASH_VALUE = "SELECT t.identifier FROM File t WHERE t.owner.identifier =:ownerIdentifier AND t.hash = :hash";
	
	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_IDENTIFIER = ENTITY_NAME+".countByOwnerIdentifierByHash";
	public static final String QUERY_COUNT_BY_OWNER_IDENTIFIER_BY_HASH_VALUE = "SELECT COUNT(t) FROM File t WHERE t.owner.identifier =:ownerIdentifier AND t.hash = :hash";
}
