/*
 * Turns the mapping elements of a message model into ESQL text and builds lookup tables of the
 * fields those mappings name. buildESQLExpression first looks for a finished expression stored in
 * the operation type's value. Otherwise it calls createExpression, which picks the assignment,
 * sum/concatenate or IF-THEN-ELSE builder from the operation label. Each builder resolves target
 * and source mapping nodes through the Development model into DctElementType objects, renders
 * their names with convertName and wraps sources in CAST through createCastForAssign. Two static
 * tables, set through setSourceDct and setTargetDct, are shared by all instances, and resetDct
 * clears the reference flag of every entry in them.
 */
package com.ibm.mqao.mqab.esql;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for the building, converting and decoding 
 * of ESQL statements.
 */

public class ESQLTools implements IMRPropertyConstants
{
private static final String copyright =
"Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Shared by every instance and null until setSourceDct runs; getSourceDct and resetDct read it,
   * and resetDct skips it while it is null.
   */
  private static Hashtable sourceDct = null;
  /**
   * Shared by every instance and null until setTargetDct runs; getTargetDct and resetDct read it
   * the same way as the source table.
   */
  private static Hashtable targetDct = null;
  /**
   * Returns the string representation of the mapping effect of a mapping assignment into an ESQL expression
   */
  public String buildESQLExpression(Element mapElement)
  {
    IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
    // Stays empty when the mapping has no MAP_MappingOperationType element, or when reading its
    // value throws, because the catch below swallows the exception and leaves the empty string.
    String result="";

    // getElementsByTagName searches all descendants, and only the first operation-type element in
    // document order is consulted.
    NodeList operationList = mapElement.getElementsByTagName("MAP_MappingOperationType");
    if (operationList.getLength() > 0)
    {
      Element operationtypeElement = (Element)operationList.item(0);
      try
      {
        // The value attribute is parsed below as an XML document, so it is encoded to UTF-8 bytes
        // for the parser's stream input.
        ByteArrayInputStream bais = new ByteArrayInputStream(operationtypeElement.getAttribute("value").getBytes("UTF8"));
        Parser parser = new MQAOParser("MapParse");
        Document doc = (Document) parser.readStream(bais);
        Element propsElement = doc.getDocumentElement();
        // A parsed value with no root element holds no stored expression, so the ESQL is generated
        // from the mapping's targets and sources instead.
        if (propsElement == null)
        {
          result = createExpression(mapElement);
        }
        else
        {
          NodeList attrs = propsElement.getElementsByTagName("Attribute");
          // When the stored properties carry an Attribute element, the first one's value is
          // returned as the finished expression text. Only when there is none is the ESQL built
          // from scratch.
          if (attrs.getLength() > 0)
          {
            Element attr = (Element)attrs.item(0);
            result = attr.getAttribute("value");
          }
          else
            result = createExpression(mapElement);
        }
      }
      catch (Exception e)
      {
      }
    }
    return result;
  } //====================================================================
  /**
   * Adds an entry to the dictionary for each element member of the given type.
   */
  private void buildElementTypeList(Hashtable dct, IBaseModel model,Element parent, Element element, String Path, String checkPath,String uuidParent)
  {
     // getElementsByTagName returns descendants at any depth, so members of compound types nested
     // inside this element are collected too, not only its direct members.
     NodeList children = element.getElementsByTagName("MRTypeMember");
     for(int j=0;j<children.getLength();j++)
     {
        Element arrayElement = (Element)children.item(j);
        String UUIDPath="";
        // UUIDPath joins checkPath and the member's uuid with a dot; e.g. a checkPath of Root.A
        // and a member uuid B give Root.A.B.
        UUIDPath = UUIDPath + checkPath + "." ;
        UUIDPath = UUIDPath + arrayElement.getAttribute("xmi.uuid");
        NodeList list2 = arrayElement.getElementsByTagName("MRElementRef");
        // Members without an MRElementRef add no entry here.
        if(list2.getLength()>0)
        {
           Element cElement = (Element)list2.item(0);
           // The reference is replaced by the definition it points to, so the label read next
           // belongs to the referenced element.
           cElement = model.resolveReference(cElement);
           String elementPath = Path+"." +cElement.getAttribute("xmi.label");
           // The name is the text after the last dot, which is the label just appended; e.g. Path
           // Msg.Body and label Amount give the path Msg.Body.Amount and the name Amount.
           String elementName= elementPath.substring(elementPath.lastIndexOf(".")+1);
           DctElementType type = new DctElementType(cElement, elementName,parent,elementPath,UUIDPath);
           type.setUUIDParent(uuidParent);
           // Keyed by the raw toString, without convertName, unlike the entries
           // buildMappingDictionary adds. An entry with an equal key replaces the earlier one.
           dct.put(type.toString(), type);
        }
     }
  } //====================================================================
  /**
   * Collects the mapping's target, each source and an optional default constant into a new table,
   * keyed by the converted toString of each DctElementType. A later entry with an equal key
   * overwrites an earlier one. The shared tables behind getSourceDct and getTargetDct are not
   * touched.
   */
  public Hashtable buildMappingDictionary(Element mapElement)
  {
     // ---------------------------------------------------------------
     // Build the dictionary of elementname and DctElementType data
     // pairs.
     // ---------------------------------------------------------------
    IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
    Hashtable dct = new Hashtable();
    Element element=null;
    Element elementTarget=null;
    // ---------------------------------------------------------------
    Element parent = null;
    Element target = null;
    // ---------------------------------------------------------------
    // Build dictionary definition for the TARGET field
    // ---------------------------------------------------------------
    NodeList list = mapElement.getElementsByTagName("MAP_MappingTarget");
    // Only the first MAP_MappingTarget found is used.
    if (list.getLength()>0)
    {
      target =(Element)list.item(0);
      NodeList list1 = target.getChildNodes();
      // The target needs at least two child nodes: the first is resolved as the parent and the
      // second as the element itself. Both are cast to Element without a check, so these positions
      // must hold elements.
      if (list1.getLength()>1)
      {
        elementTarget = model.resolveReference((Element)list1.item(1));
        parent = model.resolveReference((Element)list1.item(0));
        String elementPath = target.getAttribute("targetElementPath");
        String UUIDPath = target.getAttribute("targetUUIDPath");
        // The t_ prefix keeps the target apart from any source that has the same label.
        String elementName= "t_"+elementTarget.getAttribute("xmi.label");
        DctElementType type;
        type = new DctElementType(elementTarget, elementName, parent,elementPath,UUIDPath);
        // The target's value attribute becomes the entry's UUID parent.
        type.setUUIDParent(target.getAttribute("value"));
        dct.put(convertName(type.toString()), type);
      }
    }
    // ---------------------------------------------------------------
    // Build dictionary definition for SOURCE fields
    // ---------------------------------------------------------------
    list = mapElement.getElementsByTagName("MAP_MappingSource");
    // Sources are handled by the number of their child nodes: two or more give a parent and an
    // element, one gives a bare element, and none adds nothing.
    for (int i=0; i<list.getLength(); i++)
    {
      element =(Element)list.item(i);
      NodeList list1 = element.getChildNodes();
      if (list1.getLength()>1)
      {
        elementTarget = model.resolveReference((Element)list1.item(1));
        parent = model.resolveReference((Element)list1.item(0));
        String elementPath = element.getAttribute("sourceElementPath");
        String UUIDPath = element.getAttribute("sourceUUIDPath");
        // Sources are prefixed with s and their position, so a first source labelled Qty becomes
        // s0_Qty and a second one s1_Qty. This keeps same-named sources apart in the table.
        String elementName= "s"+new Integer(i).toString()+"_"+elementTarget.getAttribute("xmi.label");
        DctElementType type;
        type = new DctElementType(elementTarget, elementName, parent,elementPath,UUIDPath);
        type.setUUIDParent(element.getAttribute("value"));
        dct.put(convertName(type.toString()), type);
      }
      // A single-child source has no parent, keeps its bare label as name and gets no UUID parent.
      if (list1.getLength() == 1)
      {
        elementTarget = model.resolveReference((Element)list1.item(0));
        String elementPath = element.getAttribute("sourceElementPath");
        String UUIDPath = element.getAttribute("sourceUUIDPath");
        String elementName= elementTarget.getAttribute("xmi.label");
        DctElementType type;
        type = new DctElementType(elementTarget, elementName, null,elementPath,UUIDPath);
        dct.put(convertName(type.toString()), type);

      }
    }

    element = null;

    Element props = null;
    // ---------------------------------------------------------------
    // Build dictionary definition for CONSTANT fields
    // ---------------------------------------------------------------
    list = mapElement.getElementsByTagName("MAP_MappingProperties");
    if (list.getLength()>0)
    {
      props = (Element)list.item(0);
      list = props.getElementsByTagName("AttributeGroup");
      // ---------------------------------------------------------------
      // add the default value to the reference table.
      // ---------------------------------------------------------------
      if (list.getLength()>2)
      { // This is the default property for CONST.

        NodeList attrs= ((Element)list.item(2)).getElementsByTagName("Attribute");
        // Only the first Attribute of that group is read, and a non-empty href leads to resolving
        // it to the default value's definition.
        String href = ((Element)attrs.item(0)).getAttribute("href");
        if (!href.equals("") && href!=null)
        {
          element = model.resolveReference((Element)attrs.item(0));
          String elementName= element.getAttribute("xmi.label");
          // The constant's label serves as its name, element path and UUID path, and it has no
          // parent.
          DctElementType type = new DctElementType(element, elementName, null,
          elementName,elementName);
          dct.put(convertName(type.toString()), type);
        }
      }
    }
    // ---------------------------------------------------------------
    return dct;
  } //====================================================================
  /**
   * Replaces '.', '-', ':' and '"' by '_' unless the name is a quoted
   * constant or a number.
   *  Ex: a.b-c:d becomes a_b_c_d
   */
  public static final String convertName(String name)
  {
    // The trimmed text is used only for the quote test; both returns and the conversions below use
    // the untrimmed name, so surrounding spaces are kept.
    String temp = name.trim();

    // ---------------------------------------------------------------
    // Do not convert anything if
    // it is already a constant : TypedString, or a constant number
    // ---------------------------------------------------------------
    if( (temp.startsWith("\"") && temp.endsWith("\"") ||
        (temp.startsWith("'") && temp.endsWith("'"))))
    {
      return name;
    }
    try
    {
      // A name that parses as a Float, such as 12 or 3.5, is a numeric constant and is returned
      // unchanged. Without this check the dot in 3.5 would become an underscore.
      new Float(name);
      return name;
    }
    catch (NumberFormatException e)
    {
    }

    // The string overload of replaceAll leaves a match at index 0 alone, so -a.b keeps its leading
    // dash and becomes -a_b.
    name = replaceAll(name, ".", "_");
    name = replaceAll(name, "-", "_");
    name = replaceAll(name, ":", "_");
    // Character 34 is the double quote. This char overload goes through String.replace, so every
    // quote is replaced, including one at index 0.
    name = replaceAll(name, (char)34, '_');
    return name;
  } //====================================================================
  /**
   * Wraps the statement in a CAST when the types of the two elements differ.
   */
  private String createCastForAssign(DctElementType targetType, DctElementType sourceType, String sqlStatement)
  {
    String sourceTypeType = null;
    String targetTypeType = null;
    String result = null;

    // ---------------------------------------------------------------
    // Determine the ESQL type of each element.
    // ---------------------------------------------------------------
    if(sourceType.getElement() !=null)
    {
      // A datetime element is typed TIMESTAMP before any simple-type lookup. Other elements take
      // getElementType's result, which is CHAR when no MRSimpleRef exists. An element-less source
      // leaves its type null.
      if( sourceType.isDatetimeType(sourceType.getElement()))
      {
        sourceTypeType =  "TIMESTAMP";
      }
      else
      {
        sourceTypeType = getElementType(sourceType.getElement());
      }
  }
    if(targetType.getElement() !=null)
    {
      if( targetType.isDatetimeType(targetType.getElement()))
      {
        targetTypeType =  "TIMESTAMP";
      }
      else
      {
        targetTypeType = getElementType(targetType.getElement());
      }
    }
    else
    {
      // An element-less target whose name starts with a quote is a string literal and is typed
      // CHAR. Any other element-less target leaves its type null.
      if( targetType.toString().startsWith("\"") || (targetType.toString().startsWith("'")))
      {
        targetTypeType = "CHAR";
      }
    }
    // With no known target type the statement is always cast to the source's type: CHAR, INT for
    // INTEGER, FLOAT, or the type name itself. For example, an INTEGER source x gives CAST(x AS
    // INT).
    if(targetTypeType==null)
    {
      if( sourceTypeType.equals("CHAR"))
      {
        result = "CAST("+sqlStatement + " AS CHAR)";
      }
      else if( sourceTypeType.equals("INTEGER"))
      {
        result = "CAST("+sqlStatement + " AS INT)";
      }
      else if( sourceTypeType.equals("FLOAT"))
      {
        result = "CAST("+sqlStatement + " AS FLOAT)";
      }
      else
      {
        result = "CAST("+sqlStatement + " AS "+sourceTypeType+")";
      }
      return result;
    }
      // ---------------------------------------------------------------
    if( !targetTypeType.equals(sourceTypeType))
    {
      // Any pairing of INTEGER and FLOAT counts as compatible numbers and is left without a cast.
      if( (targetTypeType.equals("INTEGER") | targetTypeType.equals("FLOAT"))
        & (sourceTypeType.equals("INTEGER") |sourceTypeType.equals("FLOAT") ))
      {
        // Do not CAST integer and floats.
      }
      else
      {
        sqlStatement = "CAST("+sqlStatement + " AS "+sourceTypeType +")";
      }
    }

    return sqlStatement;
  } //====================================================================
  /**
   * This method will create a DctElementType for:
   *  isTarget=true  : Target.
   *  isTarget=false : Source.
   */
  private DctElementType createDctElement(Element element, boolean isTarget,int i)
  {
    IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
    String elementPath;
    String UUIDPath;
    String elementName;
    DctElementType type = null;
    Element parent;
    Element elementChild;

    // getChildNodes counts every node kind, and the count chooses the shape: two or more means
    // parent plus element, one means a bare element, none means a constant.
    NodeList list1 = element.getChildNodes();
    // A target with fewer than two children yields null, because type keeps its initial value.
    if(isTarget==true)
    {
      if (list1.getLength()>1)
      {
        elementChild = model.resolveReference((Element)list1.item(1));
        parent = model.resolveReference((Element)list1.item(0));
        elementPath = element.getAttribute("targetElementPath");
        UUIDPath = element.getAttribute("targetUUIDPath");
        // Named with the t_ prefix, as buildMappingDictionary and createExpressionSum name
        // targets.
        elementName= "t_"+elementChild.getAttribute("xmi.label");
        type = new DctElementType(elementChild, elementName, parent,elementPath,UUIDPath);
      }
      return type;
    }
    if (list1.getLength()>1)
    {
      elementChild = model.resolveReference((Element)list1.item(1));
      parent = model.resolveReference((Element)list1.item(0));
      elementPath = element.getAttribute("sourceElementPath");
      UUIDPath = element.getAttribute("sourceUUIDPath");
      // i supplies the index in the s prefix, built the same way as in buildMappingDictionary, so
      // the same source gets the same name in both places.
      elementName= "s"+new Integer(i).toString()+"_"+elementChild.getAttribute("xmi.label");
      type = new DctElementType(elementChild, elementName, parent,elementPath,UUIDPath);
    }
    else if (list1.getLength() == 1)
    {
      elementChild = model.resolveReference((Element)list1.item(0));
      elementPath = element.getAttribute("sourceElementPath");
      UUIDPath = element.getAttribute("sourceUUIDPath");
      elementName= elementChild.getAttribute("xmi.label");
      type = new DctElementType(elementChild, elementName, null,elementPath,UUIDPath);
    }
    else if(list1.getLength() == 0)
    { // constant
      elementPath = element.getAttribute("sourceElementPath");
      UUIDPath = element.getAttribute("sourceUUIDPath");
      elementName= elementPath;
      // A constant has no element and uses its sourceElementPath as both its name and its path.
      type = new DctElementType(null, elementName, null,elementPath,UUIDPath);
    }
    // For a source the three branches cover every possible child count, so only the target case
    // can return null.
    return type;
  } //====================================================================
  /**
   * This method will generate the ESQL expression from the mapping element
   * received as parameter.
   */
  public String createExpression(Element mapElement)
  {
    // Defaults to Assignment, so a mapping without an operation type is built as an assignment.
    String operationTypeLabel = "Assignment";

    // ---------------------------------------------------------------
    // Determine the operation type
    // ---------------------------------------------------------------
    String result="";
    NodeList list = mapElement.getElementsByTagName("MAP_MappingOperationType");

    if (list.getLength()>0)
    {
      Element operationTypeElement = (Element)list.item(0);
      operationTypeLabel = operationTypeElement.getAttribute("type");
    }
    // The type attribute is compared with translated strings from the IBMV1Customizers bundle, so
    // it must hold the current translation's text. Any unmatched label falls through to the
    // assignment builder.
    if (operationTypeLabel.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers","MAP_SUM")))
    {
      // Sum and concatenate share one builder and differ only in the operator passed to it.
      result = createExpressionSum(mapElement,"+");
    }
    else if (operationTypeLabel.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers","MAP_CONCATENATE")))
    {
      result = createExpressionSum(mapElement,"||");
    }
    else if (operationTypeLabel.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers","MAP_IFTHENELSE")))
    {
      result=createExpressionIfThenElse(mapElement);
    }
    else
    {
      result=  createExpressionAssign(mapElement);
    }
    return result;
  } //====================================================================
  /**
   * This method creates an expression for an assignment.
   */
  private String createExpressionAssign(Element mapElement)
  {
    IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
    String expression="";
    DctElementType target=null;
    DctElementType source=null;
    Element targetProperties=null;
    Element sourceProperties=null;
    // ---------------------------------------------------------------
    // Look for a DEFAULT value
    // ---------------------------------------------------------------
    NodeList list = mapElement.getElementsByTagName("MAP_MappingProperties");
    // Only the first MAP_MappingProperties in document order is checked for groups. Because the
    // search covers all descendants, this may be one nested in a target or source node.
    if (list.getLength()>0)
    {
      Element props = (Element)list.item(0);
      list = props.getElementsByTagName("AttributeGroup");

      for(int i=0; i <list.getLength();i++)
      {
        Element aGroup = (Element)list.item(i);
        // A DEFAULT group whose first Attribute has a non-empty href makes the whole mapping an
        // IF-THEN-ELSE, so the method delegates and returns early. Its own SET form is never
        // produced for that mapping.
        if(aGroup.getAttribute("xmi.label").equals("DEFAULT"))
        {
          NodeList attrs = aGroup.getElementsByTagName("Attribute");
          if(attrs.getLength() > 0)
          {
            Element element1 = (Element)attrs.item(0);
            String href = element1.getAttribute("href");
            if (!(href==null) && !(href.equals("")))
            {
              // This is an ifThenElse Mapping.
              // Use the method to create this ESQL Statement.
              return createExpressionIfThenElse(mapElement);
            }
          }
        }
      }
      // ---------------------------------------------------------------
    }



    // ---------------------------------------------------------------
    // At that point we know we have an 'assignment'.
    // ---------------------------------------------------------------
    list = mapElement.getElementsByTagName("MAP_MappingSource");
    NodeList list2 = mapElement.getElementsByTagName("MAP_MappingTarget");
    NodeList list1;

    // ---------------------------------------------------------------
    // Take the first target and the first source.
    // ---------------------------------------------------------------

    if(list2.getLength()>0)
    {

      Element target1 =(Element)list2.item(0);
      // Only the first target and, below, the first source are used. Index 0 gives the source the
      // s0_ prefix.
      target = createDctElement(target1, true,0);
      // The target's own properties hold the overlay position that is read near the end.
      list1 = target1.getElementsByTagName("MAP_MappingProperties");

      if (list1.getLength()>0)
      {
        targetProperties = (Element)list1.item(0);
      }
    }
    if (list.getLength()> 0)
    {
      Element source1 =(Element)list.item(0);
      source = createDctElement(source1, false, 0);
      list1 = source1.getElementsByTagName("MAP_MappingProperties");
      if (list1.getLength()>0)
      {
        sourceProperties = (Element)list1.item(0);
      }
    }
    //=================================================================
    // Start building the expression.
    // ================================================================
    String targetExpr = "";
    String sourceExpr="";

    // Source properties are read by position: Attribute 0 is the substring start, 1 its length, 2
    // the case function, 3 the trim side and 4 the trim character. Indexes 0, 2 and 3 are read
    // unconditionally.
    if (sourceProperties != null)
    {
      list1 = sourceProperties.getElementsByTagName("Attribute");

      // ---------------------------------------------------------------
      // Case of substring
      // ---------------------------------------------------------------
      String sPosition = ((Element)list1.item(0)).getAttribute("value");

      // An empty start skips SUBSTRING entirely. For example, start 3 and length 5 on s0_Name give
      // SUBSTRING( s0_Name FROM 3 FOR 5 ), and an empty length drops the FOR part.
      if(sPosition.length() >0)
      {

        sourceExpr = "SUBSTRING( "+convertName(source.toString());
        sourceExpr+=" FROM ";
        sourceExpr+=sPosition;
        sPosition = ((Element)list1.item(1)).getAttribute("value");

        if(sPosition.length() >0)
        {
          sourceExpr += " FOR ";
          sourceExpr+=sPosition;
        }
        sourceExpr += " )"; // For case of substring() only.
      }
      else
      {
        sourceExpr += convertName(source.toString());
      }
      // ---------------------------------------------------------------
      // Case of TRIM
      // ---------------------------------------------------------------
      String trimType = "";
      // The trim side is upper-cased and inserted as given, so Both becomes TRIM(BOTH FROM ...).
      // NONE leaves the expression untrimmed and skips reading the trim character.
      sPosition = ((Element)list1.item(3)).getAttribute("value").toUpperCase();

      if( !sPosition.equals("NONE"))
      {
        String sChar = ((Element)list1.item(4)).getAttribute("value").toUpperCase();

        // SPACE relies on TRIM's default character. Any other value is inserted upper-cased before
        // FROM, as in TRIM(LEADING 'X' FROM ...).
        if(sChar.equals("SPACE"))
        {
          trimType += "TRIM("+sPosition+" FROM "+sourceExpr+" )"; //TRIM(both from
        }
        else
        {
          trimType += "TRIM("+sPosition+ " "+sChar+" FROM "+sourceExpr+" )"; //TRIM(both " " from
        }
      }
      else
      {
        trimType += sourceExpr;
      }
      // ---------------------------------------------------------------
      // Case of UPPER-LOWER
      // ---------------------------------------------------------------
      String caseType = ((Element)list1.item(2)).getAttribute("value").toUpperCase();

      // A case value other than NONE, such as UPPER, wraps the result as UPPER( ... ). The layers
      // therefore nest as case around trim around substring.
      if( !caseType.equals("NONE"))
      {
        sourceExpr = caseType +"( "+trimType+ " )";
      }
      else
      {
        sourceExpr = trimType;
      }
    }
    else if (source!= null)
    {
      // ---------------------------------------------------------------
      // Case of normal field
      // ---------------------------------------------------------------
      sourceExpr += convertName(source.toString());

    }
    // The cast is added last, so it wraps the whole source expression including any substring,
    // trim or case layers.
    sourceExpr = createCastForAssign(source, target, sourceExpr);
    if (targetProperties != null)
    {
      // Process overlay.

      list = targetProperties.getElementsByTagName("Attribute");
      String sPosition = ((Element)list.item(0)).getAttribute("value");
      // A non-empty target start builds OVERLAY( target PLACING source FROM start [FOR length] )
      // in place of a SET. For example, start 2 gives OVERLAY( t_Code PLACING s0_X FROM 2 ).
      if(sPosition.length() >0)
      {
        targetExpr = "OVERLAY( "+convertName(target.toString());
        targetExpr+=" PLACING ";
        targetExpr+=sourceExpr;
        targetExpr+=" FROM ";
        targetExpr+=sPosition;
        sPosition = ((Element)list.item(1)).getAttribute("value");

        if(sPosition.length() >0)
        {
          targetExpr += " FOR ";
          targetExpr+=sPosition;
        }
      // ---------------------------------------------------------------
      // For case of OVERLAY() only.
      // ---------------------------------------------------------------
        targetExpr += " )";
        expression+=targetExpr;
      }
      else
      {
        // No overlay position: plain assignment.
        expression+= " SET ";
        expression += convertName(target.toString());
        expression += " = ";
        expression+= sourceExpr;
        expression+=" ;";
      }
    }
    else
    {
      // Just assign the source to the target
      expression+= " SET ";
      expression += convertName(target.toString());
      expression += " = ";
      expression+= sourceExpr;
      expression+=" ;";
    }
    return expression;
  } //====================================================================
  /**
   * This method creates an expression for the IF THEN ELSE.
   */
  private String createExpressionIfThenElse(Element mapElement)
  {

    IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
    Element element=null;
    String expression="";
    DctElementType target=null;
    DctElementType source=null;
    NodeList list2 = mapElement.getElementsByTagName("MAP_MappingSource");
    NodeList list = mapElement.getElementsByTagName("MAP_MappingTarget");

    // ---------------------------------------------------------------
    // Look up the default value in the first target.
    // ---------------------------------------------------------------
    Element targetProperties=null;
    Element sourceProperties=null;
    NodeList list3 = mapElement.getElementsByTagName("MAP_MappingProperties");

    // The default is looked up only when some MAP_MappingProperties exists anywhere in the
    // mapping. It is then read from the first target's third AttributeGroup, which assumes a
    // target exists.
    if(list3.getLength()>0)
    {
      Element target1 =(Element)list.item(0);
      NodeList list4 = target1.getElementsByTagName("AttributeGroup");
      if (list4.getLength()>2)
      {
        Element lastGroup = (Element)list4.item(2);
        list4 = lastGroup.getElementsByTagName("Attribute");
        String href = ((Element)list4.item(0)).getAttribute("href");
        if (href != null && !href.equals(""))
        {
          // element keeps the resolved default definition, which produces the final ELSE branch
          // below.
          element = model.resolveReference((Element)list4.item(0));
        }
      }
    }
    if(list.getLength()>0)
    {
      Element target1 =(Element)list.item(0);
      // Built once through createDctElement and reused as the left side of every SET, including
      // the default branch.
      target = createDctElement(target1, true,0);
      list3 = target1.getElementsByTagName("MAP_MappingProperties");
      if(list3.getLength()>0){
        targetProperties = (Element)list3.item(0);
      }
    }

    int sourceCount = list2.getLength();
    // Each source opens its own IF on being non-null, nested through ELSE, so the first non-null
    // source is the one assigned. Two sources give IF s0 ... ELSE IF s1 ... followed by END IF;
    // twice.
    for(int i=0; i<sourceCount ; i++)
    {
      if(i>0)
      {
        expression+="ELSE\n";
      }
      Element source1 =(Element)list2.item(i);
      source = createDctElement(source1, false, i);
      // Reset on each pass so one source's substring, trim and case settings do not carry into the
      // next source.
      sourceProperties = null;
      list3 = source1.getElementsByTagName("MAP_MappingProperties");
      if (list3.getLength()>0)
      {
        sourceProperties = (Element)list3.item(0);
      }
      // The null test uses the plain converted name, not the substring, trim or case form built
      // below.
      expression += "IF "+convertName(source.toString())+" IS NOT NULL THEN \n";
      //=================================================================
      // Start building the expression.
      // ================================================================
      String sourceExpr="";

      if (sourceProperties != null)
      {
        list3 = sourceProperties.getElementsByTagName("Attribute");

        // ---------------------------------------------------------------
        // Case of substring
        // ---------------------------------------------------------------
        String sPosition = ((Element)list3.item(0)).getAttribute("value");

        if(sPosition.length() >0)
        {
          sourceExpr = "SUBSTRING( "+convertName(source.toString());
          sourceExpr+=" FROM ";
          sourceExpr+=sPosition;
          sPosition = ((Element)list3.item(1)).getAttribute("value");

          if(sPosition.length() >0)
          {
            sourceExpr += " FOR ";
            sourceExpr+=sPosition;
          }
          // ---------------------------------------------------------------
          // Case of substring() only.
          // ---------------------------------------------------------------
          sourceExpr += " )";
        }
        else
        {
          sourceExpr += convertName(source.toString());
        }
        // ---------------------------------------------------------------
        // Case of TRIM
        // ---------------------------------------------------------------
        String trimType = "";
        sPosition = ((Element)list3.item(3)).getAttribute("value").toUpperCase();

        if( !sPosition.equals("NONE"))
        {
          String sChar = ((Element)list3.item(4)).getAttribute("value").toUpperCase();

          if(sChar.equals("SPACE"))
          {

            trimType += "TRIM("+sPosition+" FROM "+sourceExpr+" )";
          }
          else
          {
            trimType += "TRIM("+sPosition+ " "+sChar+" FROM "+sourceExpr+" )";
          }
        }
        else
        {
          trimType += sourceExpr;
        }
        // ---------------------------------------------------------------
        // Case of UPPER-LOWER
        // ---------------------------------------------------------------
        String caseType = ((Element)list3.item(2)).getAttribute("value").toUpperCase();

        if( !caseType.equals("NONE"))
        {
          sourceExpr = caseType +"( "+trimType+ " )";
        }
        else
        {
          sourceExpr = trimType;
        }
      }
      else if (source!= null)
      {
        // ---------------------------------------------------------------
        // Case of normal field
        // ---------------------------------------------------------------
        sourceExpr += convertName(source.toString());
      }
      // Each branch gets its own cast, so sources of different types can each be converted to fit
      // the same target.
      sourceExpr = createCastForAssign(source, target, sourceExpr);
      expression+="   SET "+convertName(target.toString())+" = ";
      expression+= sourceExpr;
      expression+=" ;\n";
    }
    if(element!=null)
    {
      // The default branch is the last ELSE and assigns the default definition's xmi.label as the
      // value.
      expression+= "ELSE\n";
      int nextItem = 1;
      String stringName = "";
      list = element.getElementsByTagName("MRSimpleRef");
      if (list.getLength()>0 && !((Element)list.item(0)).getAttribute("title").equals("STRING"))
      {
        nextItem =0;
      }
      list = element.getElementsByTagName("MRValidValue_minValue");
      stringName +=((Element)list.item(0)).getAttribute("value");
      String label= element.getAttribute("xmi.label");
      expression+="   SET "+convertName(target.toString())+" = ";
      expression+= label;
      expression+=" ;\n";
    }
    // One END IF per source closes the IFs that were nested through ELSE.
    for(int i=0; i<list2.getLength() ; i++)
    {
      expression+="END IF;\n";
    }

    return expression;
  } //====================================================================
  /**
   * Builds a SET statement that combines all the sources with the given
   * operation.
   */
  public String createExpressionSum(Element mapElement, String operation)
  {
    IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
    String expression="";
    DctElementType target=null;
    Element parent = null;
    Element targetProperties=null;
    Element sourceProperties=null;
    NodeList list = mapElement.getElementsByTagName("MAP_MappingSource");
    NodeList list2 = mapElement.getElementsByTagName("MAP_MappingTarget");

    // ---------------------------------------------------------------
    // Take the first target.
    // ---------------------------------------------------------------
    if(list2.getLength()>0)
    {

      // The target is built inline the same way as createDctElement builds it. It stays null when
      // the first target has fewer than two children.
      Element target1 =(Element)list2.item(0);
      NodeList list1 = target1.getChildNodes();
      if (list1.getLength()>1)
      {
        Element element1 = model.resolveReference((Element)list1.item(1));
        parent = model.resolveReference((Element)list1.item(0));
        String targetElementPath = target1.getAttribute("targetElementPath");
        String targetUUIDPath = target1.getAttribute("targetUUIDPath");
        String targetElementName= "t_"+element1.getAttribute("xmi.label");
        DctElementType type = new DctElementType(element1, targetElementName, parent,targetElementPath,targetUUIDPath);
        target = type;
        list1 = target1.getElementsByTagName("MAP_MappingProperties");
        if(list1.getLength()>0){
          targetProperties = (Element)list1.item(0);
        }
      }
    }

    String sourceExr="";

    int countList = list.getLength();
    // A source with two or more children contributes its converted s<i>_ name. Any other source
    // contributes its raw sourceElementPath without convertName.
    for(int i=0; i<countList; i++)
    {
      Element source1 =(Element)list.item(i);
      NodeList list1 = source1.getChildNodes();
      if (list1.getLength()>1)
      {
        Element element1 = model.resolveReference((Element)list1.item(1));
        parent = model.resolveReference((Element)list1.item(0));
        String elementPath = source1.getAttribute("sourceElementPath");
        String UUIDPath = source1.getAttribute("sourceUUIDPath");
        String elementName= "s"+new Integer(i).toString()+"_"+element1.getAttribute("xmi.label");
        DctElementType type = new DctElementType(element1, elementName, parent,elementPath,UUIDPath);
        sourceExr += convertName(type.toString());
        list1 = source1.getElementsByTagName("MAP_MappingProperties");
        if (list1.getLength()>0)
        {
          sourceProperties = (Element)list1.item(0);
        }
      }
      else
      {
        sourceExr += source1.getAttribute("sourceElementPath");
      }
      // Separators go between consecutive sources only, never after the last; concatenating three
      // sources gives s0_A || s1_B || s2_C.
      if((i+1)!=countList)
      {
        if(operation.equals("||"))
        {
          sourceExr +=" || " ;
        }
        else
        {
          sourceExr +="++\\+++";
        }
      }
    }

    // Assign the SUM eseq to the target
    expression+= " SET ";
    // All sources form one right-hand side; no cast is applied here, unlike the assignment and
    // IF-THEN-ELSE builders.
    expression += convertName(target.toString());
    expression += " = ";
    expression+= sourceExr;
    expression+=" ;";


    return expression;
  } //====================================================================
  /**
   * Builds the expression exactly as buildESQLExpression does, then passes it through
   * ToolsModelUtil.decodeAttribute and returns the decoded text.
   */
  public  String decodeESQLExpression(Element mapElement)
  {
    String result;
    result = buildESQLExpression(mapElement);
    result = ToolsModelUtil.decodeAttribute(result);
    return result;
  } //====================================================================
  /**
   * Maps an element's first MRSimpleRef title to an ESQL type: STRING becomes CHAR, BINARY becomes
   * DECIMAL, and other titles such as INTEGER pass through. An element with no MRSimpleRef is
   * CHAR, so the initial NULL default is always overwritten.
   */
  public static final String getElementType(Element element)
  {
    NodeList list = null;
    String defaultType = "NULL";
    String typeName = null;

    list = element.getElementsByTagName("MRSimpleRef");

    if (list.getLength()>0)
    {
      typeName = ((Element)list.item(0)).getAttribute("title");
      if (typeName.equals("STRING"))
      {
        defaultType = "CHAR";
      }
      else if (typeName.equals("BINARY"))
      {
        defaultType = "DECIMAL";
      }
      else
      {
        defaultType = typeName;
      }
    }
    else{
      defaultType = "CHAR";
    }
    return defaultType;
  } //====================================================================
  /**
   * Returns the shared table, or null before setSourceDct has been called.
   */
  public static final Hashtable getSourceDct()
  {
    return sourceDct;
  } //====================================================================
  /**
   * Builds the dictionary of the message on the first input terminal of the
   * decision element: the message itself and its members.
   */
  public Hashtable getTableFromDecision(Element element)
  {
    IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");

    Hashtable dct = new Hashtable();
    element.getOwnerDocument();

    Element element1=null;
    try
    {
      // The decision's type definition is resolved to find its terminals. If that throws for any
      // reason, the decision element itself is searched instead.
      element1 = model.resolveReference(((BaseModel)model).getTypeReference(element));
    }
    catch (Exception e)
    {
      element1 = element;
    }
    // The decision's uuid becomes the UUID parent of the message entry and of each member entry.
    String decisionUUIID = element.getAttribute("xmi.uuid");
    String UUIDPath;
    String elementPath;
    // ---------------------------------------------------------------
    // Process the list of IN TERMINALS
    // Only the first item in the list is used.
    // ---------------------------------------------------------------
    NodeList list = element1.getElementsByTagName("InTerminal");

    Element messageElement =null;

    if (list.getLength()>0)
    {
       // Only the first InTerminal's first MRMessageRef is read. Without one, the returned table
       // is empty.
       NodeList list2 = ((Element)list.item(0)).getElementsByTagName("MRMessageRef");
       if (list2.getLength()>0)
       {
         messageElement = model.resolveReference((Element)list2.item(0));
       }
    }
    if(messageElement != null)
    {
      NodeList list2 = messageElement.getElementsByTagName("MRCompoundRef");
      // A message without an MRCompoundRef also leaves the table empty.
      if(list2.getLength()>0)
      {
        elementPath = messageElement.getAttribute("xmi.label");
        // Top level node. Initialize the UUID PAth
        UUIDPath = "Root";
        Element compoundElement = model.resolveReference((Element)list2.item(0));
        String elementName= elementPath.substring(elementPath.lastIndexOf(".")+1);
        // The message is its own parent. Its entry is keyed by the raw toString, while direct
        // members below are keyed through convertName.
        DctElementType type = new DctElementType(messageElement, elementName, messageElement,elementPath,UUIDPath);
        type.setUUIDParent(decisionUUIID);
        dct.put(type.toString(), type);
        NodeList members = compoundElement.getElementsByTagName("MRTypeMember");
        for (int i=0; i<members.getLength(); i++)
        {
          Element member = (Element)members.item(i);
          String memberUUIDPath = UUIDPath + "." + member.getAttribute("xmi.uuid");
          NodeList refs = member.getElementsByTagName("MRElementRef");
          // A member without an MRElementRef is taken as a nested compound, whose members
          // buildElementTypeList adds with paths extended by the compound's label. A member with
          // neither kind of reference adds nothing.
          if (refs.getLength() == 0)
          {
            // Nested compound type: add its members.
            NodeList compounds = member.getElementsByTagName("MRCompoundRef");
            if (compounds.getLength()>0)
            {
              Element nestedElement = model.resolveReference((Element)compounds.item(0));
              buildElementTypeList(dct,model,messageElement,nestedElement,
                elementPath+"."+nestedElement.getAttribute("xmi.label"), memberUUIDPath,decisionUUIID);
            }
          }
          else
          {
            Element childElement = model.resolveReference((Element)refs.item(0));
            // A direct member's path is the message label plus its own label, while its name is
            // the bare label.
            String childPath = elementPath + "." + childElement.getAttribute("xmi.label");
            String childName = childElement.getAttribute("xmi.label");
            DctElementType childType = new DctElementType(childElement, childName, messageElement,childPath,memberUUIDPath);
            childType.setUUIDParent(decisionUUIID);
            // A member whose converted key equals an earlier one replaces that entry.
            dct.put(convertName(childType.toString()), childType);
          }
        }
        return dct;
      }
    }
    return dct;
  } //====================================================================
  /**
   * Returns the shared table, or null before setTargetDct has been called.
   */
  public static final Hashtable getTargetDct()
  {
    return targetDct;
  } //====================================================================
  public static final  String replaceAll(String s, char oldChar, char newChar) {

    // String.replace swaps every occurrence, including one at index 0, unlike the String overload
    // below.
    return  s.replace(oldChar, newChar);

  } //====================================================================
  /**
   * Replaces every occurrence of pattern that does not start at index 0
   * by substitute.
   */
  public static final String replaceAll(String subject, String pattern, String substitute)
  {
    // Works from the last match backwards: each match is spliced out, and the search resumes at or
    // before that position. A match at index 0 ends the loop, so .a.b becomes .a_b.
    int pos = subject.lastIndexOf(pattern);
    while(pos > 0)
    {
      String result = subject.substring(0, pos);
      result = result+substitute;
      result = result + subject.substring(pos+pattern.length());
      subject = result;
      pos = subject.lastIndexOf(pattern,pos);
    }
    return subject;
  } //====================================================================
  /**
   * Clears the reference flag on every entry of both shared tables, skipping a table that is still
   * null. Every value must be a DctElementType because each one is cast.
   */
  public void resetDct()
  {
    if(getSourceDct()!=null)
    {
      Enumeration e  = getSourceDct().elements();
      DctElementType element;
      while(e.hasMoreElements())
      {
        element = (DctElementType)e.nextElement();
        element.setReference(false);
      }
    }
    if(getTargetDct()!=null)
    {
      Enumeration e  = getTargetDct().elements();
      DctElementType element;
      while(e.hasMoreElements())
      {
        element = (DctElementType)e.nextElement();
        element.setReference(false);
      }
    }
  } //====================================================================
  /**
   * Sets the source dictionary.
   */
  public final static void setSourceDct(Hashtable sourceDct)
  {
    // Stores the caller's table itself, so later changes the caller makes to it show through
    // getSourceDct and resetDct.
    ESQLTools.sourceDct = sourceDct;
  } //====================================================================
  /**
   * Sets the target dictionary.
   */
  public final static void setTargetDct(Hashtable targetDct)
  {
    // Stores the caller's table itself, so later changes the caller makes to it show through
    // getTargetDct and resetDct.
    ESQLTools.targetDct = targetDct;
  } //====================================================================
} //.....................................................................
