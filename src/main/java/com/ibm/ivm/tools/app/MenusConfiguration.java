package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.InsertableElement;
import com.ibm.xml.parser.TXDocument;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class holds all definition nodes for every tool.
 * These nodes are retrived as xml elements from the file menus.xml, which is parsed in the constructor.
 * The file is supposed to have the structure as follows:
 *
 *
 * <Tool name="(toolID)">
 *    <nodeTag1 ... parents="(listOfParentTags)"/>
 *    <nodeTag2>
 *    ...
 *    </nodeTag2>
 * </Tool>
 *
 *
 * The child tags allowed under Tool are taken from the file's DTD.
 * Nodes with a parents attribute apply only to the parent tags listed;
 * nodes without one apply to all parents.
 *
 */
public class MenusConfiguration {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This is created lazily by getInstance() without synchronization.
	 */
	private static MenusConfiguration m_Instance = null;

	/** This is a lookup of tool name to a hashtable of
	 * tag name to the ElementVector of matching xml nodes */
	protected Hashtable m_ToolNodes = new Hashtable(20);

	/******************************************************************************************** 
	 * Constructor
	*******************************************************************************************/
	protected MenusConfiguration() {
		loadFile();
	}

	/******************************************************************************************** 
	 * getDefinitionNodes(String, String)
	 * @param toolID - String
	 * @param id - String
	 * @return ElementVector
	*******************************************************************************************/
	public ElementVector getDefinitionNodes(String toolID, String id) {
		// This never returns null: an unknown tool or tag gives a new empty vector, and changes to
		// it are not stored.
		ElementVector retval = null;
		// The vector that is found is the stored one, so a caller that modifies it changes the
		// configuration.
		Hashtable toolDef = (Hashtable) m_ToolNodes.get(toolID);
		if (toolDef != null) {
			retval = (ElementVector) toolDef.get(id);
		}
		if (retval == null)
			retval = new ElementVector();
		return retval;
	}

	/******************************************************************************************** 
	 * getInstance()
	 * @return MenusConfiguration
	*******************************************************************************************/
	public static final MenusConfiguration getInstance() {
		if (m_Instance == null)
			m_Instance = new MenusConfiguration();
		return m_Instance;
	}

	/******************************************************************************************** 
	 * hasMenus(String)
	 * @param toolID - String
	 * @return boolean
	*******************************************************************************************/
	public boolean hasMenus(String toolID){
		boolean retval = false;
		Hashtable toolDef = (Hashtable) m_ToolNodes.get(toolID);
		// A tool counts as having menus whenever it has any tag entry, even if every vector is
		// empty, because loadFile adds each valid tag.
		if (toolDef != null && toolDef.size() > 0) retval = true;

		return retval;
	}

	/******************************************************************************************** 
	 * isMenuApplicable(Element, String)
	 * @param nodeDef - Element
	 * @param parent - String
	 * @return boolean
	*******************************************************************************************/
	public boolean isMenuApplicable(Element nodeDef, String parent){
		// An absent or blank parents attribute gives no tokens and so applies to all parents. The
		// list is separated by spaces and compared case-sensitively.
		StringTokenizer st = new StringTokenizer(nodeDef.getAttribute("parents"), " ");
		boolean isApplicable = false;
		if (st.countTokens() == 0)
			isApplicable = true;
		// else check that this parent is in the list
		while (st.hasMoreTokens()){
			if (st.nextToken().equals(parent)) {
				isApplicable = true;
				break ;
			}
		}
		return isApplicable;
	}

	/******************************************************************************************** 
	 * loadFile()
	*******************************************************************************************/
	protected void loadFile() {
		// The file is resolved against the working directory, and a parse failure leaves the
		// configuration empty.
		File file = new File("menus.xml");
		TXDocument doc = ToolsModelUtil.parseXMLFile(file);
		if (doc == null)
			return;
		Element log = doc.getDocumentElement();
		// This assumes the document has a DTD; without one the next call throws.
		DTD dtd = doc.getDTD();
		Vector validTags = new Vector();
		Enumeration tagEnum =
			dtd.getInsertableElements(log, 0, dtd.prepareTable("Tool")).elements();
		while (tagEnum.hasMoreElements()) {
			InsertableElement elm = (InsertableElement) tagEnum.nextElement();

			// Parser marker entries and the Tool element are skipped, so only real child tags are
			// kept.
			if (!elm.name.equals(" *ERROR* ")
				&& !elm.name.equals("#PCDATA")
				&& !elm.name.equals(" *EOC* ")
				&& !elm.name.equals("Tool"))
				validTags.addElement(elm.name);
		}

		NodeList tools = log.getElementsByTagName("Tool");
		// A Tool with a repeated name replaces the earlier one's entry.
		for (int toolIndex = 0; toolIndex < tools.getLength(); ++toolIndex) {
			Element tool = (Element) tools.item(toolIndex);
			String toolID = tool.getAttribute("name");
			Hashtable toolHash = new Hashtable(10);
			for (int i = 0; i < validTags.size(); ++i) {
				String tag = (String) validTags.elementAt(i);
				// getElementsByTagName searches all descendants, so nested nodes are found as well
				// as direct children.
				NodeList branches = tool.getElementsByTagName(tag);
				Vector branchList = new ElementVector();
				for (int j = 0; j < branches.getLength(); ++j) {
					branchList.addElement((Element) branches.item(j));
				}
				toolHash.put(tag, branchList);
			}
			m_ToolNodes.put(toolID, toolHash);
		}

	}

} // End of class
