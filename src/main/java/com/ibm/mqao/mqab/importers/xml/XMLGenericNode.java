package com.ibm.mqao.mqab.importers.xml;

import com.ibm.mqao.mqab.importers.c.metamodel.DBException;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLCardinality;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLChoice;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLPCData;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLSeq;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLUsage;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Utility class used while building up the meta-model to handle
 * generic XMLType objects that is child nodes encountered in the input XML 
 * that may or may not be SEQ or CHOICE objects. Once we a full hierarchy
 * of XMLGenericNode objects representing all children nodes encountered,
 * then we can build up the XMLModel meta-model from such generic 
 * nodes.
 *
 */

public class XMLGenericNode {
  // register copyright string
  private static final String copyright =
    "Licensed Material - Property of Acme Software \n" +
    "Acme Software MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Acme Software 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Acme Software.";

  // name of the class
  private static final String CLASS_NAME =
          "com.ibm.mqao.mqab.importers.xml.XMLGenericNode";

  // used by this class
  protected XMLType gnType = null;
  protected XMLUsage gnUsage = null;

  // possible types enumeration
  public static final short UNKNOWN = 0;
  /**
   * These codes are compared as plain shorts; setType accepts any value, and only SEQ, CHOICE and
   * PCDATA produce a model type.
   */
  public static final short SEQ = 1;
  public static final short CHOICE = 2;
  public static final short PCDATA = 3;
  public static final short MIXED = 4;
  public static final short ANY = 5;
  public static final short EMPTY = 6;
  public static final short ELEM = 7;

  // Debug flag
  protected static final boolean debug = false;

  // constitutents (attributes) of the GenericNode object
  protected String _name = ""; // Label (name) of this (generic) node
  protected short _type = UNKNOWN; // Type of this generic node (SEQ, CHOICE, PCDATA, etc.)
  /**
   * The default bounds of 1..1 mean the node appears exactly once unless setMult, setLB or setUB
   * change them; an upper bound of -1 means no limit.
   */
  protected int _lb = 1; // Cardinality lower bound in occurrence by parent
  protected int _ub = 1; // Cardinality upper bound

  protected Vector _children = new Vector(); // The children generic nodes of this generic node
  protected Vector _childMult = new Vector(); // The matching occurence multiplicities of the children nodes

  // the document Element from which this XMLGenericNode was created
  protected Element typeElem = null;

  // the full lineage description of nodes that form this one,
  // for example: Loan_application_Name, or Loan_application_SEQ2_Name etc.
  protected String _lineage = "";



  // general print method for output (for debugging only)
  public static void P(String S)
  {
  		P(0, S);
  }

  // same as above, but with indentation
  public static void P(int indent, String S)
  {
  		printIndent(indent);
  		System.out.println(S);
  } // end of P

  // utility method to prepare for adding another child to this generic node
  public void addChild(XMLGenericNode child)
  {
    // _children and _childMult are kept in step by index; each addChild must be matched by one
    // addChildMult, which print relies on.
    _children.addElement(child);
  }

  // utility method to prepare for adding another child to this generic node
  public void addChildMult(int entry)
  {
    XMLCardinality childMult = new XMLCardinality(entry);
    addChildMult(childMult);
  }

  // utility method to prepare for adding another child to this generic node
  public void addChildMult(XMLCardinality childMult)
  {
    _childMult.addElement(childMult);
  }


  /**
   * utility method to create an XMLType (of proper type) object based on _type attribute
   * of this XMLGenericNode object and return this XMLType object, or null if _type == UNKNOWN
   * typeUsage is the XMLUsage input parameter passed to this method as the
    * Usage between this XMLType and the new type to be created by this method
   * typeHashtable is a Hashtable of pre-defined XMLTypes keyed by NameOIDs */

