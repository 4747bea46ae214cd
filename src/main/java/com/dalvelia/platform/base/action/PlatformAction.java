/*
 * Base for Struts2 actions: it reaches the servlet request and response through
 * ServletActionContext, reads the logged-in user from the session's LoginInfo, and carries id, ids
 * and resultData as properties that request parameters and results bind to. redirectActionResult
 * stores a method name and returns the REDIRECT result, and getRedirectActionName later builds the
 * target action name from it, so the two must run in that order within one request. getPeople and
 * getUploadFiles do a fresh query or a fresh read of the request on every call.
 */
package com.dalvelia.platform.base.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

import com.dalvelia.component.ioc.ContextUtils;
import com.dalvelia.permission.login.LoginInfo;
import com.dalvelia.platform.base.persistence.OrmPersistence;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.model.SysUser;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.web.upload.UploadFile;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

/**
 * 所有 Action 的基类。当前用户取自本次请求的 HTTP 会话，因此在同一请求内由流程引擎创建的对象中也可用。
 */
public class PlatformAction extends ActionSupport {
    private static final long serialVersionUID = 1L;
    /** 结果名：重定向到同一 Action 的另一方法，见 struts.xml。 */
    public static final String REDIRECT = "redirect";
    protected String id;
    private List<String> ids;
    private Object resultData;
    /**
     * Set only by redirectActionResult and read when the redirect result asks for
     * getRedirectActionName.
     */
    private String redirectMethod;

    public HttpServletRequest getRequest() {
        return ServletActionContext.getRequest();
    }

    public HttpServletResponse getResponse() {
        return ServletActionContext.getResponse();
    }

    /** 已登录的用户，未登录时为 null。 */
    public User getCurrentUser() {
        // getSession() with no argument creates a session when none exists, so only the attribute
        // can be null here, not the session.
        LoginInfo loginInfo = (LoginInfo) getRequest().getSession().getAttribute(LoginInfo.KEY);
        // The login actor is cast to SysUser, so a LoginInfo holding any other actor type fails
        // here with ClassCastException.
        return loginInfo == null ? null : ((SysUser) loginInfo.getActor()).getUser();
    }

    public void putToRequest(String key, Object value) {
        getRequest().setAttribute(key, value);
    }

    /** 重定向到本 Action 的 methodName 方法（动作名 &lt;前缀&gt;_methodName，同一命名空间）。 */
    public String redirectActionResult(String methodName) {
        this.redirectMethod = methodName;
        return REDIRECT;
    }

    public String getRedirectActionName() {
        String name = ActionContext.getContext().getName();
        // Keeps everything up to and including the first underscore and replaces the rest: action
        // "doc_list" with method "save" gives "doc_save". A name with no underscore gives indexOf
        // -1, so substring(0, 0) is empty and only the method name is returned.
        return name.substring(0, name.indexOf('_') + 1) + redirectMethod;
    }

    /** 本次 multipart 请求上传的全部文件，没有时为空列表。 */
    public List<UploadFile> getUploadFiles() {
        List<UploadFile> uploadFiles = new ArrayList<UploadFile>();
        // Files arrive grouped by form field, and flattening the groups drops the field names.
        for (List<UploadFile> files : UploadFile.fromRequest(getRequest()).values()) {
            uploadFiles.addAll(files);
        }
        return uploadFiles;
    }

    /** 全部人员（UserInfo），供页面上的选人框使用，选项值为 userInfoId。 */
    @SuppressWarnings("unchecked")
    public List<UserInfo> getPeople() {
        // The bean is looked up on each call, so every read of this property runs the query again;
        // rows come back ordered by userInfoId.
        return ((OrmPersistence) ContextUtils.getDefaultContext().getBean("ormPersistence"))
                .findList("from UserInfo u order by u.userInfoId", (Map<String, Object>) null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }
}
