/*
 * Holds the templates for generating a Java adapter class and its C JNI bridge, stored as a list
 * resource bundle so generators can fetch each one by key. Each template is built once, while the
 * class initializes, by static builders that append lines separated by LS from the implemented
 * constants interface. The finished strings go into the contents table that getContents hands to
 * ListResourceBundle. Markers such as <0> and <1> stay in the text as literal placeholders for the
 * reader of the bundle to substitute. The Java template declares a native method, the JNI function
 * template implements it on the C side, and that C function calls ThrowException, whose
 * declaration and definition are two further entries.
 */
package com.ibm.mqao.mqab.generators.java;

import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * JavaWrapperTemplate.java
 *
 * This class gets the java and c templates used during generation.
 *
 */
public class JavaWrapperTemplate extends ListResourceBundle implements GenerateAdapterGenConstants
{
   // static class variables
   private static final String copyright =
      "Licensed Material - Property of Acme " + "\n" +
      "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40" + "\n" +
      "(C) Copyright Acme Corp. 2000 - All Rights Reserved. " + "\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure " + "\n" +
      "restricted by GSA ADP Schedule Contract with Acme Corp.";

   private static final ResourceBundle text = 
            ResourceBundle.getBundle("com.ibm.mqao.mqab.generators.java.JavaWrapperText");

   /**
    * Key/value table filled during static initialization, after the fields above it. Each value is
    * a finished String, so every lookup returns the same text and no builder runs again.
    * JavaWrapper and JavaWrapperWithDriver come from the same builder and differ only in the
    * makeTestable flag: only the second carries the nested Test driver. The builders use only LS
    * and JavaGeneratorHelper, so both must be usable while this class is still initializing.
    */
   static private final Object[][] contents = {
      {"JavaWrapper", getJavaWrapper(false)},
      {"JavaWrapperWithDriver", getJavaWrapper(true)},
      {"JNIDecl", getJNIDecl()},
      {"JNIFunctionDef", getJNIFunctionDef()},
      {"ThrowExceptionDecl", getThrowExceptionDecl()},
      {"ThrowExceptionDef", getThrowExceptionDef()}
		 };

   /**
    * ListResourceBundle calls this on the first key lookup and copies the pairs into its own map.
    * Edits to the array after a bundle has loaded therefore do not show up in that bundle. The
    * array is the single static table shared by every instance.
    */
   public Object[][] getContents()
   {
      return contents;
   }


   /**
    * Builds the head of the exported C function. It holds the return type and calling macros with
    * the function-name placeholder <0>, then a line break, a six-space indent from the two
    * three-space appends, and the parameter list. A JNI instance method receives the JNIEnv
    * pointer and the calling jobject before its declared arguments. So the single jstring
    * parameter lines up with the single String argument of the native method declared in the Java
    * template. Nothing follows the closing parenthesis, so callers can finish it as a prototype
    * or, as getJNIFunctionDef does, open a body with a brace.
    */
   private static String getJNIDecl()
   {
      StringBuffer jniDecl = new StringBuffer();

      jniDecl.
         append("JNIEXPORT jstring JNICALL <0>").append(LS).
         append("   ").
         append("   ").
         append("(JNIEnv * env, jobject obj, jstring jepicXMLMsg)");

      // Returns a fresh string on each call, which is built twice during initialization: once for
      // the JNIDecl entry and once inside the function definition.
      return jniDecl.toString();
   }

