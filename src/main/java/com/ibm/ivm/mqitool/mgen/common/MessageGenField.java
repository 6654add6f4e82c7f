package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivm.mqitool.mgen.generation.GenerationFunction;

import java.util.Random;
import java.util.Vector;

/** 
 * Contains generation functions for a particular field
 */

public class MessageGenField extends MessageField{

	//Generation Function vector
	private Vector generationFunctions = new Vector();

	//Random number generator used to pick a generation function
     	private Random randomGen;



//Constructor for a field with a repeat count of 1
public MessageGenField(String fieldName, boolean hasChildren, Random randomGen) {
	// The one-slot constructor is used even when repeatCount is greater than 1, so only slot 0
	// exists for child fields.
	super(fieldName, hasChildren);
	this.randomGen = randomGen;
	this.repeatCount = 1;
}

public MessageGenField(String fieldName, boolean hasChildren, Random randomGen, int repeatCount) {
	super(fieldName, hasChildren);
	this.randomGen = randomGen;
	this.repeatCount = repeatCount;
}
//Adds a generation function to a particular field
public void addGenerationFunction(GenerationFunction generationFunction) {
	//Insert the generation function into the vector
	this.generationFunctions.addElement(generationFunction);
}


//Generates a message field value based on the generation functions available
public FieldValue generateValue() {
	
	//If the number of generation functions equals 1 then don't bother about probabilities
	if(this.numFuncs() == 1) {
		GenerationFunction generationFunction = (GenerationFunction)this.generationFunctions.elementAt(0);
		FieldValue value = generationFunction.getValue();
		return value;
		}
	
	//Get a random number
	float randomNum = this.randomGen.nextFloat();
		
	float currProb = 0.0f;
	int count = 0;
	boolean done = false;

	// This is a roulette pick over cumulative probabilities. For example, with probabilities 0.2
	// and 0.8 and a random value of 0.5, the running sums are 0.2 and then 1.0, so count ends at
	// 1. If the probabilities add up to less than the random value, count runs past the end and
	// elementAt throws.
	while(!done) {
		currProb += ((GenerationFunction)this.generationFunctions.elementAt(count)).getProb();
		if(randomNum <= currProb) {
			//Below boundary
			done = true;
			}
		else {
			count++;}
		}

	GenerationFunction generationFunction = (GenerationFunction)this.generationFunctions.elementAt(count);
	FieldValue value = generationFunction.getValue();
	return value;	

}

//Returns the number of generation functions available for this particular field
public int numFuncs() {
	return this.generationFunctions.size();	
}


}
