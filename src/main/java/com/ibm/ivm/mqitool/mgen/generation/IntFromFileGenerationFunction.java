package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.IntValue;

/**
 * This class holds and returns values for the integer fields,
 * according to values that have been retrieved from the
 * values file.
 *
 */
public class IntFromFileGenerationFunction extends FromFileGenerationFunction
{

	public IntFromFileGenerationFunction(float prob, String name)
	{
		super(prob, name);
	}

	/**
	 * Gets the next integer to be written to the message
	 * @return IntValue - that holds the integer
	 */
	public FieldValue getValue()
	{
		// A null from the values file means no more values, and returns null, which makes
		// populateChilds abort the message.
		String value = readNextValue();
		if (value==null)
			return null;		
		// A value that is not an integer throws NumberFormatException.
		Integer intValue = new Integer(value);
		FieldValue retValue = new IntValue(intValue.intValue());
		return retValue;
	}	
	
}
