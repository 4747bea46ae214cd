/*
 * Declares the electronic-sign service: generic persistence from GenericBasicService, plus paged
 * listing, lookup by owner, and resolving a sign image's file path from a user and password.
 */
package com.dalvelia.electronicsign.service;

import com.dalvelia.electronicsign.vo.ElectronicSign;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;

public interface ElectronicSignService  extends
GenericBasicService<ElectronicSign, String>{ 
	public List<ElectronicSign> findMyElectronicSign(
			PageSortModel pageSort, ElectronicSign electronicSign, User user);

	public List<ElectronicSign> findMyElectronicSignByUserId(User user);

	public String getAttachmentPath(User user, String password);
}