   public XMLType createMyType(XMLUsage typeUsage, Hashtable typeHashtable) throws DBException
   {
    // Returns null when the usage is null, and also when _type is UNKNOWN, MIXED, ANY, EMPTY or
    // ELEM. typeHashtable is not read.
    XMLType myType = null;
    if (typeUsage == null)
        return myType;

    if(_type == SEQ)
        myType = new XMLSeq(typeUsage);
    else if(_type == CHOICE)
        myType = new XMLChoice(typeUsage);
    else if(_type == PCDATA)
        myType = new XMLPCData(typeUsage);

    return myType;
   }

    /**
   * utility method to create an XMLType (of proper type) object based on _type attribute
   * of this XMLGenericNode object and return this XMLType object, or null if _type == UNKNOWN
    * indexKey is the index key parameter for the XMLSeq or XMLChoice to be created.
   * typeUsage is the XMLUsage input parameter passed to this method as the
    * Usage between this XMLType and the new type to be created by this method
   * typeHashtable is a Hashtable of pre-defined XMLTypes keyed by NameOIDs */

   public XMLType createMyType(XMLUsage typeUsage, Hashtable typeHashtable, int indexKey) throws DBException
   {
    // indexKey is passed only to SEQ and CHOICE; PCDATA does not take one.
    XMLType myType = null;
    if (typeUsage == null)
        return myType;

    if(_type == SEQ)
        myType = new XMLSeq(typeUsage,indexKey);
    else if(_type == CHOICE)
        myType = new XMLChoice(typeUsage,indexKey);
    else if(_type == PCDATA)
        myType = new XMLPCData(typeUsage);

    return myType;
   }

   /**
   * utility method to create an XMLType (of proper type) object based on _type attribute
   * of this XMLGenericNode object and return this XMLType object, or null if _type == UNKNOWN
    * the full quantified lineageNameKey is the key composed by the path name from the root
    * type, and a counter to indicate occurrence of this (anonymous) type in its parent.
   * typeUsage is the XMLUsage input parameter passed to this method as the
    * Usage between this XMLType and the new type to be created by this method
   * typeHashtable is a Hashtable of pre-defined XMLTypes keyed by NameOIDs */

   public XMLType createMyType(XMLUsage typeUsage, Hashtable typeHashtable, String lineageNameKey) throws DBException
   {
    // lineageNameKey is passed only to SEQ and CHOICE; PCDATA does not take one.
    XMLType myType = null;
    if (typeUsage == null)
        return myType;

    if(_type == SEQ)
        myType = new XMLSeq(typeUsage,lineageNameKey);
    else if(_type == CHOICE)
        myType = new XMLChoice(typeUsage,lineageNameKey);
    else if(_type == PCDATA)
        myType = new XMLPCData(typeUsage);

    return myType;
   }

    /**
   * Method use to extend an XMLModel of interconnected types (SEQs, or Choices)
   * based a root XMLGenericNode specifying its nodes and their parent-child
   * relationships. Named types are looked up in the hashtable of interconnected
   * types; unnamed types are created and their children are recursively
   * linked up.
    * gnUsage is the parent-child usage connecting this to its parent
    * allTypes is the hashtable of interconnected types
    * the type is extended to cover the children and any sibling branches
  */

