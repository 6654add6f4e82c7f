/*
 * Turns tree selections into link events for the owning tool. For each newly added path, it reads
 * the tool's current selection through ITransfer. If that selection is not empty, it fires an
 * XMLNodeEvent that carries the path text and the first selected node. Any exception is shown
 * through the toolkit's error display rather than thrown back to Swing.
 */
package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.w3c.dom.Node;

public class ElementTreeSelectionListener implements TreeSelectionListener
{
	private static final String copyright =
		"Licensed Material - Property of Example Corp. \n"
			+ "MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private Tool m_Tool;

	public ElementTreeSelectionListener(Tool aTool)
	{
		m_Tool = aTool;
	}

	public void valueChanged(TreeSelectionEvent e) {
		
		if (!(e.getSource() instanceof JComponent)) {
			return;
		}
		
		ToolkitApplication toolkit =
			ToolkitApplication.getToolkitApplication();
			
		try {

			JComponent component = (JComponent) e.getSource();
			TreePath[] paths = e.getPaths();
			int numOfNodes = paths.length;
			for (int i = 0; i < numOfNodes; i++) {

				//
				// We only care about those paths that are being added.
				// But this method gets called whether one is added to
				// or removed from the model.
				//
				if (e.isAddedPath (paths[i])) {
					ElementVector elts;
					   
					// The same tool selection is read for every added path, so each event carries
					// its first element whichever path triggered it. A tool that does not
					// implement ITransfer throws ClassCastException here.
					elts = ((ITransfer)m_Tool).getSelection();
					
					if (elts.getLength() > 0) {						
						XMLNodeEvent evt = new XMLNodeEvent(
						m_Tool, 1, paths[i].toString(), (Node) elts.item(0));
						m_Tool.fireLinkEvent(evt);
						
					}
						
				}
			}
			
		} 
		
		catch (ToolsModelException exc) {
			toolkit.displayError(null, exc);
		} catch (Exception exc) {
			// This general catch also takes the cast failure and any runtime error, so no
			// exception leaves the listener.
			toolkit.displayError(null, exc);
		}
			
	}
}
