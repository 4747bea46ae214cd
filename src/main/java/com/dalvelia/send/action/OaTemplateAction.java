/*
 * Template action adding no behaviour beyond what PlatformAction provides.
 */
package com.dalvelia.send.action;

import com.dalvelia.platform.base.action.PlatformAction;

/**
 * OaTemplateAction.java OA模版
 */
public class OaTemplateAction extends PlatformAction {
	private static final long serialVersionUID = 8684158606584836414L;
	
}