   public XMLType extendXMLModel(Hashtable allTypes, XMLUsage gnUsage) throws DBException
   {
       // check if this Generic is a PCDATA, and set name if it is
       if (_type == PCDATA)
           _name = "#PCDATA";
       // else for the time-being, do nothing else

       if (!_name.equals("")) // follow through with named type
     {
        // A named node is resolved only through allTypes, so every named type must be registered
        // under its exact name before this runs; PCDATA nodes must find a "#PCDATA" entry.
        gnType = (XMLType) allTypes.get(_name);
        if (gnType == null)
     {
      System.out.println("!!!!!! createXMLModel - named type <" + _name + "> not found in Hashtable !!!!!!!");
      return null;
     }
        else // named type found in hashtable - set its Cardinality
     {
      // The cardinality is set on the shared XMLType found in the table, so every node that names
      // this type writes over the same bounds and the last call wins.
      gnType.setCardinality(_lb, _ub);
     }
     } // end of named type - back in an unnamed type
       else // generate a new unnamed type
     {
        if (gnUsage == null) // unnamed type cannot be created w/o a parent
     {
      System.out.println("!!!!!! createXMLModel - unnamed type found with a null Usage (parent) !!!!!!!");
      return null;
     }
        // For a type other than SEQ, CHOICE or PCDATA, createMyType returns null, and the later
        // gnType calls in this method would then fail.
        gnType = createMyType(gnUsage,allTypes); // create new unnamed type
        // createMyType instantiates the proper XMLSeq, XMLChoice or XMLPCData object
     }

       // OK, by here we have a specific gnType object, all nodes are "virtual"
        // at this point, i.e. they are not actual nodes in the hierarchy yet
        // we must now create proper nodes, link them up and flesh out their descendants

       if (gnUsage != null)
           this.gnUsage = gnUsage; // update the Generic gnUsage

       // if unnamed, then set proper relationship (somewhat of a recursive call)
    if (gnUsage != null)
     {
        // Both branches end in setOprandType, so the parent usage always points at gnType, even
        // when gnType came from the shared table.
        if (gnType == null)
        {
            // create and extend the new gnType
            gnType = createMyType(gnUsage, allTypes);
            // set the new Type for the parent Usage
            gnUsage.setOprandType(gnType);
        }
        else // we have already created this Generic in the parent call above
        {  // extend this already parented Generic now
            // set the new Type for the parent Usage
            gnUsage.setOprandType(gnType);
        }
     } // end of creating the new gnType and linking it to the parent gnUsage

       /* at this point, the current xmlType pointed to by gnType is created
        * it may be a new type, or a reference to an already instantiated type
        * referenced by one of the nodes in question....*/

            // now we will link the node to the type properly
            // this node may be existing, or it may be new
            // this node may contain named references to children types
            // this node may contain any number of children (based on _children.size())
            // each of these links must be properly represented by an associated Usage
            // here, we maintain a relationship between a pair of a parent node and
            // its immediate child node with a Usage object
            // create a reciprocate branch in reverse that links the parent object
            // back to this child (allows children to navigate to parent via Usage).
            // not unlike a genealogy tree

       int size = _children.size(); // get the number of children to this Generic

          // handle each child under this Generic
          if (_name.equals("") || gnUsage == null) // don't extend named generic types unless top-level
     {
        // Each child is extended before its usage is added to gnType, so the child's operand type
        // is already set when the usage is attached.
        for (int ii = 0; ii < size; ii++)
        {
                 // create the new Usage object for the child
           XMLUsage newUsage = new XMLUsage(gnType,((XMLGenericNode) _children.elementAt(ii)).getName());

                // the child must now be marked explicitly as an Usage to the current gnType
                ((XMLGenericNode) _children.elementAt(ii)).extendXMLModel(allTypes,newUsage);
                // the child is taken care of, now all that remains is linking it up
                // the child itself is also extended here as its full child branches are created
                 // link up the type to the parent type
           gnType.addXMLUsage(newUsage);
        } // end for each child in branch using Generic

          // if size > 0, then we are definitely a parent of something in the rel model
        if (size > 0)
            gnType.setIsParent(true);

          // make sure we make the gnName reflect the type"s name (possibly a OID)
          _name = gnType.getNameOID();
     } // end of handling the children (if needed)
   return gnType;
   }

   /**
    * Method use to extend an XMLModel of interconnected types (SEQs, or Choices)
    * based a root XMLGenericNode specifying its nodes and their parent-child
    * relationships. Named types are looked up in the hashtable of interconnected
    * types; unnamed types are created and their children are recursively
    * linked up.
    * gnUsage is the parent-child usage connecting this to its parent
    * allTypes is the hashtable of interconnected types
    * the type is extended to cover the children and any sibling branches
    * indexKey is an optional key (used for making unique names)
    */

