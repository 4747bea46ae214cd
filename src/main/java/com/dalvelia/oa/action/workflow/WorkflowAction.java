/*
 * Struts-style actions for managing workflow definitions and viewing a business item's sign-off
 * history. Definitions are listed, deployed from an uploaded zip, removed when they have no
 * running instances, and shown as a PNG diagram, all through WorkflowSuiteContext services. Deploy
 * and remove both finish by calling initDeployPage, so the deploy page shows the refreshed list
 * along with the action message. The history view enriches each entry with user and opinion maps
 * from the injected services.
 */
package com.dalvelia.oa.action.workflow;

import com.dalvelia.oa.service.OaDocumentOpinionService;
import com.dalvelia.oa.vo.OaDocumentOpinion;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.web.upload.UploadFile;
import com.thgk.workflow.suite.application.entity.WfHistory;
import com.thgk.workflow.suite.common.BeanUtil;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;
import com.thgk.workflow.suite.core.WorkflowHistory;
import com.thgk.workflow.suite.core.WorkflowSuiteCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletOutputStream;

/**
 * 流程发布页面控制类
 */
public class WorkflowAction extends PlatformAction {
	
	/**
	 * Either bound directly from the request or taken from upLoadFiles in deployProcess.
	 */
	private File file;
	
	private UploadFile upLoadFiles;

	private UserService userService;
	
	private OaDocumentOpinionService oaDocumentOpinionService;
	
	private AttachmentService attachmentService;
	
	private static final long serialVersionUID = -4250408029184999167L;

	/**
	 * 初始化发布页面
	 * @return
	 */
	public String initDeployPage(){
		List wfDef = WorkflowSuiteContext.getWfDefinitionService().getWorkflowDefinitionList(null);
		this.getRequest().setAttribute("wfDefList", wfDef);
		return "DEPLOY_PAGE";
	}
	
	/**
	 * 发布流程
	 * @return
	 */
	public String deployProcess(){
		
			// An upload takes precedence over a directly bound file.
			if(upLoadFiles != null){
				this.file = upLoadFiles.getFile();
			}
			
			// If there is no file, or it cannot be read, no message is added and the page simply
			// reloads.
			if(this.file!=null && this.file.canRead()){
				WorkflowSuiteCore core = WorkflowSuiteContext.getWfCoreService();
				if(this.file.exists()){
					
					// The definition key is the file name without its last extension: "leave.zip"
					// → "leave", "a.b.zip" → "a.b", and a name without a dot is used whole.
					String wfKey = upLoadFiles.getFileName();
					wfKey = wfKey.lastIndexOf(".") < 0 ? wfKey : wfKey.substring(0, wfKey.lastIndexOf("."));
					boolean exists = WorkflowSuiteContext.getWfCoreService().isExistWorkflow(wfKey);
					// A key that already exists is refused with a message rather than redeployed.
					if(!exists){
						// The try-with-resources block closes both streams, and any deploy
						// exception is turned into a failure message with its text.
						try (FileInputStream in = new FileInputStream(this.file.getAbsolutePath());
								ZipInputStream zipInput = new ZipInputStream(in)) {
							core.deployWorkflowFile(zipInput);
							this.addActionMessage("发布成功!");
						} catch (Exception e) {
							this.addActionMessage("发布失败! "+e.getLocalizedMessage());
						} 
					}else{
						this.addActionMessage("发布失败! 该流程定义已存在, 请检查是否重复发布!");
					}
				}
			}
		return initDeployPage();
	}
	
	/**
	 * 删除流程
	 * @return
	 */
	public String removeProcess(){
		String processKey = this.getRequest().getParameter("processKey");
		try{
			// Removal is refused while isProcessInActive reports true; any exception from the
			// check or the removal becomes the failure message.
			boolean running = WorkflowSuiteContext.getWfCoreService().isProcessInActive(processKey);
			if(!running){
				WorkflowSuiteContext.getWfCoreService().removeWorkflow(processKey);
				this.addActionMessage("删除成功!");
			}else{
				this.addActionMessage("删除失败, 该流程存在正在运行中的流程实例, 不可删除.");
			}
		}catch(Exception e){
			this.addActionMessage("删除失败, " + e.getMessage());
		}
		return initDeployPage();
	}
	
	/**
	 * 列出当前正在使用的流程模板
	 * @return
	 */
	public String getProcessList(){
		List wfDef = WorkflowSuiteContext.getWfDefinitionService().getWorkflowDefinitionList(null);
		this.getRequest().setAttribute("wfDefList", wfDef);
		return "PROCESS_PAGE";
	}
	
	/**
	 * 查看流程图
	 */
	public void getWorkflowImg(){
		String processKey = this.getRequest().getParameter("processKey");
		// Streams the diagram byte by byte straight into the response as image/png and returns no
		// result; the image stream is closed in finally.
		InputStream image = WorkflowSuiteContext.getWfCoreService().exportWorkflowPNG(processKey);
		this.getResponse().setContentType("image/png"); 
			try{
			ServletOutputStream os = this.getResponse().getOutputStream(); 
            int b = image.read(); 
            while(b != -1){
            	this.getResponse().getOutputStream().write(b); 
            	b = image.read(); 
            }
            os.flush();  
            }catch(IOException e){
           	  e.printStackTrace();
            }finally{
           	 try {
				image.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
            }

	}
	
	/**
	 * 初始化流程图页面
	 */
	public String initWorkflowImg(){
		String processKey = this.getRequest().getParameter("processKey");
		this.getRequest().setAttribute("processKey", processKey);
		return "IMG_PAGE";
	}
	
	/**
	 * 查看签办历史
	 * @return 
	 */
	public String viewHistory(){
		// Each history entry gets the assignee's user record as a map. It also gets the opinion
		// found by business id and activity id, which is attached only when one exists.
		String busiId = this.getRequest().getParameter("busiid");
		List wfHisList = WorkflowSuiteContext.getWfHistoryService().getHistoryByBusiness(busiId);
		for(Iterator<WorkflowHistory> i=wfHisList.iterator();i.hasNext();){
			WorkflowHistory w = i.next();
			String userId = ((WfHistory) w.getHistory()).getAssigneeId();
			User user = userService.get(userId);
			((WfHistory) w.getHistory()).setAssigneeMap(BeanUtil.bean2map(user, true));
			String activityId = ((WfHistory) w.getHistory()).getActivityId();
			OaDocumentOpinion opinion = oaDocumentOpinionService.findOpinion(busiId, activityId);
			if(opinion != null){
				((WfHistory) w.getHistory()).setOpinionMap(BeanUtil.bean2map(opinion, true));
			}
			
		}
		
		this.getRequest().setAttribute("wfHistList", wfHisList);
		return "PROCESS_HISTORY";
	}
	
	  public String download()
	    {
	        // Loads the attachment by the "attachId" parameter and hands it to the "download"
	        // result.
	        String attId = getRequest().getParameter("attachId");
	        Attachment attachment = attachmentService.get(attId);
	        setResultData(attachment);
	        putToRequest("attachment", attachment);
	        return "download";
	    }
	
	
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public UploadFile getUpLoadFiles() {
		return upLoadFiles;
	}

	public void setUpLoadFiles(UploadFile upLoadFiles) {
		this.upLoadFiles = upLoadFiles;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public void setOaDocumentOpinionService(
			OaDocumentOpinionService oaDocumentOpinionService) {
		this.oaDocumentOpinionService = oaDocumentOpinionService;
	}

	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}
	
}
