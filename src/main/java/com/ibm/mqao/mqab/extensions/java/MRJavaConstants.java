/*
 * Tag names, attribute labels and literal values that CreateLinkedListMessageAction reads
 * unqualified by implementing this interface. It matches on them to find collections and
 * identifiers in the model, and it writes them into the entities it creates.
 */
package com.ibm.mqao.mqab.extensions.java;

/**
 * Holds the constants of the Java extensions
 */
public interface MRJavaConstants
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

    static final String MQAO_EXT_JAVA_ADAPTERS       = "Adapters";

    /**
     * Passed, like the Type and Element collection tags, to createCollectionElement. That method
     * takes the first match inside an MRWksProject whose collectionPath equals the launch
     * element's.
     */
    static final String MQAO_EXT_JAVA_MESSAGE_COLLECTION = "MRMessageCollection";
      
    static final String MQAO_EXT_JAVA_Type_COLLECTION = "MRTypeCollection";
    
    static final String MQAO_EXT_JAVA_ELEMENT_COLLECTION = "MRElementCollection";
    
    static final String MQAO_EXT_JAVA_BASE_IDENTIFIER = "MRBase_identifier";
    
    /**
     * createMRCompound walks back over trailing children with this tag so the new type member is
     * inserted before them.
     */
    static final String MQAO_EXT_JAVA_XML_EXTENSION = "XMI.extension";
    
    static final String MQAO_EXT_JAVA_MESSAGE_PATH = "MRMessagePathList";
    
    static final String MQAO_EXT_JAVA_CURRENT = "current";
    
    /**
     * Written as "Source Language" in each new History group and required there by isValid on the
     * launch element.
     */
    static final String MQAO_EXT_JAVA_C = "c";
    
    static final String MQAO_EXT_JAVA_SIMPLE_REF = "MRSimpleRef";
    
    static final String MQAO_EXT_JAVA_COMPOUND_REF = "MRCompoundRef";
    
    static final String MQAO_EXT_JAVA_TYPE_MEMBER = "MRTypeMember";
    
    static final String MQAO_EXT_JAVA_TYPE_MEMBER_REPEAT = "MRTypeMember_repeatInd";
    
    static final String MQAO_EXT_JAVA_HISTORY_DESCOPED = "MRHistory_descoped";
    
    /**
     * isValid demands that the native type definition start with this, spaces included: " struct
     * Foo" passes, "struct Foo" fails.
     */
    static final String MQAO_EXT_JAVA_STRUCT = " struct ";
    
    /**
     * getLabelForLinkList appends this, so a launch label "Order" yields "Order_LinkedList" for
     * both the message and the compound.
     */
    static final String MQAO_EXT_JAVA_LINKLIST = "_LinkedList";
    
    /**
     * Set on the cloned MRTypeMember_repeatInd of the new type member.
     */
    static final String MQAO_EXT_JAVA_TRUE = "true";
    
    /**
     * Value of the "Indirection Level" attribute in the type member's Adapters group.
     */
    static final String MQAO_EXT_JAVA_2 = "2";
    
    static final String MQAO_EXT_JAVA_COLLECTIONPATH = "collectionPath";
    
    static final String MQAO_EXT_JAVA_MRWRKSPROJECT = "MRWksProject";
}
