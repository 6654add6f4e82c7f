/*
 * Supplies float field values by parsing successive file tokens with Float's String constructor.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.FloatValue;

public class
FloatFromFileGenerationFunction
extends FromFileGenerationFunction
{
    public 
    FloatFromFileGenerationFunction(float prob, String name) 
    {
	super(prob, name);
    }

    public FieldValue 
    getValue()
    {
        String value = readNextValue();
        if( value == null)
            return null;
        // A token that is not a number makes this constructor throw NumberFormatException, and
        // nothing here catches it.
        Float floatValue = new Float(value);
        FieldValue retValue = new FloatValue(floatValue.floatValue());
        return retValue;
    }
}