   /**
    * Create the JNIFunctionDef string.
    *
    * @return The string containing the JNI function definition.
    **/
   private static String getJNIFunctionDef()
   {
      // Builds the complete C function text. It starts with a comment block from
      // JavaGeneratorHelper, then the getJNIDecl head followed by an opening brace, the local
      // declarations and the body. The generated code takes these steps in order. It turns the
      // incoming Java string into its own C copy and builds a message object from it under a
      // runtime handle. It copies each header field into the utility struct and calls the adapter
      // function named by placeholder <1> with the runtime, the body data and that struct. It then
      // turns any reply into a Java string and releases everything before returning it.
      StringBuffer jniFuncDef = new StringBuffer();

      // Order matters in the generated C. The JVM string is released only after fmstrdup has
      // copied it, through an EBCDIC conversion when FMAS400 is defined. If the message cannot be
      // created, the function returns through ThrowException, which deletes aqmrt itself, so
      // nothing after that point may touch aqmrt. The four numeric header fields share one 40-char
      // buffer, so each converted value is copied with fmstrdup before the next conversion
      // overwrites it. The reply is converted back to ASCII under FMAS400 before NewStringUTF.
      // free(replyStr) does nothing when no reply came back, because free(NULL) is a no-op in C.
      // aqmrt is deleted last, after the struct and the message that were created with it.
      jniFuncDef.
           append(JavaGeneratorHelper.getCommentBlock(
                            "Function Definition for JNI Wrapper")).
           append(getJNIDecl()).append(" {").append(LS).append(LS).
           append("   ").append("AQMRT * aqmrt;").append(LS).
           append("   ").append("AQMEMC * emC;").append(LS).
           append("   ").append("AQMENAUtC * enaUtilC;").append(LS).
           append(LS).
           append("   ").append("jboolean isCopy;").append(LS).
           append("   ").append("jstring joutputStr = NULL;").append(LS).
           append(LS).
           append("   ").append("const char* tempString;").append(LS).
           append("   ").append("char * xmlString;").append(LS).
           append("   ").append("char * replyStr = NULL;").append(LS).
           append("   ").append("char * bodyData;").append(LS).
           append("   ").append("char buffer[40];").append(LS).
           append("#ifdef FMAS400").append(LS).
           append("   ").append("char * ascii_str;").append(LS).
           append("   ").append("char * ebcdic_str;").append(LS).
           append("#endif").append(LS).
           append(LS).
           append("   ").
                 append("/* convert the java string passed in, into something we can use */").append(LS).
           append("   ").
                 append("tempString = (*env)->GetStringUTFChars(env, jepicXMLMsg, &isCopy);").append(LS).
           append(LS).
           append("   ").
                 append("/* make a copy of the string so we can tell the JVM we are done with it */").append(LS).
           append("#ifdef FMAS400").append(LS).
           append("   ").append("ebcdic_str = AQMUtilC_conv2ebcdic((char*)tempString);").append(LS).
           append("   ").append("xmlString = fmstrdup((char*) ebcdic_str);").append(LS).
           append("   ").append("free(ebcdic_str);").append(LS).
           append("#else").append(LS).
           append("   ").append("xmlString = fmstrdup((char *)tempString);").append(LS).
           append("#endif").append(LS).
           append(LS).
           append("   ").
                 append("/* we are done with the tempString just created - free it */").append(LS).
           append("   ").append("if (isCopy == JNI_TRUE)").append(LS).
           append("   ").append("   ").
                 append("(*env)->ReleaseStringUTFChars(env, jepicXMLMsg, tempString);").append(LS).
           append(LS).
           append("   ").append("aqmrt = AQMRT_create();").append(LS).
           append(LS).
           append("   ").append("/* create an EpicMessage with default data */").append(LS).
           append("   ").append("emC = AQMEMC_create(aqmrt, \"APPNAME\", \"MSGTYPE\");").append(LS).
           append(LS).
           append("   ").append("if (emC == NULL)").append(LS).
           append("   ").append("   ").append("return ThrowException(aqmrt);").append(LS).
           append(LS).
           append("   ").append("/* populate the EpicMessage with the XML data passed in */").append(LS).
           append("   ").append("emC->parseXMLToAttrib(emC, xmlString);").append(LS).
           append(LS).
           append("   ").append("/* pull the data out of the EpicMessage and set up the AQMENAUtC struct */").append(LS).
           append("   ").append("enaUtilC = AQMENAUtC_create(aqmrt);").append(LS).
           append(LS).
           append("   ").append("/** XML Source Logical ID **/").append(LS).
           append("   ").append("enaUtilC->sourceLogicalID = emC->getSourceLogicalID(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Message Type **/").append(LS).
           append("   ").append("enaUtilC->msgType = emC->getMsgType(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Header Revision **/").append(LS).
           append("   ").append("enaUtilC->msgHeaderVersion = emC->getMsgHeaderVersion(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Respond To  Logical ID **/").append(LS).
           append("   ").append("enaUtilC->respondToLogicalID = emC->getRespondToLogicalID(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Unique Message ID **/").append(LS).
           append("   ").append("enaUtilC->uniqueMsgID = emC->getUniqueMsgID(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Destination Logical ID **/").append(LS).
           append("   ").append("enaUtilC->destinationLogicalID = emC->getDestinationLogicalID(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Correlation Logical ID **/").append(LS).
           append("   ").append("enaUtilC->correlationID = emC->getCorrelationID(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Group Status **/").append(LS).
           append("   ").append("enaUtilC->groupStatus = emC->getGroupStatus(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Processing Category **/").append(LS).
           append("   ").append("enaUtilC->processingCategory = emC->getProcessingCategory(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML QOS Policy **/").append(LS).
           append("   ").append("enaUtilC->qosPolicy = emC->getQosPolicy(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Delivery Category **/").append(LS).
           append("   ").append("enaUtilC->deliveryCategory = emC->getDeliveryCategory(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Body Category **/").append(LS).
           append("   ").append("enaUtilC->bodyCategory = emC->getBodyCategory(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Body Type **/").append(LS).
           append("   ").append("enaUtilC->bodyType = emC->getBodyType(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Body Secondary Type **/").append(LS).
           append("   ").append("enaUtilC->bodySecondaryType = emC->getBodySecondaryType(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Body Data **/").append(LS).
           append("   ").append("bodyData = emC->getBodyData(emC);").append(LS).
           append("   ").append("enaUtilC->bodyData = bodyData;").append(LS).
           append(LS).
           append("   ").append("/** XML Transaction ID **/").append(LS).
           append("   ").append("enaUtilC->transactionID = emC->getTransactionID(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Acknowledgement Requested **/").append(LS).
           append("   ").append("enaUtilC->ackRequested = emC->getAckRequested(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML User Area Data **/").append(LS).
	append("   ").append("enaUtilC->userArea = emC->getUserArea(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Publication Topic **/").append(LS).
           append("   ").append("enaUtilC->publicationTopic = emC->getPublicationTopic(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Session ID **/").append(LS).
           append("   ").append("enaUtilC->sessionID = emC->getSessionID(emC);").append(LS).
           append(LS).
           append("   ").append("/** XML Encryption Status **/").append(LS).
           append("   ").append("getAQMConversionHelper()->cvtlongcharptr(aqmrt, buffer, emC->getEncryptionStatus(emC));").append(LS).
           append("   ").append("enaUtilC->encryptionStatus = fmstrdup(buffer);").append(LS).
           append(LS).
           append("   ").append("/** XML Message Size **/").append(LS).
           append("   ").append("getAQMConversionHelper()->cvtlongcharptr(aqmrt, buffer, emC->getMsgSize(emC));").append(LS).
           append("   ").append("enaUtilC->msgSize = fmstrdup(buffer);").append(LS).
           append(LS).
           append("   ").append("/** XML Time Stamp of Creation **/").append(LS).
           append("   ").append("getAQMConversionHelper()->cvtlongcharptr(aqmrt, buffer, emC->getTimeStamp(emC));").append(LS).
           append("   ").append("enaUtilC->timeStamp = fmstrdup(buffer);").append(LS).
           append(LS).
           append("   ").append("/** XML Time Stamp of Expiration **/").append(LS).
           append("   ").append("getAQMConversionHelper()->cvtlongcharptr(aqmrt, buffer, emC->getExpirationTimeStamp(emC));").append(LS).
           append("   ").append("enaUtilC->expirationTimeStamp = fmstrdup(buffer);").append(LS).
           append(LS).
           append("   ").append("/* Call the Adapter to do the real processing */").append(LS).
           append("   ").append("replyStr = <1>(aqmrt, bodyData, enaUtilC);").append(LS).
           append(LS).
           append("   ").append("/* if we get a reply back, convert it into a java string */").append(LS).
           append("   ").append("/* to pass back to the java method who called us.        */").append(LS).
           append("   ").append("if (replyStr) {").append(LS).
           append("#ifdef FMAS400").append(LS).
           append("   ").append("   ").append("ascii_str = AQMUtilC_conv2ascii(replyStr);").append(LS).
           append("   ").append("   ").append("joutputStr = (*env)->NewStringUTF(env, ascii_str);").append(LS).
           append("   ").append("   ").append("free(ascii_str);").append(LS).
           append("#else").append(LS).
           append("   ").append("   ").append("joutputStr = (*env)->NewStringUTF(env, replyStr);").append(LS).
           append("#endif").append(LS).
           append("   ").append("}").append(LS).
           append(LS).
           append("   ").append("/* free the replyStr returned by the call to the adapter selector */").append(LS).
           append("   ").append("free(replyStr);").append(LS).
           append(LS).
           append("   ").append("/* free the xmlString create above with the fmstrdup() call */").append(LS).
           append("   ").append("free(xmlString);").append(LS).
           append(LS).
           append("   ").append("/* clean up our AQMENAUtC struct */").append(LS).
           append("   ").append("AQMENAUtC_delete(enaUtilC);").append(LS).
           append(LS).
           append("   ").append("/* clean up our EpicMessage */").append(LS).
           append("   ").append("emC->AQMEMC_delete(emC);").append(LS).
           append(LS).
           append("   ").append("/* clean up our AQMRT struct */").append(LS).
           append("   ").append("AQMRT_delete(aqmrt);").append(LS).
           append(LS).
           append("   ").append("return joutputStr;").append(LS).
           append("}").append(LS).
           append(LS);

      // The text ends with a blank line after the closing brace, so a template written directly
      // after it starts on its own line.
      return jniFuncDef.toString();
   }

