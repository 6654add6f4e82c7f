/*
 * Resolves an identifier to a data type node during evaluation. An identifier whose token span is
 * nonzero and differs from its name length plus two is looked up in the source dictionary from
 * ESQLTools. A hit marks the entry referenced and derives a type from its DOM element; a miss adds
 * an ESQL0043 error. Other spans yield a CHAR node, and the chosen type becomes the user object.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.DctElementType;
import com.ibm.mqao.mqab.esql.ESQLTools;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * SyntaxIdentifier
 * <P>
 * Resolves the identifier against the source dictionary to determine
 * its data type.
 */

public class SyntaxIdentifier extends Identifier {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";
	
	/** Dictionary element this identifier refers to. */
	private DctElementType dctElem = null;

	/** Data type node resolved for this identifier. */
	private SyntaxNode dType = null;

	public SyntaxIdentifier(String id, int ts, int te) {
		super(id,ts,te);
	}

	public SyntaxNode evaluate(Object o)
	{
	    // A start of -1 returns null at once: no user object is set and no error is added.
	    if (this.getTokenStart() == -1)
	        return null;
	    Vector exceptions = (Vector)o;
	
	    int len = this.getTokenEnd() - this.getTokenStart();

	    // Example: id "abc" (length 3) with tokens 10 to 15 gives len 5 = 3+2, so it takes the
	    // CHAR branch. With tokens 10 to 13, len is 3 and the dictionary is consulted.
	    if (len != 0 && len != (this.getId().length()+2))
	    {
			// An entry that is neither null nor a DctElementType adds no error and leaves dType
			// unchanged.
			Object ro = ESQLTools.getSourceDct().get(this.getId());
			if (ro == null)
			{
				String x = this.getId();
				// The identifier text is formatted into the ESQL0043 message from the ESQLMessages
				// bundle.
				String mess = MessageFormat.format(ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0043"),x);
        		exceptions.addElement(new ParseError(this,mess));
			}
			else if (ro instanceof DctElementType)
			{
				dctElem = (DctElementType)ro;
				// The entry is marked before its type is resolved, so it counts as referenced even
				// if the enclosing expression is rejected later.
				dctElem.setReference(true);
				Element elem = dctElem.getElement();
    			// Attempt to resolve the simple type from DOM.
    			NodeList simpleNL = elem.getElementsByTagName("MRSimpleRef");
    			// Only the first MRSimpleRef descendant is read, and its title attribute selects
    			// the type.
    			if (simpleNL.getLength() > 0)
    			{
					Element simpleElem = (Element)(simpleNL.item(0));
					String title = simpleElem.getAttribute("title");
					if (title.equals("Expression"))
		    		{
						dType = new SyntaxCHAR("CHAR",this.getTokenStart(),this.getTokenEnd());
			    	}
	    			else if (title.equals("BINARY"))
	    			{
						// A BINARY reference is typed as a DECIMAL node with value 1.0 and the
						// arguments 3 and 3.
						dType = new SyntaxDECIMAL(
							new BigDecimal(1.0),
							3,
							3,
							this.getTokenStart(),
							this.getTokenEnd());
					}
					else
					{
						SyntaxDataType sxdt=new SyntaxDataType(title,
							null,
							null,
							this.getTokenStart(),
							this.getTokenEnd());
						// Other titles are resolved by SyntaxDataType against a fresh Vector, so
						// any errors it reports never reach the caller's vector.
						dType = sxdt.evaluate(new Vector());
					}
				}
				else
				{
					// Without a simple reference, check for a date type.
	    			if (dctElem.isDatetimeType(elem))
		    		{
						// Date-time elements are typed as a TIMESTAMP node built with all fields
						// zero.
						dType = new SyntaxTIMESTAMP(0,0,0,0,0,0,0.0,this.getTokenStart(),this.getTokenEnd());
			    	}
					else
					{
						dType = new SyntaxCHAR("CHAR",this.getTokenStart(),this.getTokenEnd());
					}
				}
			}
	    }  
	    else // Computed identifiers are CHAR.
	    {
			// This branch returns at once. It neither consults the dictionary nor changes dctElem
			// or dType.
			SyntaxCHAR z=new SyntaxCHAR("CHAR",this.getTokenStart(),this.getTokenEnd());
			this.setUserObject(z);
			return z;
	    }
	
	    // After a failed lookup, dType keeps its earlier value (null on the first evaluation), and
	    // that value is returned.
	    this.setUserObject(dType);
	    return dType;
	}

	/**
	 * Set only by a successful dictionary lookup; null until then.
	 */
	public DctElementType getDctElem()
	{
		return dctElem;
	}

	/**
	 * Holds the type from the dictionary branch. The CHAR node from the other branch is never
	 * stored here.
	 */
	public SyntaxNode getDctType()
	{
		return dType;
	}

}
