/*
 * Wraps a parsed C operation as a function name, an optional return CElement and a Vector of
 * parameter CElements, all filled in by the constructor. Each parameter goes through
 * tweakParmForCharArrayIndirectionLevel before its CElement is built, so char arrays reach
 * CElement as pointers. getFunctionPrototype rebuilds a C-style prototype from these elements
 * through buildVariable. Failures while adding parameters are printed and rethrown as
 * ToolsModelException.
 */
package com.ibm.mqao.mqab.importers.c;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.c.metamodel.COperation;
import com.ibm.mqao.mqab.importers.c.metamodel.CUsage;

import java.util.Enumeration;
import java.util.Vector;

/**
* Wrapper class for the extremely complex COperation(MetaModel)
* object
**/
public class CFunction {
   private static final String
      copyright = "Licensed Material - Property of Example Corp \n" +
                  "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                  "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
                  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                  "restricted by GSA ADP Schedule Contract with Example Corp.";
   public String
      name = "";  // Name of the function
	public Vector 
	   parms = new Vector ();
	private CElement
	   _return = (CElement) null;

   //////////////////////////////////////////////////////////////
   // constructor
   public CFunction(COperation co) {
      name = co.getName();
      // A return type named "void" leaves _return null; returnIsNull and getFunctionPrototype use
      // that null to mean a void function.
      if (!co.getReturn().getOprandType().getName().equals("void")) {
			_return = new CElement((CUsage) co.getReturn());
      }
      try {
			addParameters(co.getParameters());
      } catch( Exception e ) {
			e.printStackTrace();
			String msg = MQAOAugmentorUtil.buildDefaultImporterToolsModelException("CFunction::CFunction()");
			throw new ToolsModelException(msg);
      }
   }

   //////////////////////////////////////////////////////////////
   // private methods
   
   private void addParameter(CUsage parm) {
   	// This must run before the CElement is built, because CElement reads the pointer count and
   	// array dimensions when it is constructed. It also changes the CUsage object passed in.
   	tweakParmForCharArrayIndirectionLevel(parm);
		parms.addElement(new CElement(parm));
   }
   
   private void addParameters(Vector parms) {
      try {
			Enumeration e = parms.elements();
			Trace.getTraceObject().logNamedDebugTrace(this,"addParameters()","Detailing parameters for: " + name);
			while( e.hasMoreElements() ) {
		   	addParameter( (CUsage) e.nextElement() );
			}
			Trace.getTraceObject().logNamedDebugTrace(this,"addParameters()","----------------");
      } catch( Exception e ) {
			e.printStackTrace();
			String msg = MQAOAugmentorUtil.buildDefaultImporterToolsModelException("CFunction::addParameters()");
			throw new ToolsModelException(msg);
      }
   }
   
	public String buildVariable(CElement node) {
     // build a c variable declaration from this element
   	String
   	   name = "",
   	   atrybute = "";
   	int 
   		lim = 0;
   		   	
   	atrybute = node.getNativeType();
		lim = node.getIndirectionLevel();
		// Each level of indirection adds one "*" to the type. For example, native type "int" with
		// level 2 and one dimension gives "int** x[ ]". Dimension sizes are never printed.
		for (int i = 0; i < lim;i++) {
			atrybute = atrybute + "*";
		}

   	name = atrybute + " " +
	           node.getName();
		Vector	v = node.getArrayDims();
   	if (v != null) {
			lim = v.size();
			for (int i = 0; i < lim;i++) {
				name = name + "[ ]";
			}
			return name;
   	} else {
   		return name;
   	}
	}
   
   
   //////////////////////////////////////////////////////////////
   // public methods
   
   public String getFunctionPrototype() {
	   String
	      back = "Function Prototype not Available",
	      temp = "";
	   int
	      tint,
	      ndx;
	   Vector
	      av = null;
	   CElement
	      ce = (CElement) null;
	      
	   if (parms == null)
	      return back;
	   for (int i = 0; i < parms.size(); i++) {
	      ce = (CElement) parms.elementAt(i);
	      av = ce.getArrayDims();
	      tint = ce.getIndirectionLevel();
	      // Validate for all Arguments being single dim arrays.
         if (av.size() > 1)	return back;
         if (tint > 0 && av.size() > 0)
            return back;
      }
      temp = "";
		if (_return != null) {
			temp = _return.getNativeType();
			for (ndx = 0; ndx < _return.getIndirectionLevel();ndx++) {
			   temp += "*";
			}
		} else
		   temp = "void";
		// The return type and the name are separated by two spaces, as in "char*  f(int a[ ], long
		// b)".
		back = temp +
		       "  " +
		       name +
	          "(";
	   // Now loop through the arguments.
		if (!parms.isEmpty()) {
			temp = buildVariable((CElement) parms.elementAt(0));
			// The first parameter is written before the loop so that ", " only goes between
			// parameters. An empty list gives "name()".
			for (int i = 1; i < parms.size();i++) {
				temp = temp + ", " +
			           buildVariable((CElement) parms.elementAt(i));
			}
			back += temp;
		}
		back += ")";
	   return back;
   }
   
   public CElement getReturn() {
   	return _return;
   }
   
   public String getSignature() {
		// Gives the same fixed text for every function, whatever its name or parameters.
		return "FunctionSignature";
   }
   
   public boolean hasNoParms() {
   	if ( parms == null)
   	    return true;
   	else if (parms.size() == 0)
   	    return true;
   	else    
   	    return false;
   }
   
   public boolean returnIsNull() {
   	return (_return == null);
   }
   
   public String  toString() {
      if ( name.equals("") )
         return "UNDEFINED";
      else
         return name;
   }
   
   
   public void tweakParmForCharArrayIndirectionLevel( CUsage tc ) {
		// Only a type named exactly "char" matches, so "unsigned char" keeps its dimensions. For
		// example, char buf[10][20] with no pointers becomes two type pointers with no dimensions,
		// which CElement then classifies as CHAR_PTR_PTR.
		if ("char".equals(tc.getOprandType().getName())) {
      // The array dimensions of a char parameter are turned into
      // extra indirection levels.
			tc.setNumOfTypePointers(tc.getNumOfTypePointers() + tc.getArrayDims().size());
			tc.setArrayDims(new Vector ());
			}
   }


}
