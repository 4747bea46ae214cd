/*
 * Builds paging state from the request under the key docSeeList, fetches the current user's page
 * from DocSeeService filtered by docSeeDto, and puts it with all document types into request
 * attributes. Both services are set through their setters.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocSeeDto;
import com.dalvelia.oa.receive.service.DocSeeService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.HashMap;

/**
 * 传阅
 */
public class DocSeeAction extends PlatformAction {

	private static final long serialVersionUID = 1L;

	private DocSeeService docSeeService;

	private DocSeeDto docSeeDto;
	
	private DocTypeService docTypeService;

	/**
	 * 传阅list页面
	 */
	public String list() {
		String key = "docSeeList";
		HashMap<String, Object> map = new HashMap<String, Object>();
		PageSortModel pageSortModel = new PageSortModel(this.getRequest(), key);
		User user = getCurrentUser();
		// Results go into request attributes rather than fields, so the page reads docSeeList and
		// docTypeList from the request.
		putToRequest("docSeeList", docSeeService.getDocSeePageList(pageSortModel, docSeeDto, map, user));
		putToRequest("docTypeList", docTypeService.getDocTypeAll());
		return SUCCESS;
	}

	public DocSeeService getDocSeeService() {
		return docSeeService;
	}

	public void setDocSeeService(DocSeeService docSeeService) {
		this.docSeeService = docSeeService;
	}

	public DocSeeDto getDocSeeDto() {
		return docSeeDto;
	}

	public void setDocSeeDto(DocSeeDto docSeeDto) {
		this.docSeeDto = docSeeDto;
	}

	public DocTypeService getDocTypeService() {
		return docTypeService;
	}

	public void setDocTypeService(DocTypeService docTypeService) {
		this.docTypeService = docTypeService;
	}

}
