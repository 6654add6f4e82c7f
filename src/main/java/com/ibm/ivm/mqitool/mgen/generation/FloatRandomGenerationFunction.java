/*
 * Generates random float field values within a range at a set number of decimal places, with an
 * optional rate of empty values and an optional no-repeat mode. The constructor checks the bounds
 * and the precision. In unique mode it also checks whether the range holds enough distinct values
 * for Generator.getNumMessages(), and every problem goes to addErrMsg. In unique mode getValue
 * stores each returned value in a table and draws again whenever a value is already there. It
 * clears the table once every possible value has been used.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.FloatValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.util.Hashtable;
import java.util.Random;

public class 
FloatRandomGenerationFunction
extends RandomGenerationFunction
implements MGenErrorMessageKey
{
    private float lowerBound;
    private float upperBound;
    /**
     * A Hashtable used as a set of the values already returned; the same Float serves as both key
     * and value.
     */
    private Hashtable selected;
    private int decimalPoints = 2;
    private int maxNumOfValues;
	
    public
    FloatRandomGenerationFunction(
    float prob,
    Random randomGen,
    float nullProb,
    boolean unique,
    float lowerBound, 
    float upperBound,
    int decimalPoints
    ) 
    {
        super(prob,randomGen,nullProb,unique);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.decimalPoints = decimalPoints;
        selected = new Hashtable(100);

        if( (java.lang.Math.abs(lowerBound) > MAX_FLOAT_VALUE) ||
            (java.lang.Math.abs(upperBound) > MAX_FLOAT_VALUE)){
            addErrMsg(res.getString ("MG0040"));
        }

        // This counts the distinct values at decimalPoints precision: with lower 1.0, upper 2.0
        // and decimalPoints 2 it gives 200 - 100 + 1 = 101, and the int cast drops any fraction.
        maxNumOfValues = (int)(((double)upperBound * java.lang.Math.pow(10.0,(double)decimalPoints))
                        - ((double)lowerBound * java.lang.Math.pow(10.0,(double)decimalPoints)) 
                        + 1);

        if (Generator.getNumMessages() > maxNumOfValues && unique)
            addErrMsg(res.getString("MG0036"));
            
        if(decimalPoints < 0)
            addErrMsg(res.getString ("MG0037"));
            
        if(lowerBound > upperBound)
            addErrMsg(res.getString ("MG0039"));
                    	
    }

    public 
    FieldValue getValue()
    {
	ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
	MessageGenerationMessages res = MessageGenerationMessages.getInstance();
	FieldValue value = null;
	float random = randomGen.nextFloat();
	if (random < nullProb) {
	    value = new StringValue(new String());
	} else {
	    random = randomGen.nextFloat();
		float range = upperBound - lowerBound;
		// nextFloat lies in [0,1), so the result lies in [lowerBound, upperBound); e.g. lower 1.0,
		// upper 2.0 and a draw of 0.25 give 1.25.
		float randomFloat = (range) * random + lowerBound;
	if (unique) {
			// Once all maxNumOfValues values have been taken, no new one can be drawn, so clearing
			// the table lets the redraw loop below finish.
			if (selected.size() == maxNumOfValues) {
			    // cleanup so we can generate more numbers.
				selected.clear();
			    }
		// Values are compared as FloatValue reports them at decimalPoints precision, so two draws
		// that differ only beyond that precision count as repeats.
		while(isSelected(new com.ibm.ivm.mqitool.mgen.common.FloatValue(randomFloat, decimalPoints).getValue())) {
		    random = randomGen.nextFloat();
			randomFloat = (range) * random + lowerBound;
		}
			value = new com.ibm.ivm.mqitool.mgen.common.FloatValue(randomFloat, decimalPoints);
			Float value1 = new Float(((com.ibm.ivm.mqitool.mgen.common.FloatValue)value).getValue());
			selected.put(value1,value1);
	}
	else {
		value = new com.ibm.ivm.mqitool.mgen.common.FloatValue(randomFloat, decimalPoints);
	
	}
}
return value;
}
	private boolean isSelected(float num) {
    return selected.containsKey(new Float(num));
    }

}
