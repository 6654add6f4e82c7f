/*
 * Holds message keys as named String constants, plus one key outside that set. Every field is
 * implicitly public, static and final, and each is a compile-time constant, so callers get the
 * value copied in when they compile. Classes that implement the interface, such as BaseLogView,
 * can use the names without qualifying them.
 */
package com.ibm.ivm.tools.model;

/**
 * Constants only, with no methods, so implementing it adds no behaviour; BaseLogView implements it
 * so its subclasses reach the keys by simple name.
 */
public interface IMessageKey {

	static final String copyright = Copyright.notice;

	// ************************************************************
	// Message keys
	// ************************************************************

	public static final java.lang.String  MSG0000 = "C3ML0000";
	/**
	 * Each MSGnnnn from MSG0000 to MSG0078 holds C3ML followed by the same four digits, for
	 * example MSG0012 holds C3ML0012, so a key can be read off its constant name.
	 */
	public static final java.lang.String MSG0001 = "C3ML0001";
	public static final java.lang.String MSG0002 = "C3ML0002";
	public static final java.lang.String MSG0003 = "C3ML0003";
	public static final java.lang.String MSG0004 = "C3ML0004";
	public static final java.lang.String MSG0005 = "C3ML0005";
	/**
	 * IBaseModel's private unsupported helper passes this same value as a literal to
	 * ModelMessages.getString, with the class and method name as argument, when a default method
	 * such as redo is not overridden.
	 */
	public static final java.lang.String MSG0006 = "C3ML0006";
	public static final java.lang.String MSG0007 = "C3ML0007";
	public static final java.lang.String MSG0008 = "C3ML0008";
	public static final java.lang.String MSG0009 = "C3ML0009";
	public static final java.lang.String MSG0010 = "C3ML0010";
	public static final java.lang.String MSG0011 = "C3ML0011";
	public static final java.lang.String MSG0012 = "C3ML0012";
	public static final java.lang.String MSG0013 = "C3ML0013";
	public static final java.lang.String MSG0014 = "C3ML0014";
	public static final java.lang.String MSG0015 = "C3ML0015";
	public static final java.lang.String MSG0016 = "C3ML0016";
	public static final java.lang.String MSG0017 = "C3ML0017";
	public static final java.lang.String MSG0018 = "C3ML0018";
	public static final java.lang.String MSG0019 = "C3ML0019";
	public static final java.lang.String MSG0020 = "C3ML0020";
	public static final java.lang.String MSG0021 = "C3ML0021";
	public static final java.lang.String MSG0022 = "C3ML0022";
	public static final java.lang.String MSG0023 = "C3ML0023";
	public static final java.lang.String MSG0024 = "C3ML0024";
	public static final java.lang.String MSG0025 = "C3ML0025";
	public static final java.lang.String MSG0026 = "C3ML0026";
	public static final java.lang.String MSG0027 = "C3ML0027";
	public static final java.lang.String MSG0028 = "C3ML0028";
	public static final java.lang.String MSG0029 = "C3ML0029";
	/**
	 * Since the values are inlined, editing one here does not change code already compiled against
	 * it until that code is rebuilt; renaming a constant breaks only source that names it.
	 */
	public static final java.lang.String MSG0030 = "C3ML0030";
	public static final java.lang.String MSG0031 = "C3ML0031";
	public static final java.lang.String MSG0032 = "C3ML0032";
	public static final java.lang.String MSG0033 = "C3ML0033";
	public static final java.lang.String MSG0034 = "C3ML0034";
	public static final java.lang.String MSG0035 = "C3ML0035";
	public static final java.lang.String MSG0036 = "C3ML0036";
	public static final java.lang.String MSG0037 = "C3ML0037";
	public static final java.lang.String MSG0038 = "C3ML0038";
	public static final java.lang.String MSG0039 = "C3ML0039";
	public static final java.lang.String MSG0040 = "C3ML0040";
	public static final java.lang.String MSG0041 = "C3ML0041";
	public static final java.lang.String MSG0042 = "C3ML0042";
	public static final java.lang.String MSG0043 = "C3ML0043";
	public static final java.lang.String MSG0044 = "C3ML0044";
	public static final java.lang.String MSG0045 = "C3ML0045";
	public static final java.lang.String MSG0046 = "C3ML0046";
	public static final java.lang.String MSG0047 = "C3ML0047";
	public static final java.lang.String MSG0048 = "C3ML0048";
	public static final java.lang.String MSG0049 = "C3ML0049";
	/**
	 * Nothing ties a key to a message at compile time, so a mistyped literal key elsewhere still
	 * compiles and the mistake shows only at lookup.
	 */
	public static final java.lang.String MSG0050 = "C3ML0050";
	public static final java.lang.String MSG0051 = "C3ML0051";
	public static final java.lang.String MSG0052 = "C3ML0052";
	public static final java.lang.String MSG0053 = "C3ML0053";
	public static final java.lang.String MSG0054 = "C3ML0054";
	public static final java.lang.String MSG0055 = "C3ML0055";
	public static final java.lang.String MSG0056 = "C3ML0056";
	public static final java.lang.String MSG0057 = "C3ML0057";
	public static final java.lang.String MSG0058 = "C3ML0058";
	public static final java.lang.String MSG0059 = "C3ML0059";
	public static final java.lang.String MSG0060 = "C3ML0060";
	public static final java.lang.String MSG0061 = "C3ML0061";
	public static final java.lang.String MSG0062 = "C3ML0062";
	public static final java.lang.String MSG0063 = "C3ML0063";
	public static final java.lang.String MSG0064 = "C3ML0064";
	public static final java.lang.String MSG0065 = "C3ML0065";
	public static final java.lang.String MSG0066 = "C3ML0066";
	public static final java.lang.String MSG0067 = "C3ML0067";
	public static final java.lang.String MSG0068 = "C3ML0068";
	public static final java.lang.String MSG0069 = "C3ML0069";
	public static final java.lang.String MSG0070 = "C3ML0070";
	public static final java.lang.String MSG0071 = "C3ML0071";
	public static final java.lang.String MSG0072 = "C3ML0072";
	public static final java.lang.String MSG0073 = "C3ML0073";
	public static final java.lang.String MSG0074 = "C3ML0074";
	public static final java.lang.String MSG0075 = "C3ML0075";
	public static final java.lang.String MSG0076 = "C3ML0076";
	public static final java.lang.String MSG0077 = "C3ML0077";
	public static final java.lang.String MSG0078 = "C3ML0078";
	/**
	 * These four repeat the values of MSG0005, MSG0012, MSG0015 and MSG0027, so either name gives
	 * an equal string and both reach the same message.
	 */
	public static final java.lang.String C3ML0005 = "C3ML0005";
	public static final java.lang.String C3ML0012 = "C3ML0012";
	public static final java.lang.String C3ML0015 = "C3ML0015";
	/**
	 * Last of the key constants; DAVKEY after the end marker does not follow the C3ML numbering.
	 */
	public static final java.lang.String C3ML0027 = "C3ML0027";
	//
	// End of messages
	
	public static final String DAVKEY = "DAV";
}
