/*
 * Walks received documents through the stages after registration, switching to the user each stage
 * is assigned to and checking status numbers and per-user lists on both versions. Row ids of each
 * stage are fetched with HQL through find, which clears the session first, and doc reloads the
 * document the same way, so assertions see committed state rather than cached entities. listed
 * builds the search parameter from the action name and counts the rows found for one uniquely
 * named document, so a count of 1 means the document reached that user's list. readyToRead and
 * throughOrganizer are chains reused by several tests; throughOrganizer ends at status 5.
 */
package com.dalvelia.oa.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.dalvelia.oa.receive.service.DocReadService;
import com.dalvelia.oa.receive.vo.DocBackup;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.permission.user.domain.User;

/** The 收文 stages after registration, on both versions, each run as the user the stage names. */
public class ReceiveFlowTest extends ReceiveTestSupport {

    /**
     * These tests create one ready row per document, and find returns at most one.
     */
    private String readyId(DocReceive d) {
        return find("select r.docReadyId from DocReady r where r.docReceive.docId = :id", d.getDocId());
    }

    /**
     * readType tells read rows apart: in the V2 flow type 1 is handled by user 6 and type 2 by
     * user 4, while the V1 flow here creates a type 2 row for user 6.
     */
    private String readId(DocReceive d, int type) {
        return find("select r.docReadId from DocRead r where r.docReceive.docId = :id and r.readType = " + type, d.getDocId());
    }

    @SuppressWarnings("unchecked")
    private int listed(String uri, String key, DocReceive d) throws Exception {
        // Derives the DTO prefix from the action name, e.g. "docReadVersionTwoAction_list.action"
        // gives "docRead" and then "docReadDto", so the filter becomes
        // "docReadDto.docReceiveDto.docReceive.docName".
        String dto = uri.substring(0, uri.indexOf('_')).replace("VersionTwoAction", "") + "Dto";
        run(NS + uri, dto + ".docReceiveDto.docReceive.docName", d.getDocName());
        return ((List<Object>) request.getAttribute(key)).size();
    }

    /** 拟办 v1 to 批示 by 钱局长 (6), as user 3. */
    private DocReceive readyToRead() throws Exception {
        DocReceive d = register();
        signIn("3");
        // typeString "2" with a reader id moves the document to reading, status 2.
        run(NS + "docReady_editing.action", "docReady.docReadyId", readyId(d), "docReady.readyIdea", "请阅",
                "readPersonIds", "6", "typeString", "2");
        return doc(d.getDocId());
    }

    @Test
    public void readyIsListedRoutedToReadersAndNotHandledTwice() throws Exception {
        DocReceive d = register();
        signIn("3");
        assertEquals(1, listed("docReady_list.action", "docReadyList", d));
        d = readyToRead();
        assertEquals(Integer.valueOf(2), d.getStatus());
        // Opening an already handled ready row is refused; the message shows on the next list run.
        run(NS + "docReady_edit.action", "id", readyId(d));
        run(NS + "docReady_list.action");
        assertTrue(messages().endsWith("对不起该信息已批示，请重新选择。]"));
    }

    @Test
    public void v1ReadRowsAreCountedAndListedByVersionTwo() throws Exception {
        DocReceive d = readyToRead();
        assertNotNull(readId(d, 2));
        signIn("6");
        assertEquals(1, listed("docReadVersionTwoAction_list.action", "docReadList", d));
        User reader = session.get(User.class, "6");
        // Only a lower bound is checked, since other documents may add to user 6's count.
        assertTrue(((DocReadService) applicationContext.getBean("docReadService")).getDocReadNum(1, reader) >= 1);
    }

