/*
 * Modal one-page guide that renames a node collection owned by a NodeCollectionDefinition tool. On
 * finish, done compares the name typed on the page with every collection name held by the
 * CoverageCollector singleton. A match shows an error dialog and makes done return false.
 * Otherwise the name goes to the parent tool's renameCollection. cancel returns true and does
 * nothing else.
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

public class RenameNodeCollectionSmartGuide extends SmartGuide implements IAppConstants, com.ibm.ivm.mqitool.app.IAppConstants, CovMessageKey
{

	public RenameNodeCollectionPage 	renameNodeCollectionPage;
	public NodeCollectionDefinition 	parentTool;



	public RenameNodeCollectionSmartGuide(JFrame parent, NodeCollectionDefinition tool)
	{
		super(parent);

		Application app = Application.getApplication();
		String title = app.getString("cov.RENAME_NODE_COLLECTION");
		setTitle(title);


		parentTool = tool;
		renameNodeCollectionPage 	= new RenameNodeCollectionPage(this, tool);		
		
							
			
		addPage(renameNodeCollectionPage);

		setDialogMode(true);
		setHelpAvailable(false);
		showCentered();
	}
	
	protected  boolean cancel()
	{
		return true;
	}
		
	protected boolean done()
	{
		CoverageAnalysisMessages errMsg = CoverageAnalysisMessages.getInstance();
		String collectionName = renameNodeCollectionPage.getCollectionName();

		String msg =null;
		boolean duplicate = false;
		// The collection list is read from the shared CoverageCollector at finish time, so
		// collections added after the guide opened are also checked.
		CoverageCollector covInfo = CoverageCollector.getInstance();
		Vector collections = covInfo.getNodeCollectionList();
		// The loop scans the whole list even after a match, and equals is case-sensitive, so "Abc"
		// and "abc" count as different names.
		for ( int i = 0; i < collections.size(); i ++ )
		{
			NodeCollection group = (NodeCollection)collections.elementAt(i);
			String name = group.getCollectionName();
			if ( name.equals(collectionName))
			{
				duplicate = true;
			}
		}
		
		if ( duplicate == true ) 
		{
			Application app = ToolkitApplication.getToolkitApplication().getApplication();
			msg = errMsg.getString("COV0010");
			String buttons[] = { app.getString("c3ml.dlg.OkButton") };
			// The dialog offers a single OK button labelled from the application strings; after it
			// closes, done returns false, so renameCollection is not called.
			JOptionPane.showOptionDialog(
									 this,
									 msg,
									 app.getString("c3ml.dlg.ErrorTitle"),
									 JOptionPane.YES_NO_OPTION,
									 JOptionPane.ERROR_MESSAGE,
									 null,
									 buttons,
									 buttons[0]);							
			
			return false;
		}
		
		if ( collectionName != null ) 
		{
			parentTool.renameCollection(collectionName);
		}
		return true;
		
	}//done
	

	

}
