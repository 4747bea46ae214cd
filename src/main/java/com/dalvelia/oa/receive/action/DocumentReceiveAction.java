/*
 * Document circulation action that adds only a serialVersionUID to PlatformAction.
 */
package com.dalvelia.oa.receive.action;

import com.dalvelia.platform.base.action.PlatformAction;

/**
 * 公文传阅---Action
 */
public class DocumentReceiveAction extends PlatformAction {
	private static final long serialVersionUID = 1L;

}
