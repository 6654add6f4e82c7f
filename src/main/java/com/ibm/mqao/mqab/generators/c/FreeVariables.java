package com.ibm.mqao.mqab.generators.c;

import java.util.ListResourceBundle;

/** Contains the calls used to make frees for complex variables and parameters.<BR>  
 * <BR>Selectors<BR>
 * These are the selector data categories<BR>
 * <pre>
 * java.lang.String  "char*"
 * java.lang.String  "char[]"
 * java.lang.String  "PCDATA"
 * java.lang.String  "XMLAttribute"
 * java.lang.String  "AMOUNTOAG"
 * java.lang.String  "AMOUNTOAGassign"
 * java.lang.String  "DATETIMEOAG"
 * java.lang.String  "DATETIMEOAGassign"
 * java.lang.String  "OPERAMTOAG"
 * java.lang.String  "OPERAMTOAGassign"
 * java.lang.String  "QUANTITYOAG"
 * java.lang.String  "QUANTITYOAGassign"
 * java.lang.String  "TEMPRATUREOAG"
 * java.lang.String  "TEMPRATUREOAGassign"
 * </pre>
 */
public class FreeVariables extends ListResourceBundle implements GenerateCLanguageAdapterGenConstants {
    /**
     * The "assign" variants free <0> only when it is a different pointer from <1>, so an alias of
     * the source is never freed twice. The plain OAG entries release through the delete functions
     * of the object held in the ogbd member rather than free.
     */
    private static final String copyright =
        "Licensed Material - Property of Example Company \n"+
        "Example Company MQSeries Adapter Builder Version 1.0 - 5639-L40\n"+
        "(C) Copyright Example Company 2000 - All Rights Reserved. \n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
        "restricted by GSA ADP Schedule Contract with Example Company.";

    /** data category statements */
    static final Object[][] contents =
    {
		{ "char*", "free(<0>);"+LS},
		{ "char[]", "free(<0>);"+LS},
		{ "PCDATA", "free(<0>);"+LS},
		{ "XMLAttribute", "free(<0>);"+LS},
		{ "AMOUNTOAG", AQMOGBDC+"->AQMAMTC_delete(<0>);"+LS},
		{ "AMOUNTOAGassign", "if (<0> != <1>)"+LS+"   free(<0>);"+LS},
		{ "DATETIMEOAG", AQMOGBDC+"->AQMDTTMC_delete(<0>);"+LS},
		{ "DATETIMEOAGassign", "if (<0> != <1>)"+LS+"   free(<0>);"+LS},
		{ "OPERAMTOAG", AQMOGBDC+"->AQMOPRAMTC_delete(<0>);"+LS},
		{ "OPERAMTOAGassign", "if (<0> != <1>)"+LS+"   free(<0>);"+LS},
		{ "QUANTITYOAG", AQMOGBDC+"->AQMQNTYC_delete(<0>);"+LS},
		{ "QUANTITYOAGassign", "if (<0> != <1>)"+LS+"   free(<0>);"+LS},
		{ "TEMPRATUREOAG", AQMOGBDC+"->AQMTMPRTRC_delete(<0>);"+LS},
		{ "TEMPRATUREOAGassign", "if (<0> != <1>)"+LS+"   free(<0>);"+LS},
    };

    /**
     * Gets the resource.
     * @return resource
     */
    public Object[][] getContents(){ return contents; }
}
