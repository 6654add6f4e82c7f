package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains all the model information for connections and nodes
 */
public class CoverageCollector {
	
	/**
	 * Lazily created by getInstance; the public constructor can still make other, separate
	 * instances.
	 */
	private static CoverageCollector collector = null; // shared instance of this class
	private Hashtable processingNodes;  // a hash table containing references to all processing nodes
	private Hashtable connections;      // a hash table containing references to all connections
	private Hashtable terminals;        // a hash table containing references to all terminals
	private Vector nNodes;              // vector containing references to all NodeCollection objects
	private Vector executions;          // vector containing all completed execution
	/**
	 * Counted when a node is added and never decremented; adding the same UUID twice counts it
	 * twice, and resetAll does not clear it.
	 */
	private int numExceptionNodes;      // stores the number of nodes with a failure port (used for calculations)
	/**
	 * Bounds the executions replayed by updateSingleNodeCollectionCoverage; it is set only through
	 * setNumExec, not by addExecution.
	 */
	private int numExec;                // the number of completed executions
	
	/**
	 * Constructs a new <code>CoverageCollector</code> object.
	 */
	public CoverageCollector() {
		
		processingNodes = new Hashtable();
		connections = new Hashtable();
		terminals = new Hashtable();
		nNodes = new Vector();
		executions = new Vector();
		
		numExceptionNodes = 0;
		numExec = 0;
	}
	
	/**
	 * Adds a NodeConnection object to the model.
	 * @param connection The NodeConnection object that is to be added.
	 */
	public void addConnection(NodeConnection connection) {
		
		String source = connection.getSourceNode();
		String target = connection.getTargetNode();
		
		// Connections are keyed as "source+target"; every lookup and update method builds the same
		// key, so the format must stay in step across them.
		String id = new String(source + "+" + target);
		
		connections.put(id, connection);
	}
	
	/**
	 * Adds a new execution to the model.
	 * @param exec An <code>Execution</code> object associated with the completed execution.
	 */
	public void addExecution(Execution exec) {
		executions.addElement(exec);
	}
	
	/**
	 * Adds a NodeCollection to the model.
	 * @param nodes The NodeCollection object being added.
	 */
	public void addnNodeCollection(NodeCollection nodes) {
		nNodes.addElement(nodes);
		// The new collection's coverage is derived at once from the executions already counted in
		// numExec.
		updateSingleNodeCollectionCoverage(nodes);
	}

	/**
	 * Adds a ProcessingNode object to the model.
	 * @param node The ProcessingNode object being added.
	 */
	public void addProcessingNode(ProcessingNode node) {
		
		String uuid = node.getUUID();
		
		processingNodes.put(uuid, node);
		
		// Only nodes with an output port named "failure" count towards the exception node total.
		if (node.getOutputPort("failure") != null) {
			numExceptionNodes++;
		}
	}
	
	/**
	 * Adds a NodeTerminal object to the model.
	 * @param term The NodeTerminal object being added.
	 */
	public void addTerminal(NodeTerminal term) {
		String uuid = term.getUuid();
		terminals.put(uuid, term);
	}
	
	/**
	 * Applies the coverage information from one NodeConnection object to another.
	 * @param oldConnection The UUID of the NodeConnection we are copying information from.
	 * @param newConnection The UUID of the the NodeConnection being updated.
	 */
	public void applyCoverage(String oldConnection, String newConnection) {
	
		NodeConnection old = (NodeConnection) connections.get(oldConnection);
		
		if (old != null) {
			int p = newConnection.indexOf("+");
			String source = newConnection.substring(0,p);
			String target = newConnection.substring(p+1);
			// The source and target are taken from the new key by splitting at the first "+", so
			// the clone carries the endpoints of the key it is stored under.
			NodeConnection replace = old.clone(source, target);
			connections.put(newConnection, replace);
		}
		
	}

	/**
	 * Checks if a NodeCollection object is consistent with the model. A model is considered consistent if all the nodes
	 * are present in the model. In particular, nodes may have been deleted from the model, or have been replaced.
	 * @param collection The NodeCollection being checked.
	 * @return <code>true</code> if the NodeCollection is consistent with the model.
	 */
	public boolean checkCollectionConsistency(NodeCollection collection) {
		
		boolean consistent = true;
		
		Vector nodes = collection.getNodes();
		for (int i=0; i<nodes.size(); i++) {
			String uuid = (String) nodes.elementAt(i);
			
			ProcessingNode node = getProcessingNode(uuid);
			if (node == null) {
				consistent = false;
			}
		}
		
		return consistent;
	}
	
