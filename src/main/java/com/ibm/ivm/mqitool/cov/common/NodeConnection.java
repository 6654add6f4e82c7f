package com.ibm.ivm.mqitool.cov.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Connection between two nodes.
 */
public class NodeConnection {
    private String sourceNode;
    private String targetNode;
    private int numTimesCovered;
    private boolean ignore = false;
    /**
     * Integer test number to Integer count; the total in numTimesCovered includes these counts
     * plus any plain updateCoverage() calls.
     */
    private Hashtable timesCovered =  new Hashtable(100);
	
	private NodeConnection()
	{}
	
	/**
	 * ctor for a node connection
	 * @param source
	 * @param target
	 */
	public NodeConnection(String source, String target)
	{
	    sourceNode = source;
	    targetNode = target;
	    numTimesCovered = 0;
	}
	
	/**
	 * Clones a node connection setting its coverage and ignore 
	 * coverage status.
	 * @param source source node
	 * @param target target node
	 * @return a new node connection with all properties set from this one
	 */
	public NodeConnection clone(String source, String target)
	{
	    NodeConnection node = new NodeConnection(source, target);
	    // per-test updates below also add to the total, so only copy the rest here
	    int perTestTotal = 0;
	    Enumeration counts = timesCovered.elements();
	    while (counts.hasMoreElements()) {
	        perTestTotal += ((Integer) counts.nextElement()).intValue();
	    }
	    // Replaying through updateCoverage keeps the clone's total and per-test counts in step
	    // without reaching into its fields.
	    for (int i=0;i<numTimesCovered() - perTestTotal;i++) {
	        node.updateCoverage();
	    }
	    node.setIgnoreCoverage(isIgnored());
	    
	    // Each per-test count is rebuilt one call at a time, so the cost grows with the count
	    // rather than with the number of tests.
	    Enumeration keys = timesCovered.keys();
	    while (keys.hasMoreElements()) {
	        int key = ((Integer) keys.nextElement()).intValue();
	        for (int i=0;i<numTimesCovered(key);i++) {
	            node.updateCoverage(key);
	        }
	    }
	    return node;
	}

	/**
	 * Gets source node.
	 * @return source node as string
	 */
	public String getSourceNode()
	{
	    return sourceNode;
	}

	/**
	 * Gets target node.
	 * @return target node as string
	 */
	public String getTargetNode()
	{
	    return targetNode;
	}

    /**
	 * Indicates whether a node connection has
	 * been traversed.
	 * @return covered status
	 */
	public boolean isCovered()
	{
	    if (numTimesCovered > 0) {
	        return true;
	    }
		return false;
	}
	
	/**
	 * Indicates whether a node connection has been traversed.
	 * by a specific test.
	 * @return covered status
	 */
	public boolean isCovered(int testNum)
	{
	    Integer testId = new Integer(testNum);
	    Integer covered = (Integer) timesCovered.get(testId);
	    if (covered == null) {
	        return false;
	    }
	    return true;
	}

	public boolean isIgnored()
	{
	    return this.ignore;
	}

	public int numTimesCovered()
	{
	    return this.numTimesCovered;
	}

    public int numTimesCovered(int testNum)
    {
        Integer testId = new Integer(testNum);
        Integer covered = (Integer) timesCovered.get(testId);
        if (covered == null) {
            return 0;
        }
        return covered.intValue();
    }
	
	/**
	 * Removes any coverage count for node connection.
	 */
	public void resetCoverage()
	{
		numTimesCovered = 0;
        // Replaces the table rather than clearing it, so the ignore flag and the endpoints survive
        // a reset.
        timesCovered = new Hashtable(100);
	}

	/**
     * give link a flag for ignoring coverage
     * @param ignore coverage flag.
     */
	public void setIgnoreCoverage(boolean ignore)
	{
	    this.ignore = ignore;
	}
	
	/**
	 * Increments coverage count for node connection.
	 */
	public void updateCoverage()
	{
		numTimesCovered++;
	}

	/**
	 * Adds one for this test and one to the overall total; calling updateCoverage() as well for
	 * the same traversal would count it twice.
	 */
	public void updateCoverage(int testNum)
	{
		Integer testId = new Integer(testNum);
		Integer covered = (Integer) timesCovered.get(testId);
		if (covered == null) {
			covered = new Integer(1);	// first time
			timesCovered.put(testId, covered);
		}
		else {
			// need to increment incase it is covered again
			int numCovered = covered.intValue();
			numCovered++;
			covered = new Integer(numCovered);
			timesCovered.put(testId, covered);
		}
		numTimesCovered++;
	}
}
