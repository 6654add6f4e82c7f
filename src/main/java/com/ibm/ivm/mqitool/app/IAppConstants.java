package com.ibm.ivm.mqitool.app;

import com.ibm.ivm.tools.common.IUIConstants;

/**
 * IAppConstants defines the general ui attributes of the message flow tool.
 */
public interface IAppConstants extends IUIConstants
{
	/**
	 * Stem of the configuration and string resources, and the key of the frame title.
	 */
	static final String WBK_TITLE = "MQITool";
}
