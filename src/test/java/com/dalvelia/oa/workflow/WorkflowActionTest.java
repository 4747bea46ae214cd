/*
 * Tests the workflow administration action as user 1. It covers uploading a process archive,
 * refusing a second upload of the same key, refusing removal while an instance runs, listing
 * definitions, serving the process diagram and downloading an attachment. deployed puts a
 * receive-document archive under a unique key straight into the engine, so every test but the
 * upload one skips the page. listed searches the wfDefList of the last request by key and gives
 * null when the key is absent.
 */
package com.dalvelia.oa.workflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.web.upload.UploadFile;
import com.dalvelia.workflow.WorkflowEngineTest;
import com.dalvelia.workflow.impl.jbpm4.model.DeployedProcess;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;

public class WorkflowActionTest extends ActionTestSupport {
    private static final String URL = "/oa/workflow/workflow_";

    @Before
    public void signInAsAdmin() {
        signIn("1");
    }

    /** Deploys directly, without the page. */
    private static String deployed() throws Exception {
        String key = unique("wf");
        WorkflowEngineTest.deploy(WorkflowEngineTest.receiveDoc(key));
        return key;
    }

    /** Posts the zip as the page's upLoadFiles field. */
    private void upload(String fileName, byte[] content) throws Exception {
        // The archive bytes travel as the upLoadFiles field under the given file name.
        runMultipart(URL + "deployProcess.action", fileName, content);
    }

    @SuppressWarnings("unchecked")
    private DeployedProcess listed(String key) {
        for (DeployedProcess d : (List<DeployedProcess>) request.getAttribute("wfDefList")) {
            if (d.getKey().equals(key)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void deployStoresTheZipOnceAndRefusesItAgain() throws Exception {
        String key = unique("wf");
        upload(key + ".zip", WorkflowEngineTest.receiveDoc(key));
        assertEquals("[发布成功!]", messages());
        assertEquals("公文收发文件流程", listed(key).getName());
        // The same archive posted again is refused and leaves the definition at version 1.
        upload(key + ".zip", WorkflowEngineTest.receiveDoc(key));
        assertEquals("[发布失败! 该流程定义已存在, 请检查是否重复发布!]", messages());
        assertEquals(1, listed(key).getVersion());
    }

    @Test
    public void removeIsRefusedWhileAnInstanceRuns() throws Exception {
        String key = deployed();
        String business = unique("b");
        // A running instance started for user 2 blocks removal until it is ended.
        WorkflowSuiteContext.getWfActionService().start(key, business, "2");
        run(URL + "removeProcess.action", "processKey", key);
        assertEquals("[删除失败, 该流程存在正在运行中的流程实例, 不可删除.]", messages());
        WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, business).end();
        run(URL + "removeProcess.action", "processKey", key);
        assertEquals("[删除成功!]", messages());
        // After removal the definition no longer appears in the list.
        assertNull(listed(key));
    }

    @Test
    public void processListShowsDeployedDefinitions() throws Exception {
        String key = deployed();
        run(URL + "getProcessList.action");
        assertEquals(1, listed(key).getVersion());
    }

    @Test
    public void diagramPageLoadsThePng() throws Exception {
        String key = deployed();
        run(URL + "initWorkflowImg.action", "processKey", key);
        assertEquals(key, request.getAttribute("processKey"));
        run(URL + "getWorkflowImg.action", "processKey", key);
        // The diagram bytes must match the packaged image exactly.
        assertArrayEquals(WorkflowEngineTest.resource("bmpcd2.receivedoc.png"), response.getContentAsByteArray());
    }

    @Test
    public void downloadSendsTheAttachment() throws Exception {
        File file = File.createTempFile("opinion", ".txt");
        Files.write(file.toPath(), "意见附件".getBytes("UTF-8"));
        Attachment attachment = new Attachment(new UploadFile(file, "意见.txt"));
        // The attachment is stored through the service so its id is known; an unknown id then gets
        // 404.
        applicationContext.getBean(AttachmentService.class).saveOrUpdate(attachment);
        run(URL + "download.action", "attachId", attachment.getAttachId());
        assertEquals("意见附件", new String(response.getContentAsByteArray(), "UTF-8"));
        run(URL + "download.action", "attachId", "none");
        assertEquals(404, response.getStatus());
    }
}
