/*
 * Adds a code and a label, stored in columns code and libelle, to the identified and audited base
 * mapping.
 */
package ci.gouv.dgbf.extension.server.persistence.entity;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
@MappedSuperclass
public abstract class AbstractIdentifiableCodableNamableAuditable extends AbstractIdentifiableAuditable {

	@Column(name = COLUMN_CODE)
	private String code;

	@Column(name = COLUMN_NAME)
	private String name;

	/**
	 * Must match the code field's name, since count queries build their condition from it.
	 */
	public static final String FIELD_CODE = "code";
	public static final String COLUMN_CODE = "code";
	public static final String COLUMN_NAME = "libelle";
}
