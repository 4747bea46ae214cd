package com.dalvelia.oa.common;

import java.io.File;
import java.util.Calendar;

public class FTPFileConfig {

	private String ftpRulePath;
	
	public FTPFileConfig(String rulePath) {
		ftpRulePath=getRulePathInFTP(rulePath);
	}
	
	private String getRulePathInFTP(String rulePath) {
		Calendar calend=Calendar.getInstance();
		if (rulePath == null || "".equals(rulePath)) {
			return File.separator+calend.get(Calendar.YEAR)+File.separator+(calend.get(Calendar.MONTH)+1)+File.separator+calend.get(Calendar.DAY_OF_MONTH);
		} else {
			return File.separator+rulePath+File.separator+calend.get(Calendar.YEAR)+File.separator+(calend.get(Calendar.MONTH)+1)+File.separator+calend.get(Calendar.DAY_OF_MONTH);
		}
	}

	public String getFtpRulePath() {
		return ftpRulePath;
	}

	public void setFtpRulePath(String ftpRulePath) {
		this.ftpRulePath = ftpRulePath;
	}
}
