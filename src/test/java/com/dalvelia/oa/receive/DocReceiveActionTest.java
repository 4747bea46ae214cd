/*
 * Exercises registration, editing, detail, deletion and Word export of received documents on both
 * action versions, using the register, receives and doc helpers of ReceiveTestSupport. Each
 * document gets a unique name, which lets a list search find exactly that document again. The
 * finished ready stage is simulated by setting readyStatus to 2 through an HQL update rather than
 * through the ready pages. Flash messages are read only after a following list run, since the
 * refused actions report them there.
 */
package com.dalvelia.oa.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.platform.attachment.domain.Attachment;

public class DocReceiveActionTest extends ReceiveTestSupport {
    /**
     * Both versions share the 收文 namespace and differ only in the action name prefix.
     */
    private static final String V1 = NS + "docReceive_";
    private static final String V2 = NS + "docReceiveVersionTwoAction_";

    @Test
    public void registeringSendsToReadyPersonAndBindsAttachments() throws Exception {
        Attachment attachment = new Attachment();
        attachment.setAttachName("正文.txt");
        // Committed in its own transaction so the adding action can load it and set its hostId.
        session.beginTransaction();
        session.save(attachment);
        session.getTransaction().commit();
        String name = unique("通知");
        // Two ready person ids are sent, yet the assertions below find user 3 as the ready person;
        // "0" is the disposeWay that requires a ready person.
        DocReceive doc = register(V1, name, "0", "3,4", "secAttach", attachment.getAttachId());
        assertEquals("[添加成功！]", messages());
        // A document registered with a ready person starts at status 1.
        assertEquals(Integer.valueOf(1), doc.getStatus());
        DocReady ready = doc.getDocReadies().iterator().next();
        assertEquals("3", ready.getReadyPerson().getUserId());
        // Registration binds the attachment by writing the new docId into its hostId.
        assertEquals(doc.getDocId(), ((Attachment) session.get(Attachment.class, attachment.getAttachId())).getHostId());
        // register uses the name as docIndex too, so checkNumber answers "false" for that taken
        // index and "true" on V2 for an unused one.
        assertEquals("{\"message\":\"false\"}", run(V1 + "checkNumber.action", "docIndex", name));
        assertEquals("{\"message\":\"true\"}", run(V2 + "checkNumber.action", "docIndex", unique("空号")));
    }

    @Test
    public void registeringWithoutReadyPersonFailsAndNoProcessingSkipsIt() throws Exception {
        String name = unique("缺拟办人");
        // disposeWay "0" with no ready person is refused, so the list search finds nothing and
        // register returns null.
        assertNull(register(V2, name, "0", ""));
        assertEquals("[添加失败！]", messages());
        // disposeWay "1" skips the ready stage: the document goes straight to status 7 with no
        // ready rows.
        DocReceive doc = register(V2, unique("抄送"), "1", "");
        assertEquals(Integer.valueOf(7), doc.getStatus());
        assertTrue(doc.getDocReadies().isEmpty());
    }

    @Test
    public void editingIsRefusedOnceReadyIsDoneAndWorksWithoutReady() throws Exception {
        DocReceive noReady = register(V1, unique("抄送"), "1", "");
        String renamed = unique("抄送改");
        run(V1 + "editing.action", "docReceiveDto.docReceive.docId", noReady.getDocId(),
                "docReceiveDto.docReceive.docName", renamed, "docReceiveDto.docReceive.disposeWay", "1");
        assertEquals(1, receives(V1, renamed).size());

        DocReceive noWay = register(V1, unique("改拟办人"), "0", "3");
        // No disposeWay is sent here; editing only moves the ready person from user 3 to user 4.
        run(V1 + "editing.action", "docReceiveDto.docReceive.docId", noWay.getDocId(),
                "docReceiveDto.docReceive.docName", noWay.getDocName(), "docReceiveDto.docReady.readyPerson.userId", "4");
        assertEquals("4", doc(noWay.getDocId()).getDocReadies().iterator().next().getReadyPerson().getUserId());

        DocReceive doc = register(V2, unique("函"), "0", "3");
        // Marks the ready row as done, which makes the following edit refused.
        update("update DocReady r set r.readyStatus = 2 where r.docReceive.docId = :id", doc.getDocId());
        run(V2 + "editing.action", "docReceiveDto.docReceive.docId", doc.getDocId(),
                "docReceiveDto.docReceive.docName", "x", "docReceiveDto.docReceive.disposeWay", "0");
        run(V2 + "list.action");
        assertEquals("[该收文已经拟办，不能更改！]", messages());
    }

    @Test
    public void detailShowsReadyAndCounts() throws Exception {
        DocReceive doc = register(V1, unique("请示"), "0", "3");
        run(V1 + "detail.action", "id", doc.getDocId());
        assertEquals("3", ((DocReady) request.getAttribute("docReady")).getReadyPerson().getUserId());
        // No read rows exist yet, so the count is 0 and the attachment list is empty rather than
        // null.
        assertEquals(0, request.getAttribute("docReadNum"));
        assertEquals(Collections.emptyList(), request.getAttribute("attachmentList"));
    }

    @Test
    public void deleteIsRefusedOnceAnyReadyIsDone() throws Exception {
        DocReceive open = register(V1, unique("删"), "0", "3");
        DocReceive done = register(V1, unique("删"), "0", "3");
        update("update DocReady r set r.readyStatus = 2 where r.docReceive.docId = :id", done.getDocId());
        // Ids are comma separated; the refusal message names the document whose ready row is done.
        run(V1 + "delete.action", "deleteIds", open.getDocId() + "," + done.getDocId());
        run(V1 + "list.action");
        assertEquals("[收文" + done.getDocName() + "已经拟办,不能删除]", messages());
        // Deleting only the open document removes it, while the done one remains stored.
        run(V1 + "delete.action", "deleteIds", open.getDocId());
        assertNull(session.get(DocReceive.class, open.getDocId()));
        assertFalse(session.get(DocReceive.class, done.getDocId()) == null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wordExportGivesTheProcessingSheetData() throws Exception {
        DocReceive doc = register(V1, unique("导出"), "0", "3");
        // The response body carries the document name and is served with a .doc file name.
        assertTrue(run(V1 + "wordExport.action", "docReceive.docId", doc.getDocId()).contains(doc.getDocName()));
        Map<String, Object> v1 = (Map<String, Object>) findValueAfterExecute("resultData");
        assertEquals(doc.getDocName(), ((DocReceive) v1.get("docReceive")).getDocName());
        assertTrue(v1.containsKey("docReadList") && v1.get("docReady") != null);
        assertTrue(response.getHeader("Content-Disposition").endsWith(".doc"));
        run(V2 + "wordExport.action", "docReceive.docId", doc.getDocId());
        // The V2 export data has no docReadList entry, unlike V1.
        assertFalse(((Map<String, Object>) findValueAfterExecute("resultData")).containsKey("docReadList"));
    }
}
