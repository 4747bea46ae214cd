/*
 * Drives the simple receive-document action. Before each test user 2 registers a document through
 * register, which takes the number that initStartForm proposes, posts it with one attached file,
 * sets title and returns the new id. step posts the id, the title and status ACTIVE before each
 * step's own fields, and send ends the flow as user 2 before distributing to the given readers.
 * Tests check numbering, branch routing with back and end, distribution, read marks and archiving
 * through the STATUS query.
 */
package com.dalvelia.oa.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.dalvelia.oa.vo.OaReceiveDocument;
import com.dalvelia.workflow.WorkflowEngineTest;

public class ReceiveDocActionTest extends SimpleFlowTestSupport {
    /**
     * Shared by the tests that follow the status from FINISHED to ISSUED to BACKUP.
     */
    private static final String STATUS = "select d.status from OaReceiveDocument d where d.receiveDocumentId = :id";

    public ReceiveDocActionTest() {
        super("/oa/receivedoc/receiveDoc_", "oaReceiveDocument.fileTitle");
    }

    @Before
    public void registerAsClerk() throws Exception {
        WorkflowEngineTest.deployed("bmpcd2.receivedoc");
        signIn("2");
        id = register();
    }

    /** Registers a document with one file under the proposed number; its id. */
    private String register() throws Exception {
        title = unique("收文");
        // initStartForm sets the documentNo attribute that the registration then posts.
        go("initStartForm");
        runWithFile("startProcess", "oaReceiveDocument.fileTitle", title, "oaReceiveDocument.documentNo",
                (String) request.getAttribute("documentNo"), "oaReceiveDocument.documentTypeId", "rt1");
        // The unique title set above identifies the row just stored.
        return (String) find("select d.receiveDocumentId from OaReceiveDocument d where d.fileTitle = :id", title);
    }

    @Override
    protected void step(String user, String method, String... params) throws Exception {
        runAs(user, method, new String[] { "oaReceiveDocument.receiveDocumentId", id, "oaReceiveDocument.fileTitle", title,
                "oaReceiveDocument.status", "ACTIVE" }, params);
    }

    /** Ends the flow and distributes the document to the readers. */
    private void send(String readers) throws Exception {
        step("2", "submitEnd");
        go("sendDoc", "oaReceiveDocument.receiveDocumentId", id, "readerIds", readers);
    }

    @Test
    public void registrationProposesTheNextNumberAndStartsTheFlow() throws Exception {
        assertEquals("[收文流程发起成功!]", messages());
        assertEquals(id, activeStep(id));
        assertEquals(1L, find("select count(*) from Attachment a where a.hostId = :id", id));
        String number = (String) find("select d.documentNo from OaReceiveDocument d where d.receiveDocumentId = :id", id);
        // The last request must propose the number after the stored one: a stored 5 gives 6.
        assertEquals(String.valueOf(Integer.parseInt(number) + 1), request.getAttribute("documentNo"));
    }

    @Test
    public void stepForwardsByTheChosenBranchBacksAndEnds() throws Exception {
        // register replaces title, so the first title is kept and put back, letting step post the
        // first document with its own title.
        String first = title;
        register(); // the last number is no longer id's
        title = first;
        step("2", "submitForward", "processorId", "3");
        go("initProcessForm", "busiid", id);
        assertEquals(title, ((OaReceiveDocument) findValueAfterExecute("oaReceiveDocument")).getFileTitle());
        assertEquals(Arrays.asList("批示", "办理"), request.getAttribute("forwardCondList"));
        step("3", "submitForward", "forwardCondition", "批示", "processorId", "6", "oaReceivedocOpinion.opinion", "请局长批示");
        assertEquals("请局长批示", find("select o.opinion from OaReceivedocOpinion o where o.documentId = :id", id));
        step("6", "submitBack", "processorId", "3");
        step("3", "submitEnd");
        assertNull(activeStep(id));
        // Ending the flow marks the document FINISHED.
        assertEquals("FINISHED", find(STATUS, id));
    }

    @Test
    public void distributesAFinishedDocumentToTheChosenReaders() throws Exception {
        // The flow is ended first, and the finished document then appears in the send list.
        step("2", "submitEnd");
        assertEquals(Arrays.asList(id), titled("findSendList", "draftSendList"));
        go("initSendForm", "busiid", id);
        go("sendDoc", "oaReceiveDocument.receiveDocumentId", id, "readerIds", "3,4");
        assertEquals("ISSUED", find(STATUS, id));
        // Each id in the reader list gets one reader row, two here.
        assertEquals(2L, find("select count(*) from OaReceiveDocumentReader r where r.receiveDocumentId = :id", id));
    }

    @Test
    public void readerMarksReadAndTheDocumentIsArchived() throws Exception {
        send("3,4");
        signIn("3");
        assertEquals(Arrays.asList(id), titled("findReadList", "draftReadList"));
        go("initReadForm", "busiid", id);
        go("readDoc", "oaReceiveDocument.receiveDocumentId", id);
        assertEquals("[文档阅读成功！]", messages());
        // The document id sits in the query text because find binds only one named parameter,
        // which is used here for the reader.
        String hql = "select r.readStatus from OaReceiveDocumentReader r where r.receiveDocumentId = '" + id + "' and r.userId = :id";
        assertEquals("ISREAD", find(hql, "3"));
        assertEquals("NOTREAD", find(hql, "4"));
        // One reader marking it read is enough to move the document to BACKUP, while reader 4
        // stays NOTREAD.
        assertEquals("BACKUP", find(STATUS, id));
    }

    @Test
    public void archiveListsAndShowsTheDocument() throws Exception {
        send("3");
        // Reader 3 reads it so that it reaches the archive list.
        runAs("3", "readDoc", new String[] { "oaReceiveDocument.receiveDocumentId", id });
        assertEquals(Arrays.asList(id), titled("findBackupDocList", "backupDocList"));
        go("initBackupDocForm", "busiid", id);
        assertEquals(title, ((OaReceiveDocument) findValueAfterExecute("oaReceiveDocument")).getFileTitle());
    }
}
