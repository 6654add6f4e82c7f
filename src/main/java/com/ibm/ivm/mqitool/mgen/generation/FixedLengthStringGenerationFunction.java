/*
 * Produces random strings of one fixed length, taking the characters from the inherited
 * generateString and wrapping them with this instance's format, letter case and initial-capital
 * settings.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;

import java.util.Random;

public class
FixedLengthStringGenerationFunction
extends StringRandomGenerationFunction
{
    private int length;

    public 
    FixedLengthStringGenerationFunction(
    float prob,
    Random randomGen,
    float nullProb,
    int letterCase,
    boolean initialCapital,
    String stringDomain,
    String format,
    int length
    ) 
    {
	super(prob,
	      randomGen,
	      nullProb,
	      letterCase,
	      initialCapital, 
	      stringDomain,
	      format);
		// A length that is too large or negative is only recorded through addErrMsg, and the
		// object is still built with that length, so callers learn of it from getErrMsg.
		if (length > MAX_STRING_LENGTH)
			addErrMsg(res.getString("MG0034"));
		if (length < 0)
			addErrMsg(res.getString("MG0027"));


	this.length = length;
    }

    public FieldValue
    getValue() 
    {		
	String randomString = super.generateString(this.length);
	FieldValue value = new StringValue(randomString,format,letterCase, initialCapital);
	return value;
    }

}
