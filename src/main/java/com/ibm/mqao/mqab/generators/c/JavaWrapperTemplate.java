/*
 * Builds, once at class initialisation, the text templates for a C adapter generator and serves
 * them as a ListResourceBundle under six keys. The C text is a JNI entry function that wraps the
 * incoming Java message, copies its header fields into a struct, calls an adapter function and
 * writes any reply back, plus a ThrowException helper used on its error exits. The Java text is a
 * class extending CommandCAdapter that declares the matching native method, optionally followed by
 * a command-line test harness. Every template keeps literal markers such as <0> and <1>, which
 * this class never fills in.
 */
package com.ibm.mqao.mqab.generators.c;

import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;

import java.util.ResourceBundle;

/**
 * The JavaWrapperTemplate contains the text for the C Generator.
 **/
public class JavaWrapperTemplate
  extends java.util.ListResourceBundle
  implements GenerateAdapterGenConstants {

    // Text resources for the C Generator.
    private static final ResourceBundle textBundle =
      ResourceBundle.getBundle("com.ibm.mqao.mqab.generators.c.JavaWrapperText");
      
    /**
     * Constructor for this resource bundle.
     */
    public JavaWrapperTemplate() { }

    /**
     * Override super.getContents() to return the data for this locale.
     */
    public Object[][] getContents() {
        // Hands back the same static array on every call; ListResourceBundle builds its key lookup
        // from it, so a key added to contents is visible only under that exact spelling.
        return contents;
    }

    /**
     * Initialised once when the class is loaded, so each builder method below runs exactly once.
     * Any exception thrown while building, for example from CGeneratorHelper, fails class
     * initialisation with ExceptionInInitializerError. JavaWrapper and JavaWrapperWithDriver
     * differ only in whether the test harness text is appended.
     */
    private final static Object[][] contents = {
        {"JavaWrapper",                 getJavaWrapper(false)},
        {"JavaWrapperWithDriver",       getJavaWrapper(true)},
        {"JNIDecl",                     getJNIDecl()},
        {"JNIFunctionDef",              getJNIFunctionDef()},
        {"ThrowExceptionDecl",          getThrowExceptionDecl()},
        {"ThrowExceptionDef",           getThrowExceptionDef()},
    };

    /**
     * The declaration of the JNI wrapper function that glues the Java message
     * server to the Adapter code.
     **/
    private static String getJNIDecl() {
        // The result fits the 128-character starting capacity: 30 characters for the first line,
        // LS, six spaces of indent, then the 65-character parameter list, about 103 in all.
        StringBuffer decl = new StringBuffer(128);

        // <0> sits where the exported function name goes; the same text is reused verbatim as the
        // head of JNIFunctionDef, so the marker there means the same thing.
        decl.append("JNIEXPORT jboolean JNICALL <0>");
        decl.append(LS);
        // Two three-space indents push the parameter list six spaces in on its own line. Three
        // spaces is one indent level throughout the generated text.
        decl.append("   ");
        decl.append("   ");
        decl.append("(JNIEnv * env, jobject obj, jobject jInputMsg, jobject jReplyMsg)");

        // No trailing semicolon or brace is added here, so callers decide whether this text
        // becomes a prototype or the start of a definition.
        return decl.toString();
    } // end getJNIDecl()

    /**
     * The definition of the JNI wrapper function that glues the Java message
     * server to the Adapter code.
     **/
    private static String getJNIFunctionDef() {
        // The capacity is only a starting size; StringBuffer grows on its own if the generated
        // body becomes longer.
        StringBuffer def = new StringBuffer(4096);

        // emc - epicMessageC
        def.append(CGeneratorHelper.getCommentBlock("Function Definition for JNI Wrapper"));
        // The function declaration.
        def.append(getJNIDecl());
        // The opening brace is appended right after the shared declaration text, turning it into
        // the head of a definition rather than a prototype.
        def.append(" {");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        // All five handles are declared up front: the runtime context, the input and reply message
        // wrappers, and the input and reply field structs.
        def.append("AQMRT * aqmrt;");
        def.append(LS);
        def.append("   ");
        def.append("AQMEMC * emCInput;");
        def.append(LS);
        def.append("   ");
        def.append("AQMEMC * emCReply;");
        def.append(LS);
        def.append("   ");
        def.append("AQMENAUtC * enaUCInput;");
        def.append(LS);
        def.append("   ");
        def.append("AQMENAUtC * enaUCReply;");
        def.append(LS);
        def.append(LS);

        def.append("   ");
        // ret stays 0 unless the adapter returns a reply and that reply is written back, so a run
        // that produces no reply returns false to Java.
        def.append("jboolean ret = 0;");
        def.append(LS);
        def.append("   ");
        // joutputStr is declared and initialised but never read or written again anywhere in the
        // generated body.
        def.append("jstring joutputStr = AQMJNINULL;");
        def.append(LS);
        def.append(LS);

        def.append("   ");
        def.append("char * bodyData;");
        def.append(LS);
        def.append("   ");
        // buffer is a 40-character stack array used only to hold the converted message size before
        // it is copied into the struct.
        def.append("char buffer[40];");
        def.append(LS);
        // ascii_str is declared only when FMAS400 is defined at C compile time, so the same
        // generated source compiles on other platforms without it.
        def.append("#ifdef FMAS400");
        def.append(LS);
        def.append("   ");
        def.append("char * ascii_str;");
        def.append(LS);
        def.append("#endif");
        def.append(LS);
        def.append(LS);
        
        def.append("   ");
        // The runtime context is created before anything else because every later generated call
        // takes aqmrt as its first argument, and ThrowException frees it.
        def.append("aqmrt = AQMRT_create();");
        def.append(LS);
        def.append(LS);

        // Create EpicMessage
        def.append("   ");
        def.append("/* create an EpicMessage with default data */");
        def.append(LS);
        def.append("   ");
        // Wraps the Java input message object; the jobject is cast to void * so the wrapper
        // creator can take it without JNI types in its signature.
        def.append("emCInput = AQMEMC_createObject(aqmrt, (void *)jInputMsg);");
        def.append(LS);
        def.append(LS);

        def.append("   ");
        // A NULL wrapper is the first failure exit: nothing but aqmrt has been allocated yet, and
        // ThrowException raises the Java exception and frees aqmrt.
        def.append("if (emCInput == NULL)");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        // The return value of ThrowException, always 0 in its generated body, becomes the native
        // method's result, so Java sees false while the exception is pending.
        def.append("return ThrowException(aqmrt);");
        def.append(LS);
        def.append(LS);
        
        def.append("   ");
        def.append("/* pull the data out of the EpicMessage and set up the AQMENAUtC struct */"); 
        def.append(LS);
        def.append("   ");
        // The struct is created against the same aqmrt context and then filled one header field at
        // a time from the message getters below.
        def.append("enaUCInput = AQMENAUtC_create(aqmrt);"); 
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Source Logical ID **/");
        def.append(LS);
        def.append("   ");
        // Each header copy assigns the getter's return value straight into the struct field; no
        // field is checked for NULL, so absent values pass to the adapter as they come back.
        def.append("enaUCInput->sourceLogicalID = emCInput->getSourceLogicalID(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Message Type **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->msgType = emCInput->getMsgType(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Header Revision **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->msgHeaderVersion = emCInput->getMsgHeaderVersion(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Respond To  Logical ID **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->respondToLogicalID = emCInput->getRespondToLogicalID(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Unique Message ID **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->uniqueMsgID = emCInput->getUniqueMsgID(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Destination Logical ID **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->destinationLogicalID = emCInput->getDestinationLogicalID(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Correlation Logical ID **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->correlationID = emCInput->getCorrelationID(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Group Status **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->groupStatus = emCInput->getGroupStatus(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Processing Category **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->processingCategory = emCInput->getProcessingCategory(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML QOS Policy **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->qosPolicy = emCInput->getQosPolicy(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Delivery Category **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->deliveryCategory = emCInput->getDeliveryCategory(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Body Category **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->bodyCategory = emCInput->getBodyCategory(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Body Type **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->bodyType = emCInput->getBodyType(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Body Secondary Type **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->bodySecondaryType = emCInput->getBodySecondaryType(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Body Data **/");
        def.append(LS);
        def.append("   ");
        // bodyData is kept in a local as well as in the struct because the adapter call below
        // receives it as a separate argument.
        def.append("bodyData = emCInput->getBodyData(emCInput);");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->bodyData = bodyData;");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Transaction ID **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->transactionID = emCInput->getTransactionID(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Acknowledgement Requested **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->ackRequested = emCInput->getAckRequested(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML User Area Data **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->userArea = emCInput->getUserArea(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Publication Topic **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->publicationTopic = emCInput->getPublicationTopic(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Session ID **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->sessionID = emCInput->getSessionID(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Encryption Status **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->encryptionStatus = emCInput->getEncryptionStatus(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Message Size **/");
        def.append(LS);
        def.append("   ");
        // Message size is the one numeric header field; it is converted into buffer first, because
        // the struct field takes a char pointer rather than a number.
        def.append("getAQMConversionHelper()->cvtlongcharptr(aqmrt, buffer, emCInput->getMsgSize(emCInput));");
        def.append(LS);
        def.append("   ");
        // The struct gets the fmstrdup result rather than buffer itself, since buffer is a stack
        // array that ends when the generated function returns.
        def.append("enaUCInput->msgSize = fmstrdup(buffer);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Time Stamp of Creation **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->timeStamp = emCInput->getTimeStamp(emCInput);");
        def.append(LS);
        def.append(LS);
        def.append("   ");
        def.append("/** XML Time Stamp of Expiration **/");
        def.append(LS);
        def.append("   ");
        def.append("enaUCInput->expirationTimeStamp = emCInput->getExpirationTimeStamp(emCInput);");
        def.append(LS);
        def.append(LS);

        // Call the correct Adapter.
        def.append("   ");
        def.append("/* Call the Adapter to do the real processing */");
        def.append(LS);
        def.append("   ");
        // <1> stands at the adapter function's name. It receives the context, the body text and
        // the filled input struct, and a non-NULL result is taken as a reply.
        def.append("enaUCReply = <1>(aqmrt, bodyData, enaUCInput);");
        def.append(LS);
        def.append(LS);
        
        def.append("   ");
        def.append("/* if we get a reply back, convert it into a message */"); 
        def.append(LS);
        def.append("   ");
        def.append("/* to pass back to the java method who called us.        */");
        def.append(LS);
        def.append("   ");
        // A NULL result from the adapter skips every reply step, leaving ret at 0 and the Java
        // reply message untouched.
        def.append("if (enaUCReply) {");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        // The reply wrapper is built over the jReplyMsg object supplied by the Java caller, so the
        // reply is written into that existing object rather than into a new one.
        def.append("emCReply = AQMEMC_createObject(aqmrt, (void *)jReplyMsg);");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("if (emCReply == NULL) {");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("   ");
        def.append("return ThrowException(aqmrt);");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("}");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        // Body category and type are copied only when the adapter set them, so a NULL in either
        // keeps whatever value the Java reply message already held.
        def.append("if (enaUCReply->bodyCategory != NULL) {");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("   ");
        def.append("emCReply->setBodyCategory(emCReply, enaUCReply->bodyCategory);");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("}");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("if (enaUCReply->bodyType != NULL) {");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("   ");
        def.append("emCReply->setBodyType(emCReply, enaUCReply->bodyType);");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("}");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        // Body data is set without a NULL check, unlike category and type, so whatever pointer the
        // adapter left in bodyData is passed through.
        def.append("emCReply->setBodyData(emCReply, enaUCReply->bodyData);");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        // Only the C wrapper is deleted here; the Java reply object it wrapped belongs to the Java
        // caller and keeps the values just set.
        def.append("emCReply->AQMEMC_delete(emCReply);");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        // ret becomes 1 only after the reply body has been written, which is the true result
        // callCInterface hands back to Java.
        def.append("ret = 1;");
        def.append(LS);
        def.append("   ");
        def.append("}");
        def.append(LS);
        
        def.append("   ");
        def.append("/* clean up the input AQMENAUtC struct */");
        def.append(LS);
        def.append("   ");
        // Cleanup runs on both the reply and no-reply paths: input struct, reply struct, then the
        // input wrapper, each before the error check below.
        def.append("AQMENAUtC_delete(enaUCInput);");
        def.append(LS);
        def.append(LS);
        
        def.append("   ");
        def.append("/* clean up the reply AQMENAUtC struct */");
        def.append(LS);
        def.append("   ");
        def.append("AQMENAUtC_delete(enaUCReply);");
        def.append(LS);
        def.append(LS);
        
        def.append("   ");
        def.append("/* clean up the input EpicMessage */");
        def.append(LS);
        def.append("   ");
        // The input wrapper is deleted last among the message objects, after bodyData, which came
        // from it, has been passed to the adapter.
        def.append("emCInput->AQMEMC_delete(emCInput);");
        def.append(LS);
        def.append(LS);

        def.append("   ");
        def.append("/* if there has been an error - throw exception so the caller knows */");
        def.append(LS);
        def.append("   ");
        // The error number is checked before AQMRT_delete because ThrowException needs the live
        // context to build the Java exception and then deletes it itself.
        def.append("if (getAQMrtHelper()->getFMErrorNumber(aqmrt) != 0) {");
        def.append(LS);
        def.append("   ");
        def.append("   ");
        def.append("return ThrowException(aqmrt);");
        def.append(LS);
        def.append("   ");
        def.append("}");
        def.append(LS);

        // Delete our AQMRT struct.
        def.append("   ");
        def.append("/* clean up our AQMRT struct */");
        def.append(LS);
        def.append("   ");
        // Reached only when no error was recorded, so aqmrt is freed exactly once on this path and
        // once inside ThrowException on the error paths.
        def.append("AQMRT_delete(aqmrt);");
        def.append(LS);
        def.append(LS);

        def.append("   ");
        // Returns 1 when a reply was written, 0 when the adapter returned nothing.
        def.append("return ret;");
        def.append(LS);
        def.append("}"); // end the function.
        def.append(LS);
        def.append(LS);

        // The closing brace and two trailing LS keep the next template appended after this one
        // separated by a blank line.
        return def.toString();
    } // end getJNIFunctionDef()
    
    /**
     * The optional test driver (main method and inner class Test) for the Java wrapper.
     **/
    private static final String getJavaTestClass(boolean withDriver) {
        // The no-driver variant contributes an empty string, so getJavaWrapper can append the
        // result without a branch of its own.
        if (!withDriver) return "";
        
        StringBuffer temp = new StringBuffer();
        
        // The generated outer main only prints a pointer to the inner Test class; it runs no test
        // itself.
        temp.append("   public static void main(String[] args) {");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"<0>::main: Use class \" +"); 
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // In <<0>$Test> the inner <0> is the marker and the outer angle brackets are literal text,
        // so the printed hint shows the nested class name in brackets.
        temp.append("             \"<<0>$Test> for the test driver ...\");");
        temp.append(LS);
        
        
        temp.append("   ");
        temp.append("} /* end main() */");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("/* create an inner class, Test, for testing */");
        temp.append(LS);
        
        temp.append("   ");
        // Test is a static nested class so it can be run with its own main, without an instance of
        // the enclosing generated class.
        temp.append("public static class Test {");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        // test.xml is the file read when no -f value is given.
        temp.append("private static final String defaultFile = \"test.xml\";");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("public static void main(String[] args) {");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("String fname = defaultFile;");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("boolean createMessage = false;");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // With no arguments the block is skipped, fname stays test.xml and createMessage stays
        // false.
        temp.append("if (args.length > 0) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // -? prints the usage text and returns before any file is read or any adapter created.
        temp.append("String help = AdapterUtil.getParameterValue(\"-?\", args);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("if (help != null) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"Options:\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"[-f filename][-c]\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"f - The filename containing the XML EpicMessage.\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"       default filename = test.xml\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"    If the -c option is used, the file will be used as the bodyData\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"c - Use the file contents for the EpicMessage bodyData\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("return;");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // The -f lookup overwrites the default, so when -f is absent fname may become null; the
        // null check further down restores test.xml.
        temp.append("fname = AdapterUtil.getParameterValue(\"-f\", args);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("String create = AdapterUtil.getParameterValue(\"-c\", args);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Only the presence of -c matters; whatever value AdapterUtil returns for it is used
        // solely to test against null.
        temp.append("if (create != null) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("createMessage = true;");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Restores the default after a missing -f value so the file read never receives a null
        // name from this path.
        temp.append("if (fname == null) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("fname = defaultFile;");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"Read from filename: \" + fname);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("if (createMessage) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"Convert file to an EpicMessage.\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("/* instantiate our class */");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // The generated class is built before the try, so an AdapterRuntimeException thrown by its
        // constructor is not caught by the handler below.
        temp.append("<0> sa = new <0>();");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // runTest rethrows checked failures as AdapterRuntimeException, so this one catch covers
        // every error path of a test run and prints it instead of ending with a stack trace.
        temp.append("try {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("runTest(sa, fname, createMessage);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("} catch (AdapterRuntimeException arE) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"Exception Returned: \"+arE);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("} /* end main() */");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        // runTest reads the file, builds the input message, runs the adapter and returns the
        // output message; main ignores the returned value.
        temp.append("private static EpicMessage runTest(<0> sa, String fileName, boolean createMessage)");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                             throws AdapterRuntimeException {");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("try {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // The whole file is read as one string; with -c it becomes the body, otherwise it must
        // itself be a complete XML message.
        temp.append("String input = MQAOUtil.readFile(fileName);");
        temp.append(LS);
        temp.append(LS);
        
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("EpicMessage em = null;");
        temp.append(LS);
        
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // With -c a fresh message is built around the file text, and body type and category are
        // both set to DEFAULT; without -c the file text is parsed as a whole message.
        temp.append("if (createMessage) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // The application ID from the generated class supplies the new message's first constructor
        // argument.
        temp.append("em = new EpicMessage(sa.getApplicationId(), null);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("em.setBodyData(input);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("em.setBodyType(\"DEFAULT\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("em.setBodyCategory(\"DEFAULT\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("} else {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Here the file is passed to the EpicMessage constructor as the full message text.
        temp.append("em = new EpicMessage(input);");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        
        
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // The input message must be set before execute is called, since execute is what leads to
        // the native call that reads it.
        temp.append("sa.setEpicMessageInput(em);");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("} catch (AdapterException aE) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"Adapter Exception, rethrowing\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Both checked exception types are rethrown as AdapterRuntimeException with the same code
        // AQM0002, the runTest location, the original class name, its message and an empty final
        // argument.
        temp.append("throw new AdapterRuntimeException(\"AQM0002\",");
        temp.append(LS);

        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   new Object[] {\"AQM0002\",");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // The location string uses the same <0>$Test form as the printed hint, so the marker fills
        // in the nested class name in both.
        temp.append("                 \"<0>$Test::runTest\",");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                 aE.getClass().getName(),");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                 aE.getMessage(),");
        temp.append(LS);
                
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                 \"\"});");
        temp.append(LS);
        temp.append(LS);
        
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Identical wrapping to the AdapterException branch; only the console text and the
        // exception variable differ.
        temp.append("} catch (MQAOException mqaoE) {");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("System.out.println(\"MQAO Exception, rethrowing\");");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("throw new AdapterRuntimeException(\"AQM0002\",");
        temp.append(LS);
        

        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   new Object[] {\"AQM0002\",");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                 \"<0>$Test::runTest\",");
        temp.append(LS);
        

        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                 mqaoE.getClass().getName(),");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                 mqaoE.getMessage(),");
        temp.append(LS);
        
                
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                 \"\"});");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Execute and output retrieval sit outside the try, so failures from them propagate
        // without the AQM0002 wrapping.
        temp.append("/* Call the superclass's execute method - this will call the");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append(" * callCInterface method in our class.");
        temp.append(LS);
                
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append(" */");
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Execution happens only after the input message has been set in the try block above.
        temp.append("sa.execute();");
        temp.append(LS);
        
        
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // The output message is whatever execute left behind; runTest does not check it for null.
        temp.append("return sa.getEpicMessageOutput();");
        temp.append(LS);
        temp.append(LS);
        
        temp.append("   ");
        temp.append("   ");
        temp.append("} /* end runTest() */");
        temp.append(LS);
        temp.append(LS);
        temp.append("   ");
        temp.append("} /* end inner class Test */");
        temp.append(LS);
        temp.append(LS);
        return temp.toString();
    
      } // end getJavaTestClass
    

    /**
     * The JavaWrapper contains the java class that calls the native JNI function.
     **/
    private static final String getJavaWrapper(boolean withDriver) {
        // Starting capacity only; with the driver text appended the string is several times longer
        // and the buffer grows as needed.
        StringBuffer temp = new StringBuffer(2048);

        // The import list is the same for both variants, including the trace and logging packages
        // used by callCInterface.
        temp.append("import com.ibm.epic.adapters.eak.adapterdaemon.*;");
        temp.append(LS);
        temp.append("import com.ibm.epic.adapters.eak.common.*;");
        temp.append(LS);
        temp.append("import com.ibm.epic.adapters.eak.mcs.*;");
        temp.append(LS);
        temp.append("import com.ibm.connector.*;");
        temp.append(LS);
        temp.append("import com.ibm.epic.trace.exception.*;          // EpicTraceException");
        temp.append(LS);
        temp.append("import com.ibm.epic.trace.client.*;             // EpicTraceClient");
        temp.append(LS);
        temp.append("import com.ibm.logging.*;                       // IRecordType.TYPE_xxx");
        temp.append(LS);
        temp.append(LS);

        // <0> is the generated class name here, unlike in the C templates where the same marker
        // names the exported JNI function.
        temp.append("public class <0> extends CommandCAdapter {");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/** Class Name  **/");
        temp.append(LS);
        temp.append("   ");
        // CLASS_NAME joins markers <3> and <0> with no separator between them, so any dot or
        // prefix must be part of the value put in <3>.
        temp.append("private static final String CLASS_NAME = \"<3><0>\";");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/** Library-loaded flag **/");
        temp.append(LS);
        temp.append("   ");
        // The flag is static, so once any instance marks the library as loaded, every instance in
        // the same class loader sees it as loaded.
        temp.append("private static boolean libraryLoaded = false;");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/** C library to load **/");
        temp.append(LS);
        temp.append("   ");
        // <1> here fills the library name returned by getLibraryName.
        temp.append("public static final String libraryName = \"<1>\";");
        temp.append(LS);
        temp.append(LS);
 
        temp.append("   ");
        temp.append("/** application Name **/");
        temp.append(LS);
        temp.append("   ");
        // appName is both the trace application ID passed in the constructor and the value
        // returned by getApplicationId.
        temp.append("public static final String appName = \"<4>\";");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/* declare our native function to handle the message processing */");
        temp.append(LS);
        temp.append("   ");
        // <2> is the native method name; the exported C function marked by <0> in JNIDecl must
        // match it under JNI naming, or the call fails at run time.
        temp.append("public native boolean <2>(EpicMessage inputMsg, EpicMessage replyMsg);");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/**");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * <0> constructor");
        temp.append(LS);
        temp.append("   ");
        temp.append("**/");
        temp.append(LS);
        temp.append("   ");
        // The constructor declares AdapterRuntimeException, which is why the test main builds the
        // instance outside its try block.
        temp.append("public <0>()");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("throws AdapterRuntimeException {");
        temp.append(LS);
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("super();");
        temp.append(LS);
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("/* Get the trace information, passing in the application ID */");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        // Runs after super() so the trace client is set up for this application ID before any call
        // to callCInterface.
        temp.append("getEpicTraceClient(appName);");
        temp.append(LS);
        temp.append(LS);
        temp.append("   ");
        temp.append("} /* end constructor () */");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/**");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * callCInterface - calls the native C function to handle epic message processing.");
        temp.append(LS);
        temp.append("   ");
        temp.append(" *");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * @param - inputMsg - ePIC message object");   
        temp.append(LS);
        temp.append("   ");
        temp.append(" * @param - replyMsg - ePIC message object");   
        temp.append(LS);
        temp.append("   ");
        temp.append(" *");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * @return boolean - reply");
        temp.append(LS);
        temp.append("   ");
        temp.append("**/");
        temp.append(LS);
        temp.append("   ");
        // callCInterface brackets the native call with entry and exit traces and passes the two
        // message objects through unchanged.
        temp.append("public boolean callCInterface(EpicMessage inputMsg, EpicMessage replyMsg) {");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("   ");
        temp.append("boolean result = false;"); 
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("   ");
        temp.append("/* Trace entry */");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        // trace and traceClient are not declared in the generated class, so they must be inherited
        // from CommandCAdapter or a class above it.
        temp.append("if (trace) {");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        // Entry and exit traces use different codes, AQM5001 and AQM5002, both read from the
        // default trace message file.
        temp.append("traceClient.writeTrace(IRecordType.TYPE_ENTRY, CLASS_NAME,");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                    \"callCInterface(EpicMessage, EpicMessage)\", \"AQM5001\",");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                    AdapterUtil.DEFAULTTRACEMSGFILE,");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                    new Object[]{\"AQM5001\"});");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("   ");
        temp.append("/* Call the Native function to process the message */");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("/* Pass the function the epic msg as XML           */");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        // If the native side throws a Java exception, it propagates from here and the exit trace
        // below is skipped.
        temp.append("result = <2>(inputMsg, replyMsg);");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("   ");
        temp.append("/* Trace exit */");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("if (trace) {");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("traceClient.writeTrace(IRecordType.TYPE_EXIT, CLASS_NAME,");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                    \"callCInterface(EpicMessage,EpicMessage)\", \"AQM5002\",");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                    AdapterUtil.DEFAULTTRACEMSGFILE,");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("   ");
        temp.append("                    new Object[]{\"AQM5002\"});");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("   ");
        // The result is true only when the C side wrote a reply into replyMsg.
        temp.append("return result;");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("} /* end callCInterface() */");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/**");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * Returns the application name.");
        temp.append(LS);
        temp.append("   ");
        temp.append(" *");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * @return java.lang.String");
        temp.append(LS);
        temp.append("   ");
        temp.append("**/");
        temp.append(LS);
        temp.append("   ");
        // getApplicationId is public so the nested test class can use it when it builds a message
        // with -c.
        temp.append("public String getApplicationId() {");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("return appName;");
        temp.append(LS);
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/**");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * Returns the library name.");
        temp.append(LS);
        temp.append("   ");
        temp.append(" *");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * @return java.lang.String");
        temp.append(LS);
        temp.append("   ");
        temp.append("**/");
        temp.append(LS);
        temp.append("   ");
        // getLibraryName, isLibraryLoaded and setLibraryLoaded are protected, so only subclasses
        // and classes in the same package reach them.
        temp.append("protected String getLibraryName() {");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("return libraryName;");
        temp.append(LS);
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/**");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * Returns true if the library has been loaded.");
        temp.append(LS);
        temp.append("   ");
        temp.append(" *");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * @return boolean");
        temp.append(LS);
        temp.append("   ");
        temp.append("**/");
        temp.append(LS);
        temp.append("   ");
        // Reads the static flag shared by all instances of the generated class.
        temp.append("protected boolean isLibraryLoaded() {");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("return libraryLoaded;");
        temp.append(LS);
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);

        temp.append("   ");
        temp.append("/**");
        temp.append(LS);
        temp.append("   ");
        temp.append(" * Sets library loaded to true.");
        temp.append(LS);
        temp.append("   ");
        temp.append("**/");
        temp.append(LS);
        temp.append("   ");
        // There is no way to reset the flag to false once it has been set.
        temp.append("protected void setLibraryLoaded() {");
        temp.append(LS);
        temp.append("   ");
        temp.append("   ");
        temp.append("libraryLoaded = true;");
        temp.append(LS);
        temp.append("   ");
        temp.append("}");
        temp.append(LS);
        temp.append(LS);
        
        // The optional harness is appended inside the outer class, just before its closing brace,
        // which is where a nested class must go.
        temp.append(getJavaTestClass(withDriver));
        
        // This closing line always ends the generated class text, whether or not the harness was
        // appended.
        temp.append("}   /* end class <1> */");
        temp.append(LS);
        
        return temp.toString();
    } // end getJavaWrapper()


    /**
     * Kept separate from the definition so a prototype can be emitted under its own key;
     * getThrowExceptionDef reuses this text so the two signatures stay identical.
     */
    private static String getThrowExceptionDecl() {
        return "jboolean ThrowException (AQMRT * aqmrt)";
    }

    /**
     * The definition of the ThrowException function that throws a java exception.
     **/
    private static String getThrowExceptionDef() {
        // The generated function is short, so 1024 characters cover the comment block and the
        // body.
        StringBuffer def = new StringBuffer(1024);

        // The comment block text comes from CGeneratorHelper, which also frames the JNI function
        // definition.
        def.append(CGeneratorHelper.getCommentBlock("Function Definition to throw fmrt to the Java Wrapper"));
        // The function declaration.
        def.append(getThrowExceptionDecl());
        // As with JNIFunctionDef, the brace turns the shared declaration into a definition.
        def.append(" {");
        def.append(LS);
        def.append(LS);

        def.append("   ");
        // The Java exception is raised from the state recorded in aqmrt, so this call must come
        // before the context is deleted.
        def.append("AQMUtilC_issueJavaException(aqmrt, 0);");
        def.append(LS);
        def.append("   ");
        // Freeing aqmrt here is why the JNI function's error exits return straight away without
        // deleting it themselves.
        def.append("AQMRT_delete(aqmrt);");
        def.append(LS);
        def.append("   ");
        // Always 0, so every JNI exit that returns ThrowException's value reports false to Java
        // with an exception pending.
        def.append("return 0;");
        def.append(LS);
        def.append("}"); // end the function.
        def.append(LS);

        return def.toString();
    } // end getThrowExceptionDef()


}
