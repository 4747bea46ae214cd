package com.dalvelia.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.common.lang.UUIDGenerator;
import com.dalvelia.oa.vo.OaDocument;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.notification.messager.Message;
import com.dalvelia.platform.permission.domain.domain.Domain;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.web.upload.UploadFile;
import com.dalvelia.workflow.WorkflowEngineTest;
import com.dalvelia.workflow.impl.form.TemplateFormRenderer;
import com.dalvelia.workflow.impl.jbpm4.service.JbpmEngine;

/** The 发文 flow oa-issued-document, each step handled by its user from the 待办 list. */
public class SendFlowTest extends ActionTestSupport {
    private static final String A = "/send/oadocument/oaDocument_";
    private static final String KEY = "oa-issued-document";
    private String definitionId;

    @Before
    public void deploy() throws Exception {
        WorkflowEngineTest.deployed(KEY);
        // The newest definition is the one just deployed, so every post targets it.
        definitionId = applicationContext.getBean(JbpmEngine.class).getNewestProcessDefinition(KEY).getId();
    }

    /** user drafts and submits a document titled title (a unique text). */
    private String draft(String user, String title) throws Exception {
        signIn(user);
        run(A + "apply.action");
        assertEquals(definitionId, request.getAttribute("processDefinitionId"));
        // The business id is made here and returned so tests can render forms and count rows for
        // it.
        String businessId = UUIDGenerator.generateUUID32();
        run(A + "processing.action", "formResourceName", "oaDocumentApplyForm", "processDefinitionId", definitionId,
                "businessId", businessId, "user_UUID", "u1", "oaDocument.title", title, "oaDocument.secrecyLevel", "1",
                "oaDocument.sendWhere", "各区县,局属各单位", "command", "start");
        return businessId;
    }

    /** The row of title in user's 待办 list, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> todo(String user, String title) throws Exception {
        signIn(user);
        run(A + "audit.action", "sendDocuemntDto.title", title);
        List<Map<String, Object>> list = (List<Map<String, Object>>) request.getAttribute("list");
        // The title is unique, so the first row is this document; an empty list means the user has
        // no task for it.
        return list.isEmpty() ? null : list.get(0);
    }

    /** user handles the step of title that is at activity with form, by command, posting the fields; the posted page. */
    private String[] handle(String user, String title, String activity, String form, String command, String... fields)
            throws Exception {
        Map<String, Object> row = todo(user, title);
        // Checking the activity before posting makes a test fail at the step where the flow went
        // elsewhere.
        assertEquals(activity, row.get("activityName"));
        List<String> params = new ArrayList<String>(Arrays.asList("formResourceName", form, "processDefinitionId",
                definitionId, "processInstanceId", (String) row.get("instanceId"), "businessId", (String) row.get("businessId"),
                "oaDocument.business_id", (String) row.get("businessId"), "oaDocument.title", title, "user_UUID", "u2",
                "attachId", "u2", "command", command));
        // Caller fields follow the fixed ones.
        params.addAll(Arrays.asList(fields));
        run(A + "processing.action", params.toArray(new String[0]));
        // The posted parameters are returned so a test can post the same page again.
        return params.toArray(new String[0]);
    }

