package com.dalvelia.oa.simple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.dispatcher.Dispatcher;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.workflow.WorkflowEngineTest;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;

/** Runs the methods of the 简易发文 or 简易收文 action at url on a document id titled title. */
public abstract class SimpleFlowTestSupport extends ActionTestSupport {
    private final String url;
    private final String titleParam;
    protected String title;
    protected String id;

    protected SimpleFlowTestSupport(String url, String titleParam) {
        this.url = url;
        this.titleParam = titleParam;
    }

    /** Deploys the definition src/main/resources/workflow/&lt;key&gt;.jpdl.xml unless a version is deployed. */
    protected static void deployed(String key) throws Exception {
        if (!WorkflowSuiteContext.getWfCoreService().isExistWorkflow(key)) {
            WorkflowEngineTest.deploy(WorkflowEngineTest.zip(key,
                    new String(WorkflowEngineTest.resource(key + ".jpdl.xml"), "UTF-8"), null));
        }
    }

    /** The first value the HQL query with parameter id finds. */
    protected Object find(String hql, String id) {
        session.clear();
        return session.createQuery(hql).setParameter("id", id).setMaxResults(1).uniqueResult();
    }

    protected void go(String method, String... params) throws Exception {
        run(url + method + ".action", params);
    }

    /** Signs in as user and runs the method with the parameters of both arrays. */
    protected void runAs(String user, String method, String[] params, String... more) throws Exception {
        signIn(user);
        String[] all = Arrays.copyOf(params, params.length + more.length);
        System.arraycopy(more, 0, all, params.length, more.length);
        go(method, all);
    }

    /** Runs the list method; the ids of the entities in the request attribute list. */
    protected List<Object> ids(String method, String list, String... params) throws Exception {
        go(method, params);
        List<Object> ids = new ArrayList<Object>();
        for (Object e : (List<?>) request.getAttribute(list)) {
            ids.add(session.getSessionFactory().getPersistenceUnitUtil().getIdentifier(e));
        }
        return ids;
    }

    /** The list searched for title. */
    protected List<Object> titled(String method, String list) throws Exception {
        return ids(method, list, titleParam, title);
    }

    /** Whether the list shows id on a page that holds it all. */
    protected boolean listed(String method, String list) throws Exception {
        return ids(method, list, list + "_crd", "100000").contains(id);
    }

    protected String messages() {
        return String.valueOf(findValueAfterExecute("actionMessages"));
    }

    /** The open task of the business id's running process, null without one. */
    protected String activeStep(String businessId) {
        return WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, businessId).getActiveActivityId(businessId);
    }

    /** Posts the name/value pairs as a multipart form with a file a.txt in the field upLoadFiles. */
    protected void runWithFile(String method, String... params) throws Exception {
        String boundary = "--b" + System.nanoTime(), part = "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=";
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(part + "\"" + params[i] + "\"\r\n\r\n" + params[i + 1]);
        }
        body.append(part + "\"upLoadFiles\"; filename=\"a.txt\"\r\n\r\n附件" + "\r\n--" + boundary + "--\r\n");
        MockHttpSession httpSession = (MockHttpSession) request.getSession();
        request = new MockHttpServletRequest(servletContext, "POST", url + method + ".action");
        request.setSession(httpSession);
        request.setContentType("multipart/form-data; boundary=" + boundary);
        request.setCharacterEncoding("UTF-8");
        request.setContent(body.toString().getBytes("UTF-8"));
        response = new MockHttpServletResponse();
        HttpServletRequest multipart = Dispatcher.getInstance().wrapRequest(request);
        Dispatcher.getInstance().serviceAction(multipart, response, getActionMapping(multipart));
        session.clear();
    }
}
