/*
 * Turns a script identifier into the Java expression that reads the matching field, picking an
 * accessor from its dictionary element's source language, XML name and tag name. An identifier
 * with no dictionary element becomes a quoted string literal instead.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TIMESTAMP;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIdentifier;
import com.ibm.mqao.mqab.generators.GeneratorHelper;

import org.w3c.dom.Element;

public class OagJavaIdentifier extends SyntaxIdentifier
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaIdentifier(String identifier, int lineNum, int charNum)
	{
		super(identifier, lineNum, charNum);
	}

	public String toString()
	{
        StringBuffer retVal = new StringBuffer();
        SyntaxNode thisObj = (SyntaxNode)this.getUserObject();

        // With no dictionary element, the identifier is treated as text: id abc gives "abc",
        // including the quotes.
        if (this.getDctElem()==null)
        {
           retVal.append("\"").append(this.getId()).append("\"");
           return  retVal.toString();
        }
        else
        {
           String id = this.getId();
           Element currElem = this.getDctElem().getElement();
           String sourceLang = GeneratorHelper.getSourceLanguageString(currElem);
           String xmlName = GeneratorHelper.getXMLName(currElem);
           // Only these five XML names count as numeric, and the flag affects only CHAR fields
           // from an oag source.
           boolean isNumeric = false;
           if (("AMOUNT".equals(xmlName)) || ("OPERAMT".equals(xmlName)) ||
               ("TEMPRATURE".equals(xmlName)) || ("DATETIME".equals(xmlName)) ||
               ("QUANTITY".equals(xmlName)))
               isNumeric = true;

           retVal.append(id);

           //////////////////////////////////////////////////////
           // Special case handling for outer segments of the script
           // with the root tags being MRMessage.
           //////////////////////////////////////////////////////
           if (("oag".equals(sourceLang) || "xml".equals(sourceLang))
               && (currElem.getTagName().equals("MRMessage"))
               && (id.startsWith("s")))
           {
              // Returns early, so none of the type-based accessors below are added; for example,
              // id s1 under an MRMessage element from an oag source gives s1.printWithoutFormat().
              retVal.append(".printWithoutFormat()");
              return retVal.toString();
           }

           // Tested before the non-CHAR branch, so a TIMESTAMP never gets getValue(); the fixed
           // argument string is emitted exactly as written.
           if (thisObj instanceof TIMESTAMP)
           {
    		  retVal.append(".getFormattedDate(\"@@##%%target%%##@@\")");
           }
           // non-CHAR fields are read with getValue(); CHAR fields of the
           // OAG numeric types are read with StringValue()
           else if (!(thisObj instanceof CHAR))
           {
    		  retVal.append(".getValue()");
           }
           else
           {
              // A CHAR field that is not one of the numeric names, or that comes from a non-oag
              // source, is emitted as the bare id.
              if (isNumeric && "oag".equals(sourceLang))
                   retVal.append(".StringValue()");
           }
        }

        return retVal.toString();
	}

}
