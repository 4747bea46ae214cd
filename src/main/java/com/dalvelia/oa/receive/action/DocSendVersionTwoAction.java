/*
 * Web action for circulating received documents. list() pages circulation records through
 * DocSendService with the bound DocSendDto and publishes the result along with the DocType query
 * result. add() and disposeAdd() load a DocReceive by the request id and put its earlier
 * recipients' or dispose persons' UserInfo and its document attachments into the request for the
 * form. adding() and disposeAdding() save the bound DocSend or DocDispose for the bound
 * receivePersonIds and redirect to list. Each save depends on those fields having been set through
 * the setters first.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.dto.DocSendDto;
import com.dalvelia.oa.receive.service.DocSendService;
import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.oa.receive.vo.DocSend;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
  * <p></p>
  * 第2版收文方案
  * 公文传阅Action
 */
public class DocSendVersionTwoAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
    private DocSendService docSendService;
    private DocSendDto docSendDto;
    private DocSend docSend;
    private DocDispose docDispose;
    private Attachment attachment;
    private List<Attachment> attachmentList;
    private AttachmentService attachementService;
    private DocTypeService docTypeService;
    private String secrecyType;
    private String docIds;
    /**
     * Ids chosen on the form; saveSend and saveDispose both take this list unchanged.
     */
    private List<String> receivePersonIds;
    
    public List<String> getReceivePersonIds() {
        return receivePersonIds;
    }

    public void setReceivePersonIds(List<String> receivePersonIds) {
        this.receivePersonIds = receivePersonIds;
    }

    /**
     * <p></p>
     * 获取传阅列表
     * @title list
     * @return
     */
	public String list(){
	    // The name is passed to PageSortModel along with the request and is not used elsewhere
	    // here.
	    String entityName = "docSendList";//用来接收传递参数
	    Map<String,Object> param = new HashMap<String,Object>();
	    PageSortModel pageSortModel = new PageSortModel(getRequest(),entityName);
	    // The trailing 4 is handed to getDocSendPageList unchanged. The page list is published
	    // under docReceiveList.
	    putToRequest("docReceiveList", docSendService.getDocSendPageList(pageSortModel, docSendDto, param,4));
	    putToRequest("docTypeList", docTypeService.listOnly("FROM DocType", new HashMap<String,Object>()));
	    return SUCCESS;
	}
	/**
	 * <p></p>
	 * 跳转到传阅新增页面
	 * @title add
	 * @return
	 */
	public String add(){
	    //获取公文接收信息
	    DocReceive docReceive = docSendService.get(getId(), DocReceive.class);
        // The loaded record is used below without a null check, so the id must match an existing
        // DocReceive.
        putToRequest("docReceive", docReceive);
        List<Object> oldReceivePersons =  new ArrayList<Object>();
        // One UserInfo per existing DocSend, in collection order, with duplicates kept.
        for(DocSend oldDocSend:docReceive.getDocSends()){
            oldReceivePersons.add(oldDocSend.getInceptPerson().getUserInfo());
        }
        putToRequest("receivePersons", oldReceivePersons);
        //获取公文附件信息
        List<Attachment> attachmentList = new ArrayList<Attachment>();
        // Looked up by the document's docId, so the form shows the document's attachments; this
        // result replaces the empty list.
        attachmentList = AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docReceive.getDocId());
        putToRequest("attachmentList", attachmentList);
        return SUCCESS;
	}
	/**
	 * <p></p>
	 * 保存新建传阅
	 * @title adding
	 * @return
	 */
    public String adding(){
        // An empty result adds no message. Any other string, including null, is shown as an action
        // message.
        String message = docSendService.saveSend(docSend,receivePersonIds);
        putToRequest("docTypeList", docTypeService.listOnly("FROM DocType", null));
        if(!"".equals(message)){
            this.addActionMessage(message);
        }
        return redirectActionResult("list");
    }
    
    /**
     * <p></p>
     * 跳转到新建核稿页面
     * @title disposeAdd
     * @return
     */
    public String disposeAdd(){
        // Same precondition as add(): an existing DocReceive id, because there is no null check.
        DocReceive docReceive = docSendService.get(getId(), DocReceive.class);
        putToRequest("docReceive", docReceive);

        List<Object> receivePersons =  new ArrayList<Object>();
        for(DocDispose docDispose:docReceive.getDocDisposes()){
            // Gathers the UserInfo of each dispose person already on the record, in collection
            // order.
            receivePersons.add(docDispose.getDisposePerson().getUserInfo());
        }
        putToRequest("receivePersons", receivePersons);
        List<Attachment> attachmentList = new ArrayList<Attachment>();
        attachmentList = AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docReceive.getDocId());
        putToRequest("attachmentList", attachmentList);
        return SUCCESS;
    }
    
    /**
     * <p></p>
     * 保存新建核稿
     * @title disposeAdding
     * @return
     */
    public String disposeAdding(){
        // Passes the bound DocDispose and the bound id list; an empty message means nothing to
        // show.
        String message = docSendService.saveDispose(docDispose, this.receivePersonIds);
        putToRequest("docTypeList", docTypeService.listOnly("FROM DocType", null));
        if(!"".equals(message)){
            this.addActionMessage(message);
        }
        return redirectActionResult("list");
    }

     /**
      * DocSendService
      * @return
      */
    public DocSendService getDocSendService() {
        return docSendService;
    }

    public void setDocSendService(DocSendService docSendService) {
        this.docSendService = docSendService;
    }

    public DocSendDto getDocSendDto() {
        return docSendDto;
    }

    public void setDocSendDto(DocSendDto docSendDto) {
        this.docSendDto = docSendDto;
    }
    

    public DocSend getDocSend() {
        return docSend;
    }
    

    public void setDocSend(DocSend docSend) {
        this.docSend = docSend;
    }
    
    public DocTypeService getDocTypeService() {
        return docTypeService;
    }


    public void setDocTypeService(DocTypeService docTypeService) {
        this.docTypeService = docTypeService;
    }


    public Attachment getAttachment() {
        return attachment;
    }


    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }


    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }
    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }
    public AttachmentService getAttachementService() {
        return attachementService;
    }
    public void setAttachementService(AttachmentService attachementService) {
        this.attachementService = attachementService;
    }


    public String getSecrecyType() {
        return secrecyType;
    }


    public void setSecrecyType(String secrecyType) {
        this.secrecyType = secrecyType;
    }


    public DocDispose getDocDispose() {
        return docDispose;
    }


    public void setDocDispose(DocDispose docDispose) {
        this.docDispose = docDispose;
    }


    public String getDocIds() {
        return docIds;
    }


    public void setDocIds(String docIds) {
        this.docIds = docIds;
    }

}
