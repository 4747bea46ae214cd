/*
 * Manages received documents (DocReceive) and their linked DocReady records. It saves a new
 * receive with its DocReady, and edits or deletes a receive while it has no DocReady or its first
 * DocReady still has readyStatus 1. It also builds HQL queries for paged lists, export data,
 * docIndex checks and records with status 5, 7 or 8. Each query grows by appending conditions to a
 * base clause, while each named parameter goes into a map that findList or count then receives.
 * DocReady rows are handled through docReadyService, and attachment deletes use the file storage
 * from bmpUploadBehavior, so both must be set before those methods run.
 */
package com.dalvelia.oa.receive.service.impl;

import com.dalvelia.oa.receive.dto.DocReceiveDto;
import com.dalvelia.oa.receive.service.DocReadyService;
import com.dalvelia.oa.receive.service.DocReceiveService;
import com.dalvelia.oa.receive.vo.DocRead;
import com.dalvelia.oa.receive.vo.DocReady;
import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.attachment.context.AttachmentContext;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.department.domain.Department;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.organization.userinfo.domain.UserInfo;
import com.dalvelia.platform.permission.user.domain.User;
import com.dalvelia.web.upload.UploadBehavior;
import com.thgk.framework.core.engine.constant.ConstantService;

import ec.common.PageSortModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Title: 收文接口实现类<br>
 */
