package com.ibm.ivm.mqitool.cov.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Node collection.
 */
public class NodeCollection
{
    private String                collectionName = null;
    private Vector                nodes          = new Vector();
    /**
     * Running total across all tests; the per-test updateCoverage(int) also adds to it, so it is
     * at least the sum of the per-test counts.
     */
    private int                   numTimesCovered = 0;
    private boolean               ignore = false;
    // coverage count per test number
    private Hashtable             timesCovered   = new Hashtable(100);
	
	private NodeCollection()
	{}
	
	/**
	 * constructor
	 * @param name
	 */
	public NodeCollection(String name)
	{
		collectionName = name;
	}    
    
    /**
     * Adds node
     * @param uuid
     */
    public void addNode(String uuid)
    {
        nodes.addElement(uuid);
    }

    /**
     * Gets collection name.
     * @return collection name
     */
    public String getCollectionName()
    {
        return collectionName;
    }

    /**
     * Gets nodes in collection.
     * @return nodes in collection as uuids
     */
    public Vector getNodes()
    {
        return nodes;
    }
    
    /**
     * Indicates whether a collection has been traversed.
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
     * Indicates whether a collection has been traversed.
     * by a specific test.
     * @return covered status
     */
    public boolean isCovered(int testNum)
    {
        // A missing key means zero coverage for that test, so presence alone decides the answer.
        Integer testId = new Integer(testNum);
        Integer covered = (Integer) timesCovered.get(testId);
        if (covered == null) {
            return false;
        }
        return true;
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
     * Removes node
     * @param uuid
     */
    public void removeNode(String uuid)
    {
		// Only the first node equal to uuid is removed; duplicates added through addNode stay. A
		// null element in nodes would throw here.
		for (int i = 0; i < nodes.size(); i++) {
			String node = (String) nodes.elementAt(i);
			if (node.equals(uuid)) {
				nodes.remove(i);
				break;
			}
		}
    }
    
    /**
     * Removes any coverage count for collection
     */
    public void resetCoverage()
    {
      	numTimesCovered = 0;
        // A fresh table replaces the old one, so a map taken earlier is not cleared by this reset.
        timesCovered = new Hashtable(100);
    }

	/**
	 * give collection a flag for ignoring coverage.
	 * @param ignore coverage flag.
	 */
	public void setIgnoreCoverage(boolean ignore)
	{
	    this.ignore = ignore;
	}
	
	/**
	 * Increments coverage count for collection
	 */
	public void updateCoverage()
	{
		numTimesCovered++;
	}

	/**
	 * Bumps both the per-test count and the total, e.g. two calls for test 3 give
	 * numTimesCovered(3) == 2 and add 2 to the total.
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
