/*
 * Implements the electronic-sign queries as HQL strings with named parameters over ElectronicSign,
 * run through the inherited findList. The listing applies the same rule as the action, where user
 * "1" sees every sign and others only their own. getAttachmentPath matches the owner and the
 * digested password, then resolves the first attachment to a file path through the
 * "bmpUploadBehavior" storage. It returns null when nothing matches.
 */
package com.dalvelia.electronicsign.service.impl;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.electronicsign.service.ElectronicSignService;
import com.dalvelia.electronicsign.vo.ElectronicSign;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.web.upload.UploadBehavior;

import ec.common.PageSortModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectronicSignServiceImpl  extends
GenericServiceTemplate<ElectronicSign, String> implements ElectronicSignService  {


	@Override
	public List<ElectronicSign> findMyElectronicSign(
			PageSortModel pageSort,  ElectronicSign electronicSign, User user) {
		
		Map<String, Object> searchParams = new HashMap<String, Object>();
		// The "where 1=1" base lets each optional filter be appended uniformly as " and ...".
		StringBuilder sql = new StringBuilder(
				"from ElectronicSign s where 1=1");
		// User "1" gets no owner filter and so sees all signs.
		if (!user.getUserId().equals("1")) {
			sql.append(" and s.userId.userId=:userId");
			searchParams.put("userId", user.getUserId());
		}
		// The search text comes from electronicSign.userId.userName but is matched against
		// userInfo.name as a substring, e.g. "Li" becomes "%Li%".
		if (electronicSign!=null && electronicSign.getUserId().getUserName()!= null
				&& !"".equals(electronicSign.getUserId().getUserName())) {
			sql.append(" and s.userId.userInfo.name like :userName");
			searchParams.put("userName", "%" + electronicSign.getUserId().getUserName() + "%");
		}
		
		List<ElectronicSign> electronicSignList = this.findList(sql.toString(),
				searchParams, pageSort);
		return electronicSignList;
	}

	@Override
	public List<ElectronicSign> findMyElectronicSignByUserId(User user) {
		Map<String, Object> searchParams = new HashMap<String, Object>();
		StringBuilder sql = new StringBuilder(
				"from ElectronicSign s where 1=1  ");
		
			sql.append(" and s.userId.userId=:userId");
			searchParams.put("userId", user.getUserId());
		
		List<ElectronicSign> electronicSignList = this.findList(sql.toString(),
				searchParams);
		return electronicSignList;
	}

	@Override
	public String getAttachmentPath(User user, String password) {
	
		Map<String, Object> searchParams = new HashMap<String, Object>();
		StringBuilder sql = new StringBuilder(
				"from ElectronicSign s where 1=1  ");
		
			sql.append(" and s.userId.userId=:userId");
			sql.append("  and s.password=:password");
			searchParams.put("userId", user.getUserId());
			// The password is compared in digested form, matching what adding and editPassWording
			// store.
			searchParams.put("password", ElectronicSign.digest(user.getUserId(), password));
		
		List<ElectronicSign> electronicSignList = this.findList(sql.toString(),searchParams);
		// Only the first matching sign and its first attachment are used.
		if(electronicSignList.size()>0){
			ElectronicSign electronicSign=electronicSignList.get(0);
			List<Attachment> attachmentList = AttachmentContext.getInstance().getAttachmentService()
					.getAttachmentsByHostId(electronicSign.getElectronicSignId());
			if (attachmentList.isEmpty()) {
				return null;
			}
			Attachment attachment = attachmentList.get(0);
			// Returns the filesystem path of the stored image; null results above mean no matching
			// sign or no attachment.
			return ((UploadBehavior) ContextUtils.getDefaultContext().getBean("bmpUploadBehavior")).getFileStorage()
					.getFile(attachment.getAttachUrl()).getPath();
		}
		 return null;
	}

}
