/*
 * Backs the outgoing-document workflow service with four kinds of work: copying flow records into
 * DTOs, proposing a template's next document number, building task lists, and opening Word
 * attachments. The getDaiBanList and getYiBanList lists join the jbpm4_ process and task tables
 * with oa_document_flow through the inherited JDBC persistence. The issued-document and
 * countersign fields hold comma-separated "image=date" pairs, which two methods split into maps
 * and getMaxDate parses to find the latest date. The methods share no state beyond the persistence
 * proxy from GenericServiceTemplate, so they can be called in any order.
 */
package com.dalvelia.send.service.impl;

import com.dalvelia.common.lang.CollectionUtils;
import com.dalvelia.common.lang.StringUtils;
import com.dalvelia.oa.vo.OaDocumentFlow;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.send.dto.SendDocuemntDto;
import com.dalvelia.send.service.OaDocumentFlowService;
import com.zhuozhengsoft.ZSOfficeX.ZSOfficeCtrl;

import ec.common.PageSortModel;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

/**
 * getPersistProxy() comes from the generic template, and its JDBC side runs the native SQL below
 * while its ORM side runs the entity query in findOaDocumentById.
 */
public class OaDocumentFlowServiceImpl extends GenericServiceTemplate<OaDocumentFlow, String> implements OaDocumentFlowService {

	@Override
	public SendDocuemntDto OaDocumentFlow2SendDocuemntDto(OaDocumentFlow flow, SendDocuemntDto dto) {
		// Both arguments must be non-null; the passed dto is filled in place and returned, so the
		// caller gets back the same instance with these eight fields overwritten.
		dto.setDocumentId(flow.getDocumentId());
		dto.setSecrecyLevel(flow.getSecrecyLevel());
		dto.setTitle(flow.getTitle());
		dto.setCreateUser(flow.getCreateUser());
		dto.setCreateOrgan(flow.getCreateOrgan());
		dto.setCreateDepartment(flow.getCreateDepartment());
		dto.setStatus(flow.getStatus());
		dto.setCreateTime(flow.getCreateTime());
		return dto;
	}

	@Override
	public String getMaxWenHao(String templateId){
		// The result is the stored number plus one: "1" when the template has no numbered row or
		// the value is empty, "11" after "10", and "A121" after "A12", since a non-numeric value
		// just gets "1" appended.
		StringBuffer sql = new StringBuffer();
		Map<String,Object> map = new HashMap<String,Object>();
		String maxWenHao = "1";
		// The longest number first, so that "10" comes before "9"
		sql.append(" SELECT document_no as wenhao FROM oa_document_flow WHERE TEMPLATE_ID=:templateId ORDER BY LENGTH(document_no) DESC, document_no DESC ");
		map.put("templateId", templateId);
		// Only the first row of the ordered result is read, so the longest, then lexically
		// highest, number decides the outcome.
		Map<String,Object> wenhaoMap = this.getPersistProxy().getJdbcPersistence().find(sql.toString(), map);
		if (wenhaoMap != null) {
			Object o = wenhaoMap.get("wenhao");
			if (o != null) {
				maxWenHao = o.toString();
				if (maxWenHao == null || "".equals(maxWenHao)) {
					maxWenHao = "1";
				} else {
					if (isDigit(maxWenHao)) {
						// A digit string beyond int range, such as "3000000000", makes
						// Integer.parseInt throw NumberFormatException, which leaves this method.
						maxWenHao = String.valueOf(Integer.parseInt(maxWenHao)+1);
					}else{
						maxWenHao = maxWenHao+"1";
					}
				}
			}
		}
		return maxWenHao;
	}

	/**
	 * True only when every character is a digit; an empty string would also give true, but
	 * getMaxWenHao filters out empty values before calling it.
	 */
	private boolean isDigit(String str){
		Boolean flag = true;
		for(int i = 0; i < str.length(); i++){
			if (!Character.isDigit(str.charAt(i))) {
				flag = false;
				break;
			}
		}
		return flag;
	}

