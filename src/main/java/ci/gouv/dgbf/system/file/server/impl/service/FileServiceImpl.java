/*
 * Exposes the file endpoints by handing each request unchanged to the business layer, which does
 * the checking, reading and storing. One application-scoped instance serves every request, so it
 * must keep no per-request state.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import ci.gouv.dgbf.extension.server.service.api.CreateResponseDto;
import ci.gouv.dgbf.system.file.server.api.FileDto;
import ci.gouv.dgbf.system.file.server.api.FileService;
import ci.gouv.dgbf.system.file.server.impl.business.FileBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class FileServiceImpl implements FileService {

	@Inject FileBusiness business;

	@Override
	public CreateResponseDto create(CreateRequestDto request) {
		return business.create(request);
	}

	@Override
	public byte[] getBytes(GetBytesRequestDto request) {
		return business.getBytes(request);
	}

	@Override
	public FileDto getByIdentifier(GetByIdentifierRequestDto request) {
		return business.getByIdentifier(request);
	}

	@Override
	public String getIdentifierByBytes(GetIdentifierByBytesRequestDto request) {
		return business.getIdentifierByBytes(request);
	}
}
