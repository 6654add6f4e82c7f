package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.FieldValue;
import com.ibm.ivm.mqitool.mgen.common.StringValue;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;

/************************************************************************
 * Generation function that obtains the next value from a data table.   *
 * This class reads a text file containing samples of the type of data  *
 * and generates values randomly selected from it.                      *
 ************************************************************************/
public class FromDataTablesGenerationFunction
extends GenerationFunction 
implements MGenErrorMessageKey {

/**
 * The table name is kept, and the file path is built from it.
 */
private String tableName;

/**
 * Input file name.
 */
private String fileName;

/**
 * File reader for the specified file.
 */
private BufferedReader fileBuffer;

/**
 * Value index
 */
private int valueIndex = 0;

/**
 * Total number of elements read from the input file.
 */
private int totalElements;

/**
 * Values read from the input file.
 */
private String table[] = new String[1000];

/**
 * FromDataTablesGenerationFunction constructor.
 *
 */

public
    FromDataTablesGenerationFunction() {
        if (genFuncName == null)
            genFuncName = Application.getApplication().getString("DATA_TABLES");
    }

public 
    FromDataTablesGenerationFunction(float prob, String name) {
        super(prob);

        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        MessageGenerationMessages res = MessageGenerationMessages.getInstance();

        if (genFuncName == null)
            genFuncName = Application.getApplication().getString("DATA_TABLES");

        tableName = name;
        // This relative path is resolved against the working directory.
        fileName = "com/ibm/ivm/mqitool/mgen/" + name + "Table";	

        // reads every line of the table file
        try {
            // The whole file is loaded into memory at construction time. The table starts with
            // 1000 entries and grows as needed for a longer file. An IOException
            // during reading is handled inside readNextValue, not here.
            fileBuffer = new BufferedReader(new FileReader(fileName));
            String value = readNextValue();
	
            int i = 0;
            while(value != null) {
                if (i == table.length) {
                    String bigger[] = new String[table.length * 2];
                    System.arraycopy(table, 0, bigger, 0, i);
                    table = bigger;
                }
                table[i++] = value;
                value = readNextValue();
            }
            totalElements = i;
        } catch (FileNotFoundException e) {
	    String errMsg = res.getString("MG0015");
	    toolkit.displayError(null, errMsg, false);
        }
    }

/**
 * Returns a new generation function for the given table.
 */
    
public 
    GenerationFunction getFunction(String type, float prob, Object params[]) {
        String tableName = (String)params[0];
        FromDataTablesGenerationFunction genFunc = new FromDataTablesGenerationFunction(prob, tableName);
        return genFunc; 
    }

/**
 * Returns a Value.
 */
public
    FieldValue getValue() 
    {			
        Random randomGen = Generator.getRandomGen();
        float random = randomGen.nextFloat();
        // The index is always below totalElements because nextFloat() is less than 1. With an
        // empty table, index 0 gives a null entry.
        int index = (int)((double)totalElements * random);

        FieldValue value = new com.ibm.ivm.mqitool.mgen.common.StringValue(table[index]);
        return value;
            
    }

/**
 * Reads a new value from the input file.
 * @return the next line, or null at end of file or if it is impossible to read from the file.
 */
protected
    String readNextValue() 
    {
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        MessageGenerationMessages res = MessageGenerationMessages.getInstance();

        String strValue = null;
        try {
            strValue = fileBuffer.readLine();
        } catch (java.io.IOException e) {
	    String errMsg = res.getString("MG0016"); 
	    toolkit.displayError(null, errMsg, false);
        }
        return strValue;
    }
}
