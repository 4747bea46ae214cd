/*
 * Exercises the template action as user 2. create posts a multipart form whose file field holds
 * the given text, then reads the template back by listing on its unique name. files fetches the
 * attachments hosted by a template id, and body decodes the last response as UTF-8. Tests cover
 * searching, adding with and without a file, editing, deleting templates and attachments,
 * download, the picker, the JSON next document number and the document-control pages, including
 * that a path climbing out of the save folder is not served.
 */
package com.dalvelia.oa.taohongtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.hibernate.Transaction;
import org.junit.Before;
import org.junit.Test;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.oa.vo.TaoHongTemplate;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.workflow.common.BmpOaConstant;

public class TaoHongTemplateActionTest extends ActionTestSupport {
    private static final String URL = "/oa/taohongtemplate/taoHongTemplate_";

    @Before
    public void signInAsStaff() {
        signIn("2");
    }

    /** Posts the form fields with the Word file as the page's upLoadFiles field. */
    private void post(String method, byte[] word, String... fields) throws Exception {
        // The uploaded bytes are the given text, not a real document, so download can compare them
        // directly.
        runMultipart(URL + method + ".action", "模板.doc", word, fields);
    }

    @SuppressWarnings("unchecked")
    private List<TaoHongTemplate> list(String name, String type) throws Exception {
        run(URL + "list.action", "taoHongTemplate.name", name, "taoHongTemplate.templateType", type);
        // The list action leaves its result in the value stack as taoHongTemplateList.
        return (List<TaoHongTemplate>) findValueAfterExecute("taoHongTemplateList");
    }

    /** Creates a template of the type with a Word file holding the text. */
    private TaoHongTemplate create(String name, String type, String text) throws Exception {
        post("adding", text.getBytes("UTF-8"), "taoHongTemplate.name", name, "taoHongTemplate.templateType", type,
                "taoHongTemplate.taohongDocumentNo", "办发");
        // An empty type is passed, so the unique name alone must find the template, and the first
        // row is taken.
        return list(name, "").get(0);
    }

    private List<Attachment> files(TaoHongTemplate t) {
        return applicationContext.getBean(AttachmentService.class).getAttachmentsByHostId(t.getTaoHongTemplateId());
    }

    private String body() throws Exception {
        return new String(response.getContentAsByteArray(), "UTF-8");
    }

    @Test
    public void listSearchesByNameAndType() throws Exception {
        String name = unique("红头");
        create(name, "1", "a");
        // substring(2) drops the first two characters, so the search must match on part of a name;
        // the unique rest still narrows it to one template, and the full name under type 2 finds
        // none.
        assertEquals(1, list(name.substring(2), "1").size());
        assertTrue(list(name, "2").isEmpty());
    }

    @Test
    public void addingStoresTheWordFileOrNone() throws Exception {
        TaoHongTemplate t = create(unique("红头"), "2", "正文");
        assertEquals(Integer.valueOf(2), t.getTemplateType());
        assertEquals("模板.doc", files(t).get(0).getAttachName());
        String bare = unique("无文件");
        // A plain request without multipart adds a template with no attachment.
        run(URL + "adding.action", "taoHongTemplate.name", bare, "taoHongTemplate.templateType", "1");
        assertTrue(files(list(bare, "").get(0)).isEmpty());
    }

    @Test
    public void editingRenamesAndAddsTheNewFile() throws Exception {
        TaoHongTemplate t = create(unique("红头"), "1", "旧");
        run(URL + "edit.action", "taoHongTemplate.taoHongTemplateId", t.getTaoHongTemplateId());
        assertEquals(1, ((List<?>) request.getAttribute("attachmentList")).size());
        String renamed = unique("新红头");
        // Editing with a new file keeps the old one, so the template ends with two attachments,
        // the new name and the new document number.
        post("editing", "新".getBytes("UTF-8"), "taoHongTemplate.taoHongTemplateId", t.getTaoHongTemplateId(),
                "taoHongTemplate.name", renamed, "taoHongTemplate.taohongDocumentNo", "办函");
        TaoHongTemplate edited = list(renamed, "").get(0);
        assertEquals("办函", edited.getTaohongDocumentNo());
        assertEquals(2, files(edited).size());
    }

    @Test
    public void deleteRemovesTheSelectedTemplates() throws Exception {
        String name = unique("红头");
        TaoHongTemplate t = create(name, "1", "a");
        run(URL + "delete.action", "ids", t.getTaoHongTemplateId());
        assertTrue(list(name, "").isEmpty());
    }

    @Test
    public void deleteAttachmentLeavesTheOtherFiles() throws Exception {
        TaoHongTemplate t = create(unique("红头"), "1", "a");
        String first = files(t).get(0).getAttachId();
        // A second file is added so that deleting the first leaves exactly one, which must be the
        // new file.
        post("editing", "b".getBytes("UTF-8"), "taoHongTemplate.taoHongTemplateId", t.getTaoHongTemplateId(), "taoHongTemplate.name", t.getName());
        run(URL + "deleteAttachment.action", "attachment.attachId", first, "taoHongTemplate.taoHongTemplateId", t.getTaoHongTemplateId());
        List<?> left = (List<?>) request.getAttribute("attachmentList");
        assertEquals(1, left.size());
        assertFalse(first.equals(((Attachment) left.get(0)).getAttachId()));
    }