    /** The form of activity for businessId as user's task page shows it. */
    private String form(String user, String activity, String businessId) throws Exception {
        signIn(user);
        MockHttpServletResponse out = new MockHttpServletResponse();
        // UTF-8 keeps the rendered Chinese text intact when it is read back as a string.
        out.setCharacterEncoding("UTF-8");
        MockPageContext page = new MockPageContext(servletContext, request, out);
        TemplateFormRenderer.render(page, definitionId, activity, businessId, null, null);
        // The page writer buffers its output; flushing moves the rendered form into out before it
        // is read.
        page.getOut().flush();
        return out.getContentAsString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void staffDraftGoesToTheChiefWithMenuCountAndReminder() throws Exception {
        String title = unique("通知");
        draft("2", title);
        assertNotNull(todo("3", title));
        run("/home.action");
        int pending = 0;
        for (Domain d : (List<Domain>) request.getAttribute("menu")) {
            // Exactly one menu entry must match: the to-do item whose display name opens with its
            // name and a full-width bracket holding the count.
            pending += "发文待办".equals(d.getDomainName()) && d.getExtName().startsWith("发文待办（") ? 1 : 0;
        }
        assertEquals(1, pending);
        boolean reminded = false;
        for (Message m : (List<Message>) request.getAttribute("messages")) {
            // A reminder message must point at the to-do list action.
            reminded |= "/send/oadocument/oaDocument_audit.action".equals(m.getVisitTarget());
        }
        assertTrue(reminded);
    }

    @Test
    public void aDraftWhoseWordFileNameLeavesItsFolderIsRefused() throws Exception {
        String title = unique("越界");
        signIn("2");
        try {
            run(A + "processing.action", "formResourceName", "oaDocumentApplyForm", "processDefinitionId", definitionId,
                    "businessId", UUIDGenerator.generateUUID32(), "user_UUID", "../u1", "oaDocument.title", title,
                    "oaDocument.secrecyLevel", "1", "command", "start");
        } catch (Exception refused) {
            // the form refuses the file name
        }
        // The ../ in user_UUID leaves the form's folder; no flow row is stored and the chief gets
        // no task.
        assertEquals(0L, session.createQuery("select count(*) from OaDocumentFlow f where f.title = :t").setParameter("t", title)
                .uniqueResult());
        assertNull(todo("3", title));
    }

    @Test
    public void secretariatSendsANumberedDocumentWithoutTemplateBackToTheDrafter() throws Exception {
        String title = unique("退回");
        String businessId = draft("2", title);
        handle("3", title, "处室处长审批", "sectionChiefAuditForm", "forward");
        // nextNode 2 skips the deputy director step and goes to user 6, while nextNode 1 goes to
        // the deputy, user 5.
        handle("4", title, "分管领导审批", "shepherdAuditForm", "forward", "opinion", "同意", "nextNode", "2");
        handle("6", title, "局长审批", "directorGeneralAuditForm", "forward");
        // backStarter at the secretariat sends the numbered document back to the drafter at the
        // draft step, whose form shows the title again.
        handle("7", title, "秘书处定稿", "secretariatAuditForm", "backStarter", "oaDocument.documentNumberPrefix", "市档发",
                "oaDocument.documentNumberMiddle", "2026", "oaDocument.documentNumberSuffix", "3", "sendWhere", "各区县");
        assertEquals("发文拟稿", todo("2", title).get("activityName"));
        assertTrue(form("2", "发文拟稿", businessId).contains("value=\"" + title + "\""));
    }

    @Test
    public void otherDraftGoesToTheLeaderWhoRejectsIt() throws Exception {
        String title = unique("请示");
        draft("3", title);
        // Drafted by user 3, the document starts at the leader step. Rejecting it ends the flow,
        // so user 4 has no task left and the publish list shows the document as ended.
        handle("4", title, "分管领导审批", "shepherdAuditForm", "reject", "opinion", "不同意");
        assertNull(todo("4", title));
        run(A + "publish.action", "sendDocuemntDto.title", title);
        Map<?, ?> done = (Map<?, ?>) ((List<?>) request.getAttribute("list")).get(0);
        assertEquals("ended", done.get("status"));
        assertEquals(title, done.get("title"));
    }

    @Test
    public void documentGoesThroughEveryStepWithBackAndBackToStarter() throws Exception {
        String title = unique("发文");
        String businessId = draft("2", title);
        handle("3", title, "处室处长审批", "sectionChiefAuditForm", "back");
        handle("2", title, "发文拟稿", "oaDocumentApplyForm", "forward");
        handle("3", title, "处室处长审批", "sectionChiefAuditForm", "forward");
        handle("4", title, "分管领导审批", "shepherdAuditForm", "forward", "opinion", "同意", "nextNode", "1");
        handle("5", title, "副局长审批", "deputyDirectorGeneralAuditForm", "forward");
        handle("6", title, "局长审批", "directorGeneralAuditForm", "backStarter");
        handle("2", title, "发文拟稿", "oaDocumentApplyForm", "forward");
        handle("3", title, "处室处长审批", "sectionChiefAuditForm", "forward");
        handle("4", title, "分管领导审批", "shepherdAuditForm", "forward", "opinion", "同意", "nextNode", "2");
        handle("6", title, "局长审批", "directorGeneralAuditForm", "forward");
        handle("7", title, "秘书处定稿", "secretariatAuditForm", "forward", "oaDocument.documentNumberPrefix", "市档发",
                "oaDocument.documentNumberMiddle", "2026", "oaDocument.documentNumberSuffix", "9", "sendWhere", "各区县");
        assertNull(todo("7", title));
        // Forwarding from the secretariat ends the flow with the document in BACKUP. The number
        // joins the prefix, the middle inside 【】 and the suffix followed by 号, so suffix 9 ends it
        // in 9号.
        OaDocument issued = (OaDocument) session.createQuery("from OaDocument d where d.title = :t").setParameter("t", title)
                .uniqueResult();
        assertEquals("BACKUP", issued.getStatus());
        assertEquals("市档发【2026】9号", issued.getDocumentNo());
        // One OaDocumentFlow row is kept per posted step: the draft plus eleven handled steps give
        // 12.
        assertEquals(12L, session.createQuery("select count(*) from OaDocumentFlow f where f.business_id = :b")
                .setParameter("b", businessId).uniqueResult());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chiefSendsToAChosenStepAndPerson() throws Exception {
        String title = unique("函");
        draft("2", title);
        // targetActivity and deputyDirector route the document to user 5 at the leader step,
        // instead of user 4 who takes that step in the other tests.
        handle("3", title, "处室处长审批", "sectionChiefAuditForm", "forward", "targetActivity", "分管领导审批",
                "oaDocument.deputyDirector", "5");
        assertEquals("分管领导审批", todo("5", title).get("activityName"));
        run(A + "selectDeputyDirector.action");
        // The deputy director picker lists user 5 first.
        assertEquals("5", ((List<User>) request.getAttribute("sysUserList"))
                .get(0).getUserId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailImageAndPrintPreviewShowTheHandledSteps() throws Exception {
        String title = unique("纪要");
        String businessId = draft("2", title);
        Map<String, Object> row = todo("3", title);
        // Only the draft step has been handled, so the detail shows one activity and the diagram
        // shows one done coordinate plus the current one.
        run(A + "detail.action", "processInstanceId", (String) row.get("instanceId"), "processDefinitionId", definitionId,
                "activityName", "处室处长审批", "cmd", "daiban");
        assertEquals(1, ((List<?>) request.getAttribute("activitys")).size());
        run(A + "image.action", "processDefinitionId", definitionId, "documentId", businessId);
        assertEquals(1, ((List<?>) request.getAttribute("doneCoordinates")).size());
        assertNotNull(request.getAttribute("currentCoordinates"));
        run(A + "printPreview.action", "documentId", businessId);
        assertEquals(title, ((OaDocumentFlow) request.getAttribute("oaDocument")).getTitle());
        // printPreview splits the two comma-separated destinations of the draft into an array.
        assertEquals(2, ((String[]) request.getAttribute("sendWhereList")).length);
        run(A + "help.action");
        assertEquals("dispatch_manage_help", request.getAttribute("dispatch_manage_help"));
    }

    @Test
    public void formsRenderForTheTaskPageAndShowAStampedSeal() throws Exception {
        String title = unique("渲染");
        String businessId = draft("2", title);
        // An empty business id still renders the draft form with its businessId field.
        assertTrue(form("3", "发文拟稿", "").contains("name=\"businessId\""));
        String html = form("3", "处室处长审批", businessId);
        assertTrue(html.contains("name=\"oaDocument.countersign\"") && html.contains("value=\"" + title + "\""));
        // The countersign value is an image path, an equals sign and a stamp text; the deputy's
        // form later shows that path URL-encoded, with %2F for each slash.
        handle("3", title, "处室处长审批", "sectionChiefAuditForm", "forward", "oaDocument.countersign",
                "/seal/li.png=2026-12-17", "oaDocument.sendWhere", "各区县");
        handle("4", title, "分管领导审批", "shepherdAuditForm", "forward", "opinion", "同意", "nextNode", "1");
        assertTrue(form("5", "副局长审批", businessId).contains("path=%2Fseal%2Fli.png"));
    }

    @Test
    public void aHandledTaskPostedAgainIsRefusedAndTheNextTaskStaysOpen() throws Exception {
        String title = unique("重复");
        draft("2", title);
        handle("3", title, "处室处长审批", "sectionChiefAuditForm", "forward");
        String[] page = handle("4", title, "分管领导审批", "shepherdAuditForm", "forward", "opinion", "同意", "nextNode", "1");
        // Posting the leader's page again must not move the flow past the deputy step that is
        // open.
        run(A + "processing.action", page);
        assertEquals("副局长审批", todo("5", title).get("activityName"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sealIsStampedWithItsPasswordAndShown() throws Exception {
        File image = File.createTempFile("seal", ".png");
        Files.write(image.toPath(), "局长印".getBytes("UTF-8"));
        Attachment attachment = new Attachment(new UploadFile(image, "seal.png"));
        applicationContext.getBean(AttachmentService.class).saveOrUpdate(attachment);
        // Any signature user 6 already has is removed, so adding one starts from none.
        update("delete from ElectronicSign e where e.userId.userId = :id", "6");
        signIn("6");
        run("/electronicsign/electronicSign_adding.action", "electronicSign.password", "pw", "password", "pw",
                "secAttach", attachment.getAttachId());
        // A wrong password answers an empty JSON object.
        assertEquals("{}", run(A + "signature.action", "password", "bad"));
        run(A + "signature.action", "password", "pw");
        // The correct password returns the stored image path under pic, and downloadImage serves
        // that file.
        String pic = ((Map<String, String>) findValueAfterExecute("resultData")).get("pic");
        run(A + "downloadImage.action", "path", pic);
        assertEquals("局长印", new String(response.getContentAsByteArray(), "UTF-8"));
        // The temporary file's own path gets 404 with an empty body.
        run(A + "downloadImage.action", "path", image.getPath());
        assertEquals(404, response.getStatus());
        assertEquals(0, response.getContentAsByteArray().length);
    }
}
