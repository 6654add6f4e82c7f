/*
 * Supplies boolean field values by reading successive tokens from a file and turning each token
 * into a BooleanValue.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.BooleanValue;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;

public class
BooleanFromFileGenerationFunction
extends FromFileGenerationFunction
{
    public
    BooleanFromFileGenerationFunction(float prob, String name) 
    {
	super(prob, name);
    }

    public FieldValue 
    getValue()
    {
        String value = readNextValue();
        if( value == null)
            return null;
        // The Boolean(String) constructor gives true only for "true" in any letter case, so tokens
        // such as "yes" or "1" become false.
        Boolean boolValue = new Boolean(value);
        FieldValue retValue = new BooleanValue(boolValue.booleanValue());
        return retValue;
    }
}