    public XMLType extendXMLModel(Hashtable allTypes, XMLUsage gnUsage, int indexKey) throws DBException
    {
        // check if this Generic is a PCDATA, and set name if it is
        if (_type == PCDATA)
            _name = "#PCDATA";
        // else for the time-being, do nothing else

        if (!_name.equals("")) // follow through with named type
        {
            gnType = (XMLType) allTypes.get(_name);
            if (gnType == null)
            {
                System.out.println(
                    "!!!!!! createXMLModel - named type <"
                        + _name
                        + "> not found in Hashtable !!!!!!!");
                return null;
            } else // named type found in hashtable - set its Cardinality
                {
                gnType.setCardinality(_lb, _ub);
            }
        } // end of named type - back in an unnamed type
        else // generate a new unnamed type
            {
            if (gnUsage == null) // unnamed type cannot be created w/o a parent
                {
                System.out.println("!!!!!! createXMLModel - unnamed type found with a null Usage (parent) !!!!!!!");
                return null;
            }
            // The child index is passed on as indexKey, so unnamed siblings of the same parent are
            // built with different keys.
            gnType = createMyType(gnUsage, allTypes, indexKey); // create new unnamed type
            // createMyType instantiates the proper XMLSeq, XMLChoice or XMLPCData object
        }

        // OK, by here we have a specific gnType object, all nodes are "virtual"
        // at this point, i.e. they are not actual nodes in the hierarchy yet
        // we must now create proper nodes, link them up and flesh out their descendants

        if (gnUsage != null)
            this.gnUsage = gnUsage; // update the Generic gnUsage

        // if unnamed, then set proper relationship (somewhat of a recursive call)
        if (gnUsage != null)
        {
            if (gnType == null)
            {
                // create and extend the new gnType
                gnType = createMyType(gnUsage, allTypes, indexKey);
                // set the new Type for the parent Usage
                gnUsage.setOprandType(gnType);
            } else // we have already created this Generic in the parent call above
                {
                // extend this already parented Generic now
                // set the new Type for the parent Usage
                gnUsage.setOprandType(gnType);
            }
        } // end of creating the new gnType and linking it to the parent gnUsage

        /* at this point, the current xmlType pointed to by gnType is created
         * it may be a new type, or a reference to an already instantiated type
         * referenced by one of the nodes in question....*/

        // now we will link the node to the type properly
        // this node may be existing, or it may be new
        // this node may contain named references to children types
        // this node may contain any number of children (based on _children.size())
        // each of these links must be properly represented by an associated Usage
        // here, we maintain a relationship between a pair of a parent node and
        // its immediate child node with a Usage object
        // create a reciprocate branch in reverse that links the parent object
        // back to this child (allows children to navigate to parent via Usage).
        // not unlike a genealogy tree

        int size = _children.size(); // get the number of children to this Generic

        // handle each child under this Generic
        if (_name.equals("") || gnUsage == null)
        // don't extend named generic types unless top-level
            {
            for (int ii = 0; ii < size; ii++)
            {
                // create the new Usage object for the child
                XMLUsage newUsage = new XMLUsage(gnType, ((XMLGenericNode) _children.elementAt(ii)).getName());

                // the child must now be marked explicitly as an Usage to the current gnType
                ((XMLGenericNode) _children.elementAt(ii)).extendXMLModel(allTypes, newUsage, ii);
                // the child is taken care of, now all that remains is linking it up
                // the child itself is also extended here as its full child branches are created
                // link up the type to the parent type
                gnType.addXMLUsage(newUsage);
            } // end for each child in branch using Generic

            // if size > 0, then we are definitely a parent of something in the rel model
            if (size > 0)
                gnType.setIsParent(true);

            // make sure we make the gnName reflect the type"s name (possibly a OID)
            _name = gnType.getNameOID();
        } // end of handling the children (if needed)
        return gnType;
    }

