/*
 * Provides the fixed vocabulary for a message-model description: attribute and attribute-group
 * names used as property keys, type names, the allowed values of enumerated properties, defaults,
 * length limits and the reserved words of COBOL. There are no methods and no state, so classes
 * read these members directly and no call order applies. Many value sets come as two parallel
 * arrays, a label array and an ..._INTERNAL_VALUES array, where the label at index i is stored as
 * the code at index i; converting means finding the index in one array and reading the other. The
 * codes are short strings that repeat across unrelated sets, so a code has meaning only together
 * with the property it belongs to. String and int members are compile-time constants that the
 * compiler copies into every class that uses them, so changing one requires recompiling those
 * classes; arrays are not copied this way.
 */
package com.ibm.mqao.mqab.messages;

/**
 * This interface contains the known Attributes and Attribute Groups, as well as the value sets
 * expected for their values.
 * 
 */

public interface IMRPropertyConstants {
    /**
     * Notice text built from string literals joined with newline separators. Because every piece
     * is a literal, the whole expression is itself a compile-time constant. No other member of
     * this interface refers to it.
     */
    public static final String copyright =
        "Licensed Material - Property of IBM "
            + "\n"
            + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 "
            + "\n"
            + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. "
            + "\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "\n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Upper length limit for identifiers. Like the other int limits below, it is inlined into each
     * class that reads it, so a new value takes effect there only after that class is recompiled.
     */
    public static final int MAX_IDENTIFIER_LEN = 254;
    /**
     * Maximum length of a COBOL name, 30. Entries of COBOL_KEYWORDS such as DB-ACCESS-CONTROL-KEY,
     * at 21 characters, fall inside this limit, so a length check alone does not rule out a
     * reserved word.
     */
    public static final int MAX_COBOL_NAME_LEN = 30;
    /**
     * Base-name limit for copybook file names. MR_DEFNBOOK_CPY and MR_MAINBOOK_CPY have bases of
     * exactly eight characters (DEFNBOOK, MAINBOOK), so these defaults sit right at this bound.
     */
    public static final int MAX_COBOL_CPYBK_LEN = 8;
    /**
     * Extension limit of three characters. It matches the CPY extension of both default copybook
     * names.
     */
    public static final int MAX_COBOL_EXT_LEN = 3;

