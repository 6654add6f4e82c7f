package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

/***************************************************************************
 *  This class handles the checkout of the working message.
 *  It extends CheckoutHandler with the checkout rules for compound
 *  references.
 ***************************************************************************/
public class JavaCheckoutHandler extends CheckoutHandler {

	/**
	 * Not read or written by the code in this class.
	 */
	protected HashMap _checkedOutSimpletons = new HashMap();
	
	
	/***********************************************************************
	 * given the specified element, check it out if it is a compound
	 * reference that has not been checked out yet.
	 *  
	 * @param msgElement Element
	 **********************************************************************/
	public void checkOut(Element msgElement) {
		// Non-reference elements and null are ignored.
		if ( (msgElement != null) && ToolsModelUtil.isReference(msgElement)) {
			String compoundName = null;
			
			BaseModel bm = (BaseModel) _model;

			// this is a reference, the user has 
			// initiated a checkout of this element
			Element refResolvedAsElement = bm.resolveReference(msgElement);
			
			compoundName = 
				refResolvedAsElement.getAttribute("xmi.label");
			
			// only compound references are checked out, each one once
			if ( isCompoundRef(msgElement) ) {
				if (compoundHasBeenCheckedOut(msgElement)) 
					return;
				// The compound is recorded before the checkout is attempted, so a failed checkout
				// is not retried by this handler.
				_checkedOutCompounds.put(compoundName,msgElement);
					
				try {					
					bm.checkout(msgElement);					
				}
				catch (Throwable ex) {
					System.out.println(ex);
				}			
			}
		}
	}
	/***********************************************************************
	 * Checks out the root level (driver) compound reference of the
	 * working message.
	 *
	 * NOTE : the order of the checks matters; the launch element is
	 * checked to be a reference before the root compound is looked up.
	 */
	public void checkOutDriver() {
		Element compRef = null;
		
		// Only a launch element that is itself a reference has a driver to check out.
		if ( ! ToolsModelUtil.isReference(_launchElement) ) {
			return;
		}

		// if there is a top level node on the "working messge"
		try {
			// item(0) returns null rather than throwing when there is no MRCompoundRef; checkOut()
			// ignores null.
			compRef = (Element)_theMessage.getElementsByTagName("MRCompoundRef").item(0);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			return;
		}

		// checkout that driver
		checkOut(compRef);		
	} 

	/***********************************************************************
	 * returns true if the elements type matches or false if it does NOT.
	 * 
	 * @param element Element
	 * @return boolean
	 **********************************************************************/
	protected boolean isSimpleRef(Element element) {
		return isThisElementType(element, "MRSimpleRef");
	}

	/***********************************************************************
	 * Simpleton's refer to child elements of this compound, so if the 
	 * compound has been checked out, then so have its member simpletons
	 * Return true if this compound has been added to the map of used mappings
	 * meaning it has already been checked out.
	 *
	 * @param compoundForSimpleton Element
	 * @return boolean
	 **********************************************************************/
	protected boolean simpletonHasBeenCheckedOut(Element compoundForSimpleton) {
		boolean retVal = false;
		String compoundName = null;
		
		// A null compound is reported as already checked out so callers skip it.
		if (compoundForSimpleton == null) return true;

		// NOTE: if this compound is a reference (hyperlink).. 
		// the label is taken from what the reference resolves to
		
		// if simpleton's compound has already been checkd out.. 
		// then don't do it again.
		
    BaseModel bm = (BaseModel) _model;
    Element resolvedRef = bm.resolveReference(compoundForSimpleton);
    compoundName = resolvedRef.getAttribute("xmi.label");
    
    // True only when this compound's label was recorded by checkOut() on this handler.
    retVal = _checkedOutCompounds.get(compoundName) != null;
    
		return retVal;
	}


}