    /**
    * Same as above method, but with a lineageNameKey string
    * indexKey is an optional (used for extending anonymous types
    * with unique signatures)
    */

    public XMLType extendXMLModel(Hashtable allTypes, XMLUsage gnUsage, String lineageNameKey, int indexKey) throws DBException
    {
        // set the names according to the full lineage
        if (lineageNameKey.equals(""))
            _lineage = _name;
        else
            _lineage = lineageNameKey + "_" + _name;
        // generate a name if this is anonymous
        if (_name == "")
        {
            // Anonymous nodes get a suffix from their position in the parent, e.g. the third child
            // of lineage "Loan_application_" that is a SEQ becomes "Loan_application_XMLSeq2";
            // this is what keeps sibling anonymous types apart.
            if(_type == SEQ)
                _lineage = _lineage + "XMLSeq"+ indexKey;
            else if(_type == CHOICE)
                _lineage = _lineage + "XMLChoice" + indexKey;
            else
                _lineage = _lineage + "XMLType" + indexKey;
        }

        // check if this Generic is a PCDATA, and set name if it is
        if (_type == PCDATA)
            _name = "#PCDATA";
        // else for the time-being, do nothing else

        if (!_name.equals("")) // follow through with named type
        {
            gnType = (XMLType) allTypes.get(_name);
            if (gnType == null)
            {
                System.out.println(
                    "!!!!!! createXMLModel - named type <"
                        + _name
                        + "> not found in Hashtable !!!!!!!");
                return null;
            } else // named type found in hashtable - set its Cardinality
                {
                gnType.setCardinality(_lb, _ub);
            }
        } // end of named type - back in an unnamed type
        else // generate a new unnamed type
            {
            if (gnUsage == null) // unnamed type cannot be created w/o a parent
                {
                System.out.println("!!!!!! createXMLModel - unnamed type found with a null Usage (parent) !!!!!!!");
                return null;
            }
            // The full lineage string is used as the key for an anonymous type, so anonymous types
            // at different paths get different keys.
            gnType = createMyType(gnUsage, allTypes, _lineage); // create new unnamed type
            if (gnType == null)
                return null;
            // createMyType instantiates the proper XMLSeq, XMLChoice or XMLPCData object
        }

        // OK, by here we have a specific gnType object, all nodes are "virtual"
        // at this point, i.e. they are not actual nodes in the hierarchy yet
        // we must now create proper nodes, link them up and flesh out their descendants

        if (gnUsage != null)
            this.gnUsage = gnUsage; // update the Generic gnUsage

        // if unnamed, then set proper relationship (somewhat of a recursive call)
        if (gnUsage != null)
        {
            if (gnType == null)
            {
                // create and extend the new gnType
                gnType = createMyType(gnUsage, allTypes, _lineage);
                // set the new Type for the parent Usage
                gnUsage.setOprandType(gnType);
            } else // we have already created this Generic in the parent call above
                {
                // extend this already parented Generic now
                // set the new Type for the parent Usage
                gnUsage.setOprandType(gnType);
            }
        } // end of creating the new gnType and linking it to the parent gnUsage

        /* at this point, the current xmlType pointed to by gnType is created
         * it may be a new type, or a reference to an already instantiated type
         * referenced by one of the nodes in question....*/

        // now we will link the node to the type properly
        // this node may be existing, or it may be new
        // this node may contain named references to children types
        // this node may contain any number of children (based on _children.size())
        // each of these links must be properly represented by an associated Usage
        // here, we maintain a relationship between a pair of a parent node and
        // its immediate child node with a Usage object
        // create a reciprocate branch in reverse that links the parent object
        // back to this child (allows children to navigate to parent via Usage).
        // not unlike a genealogy tree

        int size = _children.size(); // get the number of children to this Generic

        // handle each child under this Generic
        if (_name.equals("") || gnUsage == null)
        // don't extend named generic types unless top-level
            {
            for (int ii = 0; ii < size; ii++)
            {
                // create the new Usage object for the child
            	String usageName = ((XMLGenericNode) _children.elementAt(ii)).getName();
                XMLUsage newUsage = new XMLUsage(gnType, usageName);

                // the child must now be marked explicitly as an Usage to the current gnType
                ((XMLGenericNode) _children.elementAt(ii)).extendXMLModel(allTypes, newUsage, _lineage, ii);
                // the child is taken care of, now all that remains is linking it up
                // the child itself is also extended here as its full child branches are created
                // link up the type to the parent type
                gnType.addXMLUsage(newUsage);
            } // end for each child in branch using Generic

            // if size > 0, then we are definitely a parent of something in the rel model
            if (size > 0)
                gnType.setIsParent(true);

            // make sure we make the gnName reflect the type"s name (possibly a OID)
            _name = gnType.getNameOID();
        } // end of handling the children (if needed)
        return gnType;
    }




