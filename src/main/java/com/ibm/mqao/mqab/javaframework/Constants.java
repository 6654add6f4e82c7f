/*
 * Holds shared string constants as public static final fields: XML element tag names, XML
 * attribute names, two terminal activation types and an error terminal name.
 */
package com.ibm.mqao.mqab.javaframework;

/**
 * <code>Constants</code>  is a collection of constant values that are used throughout the code
 *
 */
public class Constants {
	
	/**
	 * Element tag names are the exact lowercase text, and a field name does not always match its
	 * value, as XML_INTERMLIST holds interminal_list.
	 */
	public static final String XML_ROOT = "root";
	public static final String XML_NODELIST = "node_list";
	public static final String XML_NODE = "node";
	public static final String XML_NODE_NAME = "node_name";
	public static final String XML_INTERMLIST = "interminal_list";
	public static final String XML_OUTTERMLIST = "outterminal_list";
	public static final String XML_CONNECTIONLIST = "connection_list";
	public static final String XML_INTERMINAL = "interminal";
	public static final String XML_OUTTERMINAL = "outterminal";
	public static final String XML_CONTROL_CONNECTION = "ctrl_connection";
	public static final String XML_DATA_CONNECTION = "data_connection";
	public static final String XML_JAVACLASS = "javaclass";
	public static final String XML_JAVACLASS_NAME = "classname";
	
	/**
	 * Attribute names are dotted keys, such as xmi.uuid or src.uuid, not element tags.
	 */
	public static final String XML_XMI_UUID = "xmi.uuid";
	public static final String XML_TYPE = "type";
	public static final String XML_SRC_UUID = "src.uuid";
	public static final String XML_TGT_UUID = "tgt.uuid";	
	public static final String XML_PARENT_UID = "parent.uuid";
		
			
	// terminal activation types
	public static final String ACTIVATION_AND = "AND";
	/**
	 * The second of the two activation types declared here, spelled in upper case like AND.
	 */
	public static final String ACTIVATION_OR = "OR";
	
	// error terminal name
	public static final String ERROR_TERMINAL = "ERROR_TERMINAL";
}