    /**
     * COBOL reserved words, in upper case with hyphens. A lookup with String.equals matches only
     * identical case, so text has to be upper-cased before it is compared. The order is not
     * strictly sorted: CODE-SET comes before CODE, and INDEXED comes before INDEX-1.
     * Arrays.binarySearch therefore gives unreliable results on this array unless it runs on a
     * sorted copy; a linear scan works as it stands. The final modifier fixes only the array
     * reference, so callers must treat the elements as read-only.
     */
    public static final String COBOL_KEYWORDS[] = {
        "ACCEPT",
        "ACCESS",
        "ADD",
        "ADDRESS",
        "ADVANCING",
        "AFTER",
        "ALL",
        "ALLOWING",
        "ALPHABET",
        "ALPHABETIC",
        "ALPHABETIC-LOWER",
        "ALPHABETIC-UPPER",
        "ALPHANUMERIC",
        "ALPHANUMERIC-EDITED",
        "ALSO",
        "ALTER",
        "ALTERNATE",
        "AND",
        "ANY",
        "APPLY",
        "ARE",
        "AREA",
        "AREAS",
        "ARITHMETIC",
        "ASCENDING",
        "ASSIGN",
        "AT",
        "AUTHOR",
        "B-AND",
        "B-EXOR",
        "B-LESS",
        "B-NOT",
        "B-OR",
        "BASIS",
        "BEFORE",
        "BEGINNING",
        "BINARY",
        "BIT",
        "BITS",
        "BLANK",
        "BLOCK",
        "BOOLEAN",
        "BOTTOM",
        "BY",
        "CALL",
        "CANCEL",
        "CBL",
        "CD",
        "CENTERED",
        "CF",
        "CH",
        "CHAIN",
        "CHAINING",
        "CHARACTER",
        "CHARACTERS",
        "CLASS",
        "CLOCK-UNITS",
        "CLOSE",
        "COBOL",
        "CODE-SET",
        "CODE",
        "COLLATING",
        "COLOR",
        "COLUMN",
        "COM-REG",
        "COMMA",
        "COMMIT",
        "COMMON",
        "COMMUNICATION",
        "COMP-1",
        "COMP-2",
        "COMP-3",
        "COMP-4",
        "COMP-5",
        "COMP-6",
        "COMP-7",
        "COMP-8",
        "COMP-9",
        "COMP",
        "COMPUTATIONAL-1",
        "COMPUTATIONAL-2",
        "COMPUTATIONAL-3",
        "COMPUTATIONAL-4",
        "COMPUTATIONAL-5",
        "COMPUTATIONAL-6",
        "COMPUTATIONAL-7",
        "COMPUTATIONAL-8",
        "COMPUTATIONAL-9",
        "COMPUTATIONAL",
        "COMPUTE",
        "CONFIGURATION",
        "CONNECT",
        "CONTAINED",
        "CONTAINS",
        "CONTENT",
        "CONTINUE",
        "CONTROL",
        "CONTROLS",
        "CONVERTING",
        "COPY",
        "CORR",
        "CORRESPONDING",
        "COUNT",
        "CURRENCY",
        "CURRENT",
        "CYCLE",
        "DATA",
        "DATE-COMPILED",
        "DATE-WRITTEN",
        "DATE",
        "DAY-OF-WEEK",
        "DAY",
        "DB",
        "DB-ACCESS-CONTROL-KEY",
        "DB-DATA-NAME",
        "DB-EXCEPTION",
        "DB-FORMAT'NAME",
        "DB-RECORD-NAME",
        "DB-SET-NAME",
        "DB-STATUS",
        "DBCS",
        "DE",
        "DEBUG-CONTENTS",
        "DEBUG-ITEM",
        "DEBUG-LINE",
        "DEBUG-NAME",
        "DEBUG-SUB-1",
        "DEBUG-SUB-2",
        "DEBUG-SUB-3",
        "DEBUGGING",
        "DECIMAL-POINT",
        "DECLARATIVES",
        "DEFAULT",
        "DELETE",
        "DELIMITED",
        "DELIMITER",
        "DEPENDING",
        "DESCENDING",
        "DESTINATION",
        "DETAIL",
        "DISABLE",
        "DISCONNECT",
        "DISPLAY",
        "DISPLAY-1",
        "DISPLAY-2",
        "DISPLAY-3",
        "DISPLAY-4",
        "DISPLAY-5",
        "DISPLAY-6",
        "DISPLAY-7",
        "DISPLAY-8",
        "DISPLAY-9",
        "DIVIDE",
        "DIVISION",
        "DOWN",
        "DUPLICATE",
        "DUPLICATES",
        "DYNAMIC",
        "EGCS",
        "EGI",
        "EJECT",
        "ELSE",
        "EMI",
        "EMPTY",
        "ENABLE",
        "END-ACCEPT",
        "END-ADD",
        "END-CALL",
        "END-COMPUTE",
        "END-DELETE",
        "END-DISABLE",
        "END-DIVIDE",
        "END-ENABLE",
        "END-EVALUATE",
        "END-IF",
        "END-MULTIPLY",
        "END-OF-PAGE",
        "END-PERFORM",
        "END-READ",
        "END-RECEIVE",
        "END-RETURN",
        "END-REWRITE",
        "END-SEARCH",
        "END-SEND",
        "END-START",
        "END-STRING",
        "END-SUBTRACT",
        "END-TRANSCEIVE",
        "END-UNSTRING",
        "END-WRITE",
        "END",
        "ENDING",
        "ENTER",
        "ENTRY",
        "ENVIRONMENT",
        "EOP",
        "EQUAL",
        "EQUALS",
        "ERASE",
        "ERROR",
        "ESI",
        "EVALUATE",
        "EVERY",
        "EXACT",
        "EXCEEDS",
        "EXCEPTION",
        "EXCLUSIVE",
        "EXIT",
        "EXTEND",
        "EXTERNAL",
        "FALSE",
        "FD",
        "FETCH",
        "FILE-CONTROL",
        "FILE",
        "FILLER",
        "FINAL",
        "FIND",
        "FINISH",
        "FIRST",
        "FOOTING",
        "FOR",
        "FORM",
        "FORMAT",
        "FREE",
        "FROM",
        "FUNCTION",
        "GENERATE",
        "GET",
        "GIVING",
        "GLOBAL",
        "GO",
        "GOBACK",
        "GREATER",
        "GROUP",
        "HEADING",
        "HIGH-VALUE",
        "HIGH-VALUES",
        "I-O-CONTROL",
        "I-O",
        "ID",
        "IDENTIFICATION",
        "IF",
        "IN",
        "INDEX",
        "INDEXED",
        "INDEX-1",
        "INDEX-2",
        "INDEX-3",
        "INDEX-4",
        "INDEX-5",
        "INDEX-6",
        "INDEX-7",
        "INDEX-8",
        "INDEX-9",
        "INDICATE",
        "INITIAL",
        "INITIALIZE",
        "INITIATE",
        "INPUT-OUTPUT",
        "INPUT",
        "INSERT",
        "INSPECT",
        "INSTALLATION",
        "INTO",
        "INVALID",
        "IS",
        "JUST",
        "JUSTIFIED",
        "KANJI",
        "KEY",
        "LABEL",
        "LAST",
        "LD",
        "LEADING",
        "LEFT",
        "LENGTH",
        "LENGTH-CHECK",
        "LESS",
        "LIMIT",
        "LIMITS",
        "LINAGE-COUNTER",
        "LINAGE",
        "LINE-COUNTER",
        "LINE",
        "LINES",
        "LINKAGE",
        "LOCALLY",
        "LOCK",
        "LOW-VALUE",
        "LOW-VALUES",
        "MEMBER",
        "MEMORY",
        "MERGE",
        "MESSAGE",
        "MODE",
        "MODIFY",
        "MODULES",
        "MORE-LABELS",
        "MOVE",
        "MULTIPLE",
        "MULTIPLY",
        "NATIVE",
        "NEGATIVE",
        "NEXT",
        "NO",
        "NORMAL",
        "NOT",
        "NULL",
        "NUMBER",
        "NUMERIC-EDITED",
        "NUMERIC",
        "OBJECT-COMPUTER",
        "OCCURS",
        "OF",
        "OFF",
        "OMITTED",
        "ON",
        "ONLY",
        "OPEN",
        "OPTIONAL",
        "OR",
        "ORDER",
        "ORGANIZATION",
        "OTHER",
        "OTHERS",
        "OUTPUT",
        "OVERFLOW",
        "OWNER",
        "PACKED-DECIMAL",
        "PADDING",
        "PAGE-COUNTER",
        "PAGE",
        "PARAGRAPH",
        "PASSWORD",
        "PERFORM",
        "PF",
        "PH",
        "PIC",
        "PICTURE",
        "PLUS",
        "POINTER",
        "POSITION",
        "POSITIVE",
        "PRESENT",
        "PRINTING",
        "PRIOR",
        "PROCEDURE",
        "PROCEDURE-POINTER",
        "PROCEDURES",
        "PROCEED",
        "PROGRAM-ID",
        "PROGRAM",
        "PROMPT",
        "PROTECTED",
        "PURGE",
        "QUEUE",
        "QUOTE",
        "QUOTES",
        "RANDOM",
        "RD",
        "READ",
        "READY",
        "REALM",
        "RECEIVE",
        "RECONNECT",
        "RECORD",
        "RECORD-NAME",
        "RECORDING",
        "RECORDS",
        "REDEFINES",
        "REEL",
        "REFERENCE",
        "REFERENCES",
        "RELATION",
        "RELATIVE",
        "RELEASE",
        "RELOAD",
        "REMAINDER",
        "REMOVAL",
        "RENAMES",
        "REPEATED",
        "REPLACE",
        "REPLACING",
        "REPORT",
        "REPORTING",
        "REPORTS",
        "RERUN",
        "RESERVE",
        "RESET",
        "RETAINING",
        "RETRIEVAL",
        "RETURN",
        "RETURN-CODE",
        "RETURN-VIDEO",
        "REVERSED",
        "REWIND",
        "REWRITE",
        "RF",
        "RH",
        "RIGHT",
        "ROLLBACK",
        "ROUNDED",
        "RUN",
        "SAME",
        "SCREEN",
        "SD",
        "SEARCH",
        "SECTION",
        "SECURITY",
        "SEGMENT-LIMIT",
        "SEGMENT",
        "SELECT",
        "SEND",
        "SENTENCE",
        "SEPARATE",
        "SEQUENCE",
        "SEQUENTIAL",
        "SERVICE",
        "SESSION-ID",
        "SET",
        "SHARED",
        "SHIFT-IN",
        "SHIFT-OUT",
        "SIGN",
        "SIZE",
        "SKIP1",
        "SKIP2",
        "SKIP3",
        "SORT-MERGE",
        "SORT-CORE-SIZE",
        "SORT-FILE-SIZE",
        "SORT-MERGE",
        "SORT-MESSAGE",
        "SORT-MODE-SIZE",
        "SORT-RETURN",
        "SORT",
        "SOURCE-COMPUTER",
        "SOURCE",
        "SPACE",
        "SPACES",
        "SPECIAL-NAMES",
        "STANDARD-1",
        "STANDARD-2",
        "STANDARD-3",
        "STANDARD-4",
        "STANDARD",
        "START",
        "STATUS",
        "STOP",
        "STORE",
        "STRING",
        "SUB-QUEUE-1",
        "SUB-QUEUE-2",
        "SUB-QUEUE-3",
        "SUB-SCHEMA",
        "SUBTRACT",
        "SUM",
        "SUPPRESS",
        "SYMBOLIC",
        "SYNC",
        "SYNCHRONIZED",
        "TABLE",
        "TALLY",
        "TALLYING",
        "TAPE",
        "TENANT",
        "TERMINAL",
        "TERMINATE",
        "TEST",
        "TEXT",
        "THAN",
        "THEN",
        "THROUGH",
        "THRU",
        "TIME",
        "TIMEOUT",
        "TIMES",
        "TITLE",
        "TO",
        "TOP",
        "TRACE",
        "TRAILING",
        "TRANSCEIVE",
        "TRUE",
        "TYPE",
        "UNDERLINED",
        "UNEQUAL",
        "UNIT",
        "UNLOCK",
        "UNSTRING",
        "UNTIL",
        "UP",
        "UPDATE",
        "UPON",
        "UPPER",
        "USAGE",
        "USAGE-MODE",
        "USE",
        "USING",
        "VALID",
        "VALIDATE",
        "VALUE",
        "VALUES",
        "VARYING",
        "WAIT",
        "WHEN",
        "WHEN-COMPILED",
        "WITH",
        "WITHIN",
        "WORDS",
        "WORKING-STORAGE",
        "WRITE",
        "WRITE-ONLY",
        "ZERO",
        "ZEROES",
        "ZEROS" };

    /**
     * DASH and MINUS hold the same character, '-', so a test against either one matches exactly
     * the same input.
     */
    public static final char DASH = '-';
    public static final char DOT = '.';
    public static final char MINUS = '-';
    public static final char PLUS = '+';
    public static final char UNDERSCORE = '_';
    /**
     * Quote characters held as char values. The single quote needs the escape '\'' inside a char
     * literal, while the double quote needs none there.
     */
    public static final char SINGLE_QUOTE = '\'';
    public static final char DOUBLE_QUOTE = '"';

