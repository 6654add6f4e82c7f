/*
 * String constants for the C extension, which an implementing class reads unqualified as inherited
 * fields. The first group names XMI tags and collection types. Label suffixes and literal
 * attribute values follow, and the last three are XML property labels.
 */
package com.ibm.mqao.mqab.extensions.c;

/**
 * Holds the MRC constants
 */
public interface MRCConstants
{
    //==============================================================================
    //
    // CONSTANT DEFINITIONS
    //  	
    //==============================================================================

    static final String copyright     = "Licensed Material - Property of IBM \n" +
                                        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Label of the AttributeGroup that holds adapter-specific attributes such as the native type
     * definition.
     */
    static final String MQAO_EXT_C_ADAPTERS       = "Adapters";

    static final String MQAO_EXT_C_MESSAGE_COLLECTION = "MRMessageCollection";
      
    static final String MQAO_EXT_C_Type_COLLECTION = "MRTypeCollection";
    
    static final String MQAO_EXT_C_ELEMENT_COLLECTION = "MRElementCollection";
    
    static final String MQAO_EXT_C_BASE_IDENTIFIER = "MRBase_identifier";
    
    /**
     * Tag of trailing extension children of an entity.
     */
    static final String MQAO_EXT_C_XML_EXTENSION = "XMI.extension";
    
    static final String MQAO_EXT_C_MESSAGE_PATH = "MRMessagePathList";
    
    static final String MQAO_EXT_C_CURRENT = "current";
    
    static final String MQAO_EXT_C_C = "c";
    
    static final String MQAO_EXT_C_SIMPLE_REF = "MRSimpleRef";
    
    static final String MQAO_EXT_C_COMPOUND_REF = "MRCompoundRef";
    
    static final String MQAO_EXT_C_TYPE_MEMBER = "MRTypeMember";
    
    static final String MQAO_EXT_C_TYPE_MEMBER_REPEAT = "MRTypeMember_repeatInd";
    
    static final String MQAO_EXT_C_HISTORY_DESCOPED = "MRHistory_descoped";
    
    /**
     * The leading and trailing spaces are part of the value, so a startsWith test against it only
     * matches text that itself begins with a space.
     */
    static final String MQAO_EXT_C_STRUCT = " struct ";
    
    /**
     * Suffix appended to an existing label; a label "Order" becomes "Order_LinkedList".
     */
    static final String MQAO_EXT_C_LINKLIST = "_LinkedList";
    
    static final String MQAO_EXT_C_TRUE = "true";
    
    /**
     * Kept as a string because it is written out as an attribute value, not computed with.
     */
    static final String MQAO_EXT_C_2 = "2";
    
    /**
     * Attribute name, not a tag, so it is read with getAttribute rather than matched against node
     * names.
     */
    static final String MQAO_EXT_C_COLLECTIONPATH = "collectionPath";
    
    static final String MQAO_EXT_C_MRWRKSPROJECT = "MRWksProject";
   
    static final String MQAO_EXT_C_XML = "xml";  

    static final String MQAO_EXT_C_OAG = "oag";   

    static final String MQAO_EXT_C_MESSAGE = "_msg";

    static final String MQAO_EXT_C_TYPE = "_type";

    /**
     * The three values below are property labels containing spaces, unlike the tag-name constants
     * above them.
     */
    static final String MQAO_EXT_C_XML_WIRE_FORMAT     = "XML Wire Format";
    static final String MQAO_EXT_C_XML_DOCTYPE         = "DOCTYPE System ID";
    static final String MQAO_EXT_C_XML_ROOT            = "Root Tag Name";
    
}
