/*
 * A tree node for an imported XML content model: it adds to XMLGenericNode accessors for name,
 * numeric type code, lower and upper bounds, and two parallel vectors of children and child
 * cardinalities, plus indented console printing. Children and their cardinalities are appended
 * separately, so print expects a cardinality at the same index as each child.
 */
package com.ibm.mqao.mqab.importers.oag;

import com.ibm.mqao.mqab.importers.xml.XMLGenericNode;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLCardinality;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;

import java.util.Vector;

import org.w3c.dom.Element;

public class XMLOAGGenericNode extends XMLGenericNode
{
  //==========================
  // CLASS DATA
  //==========================
  private static final String CLASS_NAME =
    "com.ibm.mqao.mqab.importers.oag.XMLOAGGenericNode";

  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Prints indent spaces and then the message on one line; the one-argument form uses no indent.
   */
  public static void P(int indent, String m)
  {
    printIndent(indent);
    System.out.println(m);
  }
  public static void P(String m)
  {
    P(0, m);
  }

  //===========================
  // ACCESSORS
  //===========================

  public void addChild(XMLGenericNode child)
  {
    _children.addElement(child);
  }

  /**
   * Wraps the count in an XMLCardinality before appending it to the list parallel to _children.
   */
  public void addChildMult(int mult)
  {
    addChildMult(new XMLCardinality(mult));
  }

  public void addChildMult(XMLCardinality mult)
  {
    _childMult.addElement(mult);
  }

  public Vector getChildMult()
  {
    return _childMult;
  }

  /**
   * Returns the stored vector itself, so changes made by the caller show up in this node.
   */
  public Vector getChildren()


  {
    return _children;
  }

  public Element getElement()
  {
    return typeElem;
  }

  public int getLB()
  {
    return _lb;
  }

  public String getName()
  {
    return _name;
  }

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

  /**
   * Builds a two-level tree of base-class nodes, where el holds el2 and name3 and el2 holds
   * name2.1 and name2.2, adding a default cardinality after each child, then prints it.
   */
  public static void main(String args[])
  {
    XMLGenericNode el = new XMLGenericNode();
    el.setName("name");
    el.setType((short) 1);
    XMLGenericNode el2 = new XMLGenericNode();
    el2.setName("name2");
    el2.setType((short) 1);
    el.addChild(el2);
    el.addChildMult(new XMLCardinality());

    // Second level, before the first level is completed
    XMLGenericNode st3 = new XMLGenericNode();
    st3.setName("name2.1");
    st3.setType((short) 3);
    el2.addChild(st3);
    el2.addChildMult(new XMLCardinality());

    // Second level, it's a twin
    XMLGenericNode st4 = new XMLGenericNode();
    st4.setName("name2.2");
    st4.setType((short) 3);
    el2.addChild(st4);
    el2.addChildMult(new XMLCardinality());

    XMLGenericNode st2 = new XMLGenericNode();
    st2.setName("name3");
    st2.setType((short) 3);
    el.addChild(st2);
    el.addChildMult(new XMLCardinality());

    el.print();
  }

  public boolean nameIsBlank()
  {
    return _name.equals("");
  }

  public void print()
  {
    print(0);
  }

  /**
   * Prints this node's name, type code and bounds at indent, then for each child its cardinality
   * at indent and the child at indent + 4; a child of this type indents its own children by 8 when
   * printed from print(0).
   */
  public void print(int indent)
  {
    P(indent, "Name: <" + _name + ">");
    P(indent, "Type: <" + _type + ">");
    P(indent, "LB: <" + _lb + ">;    UB: <" + _ub + ">");
    for (int i = 0; i < _children.size(); i++)
    {
      P(indent, "Child Cardinality: <" + ((XMLCardinality)_childMult.elementAt(i)).toString() + ">");
      ((XMLGenericNode)_children.elementAt(i)).print(indent + 4);
    }
  }
  
  public static void printIndent(int indent)
  {
    for (int i = 0; i < indent; i++)
      System.out.print(" ");
  }

  /**
   * Stores the given vector itself; print reads it by the children's indices, so it has to stay
   * aligned with _children.
   */
  public void setChildMult(Vector mult)
  {
    _childMult = mult;
  }

  public void setChildren(Vector v)
  {
    _children = v;
  }

  public void setElement(Element ie)
  {
    typeElem = ie;
  }

  public void setLB(int lb)
  {
    _lb = lb;
  }

  /**
   * The int is read as a character: '?' sets bounds 0 and 1, '*' 0 and -1, '+' 1 and -1; any other
   * value leaves both bounds unchanged.
   */
  public void setMult(int mult)
  {
    switch ((char)mult)
    {
      case '?':
        _lb = 0;
        _ub = 1;
        break;
      case '*':
        _lb = 0;
        _ub = -1;
        break;
      case '+':
        _lb = 1;
        _ub = -1;
        break;
    }
  }

  public void setType(short type)
  {
    _type = type;
  }

  /**
   * Same effect as setType.
   */
  public void setTypeNum(short tk)
  {
    _type = tk;
  }

  public void setUB(int ub)
  {
    _ub = ub;
  }

  /**
   * The typeIs tests compare _type with fixed codes: 1 for typeIsSeq, 2 choice, 3 PCData, 4 mixed,
   * 5 any, 6 empty, 7 element.
   */
  public boolean typeIsAny()
  {
    return _type == 5;
  }

  public boolean typeIsChoice()
  {
    return _type == 2;
  }

  public boolean typeIsElement()
  {
    return _type == 7;
  }

  public boolean typeIsEmpty()
  {
    return _type == 6;
  }

  public boolean typeIsMixed()
  {
    return _type == 4;
  }

  public boolean typeIsPCData()
  {
    return _type == 3;
  }

  public boolean typeIsSeq()
  {
    return _type == 1;
  }
}