   /**
    * getJavaTestClass
    *
    * This method is responsible for creating the test driver code used for
    * debugging the java wrapper class as a standalone application.  If
    * makeTestable is true, then the Test class is returned.
    *
    * @param makeTestable Boolean to indecate whether or not to return the class.
    *
    * @return java source code of the Test Class to be embedded in the java 
    **/
   private static final String getJavaTestClass(boolean makeTestable)
   {
      // When makeTestable is false, the wrapper gets neither the extra main method nor the Test
      // class. This is the only thing that separates the JavaWrapper entry from the
      // JavaWrapperWithDriver entry.
      if (!makeTestable)
      {
         // An empty string adds nothing at the spot where getJavaWrapper inserts this text, just
         // before the class's closing brace.
         return "";
      }
      // The driver is generated as a public static nested class, so it can be started on its own
      // with its own main method, apart from the wrapper class.
      StringBuffer jtc = new StringBuffer();

      // The outer main only prints how to run the driver, using the binary name <0>$Test, which
      // the java launcher needs for a nested class. Test.main checks -? for help, -f for the file
      // name and -c to use the file as body data. If the -f lookup yields null, fname falls back
      // to test.xml. runTest either wraps the file text in a new message with DEFAULT body type
      // and category, or parses the whole file as a message. It sets that message as input, wraps
      // AdapterException or MQAOException in an AdapterRuntimeException with code AQM0002, then
      // calls execute and returns the output message.
      jtc.
         append("   public static void main(String[] args) {").append(LS).append(LS).
         append("   ").append("   ").append("System.out.println(\"<0>::main: Use class \" +").append(LS).
         append("   ").append("   ").append("   ").append("   ").
                          append("             \"<<0>$Test> for the test driver ...\");").append(LS).
         append("   ").append("} /* end main() */").append(LS).append(LS).

         append("   ").append("/* create an inner class, Test, for testing */").append(LS).
         append("   ").append("public static class Test {").append(LS).append(LS).

         append("   ").append("   ").append("private static final String defaultFile = \"test.xml\";").append(LS).append(LS).

         append("   ").append("   ").append("public static void main(String[] args) {").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("String fname = defaultFile;").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("boolean createMessage = false;").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("if (args.length > 0) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("String help = AdapterUtil.getParameterValue(\"-?\", args);").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("if (help != null) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"Options:\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"[-f filename][-c]\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"f - The filename containing the XML EpicMessage.\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"       default filename = test.xml\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"    If the -c option is used, the file will be used as the bodyData\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"c - Use the file contents for the EpicMessage bodyData\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("return;").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("}").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("fname = AdapterUtil.getParameterValue(\"-f\", args);").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("String create = AdapterUtil.getParameterValue(\"-c\", args);").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("if (create != null) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("createMessage = true;").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("}").append(LS).
         append("   ").append("   ").append("   ").append("}").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("if (fname == null) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("fname = defaultFile;").append(LS).
         append("   ").append("   ").append("   ").append("}").append(LS).
         append("   ").append("   ").append("   ").append("System.out.println(\"Read from filename: \" + fname);").append(LS).
         append("   ").append("   ").append("   ").append("if (createMessage) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"Convert file to an EpicMessage.\");").append(LS).
         append("   ").append("   ").append("   ").append("}").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("/* instantiate our class */").append(LS).
         append("   ").append("   ").append("   ").append("<0> sa = new <0>();").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("try {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("runTest(sa, fname, createMessage);").append(LS).
         append("   ").append("   ").append("   ").append("} catch (AdapterRuntimeException arE) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"Exception Returned: \"+arE);").append(LS).
         append("   ").append("   ").append("   ").append("}").append(LS).append(LS).

         append("   ").append("   ").append("} /* end main() */").append(LS).append(LS).

         append("   ").append("   ").append("private static EpicMessage runTest(<0> sa, String fileName, boolean createMessage)").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                             throws AdapterRuntimeException {").append(LS).append(LS).
         append("   ").append("   ").append("   ").append("try {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("String input = MQAOUtil.readFile(fileName);").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("   ").append("EpicMessage em = null;").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("if (createMessage) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("em = new EpicMessage(sa.getApplicationId(), null);").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("em.setBodyData(input);").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("em.setBodyType(\"DEFAULT\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("em.setBodyCategory(\"DEFAULT\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("} else {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   ").append("em = new EpicMessage(input);").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("}").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("sa.setEpicMessageInput(em);").append(LS).append(LS).
         append("   ").append("   ").append("   ").append("} catch (AdapterException aE) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"Adapter Exception, rethrowing\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("throw new AdapterRuntimeException(\"AQM0002\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   new Object[] {\"AQM0002\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 \"<0>$Test::runTest\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 aE.getClass().getName(),").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 aE.getMessage(),").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 \"\"});").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("} catch (MQAOException mqaoE) {").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("System.out.println(\"MQAO Exception, rethrowing\");").append(LS).
         append("   ").append("   ").append("   ").append("   ").
                               append("throw new AdapterRuntimeException(\"AQM0002\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("   new Object[] {\"AQM0002\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 \"<0>$Test::runTest\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 mqaoE.getClass().getName(),").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 mqaoE.getMessage(),").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                 \"\"});").append(LS).
         append("   ").append("   ").append("   ").append("}").append(LS).append(LS).

         append("   ").append("   ").append("   ").append("/* Call the superclass's execute method - this will call the").append(LS).
         append("   ").append("   ").append("   ").append(" * callCInterface method in our class.").append(LS).
         append("   ").append("   ").append("   ").append(" */").append(LS).
         append("   ").append("   ").append("   ").append("sa.execute();").append(LS).
         append("   ").append("   ").append("   ").append("return sa.getEpicMessageOutput();").append(LS).append(LS).
         append("   ").append("   ").append("} /* end runTest() */").append(LS).append(LS).
         append("   ").append("} /* end inner class Test */").append(LS).append(LS);
      // All driver lines carry at least one three-space indent, so the text sits as members inside
      // the wrapper class body.
      return jtc.toString();
   }

   /**
    * getJavaWrapper
    *
    * This method is used to generate the base java class code, which extends
    * CommandCAdapter.
    *
    * @param makeTestable Boolean to indecate whether or not to ectra code should
    *                     be embedded to make the class directly testable.
    *
    * @return java source code of the base java class.
    **/
   private static final String getJavaWrapper(boolean makeTestable)
   {

      // Builds the source of the generated adapter class, which extends CommandCAdapter. The parts
      // are appended in this order: imports, class header, constants, native declaration,
      // constructor, callCInterface, getApplicationId, optional driver, closing brace. Inside the
      // class text, <0> fills the class name and constructor, <1> the library name, <2> the native
      // method name, <3> the text placed before the class name in CLASS_NAME, and <4> the
      // application name. At run time the JVM binds the native method <2> to the C function that
      // the JNIDecl template names <0>. The two substituted names must therefore agree under JNI
      // naming rules, or the call fails to link.
      StringBuffer javaWrapperText = new StringBuffer();

      // first the imports
      javaWrapperText.
         append("import com.ibm.epic.adapters.eak.adapterdaemon.*;").append(LS).
         append("import com.ibm.epic.adapters.eak.common.*;").append(LS).
         append("import com.ibm.epic.adapters.eak.mcs.*;").append(LS).
         append("import com.ibm.connector.*;").append(LS).
         append("import com.ibm.epic.trace.exception.*;" +
                         "          // EpicTraceException").append(LS).
         append("import com.ibm.epic.trace.client.*;" +
                         "             // EpicTraceClient").append(LS).
         append("import com.ibm.logging.*;" +
                         "                       // IRecordType.TYPE_xxx").
                        append(LS).append(LS);

      // the class declaration
      javaWrapperText.
         append("public class <0> extends CommandCAdapter {").append(LS).append(LS);

      // class variables
      javaWrapperText.
         append("   ").append("/** Class Name  **/").append(LS).
         append("   ").append("private static final String CLASS_NAME = \"<3><0>\";").append(LS).append(LS).
         append("   ").append("/** C library to load **/").append(LS).
         append("   ").append("public static final String libraryName = \"<1>\";").append(LS).append(LS).
         append("   ").append("/** application Name **/").append(LS).
         append("   ").append("public static final String appName = \"<4>\";").append(LS).append(LS);

      // add in the native method declaration
      javaWrapperText.
         append("   ").append("/* declare our native function to handle the message processing */").append(LS).
         append("   ").append("public native String <2> (String xmlePICMsg);").append(LS).append(LS);

      // create our constructor
      javaWrapperText.
         append("   ").append("/**").append(LS).
         append("   ").append(" * <0> constructor").append(LS).
         append("   ").append("**/").append(LS).
         append("   ").append("public <0>()").append(LS).
         append("   ").append("   ").append("throws AdapterRuntimeException {").append(LS).append(LS).

         append("   ").append("   ").append("super();").append(LS).append(LS).

         append("   ").append("   ").append("/* Get the trace information, passing in the application ID */").append(LS).
         append("   ").append("   ").append("getEpicTraceClient(appName);").append(LS).append(LS).

         append("   ").append("   ").append("/* Use the super's loadLibrary method to load our native library */").append(LS).
         append("   ").append("   ").append("loadLibrary(libraryName);").append(LS).append(LS).

         append("   ").append("} /* end constructor () */").append(LS).append(LS);

      // create our callCInterface method
      javaWrapperText.
         append("   ").append("/**").append(LS).
         append("   ").append(" * callCInterface - calls the native C function to handle epic message processing.").append(LS).
         append("   ").append(" *").append(LS).
         append("   ").append(" * @param - xmlePICMsg - ePIC message as an XML string").append(LS).
         append("   ").append(" *").append(LS).
         append("   ").append(" * @return java.lang.String - reply").append(LS).
         append("   ").append("**/").append(LS).
         append("   ").append("public String callCInterface(String xmlePICMsg) {").append(LS).append(LS).

         append("   ").append("   ").append("String result = null;").append(LS).append(LS).

         append("   ").append("   ").append("/* Trace entry */").append(LS).
         append("   ").append("   ").append("if (trace) {").append(LS).
         append("   ").append("   ").append("   ").append("traceClient.writeTrace(IRecordType.TYPE_ENTRY, CLASS_NAME,").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                    \"callCInterface(String)\", \"AQM5001\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                    AdapterUtil.DEFAULTTRACEMSGFILE,").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                    new Object[]{\"AQM5001\"});").append(LS).
         append("   ").append("   ").append("}").append(LS).append(LS).

         append("   ").append("   ").append("/* Call the Native function to process the message */").append(LS).
         append("   ").append("   ").append("/* Pass the function the epic msg as XML           */").append(LS).
         append("   ").append("   ").append("result = <2>(xmlePICMsg);").append(LS).append(LS).

         append("   ").append("   ").append("/* Trace exit */").append(LS).
         append("   ").append("   ").append("if (trace) {").append(LS).
         append("   ").append("   ").append("   ").append("traceClient.writeTrace(IRecordType.TYPE_EXIT, CLASS_NAME,").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                    \"callCInterface(String)\", \"AQM5002\",").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                    AdapterUtil.DEFAULTTRACEMSGFILE,").append(LS).
         append("   ").append("   ").append("   ").append("   ").append("                    new Object[]{\"AQM5002\"});").append(LS).
         append("   ").append("   ").append("}").append(LS).append(LS).

         append("   ").append("   ").append("return result;").append(LS).append(LS).
         append("   ").append("} /* end callCInterface() */").append(LS).append(LS);

      // Create our getApplicationId method
      javaWrapperText.
         append("   ").append("/**").append(LS).
         append("   ").append(" * Returns the application name.").append(LS).
         append("   ").append(" *").append(LS).
         append("   ").append(" * @return java.lang.String").append(LS).
         append("   ").append("**/").append(LS).
         append("   ").append("public String getApplicationId() {").append(LS).
         append("   ").append("   ").append("return appName;").append(LS).
         append("   ").append("}").append(LS).append(LS);

      // create the test case class - for debugging purposes
      javaWrapperText.append(getJavaTestClass(makeTestable));

      // finally, place the closure on the class
      javaWrapperText.
         append("}   /* end class <1> */").append(LS);

      // The result has no package line and begins directly with the import statements.
      return javaWrapperText.toString();
   }

   /**
    * Create the ThrowExceptionDecl string.
    *
    * @return The string containing the ThrowException method declaration.
    **/
   private static String getThrowExceptionDecl()
   {
      // Returns just the C signature, with no semicolon or brace. The same text therefore serves
      // both as the forward declaration entry and as the head that getThrowExceptionDef completes
      // with a body.
      return "jstring ThrowException (AQMRT * aqmrt)";
   }

   /**
    * Create the ThrowExceptionDef string.
    *
    * @return The string containing the ThrowException method definition.
    **/
   private static String getThrowExceptionDef()
   {
      // Builds the C helper that the JNI function calls when it cannot create its message object.
      // The helper takes ownership of the runtime handle passed in.
      StringBuffer javaExcept = new StringBuffer();

      // The generated helper first calls AQMUtilC_issueJavaException with the runtime handle, then
      // deletes that handle and returns NULL. The JNI function returns NULL straight to the JVM
      // rather than a reply string, and must not use aqmrt afterwards. A JNI exception still
      // pending when the native call returns is raised in the Java caller.
      javaExcept.
         append(JavaGeneratorHelper.getCommentBlock(
           "Function Definition to throw fmrt to the Java Wrapper")).
         append(getThrowExceptionDecl()).append(" {").append(LS).append(LS).
         append("   ").append("AQMUtilC_issueJavaException(aqmrt, 0);").append(LS).
         append("   ").append("AQMRT_delete(aqmrt);").append(LS).
         append("   ").append("return NULL;").append(LS).
         append("}").append(LS);

      // Unlike the function definition, this text ends right after the closing brace's line
      // separator, with no blank line following.
      return javaExcept.toString();
   }
}
