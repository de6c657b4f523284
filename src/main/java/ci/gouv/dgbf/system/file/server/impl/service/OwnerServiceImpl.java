/*
 * Exposes the owner endpoints by passing each request unchanged to the business layer. One
 * application-scoped instance serves every request, so it keeps no per-request state.
 */
package ci.gouv.dgbf.system.file.server.impl.service;

import ci.gouv.dgbf.extension.server.service.api.ByCodeRequestDto;
import ci.gouv.dgbf.extension.server.service.api.CreateResponseDto;
import ci.gouv.dgbf.system.file.server.api.OwnerService;
import ci.gouv.dgbf.system.file.server.impl.business.OwnerBusiness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class OwnerServiceImpl implements OwnerService {

	@Inject OwnerBusiness business;

	@Override
	public CreateResponseDto create(CreateRequestDto request) {
		return business.create(request);
	}

	@Override
	public boolean getExistenceByCode(ByCodeRequestDto request) {
		return business.getExistenceByCode(request);
	}
}
