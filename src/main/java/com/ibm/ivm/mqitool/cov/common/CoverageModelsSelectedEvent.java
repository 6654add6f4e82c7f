/*
 * A LinkEvent type with no state of its own, so receivers can tell it apart from other link events
 * by its class. Each constructor passes its source model, dialog, tool or frame, plus any link id,
 * link name and data, unchanged to the matching LinkEvent constructor.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

public class CoverageModelsSelectedEvent extends LinkEvent {

	    /**
	     * The data argument travels with the event to its receivers, and this class never reads
	     * it.
	     */
	    public CoverageModelsSelectedEvent(AbstractModel sourceModel,
	                                    int linkID,
	                                    Object data) {
	        super( sourceModel,
	               linkID,
	               data);
	        
	    }
	    
	    public CoverageModelsSelectedEvent(BrowserDialog sourceDialog,
	                                    int linkID ) {
	        super( sourceDialog,
	               linkID);
	    }
	    
	    public CoverageModelsSelectedEvent(Tool sourceTool,
	                                    int linkID,
	                                    String linkName,
	                                    Object data) {
	        super( sourceTool,
	               linkID,
	               linkName,
	               data);
	    }
	    
	    public CoverageModelsSelectedEvent(RootPaneContainer sourceFrame){
	        super( sourceFrame);
	    }
	}
