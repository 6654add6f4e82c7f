/*
 * Generates client information of a given type for a project element into a file, as a significant
 * action started from a smart guide. The constructor stores the guide, model, target path, project
 * and type, and caches the toolkit application. execute splits the path into directory and base
 * name, then calls generateClientInfo. It returns true only when that call completes; failures are
 * reported in dialogs parented on the guide.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.WebDAVInformationException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import org.w3c.dom.Element;

/**
 * Generates client information of the given type for a project into a file.
 */

public class MRDTDGenerate extends C3MLSignificantAction {
        private final static String copyright = "Licensed Material - Property of IBM \n"
                + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
                + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
                + "restricted by GSA ADP Schedule Contract with IBM Corp.";
        /**
         * Used only as the parent for the info and error dialogs raised by execute.
         */
        private SmartGuide m_SmartGuide = null;
     	private IDevelopmentModel m_model;
	private String m_file;
	private Element m_generateProject;
	private String m_generateType;
	private ToolkitApplication m_toolkit = null;

	public MRDTDGenerate(SmartGuide aSmartGuide, IDevelopmentModel model, String file, Element generateProject, String generateType) {
                m_SmartGuide = aSmartGuide;
		m_model = model;
		m_file = file;
		m_generateProject = generateProject;
		m_generateType = generateType;
		m_toolkit = ToolkitApplication.getToolkitApplication();
	}

	public boolean execute() {
		boolean result = false;
		try {
			String baseName = "";
			String exportDir = "";
			// Only a backslash counts as a separator: "C:\out\proj.dtd" gives exportDir "C:\out"
			// and baseName "proj.dtd".
			int separator = m_file.lastIndexOf("\\");

			if (separator != -1) {
				exportDir = m_file.substring(0, separator);
				baseName  = m_file.substring(separator + 1);
			} else {
				// With no backslash the whole path becomes the base name and exportDir stays
				// empty.
				baseName = m_file;
			}

			try {	
				m_model.generateClientInfo(m_generateProject, new Object[0], m_generateType, exportDir, false, false, "none", baseName, "GOLD");
				result = true;
			}
			catch (WebDAVInformationException wdie) {
				m_toolkit.displayInfo(m_SmartGuide, wdie.getMessage());
				result = false;
			}
		}
		catch(ToolsModelException tme) {
			m_toolkit.displayError(m_SmartGuide, tme);
			result = false;
		}
		catch (Exception e) {
			m_toolkit.displayError(m_SmartGuide, e);
			result = false;
		}
	  
		return result;
	}
}
