package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/************************************************************************
 * Generation function that obtains the next value from a file.         *
 * This class reads a text file containing samples of the type of data  *
 * and uses the values in the file to generate the output sequence.     *
 *                                                                      *
 * WARNING:                                                             *
 * If the number of elements in the file is lower than                  *
 * the number of expected outputs the file will be read again from      *
 * the beginning.                                                       *
 ************************************************************************/
public class FromFileGenerationFunction
extends GenerationFunction 
implements MGenErrorMessageKey {

/**
 * Input file name.
 */
private String fileName;

/**
 * File reader for the specified file.
 */
private BufferedReader fileBuffer;

/**
 * Contents of the input file.
 */
protected StringBuffer value = null;

/**
 * The tokens split the file contents on whitespace. When they run out, readNextValue rebuilds them
 * from value to start again.
 */
protected StringTokenizer tokens = null;


/**
 * Value index
 */
private int valueIndex = 0;


/**
 * FromFileGenerationFunction constructor.
 *
 */
public 
    FromFileGenerationFunction() {
	if (genFuncName == null)
	    genFuncName = Application.getApplication().getString("FROM_FILE");
    }

public 
    FromFileGenerationFunction(float prob, String name) {
	super(prob);

        if (genFuncName == null)
	    genFuncName = Application.getApplication().getString("FROM_FILE");

        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        MessageGenerationMessages res = MessageGenerationMessages.getInstance();

	fileName = name;
        // Subclasses depend on tokens being ready after construction. If the file fails to load,
        // tokens stays null and readNextValue returns null.
        prepareFile();
    }

/**
 * Returns a new generation function of the given type reading from the given file.
 */
    
public GenerationFunction getFunction(String type,
				      float prob,
				      Object params[]) {
    // Only params[0] is used, as the file path. An unknown type returns null.
    String fileName = (String)params[0];

    FromFileGenerationFunction genFunc = null;
    if (type.equals("STRING"))
	genFunc = new StringFromFileGenerationFunction(prob, fileName);
    if (type.equals("INTEGER"))
	genFunc = new IntFromFileGenerationFunction(prob, fileName);
    if (type.equals("FLOAT"))
	genFunc = new FloatFromFileGenerationFunction(prob, fileName);
    if (type.equals("BOOLEAN"))
	genFunc = new BooleanFromFileGenerationFunction(prob, fileName);
    if (type.equals("BINARY"))
	genFunc = new BinaryFromFileGenerationFunction(prob, fileName);

    return genFunc;
    }

public FieldValue getValue() {
    // need to cancel dummy method inherited from GenerationFunction
    // otherwise Java cannot resolve this class as concrete
    return null;
}

protected
    void prepareFile() {
        MessageGenerationMessages res = MessageGenerationMessages.getInstance();

        String strValue = new String();
        
        // opens the fileName file

        try {
            fileBuffer = new BufferedReader(new FileReader(fileName));
            value = new StringBuffer();
            try {
                int inputChar;
                while( (inputChar = fileBuffer.read()) != -1)
                    value.append((char)inputChar);
                // The tokenizer is created before the empty-file check, so tokens is non-null even
                // for an empty file.
                tokens = new StringTokenizer(value.toString(), new String("\n\t\r "));
                if (value.length() == 0){
                    setErrMsg(res.getString( "MG0019", fileName));				
                    return;
                }
                // Too few tokens is only a warning. The values will repeat through the rewind in
                // readNextValue.
                if (tokens.countTokens() < Generator.getNumMessages()) {
                    setErrMsg(res.getString( "MG0022", fileName));                    				
                }
            } catch (java.io.IOException e) {
                addErrMsg(res.getString ("MG0016"));
            }
		} catch (FileNotFoundException e) {
		    addErrMsg(new String(res.getString("MG0028")+" "+res.getString("MG0015")));	            
        }
    }

/**
 * Reads a new value from the input file.
 * @return A new value, or null if the file holds no values.
 */
protected
    String readNextValue() {
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        MessageGenerationMessages res = MessageGenerationMessages.getInstance();

        String strValue = new String();
        // Null here means the file never loaded.
        if(tokens == null)
            return null;
        if(tokens.hasMoreTokens())
            strValue = tokens.nextToken();
        else { // need to rewind the file
            // Rewinding reparses the buffered text, so the file itself is not read again.
            tokens = new StringTokenizer(value.toString(),new String("\n\t\r "));
            if(tokens.hasMoreTokens())
                strValue = tokens.nextToken();
            else {
                String errMsg = res.getString( "MG0019", fileName);
                toolkit.displayError(null, errMsg, false); 
                return null;
            }
        }
        return strValue;
    }
}
