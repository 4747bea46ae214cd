/*
 * Tests the jBPM-based workflow engine end to end. Each test deploys a definition under its own
 * key, starts an instance for a fresh business id, and moves it forward, back and to its end. The
 * first test drives JBPMActionService with StateForm objects whose submits are logged in
 * submitted. It checks the results through the process, task and activity services and a native
 * to-do query. The second test goes through the WorkflowSuiteContext facade and names branches and
 * handlers directly, while the public static helpers build and deploy zipped definitions.
 */
package com.dalvelia.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.springframework.util.StreamUtils;

import com.dalvelia.ActionTestSupport;
import com.dalvelia.workflow.core.form.Parameter;
import com.dalvelia.workflow.core.form.StateForm;
import com.dalvelia.workflow.impl.form.RenderEnv;
import com.dalvelia.workflow.impl.form.TemplateForm;
import com.dalvelia.workflow.impl.jbpm4.context.JBPMContext;
import com.dalvelia.workflow.impl.jbpm4.service.JBPMActionService;
import com.dalvelia.workflow.impl.jbpm4.vo.JbpmUser;
import com.dalvelia.workflow.service.IProcessService;
import com.thgk.workflow.suite.common.WorkflowSuiteContext;
import com.thgk.workflow.suite.core.WorkflowAction;

import freemarker.template.SimpleHash;

/**
 * The session and applicationContext used below come from ActionTestSupport.
 */
public class WorkflowEngineTest extends ActionTestSupport {
    /**
     * %s takes the process key. 拟稿 is the only task with a form, and the decision's handler picks
     * one of three tasks whose fixed assignees are users 5, 6 and 7.
     */
    private static final String JPDL = "<process key='%s' name='发文'><start name='start'><transition to='拟稿'/></start>"
            + "<task name='拟稿' form='f'><transition to='定稿判断'/></task>"
            + "<decision name='定稿判断'><handler class='com.dalvelia.send.flow.jbpm.ext.FinalizeDecision'/>"
            + "<transition to='副局长审批'/><transition to='局长审批'/><transition to='秘书处定稿'/></decision>"
            + "<task name='副局长审批' assignee='5'><transition to='end'/></task>"
            + "<task name='局长审批' assignee='6'><transition to='end'/></task>"
            + "<task name='秘书处定稿' assignee='7'><transition to='end'/></task><end name='end'/></process>";
    /** The instances where the user has a candidate task, as the send module's to-do SQL finds them. */
    private static final String TODO = "select instance_id_ from JBPM4_PARTICIPATION participat0_ right outer join JBPM4_TASK taskimpl2_"
            + " on participat0_.TASK_=taskimpl2_.DBID_ cross join jbpm4_task_ext taskext1_ where taskext1_.DBID_=taskimpl2_.DBID_"
            + " and participat0_.TYPE_='candidate' and (participat0_.USERID_= :userId or taskimpl2_.ASSIGNEE_= :userId)";

    /**
     * Holds one "taskId/userId" entry per submit, in call order. JUnit 4 makes a new test object
     * for each test method, so every test starts with this list empty.
     */
    private final List<String> submitted = new ArrayList<String>();

    /** A form that records the task id and user each submit gets; nextNode is posted. */
    private StateForm form(String userId, String nextNode) {
        Map<String, String[]> params = new HashMap<String, String[]>();
        params.put("nextNode", new String[] { nextNode });
        // The template renders nothing; only its submit matters here.
        StateForm form = new StateForm(new TemplateForm() {
            public void prepareModel(RenderEnv env, SimpleHash model) {
            }

            public void submit(Parameter parameter) {
                submitted.add(parameter.getId() + "/" + parameter.getUser().getId());
            }
        }, new Parameter(params));
        form.setUser(new JbpmUser(userId));
        return form;
    }