    @Test
    public void readyV2SendsParallelBeforeSerialReaders() throws Exception {
        DocReceive d = register(NS + "docReceiveVersionTwoAction_", unique("二版"), "0", "3");
        signIn("3");
        // Without any reader ids, V2 ready editing is refused.
        run(NS + "docReadyVersionTwoAction_editing.action", "docReady.docReadyId", readyId(d), "docReady.readyIdea", "阅",
                "typeString", "0");
        assertEquals("[批示失败！请选择批示人员。]", messages());
        // User 6 is sent as one kind of reader and user 4 as the other; user 4 sees nothing until
        // user 6 has answered.
        run(NS + "docReadyVersionTwoAction_editing.action", "docReady.docReadyId", readyId(d), "docReady.readyIdea", "阅",
                "zhuyaolingdaoIds", "6", "fenguanlingdaoIds", "4", "typeString", "0");
        signIn("4");
        assertEquals(0, listed("docReadVersionTwoAction_list.action", "docReadList", d));
        signIn("6");
        run(NS + "docReadVersionTwoAction_editing.action", "docRead.docReadId", readId(d, 1), "docRead.readSuggest", "同意",
                "typeString", "2");
        // After user 6 answers, status is 3 and the document appears in user 4's list.
        assertEquals(Integer.valueOf(3), doc(d.getDocId()).getStatus());
        signIn("4");
        assertEquals(1, listed("docReadVersionTwoAction_list.action", "docReadList", d));
        run(NS + "docReadVersionTwoAction_editing.action", "docRead.docReadId", readId(d, 2), "docRead.readSuggest", "分发",
                "typeString", "2");
        // User 4's answer moves the document on to status 4.
        assertEquals(Integer.valueOf(4), doc(d.getDocId()).getStatus());
    }

    @Test
    public void overLiuchengEndsTheFlowAtReady() throws Exception {
        DocReceive d = register();
        signIn("3");
        // overLiucheng ends the flow from the ready stage with status 5.
        run(NS + "docReadyVersionTwoAction_overLiucheng.action", "docReady.docReadyId", readyId(d), "docReady.readyIdea", "无需办理");
        assertEquals(Integer.valueOf(5), doc(d.getDocId()).getStatus());
    }

    @Test
    public void readV1GoesToGeneralOfficeOrKeepsAnOpinionOnly() throws Exception {
        DocReceive d = readyToRead();
        signIn("6");
        assertEquals(1, listed("docRead_list.action", "docReadList", d));
        // typeString "3" with user 7 sends the document to the general office, status 3.
        run(NS + "docRead_editing.action", "docRead.docReadId", readId(d, 2), "docRead.readSuggest", "总办",
                "readPersonIds", "7", "typeString", "3");
        assertEquals(Integer.valueOf(3), doc(d.getDocId()).getStatus());
        DocReceive other = readyToRead();
        signIn("6");
        // editingCD stores the opinion; the document still ends at status 3.
        run(NS + "docRead_editingCD.action", "docRead.docReadId", readId(other, 2), "docRead.readSuggest", "已阅");
        DocRead read = session.get(DocRead.class, readId(other, 2));
        assertEquals("已阅", read.getReadSuggest());
        assertEquals(Integer.valueOf(3), doc(other.getDocId()).getStatus());
    }

    @Test
    public void downloadOnReadyAndReadPagesGivesTheAttachment() throws Exception {
        Attachment a = new Attachment();
        a.setAttachName("正文.txt");
        // Committed first so both download actions can load it by id.
        session.beginTransaction();
        session.save(a);
        session.getTransaction().commit();
        signIn("3");
        run(NS + "docReady_download.action", "attachment.attachId", a.getAttachId());
        assertEquals(a.getAttachId(), ((Attachment) findValueAfterExecute("resultData")).getAttachId());
        run(NS + "docRead_download.action", "attachment.attachId", a.getAttachId());
        assertEquals(a.getAttachId(), ((Attachment) findValueAfterExecute("resultData")).getAttachId());
    }

