/*
 * Document type maintenance. list pages types filtered by the bound docType, and detail and edit
 * load one record by the request id. adding fills in creation time, creator, department, organ and
 * status 1 before saving, editing sets the modifier before updating, and delete forwards docType
 * with deleteIds. The write methods turn any exception into a fixed failure message and always
 * redirect to list.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.service.DocTypeService;
import com.dalvelia.oa.receive.vo.DocType;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
  * <p></p>
  * 第2版收文方案
  * 公文类别Action
 */
public class DocTypeVersionTwoAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
    private DocTypeService docTypeService;
    private DocType docType;
    private String deleteIds;
    
	public String list(){
		 String entityName = "docTypeList";//用来接收传递参数
	     Map<String,Object> param = new HashMap<String, Object>();
	     PageSortModel pageSortModel = new PageSortModel(getRequest(),entityName);
	     // A docType left null by the request is still passed as the filter.
	     putToRequest("docTypeList", docTypeService.getDocTypePageList(pageSortModel, docType, param));
	     return SUCCESS;
	}
	
    public String detail(){
        docType = docTypeService.get(this.getId());
        return SUCCESS;
    }
	
	public String add(){
		return SUCCESS;
	}
	
	public String adding(){
		 try{
	            // Audit fields come from getCurrentUser(); status is always set to 1 for a new
	            // type.
	            docType.setCreateTime(new Date());
	            docType.setCreatePerson(this.getCurrentUser());
	            docType.setDepartmentId(this.getCurrentUser().getUserInfo().getDepartment());
	            docType.setOrganId(this.getCurrentUser().getUserInfo().getOrgan());
	            docType.setDocTypeStatus(1);
	            docTypeService.saveDocType(docType);
	            this.addActionMessage("添加公文类型成功！");
	        }catch(Exception e){
	            // The caught exception is not logged or rethrown; the user sees only this message.
	            this.addActionMessage("添加失败！");
	        }
	     return redirectActionResult("list");
	}
	
	public String edit(){
		 // Loaded into the field so the edit form can read it through the getter.
		 docType = docTypeService.get(this.getId());
	     return SUCCESS;
	}

	public String editing(){
		 try{
	            // Only the modifier is stamped; no modify time is set here.
	            docType.setModifyPerson(this.getCurrentUser());
	            docTypeService.updateDocType(docType);
	            this.addActionMessage("修改公文类型成功！");
	        }catch(Exception e){
	            this.addActionMessage("修改公文类型失败！");
	        }
	     return redirectActionResult("list");
	}
	
	/**
     * <p></p>
     * 删除
     * @title delete
     * @return
     */
    public String delete(){
        try{
            // deleteIds is one string that the service interprets.
            docTypeService.deleteDocType(docType,this.deleteIds);
            this.addActionMessage("删除公文类型成功！");
        }catch(Exception e){
            this.addActionMessage("删除公文类型失败！");
        }
        return redirectActionResult("list");
    }
    
    public DocTypeService getDocTypeService() {
        return docTypeService;
    }

    public void setDocTypeService(DocTypeService docTypeService) {
        this.docTypeService = docTypeService;
    }

 
    public DocType getDocType() {
        return docType;
    }

    public void setDocType(DocType docType) {
        this.docType = docType;
    }

    public String getDeleteIds() {
        return deleteIds;
    }

    public void setDeleteIds(String deleteIds) {
        this.deleteIds = deleteIds;
    }
    
    
}
