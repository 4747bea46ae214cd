/*
 * Each action method returns a fixed result and touches no state: SUCCESS for list, listMain,
 * wordExport, add, edit and detail, "json" for checkNumber, and a redirect to list for adding,
 * editing and delete.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.oa.receive.vo.DocDispose;
import com.dalvelia.platform.base.action.PlatformAction;

import java.util.List;

public class DocReceiveAction2 extends PlatformAction {

	private static final long serialVersionUID = 1L;
	
	private boolean needReload = false;
	private List<DocDispose> docDisposeList;

	public String list() {

		

		return SUCCESS;
	}
	
	public String listMain(){
		
		return SUCCESS;
	}
	
	public String wordExport(){
		
		return SUCCESS;
		
	}

	public String add() {

		return SUCCESS;
	}
	
	public String checkNumber(){
		
		return  "json";
	}

	/**
	 * Redirects to list without saving anything or recording a message.
	 */
	public String adding() {


		return redirectActionResult("list");
	}

	public String edit() {


		return SUCCESS;
	}

	public String editing() {


		return redirectActionResult("list");

	}

	public String detail() {

		return SUCCESS;
	}

	public String delete() {

		return redirectActionResult("list");
	}

}
