package com.ibm.mqao.mqab.model;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;

import java.io.File;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Interface for sub-model class.
 * 
 */
public interface IDevelopmentModel extends IBaseModel {

	/**
	 * Constant fields in an interface are implicitly public, static and final, so this string is
	 * visible on every implementing class.
	 */
	final static String copyright = 
		"Licensed Material - Property of Sample Vendor \n"
		+ "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n" 
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" 
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Clean and remove a set of empty MRSimple elements. 
	 * 
	 * @param wksPath java.lang.String of workspace project path
	 */
	void cleanMRSimples(String wksPath) ;

	/**
	 * Create a MRM workspace project.
	 * 
	 * @param elem org.w3c.dom.Element - element that represents the base project
	 * @return org.w3c.dom.Element - the workspace project
	 */
	org.w3c.dom.Element createWksMRProject(Element elem) ;

	/**
	 * Export all messages to a file.
	 * 
	 * @param f java.io.File - file handle to export to
	 * @return com.ibm.mqao.mqab.model.ExportResults
	 */
	ExportResults exportAll(java.io.File f) ;

	/**
	 * Export a selected Message to a file.
	 * 
	 * @param f java.io.File - file handle to export to
	 * @param msg org.w3c.dom.Element - Msg representation
	 * @return com.ibm.mqao.mqab.model.ExportResults
	 */
	ExportResults exportDocument(File f, Element msg) ;

	/**
	 * Export selected Messages to a file.
	 * 
	 * @param f java.io.File - file handle to export to
	 * @param msgs com.ibm.ivm.tools.model.ElementVector - arrays of Msg representations
	 * @return com.ibm.mqao.mqab.model.ExportResults
	 */
	ExportResults exportDocuments(File f, ElementVector msgs) ;

	/**
	 * Finalize a base XML Document.
	 * 
	 * @param elem org.w3c.dom.Element 
	 */
	void finalizeMessageProject(Element elem) ;

	/**
	 * Freeze all elements in a base XML Document.
	 * 
	 * @param elem org.w3c.dom.Element
	 */
	void freezeMessageProject(Element elem) ;

	/**
	 * Generates the client information for a topic tree.
	 */
	void generateClientInfo(Element topicTree, Object[] clientsWords, String clientsPath,	String brokerMetadataPath, boolean backupSpecified, boolean metadataSpecified, String dd1Name, String dd2Name, String dd3Name) ;

	/**
	 * Import a data definition.
	 * 
	 * @param dataDef org.w3c.dom.Element data
	 * @param name java.util.Hashtable mapping input terminal names to XML identifiers
		   					 (e.g., /Order/poIn --> {5674-567})
	 */
	void importDataDefinition(Element dataDef, Hashtable name) ;

	/**
	 * Import Message Documents. 
	 * 
	 * @param importFile java.io.File - file handle for import
	 * @param opts com.ibm.mqao.mqab.model.ImportSpecifications - dialog selections
	 * @return com.ibm.mqao.mqab.model.ImportResults
	 */
	ImportResults importDocuments(File importFile, ImportSpecifications opts) ;

	/**
	 * Initialize the New MRM Project.
	 * 
	 * @param elem org.w3c.dom.Element - new MRM Project node 
	 */
	void initializeMRProject(Element elem) ;

	/**
	 * Paste a single MRElement/MRCompound across projects within a message set
	 * 
	 * @param msgNode org.w3c.dom.Element -ActiveWorkspace T-Element
	 * @param element org.w3c.dom.Element -ViewWorkspace T-Element
	 */
	void pasteAcrossMsgSet(Element msgNode, Element element) ;

	/**
	 * Check whether the document referenced by the element exists.
	 */
	boolean referencedDocumentExists(Element msg) ;

	/**
	 * Refresh the project. 
	 * 
	 * @param elem org.w3c.dom.Element -new MRM Project node
	 */
	void refreshProject(Element elem) ;

	/**
	 * Reorder a node.
	 * 
	 * @param refElement org.w3c.dom.Element - ordinally changing element
	 * @param changedElements org.w3c.dom.Element[] - elements exchanging position
	 * @param lastCmd java.lang.String - last command executed
	 * @param aug com.ibm.ivm.tools.model.ElementAugmentor
	 */
	void reorderNode(
		Element refElement,
		Element[] changedElements,
		String lastCmd,
		ElementAugmentor aug) ;

	/**
	 * UnFreeze a base XML Document.
	 * 
	 * @param elem org.w3c.dom.Element 
	 */
	void unFreezeMessageProject(Element elem) ;
}
