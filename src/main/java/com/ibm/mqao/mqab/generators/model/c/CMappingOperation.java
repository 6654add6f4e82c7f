package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.esql.oagc.OagCFactory;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CGeneratorHelper;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.FreeVariables;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.MappingGroup;
import com.ibm.mqao.mqab.generators.model.MappingOperation;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.io.ByteArrayInputStream;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a mapping operation and generates the C function
 * that performs it.
 */
public class CMappingOperation extends MappingOperation
         implements GenerateCLanguageAdapterGenConstants {
   private static final String copyright =
      "Licensed Material - Property of Sample Vendor \n" +
      "Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
      "(C) Copyright Sample Vendor 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";


   // Instance variables
   protected String  xFunctionName;
   protected boolean xCastOnly      = false;
   protected boolean xTempVarIsPtr  = false;  // true means the temp variable 'target' is a pointer
   protected boolean xDatetimeMap   = false;
   protected boolean xXMLCursorMap  = false;

   /**
    * Constructor
    * @param: el - the model element from which to construct the mapping operation
    * @param: owner - the group to which this mapping operation belongs
    * @exception: Exception e - if the mapping operation cannot be constructed from the model
    */
   public CMappingOperation(Element el,
                            MappingGroup owner) throws Exception {
      super(el, owner);
      CLanguageAdapterGenerator generator = (CLanguageAdapterGenerator)getGenerator();
      Element message;
      String pathWithMessageAsRoot;

      // Make sure all of the getters get registered
      for (int i = 0; i < xSourceTypes.length; i++) {
         if (xSourceTypes[i] != null) {
            message = getMessage(xSources[i]);
            if (message != null) {
               pathWithMessageAsRoot = getPathWithMessageAsRoot(xSources[i]);

               // If it is not already there, add it to the list
               if (generator.getCGetterFunction(pathWithMessageAsRoot) == null)
                  generator.putCGetterFunction(pathWithMessageAsRoot,
                                               new CGetterFunction(generator,
                                                                   pathWithMessageAsRoot,
                                                                   generator.getExpandedMessage(message).getTypeInstancePath(xSourceTypes[i])));
            } // if message...
         } // if xSourceTypes[i]... (ignore if it's literal)
      } // for i

      // Generate the list of mallocs
      StringTokenizer st = new StringTokenizer(getTargetPath(), ".");
      // Builds each dotted prefix of the target path in turn, so "a.b.c" registers "a", then
      // "a.b", then "a.b.c" with the owning group. Parents are always registered before their
      // children.
      StringBuffer targetPath = new StringBuffer();
      while (st.hasMoreElements()) {
         targetPath.append((String)st.nextElement());
         ((CMappingGroup)owner).addAllocate(targetPath.toString());
         targetPath.append(".");
      } // while st

      // A mapping from an XML cursor (or XML/OAG source) to an XML cursor
      // is a pass-through (cast only)
      try {
         String ttype = CGeneratorHelper.getSimplifiedType(owner.getModel(),
                                                           xTargetType);
         System.out.println("CMappingOperation::ctor: <" + xTargetType.getName() + ">\tttype = <" + ttype + ">");
         String stype = null;
         if ((xSourceTypes.length == 1) && (xSourceTypes[0] != null)) {
            System.out.println("CMappingOperation::ctor: 1 non-null source");
            if ("XMLElement".equals(CGeneratorHelper.getBaseType(owner.getModel(),
                                                                 xSourceTypes[0])))
               stype = "PCDATA";
            else
               stype = CGeneratorHelper.getSimplifiedType(owner.getModel(),
                                                          xSourceTypes[0]);
         } // if xSourceTypes.length... - we may have a cast
         else
            System.out.println("CMappingOperation::ctor: <" + xSourceTypes.length + "> source(s)");

         // We have a cast if the source and target are XML cursors
         if ((stype != null) &&
             ("XMLCURSOR".equals(stype) ||
              (xSourceTypes[0].getSrcLanguage() == SRC_LANG_OAG) ||
              (xSourceTypes[0].getSrcLanguage() == SRC_LANG_XML)) &&
             "XMLCURSOR".equals(ttype))
            xCastOnly = true;
      } // try...
      catch (ToolsModelException e) {
         // If the target or source type cannot be simplified, the operation is treated as a
         // pass-through. No body or declaration is then generated for it.
         xCastOnly = true;
      } // catch...

      // See if we need to add a date format
      if (!isOAGDatetimeType(owner.getModel(), xTargetType)) {
         for (int i = 0; i < xSourceTypes.length; i++) {
            if ((xSourceTypes[i] != null) &&
                isOAGDatetimeType(owner.getModel(), xSourceTypes[i])) {
               xDatetimeMap = true;
               break;
            } // if isOAG...
         } // for i
      } // if !isOAG...
      else
         xDatetimeMap = true;

      // See if we might need to define variables for the literal sources
      if (!isXMLCursor(owner.getModel(), xTargetType)) {
         for (int i = 0; i < xSourceTypes.length; i++) {
            if ((xSourceTypes[i] != null) &&
                isXMLCursor(owner.getModel(), xSourceTypes[i])) {
               xXMLCursorMap = true;
               break;
            } // if isXMLCursor...
         } // for i
      } // if !isXMLCursor...
      else
         xXMLCursorMap = true;

   } // Constructor

   /**
    * This method adds date format types to the given expression,
    * with the format of '%%_dt_format_X_%%'.  Where X starts with
    * 'l' (default format), 't' (target format) or 's' followed by
    * the source number and an underscore (source format)
    * @param IBaseModel model - the model to formulate the mapping
    * @param String expression - the expression for which to do date format substitution
    * @return String - the text with the substitution
    */
   public String addDateFormats(IBaseModel model,
                                String expression) {
      String matchStr = "%%_dt_format_";
      String endStr = "_%%";
      int matchLen = matchStr.length();
      int start;
      String mappedFormat;
      String type;
      String defaultFormat = "yyyy-MM-dd";

      // Replace every occurrence in the entire string
      while ((start = expression.indexOf(matchStr)) != -1) {
         // The type is the text between "%%_dt_format_" and "_%%". For example
         // "%%_dt_format_s1__%%" gives "s1_", and "%%_dt_format_t_%%" gives "t".
         type = expression.substring(start + matchLen,
                                     expression.indexOf(endStr, start + matchLen));

         // An empty type between the markers makes charAt(0) throw.
         switch (type.charAt(0)) {
         case 'l':
            mappedFormat = defaultFormat;
            break;
         case 's':
            // For 's', the digits up to the first underscore select the source. "s12_" gives index
            // 12, which must be a valid index into xSources. A missing underscore or a non-numeric
            // index throws.
            int index = Integer.parseInt(type.substring(1, type.indexOf("_")));
            mappedFormat = getDateFormat(xSources[index]);
            break;
         case 't':
            mappedFormat = getDateFormat(xTarget);
            break;
         default:
            mappedFormat = defaultFormat;
            break;
         } // switch type...

         // If there is no format in the mappings, then use the default
         if ((mappedFormat == null) || (mappedFormat.length() == 0))
            mappedFormat = defaultFormat;

         // Replace
         expression = GeneratorHelper.replaceString(expression,
                                                    matchStr + type + endStr,
                                                    mappedFormat);
      } // while start...

      // Return the string
      return expression;
   } // addDateFormats

 
   /**
    * Generate the allocation code for the target portion of a mapping operation
    * @param: model - the model for this mapping operation
    * @param: buffer - the buffer in which to put the allocation code
    * @exception: Exception e - if the allocation code cannot be created
    */
   public void allocateTargetVariable(IBaseModel model,
                                      StringBuffer buffer) throws Exception {
      // allocate is cleared for scalar native targets and for OAG segment targets. Those need no
      // allocation code before the conversion.
      boolean allocate = true;
      String targetAllocation = "";

      String targetBaseType = CGeneratorHelper.getBaseType(model, xTargetType);
      String targetSimpleType;
      try {
         targetSimpleType = CGeneratorHelper.getSimplifiedType(model,
                                                               xTargetType);
      } // try...
      catch (ToolsModelException e) {
         throw new ToolsModelException(xExceptionMessage.
                                       getNLSMessage("AQM_CLAG_GEN_7323",
                                                     new Object[] {getElementName(xTarget),
                                                                   targetBaseType,
                                                                   TagNamesBundle.
                                                                   getInstance().getString("MapFC"),
                                                                   xOwner.getOwner().getName()}));
      } // catch...
      String allocationType = null;
      String targetPromotion = "";
      String conversionFunction = "";
      int targetLen = 0;
      String sourceDeref = "";
      String targetTypeQualifier = "";
      String targetTypeType = "";
      String ifStatement = "";
      String defaultStatement = "";
      String ifEnd = "";
      String tabbedIndent = "   ";
      String sourceVar = getVariableName(xSourceTypes[0], "s0");
      String sourceBaseType;
      String sourceSimpleType;

      // If the source is not a literal, only convert when it is non-NULL
      if (xSourceTypes[0] != null) {
         sourceBaseType = CGeneratorHelper.getBaseType(model, xSourceTypes[0]);
         try {
            sourceSimpleType = CGeneratorHelper.getSimplifiedType(model,
                                                                  xSourceTypes[0]);
         } // try...
         catch (ToolsModelException e) {
            throw new ToolsModelException(xExceptionMessage.
                                          getNLSMessage("AQM_CLAG_GEN_7323",
                                                        new Object[] {getElementName(xSources[0]),
                                                                      sourceBaseType,
                                                                      TagNamesBundle.
                                                                      getInstance().getString("MapFC"),
                                                                      xOwner.getOwner().getName()}));
         } // catch...
         sourceDeref = getSourceDereference(model, xSourceTypes[0], true);
         ifStatement = "   if (" + sourceVar + ") {" + GenerateAdapterGenConstants.LS;
         ifEnd = "   }" + GenerateAdapterGenConstants.LS;
         tabbedIndent = "      ";
         // For an OAG source, anything that is not PCDATA, XMLAttribute or XMLCURSOR is a segment.
         // A segment is converted without allocation, and a DATETIMEOAG segment passes the
         // target's date format through targetPromotion.
         if (xSourceTypes[0].getSrcLanguage() == SRC_LANG_OAG) {
            if (sourceBaseType.equals("PCDATA") ||
                sourceBaseType.equals("XMLAttribute"))
               sourceBaseType = "char*";
            else if (!sourceBaseType.equals("XMLCURSOR")) {
               // If we have a date/time, get the date format
               if (sourceBaseType.equals("DATETIMEOAG")) {
                  targetPromotion = getDateFormat(xTarget);
                  if (targetPromotion == null)
                     targetPromotion = "";
               } // if DATETIMEOAG...
               allocate = false;
            } // else not XMLCURSOR...
         } // if OAG...
         else if ((xSourceTypes[0].getSrcLanguage() == SRC_LANG_XML) &&
                  (sourceBaseType.equals("PCDATA") ||
                   sourceBaseType.equals("XMLAttribute")))
            sourceBaseType = "char*";
      } // if xSourceTypes[0]...
      else {
         if (targetBaseType.equals("PCDATA") ||
             targetBaseType.equals("XMLAttribute"))
            sourceBaseType = "char*";
         else
            sourceBaseType = targetBaseType;
         sourceSimpleType = targetSimpleType;
      } // else literal

      switch (xTargetType.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN:
         // Char-string targets use a key made of the source and target types, for example
         // "char*_char[]". Char arrays also pass their length, with length-1 as the last index for
         // termination.
         if (CGeneratorHelper.isCharString(model, xTargetType.getRepresents())) {
            if (CGeneratorHelper.isCharArray(model, xTargetType.getRepresents())) {
               targetLen = CGeneratorHelper.getStringLength(model, xTargetType.getRepresents());
               targetSimpleType = "char*";
            } // if isCharArray...
            allocationType = sourceBaseType + "_" + targetBaseType;
         } // if isCharString...
         else if (CGeneratorHelper.getNumOfPointers(xTargetType.getTypeMember()) > 0)
            allocationType = targetBaseType + "*";
         else
            allocate = false;

         // Cast if the native types differ
         if ((xSourceTypes[0] != null) &&
             ((xSourceTypes[0].getSrcLanguage() == SRC_LANG_C) ||
              (xSourceTypes[0].getSrcLanguage() == SRC_LANG_UNKNOWN))) {
            String sourceNativeType = CGeneratorHelper.getNativeType(xSourceTypes[0].getRepresents());
            String targetNativeType = CGeneratorHelper.getNativeType(xTargetType.getRepresents());
            if (!sourceNativeType.equals(targetNativeType))
               targetPromotion = "(" + targetNativeType + ")";
         } // if xSourceTypes[0]...
         break;
      case SRC_LANG_C:
         if (CGeneratorHelper.isCharString(model, xTargetType.getRepresents())) {
            if (CGeneratorHelper.isCharArray(model, xTargetType.getRepresents())) {
               targetLen = CGeneratorHelper.getStringLength(model, xTargetType.getRepresents());
               targetSimpleType = "char*";
            } // if isCharArray...
            allocationType = sourceBaseType + "_" + targetBaseType;
         } // if isCharString...
         else if (CGeneratorHelper.getNumOfPointers(xTargetType.getTypeMember()) > 0)
            allocationType = targetBaseType + "*";
         else
            allocate = false;

         // Cast if the native types differ
         if ((xSourceTypes[0] != null) &&
             (xSourceTypes[0].getSrcLanguage() == SRC_LANG_C)) {
            String sourceNativeType = CGeneratorHelper.getNativeType(xSourceTypes[0].getRepresents());
            String targetNativeType = CGeneratorHelper.getNativeType(xTargetType.getRepresents());
            if (!sourceNativeType.equals(targetNativeType))
               targetPromotion = "(" + targetNativeType + ")";
         } // if xSourceTypes[0]...
         break;
      case SRC_LANG_XML:
         if (targetBaseType.equals("XMLCURSOR")) {
            // When the project's XML wire format suppresses the declaration, "NoDeclObtained" is
            // passed through targetPromotion. The conversion template picks the parse variant from
            // that value.
            if (Boolean.valueOf(GeneratorHelper.getAttributeValue(GeneratorHelper.
                                                                  getAttributeGroup(((CLanguageAdapterGenerator)getGenerator()).
                                                                                    getProject(xTarget.getAttribute("collectionPath")),
                                                                                    "XML Wire Format"),
                                                                  "Suppress XML Declaration")).booleanValue())
               targetPromotion = "NoDeclObtained";
            allocationType = targetBaseType;
         } // if XMLCURSOR...
         else
            allocationType = sourceBaseType + "_" + targetBaseType;
         break;
      case SRC_LANG_OAG:
         if (targetBaseType.equals("XMLCURSOR")) {
            if (Boolean.valueOf(GeneratorHelper.getAttributeValue(GeneratorHelper.
                                                                  getAttributeGroup(((CLanguageAdapterGenerator)getGenerator()).
                                                                                    getProject(xTargetType.getRepresents().getAttribute("collectionPath")),
                                                                                    "XML Wire Format"),
                                                                  "Suppress XML Declaration")).booleanValue())
               targetPromotion = "NoDeclObtained";
            allocationType = targetBaseType;
         } // if XMLCURSOR...
         else if (targetBaseType.equals("PCDATA") ||
                  targetBaseType.equals("XMLAttribute"))
            allocationType = sourceBaseType + "_" + targetBaseType;
         else {
            // If we have a date/time, get the date format
            if (targetBaseType.equals("DATETIMEOAG") && (xSources[0] != null)) {
               targetPromotion = getDateFormat(xSources[0]);
               if (targetPromotion == null)
                  targetPromotion = "";
            } // if DATETIMEOAG...
            targetTypeQualifier = GeneratorHelper.getOAGQualifierValue(model, xTargetType);
            targetTypeType = GeneratorHelper.getOAGTypeValue(model, xTargetType);
            allocationType = sourceBaseType + "_" + targetBaseType;
            allocate = false;
         } // else OAG segment...
         break;
      default:
         allocationType = sourceBaseType + "_" + targetBaseType;
         break;
      } // switch srcLanguage...

      // Get the allocation code for the target
      if (allocate) {
         String allocation = CGeneratorHelper.getTargetAllocation(allocationType,
                                                                  new Object[] {sourceVar,
                                                                                "target",
                                                                                new Integer(targetLen).toString(),
                                                                                new Integer(targetLen - 1).toString()});
         if ((allocation != null) && !allocation.equals(""))
            targetAllocation = allocation + GenerateAdapterGenConstants.LS;
         else
            targetAllocation = "";
      } // if allocate...

      // Get the conversion function, from the source type or else the target type
      try {
         conversionFunction = CGeneratorHelper.getConversionFunctionAbbrev(sourceBaseType);
      } // try...
      catch (MissingResourceException e) {
         try {
            conversionFunction = CGeneratorHelper.getConversionFunctionAbbrev(targetBaseType);
         } // try...
         catch (MissingResourceException e1) {}
      } // catch...

      // Use the default value when the source is not there
      String defaultValue = getDefaultValue();
      if ((defaultValue != null) && (xSourceTypes[0] != null)) {
         Trace.getTraceObject().logNamedDebugTrace(this,
                                                   "allocateTargetVariable()",
                                                   "Default value found = [" + defaultValue + "]");
         // The default branch closes the "if (source)" block. It only makes sense when ifStatement
         // was emitted, that is, for a non-literal source.
         StringBuffer defaultBuffer = new StringBuffer("   } else {" + GenerateAdapterGenConstants.LS +
                                                       "   " + "   ");
         switch (xTargetType.getSrcLanguage()) {
         case SRC_LANG_C:
            if (!CGeneratorHelper.isCharString(model, xTargetType.getRepresents())) {
               if (CGeneratorHelper.getNumOfPointers(xTargetType.getTypeMember()) > 0) {
                  String allocation = CGeneratorHelper.getTargetAllocation(targetBaseType + "*",
                                                                           new Object[] {"", "target", "", ""});
                  if ((allocation != null) && !allocation.equals(""))
                     defaultBuffer.append(allocation + GenerateAdapterGenConstants.LS +
                                          "   " + "   " + "*");
               } // if getNumOfPointers...
               // An empty default for a scalar native target clears the whole else branch,
               // including any allocation already appended to it.
               if (defaultValue.length() == 0) {
                  defaultBuffer.setLength(0);
                  break;
               } // if empty default
               String nativeType = CGeneratorHelper.getNativeType(xTargetType.getRepresents());
               // A char target takes only the first character of the default value, in single
               // quotes. Other scalars are emitted raw with a cast to the native type.
               if (nativeType.trim().endsWith("char"))
                  defaultBuffer.append("target = '" + defaultValue.charAt(0) + "';" +
                                       GenerateAdapterGenConstants.LS);
               else
                  defaultBuffer.append("target = (" + nativeType + ")" + defaultValue + ";" +
                                       GenerateAdapterGenConstants.LS);
               break;
            } // if !isCharString...
            defaultBuffer.append("target = AQMAdapterLocals->stack->strdup(AQMAdapterLocals->stack,\"" +
                                 defaultValue + "\");" + GenerateAdapterGenConstants.LS);
            break;
         case SRC_LANG_XML:
            defaultBuffer.append("target = AQMAdapterLocals->stack->strdup(AQMAdapterLocals->stack,\"" +
                                 defaultValue + "\");" + GenerateAdapterGenConstants.LS);
            break;
         case SRC_LANG_OAG:
            defaultBuffer.append("target = AQMAdapterLocals->stack->strdup(AQMAdapterLocals->stack,\"" +
                                 defaultValue + "\");" + GenerateAdapterGenConstants.LS);
            break;
         default:
            break;
         } // switch srcLanguage...
         defaultStatement = defaultBuffer.toString();
      } // if defaultValue...

      // Get it out of the buffer if it's a pointer
      String targetDeref = getTempDereference(model,
                                              xTargetType,
                                              true);

      // Now do the type conversion
      Object[] args = {sourceDeref + sourceVar,
            targetDeref + "target",
            new Integer(targetLen).toString(),
            new Integer(targetLen - 1).toString(),
            targetTypeQualifier,
            targetTypeType,
            targetPromotion,
            conversionFunction};
      String convertedBuffer = CGeneratorHelper.getTypeConversion(sourceSimpleType + "_" + targetSimpleType,
                                                                  args);

      // Put it all together
      buffer.append(ifStatement +
                    GeneratorHelper.indentString(targetAllocation +
                                                 convertedBuffer, tabbedIndent) +
                    defaultStatement +
                    ifEnd +
                    GenerateAdapterGenConstants.LS);
   } // allocateTargetVariable

   /**
    * This method defines the native target variable
    * @param model - the model from which to define the variable
    * @param buffer - the function buffer
    */
   public void declareNativeVariables(IBaseModel model,
                                      StringBuffer buffer) {

      // Declare the temp variable 'target' of the native output type.
      // Make note if it is a pointer variable.
      String targetSimpleType = CGeneratorHelper.getNativeType(xTargetType.getRepresents());
      buffer.append("   " + targetSimpleType + " ");
      if (CGeneratorHelper.isCharString(model, xTargetType.getRepresents())) {
         // Native char-string temps are pointers, so string pops and strdup can assign to them
         // directly. xTempVarIsPtr must be set here, before the ESQL code is generated, because it
         // decides the pop and malloc form used there.
         buffer.append("* target = 0;" + GenerateAdapterGenConstants.LS);
         xTempVarIsPtr = true;

         // If we have to do a date format or XMLCURSOR mapping, we
         // need to define the literal var for it too
         if (xDatetimeMap || xXMLCursorMap) {
            for (int i = 0; i < xSourceTypes.length; i++) {
               // Literal sources become local variables only when a date or cursor mapping needs
               // them by name. Their text is the quoted sourceElementPath.
               if (xSourceTypes[i] == null)
                  buffer.append("   " + targetSimpleType + " * " +
                                "s" + i + "_LITERAL" +
                                " = " +
                                "\"" + 
                                CGeneratorHelper.escapeQuotes(xSources[i].
                                getAttribute("sourceElementPath")) +
                                "\";" + GenerateAdapterGenConstants.LS);
            } // for
         } // if
      } // if isCharString
      else {
         if (CGeneratorHelper.getNumOfPointers(xTargetType.getTypeMember()) > 0) {
            buffer.append("* target = 0;" + GenerateAdapterGenConstants.LS);
            xTempVarIsPtr = true;
         } else
            buffer.append("target = 0;" + GenerateAdapterGenConstants.LS);

         // Define the literal vars of the native type for a date format
         // or XMLCURSOR mapping
         if (xDatetimeMap || xXMLCursorMap) {
            for (int i = 0; i < xSourceTypes.length; i++) {
               if (xSourceTypes[i] == null) {
                  Object initializer = null;
                  // A scalar char literal uses only the first character of the path text. Other
                  // scalar literals are emitted unquoted as C expressions.
                  if (targetSimpleType.trim().endsWith("char")) {
                     initializer =
                        "'" + 
                        xSources[i].getAttribute("sourceElementPath").charAt(0) +
                        "'";
                  } else {
                     initializer = xSources[i].getAttribute("sourceElementPath");
                  } // else non char type
                  buffer.append("   " + targetSimpleType + " " +
                                "s" + i + "_LITERAL" +
                                " = " +
                                initializer +
                                ";" + GenerateAdapterGenConstants.LS);
               } // if xSourceTypes...
            } // for i
         } // if xDatetimeMap...

      } // else
      buffer.append(GenerateAdapterGenConstants.LS);
   } // declareNativeVariables

   /**
    * This method defines the OAG target variable
    * @param model - the model from which to define the variable
    * @param buffer - the function buffer
    */
   public void declareOAGVariables(IBaseModel model,
                                   StringBuffer buffer) {
      // OAG and XML temps are always pointers, so the later result check also tests target against
      // NULL.
      xTempVarIsPtr = true;
      String targetSimpleType = CGeneratorHelper.getBaseType(model, xTargetType);
      if (targetSimpleType.equals("XMLCURSOR"))
         buffer.append("   AQMCSRC * target = 0;" + GenerateAdapterGenConstants.LS);
      else if (targetSimpleType.equals("PCDATA") ||
               targetSimpleType.equals("XMLAttribute"))
         buffer.append("   char * target = 0;" + GenerateAdapterGenConstants.LS);
      else
         buffer.append("   " + CStructure.getSegmentCStruct(targetSimpleType) + " * target = 0;" +
                       GenerateAdapterGenConstants.LS);

      // If we have to do a date format or XMLCURSOR mapping, we
      // need to define the literal var as well
      if (xDatetimeMap || xXMLCursorMap) {
         for (int i = 0; i < xSourceTypes.length; i++) {
            if (xSourceTypes[i] == null) {
               buffer.append("   char * " + 
                             "s" + i + "_LITERAL" +
                             " = " +
                             "\"" + 
                             CGeneratorHelper.escapeQuotes(xSources[i].
                             getAttribute("sourceElementPath")) +
                             "\";" + GenerateAdapterGenConstants.LS);
            }
         } // for i
      } // if xDatetimeMap...
      buffer.append(GenerateAdapterGenConstants.LS);
   } // declareOAGVariables

   /**
    * This method gets the declarations of the variables for the method
    * @param: buffer - the buffer in which to put the variable
    */
   public void declareVariables(IBaseModel model,
                                StringBuffer buffer) {
      int srcLang = xTargetType.getSrcLanguage();
      buffer.append("   int rc = 0;" + GenerateAdapterGenConstants.LS +
                    "   AQMSTACK * stack = NULL;" + GenerateAdapterGenConstants.LS);

      // Declare the temp target variable according to the target's language
      switch(srcLang) {
      case SRC_LANG_UNKNOWN:
      case SRC_LANG_C:
         declareNativeVariables(model, buffer);
         break;
      case SRC_LANG_XML:
         declareXMLVariables (model, buffer);
         break;
      case SRC_LANG_OAG:
         declareOAGVariables (model, buffer);
         break;
      } // srcLang...
   } // declareVariables

   /**
    * This method declares the XML variables for the method
    * @param model - the model from which to do the variables
    * @param buffer - the buffer in which to put the declarations
    */
   public void declareXMLVariables(IBaseModel model,
                                   StringBuffer buffer) {

      // Declare the temp variable 'target', which is always a pointer
      xTempVarIsPtr = true;
      String targetSimpleType = CGeneratorHelper.getBaseType(model, xTargetType);
      if (targetSimpleType.equals("XMLCURSOR"))
         buffer.append("   AQMCSRC * target = 0;" + GenerateAdapterGenConstants.LS);
      else
         buffer.append("   char * target = 0;" + GenerateAdapterGenConstants.LS);

      // If we have to do a date format or XMLCURSOR mapping, we
      // need to define the literal var as well
      if (xDatetimeMap || xXMLCursorMap) {
         for (int i = 0; i < xSourceTypes.length; i++) {
            if (xSourceTypes[i] == null) {
               buffer.append("   char * " + 
                             "s" + i + "_LITERAL" +
                             " = " +
                             "\"" + 
                             CGeneratorHelper.escapeQuotes(xSources[i].
                                                           getAttribute("sourceElementPath")) +
                             "\";" + GenerateAdapterGenConstants.LS);
            }
         } // for i
      } // if xDatetimeMap...
      buffer.append(GenerateAdapterGenConstants.LS);
   } // declareXMLVariables

   /**
    * This method creates the adapter code for the ESQL mappings
    * @param model - the model for this mapping operation
    * @param function - the function buffer
    */
   public void generateCforESQL(IBaseModel model,
                                StringBuffer function) throws Exception {

      // Set up the ESQL Dictionary
      ESQLTools.setSourceDct(new ESQLTools().buildMappingDictionary(xElement));

      // Create the parser for the expression
      SqlParser parser = new SqlParser();
      String expression = getESQLExpression(model, xElement);
      System.out.println("Mapping expression: <" + expression + ">");
      parser.setParseString(expression,
                            new OagCFactory());

      // Eval the tree
      SyntaxNode treeNode = parser.parse();
      Vector features = new Vector();
      try {
         treeNode.evaluate(features);
      } // try...
      catch(NullPointerException e) {
         // A NullPointerException during evaluation is taken to mean that the expression could not
         // be validated. The expression text is reported in the message.
         throw new ToolsModelException("Unable to validate ESQL expression:\n\n" + expression);
      } // catch...

      // Now add the date format patterns (if there), and get the string representation.
      function.append(GeneratorHelper.
                      indentString(addDateFormats(model, 
                                                  treeNode.toString()),
                                   "   "));

      // Pop the result off the stack into the target variable
      String propertyType = CGeneratorHelper.getSimpleType(xTargetType.getRepresents());
      String targetType = CGeneratorHelper.getNativeType(xTargetType.getRepresents());
      String typeCast = "";
      String assignToPtr = "";
      // A cast is emitted only when the native type name differs from the property type, for
      // example a short target popped as long.
      if (!targetType.equals("") && !targetType.equals(propertyType))
         typeCast = "(" + targetType + ")";
      if (xTempVarIsPtr)
         assignToPtr = "*";
      if (propertyType.equals("long")) {
         // A pointer temp needs stack memory before the popped value can be stored through it.
         if (xTempVarIsPtr)
            function.append("   target = (" + targetType + " *)" +
                            "AQMAdapterLocals->stack->malloc(AQMAdapterLocals->stack" +
                            ",sizeof(" + targetType + "));" + GenerateAdapterGenConstants.LS);
         function.append("   " + assignToPtr + "target = " + typeCast +
                         "stack -> popAsInt(stack);" + GenerateAdapterGenConstants.LS);
      } // if LONG
      else if (propertyType.equals("long double")) {
         if (xTempVarIsPtr)
            function.append("   target = (" + targetType + " *)" +
                            "AQMAdapterLocals->stack->malloc(AQMAdapterLocals->stack" +
                            ",sizeof(" + targetType + "));" + GenerateAdapterGenConstants.LS);
         function.append("   " + assignToPtr + "target = " + typeCast +
                         "stack -> popAsFloat(stack);" + GenerateAdapterGenConstants.LS);
      } // else if DOUBLE
      else if (propertyType.equals("char")) {
         if (xTempVarIsPtr) {
            // For a char pointer temp the cast becomes a pointer cast. The popped string is then
            // assigned directly, with no allocation.
            if (typeCast.length() > 0)
               typeCast = "(" + targetType + " *)";
            function.append("   target = " + typeCast +
                            "stack -> popAsString(stack);" + GenerateAdapterGenConstants.LS);
         } // if xTempVarIsPtr
         else
            function.append("   target = " + typeCast +
                            "(stack -> popAsChar(stack));" + GenerateAdapterGenConstants.LS);
      } // else if CHAR
      else if (propertyType.equals("AQMBOOLEAN")) {
         if (xTempVarIsPtr)
            function.append("   target = (" + targetType + " *)" +
                            "AQMAdapterLocals->stack->malloc(AQMAdapterLocals->stack" +
                            ",sizeof(" + targetType + "));" + GenerateAdapterGenConstants.LS);
         function.append("   " + assignToPtr + "target = " + typeCast +
                         "stack -> popAsBoolean(stack);" + GenerateAdapterGenConstants.LS);
      } // else if BOOLEAN
      else if (propertyType.equals("")) {
         switch (xTargetType.getSrcLanguage()) {
         case SRC_LANG_UNKNOWN:
         case SRC_LANG_C:
            break;
         case SRC_LANG_XML:
            String xmlSimpleType = CGeneratorHelper.getSimplifiedType(model,
                                                                      xTargetType);
            if ("PCDATA".equals(xmlSimpleType) ||
                "XMLAttribute".equals(xmlSimpleType))
               function.append("   target = stack -> popAsString(stack);" +
                               GenerateAdapterGenConstants.LS);

            else if ("XMLCURSOR".equals(xmlSimpleType)) {
               // Get the prolog
               String declBehavior = "";
               // Unlike the allocation path, this reads the suppress flag as an integer and treats
               // only 1 as true. A non-numeric value throws NumberFormatException.
               boolean noDecl = Integer.parseInt(GeneratorHelper.getAttributeValue(GeneratorHelper.
                                                                                   getAttributeGroup(((CLanguageAdapterGenerator)xOwner.getOwner().getGenerator()).
                                                                                                     getProject(xOwner.getMessageInstanceForTarget().
                                                                                                                getMessageType().
                                                                                                                getAttribute("collectionPath")),
                                                                                                     "XML Wire Format"),
                                                                                   "Suppress XML Declaration")) == 1;
               if (noDecl)
                  declBehavior = "NoDeclObtained";

               // Create the output variable using the runtime API and parse the string into it
               function.append("   target = AQMCSRC_create(AQMAdapterLocals->rt);" + GenerateAdapterGenConstants.LS +
                               "   AQMAdapterLocals->xmliC->parse" + declBehavior + "(AQMAdapterLocals->xmliC" +
                               ", target, stack->popAsString(stack));" +
                               GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);

               // Make sure that we had no errors
               function.append("   if (getAQMrtHelper()->getFMErrorNumber(" +
                               "AQMAdapterLocals->xmliC->fmrt) != 0) {" + GenerateAdapterGenConstants.LS +
                               "      target->AQMCSRC_delete(target);" + GenerateAdapterGenConstants.LS +
                               "      target = NULL;" + GenerateAdapterGenConstants.LS +
                               "      if (AQMAdapterLocals->aqmTrace) {" + GenerateAdapterGenConstants.LS +
                               "         AQMAdapterLocals->traceClient->writeTraceAQMRT(" +
                               "AQMAdapterLocals->traceClient," + GenerateAdapterGenConstants.LS +
                               "         AQMETCC_ERR, __FILE__," + GenerateAdapterGenConstants.LS +
                               "         \"" + "\", AQMAdapterLocals->xmliC->fmrt);" +
                               GenerateAdapterGenConstants.LS +
                               "      } else {" + GenerateAdapterGenConstants.LS +
                               "         getAQMrtHelper()->AQMRT_log(AQMAdapterLocals->xmliC->fmrt);" +
                               GenerateAdapterGenConstants.LS +
                               "      }" + GenerateAdapterGenConstants.LS +
                               "   }" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
            } // XMLCURSOR
            break;
      
         case SRC_LANG_OAG:
            String oagSimpleType = CGeneratorHelper.getSimplifiedType(model, xTargetType);
            if ("PCDATA".equals(oagSimpleType) ||
                "XMLAttribute".equals(oagSimpleType))
               function.append("   target = stack -> popAsString(stack);" +
                               GenerateAdapterGenConstants.LS);

            else if ("XMLCURSOR".equals(oagSimpleType)) {
               // Get the prolog
               String declBehavior = "";
               boolean noDecl = Integer.parseInt(GeneratorHelper.getAttributeValue(GeneratorHelper.
                                                                                   getAttributeGroup(((CLanguageAdapterGenerator)xOwner.getOwner().getGenerator()).
                                                                                                     getProject(xOwner.getMessageInstanceForTarget().
                                                                                                                getMessageType().
                                                                                                                getAttribute("collectionPath")),
                                                                                                     "XML Wire Format"),
                                                                                   "Suppress XML Declaration")) == 1;
               if (noDecl)
                  declBehavior = "NoDeclObtained";

               // Create the output variable using the runtime API and parse the string into it
               function.append("   target = AQMCSRC_create(AQMAdapterLocals->rt);" + GenerateAdapterGenConstants.LS +
                               "   AQMAdapterLocals->xmliC->parse" + declBehavior + "(AQMAdapterLocals->xmliC" +
                               ", target, stack->popAsString(stack));" +
                               GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);

               // Make sure that we had no errors
               function.append("   if (getAQMrtHelper()->getFMErrorNumber(" +
                               "AQMAdapterLocals->xmliC->fmrt) != 0) {" + GenerateAdapterGenConstants.LS +
                               "      target->AQMCSRC_delete(target);" + GenerateAdapterGenConstants.LS +
                               "      target = NULL;" + GenerateAdapterGenConstants.LS +
                               "      if (AQMAdapterLocals->aqmTrace) {" + GenerateAdapterGenConstants.LS +
                               "         AQMAdapterLocals->traceClient->writeTraceAQMRT(" +
                               "AQMAdapterLocals->traceClient," + GenerateAdapterGenConstants.LS +
                               "         AQMETCC_ERR, __FILE__," + GenerateAdapterGenConstants.LS +
                               "         \"" + "\", AQMAdapterLocals->xmliC->fmrt);" +
                               GenerateAdapterGenConstants.LS +
                               "      } else {" + GenerateAdapterGenConstants.LS +
                               "         getAQMrtHelper()->AQMRT_log(AQMAdapterLocals->xmliC->fmrt);" +
                               GenerateAdapterGenConstants.LS +
                               "      }" + GenerateAdapterGenConstants.LS +
                               "   }" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
            } // XMLCURSOR

            // OAG
            else {
               String typeStr = GeneratorHelper.getXMLName(xTargetType);
               // Only these OAG segment names have a typed pop. Other segments pop nothing, and
               // target stays 0.
               if ("DATETIME".equals(typeStr) ||
                   "QUANTITY".equals(typeStr) ||
                   "AMOUNT".equals(typeStr) ||
                   "OPERAMT".equals(typeStr) ||
                   "TEMPRATURE".equals(typeStr)) {
                  function.append("   target = stack -> popAsOAG" +
                                  GeneratorHelper.capitalize(typeStr, false) +
                                  "(stack);" + GenerateAdapterGenConstants.LS +
                                  GenerateAdapterGenConstants.LS);
                  if ("DATETIME".equals(typeStr)) {
                     String qualifier = GeneratorHelper.getOAGQualifierValue(model, xTargetType);
                     function.append("   if(target != NULL)  {" + GenerateAdapterGenConstants.LS);
                     // The DATETIME qualifier popped from the stack is replaced by the model's
                     // qualifier, freeing the old string first.
                     function.append("      if(target->qualifier != NULL)" + GenerateAdapterGenConstants.LS);
                     function.append("         free(target->qualifier);" + GenerateAdapterGenConstants.LS);
                     function.append("      target->qualifier = fmstrdup(\"" + qualifier + "\");" + GenerateAdapterGenConstants.LS);
                     function.append("   }" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
                  } // if DATETIME...
               } // if typeStr...
            } // OAG
            break;
         default:
            break;
         } // switch srcLanguage...
      } // else if empty propertyType
   } // generateCforESQL 

   /**
    * Generate the free operations on the given type
    * @param TypeInstance type - the type to free
    * @param boolean isTarget - true if it is the target
    * @param int sourceIndex - the index into the source of the thing to free
    * @param StringBuffer buffer - the buffer to append the calls to
    */
   public void generateFree(IBaseModel model,
                            TypeInstance type,
                            boolean isTarget,
                            int sourceIndex,
                            StringBuffer buffer) {
      StringBuffer freeBuffer = new StringBuffer();
      FreeVariables name = new FreeVariables();

      // If we get something we don't know what to do with, then ignore,
      // since they are one that don't need to be freed
      try {
         String targetSimpleType = CGeneratorHelper.getBaseType(model, type);

         // Char string targets are not freed
         if (isTarget && CGeneratorHelper.isCharString(model, 
                                                       type.getRepresents()))
            return;

         // Get the name of the var to free
         String varName;
         // Char-string targets return early above, so "target" is freed only for non-string
         // targets. The second template argument is always empty.
         if (isTarget)
            varName = "target";
         else
            varName = getVariableName(type, "s" + sourceIndex);

         // Get the expression
         freeBuffer.append(GeneratorHelper.indentString(CGeneratorHelper.getFreeVariable(targetSimpleType,
                                                                                         new Object[] {varName,
                                                                                                       ""}),
                                                        "   "));

         // Append to the buffer
         buffer.append(freeBuffer.toString());
      } // try...
      catch (MissingResourceException e) {
         // ignore
      } // catch...
   } // generateFree

   /**
    * This method gives the frees for the mapping operation
    * @param model - the model from which to generate the frees
    * @param function - the buffer in which to put the frees
    */
   public void generateFrees(IBaseModel model,
                             StringBuffer function) {
      StringBuffer freeStmt = new StringBuffer(500);
      // The target is always considered for freeing. Among sources, only XML and OAG ones
      // (language 2 or 3) are freed. Native sources belong to the caller.
      generateFree(model, xTargetType, true, 1, freeStmt);

      // Do it for the XML and OAG sources too
      for (int i = 0; i < xSourceTypes.length; i++) {
         if (xSourceTypes[i] != null) {
            short srcLanguage = xSourceTypes[i].getSrcLanguage();
            if ((srcLanguage == SRC_LANG_XML) || (srcLanguage == SRC_LANG_OAG)) {
               generateFree(model, xSourceTypes[i], false, i, freeStmt);
            } // if srcLanguage...
         } // if xSourceTypes...
      } // for i

      // Put on the ending LS if we have content
      if (freeStmt.length() > 0)
         freeStmt.append(GenerateAdapterGenConstants.LS);
      function.append(freeStmt.toString());
   } // generateFrees

   /**
    * This method generates the stack initialization code
    * @param model - the model to use to generate initialization
    * @param function - the buffer to put the definition into
    */
   public void generateStackInitialization(IBaseModel model,
                                           StringBuffer function) {

      // Use the adapter's stack and reset it
      function.append("   stack = AQMAdapterLocals->stack;" + GenerateAdapterGenConstants.LS +
                      "   stack -> AQMSTACK_reset(stack);" +
                      GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);

   } // generateStackInitialization

   /**
    * Get the base portion of the declaration for this mapping
    * @return: String - the base declaration
    */
   public String getBaseDeclaration() {
      StringBuffer declBuffer = new StringBuffer();
      String indent = "      ";
      // The signature is the adapter struct, then target parameter "t1", then one parameter per
      // non-literal source. Literal sources get no parameter, so source index i may skip numbers.
      declBuffer.append("int " + getFunctionName() + "("
          + "struct AQMAdapterStruct"
          + " * "
          + "AQMAdapterLocals"
          + ","
          + GenerateAdapterGenConstants.LS);

      declBuffer.append(indent + getParmDeclaration(xTargetType,
                                                    false,
                                                    "t" + 1));

      for (int i = 0; i < xSourceTypes.length; i++) {
         if (xSourceTypes[i] != null)
            declBuffer.append("," + GenerateAdapterGenConstants.LS + indent +
                              getParmDeclaration(xSourceTypes[i],
                                                 true,
                                                 "s" + i));
      } // for i
      declBuffer.append(")");
      return (declBuffer.toString());
   } // getBaseDeclaration

   /**
    * Get the full body of the mapping operation
    * @return: String - the full body
    * @exception: Exception e - if the body cannot be constructed
    */
   public String getBodyGeneration() throws Exception {
      // A cast-only mapping generates no function. Callers must pass the value through without
      // calling it.
      if (xCastOnly)
         return "";
      StringBuffer sourceBuffer = new StringBuffer();
      IBaseModel model = ((CLanguageAdapterGenerator)xOwner.getOwner().getGenerator()).getModel();

      // Get the mapping sources
      if (xSources.length > 1) {
         sourceBuffer.append("Sources: ");
         for (int i = 0; i < xSources.length; i++) {
            sourceBuffer.append(getElementName(xSources[i]));
            if (i != (xSources.length - 1)) {
               sourceBuffer.append(GenerateAdapterGenConstants.LS + "   " +
                                   "         ");
            } // if
         } // for i
      } // if
      else
         sourceBuffer.append("Source:  " + getElementName(xSources[0]));

      // Generate the comment
      StringBuffer body = new StringBuffer(CGeneratorHelper.
                                           getCommentBlock("Function Definition for Mapping (from MapFC " +
                                                           xOwner.getOwner().getName() + ")" +
                                                           GenerateAdapterGenConstants.LS + "   " +
                                                           "Target:  " + getElementName(xTarget) + " - " +
                                                           "message " + xOwner.getMessageInstanceForTarget().getName() +
                                                           GenerateAdapterGenConstants.LS + "   " +
                                                           sourceBuffer.toString()));

      // Clear the source buffer
      sourceBuffer.setLength(0);
      // Order matters. Declarations set xTempVarIsPtr, which the ESQL pop and the target
      // assignment both read. The stack reset must come before the expression pushes onto it.
      body.append(getBaseDeclaration() + " {" + GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);

      Element targetRepresents = xTargetType.getRepresents();

      // Set the variable that will hold the data value
      declareVariables(model, body);
      generateStackInitialization(model, body);

      // Show the source elements in the trace
      traceSources(model, body);

      // Generate the ESQL expression
      generateCforESQL(model, body);
      setTargetVariable(model, body);

      // Display the result in the trace
      traceResult(model, body);

      // Free the variables
      generateFrees(model, body);
      body.append("   return rc;" + GenerateAdapterGenConstants.LS + "}" + GenerateAdapterGenConstants.LS +
                  GenerateAdapterGenConstants.LS);
      return (body.toString());
   } // getBodyGeneration

   /**
    * Get the ESQL string for the expression
    * @return: String - the string version of the expression
    * @param: model - the model from which to draw the expression
    * @param: el - the element for the expression (the mapping)
    */
   public String getESQLExpression(IBaseModel model,
                                   Element el) {
      String expression = null;

      // Get the expression from the mapping type and construct an Element from it
      NodeList mapNode = el.getElementsByTagName("MAP_MappingOperationType");
      if (mapNode.getLength() > 0) {
         Element mapType = (Element)mapNode.item(0);

         try {
            Element attrEl = new MQAOParser("MapParse").readStream(new ByteArrayInputStream(mapType.
                                                                                            getAttribute("value").
                                                                                            getBytes("UTF8"))).
                                                        getDocumentElement();
            // A mapping value that parses to no document element falls back to building the
            // expression from the mapping element. Any parse failure is printed and leaves the
            // result null.
            if (attrEl == null) {
               expression = ToolsModelUtil.
                                decodeAttribute(new ESQLTools().createExpression(el));
            } // if attrEl...
            else {
               expression = PropertySheet.getNodeAttributeValue((Element)attrEl.
                                                                    getElementsByTagName("Attribute").item(0));
            } // else attrEl...
         } // try...
         catch (Exception e) {
            e.printStackTrace();
         } // catch...
      } // if mapNode...
      else
         expression = new ESQLTools().createExpression(el);
      return expression;
   } // getESQLExpression

   /**
    * Get the declaration for the mapping
    * @return: String - the declaration
    */
   public String getFunctionDecl() {
      if (xCastOnly)
         return "";
      StringBuffer declBuffer = new StringBuffer();
      declBuffer.append(getBaseDeclaration() + ";" +
                        GenerateAdapterGenConstants.LS + GenerateAdapterGenConstants.LS);
      return (declBuffer.toString());
   } // getFunctionDecl

   /**
    * Gets the function name for the mapping operation
    * @return: String - the function name
    */
   public String getFunctionName() {
      if (xFunctionName == null) {
         // The name is cached after the first call, so the unique suffix is taken only once per
         // operation. Multi-source mappings are named "MULTIPLE", for example
         // "map_Amount_from_MULTIPLE".
         StringBuffer functionName = new StringBuffer("map_" + getElementName(xTarget) + "_from_");
         if (xSources.length > 1)
            functionName.append("MULTIPLE");
         else
            functionName.append(getElementName(xSources[0]));
         xFunctionName = CLanguageAdapterGenerator.getInstance().addUniqueName(functionName.toString(), xElement);
      } // if xFunctionName...
      return (xFunctionName);
   } // getFunctionName

   /**
    * Returns the C language adapter generator.
    */
   public AdapterGenerator getGenerator() {
      return CLanguageAdapterGenerator.getInstance();
   } // getGenerator

   /**
    * Gets a native parameter declaration.  Returns a parameter declaration
    * of a native parameter (i.g. "int * t1").
    * @param: type - the type instance for which to construct the parameter declaration
    * @param: source - if true then this is for a source, otherwise if for a target (destination)
    * @param: varName - the base name of the variable (ex: s1, t1, etc.)
    * @return: String - the parameter declaration
    */
   public String getNativeParmDeclaration(TypeInstance type,
                                          boolean source,
                                          String varName) {
      StringBuffer buffer = new StringBuffer();

      // Get the declaration for the native part
      String nativeType = CGeneratorHelper.getNativeType(type.getRepresents());
      buffer.append(nativeType + " *");

      // If this is a target, then we have one additional * if there are any 
      // pointers already (ex: char **). 
      if ((CGeneratorHelper.getNumOfPointers(type.getTypeMember()) > 0) && !source)
         buffer.append("*");
      buffer.append(" " + getVariableName(type, varName));
      return (buffer.toString());
   } // getNativeParmDeclaration

   /**
    * Gets an OAG parameter declaration.  Returns a parameter declaration
    * of an OAG parameter (i.g. "AQMCSRC * source", "char * child").
    * @param: type - the type instance for which to construct the parameter declaration
    * @param: source - if true then this is for a source, otherwise if for a target (destination)
    * @param: varName - the base name of the variable (ex: s1, t1, etc.)
    * @return: String - the parameter declaration
    */
   public String getOAGParmDeclaration(TypeInstance type,
                                       boolean source,
                                       String varName) {
      String simpleType = CGeneratorHelper.getBaseType(getModel(), type);
      if (simpleType.equals("XMLCURSOR")) {
         // XML cursor targets are passed by double pointer so the new cursor can be returned.
         // Scalar and segment targets are passed as the parent cursor, named "<var>_crsr".
         if (!source)
            return "AQMCSRC ** " + getVariableName(type, varName);
         else
            return "AQMCSRC * " + getVariableName(type, varName);
      } // if XMLCURSOR...
      else if (simpleType.equals("PCDATA") ||
               simpleType.equals("XMLAttribute") ||
               simpleType.equals("XMLElement")) {
         if (!source)
            return "AQMCSRC * " + varName + "_crsr";
         else
            return "char * " + getVariableName(type, varName);
      } // else if PCDATA, XMLAttribute or XMLElement...
      else {
         if (!source)
            return "AQMCSRC * " + varName + "_crsr";
         else
            return CStructure.getSegmentCStruct(simpleType) +
                   " * " +
                   getVariableName(type, varName);
      } // else...
   } // getOAGParmDeclaration

   /**
    * Gets a parameter declaration.  Returns a parameter declaration
    * of a parameter (i.g. "int * t1").
    * @param: type - the type instance for which to construct the parameter declaration
    * @param: source - if true then this is for a source, otherwise if for a target (destination)
    * @param: varName - the base name of the variable (ex: s1, t1, etc.)
    * @return: String - the parameter declaration
    */
   public String getParmDeclaration(TypeInstance type,
                                    boolean source,
                                    String varName) {
      switch (type.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN:
         return getNativeParmDeclaration(type, source, varName);
      case SRC_LANG_C:
         return getNativeParmDeclaration(type, source, varName);
      case SRC_LANG_XML:
         return getXMLParmDeclaration (type, source, varName);
      case SRC_LANG_OAG:
         return getOAGParmDeclaration (type, source, varName);
      default:
         // Any source language outside 0 to 3 is an error for a parameter declaration.
         throw new ToolsModelException(xExceptionMessage.
                                       getNLSMessage("AQM_CLAG_GEN_7309",
                                                     new Object[] {GeneratorHelper.getSourceLanguageString(type.
                                                                                                           getRepresents()),
                                                                   TagNamesBundle.
                                                                   getInstance().getString(type.getRepresents().
                                                                                           getTagName()),
                                                                   type.getName()}));
      } // switch...
   } // getParmDeclaration
   
   /**
    * Get the dereference for source variables
    * @param: model - the model from which to draw the type instance
    * @param: type - the type instance for the variable
    * @param: isSource - if false, no dereference is returned
    * @return: String - the dereference string
    */
   public String getSourceDereference(IBaseModel model, 
                                      TypeInstance type, 
                                      boolean isSource) {
      switch (type.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN:
      case SRC_LANG_C:
         if (isSource) {
            // Native char strings are already pointers, so they need no dereference. Other native
            // sources arrive as pointers and do.
            if (CGeneratorHelper.isCharString(model, type.getRepresents()))
               return "";
            return "*";
         } // if isSource...
         break;
      default:
         break;
      } // switch
      return "";
   } // getSourceDereference

   /**
    * Get a valid target assignment dereference for assignment to target
    * as opposed to the temp dereference which is for the temp variable.
    * @param: model - the model from which to draw the type instance
    * @param: type - the type instance for the variable
    * @param: withMallocs - not used
    * @return: String - the dereference string
    */
   public String getTargetAssignmentDereference(IBaseModel model, 
                                                TypeInstance type,
                                                boolean withMallocs) {
      switch (type.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN:
      case SRC_LANG_C:
         String baseType = CGeneratorHelper.getBaseType(model, type);
         // Char arrays are assigned through the parameter itself, and every other native target
         // through one dereference.
         if (baseType.endsWith("char[]"))
            return "";
         return "*";
      default:
         break;
      } // switch
      return "";
   } // getTargetAssignmentDereference

   /**
    * Get a valid target dereference for assignment to target
    * @param: model - the model from which to draw the type instance
    * @param: type - the type instance for the variable
    * @param: withMallocs - if true then this is after mallocs were done (for comparison with temp op)
    * @return: String - the dereference string
    */
   public String getTargetDereference(IBaseModel model, 
                                      TypeInstance type,
                                      boolean withMallocs) {
      switch (type.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN:
      case SRC_LANG_C:
         Element target = type.getRepresents();
         if (withMallocs) {
            // After allocation, a pointer member adds one "*", and a non-string adds another. A
            // non-string pointer field therefore becomes "**".
            String dereference = "";
            if (CGeneratorHelper.getNumOfPointers(type.getTypeMember()) > 0)
               dereference = "*";
            if (!CGeneratorHelper.isCharString(model, target))
               dereference = dereference + "*";
            return dereference;
         } // if withMallocs
         else if (!CGeneratorHelper.getBaseType(model, type).equals("char[]") &&
                  (CGeneratorHelper.getNumOfPointers(type.getTypeMember()) != 0))
            return "*";
         return "";
      case SRC_LANG_XML:
      case SRC_LANG_OAG:
         // If it's an XML cursor -> turn into pointer type
         if (isXMLCursor(model, type) && withMallocs)
            return "*";
         break;
      default:
         break;
      } // switch
      return "";
   } // getTargetDereference

   /**
    * Get the dereference for the temp variable of the type instance
    * @param: model - the model from which to draw the type instance
    * @param: type - the type instance for the variable
    * @param: withMallocs - if true then this is after mallocs were done
    * @return: String - the dereference string
    */
   public String getTempDereference(IBaseModel model, 
                                    TypeInstance type,
                                    boolean withMallocs) {
      switch (type.getSrcLanguage()) {
      case SRC_LANG_UNKNOWN:
      case SRC_LANG_C:
         if (CGeneratorHelper.isCharString(model, type.getRepresents()))
            return "";

         // If we have mallocs and have a pointer type, then dereference the pointer
         if (withMallocs && (CGeneratorHelper.getNumOfPointers(type.getTypeMember()) > 0))
            return "*";
         break;
      default:
         break;
      } // switch
      return "";
   } // getTempDereference

   /**
    * Get the variable name for the type instance
    * @param: type - the type instance for which to get the variable name (null for a literal)
    * @param: baseName - the base name from which to draw
    * @return: String - the variable name
    */
   public String getVariableName (TypeInstance type,
                                  String baseName) {
      // Literal sources are named "sN_LITERAL". This must match the names declared for literals in
      // the declare methods.
      if (type == null)
         return (baseName + "_LITERAL");
      else
         return (baseName + "_" + CGeneratorHelper.makeValidName(type.getName()));
   } // getVariableName

   /**
    * Gets an XML parameter declaration.  Returns a parameter declaration
    * of an XML parameter (i.g. "AQMCSRC * source", "char * child").
    * @param: type - the type instance for which to construct the parameter declaration
    * @param: source - if true then this is for a source, otherwise if for a target (destination)
    * @param: varName - the base name of the variable (ex: s1, t1, etc.)
    * @return: String - the parameter declaration
    */
   public String getXMLParmDeclaration(TypeInstance type,
                                       boolean source,
                                       String varName) {
      String simpleType = CGeneratorHelper.getBaseType(getModel(), type);
      if (simpleType.equals("XMLCURSOR")) {
         if (!source)
            return "AQMCSRC ** " + getVariableName(type, varName);
         else
            return "AQMCSRC * " + getVariableName(type, varName);
      } // if XMLCURSOR...
      else {
         if (!source)
            return "AQMCSRC * " + varName + "_crsr";
         else
            return "char * " + getVariableName(type, varName);
      } // else...
   } // getXMLParmDeclaration

   /**
    * Does the mapping operation represent a 'cast only' operation?
    * @return true or false - only if we have a mapping to an XML cursor that needs no conversion
    */
   public boolean isCastOnly() {
      return xCastOnly;
   } // isCastOnly

   /**
    * Is the type an OAG datetime type (mappable)?
    * @param: model - the model to look at
    * @param: type - the typeinstance to examine
    * @return: boolean - true if it is
    */
   public boolean isOAGDatetimeType(IBaseModel model,
                                    TypeInstance type) {
      if ((type.getSrcLanguage() == SRC_LANG_OAG) &&
          ("DATETIME".equals(GeneratorHelper.getXMLName(type))))
         return true;
      return false;
   } // isOAGDatetimeType

   /**
    * Is the simplified type of the type instance an XML cursor?
    * @param model - the model to look at
    * @param type - the type instance to examine
    * @return true if it is; false otherwise or if the type cannot be determined
    */
   public boolean isXMLCursor(IBaseModel model,
                              TypeInstance type) {
      try {
         if ("XMLCURSOR".equals(CGeneratorHelper.getSimplifiedType(model, type)))
            return true;
      } // try...
      catch (ToolsModelException e) {}

      return false;
   } // isXMLCursor

   /**
    * Set the target variable for a native mapping
    * @param model - the model from which to set the variable
    * @param function - the function to which to add the variable
    */
   public void setNativeTargetVariable(IBaseModel model,
                                       StringBuffer function) {
      // Set up the target variable, if it is a string, we need
      // to get the string length
      Element target = xTargetType.getRepresents();
      int targetLen = 0;
      String targetSimpleType = 
         CGeneratorHelper.getSimplifiedType(model,
                                            xTargetType);
      if (targetSimpleType.endsWith("char[]"))
         targetLen = CGeneratorHelper.getStringLength(model, target);

      // Native assignment templates take the temp, the target parameter, the label, the length and
      // length-1. The remaining positions are empty.
      Object[] args = {getTempDereference(model, xTargetType, false) + "target",
                       getTargetAssignmentDereference(model, xTargetType, false) + getVariableName(xTargetType, "t1"),
                       CGeneratorHelper.makeValidName(target.getAttribute("xmi.label")),
                       new Integer(targetLen).toString(),
                       new Integer(targetLen - 1).toString(),
                       "",
                       "",
                       "",
                       ""};
      String convertedBuffer = CGeneratorHelper.getTypeConversion(targetSimpleType, args);

      // Make sure error code is checked
      if (xTempVarIsPtr)
         function.append("   if ((target != NULL) && " +
                         "(stack->getErrorNumber(stack) == 0)) {" +
                         GenerateAdapterGenConstants.LS +
                         GeneratorHelper.indentString(convertedBuffer,
                                                      "      ") +
                         "   } else if ((stack->getErrorNumber(stack) != 0) && " +
                         "(AQMAdapterLocals->aqmTrace)) {" +
                         GenerateAdapterGenConstants.LS +
                         "      AQMAdapterLocals->traceClient->writeTraceText(" +
                         "AQMAdapterLocals->traceClient, " + "AQMETCC_WARN," +
                         GenerateAdapterGenConstants.LS +
                         "         __FILE__, \"" +
                         getFunctionName() + "()\", " +
                         "stack->getErrorMessage(stack), NULL);" +
                         GenerateAdapterGenConstants.LS + "   }" +
                         GenerateAdapterGenConstants.LS +
                         GenerateAdapterGenConstants.LS);
      else
         function.append("   if (stack->getErrorNumber(stack) == 0) {" +
                         GenerateAdapterGenConstants.LS +
                         GeneratorHelper.indentString(convertedBuffer,
                                                      "      ") +
                         "   } else if ((stack->getErrorNumber(stack) != 0) && " +
                         "(AQMAdapterLocals->aqmTrace)) {" +
                         GenerateAdapterGenConstants.LS +
                         "      AQMAdapterLocals->traceClient->writeTraceText(" +
                         "AQMAdapterLocals->traceClient, " + "AQMETCC_WARN," +
                         GenerateAdapterGenConstants.LS +
                         "         __FILE__, \"" +
                         getFunctionName() + "()\", " +
                         "stack->getErrorMessage(stack), NULL);" +
                         GenerateAdapterGenConstants.LS + "   }" +
                         GenerateAdapterGenConstants.LS +
                         GenerateAdapterGenConstants.LS);
   } // setNativeTargetVariable

   /**
    * Set the target variable for an OAG mapping
    * @param model - the model from which to set the variable
    * @param function - the function to which to add the variable
    */
   public void setOAGTargetVariable(IBaseModel model,
                                    StringBuffer function) throws Exception {
      Element target = xTargetType.getRepresents();
      String targetSimpleType =
         CGeneratorHelper.getSimplifiedType(model,
                                            xTargetType);
      Object[] args = {"",
                       "",
                       "",
                       "",
                       "",
                       "",
                       "",
                       "",
                       "",
                       ""};

      args[0] = getTempDereference(model, xTargetType, false) + "target";
      if (targetSimpleType.equals("XMLCURSOR")) {
         args[1] = "*" + getVariableName(xTargetType, "t1");
         // Assigning a cursor moves the message instance's XML key down to this element. Later
         // mappings into that message depend on this position.
         xOwner.getMessageInstanceForTarget().moveXMLKeyDown(GeneratorHelper.
                                                             getXMLName(xTargetType.getRepresents()));
      } // if XMLCURSOR...
      else {
         // Determine whether the target is scalar or complex
         if ("PCDATA".equals(targetSimpleType) ||
             "XMLAttribute".equals(targetSimpleType)) {        
            // A PCDATA or XMLAttribute target that also has mapped children uses the "+CHILDREN"
            // template variant.
            if (xOwner.isChildMapped(xTargetType))
               targetSimpleType = targetSimpleType + "+CHILDREN";
         } // if PCDATA or XMLAttribute

         // Otherwise get the OAG qualifier and type
         else {
            String qualType = GeneratorHelper.getOAGQualifierValue(model, xTargetType);
            if (qualType != null)
               args[4] =  qualType;
            String flType = GeneratorHelper.getOAGTypeValue(model, xTargetType);
            if (flType != null)
               args[5] = flType; 
         } // else OAG segment...

         args[1] = GeneratorHelper.getXMLName(xTargetType.getTypeMember());

         // Add the initialization function name
         args[7] = xOwner.getOwner().getGenerator().
                          addUniqueName("AQMInit" +
                                        GeneratorHelper.getXMLName(xTargetType),
                                        xTargetType.getRepresents() == null ? 
                                           xTargetType : 
                                           xTargetType.getRepresents());
         
         // Get the position in which to put in the message
         if (xTargetType.isRepeatable())
            args[8] = "-1";
         else
            args[8] = Integer.toString(((CLanguageAdapterGenerator)getGenerator()).
                                          getOccurrenceInParent(xTargetType));
      } // else not XMLCURSOR...

      args[2] = CGeneratorHelper.makeValidName(target.getAttribute("xmi.label"));

      String convertedBuffer = CGeneratorHelper.getTypeConversion(targetSimpleType, args);

      // Make sure error code is checked
      if (xTempVarIsPtr)
         function.append("   if ((target != NULL) && " +
                         "(stack->getErrorNumber(stack) == 0)) {" +
                         GenerateAdapterGenConstants.LS +
                         GeneratorHelper.indentString(convertedBuffer,
                                                      "      ") +
                         "   } else if ((stack->getErrorNumber(stack) != 0) && " +
                         "(AQMAdapterLocals->aqmTrace)) {" +
                         GenerateAdapterGenConstants.LS +
                         "      AQMAdapterLocals->traceClient->writeTraceText(" +
                         "AQMAdapterLocals->traceClient, " + "AQMETCC_WARN," +
                         GenerateAdapterGenConstants.LS +
                         "         __FILE__, \"" +
                         getFunctionName() + "()\", " +
                         "stack->getErrorMessage(stack), NULL);" +
                         GenerateAdapterGenConstants.LS + "   }" +
                         GenerateAdapterGenConstants.LS +
                         GenerateAdapterGenConstants.LS);
      else
         function.append("   if (stack->getErrorNumber(stack) == 0) {" +
                         GenerateAdapterGenConstants.LS +
                         GeneratorHelper.indentString(convertedBuffer,
                                                      "      ") +
                         "   } else if ((stack->getErrorNumber(stack) != 0) && " +
                         "(AQMAdapterLocals->aqmTrace)) {" +
                         GenerateAdapterGenConstants.LS +
                         "      AQMAdapterLocals->traceClient->writeTraceText(" +
                         "AQMAdapterLocals->traceClient, " + "AQMETCC_WARN," +
                         GenerateAdapterGenConstants.LS +
                         "         __FILE__, \"" +
                         getFunctionName() + "()\", " +
                         "stack->getErrorMessage(stack), NULL);" +
                         GenerateAdapterGenConstants.LS + "   }" +
                         GenerateAdapterGenConstants.LS +
                         GenerateAdapterGenConstants.LS);
   } // setOAGTargetVariable

   /**
    * Set the target variable for a mapping
    * @param model - the model from which to set the variable
    * @param function - the function to which to add the variable
    */
   public void setTargetVariable(IBaseModel model,
                                 StringBuffer function) throws Exception {
      int srcLang = xTargetType.getSrcLanguage();
      switch(srcLang) {
      case SRC_LANG_UNKNOWN:
      case SRC_LANG_C:
         setNativeTargetVariable(model, function);
         break;
      case SRC_LANG_XML:
         setXMLTargetVariable(model, function);
         break;
      case SRC_LANG_OAG:
         setOAGTargetVariable(model, function);
         break;
      } // srcLang...
   } // setTargetVariable

   /**
    * Set the target variable for an XML mapping
    * @param model - the model from which to set the variable
    * @param function - the function to which to add the variable
    */
   public void setXMLTargetVariable(IBaseModel model,
                                    StringBuffer function) throws Exception {
      Element target = xTargetType.getRepresents();
      String targetSimpleType = CGeneratorHelper.getSimplifiedType(model,
                                                                   xTargetType);
      String ttype = GeneratorHelper.getXMLName(xTargetType);
      Object[] args = {"",
                       "",
                       "",
                       "",
                       "",
                       "",
                       "",
                       "",
                       "",
                       ""};

      args[0] = getTempDereference(model, xTargetType, false) + "target";
      if (targetSimpleType.equals("XMLCURSOR")) {
         args[1] = "*" + getVariableName(xTargetType, "t1");
         xOwner.getMessageInstanceForTarget().moveXMLKeyDown(GeneratorHelper.
                                                             getXMLName(xTargetType.getRepresents()));
      } // if XMLCURSOR...
      else {
         // Determine whether the target is scalar or complex
         if (xOwner.isChildMapped(xTargetType))
            targetSimpleType = targetSimpleType + "+CHILDREN";
         args[1] = GeneratorHelper.getXMLName(xTargetType.getTypeMember());
      } // else not XMLCURSOR...

      args[2] = CGeneratorHelper.makeValidName(target.getAttribute("xmi.label"));

      // Add the initialization function name
      args[7] = xOwner.getOwner().getGenerator().
                       addUniqueName("AQMInit" +
                                     GeneratorHelper.
                                     getXMLName(xTargetType),
                                     xTargetType.getRepresents() == null ?
                                           xTargetType :
                                           xTargetType.getRepresents());

      // Get the position in which to put in the message
      if (xTargetType.isRepeatable())
         args[8] = "-1";
      else
         args[8] = Integer.toString(((CLanguageAdapterGenerator)getGenerator()).
                                       getOccurrenceInParent(xTargetType));

      String convertedBuffer = CGeneratorHelper.getTypeConversion(targetSimpleType, args);

      // Make sure error code is checked
      if (xTempVarIsPtr)
         function.append("   if ((target != NULL) && " +
                         "(stack->getErrorNumber(stack) == 0)) {" +
                         GenerateAdapterGenConstants.LS +
                         GeneratorHelper.indentString(convertedBuffer,
                                                      "      ") +
                         "   } else if ((stack->getErrorNumber(stack) != 0) && " +
                         "(AQMAdapterLocals->aqmTrace)) {" +
                         GenerateAdapterGenConstants.LS +
                         "      AQMAdapterLocals->traceClient->writeTraceText(" +
                         "AQMAdapterLocals->traceClient, " + "AQMETCC_WARN," +
                         GenerateAdapterGenConstants.LS +
                         "         __FILE__, \"" +
                         getFunctionName() + "()\", " +
                         "stack->getErrorMessage(stack), NULL);" +
                         GenerateAdapterGenConstants.LS + "   }" +
                         GenerateAdapterGenConstants.LS +
                         GenerateAdapterGenConstants.LS);
      else
         function.append("   if (stack->getErrorNumber(stack) == 0) {" +
                         GenerateAdapterGenConstants.LS +
                         GeneratorHelper.indentString(convertedBuffer,
                                                      "      ") +
                         "   } else if ((stack->getErrorNumber(stack) != 0) && " +
                         "(AQMAdapterLocals->aqmTrace)) {" +
                         GenerateAdapterGenConstants.LS +
                         "      AQMAdapterLocals->traceClient->writeTraceText(" +
                         "AQMAdapterLocals->traceClient, " + "AQMETCC_WARN," +
                         GenerateAdapterGenConstants.LS +
                         "         __FILE__, \"" +
                         getFunctionName() + "()\", " +
                         "stack->getErrorMessage(stack), NULL);" +
                         GenerateAdapterGenConstants.LS + "   }" +
                         GenerateAdapterGenConstants.LS +
                         GenerateAdapterGenConstants.LS);
   } // setXMLTargetVariable

   /**
    * Trace out the result of the result built
    * @param model - the model to use to do mapping
    * @param function - the buffer for the function
    */
   public void traceResult(IBaseModel model,
                           StringBuffer function) {
      String targetVar = null;
      String printStmt = null;
      Object[] printArgs = new Object[3];
      Object[] args = new Object[3];

      String targetBaseType = CGeneratorHelper.getBaseType(model,
                                                           xTargetType);
      int srcLang = xTargetType.getSrcLanguage();
      switch(srcLang) {
      case SRC_LANG_UNKNOWN:
      case SRC_LANG_C:
         targetVar = getVariableName(xTargetType, "t1");
         break;
      case SRC_LANG_XML:
         // XML scalar targets and OAG non-cursor targets are traced from the temp 'target'. They
         // have no parameter of their own, only the parent cursor.
         if (targetBaseType.equals("XMLAttribute") ||
             targetBaseType.equals("PCDATA"))
            targetVar = "target";
         else
            targetVar = getVariableName(xTargetType, "t1");
         break;
      case SRC_LANG_OAG:
         if (targetBaseType.equals("XMLCURSOR"))
            targetVar = getVariableName(xTargetType, "t1");
         else
            targetVar = "target";
         break;
      } // srcLang...

      // Print out the results if trace is active
      printArgs[0] = targetVar;
      printArgs[1] = getTargetDereference(model, xTargetType, true);
      printArgs[2] = getTargetDereference(model, xTargetType, false);   
      printStmt = GeneratorHelper.indentString(CGeneratorHelper.
                                               getDataPrintRes(targetBaseType, printArgs),
                                               "   ");
      args[0] = targetVar;
      args[1] = getFunctionName() + "()";
      args[2] = printStmt;
      function.append(GeneratorHelper.
                      indentString(CGeneratorHelper.getValueTrace(args),
                                   "   "));
   } // traceResult

   /**
    * Have the CSource output that shows the sources for the mapping
    * @param model - the model the map is existing within
    * @param function - the buffer to receive the definition
    */
   public void traceSources(IBaseModel model,
                            StringBuffer function) {
      String varName = null;
      Object[] traceArgs = new Object[3];
      Object[] printArgs = new Object[3];
      String printStmt = null;
      traceArgs[1] = getFunctionName() + "()";

      for (int i = 0; i < xSourceTypes.length; i++) {
         varName = getVariableName(xSourceTypes[i], "s" + i);
         printArgs[0] = varName;
         traceArgs[0] = varName;
         if (xSourceTypes[i] == null) {
            // A literal is traced as its quoted path text. The dereference slot is empty, and slot
            // 2 keeps the value from the previous source.
            printArgs[0] = "\"" + CGeneratorHelper.escapeQuotes(xSources[i].getAttribute("sourceElementPath")) + "\"";
            printArgs[1] = "";
            printStmt = GeneratorHelper.indentString(CGeneratorHelper.
                                                     getDataPrintRes("LITERAL", printArgs),
                                                     "   ");
         } // if null...
         else {
            String sourceBaseType = CGeneratorHelper.getBaseType(model, 
                                                                 xSourceTypes[i]);
            printArgs[1] = getSourceDereference(model, xSourceTypes[i], true);
            printArgs[2] = getSourceDereference(model, xSourceTypes[i], false);
            printStmt = GeneratorHelper.indentString(CGeneratorHelper.
                                                     getDataPrintRes(sourceBaseType, printArgs),
                                                     "   ");
         } // else not null
         traceArgs[2] = printStmt;
         function.append(GeneratorHelper.
                         indentString(CGeneratorHelper.getValueTrace(traceArgs),
                                      "   "));
      } // for i
   } // traceSources
} // CMappingOperation
