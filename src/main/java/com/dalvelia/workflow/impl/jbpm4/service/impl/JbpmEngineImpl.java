/*
 * Runs workflows inside the application. deploy stores jPDL and images as DeployedProcess rows,
 * model parses and caches them, and the instance and task tables hold the running state. Each move
 * completes the instance's current task into a history task. arrive then follows the chosen
 * transition through any decisions to create the next task or end the instance. Two kinds of entry
 * share that core: instance-and-user operations that check the user holds the task, and
 * business-id operations (start, submit, finish) that act on the current task directly.
 */
package com.dalvelia.workflow.impl.jbpm4.service.impl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.jbpm.api.identity.User;
import org.jbpm.api.jpdl.DecisionHandler;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.pvm.internal.model.TransitionImpl;
import org.springframework.util.ClassUtils;
import org.springframework.util.StreamUtils;

import com.dalvelia.platform.base.persistence.OrmPersistence;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.workflow.core.exception.WorkflowException;
import com.dalvelia.workflow.core.form.StateForm;
import com.dalvelia.workflow.impl.jbpm4.model.Activity;
import com.dalvelia.workflow.impl.jbpm4.model.DeployedProcess;
import com.dalvelia.workflow.impl.jbpm4.model.ProcessModel;
import com.dalvelia.workflow.impl.jbpm4.model.Task;
import com.dalvelia.workflow.impl.jbpm4.model.Transition;
import com.dalvelia.workflow.impl.jbpm4.query.HistoryTaskQuery;
import com.dalvelia.workflow.impl.jbpm4.query.TaskQuery;
import com.dalvelia.workflow.impl.jbpm4.service.JbpmEngine;
import com.dalvelia.workflow.impl.jbpm4.vo.ActivityWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryActivityWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryProcessInstanceWrapper;
import com.dalvelia.workflow.impl.jbpm4.vo.HistoryTaskExt;
import com.dalvelia.workflow.impl.jbpm4.vo.JbpmUser;
import com.dalvelia.workflow.impl.jbpm4.vo.ProcessInstanceExt;
import com.dalvelia.workflow.impl.jbpm4.vo.ProcessInstanceWrapper;

/**
 * 流程引擎：读取发布的 jPDL，在本次请求中完成任务、执行决策并创建下一任务，状态以 Hibernate 保存。
 * 每个流程实例同时只有一个任务；完成任务时写入一条历史任务。
 */
public class JbpmEngineImpl extends GenericServiceTemplate<ProcessInstanceExt, String> implements JbpmEngine {
    /** 解析过的流程定义，按流程定义编号。 */
    private final Map<String, ProcessModel> models = new ConcurrentHashMap<String, ProcessModel>();

    /**
     * The persistence comes from the generic service template on every call.
     */
    private OrmPersistence orm() {
        return getPersistProxy().getOrmPersistence();
    }

