/*
 * Describes one template by id, name, url, integer type and document number, as five private
 * fields with getter and setter pairs. No constructor is declared, so instances start with every
 * field null and are filled through setters.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * TaoHongTemplate entity.
 */
public class TaoHongTemplate implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**主键**/
	private String taoHongTemplateId;
	/**名称**/
	private String name;
	/**路径**/
	private String url;
	/**类型**/
	private Integer templateType;
	/**文号**/
	private String taohongDocumentNo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getTaoHongTemplateId() {
		return taoHongTemplateId;
	}

	public void setTaoHongTemplateId(String taoHongTemplateId) {
		this.taoHongTemplateId = taoHongTemplateId;
	}

	/**
	 * Boxed Integer, so the type is null until set; nothing limits which values are stored.
	 */
	public Integer getTemplateType() {
		return templateType;
	}

	public void setTemplateType(Integer templateType) {
		this.templateType = templateType;
	}

	public String getTaohongDocumentNo() {
		return taohongDocumentNo;
	}

	public void setTaohongDocumentNo(String taohongDocumentNo) {
		this.taohongDocumentNo = taohongDocumentNo;
	}
	
}
