/*
 * Defines a LinkEvent subclass for log messages, adding event ids 10 to 12 and a public
 * originalEvent flag that starts true.
 */
package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

public class LogEvent extends LinkEvent {

	private static final String copyright = Copyright.notice;
	
	public static final int  SELECTED = 10;
	public static final int  CLEAR = 11;
	public static final int  REFRESH = 12;	

	public boolean originalEvent = true;
	
	public LogEvent(Tool source, int id, String text, Object data) {
		super(source, id, text, data);
	}
}
