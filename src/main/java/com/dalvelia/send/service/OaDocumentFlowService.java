/*
 * Service contract for document flow records. It covers conversion to SendDocuemntDto, document
 * number and date lookups, to-do and done lists, signature image lists, opening an attachment in
 * an office editor control, a deputy-director check and lookup by id. DomainProxyFactorySend and
 * SendMessageProvider both count the to-do list, calling it with a null paging model and null date
 * bounds.
 */
package com.dalvelia.send.service;

import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.dto.SendDocuemntDto;
import com.zhuozhengsoft.ZSOfficeX.ZSOfficeCtrl;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface OaDocumentFlowService extends
		GenericBasicService<OaDocumentFlow, String> {

	/*
	 * 用oadocumentflow中的数据填充SendDocuemntDto 中的数
	 */
	public SendDocuemntDto OaDocumentFlow2SendDocuemntDto(OaDocumentFlow doc,SendDocuemntDto sendDocuemntDto);
	
	/*
	 * 获取最大的文号
	 */
	public String getMaxWenHao(String templateId);
	
	public String getListTaskByDbId(String dbid);
	/*
	 * 获取代办列表
	 */
	public List<Map<String, Object>> getDaiBanList(PageSortModel<SendDocuemntDto> model,SendDocuemntDto query,String createStartDate,String createEndDate);
	
	/*
	 * 获取已办列表
	 */
	public List<Map<String, Object>> getYiBanList(PageSortModel<SendDocuemntDto> model,SendDocuemntDto query,String createStartDate,String createEndDate,String endStartDate,String endEndDate);
	
	/*
	 * 
	 * issuedDocment:OaDocumentFlow的签发（图片=日期，逗号分隔）
	 * 获取发文件的图片列表
	 */
	public List<Map<String, String>> getIssueDocumentImageList(String issuedDocment);
	
	/*
	 * 
	 * countersign:OaDocumentFlow的会签（图片=日期，逗号分隔）
	 * 获取会商件的图片列表
	 */
	public List<Map<String, String>> getCountersignImageList(String countersign);
	
	
	/*
	 * 获取最大的日期
	 */
	public Date getMaxDate(OaDocumentFlow oaDocumentFlow);

	/**
	 * Builds an office editor control for one attachment of a business record, for the given user;
	 * showRevision chooses whether revisions are shown.
	 */
	public ZSOfficeCtrl openWord(HttpServletRequest request, User user, String userUUID, String businessId, String attachId, boolean showRevision);
	
	
	/**
	 * 检测用户是否是副局长
	 * user 用户
	 */
	public boolean checkUserDeputyDirector(User user);
	
	
	/**
	 * 通过id获取OaDocumentFlow
	 * @param dbId
	 * @return
	 */
	public OaDocumentFlow findOaDocumentById(String dbId);
}
