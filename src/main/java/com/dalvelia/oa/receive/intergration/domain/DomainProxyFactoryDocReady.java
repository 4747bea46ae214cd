/*
 * Wraps a permission Domain in a ReceiveDomainProxy whose display name carries a pending-item
 * count for the current user. The domain name picks which of five services supplies the count,
 * each called with a fixed numeric code. Names that match no branch keep a count of zero and so
 * show no suffix. The services are injected through the setters and must all be set before proxy
 * runs on any of their domain names.
 */
package com.dalvelia.oa.receive.intergration.domain;

import com.dalvelia.oa.receive.service.DocDisposeService;
import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.service.DocReadyService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.service.DocSendService;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.model.DomainProxyFactory;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;

public class DomainProxyFactoryDocReady implements DomainProxyFactory {
    /**
     * Each service is called only for its own domain name, so a service left unset fails only when
     * that name is proxied.
     */
    private DocReadyService docReadyService;
    private DocReadService docReadService;
    private DocSendService docSendService;
    private DocDisposeService docDisposeService;
    private DocReceiveService docReceiveService;

    /**
     * Builds a new proxy on every call; the passed domain is read for its name and wrapped, not
     * modified here.
     */
    @Override
    public Domain proxy(Domain domain, SysUser user) {
        //获取domain
        ReceiveDomainProxy domainProxy = new ReceiveDomainProxy(domain);
        String name = domain.getDomainName();
        //获取数量
        Long num = 0L;
        // user must be non-null; its User is the person every count is computed for.
        User currentUser = user.getUser();
        // Exact, case-sensitive String.equals match; getDomainName() must not return null, since
        // equals is called on it.
        if (domain.getDomainName().equals("收文拟办")){
            // The numeric first arguments are passed through unchanged; ReceiveMessageProvider
            // calls the same methods with the same values, so change both together.
            num = docReadyService.getDocReadyNum(1,currentUser);
        } else if (domain.getDomainName().equals("收文批示")) {
            num = docReadService.getDocReadNum(1,currentUser);
        } else if (domain.getDomainName().equals("收文分发")) {
            num = docSendService.getDocSendNum(4,currentUser);
        } else if (domain.getDomainName().equals("收文办理")) {
            num = docDisposeService.getDocDisposeNum(1,currentUser);
        } else if (domain.getDomainName().equals("归档查看")) {
            num = docReceiveService.getDocBackupNumber(7,currentUser);
        }
        // Example: domain "收文拟办" with 3 pending items becomes "收文拟办（3）", using full-width
        // parentheses; with 0 the plain name is kept.
        if (num !=0){
            name = name + "（"+num+"）";
        }
        // Set in every case, so the ext name equals the plain domain name when no count applies.
        domainProxy.setExtName(name);
        return domainProxy;
    }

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
