/*
 * Static helpers that C code generation templates call for three jobs: looking up text templates,
 * classifying message-model DOM elements as C types, and building C access expressions. Each
 * template lookup reads one of several resource tables by key and fills in placeholders with
 * MQAOFormat only when arguments are passed. Type classification (getSimpleType, getNativeType,
 * isCharString, isCharArray, getNumOfPointers) reads attribute groups and reference children of an
 * element. getBaseType and getCAccess combine those results. All state is static: the tables are
 * built at class load, and the three pointer type members are parsed on first use and then shared.
 * Several methods find the "Development" model through the application's default model rather than
 * taking it as a parameter.
 */
package com.ibm.mqao.mqab.generators.c;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.MQAOFormat;
import com.ibm.mqao.mqab.generators.model.TypeInstance;
import com.ibm.mqao.mqab.generators.model.c.CStructure;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * This helper class is used by generation methods and templates to
 * access resource strings, template strings, or to help generate
 * commonly used constructs.
 *
 * Methods in this class are generally defined to be static, so that
 * they can be accessed by code generation templates.
 *
 * @see GeneratorHelper
 */

public abstract class CGeneratorHelper extends GeneratorHelper
    implements GenerateCLanguageAdapterGenConstants, MQABExceptionNLSMessageKey
{

    private static final String copyright = "Licensed Material - Property of Example Corp. \nAdapter Builder Version 1.0\n(C) Example Corp. 2000 - All Rights Reserved.";

    /**
     * Message source for the exceptions raised here; getSimplifiedType uses it to build the text
     * of its ToolsModelException.
     */
    private static final NLSMessage xExceptionMessage = 
	new NLSMessageFactory().createNLSMessage("EXCEPTION");

    /**
     * Loaded while the class initializes, so a missing bundle makes the whole class unusable
     * rather than failing one lookup.
     */
    private static final ResourceBundle xStrings = ResourceBundle.getBundle("com.ibm.mqao.mqab.generators.c.CLanguageStrings");
    /**
     * Key-to-template tables, one per kind of generated text; each has a matching static getter
     * below.
     */
    private static final CLanguageCodeStrings xCodeStrings = new CLanguageCodeStrings();
    private static final SimplifiedType xSimplifiedType = new SimplifiedType();
    private static final TypeConversion xTypeConversion = new TypeConversion();
    private static final DataPrintRes xDataPrintRes = new DataPrintRes();
    private static final TargetAllocation xTargetAllocation = new TargetAllocation();
    private static final ConversionFuncAbbrev xConversionFuncAbbrev = new ConversionFuncAbbrev();
    private static final FreeVariables xFreeVariables = new FreeVariables();

    /**
     * Synthetic type members with indirection levels 1, 2 and 0, parsed on first request; every
     * caller receives the same Element object, so changing it affects all later callers.
     */
    private static Element xTypePointer = null;
    private static Element xDoubleTypePointer = null;
    private static Element xZeroTypePointer = null;


    public static String escapeQuotes( String pString )
    {
        // Escapes each double quote with a backslash so the text can sit inside a generated C
        // string literal: the input a"b becomes a\"b.
        return replaceString( pString, "\"", "\\\"" );
    }

    public static String getAQMRTTrace( Object[] pArguments )
    {
        // The "AQMRTTRACE" template; a null argument array returns it unformatted, the same
        // convention the other template getters follow.
        String lString = xCodeStrings.getString( "AQMRTTRACE" );

        if( pArguments == null )
        {
            return lString;
        }
        else
        {
            MQAOFormat lFormat = new MQAOFormat( lString );
            return lFormat.format( lString, pArguments );
        }
    }

    /*******************************************************************
     ** getBaseType method comment.
     ** Description: return a base type for a node
     ** @param        pModel (IBaseModel)
     ** @param        pInstance    a type instance
     ** @return       String representing native C type for the node
     **/
    public static String getBaseType( IBaseModel pModel
                                    , TypeInstance pInstance
                                    )
    {
        // Chooses how a type instance is named in generated code by its source language; the
        // C-based cases use the represented element, the XML-based cases use the type member's XML
        // rendering.
        switch( pInstance.getSrcLanguage() )
        {
        case SRC_LANG_UNKNOWN:
            {
                Element lElement = pInstance.getRepresents();

                //Add [] for char array(not char string)
                if(isCharArray(pModel, lElement))
                {
                    return getNativeType(lElement) + "[]";
                }

                // Runs after isCharArray because every char array also passes isCharString; if the
                // order were swapped, fixed-length arrays would come out as pointers. For example,
                // a STRING element with a length reference gives "char[]", and one without a
                // length reference gives "char*".
                if(isCharString(pModel, lElement))
                {
                    return getNativeType(lElement) + "*";
                }

                //Other cases, return type
                return getNativeType(lElement);
            }
        // The same rules as the unknown-language case: a char array becomes "type[]", a char
        // string becomes "type*", and anything else becomes the plain native type.
        case SRC_LANG_C:
            {
                Element lElement = pInstance.getRepresents();

                //Add [] for char array(not char string)
                if(isCharArray(pModel, lElement))
                {
                    return getNativeType(lElement) + "[]";
                }

                if(isCharString(pModel, lElement))
                {
                    return getNativeType(lElement) + "*";
                }

                return getNativeType(lElement);
            }
        // An XMLElement rendering whose represented element is a char string is reported as
        // "PCDATA", text content; any other rendering is returned unchanged.
        case SRC_LANG_XML:
            {
                Element lElement = pInstance.getTypeMember();
                if (lElement != null)
                {
                    String lXMLType = getXMLRender(lElement);
                    if( lXMLType.equals( "XMLElement" )
                        && isCharString(pModel, pInstance.getRepresents()))
                    {
                        lXMLType = "PCDATA";
                    }

                    return lXMLType;
                }

                // Without a type member there is no rendering to read, so the instance is handled
                // as an XML cursor.
                return "XMLCURSOR";
            }
        // Like the XML case, except that a non-string XMLElement whose XML name is one of five
        // listed names gets a name-specific type.
        case SRC_LANG_OAG:
            {
                Element lElement = pInstance.getTypeMember();
                if (lElement != null)
                {
                    String lXMLType = getXMLRender(lElement);

                    if( lXMLType.equals( "XMLElement" ))
                    {
                        if(isCharString(pModel, pInstance.getRepresents()))
                        {
                            lXMLType = "PCDATA";
                        }
                        else
                        {
                            String lName = getXMLName(lElement);

                            //Special treatment for OAGIS attribute
                            if("DATETIME".equals(lName)
                                || "QUANTITY".equals(lName)
                                || "AMOUNT".equals(lName)
                                || "OPERAMT".equals(lName)
                                || "TEMPRATURE".equals(lName))
                            {
                                // The name plus the suffix "OAG", so "QUANTITY" gives
                                // "QUANTITYOAG".
                                return lName + "OAG";
                            }
                        }
                    }


                    return lXMLType;
                }

                return "XMLCURSOR";}

        }

        //This is an error
        return "";
    }

    /*******************************************************************
     ** getCAccess method comment.
     ** Description: return an instance access string for this object
     ** @param        pModel    a model for looking up references
     ** @param        pInstanceList    type instances
     ** @param        pMinLevel    minimum pointer level
     ** @param        pRootName String name of this object
     ** @return       Access string
     **/
    public static String getCAccess( IBaseModel pModel
                                   , Vector         pInstanceList
                                   , int            pMinLevel
                                   , String         pRootName)
    {
        //Create element array
        int lInstanceNum = pInstanceList.size();
        // The path alternates a type member and a represented element, so n instances need 2n
        // slots. Slot 0 holds the root pointer, odd slots hold represented elements, and even
        // slots from 2 up hold type members; for n = 2 that gives [root pointer, rep0, member1,
        // rep1].
        Element[] lElementSet = new Element[lInstanceNum * 2];

        //Add single pointer root
        lElementSet[0] = getSinglePtrTypeMember();

        // The represented element of instance i goes to slot 2i+1, so the last instance's element
        // is always the final slot, which getCAccess treats as the end of the path.
        for(int i = 0; i < lInstanceNum; i++)
        {
            TypeInstance lInstance = (TypeInstance)pInstanceList.elementAt(i);

            //Add represents first
            lElementSet[i * 2 + 1] = lInstance.getRepresents();
        }

        // Starts at 1 because the first instance's type member is replaced by the synthetic
        // single-pointer member in slot 0, which makes the root always be reached through one
        // pointer.
        for(int i = 1; i < lInstanceNum; i++)
        {
            TypeInstance lInstance = (TypeInstance)pInstanceList.elementAt(i);

            //Add TypeMember
            lElementSet[i * 2] = lInstance.getTypeMember();
        }

        return getCAccess(pModel, lElementSet, pMinLevel, pRootName);
    }

    /*******************************************************************
     ** getCAccess method comment.
     ** Description: return an instance access string for this object
     ** @param        aModel    a model for looking up references
     ** @param        aElementSet    object
     ** @return       Access string
     **/
    public static String getCAccess( IBaseModel aModel
                                   , Element[]  aElementSet)
    {
        // Defaults the minimum pointer level to 1, so the result is the plain access expression
        // when the last link is a single pointer.
        return getCAccess( aModel
                         , aElementSet
                         , 1
                         );
    }

    /*******************************************************************
     ** getCAccess method comment.
     ** Description: return an instance access string for this object
     ** @param        aModel    a model for looking up references
     ** @param        aElementSet    object
     ** @param        aMinLevel    minimum pointer level
     ** @return       Access string
     **/
    public static String getCAccess( IBaseModel aModel
                                   , Element    []aElementSet
                                   , int        aMinLevel)
    {
        // An empty array returns null here, while the full overload returns "" for an empty array;
        // callers of each should expect the matching value.
        if(aElementSet.length > 0)
        {
            //Get label
            String lRootName = aElementSet[0].getAttribute("xmi.label");

            return getCAccess( aModel
                             , aElementSet
                             , aMinLevel
                             , lRootName
                             , 0
                             , aElementSet.length - 1
                             );
        }

        return null;
    }

    /*******************************************************************
     ** getCAccess method comment.
     ** Description: return an instance access string for this object
     ** @param        aModel    a model for looking up references
     ** @param        aElementSet    object
     ** @param        aMinLevel    minimum pointer level
     ** @param        aRootName String name of this object
     ** @return       Access string
     **/
    public static String getCAccess( IBaseModel   aModel
                                   , Element    []aElementSet
                                   , int          aMinLevel
                                   , String       aRootName)
    {
        // Walks the whole array, from index 0 to the last index.
        return getCAccess( aModel
                         , aElementSet
                         , aMinLevel
                         , aRootName
                         , 0
                         , aElementSet.length - 1
                         );
    }

    /*******************************************************************
     ** getCAccess method comment.
     ** Description: return an instance access string for a specific aspect
     ** @param        aModel    a model for looking up references
     ** @return       String the access string
     **/
    public static String getCAccess( IBaseModel  aModel
                                   , Element    []aElementSet
                                   , int          aMinLevel
                                   , String       aRootName
                                   , int          aStartInd
                                   , int          aEndInd
                                   )
    {
        // A negative minimum level is treated as 0.
        if(aMinLevel < 0)
        {
            aMinLevel = 0;
        }

        // The loop and the final char-array check index into the array, so an empty or null set
        // returns before reaching them.
        if(aElementSet == null || aElementSet.length == 0)
        {
            return "";
        }

        //The return string buffer
        StringBuffer lReturnBuffer = new StringBuffer();

        // lPointerNum keeps the level of the most recent type member, lSeperator and lPrefix hold
        // the operator and leading "(*..." that the next emitted name needs, and lStart marks
        // whether a name has been emitted yet.
        int    lPointerNum = 0;
        String lPrefix = "";
        String lSeperator = "";
        boolean lStart = true;

        // Type members and transactions only set the operator for the next name. Compounds,
        // elements and messages emit text. So the text after each name comes from the type member
        // that came before it.
        for(int i = aStartInd; i <= aEndInd; i++)
        {
            //Get element
            Element lElmt = aElementSet[i];

            //Get element name
            String lTagName = lElmt.getTagName();

            // Tags other than the three data tags emit nothing; they only prepare lPrefix and
            // lSeperator for the next data element.
            if(!(lTagName.equals("MRCompound")
               ||lTagName.equals("MRElement")
               ||lTagName.equals("MRMessage")))
            {
                //Through type memeber
                if(lTagName.equals("MRTypeMember"))
                {
                    // A null or unmarked member counts as one pointer in the C and unknown
                    // languages; see getNumOfPointers.
                    lPointerNum = getNumOfPointers(lElmt);

                    switch(lPointerNum)
                    {
                        // A value held directly in a struct is reached with ".".
                        case 0:
                            lSeperator = ".";
                            break;
                        // A single pointer is reached with "->".
                        case 1:
                            lSeperator = "->";
                            break;
                        // Deeper indirection dereferences all but the last level explicitly. For
                        // level 3 the prefix is "(**" and the separator is ")->", which turns root
                        // p into "(**p)->".
                        default:
                            StringBuffer lPrefixBuffer = new StringBuffer("(");
                            for(int j = 0; j < lPointerNum - 1; j++)
                            {
                                lPrefixBuffer.append("*");
                            }
                            lPrefix = lPrefixBuffer.toString();
                            lSeperator = ")->";
                            break;
                    }
                }
                else if(lTagName.equals("MRTransaction"))
                {
                    // A transaction is always reached through a pointer.
                    lSeperator = "->";
                }

                // Non-data elements never reach the emitting code below.
                continue;
            }
            else
            {
                //Through compound element message
                if(i != aEndInd)
                {
                    //Add root name for first
                    if(lStart && aRootName != null && !"".equals(aRootName))
                    {
                        // The first data element is written under the caller's root name instead
                        // of its member name, for example "p" plus "->" gives "p->".
                        lReturnBuffer.append(lPrefix
                                             + aRootName
                                             + lSeperator
                                             );
                    }
                    else
                    {
                        // For a middle member the prefix goes at the front of everything built so
                        // far, because the dereference covers the whole path up to this member:
                        // "p->" then member c at level 2 gives "(*p->c)->".
                        lReturnBuffer.insert(0, lPrefix);

                        lReturnBuffer.append(CStructure.getMemberName(lElmt)
                                             + lSeperator
                                             );
                    }

                    // The operator and prefix are used once; the next name needs a type member of
                    // its own to set new ones.
                    lSeperator = "";
                    lPrefix    = "";
                }
                else
                {
                    //Add root name for first
                    if(lStart && aRootName != null && !"".equals(aRootName))
                    {
                        // The last element gets no trailing operator. For the path [pointer, A,
                        // member, B] with root "p", the result is "p->b".
                        lReturnBuffer.append(aRootName);
                    }
                    else
                    {
                        lReturnBuffer.append(CStructure.getMemberName(lElmt));
                    }
                }

                // Only the first data element can take the root name.
                if(lStart)
                {
                    lStart = false;
                }
            }
        }

        //Handle the pointers
        int lPointersDue = lPointerNum - aMinLevel + 1;
        // The number of dereferences still needed is the last member's level minus the minimum
        // level, plus one. For level 1 and minimum 1 that is 1, so the expression is unchanged.
        // For level 0 and minimum 1 that is 0, so its address is taken. For level 2 that is 2, so
        // one "*" is added. When the minimum exceeds the level by more than one, the member's own
        // level is used instead.
        if(lPointersDue < 0)
        {
            lPointersDue = lPointerNum;
        }

        // A char array already stands for its address in C, so no "&" is added for 0 or 1; extra
        // levels still add stars.
        if(isCharArray(aModel, aElementSet[aEndInd]))
        {
            switch(lPointersDue)
            {
                case 0:
                    break;
                case 1:
                    break;
                default:
                    StringBuffer lSuffixBuffer = new StringBuffer();
                    for(int j = 1; j < lPointersDue; j++)
                    {
                        lSuffixBuffer.append("*");
                    }
                    lSuffixBuffer.append("(");

                    lReturnBuffer.insert(0, lSuffixBuffer);
                    lReturnBuffer.append(")");
                    break;
            }
        }
        else
        {
            switch(lPointersDue)
            {
                case 0:
                    // A value held by value is turned into a pointer: "p->b" becomes "&(p->b)".
                    lReturnBuffer.insert(0, "&(");
                    lReturnBuffer.append(")");
                    break;
                case 1:
                    break;
                // Level 3 with minimum 1 leaves 3 dereferences due and adds 2 stars: "p->b"
                // becomes "**(p->b)".
                default:
                    StringBuffer lSuffixBuffer = new StringBuffer();
                    for(int j = 1; j < lPointersDue; j++)
                    {
                        lSuffixBuffer.append("*");
                    }
                    lSuffixBuffer.append("(");

                    lReturnBuffer.insert(0, lSuffixBuffer);
                    lReturnBuffer.append(")");
                    break;
            }
        }

        return lReturnBuffer.toString();
    }

    /**
     * Reads a generic C code template by key, returning it unformatted when replacements is null.
     */
    public static String getCLanguageCodeString( String key, Object[] replacements)
    {
        String lString = xCodeStrings.getString( key);
        if( replacements == null)
        {
            return lString;
        }
        else
        {
            MQAOFormat format = new MQAOFormat( lString);
            return format.format( lString, replacements);
        }
    }

    /**
     * Reads user-facing text from the CLanguageStrings bundle; a missing key throws
     * MissingResourceException.
     */
    public static String getCLanguageString( String key)
    {
        return xStrings.getString( key);
    }

    /**
     * Unlike the code-template getters, this one always formats, even when replacements is null.
     */
    public static String getCLanguageString( String key, Object[] replacements)
    {
        String srcString = xStrings.getString( key);
        MQAOFormat format = new MQAOFormat( srcString);
        return format.format( srcString, replacements);
    }

    public static String getCommentBlock(String pComment)
    {
        return GeneratorHelper.getCommentBlock(pComment
                                              , 78
                                              , "/*"
                                              , "*/");
    }

    /**
     * Maps a C type spelling to the short form held in ConversionFuncAbbrev, for example "unsigned
     * long int" to "ulong".
     */
    public static String getConversionFunctionAbbrev( String key)
    {
        return xConversionFuncAbbrev.getString( key);
    }

    /**
     * Reads a data-printing template by key and formats it only when replacements are given.
     */
    public static String getDataPrintRes( String key, Object[] replacements)
    {
        String lString = xDataPrintRes.getString( key);
        if( replacements == null)
        {
            return lString;
        }
        else
        {
            MQAOFormat format = new MQAOFormat( lString);
            return format.format( lString, replacements);
        }
    }

    /**
     * Same as getSinglePtrTypeMember but with indirection level 2; getCAccess would render it with
     * the "(*" prefix.
     */
    public static Element getDoublePtrTypeMember()
    {
        //Return double pointer TypeMember
        if(xDoubleTypePointer == null)
        {
            ByteArrayInputStream lInputStream = new ByteArrayInputStream("<MRTypeMember><AttributeGroup xmi.label=\"Adapters\"><Attribute xmi.label=\"Indirection Level\" value=\"2\"/></AttributeGroup></MRTypeMember>".getBytes());
            xDoubleTypePointer = ((Document)((Parser)new MQAOParser("TypeMemberParse")).readStream(lInputStream)).getDocumentElement();
        }

        return xDoubleTypePointer;
    }

    /**
     * Fills the shared "ENTRYEXIT" template with the repeat level, a three-space indent, the
     * method name, an entry message id, the entry marker constant, the line and the file, in that
     * order.
     */
    public static String getEntryTrace( String aMethodName
                                      , String aFile
                                      , String aLine
                                      , String aRepeatLevel
                                      )
    {
        String lString = xCodeStrings.getString( "ENTRYEXIT" );

        // The order of these values must match the placeholders in the "ENTRYEXIT" template.
        Object[] lObjects = { aRepeatLevel    //Repeat depend on level
                            , "   "
                            , aMethodName
                            , "AQM5001"
                            , "AQMETCC_ENTRY"
                            , aLine
                            , aFile
                            };

        MQAOFormat lFormat = new MQAOFormat( lString);
        return lFormat.format( lString, lObjects );
    }

    /**
     * Same as getEntryTrace except for the message id and the exit marker constant; both read the
     * same template, so any change to its placeholders affects both.
     */
    public static String getExitTrace( String aMethodName
                                     , String aFile
                                     , String aLine
                                     , String aRepeatLevel
                                     )
    {
        String lString = xCodeStrings.getString( "ENTRYEXIT" );

        Object[] lObjects = { aRepeatLevel   //repeat depend on level
                            , "   "
                            , aMethodName
                            , "AQM5002"
                            , "AQMETCC_EXIT"
                            , aLine
                            , aFile
                            };

        MQAOFormat lFormat = new MQAOFormat( lString);
        return lFormat.format( lString, lObjects );
    }

    /**
     * Reads a free-variable template by key and formats it only when replacements are given.
     */
    public static String getFreeVariable( String key, Object[] replacements)
    {
        String lString = xFreeVariables.getString( key );
        if( replacements == null )
        {
            return lString;
        }
        else
        {
            MQAOFormat format = new MQAOFormat( lString );
            return format.format( lString, replacements);
        }
    }

    /*******************************************************************
    ** getNativeType method comment.
    ** Description: return C reqiured type for a node
    ** @param aElmt    a node
    ** @return       String representing native C type for the node
    **/
    public static String getNativeType(Element aElmt)
    {
        //Find Annotations element
        Element lAttributeGroup = getAttributeGroup(aElmt, "History");

        // A "Native Type definition" in the "History" group overrides the mapped type; an empty
        // value falls back to the simple type.
        if(lAttributeGroup != null)
        {
            //Try to find nativeType
            String lReturn = getAttributeValue( lAttributeGroup
                                              , "Native Type definition"
                                              );

            if(lReturn != null && !lReturn.equals(""))
            {
                return lReturn;
            }
        }

        // Returns "" when neither an override nor a known simple type exists.
        return getSimpleType(aElmt);
    }

    /*******************************************************************
     ** getNumOfPointers method comment.
     ** Description: return number of pointer to a element
     ** @param        aElmt    object
     ** @return       int the number of pointers
     **/
    public static int getNumOfPointers(Element aElmt)
    {
        // With no element the answer is 1, matching the default for C and unknown languages.
        if(aElmt == null)
        {
            return 1;
        }

        int lPointerNum = 0;

        //Check the source language
        short lSrcLanguage = getSourceLanguage(aElmt);

        // The default level by source language: C and unknown sources default to one pointer, and
        // every other language defaults to 0.
        switch(lSrcLanguage)
        {
            case SRC_LANG_UNKNOWN:
                lPointerNum = 1;
                break;
            case SRC_LANG_C:
                lPointerNum = 1;
                break;
            default:
                break;
        }

        Element lAttrGroup = getAttributeGroup(aElmt, "Adapters");
        if(lAttrGroup != null)
        {
            String lValue = getAttributeValue(lAttrGroup
                                             , "Indirection Level"
                                             );

            // An "Indirection Level" attribute in the "Adapters" group replaces the default; the
            // value is parsed with Integer.parseInt.
            if(!"".equals(lValue))
            {
                lPointerNum = Integer.parseInt(lValue);

                //Handle C string
                if(lPointerNum == 0 && lSrcLanguage == SRC_LANG_UNKNOWN)
                {
                    // A level of 0 on a C-like element whose type is char with no length is still
                    // reported as 1, because an unbounded char string is held as a char pointer
                    // rather than a char array.
                    IBaseModel lModel = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
                    Element lTypeMember = resolveTypeMember(lModel, aElmt);

                    String lType = getNativeType(lTypeMember);
                    int    lLen = getStringLength(lModel, lTypeMember);

                    // Requires both conditions: a "char" native type and a length of 0, which
                    // getStringLength also returns when no length is defined.
                    if(lLen == 0 && lType.equals("char"))
                    {
                        lPointerNum = 1;
                    }
                }
            }
        }

        return lPointerNum;
    }

    /*******************************************************************
    ** getParameterDirection method comment.
    ** Description: return paraemter direction
    ** @param        aElmt          Element
    ** @return       String representing parameter direction
    **/
    public static String getParameterDirection(Element aElmt)
    {
        //Find Annotations element
        Element lAttributeGroup = getAttributeGroup(aElmt, "Adapters");

        // Returns the "Parameter Direction" attribute of the "Adapters" group as stored.
        if(lAttributeGroup != null)
        {
            return getAttributeValue( lAttributeGroup
                                    , "Parameter Direction"
                                    );
        }

        // "Undefined" is returned only when the element has no "Adapters" group at all.
        return "Undefined";
    }

    /*******************************************************************
    ** getSimpleType method comment.
    ** Description: return C type for the simple type of an element
    ** @param        aElmt          Element
    ** @return       String representing the C type, empty if unknown
    **/
    public static String getSimpleType(Element aElmt)
    {
        // Stays "" for unmapped titles and for elements with no simple-type reference to follow.
        String lString = "";

        // getElementsByTagName searches all descendants in document order, so the first
        // MRSimpleRef may sit in a nested child.
        NodeList lNodeList = aElmt.getElementsByTagName("MRSimpleRef");
        if (lNodeList.getLength() > 0)
        {
            Element lElement = (Element)lNodeList.item(0);
            lString = lElement.getAttribute("title");

            // Maps the referenced simple type's "title" to a C type: STRING gives char, INTEGER
            // long, FLOAT long double, BOOLEAN AQMBOOLEAN, BINARY void, and any other title "".
            if ("STRING".equals(lString))
            {
                lString = "char";
            }
            else if ("INTEGER".equals(lString))
            {
                lString = "long";
            }
            else if ("FLOAT".equals(lString))
            {
                lString = "long double";
            }
            else if ("BOOLEAN".equals(lString))
            {
                lString = "AQMBOOLEAN";
            }
            else if ("BINARY".equals(lString))
            {
                lString = "void";
            }
            else
            {
                lString = "";
            }
        }
        else
        {
            // An MRElement without a simple type is followed through its first compound reference,
            // and that compound's first simple type is mapped with the same table.
            if("MRElement".equals(aElmt.getTagName()))
            {
                lNodeList = aElmt.getElementsByTagName("MRCompoundRef");

                if (lNodeList.getLength() > 0)
                {
                    Element lElement = (Element)lNodeList.item(0);
                    ApplicationModel lApplicationModel = (ApplicationModel)Application.getApplication().getDefaultModel();
                    IBaseModel lIBaseModel = (IBaseModel)lApplicationModel.getModel("Development");
                    // The compound reference is resolved in the application's "Development" model,
                    // not in one passed by the caller.
                    Element lElement2 = lIBaseModel.resolveReference(lElement);
                    lNodeList = lElement2.getElementsByTagName("MRSimpleRef");

                    if(lNodeList.getLength() > 0)
                    {
                        lElement = (Element)lNodeList.item(0);
                        lString = lElement.getAttribute("title");

                        if ("STRING".equals(lString))
                        {
                            lString = "char";
                        }
                        else if ("INTEGER".equals(lString))
                        {
                            lString = "long";
                        }
                        else if ("FLOAT".equals(lString))
                        {
                            lString = "long double";
                        }
                        else if ("BOOLEAN".equals(lString))
                        {
                            lString = "AQMBOOLEAN";
                        }
                        else if ("BINARY".equals(lString))
                        {
                            lString = "void";
                        }
                        else
                        {
                            lString = "";
                        }

                    }

                }

            }

        }

        return lString;
    }

    /*******************************************************************
     ** getSimplifiedType method comment.
     ** Description: return simplified type for a node
     ** @param        pModel    a model for looking up references
     ** @param        pInstance    a type instance
     ** @return       String representing the simplified type
     **/
    public static String getSimplifiedType( IBaseModel pModel
                                          , TypeInstance pInstance
                                          )
    {
        //Get base type
        String lBaseType = getBaseType(pModel
                                          ,pInstance);

        // The table is keyed by the base type string. An unknown key, including the "" that
        // getBaseType returns for other languages, is reported as a ToolsModelException carrying
        // the base type.
        try
        {
            return xSimplifiedType.getString( lBaseType);
        }
        catch(MissingResourceException e)
        {
            throw new ToolsModelException(
                xExceptionMessage.getNLSMessage(
                    "AQM_CLAG_GEN_7324",
                    new Object[]{ lBaseType }
                )
            );
        }
    }

    /**
     * Used as the root of every access path built from a type instance list, so the root is always
     * reached with "->".
     */
    public static Element getSinglePtrTypeMember()
    {
        //Return single pointer TypeMember
        if(xTypePointer == null)
        {
            ByteArrayInputStream lInputStream = new ByteArrayInputStream("<MRTypeMember><AttributeGroup xmi.label=\"Adapters\"><Attribute xmi.label=\"Indirection Level\" value=\"1\"/></AttributeGroup></MRTypeMember>".getBytes());
            xTypePointer = ((Document)((Parser)new MQAOParser("TypeMemberParse")).readStream(lInputStream)).getDocumentElement();
        }

        return xTypePointer;
    }

    /*******************************************************************
     ** getStringLength method comment.
     ** Description: return length for a string
     ** @param        aModel    a model for looking up references
     ** @param        aStringNode   string node
     ** @return       int   length
     **/
    public static int getStringLength(IBaseModel  aModel
                                     ,Element     aStringNode
                                     )
    {
        // Returns 0 when there is no length reference, or when the resolved length has no
        // maxLength; a declared maximum of 0 also gives 0, so callers cannot tell the two apart.
        NodeList lLenRefNodes = aStringNode.getElementsByTagName("MRLengthRef");

        if(lLenRefNodes.getLength() == 0)
        {
            //Return 0 to indicate there is no length
            return 0;
        }

        // Only the first length reference is used, resolved in the caller's model.
        Element lLen = aModel.resolveReference((Element)lLenRefNodes.item(0));

        NodeList lLenMaxNodes = lLen.getElementsByTagName("MRLength_maxLength");

        if(lLenMaxNodes.getLength() == 0)
        {
            return 0;
        }

        Element lLenMax = (Element)lLenMaxNodes.item(0);

        // The "value" attribute is parsed as a decimal integer.
        return Integer.parseInt(lLenMax.getAttribute(("value")));
    }

    public static String getTargetAllocation( String key
                                            , Object[] replacements
                                            )
    {

        String lString = xTargetAllocation.getString( key);
        // An empty template is returned as is, without formatting, even when replacements are
        // given.
        if( "".equals( lString) || replacements == null)
        {
            return lString;
        }
        else
        {
            MQAOFormat format = new MQAOFormat( lString);

            return format.format( lString, replacements);
        }
    }

    /*******************************************************************
    ** getTypeConversion method comment.
    ** Description: return type conversion string
    ** @param        key     key to lookup typeConversion
    ** @param        replacements   replacements
    **/
    public static String getTypeConversion( String key, Object[] replacements)
    {
        // Reads a type-conversion template by key and formats it only when replacements are given.
        String lString = xTypeConversion.getString( key);
        if( replacements == null)
        {
            return lString;
        }
        else
        {
            MQAOFormat format = new MQAOFormat( lString);
            return format.format( lString, replacements);
        }
    }

    /**
     * Reads the "VALUETRACE" code template, formatted only when replacements are given.
     */
    public static String getValueTrace( Object[] replacements)
    {
        String lString = xCodeStrings.getString( "VALUETRACE");
        if( replacements == null)
        {
            return lString;
        }
        else
        {
            MQAOFormat format = new MQAOFormat( lString);
            return format.format( lString, replacements);
        }
    }

    /**
     * Level 0 marks a member held by value; getCAccess renders it with ".".
     */
    public static Element getZeroPtrTypeMember()
    {
        //Return zero pointer TypeMember
        if(xZeroTypePointer == null)
        {
            ByteArrayInputStream lInputStream = new ByteArrayInputStream("<MRTypeMember><AttributeGroup xmi.label=\"Adapters\"><Attribute xmi.label=\"Indirection Level\" value=\"0\"/></AttributeGroup></MRTypeMember>".getBytes());
            xZeroTypePointer = ((Document)((Parser)new MQAOParser("TypeMemberParse")).readStream(lInputStream)).getDocumentElement();
        }

        return xZeroTypePointer;
    }

    /*******************************************************************
     ** isCharArray method comment.
     ** Description: return if is char array type
     ** @param        aModel    a model for looking up references
     ** @param        aStringNode    a string element
     ** @return       true if it is a char array type
     **/
    public static boolean isCharArray(IBaseModel aModel
                                     ,Element   aStringNode
                                     )
    {
        // A char array is a char string that also has a length reference, whatever the length; the
        // null terminator is handled elsewhere, so every bounded string counts as an array.
        if(!isCharString(aModel, aStringNode))
        {
            return false;
        }

        //String can end with NULL(determine later)
        //So we consider every character string with definite length as array
        if(aStringNode.getElementsByTagName("MRLengthRef").getLength() == 0)
        {
            return false;
        }

        return true;
    }

    /*******************************************************************
     ** isCharString method comment.
     ** Description: return if is string type
     ** @param        aModel    a model for looking up references
     ** @param        aStringNode    a string element
     ** @return       true if it is a string type
     **/
    public static boolean isCharString(IBaseModel aModel
                                      ,Element   aStringNode
                                      )
    {
        // An element with a simple-type reference is a string when that reference resolves to a
        // label of "STRING" and the length is not 1. An element without one is checked by its tag
        // and source language.
        NodeList lList = aStringNode.getElementsByTagName("MRSimpleRef");
        if(lList.getLength() == 0)
        {
            // Only MRElement tags can be strings without a direct simple-type reference.
            if(aStringNode.getTagName().equals("MRElement"))
            {
                Element lTypeMember = aStringNode;
                int lSrcLanguage = getSourceLanguage(aStringNode);
                switch(lSrcLanguage)
                {
                    case SRC_LANG_UNKNOWN:
                        // For unknown sources the element's own label decides.
                        if(lTypeMember.getAttribute("xmi.label").equals("STRING"))
                        {
                            return true;
                        }
                        break;
                    // A C element without a simple-type reference is never a string.
                    case SRC_LANG_C:
                        break;
                    case SRC_LANG_OAG:
                    case SRC_LANG_XML:
                        // XML and OAG elements take the answer from their first referenced
                        // compound, resolved in the caller's model and checked recursively.
                        lList = aStringNode.getElementsByTagName("MRCompoundRef");
                        if(lList.getLength() > 0)
                        {
                            Element lCompound = (Element)lList.item(0);

                            lCompound = aModel.resolveReference(lCompound);
                            return isCharString(aModel, lCompound);
                        }
                        break;
                }
            }

            return false;
        }
        else if(aModel.resolveReference((Element)lList.item(0)).getAttribute("xmi.label").equals("STRING"))
        {
            // A length of exactly 1 is a single char. An unbounded string, where getStringLength
            // returns 0, still counts as a string.
            if(getStringLength(aModel, aStringNode) == 1)
            {
                //Single character means non string
                return false;
            }

            return true;
        }

        // A simple type that resolves to anything other than STRING is not a string.
        return false;
    }

    /*******************************************************************
    ** makeValidName method comment.
    ** Description: return valid identifier name for string
    ** @param        pName     given name
    **/
    public static String makeValidName( String pName)
    {
        // Builds a C identifier one character at a time. For example, "1a-b" becomes "1a_b" and
        // then "_1a_b", and é becomes "xe9".
        char[] lChar = pName.toCharArray();

        StringBuffer lBuffer = new StringBuffer();

        for( int i = 0; i < lChar.length; i++)
        {
            // Any character outside the Basic Latin block is written as "x" followed by its code
            // in lowercase hex.
            if( ! "BASIC_LATIN".equals( Character.UnicodeBlock.of( lChar[i]).toString()))
            {
                lBuffer.append( 'x' + Integer.toHexString( lChar[i]));
            }
            else if( Character.isJavaIdentifierStart( lChar[i])
                 && lChar[i] != '$'
               || Character.isDigit( lChar[i]) )
            {
                // Letters and underscore pass through; '$' is excluded because it is a Java
                // identifier start but not valid in a C identifier, and digits are kept anywhere.
                lBuffer.append( lChar[i]);
            }
            else
            {
                // Any other ASCII character, such as '-', space or '$', becomes '_'.
                lBuffer.append( '_');
            }
        }
        //Add '_' in the begin if first is number
        if( lChar.length > 0 && Character.isDigit( lChar[0]))
        {
            // A C identifier cannot start with a digit, so '_' is put in front.
            lBuffer.insert( 0, '_');
        }
        return lBuffer.toString();
    }
}
