package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.WebDAVInformationException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Action that imports a data definition into a message project.
 */
public class MRImport 
			extends C3MLSignificantAction
			implements MRConstants {

	private IDevelopmentModel 	m_model;
	private Element 			m_project;
	private Hashtable			m_importAttributes;
	private String				m_fileName;
	private String 				m_fileType;
	private boolean				m_reportOnly;
	private SmartGuide 			m_smartGuide = null;

	/**
	 * Constructor
	 *
	 * @param smartGuide This is needed to send back the error information
	 * @param model com.ibm.mqao.mqab.model.IDevelopmentModel
	 * @param project org.w3c.dom.Element
	 * @param importAttributes java.util.Hashtable
	 */
	public MRImport(SmartGuide smartGuide, IDevelopmentModel model, Element project, Hashtable importAttributes, String fileName, String fileType, boolean reportOnly) {
		m_model = model;
		m_project = project;
		m_importAttributes = importAttributes;
		m_smartGuide = smartGuide;
		m_fileName = fileName;
		m_fileType = fileType;
		m_reportOnly = reportOnly;
	}

	/**
	 * Override the super class execute()
	 * This method will run the importDataDefinition method in transaction.
	 */
	public boolean execute() {
		// busy is unused, and execute() always returns true whatever the import outcome.
		int busy = Cursor.DEFAULT_CURSOR;

		saveImportDataDefinition();

		return true;
	}



	/**
	 * Call IDevelopmentModel.importDataDefinition
	 */
	public void saveImportDataDefinition()  {

		// We need to add the filename,filetype and "report only" values to the parameter table
		m_importAttributes.put("filename", m_fileName);
		m_importAttributes.put("filetype", m_fileType);
		String reportOnlyString = "false";
		if (m_reportOnly == true) {
			reportOnlyString = "true";
		}
		// Passed as the string "true" or "false", not as a Boolean.
		m_importAttributes.put("reportOnly", reportOnlyString);
	
		 try {
		    m_model.importDataDefinition(m_project, m_importAttributes);
		 } catch (WebDAVInformationException e) {
		 	ToolkitApplication.getToolkitApplication().displayInfo(m_smartGuide, e.getMessage());
		 }
	}
}
