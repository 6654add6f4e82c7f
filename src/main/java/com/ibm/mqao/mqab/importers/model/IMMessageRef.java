/*
 * Wraps a reference element that points to a message. build() asks the development model to
 * resolve the referencing element to its target, then wraps that target in a new IMMessage with
 * this reference as its parent. getComposite and getResolvedReference return the resolved message,
 * so callers can treat the reference as the message itself.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.BaseModel;

import org.w3c.dom.Element;

public class IMMessageRef extends IMReference{
	
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMMessageRef";
	
	
	/**
	 * Stays null when resolution fails in build(); print checks for that.
	 */
	protected IMMessage _resolvedMsg;
	
	public IMMessageRef(Element docElem, IMModelRoot root, IMModelBase parent) {
		super(docElem, root, parent);
		build();
	}
	
	public void build(){
		
		super.build();
		
		Element el = ((BaseModel)_model).resolveReference(_document);
		
		// For an unresolved reference only a debug trace is written and _resolvedMsg stays null.
		if(el == null){
			Trace.getTraceObject().logNamedDebugTrace(this, 
					"build()", "IMCompoundRef::build() -- error");
			return;
		}
		
		el.getAttribute(XL);
		_resolvedMsg = IMMessage.imMessageFactory(el, _root, this);
	}
	
	public IMModelBase getComposite(){
		
		return _resolvedMsg.getComposite();
	}
	
	public IMModelBase getResolvedReference(){
		
		return _resolvedMsg;
	}
	
	public IMMessage get_resolvedMsg(){
		
		return _resolvedMsg;
	}
	
	static public IMMessageRef imMessageRefFactory(Element docElem, IMModelRoot root, IMModelBase parent) {
		return new IMMessageRef(docElem, root, parent);
	}
	
	void print(String spacer) {
		
		printCommon(spacer);
		if(_resolvedMsg != null){
			
			_resolvedMsg.print(spacer + "  ");
		}
	}
	
	public void set_resolvedMsg(IMMessage newValue){
		
		_resolvedMsg = newValue;
	}
}