    private static Map<String, Object> params(Object... nameValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads name/value pairs: ("key", "doc", "state", ACTIVE) gives {key=doc, state=ACTIVE}.
        // An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameValues.length; i += 2) {
            map.put((String) nameValues[i], nameValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private <E> List<E> list(String hql, Object... nameValues) {
        return orm().findList(hql, params(nameValues));
    }

    @SuppressWarnings("unchecked")
    private <E> E first(String hql, Object... nameValues) {
        // Unchecked cast of whatever find returns; each caller chooses the result type.
        return (E) orm().find(hql, params(nameValues));
    }

    // ---- 流程定义

    @Override
    public DeployedProcess deploy(ZipInputStream zip) throws IOException {
        byte[] jpdl = null;
        byte[] image = null;
        // Each read copies only the current entry. When several entries match, the last of each
        // kind is kept, and all other entries are skipped.
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            if (entry.getName().endsWith(".jpdl.xml")) {
                jpdl = StreamUtils.copyToByteArray(zip);
            } else if (entry.getName().endsWith(".png")) {
                image = StreamUtils.copyToByteArray(zip);
            }
        }
        if (jpdl == null) {
            throw new WorkflowException("压缩包中没有流程定义文件（*.jpdl.xml）");
        }
        // Parsing before saving rejects a broken definition and supplies the key that the version
        // is counted under.
        ProcessModel model = ProcessModel.parse(jpdl);
        DeployedProcess newest = getNewestProcessDefinition(model.getKey());
        // Versions are counted per key: with "doc" at version 2, the new row is version 3 with id
        // "doc-3", and a new key starts at 1. The model is not cached here; model parses it on
        // first use.
        DeployedProcess deployed = new DeployedProcess(model, newest == null ? 1 : newest.getVersion() + 1, jpdl, image);
        orm().save(deployed);
        return deployed;
    }

    @Override
    public List<DeployedProcess> getDefinitions() {
        return list("from DeployedProcess d order by d.key, d.version");
    }

    @Override
    public void remove(String key) {
        for (DeployedProcess d : this.<DeployedProcess>list("from DeployedProcess d where d.key = :key", "key", key)) {
            orm().delete(d);
            // Drops the cached parse so it is not served for an id that no longer exists.
            models.remove(d.getId());
        }
    }

    @Override
    public boolean hasActiveInstances(String key) {
        // Only instances in the ACTIVE state count.
        return orm().count("select count(*) from ProcessInstanceExt p where p.processKey = :key and p.state = :state",
                params("key", key, "state", ProcessInstanceExt.ACTIVE)) > 0;
    }

    @Override
    public InputStream getDiagram(String key) {
        DeployedProcess d = getNewestProcessDefinition(key);
        // A missing definition and a missing image both give an empty stream, never null.
        return new ByteArrayInputStream(d == null || d.getImage() == null ? new byte[0] : d.getImage());
    }

    @Override
    public DeployedProcess getNewestProcessDefinition(String key) {
        // The query lists versions in descending order, so the row returned is the highest
        // version.
        return first("from DeployedProcess d where d.key = :key order by d.version desc", "key", key);
    }

    @Override
    public DeployedProcess getProcessDefinitionById(String processDefinitionId) {
        return orm().get(processDefinitionId, DeployedProcess.class);
    }

    @Override
    public ActivityCoordinates getActivityCoordinatesById(String processDefinitionId, String activityName) {
        Activity a = model(processDefinitionId).getActivity(activityName);
        return a == null ? null : a.getCoordinates();
    }

    /**
     * Parses on first use and caches the result by definition id. The id must name a stored
     * definition, otherwise reading its jPDL fails.
     */
    private ProcessModel model(String processDefinitionId) {
        ProcessModel model = models.get(processDefinitionId);
        if (model == null) {
            model = ProcessModel.parse(getProcessDefinitionById(processDefinitionId).getJpdl());
            models.put(processDefinitionId, model);
        }
        return model;
    }

    // ---- 流程实例与任务

    private ProcessInstanceExt instance(String processInstanceId) {
        return orm().get(processInstanceId, ProcessInstanceExt.class);
    }

    private ProcessInstanceExt running(String businessId) {
        // Matches only the ACTIVE instances of the business.
        return first("from ProcessInstanceExt p where p.businessId = :businessId and p.state = :state", "businessId",
                businessId, "state", ProcessInstanceExt.ACTIVE);
    }

    private ProcessInstanceExt requireRunning(String businessId) {
        ProcessInstanceExt p = running(businessId);
        if (p == null) {
            throw new WorkflowException("该业务没有运行中的流程");
        }
        return p;
    }

    private Task currentTask(ProcessInstanceExt p) {
        // Relies on an instance having only one task at a time.
        return first("from Task t where t.instanceId = :instanceId", "instanceId", p.getInstanceId());
    }

    /** 该用户在流程实例中办理（执行人或候选人）的待办任务；没有时拒绝。 */
    private Task heldTask(ProcessInstanceExt p, JbpmUser user) {
        // A user holds the task either as its assignee or as a candidate. A null instance gives
        // the same refusal as a missing task.
        Task task = p == null ? null : this.<Task>first("select t from Task t join t.participations c"
                + " where t.instanceId = :instanceId and (t.assignee = :userId or c.userId = :userId)", "instanceId",
                p.getInstanceId(), "userId", user.getId());
        if (task == null) {
            throw new WorkflowException("您在该流程中没有待办任务");
        }
        return task;
    }

    private String processName(ProcessInstanceExt p) {
        DeployedProcess d = getProcessDefinitionById(p.getDefinitionId());
        // Null when the definition row is gone.
        return d == null ? null : d.getName();
    }

    @Override
    public ProcessInstanceWrapper getProcessInstance(String key) {
        ProcessInstanceExt p = running(key);
        return p == null ? null : new ProcessInstanceWrapper(p, processName(p));
    }

    @Override
    public ProcessInstanceWrapper getProcessInstanceById(String processInstanceId) {
        ProcessInstanceExt p = instance(processInstanceId);
        // Ended instances give null here, but getHistoryProcessInstanceWrapperById still returns
        // them.
        return p == null || !p.isActive() ? null : new ProcessInstanceWrapper(p, processName(p));
    }

    @Override
    public HistoryProcessInstanceWrapper getHistoryProcessInstanceWrapperById(String processInstanceId) {
        ProcessInstanceExt p = instance(processInstanceId);
        return p == null ? null : new HistoryProcessInstanceWrapper(p, processName(p));
    }

    @Override
    public String getListTaskByDbId(String processInstanceId) {
        // Returns the largest history task id of the instance.
        return first("select max(h.id) from HistoryTaskExt h where h.instanceId = :instanceId", "instanceId",
                processInstanceId);
    }

    @Override
    public TaskQuery createTaskQuery() {
        return new TaskQuery(orm());
    }

    @Override
    public HistoryTaskQuery createHistoryTaskQuery() {
        return new HistoryTaskQuery(orm());
    }

    @Override
    public List<String> getActiveBusiness(String key, String userId) {
        // Only assignee matches count, and distinct removes repeats of the same business id.
        return list("select distinct p.businessId from Task t, ProcessInstanceExt p where t.instanceId = p.instanceId"
                + " and p.processKey = :key and t.assignee = :userId", "key", key, "userId", userId);
    }

    @Override
    public List<User> findUsersByGroup(String groupId) {
        List<User> users = new ArrayList<User>();
        // Group ids are role ids; each member becomes a JbpmUser carrying only the user id.
        for (String userId : this.<String>list("select u.userId from Role r join r.users u where r.roleId = :groupId",
                "groupId", groupId)) {
            users.add(new JbpmUser(userId));
        }
        return users;
    }

    // ---- 活动

    private List<HistoryTaskExt> history(String processInstanceId) {
        // End time orders the steps, and the id breaks ties between equal end times.
        return list("from HistoryTaskExt h where h.instanceId = :instanceId order by h.endTime, h.id", "instanceId",
                processInstanceId);
    }

    private static List<HistoryActivityWrapper> wrap(Iterable<HistoryTaskExt> tasks) {
        List<HistoryActivityWrapper> list = new ArrayList<HistoryActivityWrapper>();
        for (HistoryTaskExt h : tasks) {
            list.add(new HistoryActivityWrapper(h));
        }
        return list;
    }

    @Override
    public ActivityWrapper getTaskActivityById(String processDefinitionId, String activityName) {
        return new ActivityWrapper(model(processDefinitionId).getActivity(activityName));
    }

    @Override
    public boolean isFirstTaskActivityById(String processDefinitionId, String activityName) {
        // Compares names only; this requires the definition's start to have a forward transition.
        return model(processDefinitionId).getFirstTask().getName().equals(activityName);
    }

    @Override
    public List<HistoryActivityWrapper> getPreviousHistoryActivitysById(String processInstanceId,
            String processDefinitionId, String activityName) {
        List<HistoryTaskExt> history = history(processInstanceId);
        // last starts at the list size, so an activity that was never completed keeps the whole
        // history.
        int last = history.size();
        for (int i = 0; i < history.size(); i++) {
            // Each match moves last past that index, leaving it just after the final match. For
            // [A, B, C, B, D] and activity B, last is 4 and the result is [A, B, C, B].
            last = history.get(i).getActivityName().equals(activityName) ? i + 1 : last;
        }
        return wrap(history.subList(0, last));
    }

    @Override
    public List<ActivityWrapper> getTaskActivitysById(String processDefinitionId) {
        List<ActivityWrapper> list = new ArrayList<ActivityWrapper>();
        for (Activity a : model(processDefinitionId).getTasks()) {
            list.add(new ActivityWrapper(a));
        }
        return list;
    }

    @Override
    public List<HistoryActivityWrapper> getHistoryActivitys(String processInstanceId) {
        return wrap(history(processInstanceId));
    }

    @Override
    public List<HistoryActivityWrapper> getDistinctHistoryActivitys(String processInstanceId) {
        // put keeps a key's first position but replaces its value, so history [A1, B1, A2] gives
        // [A2, B1].
        Map<String, HistoryTaskExt> latest = new LinkedHashMap<String, HistoryTaskExt>();
        for (HistoryTaskExt h : history(processInstanceId)) {
            latest.put(h.getActivityName(), h);
        }
        return wrap(latest.values());
    }

    // ---- 流转

    /** 发起流程实例，沿开始的走向到达第一个任务，交给发起人。 */
    private ProcessInstanceExt start(DeployedProcess d, String businessId, String starterId) {
        UserInfo starter = orm().get(starterId, UserInfo.class);
        // A starter id with no user record still starts the instance, with a null starter name.
        ProcessInstanceExt p = new ProcessInstanceExt(d.getId(), d.getKey(), businessId, starterId,
                starter == null ? null : starter.getName());
        // The instance is saved before arrive creates its first task.
        orm().save(p);
        Map<String, Object> vars = variables(p, null, Collections.<String, String>emptyMap());
        // Follows the start's first forward transition with only the starter variable, and a
        // non-empty starter id overrides the definition's assignee. previous is null, so this
        // first task cannot be sent back.
        arrive(p, model(d.getId()).getStart().getTransition(false), vars, starterId, null);
        return p;
    }

    /** 流程变量：发起人 starter、提交的表单字段（各取第一个值）与 variables。 */
    private static Map<String, Object> variables(ProcessInstanceExt p, StateForm form, Map<String, String> variables) {
        // Later sources override earlier ones: a form field condition="yes" is replaced by
        // variables {condition=no}, and either source may replace starter.
        Map<String, Object> vars = new HashMap<String, Object>();
        vars.put("starter", p.getStarter());
        if (form != null) {
            for (String name : form.getParams().getParameterMap().keySet()) {
                vars.put(name, form.getParams().getParameter(name));
            }
        }
        vars.putAll(variables);
        return vars;
    }

    /** 提交表单（参数编号为该任务编号），写入历史任务并删除待办任务。 */
    private void complete(ProcessInstanceExt p, Task task, String executor, StateForm form, String state,
            String transition) {
        if (form != null) {
            // The form gets the task id before submit, and the history row saved next uses the
            // same id, so the id the form sees is the history task id.
            form.getParams().setId(task.getId());
            // submit runs before this method writes anything, so an exception from the form leaves
            // the task and history unchanged here.
            form.getForm().submit(form.getParams());
        }
        orm().save(new HistoryTaskExt(task.getId(), p, task.getName(), task.getCreateTime(), task.getPrevious(),
                executor, state, transition));
        orm().delete(task);
    }

    /** 沿走向前进：决策选出下一走向，直到任务（创建并交给 assignee 或定义中的执行人）或结束。 */
    private void arrive(ProcessInstanceExt p, Transition transition, Map<String, Object> vars, String assignee,
            String previous) {
        ProcessModel model = model(p.getDefinitionId());
        Activity a = model.getActivity(transition.getTo());
        // Decisions chain: each one picks a transition, and the loop continues until it reaches a
        // task or an end.
        while ("decision".equals(a.getType())) {
            // When there is a handler class, it decides using variables read through vars.get.
            // Otherwise the expression's variable holds the transition name: expr "#{condition}"
            // with condition="agree" follows the transition named or targeting "agree".
            String name = a.getHandler() != null ? handler(a).decide(vars::get) : (String) vars.get(variable(a.getExpr()));
            Transition next = a.getTransition(name);
            if (next == null) {
                // A name that matches no transition, including a null name, stops the move with
                // this error.
                throw new WorkflowException("决策“" + a.getName() + "”没有走向：" + name);
            }
            a = model.getActivity(next.getTo());
        }
        if ("end".equals(a.getType())) {
            // Reaching an end marks the instance ended at that activity and creates no task.
            p.arrive(a.getName(), true);
        } else {
            // A non-empty given assignee wins. Otherwise the definition's assignee is resolved
            // against the variables, so "#{starter}" gives the starter id.
            boolean given = assignee != null && !assignee.isEmpty();
            createTask(p, a, given ? assignee : (String) resolve(a.getAssignee(), vars), previous);
        }
    }

    private static DecisionHandler handler(Activity decision) {
        try {
            // Creates a new handler instance for each decision; ClassUtils with a null loader uses
            // the default class loader.
            return (DecisionHandler) ClassUtils.forName(decision.getHandler(), null).newInstance();
        } catch (Exception e) {
            throw new WorkflowException("决策“" + decision.getName() + "”的处理类无法创建：" + decision.getHandler());
        }
    }

    /** "#{name}" 中的 name。 */
    private static String variable(String expr) {
        // Strips a leading "#{" and a trailing "}": "#{condition}" gives "condition", and a plain
        // "condition" is unchanged.
        return expr == null ? null : expr.replaceAll("^#\\{|\\}$", "");
    }

    /** "#{变量}" 取流程变量，其他为字面值。 */
    private static Object resolve(String expr, Map<String, Object> vars) {
        // Only values starting with "#{" are looked up; "u1" stays the literal "u1", and null
        // stays null.
        return expr != null && expr.startsWith("#{") ? vars.get(variable(expr)) : expr;
    }

    private void createTask(ProcessInstanceExt p, Activity a, String assignee, String previous) {
        // The new task's previous links it to the history task that led here.
        orm().save(new Task(p.nextTaskId(), a.getName(), assignee, p.getInstanceId(), previous));
        // Records the instance's current activity while the instance stays running.
        p.arrive(a.getName(), false);
    }

    private void move(ProcessInstanceExt p, JbpmUser user, StateForm form, String target, Map<String, String> variables) {
        // Fails unless the user holds the instance's task.
        Task task = heldTask(p, user);
        Activity a = model(p.getDefinitionId()).getActivity(task.getName());
        // With no target, the first forward transition is taken; otherwise it is the transition
        // named, or targeting, target.
        Transition t = target == null ? a.getTransition(false) : a.getTransition(target);
        if (t == null) {
            throw new WorkflowException("活动“" + a.getName() + "”没有走向：" + target);
        }
        Map<String, Object> vars = variables(p, form, variables);
        // The completing user is recorded as executor, and the transition name is recorded on the
        // history row.
        complete(p, task, user.getId(), form, HistoryTaskExt.COMPLETED, t.getName());
        // The user's zhixingren, when set, receives the next task. The completed task's id becomes
        // that task's previous, which back later follows.
        arrive(p, t, vars, user.getZhixingren(), task.getId());
    }

    @Override
    public void forward(String processInstanceId, JbpmUser user, StateForm form) {
        move(instance(processInstanceId), user, form, null, Collections.<String, String>emptyMap());
    }

    @Override
    public void to(String processInstanceId, String targetActivity, JbpmUser user, Map<String, String> variables,
            StateForm form) {
        move(instance(processInstanceId), user, form, targetActivity, variables);
    }

    @Override
    public void back(String processInstanceId, JbpmUser user, StateForm form) {
        ProcessInstanceExt p = instance(processInstanceId);
        Task task = heldTask(p, user);
        // The task's previous id names the history task that created it. The first task has none,
        // so sending it back is refused.
        HistoryTaskExt previous = orm().get(task.getPrevious(), HistoryTaskExt.class);
        if (previous == null) {
            throw new WorkflowException("第一步不能退回");
        }
        complete(p, task, user.getId(), form, HistoryTaskExt.BACK, previous.getActivityName());
        // Recreates the previous step's activity for its executor, inheriting that step's own
        // previous, so repeated backs walk further. After A (h1) and then B (h2), back from C
        // recreates B for h2's executor with previous h1. No decision runs on this path.
        createTask(p, model(p.getDefinitionId()).getActivity(previous.getActivityName()), previous.getExecutor(),
                previous.getPrevious());
    }

    @Override
    public void backToStarter(String processInstanceId, JbpmUser user, StateForm form) {
        ProcessInstanceExt p = instance(processInstanceId);
        Activity first = model(p.getDefinitionId()).getFirstTask();
        // Returns from any step straight to the first task.
        complete(p, heldTask(p, user), user.getId(), form, HistoryTaskExt.BACK, first.getName());
        // previous is null, so the recreated first task cannot be sent back.
        createTask(p, first, p.getStarter(), null);
    }

    @Override
    public void end(String processInstanceId, JbpmUser user, StateForm form) {
        ProcessInstanceExt p = instance(processInstanceId);
        complete(p, heldTask(p, user), user.getId(), form, HistoryTaskExt.COMPLETED, null);
        // Marks the instance ended at the activity it was on.
        p.arrive(p.getActivityName(), true);
    }

    @Override
    public void startAndForward(String processDefinitionId, String businessId, JbpmUser user,
            Map<String, String> variables, StateForm form) {
        // start creates the first task for this user, so move's held-task check passes and the
        // task is completed at once.
        move(start(getProcessDefinitionById(processDefinitionId), businessId, user.getId()), user, form, null, variables);
    }

    @Override
    public void startAndTo(String processDefinitionId, String businessId, String targetActivity, JbpmUser user,
            Map<String, String> variables, StateForm form) {
        move(start(getProcessDefinitionById(processDefinitionId), businessId, user.getId()), user, form,
                targetActivity, variables);
    }

    // ---- 按业务编号与走向方向办理

    @Override
    public void start(String key, String businessId, String starterId) {
        // Uses the newest version, so the key must already be deployed.
        start(getNewestProcessDefinition(key), businessId, starterId);
    }

    @Override
    public String getActiveTaskId(String businessId) {
        ProcessInstanceExt p = running(businessId);
        // A running instance must have a current task here.
        return p == null ? null : currentTask(p).getId();
    }

    /** 当前任务该方向（back 或其他）的走向，没有时为 null。 */
    private Transition transition(ProcessInstanceExt p, String direction) {
        // "back" selects the first back transition; any other direction, null included, selects
        // the first forward one.
        return model(p.getDefinitionId()).getActivity(currentTask(p).getName()).getTransition("back".equals(direction));
    }

    /** 当前任务该方向走向的目标活动，没有时为 null。 */
    private Activity next(String businessId, String direction) {
        ProcessInstanceExt p = running(businessId);
        Transition t = p == null ? null : transition(p, direction);
        // Null when there is no running instance or no transition in that direction.
        return t == null ? null : model(p.getDefinitionId()).getActivity(t.getTo());
    }

    @Override
    public String getNextActivityType(String businessId, String direction) {
        Activity a = next(businessId, direction);
        return a == null ? null : a.getType();
    }

    @Override
    public List<String> getForkTransitions(String businessId, String direction) {
        List<String> names = new ArrayList<String>();
        Activity a = next(businessId, direction);
        // Only an immediate decision target yields names; a task or end target gives an empty
        // list.
        if (a != null && "decision".equals(a.getType())) {
            for (TransitionImpl t : a.getOutgoingTransitions()) {
                names.add(t.getName());
            }
        }
        return names;
    }

    @Override
    public void submit(String businessId, String direction, String condition, String processorId) {
        ProcessInstanceExt p = requireRunning(businessId);
        Task task = currentTask(p);
        // The direction must have a transition on the current task, otherwise reading its name
        // below fails.
        Transition t = transition(p, direction);
        // Exposes condition as a process variable, so decisions using "#{condition}" pick the
        // transition it names.
        Map<String, Object> vars = variables(p, null, Collections.singletonMap("condition", condition));
        // There is no user check here. The task's own assignee is recorded as executor, and a back
        // direction is recorded as BACK.
        complete(p, task, task.getAssignee(), null, "back".equals(direction) ? HistoryTaskExt.BACK
                : HistoryTaskExt.COMPLETED, t.getName());
        // Unlike back, this path goes through arrive, so a back transition still runs decisions,
        // and a non-empty processorId receives the new task.
        arrive(p, t, vars, processorId, task.getId());
    }

    @Override
    public void finish(String businessId) {
        ProcessInstanceExt p = requireRunning(businessId);
        Task task = currentTask(p);
        // Completes the task without a form, recording the task's assignee as executor.
        complete(p, task, task.getAssignee(), null, HistoryTaskExt.COMPLETED, null);
        p.arrive(p.getActivityName(), true);
    }
}
