package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.FloatValue;
import com.ibm.ivm.mqitool.mgen.common.IntValue;

/**
 * Produces an arithmetic sequence starting at the initial value and advancing by the increment on
 * each call to getValue.
 */
public class SequentialGenerationFunction extends GenerationFunction
{
    //Current value - float to keep as accurate as possible internally
    private float curValue;
    //Initial value at start
    private float initialValue;
    //Increment on every iteration
    private float incrementValue;
    //Value type
    private boolean floatValue;
    
    public SequentialGenerationFunction()
    {
		if (genFuncName == null) 
        {
		   genFuncName = Application.getApplication().getString("SEQUENTIAL");
		}
    }
    
    public SequentialGenerationFunction(String type, float prob, float initialValue, float incrementValue)
    {
        super(prob);
		if (genFuncName == null) 
        {
		   genFuncName = Application.getApplication().getString("SEQUENTIAL");
		}
		if (res == null) res = MessageGenerationMessages.getInstance();      
	    int numberOfMessages = Generator.getNumMessages();
        this.initialValue = initialValue;
        this.incrementValue = incrementValue;
        curValue = initialValue;
        //Check to see if we exceeded the max value
        double topValue = initialValue + (incrementValue * numberOfMessages);
        if (type.equals("INTEGER"))
        {
            // The INTEGER check uses a fixed bound and the FLOAT check uses half of
            // Float.MAX_VALUE; exceeding either only records an error message, the object is still
            // built.
            if (topValue > 1.073741822E09)
            {
                setErrMsg(res.getString("MG0038"));
            }
        }
        else if (type.equals("FLOAT"))
        {
            if (topValue > Float.MAX_VALUE/2)
            {
                setErrMsg(res.getString("MG0038"));
            }
        }
    }
    
    /**
     * Parameters arrive either as two Floats or as two Integers; the Float cast is tried first and
     * a ClassCastException switches to the Integer path.
     */
    public GenerationFunction getFunction(String type, float prob, Object[] params) 
    {
        //Better if we had a common interface for the float and int types:
        //read the value as a float; check which type is appropriate (per field type)
        //and pass it to the class
        float initialValue, incrementValue;
        SequentialGenerationFunction genFunc = null;
        try 
        {
            initialValue = ((Float) params[0]).floatValue();
            incrementValue = ((Float) params[1]).floatValue();
            genFunc = new SequentialGenerationFunction(type, prob, initialValue, 
                            incrementValue);
            genFunc.floatValue = true;
        } 
        catch (ClassCastException e1) 
        {
            // If params are neither Float nor Integer, this second cast throws and the exception
            // reaches the caller.
            initialValue = ((Integer) params[0]).intValue();
            incrementValue = ((Integer) params[1]).intValue();
            genFunc = new SequentialGenerationFunction(type, prob, initialValue, 
                            incrementValue);
            genFunc.floatValue = false;
        }
        return genFunc;
    }
    
    public FieldValue getValue() 
    {
        FieldValue value = null;
        if (floatValue) 
        {
            value = new FloatValue(curValue);
        } 
        else 
        {
            // The value is kept as a float internally and rounded only on output, so fractional
            // increments still accumulate.
            value = new IntValue(Math.round(curValue));
        }
        // Advancing happens after the value is captured, so the first call returns the initial
        // value itself.
        curValue = curValue + incrementValue;
        return value;
    }
}
