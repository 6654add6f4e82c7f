package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;

public abstract class 
GenerationFunction
implements
MGenErrorMessageKey,
IAppConstants
{
    /**
     * Probability of this generation function to be used.
     */
    private float prob;
	protected String errMsg;
    protected MessageGenerationMessages res;
	protected  String genFuncName;
	protected Application app;
    
   // define some constant values for parameter checking

    protected static final int MAX_STRING_LENGTH  = java.lang.Integer.MAX_VALUE / 10;
    /**
     * This equals Integer.MAX_VALUE / 2 - 1.
     */
    protected static final int MAX_INTEGER_VALUE = 1073741822;
    protected static final float MAX_FLOAT_VALUE  = java.lang.Float.MAX_VALUE / 2;

    public
    GenerationFunction() {
        errMsg = "";
        genFuncName = null;
    }

    public
    GenerationFunction(float prob) {
        errMsg = "";
        genFuncName = null;
        this.prob = prob;
    }

	/**
	 * The message is appended with a five-space separator, so several checks can add up their
	 * messages. After getErrMsg has turned an empty message into null, the next message starts the
	 * text again.
	 */
	public void
	addErrMsg (String newMsg) {
		if (errMsg != null)
		{
			errMsg += "     " + newMsg;
		} else errMsg = newMsg;
	}
    /**
     * Returns the accumulated error message.
     * @return the error message, or null if there is none.
     */
	public String 
	getErrMsg () { 
		if (errMsg != null)
			if (errMsg.equals(""))
				errMsg = null;
		return errMsg; 
	}

    /**
     * Creates a generation function for the given type. This method must be implemented by each GenerationFunction.
     * @return the new generation function.
     */
   public abstract GenerationFunction  getFunction(String type, 
		    				 float prob, 
						 Object params[]);

	public String
	getGenFuncName()
	{
		return genFuncName;
	}
    /**
     * Returns the probability of this generation function.
     * @return the probability of this generation function.
     */
    public float
    getProb() 
    {
	return prob;
    }

    /**
     * Returns a Value. This method must be implemented by each GenerationFunction.
     * @return the next value in the sequence.
     */
   public abstract FieldValue  getValue();

	/**
	 * This replaces any messages gathered so far, unlike addErrMsg.
	 */
	public void
	setErrMsg (String newErrMsg) {
		errMsg = newErrMsg;
	}

	public void
	setGenFuncName(String newGenFuncName)
	{genFuncName = newGenFuncName;}
}