    /**
     * Two-character prefix for hexadecimal text, so removing it from a value that starts with it
     * means taking substring(2).
     */
    public static final String HEX_PREFIX = "0x";
    /**
     * NUL and SPACE hold the spelled-out words, not the characters they name. For example,
     * SPACE.equals(" ") is false, so code that receives one of these words must turn it into the
     * actual character itself.
     */
    public static final String NUL = "NUL";
    public static final String SPACE = "SPACE";
    /**
     * Unit words Bytes and Chars. They are not equal to the attribute names
     * MR_LENGTH_COUNT_IN_BYTES and MR_LENGTH_COUNT_IN_CHARS, so neither can stand in for the other
     * as a key.
     */
    public static final String MR_BYTES = "Bytes";
    public static final String MR_CHARS = "Chars";
    /**
     * Both are int constants. 0x7fffffff is 2147483647, and the literal 0x80000000, read as a
     * 32-bit two's-complement int, is -2147483648. These are the same values as Integer.MAX_VALUE
     * and Integer.MIN_VALUE. Widening to long keeps the sign, so Long_MIN becomes -2147483648L,
     * not 2147483648L.
     */
    public static final int Long_MAX = 0x7fffffff;
    public static final int Long_MIN = 0x80000000;

    /**
     * Kind names for model objects, compared as case-sensitive Java strings. The text does not
     * always follow the constant name: MR_MRCOMPOUND_TYPE holds MRCompound with no Type suffix.
     * Code must use the constants rather than build these names from field names.
     */
    public static final String MR_ATTRIBUTE = "Attribute"; //$NON-NLS-1$
    public static final String MR_ATTRIBUTE_GROUP = "AttributeGroup"; //$NON-NLS-1$  
    /**
     * MRAlignPaddingChar and MRPaddingChar (MR_MRPADDING_CHAR) are different strings, so the two
     * padding settings are held under separate names.
     */
    public static final String MR_MRALIGN_PADDING_CHAR = "MRAlignPaddingChar"; //$NON-NLS-1$   
    public static final String MR_MRCOMPOUND_TYPE = "MRCompound"; //$NON-NLS-1$ 
    /**
     * MRDate, MRDateTime and MRTime are kind names. They are separate from the date and time codes
     * among the logical and physical constants, and nothing in this interface maps one onto the
     * other.
     */
    public static final String MR_MRDATE = "MRDate"; //$NON-NLS-1$  
    public static final String MR_MRDATE_TIME = "MRDateTime"; //$NON-NLS-1$      
    public static final String MR_MRELEMENT = "MRElement"; //$NON-NLS-1$   
    /**
     * MR_MRFIXED_REP_CNT, MR_MRREP_CNT_TYPE, MR_MRREP_CNT_VALUE_OF and MR_MRREPEAT_IND all share
     * the MRRep or MRFixedRep start. A prefix test on MRRep therefore matches MRRepCntType,
     * MRRepCntValueOf and MRRepeatInd, but not MRFixedRepCnt.
     */
    public static final String MR_MRFIXED_REP_CNT = "MRFixedRepCnt"; //$NON-NLS-1$ 
    public static final String MR_MRHEX = "MRHex"; //$NON-NLS-1$
    /**
     * Eight MRLengthCnt names follow: Binary, Currency, Date, DateTime, Float, Integer, String and
     * Time. That is one for each MR_NAME_ type except BOOLEAN, so a name for a Boolean cannot be
     * built on this pattern.
     */
    public static final String MR_MRLENGTH_CNT_BINARY = "MRLengthCntBinary"; //$NON-NLS-1$
    public static final String MR_MRLENGTH_CNT_CURRENCY = "MRLengthCntCurrency"; //$NON-NLS-1$
    public static final String MR_MRLENGTH_CNT_DATE = "MRLengthCntDate"; //$NON-NLS-1$ 
    public static final String MR_MRLENGTH_CNT_DATETIME = "MRLengthCntDateTime"; //$NON-NLS-1$  
    public static final String MR_MRLENGTH_CNT_FLOAT = "MRLengthCntFloat"; //$NON-NLS-1$  
    public static final String MR_MRLENGTH_CNT_INTEGER = "MRLengthCntInteger"; //$NON-NLS-1$
    public static final String MR_MRLENGTH_CNT_STRING = "MRLengthCntString"; //$NON-NLS-1$  
    public static final String MR_MRLENGTH_CNT_TIME = "MRLengthCntTime"; //$NON-NLS-1$
    /**
     * MRLengthInd, MRLengthString and MRLengthValueOf also start with MRLength. A prefix test on
     * MRLength matches these three as well as all eight MRLengthCnt names.
     */
    public static final String MR_MRLENGTH_IND = "MRLengthInd"; //$NON-NLS-1$   
    public static final String MR_MRLENGTH_STRING = "MRLengthString"; //$NON-NLS-1$  
    public static final String MR_MRLENGTH_VALUE_OF = "MRLengthValueOf"; //$NON-NLS-1$ 
    /**
     * MR_MRMESSAGE_CATEGORY and MR_MRTRANSACTION_CATEGORY extend MRMessage and MRTransaction with
     * a Category suffix. As a result, a startsWith test on MRMessage also matches
     * MRMessageCategory; only equals tells the two apart.
     */
    public static final String MR_MRMESSAGE = "MRMessage"; //$NON-NLS-1$  
    public static final String MR_MRMESSAGE_CATEGORY = "MRMessageCategory"; //$NON-NLS-1$  
    public static final String MR_MRPADDING_CHAR = "MRPaddingChar"; //$NON-NLS-1$ 
    public static final String MR_MRPROJECT = "MRProject"; //$NON-NLS-1$  
    public static final String MR_MRREP_CNT_TYPE = "MRRepCntType"; //$NON-NLS-1$
    public static final String MR_MRREP_CNT_VALUE_OF = "MRRepCntValueOf"; //$NON-NLS-1$   
    public static final String MR_MRREPEAT_IND = "MRRepeatInd"; //$NON-NLS-1$
    public static final String MR_MRSIGN_ORIENTATION = "MRSignOrientation"; //$NON-NLS-1$
    public static final String MR_MRSKIP_COUNT = "MRSkipCount"; //$NON-NLS-1$
    public static final String MR_MRSTRING_JUSTIFICATION = "MRStringJustification"; //$NON-NLS-1$
    public static final String MR_MRTIME = "MRTime"; //$NON-NLS-1$   
    public static final String MR_MRTRANSACTION = "MRTransaction"; //$NON-NLS-1$    
    public static final String MR_MRTRANSACTION_CATEGORY = "MRTransactionCategory"; //$NON-NLS-1$   
    public static final String MR_MRVDP = "MRVDP"; //$NON-NLS-1$ 
    /**
     * These keys are lower case or camel case (type, value, valueMandatory), and MR_XMI_LABEL
     * contains a dot. They do not follow the capitalized MR-prefixed pattern of the kind names
     * above, so they cannot be derived from it.
     */
    public static final String MR_TYPE = "type"; //$NON-NLS-1$
    public static final String MR_UNEDITABLE = "Uneditable"; //$NON-NLS-1$
    public static final String MR_VALUE = "value"; //$NON-NLS-1$
    public static final String MR_XMI_LABEL = "xmi.label"; //$NON-NLS-1$ 
    public static final String MR_VALUE_MANDATORY = "valueMandatory"; //$NON-NLS-1$    
    public static final String MR_TYPE_MEMBER = "MRTypeMember"; //$NON-NLS-1$   
    /**
     * Upper-case names of the nine logical types. Each one shares its suffix with an MR_LOGICAL_
     * constant below; for example, MR_NAME_BINARY goes with MR_LOGICAL_BINARY, whose code is 10.
     */
    public static final String MR_NAME_STRING = "STRING"; //$NON-NLS-1$   
    public static final String MR_NAME_INTEGER = "INTEGER"; //$NON-NLS-1$ 
    public static final String MR_NAME_FLOAT = "FLOAT"; //$NON-NLS-1$   
    public static final String MR_NAME_BINARY = "BINARY"; //$NON-NLS-1$   
    public static final String MR_NAME_BOOLEAN = "BOOLEAN"; //$NON-NLS-1$  
    public static final String MR_NAME_DATE = "DATE"; //$NON-NLS-1$   
    public static final String MR_NAME_TIME = "TIME"; //$NON-NLS-1$   
    public static final String MR_NAME_DATETIME = "DATETIME"; //$NON-NLS-1$    
    public static final String MR_NAME_CURRENCY = "CURRENCY"; //$NON-NLS-1$  
    /**
     * Holds five of the nine MR_NAME_ values. DATE, TIME, DATETIME and CURRENCY are left out, so a
     * membership test on this array is false for them.
     */
    public static final String MR_SIMPLES[] =
        {
            MR_NAME_STRING,
            MR_NAME_INTEGER,
            MR_NAME_FLOAT,
            MR_NAME_BINARY,
            MR_NAME_BOOLEAN };
    /* Logical types */
    public static final String MR_LOGICAL_STRING = "2"; //$NON-NLS-1$
    /**
     * Logical type codes are numeric strings, not ints, and they skip values (2, 4, 6, 10, 12,
     * then 13 to 16). Code must not treat them as consecutive or use them as array indexes. The
     * strings also occur among the physical codes: 10, 13, 14 and 15 equal MR_BINARY,
     * MR_DATE_VALUE, MR_TIME_VALUE and MR_DATETIME_VALUE, and 2, 4 and 6 equal
     * MR_EXTENDED_DECIMAL, MR_PACKED_DECIMAL and MR_LENGTH_ENCODED_STRING_2. A code is therefore
     * meaningful only together with the property it was read from.
     */
    public static final String MR_LOGICAL_INTEGER = "4"; //$NON-NLS-1$
    public static final String MR_LOGICAL_FLOAT = "6"; //$NON-NLS-1$
    public static final String MR_LOGICAL_BINARY = "10"; //$NON-NLS-1$
    public static final String MR_LOGICAL_BOOLEAN = "12"; //$NON-NLS-1$
    public static final String MR_LOGICAL_DATE = "13"; //$NON-NLS-1$
    public static final String MR_LOGICAL_TIME = "14"; //$NON-NLS-1$
    public static final String MR_LOGICAL_DATETIME = "15"; //$NON-NLS-1$
    public static final String MR_LOGICAL_CURRENCY = "16"; //$NON-NLS-1$

