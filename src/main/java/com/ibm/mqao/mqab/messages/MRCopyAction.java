package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.CopyAction;
import com.ibm.ivm.tools.app.LocalClipboard;
import com.ibm.ivm.tools.app.NodeSelection;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implements the copy function for the Properties View and Logical View Tree
 */	
public class MRCopyAction extends CopyAction
{
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public MRCopyAction(Tool tool) {
		super(tool);
	}

	//--------------------------------------------------------------------------------------
	// Enable the Copy Action. We override the basic enablement in order to enable/disable
	// MRC specific capabilities (ie. disable copying of simple and project refs, and of
	// stale references or projects).
	//
	public void enable() {
		// Only the first selected element decides enablement; any further selected elements are
		// ignored here and in run().
		ElementVector	selected	= ((ITransfer)this.getTool()).getSelection();
		
		if (selected.getLength() > 0) {
			Element	el = selected.item(0);
			String	tn = el.getTagName();

			// Tag names are compared exactly, so a renamed or namespaced tag would fall through to
			// the stale checks.
			if (tn.equals("MRSimpleRef") || tn.equals("MRProjectRef")) {
				//
				// No copying things from the Message RIV
				//
				setEnabled(false);
			} else if ((ToolsModelUtil.isReference(el) && (m_model.isReferenceStale(el))) ||
					MRModelUtil.isProjectStale(m_model, el) ||
					MRModelUtil.isChildRefStale(m_model, el)) {
				setEnabled(false);
			} else {
				super.enable();
			}
		} else {
			setEnabled(false);
		}
	}


	//---------------------------------------------------------------------------------------
	// We override the run command to set the clipboard contents to a copy of the
	// selected element (or of its parent for a project ref)
	//
	public void run() {
		ToolkitApplication tka		= ToolkitApplication.getToolkitApplication();
        Window frame = tka.getFrame();
        try {
            ElementVector sel  = ((ITransfer) getTool()).getSelection();
            LocalClipboard target = tka.getClipboard();

		    // The wait cursor is set inside the try so the finally block always restores the
		    // default cursor, even when the copy fails.
		    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (sel.getLength() > 0) {
				Element	sourceElement = sel.item(0);

				//
				// An MRProjectRef is translated into its parent element (1 level
				// up from currently selected node).
				//
				String	tagName		= sourceElement.getTagName();

				// A project ref is copied as its parent element, so pasting brings along the whole
				// enclosing element rather than the ref alone.
				if (tagName.equals("MRProjectRef")) {
					Node	parent	= sourceElement.getParentNode();

					//
					// Check for null parent -- if so, just keep default
					//
					if (parent != null) {
						// With no parent the ref itself is copied unchanged.
						sourceElement = (Element)parent;
					}
				}

				//
				// Let the model produce the copy to be pasted.
				//
				Element newElement = m_model.copyForPaste(sourceElement);

				// fSelection is kept so the action holds the same selection it handed to the
				// clipboard.
				fSelection = new NodeSelection(newElement);
				target.setContents(fSelection, this, getTool());
			}
		} catch(ToolsModelException tme) {
			tka.displayError(null, tme);
		} catch (Exception e) {
		    tka.displayError(null, e);
		} finally {
			frame.setCursor(Cursor.getDefaultCursor());
		}
	}

}
