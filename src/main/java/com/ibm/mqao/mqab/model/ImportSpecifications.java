package com.ibm.mqao.mqab.model;

/**
 * Class to hold import specifications.
 * 
 */
public class ImportSpecifications {

	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n"
			+ "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Sample Vendor Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * All flags default to false, so nothing is selected until the matching method is called. Each
	 * method assigns rather than adds, so passing false clears a selection.
	 */
	private boolean m_topology;
	private boolean m_topics;
	private boolean m_msgflows;
	private boolean m_replaceMsgflows;
	private boolean m_adapters;
	private boolean m_msgflowRef;
	private boolean m_overrideMsgflow;

	/**
	 * Add Adapters to list for import.
	 * 
	 * @param adapters boolean
	 */
	public void addAdapters(boolean adapters) {
		m_adapters = adapters;
	}

	/**
	 * Add MessageFlows to list for import.
	 * 
	 * @param msgflows boolean
	 */
	public void addMessageFlows(boolean msgflows) {
		m_msgflows = msgflows;
	}

	/**
	 * Add message flow references to list for import.
	 * 
	 */
	public void addMsgFlowReferences(boolean reference) {
		m_msgflowRef = reference;
	}

	/**
	 * Add Topics to list for import.
	 * 
	 * @param topics boolean
	 */
	public void addTopics(boolean topics) {
		m_topics = topics;
	}

	/**
	 * Add Topology to list for import.
	 * 
	 * @param top boolean
	 */
	public void addTopology(boolean top) {
		m_topology = top;
	}

	/**
	 * Get message flow references.
	 * 
	 * @return boolean
	 */
	public boolean createMsgFlowReferences() {
		// Returns the flag stored by addMsgFlowReferences.
		return m_msgflowRef;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean importAdapters() {
		return m_adapters;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean importMessageFlows() {
		return m_msgflows;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean importTopics() {
		return m_topics;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean importTopology() {
		return m_topology;
	}

	/**
	 * Get replace message flows setting
	 * 
	 * @return boolean
	 */
	public boolean isReplaceMessageFlows() {
		// Kept separate from the override setting; replaceMessageFlows and overrideMsgflows write
		// different fields.
		return m_replaceMsgflows;
	}

	/**
	 * Get override message flows setting
	 * 
	 * @return boolean
	 */
	public boolean overrideMsgflow() {
		return m_overrideMsgflow;
	}

	/**
	 * Set override message flows setting.
	 * 
	 * @param override boolean
	 */
	public void overrideMsgflows(boolean override) {
		m_overrideMsgflow = override;
	}

	/**
	 * Set replace message flows setting.
	 * 
	 * @param newReplaceMessageFlows boolean
	 */
	public void replaceMessageFlows(boolean newReplaceMessageFlows) {
		m_replaceMsgflows = newReplaceMessageFlows;
	}
}
