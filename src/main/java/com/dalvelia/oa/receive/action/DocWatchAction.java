/*
 * Lists supervised documents. list builds a PageSortModel from the request under the name
 * docWatchList and pages through DocWatchService with the bound DocWatchDto as the filter. It
 * publishes that page and every type from getDocTypeAll for the view.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocWatchDto;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.service.DocWatchService;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.Map;

public class DocWatchAction extends PlatformAction {

    private static final long serialVersionUID = 1L;
    private DocWatchService docWatchService;
    private DocWatchDto docWatchDto;
    /**
     * The request binds it under the property name docWatch, because its accessors are getDocWatch
     * and setDocWatch.
     */
    private DocWatchAction docWatchAction;
    private DocTypeService docTypeService;

    public String list() {
        String entityName = "docWatchList";// 用来接收传递参数
        // Starts empty and goes to the service together with the DTO.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        PageSortModel pageSortModel = new PageSortModel(getRequest(), entityName);
        // 督办列表数据信息
        putToRequest("docWatchList", docWatchService.getDocWatchPageList(
                pageSortModel, docWatchDto, paramMap));
        // Uses getDocTypeAll rather than an HQL query.
        putToRequest("docTypeList", docTypeService.getDocTypeAll());

        return SUCCESS;
    }

    public DocWatchService getDocWatchService() {
        return docWatchService;
    }

    public void setDocWatchService(DocWatchService docWatchService) {
        this.docWatchService = docWatchService;
    }

    public DocWatchDto getDocWatchDto() {
        return docWatchDto;
    }

    public void setDocWatchDto(DocWatchDto docWatchDto) {
        this.docWatchDto = docWatchDto;
    }

    public DocWatchAction getDocWatch() {
        return docWatchAction;
    }

    public void setDocWatch(DocWatchAction docWatchAction) {
        this.docWatchAction = docWatchAction;
    }

    public DocTypeService getDocTypeService() {
        return docTypeService;
    }

    public void setDocTypeService(DocTypeService docTypeService) {
        this.docTypeService = docTypeService;
    }

}
