/*
 * Computes, once at construction, a directory path made of an optional prefix and today's year,
 * month and day, each segment led by the platform file separator; the setter can replace it
 * afterwards.
 */
package com.dalvelia.oa.common;

import java.io.File;
import java.util.Calendar;

public class FTPFileConfig {

	private String ftpRulePath;
	
	public FTPFileConfig(String rulePath) {
		ftpRulePath=getRulePathInFTP(rulePath);
	}
	
	private String getRulePathInFTP(String rulePath) {
		Calendar calendar=Calendar.getInstance();
		if (rulePath == null || "".equals(rulePath)) {
			// Calendar months start at zero, hence the +1; segments are not zero-padded, so month
			// three, day five give segments 3 and 5, not 03 and 05.
			return File.separator+calendar.get(Calendar.YEAR)+File.separator+(calendar.get(Calendar.MONTH)+1)+File.separator+calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			return File.separator+rulePath+File.separator+calendar.get(Calendar.YEAR)+File.separator+(calendar.get(Calendar.MONTH)+1)+File.separator+calendar.get(Calendar.DAY_OF_MONTH);
		}
	}

	public String getFtpRulePath() {
		return ftpRulePath;
	}

	public void setFtpRulePath(String ftpRulePath) {
		this.ftpRulePath = ftpRulePath;
	}
}
