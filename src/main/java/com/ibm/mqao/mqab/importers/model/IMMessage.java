/*
 * Wraps one message element of an imported model and compares it with a message from an older
 * import. The constructor stores the element's label and uuid through the base class. build() then
 * wraps the first MRCompoundRef found under the element, so getChildCompound() returns the
 * resolved compound, or null when there is none. compare, compareAttributes and compareJava check
 * that both messages resolve to compounds with the same name before handing off to the compound.
 * They write progress and mismatches to the root's report. cleanUp cleans up the compound
 * reference first, then deletes this message's element through the model.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.model.BaseModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IMMessage extends IMModelBase{
	
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMCompound";
	
	
	/**
	 * Set by build() only when an MRCompoundRef descendant exists and null otherwise;
	 * getChildCompound and print check for null.
	 */
	private IMCompoundRef _compoundRef = null;
	
	public IMMessage(Element el, IMModelRoot root, IMModelBase parent) {
		super(el, root, parent);
		// build() runs after super() so that _document, _root and _model, which it reads, are
		// already stored.
		build();
	}
	
	public void build(){
		
		super.build();
		
		Element currElem;
		
		// getElementsByTagName searches all descendants in document order, so only the first
		// MRCompoundRef at any depth is wrapped and any others are ignored.
		NodeList baseNodeList = _document.getElementsByTagName("MRCompoundRef");
		if(baseNodeList.getLength() > 0) {
			
			currElem = (Element)baseNodeList.item(0);
			_compoundRef = IMCompoundRef.imCompoundRefFactory(currElem, _root, this);
		}
	}
	
	public void cleanUp() {
		if (_compoundRef != null) {
			_compoundRef.cleanUp();
		}
		if (_document != null) {
			// _model is held as a DevelopmentModel; the cast exposes deleteEntity from BaseModel.
			BaseModel realModel = (BaseModel)this._model;
			realModel.deleteEntity(_document);
		}
	}
	
	public void compare(IMMessage oldMessage) {
		compare(oldMessage, false);
	}
	
	/**
	 * The flag picks the attribute pass or the structural pass. IMCompound's static doingCompare
	 * flag is set before delegating: false for attributes, true for structure. Because the flag is
	 * static, it applies class-wide during that call.
	 */
	protected void compare(IMMessage oldMessage, boolean compareAttributes) {
		
		String me = getName();
		report("Comparing new message: <" + me + ">" + " with old message: <" + oldMessage.getName() + ">");
		report("");
		
		IMCompound oldCompound;
		IMCompound newCompound;
		
		oldCompound = oldMessage.getChildCompound();
		newCompound = this.getChildCompound();
		
		if(oldCompound == null || newCompound == null){
			
			handleException("Problem in IMMessage::compare()");
			
			return;
		}
		
		String oldName = oldCompound.getName();
		String newName = newCompound.getName();
		
		if(oldName == null || newName == null){
			handleException("Problem in IMMessage::compare()");
			return;
		}
		// Compounds with different names are not compared further: the mismatch is reported and
		// the closing "End comparing" line is skipped.
		if(!oldName.equals(newName)){
			
			report("Message-Compound incompatibility:");
			
			report("New message: <" + getName() + ">, new compound: <" + newName + ">");
			report("Old message: <" + oldMessage.getName() + ">, Old compound: <" + oldName + ">");
			
			return;
		}
		
		if(compareAttributes) {
			IMCompound.set_doingCompare(false);
			newCompound.compareAttributes(oldCompound);
		} else {
			IMCompound.set_doingCompare(true);
			newCompound.compare(oldCompound);
		}
		
		me = getName();
		report("End comparing new message: <" + me + ">" + " with old message: <" + oldMessage.getName() + ">.");
	}
	
	public void compareAttributes(IMMessage oldMessage) {
		compare(oldMessage, true);
	}
	
	/**
	 * Same guards as compare, but it delegates to the compound's compareJava and leaves the static
	 * doingCompare flag untouched.
	 */
	protected void compareJava(IMMessage oldMessage) {
		
		String me = getName();
		report("Comparing new message: <" + me + ">" + " with old message: <" + oldMessage.getName() + ">");
		report("");
		
		IMCompound oldCompound;
		IMCompound newCompound;
		
		oldCompound = oldMessage.getChildCompound();
		newCompound = this.getChildCompound();
		
		if(oldCompound == null || newCompound == null){
			
			handleException("Problem in IMMessage::compare()");
			
			return;
		}
		
		String oldName = oldCompound.getName();
		String newName = newCompound.getName();
		
		if(oldName == null || newName == null){
			handleException("Problem in IMMessage::compare()");
			return;
		}
		if(!oldName.equals(newName)){
			
			report("Message-Compound incompatibility:");
			
			report("New message: <" + getName() + ">, new compound: <" + newName + ">");
			report("Old message: <" + oldMessage.getName() + ">, Old compound: <" + oldName + ">");
			
			return;
		}
		
		newCompound.compareJava(oldCompound);
		
		
		me = getName();
		report("End comparing new message: <" + me + ">" + " with old message: <" + oldMessage.getName() + ">.");
	}
	
	/**
	 * Returns null when no MRCompoundRef was found during build.
	 */
	public IMCompound getChildCompound(){
		
		if(_compoundRef == null){
			return null;
		}
		return _compoundRef.get_resolvedCompound();
	}
	
	/**
	 * @see com.ibm.mqao.mqab.importers.model.IMModelBase#getComposite()
	 */
	public IMModelBase getComposite(){
		
		// Delegates to the compound reference, so it relies on build() having found an
		// MRCompoundRef.
		return _compoundRef.getComposite();
	}
	
	public IMCompoundRef get_compoundRef(){
		
		return _compoundRef;
	}
	
	static public IMMessage imMessageFactory(Element el, IMModelRoot root, IMModelBase parent) {
		
		return new IMMessage(el, root, parent);
	}
	
	void print(String spacer) {
		
		printCommon(spacer);
		if(_compoundRef != null){
			
			_compoundRef.print(spacer + "  ");
		}
	}
	
	public void set_compoundRef(IMCompoundRef newValue){
		
		_compoundRef = newValue;
	}
}
