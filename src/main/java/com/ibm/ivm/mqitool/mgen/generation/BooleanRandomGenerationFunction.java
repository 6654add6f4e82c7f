/*
 * Produces random boolean field values, returning an empty StringValue instead with probability
 * nullProb.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.BooleanValue;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;

import java.util.Random;

public class 
BooleanRandomGenerationFunction
extends RandomGenerationFunction
{
    public
    BooleanRandomGenerationFunction(
    float prob, 
    Random randomGen, 
    float nullProb
    ) 
    {
	super(prob,randomGen, nullProb,false);
    }

    public FieldValue 
    getValue() 
    {
	FieldValue value = null;
	float random = randomGen.nextFloat();
	// Two separate draws are used: the first chooses the empty value, e.g. nullProb 0.1 with a
	// draw of 0.05, and the second splits true and false evenly at 0.5.
	if (random < nullProb) {
	    value = new StringValue(new String());
	} else {
	    random = randomGen.nextFloat();
	    if (random < 0.5) {
		value = new BooleanValue(false);
	    } else {
		value = new BooleanValue(true);
	    }
	}
	return value;
    }
}
