package com.ibm.mqao.mqab.generators;

/** 
 * An interface to hold some common variables that we want to export
 * from the generator companions.
 */
public interface GenerateAdapterGenConstants {

  /**
   * Platform-dependent, read once when the class loads.
   */
  public static final String LS = System.getProperty( "line.separator");

  public static final String FILENAME = "filename";

  public static final String FULLFILENAME = "fullfilename";

  public static final String PATHNAME = "pathname";

  /**
   * An indent level is exactly this many characters. decrementIndent removes that length from the
   * front.
   */
  public static final String INDENT = "   ";

  public static final short SRC_LANG_UNKNOWN = 0;

  public static final short SRC_LANG_C = 1;

  public static final short SRC_LANG_XML = 2;

  public static final short SRC_LANG_OAG = 3;

  public static final short SRC_LANG_JAVA = 4;

  public static final short VV_ANY = 0;

  public static final short VV_SINGLE = 1;

  public static final short VV_RANGE = 2;	  
}
