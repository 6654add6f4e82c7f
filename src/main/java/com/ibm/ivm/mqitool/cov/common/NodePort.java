package com.ibm.ivm.mqitool.cov.common;

import java.util.Hashtable;

/**
 * NodePort.
 */
public class NodePort
{
    private String          name;
	private MessageObject   message;
    private int             numTimesCovered;
    private boolean         ignore = false;
    /**
     * Integer test number to Integer count; a test with no entry has count 0 and is not covered.
     */
    private Hashtable       timesCovered   = new Hashtable(100);

	private NodePort()
	{}

    /**
     * Preferred ctor
     * @param name
     */
    public NodePort(String name)
	{
		this.name = name;
		numTimesCovered = 0;
	}

	public MessageObject getMessage()
	{
		return message;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
     * Indicates whether a node port has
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
     * Indicates whether a node port has been traversed.
     * by a specific test.
     * @return covered status
     */
    public boolean isCovered(int testNum)
    {
        // Presence of an entry is enough, since entries are only created with a count of 1 or
        // more.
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
     * Removes any coverage count for node.
     */
    public void resetCoverage()
    {
        numTimesCovered = 0;
        // The ignore flag and the attached message are left unchanged by a reset.
        timesCovered = new Hashtable(100);
    }

	/**
     * give node port a flag for ignoring coverage
     * @param ignore coverage flag.
     */
	public void setIgnoreCoverage(boolean ignore)
	{
	    this.ignore = ignore;
	}
	
	public void setMessage(MessageObject msg)
	{
		message = msg;
	}
	
    /**
     * Increments coverage count for node.
     */
    public void updateCoverage()
    {
        numTimesCovered++;
    }

    /**
     * Example: first call for test 7 stores 1, the second stores 2; each call also raises the
     * total by one.
     */
    public void updateCoverage(int testNum)
    {
        Integer testId = new Integer(testNum);
        Integer covered = (Integer) timesCovered.get(testId);
        if (covered == null) {
            covered = new Integer(1);    // first time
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
