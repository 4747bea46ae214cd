/*
 * Drives the simple issue-document action through SimpleFlowTestSupport. Before each test the flow
 * is deployed and user 2 starts a flow for a document with a unique title. The document id is then
 * looked up by that title, so each test works on its own fresh document held in the title and id
 * fields. Tests then post steps as different users and check the messages, database rows, request
 * attributes and workflow history each action leaves.
 */
package com.dalvelia.oa.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.workflow.WorkflowEngineTest;
import com.thgk.workflow.suite.application.entity.WfHistory;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;
import com.thgk.workflow.suite.core.WorkflowHistory;

public class IssueDocActionTest extends SimpleFlowTestSupport {
    public IssueDocActionTest() {
        // The title parameter name lets titled search each list for this test's document only.
        super("/oa/issuedoc/issueDoc_", "oaDocument.title");
    }

    @Before
    public void draftAsClerk() throws Exception {
        WorkflowEngineTest.deployed("bmpcd2.issuedoc.simple");
        signIn("2");
        // A unique title keeps the lookup two lines down from landing on a document left by
        // another test, since find returns only the first match.
        title = unique("发文");
        // The comma-separated destinations come back later as a two-item sendWhereList.
        go("startProcess", "oaDocument.title", title, "oaDocument.sendWhere", "市政府,财政局", "oaDocument.createTime", "2025-03-01");
        id = (String) find("select od.documentId from OaDocument od where od.title = :id", title);
    }

    @Override
    protected void step(String user, String method, String... params) throws Exception {
        // The document id and title go ahead of the caller's parameters, so each step names the
        // document without repeating them.
        runAs(user, method, new String[] { "oaDocument.documentId", id, "oaDocument.title", title }, params);
    }

    @Test
    public void draftStartsTheFlowOnTheDrafter() throws Exception {
        assertEquals("[发文流程发起成功!]", messages());
        // activeStep gives back the document id itself while the flow is open, and null once it
        // ends.
        assertEquals(id, activeStep(id));
        go("initStartForm");
        assertEquals("2", ((User) request.getAttribute("createUser")).getUserId());
    }

    @Test
    public void stepForwardsByTheChosenBranchBacksAndEnds() throws Exception {
        // Posting with a file stores the opinion under the document id and one attachment hosted
        // by it, as the two counts below check.
        runWithFile("submitForward", "oaDocument.documentId", id, "processorId", "3", "oaDocumentOpinion.opinion", "请审核");
        assertEquals("请审核", find("select o.opinion from OaDocumentOpinion o where o.activityId = :id", id));
        assertEquals(1L, find("select count(*) from Attachment a where a.hostId = :id", id));
        signIn("3");
        go("initProcessForm", "busiid", id);
        assertEquals(Arrays.asList("处长签发", "局长签发"), request.getAttribute("forwardCondList"));
        assertEquals("decision", request.getAttribute("activityType"));
        // Picking the second branch routes to user 6. User 6 backs to 3 and 3 ends, so history
        // holds four entries: the forward by 2, the forward by 3, the back by 6 and the end by 3.
        step("3", "submitForward", "forwardCondition", "局长签发", "processorId", "6");
        step("6", "submitBack", "processorId", "3");
        assertEquals("[退回成功!]", messages());
        step("3", "submitEnd");
        assertNull(activeStep(id));
        assertEquals(4, WorkflowSuiteContext.getWfHistoryService().getHistoryByBusiness(id).size());
    }

    @Test
    public void historyShowsTheOpinionOfEachStep() throws Exception {
        step("2", "submitForward", "processorId", "3", "oaDocumentOpinion.opinion", "请审核");
        step("3", "submitForward", "forwardCondition", "局长签发", "processorId", "6", "oaDocumentOpinion.opinion", "同意");
        step("6", "submitEnd", "oaDocumentOpinion.opinion", "签发");
        run("/oa/workflow/workflow_viewHistory.action", "busiid", id);
        List<Object> opinions = new ArrayList<Object>();
        for (Object h : (List<?>) request.getAttribute("wfHistList")) {
            // Each history item wraps a WfHistory whose opinion map keeps the posted opinion under
            // the key opinion, in step order.
            opinions.add(((WfHistory) ((WorkflowHistory) h).getHistory()).getOpinionMap().get("opinion"));
        }
        assertEquals(Arrays.asList("请审核", "同意", "签发"), opinions);
    }

    @Test
    public void distributesToTheChosenReaders() throws Exception {
        assertEquals(Arrays.asList(id), titled("findSendList", "draftSendList"));
        // An unknown document id yields no action message and one action error; the real send that
        // follows sets the status to ISSUED.
        go("sendDoc", "oaDocument.documentId", unique("none"), "readerIds", "3,4");
        assertEquals("[]", messages());
        assertEquals("[文档分发失败！]", String.valueOf(findValueAfterExecute("actionErrors")));
        go("sendDoc", "oaDocument.documentId", id, "readerIds", "3,4");
        assertEquals("ISSUED", find("select od.status from OaDocument od where od.documentId = :id", id));
        go("initSendForm", "busiid", id);
        // initSendForm returns the readers as the same comma string, two ids here.
        assertEquals(2, ((String) findValueAfterExecute("readerIds")).split(",").length);
        assertEquals(Arrays.asList("市政府", "财政局"), request.getAttribute("sendWhereList"));
    }

    @Test
    public void readerMarksReadAndKeepsItWhenSentAgain() throws Exception {
        go("sendDoc", "oaDocument.documentId", id, "readerIds", "3,4");
        signIn("3");
        assertEquals(Arrays.asList(id), titled("findReadList", "draftReadList"));
        go("initReadForm", "busiid", id);
        assertEquals(title, ((OaDocument) findValueAfterExecute("oaDocument")).getTitle());
        go("readDoc", "oaDocument.documentId", id);
        // The document id is joined into the query text because find binds only one named
        // parameter, which is used here for the reader.
        String hql = "select r.readStatus from OaDocumentReader r where r.documentHistoryId = '" + id + "' and r.userInfoId = :id";
        assertEquals("NOTREAD", find(hql, "4"));
        // Sending again with only reader 3 keeps 3's ISREAD mark and drops reader 4's row, so its
        // query finds null.
        runAs("2", "sendDoc", new String[] { "oaDocument.documentId", id, "readerIds", "3" });
        assertEquals("ISREAD", find(hql, "3"));
        assertNull(find(hql, "4"));
    }

    @Test
    public void archiveListsAndShowsTheDocument() throws Exception {
        // The drafted document is in the archive list at once, with no send or read first.
        assertEquals(Arrays.asList(id), titled("findBackupDocList", "backupDocList"));
        go("initBackupDocForm", "busiid", id);
        assertEquals(title, ((OaDocument) findValueAfterExecute("oaDocument")).getTitle());
    }

    @Test
    public void todoCountsTheUsersOpenIssueTasksAsText() throws Exception {
        WorkflowEngineTest.deployed("oa-issued-document");
        go("todo", "userId", "7");
        // Other tests may leave tasks for user 7, so the count is compared against a baseline
        // rather than a fixed number.
        int before = (Integer) findValueAfterExecute("resultData");
        // One new instance for user 7 under a unique business id should raise the count by exactly
        // one.
        WorkflowSuiteContext.getWfActionService().start("oa-issued-document", unique("b"), "7");
        go("todo", "userId", "7");
        assertEquals(before + 1, findValueAfterExecute("resultData"));
        // The count is answered as text through text.jsp.
        assertEquals("/WEB-INF/pages/text.jsp", response.getForwardedUrl());
    }
}