	@Override
	public String getListTaskByDbId(String dbId) {
		Map<String, Object> map = new HashMap<String, Object>();
		// The inner select finds the process instance of the given historic task, and the outer
		// MAX returns the highest task id recorded for that same instance.
		StringBuffer sql = new StringBuffer("SELECT MAX(HIST_TASK_ID_) AS taskId FROM jbpm4_hist_task_ext WHERE PROCINST_EXT_ID_=(select PROCINST_EXT_ID_ from jbpm4_hist_task_ext where hist_task_id_=:dbId) ");
		map.put("dbId", dbId);
		Map<String, Object> taskIdmap = this.getPersistProxy().getJdbcPersistence().find(sql.toString(), map);
		// An empty string, not null, is returned when the task is unknown or the instance has no
		// id.
		String taskId = "";
		if (taskIdmap != null) {
			Object o = taskIdmap.get("taskId");
			if (o != null) {
				taskId = o.toString();
			}
		}
 		return taskId;
	}

	@Override
	public List<Map<String, Object>> getDaiBanList(PageSortModel<SendDocuemntDto> model, SendDocuemntDto query,String createStartDate,String createEndDate) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		// Lists process instances in which the current user is a candidate or the assignee of an
		// open task in JBPM4_TASK, left-joined to the flow row with the highest document_id for
		// each business_Id, so each instance shows its latest document.
		StringBuffer querySql = new StringBuffer("SELECT distinct a.ACTIVITY_NAME_ AS activityName,"
				+ "a.starter_ as starter, a.STARTER_NAME_ as createUser, a.start_time_ as createTime, "
				+ "a.END_TIME_ AS endTime,  a.STATE_ AS status,  a.DEFINITION_ID_ AS definitionId,  a.INSTANCE_ID_ AS instanceId, "
				+ " a.INSTANCE_ID_ AS executionId,b.business_Id AS businessId,  b.SECRECY_LEVEL AS secrecyLevel,  b.TITLE AS title "
		    + " FROM  jbpm4_procinst_ext a "
		    + "	left JOIN  "
		    + "		(SELECT * FROM oa_document_flow WHERE document_id IN (SELECT max(document_id) FROM oa_document_flow WHERE 1=1 GROUP BY  business_Id))b on a.business_id_ = b.business_id "
		    + " where a.instance_id_ in "
		    + "		(select instance_id_ from JBPM4_PARTICIPATION participat0_ right outer join JBPM4_TASK taskimpl2_ on participat0_.TASK_=taskimpl2_.DBID_ "
		    + "				and participat0_.TYPE_='candidate' cross join jbpm4_task_ext taskext1_ where taskext1_.DBID_=taskimpl2_.DBID_ "
		    + "			and (participat0_.USERID_= :userId or taskimpl2_.ASSIGNEE_= :userId))"
		    + "");
		// query and query.getCurrentUser() must be non-null by this point.
		map.put("userId", query.getCurrentUser().getUserId());
		/*
		 * 搜索条件
		 */
		if (query != null && !(query.getTitle() == null || "".equals(query.getTitle()))) {
			// Each filter is appended after the closing parenthesis of the IN subquery, so it
			// restricts the outer joined rows and not the task lookup.
			querySql.append(" AND b.title LIKE :title ");
			map.put("title", "%" + query.getTitle() + "%");
		}
		if (query != null && query.getSecrecyLevel() != null) {
			querySql.append(" AND secrecy_level=:secrecyLevel ");
			map.put("secrecyLevel", query.getSecrecyLevel());
		}
		if (createStartDate != null && !("".equals(createStartDate))) {
			// date_format turns the timestamp into a zero-padded 'YYYY-MM-DD' string, so comparing
			// it as text with a date given in that same format orders days correctly.
			querySql.append(" AND date_format(create_time, '%Y-%m-%d')  >= :createStartDate  ");
			map.put("createStartDate", createStartDate);
		}
		if (createEndDate != null && !("".equals(createEndDate))) {
			querySql.append(" AND date_format(create_time, '%Y-%m-%d')  <= :createEndDate ");
			map.put("createEndDate", createEndDate);
		}
		if (query != null && query.getCreateUser() != null && query.getCreateUser().getUserInfo() != null && query.getCreateUser().getUserInfo().getName() != null
				&& !"".equals(query.getCreateUser().getUserInfo().getName())) {
			querySql.append(" AND CREATE_USER_ID in (SELECT user_id FROM sys_user_info WHERE person_name LIKE :createUserName) ");
			map.put("createUserName", "%" + query.getCreateUser().getUserInfo().getName() + "%");
		}
		if (model != null) {
			try {
				// The total comes from running the whole query and counting its rows, before a
				// second run fetches only the page starting at getRowStart(); on any exception the
				// trace is printed and the empty list is returned.
				model.setTotal(getPersistProxy().getJdbcPersistence().findList(querySql.toString(), map).size());
				result = getPersistProxy().getJdbcPersistence().findList(querySql.toString(), model.getRowStart(),
						model.getPageSize(), map);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Without a paging model, every matching row is returned and exceptions are not
			// caught.
			result = getPersistProxy().getJdbcPersistence().findList(querySql.toString(), map);
		}
		return result;
	}

