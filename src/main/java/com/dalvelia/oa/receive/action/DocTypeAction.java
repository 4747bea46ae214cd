/*
 * Maintains document types. list pages DocType records with the bound docType as the filter. add
 * shows an empty form, and adding stamps the creation time, creator, department, organ and status
 * 1 before saving. edit and detail load a record by the request id into docType for the view.
 * editing records the modifier and updates, and delete passes docType and the deleteIds string to
 * the service. Each write catches any Exception, reports a fixed success or failure message and
 * redirects to list.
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
   * 公文类别Action层
   * @title DocTypeAction.java
*/
public class DocTypeAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
    private DocTypeService docTypeService;
    private DocType docType;
    /**
     * Handed whole to deleteDocType; splitting it into ids is left to the service.
     */
    private String deleteIds;
    
   /**
    * <p></p>
    * 公文类别列表
    * @title list
    * @return
    */
    public String list(){
        String entityName = "docTypeList";//用来接收传递参数
        Map<String,Object> param = new HashMap<String, Object>();
        PageSortModel pageSortModel = new PageSortModel(getRequest(),entityName);
        // docType serves as the filter; it is null unless the request bound fields to it.
        putToRequest("docTypeList", docTypeService.getDocTypePageList(pageSortModel, docType, param));
        return SUCCESS;
    }

    /**
     * <p></p>
     * 新建公文类别
     * @title add
     * @return
     */
    public String add(){
        return SUCCESS;
    }
    
    /**
     * <p></p>
     * 新建公文类别
     * @title adding
     * @return
     */
    public String adding(){
        try{
            // The creator, department and organ all come from the current user, and every new type
            // starts with status 1 whatever the form sent.
            docType.setCreateTime(new Date());
            docType.setCreatePerson(this.getCurrentUser());
            docType.setDepartmentId(this.getCurrentUser().getUserInfo().getDepartment());
            docType.setOrganId(this.getCurrentUser().getUserInfo().getOrgan());
            docType.setDocTypeStatus(1);
            docTypeService.saveDocType(docType);
            this.addActionMessage("添加公文类型成功！");
        }catch(Exception e){
            // The exception is dropped; only this message reports the failure, and the redirect
            // happens either way.
            this.addActionMessage("添加失败！");
        }
        return redirectActionResult("list");
    }
    
    /**
     * <p></p>
     * 修改公文类别
     * @title edit
     * @return
     */
    public String edit(){
        // The record is stored in the field so the view reads it through getDocType.
        docType = docTypeService.get(this.getId());
        return SUCCESS;
    }
    
    /**
     * <p></p>
     * 修改公文类别
     * @title editing
     * @return
     */
    public String editing(){
        try{
            // Only the modifier is stamped here; the other fields are sent as the form bound them.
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
            // Both docType and deleteIds go to the service.
            docTypeService.deleteDocType(docType,this.deleteIds);
            this.addActionMessage("删除公文类型成功！");
        }catch(Exception e){
            this.addActionMessage("删除公文类型失败！");
        }
        return redirectActionResult("list");
    }
    
    /**
     * <p></p>
     * 类别详情
     * @title detail
     * @return
     */
    public String detail(){
        docType = docTypeService.get(this.getId());
        return SUCCESS;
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
