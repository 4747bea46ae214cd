/*
 * Builds notification messages for the send-document to-do reminder. For a UserInfoTarget it takes
 * the logged-in user, fetches that user's to-do list from OaDocumentFlowService and, if the list
 * is non-empty, returns one message. That message holds an HTML summary of the count and a link to
 * the audit action. An empty list yields an empty result, and any other target type is rejected
 * with StandardAppException.
 */
package com.dalvelia.send.provider;

import com.dalvelia.common.lang.CollectionUtils;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.notification.Target;
import com.dalvelia.platform.notification.messager.Message;
import com.dalvelia.platform.notification.messager.MessageProvider;
import com.dalvelia.platform.notification.target.UserInfoTarget;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.dto.SendDocuemntDto;
import com.dalvelia.send.service.OaDocumentFlowService;
import com.dalvelia.standard.exception.StandardAppException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendMessageProvider implements MessageProvider{
	
	
	private OaDocumentFlowService oaDocumentFlowService;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(SendMessageProvider.class);

	@Override
	public List<Message> getMessages(Target target, LoginInfo loginInfo) {
		List<Message> result=new ArrayList<Message>();
		if(target instanceof UserInfoTarget){
			
			// Assumes the login actor is a SysUser; any other actor type makes this cast throw
			// ClassCastException.
			User user = ((SysUser) loginInfo.getActor()).getUser();
			
			SendDocuemntDto dto = new SendDocuemntDto();
			dto.setCurrentUser(user);
			List<Map<String, Object>> list = oaDocumentFlowService.getDaiBanList(null,dto,null,null);
			
			if(CollectionUtils.isNotEmpty(list)){
				Message msg = new Message();
				msg.setTitle("发文待办");
				// The count is set as a large red number inside the text, so five pending items
				// render as "发文待办：5件" with the 5 styled apart.
				String content ="<br/>"
						+ "<span style='font-size:14px;font-weight: bolder;'>"
						+ "发文待办："
						+ "<span style='font-size:24px;font-weight: bolder;color: red;margin:0 8px 0;'>"
						+ list.size()
						+ "</span>件"
						+ "</span>"
						+ "<br/>";
				msg.setContent(content);
				msg.setVisitTarget("/send/oadocument/oaDocument_audit.action");
				msg.setProvider("发文待办提醒");
				result.add(msg);
			}
			
			return result;
		}else{
			throw new StandardAppException("未实现指定target类型："+target.getClass().getName());
		}
	}
	
	
	public void setOaDocumentFlowService(OaDocumentFlowService oaDocumentFlowService) {
		this.oaDocumentFlowService = oaDocumentFlowService;
	}

}
