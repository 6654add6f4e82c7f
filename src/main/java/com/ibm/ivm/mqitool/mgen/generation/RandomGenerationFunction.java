/*
 * Random value generators keep their shared state here (random generator, null probability, unique
 * flag), and getFunction acts as a factory for them. It reads a positional parameter array whose
 * layout depends on the field type string and builds the matching subclass, which then produces
 * values in getValue. Generator instantiates this class by reflection and calls getFunction, so
 * the generator's seeded Random must already exist. The base getValue returns null.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;

import java.util.Random;

public class RandomGenerationFunction extends GenerationFunction 
{
	private int seed=0; 
	protected float nullProb;
	protected boolean unique;
	protected Random randomGen= null;
	
	public RandomGenerationFunction()
	{
		super();
		app=Application.getApplication();
		// A name already set on the instance is kept; the localized RANDOM label is only a
		// fallback.
		if (genFuncName == null)
			genFuncName = app.getString("RANDOM");
	}
	
	public RandomGenerationFunction(float prob, Random randomGen, float nullProb,
									boolean unique)
	{
		super(prob);
		// The message bundle is fetched only when none is held yet, so that subclasses can call
		// addErrMsg with res.getString during construction.
		if (res == null)
			res = MessageGenerationMessages.getInstance();
		app=Application.getApplication();
		if (genFuncName == null)
			genFuncName = app.getString("RANDOM");

		this.randomGen = randomGen; 
		this.nullProb = nullProb;
		this.unique = unique;
	}
	
	/**
	 * This method initializes and returns the generation function.
	 */
	public GenerationFunction getFunction(String type,float prob,Object[] params) 
	{
		// assign the random generator from the generator class
		randomGen = Generator.getRandomGen();
		
		// initialize generation function
		RandomGenerationFunction genFunc=null;
		res = MessageGenerationMessages.getInstance();
		// This value starts outside the range 0 to 1, so the check at the end reports an error
		// unless a type branch assigns a real probability.
		float nullProb = (float)1.7;
		boolean unique=false;
		String format = null;

		// STRING                   
		if (type.equals("STRING"))
		{
			int letterCase = ((Integer)params[0]).intValue();
			boolean capital = ((Boolean)params[1]).booleanValue();
			// Profile percentages become fractions here, so 25 gives 0.25.
			nullProb = (float)(((Integer)params[2]).intValue()*0.01);
			String domain = (String)params[3];
			format = (String)params[4];
			String strLength = (String)params[5];
			if (strLength.equals("Fixed"))
			{
				// For the Fixed mode only index 8 is read; indices 6 and 7 hold the minimum and
				// maximum lengths used by the random-length branch.
				int length = ((Integer)params[8]).intValue();
				genFunc = new FixedLengthStringGenerationFunction(prob,randomGen,nullProb,
																  letterCase,capital,domain,format,
																  length);
			}
			else
			{
				int lowerBoundS = ((Integer)params[6]).intValue();
				int upperBoundS = ((Integer)params[7]).intValue();
				genFunc = new RandomLengthStringGenerationFunction(prob,randomGen,nullProb,
																   letterCase,capital,domain,format,
																   lowerBoundS,upperBoundS);
			}
		}
		// INTEGER     
		if (type.equals("INTEGER"))
		{
			nullProb = (float)(((Integer)params[0]).intValue()*0.01);
			unique = ((Boolean)params[1]).booleanValue();
			int lowerBoundI = ((Integer)params[2]).intValue();
			int upperBoundI = ((Integer)params[3]).intValue();
			genFunc = new IntRandomGenerationFunction(prob,randomGen,nullProb,unique,
													  lowerBoundI,upperBoundI);
		}
		// FLOAT
		if (type.equals("FLOAT"))
		{
			nullProb = (float)(((Integer)params[0]).intValue()*0.01);
			unique = ((Boolean)params[1]).booleanValue();
			float lowerBoundF = ((Float)params[2]).floatValue();
			float upperBoundF = ((Float)params[3]).floatValue();
			int decimalPoints = ((Integer)params[4]).intValue();
			genFunc = new FloatRandomGenerationFunction(prob,randomGen,nullProb,unique,
														lowerBoundF,upperBoundF,decimalPoints);
		}
		// BOOLEAN 
		if (type.equals("BOOLEAN"))
		{
			nullProb = (float)(((Integer)params[0]).intValue()*0.01);
			genFunc = new BooleanRandomGenerationFunction(prob,randomGen,nullProb);
		}
		// BINARY 
		if (type.equals("BINARY"))
		{
			// BINARY uses the same parameter layout as INTEGER and the same integer generator.
			nullProb = (float)(((Integer)params[0]).intValue()*0.01);
			unique = ((Boolean)params[1]).booleanValue();
			int lowerBoundB = ((Integer)params[2]).intValue();
			int upperBoundB = ((Integer)params[3]).intValue();
			genFunc = new IntRandomGenerationFunction(prob,randomGen,nullProb,unique,
													  lowerBoundB,upperBoundB);
		}
		// For example, a null percentage of 150 becomes 1.5 and is reported as an error on the
		// function that was built.
		if (nullProb <0.0 || nullProb> 1.0)
			genFunc.addErrMsg(res.getString("MG0030"));
		return genFunc;
			
	}
	
	/** 
	 * This method overrides the getValue method of GenerationFunction.
	 * The base random function generates no value and returns null;
	 * subclasses create the actual values.
	 */
	public FieldValue getValue() 
	{	
		return null;
	}
}
