/*
 * Supplies binary field values from a token file, taking each token through readNextValue, which
 * restarts at the first token once all have been read.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.BinaryValue;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;

public class
BinaryFromFileGenerationFunction
extends FromFileGenerationFunction
{
    public 
    BinaryFromFileGenerationFunction(float prob, String name) 
    {
	super(prob, name);
    }

    public FieldValue 
    getValue()
    {
        String value = readNextValue();
        if( value == null)
            return null;
        // getBytes uses the platform default charset, so that charset decides the bytes each token
        // gives.
        FieldValue retValue = new BinaryValue(value.getBytes());
        return retValue;
    }
}
