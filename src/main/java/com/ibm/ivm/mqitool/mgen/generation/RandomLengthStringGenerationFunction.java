package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;

import java.util.Random;

public class RandomLengthStringGenerationFunction extends StringRandomGenerationFunction 
{
	private int lengthLowerBound;
	private int lengthUpperBound;

	
	public RandomLengthStringGenerationFunction(float prob, Random randomGen, float nullProb,
						  int letterCase, boolean initialCapital,
						  String stringDomain, String format,
						  int lowerBound, int upperBound)
	{
		super(prob,randomGen,nullProb,letterCase,initialCapital,stringDomain,format);
		
		// The length is kept within about int max / 10 (214748364), so lengths stay in a usable
		// range.
		if (upperBound > 214748364)
			addErrMsg(res.getString("MG0040"));
		if (lowerBound > upperBound)
			addErrMsg(res.getString("MG0033"));
		if (lowerBound < 0 || upperBound < 0)
			addErrMsg(res.getString("MG0027"));
				
		lengthLowerBound = lowerBound;
		lengthUpperBound = upperBound;						  
	}

	/** 
	 * This method overrides the getValue method of RandomGenerationFunction.
	 * It generates a string value for message, which has a random length.
	 * It basically does:
	 * 	 - generates a number between the length bound
	 * 	 - generates a String, using StringRandomGenerationFunction.generateString().
	 * 	 - creates a FieldValue with the random String
	 */
	public FieldValue getValue() 
	{	
		// random fraction used to pick the length
		float random = randomGen.nextFloat();
		
		// generates the string.
		int range = lengthUpperBound-lengthLowerBound;
		// Math.round makes both bounds reachable. For example, bounds 3..7 give range 4, and
		// random 0.9 gives round(3.6) + 3 = 7.
		int randomInt = Math.round(range * random) + lengthLowerBound;
		String randomString = generateString(randomInt);
		FieldValue value = new StringValue(randomString,format,letterCase,initialCapital);
		return value;	
	}	
	
}
