/*
 * Maps file owners to TA_PROPRIETAIRE and adds only its entity and table names; its mapped state
 * comes from the inherited base class, and File rows reference it through the proprietaire column.
 */
package ci.gouv.dgbf.system.file.server.impl.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodableNamableAuditable;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity(name = Owner.ENTITY_NAME)
@Table(name = Owner.TABLE_NAME)
public class Owner extends AbstractIdentifiableCodableNamableAuditable implements Serializable {
	
	public static final String ENTITY_NAME = "Owner";
	public static final String TABLE_NAME = "TA_PROPRIETAIRE";
}
