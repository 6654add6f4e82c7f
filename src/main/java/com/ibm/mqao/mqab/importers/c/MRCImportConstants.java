package com.ibm.mqao.mqab.importers.c;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;

/**
 * This is an interface that defines various constants used for
 * C Augmentor/MRImporter importing algorithm.
 *
 */

public interface MRCImportConstants extends IMRPropertyConstants {

	/**
	 * The copyright notice for this class.
	 */
	String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/*****************************************
	 * Properties related to C Augmentor/MRImporter string constants
	 *****************************************/

	/**
	 * The name of annotation tag that holds native type definition string.
	 */
	public static final String MQAO_NATIVE_TYPE_DEFINITION =
		"Native Type definition";

 	/**
	 * The name of property that specifies indirection level of this operand.
	 */
	public static final String MQAO_INDIRECTION_LEVEL =
		"Indirection Level";

	/**
	 * The name of property that holds parameter direction for IDL parameters.
	 */
	public static final String MQAO_PARAMETER_DIRECTION =
		"Parameter Direction";
		
	/**
	 * The name of annotation tag that holds transaction model type.
	 */
	public static final String MQAO_TRANSACTION_MODEL =
		"TransactionModel";
		
	/**
	 * The name of annotation tag that holds the prototype of the function.
	 */
	public static final String MQAO_FUNCTION_PROTOTYPE =
		"FunctionPrototype";

	/**
	 * The name of annotation tag that holds source language type.
	 */
	public static final String MQAO_SOURCE_LANGUAGE =
		"Source Language";

	/**
	 * The name of annotation tag that holds parsed source file name.
	 */
	public static final String MQAO_SOURCE_FILE =
		"Source File";

	/**
	 * The name of property that will store History data.
	 */
	public static final String MQAO_HISTORY =
		"History";
		
	/**
	 * The name of property that will store user specified Type override.
	 */
	public static final String MQAO_TYPE_OVERRIDE =
		"Type Override";

 	/**
	 * The name of property that will store user specified Type Cast.
	 */
	public static final String MQAO_TYPE_CAST =
		"Type Cast";

	/**
	 * The name of property that results from Import for MRType (members of complex type).
	 */
	public static final String MQAO_MR_TYPE_IN_STRUCT =
		"type_STRUCT";

        /**
         * The name of property that results from Import for MRType (members of complex type).
         */
        public static final String MQAO_MR_TYPE_IN_STRUCT_LL =
                 "type_STRUCT_LNKLST";

	/**
	 * The name of property that results from Import for MRType (type of a function param).
	 */
	public static final String MQAO_MR_TYPE_IN_API =
		"type_API";

        /**
         * The name of property that results from Import for MRCompound  (struct/union member).
         */
        public static final String MQAO_MR_MRCOMPOUND_TYPE_IN_STRUCT =
                  "MRCompound_STRUCT";

        /**
         * The name of property that results from Import for MRCompound  (function param type).
         */
        public static final String MQAO_MR_MRCOMPOUND_TYPE_IN_API =
                  "MRCompound_API";
}