    @Test
    public void downloadSendsTheWordFile() throws Exception {
        TaoHongTemplate t = create(unique("红头"), "1", "红头正文");
        run(URL + "download.action", "attachment.attachId", files(t).get(0).getAttachId());
        // Download returns the stored bytes unchanged.
        assertEquals("红头正文", body());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickerListsOnlyDocumentTemplates() throws Exception {
        create(unique("红头"), "1", "a");
        TaoHongTemplate t = create(unique("红头"), "2", "b");
        run(URL + "selectTaoHongTemplate.action");
        List<TaoHongTemplate> listed = (List<TaoHongTemplate>) request.getAttribute("taoHongList");
        // The type 1 template made first must be left out, while the new type 2 one must appear.
        assertTrue(listed.stream().allMatch(x -> x.getTemplateType() == 2));
        assertTrue(listed.stream().anyMatch(x -> x.getTaoHongTemplateId().equals(t.getTaoHongTemplateId())));
    }

    @Test
    public void templateJsonGivesTheNextDocumentNumber() throws Exception {
        TaoHongTemplate t = create(unique("红头"), "2", "a");
        String json = run(URL + "ajax_selectTaoHongTemplate1.action", "taohongDocumentId", t.getTaoHongTemplateId());
        // With no stored flow for the template, the next number is 1.
        assertTrue(json, json.contains("\"taohongDocumentNo\":\"1\"") && json.contains(t.getName()));
        OaDocumentFlow flow = new OaDocumentFlow();
        flow.setTaoHongTemplate(t);
        flow.setDocumentNo("7");
        // The flow row is committed so the action's next query sees it.
        Transaction tx = session.beginTransaction();
        session.save(flow);
        tx.commit();
        json = run(URL + "ajax_selectTaoHongTemplate1.action", "taohongDocumentId", t.getTaoHongTemplateId());
        // The next number is one above the highest stored: 7 gives 8.
        assertTrue(json, json.contains("\"taohongDocumentNo\":\"8\""));
        for (String no : new String[] {"9", "10"}) {
            OaDocumentFlow next = new OaDocumentFlow();
            next.setTaoHongTemplate(t);
            next.setDocumentNo(no);
            tx = session.beginTransaction();
            session.save(next);
            tx.commit();
        }
        json = run(URL + "ajax_selectTaoHongTemplate1.action", "taohongDocumentId", t.getTaoHongTemplateId());
        // After 9 and 10 are stored the answer is 11, which needs 10 to rank above 9 as a number;
        // a text comparison would pick 9.
        assertTrue(json, json.contains("\"taohongDocumentNo\":\"11\""));
    }

    @Test
    public void wordControlOpensBlankOrSavedDocumentAndViewsItReadOnly() throws Exception {
        String uuid = UUID.randomUUID().toString();
        // The file sits under the configured save path at doc/flow/uuid.doc. The action resolves
        // an attachId of /doc/flow/uuid to it by putting the save path before it and .doc after
        // it.
        File saved = new File(applicationContext.getBean(BmpOaConstant.class).getSaveDocPath() + "/doc/flow/" + uuid + ".doc");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "已保存的公文".getBytes("UTF-8"));
        String attachId = "/doc/flow/" + uuid;
        // With no attachId, the page opens the blank template and saves back to doc_save.jsp for
        // this uuid.
        run(URL + "getUrlByOatemplate.action", "userUUID", uuid, "businessId", "b");
        String view = (String) request.getAttribute("docView");
        assertTrue(view, view.contains("/bmpoa/send_document/borderlayout/view/word.doc") && view.contains("doc_save.jsp?userUUID=" + uuid));
        // With an attachId, the page opens the saved file through the downLoadWord action.
        run(URL + "getUrlByOatemplate.action", "oaDocument.attachId", attachId, "userUUID", uuid);
        assertTrue(((String) request.getAttribute("docView")).contains("oaDocument_downLoadWord.action?oaDocument.attachId=" + attachId));
        run(URL + "showWord.action", "oaDocument.attachId", attachId, "userUUID", uuid);
        // showWord omits the save command that editWord offers.
        assertFalse(((String) request.getAttribute("docView")).contains("保存修改后的文档"));
        run(URL + "editWord.action", "oaDocument.attachId", attachId, "userUUID", uuid);
        assertTrue(((String) request.getAttribute("docView")).contains("保存修改后的文档"));
        run("/send/oadocument/oaDocument_downLoadWord.action", "oaDocument.attachId", attachId);
        assertEquals("application/msword", response.getContentType());
        assertEquals("已保存的公文", body());
        // Four parents up from the saved file is the folder above the save path, where an attachId
        // of /../uuid would lead; its text must not appear in the response.
        File outside = new File(saved.getParentFile().getParentFile().getParentFile().getParentFile(), uuid + ".doc");
        Files.write(outside.toPath(), "目录之外".getBytes("UTF-8"));
        try {
            run("/send/oadocument/oaDocument_downLoadWord.action", "oaDocument.attachId", "/../" + uuid);
        } catch (Exception refused) {
            // the stream result has no document to send
        }
        assertFalse(body().contains("目录之外"));
        // Removes the file outside the save path so later runs start without it.
        outside.delete();
    }

    @Test
    public void samplePagesOpenTheSampleDocument() throws Exception {
        run(URL + "test.action", "userUUID", "u");
        assertTrue(((String) request.getAttribute("docView")).contains("/Simple/doc/test.doc"));
        run(URL + "test1.action");
        // test1 sets no docView.
        assertNull(request.getAttribute("docView"));
        // test2 answers JSON, in which the slashes of the sample path come escaped.
        assertTrue(run(URL + "test2.action", "userUUID", "u").contains("\\/Simple\\/doc\\/test.doc"));
    }
}