    /**
     * MR_C_EXTENSION holds the same text as MR_C_LANGUAGE_ATT_GRP. The four *_C_LANGUAGE_NAME
     * constants below all hold C Language Name, so equals treats them as one key, whatever object
     * kind their prefixes (CAT, CPT, ELM, TXN) suggest.
     */
    public static final String MR_C_EXTENSION = "C Language"; //$NON-NLS-1$   
    public static final String MR_CAT_C_LANGUAGE_NAME = "C Language Name"; //$NON-NLS-1$  
    public static final String MR_CPT_C_LANGUAGE_NAME = "C Language Name"; //$NON-NLS-1$  
    public static final String MR_ELM_C_LANGUAGE_NAME = "C Language Name"; //$NON-NLS-1$ 
    public static final String MR_TXN_C_LANGUAGE_NAME = "C Language Name"; //$NON-NLS-1$ 
    /**
     * MRCFileName and MRCName are kind names in the MR style, unlike the space-separated attribute
     * names around them.
     */
    public static final String MR_MRC_FILE_NAME = "MRCFileName"; //$NON-NLS-1$    
    public static final String MR_MRCNAME = "MRCName"; //$NON-NLS-1$    
    /**
     * Keys for C header file settings. MR_CSTRUCTS_H and MR_ORPHANS_H below give upper-case
     * default names with an H extension. Their bases, CSTRUCTS (8) and ORPHANS (7), are within
     * MAX_COBOL_CPYBK_LEN.
     */
    public static final String MR_CATEGORY_HEADER_FILE_NAME = "Category Header File Name"; //$NON-NLS-1$  
    public static final String MR_FILE_NAME = "File Name"; //$NON-NLS-1$   
    public static final String MR_INCLUDE_IN_MAIN_HEADER = "Include in Main Header"; //$NON-NLS-1$  
    public static final String MR_MAIN_HEADER_FILE_NAME = "Main Header File Name"; //$NON-NLS-1$  

    public static final String MR_ORPHAN_HEADER_FILE_NAME = "Orphan Header File Name"; //$NON-NLS-1$  
    public static final String MR_CSTRUCTS_H = "CSTRUCTS.H"; //$NON-NLS-1$    
    public static final String MR_ORPHANS_H = "ORPHANS.H"; //$NON-NLS-1$ 
    /**
     * Default copybook file names. Each has an eight-character base and a three-character
     * extension, which matches MAX_COBOL_CPYBK_LEN and MAX_COBOL_EXT_LEN exactly.
     */
    public static final String MR_DEFNBOOK_CPY = "DEFNBOOK.CPY"; //$NON-NLS-1$ 
    public static final String MR_MAINBOOK_CPY = "MAINBOOK.CPY"; //$NON-NLS-1$ 
    /**
     * Differs from the shared C Language Name text by a Member prefix, so it is a separate key
     * from the four *_C_LANGUAGE_NAME constants.
     */
    public static final String MR_MEMBER_C_LANGUAGE_NAME = "Member C Language Name"; //$NON-NLS-1$  

    /**
     * MR_COBOL_EXTENSION holds the same text as MR_COBOL_LANGUAGE_ATT_GRP, so either constant
     * finds the same group.
     */
    public static final String MR_COBOL_EXTENSION = "COBOL Language"; //$NON-NLS-1$    
    public static final String MR_COBOL_LANGUAGE_NAME = "COBOL Language Name"; //$NON-NLS-1$   
    public static final String MR_MRCOBOL_FILE_NAME = "MRCobolFileName"; //$NON-NLS-1$   
    public static final String MR_MRCOBOLNAME = "MRCobolName"; //$NON-NLS-1$    
    /**
     * Six copy book name keys, one for each owner word in their text: Category, Transaction,
     * Message, Structure, Definition and Main. Unlike the C language name keys, these strings all
     * differ, so each owner has a key of its own.
     */
    public static final String MR_CAT_COPY_BOOK_NAME = "Category Copy Book Name"; //$NON-NLS-1$  
    public static final String MR_TXN_COPY_BOOK_NAME = "Transaction Copy Book Name"; //$NON-NLS-1$  
    public static final String MR_MSG_COPY_BOOK_NAME = "Message Copy Book Name"; //$NON-NLS-1$  
    public static final String MR_TYP_COPY_BOOK_NAME = "Structure Copy Book Name"; //$NON-NLS-1$  
    public static final String MR_DEFINITION_COPY_BOOK_NAME = "Definition Copy Book Name"; //$NON-NLS-1$  
    public static final String MR_MAIN_COPY_BOOK_NAME = "Main Copy Book Name"; //$NON-NLS-1$  
    public static final String MR_MEMBER_COBOL_LANGUAGE_NAME = "Member COBOL Language Name"; //$NON-NLS-1$

    /**
     * MR_JAVA_EXTENSION is JAVA Language, with JAVA in capitals. It differs from
     * MR_JAVA_LAYER_EXTENSION and MR_JAVA_ATT_GRP (Java), so the two name separate groups under a
     * case-sensitive compare.
     */
    public static final String MR_JAVA_EXTENSION = "JAVA Language"; //$NON-NLS-1$ 
    public static final String MR_JAVA_LANGUAGE_NAME = "Java Language Name"; //$NON-NLS-1$ 
    public static final String MR_MRJAVA_FILE_NAME = "MRJavaFileName"; //$NON-NLS-1$
    public static final String MR_MRJAVANAME = "MRJavaName"; //$NON-NLS-1$ 

