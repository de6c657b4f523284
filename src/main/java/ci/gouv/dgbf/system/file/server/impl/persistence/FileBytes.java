/*
 * Holds a file's raw content in its own entity and TA_CONTENU table, apart from the File metadata,
 * and uses the same identifier as the File row so the two can be joined. Its single named query
 * returns the content only when the caller also names the file's owner.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableAuditable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Fluent accessors make Lombok generate bytes() and bytes(byte[]) instead of getBytes and
 * setBytes.
 */
@Getter@Setter @Accessors(fluent = true)
@Entity(name = FileBytes.ENTITY_NAME)
@Table(name = FileBytes.TABLE_NAME)
@NamedQueries({
	@NamedQuery(name = FileBytes.QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER, query = FileBytes.QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE)
})
public class FileBytes extends AbstractIdentifiableAuditable implements Serializable {

	// Stored as a large object, required both by Bean Validation and by the column, and written
	// only on insert.
	@NotNull
	@Lob
	@Column(name = COLUMN_BYTES,nullable = false,updatable = false)
	public byte[] bytes;
	
	@Override
	public FileBytes setIdentifier(String identifier) {
		return (FileBytes) super.setIdentifier(identifier);
	}
	
	@Override
	public FileBytes setAudit(Audit audit) {
		return (FileBytes) super.setAudit(audit);
	}
	
	public static final String ENTITY_NAME = "FileBytes";
	public static final String TABLE_NAME = "TA_CONTENU";
	
	public static final String FIELD_BYTES = "bytes";
	
	public static final String COLUMN_BYTES = "octets";
	
	/* Query */
	public static final String QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_IDENTIFIER = ENTITY_NAME+".readBytesByOwnerIdentifierByIdentifier";
	// Joins File on equal identifiers to check ownership; an identifier that exists under another
	// owner yields no row.
	public static final String QUERY_READ_BYTES_BY_OWNER_IDENTIFIER_BY_IDENTIFIER_VALUE = "SELECT t.bytes FROM FileBytes t JOIN File f ON f.identifier = t.identifier WHERE t.identifier = :identifier AND f.owner.identifier = :ownerIdentifier";
	
}