@SuppressWarnings("unchecked")
public class DocReceiveServiceImpl extends GenericServiceTemplate<DocReceive, String> 
							implements DocReceiveService{

	/**
	 * Supplies the file storage handed to the attachment service whenever attachments hosted by a
	 * receive are deleted.
	 */
	private UploadBehavior bmpUploadBehavior;
	/**
	 * Saves, updates and deletes the DocReady records linked to each receive.
	 */
	private DocReadyService docReadyService;
	
	/**
	 * Takes comma-separated ids such as "a,b" and works in two passes. The first pass checks every
	 * receive and stops at the first whose first DocReady has a readyStatus other than 1,
	 * returning a refusal naming that document. Only when every receive passes does the second
	 * pass delete, per receive, its first DocReady, every attachment hosted by its docId and then
	 * the receive itself, returning the delete-success constant. A single blocked id therefore
	 * leaves all the ids undeleted.
	 */
	public String deleteDocReceive(String ids) {
		String message = "";
		String[] id = ids.split(",");
		boolean deletable = true;
		for(String docId : id) {
			DocReceive docReceive = get(docId);
			Set<DocReady> docReadies = docReceive.getDocReadies();
			DocReady dr = null;
			// Only the first element the set's iterator yields is examined, and a receive with no
			// DocReady passes the check.
			Iterator<DocReady> it = docReadies.iterator();
			if(it.hasNext()) {
				dr = it.next();
			}
			if(dr != null && dr.getReadyStatus() != 1) {
				message = "收文" + docReceive.getDocName() + "已经拟办,不能删除";
				deletable = false;
				break;
			}
		}
		if(deletable) {
			for(String docId : id) {
				DocReceive docReceive = get(docId);
				Set<DocReady> docReadies = docReceive.getDocReadies();
				Iterator<DocReady> it = docReadies.iterator();
				if(it.hasNext()) {
					DocReady dr = it.next();
					docReadyService.delete(dr);
				}
				List<Attachment> attachmentList = AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docReceive.getDocId());
				for(Attachment attachment : attachmentList) {
					AttachmentContext.getInstance().getAttachmentService().delete(attachment.getAttachId() , bmpUploadBehavior.getFileStorage());
				}
				delete(docReceive);
			}
			message = ConstantService.getConstant("Message_DELETE_SUCCESS");
		}
		return message;
	}

	/**
	 * Builds the HQL filter by filter and writes each bound value into the caller's map, so the
	 * map holds every parameter the query names, plus whatever it held before. Text fields match
	 * as substrings: a docName of "plan" becomes the pattern "%plan%". A non-null user with a
	 * userId limits rows to those it created. Results are paged by pagesort and sorted by docIndex
	 * descending.
	 */
	public List<DocReceive> getDocReceivePageList(
			PageSortModel pagesort, DocReceiveDto docReceiveDto , Map<String, Object> value, User user) {
		StringBuilder hql = new StringBuilder("from DocReceive d  where 1=1 ");
		if(docReceiveDto != null) {
			if(docReceiveDto.getReceiveTimeStart() != null){
				hql.append(" and d.receiveTime >= :receiveTimeStart");
				value.put("receiveTimeStart",docReceiveDto.getReceiveTimeStart());
			}
			if(docReceiveDto.getReceiveTimeEnd() != null){
				hql.append(" and d.receiveTime <= :receiveTimeEnd");
				value.put("receiveTimeEnd",docReceiveDto.getReceiveTimeEnd());
			}
			if(docReceiveDto.getDocReceive() != null) {
				if(docReceiveDto.getDocReceive().getIssueDepartment() != null) {
					hql.append(" and d.issueDepartment like :issueDepartment");
					value.put("issueDepartment",'%'+ docReceiveDto.getDocReceive().getIssueDepartment() +'%');
				}
				
				if(docReceiveDto.getDocReceive().getIssueNo() != null) {
					hql.append(" and d.issueNo like :issueNo");
					value.put("issueNo",'%'+docReceiveDto.getDocReceive().getIssueNo() + '%');
				}
				
				if(docReceiveDto.getDocReceive().getDocName() != null) {
					hql.append(" and d.docName like :docName");
					value.put("docName",'%'+ docReceiveDto.getDocReceive().getDocName() + '%');
				}
				
				if(docReceiveDto.getDocReceive().getDocType() != null){
					// A docType whose id is null or empty adds no condition.
					if(docReceiveDto.getDocReceive().getDocType().getDocTypeId() != null &&!"".equals(docReceiveDto.getDocReceive().getDocType().getDocTypeId())){
						hql.append(" and d.docType.docTypeId = :docTypeId");
						value.put("docTypeId", docReceiveDto.getDocReceive().getDocType().getDocTypeId());
					}
				}
			}
		} 
		if(user != null){
			if(user.getUserId() != null){
				 hql.append(" and d.createPerson.userId = :userId");
				 value.put("userId", user.getUserId());
			}
		}
		hql.append(" ORDER BY d.docIndex desc");
		return findList(hql.toString(), value, pagesort);
	}

	/**
	 * Stamps the receive with the user, organ, department and today's date, then branches on
	 * disposeWay. A value of 1 saves it with status 7 and no DocReady. A value of 0 or null saves
	 * it with status 1, then saves the DTO's DocReady linked to it, with readyStatus 1 and the
	 * same date. Any other disposeWay value saves nothing.
	 */
	public void saveDocReceive(DocReceiveDto docReceiveDto , User user , Organ organ, Department department) {
		DocReceive docReceive = docReceiveDto.getDocReceive();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// Formatting and re-parsing with a date-only pattern drops the time of day, so a call
			// at 14:35 stores that day at 00:00. If the parse fails, date stays null.
			date = sdf.parse(sdf.format(new Date()));
		}catch(ParseException e) {
			e.printStackTrace();
		}
		docReceive.setCreatePerson(user);
		docReceive.setCreateTime(date);
		docReceive.setReceiveTime(date);
		
		docReceive.setOrganId(organ);
		docReceive.setDepartmentId(department);
		
		if(docReceive.getDisposeWay() != null) { 
			if(docReceive.getDisposeWay() == 1) {
				docReceive.setStatus(7);
				save(docReceive);
			}
			if(docReceive.getDisposeWay() == 0) {
				docReceive.setStatus(1);
				save(docReceive);
				DocReady docReady = docReceiveDto.getDocReady();
				docReady.setDocReceive(docReceive);
				// The readyPerson id from the DTO is used as a UserInfo id. With several ids such
				// as "u1,u2" only "u1" is looked up, and the id is then replaced by the userId of
				// that UserInfo's User.
				if(docReady.getReadyPerson().getUserId().indexOf(",") >= 0) {
					UserInfo userInfo = get(docReady.getReadyPerson().getUserId().split(",")[0], UserInfo.class);
					String userId = userInfo.getUser().getUserId();
					docReady.getReadyPerson().setUserId(userId);
				}else{
					UserInfo userInfo = get(docReady.getReadyPerson().getUserId(), UserInfo.class);
					String userId = userInfo.getUser().getUserId();
					docReady.getReadyPerson().setUserId(userId);
				}
				docReady.setReadyStatus(1);
				docReady.setReceiveTime(date);
				docReadyService.save(docReady);
			}
		}else{
			docReceive.setStatus(1);
			save(docReceive);
			DocReady docReady = docReceiveDto.getDocReady();
			docReady.setDocReceive(docReceive);
			if(docReady.getReadyPerson().getUserId().indexOf(",") >= 0) {
				UserInfo userInfo = get(docReady.getReadyPerson().getUserId().split(",")[0], UserInfo.class);
				String userId = userInfo.getUser().getUserId();
				docReady.getReadyPerson().setUserId(userId);
			}else {
				UserInfo userInfo = get(docReady.getReadyPerson().getUserId(), UserInfo.class);
				String userId = userInfo.getUser().getUserId();
				docReady.getReadyPerson().setUserId(userId);
			}
			docReady.setReadyStatus(1);
			docReady.setReceiveTime(date);
			docReadyService.save(docReady);
		}
	}
	
	/**
	 * Returns the add-success constant when the edit is applied, or the refusal message when it is
	 * not.
	 */
	public String updateDocReceive(DocReceiveDto docReceiveDto) {
		String message = "";
		DocReceive docReceive = docReceiveDto.getDocReceive();
		// Reloads the stored receive by the DTO's docId. The DTO's fields are then copied onto it
		// one by one, so fields not listed below keep their stored values.
		docReceive = get(docReceive.getDocId());
		Set<DocReady> docReadies = docReceive.getDocReadies();
		DocReady dr = null;
		Iterator<DocReady> it = docReadies.iterator();
		if(it.hasNext()) {
			dr = it.next();
		}
		
		// Edits are accepted while there is no DocReady (disposeWay 1) or the first DocReady's
		// readyStatus is 1. Otherwise a refusal message is returned and nothing changes.
		if(dr == null || dr.getReadyStatus() == 1) {
			docReceive.setDocName(docReceiveDto.getDocReceive().getDocName());
			docReceive.setIssueDepartment(docReceiveDto.getDocReceive().getIssueDepartment());
			docReceive.setIssueNo(docReceiveDto.getDocReceive().getIssueNo());
			docReceive.setDocIndex(docReceiveDto.getDocReceive().getDocIndex());
			docReceive.setDocType(docReceiveDto.getDocReceive().getDocType());
			docReceive.setDocLevel(docReceiveDto.getDocReceive().getDocLevel());
			docReceive.setUrgency(docReceiveDto.getDocReceive().getUrgency());
			docReceive.setResult(docReceiveDto.getDocReceive().getResult());
			docReceive.setDisposeWay(docReceiveDto.getDocReceive().getDisposeWay());
			docReceive.setModifyTime(new Date());
			update(docReceive);
			// disposeWay 0 or none, as on save, keeps the DocReady and reassigns its readyPerson as
			// given, without the UserInfo lookup done on save. disposeWay 1 removes every DocReady
			// and the first attachment of the receive.
			if(dr != null && (docReceive.getDisposeWay() == null || docReceive.getDisposeWay() == 0)) {
				dr.setReadyPerson(docReceiveDto.getDocReady().getReadyPerson());
				docReadyService.update(dr);
			}
			// Comparing through Integer.valueOf(1).equals lets a null disposeWay reach this test
			// without failing.
			if(Integer.valueOf(1).equals(docReceive.getDisposeWay())) {
				// The set is copied into a list for deleteBatch, and attachments are removed only
				// when at least one DocReady existed.
				List<DocReady> drList = new ArrayList<DocReady>(docReceive.getDocReadies());
				if(drList.size() > 0 ) {
					docReadyService.deleteBatch(drList);
					List<Attachment> attachmentList = AttachmentContext.getInstance().getAttachmentService().getAttachmentsByHostId(docReceive.getDocId());
					if(attachmentList != null && !attachmentList.isEmpty()) {
						AttachmentContext.getInstance().getAttachmentService().delete(attachmentList.get(0) , bmpUploadBehavior.getFileStorage());
					}
				}
			}
			message = ConstantService.getConstant("Message_ADD_SUCCESS");
		}else {
			message = "该收文已经拟办，不能更改！";
		}
		return message;
	}

	public DocReadyService getDocReadyService() {
		return docReadyService;
	}

	public void setDocReadyService(DocReadyService docReadyService) {
		this.docReadyService = docReadyService;
	}

	/**
	 * Returns every receive ordered by docIndex ascending, with no parameters bound.
	 */
	public List<DocReceive> getDocReceiveDocIndexs() {
		String hql = "from DocReceive order by docIndex";
		Map map = new HashMap();
		return findList(hql, map);
	}
	/**
	 * Returns true when no receive already uses the given docIndex, and false when one or more do.
	 */
	public boolean getCheckNumber(String docIndex) {
		boolean available = false;
		StringBuffer hql = new StringBuffer("from DocReceive d where 1=1 ");
		Map value = new HashMap();
		hql.append(" and d.docIndex=:docIndex ");
		value.put("docIndex", docIndex);
		List<DocReceive> list = findList(hql.toString(), value);
		if(list != null && list.size() > 0){
			available = false;
		}else{
			available = true;
		}
		return available;
	}
	/**
	 * Runs a caller-built HQL string with its parameter map and paging exactly as given.
	 */
	public List<DocReceive> getDocReceiveDocByHql(PageSortModel pssort,
			String hql, Map<String, Object> value) {
		return findList(hql, value, pssort);
	}

	public UploadBehavior getBmpUploadBehavior() {
		return bmpUploadBehavior;
	}

	public void setBmpUploadBehavior(UploadBehavior bmpUploadBehavior) {
		this.bmpUploadBehavior = bmpUploadBehavior;
	}

	/**
	 * Loads the receive by docId and fills values with it, a DocReady and its DocRead list, for
	 * export.
	 */
	@Override
	public void setExportData(Map<String, Object> values,String docId) {
		DocReceive docReceive=get(docId, DocReceive.class);
		setFirstData(values,docReceive);
	}
	
	/**
	 * Puts three entries into values: docReceive, docReady and docReadList. docReady ends as the
	 * last element iterated from the receive's DocReady set, or a new empty DocReady when the set
	 * is empty. docReadList holds all of the receive's DocRead records in iteration order.
	 */
	private void setFirstData(Map<String, Object> values,DocReceive docReceive){
        DocReady docReady = new DocReady();
		Set<DocReady> docReadies= docReceive.getDocReadies();
		for(Iterator<DocReady> it=docReadies.iterator();it.hasNext();) {
			docReady =  it.next();
			docReady.setReadyTime(docReady.getReadyTime());
			docReady.setReadyIdea(docReady.getReadyIdea());
		}
		
		DocRead docRead = new DocRead();	
		List<DocRead> drs=new ArrayList<DocRead>();
        Set<DocRead> docreads = docReceive.getDocReads();
        for(Iterator<DocRead> it=docreads.iterator() ;it.hasNext();){
			docRead =it.next();
			drs.add(docRead);
        }
        // A null receiveTime is filled from createTime on the loaded entity itself before it goes
        // into the map.
        if(docReceive.getReceiveTime() == null||docReceive.getReceiveTime().equals("")){
        	docReceive.setReceiveTime(docReceive.getCreateTime());
        }

		values.put("docReceive", docReceive);
		values.put("docReady", docReady);
		values.put("docReadList", drs);
		
	}

	/**
	 * Lists receives with status 5, 7 or 8. Type "0" keeps docLevel 1, 5 or 6, type "1" keeps
	 * docLevel 2, 3 or 4, and any other type or null adds no level filter. Date bounds and
	 * substring filters work as in getDocReceivePageList, parameters go into the caller's values
	 * map, and rows are sorted by docIndex descending.
	 */
	public List<DocReceive> getDocBackupList(PageSortModel<DocReceive> pssort, DocReceive backup,
			Map<String, Object> values, String type, Date startTime, Date endTime,User user) {
		StringBuilder hql = new StringBuilder("FROM DocReceive doc WHERE 1 = 1 ");
		hql.append("and (doc.status = :status1 or doc.status = :status2 or doc.status = :status3) ");
		values.put("status1",5);
		values.put("status2",7);
		values.put("status3",8);
		if(type != null){
			if(type.equals("0")){
				hql.append(" and (doc.docLevel = 1 OR doc.docLevel = 5 OR doc.docLevel = 6)");
			}
			if(type.equals("1")){
				hql.append(" and (doc.docLevel = 2 OR doc.docLevel = 3 OR doc.docLevel = 4)");
			}
		}
		
		if(startTime != null){
			hql.append(" and doc.receiveTime >= :receiveTimeStart");
			values.put("receiveTimeStart",startTime);
		}
		if(endTime != null){
			hql.append(" and doc.receiveTime <= :receiveTimeEnd");
			values.put("receiveTimeEnd",endTime);
		}
		
		if(backup != null) {
			if(backup.getIssueDepartment() != null) {
				hql.append(" and doc.issueDepartment like :issueDepartment");
				values.put("issueDepartment",'%'+backup.getIssueDepartment()+'%');
			}
			if(backup.getIssueNo() != null) {
				hql.append(" and doc.issueNo like :issueNo");
				values.put("issueNo",'%'+backup.getIssueNo()+'%');
			}
			if(backup.getDocName() != null) {
				hql.append(" and doc.docName like :docName");
				values.put("docName",'%'+backup.getDocName()+'%');
			}
			if(backup.getDocType() != null){
				if(backup.getDocType().getDocTypeId() != null &&!"".equals(backup.getDocType().getDocTypeId())){
					hql.append(" and doc.docType.docTypeId = :docTypeId");
					values.put("docTypeId", backup.getDocType().getDocTypeId());
				}
			}
		}
		
		hql.append(" ORDER BY doc.docIndex desc");
		List<DocReceive> listBacks = findList(hql.toString(), values,pssort);
		return listBacks;
	}

	/**
	 * Counts the receives whose status equals the given value.
	 */
	public Long getDocBackupNumber(Integer status, User user) {
		Long countNumber = 0L;
		Map values = new HashMap();
		StringBuilder hql = new StringBuilder("SELECT COUNT(doc.status) FROM DocReceive doc WHERE 1 = 1 ");
		hql.append("and doc.status = :status ");
		values.put("status",status);
		
		countNumber = count(hql.toString(), values);
		return countNumber;
	}

	/**
	 * Returns the receive with this docId only if it has status 8 and belongs to the user's organ,
	 * so user and its organ must be non-null.
	 */
	public List<DocReceive> findBackupByDocId(String docId, User user) {
		StringBuilder hql = new StringBuilder("FROM DocReceive doc WHERE 1 = 1 and doc.organId.organId = :organId");
		hql.append(" and doc.docId=:docId");
		hql.append(" and doc.status=:status");
		hql.append(" ORDER BY doc.docIndex desc");
		Map values = new HashMap();
		values.put("docId", docId);
		values.put("status", 8);
		values.put("organId",user.getOrgan().getOrganId());
		List<DocReceive> docReceiveList = findList(hql.toString(), values);
		return docReceiveList;
	}
}
