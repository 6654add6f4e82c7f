package com.ibm.mqao.mqab.generators.c;

import static com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants.LS;

import java.util.ListResourceBundle;

/**
 * Resource bundle mapping conversion keys to C code templates. Keys read "source_target"; a key
 * with a single type name is used where the templates write into an element or an attribute. In
 * the templates <0> is the source expression and <1> the target; <4> to <8> are further values
 * filled in by the caller.
 */
public
class TypeConversion extends ListResourceBundle
       implements GenerateCLanguageAdapterGenConstants {
////////////////////////////////////////////////////////////////////////////////
// Private Class Data
////////////////////////////////////////////////////////////////////////////////

static private final String copyright = 
   "Licensed Material - Property of Example Corp. \nAdapter Builder Version 1.0\n(C) Copyright Example Corp. 2000 - All Rights Reserved.";

////////////////////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////////////////////

static final String
   assignment =
"<1> = <6><0>;" + LS +
"rc = 1;" + LS,

   char_pchar =
"<1> = (char *)AQMAdapterLocals->stack->malloc(AQMAdapterLocals->stack,2*sizeof(char));" + LS +
"memset(<1>, ''\\0'', 2);" + LS +
"<1>[0] = <0>;" + LS,

   num_pchar = /* num to char */
"getAQMConversionHelper()->cvt<7>charptr(AQMAdapterLocals->rt, <1>, <0>);" + LS,

   XMLCURSOR_pchar =
"<1> = AQMParseDocument(AQMAdapterLocals, <0>);" + LS,

   pchar_XMLCURSOR = 
"AQMAdapterLocals->xmliC->parse<6>(AQMAdapterLocals->xmliC, <1>, <0>);" + LS,

   num_DATETIMEOAG =
"{" + LS +
"   char tempchar[64];" + LS +
"   getAQMConversionHelper()->cvt<7>charptr(" + "AQMAdapterLocals->rt" +
   ", tempchar, <0>);" + LS +
"   <1> = " + "AQMAdapterLocals->ogbdC" + "->AQMDTTMC_createDatetime(" + 
   "AQMAdapterLocals->ogbdC" + ", \"<4>\", tempchar, \"e\");" + LS +
"}" + LS,

   pchar_DATETIMEOAG =
"<1> = AQMAdapterLocals->ogbdC->AQMDTTMC_createDatetime(AQMAdapterLocals->ogbdC, \"<4>\", <0>, \"<6>\");" +
LS,

   DATETIMEOAG_num =
"{" + LS +
"   char * tempchar = 0;" + LS +
"   tempchar = " + "AQMAdapterLocals->ogbdC" + "->getFormattedDate(" + "AQMAdapterLocals->ogbdC" + ", <0>, \"e\");" + LS +
"   <1> = <6>atol(tempchar);" + LS +
"   free(tempchar);" + LS +
"}" + LS,

   DATETIMEOAG_pchar =
"<1> = AQMAdapterLocals->ogbdC->getFormattedDate(AQMAdapterLocals->ogbdC, <0>, \"<6>\");" +
LS, 

   pchar_num = /* char to num */
"<1> = getAQMConversionHelper()->cvtcharptr<7>(AQMAdapterLocals->rt, <0>);" + LS, 

   pchar_pchar =
"strcpy((char *) <1>, (char *) <0>);" + LS;

/**
 * ListResourceBundle loads bundles through a public no-argument constructor, so this one must
 * stay.
 */
public
TypeConversion(){
   super();
}

/**
 * Returns the shared static array itself, so any change a caller makes to it is seen by every
 * instance.
 */
public Object[][]
getContents() {
   return contents;
}

/**
 * Single quotes in C character literals are written doubled (''\\0''), matching the existing
 * entries; keep that form when adding templates. "num_DATETIMEOAG" is listed twice with the same
 * template. ListResourceBundle keeps the later entry, so the two must stay identical or the first
 * is silently ignored. "char_pchar" allocates 2 chars: the character itself plus the terminating
 * '\0'. "char*" allocates strlen+1 so strcpy has room for the terminator. "char*_char[]" and
 * "char[]_char[]" truncate the source to <4> - 1 through the stack before strcpy, so <4> must be
 * the array capacity or the copy overruns; the "char[]" placement entry truncates to <4>, which
 * there is the capacity less one. "DATETIMEOAG_num" frees the string returned by getFormattedDate
 * right after atol, so that string must be heap memory owned by the caller. The OAG entries free
 * the old qualifier and type before replacing them with fmstrdup copies, so those fields must hold
 * heap pointers or null. The placement entries set rc = 1. Of the conversion entries, only the
 * shared "assignment" template used by several keys sets rc.
 */
static final Object[][] contents = {
   {"char", assignment},
   {"char_num", assignment},
   {"char_char", assignment},
   {"char_char*", char_pchar},
   {"char_char[]",
"<1>[0] = <0>;" + LS +
"<1>[1] = ''\\0'';" + LS},
   {"char_PCDATA", char_pchar},
   {"char_XMLAttribute", char_pchar},
   {"char*",
"<1> = (char *)AQMAdapterLocals->stack->malloc(AQMAdapterLocals->stack,(strlen(<0>)+1)*sizeof(char));" + LS +
"strcpy((char *) <1>, (char *) <0>);" + LS +
"rc = 1;" + LS},
   {"char*_char", "<1> = <0>[0];" + LS},
   {"char*_char*", pchar_pchar},
   {"char*_char[]",
"stack -> pushVariable_String(stack, <0>, \"target\");" + LS +
"stack" + " -> pushConstant_Int(" + "stack" + ", <4> - 1);" + LS +
"stack" + " -> binaryOperation_String(" + "stack" + ", TRUNCATE);" + LS +
"<0> = " + "stack" + " -> popAsString(" + "stack" + ");" + LS +
"strcpy(<1>, <0>);" + LS},
   {"char*_num", pchar_num},
   {"char*_PCDATA", pchar_pchar},
   {"char*_XMLAttribute", pchar_pchar},
   {"char*_XMLCURSOR", pchar_XMLCURSOR},
   {"char[]",
"stack -> pushVariable_String(stack, <0>, \"target\");" + LS +
"stack" + " -> pushConstant_Int(" + "stack" + ", <4>);" + LS +
"stack" + " -> binaryOperation_String(" + "stack" + ", TRUNCATE);" + LS +
"<0> = " + "stack" + " -> popAsString(" + "stack" + ");" + LS +
"strcpy(<1>, <0>);" + LS + "rc = 1;" + LS},
   {"char[]_char", "<1> = <0>[0];" + LS},
   {"char[]_char*", pchar_pchar},
   {"char[]_char[]",
"stack -> pushVariable_String(stack, <0>, \"target\");" + LS +
"stack" + " -> pushConstant_Int(" + "stack" + ", <4> - 1);" + LS +
"stack" + " -> binaryOperation_String(" + "stack" + ", TRUNCATE);" + LS +
"strcpy(<1>, " + "stack" + " -> popAsString(" + "stack" + "));" + LS},
   {"char[]_num", pchar_num},
   {"char[]_PCDATA", pchar_pchar},
   {"char[]_XMLAttribute", pchar_pchar},
   {"char[]_XMLCURSOR", pchar_XMLCURSOR},
   {"char[]_DATETIMEOAG", pchar_DATETIMEOAG},
   {"PCDATA",
"<7>(AQMAdapterLocals, t1_crsr, <8>);" + LS +
"AQMAdapterLocals->xmliC" + "->setText(" + "AQMAdapterLocals->xmliC" + 
   ", t1_crsr, <0>);" + LS +
"t1_crsr->up(t1_crsr);" + LS +
"rc = 1;" + LS},
{"PCDATA+CHILDREN",
"<7>(AQMAdapterLocals, t1_crsr, <8>);" + LS +
"AQMAdapterLocals->xmliC" + "->setText(" + "AQMAdapterLocals->xmliC" + 
   ", t1_crsr, <0>);" + LS + "rc = 1;" + LS},
   {"PCDATA_DATETIMEOAG", pchar_DATETIMEOAG},
   {"XMLCURSOR", assignment},
   {"XMLCURSOR_char*", XMLCURSOR_pchar},
   {"XMLCURSOR_char[]", XMLCURSOR_pchar},
   {"XMLCURSOR_PCDATA", XMLCURSOR_pchar},
   {"XMLCURSOR_XMLAttribute", XMLCURSOR_pchar},
   {"XMLAttribute",
"AQMAdapterLocals->xmliC" + "->addAttribute(" + "AQMAdapterLocals->xmliC" + 
   ", t1_crsr, \"<1>\", <0>);" + LS +  
"rc = 1;" + LS},
   {"XMLAttribute_DATETIMEOAG", pchar_DATETIMEOAG},
   {"num_DATETIMEOAG", num_DATETIMEOAG},
   {"num", assignment},
   {"num_num", assignment},
   {"num_char", assignment},

   {"num_char*", num_pchar},
   {"num_char[]", num_pchar},
   {"num_PCDATA", num_pchar},
   {"num_XMLAttribute", num_pchar},
   {"num_DATETIMEOAG", num_DATETIMEOAG},
   {"DATETIMEOAG",
"<7>(AQMAdapterLocals, t1_crsr, <8>);" + LS +
"AQMAdapterLocals->ogbdC" + "->setDATETIME(" + "AQMAdapterLocals->ogbdC" + 
   ", t1_crsr, <0>);" + LS + "rc = 1;" + LS},
   {"DATETIMEOAG_char", DATETIMEOAG_num},

   {"DATETIMEOAG_char*", DATETIMEOAG_pchar},
   {"DATETIMEOAG_char[]", DATETIMEOAG_pchar},
   {"DATETIMEOAG_num", DATETIMEOAG_num},
   {"DATETIMEOAG_PCDATA", DATETIMEOAG_pchar},
   {"DATETIMEOAG_DATETIMEOAG", assignment},
   {"DATETIMEOAG_FIELD", DATETIMEOAG_pchar},
   {"QUANTITYOAG",
"<7>(AQMAdapterLocals, t1_crsr, <8>);" + LS +
"free(<0>->qualifier);" + LS +
"<0>->qualifier = fmstrdup(\"<4>\");" + LS +
"AQMAdapterLocals->ogbdC" + 
   "->setQUANTITY(" + "AQMAdapterLocals->ogbdC" + ", t1_crsr, <0>);" + LS + 
"rc = 1;" + LS},

   {"OPERAMTOAG",
"<7>(AQMAdapterLocals, t1_crsr, <8>);" + LS + 
"free(<0>->qualifier);" + LS +
"free(<0>->type);" + LS +
"<0>->qualifier = fmstrdup(\"<4>\");" + LS +
"<0>->type = fmstrdup(\"<5>\");" + LS +
"AQMAdapterLocals->ogbdC" + 
   "->setOPERAMT(" + "AQMAdapterLocals->ogbdC" + ", t1_crsr, <0>);" + LS + 
"rc = 1;" + LS},

   {"AMOUNTOAG",
"<7>(AQMAdapterLocals, t1_crsr, <8>);" + LS + 
"free(<0>->qualifier);" + LS +
"free(<0>->type);" + LS +
"<0>->qualifier = fmstrdup(\"<4>\");" + LS +
"<0>->type = fmstrdup(\"<5>\");" + LS +
"AQMAdapterLocals->ogbdC" + 
   "->setAMOUNT(" + "AQMAdapterLocals->ogbdC" + ", t1_crsr, <0>);" + LS + 
"rc = 1;" + LS},

   {"TEMPRATUREOAG",
"<7>(AQMAdapterLocals, t1_crsr, <8>);" + LS + 
"free(<0>->qualifier);" + LS +
"free(<0>->type);" + LS +
"<0>->qualifier = fmstrdup(\"<4>\");" + LS +
"<0>->type = fmstrdup(\"<5>\");" + LS +
"AQMAdapterLocals->ogbdC" + 
   "->setTEMPRATURE(" + "AQMAdapterLocals->ogbdC" + ", t1_crsr, <0>);" + LS + 
"rc = 1;" + LS}

};

}