	/*
	 * 已办
	 */
	@Override
	public List<Map<String, Object>> getYiBanList(PageSortModel<SendDocuemntDto> model, SendDocuemntDto query,String createStartDate, 
			String createEndDate,String endStartDate,String endEndDate) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Starts from every historic task in jbpm4_hist_task_ext and left-joins the flow row whose
		// document_id equals the task dbid, the creator's name and the process instance, so rows
		// can lack document columns.
		sb.append(" SELECT activityName, endTime,starttime, d.definition_id AS definitionId, instance_id AS instanceId, instance_id AS executionId, d.status, ");
		sb.append(" b.document_id AS documentId, b.business_Id AS businessId, b.SECRECY_LEVEL AS secrecyLevel, b.TITLE AS title, ");
		sb.append(" c.person_name AS createUser, b.CREATE_ORGAN_ID AS createOrgan, b.CREATE_DEPARTMENT_ID AS createDepartment, b.CREATE_TIME AS createTime, ");
		sb.append(" a.currentUser FROM ");
		sb.append(" (SELECT dbid_ AS dbid, instance_id_ AS instance_id, ACTIVITY_NAME_ AS activityName, END_TIME_ AS endTime, executor_ AS currentUser FROM jbpm4_hist_task_ext)a ");
		sb.append(" LEFT JOIN oa_document_flow b ON a.dbid=b.document_id ");
		sb.append(" LEFT JOIN (SELECT user_id, person_name FROM sys_user_info )c ON b.CREATE_USER_ID = c.user_id ");
		sb.append(" LEFT JOIN (SELECT definition_id_ AS definition_id, instance_id_, state_ AS status,start_time_ as starttime FROM jbpm4_procinst_ext)d ON a.instance_id=d.instance_id_ ");
		// WHERE 1=1 lets every optional filter below begin with AND, whichever ones are present.
		sb.append(" WHERE 1=1 ");
		if (null != query && !(query.getTitle()==null || query.getTitle().equals(""))) {
			sb.append(" AND b.title LIKE :title ");
			hashMap.put("title", "%" + query.getTitle() + "%");
		}	
		if (null != query && query.getSecrecyLevel() != null) {
			sb.append(" AND b.secrecy_level=:secrecyLevel ");
			hashMap.put("secrecyLevel", query.getSecrecyLevel());
		}
		if (createStartDate != null && !("".equals(createStartDate))) {
			sb.append(" AND date_format(b.create_time, '%Y-%m-%d')  >= :createStartDate ");
			hashMap.put("createStartDate", createStartDate);
		}
		if (createEndDate != null && !("".equals(createEndDate))) {
			sb.append(" AND date_format(b.create_time, '%Y-%m-%d')  <= :createEndDate ");
			hashMap.put("createEndDate", createEndDate);
		}
		
