/*
 * Variant of the archive action in which archiving is a status change on the received document
 * itself: list() asks docReceiveService for archived documents matching the bound docReceive,
 * secrecy type and receive-time range, and doBackUp() marks each selected document not yet
 * archived for the current user and answers with JSON instead of a redirect.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.service.DocBackupService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocBackupVersionTwoAction extends PlatformAction {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;

    private DocBackupService docBackupService;

    // 来文档案
    private DocReceive docReceive;

    private DocTypeService docTypeService;
    
    private List<DocRead> docReadList;
    
    private String secrecyType;
    
    private Date receiveTimeStart;
    private Date receiveTimeEnd;
    
    public String list() {
        // The tag names both the paging state read from the request and the attribute holding the
        // result.
        String PAGETAG = "docBackupList";
        Map expansion = new HashMap();
        PageSortModel psm = new PageSortModel(super.getRequest(), PAGETAG);
        List docBackupList = docReceiveService.getDocBackupList(psm, docReceive, expansion, secrecyType, receiveTimeStart, receiveTimeEnd, super.getCurrentUser());
        super.putToRequest(PAGETAG, docBackupList);

        super.putToRequest("docTypeList", this.docTypeService.getDocTypeAll());
        return "success";
    }

    /**
     * 
     * @description  公文归档
     */
    public String doBackUp(){
    	// Collects the JSON reply: flag as the text true or false, and a message.
    	Map<String, String> map = new HashMap<String,String>();
    	Boolean flag=false;
    	String message="";
		// docIds is comma-separated, e.g. "a,b" yields two ids handled in order.
		String arr[]=docIds.split(",");
		for(int i=0;i<arr.length;i++){
			// An id counts as archived when findBackupByDocId returns any record for it and the
			// current user.
			if(docReceiveService.findBackupByDocId(arr[i],super.getCurrentUser()).size()<=0){
				DocReceive docReceive=docReceiveService.get(arr[i]);
				// Status 8 is written and the document updated; no separate backup record is saved
				// in this method.
				docReceive.setStatus(8);
				docReceiveService.update(docReceive);
				message="公文归档成功！";
				flag=true;
			}else{
				message="公文已归档不能再次归档！";
				flag=false;
			}
		}
		// flag and message are overwritten on each pass, so the reply reflects only the last id:
		// for "a,b" with a new and b already archived, flag is false and the message says already
		// archived.
		map.put("flag", String.valueOf(flag));
		map.put("message", message);
		super.setResultData(map);
		return "json";
	}

	public DocBackupService getDocBackupService() {
		return docBackupService;
	}

	public void setDocBackupService(DocBackupService docBackupService) {
		this.docBackupService = docBackupService;
	}

	public DocTypeService getDocTypeService() {
		return docTypeService;
	}

	public void setDocTypeService(DocTypeService docTypeService) {
		this.docTypeService = docTypeService;
	}

	public List<DocRead> getDocReadList() {
		return docReadList;
	}

	public void setDocReadList(List<DocRead> docReadList) {
		this.docReadList = docReadList;
	}

	public String getSecrecyType() {
		return secrecyType;
	}

	public void setSecrecyType(String secrecyType) {
		this.secrecyType = secrecyType;
	}

	public void setDocReceive(DocReceive docReceive) {
		this.docReceive = docReceive;
	}

	public Date getReceiveTimeStart() {
		return receiveTimeStart;
	}

	public void setReceiveTimeStart(Date receiveTimeStart) {
		this.receiveTimeStart = receiveTimeStart;
	}

	public Date getReceiveTimeEnd() {
		return receiveTimeEnd;
	}

	public void setReceiveTimeEnd(Date receiveTimeEnd) {
		this.receiveTimeEnd = receiveTimeEnd;
	}
	
	private String docIds;
	
	public String getDocIds() {
		return docIds;
	}

	public void setDocIds(String docIds) {
		this.docIds = docIds;
	}

	private DocReceiveService docReceiveService;
	
	public DocReceiveService getDocReceiveService() {
		return docReceiveService;
	}

	public void setDocReceiveService(DocReceiveService docReceiveService) {
		this.docReceiveService = docReceiveService;
	}
	
}
