/*
 * Application-local clipboard that stores contents and an owner like a normal Clipboard and also
 * announces changes as ClipboardEvent objects on the link event bus. The most recently constructed
 * instance is kept in a static field and returned by getInstance, so a clipboard must be built
 * with its controller before getInstance returns anything. setContents with a tool notifies the
 * previous owner, stores the new contents and fires the event through that tool.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

public class LocalClipboard extends Clipboard {

	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
			"IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
			"(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The last constructed instance. It is null until a constructor runs and is replaced by each
	 * later construction.
	 */
	private static LocalClipboard m_Instance = null;
	
	/**
	 * Controller named as the source of every ClipboardEvent fired here.
	 */
	private DefaultController fController = null;

	/******************************************************************************************** 
	 * Constructor:
	 * @param controller - DefaultController
	*******************************************************************************************/
	public LocalClipboard(DefaultController controller) {
		// C3ML is the name getName returns, and that name is copied into each event.
		super("C3ML");
		fController = controller;
		m_Instance = this;
	}

	/******************************************************************************************** 
	 * getInstance()
	 * @return LocalClipboard
	*******************************************************************************************/
	public static LocalClipboard getInstance() {
		return m_Instance;
	}

	/******************************************************************************************** 
	 * getOwner()
	 * @return ClipboardOwner
	*******************************************************************************************/
	public ClipboardOwner getOwner() {
		// owner is the protected field inherited from Clipboard.
		return owner;
	}

	/******************************************************************************************** 
	 * setContents(Transferable, ClipboardOwner, Tool)
	 * @param contents - Transferable
	 * @param owner - ClipboardOwner
	 * @param tool - Tool
	*******************************************************************************************/
	public synchronized void setContents(Transferable contents, ClipboardOwner owner, Tool tool) {
		
		// The method is synchronized, so concurrent callers take turns. The old contents are kept
		// so that clearing a full clipboard can be told apart from clearing an empty one.
		Transferable oldContents = this.contents;
		// The previous owner is told it lost ownership only when a different owner takes over. The
		// same owner setting contents again gets no callback.
		if (this.owner != null && this.owner != owner) {
			this.owner.lostOwnership(this, this.contents);
		}
		
		this.owner = owner;
		this.contents = contents;
	
		ClipboardEvent busEvent = null;
		// New non-null contents fire NON_EMPTY. Null contents after non-null contents fire EMPTY.
		// Null after null fires nothing.
		if(contents != null) {
			// NON_EMPTY: item added
			busEvent = new ClipboardEvent(fController, ClipboardEvent.NON_EMPTY, getName(), contents);			
		} else if(oldContents != null) {
			// EMPTY: item removed
			busEvent = new ClipboardEvent(fController, ClipboardEvent.EMPTY, getName(), contents);			
		}
		
		if(busEvent != null) {
			// Give the tool's view focus before firing the event
			Component viewComponent = tool.getView();
			// A tool without a view skips the focus request but still fires the event.
			if (viewComponent != null) {
				viewComponent.requestFocus();
			}
			// If there was an event, fire it.
			tool.fireLinkEvent(busEvent);
		}
	}
}