   /**
    * This returns the live Vector, so changes made by the caller change this node.
    */
   public Vector getChildMult()
   {
    return _childMult;
   }

   public Vector getChildren()
   {
    return _children;
   }

   public Element getElement()
   {
    return typeElem;
   }


   /**
   * @return the XMLGenericNode child of this node at index (i); if child at i does not exist, null is returned
   * @param i is the index of the child to be returned (zero-based).
   */

   public XMLGenericNode getGenericChildAt(int i)
   {
    if (_children == null)
        return null;
    // An index past the end returns null, but a negative index is passed on to elementAt, which
    // throws.
    if (i > (_children.size()-1))
        return null;
    return (XMLGenericNode) _children.elementAt(i);
   }

   public int getLB()
   {
    return _lb;
   }

   public String getName()
   {
    return _name;
   }

   // return the corresponding XMLType of this XMLGenericNode
   public XMLType getType()
   {
      return gnType;
   }

   public short getTypeNum()
   {
    return _type;
   }

   public int getUB()
   {
    return _ub;
   }

   // tests to determine if a type name is blank (not defined)
   public boolean nameIsBlank()
   {
     return _name.equals("");
   }

   // debugging stuff follows
   public void print()
   {
    print(0);
   }

   /**
   * Used to print out the textual pretty print version of the XMLGenericNode
   */
   public void print(int indent)
   {
    P(indent,"Name: <" + _name + ">");
    P(indent,"Type: <" + _type + ">");
    P(indent,"LB: <" + _lb + ">;" + "    UB: <" + _ub + ">");

    for (int i = 0; i < _children.size(); i++)
    {
        // This assumes _childMult has at least as many entries as _children; a missing cardinality
        // throws here.
        P(indent,"Child Cardinality: <" + ((XMLCardinality) _childMult.elementAt(i)).toString() + ">");
        ((XMLGenericNode) _children.elementAt(i)).print(indent+4);
    }
   }

    public static void main (String [] arg)
   {
    // A small hand-built tree: a SEQ with a nested SEQ of two PCDATA children, then a PCDATA,
    // printed with a four-space indent per level.
    XMLGenericNode mainNode = new XMLGenericNode();
    mainNode.setName("name");
    mainNode.setType(SEQ);
    XMLGenericNode child1 = new XMLGenericNode();
    child1.setName("name2");
    mainNode.addChild(child1);
    child1.setType(SEQ);
    mainNode.addChildMult(new XMLCardinality());
    XMLGenericNode child2 = new XMLGenericNode();
    child2.setName("name2.1");
    child2.setType(PCDATA);
    child1.addChild(child2);
    child1.addChildMult(new XMLCardinality());

    XMLGenericNode child3 = new XMLGenericNode();
    child3.setName("name2.2");
    child3.setType(PCDATA);
    child1.addChild(child3);
    child1.addChildMult(new XMLCardinality());

    XMLGenericNode child4 = new XMLGenericNode();
    child4.setName("name3");
    child4.setType(PCDATA);
    mainNode.addChild(child4);
    mainNode.addChildMult(new XMLCardinality());

    mainNode.print();
    }
   /**
   * Utility method to print out the spacer before each line
   */
   public static void printIndent(int spacer)
   {
    for (int i = 0; i < spacer; i++)
   {
    System.out.print(" ");
   }
   }


