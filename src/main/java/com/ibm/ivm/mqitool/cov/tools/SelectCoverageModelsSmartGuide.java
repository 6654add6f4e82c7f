/*
 * One-page guide that lets the user pick coverage models for a CoverageManager. The page either
 * starts with every box clear or with boxes preset from an int of model flags. Both constructors
 * store the manager and the page through the setters, and done reads them back through the
 * getters. On finish, done takes the combined value from the page and passes it to
 * updateSelectedModels.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.app.IAppConstants;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.model.ToolsModelException;

import javax.swing.JFrame;

public class SelectCoverageModelsSmartGuide extends SmartGuide implements IAppConstants
{

	public SelectCoverageModelsPage 	coverageModelsSelectionPage;
	public CoverageManager 	parentTool;



	public SelectCoverageModelsSmartGuide(JFrame parent, CoverageManager tool)
	{
		super(parent);

		Application app = Application.getApplication();
		String title = app.getString("cov.SELECT_MODELS");
		setTitle(title);

		setParentTool(tool);
		SelectCoverageModelsPage page = new SelectCoverageModelsPage(this, tool);
		setCoverageModelsSelectionPage(page);
							
			
		addPage(page);

		showCentered();
	}

		
	public SelectCoverageModelsSmartGuide(JFrame parent, CoverageManager tool, int modelList)
	{
		super(parent);

		Application app = Application.getApplication();
		String title = app.getString("cov.SELECT_MODELS");
		setTitle(title);

		setParentTool(tool);
		SelectCoverageModelsPage page = new SelectCoverageModelsPage(this, tool, modelList);
		setCoverageModelsSelectionPage(page);
							
			
		addPage(page);

		showCentered();
	}
	
	protected  boolean cancel()
	{
		return true;
	}
		
	protected boolean done()
	{
		Application.getApplication();
		int selectedModels = getCoverageModelsSelectionPage().getSelectedCoverageModelsList();
		
		boolean isChanged = false;
		// A ToolsModelException from the manager is caught and turned into a false result, while
		// any other exception propagates out of done.
		try
		{
			getParentTool().updateSelectedModels(selectedModels);
			isChanged = true;
		}catch ( ToolsModelException ex )
		{
			isChanged = false;
		}
	
		return isChanged;
		
	}//done
	

	public SelectCoverageModelsPage getCoverageModelsSelectionPage()
	{
		return coverageModelsSelectionPage;
	}
	
	public CoverageManager getParentTool()
	{
		return parentTool;
	}


	public void setCoverageModelsSelectionPage(SelectCoverageModelsPage newValue)
	{
		coverageModelsSelectionPage = newValue;
	}

	
	public void setParentTool(CoverageManager newValue)
	{
		parentTool = newValue;
	}

}
