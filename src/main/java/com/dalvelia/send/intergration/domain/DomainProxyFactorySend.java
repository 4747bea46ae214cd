/*
 * Wraps each permission domain in a SendDomainProxy whose extended name may carry a pending-item
 * count. Only the domain named "发文待办" is counted, by fetching the current user's to-do list from
 * OaDocumentFlowService. Every other domain keeps its plain name.
 */
package com.dalvelia.send.intergration.domain;

import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.model.DomainProxyFactory;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.dto.SendDocuemntDto;
import com.dalvelia.send.service.OaDocumentFlowService;

import java.util.List;
import java.util.Map;

public class DomainProxyFactorySend implements DomainProxyFactory {
	/**
	 * Set through the setter; it must be present before proxy is called for the counted domain.
	 */
	private OaDocumentFlowService oaDocumentFlowService;

	@Override
	public Domain proxy(Domain domain, SysUser sysUser) {
		SendDomainProxy proxy = new SendDomainProxy(domain);
		String domainName = domain.getDomainName();
		Long daiBanCount = 0L;
		if (domain.getDomainName().equals("发文待办")) {
			User user = sysUser.getUser();
			SendDocuemntDto dto=new SendDocuemntDto();
			dto.setCurrentUser(user);
			List<Map<String, Object>> daiBanList = oaDocumentFlowService.getDaiBanList(null, dto, null, null);
			daiBanCount = (long) daiBanList.size();
		}
		// A non-zero count is appended in full-width brackets, so three items give "发文待办（3）". A
		// zero count leaves the name unchanged.
		if (!(daiBanCount == 0)) {
			domainName += "（" + daiBanCount + "）";
		}
		proxy.setExtName(domainName);
		return proxy;
	}

	public void setOaDocumentFlowService(OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}
	
}
