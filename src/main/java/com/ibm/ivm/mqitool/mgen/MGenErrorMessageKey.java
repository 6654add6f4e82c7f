/*
 * Names 46 error message codes: each constant MGEMSGnnnn holds the string MGnnnn with the same
 * four digits, running without gaps from 0000 to 0045.
 */
package com.ibm.ivm.mqitool.mgen;

public interface MGenErrorMessageKey {
/**
 * Numbering starts at zero, so MGEMSG0045 is the 46th key; a new one would follow as MGEMSG0046 =
 * "MG0046" to keep name and value digits matched, and no two constants may share a value.
 */
public static final String MGEMSG0000="MG0000";
public static final String MGEMSG0001="MG0001";
public static final String MGEMSG0002="MG0002";
public static final String MGEMSG0003="MG0003";
public static final String MGEMSG0004="MG0004";
public static final String MGEMSG0005="MG0005";
public static final String MGEMSG0006="MG0006";
public static final String MGEMSG0007="MG0007";
public static final String MGEMSG0008="MG0008";
public static final String MGEMSG0009="MG0009";
public static final String MGEMSG0010="MG0010";
public static final String MGEMSG0011="MG0011";
public static final String MGEMSG0012="MG0012";
public static final String MGEMSG0013="MG0013";
public static final String MGEMSG0014="MG0014";
public static final String MGEMSG0015="MG0015";
public static final String MGEMSG0016="MG0016";
public static final String MGEMSG0017="MG0017";
public static final String MGEMSG0018="MG0018";
public static final String MGEMSG0019="MG0019";
public static final String MGEMSG0020="MG0020";
public static final String MGEMSG0021="MG0021";
public static final String MGEMSG0022="MG0022";
public static final String MGEMSG0023="MG0023";
public static final String MGEMSG0024="MG0024";
public static final String MGEMSG0025="MG0025";
public static final String MGEMSG0026="MG0026";
public static final String MGEMSG0027="MG0027";
public static final String MGEMSG0028="MG0028";
public static final String MGEMSG0029="MG0029";
public static final String MGEMSG0030="MG0030";
public static final String MGEMSG0031="MG0031";
public static final String MGEMSG0032="MG0032";
public static final String MGEMSG0033="MG0033";
public static final String MGEMSG0034="MG0034";
public static final String MGEMSG0035="MG0035";
public static final String MGEMSG0036="MG0036";
public static final String MGEMSG0037="MG0037";
public static final String MGEMSG0038="MG0038";
public static final String MGEMSG0039="MG0039";
public static final String MGEMSG0040="MG0040";
public static final String MGEMSG0041="MG0041";
public static final String MGEMSG0042="MG0042";
public static final String MGEMSG0043="MG0043";
public static final String MGEMSG0044="MG0044";
/**
 * If one of these codes is passed to MessageGenerationMessages.getString and the bundle has no
 * entry for it, the code itself, such as MG0045, is returned in place of text.
 */
public static final String MGEMSG0045="MG0045";

}
