/*
 * Runs a one-page dialog wizard that asks for a collection name and, on Finish, has the parent
 * NodeCollectionDefinition create the collection, unless the shared CoverageCollector already
 * lists a collection with that name. The constructor builds and registers the page and then shows
 * the dialog centered, so the dialog opens as soon as the object is built. done() reads the
 * trimmed name from the page and checks it against every existing collection. It then either shows
 * an error and returns false, or creates the collection and returns true.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.cov.CovMessageKey;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.NodeCollection;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CreateNewNodeCollectionSmartGuide 
				extends SmartGuide
				implements IAppConstants, com.ibm.ivm.mqitool.app.IAppConstants, CovMessageKey	{
	public CreateNewNodeCollectionPage	newNodeCollectionPage;
	public NodeCollectionDefinition parentTool;
	
	/*
	 *	 Constructor for the CreateNewNodeCollectionSmartGuide class.
	 */	
	public CreateNewNodeCollectionSmartGuide(JFrame app, NodeCollectionDefinition tool) {
		super(app);
		
		// Get info associated with running application.
		Application application = Application.getApplication();
		String title = application.getString("cov.CREATE_NODE_COLLECTION");
		setTitle(title);
		parentTool = tool;
		newNodeCollectionPage = new CreateNewNodeCollectionPage(this, tool);
		addPage(newNodeCollectionPage);
		setDialogMode(true);
		setHelpAvailable(false);
		// Called last so the title, page, dialog mode and help setting are all in place before the
		// dialog is shown.
		showCentered();
	}
	/**
		SmartGuide code for the Cancel button.
	*/	
	protected boolean cancel() {
		return true;
	}

	/**
		This is the message that gets invoked when the Finish
		button gets clicked.
	*/
	protected boolean done() {

		// Get the coverage analysis messages.
		CoverageAnalysisMessages errMsg = CoverageAnalysisMessages.getInstance();

		//Check if there isn't already one.
		String collectionName = newNodeCollectionPage.getCollectionName();
		// The page returns trimmed text, but stored names are compared exactly and
		// case-sensitively. So "Alpha" clashes only with "Alpha" and not with "alpha". The loop
		// does not stop at the first match.
		boolean duplicate = false;
		CoverageCollector covInfo = CoverageCollector.getInstance();
	    Vector groups = covInfo.getNodeCollectionList();
			for (int i = 0; i < groups.size (); ++i) {				
				NodeCollection group = (NodeCollection) groups.elementAt( i );
				String groupName =  group.getCollectionName();
				if (groupName.equals(collectionName)) {
					duplicate = true;
			}
		}
		if (duplicate) {
			ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
			Application application = toolkitApp.getApplication();
			String errText = (errMsg.getString("COV0010"));
			String[] buttonText = new String [1];
			buttonText[0] = application.getString("c3ml.dlg.OkButton");
			// Because a one-element options array is passed, only the single OK button is shown,
			// even though the option type is YES_NO_OPTION.
			JOptionPane.showOptionDialog(this, errText, application.getString("c3ml.dlg.ErrorTitle"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, buttonText, buttonText[0]);
			// No collection is created when the name is a duplicate.
			return false;
		} else if (collectionName != null){
			// Only a name that matches no existing collection reaches this call.
			parentTool.createNewCollection(collectionName);
		}
		return true;
	}
}
