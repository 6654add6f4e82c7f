/*
 * A LinkEvent subtype with no fields or logic of its own; each of its four constructors hands its
 * arguments to the LinkEvent constructor of the same shape, so only the class itself sets these
 * events apart.
 */
package com.ibm.ivm.mqitool.mgen;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

public class FieldTypeEvent extends LinkEvent
{	
	public FieldTypeEvent(AbstractModel source, int id, Object param)
	{
		super(source, id, param);
	}	
	
	public FieldTypeEvent(BrowserDialog source, int id)
	{
		super(source, id);
	}
	
	public FieldTypeEvent(Tool source, int id, String eventName, Object param)
	{
		super(source, id, eventName, param);
	}
	
	public FieldTypeEvent(RootPaneContainer source)
	{
		super(source);
	}
}
