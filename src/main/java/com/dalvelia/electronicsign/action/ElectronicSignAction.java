/*
 * Backs the electronic-sign screens: listing, adding, editing, changing the password, deleting and
 * streaming a sign's image. Each action method works on the shared fields (electronicSign,
 * password, passwordOld, passwordNew, secAttach, electronicSignId), fills attachmentList,
 * needReload or id for the view, and returns SUCCESS or "list". Writes check ownership through
 * isMine, and the user whose ID is "1" may act on any user's sign. Passwords are only stored and
 * compared as ElectronicSign.digest of the owner's user ID and the entered text.
 */
package com.dalvelia.electronicsign.action;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.electronicsign.service.ElectronicSignService;
import com.dalvelia.electronicsign.vo.ElectronicSign;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.organization.userinfo.service.UserInfoService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.platform.permission.user.service.UserService;
import com.dalvelia.web.upload.UploadBehavior;

import ec.common.PageSortModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class ElectronicSignAction extends PlatformAction {

	private static final long serialVersionUID = 1L;
	private ElectronicSignService electronicSignService;
	private ElectronicSign  electronicSign;
	/**
	 * Set to true only after a successful add, edit or password change, and read back through
	 * isNeedReload.
	 */
	private boolean needReload = false;
	private String password;
	private String passwordOld;
	private String passwordNew;
	/**
	 * IDs of uploaded attachments; after a save or update they are rebound to the sign's ID
	 * through updateHostId.
	 */
	private List<String> secAttach; // 附件
	private List<Attachment> attachmentList;
	private UserService userService;

	private UserInfoService userInfoService;

	/**
	 * 电子签章首页
	 */
	public String list() {
		// Page and sort state is kept under the key "electronicSignList", the same name the result
		// list is stored under.
		PageSortModel pageSort = new PageSortModel(getRequest(),
				"electronicSignList");
		User currUser = getCurrentUser();
		// The service limits rows to the current user unless that user's ID is "1", and filters by
		// the user name held in electronicSign when one is given.
		List<ElectronicSign> electronicSignList = electronicSignService
				.findMyElectronicSign(pageSort, electronicSign, currUser);
		putToRequest("electronicSignList", electronicSignList);
		return "list";
	}

	
	/**
	 * Target sign for editing and editPassWording; these reload the stored record by this ID
	 * rather than trusting the posted electronicSign.
	 */
	private String electronicSignId;
	
	/**
	 * 添加电子章
	 */
	public String add() {
		return SUCCESS;
	}
	
	public String adding() {
		// Here password is the confirmation entry and electronicSign.getPassword() the first
		// entry; they must match before anything is saved.
		if(electronicSign!=null&&password.equals(electronicSign.getPassword())){
		User user = null;
		UserInfo userInfo=null;
		// User "1" picks the owner from a UserInfo ID posted in electronicSign.userId.userId;
		// everyone else is always the owner of their own sign.
		if(this.getCurrentUser().getUserId().equals("1")){//用户ID为1时可以为任意用户添加
			String userInfoId = electronicSign.getUserId().getUserId();
			userInfo = this.userInfoService.get(userInfoId);
			user= userInfo.getUser();//页面选择的用户
		}else{//普通用户
			user = getCurrentUser();
		}
		if (user!=null) {
			this.electronicSign.setUserId(user);
			List<ElectronicSign> electronicSignList = electronicSignService
			.findMyElectronicSignByUserId(user);
			// At most one sign per user: a new one is saved only when findMyElectronicSignByUserId
			// returns nothing for that owner.
			if(electronicSignList.size() == 0){
				this.electronicSign.setCreatePerson(getCurrentUser());
				this.electronicSign.setCreateTime(new Date());
				// Reasserts the current user as owner for anyone other than user "1".
				if(!this.getCurrentUser().getUserId().equals("1")){
					electronicSign.setUserId(getCurrentUser());
				}
				// The plain entry is replaced by the digest of owner ID and password, the same
				// form editPassWording and getAttachmentPath compare against.
				electronicSign.setPassword(ElectronicSign.digest(electronicSign.getUserId().getUserId(), password));
				this.electronicSignService.save(this.electronicSign);
				
				// Runs after save and reads the sign's ID from electronicSign, so the uploaded
				// files in secAttach end up attached to this sign.
				AttachmentContext.getInstance().getAttachmentService()
						.updateHostId(electronicSign.getElectronicSignId(), this.secAttach);
				this.needReload = true;
				
				addActionMessage("添加成功");
			}else{
				addActionMessage("添加失败！<"+user.getUserName()+">已经添加了");
			}
		} else {
			addActionMessage("添加失败！<"+userInfo.getName()+">不存在对应的user信息，请查询数据是否正确！");
		}
		}else{
			addActionMessage("添加失败,密码与确认密码不相同！");
		}
		return SUCCESS;
	}
	//修改电子章
	public String edit() {
	// Loads the sign by the inherited getId() together with its attachments for the edit form.
	electronicSign = electronicSignService.get(this.getId());
	attachmentList = AttachmentContext.getInstance().getAttachmentService()
			.getAttachmentsByHostId(this.electronicSign.getElectronicSignId());
	return SUCCESS;
	}
	public String editPassWord() {
		electronicSign = electronicSignService.get(this.getId());
		return SUCCESS;
	}
	/**
	 * Writes the sign's first attachment straight to the response as image/jpeg and answers 404
	 * when there is no attachment or the sign is not the caller's.
	 */
	public void getWorkflowImg(){
		attachmentList = AttachmentContext.getInstance().getAttachmentService()
				.getAttachmentsByHostId(this.electronicSign.getElectronicSignId());
		// The sign ID comes from the posted electronicSign, and ownership is checked against the
		// stored record fetched by that ID.
		if (attachmentList.isEmpty() || !isMine(electronicSignService.get(electronicSign.getElectronicSignId()))) {
			this.getResponse().setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		Attachment attachment = attachmentList.get(0);
		InputStream in = null;
		File file;
		// The stored file is resolved from attachUrl through the "bmpUploadBehavior" bean's file
		// storage, the same lookup getAttachmentPath uses.
		file = ((UploadBehavior) ContextUtils.getDefaultContext().getBean("bmpUploadBehavior")).getFileStorage()
				.getFile(attachment.getAttachUrl());
		try {
			in = new FileInputStream(file);
			this.getResponse().setContentType("image/jpeg");
			OutputStream out = this.getResponse().getOutputStream();
			// Copies one byte per iteration until read returns -1 at end of file.
			for (int bt = in.read(); bt != -1; bt = in.read()) {
				this.getResponse().getOutputStream().write(bt);
			}
			out.flush();
		}catch (IOException e) {
			e.printStackTrace();
			this.getResponse().setStatus(HttpServletResponse.SC_NOT_FOUND);
		}finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查看电子章
	 */
	public String detail() {
		electronicSign = electronicSignService.get(this.getId());
		attachmentList = AttachmentContext.getInstance().getAttachmentService()
				.getAttachmentsByHostId(this.electronicSign.getElectronicSignId());
		return SUCCESS;
	}
	public String getElectronicSignId() {
		return electronicSignId;
	}
	public void setElectronicSignId(String electronicSignId) {
		this.electronicSignId = electronicSignId;
	}

	public String editing() {
		// electronicSign is overwritten with the stored record, so only the modifier, modify time
		// and attachments change here.
		electronicSign = electronicSignService.get(electronicSignId);
		if (!isMine(electronicSign)) {
			this.addActionMessage("修改失败！");
			return SUCCESS;
		}
		this.electronicSign.setModifyPerson(this.getCurrentUser());
		this.electronicSign.setModifyTime(new Date());

		this.electronicSignService.update(electronicSign);

		AttachmentContext.getInstance().getAttachmentService()
				.updateHostId(electronicSign.getElectronicSignId(),
				this.secAttach);
		this.addActionMessage("修改成功！");
		this.needReload = true;
		// Hands the sign's ID back so the view can reopen it.
		id = electronicSign.getElectronicSignId();
		return SUCCESS;
	}
	//修改密码
	public String editPassWording() {
		// Both new entries must be non-empty and equal; password is the confirmation of
		// passwordNew.
		if (!passwordNew.isEmpty() && !password.isEmpty() && password.equals(passwordNew)) {
			 electronicSign = electronicSignService.get(electronicSignId);
			 String userId = electronicSign.getUserId().getUserId();
			 // The old password is checked by digesting passwordOld with the owner's user ID and
			 // comparing with the stored digest.
			 if(electronicSign.getPassword().equals(ElectronicSign.digest(userId, passwordOld)))
			 {
				this.electronicSign.setModifyPerson(this.getCurrentUser());
					this.electronicSign.setModifyTime(new Date());
					this.electronicSign.setPassword(ElectronicSign.digest(userId, passwordNew));
				this.electronicSignService.update(electronicSign);
				this.addActionMessage("修改成功！");
				this.needReload = true;
				id = electronicSign.getElectronicSignId();
			 }else{
				this.addActionMessage("修改失败,原密码不正确！");
				id = electronicSign.getElectronicSignId();
			 }
		} else if (!password.equals(passwordNew)) {
			 this.addActionMessage("修改失败,新密码与确认密码不相同！");
			 id = electronicSignId;
		}
		return SUCCESS;
	}

	/**
	 * 删除电子章
	 */
	public String delete() {
		// Every ID is checked first, so one sign that is missing or not the caller's aborts the
		// whole batch before anything is deleted.
		if (this.getIds() != null) {
			for (String signId : this.getIds()) {
				if (!isMine(electronicSignService.get(signId))) {
					this.addActionMessage("删除失败！");
					return SUCCESS;
				}
			}
		}
		this.electronicSignService.deleteBatchIdList(this.getIds());
		this.addActionMessage("删除成功！");
		return SUCCESS;
	}

	/** 用户ID为1时可管理任意用户的电子章，其他用户只能管理自己的 */
	private boolean isMine(ElectronicSign sign) {
		String userId = getCurrentUser().getUserId();
		// A sign that was not found counts as not the caller's.
		return sign != null && (userId.equals("1") || userId.equals(sign.getUserId().getUserId()));
	}

	public ElectronicSignService getElectronicSignService() {
		return electronicSignService;
	}

	public void setElectronicSignService( ElectronicSignService electronicSignService) {
		this.electronicSignService = electronicSignService;
	}

	public ElectronicSign getElectronicSign() {
		return electronicSign;
	}

	public void setElectronicSign( ElectronicSign electronicSign) {
		this.electronicSign = electronicSign;
	}

	
	public boolean isNeedReload() {
		return needReload;
	}

	public void setNeedReload(boolean needReload) {
		this.needReload = needReload;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public List<String> getSecAttach() {
		return secAttach;
	}

	public void setSecAttach(List<String> secAttach) {
		this.secAttach = secAttach;
	}

	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getPasswordOld() {
		return passwordOld;
	}

	public void setPasswordOld(String passwordOld) {
		this.passwordOld = passwordOld;
	}

	public String getPasswordNew() {
		return passwordNew;
	}

	public void setPasswordNew(String passwordNew) {
		this.passwordNew = passwordNew;
	}

	public UserInfoService getUserInfoService() {
		return userInfoService;
	}

	public void setUserInfoService(UserInfoService userInfoService) {
		this.userInfoService = userInfoService;
	}


	public UserService getUserService() {
		return userService;
	}


	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
