/*
 * Wraps one fixed FieldValue so that every getValue call returns that same object. An instance
 * made with the no-argument constructor serves as a factory: getFunction reads params[0] according
 * to a type name and checks it against the limits in GenerationFunction. It then builds a
 * configured instance and passes on any error message it recorded.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.BinaryValue;
import com.ibm.ivm.mqitool.mgen.common.BooleanValue;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.FloatValue;
import com.ibm.ivm.mqitool.mgen.common.IntValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;

public class
ConstantGenerationFunction
extends GenerationFunction
{
    /**
     * The value every getValue call returns; it stays null when getFunction was given a type name
     * it does not handle.
     */
    private FieldValue value;

    public 
    ConstantGenerationFunction() 
    {
        // The superclass constructor sets genFuncName to null, so this lookup always runs.
        if (genFuncName == null)
            genFuncName = Application.getApplication().getString("CONSTANT");
    }

    public 
    ConstantGenerationFunction(float prob, FieldValue constValue) 
    {
        super(prob);
        if (genFuncName == null)
            genFuncName = Application.getApplication().getString("CONSTANT");
        value = constValue;
    }

    /**
     * Builds a new constant function from params[0], whose expected Java type depends on type:
     * String for STRING and BINARY, Integer, Float or Boolean otherwise. A limit breach is
     * recorded on the returned function. An unknown type gives a function with a null value.
     */
    public
    GenerationFunction 
    getFunction(String type, float prob, Object params[]) 
    {
        FieldValue value = null;
        ConstantGenerationFunction genFunc = null;
        // Neither constructor here sets res, so it is fetched on first use.
        if (res == null) res = MessageGenerationMessages.getInstance();
        if (type.equals("STRING")) {
            value = new StringValue((String)params[0]);
		    if (value != null)
		        if (value.toString().length() > MAX_STRING_LENGTH)
		        setErrMsg( res.getString ("MG0034"));
        }		
        else if (type.equals("INTEGER")) {
            value = new IntValue(((Integer)params[0]).intValue());
            if (value != null)
		        if (new Integer(value.toString()).intValue() > MAX_INTEGER_VALUE)
		        setErrMsg(res.getString("MG0035"));    
        }
        else if (type.equals("FLOAT")){
            value = new FloatValue(((Float)params[0]).floatValue());
            if (value != null)
		        if (new Float(value.toString()) > MAX_FLOAT_VALUE)
		        setErrMsg(res.getString("MG0035"));    
        }
        else if (type.equals("BOOLEAN")) {
            value = new BooleanValue(((Boolean)params[0]).booleanValue());
        }
        // For BINARY, params[0] is a String, and its bytes under the platform default charset
        // become the value.
        if (type.equals("BINARY")) {
            value = new BinaryValue(((String)params[0]).getBytes());
            if (value != null)
               if (value.toString().length() > MAX_STRING_LENGTH)
                  setErrMsg(res.getString("MG0034"));          
        }
        // The new function is built even when a limit was breached. The breach reaches the caller
        // through it, because getErrMsg turns an empty message into null before setErrMsg copies
        // it across.
        genFunc = new ConstantGenerationFunction(prob, value);
        genFunc.setErrMsg(getErrMsg());
        return genFunc;
    }

    public FieldValue 
    getValue()
    {
        return value;
    }

}
