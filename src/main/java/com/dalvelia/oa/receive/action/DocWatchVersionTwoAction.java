/*
 * Lists supervised documents. list pages DocWatchService results by the request's paging model and
 * the bound DocWatchDto. It also publishes every document type from getDocTypeAll.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocWatchDto;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.service.DocWatchService;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.Map;

/**
  * <p></p>
  * 第2版收文方案
  * 督办件list
 */
public class DocWatchVersionTwoAction extends PlatformAction {

    private static final long serialVersionUID = 1L;
    private DocWatchService docWatchService;
 
    private DocTypeService docTypeService;
    private DocWatchDto docWatchDto;
    
    public String list(){
        // The name and the request together build the paging model.
        String entityName = "docWatchList";// 用来接收传递参数
        // An empty parameter map is passed along with the DTO filter.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        PageSortModel pageSortModel = new PageSortModel(getRequest(), entityName);
        // docWatchDto is null unless the request bound fields to it, and it is still passed as the
        // filter.
        putToRequest("docWatchList", docWatchService.getDocWatchPageList(pageSortModel, docWatchDto, paramMap));
        putToRequest("docTypeList", docTypeService.getDocTypeAll());
        return SUCCESS;
    }
    

	public DocWatchService getDocWatchService() {
        return docWatchService;
    }

    public void setDocWatchService(DocWatchService docWatchService) {
        this.docWatchService = docWatchService;
    }
    
    public DocTypeService getDocTypeService() {
        return docTypeService;
    }

    public void setDocTypeService(DocTypeService docTypeService) {
        this.docTypeService = docTypeService;
    }
    
    public DocWatchDto getDocWatchDto() {
        return docWatchDto;
    }

    public void setDocWatchDto(DocWatchDto docWatchDto) {
        this.docWatchDto = docWatchDto;
    }

}
