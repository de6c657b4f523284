/*
 * Hand-written OwnerMapper that copies Owner and its Audit to DTO form and back, field by field.
 * Each level returns null for null input. As an application-scoped CDI bean, it is what
 * OwnerBusiness gets injected.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.entity.AuditDto;
import ci.gouv.dgbf.system.file.server.api.OwnerDto;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class OwnerMapperImpl implements OwnerMapper{

	@Override
	public OwnerDto mapToDto(Owner identity) {
		if(identity==null){
			return null;
		}

		OwnerDto ownerDto = new OwnerDto();

		ownerDto.setIdentifier( identity.getIdentifier() );
		ownerDto.setCode( identity.getCode() );
		ownerDto.setName( identity.getName() );
		// The nested audit goes through its own converter, so a null audit becomes a null AuditDto
		// rather than an empty one.
		ownerDto.setAudit( auditToAuditDto( identity.getAudit() ) );

		return ownerDto;
	}

	@Override
	public Owner mapFromDto(OwnerDto dto) {
		if(dto==null){
			return null;
		}

		Owner owner = new Owner();
		owner.setIdentifier( dto.getIdentifier() );
		owner.setCode(dto.getCode());
		owner.setName(dto.getName());
		owner.setAudit( auditDtoToAudit( dto.getAudit() ) );
		return owner;
	}
	
	protected AuditDto auditToAuditDto(Audit audit) {
		if ( audit == null ) {
		    return null;
		}
		
		AuditDto auditDto = new AuditDto();
		
		// Only the identifier, functionality, who and session cross over; anything else an Audit
		// holds is not copied in either direction.
		auditDto.setIdentifier( audit.getIdentifier() );
		auditDto.setFunctionality( audit.getFunctionality() );
		auditDto.setWho( audit.getWho() );
		auditDto.setSession( audit.getSession() );
		
		return auditDto;
	}
	
	protected Audit auditDtoToAudit(AuditDto auditDto) {
		if ( auditDto == null ) {
		    return null;
		}
		
		Audit audit = new Audit();
		
		audit.setIdentifier( auditDto.getIdentifier() );
		audit.setFunctionality( auditDto.getFunctionality() );
		audit.setWho( auditDto.getWho() );
		audit.setSession( auditDto.getSession() );
		
		return audit;
	}

}