    /**
     * File-name keys, each a distinct space-separated phrase ending in File Name. A suffix test on
     * File Name also matches MR_FILE_NAME and the header keys above.
     */
    public static final String MR_MESSAGE_FILE_NAME = "Message File Name"; //$NON-NLS-1$
    public static final String MR_MESSAGE_IDENTIFIERS_FILE_NAME = "Message Identifiers File Name"; //$NON-NLS-1$
    public static final String MR_STRUCTURE_FILE_NAME = "Structure File Name"; //$NON-NLS-1$
    public static final String MR_TAG_IDENTIFIERS_FILE_NAME = "Tag Identifiers File Name"; //$NON-NLS-1$
    public static final String MR_TYPE_IDENTIFIERS_FILE_NAME = "Type Identifiers File Name"; //$NON-NLS-1$
    public static final String MR_VALID_VALUE_FILE_NAME = "Valid Value File Name"; //$NON-NLS-1$

    /**
     * MR_PHYSICAL_TYPE is the attribute name with a space. MR_PHYSICAL_TYPE_TYPE is the MR-style
     * kind name of its value set.
     */
    public static final String MR_PHYSICAL_TYPE = "Physical Type"; //$NON-NLS-1$  
    public static final String MR_PHYSICAL_TYPE_TYPE = "MRPhysicalType"; //$NON-NLS-1$
    /**
     * Physical type codes are strings. 1 to 10 cover integer, extended decimal, float, packed
     * decimal, the two length-encoded strings, null-terminated, fixed length, boolean and binary.
     * 13 to 15 cover date, time and date-time, and 11 and 12 are not used here. The
     * *_INTERNAL_VALUES arrays below draw their codes from this set.
     */
    public static final String MR_BINARY = "10"; //$NON-NLS-1$
    public static final String MR_BOOLEAN = "9"; //$NON-NLS-1$  
    public static final String MR_FIXED_LENGTH = "8"; //$NON-NLS-1$    
    public static final String MR_FLOAT = "3"; //$NON-NLS-1$
    public static final String MR_INTEGER = "1"; //$NON-NLS-1$    
    public static final String MR_EXTENDED_DECIMAL = "2"; //$NON-NLS-1$
    public static final String MR_LENGTH_ENCODED_STRING_1 = "5"; //$NON-NLS-1$
    public static final String MR_LENGTH_ENCODED_STRING_2 = "6"; //$NON-NLS-1$
    public static final String MR_NULL_TERMINATED_STRING = "7"; //$NON-NLS-1$
    public static final String MR_PACKED_DECIMAL = "4"; //$NON-NLS-1$
    public static final String MR_DATE_VALUE = "13"; //$NON-NLS-1$
    public static final String MR_TIME_VALUE = "14"; //$NON-NLS-1$
    public static final String MR_DATETIME_VALUE = "15"; //$NON-NLS-1$
    /**
     * Binary and boolean each allow a single physical type. Index 0 maps the label Binary to 10
     * (MR_BINARY) and the label Boolean to 9 (MR_BOOLEAN).
     */
    public static final String MR_BINARY_PHYSICAL_TYPES[] = { "Binary" };
    public static final String MR_BINARY_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "10" }; //$NON-NLS-1$
    public static final String MR_BOOLEAN_PHYSICAL_TYPES[] = { "Boolean" };
    public static final String MR_BOOLEAN_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "9" }; //$NON-NLS-1$
    /**
     * Eight labels, each mapped by index to the codes in the array on the next line. For example,
     * index 2, Packed Decimal, gives 4, and index 7, Fixed Length String, gives 8. Inserting or
     * reordering a label without the same change in the code array shifts every later mapping.
     */
    public static final String MR_CURRENCY_PHYSICAL_TYPES[] = {
        "Integer",
        "Binary",
        "Packed Decimal",
        "Extended Decimal",
        "Length Encoded String 1",
        "Length Encoded String 2",
        "Null Terminated String",
        "Fixed Length String" };
    /**
     * Has the same length, eight, as the label array above. The order follows the labels, not
     * ascending code order, so it reads 1, 10, 4, 2 and so on.
     */
    public static final String MR_CURRENTCY_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "1", "10", "4", "2", "5", "6", "7", "8" }; //$NON-NLS-1$
    /**
     * Float allows four encodings. The label Float maps to 3 (MR_FLOAT), and the other three reuse
     * the integer and decimal codes 1, 4 and 2.
     */
    public static final String MR_FLOAT_PHYSICAL_TYPES[] = { "Float", "Integer", "Packed Decimal", "Extended Decimal" };
    public static final String MR_FLOAT_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "3", "1", "4", "2" }; //$NON-NLS-1$
    /**
     * Integer allows three encodings: Integer to 1, Packed Decimal to 4 and Extended Decimal to 2.
     * Together with the codes on the next line, this pairing is a prefix of the float set's last
     * three entries in a different order.
     */
    public static final String MR_INTEGER_PHYSICAL_TYPES[] = { "Integer", "Packed Decimal", "Extended Decimal" };
    public static final String MR_INTEGER_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "1", "4", "2" }; //$NON-NLS-1$
    /**
     * Seven labels: the currency set without Extended Decimal. Index 3 here is Length Encoded
     * String 1 with code 5, while index 3 in the currency arrays is Extended Decimal with code 2.
     * An index from one set therefore cannot be carried over to another.
     */
    public static final String MR_OTHER_PHYSICAL_TYPES[] =
        {
            "Integer",
            "Binary",
            "Packed Decimal",
            "Length Encoded String 1",
            "Length Encoded String 2",
            "Null Terminated String",
            "Fixed Length String" };
    /**
     * Seven codes, paired by index with the seven labels above. Code 2 (extended decimal) does not
     * appear.
     */
    public static final String MR_OTHER_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "1", "10", "4", "5", "6", "7", "8" };
    /**
     * The wording here differs from the other sets: Fixed Length instead of Fixed Length String,
     * and Null Terminated instead of Null Terminated String. Matching a label by text against
     * another set's array therefore fails, even though the codes 8 and 7 are the same.
     */
    public static final String MR_STRING_PHYSICAL_TYPES[] =
        {
            "Fixed Length",
            "Length Encoded String 1",
            "Length Encoded String 2",
            "Null Terminated" };
    /**
     * Codes paired by index with the four string labels: 8, then 5, 6 and 7.
     */
    public static final String MR_STRING_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "8", "5", "6", "7" }; //$NON-NLS-1$
    /**
     * Allowed lengths as strings. MR_DEFAULT_INTEGER_LENGTH (4) is in the integer list, and
     * MR_DEFAULT_FLOAT_LENGTH (8) is in the float list. A check with equals accepts 4 but not text
     * such as 04 or a padded 4.
     */
    public static final String MR_VALID_INTEGER_LENGTHS[] = { "1", "2", "4" }; //$NON-NLS-1$
    public static final String MR_VALID_FLOAT_LENGTHS[] = { "4", "8" }; //$NON-NLS-1$

    /**
     * The same eight labels as the currency set, in another order. Extended Decimal is at index 6
     * here and at index 3 there, so the two sets cannot share index-based logic.
     */
    public static final String MR_DATETIME_PHYSICAL_TYPES[] =
        {
            "Integer",
            "Binary",
            "Packed Decimal",
            "Length Encoded String 1",
            "Length Encoded String 2",
            "Null Terminated String",
            "Extended Decimal",
            "Fixed Length String" };
    /**
     * Codes paired by index with the eight date-time labels. Code 2 sits at index 6, matching
     * Extended Decimal above.
     */
    public static final String MR_DATETIME_PHYSICAL_TYPES_INTERNAL_VALUES[] = { "1", "10", "4", "5", "6", "7", "2", "8" };

    /**
     * MR_BOOLEAN_TRUE_VALUE and MR_BOOLEAN_FALSE_VALUE are attribute names. Their defaults are
     * eight-character strings that differ only in the last character, so they must be compared as
     * whole strings.
     */
    public static final String MR_BOOLEAN_TRUE_VALUE = "Boolean True Value"; //$NON-NLS-1$    
    public static final String MR_DEFAULT_BOOLEAN_TRUE = "00000001"; //$NON-NLS-1$
    public static final String MR_BOOLEAN_FALSE_VALUE = "Boolean False Value"; //$NON-NLS-1$   
    public static final String MR_DEFAULT_BOOLEAN_FALSE = "00000000"; //$NON-NLS-1$

    /**
     * MR_PJT_BYTE_ALIGNMENT and MR_BYTE_ALIGNMENT hold the same text, Byte Alignment, so both
     * constants address one key.
     */
    public static final String MR_PJT_BYTE_ALIGNMENT = "Byte Alignment"; //$NON-NLS-1$  
    public static final String MR_BYTE_ALIGNMENT = "Byte Alignment"; //$NON-NLS-1$ 
    /**
     * Labels carry a unit suffix (1Byte, 2Bytes and so on), while the codes are bare numbers. For
     * example, index 4, 16Bytes, maps to 16. Every code is a power of two from 1 to 16.
     */
    public static final String MR_BYTE_ALIGNMENT_LIST[] = { "1Byte", "2Bytes", "4Bytes", "8Bytes", "16Bytes" }; //$NON-NLS-1$
    public static final String MR_BYTE_ALIGNMENT_LIST_INTERNAL_VALUES[] = { "1", "2", "4", "8", "16" }; //$NON-NLS-1$
    public static final String MR_BYTE_ALIGNMENT_LIST_TYPE = "MRByteAlignment"; //$NON-NLS-1$
    /**
     * MR_1_BYTE and MR_8_BYTE equal the codes at index 0 and index 3 of the alignment list. As
     * strings, MR_8_BYTE also equals MR_FIXED_LENGTH and MR_DEFAULT_FLOAT_LENGTH, so the value
     * alone does not tell which setting it came from.
     */
    public static final String MR_1_BYTE = "1"; //$NON-NLS-1$
    public static final String MR_8_BYTE = "8"; //$NON-NLS-1$

    public static final String MR_CODE_PAGE = "Code Page"; //$NON-NLS-1$ 
    /**
     * Labels and codes are the same thirteen strings in the same order, so the index mapping
     * returns its input unchanged. The thirteen NON-NLS markers mark each literal as not for
     * translation.
     */
    public static final String MR_CODE_PAGE_LIST[] = { "1252", "819", "437", "850", "860", "861", "862", "863", "943", "949", "970", "13488", "1208" }; //$NON-NLS-13$ //$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    public static final String MR_CODE_PAGE_INTERNAL_VALUES[] = { "1252", "819", "437", "850", "860", "861", "862", "863", "943", "949", "970", "13488", "1208" }; //$NON-NLS-13$ //$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    public static final String MR_CODE_PAGE_LIST_TYPE = "MRCodePage"; //$NON-NLS-1$
    /**
     * The default code page is the entry at index 3 of both code page arrays.
     */
    public static final String MR_DEFAULT_CODE_PAGE = "850"; //$NON-NLS-1$   

    /**
     * Two byte-order keys: one general and one for packed decimal. Both are plain attribute names
     * with spaces.
     */
    public static final String MR_BYTE_ORDER = "Byte Order"; //$NON-NLS-1$   
    public static final String MR_PACKED_DECIMAL_BYTE_ORDER = "Packed Decimal Byte Order"; //$NON-NLS-1$
    /**
     * Big Endian maps to B and Little Endian to L. MR_DEFAULT_ENDIAN selects B, the entry at index
     * 0.
     */
    public static final String MR_ENDIAN_TYPE_LIST[] = { "Big Endian", "Little Endian" }; //$NON-NLS-1$
    public static final String MR_ENDIAN_TYPE_LIST_INTERNAL_VALUES[] = { "B", "L" }; //$NON-NLS-1$
    public static final String MR_ENDIAN_TYPE_LIST_TYPE = "MREndianType"; //$NON-NLS-1$
    public static final String MR_DEFAULT_ENDIAN = "B"; //$NON-NLS-1$  

    /**
     * The default float format S is the code at index 1 of MR_FLOAT_FORMAT_LIST_INTERNAL_VALUES,
     * so its label is the second entry of MR_FLOAT_FORMAT_LIST.
     */
    public static final String MR_DEFAULT_FLOAT_FORMAT = "S"; //$NON-NLS-1$
    /**
     * The default float length 8 is one of the two entries in MR_VALID_FLOAT_LENGTHS.
     */
    public static final String MR_DEFAULT_FLOAT_LENGTH = "8"; //$NON-NLS-1$
    public static final String MR_FLOAT_FORMAT = "Float Format"; //$NON-NLS-1$   
    /**
     * Labels map by index to I, S and E. Only the first pair shares an initial letter (IEEE to I);
     * Reverse IEEE maps to E, so a code cannot be derived from the first letter of its label.
     */
    public static final String MR_FLOAT_FORMAT_LIST[] = { "IEEE", "S390", "Reverse IEEE" }; //$NON-NLS-1$
    public static final String MR_FLOAT_FORMAT_LIST_INTERNAL_VALUES[] = { "I", "S", "E" }; //$NON-NLS-1$
    public static final String MR_FLOAT_FORMAT_LIST_TYPE = "MRFloatingPointFormat"; //$NON-NLS-1$  

    /**
     * MR_LENGTH and MR_LENGTH_COUNT both hold Length, and MR_REPEAT_COUNT and
     * MR_REPEAT_COUNT_FIXED_COUNT both hold Repeat Count, so each pair names one key.
     * MR_LENGTH_VALUE_OF and MR_REPEAT_COUNT_VALUE_OF use the word Reference in their text, while
     * MR_VALUE_OF and MR_COUNT_VALUE_OF spell out Value Of.
     */
    public static final String MR_COUNT = "Count"; //$NON-NLS-1$
    public static final String MR_COUNT_VALUE_OF = "Count Value Of"; //$NON-NLS-1$
    public static final String MR_LENGTH = "Length"; //$NON-NLS-1$
    public static final String MR_LENGTH_TYPE = "Length Type"; //$NON-NLS-1$   
    public static final String MR_LENGTH_COUNT = "Length"; //$NON-NLS-1$
    public static final String MR_LENGTH_COUNT_IN_BYTES = "Length Count in Bytes"; //$NON-NLS-1$
    public static final String MR_LENGTH_COUNT_IN_CHARS = "Length Count in Chars"; //$NON-NLS-1$
    public static final String MR_LENGTH_VALUE_OF = "Length Reference"; //$NON-NLS-1$
    /**
     * The default integer length 4 is the largest entry in MR_VALID_INTEGER_LENGTHS.
     */
    public static final String MR_DEFAULT_INTEGER_LENGTH = "4"; //$NON-NLS-1$
    public static final String MR_REPEAT_COUNT = "Repeat Count"; //$NON-NLS-1$
    public static final String MR_REPEAT_COUNT_TYPE = "Repeat Count Type"; //$NON-NLS-1$   
    public static final String MR_REPEAT_COUNT_FIXED_COUNT = "Repeat Count"; //$NON-NLS-1$
    public static final String MR_REPEAT_COUNT_VALUE_OF = "Repeat Count Reference"; //$NON-NLS-1$
    public static final String MR_VALUE_OF = "Value Of"; //$NON-NLS-1$

    /**
     * MR_SIGNED is SignedYN, while MR_SIGNED_ORIENTATION is Signed, so these are two different
     * keys. MR_SIGNED_VALUES maps Y to 1 and N to 0, the same codes as MR_TRUE and MR_FALSE.
     * MR_Y_N holds both letters in one space-separated string, and splitting it on a space gives
     * the same two entries as MR_SIGNED_VALUES.
     */
    public static final String MR_SIGNED = "SignedYN"; //$NON-NLS-1$
    public static final String MR_Y = "Y"; //$NON-NLS-1$
    public static final String MR_N = "N"; //$NON-NLS-1$
    public static final String MR_Y_N = "Y N"; //$NON-NLS-1$
    public static final String MR_SIGNED_VALUES[] = { MR_Y, MR_N };
    public static final String MR_SIGNED_INTERNAL_VALUES[] = { "1", "0" }; //$NON-NLS-1$
    public static final String MR_SIGNED_ORIENTATION = "Signed"; //$NON-NLS-1$
    /**
     * The no-sign choice sits outside the orientation arrays. Its code 0 is not among the four
     * orientation codes, so a lookup in those arrays does not find it.
     */
    public static final String MR_SIGNED_NONE_VALUE = "No Sign"; //$NON-NLS-1$   
    public static final String MR_SIGNED_NONE_INTERNAL_VALUE = "0"; //$NON-NLS-1$

    /**
     * Labels are not in code order. Index 0, Included Trailing, maps to 2; index 1, Included
     * Leading, maps to 1; the separate leading and trailing choices map to 3 and 4. Sorting either
     * array on its own breaks the pairing.
     */
    public static final String MR_SIGNED_ORIENTATION_VALUES[] =
        { "Included Trailing", "Included Leading", "Separate Leading", "Separate Trailing" };
    public static final String MR_SIGNED_ORIENTATION_INTERNAL_VALUES[] = { "2", "1", "3", "4" }; //$NON-NLS-1$

    /**
     * Codes are N, L and R. MR_LEFT_JUSTIFY and MR_RIGHT_JUSTIFY equal the codes at index 1 and
     * index 2; no single constant holds N.
     */
    public static final String MR_STRING_JUSTIFICATION = "String Justification"; //$NON-NLS-1$
    public static final String MR_LEFT_JUSTIFY = "L"; //$NON-NLS-1$  
    public static final String MR_RIGHT_JUSTIFY = "R"; //$NON-NLS-1$ 
    public static final String MR_STRING_JUSTIFICATION_LIST[] = { "Not Applicable", "Left Justify", "Right Justify" }; //$NON-NLS-1$
    public static final String MR_STRING_JUSTIFICATION_LIST_INTERNAL_VALUES[] = { "N", "L", "R" }; //$NON-NLS-1$

    /**
     * In MR_TRUE_FALSE, true at index 0 maps to 1 (MR_TRUE) and false at index 1 maps to 0
     * (MR_FALSE). The label order is the reverse of the numeric order of the codes.
     */
    public static final String MR_FALSE = "0"; //$NON-NLS-1$
    public static final String MR_TRUE = "1"; //$NON-NLS-1$
    public static final String MR_TRUE_FALSE[] = { "true", "false" }; //$NON-NLS-1$
    public static final String MR_TRUE_FALSE_INTERNAL_VALUES[] = { "1", "0" }; //$NON-NLS-1$
    public static final String MR_TRUE_FALSE_TYPE = "MRTrueFalse"; //$NON-NLS-1$
    /**
     * In this set the first two codes are the words true and false themselves, not 1 and 0. A
     * value stored through it therefore does not equal MR_TRUE or MR_FALSE, and code reading it
     * must know which set wrote it.
     */
    public static final String MR_TRUE_FALSE_NULL[] = { "true", "false", "null" }; //$NON-NLS-1$
    public static final String MR_TRUE_FALSE_NULL_INTERNAL_VALUES[] = { "true", "false", "" }; //$NON-NLS-1$

    /**
     * Follows the same pattern as the true/false set: yes at index 0 maps to 1 (MR_YES), and no at
     * index 1 maps to 0 (MR_NO).
     */
    public static final String MR_NO = "0"; //$NON-NLS-1$
    public static final String MR_YES = "1"; //$NON-NLS-1$
    public static final String MR_YES_NO[] = { "yes", "no" }; //$NON-NLS-1$
    public static final String MR_YES_NO_INTERNAL_VALUES[] = { "1", "0" }; //$NON-NLS-1$
    public static final String MR_YES_NO_TYPE = "MRYesNo"; //$NON-NLS-1$
    /**
     * As with the true/false-with-null set, the first two codes are the words yes and no, not 1
     * and 0. These values cannot be mixed with MR_YES_NO_INTERNAL_VALUES.
     */
    public static final String MR_YES_NO_NULL[] = { "yes", "no", "null" }; //$NON-NLS-1$
    public static final String MR_YES_NO_NULL_INTERNAL_VALUES[] = { "yes", "no", "" }; //$NON-NLS-1$

    /**
     * Key, default value and kind name for the wire format identifier. The default is the
     * three-letter text CWF.
     */
    public static final String MR_CWF_IDENTIFIER = "Custom Wire Format Identifier"; //$NON-NLS-1$  
    public static final String MR_DEFAULT_CWF_IDENTIFIER = "CWF"; //$NON-NLS-1$
    public static final String MR_CWF_IDENTIFIER_TYPE = "MRCWFIdentifier"; //$NON-NLS-1$
    /**
     * Byte alignment pad key with default 0, held as a string.
     */
    public static final String MR_BYTE_ALIGNMENT_PAD = "Byte Alignment Pad"; //$NON-NLS-1$
    public static final String MR_BYTE_ALIGNMENT_PAD_DEFAULT = "0"; //$NON-NLS-1$
    /**
     * Currency_Format joins its words with an underscore, while Date Format, Time Format and
     * DateTime Format use a space. It cannot be built by appending a space and Format to
     * MR_CURRENCY.
     */
    public static final String MR_CURRENCY = "Currency"; //$NON-NLS-1$ 
    public static final String MR_CURRENCY_FORMAT = "Currency_Format"; //$NON-NLS-1$ 
    public static final String MR_DATE = "Date"; //$NON-NLS-1$  
    public static final String MR_DATE_FORMAT = "Date Format"; //$NON-NLS-1$ 
    public static final String MR_DATETIME = "DateTime"; //$NON-NLS-1$ 
    public static final String MR_DATETIME_FORMAT = "DateTime Format"; //$NON-NLS-1$ 
    /**
     * MR_DEFAULT_DATETIME_FORMAT is the key, and MR_DEFAULT_DATETIME_FORMAT_DEFAULT is its default
     * pattern text.
     */
    public static final String MR_DEFAULT_DATETIME_FORMAT = "Default DateTime Format"; //$NON-NLS-1$    
    /**
     * Date, then a T in single quotes, then time and zone letters. The quotes keep T from being
     * read as a pattern letter in quote-aware pattern syntax.
     */
    public static final String MR_DEFAULT_DATETIME_FORMAT_DEFAULT = "yyyy-MM-dd'T'HH:mm:ssZZZ"; //$NON-NLS-1$    
    public static final String MR_TIME = "Time"; //$NON-NLS-1$
    public static final String MR_TIME_FORMAT = "Time Format"; //$NON-NLS-1$
    public static final String MR_DEFAULT_TIME_ZONE_ID = "Default Time Zone ID"; //$NON-NLS-1$   
    /**
     * Defaults for century window and first week of year are strings, not ints, and must be parsed
     * before any arithmetic.
     */
    public static final String MR_CENTURY_WINDOW = "Century Window"; //$NON-NLS-1$    
    public static final String MR_CENTURY_WINDOW_DEFAULT = "53"; //$NON-NLS-1$
    public static final String MR_FIRST_WEEK_OF_YEAR = "First Week of Year"; //$NON-NLS-1$   
    public static final String MR_FIRST_WEEK_OF_YEAR_DEFAULT = "4"; //$NON-NLS-1$
    public static final String MR_FIRST_DAY_OF_WEEK = "First Day of Week"; //$NON-NLS-1$ 
    /**
     * English day names with no internal-values array, so the stored value is the label text
     * itself. The default Monday is index 0.
     */
    public static final String MR_FIRST_DAY_OF_WEEK_VALUES[] =
        { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
    public static final String MR_FIRST_DAY_OF_WEEK_DEFAULT = "Monday"; //$NON-NLS-1$
    /**
     * Skip count and virtual decimal point both default to the string 0.
     */
    public static final String MR_SKIP_COUNT = "Skip Count"; //$NON-NLS-1$
    public static final String MR_SKIP_COUNT_DEFAULT = "0"; //$NON-NLS-1$
    public static final String MR_VIRTUAL_DECIMAL_POINT = "Virtual Decimal Point"; //$NON-NLS-1$ 
    public static final String MR_VDP_DEFAULT = "0"; //$NON-NLS-1$
    /**
     * Custom Wire Format is the group text. MR_CWF_IDENTIFIER extends it with a trailing
     * Identifier, so a prefix test on this constant matches both.
     */
    public static final String MR_CWF_EXTENSION = "Custom Wire Format"; //$NON-NLS-1$
    public static final String MR_STRING = "String"; //$NON-NLS-1$
    public static final String MR_STRING_PADDING = "Padding Character"; //$NON-NLS-1$
    /**
     * Key for the message domain in camel case, followed by the domain words MRM, NEON, XML and
     * BLOB.
     */
    public static final String MR_MessageDomain = "messageDomainProperty"; //$NON-NLS-1$
    public static final String MR_MRM = "MRM"; //$NON-NLS-1$
    public static final String MR_NEON = "NEON"; //$NON-NLS-1$
    public static final String MR_XML = "XML"; //$NON-NLS-1$
    public static final String MR_BLOB = "BLOB"; //$NON-NLS-1$
    /**
     * MR_HISTORY equals MR_HISTORY_ATT_GRP. The other history keys are separate attribute names.
     */
    public static final String MR_HISTORY = "History"; //$NON-NLS-1$
    public static final String MR_CHANGE_HISTORY = "Change History"; //$NON-NLS-1$   
    public static final String MR_HISTORY_SOURCE_LANGUAGE = "Source Language"; //$NON-NLS-1$   
    public static final String MR_HISTORY_SOURCE_FILE = "Source File"; //$NON-NLS-1$    
    public static final String MR_HISTORY_NATIVE_TYPE_DEF = "Native Type definition"; //$NON-NLS-1$   
    public static final String MR_RUNTIME = "Run Time"; //$NON-NLS-1$

    public static final String MR_PARSER = "Parser"; //$NON-NLS-1$
    /**
     * Offers only MRM and XML as parser values. MR_NEON and MR_BLOB exist as domain strings but
     * are absent from this array.
     */
    public static final String MR_PARSER_VALUES[] = { MR_MRM, MR_XML };
    /**
     * Labels and internal values are the same six strings in the same order, so mapping by index
     * gives back the label. The two arrays must still keep the same length for that mapping to
     * hold.
     */
    public static final String MR_PARAMETER_DIRECTION_LIST[] =
        { "", "Undefined", "Return Value", "Input", "Output", "In/Out" };
    public static final String MR_PARAMETER_DIRECTION_LIST_INTERNAL_VALUES[] =
        { "", "Undefined", "Return Value", "Input", "Output", "In/Out" };


    /**
     * MR_ADAPTERS, MR_ADAPTERS_EXTENSION and MR_ADAPTERS_ATT_GRP all hold Adapters and so address
     * one key.
     */
    public static final String MR_ADAPTERS = "Adapters"; //$NON-NLS-1$
    public static final String MR_ADAPTERS_EXTENSION = "Adapters"; //$NON-NLS-1$
    public static final String MR_ADAPTERS_INDIRECTION_LEVEL = "Indirection Level"; //$NON-NLS-1$
    public static final String MR_PARAMETER_DIRECTION = "Parameter Direction"; //$NON-NLS-1$

    /**
     * MR_XML_IDENTIFIER extends the XML Wire Format group text with Identifier, mirroring the
     * custom wire format pair.
     */
    public static final String MR_XML_IDENTIFIER = "XML Wire Format Identifier"; //$NON-NLS-1$
    public static final String MR_XML_SUPPRESS_DECLARATION = "Suppress XML Declaration"; //$NON-NLS-1$
    public static final String MR_XML_STANDALONE_DOCUMENT = "Standalone document"; //$NON-NLS-1$
    public static final String MR_XML_SUPPRESS_DOCTYPE = "Suppress DOCTYPE"; //$NON-NLS-1$
    public static final String MR_XML_DOCTYPE_SYSTEM_ID = "DOCTYPE System ID"; //$NON-NLS-1$
    public static final String MR_XML_DOCTYPE_PUBLIC_ID = "DOCTYPE Public ID"; //$NON-NLS-1$
    public static final String MR_XML_DOCTYPE_TEXT = "DOCTYPE text"; //$NON-NLS-1$
    public static final String MR_XML_ROOT_TAG_NAME = "Root Tag Name"; //$NON-NLS-1$
    public static final String MR_XML_MESSAGE_HEADER_WRAPPER = "Message Header Wrapper"; //$NON-NLS-1$
    /**
     * MR_XML_HEADER is a value, HEADER in upper case, unlike the space-separated attribute names
     * around it.
     */
    public static final String MR_XML_HEADER = "HEADER"; //$NON-NLS-1$
    public static final String MR_XML_MESSAGE_BODY_TAG_WRAPPER = "Message Body Tag Wrapper"; //$NON-NLS-1$
    public static final String MR_XML_ENABLE_VER_SUPPORT = "Enable Versioning Support"; //$NON-NLS-1$
    public static final String MR_XML_NAME = "XML Name"; //$NON-NLS-1$
    public static final String MR_XML_RENDER = "Render"; //$NON-NLS-1$
    /**
     * Render choices with no internal-values array, so the stored value is the label text itself:
     * XMLElement or XMLAttribute.
     */
    public static final String MR_XML_VALUES[] = { "XMLElement", "XMLAttribute" };
    public static final String MR_XML_VALUE_ATT_NAME = "Value Attribute Name"; //$NON-NLS-1$  

    /**
     * MR_JAVA_LAYER_EXTENSION holds Java, the same text as MR_JAVA_ATT_GRP.
     */
    public static final String MR_JAVA_LAYER_EXTENSION = "Java"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_PACKAGE = "Package Name"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_CLASS_NAME = "Java Class Name"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_CLASS_TYPE = "Java Class Type"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_METHOD_SIG = "Method Signature"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_CTOR = "Constructor"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_SUPER_CLASS = "Java Super Class"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_THROWABLE = "Throwable"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_SERIALIZABLE = "Serializable"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_MODIFIERS = "Modifiers"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_ACCESS = "Access"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_ACCESS_METHODS = "Access Methods"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_BEAN_TYPE = "Bean Type"; //$NON-NLS-1$
    /**
     * Both strings are space-separated lists. Splitting Read Write Both gives three words, with
     * the default Both at index 2; splitting class entity session gives three words, with the
     * default class at index 0.
     */
    public static final String MR_JAVA_LAYER_ACCESS_TYPE = "Read Write Both"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_ACCESS_DEFAULT = "Both"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_MODIFIER_DEFAULT = "public"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_BEAN_TYPES = "class entity session"; //$NON-NLS-1$
    public static final String MR_JAVA_LAYER_BEAN_TYPE_DFT = "class"; //$NON-NLS-1$

    // Attribute group names
    public static final String MR_XML_EXTENSION = "XML Wire Format"; //$NON-NLS-1$
    /**
     * These group names repeat the texts of MR_ADAPTERS_EXTENSION, MR_C_EXTENSION,
     * MR_COBOL_EXTENSION, MR_JAVA_LAYER_EXTENSION and MR_HISTORY. Each group name and its matching
     * constant therefore form a single key.
     */
    public static final String MR_ADAPTERS_ATT_GRP = "Adapters"; //$NON-NLS-1$
    public static final String MR_C_LANGUAGE_ATT_GRP = "C Language"; //$NON-NLS-1$
    public static final String MR_COBOL_LANGUAGE_ATT_GRP = "COBOL Language"; //$NON-NLS-1$
    public static final String MR_JAVA_ATT_GRP = "Java"; //$NON-NLS-1$
    public static final String MR_HISTORY_ATT_GRP = "History"; //$NON-NLS-1$

    /**
     * Qualified Class Name is a key of its own, distinct from MR_JAVA_LAYER_CLASS_NAME (Java Class
     * Name).
     */
    public static final String MR_STRUCTURE_PACKAGE_NAME = "Qualified Class Name"; //$NON-NLS-1$
}
