/*
 * MapStruct contract between Owner and OwnerDto; Mappers.getMapper loads the class named
 * OwnerMapperImpl by MapStruct's naming convention.
 */
package ci.gouv.dgbf.system.file.server.impl.business;

import ci.gouv.dgbf.system.file.server.api.OwnerDto;
import ci.gouv.dgbf.system.file.server.impl.persistence.Owner;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public interface OwnerMapper {
	
	public OwnerDto mapToDto(Owner identity);
	
	public Owner mapFromDto(OwnerDto dto);
	
	static public final OwnerMapper INSTANCE = Mappers.getMapper(OwnerMapper.class);
}
