/*
 * Builds the Java statement text for an ESQL assignment. The target's dictionary element gives its
 * source language string and XML type name. A trailing accessor call is stripped from the target
 * text, and one of five opening forms is chosen, ranging from a plain "=" to a setValue call. The
 * expression text is then appended, and a second chain of tests in the same order adds the
 * matching closing text, except in two cases that return early.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.CurrentTimestamp;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxAssignment;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCHAR;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.ObjectType;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Element;

public class OagJavaAssignment extends SyntaxAssignment {

   private final static String copyright = 
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  public OagJavaAssignment(LeftValue lval, Expression expr, int leftn,
                           int rightn) {
    super(lval, expr, leftn, rightn);
  }
//
// Emits the Java statement for this assignment
//
  public String toString() {

    // bdate marks the five value-style XML types, bFormatted records that a DATETIME value came
    // from an OagJavaCast, and booag records that the user object is a SyntaxCHAR; together they
    // steer both the opening and the closing chains.
    boolean bdate = false, bFormatted = false, booag = false;  

    String output = "", ls = System.getProperty( "line.separator" );

    // If we have a CHAR on the rhs we will have to emit the casts
    // to class holders
    Object topOfStack = getUserObject();

    booag = (topOfStack instanceof SyntaxCHAR) ? true : false;
    
    // The target identifier must be an OagJavaIdentifier; its dictionary element supplies the
    // source language string, compared below with "oag" and "xml", and the XML type name.
    OagJavaIdentifier ident = (OagJavaIdentifier) getLval().getId();
    Element dre = ident.getDctElem().getElement();

    String msgLen = GeneratorHelper.getSourceLanguageString(dre);

    // XML type of the target segment decides how the value is set
    String segTypeName = GeneratorHelper.getXMLName(dre);

    // Only these five XML type names set bdate; DATETIME is singled out again in both chains.
    if( "AMOUNT".equals(segTypeName)     || 
        "OPERAMT".equals(segTypeName)    || 
        "TEMPRATURE".equals(segTypeName) || 
        "DATETIME".equals(segTypeName)   ||
        "QUANTITY".equals(segTypeName) ) {

       bdate = true;
    }

    //
    // If we have a left hand side, we output it
    //
    String target = "";

    // Was a cast to the target's class emitted?
    boolean castToType = false;

    String classname = "";
    if( getLval() != null ) {

//
// Strip accessor suffixes to get the target object
//
      output = getLval().toString();

      // Only one suffix is removed, cut at its first occurrence, so "seg.getValue()" becomes
      // "seg"; target keeps this bare text for the qualifier save and restore lines.
      if( output.endsWith( ".getValue()" ) ) {

         output = output.substring( 0, output.indexOf( ".getValue()" ) );
      }
      else if( output.endsWith( ".StringValue()" ) ) {

         output = output.substring( 0, output.indexOf( ".StringValue()" ) );
      }
      else if( output.endsWith( ".getFormattedDate(\"@@##%%target%%##@@\")" ) ) {

         output = output.substring( 0, output.indexOf( ".getFormattedDate(\"@@##%%target%%##@@\")" ) );
      }

      target = output;

      if( "oag".equals(msgLen) && bdate && "DATETIME".equals(segTypeName) ) {

         if ( getExpr() != null ) {

            // A DATETIME value produced by an OagJavaCast is marked formatted, which later wraps
            // the assignment in a save and restore of the target's qualifier.
            if ( getExpr() instanceof OagJavaCast) {

               bFormatted = true;
               output += " = ";
            }
            else {

              output += " = ";
              bFormatted = false;
            }
        }
      }
      else if( "oag".equals(msgLen) && bdate ) {

        // For an oag AMOUNT target "seg" and expression "x", this opening plus the closing ") );"
        // gives "seg.setValue( new MQAOOGSegValue(x) );".
        output += ".setValue( new MQAOOGSegValue(";
      }
      else if( booag && !bdate ) {
      //
      // Look up the class to cast to; without a mapping the native type is used
      //
        String refTypeName = JavaGeneratorHelper.getNativeType(dre);
        // ObjectType is a ResourceBundle keyed by native type; getString throws
        // MissingResourceException for an unmapped key, so the native type name itself is then
        // used as the class.
        ResourceBundle names = new ObjectType();

        try {

          classname = names.getString(refTypeName);
        }
        catch ( MissingResourceException ex ) {

          classname = refTypeName;
        }

        // With class "Foo", target "t" and expression "v", the result is "t = (Foo) (v);"; an
        // empty class name drops the cast, and castToType tells the closing chain whether to close
        // the extra parenthesis.
        if ( classname != null  && !classname.equals("") ) {

          String castStr = new String(" = (").concat(classname).concat(") (");
          output += castStr;
          castToType = true;
        }
        else {

          String castStr = " = ";
          output += castStr;
          castToType = false;
        }
      }
      else if( "xml".equals(msgLen) && booag ) {

        String castStr = " = ";
        output += castStr;
      }
      else
          output += ".setValue( ";
    }

//
// Now the transform of the assignment value
//
    SyntaxNode exp = getExpr();
    if ( exp != null) {

       output += getExpr().toString();
    }
//
// A CURRENT_TIMESTAMP assigned to a DATETIME element is rebuilt as a
// datetime while keeping the target's qualifier.
//
    if ( getExpr() instanceof CurrentTimestamp && "DATETIME".equals(segTypeName) ) {

       // The qualifier is saved before the assignment and restored after it, so the rebuilt
       // datetime keeps it; the current time is passed as whole epoch seconds (milliseconds
       // divided by 1000) cast as "TIMESTAMP".
       String tempPropertyRetrieval = "String tempQual = " + target + ".getQualifier();" + ls;
       output = tempPropertyRetrieval + output;
       output += "MQAOOGSegDatetime.createDatetime(\"\", ESQLJavaCastMgr.esqlJavaCast( \"\" + (System.currentTimeMillis() / 1000), \"TIMESTAMP\" ), \"e\");" + ls + target + ".setQualifier(tempQual);";

       return output;
    }
//
// A CHAR assigned to an MRMessage element is parsed into the target.
//
    if(     ( "oag".equals(msgLen) || "xml".equals(msgLen) )
         && dre.getTagName().equals("MRMessage") 
         && ( exp.getUserObject() instanceof CHAR ) ) {

      // The CHAR value is passed with the bare target to MQAOXMLIJ.parseNoDeclObtained, and this
      // call replaces all the assignment text built so far.
      String tempString = "MQAOXMLIJ.parseNoDeclObtained(" + target + ", " + exp + ");";

      return tempString;
    }

    String returnStr = "";
    if ( "oag".equals(msgLen) && bdate && "DATETIME".equals(segTypeName) ) {

       if ( bFormatted ) {

          String tempPropertyRetrieval = "String tempQual = " + target + ".getQualifier();" + ls;
          returnStr = tempPropertyRetrieval + output + ";" + ls + target + ".setQualifier(tempQual);";
       }
       else {

          String valueStr = ".getFormattedDate(\"@@##%%target%%##@@\")";

          // An unformatted DATETIME drops a trailing getFormattedDate placeholder call from the
          // emitted text, so the expression's object is assigned instead of that call's result.
          if ( output.endsWith( valueStr ) ) {

             output = output.substring( 0, output.indexOf( valueStr ) ) + "";
          }

          returnStr = output + ";";
       }

       return returnStr;
    }
    else if( "oag".equals(msgLen) && bdate ) {

      returnStr = output + ") );";
      return returnStr;
    }
    else if( booag && !bdate ) {

      if (castToType)
        returnStr = output + ");";
      else 
        returnStr = output + ";"; 

      return returnStr;
    }
    else if( "xml".equals(msgLen) && booag ) {

      returnStr = output + ";";
      return returnStr;
    }
//
// Otherwise close the setValue( call
//
    returnStr = output + " );"; 
    return returnStr;
  }
}
