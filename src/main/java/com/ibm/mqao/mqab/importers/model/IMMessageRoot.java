/*
 * Holds the top-level messages of one import and runs comparisons between a newer import (this
 * root) and an older one. Each build variant walks a table of MRMessage elements, filters them
 * through messageNeeded and appends one IMMessage per element to _rootCollection. Comparison pairs
 * messages that have equal names, hands each pair to IMMessage, and links the two roots through
 * _compareRoot and _newCompareRoot. fullCompare runs the structural pass, then the attribute pass,
 * then cleans up both roots.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

public class IMMessageRoot extends IMModelRoot{
	
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMMessageRoot";
	
	
	public IMMessageRoot(DevelopmentModel model, Element rootElem, Element typeElem) {
		super(model, rootElem, typeElem);
	}
	
	public void build(){
		
		Hashtable eleInfo = populateCollectionHashtable("MRMessage");
		
		// A null table means there are no message elements, so nothing is built.
		if(eleInfo == null){
			return;
		}
		
		// Hashtable enumeration order is hash-based, so the order of _rootCollection does not
		// follow document order; the same holds for the HashMap variant below.
		Enumeration enm = eleInfo.elements();
		
		Element currElem;
		
		while(enm.hasMoreElements()) {
			
			currElem = (Element)enm.nextElement();
			
			// If this message doesn't qualify, move on.
			if(!messageNeeded(currElem)){
				continue;
			}
			
			IMMessage msg = IMMessage.imMessageFactory(currElem, this, null);
			_rootCollection.add(msg);
		}
	}
	
	public void build(HashMap eleInfo) {
		
		if(eleInfo == null){
			return;
		}
		
		Collection vals = eleInfo.values();
		Iterator iter = vals.iterator();
		
		Element currElem;
		
		while(iter.hasNext()) {
			
			currElem = (Element)iter.next();
			
			// If this message doesn't qualify, move on.
			if(!messageNeeded(currElem)){
				continue;
			}
			IMMessage msg = IMMessage.imMessageFactory(currElem, this, null);
			_rootCollection.add(msg);
		}
	}
	
	public void build(Hashtable eleInfo) {
		
		if(eleInfo == null){
			return;
		}
		
		Enumeration enm = eleInfo.elements();
		
		Element currElem;
		
		while(enm.hasMoreElements()) {
			
			currElem = (Element)enm.nextElement();
			
			// If this message doesn't qualify, move on.
			if(!messageNeeded(currElem)){
				continue;
			}
			
			IMMessage msg = IMMessage.imMessageFactory(currElem, this, null);
			_rootCollection.add(msg);
		}
	}
	
	public void cleanUp() {
		
		if(_rootCollection == null){
			return;
		}
		
		initializeCleanUp();
		
		// compare() sets _newCompareRoot on the old root. In that mode only old messages with no
		// same-named new message have their element deleted, and matched messages are left as they
		// are.
		if (_newCompareRoot != null) {
			// Compare mode
			IMMessage msg;
			IMMessage matchingMsg;
			BaseModel realModel;
			for (int i = 0; i < _rootCollection.size(); i++) {
				msg = (IMMessage)_rootCollection.get(i);
				matchingMsg = ((IMMessageRoot)_newCompareRoot).validMessage(msg);
				if (matchingMsg == null) {
					if(msg.get_document() != null) {
						realModel = (BaseModel)this._model;
						realModel.deleteEntity(msg.get_document());
					}
				}
			}
		} else {
			// Regular mode
			for (int i = 0; i < _rootCollection.size(); i++) {
				IMMessage msg = (IMMessage)_rootCollection.get(i);
				msg.cleanUp();
			}
		}
	}
	
	public void compare(IMMessageRoot oldMsgRoot) {
		// The ordered-compare flag comes from shouldDoOrderedCompare() before the structural pass;
		// compareAttributes forces it off instead.
		_doOrderedCompare = shouldDoOrderedCompare();
		compare(oldMsgRoot, false);
	}
	
	
	protected void compare(IMMessageRoot oldMsgRoot, boolean compareAttributes) {
		
		if(oldMsgRoot == null){
			return;
		}
		
		initializeComparison();
		
		// The old root is pointed at this new root, so a later cleanUp on it runs in compare mode.
		_compareRoot = oldMsgRoot;
		_compareRoot.initializeComparison();
		_compareRoot.set_newCompareRoot(this);
		
		Vector oldVals = _compareRoot.get_rootCollection();
		
		if(oldVals == null) {
			return;
		}
		
		IMMessage oldMsg;
		IMMessage newMsg;
		
		// Only old messages that have a same-named new message are compared; new messages with no
		// old counterpart are not visited here.
		for (int i = 0; i < oldVals.size(); i++) {
			oldMsg = (IMMessage)oldVals.get(i);
			newMsg = validMessage(oldMsg);
			if (newMsg != null) {
				if(compareAttributes) {
					newMsg.compareAttributes(oldMsg);
				} else {
					newMsg.compare(oldMsg);
				}
			}
		}
		
		// The old root's tree is printed into the report rather than to standard output, and then
		// both reports are finished.
		oldMsgRoot.set_reportThePrint(true);
		oldMsgRoot.print();
		finishReport();
		_compareRoot.finishReport();
	}
	
	
	public void compareAttributes(IMMessageRoot oldMsgRoot) {
		_doOrderedCompare = false;
		compare(oldMsgRoot, true);
	}
	
	public void fullCompare(IMMessageRoot oldMsgRoot) {
		// The close-on-finish flag is cleared on both roots for the structural pass and set again
		// before the attribute pass, so only the finishReport calls of the second pass see it set.
		_closeReportOnFinish = false;
		oldMsgRoot.set_closeReportOnFinish(false);
		compare(oldMsgRoot);
		_closeReportOnFinish = true;
		oldMsgRoot.set_closeReportOnFinish(true);
		compareAttributes(oldMsgRoot);
		cleanUp();
		((IMMessageRoot)_compareRoot).cleanUp();
	}
	
	/**
	 * One entry per message, in collection order; null for a message that has no compound
	 * reference.
	 */
	public Vector getChildCompounds(){
		
		Vector returnValue = new Vector();
		
		if(_rootCollection == null){
			return returnValue;
		}
		
		for(int i=0; i<_rootCollection.size(); i++){
			
			IMMessage currValue = (IMMessage)_rootCollection.get(i);
			returnValue.add(currValue.getChildCompound());
		}
		
		return returnValue;
	}
	
	public String getMe() {
		return "IMMessageRoot";
	}
	
	public String getReportName() {
		return appendReportNameSuffix("IMMessageRootReport");
	}
	
	public boolean messageNeeded(Element msgElem){
		
		// There is currently no reason not to import messages.
		return true;
	}
	
	public void reportOpener(){
		
		report("IMMessageRoot comparison begins:");
		report("");
	}
	
	/**
	 * Linear search by name, so the first same-named message wins when names repeat; a null
	 * message or a null name returns null.
	 */
	public IMMessage validMessage(IMMessage oldMessage) {
		
		if (oldMessage == null)
			return null;
		
		String oldName = oldMessage.getName();
		if (oldName == null)
			return null;
		
		for (int i=0; i< _rootCollection.size(); i++) {
			IMMessage newMessage = (IMMessage)_rootCollection.get(i);
			if (oldName.equals(newMessage.getName()))
				return newMessage;
		}
		return null;
	}
}
