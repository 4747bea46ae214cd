/*
 * Holds two static, non-final workflow key strings; being non-final, any code can reassign them at
 * runtime.
 */
package com.dalvelia.oa.common;

public class OaConstant {

	// 内部签报流程
	public static String WF_KEY_ISSUEDOC = "bmpcd2.issuedoc.simple";
	
	//公文收发文件流程
	public static String WF_KEY_RECEIVEDOC = "bmpcd2.receivedoc";
}