	/**
	 * Deletes a NodeCollection object from the model.
	 * @param collectionName The name of the NodeCollection object being deleted.
	 */
	public void deleteNodeCollection(String collectionName) {
		
		// Only the first collection with a matching name is removed.
		for (int i=0; i<nNodes.size(); i++) {
	
			NodeCollection group = (NodeCollection) nNodes.elementAt(i);
			String name = group.getCollectionName();
			
			if (name.equals(collectionName)) {
				nNodes.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Gets the boolean expression coverage for the entire model.
	 * @return The percentage of boolean expressions covered across the entire model.
	 */
	public float getBoolExprPercentageCoverage() {
		
		int numExprs = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
		
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			if (node.isPrimitive()) {
				numExprs += node.getNumBoolExpr() - node.getNumBoolExprIgnored();
				numCovered += node.getNumBoolExprCovered();
			}
		}
		
		// An empty or fully ignored model reports 0 rather than dividing by zero.
		if (numExprs == 0) {
			return 0F;
		}
		else {
			// The division is done in int and only the result is widened to float, so 2 of 3
			// expressions gives 66, not 66.67.
			return 100*numCovered / numExprs;
		}
	}

	/**
	 * Gets the boolean expression coverage for the entire model for a particular execution.
	 * @param execNum The execution number being queries.
	 * @return The percentage of boolean expressions covered across the entire model for a particular execution.
	 */
	public float getBoolExprPercentageCoverage(int execNum) {
		
		int numExprs = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
		
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			if (node.isPrimitive()) {
				numExprs += node.getNumBoolExpr() - node.getNumBoolExprIgnored();
				numCovered += node.getNumBoolExprCovered(execNum);
			}
		}
		
		if (numExprs == 0) {
			return 0F;
		}
		else {
			return 100*numCovered / numExprs;
		}
	}
	
	/**
	 * Gets the condition (subset of boolean expressions) coverage for the entire model.
	 * @return The percentage of condition expressions covered across the entire model.
	 */
	public float getConditionPercentageCoverage() {
		
		int numExprs = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
		
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			// Unlike the per-execution overload, nodes marked ignored are left out here.
			if (node.isPrimitive() && !node.isIgnored()) {
				numExprs += node.getNumConditions() - node.getNumConditionsIgnored();
				numCovered += node.getNumConditionsCovered();
			}
		}
		
		if (numExprs == 0) {
			return 0F;
		}
		else {
			return 100*numCovered / numExprs;
		}
	}

	/**
	 * Gets the condition (subset of boolean expressions) coverage for the entire model for a particular execution.
	 * @param execNum The execution number being queries for.
	 * @return The percentage of condition expressions covered across the entire model for a particular execution.
	 */
	public float getConditionPercentageCoverage(int execNum) {
		
		int numExprs = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
		
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			if (node.isPrimitive()) {
				numExprs += node.getNumConditions() - node.getNumConditionsIgnored();
				numCovered += node.getNumConditionsCovered(execNum);
			}
		}
		
