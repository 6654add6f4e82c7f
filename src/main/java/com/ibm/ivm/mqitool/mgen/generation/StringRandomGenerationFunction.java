package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivm.mqitool.mgen.common.StringValue;

import java.util.Random;

/**
 * Implementation of string generation
 */
public class StringRandomGenerationFunction extends RandomGenerationFunction 
{
    //Case to force the output
    protected int letterCase; 
    //Indication whether to have an initial uppercase letter
    protected boolean initialCapital; 
    //String with all the characters to use in generation
    protected String stringDomain;

    //Output format
    protected String format;

    public StringRandomGenerationFunction(float prob, Random randomGen, 
        float nullProb, int letterCase, boolean initialCapital, 
        String stringDomain, String format) {
        super(prob, randomGen, nullProb, false);
        this.letterCase = letterCase;
        this.initialCapital = initialCapital;
		if (format != null) {		    
			this.format = format.trim();
			// The format is checked by applying it to a sample string; a null result means the
			// format is unusable and an error is recorded, although the trimmed format is still
			// kept.
			if (StringValue.format(format, "Tester") == null)
	            addErrMsg(res.getString("MG0032"));
		}

        //Create the string of characters to use
        //If no string is supplied, use default
        String defaultDomain = new String("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        // Null or empty domain falls back to the upper and lower case Latin letters.
        if ((stringDomain == null) || (stringDomain.equals("")))
        {
            this.stringDomain = defaultDomain;
        }
        else
        {
            //Try to use the domain string
            //Check for an escape character
            if (stringDomain.charAt(0) == '\\')
            {
                this.stringDomain = stringDomain.substring(1);
            }
            else
            {
                boolean isBad = false;
                this.stringDomain = "";
                //Run on the chars, validate the ranges;
                //In case of syntax error, perform default set
                try {
                    // The domain is parsed as consecutive "x-y" triples, for example "a-c0-2"
                    // gives "abc012"; any leftover or malformed triple makes the whole domain fall
                    // back to the default.
                    for (int index = 0; index < stringDomain.length(); index++)
                    {
                        char bottomC = stringDomain.charAt(index);
                        //Need at least two chars left
                        if (index + 2 >= stringDomain.length())
                        {
                            isBad = true;
                            break;
                        }
                        // Skips past the hyphen to the upper bound; the loop increment then moves
                        // to the start of the next triple.
                        index += 2;
                        char topC = stringDomain.charAt(index);
                        int bottom = (int)bottomC, top = (int)topC;
                        //Check range, also if the middle is indeed a hyphen
                        if ((top < bottom) || (stringDomain.charAt(index - 1) != '-'))
                        {
                            isBad = true;
                            break;
                        }                    
                        //Calc the range
                        for (int i = bottom ; i <= top; i++)
                        {
                            this.stringDomain = this.stringDomain + (char)i;
                        }
                    }
                    //Check the bad flag
                    if (isBad)
                    {
                        addErrMsg(res.getString("MG0031"));
                        //Override, use default
                        this.stringDomain = defaultDomain;
                    }
                }
                //If detected out of bounds, also override
                catch (ArrayIndexOutOfBoundsException e)
                {
                    addErrMsg(res.getString("MG0031"));
                    this.stringDomain = defaultDomain;
                }
            }
        }
    }


    public String generateString(int length) {
        char[] charVec = new char[length];
        String randomString = new String();
        float random;
        random = randomGen.nextFloat();
        // With probability nullProb the character array is left unfilled, so the result is a
        // string of length NUL characters, not null.
        if (random > nullProb) {
            for (int i = 0; i < length; i++) {
                random = randomGen.nextFloat();
                // Rounding the scaled float gives the first and last characters half the weight of
                // the others, for example a 3-character domain picks indices 0, 1, 2 with
                // probabilities 1/4, 1/2, 1/4.
                int randomNum = Math.round((stringDomain.length() - 1) * random);
                charVec[i] = stringDomain.charAt(randomNum);
            }
        }
        randomString = new String (charVec);
        return randomString;
    }
}