   /**
   * Used to replace the current child under this XMLGenericNode at index i
   * @param newChild is the new XMLGenericNode to be substituted in the index field of the children
   * @param i is the index of the child to be replaced (zero-based).
   * @return if this new child is accepted (because an old child exists there) return true; else false (not inserted)
   */

   public boolean replaceChildAt(XMLGenericNode newChild, int i)
   {
    // Only an existing position can be replaced; the list never grows here, and the matching entry
    // in _childMult is left as it is.
    if (i < 0)
        return false;
    if (i > (_children.size()-1))
        return false;
    _children.setElementAt(newChild,i);
    return true;
   }

   /**
   * Utility method to set the children Cardinality expressions Vector
   */
   public void setChildMult(Vector vChildMult)
   {
    // The Vector passed in is stored as is, not copied, so the caller and this node share it.
    _childMult = vChildMult;
   }

   /**
   * Utility method to set the Vector of children generic nodes
   */
   public void setChildren(Vector vChild)
   {
    // The Vector passed in is stored as is, not copied; it must hold only XMLGenericNode objects,
    // because the casts elsewhere depend on it.
    _children = vChild;
   }

   /**
   * Utility method to set the typeElem attribute for this XMLType parsed from Document
   */
   public void setElement(Element elem)
   {
    typeElem = elem;
   }

   /**
   * Utility method to set the cardinality lower bound
   */
   public void setLB(int i)
   {
    _lb = i;
   }

   /**
   * Utility method to set the Multiplicity of this Node in its parent
   */
   public void setMult(int mult)
   {
    // The int is read as a character code: '*' gives 0..-1, '+' gives 1..-1 and '?' gives 0..1,
    // where -1 stands for an unbounded upper limit. Any other value leaves the current bounds,
    // 1..1 by default, unchanged.
    switch((char) mult)
   {
    case '*':
    {
     _lb = 0;
     _ub = -1;
     break;
    }
    case '+':
    {
     _lb = 1;
     _ub = -1;
     break;
    }
    case '?':
    {
     _lb = 0;
     _ub = 1;
     break;
    }
   }
   }

   /**
   * Utility method to set the name of the Generic node
   */
   public void setName(String name)
   {
    _name = name;
   }

   /**
   * Utility method used to set the type of this GenericNode
   * <br>
   * generic type can be UNKNOWN, SEQ, CHOICE, PCDATA, MIXED, ANY, EMPTY or ELEM
   */
   public void setType(short t)
   {
    _type = t;
   }

   /**
   * Utility method used to set the type of this GenericNode
   * <br>
   * generic type can be UNKNOWN, SEQ, CHOICE, PCDATA, MIXED, ANY, EMPTY or ELEM
   */
   public void setTypeNum(short t)
   {
    _type = t;
   }

   /**
   * Utility method to set the cardinality upper bound
   */
   public void setUB(int i)
   {
    _ub = i;
   }

   // type tests to determine the type of Generic (reported as a short)
  public boolean typeIsAny()
  {
   return _type == ANY;
  }

  public boolean typeIsChoice()
  {
   return _type == CHOICE;
  }

  public boolean typeIsElement()
  {
   return _type == ELEM;
  }

  public boolean typeIsEmpty()
  {
   return _type == EMPTY;
  }

  public boolean typeIsMixed()
  {
   return _type == MIXED;
  }

  public boolean typeIsPCData()
  {
   return _type == PCDATA;
  }

  public boolean typeIsSeq()
  {
   return _type == SEQ;
  }

  }

  // end of XMLGenericNode