    /** 批示 → 总办 (user 7) → 主办 (user 3), leaving the document at status 5. */
    private DocReceive throughOrganizer() throws Exception {
        DocReceive d = readyToRead();
        signIn("6");
        run(NS + "docRead_editing.action", "docRead.docReadId", readId(d, 2), "docRead.readSuggest", "总办",
                "readPersonIds", "7", "typeString", "3");
        signIn("7");
        assertEquals(1, listed("docGeneralOffice_list.action", "docGeneralOfficeList", d));
        // typeString "4" with user 3 passes the document to the organizer stage, status 4.
        run(NS + "docGeneralOffice_editing.action", "docGeneralOffice.docGeneralOfficeId",
                find("select g.docGeneralOfficeId from DocGeneralOffice g where g.docReceive.docId = :id", d.getDocId()),
                "docGeneralOffice.docGeneralOfficeSuggest", "主办", "readPersonIds", "3", "typeString", "4");
        assertEquals(Integer.valueOf(4), doc(d.getDocId()).getStatus());
        signIn("3");
        assertEquals(1, listed("docOrganizer_list.action", "docOrganizerList", d));
        // The organizer's answer closes that stage, leaving status 5.
        run(NS + "docOrganizer_editing.action", "docOrganizer.docOrganizerId",
                find("select o.docOrganizerId from DocOrganizer o where o.docReceive.docId = :id", d.getDocId()),
                "docOrganizer.docOrganizerSuggest", "已办");
        return doc(d.getDocId());
    }

    @Test
    public void generalOfficeAndOrganizerCloseTheirStages() throws Exception {
        assertEquals(Integer.valueOf(5), throughOrganizer().getStatus());
    }

    @Test
    public void distributionSendsReadersAndHandlersWhoFinishIt() throws Exception {
        DocReceive d = throughOrganizer();
        signIn("7");
        assertEquals(1, listed("docSend_list.action", "docReceiveList", d));
        // V1 distribution adds user 4 as a reader, and the V2 disposeAdding below adds user 2 as a
        // handler.
        run(NS + "docSend_adding.action", "docSend.docReceive.docId", d.getDocId(), "receivePersonIds", "4");
        run(NS + "docSendVersionTwoAction_disposeAdding.action", "docDispose.docReceive.docId", d.getDocId(),
                "receivePersonIds", "2");
        signIn("4");
        assertEquals(1, listed("docSee_list.action", "docSeeList", d));
        signIn("2");
        assertEquals(1, listed("docDispose_list.action", "docDisposeList", d));
        run(NS + "docDispose_editing.action", "docDispose.docDisposeId",
                find("select p.docDisposeId from DocDispose p where p.docReceive.docId = :id", d.getDocId()),
                "docDispose.disposeSuggest", "完成");
        // The handler's answer finishes the document at status 7, after which it shows in the V2
        // watch list.
        assertEquals(Integer.valueOf(7), doc(d.getDocId()).getStatus());
        assertEquals(1, listed("docWatchVersionTwoAction_list.action", "docWatchList", d));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void archivingWritesOnceOnEachVersion() throws Exception {
        // disposeWay "1" without a ready person puts both documents straight at status 7, ready to
        // archive.
        DocReceive first = register(NS + "docReceive_", unique("归档"), "1", "");
        DocReceive second = register(NS + "docReceive_", unique("归档"), "1", "");
        signIn("7");
        run(NS + "docBackup_doBackUp.action", "docIds", first.getDocId());
        // Archiving the same document twice is refused; the message shows on the list run.
        run(NS + "docBackup_doBackUp.action", "docIds", first.getDocId());
        run(NS + "docBackup_list.action", "docBackup.docName", first.getDocName());
        assertTrue(messages().endsWith("公文已归档不能再次归档！]"));
        assertEquals(first.getDocId(), ((List<DocBackup>) request.getAttribute("docBackupList")).get(0).getDocReceive().getDocId());
        run(NS + "docBackupVersionTwoAction_doBackUp.action", "docIds", second.getDocId());
        // V2 archiving answers with a resultData message and sets status 8.
        assertEquals("公文归档成功！", ((Map<String, String>) findValueAfterExecute("resultData")).get("message"));
        assertEquals(Integer.valueOf(8), doc(second.getDocId()).getStatus());
        run(NS + "docBackupVersionTwoAction_list.action", "docReceive.docName", second.getDocName());
        assertTrue(((List<DocReceive>) request.getAttribute("docBackupList")).size() == 1);
    }
}
