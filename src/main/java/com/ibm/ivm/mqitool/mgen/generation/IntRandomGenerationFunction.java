package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.IntValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;

import java.util.Hashtable;
import java.util.Random;

public class IntRandomGenerationFunction extends RandomGenerationFunction  
{
	private int lowerBound;
	private int upperBound;
	
	// hash table for the unique values
	private Hashtable valueSelected;
	private int numSelected=0;
	private int rangeValues;
	
	public IntRandomGenerationFunction(float prob, Random randomGen, float nullProb,
									  boolean unique,int lowerBound, int upperBound)
	{
		super(prob,randomGen,nullProb,unique);
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		
		// the lowerBound should not be greater than the upperBound
		if (lowerBound > upperBound)
		{
			// Errors are only recorded through addErrMsg; the object is still built and used.
			addErrMsg(res.getString("MG0039")); 
		}
		
		// ensure that the upper and lower bounds are within range of [-1073741822, 1073741822]
		if (Math.abs(lowerBound) > 1073741822 || upperBound>1073741822)
		{
			addErrMsg(res.getString("MG0040"));
		}
		
		if (unique)
		{
			// For example, bounds 1..10 give 10 possible unique values; asking for more messages
			// than that reports MG0036.
			rangeValues = upperBound-lowerBound+1;
			valueSelected = new Hashtable(100);
			resetValues();
			if (Generator.getNumMessages()>rangeValues)
				addErrMsg(res.getString("MG0036"));
		}
	}

	/** 
	 * This method overrides the getValue method of RandomGenerationFunction.
	 * It generates a specifc value for message. It basically does:
	 * 	 - get a number between 0 and 1
	 * 	 - if the it's smaller than the null probability,
	 *    then an empty value is generated.
	 * 	 - otherwise - it creates the next int between the bounds
	 *    and returns the IntValue of it.
	 *      - if the value is not unique, then this is returned
	 *      - otherwise (i.e. need unique values)
	 *           __ if all values in the range were used, the
	 *              used values are reset.
	 *           __ otherwise, we look for an unused value and get
	 *              it as the return value.
	 *           __ mark the value that has been used
	 */
	public FieldValue getValue()
	{
		FieldValue value = null;
		
		float random = randomGen.nextFloat();
		if (random < nullProb)
		{
			value = new StringValue(new String());
		}	
		else
		{
			random = randomGen.nextFloat(); 
			// The width is computed in long to avoid int overflow; the first draw uses range + 1
			// and floors the result so that every value from lowerBound to upperBound can occur.
			long range=upperBound - (long)lowerBound;
			int num = (int) Math.floor((double)(range + 1) * random +(long)lowerBound);
		
			// if unique values are needed then getValue also
			// updates the hash table with the next value that has been 
			// selected.			
			if (unique)
			{
				// if the number of values is equal to the range of values, then reset hashtable
				if (valueSelected.size() == rangeValues)
					resetValues();
				
				while(valueSelected.containsKey(new Integer(num))) 
				{
					random = randomGen.nextFloat();
					// The retry uses Math.round over range, so here both bounds come up only
					// half as often as the values between them.
					num = (int) (Math.round((double)range * random + (long)lowerBound));
				}
				value = new IntValue(num);
				valueSelected.put(new Integer(num), value);
			}
			else
			{
				value = new IntValue(num);
			}
		}
			
		return value;
	}
	
	public void resetValues()
	{
		numSelected=0;
		valueSelected.clear();
	}
}
