/*
 * Shared string constants for the customizer panels: a resource bundle name, button keys, the
 * map-function choices, sample date patterns and keys for the find dialog. Any class that
 * implements this interface, as the base property editor does, can use them unqualified. The two
 * arrays gather related constants in a fixed order, so code that picks an entry by position
 * depends on that order.
 */
package com.ibm.mqao.mqab.extensions;

public interface MQAOBaseConstants
{
  final static String copyright = 
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";



  // Resource bundle name for the customizers
  final static String CUSTOMIZERS_BUNDLE = "IBMV1Customizers";

  // Buttons
  final static String MESSAGE = "MESSAGE";
  /**
   * Each key in this group holds a value spelled the same as its constant name.
   */
  final static String INPUTS = "INPUTS";
  final static String OUTPUT_MESSAGES = "OUTPUT_MESSAGES";
  final static String OUTPUT_MESSAGE_ESQL = "OUTPUT_MESSAGE_ESQL";
  final static String INPUT_MESSAGE_ESQL = "INPUT_MESSAGE_ESQL";
  final static String ADVANCED = "ADVANCED";
  final static String DELETE = "DELETE"; 
  final static String DELETE_ALL = "DELETE_ALL";
  final static String ADD_ELEMENT = "ADD_ELEMENT";
  final static String REORDER_MAPPING = "REORDER_MAPPING";
  final static String REORDER_BANNER = "REORDER_BANNER";
  final static String ADD_LITERAL = "ADD_LITERAL";
  final static String LITERAL_NAME = "LITERAL_NAME";
  final static String ELEMENT_SELECTION = "ELEMENT_SELECTION";
  final static String MESSAGE_SET = "MESSAGE_SET";
  final static String INPUT = "INPUT";
  final static String OUTPUT = "OUTPUT";
  final static String MAPPINGS = "MAPPINGS";

  // Valid Values button
  final static String ELEMENT_VALID_VALUES = "ELEMENT_VALID_VALUES";
  final static String VALID_VALUES = "VALID_VALUES";

  // Buttons for selection of map function
  final static String MAP_ASSIGNMENT = "MAP_ASSIGNMENT";
  final static String MAP_IFTHENELSE = "MAP_IFTHENELSE";
  final static String MAP_CONCATENATE = "MAP_CONCATENATE";
  final static String MAP_SUM = "MAP_SUM";
  final static String MAP_EXPRESSION = "MAP_EXPRESSION";

  /**
   * The array order fixes each function's index: assignment 0, if-then-else 1, concatenate 2, sum
   * 3, expression 4; reordering the elements changes which index maps to which function.
   */
  final static String MAP_SELECTIONS[] = { MAP_ASSIGNMENT, MAP_IFTHENELSE,
                                           MAP_CONCATENATE, MAP_SUM, MAP_EXPRESSION } ;

  /**
   * Unlike the keys around it, this value is mixed-case and differs from its constant name.
   */
  final static String EXCEPTION           = "Exception";

  /**
   * The samples use java.text.SimpleDateFormat pattern syntax: text in single quotes is literal
   * and two single quotes give one quote character, as in sample2 and sample4.
   */
  final static String sample1             = "yyyy.MM.dd G 'at' hh:mm:ss z"; //      ---> 1996.07.10 AD at 03:08:56 PDT
  final static String sample2             = "EEE, MMM d, ''yy";             //      ---> Wed, Jul 10, '96
  final static String sample3             = "hh:mm a";                      //      ---> 12:08 PM
  final static String sample4             = "hh 'o''clock' a, zzzz";        //      ----> 12 o'clock PM, Pacific Daylight Time
  final static String sample5             = "K:mm a, z";                    //      ----> 0:00 PM, PST
  final static String sample6             = "yyyyy.MMMMM.dd GGG hh:mm aaa"; //      ----> 01996.July.10 AD 12:08 PM
  /**
   * Samples 7 to 12 are single pattern letters: H is hour of day 0-23, S milliseconds, D day in
   * year, F day of week in month, w week in year and W week in month.
   */
  final static String sample7             = "H";
  final static String sample8             = "S";
  final static String sample9             = "D";
  final static String sample10            = "F";
  final static String sample11            = "w";
  final static String sample12            = "W";

  /**
   * Twelve patterns in sample order, so index i holds sample(i+1); for example index 6 is the bare
   * H pattern.
   */
  final static String DATE_SELECTIONS[] = { sample1, sample2, sample3, sample4, sample5, sample6,
                                            sample7, sample8, sample9, sample10, sample11, sample12 };

  // Substring button
  final static String MAP_SUBSTRING_OFFSET = "MAP_SUBSTRING_OFFSET";
  final static String MAP_SUBSTRING_LENGTH = "MAP_SUBSTRING_LENGTH";

  // Convert button
  final static String MAP_CONVERT = "MAP_CONVERT";

  // Trim Button
  final static String MAP_TRIM = "MAP_TRIM";
  final static String MAP_TRIM_VALUE = "MAP_TRIM_VALUE";

  // Overlay Button
  final static String MAP_OVERLAY = "MAP_OVERLAY";

  // Pad Button
  final static String MAP_PAD = "MAP_PAD";

  //Dates Button
  final static String MAP_DATES = "MAP_DATES";

  //Format Button
  final static String MAP_FORMAT = "MAP_FORMAT";

  //Default Button
  final static String MAP_DEFAULT = "MAP_DEFAULT";

  //Validate Button
  final static String MAP_VALID_VALUE = "MAP_VALID_VALUE";

  //Find Dialog
  final static String FIND              = "FIND";
  final static String FIND_TITLE        = "FIND_TITLE";
  final static String FIND_WHAT_LABEL   = "FIND_WHAT_LABEL";
  final static String FIND_CLOSE        = "FIND_CLOSE";
  final static String FIND_HELP         = "FIND_HELP";
  final static String FIND_WRAP         = "FIND_WRAP";
  final static String FIND_MATCHCASE    = "FIND_MATCHCASE";
  final static String FIND_REACHEDEND   = "FIND_REACHEDEND";


 
}
