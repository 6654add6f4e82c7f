/*
 * Holds editable copies of the Java adapter generator settings for one adapter launch element and
 * keeps them in step with an AttributeGroup labelled JavaLanguageAdapterGenerator inside a deep
 * copy of that element. The constructor resolves the element through the model, clones it, keeps
 * the element as passed in, and rejects one with no NavigatorTypeRef descendant. Callers then use
 * isAvailable to choose between create, which inserts a group of eleven empty attributes, and
 * retrieveValues, which copies the attribute values into fields by position. Setters change only
 * the fields; save writes them back by the same positions and asks the model to replace the
 * original element with the edited copy. getParameters separately builds a signature-style string
 * from the message members under the first NavigatorTypeRef.
 */
package com.ibm.mqao.mqab.generators.gui.java;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.MQABTraceNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.gui.GeneratorGuiConstants;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.xml.parser.TXDocument;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The JavaLanguageAdapterGeneratorAttributeGroupModel is a data model
 * that provides access to the JavaLanguageAdapterGenerator attributes
 * on an adapter launch element.
 */
public class JavaLanguageAdapterGeneratorAttributeGroupModel implements 
IMRPropertyConstants,
GenerateJavaLanguageAdapterGenConstants,
GeneratorGuiConstants,
MQABExceptionNLSMessageKey,
MQABTraceNLSMessageKey
{
	/**
	 * Set by the constructor from the resolved element's tag name; stays null when the constructor
	 * gets a null argument.
	 */
	private String adapterType  = null;
	private IBaseModel     _model;
	/**
	 * Deep clone of the resolved launch element; every read and edit in this class works on this
	 * copy, so changes reach the model only through save.
	 */
	private Element        _launchElement;
	/**
	 * The element exactly as the caller passed it, before resolution; save hands it to the model
	 * as the node to be replaced.
	 */
	private Element        originalLaunchElemen;
	private String         application = "";
	private String         parameters = "";              
	private String         filename = "";
	private String         pathname = new String("");
	private String         function = "";
	private String         include = "";
	private String         library = new String("");
	private String         makefile = "";
	private String         packagePath = "";
	/**
	 * Lookups that turn the exception and trace message keys into text.
	 */
	private NLSMessage xExceptionMessage = new NLSMessageFactory().createNLSMessage("EXCEPTION");
	private NLSMessage xTraceMessage     = new NLSMessageFactory().createNLSMessage("TRACE");

	private String packageName = "";
	/**
	 * The three generator flags are stored in the group as attribute text at positions 8
	 * (genclassic), 9 (genejb) and 10 (gennative).
	 */
	private boolean generateEJB     = false;
	private boolean generateClassic = false;
	private boolean generateNative  = false;
	
	/*
	* JavaLanguageAdapterGeneratorAttributeGroupModel - constructor
	*/
	public JavaLanguageAdapterGeneratorAttributeGroupModel(IBaseModel model, Element launchElement)
	{                               
		// With either argument null nothing is stored and only a debug trace is written, so model,
		// launch element and adapter type remain null.
		if (model != null && launchElement != null)
		{
			// The model has to be set first because setLaunchElement resolves the reference
			// through getModel.
			setModel(model);
			setLaunchElement(launchElement);	
			// Exact, case-sensitive match on the clone's tag; any other tag name is treated as a
			// target adapter.
			if (getLaunchElement().getTagName().equals("MQSourceAdapter"))
				setAdapterType("MQSourceAdapter");
			else
				setAdapterType("MQTargetAdapter");

			// getElementsByTagName searches all descendants, not only direct children. The
			// exception is thrown from a constructor with no throws clause, so ToolsModelException
			// must be unchecked.
			NodeList navigatorTypeRefList = getLaunchElement().getElementsByTagName("NavigatorTypeRef");
			if (navigatorTypeRefList.getLength() == 0)
			{   
				throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GUI_7300"));
			}
		}
		else
			Trace.getTraceObject().logNamedDebugTrace(this,"JavaLanguageAdapterGeneratorAttributeGroupModel()",xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7800"));
	}
        /*
        * create method
        */
    public void create()
    {
        // The clone shares the owner document of the original, so the new nodes belong to the same
        // document as the launch element.
        Document             dom = getLaunchElement().getOwnerDocument();
        Element              attributeGroupDocument = null;
        Element              attributeDocument = null;
        NodeList             mRMessageRefs = null;     
        
        // The model must also implement IModelAugmentor and the owner document must be a
        // TXDocument, otherwise these casts throw ClassCastException.
        attributeGroupDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "AttributeGroup");
        attributeGroupDocument.setAttribute("xmi.label", "JavaLanguageAdapterGenerator");

        // Attribute: filename//

        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        // The order in which attributes are appended fixes their positions 0 to 10, which
        // retrieveValues and save read and write by index, so a new attribute or a reordering must
        // be matched in both methods.
        attributeDocument.setAttribute("xmi.label", "filename");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: pathname//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "pathname");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: application//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "application");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: function//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "function");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: include//////////
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "include");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: library//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "library");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: makefile//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "makefile");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);
        
        // Attribute: package//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "package");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);
        
        // Attribute: genclassic//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        // The flags start with an empty value; new Boolean("") is false, so retrieveValues turns a
        // freshly created group into three false flags.
        attributeDocument.setAttribute("xmi.label", "genclassic");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: genejb//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "genejb");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);

        // Attribute: gennative//
        attributeDocument = ((IModelAugmentor) getModel()).createNode((TXDocument) dom, "Attribute");
        attributeDocument.setAttribute("xmi.label", "gennative");
        attributeDocument.setAttribute("value","");
        attributeGroupDocument.appendChild(attributeDocument);
        
        // insertBefore needs the reference node to be a direct child of the launch element. The
        // group is added only to the clone and is not stored in the model until save is called.
        mRMessageRefs = getLaunchElement().getElementsByTagName("NavigatorTypeRef");
        if (mRMessageRefs.getLength() != 0)
            getLaunchElement().insertBefore(attributeGroupDocument, mRMessageRefs.item(0));
        else   
            throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_CLAG_GUI_7300"));
    }

	/*
	* getAdapterType()
	*/
	public String getAdapterType()
	{
		return adapterType;
	}

	/*
	* getApplication()
	*/
	public String getApplication()
	{
		return application;
	}
	
	/*
	* getElementByAttribute() - get the element by attribute name
	*/
	public Element getElementByAttribute(Element parent, String tagName, 
	                                              String attName, String attValue)
	{
		// Null parent, no element with the tag, or no match all give null.
		Element returnElement = null;
		
		if(parent != null)
		{
			NodeList args = parent.getElementsByTagName(tagName);
			if(args != null)
			{
				// The loop does not stop at a match, so the last matching descendant in document
				// order wins; for two Attribute elements both labelled Indirection Level, the
				// second is returned. getAttribute returns an empty string for a missing
				// attribute, so searching for an empty value also matches elements without that
				// attribute.
				for(int i = 0; i < args.getLength(); i++)
				{
					if(((Element)args.item(i)).getAttribute(attName).equals(attValue))
						returnElement = (Element)args.item(i);
				}
				return returnElement;
			}
		}
		return returnElement;
	}

        	/*
        * getElementByTagName() - get the element by tag name
        */
        public Element getElementByTagName(Element parent, String tagName, int index, boolean doReferenceCheck)
        {
        	Element returnElement = null;
        	
        	if (parent == null)
        		return null;
        		
        	NodeList args = parent.getElementsByTagName(tagName);
        	
        	// Returns null when the index is past the end: with three matches, index 2 returns the
        	// third element and index 3 returns null.
        	if ((args == null) || (((args.getLength() - 1) < index) || (args.getLength()) == 0))
        		return null;
    
        	// When asked, the found element is passed through the model's resolveReference and the
        	// resolved element is returned in its place.
        	if(doReferenceCheck)
        		returnElement = getModel().resolveReference((Element) args.item(index));
        	else
        		returnElement = (Element) args.item(index);
        	
        	return returnElement;
        }

	

	/*
	* getFilename()
	*/
	public String getFilename()
	{
		return filename;
	}

	/*
	* getFunction()
	*/
	public String getFunction()
	{
		return function;
	}

	/*
	* getInclude()
	*/
	public String getInclude()
	{
		return include;
	}

    /*
    * getLaunchElement()
    */
    public Element getLaunchElement()
    {
        return _launchElement;
    }

	/*
	* getLibrary()
	*/
	public String getLibrary()
	{
		return library;
	}

	/*
	* getMakefile()
	*/
	public String getMakefile()
	{
		return makefile;
	}

	/*
	* getModel()
	*/
	public IBaseModel getModel()
	{
		return _model;
	}

    /*
    * getOriginalLaunchElemen()
    */
    private Element getOriginalLaunchElemen()
    {
        return originalLaunchElemen;
    }

    public String getPackageName()
    {
    	return packageName;
    }
    
    public String getPackagePath()
    {
    	return packagePath;
    }
	/*
	* getParameters()
	*/
	public String getParameters()
	{
		// Builds the string from the DOM on every call; the parameters field and setParameters
		// play no part in the result.
		String parameters = " ";
		// Stays "void" when no member is labelled return or when any step of the lookup chain
		// below finds nothing.
		String returnParam = "void";
		String dataObjectList = "";
		String indirectionString = "*";
		// indLevel and dataObjectList are not reset per member, so a member without its own values
		// inherits the previous member's values. Before any member sets one, the level is 0, as
		// JavaGeneratorHelper.getNumOfPointers gives it without an Indirection Level.
		String indLevel = "0";
		NodeList entityList = null;

		// Find the navigatorTypeRefElement
		Element navigatorTypeRefElement = getElementByTagName(getLaunchElement(), "NavigatorTypeRef", 0, true);
		if (navigatorTypeRefElement != null)
		{
			Element inTerminalElement = getElementByTagName(navigatorTypeRefElement, "InTerminal", 0, false);
			if (inTerminalElement != null)
			{
				Element messageRefElement = getElementByTagName(inTerminalElement, "MRMessageRef", 0, true);
				if (messageRefElement != null)
				{
					Element compoundRefElement = getElementByTagName(messageRefElement, "MRCompoundRef", 0, true);
					if (compoundRefElement != null)
					{
						entityList  = compoundRefElement.getElementsByTagName("MRTypeMember");
						// Look at each MRTypeMember in the MRCompoundRef
						for (int i=0; i < entityList.getLength(); i++)
						{
							// Members are processed in document order, each one's label becoming
							// the parameter name or selecting the return slot.
							String entityLabel = ((Element) entityList.item(i)).getAttribute("xmi.label");

							// Now find the indirection level.
                            	Element attChildRef = getElementByAttribute((Element) entityList.item(i),"AttributeGroup","xmi.label","Adapters");
                            	if(attChildRef != null)
                                {                                  
                                	Element eleChildRef = getElementByAttribute(attChildRef,"Attribute","xmi.label","Indirection Level");
                                	if(eleChildRef != null && eleChildRef.getAttribute("value").length() > 0)
                                		indLevel = eleChildRef.getAttribute("value");
                                }
												
                        	// The type text comes from the member's resolved MRElementRef, while
                        	// the indirection level is read from the member itself.
                        	Element elementEntityDoc2 = getElementByTagName((Element)entityList.item(i),"MRElementRef",0,true);
                        	if (elementEntityDoc2 != null)
                        	{   
                        		Element attributeGroup2 = getElementByAttribute(elementEntityDoc2,"AttributeGroup","xmi.label","Adapters");
                        		if(attributeGroup2 != null)
                        		{   
                        			Element attribute2 = getElementByAttribute(attributeGroup2,"Attribute","xmi.label","Native Type definition");                       
                        			if(attribute2 != null)
                        				dataObjectList = attribute2.getAttribute("value");
                        		}
                            }
                            // A member labelled exactly return sets the return type and adds no
                            // parameter; if several are present, the last one wins.
                            if (entityLabel.equals("return"))
                            {	
                        		returnParam = dataObjectList;
                            	// new Integer throws NumberFormatException when the Indirection
                            	// Level value is not integer text.
                            	Integer indValue = new Integer(indLevel);
                            	for (int loop = 0; loop < indValue.intValue(); loop++)
                            		{
                            			// Each level adds one " *"; type int with level 2 gives
                            			// "int * *".
                            			returnParam = returnParam + " " + indirectionString;
                            		}
                            } 
                            else
                            {
                            	Integer indValue = new Integer(indLevel);                                                    
                            	for (int loop = 0; loop < indValue.intValue(); loop++)
                            		{
                            			// The stars are appended to dataObjectList itself, so a
                            			// following member that has no Native Type definition
                            			// starts from this already starred text and adds its own
                            			// stars to it.
                            			dataObjectList = dataObjectList + " " + indirectionString;
                            		}
                            	// Each parameter ends in ", ". Example: members return (int, level
                            	// 0) then a (char, level 1) give parameters " char * a, ".
                            	parameters = parameters + dataObjectList + " " +
                                		entityLabel + ", ";							
                        	}
						}
					}
					else
					{
						// Each missing link in the chain logs its own trace key and leaves the
						// result at "void".
						Trace.getTraceObject().logNamedDebugTrace(this,"JavaLanguageAdapterGeneratorAttributeGroupModel()", xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7801"));
						
					}   
				}
				else
				{
					Trace.getTraceObject().logNamedDebugTrace(this,"JavaLanguageAdapterGeneratorAttributeGroupModel()", xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7802"));
				}
			}
			else
			{
				Trace.getTraceObject().logNamedDebugTrace(this,"JavaLanguageAdapterGeneratorAttributeGroupModel()", xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7803"));
			}
		}
		else
		{
			Trace.getTraceObject().logNamedDebugTrace(this,"JavaLanguageAdapterGeneratorAttributeGroupModel()", xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7804"));
		}
		
		// Continuing the example, this gives "int,  char * a, " (two spaces after the first comma,
		// from the leading space of parameters).
		String parameterReturn = returnParam + ", " + parameters;
		// The string always has at least one comma, so the cut at the last comma removes the
		// trailing separator: the example becomes "int,  char * a", and with no members "void,  "
		// becomes "void".
		parameterReturn = parameterReturn.substring(0,parameterReturn.lastIndexOf(','));
		return parameterReturn;
	}
	
	/*
	* getPathname()
	*/
	public String getPathname()
	{
		return pathname;
	}
	
	public Vector getValuesFromString(String values)
	{

		// Comma and space each act as a separate delimiter and empty tokens are dropped, so "a,
		// b,,c" gives [a, b, c] and an empty string gives an empty vector.
		StringTokenizer token = new StringTokenizer(values,", ");
		Vector out = new Vector();
		try
		{
			// hasMoreTokens is checked before each nextToken, which stops the loop before the
			// tokenizer runs out.
			while (token.hasMoreTokens())
			{
				out.addElement(token.nextToken());
			}
		}
		catch(NoSuchElementException e)
		{
			Trace.getTraceObject().logNamedDebugTrace(this,"getValuesFromString()",xTraceMessage.getNLSMessage("AQM_CLAG_TRACE_7805"));			
		}
	
		return out;
	}
	

	/*
	* isAvailable()
	*/
	public boolean isAvailable()
	{
		boolean exists = false;

		// find the AttributeGroup Element
		NodeList attRefList = getLaunchElement().getElementsByTagName("AttributeGroup");

		for (int i =0; i < attRefList.getLength(); i++)
		{
			Element attRefLabel = (Element) attRefList.item(i);
			if ((attRefLabel.getAttribute("xmi.label")).equals("JavaLanguageAdapterGenerator"))
			{
				exists = true;
			}
		}

		return exists;
	}

	/*
	* isGenerateClassic()
	*/
	public boolean isGenerateClassic()
	{
		return this.generateClassic;
	}

	/*
	* isGenerateEJB()
	*/
	public boolean isGenerateEJB()
	{
		return this.generateEJB;
	}

	/*
	* isGenerateNative()
	*/
	public boolean isGenerateNative()
	{
		return this.generateNative;
	}

	/*
	* retrieveValues()
	*/
	public void retrieveValues()
	{

		//find the AttributeGroup
		Element attLabel = null;
		// If several groups carry the label, the last one in document order is used.
		NodeList launchElements = getLaunchElement().getElementsByTagName("AttributeGroup");
		for (int n = 0; n < launchElements.getLength(); n++)
		{
			Element attrGrp = (Element) launchElements.item(n);
			if ((attrGrp.getAttribute("xmi.label")).equals("JavaLanguageAdapterGenerator"))
			{
				attLabel = (Element) launchElements.item(n);
			}
		}

		// The eleven attributes are read purely by position within the chosen group, in the order
		// create appends them; their xmi.label values are not checked.
		NodeList attributeElements = attLabel.getElementsByTagName("Attribute");

		// Get the values associated with attributes
		//Attribute: filename//
		Element attEleLabel = (Element) attributeElements.item(0);
		setFilename(attEleLabel.getAttribute("value"));			

		// Attribute: pathname//
		attEleLabel = (Element) attributeElements.item(1);
		setPathname(attEleLabel.getAttribute("value"));

		// Attribute: application//
		attEleLabel = (Element) attributeElements.item(2);
		setApplication(attEleLabel.getAttribute("value"));

		// Attribute: function//
		attEleLabel = (Element) attributeElements.item(3);
		setFunction(attEleLabel.getAttribute("value"));

		// Attribute: include//
		attEleLabel = (Element) attributeElements.item(4);
		setInclude(attEleLabel.getAttribute("value"));

		// Attribute: library//
		attEleLabel = (Element) attributeElements.item(5);
		setLibrary(attEleLabel.getAttribute("value"));

		// Attribute: makefile//
		attEleLabel = (Element) attributeElements.item(6);
		setMakefile(attEleLabel.getAttribute("value"));
		
		// Attribute: package//
		attEleLabel = (Element) attributeElements.item(7);
		setPackageName(attEleLabel.getAttribute("value"));


		String boolValue = (((Element)attributeElements.item(8)).getAttribute("value"));
		// new Boolean(String) is true only for "true" in any letter case; empty or other text
		// gives false.
		Boolean gen_classic = new Boolean(boolValue);
		setGenerateClassic(gen_classic.booleanValue());

		String boolValue01 = (((Element)attributeElements.item(9)).getAttribute("value"));
		Boolean gen_ejb = new Boolean(boolValue01);
		setGenerateEJB(gen_ejb.booleanValue());

		String boolValue02 = (((Element)attributeElements.item(10)).getAttribute("value"));
		Boolean gen_native = new Boolean(boolValue02);
		setGenerateNative(gen_native.booleanValue());
	}

	/*
	* save()
	*/
	public void save()
	{
		//find the AttributeGroup
		Element attLabel = null;
		// Uses the same last-match lookup and the same positions as retrieveValues, so the two
		// methods stay symmetric.
		NodeList launchElements = getLaunchElement().getElementsByTagName("AttributeGroup");
		for (int n = 0; n < launchElements.getLength(); n++)
		{
			Element attrGrp = (Element) launchElements.item(n);
			if ((attrGrp.getAttribute("xmi.label")).equals("JavaLanguageAdapterGenerator"))
			{
				attLabel = (Element) launchElements.item(n);
			}
		}
			       
		NodeList attributeElements = attLabel.getElementsByTagName("Attribute");
		// Attribute: filename//
		Element attEleLabel = (Element) attributeElements.item(0);
		attEleLabel.setAttribute("value",getFilename());	

		// Attribute: pathname//
		attEleLabel = (Element) attributeElements.item(1);
		attEleLabel.setAttribute("value",getPathname());	

		// Attribute: application//
		attEleLabel = (Element) attributeElements.item(2);
		attEleLabel.setAttribute("value",getApplication());	

		// Attribute: function//
		attEleLabel = (Element) attributeElements.item(3);
		attEleLabel.setAttribute("value",getFunction());	

		// Attribute: include//
		attEleLabel = (Element) attributeElements.item(4);
		attEleLabel.setAttribute("value",getInclude());	

		// Attribute: library//
		attEleLabel = (Element) attributeElements.item(5);
		attEleLabel.setAttribute("value",getLibrary());	

		// Attribute: makefile//
		attEleLabel = (Element) attributeElements.item(6);
		attEleLabel.setAttribute("value",getMakefile());	
		
		// Attribute: package//
		attEleLabel = (Element) attributeElements.item(7);
		attEleLabel.setAttribute("value",getPackageName());	

		// Boolean.toString writes exactly "true" or "false", which retrieveValues parses back to
		// the same flag.
		Boolean classic = new Boolean(isGenerateClassic());
		String gen_classic = classic.toString();
		((Element)attributeElements.item(8)).setAttribute("value", gen_classic);

		Boolean ejb = new Boolean(isGenerateEJB());
		String gen_ejb = ejb.toString();
		((Element)attributeElements.item(9)).setAttribute("value", gen_ejb);

		Boolean native1 = new Boolean(isGenerateNative());
		String gen_native = native1.toString();
		((Element)attributeElements.item(10)).setAttribute("value", gen_native);
		/*
		 * Replace the original launch element in the model with the updated copy.
		 */
		getModel().replace(getOriginalLaunchElemen(), getLaunchElement());
}

	/*
	* setAdapterType()
	*/
	public void setAdapterType(String type)
	{               
		adapterType = type;      
	}

	/*
	* setApplication()
	*/
	public void setApplication(String application)
	{
		this.application = application;
	}

	/*
	* setFilename()
	*/
	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	/*
	* setFunction()
	*/
	public void setFunction(String function)
	{
		this.function = function;
	}

	/*
	* setGenerateClassic()
	*/
	public void setGenerateClassic(boolean generateClassic)
	{
		this.generateClassic = generateClassic;
	}

	/*
	* setGenerateEJB()
	*/
	public void setGenerateEJB(boolean generateEJB)
	{
		this.generateEJB = generateEJB;
	}

	/*
	* setGenerateNative()
	*/
	public void setGenerateNative(boolean generateNative)
	{
		this.generateNative = generateNative;
	}

	/*
	* setInclude()
	*/
	public void setInclude(String include)
	{
		this.include = include;
	}


	/*
	* setLaunchElement() - keeps the original element and works on a deep copy of the resolved one
	*/
	private void setLaunchElement(Element launchElement)
	{
		Node resolveReference = null;
		// The element is resolved before cloning so that the copy holds the target's content,
		// while the unresolved original is kept for the replace step in save.
		resolveReference = getModel().resolveReference(launchElement);
		setOriginalLaunchElemen(launchElement);	
		// cloneNode(true) copies the whole subtree with its attributes, so edits made here leave
		// the model's element untouched until save.
		_launchElement = (Element) resolveReference.cloneNode(true);
	}

	/*
	* setLibrary()
	*/
	public void setLibrary(String library)
	{
		this.library = library;
	}

	/*
	* setMakefile()
	*/
	public void setMakefile(String makefile)
	{
		this.makefile = makefile;
	}

    /*
    * setModel()
    */
    private void setModel(IBaseModel model)
    {
        _model = model;
    }
    /*
    * setOriginalLaunchElemen()
    */
    private void setOriginalLaunchElemen(Element originalLaunchElement)
    {
        originalLaunchElemen = originalLaunchElement;
    }
    
    public void setPackageName(String packageName)
    {
    	this.packageName = packageName;
    }
    
    public void setPackagePath(String packagePath)
    {
    	this.packagePath = packagePath;
    }
    
	/*
	* setParameters()
	*/
	public void setParameters(String parameters)
	{
		this.parameters = parameters;
	}

	/*
	* setPathname()
	*/
	public void setPathname(String pathname)
	{
		this.pathname = pathname;
	}

	/**
	 * Joins the elements with ", ", the reverse of getValuesFromString: ["a", "b"] gives "a, b".
	 * An empty vector makes elementAt(0) throw ArrayIndexOutOfBoundsException, and every element
	 * must be a String or the cast fails.
	 */
	public String setValuesToString(Vector valueVector)
	{
		String values = (String)valueVector.elementAt(0);


		// A round trip through getValuesFromString keeps the list only when no element contains a
		// comma or a space, since those characters split tokens.
		for ( int i=1; i< valueVector.size(); i++ )
		{
			values = values +", "+((String) valueVector.elementAt(i));
		}

    	return values;
	}
}
