/*
 * Base mapping for stored entities: a string primary key in column identifiant plus an embedded
 * audit record, with chained setters so one expression can build an instance.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain = true)
@MappedSuperclass
public abstract class AbstractIdentifiableAuditable implements Serializable {

	/**
	 * The key is not generated by the database; it must be set before persisting, for example
	 * through generateIdentifier.
	 */
	@Id @Column(name = COLUMN_IDENTIFIER)
	public String identifier;

	@Embedded
	public Audit audit;

	/**
	 * Sets a random UUID string, replacing any earlier identifier, and returns this for chaining.
	 */
	public AbstractIdentifiableAuditable generateIdentifier() {
		return setIdentifier(UUID.randomUUID().toString());
	}

	/**
	 * The FIELD_ constant is the Java field name used in queries; the COLUMN_ constant is the
	 * table column.
	 */
	public static final String FIELD_IDENTIFIER = "identifier";
	public static final String COLUMN_IDENTIFIER = "identifiant";
}
