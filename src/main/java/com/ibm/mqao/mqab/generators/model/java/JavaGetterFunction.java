/*
 * Generates the Java source text of one getter method that reads the value at the end of a path of
 * TypeInstance elements, starting from a source object described by the first element. The
 * constructor names the method through the generator when the path has two or more elements;
 * otherwise it marks the getter trivial, and the declaration, javadoc and body then come out as
 * empty strings. getBodyGeneration puts the javadoc first and then picks a body writer from the
 * source language of the last path element. XML bodies call MQAOXMLIJ with a runtime key, OAG
 * bodies search a segment through MQAOOGBDJ and fall back to XML when no OAG node is found, and
 * native bodies chain member accessors. All of them read the model and indent from the shared
 * generator xGen.
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.TypeInstance;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * The implemented interfaces supply the constants used below without qualification, such as LS,
 * the SRC_LANG_* codes and the message keys.
 */
public class JavaGetterFunction implements GenerateAdapterGenConstants,
        GenerateJavaLanguageAdapterGenConstants, MQABExceptionNLSMessageKey
{
    private static final String copyright = "Licensed Material - Property of Example Corp "
            + "\nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000"
            + " - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure "
            + "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Formats the text of the ToolsModelException thrown when a path ends in a node type the XML
     * or OAG writers cannot read.
     */
    protected NLSMessage xExceptionMessage = new NLSMessageFactory().createNLSMessage("EXCEPTION");
    /**
     * Name of the single parameter of every generated getter; it is also the root expression
     * handed to getCAccess and the argument of the generated MQAOXMLIJ calls.
     */
    private static final String SRCNAME = "src";

    /**
     * Stored as given and only returned by getPath.
     */
    protected String xPath;

    /**
     * Each element is cast to TypeInstance; the first is the source ("bottom") the getter
     * receives, the last is the value ("top") it returns.
     */
    protected Vector xPathVector;

    /**
     * Stays null for a trivial getter unless setFunctionName is called.
     */
    protected String xFunctionName;

    /**
     * True when the path has fewer than two elements; every generator method that checks it then
     * returns an empty string.
     */
    protected boolean xTrivial = false;

    protected JavaLanguageNavigatorGenerator xGen;

    /**
     * When true, getXMLBodyGeneration writes a second overload that returns a cursor positioned on
     * the node instead of its text.
     */
    protected boolean xNeedXMLAsNode = false;

    public JavaGetterFunction(JavaLanguageNavigatorGenerator theGen, String thePath,
            Vector thePathVector)
    {
        xPath = thePath;
        xPathVector = thePathVector;
        xGen = theGen;
        // Example: a path whose first and last labels are "Order" and "Id" composes
        // "get_Id_from_Order"; the value returned by addUniqueName, which also receives this
        // object, is what gets stored.
        if (xPathVector.size() > 1)
        {
            String first = ((TypeInstance) xPathVector.firstElement()).getRepresents().getAttribute("xmi.label");
            String last = ((TypeInstance) xPathVector.lastElement()).getRepresents().getAttribute("xmi.label");
            xFunctionName = theGen.addUniqueName("get_" + last + "_from_" + first, this);
        }
        else
            xTrivial = true;
    }

    /**
     * The declaration has no trailing semicolon or brace, so callers can end it with either.
     */
    public String getBaseDeclaration()
    {
        // The return type depends on this choice: java.lang.String for XML, a segment type or
        // String for OAG, and the model's object type otherwise; SRC_LANG_JAVA and every other
        // code share the native form.
        switch (((TypeInstance) xPathVector.lastElement()).getSrcLanguage())
        {
        case SRC_LANG_XML:
            return getXMLBaseDeclaration();
        case SRC_LANG_OAG:
            return getOAGBaseDeclaration();
        case SRC_LANG_JAVA:
            return getNativeBaseDeclaration();
        default:
            return getNativeBaseDeclaration();
        }
    }

    /**
     * For a trivial getter both the javadoc and the chosen body are empty, so the result is "".
     */
    public String getBodyGeneration() throws Exception
    {
        short srcLanguage = ((TypeInstance) xPathVector.lastElement()).getSrcLanguage();
        String returnString = getJavaDocComment();
        switch (srcLanguage)
        {
        case SRC_LANG_XML:
            returnString += getXMLBodyGeneration();
            break;
        case SRC_LANG_OAG:
            returnString += getOAGBodyGeneration();
            break;
        case SRC_LANG_JAVA:
            returnString += getNativeBodyGeneration();
            break;
        default:
            returnString += getNativeBodyGeneration();
        }
        return returnString;
    }

    public String getFunctionDecl()
    {
        // Yields the declaration plus ";" and two line separators, or "" when trivial.
        return (xTrivial ? "" : getBaseDeclaration() + ";" + LS + LS);
    }

    public String getFunctionName()
    {
        return xFunctionName;
    }

    public String getJavaDocComment()
    {
        if (xTrivial)
            return "";

        TypeInstance lastElement = (TypeInstance) xPathVector.lastElement();
        TypeInstance firstElement = (TypeInstance) xPathVector.firstElement();
        IBaseModel theModel = xGen.getModel();

        // The description names the label of the last path element, the value being read.
        String desc = new StringBuffer().append("Getter method for ").append(lastElement.getRepresents().getAttribute("xmi.label")).toString();
        String See = null;
        String ret = null;

        // Every getter has exactly one documented parameter, "src" followed by the native type of
        // the first element.
        String[] params = new String[1];
        // XML and OAG getters are documented as returning java.lang.String; a language code
        // outside the four listed leaves params[0] and ret null.
        switch (lastElement.getSrcLanguage())
        {
        case SRC_LANG_XML:
        case SRC_LANG_OAG:
            params[0] = new StringBuffer().append("src ").append(JavaGeneratorHelper.getNativeType(firstElement.getRepresents())).toString();
            ret = "java.lang.String";
            break;
        case SRC_LANG_JAVA:
        case SRC_LANG_UNKNOWN:
            params[0] = new StringBuffer().append("src ").append(JavaGeneratorHelper.getNativeType(firstElement.getRepresents())).toString();
            ret = JavaGeneratorHelper.getAsObjectType(theModel, lastElement);
            break;
        }
        return JavaGeneratorHelper.getMethodJavaDoc(desc, See, params, ret, null);
    }

    /*
     * public function getNativeBaseDeclaration(): String
     * 
     * This function retrieves the base declaration for native functions
     */
    public String getNativeBaseDeclaration()
    {
        // Built even for a trivial path, because getBaseDeclaration does not check xTrivial.
        TypeInstance bottom = (TypeInstance) xPathVector.firstElement();
        TypeInstance top = (TypeInstance) xPathVector.lastElement();
        IBaseModel theModel = xGen.getModel();
        Object theElement = null;

        String nativeType = JavaGeneratorHelper.getNativeType(bottom.getRepresents());

        // Produces "<object type of top> <name>(" then a line break, six spaces and "<native type
        // of bottom> src)".
        return new StringBuffer().append(JavaGeneratorHelper.getAsObjectType(theModel, top)).append(" ").append(getFunctionName()).append("(").append(LS).append("   ").append("   ").append(nativeType).append(" ").append(SRCNAME).append(")").toString();
    }

    /*
     * public function getNativeBodyGeneration(): String
     * 
     * This function generates the body for the native function
     */
    public String getNativeBodyGeneration()
    {
        if (xTrivial)
            return "";
        TypeInstance bottom = (TypeInstance) xPathVector.firstElement();
        TypeInstance top = (TypeInstance) xPathVector.lastElement();
        StringBuffer returnString = new StringBuffer();
        // The method text opens with the declaration and a brace; the generated catch and fallback
        // return below close it.
        returnString.append(new StringBuffer().append(getBaseDeclaration()).append(" {").append(LS).append(LS).toString());

        int pathLength = xPathVector.size();
        // Slots alternate: slot 0 holds the single-pointer type member, slot 2i+1 the represented
        // Element of path item i, and slot 2i (i from 1) the type member of item i. For three
        // items the array is [ptr, rep0, member1, rep1, member2, rep2], and getCAccess reads it
        // from slot 1 with src as the root.
        Element[] accessPath = new Element[pathLength * 2];
        accessPath[0] = JavaGeneratorHelper.getSinglePtrTypeMember();

        for (int i = 0; i < pathLength; i++)
        {
            accessPath[i * 2 + 1] = ((TypeInstance) xPathVector.elementAt(i)).getRepresents();
        }
        for (int i = 1; i < pathLength; i++)
        {
            accessPath[i * 2] = ((TypeInstance) xPathVector.elementAt(i)).getTypeMember();
        }

        // The read accessor wraps the member chain, and getTypeConversion may then wrap it in a
        // conversion to the object type.
        String access = JavaGeneratorHelper.getReadAccessor(top.getRepresents(), JavaGeneratorHelper.getCAccess(xGen.getModel(), accessPath, 1, SRCNAME), true);
        String innerReturn = JavaGeneratorHelper.getTypeConversion(xGen.getModel(), top, access, true);
        String outerReturn = "null";
        // When a conversion was applied, the value returned after a caught exception is a new
        // default object rather than null.
        if (!access.equals(innerReturn))
            outerReturn = new StringBuffer().append("new ").append(JavaGeneratorHelper.getAsObjectType(xGen.getModel(), top)).append("()").toString();

        // The generated catch does not return, so control falls through to "return outerReturn";
        // this writer indents with fixed three-space steps instead of xGen.indent().
        returnString.append(new StringBuffer().append("   try {").append(LS).append("   ").append("   ").append("return ").append(innerReturn).append(";").append(LS).append("   ").append("} catch (Exception e) {").append(LS).append("   ").append("   ").append("if (trace) {").append(LS).append("   ").append("   ").append("   ").append("AdapterTrace.writeTrace(AdapterTrace.LEVEL_WARNING, getClass().getName(),").append(LS).append("   ").append("   ").append("   ").append("   ").append("\"").append(getFunctionName()).append("\", \"AQM5005\",").append(LS).append("   ").append("   ").append("   ").append("   ").append(
                "new Object[] {e.getClass().getName(), e.getMessage(), null});").append(LS).append("   ").append("   ").append("}").append(LS).append("   ").append("}").append(LS).append("   ").append("return ").append(outerReturn).append(";").append(LS).append("}").append(LS).append(LS).toString());
        return returnString.toString();
    }

    /*
     * public function getOAGBaseDeclaration(): String
     * 
     * This function retrieves the base declaration for oag functions
     */
    public String getOAGBaseDeclaration()
    {
        // When the top's base type does not end in "OAG", the getter falls back to the XML
        // declaration and returns a String.
        TypeInstance top = (TypeInstance) xPathVector.lastElement();
        TypeInstance bottom = (TypeInstance) xPathVector.firstElement();
        String nodeType = JavaGeneratorHelper.getBaseType(xGen.getModel(), top);
        if (!nodeType.endsWith("OAG"))
            return getXMLBaseDeclaration();
        // Return type comes from JavaStructure.getSegmentJavaType for the OAG node type; the
        // parameter matches the XML and native forms.
        return new StringBuffer().append(JavaStructure.getSegmentJavaType(nodeType)).append(" ").append(getFunctionName()).append("(").append(LS).append("   ").append("   ").append(JavaGeneratorHelper.getNativeType(bottom.getRepresents())).append(" ").append(SRCNAME).append(")").toString();
    }

    /*
     * public function getOAGBodyGeneration(): String
     * 
     * This function generates a getter function for use with OAG
     */
    public String getOAGBodyGeneration() throws Exception
    {
        // The OAG node searched for is either the top itself or the element two steps below it, at
        // index size-3.
        if (xTrivial)
            return "";
        TypeInstance iElement = null;
        TypeInstance oagElement = null;
        String iNodeType = null;
        String oagNodeType = null;
        int xPathSize = xPathVector.size();
        TypeInstance topParent = null;
        TypeInstance searchElement = null;
        TypeInstance upperBound = null;
        int iStartIndex = 0;
        TypeInstance top = (TypeInstance) xPathVector.lastElement();
        String topNodeType = JavaGeneratorHelper.getBaseType(xGen.getModel(), top);
        String bottomNodeType = null;
        // A path of three or more elements is needed for the element at size-3 to exist.
        if (xPathSize > 2)
        {
            searchElement = (TypeInstance) xPathVector.elementAt(xPathSize - 3);
            bottomNodeType = JavaGeneratorHelper.getBaseType(xGen.getModel(), searchElement);
        }
        // If the top is an OAG segment, the key is built from every element between the first and
        // the top.
        if (topNodeType.endsWith("OAG"))
        {
            iElement = top;
            iNodeType = topNodeType;
            upperBound = searchElement;
            iStartIndex = xPathSize;
        }
        else if ((searchElement != null) && (bottomNodeType.endsWith("OAG")))
        {
            // If the top is not OAG but the element two below it is, the top is read as an
            // attribute or text inside that segment.
            iElement = searchElement;
            iNodeType = bottomNodeType;
            // Example: with six elements the key is built from path items 1 to 3, with iStartIndex
            // 4; with four elements iStartIndex stays 4, covering items 1 and 2.
            if (xPathSize > 4)
            {
                topParent = (TypeInstance) xPathVector.elementAt(xPathSize - 5);
                iStartIndex = xPathSize - 2;
            }
            else
                iStartIndex = xPathSize;
        }
        // With no OAG node on either position, the plain XML body is generated.
        if (iElement == null)
            return getXMLBodyGeneration();
        TypeInstance bottom = (TypeInstance) xPathVector.firstElement();
        StringBuffer returnString = new StringBuffer();
        returnString.append(new StringBuffer().append(getBaseDeclaration()).append(" {").append(LS).append(LS).toString());
        // The array has iStartIndex-1 slots, but the loop fills only the first iStartIndex-2 from
        // path items 1 onward, so its last slot stays null.
        TypeInstance[] keySearchVector = new TypeInstance[iStartIndex - 1];
        for (int i = 1; i < iStartIndex - 1; i++)
        {
            keySearchVector[i - 1] = ((TypeInstance) xPathVector.elementAt(i));
        }
        String key = null;
        key = getRuntimeKeyEvaluation(GeneratorHelper.getXMLICKey(xGen.getModel(), keySearchVector));
        returnString.append(key);

        // Values passed to the generated segment search: the XML name of the segment's type
        // member, its OAG qualifier, its OAG type value and its occurrence index.
        String searchName = GeneratorHelper.getXMLName(iElement.getTypeMember());
        String qualifier = GeneratorHelper.getOAGQualifierValue(xGen.getModel(), iElement);
        String lookup = GeneratorHelper.getOAGTypeValue(xGen.getModel(), iElement);
        int occurrenceNumber = GeneratorHelper.getIndex(xGen.getModel(), iElement);
        // Closes the generated try, writes an AQM5005 warning trace when trace is set, and returns
        // null.
        String exceptionBlock = new StringBuffer().append(xGen.indent()).append("} catch (Exception e) {").append(LS).append(xGen.indent()).append("   ").append("if (trace) {").append(LS).append(xGen.indent()).append("   ").append("   ").append("AdapterTrace.writeTrace(AdapterTrace.LEVEL_WARNING, getClass().getName(),").append(LS).append(xGen.indent()).append("   ").append("   ").append("   ").append("\"").append(getFunctionName()).append("\", \"AQM5005\",").append(LS).append(xGen.indent()).append("   ").append("   ").append("   ").append(
                "new Object[] {e.getClass().getName(), e.getMessage(), null});").append(LS).append(xGen.indent()).append(
                "   ").append("}").append(LS).append(xGen.indent()).append("}").append(LS).append(xGen.indent()).append("return null;").append(LS).toString();

        String indentString = new StringBuffer().append(xGen.indent()).append("   ").toString();
        // Generated code builds tempSrc from src with the native type's constructor and asks
        // MQAOOGBDJ.getSegmentElement to find the segment; a value is returned only inside the if
        // when that call yields true.
        returnString.append(new StringBuffer().append(xGen.indent()).append("try {").append(LS).append(LS).append(indentString).append(JavaGeneratorHelper.getNativeType(bottom.getRepresents())).append(" tempSrc = new ").append(JavaGeneratorHelper.getNativeType(bottom.getRepresents())).append("(src);").append(LS).append(LS).append(indentString).append("if (").append("MQAOOGBDJ").append(".getSegmentElement(tempSrc, key,").append(LS).append(indentString).append("   ").append("   ").append("\"").append(searchName).append("\", \"").append(qualifier).append("\", \"").append(lookup).append("\", ").append(occurrenceNumber).append(")) {").append(LS).toString());

        // When the top is the segment itself, its value comes from the MQAOOGBDJ getter named
        // after the segment.
        if (iElement == top)
        {
            returnString.append(new StringBuffer().append(indentString).append("   ").append("return ").append("MQAOOGBDJ").append(".get").append(
                    searchName).append("(tempSrc);").append(LS).toString());
        }
        else
        {
            String getter = null;

            // Only attributes and PCDATA can be read below a segment; any other base type stops
            // generation with message AQM_CLAG_GEN_7321 naming the top, the segment and the type.
            if (topNodeType.equals("XMLAttribute"))
                getter = "getAttribute";
            else if (topNodeType.equals("PCDATA"))
                getter = "getElementText";
            else
            {
                throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7321", new Object[] { top.getRepresents().getAttribute(
                        "xmi.label"), iElement.getRepresents().getAttribute("xmi.label"), topNodeType }));
            }
            returnString.append(new StringBuffer().append(indentString).append("   ").append("return ").append("MQAOXMLIJ").append(".").append(getter).append(
                    "(tempSrc,").append(LS).append(indentString).append("   ").append("   ").append("\"").append(GeneratorHelper.getXMLName(top.getTypeMember())).append("\");").append(LS).toString());
        }
        // A failed search skips the if and reaches the "return null" written after the catch.
        returnString.append(new StringBuffer().append(indentString).append("}").append(LS).append(exceptionBlock).append("}").append(LS).append(LS).toString());
        return returnString.toString();
    }

    public String getPath()
    {
        return xPath;
    }

    /*
     * getPathVector: Vector
     * 
     * This method retreives the vector that holds the path elements for this element.
     */
    public Vector getPathVector()
    {
        return xPathVector;
    }

    /**
     * An empty key produces a constant empty key; a null key is not handled and fails at the
     * indexOf call.
     */
    public String getRuntimeKeyEvaluation(String key)
    {
        if ("".equals(key))
        {
            return new StringBuffer().append(xGen.indent()).append("final String key = \"\";").append(LS).append(LS).toString();
        }
        else
        {
            // Example: "A-1-B-2/C-1" gives fullKey "A-1-B-2/C-1", partialKey "C-1" and parent
            // "A-1-B"; a key without '/' gives an empty partialKey, and one without '-' an empty
            // parent.
            String fullKey = key;
            String lowKey = "";
            if (key.indexOf('/') != -1)
            {
                lowKey = key.substring(key.indexOf('/') + 1);
                key = key.substring(0, key.indexOf('/'));
            }
            String parent = "";
            if (key.lastIndexOf('-') != -1)
                parent = key.substring(0, key.lastIndexOf('-'));

            // At runtime the generated code switches to partialKey when the name at src's cursor
            // equals the parent, so the key is resolved relative to the cursor's position.
            return new StringBuffer().append(xGen.indent()).append("final String fullKey = \"").append(fullKey).append("\";").append(LS).append(xGen.indent()).append("final String partialKey = \"").append(lowKey).append("\";").append(LS).append(xGen.indent()).append("String key = fullKey;").append(LS).append(LS).append(xGen.indent()).append("String name = ").append("MQAOXMLIJ").append(
                    ".getNameAtCursor(").append(SRCNAME).append(");").append(LS).append(xGen.indent()).append("if ((name != null) && \"").append(parent).append("\".equals(name)) {").append(LS).append(xGen.indent()).append("   ").append("key = partialKey;").append(LS).append(xGen.indent()).append("}").append(LS).append(LS).toString();
        }
    }

    /**
     * XML getters always return java.lang.String and take the native type of the first element.
     */
    public String getXMLBaseDeclaration()
    {

        TypeInstance bottom = (TypeInstance) xPathVector.firstElement();
        return new StringBuffer().append("java.lang.String ").append(getFunctionName()).append("(").append(LS).append("   ").append("   ").append(JavaGeneratorHelper.getNativeType(bottom.getRepresents())).append(" ").append(SRCNAME).append(")").toString();
    }

    /**
     * Node text is read through MQAOXMLIJ with a key built from the intermediate path elements.
     */
    public String getXMLBodyGeneration() throws Exception
    {
        if (xTrivial)
            return "";
        TypeInstance bottom = (TypeInstance) xPathVector.firstElement();
        TypeInstance top = (TypeInstance) xPathVector.lastElement();
        StringBuffer returnString = new StringBuffer();
        returnString.append(new StringBuffer().append(getBaseDeclaration()).append(" {").append(LS).append(LS).toString());

        int xPathSize = xPathVector.size();
        // Slots hold path items 1 to size-2, leaving out the first and last; the final slot stays
        // null. With two elements the single slot stays null.
        TypeInstance[] keySearchVector = new TypeInstance[xPathSize - 1];
        for (int i = 1; i < xPathSize - 1; i++)
        {
            keySearchVector[i - 1] = ((TypeInstance) xPathVector.elementAt(i));
        }

        String XMLICKey = GeneratorHelper.getXMLICKey(xGen.getModel(), keySearchVector);
        String keyString = getRuntimeKeyEvaluation(XMLICKey);
        returnString.append(keyString);

        String topNodeType = JavaGeneratorHelper.getBaseType(xGen.getModel(), top);
        int occurrenceNumber = GeneratorHelper.getIndex(xGen.getModel(), top);
        String exceptionBlock = new StringBuffer().append(xGen.indent()).append("} catch (Exception e) {").append(LS).append(xGen.indent()).append("   ").append("if (trace) {").append(LS).append(xGen.indent()).append("   ").append("   ").append("AdapterTrace.writeTrace(AdapterTrace.LEVEL_WARNING, getClass().getName(),").append(LS).append(xGen.indent()).append("   ").append("   ").append("   ").append("\"").append(getFunctionName()).append("\", \"AQM5005\",").append(LS).append(xGen.indent()).append("   ").append("   ").append("   ").append(
                "new Object[] {e.getClass().getName(), e.getMessage(), null});").append(LS).append(xGen.indent()).append(
                "   ").append("}").append(LS).append(xGen.indent()).append("}").append(LS).append(xGen.indent()).append("return null;").append(LS).toString();

        // A two-element path with an empty key reads the text of src directly and returns at once,
        // so the cursor overload is not written for it even when xNeedXMLAsNode is set.
        if ((xPathSize == 2) && ("".equals(XMLICKey)))
        {

            returnString.append(new StringBuffer().append(xGen.indent()).append("try {").append(LS).append(xGen.indent()).append("   ").append("return ").append("MQAOXMLIJ").append(".getText(").append(LS).append(xGen.indent()).append("   ").append("   ").append("   ").append(SRCNAME).append(");").append(LS).append(exceptionBlock).append("}").append(LS).append(LS).toString());
            return returnString.toString();
        }
        else if (topNodeType.equals("PCDATA") || topNodeType.equals("XMLElement"))
        {
            returnString.append(new StringBuffer().append(xGen.indent()).append("try {").append(LS).append(xGen.indent()).append("   ").append("return ").append(
                    "MQAOXMLIJ").append(".getElementText(").append(SRCNAME).append(", key, \"").append(
                    GeneratorHelper.getXMLName(top)).append("\", ").append(occurrenceNumber).append(");").append(LS).append(exceptionBlock).append("}").append(LS).append(LS).toString());
        }
        else if (topNodeType.equals("XMLAttribute"))
        {
            returnString.append(new StringBuffer().append(xGen.indent()).append("try {").append(LS).append(xGen.indent()).append("   ").append("return ").append(
                    "MQAOXMLIJ").append(".getAttribute(").append(SRCNAME).append(", key, \"").append(
                    GeneratorHelper.getXMLName(top)).append("\");").append(LS).append(exceptionBlock).append("}").append(LS).append(LS).toString());
        }
        else
        {
            // Any other base type stops generation with message AQM_CLAG_GEN_7322 naming the top
            // label and type.
            throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GEN_7322", new Object[] { top.getRepresents().getAttribute(
                    "xmi.label"), topNodeType }));
        }

        // The overload is told apart by its extra boolean parameter; it rebuilds the key code and
        // returns a new cursor moved to key + "/" + name + "-" + occurrence, for example
        // "A-1/B-2". When the move fails it reaches the shared "return null".
        if (isNeedXMLAsNode())
        {
            String nativeType = JavaGeneratorHelper.getNativeType(bottom.getRepresents());
            returnString.append(new StringBuffer().append(nativeType).append(" ").append(getFunctionName()).append("(").append(LS).append("   ").append("   ").append(nativeType).append(" ").append(SRCNAME).append(", boolean flag) {").append(LS).append(LS).append(getRuntimeKeyEvaluation(XMLICKey)).append(
                    xGen.indent()).append("try {").append(LS).append(xGen.indent()).append("   ").append(nativeType).append(" newCursor = new ").append(nativeType).append("(").append(SRCNAME).append(");").append(LS).append(xGen.indent()).append("   ").append("if (newCursor.move(key + \"/").append(GeneratorHelper.getXMLName(top)).append("-").append(occurrenceNumber).append("\")) {").append(LS).append(xGen.indent()).append("   ").append("   ").append("return newCursor;").append(LS).append(xGen.indent()).append("   ").append("}").append(LS).append(exceptionBlock).append("}").append(LS).append(LS).toString());
        }
        return returnString.toString();
    }

    /*
     * public function getXMLICKEY(): String
     * 
     * This routine looks at the xPath and divines the icv that uniquely identifies the element
     * under consideration. The icv value must uniquely identify the element.
     */
    public String getXMLICKey() throws Exception
    {
        // Builds the same key that the XML and OAG body writers pass to getRuntimeKeyEvaluation,
        // or "" for a trivial getter.
        if (xTrivial)
            return "";
        TypeInstance bottom = (TypeInstance) xPathVector.firstElement();
        TypeInstance top = (TypeInstance) xPathVector.lastElement();
        int xPathSize = xPathVector.size();
        TypeInstance[] keySearchVector = new TypeInstance[xPathSize - 1];
        for (int i = 1; i < xPathSize - 1; i++)
        {
            keySearchVector[i - 1] = ((TypeInstance) xPathVector.elementAt(i));
        }

        String XMLICKey = GeneratorHelper.getXMLICKey(xGen.getModel(), keySearchVector);
        return XMLICKey;
    }

    public boolean isNeedXMLAsNode()
    {
        return xNeedXMLAsNode;
    }

    /**
     * Replaces the name chosen in the constructor; generation reads it on each call, so set it
     * before generating.
     */
    public void setFunctionName(String functionName)
    {
        xFunctionName = functionName;
    }

    /**
     * Only affects XML bodies generated after this call.
     */
    public void setNeedXMLAsNode(boolean needXMLAsNode)
    {
        xNeedXMLAsNode = needXMLAsNode;
    }

}