		if (endStartDate != null && !("".equals(endStartDate))) {
			sb.append(" AND date_format(endTime, '%Y-%m-%d')  >= :endStartDate ");
			hashMap.put("endStartDate", endStartDate);
		}
		if (endEndDate != null && !("".equals(endEndDate))) {
			sb.append(" AND date_format(endTime, '%Y-%m-%d')  <= :endEndDate ");
			hashMap.put("endEndDate", endEndDate);
		}
		
		if(null != query && !(query.getActivityName() == null || "".equals(query.getActivityName()))) {
			sb.append(" AND activityName LIKE :activityName ");
			hashMap.put("activityName", "%" + query.getActivityName() + "%");
		}
		if (query != null && query.getCreateUser() != null && query.getCreateUser().getUserInfo() != null && query.getCreateUser().getUserInfo().getName() != null
				&& !"".equals(query.getCreateUser().getUserInfo().getName())) {
			sb.append(" AND c.person_name LIKE :createUserName ");
			hashMap.put("createUserName", "%" + query.getCreateUser().getUserInfo().getName() + "%");
		}
		if (query != null && query.getCurrentUser() != null && query.getCurrentUser().getUserId() != null) {
			// Matching currentUser against the task executor limits the list to tasks the given
			// user carried out.
			sb.append(" AND currentUser=:currentUserId ");
			hashMap.put("currentUserId", query.getCurrentUser().getUserId());
		}
		// Most recently finished tasks come first.
		sb.append(" ORDER BY endTime desc");
		try {
			// model must be non-null; a null model throws inside the try, so the trace is printed
			// and an empty list is returned.
			model.setTotal(this.getPersistProxy().getJdbcPersistence().findList(sb.toString(), hashMap).size());
			result = this.getPersistProxy().getJdbcPersistence().findList(sb.toString(), model.getRowStart(), model.getPageSize(), hashMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public List<Map<String, String>> getIssueDocumentImageList(String issuedDocment) {
		List<Map<String,String>>  list = new ArrayList<Map<String,String>>();
		if (StringUtils.isNotEmpty(issuedDocment)) {
			// For "a=X,,b=Y" the empty middle entry is skipped and two maps result, {image=a,
			// date=X} and {image=b, date=Y}.
			String[] entries = issuedDocment.split(",");
			for (String entry : entries) {
				String[] imageAndDate = entry.split("=");
				if (StringUtils.isNotEmpty(imageAndDate[0])) {
					Map<String,String> map = new HashMap<String, String>();
					map.put("image", imageAndDate[0]);
					// An entry with no "=", or with nothing after it, leaves imageAndDate with one
					// element, so this index throws ArrayIndexOutOfBoundsException.
					map.put("date", imageAndDate[1]);
					list.add(map);
				}
			}
		}
		return list;
	}

	@Override
	public List<Map<String, String>> getCountersignImageList(String countersign) {
		List<Map<String,String>>  list = new ArrayList<Map<String,String>>();
		if (StringUtils.isNotEmpty(countersign)) {
			String[] entries = countersign.split(",");
			for (String entry : entries) {
				String[] imageAndDate = entry.split("=");
				if (StringUtils.isNotEmpty(imageAndDate[0])) {
					Map<String,String> map = new HashMap<String, String>();
					map.put("image", imageAndDate[0]);
					map.put("date", imageAndDate[1]);
					list.add(map);
				}
			}
		}
		return list;
	}

	@Override
	public Date getMaxDate(OaDocumentFlow flow) {
		// Dates from both fields go into one TreeSet, so a date that appears in several entries is
		// kept only once.
		TreeSet<Date> ts = new TreeSet<Date>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (StringUtils.isNotEmpty(flow.getIssuedDocment())) {
			String[] entries = flow.getIssuedDocment().split(",");
			for (String entry : entries) {
				String[] imageAndDate = entry.split("=");
				if (StringUtils.isNotEmpty(imageAndDate[0])) {
					try {
						// A date part that doesn't parse as yyyy-MM-dd is printed and skipped,
						// while the other entries still count.
						ts.add(sdf.parse(imageAndDate[1]));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (StringUtils.isNotEmpty(flow.getCountersign())) {
			String[] entries = flow.getCountersign().split(",");
			for (String entry : entries) {
				String[] imageAndDate = entry.split("=");
				if (StringUtils.isNotEmpty(imageAndDate[0])) {
					try {
						ts.add(sdf.parse(imageAndDate[1]));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
		Date resultDate = null;
		if (CollectionUtils.isNotEmpty(ts)) {
			List<Date> list = new ArrayList<Date>(ts);
		   // The descending sort puts the latest date at index 0.
		   Collections.sort(list, new Comparator<Date>() {
		   public int compare(Date o1, Date o2) {
		   // 按日期降序排列
		   if (o1.getTime() < o2.getTime()) {
		    return 1;
		   }
		   if (o1.getTime() > o2.getTime()) {
		    return -1;
		   }
		    return 0;
		   }
		  });
		   resultDate = list.get(0);
		} else {
			// When neither field gives a usable date, the current time is returned instead of
			// null.
			resultDate = new Date();
		}
		return resultDate;
	}

	/**
	 * 打开Word文档控件
	 * @param request
	 * @param user
	 * @param userUUID
	 * @param businessId
	 * @param attachId
	 * @param showRevision
	 * @return
	 */
	@Override
	public ZSOfficeCtrl openWord(HttpServletRequest request, User user, String userUUID, String businessId,
			String attachId, boolean showRevision) {
		ZSOfficeCtrl zsOfficeCtrl = new ZSOfficeCtrl();
		// Both URLs are built from the request's context path, so the control reaches the save
		// page and the download action inside the same web application.
		zsOfficeCtrl.ServerURL = request.getContextPath() + "/zsserver.slt";
		zsOfficeCtrl.MenubarStyle = 5;
		zsOfficeCtrl.MenubarColor = Color.decode("#FF6633");
		zsOfficeCtrl.TitlebarColor = Color.decode("#FFFFFF"); 
		zsOfficeCtrl.TitlebarTextColor = Color.decode("#50C048");
		zsOfficeCtrl.Caption = "示例科技word控件";
		// userUUID and businessId are concatenated into the save URL as given, with no encoding.
		zsOfficeCtrl.SaveDocURL = request.getContextPath() + "/workflow/pages/doc/doc_save.jsp?&userUUID=" + userUUID
				+ "&businessId=" + businessId;
		// The control fetches the document through the download action, with attachId choosing
		// which attachment is opened.
		String fileUrl = request.getContextPath() + "/send/oadocument/oaDocument_downLoadWord.action?oaDocument.attachId="+attachId;
		// 根据标志选择打开模式
		if (showRevision) {
			// Only the mode argument differs between the branches: 1 when showRevision is true, 0 otherwise.
			zsOfficeCtrl.webOpen(fileUrl, 1, user.getUserInfo().getName(), "Word.Document");
        } else {
			// The user and the user's UserInfo must be non-null, because their name is passed to
			// webOpen.
			zsOfficeCtrl.webOpen(fileUrl, 0, user.getUserInfo().getName(), "Word.Document");
        }	
		return zsOfficeCtrl;
	}

	@Override
	public boolean checkUserDeputyDirector(User user) {
		return false;
	}

	@Override
	public OaDocumentFlow findOaDocumentById(String documentId) {
		StringBuilder sb = new StringBuilder("");
		// The document is looked up through an ORM query on the documentId property, and the
		// result is cast to OaDocumentFlow.
		sb.append("SELECT o FROM OaDocumentFlow o WHERE o.documentId = :documentId");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("documentId", documentId);
		return (OaDocumentFlow) this.getPersistProxy().getOrmPersistence().find(sb.toString(), param);
	}

}
