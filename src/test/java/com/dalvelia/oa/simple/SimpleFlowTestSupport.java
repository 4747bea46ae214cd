package com.dalvelia.oa.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.dalvelia.ActionTestSupport;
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

    /** The open task of the business id's running process, null without one. */
    protected String activeStep(String businessId) {
        return WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, businessId).getActiveActivityId(businessId);
    }

    /** Posts the name/value pairs as a multipart form with a file a.txt in the field upLoadFiles. */
    protected void runWithFile(String method, String... params) throws Exception {
        runMultipart(url + method + ".action", "a.txt", "附件".getBytes("UTF-8"), params);
    }

    /** Handles the step of the document as user, posting it back. */
    protected abstract void step(String user, String method, String... params) throws Exception;

    @Test
    public void workListsShowTheSignedInUsersDocuments() throws Exception {
        step("2", "submitForward", "processorId", "3");
        signIn("3");
        assertEquals(Arrays.asList(id), titled("findMyActiveWork", "activeWorkList"));
        step("3", "submitEnd");
        for (String user : new String[] { "3", "2" }) {
            signIn(user);
            assertTrue(listed("findMyDoneWork", "doneWorkList") && listed("findMyFinishWork", "finishWorkList"));
        }
        assertTrue(listed("monitoring_list", "docMonitoringList"));
        go("monitoring", "busiid", id);
        assertEquals(2, ((List<?>) request.getAttribute("wfHistList")).size());
    }
}
