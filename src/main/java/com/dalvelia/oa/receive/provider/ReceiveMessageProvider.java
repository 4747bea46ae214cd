/*
 * Builds reminder messages about the logged-in user's pending received-document work. For a
 * UserInfoTarget it asks four injected services for counts and turns each count that is neither
 * null nor zero into one Message with a title, an HTML snippet showing the number, a list-page
 * link and a provider label. Messages are appended in a fixed order: drafting, instruction,
 * distribution, handling. Any other target type raises StandardAppException instead of returning a
 * list.
 */
package com.dalvelia.oa.receive.provider;

import com.dalvelia.oa.receive.service.DocDisposeService;
import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.service.DocReadyService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.service.DocSendService;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.notification.Target;
import com.dalvelia.platform.notification.messager.Message;
import com.dalvelia.platform.notification.messager.MessageProvider;
import com.dalvelia.platform.notification.target.UserInfoTarget;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.standard.exception.StandardAppException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiveMessageProvider implements MessageProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReceiveMessageProvider.class);
    private DocReadyService docReadyService;//收文拟办
    private DocReadService docReadService;//收文批示
    private DocSendService docSendService;//收文分发
    private DocDisposeService docDisposeService;//收文办理
    private DocReceiveService docReceiveService;//归档查看

    /**
     * Returns an empty list when every count is null or zero; the caller gets at most four
     * messages.
     */
    @Override
    public List<Message> getMessages(Target target, LoginInfo loginInfo) {
        List<Message> list = new ArrayList<>();
        // Only UserInfoTarget is handled; a null target fails the instanceof test and then throws
        // when the exception message calls getClass at the end.
        if (target instanceof UserInfoTarget) {
            // The login actor must be a SysUser, otherwise the cast throws ClassCastException
            // before any count is read.
            User user = ((SysUser)loginInfo.getActor()).getUser();
            // Same methods and arguments as the menu counts in DomainProxyFactoryDocReady, so the
            // reminder and the menu label are built from the same queries.
            Long docReadyNum = docReadyService.getDocReadyNum(1, user);//收文拟办
            Long docReadNum = docReadService.getDocReadNum(1,user);//收文批示
            Long docSendNum = docSendService.getDocSendNum(4, user);//收文分发
            Long docDisposeNum = docDisposeService.getDocDisposeNum(1,user);//收文办理
            docReceiveService.getDocBackupNumber(7,user);//归档查看

            //收文拟办
            if (docReadyNum != null && !docReadyNum.equals(0L)){
                Message message = new Message();
                message.setTitle("收文拟办");
                // Example: a count of 5 renders as "收文拟办：5件" with the 5 in large red bold text;
                // the count is a Long, so only digits are concatenated into the HTML.
                message.setContent("<br/><span style='font-size:14px;font-weight: bolder;'>收文拟办：<span style='font-size:24px;font-weight: bolder;color: red;margin:0 8px 0;'>" + docReadyNum + "</span>件</span><br/>");
                // Relative link to the list page where the user can act on these items.
                message.setVisitTarget("/oa/documentreceive/docReadyVersionTwoAction_list.action");
                // Provider label distinguishes the four reminder kinds; each block uses its own
                // label and link.
                message.setProvider("收文拟办待办提醒");
                list.add(message);
            }
            //收文批示
            if (docReadNum != null && !docReadNum.equals(0L)){
                Message message = new Message();
                message.setTitle("收文批示");
                message.setContent("<br/><span style='font-size:14px;font-weight: bolder;'>收文批示：<span style='font-size:24px;font-weight: bolder;color: red;margin:0 8px 0;'>" + docReadNum + "</span>件</span><br/>");
                message.setVisitTarget("/oa/documentreceive/docReadVersionTwoAction_list.action");
                message.setProvider("收文批示待办提醒");
                list.add(message);
            }
            //收文分发
            if (docSendNum != null && !docSendNum.equals(0L)){
                Message message = new Message();
                message.setTitle("收文分发");
                message.setContent("<br/><span style='font-size:14px;font-weight: bolder;'>收文分发：<span style='font-size:24px;font-weight: bolder;color: red;margin:0 8px 0;'>" + docSendNum + "</span>件</span><br/>");
                message.setVisitTarget("/oa/documentreceive/docSendVersionTwoAction_list.action");
                message.setProvider("收文分发待办提醒");
                list.add(message);
            }
            //收文办理
            if (docDisposeNum != null && !docDisposeNum.equals(0L)){
                Message message = new Message();
                message.setTitle("收文办理");
                message.setContent("<br/><span style='font-size:14px;font-weight: bolder;'>收文办理：<span style='font-size:24px;font-weight: bolder;color: red;margin:0 8px 0;'>" + docDisposeNum + "</span>件</span><br/>");
                message.setVisitTarget("/oa/documentreceive/docDispose_list.action");
                message.setProvider("收文办理待办提醒");
                list.add(message);
            }
            return list;
        }
        // The message names the unsupported target's class to make the failing caller
        // identifiable.
        throw new StandardAppException("未实现指定target类型：" + target.getClass().getName());
    }

    /**
     * Each setter injects one counting service; all four used in getMessages must be set before
     * the first call.
     */
    public void setDocReadyService(DocReadyService docReadyService) {
        this.docReadyService = docReadyService;
    }

    public void setDocReadService(DocReadService docReadService) {
        this.docReadService = docReadService;
    }

    public void setDocSendService(DocSendService docSendService) {
        this.docSendService = docSendService;
    }

    public void setDocDisposeService(DocDisposeService docDisposeService) {
        this.docDisposeService = docDisposeService;
    }

    public void setDocReceiveService(DocReceiveService docReceiveService) {
        this.docReceiveService = docReceiveService;
    }
}
