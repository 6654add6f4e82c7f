package com.ibm.mqao.mqab.generators.c;

import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

/** Contains constant data used in the code generation.<BR> 
 * Constants defined in {@link com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants}
 * are also available 
 *
 */

public interface GenerateCLanguageAdapterGenConstants 
extends GenerateAdapterGenConstants {
    /**
     * Every name ending in MEMBER is a field of the adapter struct, and the matching constant
     * without the suffix is the access path generated C uses. For example, AQMRT becomes
     * "AQMAdapterLocals->rt". Renaming a member therefore changes every template built from it.
     */
    public static final String copyright =
        "Licensed Material - Property of Example Company \n"+
        "Example Company MQSeries Adapter Builder Version 1.0 - 5639-L40\n"+
        "(C) Copyright Example Company 2000 - All Rights Reserved. \n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
        "restricted by GSA ADP Schedule Contract with Example Company.";

	 /** define the attribute group */
	 public static final String C_LANGUAGE_ADAPTER_GENERATOR_ATTRIBUTE_GROUP = "CLanguageAdapterGenerator";

    	/** define some attributes for this target*/
 	/** The "function" attribute. */
	public static final String FUNCTION = "function";

 	/** The "parameter" attribute. */
	public static final String PARAMETER = "parameter";

 	/** The "include" attribute. */
           	public static final String INCLUDE = "include";

    	/** The "library" attribute. */
           	public static final String LIBRARY = "library";

 	/** The "makefile" attribute. */
       	public static final String MAKEFILE = "makefile";

    	/** The "package" attribute. */
    	public static final String PACKAGE = "package";	

    	/** The "application" attribute. */
    	public static final String APPLICATION = "application";
 	
 	/* storage mechanism	
     *	The adapter uses a structure to store state information; generated code
  	 * refers to it through a pointer called AQMAdapterLocals.  
	 * The struct itself has the following members of the given types
	 */
	public static final String AQMSTRUCTTYPE = "struct AQMAdapterStruct";
	/**
	 * All generated access goes through this pointer, so the C side must declare a variable of
	 * exactly this name with type AQMSTRUCTTYPE.
	 */
	public static final String AQMSTRUCT = "AQMAdapterLocals";

	/** The runtime member of the adapter local storage structure */
	public final static String AQMRTMEMBER = "rt";
	/**
	 * Type names in the *TYPE constants are the declared types of the matching struct members.
	 */
	public final static String AQMRTTYPE = "AQMRT";
	/**
	 * This expression is substituted into templates such as AQMCSRC_create in TargetAllocation.
	 */
	public static final String AQMRT = AQMSTRUCT + "->" + AQMRTMEMBER;

	/** The trace flag member */
	public static final String AQMTRACEFLAGMEMBER = "aqmTrace";
	/**
	 * This is a plain C int, tested as a flag by generated code.
	 */
	public static final String AQMTRACEFLAGTYPE = "int";
	public static final String AQMTRACEFLAG = AQMSTRUCT + "->" + AQMTRACEFLAGMEMBER;

	/**
	 * a string having the name of an AQMETCC* object
	 */
	public static final String AQMETCCMEMBER = "traceClient";
	/**
	 * The member holds a pointer to this type.
	 */
	public static final String AQMETCCTYPE = "AQMETCC";
	public static final String AQMETCC = AQMSTRUCT + "->" + AQMETCCMEMBER;

	/**
	 * a string having the name of an AQMENAC* object
	 */
	public static final String AQMENACMEMBER = "enaC";
	/**
	 * The member holds a pointer to this type.
	 */
	public static final String AQMENACTYPE = "AQMENAC";
	public static final String AQMENAC = AQMSTRUCT + "->" + AQMENACMEMBER;

	/**
	 * a string having the name of an AQMXMLIC* object
	 */
	public static final String AQMXMLICMEMBER = "xmliC";
	/**
	 * The member holds a pointer to this type.
	 */
	public static final String AQMXMLICTYPE = "AQMXMLIC";
	public static final String AQMXMLIC = AQMSTRUCT + "->" + AQMXMLICMEMBER;

	/**
	 * a string having the name of an AQMOGBDC* 
	 */
	public static final String AQMOGBDCMEMBER = "ogbdC";
	/**
	 * The member holds a pointer to this type. FreeVariables calls the OAG delete functions
	 * through AQMOGBDC.
	 */
	public static final String AQMOGBDCTYPE = "AQMOGBDC";
	public static final String AQMOGBDC = AQMSTRUCT + "->" + AQMOGBDCMEMBER;

        /** A message buffer */
	public static final String AQMMSGMEMBER = "msg";
	/**
	 * DataPrintRes writes into this buffer with sprintf and strcpy. Its size must hold the longest
	 * formatted entry, for example up to 300 characters from "%.300s".
	 */
	public static final String AQMMSG = AQMSTRUCT + "->" + AQMMSGMEMBER;

	/** Stack variable
	* a string having the name of an AQMSTACK* objects
	*/
	public static final String AQMSTACKMEMBER = "stack";
	/**
	 * The member holds a pointer to this type.
	 */
	public static final String AQMSTACKTYPE = "AQMSTACK";
	public static final String AQMSTACK = AQMSTRUCT + "->" + AQMSTACKMEMBER;

	/** Boolean type name and its values */
    public static final String AQMBOOLEAN = "AQMBOOLEAN";
    /**
     * These are the literal spellings emitted for the two values of AQMBOOLEAN.
     */
    public static final String AQMBOOLEANTRUE = "True";
    public static final String AQMBOOLEANFALSE = "False";

    /** the 'failOnParse' flag */
	public final static String AQMFAILONPARSEMEMBER = "failOnParse";
	/**
	 * This is the full access path of the failOnParse member, built the same way as the others.
	 */
	public static final String AQMFAILONPARSE = AQMSTRUCT + "->" + AQMFAILONPARSEMEMBER;

    /** The name of the trace function */
	public static final String AQMTRACEFUNCNAME = "AQMAdapterDataTrace";
}
