/*
 * Wraps each value returned by the parent's readNextValue in a StringValue, and returns null
 * without wrapping when readNextValue yields null.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;

public class StringFromFileGenerationFunction extends FromFileGenerationFunction 
{

    public StringFromFileGenerationFunction(float prob, String filePath){
        super(prob, filePath);
    }

    public FieldValue getValue() 
    {
		String value = readNextValue();
		if (value == null)
		    return null;
		else {
			FieldValue retValue = new StringValue(value);
			return retValue;
		}
    }
}