		if (numExprs == 0) {
			return 0F;
		}
		else {
			return 100*numCovered / numExprs;
		}
	}

	/**
	 * Gets a NodeConnection object stored in the model.
	 * @param uuid The UUID of the NodeConnection being queried.
	 * @return The NodeConnection object with associated UUID, or <code>null</code> if the connection cannot be found.
	 */
	public NodeConnection getConnection(String uuid) {
		return (NodeConnection) connections.get(uuid);
	}

	
	/**	
	 * Gets the node connection coverage for the entire model.
	 * @return The percentage of connections covered across the entire model.
	 */
	public float getConnectionPercentageCoverage() {
		
		// Only connections not marked ignored count towards the denominator; an ignored connection
		// that is covered adds nothing.
		int n = connections.size();
		int numCovered = 0;
		int numRelevant = 0;
		
		Enumeration links = connections.elements();
		
		while(links.hasMoreElements()) {
			NodeConnection connect = (NodeConnection) links.nextElement();
			
			if (!connect.isIgnored()) {
				numRelevant++;
				if (connect.isCovered()) {
					numCovered++;
				}
			}
		}
		
		if (numRelevant > 0) {
			return 100*numCovered / numRelevant;
		}
		else {
			return 0F;
		}
	}
	
	/**	
	 * Gets the node connection coverage for the entire model for a particular execution.
	 * @param execNum The execution number being query for.
	 * @return The percentage of connections covered across the entire model.
	 */
	public float getConnectionPercentageCoverage(int execNum) {
		
		int n = connections.size();
		int numCovered = 0;
		int numRelevant = 0;
		
		Enumeration links = connections.elements();
		
		while(links.hasMoreElements()) {
			NodeConnection connect = (NodeConnection) links.nextElement();
			
			if (!connect.isIgnored()) {
				numRelevant++;
				if (connect.isCovered(execNum)) {
					numCovered++;
				}
			}
		}
		
		if (numRelevant > 0) {
			return 100*numCovered / numRelevant;
		}
		else {
			return 0F;
		}
	}

	/**
	 * Gets all the node connections stored in the model. 
	 * @return An <code>Enumeration</code> containing all the node connections in the model.
	 */
	public Enumeration getConnectionsList() {
		return connections.elements();
	}
	
	/**
	 * Gets the exception (failure) port coverage for the entire model.
	 * @return The percentage of exception ports covered across the entire model.
	 */
	public float getExceptionPercentageCoverage() {
		
		int n = processingNodes.size();
		int numFailureNodes = 0;
		int numCovered = 0;
		
		Enumeration nodes = processingNodes.elements();
		
		while(nodes.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) nodes.nextElement();
			
			NodePort port = node.getOutputPort("failure");
			
			// Nodes without a failure port, or with an ignored one, are left out of both counts.
			if ((port != null) && !port.isIgnored()) {
				numFailureNodes++;
				if (port.isCovered()) {
					numCovered++;
				}
			}
		}
		
		if (numFailureNodes > 0) {
			return 100*numCovered / numFailureNodes;
		}
		else {
			return 0F;
		}
	}
	
	/**
	 * Gets the exception (failure) port coverage for the entire model for a particular execution.
	 * @param execNum The execution number being query for.
	 * @return The percentage of exception ports covered across the entire model/
	 */
	public float getExceptionPercentageCoverage(int execNum) {
		
		int n = processingNodes.size();
		int numFailureNodes = 0;
		int numCovered = 0;
		
		Enumeration nodes = processingNodes.elements();
		
		while(nodes.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) nodes.nextElement();
			
			NodePort port = node.getOutputPort("failure");
			
			if ((port != null) && !port.isIgnored()) {
				numFailureNodes++;
				if (port.isCovered(execNum)) {
					numCovered++;
				}
			}
		}
		
		if (numFailureNodes > 0) {
			return 100*numCovered / numFailureNodes;
		}
		else {
			return 0F;
		}
	}
	
	/**
	 * Gets the <code>Execution</code> object associated with a particular number.
	 * @param index The index number of the <code>Execution</code> being queried for.
	 * @return The <code>Execution</code> at the given index in the list.
	 */
	public Execution getExecution(int index) {
		return (Execution) executions.elementAt(index);
	}

	/**
	 * Gets the current instance of the CoverageCollector object.
	 * @return The current instance of the CoverageCollector object.
	 */
	
	public static CoverageCollector getInstance() {
		
		if (collector == null) {
			collector = new CoverageCollector();
		}
		
		return collector;

	}
	
	/**
	 * Gets a <code>NodeCollection</code> object stored in the model.
	 * @param name The name of the <code>NodeCollection</code> object being queried.
	 * @return The <code>NodeCollection</code> object with the associated name, or <code>null</code>
	 * if the collection cannot be found in the model.
	 */
	public NodeCollection getnNodeCollection(String name) {
		for (int i=0; i<nNodes.size(); i++) {
			NodeCollection collection = (NodeCollection) nNodes.elementAt(i);
			if (collection.getCollectionName().equals(name)) {
				return collection;
			}
		}
		return null;
	}

	/**
	 * Gets all the <code>NodeCollection</code> objects held by the model.
	 * @return A vector containing all the <code>NodeCollection</code> objects in the model.
	 */
	public Vector getNodeCollectionList() {
		// The live vector is returned, so changes by the caller change the model.
		return nNodes;
	}

	/**
	 * Gets the node collection coverage for the entire model.
	 * @return The percentage of collections covered across the entire model.
	 */
	public float getNodeCollectionPercentageCoverage() {
		
		// Every collection counts; collections have no ignored state here.
		int numCollections = nNodes.size();
		int numCovered = 0;
		
		for (int i=0; i<numCollections; i++) {
			NodeCollection collection = (NodeCollection) nNodes.elementAt(i);
			if (collection.isCovered()) {
				numCovered++;
			}
		}
		
		if (numCollections > 0) {
			return 100*numCovered / numCollections;
		}
		else {
			return 0F;
		}
	}

	/**
	 * Gets the condition coverage for a particular node.
	 * @param uuid The UUID of the node being query for.
	 * @return The percentage of coverage for the conditions within the node.
	 */
	public float getNodeConditionPercentageCoverage(String uuid) {
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		// An unknown UUID gives a null node and a NullPointerException here.
		return node.getNodeConditionPercentageCoverage();
	}
	
	/**
	 * Gets the condition coverage for a particular node for a particular execution.
	 * @param uuid The UUID of the node being query for.
	 * @param execNum The execution number being queried for.
	 * @return The percentage of coverage for the conditions within the node.
	 */
	public float getNodeConditionPercentageCoverage(String uuid, int execNum) {
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		return node.getNodeConditionPercentageCoverage(execNum);
	}
	
	/**	
	 * Gets the node coverage for the entire model.
	 * @return The percentage of nodes covered across the entire model.
	 */
	public float getNodePercentageCoverage() {
		
		int n = processingNodes.size();
		int numCovered = 0;
		int numRelevant = 0;
		
		Enumeration nodes = processingNodes.elements();
		
		while(nodes.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) nodes.nextElement();
			
			if (!node.isIgnored()) {
				numRelevant++;
				if (node.isCovered()) {
					numCovered++;
				}
			}
		}
		
		if (numRelevant > 0) {
			return 100*numCovered / numRelevant;
		}
		else {
			return 0F;
		}
	}

	/**	
	 * Gets the node coverage for the entire model for a particular execution.
	 * @param execNum The execution number being query for.
	 * @return The percentage of nodes covered across the entire model in the specified execution.   
	 */
	public float getNodePercentageCoverage(int execNum) {
	
		int n = processingNodes.size();
		int numCovered = 0;
		int numRelevant = 0;
		
		Enumeration nodes = processingNodes.elements();
		
		while(nodes.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) nodes.nextElement();
			
			if (!node.isIgnored()) {
				numRelevant++;
				if (node.isCovered(execNum)) {
					numCovered++;
				}
			}
		}
		
		if (numRelevant > 0) {
			return 100*numCovered / numRelevant;
		}
		else {
			return 0F;
		}
	}
	

	/**
	 * Gets the statement coverage for a particular node.
	 * @param uuid The UUID of the node being query for.
	 * @return The percentage of coverage for the statements within the node.
	 */
	public float getNodeStatementPercentageCoverage(String uuid) {
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		return node.getNodeStatementPercentageCoverage();
	}

	/**
	 * Gets the statement coverage for a particular node for a particular execution.
	 * @param uuid The UUID of the node being query for.
	 * @param execNum The execution number being queried for.
	 * @return The percentage of coverage for the statements within the node.
	 */
	public float getNodeStatementPercentageCoverage(String uuid, int execNum) {
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		return node.getNodeStatementPercentageCoverage(execNum);
	}
	
	/**
	 * Gets the total number of connections in the model.
	 * @return The total number of connections in the model.
	 */
	public int getNumConnections() {
		return connections.size();
	}
	
	/**
	 * Gets the number of failure nodes in the model.
	 * @return The number of failure nodes in the model.
	 */
	public int getNumExceptionNodes() {
		return numExceptionNodes;
	}
	
	/**
	 * Gets the number of executions in the model
	 * @return The number of executions in the model
	 */
	public int getNumExec() {
		return numExec;
	}
	
 	/**
 	 * Gets the number of nodes in the model.
 	 * @return The number of nodes in the model.
 	 */
	public int getNumNodes() {
		return processingNodes.size();
	}
	
	/**
	 * Gets the <code>ProcessingNode</code> object stored in the model.
	 * @param uuid The UUID of the <code>ProcessingNode</code> object being queried for.
	 * @return The <code>ProcessingNode</code> object with associated UUID, or <code>null</code> if the node cannot
	 * be found.
	 */
	public ProcessingNode getProcessingNode(String uuid) {
		return (ProcessingNode) processingNodes.get(uuid);
	}


	/**
	 * Gets all the <code>ProcessingNode</code> objects stored in the model.
	 * @return An <code>Enumeration</code> containing all the <code>ProcessingNode</code> objects in the model.
	 */
	public Enumeration getProcessingNodesList() {
		return processingNodes.elements();
	}
	
	/**
	 * Gets the statement coverage for the entire model.
	 * @return The percentage of statements covered across the entire model.
	 */
	public float getStatementPercentageCoverage() {
		int numStats = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
		
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			if (node.isPrimitive() && !node.isIgnored()) {
				numStats += node.getNumStatements() - node.getNumStatementsIgnored();
				numCovered += node.getNumStatementsCovered();
			}
		}
		
		if (numStats == 0) {
			return 0F;
		}
		else {
			return 100*numCovered / numStats;
		}
	}
	
	/**
	 * Gets the statement coverage for the entire model for a particular execution.
	 * @param execNum The execution number being queried for.
	 * @return The percentage of statements covered across the entire model for a particular execution.
	 */
	public float getStatementPercentageCoverage(int execNum) {
		
		int numStats = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
		
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			if (node.isPrimitive()) {
				numStats += node.getNumStatements() - node.getNumStatementsIgnored();
				numCovered += node.getNumStatementsCovered(execNum);
			}
		}
		
		
		if (numStats == 0) {
			return 0F;
		}
		else {
			return 100*numCovered / numStats;
		}
	}

	/**
	 * Gets the sub-boolean expression coverage for the entire model.
	 * @return The percentage of sub-boolean expressions covered across the entire model.
	 */
	public float getSubBoolExprPercentageCoverage() {
		
		int numExprs = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
	
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			if (node.isPrimitive()) {
				numExprs += node.getNumSubBoolExpr();
				numCovered += node.getNumSubBoolExprCovered();
			}
		}
		
		if (numExprs == 0) {
			return 0F;
		}
		else {
			return 100*numCovered / numExprs;
		}
	}
	
	/**
	 * Gets the sub-boolean expression coverage for the model.
	 * @param execNum The execution number being queried for.
	 * @return The percentage of sub-boolean expressions covered for a particular execution.
	 */
	public float getSubBoolExprPercentageCoverage(int execNum) {
		
		int numExprs = 0;
		int numCovered = 0;
		
		Enumeration list = processingNodes.elements();
	
		while(list.hasMoreElements()) {
			
			ProcessingNode node = (ProcessingNode) list.nextElement();
			
			if (node.isPrimitive()) {
				numExprs += node.getNumSubBoolExpr();
				numCovered += node.getNumSubBoolExprCovered(execNum);
			}
		}
		
		if (numExprs == 0) {
			return 0F;
		}
		else {
			return 100*numCovered / numExprs;
		}
	}
	
	/**
	 * Gets the <code>NodeTerminal</code> stored in the model.
	 * @param uuid The UUID of the <code>NodeTerminal</code> being queried.
	 * @return The <code>NodeTerminal</code> with the associated UUID, or <code>null</code> if the
	 * <code>NodeTerminal</code> cannot be found.
	 */
	public NodeTerminal getTerminal(String uuid) {
		return (NodeTerminal) terminals.get(uuid);
	}
	

	/**
	 * Checks if a particular connection has been traversed.
	 * @param uuid The UUID of the NodeConnection in question.
	 * @return <code>true</code> if the connection has been traversed, or <code>false</code> if not.
	 */
	public boolean isConnectionCovered(String uuid) {
		
		NodeConnection connect = (NodeConnection) connections.get(uuid);
		if (connect != null) {
			return connect.isCovered();
		}
		else {
			return false;
		}
		
	}
	
	/**
	 * Checks if a particular connection has been traversed for a particular execution.
	 * @param uuid The UUID of the NodeConnection in question.
	 * @param execNum The execution number in question.
	 * @return <code>true</code> if the connection has been traversed in the specified execution, or <code>false</code> if not.
	 */
	public boolean isConnectionCovered(String uuid, int execNum) {
		
		NodeConnection connect = (NodeConnection) connections.get(uuid);
		if (connect != null) {
			return connect.isCovered(execNum);
		}
		else {
			return false;
		}
		
	}

	/**
	 * Checks if a node connection is to be ignored when calculating coverage.
	 * @param uuid The UUID of the NodeConnection in question.
	 * @return <code>true</code> if the node connection is to be ignored.
	 */
	public boolean isConnectionIgnored(String uuid) {
		
		NodeConnection connect = (NodeConnection) connections.get(uuid);
		if (connect != null) {
			return connect.isIgnored();
		}
		else {
			// An unknown connection is treated as ignored, whereas isConnectionCovered reports it
			// as not covered.
			return true;
		}
		
	}
	
	/**
	 * Checks if a node collection is duplicated in the model, i.e. a copy has already been stored.
	 * @param collection The <code>NodeCollection</code> in question.
	 * @return <code>true</code> if this is a duplicate.
	 */
	public boolean isDuplicateCollection(NodeCollection collection) {
		
		String collectionName = collection.getCollectionName();
		boolean duplicate = false;
		
		// The loop checks every entry without stopping early; the result is true if any name
		// matches.
		for (int i=0; i<nNodes.size(); i++) {
			NodeCollection group = (NodeCollection) nNodes.elementAt(i);
			
			String name = group.getCollectionName();
			if (name.equals(collectionName)) {
				duplicate = true;
			}
		}
		
		return duplicate;
		
	}
	
	/**
	 * Gets the node coverage. If the node is primitive then 100% is returned if the node has been traversed
	 * successfully, 0% otherwise.
	 * @param uuid The UUID of the node in question.
	 * @return The total percentage coverage of the node.
	 */
	public float isNodeCovered(String uuid) {
		
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			// Primitive nodes are all or nothing (100 or 0); compound nodes report the share of
			// their contained nodes.
			if (node.isPrimitive()) {
				if (node.isCovered()) {
					return 100F;
				}
				else {
					return 0F;
				}
			}
			else {
				return node.getContainedNodesPercentCoverage();
			}
		}
		else {
			return 0F;
		}
		
	}

	/**
	 * Gets the node coverage for a particular execution. If the node is primitive then 100% is returned
	 * if the node has been traversed successfully, 0% otherwise.
	 * @param uuid The UUID of the node in question.
	 * @param execNum The execution number in question.
	 * @return The percentage coverage of the node for a particular execution.
	 */
	public float isNodeCovered(String uuid, int execNum) {
		
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			if (node.isPrimitive()) {
				if (node.isCovered(execNum)) {
					return 100F;
				}
				else {
					return 0F;
				}
			}
			else {
				return node.getContainedNodesPercentCoverage(execNum);
			}
		}
		else {
			return 0F;
		}
		
	}
	
	/**
	 * Checks if the failure port in a node has been traversed successfully.
	 * @param uuid The UUID of the node in question.
	 * @return <code>true</code> if the failure port has been traversed.
	 */
	public boolean isNodeFailurePortCovered(String uuid) {
		
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			// Only primitive nodes are checked for a failure port; every other case gives false.
			if (node.isPrimitive()) {
				NodePort port = node.getOutputPort("failure");
				if (port != null) {
					if (port.isCovered()) {
						return true;
					}
					else {
						return false;
					}
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
			
	}

	/**
	 * Checks if the failure port in a node has been traversed successfully for a particular execution.
	 * @param uuid The UUID of the node in question.
	 * @param execNum The execution number in question.
	 * @return <code>true</code> if the failport has been traversed in the specified execution.
	 */
	public boolean isNodeFailurePortCovered(String uuid, int execNum) {
		
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			if (node.isPrimitive()) {
				NodePort port = node.getOutputPort("failure");
				if (port != null) {
					if (port.isCovered(execNum)) {
						return true;
					}
					else {
						return false;
					}
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
			
	}
	
	/**
	 * Checks if the failure port for a particular node is to be ignored when calculating coverage.
	 * @param uuid The UUID of the node in question.
	 * @return <code>true</code> if the failport is to be ignored.
	 */
	public boolean isNodeFailurePortIgnored(String uuid) {
		
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			if (node.isPrimitive()) {
				NodePort port = node.getOutputPort("failure");
				if (port != null) {
					if (port.isIgnored()) {
						return true;
					}
					else {
						return false;
					}
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
			
	}

	/**
	 * Checks if a node is to be ignored when calculating coverage.
	 * @param uuid The UUID of the node in question.
	 * @return <code>true</code> if the node is to be ignored.
	 */
	public boolean isNodeIgnored(String uuid) {
		
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			return node.isIgnored();
		}
		else {
			// An unknown node is treated as ignored.
			return true;
		}
		
	}
	
	/**
	 * Sets a NodeCollection object to a new object.
	 * @param source The current NodeCollection stored in the model.
	 * @param target The new NodeCollection being used to replace source.
	 */
	public void replacenNodeCollection(NodeCollection source, NodeCollection target) {

		for (int i=0; i<nNodes.size(); i++) {
	
			NodeCollection collection = (NodeCollection) nNodes.elementAt(i);
			// Only the first collection equal to source is replaced, and its coverage is then
			// rebuilt.
			if (collection.equals(source)) {
				nNodes.setElementAt(target,i);
				updateSingleNodeCollectionCoverage(target);
				break;
			}

		}
	}
	
	/**
	 * Resets coverage information and clears all nodes and connections in the model.
	 * collection information is kept.
	 */
	public void resetAll() {
		
		// Coverage is cleared while the old nodes and connections are still reachable; terminals
		// and node collections are kept.
		resetCoverage();
		
		processingNodes = new Hashtable();
		connections = new Hashtable();
		executions = new Vector();
		
		setNumExec(0);
	}
	
	/**
	 * Resets all coverage information for the entire model.
	 */
	public void resetCoverage() {
		
		Enumeration allNodes = processingNodes.elements();

		while(allNodes.hasMoreElements()) {
			ProcessingNode node = (ProcessingNode) allNodes.nextElement();
			node.resetCoverage();
		}
		
		Enumeration allConnections = connections.elements();
	
		while(allConnections.hasMoreElements()) {
			NodeConnection connection = (NodeConnection) allConnections.nextElement();
			connection.resetCoverage();
		}

		for (int i=0; i<nNodes.size(); i++) {
			NodeCollection group = (NodeCollection) nNodes.elementAt(i);
			group.resetCoverage();
		}
		
		// Executions are dropped along with coverage, and numExec goes back to 0 so later
		// collection replays find no executions.
		executions = new Vector();
		setNumExec(0);

	}
	
	/**
	 * Sets whether a connection is to be ignored.
	 * @param uuid The UUID of the connection in question.
	 * @param value <code>true</code> if the connection is to be ignored.
	 */
	public void setConnectionIgnored(String uuid, boolean value) {
		
		NodeConnection connect = (NodeConnection) connections.get(uuid);
		if (connect != null) {
			connect.setIgnoreCoverage(value);
		}
	}

	/**
	 * Sets whether a node is to be ignored.
	 * @param uuid The UUID of the node in question.
	 * @param value <code>true</code> if the node is to be ignored.
	 */
	public void setNodeIgnored(String uuid, boolean value) {
		
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		if (node != null) {
			node.setIgnoreCoverage(value);
		}
	}
	
	/**
	 * Sets the number of executions in the model.
	 * @param newValue The number of executions in the model.
	 */
	public void setNumExec(int newValue) {
		numExec = newValue;
	}
	
	/**
	 * Updates the coverage information for a particular connection.
	 * @param execNum The execution number to update for.
	 * @param source The UUID representing the source node.
	 * @param target The UUID representing the target node.
	 */
	public void updateConnectionCoverage(int execNum, String source, String target) {

//		get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		
		String uuid = new String(source + "+" + target);

		NodeConnection connection = (NodeConnection) connections.get(uuid);
		if (connection != null) {
			connection.updateCoverage(execNum);
			// The same object is put back under the same key, so the map contents do not change.
			connections.put(uuid,connection);
		}
		else { //error
			// An unknown connection is reported to the user instead of thrown, and processing goes
			// on.
			String msg = res.getString("COV0007", source,target);
			toolkit.displayError(null, msg, false);
		}
	}
	
	
	/**
	 * Updates the coverage information for a particular connection, over all executions.
	 * @param source The UUID representing the source node.
	 * @param target The UUID representing the target node.
	 */
	public void updateConnectionCoverage(String source, String target) {

//		get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		
		String uuid = new String(source + "+" + target);

		NodeConnection connection = (NodeConnection) connections.get(uuid);
		if (connection != null) {
			connection.updateCoverage();
			connections.put(uuid,connection);
		}
		else { //error
			String msg = res.getString("COV0007", source,target);
			toolkit.displayError(null, msg, false);
		}
	}

	
	/**
	 * Updates the coverage information for the node collections.
	 */
	public void updateNodeCollectionCoverage() {
		for (int i=0; i<nNodes.size(); i++) {
			NodeCollection nNode = (NodeCollection) nNodes.elementAt(i);
			updateSingleNodeCollectionCoverage(nNode);
		}
	}
	
	/**
	 * Updates the node entrance coverage information.
	 * @param execNum The execution number to update for.
	 * @param uuid The UUID of the node entrance to update. 
	 * @param portName The name of the input port being entered.
	 * @param XMLMessage The XML message being passed into the node.
	 */
	public void updateNodeEntranceCoverage(int execNum, String uuid, String portName, String XMLMessage) {

		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
	
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		if (node != null) {
			node.updateEntrance(execNum);
			// The named input port is used without a null check, so the port name must exist on
			// the node.
			NodePort port = node.getInputPort(portName);
			port.updateCoverage(execNum);
			processingNodes.put(uuid, node);
		}
		else { //not a node, so check if it is a terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
			
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}

	/**
	 * Updates the node entrance coverage information over all execution
	 * @param uuid The UUID of the node entrance to update.
	 * @param portName The name of the input port being entered.
	 * @param XMLMessage the XML message being passed in to the node.
	 */
	public void updateNodeEntranceCoverage(String uuid, String portName, String XMLMessage) {

		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
	
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		if (node != null) {
			node.updateEntrance();
			NodePort port = node.getInputPort(portName);
			port.updateCoverage();
			processingNodes.put(uuid, node);
		}
		else { //not a node, so check if it is terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
					
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}

	
	/**
	 * Updates the node exit coverage information.
	 * @param execNum The execution number to update for.
	 * @param uuid The UUID of the node exit to update. 
	 * @param portName The name of the output port being exited.
	 * @param XMLMessage The XML message being passed out to subsequent nodes.
	 */
	public void updateNodeExitCoverage(int execNum, String uuid, String portName, String XMLMessage) {
		
		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
	
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		if (node != null) {
			node.updateExit(execNum);
			// The named output port is used without a null check, so the port name must exist on
			// the node.
			NodePort port = node.getOutputPort(portName);
			port.updateCoverage(execNum);
			processingNodes.put(uuid, node);
		}
		else { //not a node, check if it is a terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
					
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}
	
	/**
	 * Updates the node exit coverage information over all execution
	 * @param uuid The UUID of the <code>ProcessingNode</code> object.
	 * @param portName The name of the output port being exited.
	 * @param XMLMessage The XML message being passed out of the node.
	 */
	public void updateNodeExitCoverage(String uuid, String portName, String XMLMessage) {
	
		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
	
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		if (node != null) {
			node.updateExit();
			NodePort port = node.getOutputPort(portName);
			port.updateCoverage();
			processingNodes.put(uuid, node);
		}
		else { //not a node, check if it is a terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
					
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}
		
	/**
	 * Updates the coverable of a particular <code>NodeCollection</code> object, over all execution  only if it
	 * has been traversed, i.e. an execution has traversed it, and all of its members have been traversed.
	 * @param nNode A reference to the nNode object that needs updating.
	 */
	public void updateSingleNodeCollectionCoverage(NodeCollection nNode) {
		
		// Coverage is rebuilt from nothing and replayed for executions 0 to numExec-1, so numExec
		// must already count the executions recorded before this is called; with numExec at 0 the
		// collection is left reset.
		nNode.resetCoverage();
		for (int i=0; i<numExec; i++) {
			updateSingleNodeCollectionCoverage(nNode, i);
		}
	}
	
	/**
	 * Updates the coverable of a particular <code>NodeCollection</code> object for a particular execution,
	 * only if it has been traversed, i.e. an execution has traversed it, and all of its members have been
	 * traversed.
	 * @param nNode A reference to the nNode object that needs updating.
	 * @param execNum The execution number in question
	 */
	public void updateSingleNodeCollectionCoverage(NodeCollection nNode, int execNum) {
		
		Vector collection = nNode.getNodes();
		int numInCollection = collection.size();
		int numCovered = 0;
		
		// The scan stops at the first node not covered in this execution, so numCovered equals the
		// collection size only when every member was covered.
		for (int j=0; j<numInCollection; j++) {  //loop through each node in the collection
			
			String uuid = (String) collection.elementAt(j);
			ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
			if (node.isCovered(execNum)) {
				numCovered++;
			}
			else {
				break;
			}
		}
	
		//update nNode coverage if all nodes have been touched
		if (numCovered == numInCollection) {
			nNode.updateCoverage(execNum);
		}
	}
	
	/**
	 * Updates the coverage information for an SQL statement within a node if the statement has been traversed.
	 * @param execNum The execution number to update for.
	 * @param uuid The UUID representing the node containing the statement.
	 * @param statement The name of the statement to be updated.
	 */
	public void updateSQLStatementCoverage(int execNum, String uuid, String statement) {

		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();		
	
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {

			SQLStatement stat = node.getSQLStatement(statement);
			
			if (stat != null) {
				stat.updateCoverage(execNum);
			}
			else { //statement cannot be found
				String msg = res.getString("COV0009", uuid, statement);
				toolkit.displayError(null,msg, false);
			}
			
			processingNodes.put(uuid, node);
		}
		else { //not a node, check if it is a terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
					
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}

	
	/**
	 * Updates the coverage information for an SQL statement within a node for a particular execution.
	 * @param execNum The execution number to update for.
	 * @param uuid The UUID representing the node containing the statement.
	 * @param statement The name of the statement to be updated.
	 * @param line Used to distinguish multiple statements with the same name in different lines of XML code.
	 */
	public void updateSQLStatementCoverage(int execNum, String uuid, String statement, int line) {
	
		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();

		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {

			// The line number picks among statements of the same name in a node.
			SQLStatement stat = node.getSQLStatement(statement, line);
			
			if (stat != null) {
				stat.updateCoverage(execNum);
			}
			else { //statement cannot be found
				String msg = res.getString("COV0009", uuid, statement);
				toolkit.displayError(null,msg, false);
			}
			
			processingNodes.put(uuid, node);
		}
		else { //not a node, check if it is a terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
					
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}

	
	/**
	 * Updates the coverage information for a sub-boolean expression for a particular execution.
	 * @param execNum The execution number being updated for.
	 * @param uuid The UUID representing the node containing the statement.
	 * @param statement The name of the statement to be updated.
	 * @param subExpr The sub-boolean expression (input) to be checked.
	 * @param value True if subExpr has been traversed s.t. its value is true.
	 */
	public void updateSQLStatementCoverage(int execNum, String uuid, String statement, String subExpr, boolean value) {

		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
	
		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			SQLStatement stat = node.getSQLStatement(statement);
			
			if (stat != null) {
				stat.updateCoverage(subExpr, value, execNum);
			}
			else { //statement cannot be found
				String msg = res.getString("COV0009", uuid, statement);
				toolkit.displayError(null,msg, false);
			}

			processingNodes.put(uuid, node);
		}
		else { //not a node, check if it is a terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
					
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}
	
	/**
	 * Updates the coverage information for a sub-boolean expression for a particular execution.
	 * @param execNum The execution number being updated for.
	 * @param uuid The UUID representing the node containing the statement.
	 * @param statement The name of the statement to be updated.
	 * @param subExpr The sub-boolean expression (input) to be checked.
	 * @param value True if subExpr has been traversed s.t. its value is true.
	 * @param line Used to distinguish multiple statements with the same name in different lines of XML code.
	 */
	public void updateSQLStatementCoverage(int execNum, String uuid, String statement, String subExpr, boolean value, int line) {

		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();

	ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
	
	if (node != null) {
		SQLStatement stat = node.getSQLStatement(statement, line);
		
		if (stat != null) {
			stat.updateCoverage(subExpr, value, execNum);
		}
		else { //statement cannot be found
			String msg = res.getString("COV0009", uuid, statement);
			toolkit.displayError(null,msg, false);
		}

		processingNodes.put(uuid, node);
	}
	else { //not a node, check if it is a terminal
		NodeTerminal term = (NodeTerminal) terminals.get(uuid);
				
		if (term == null) { //error we cannot find node
			String msg = res.getString("COV0008", uuid);
			toolkit.displayError(null, msg, false);
		}
	}
}

	/**
	 * Updates the coverage information for an SQL statement for a particular execution.
	 * @param execNum The execution number being updated for.
	 * @param uuid The UUID representing the node containing the statement.
	 * @param statement The name of the statement to be updated.
	 * @param value The boolean outcome being recorded for the statement.
	 * @param line Used to distinguish multiple statements with the same name in different lines of XML code.
	 */
	public void updateSQLStatementCoverage(int execNum, String uuid, String statement, boolean value, int line) {

		//get toolkit application and messages	
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();	
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();

		ProcessingNode node = (ProcessingNode) processingNodes.get(uuid);
		
		if (node != null) {
			SQLStatement stat = node.getSQLStatement(statement, line);
			
			if (stat != null) {
				stat.updateCoverage(value, execNum);
			}
			else { //statement cannot be found
				String msg = res.getString("COV0009", uuid, statement);
				toolkit.displayError(null,msg, false);
			}

			processingNodes.put(uuid, node);
		}
		else { //not a node, check if it is a terminal
			NodeTerminal term = (NodeTerminal) terminals.get(uuid);
					
			if (term == null) { //error we cannot find node
				String msg = res.getString("COV0008", uuid);
				toolkit.displayError(null, msg, false);
			}
		}
	}	
}