    /** &lt;key&gt;.zip holding jpdl as &lt;key&gt;.jpdl.xml and, when given, png as &lt;key&gt;.png. */
    public static byte[] zip(String key, String jpdl, byte[] png) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try block closes the zip stream before toByteArray runs, and closing writes the
        // archive's central directory; reading the bytes inside the block would give an incomplete
        // archive.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(key + ".jpdl.xml"));
            zip.write(jpdl.getBytes("UTF-8"));
            if (png != null) {
                zip.putNextEntry(new ZipEntry(key + ".png"));
                zip.write(png);
            }
        }
        return out.toByteArray();
    }

    /** The receive-document definition and diagram, zipped under this key. */
    public static byte[] receiveDoc(String key) throws IOException {
        String jpdl = new String(resource("bmpcd2.receivedoc.jpdl.xml"), "UTF-8");
        // The plain text replace only matches the attribute written exactly with double quotes;
        // any other spelling leaves the packaged key in place.
        return zip(key, jpdl.replace("key=\"bmpcd2.receivedoc\"", "key=\"" + key + "\""), resource("bmpcd2.receivedoc.png"));
    }

    public static byte[] resource(String name) throws IOException {
        return StreamUtils.copyToByteArray(WorkflowEngineTest.class.getResourceAsStream("/workflow/" + name));
    }

    /** Deploys the definition src/main/resources/workflow/&lt;key&gt;.jpdl.xml unless a version is deployed. */
    public static void deployed(String key) throws Exception {
        // Checks by key alone, so a changed file on the class path is not redeployed once any
        // version of that key exists.
        if (!WorkflowSuiteContext.getWfCoreService().isExistWorkflow(key)) {
            deploy(zip(key, new String(resource(key + ".jpdl.xml"), "UTF-8"), null));
        }
    }

    public static void deploy(byte[] zip) throws Exception {
        WorkflowSuiteContext.getWfCoreService().deployWorkflowFile(new ZipInputStream(new ByteArrayInputStream(zip)));
    }

    @SuppressWarnings("unchecked")
    private List<Object> todo(String userId) {
        return session.createNativeQuery(TODO).setParameter("userId", userId).list();
    }

    @Test
    public void startForwardsThroughHandlerDecisionThenBacksAndEnds() throws Exception {
        String key = unique("fw");
        // A key of its own means the newest-definition lookup below sees only this deployment.
        deploy(zip(key, String.format(JPDL, key), null));
        JBPMContext jbpm = JBPMContext.getInstance();
        JBPMActionService actions = jbpm.getActionService();
        String business = unique("b");

        // With nextNode "2" posted, the decision is expected to route to 局长审批, whose assignee is
        // user 6.
        actions.startAndForward(jbpm.getDefinitionService().getNewestProcessDefinition(key).getId(), business,
                new JbpmUser("2"), Collections.<String, String>emptyMap(), form("2", "2"));
        String instance = jbpm.getProcessService().getProcessInstance(business).getProcessInstance().getInstanceId();
        // The first task's id is the business id itself, so the one submit so far logs business +
        // "/2".
        assertEquals(Arrays.asList(business + "/2"), submitted);
        assertEquals("局长审批", jbpm.getProcessService().getProcessInstanceById(instance).getActivityName());
        assertTrue(todo("6").contains(instance));
        assertEquals(business, applicationContext.getBean(IProcessService.class).getListTaskByDbId(instance));

        actions.back(instance, new JbpmUser("6"), form("6", "2"));
        // The second task, 局长审批, has id business + ".0002"; back submits it as user 6 and returns
        // the instance to 拟稿.
        assertEquals(business + ".0002/6", submitted.get(1));
        assertEquals("拟稿", jbpm.getProcessService().getProcessInstanceById(instance).getActivityName());
        // After back, user 2 holds exactly one open task under this key.
        assertEquals(1, jbpm.getTaskService().createTaskQuery().eqExecutor("2").eqDefinitionKey(key).list().size());

        actions.end(instance, new JbpmUser("2"), form("2", "2"));
        assertNull(jbpm.getProcessService().getProcessInstanceById(instance));
        // Three history steps, one for each task visit: 拟稿, 局长审批 and 拟稿 again.
        assertEquals(3, jbpm.getActivityService().getHistoryActivitys(instance).size());
        assertFalse(todo("2").contains(instance));
    }

    @Test
    public void suiteFacadeFollowsChosenBranchesForwardAndBack() throws Exception {
        String key = unique("sf");
        deploy(receiveDoc(key));
        String business = unique("b");
        WorkflowSuiteContext.getWfActionService().start(key, business, "2");
        // The task id argument is ignored, so the handle is found by business id alone.
        WorkflowAction step = WorkflowSuiteContext.getWfActionService().getWorkflowAction(null, business);
        assertEquals("task", step.getNextActivityType("to"));
        // Without a branch name the "to" transition is followed, and user 3 handles the next task.
        step.submitForward("3");
        assertEquals(Arrays.asList(business), WorkflowSuiteContext.getWfDefinitionService().getWorkflowDefiniton(key)
                .findMyActiveBusiness("3"));

        assertEquals(Arrays.asList("批示", "办理"), step.getForkTransition("to"));
        // 办理 picks that branch of the fork and hands the next task to user 4.
        step.submitForward("办理", "4");
        assertEquals(Arrays.asList("拟办", "批示"), step.getForkTransition("back"));
        step.submitBack("拟办", "3");
        // Task ids count visits: the start task has the business id, then .0002 and .0003 follow,
        // and going back to 拟办 gives .0004.
        assertEquals(business + ".0004", step.getActiveActivityId(business));

        step.end();
        assertNull(step.getActiveActivityId(business));
        // One history entry per task visit, four in all, listed by end time.
        assertEquals(4, WorkflowSuiteContext.getWfHistoryService().getHistoryByBusiness(business).size());
    }
}
