/*
 * Web action for the archive of received documents: list() pages through archive records filtered
 * by the bound docBackup, secrecy type and receive-time range for the current user and adds all
 * document types for the filter form, while doBackUp() archives each selected received document
 * that the current user has not archived yet. Services and filter values are set through the
 * setters before either method runs.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.service.DocBackupService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocBackup;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocBackupAction extends PlatformAction {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;

    private DocBackupService docBackupService;

    // 来文档案
    private DocBackup docBackup;

    private DocTypeService docTypeService;
    
    private List<DocRead> docReadList;
    
    private String secrecyType;
    
    private Date receiveTimeStart;
    private Date receiveTimeEnd;
    
	public DocBackup getDocBackup() {
		return docBackup;
	}

	public DocBackupService getDocBackupService() {
		return docBackupService;
	}

	public List<DocRead> getDocReadList() {
		return docReadList;
	}
	
	public DocTypeService getDocTypeService() {
		return docTypeService;
	}
	
	public Date getReceiveTimeEnd() {
		return receiveTimeEnd;
	}

	public Date getReceiveTimeStart() {
		return receiveTimeStart;
	}

	public String getSecrecyType() {
		return secrecyType;
	}

    public String list() {
        // The same tag names both the paging state read from the request and the request attribute
        // holding the result.
        String PAGETAG = "docBackupList";
        // expansion is passed empty; nothing here fills it.
        Map expansion = new HashMap();
        PageSortModel psm = new PageSortModel(super.getRequest(), PAGETAG);
        List docBackupList = docBackupService.getDocBackupList(psm, docBackup, expansion, secrecyType, receiveTimeStart, receiveTimeEnd, super.getCurrentUser());
        super.putToRequest(PAGETAG, docBackupList);

        super.putToRequest("docTypeList", this.docTypeService.getDocTypeAll());
        return "success";
    }
    
    private DocReceiveService docReceiveService;
    
    
	public DocReceiveService getDocReceiveService() {
		return docReceiveService;
	}

	public void setDocReceiveService(DocReceiveService docReceiveService) {
		this.docReceiveService = docReceiveService;
	}

	private String docIds;
	
	public String getDocIds() {
		return docIds;
	}

	public void setDocIds(String docIds) {
		this.docIds = docIds;
	}

	public String doBackUp(){
		// docIds is a comma-separated id list, e.g. "a,b" gives two ids handled in order; spaces
		// around ids are not trimmed.
		String arr[]=docIds.split(",");
		for(int i=0;i<arr.length;i++){
			// An id is archived only when findByDocId returns no backup for it and the current
			// user; otherwise it is skipped with a notice.
			if(docBackupService.findByDocId(arr[i],super.getCurrentUser()).size()<=0){
				DocReceive docReceive=docReceiveService.get(arr[i]);
				// The received document gets status 7 and is updated before its backup record is
				// written.
				docReceive.setStatus(7);
				docReceiveService.update(docReceive);
				
				docBackupService.saveDocBackup(docReceive,super.getCurrentUser());
				// One message is added per id, so archiving three ids adds three messages.
				addActionMessage("公文归档成功！");
			}else{
				addActionMessage("公文已归档不能再次归档！");
			}
		}
		// Ends with a redirect to the list action.
		return super.redirectActionResult("list");
	}

	public void setDocBackup(DocBackup docBackup) {
		this.docBackup = docBackup;
	}

	public void setDocBackupService(DocBackupService docBackupService) {
		this.docBackupService = docBackupService;
	}

	public void setDocReadList(List<DocRead> docReadList) {
		this.docReadList = docReadList;
	}

	public void setDocTypeService(DocTypeService docTypeService) {
		this.docTypeService = docTypeService;
	}

	public void setReceiveTimeEnd(Date receiveTimeEnd) {
		this.receiveTimeEnd = receiveTimeEnd;
	}

	public void setReceiveTimeStart(Date receiveTimeStart) {
		this.receiveTimeStart = receiveTimeStart;
	}

	public void setSecrecyType(String secrecyType) {
		this.secrecyType = secrecyType;
	}
}
