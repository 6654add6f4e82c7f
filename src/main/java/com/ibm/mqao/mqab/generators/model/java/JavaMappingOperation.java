/*
 * Generates the Java source for one mapping operation: a boolean method that reads the source
 * values, runs code built from an ESQL expression, writes the result into a target container, and
 * traces what happened. The constructor decides whether the mapping is only a cast. It also
 * registers shared getter functions on the owning map component and path allocations on the owning
 * group. getBodyGeneration then builds the method from getJavaDocComment, getBaseDeclaration,
 * declareVariables, the trace helpers and generateCodeforESQL, all appending to one StringBuffer
 * at the current indent. Branches key on the target's source language (Java or unknown, XML, OAG)
 * and on base types such as XMLCURSOR, PCDATA, XMLElement and XMLAttribute.
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.esql.oagjava.OagJavaFactory;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.MappingGroup;
import com.ibm.mqao.mqab.generators.model.MappingOperation;
import com.ibm.mqao.mqab.generators.model.TypeInstance;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each instance stands for one mapping element. The flags below are set in the constructor or
 * during declaration and are read by later generation steps, so the constructor must finish before
 * any generation method is called.
 */
public class JavaMappingOperation extends MappingOperation 
implements GenerateJavaLanguageAdapterGenConstants{

	private static final String copyright = "Licensed Material - Property of Example Vendor \n"
		+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
		+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Holds the result of getFunctionName. It is null until the first call; after that, the
     * declaration, the body and every trace line reuse the same unique name.
     */
    protected String xFunctionName;

    /**
     * If wholly represented by a structure or  simple cast, sets this flag.
     */
    protected boolean xCastOnly = false;

    /**
     * Set once the temporary target variable has been declared as an XML variable.
     */
    protected boolean xTempVarIsPtr = false;
    
    /**
     * Target is DATETIME type.
     */
    protected boolean xDatetimeMap = false;

    protected boolean xXMLCursorMap = false;


    /**
     * The superclass constructor fills xTargetType, xSourceTypes, xSources and xOwner, which
     * everything below reads. g must be a JavaMappingGroup whose owner is a JavaMapComponent with
     * a JavaLanguageNavigatorGenerator, or the casts throw ClassCastException.
     */
    public JavaMappingOperation(Element e, MappingGroup g) throws Exception {
        super(e, g);     
         
        // Becomes true only for an XMLElement target fed by a non-attribute XML or OAG source. It
        // is then passed to every getter created below.
        boolean castAsNode = false;
        JavaLanguageNavigatorGenerator generator = (JavaLanguageNavigatorGenerator) g.getOwner().getGenerator();
        JavaMapComponent mapComp = (JavaMapComponent) g.getOwner();
        // For Java or unknown targets, a target whose path is "Root" is treated as a cast.
        // Execution then falls into default and breaks, so the XML checks are never reached for
        // these languages.
        switch (xTargetType.getSrcLanguage()) {
        case SRC_LANG_UNKNOWN:
        case SRC_LANG_JAVA:
        	String path = xTargetType.getPath();
            if (path.equals("Root")) {
                xCastOnly = true;
            }
        default:
            break;
        case SRC_LANG_XML:
        case SRC_LANG_OAG: 
        		IBaseModel jmodel = g.getModel();
        		// The cast-only tests apply only with exactly one non-null source whose language
        		// is OAG or XML; with several sources a function body is always generated.
        		if(xSourceTypes.length ==1 && xSourceTypes[0] != null &&
        		(xSourceTypes[0].getSrcLanguage() == SRC_LANG_OAG 
        		|| xSourceTypes[0].getSrcLanguage()== SRC_LANG_XML)){
        			// An XMLCURSOR target needs no code, because the generated method would just
        			// alias the container.
        			String base = JavaGeneratorHelper.getBaseType(jmodel,xTargetType);
        			if("XMLCURSOR".equals(base)){
        				xCastOnly = true; 
        			}
        			else if("XMLElement".equals(base)
        				&& !"XMLAttribute".equals(JavaGeneratorHelper.getBaseType(jmodel,xSourceTypes[0]))){
        				//xTargetType is XMLElement and source is not an attribute
        				xCastOnly = true; 
        				// The getters must hand back the XML as a node rather than as text, since
        				// the element is passed through unchanged.
        				castAsNode = true;
        				}
        			}
        		
        }
        
        // Build the Java getter functions needed to read the values
        // of the sources.
        for (int i=0; i<xSourceTypes.length; i++) {
            // Null source types are skipped here and in every other loop over the sources;
            // traceSources is the only exception.
            if (xSourceTypes[i] == null) continue;
            
            // Only sources that belong to a message get a getter; other sources are left to the
            // expression code.
            Element msg = getMessage(xSources[i]);
            if (msg != null) {
                // Getters are keyed by the source path with its message as root. Two operations in
                // the same component that read the same path share one getter, and only the first
                // one to create it sets the node flag.
                String path2 = getPathWithMessageAsRoot(xSources[i]);
                JavaGetterFunction upgf = mapComp.getJavaGetterFunction(path2);
                if (upgf == null) {
                    // The type path is taken from the generator's expanded form of the message, so
                    // the getter can walk from the message root down to this source type.
                    Vector msgType = generator.getExpandedMessage(msg).getTypeInstancePath(xSourceTypes[i]);
                    upgf = new JavaGetterFunction(generator, path2, msgType);
                    upgf.setNeedXMLAsNode(castAsNode);
                    mapComp.putJavaGetterFunction(path2, upgf);
                }
            }

        }
        
        // Register an allocation for every prefix of the target path.
        StringTokenizer st = new StringTokenizer(getTargetPath(),".");
        // Walks the dot-separated target path and registers every prefix. For example, "A.B.C"
        // calls addAllocate with "A", then "A.B", then "A.B.C", so parent levels are registered
        // before children.
        StringBuffer sb = new StringBuffer();
        while(st.hasMoreElements()){
        		sb.append((String)(st.nextElement()));       		                		
        		((JavaMappingGroup)g).addAllocate(sb.toString());
        		// The dot is appended after registering, so no prefix passed to addAllocate ends
        		// with a separator.
        		sb.append(".");
        }
    }

    /**
     * Emits a local named t_ plus the target name, typed as the target's object type. It is
     * initialised by reading the target's current value from container through the read accessor
     * and a type conversion, so the ESQL code starts from the existing value.
     */
    public void declareNativeVariables(IBaseModel model, StringBuffer buf) 
    throws Exception {
    	String constndName = JavaGeneratorHelper.getAsObjectType(model, xTargetType);
    	// The last argument tells the accessor whether the target is nested under a parent type
    	// rather than being the container itself.
    	String oldName=JavaGeneratorHelper.getReadAccessor(xTargetType.getRepresents(), "container", 
        xTargetType.getParent() != null);
    	String exprExpr = JavaGeneratorHelper.getTypeConversion(model,
					 xTargetType, oldName,true);
    	// The explicit cast to the object type is written even though the conversion already
    	// produces a value, so the declaration compiles whatever type the conversion helper
    	// returns.
    	buf.append(indent() + constndName + " " + "t_"
    + JavaGeneratorHelper.makeValidName(xTargetType.getName()) + " = (" + constndName + ")" + exprExpr + ";"+LS + LS);
    }

    /**
     * Declares the temporary target for an OAG target. Cursor, PCDATA, XMLElement and non-element
     * renderings fall back to the XML declaration; other OAG segment types get a segment object
     * fetched from the container.
     */
    public void declareOAGVariables(IBaseModel model, StringBuffer buf) throws
    Exception {
        // use the OAGType to get the call to getXXXXX where XXXX represents the level of control we are at.       
        // we can use GeneratorHelper methods as well to grab the appropriate qualifier & type and pass as arguments
        String render = GeneratorHelper.getXMLRender(xTargetType.getTypeMember());
        // The render kind comes from the target's type member; only element renderings can be OAG
        // segments.
        if(render.equals("XMLElement")){
        	String base = JavaGeneratorHelper.getBaseType(model, xTargetType);
            if(base.equals("XMLCURSOR")){
	    		declareXMLVariables(model, buf);
            }else if(base.equals("PCDATA")){
		 		declareXMLVariables(model, buf);
            }else if(base.equals("XMLElement")){
         		declareXMLVariables(model,buf);
            }else{
	            // A missing qualifier or type becomes an empty string, so the generated call
	            // always has quoted string arguments.
	            String qual = GeneratorHelper.getOAGQualifierValue(model, xTargetType);
	            if(qual == null){qual = "";}
	            String typ = GeneratorHelper.getOAGTypeValue(model, xTargetType);
	            if(typ == null){typ = "";}
	        	String xmlName = GeneratorHelper.getXMLName(xTargetType);
	            // The segment Java type is used both as the declared type and as the suffix of the
	            // container getter, for example "container.getX(...)" for a segment type X.
	            String structPkg = JavaStructure.getSegmentJavaType(base);
	            // index is required only when the XML element is not repeatable
	            int idx = -1;
	            // Repeatable elements keep index -1; non-repeatable ones look up their position in
	            // the model.
	            if(!JavaGeneratorHelper.isRepeatable(xTargetType))
	            	idx = GeneratorHelper.getIndex(model, xTargetType);
	            String qual2 = "\"" + qual + "\"" + ",";            
	            // Only these three XML names take the type value as an extra argument. With
	            // qualifier q and type t, the call reads getX("q", "t", idx) instead of getX("q",
	            // idx).
	            if(xmlName.equals("AMOUNT") || xmlName.equals("OPERAMT") || xmlName.equals("TEMPRATURE")){
	            	qual2 = qual2 + " " + "\"" + typ + "\"" + ",";
	            }
	            buf.append(new StringBuffer()
	                .append(indent())
	                .append(structPkg)
	                .append(" t_")
	                .append(JavaGeneratorHelper.makeValidName(xTargetType.getName()))
	                .append(" = ")
	                .append("container.get")
	                .append(structPkg)
	                .append("(")
	                .append(qual2)
	                .append(" ")
	                .append(idx)
	                .append(");")
	                .append(LS)
	                .append(LS));				
				}
        }else{
//      not rendered as an XMLElement, so declare variables the normal way
    		declareXMLVariables(model,buf);
        }
    }

    /**
     * Dispatches on the target's source language. Any language not listed appends nothing, leaving
     * the buffer unchanged.
     */
    public void declareVariables(IBaseModel model, StringBuffer sb) 
    throws Exception {
        switch (xTargetType.getSrcLanguage()) {
            case SRC_LANG_UNKNOWN:
            case SRC_LANG_JAVA:
                declareNativeVariables(model, sb);
            	break;
            case SRC_LANG_XML:
                declareXMLVariables(model, sb);
            	break;
            case SRC_LANG_OAG:
                declareOAGVariables(model, sb);
                break;
        }
    }    

    /**
     * Always sets xTempVarIsPtr. An XMLCURSOR target becomes an alias of container typed as the
     * group's XML target message type. Any other target becomes a String that starts as null; the
     * code emitted later writes to the container only when that String is no longer null.
     */
    public void declareXMLVariables(IBaseModel model, StringBuffer buf) {
        xTempVarIsPtr = true;
        
        if(JavaGeneratorHelper.getBaseType(model, xTargetType).equals("XMLCURSOR")){
			JavaMappingGroup grp = (JavaMappingGroup)xOwner;
        	buf
        	.append(indent())
        	.append(grp.getXMLTargetMessageType())
        	.append( " t_")
        	.append(JavaGeneratorHelper.makeValidName(xTargetType.getName()))
        	.append( " = container;")
        	.append(LS);
        }else{
        buf
        	.append(indent())
        	.append( "java.lang.String t_")
        	.append(JavaGeneratorHelper.makeValidName(xTargetType.getName()))
        	.append( " = null;")
        	.append(LS);
        }
        // Adds a blank line after the declaration, which keeps the layout the same as the native
        // and OAG declarations.
        buf.append(LS);
    }
    
    /**
     * Emits the mapping statements. The ESQL is parsed with the OAG Java node factory, its text is
     * rewritten to replace date markers, and then the write-back to the container is emitted for
     * the target's language.
     */
    public void generateCodeforESQL(IBaseModel model, StringBuffer body) 
    throws Exception {
        // The source dictionary is stored through a static ESQLTools setter before parsing, so the
        // parser's nodes can resolve this element's sources; it must be set before parse() runs.
        ESQLTools.setSourceDct(new ESQLTools().buildMappingDictionary(xElement));

        // Parse the ESQL expression and validate it.
        SqlParser parser = new SqlParser();
        String expr = getESQLExpression(model, xElement);
        // Each expression is also echoed to standard output while generating.
        System.out.println("Mapping expression: <" + expr + ">");
        parser.setParseString(expr, new OagJavaFactory());
        SyntaxNode top = parser.parse();

        Vector v = new Vector();
        try {
            // evaluate fills v during validation. A NullPointerException from the node tree is
            // reported as a ToolsModelException carrying the full expression text.
            top.evaluate(v);
        } catch (NullPointerException ex) {
            throw new ToolsModelException("Unable to validate ESQL expression:\n\n" + expr);
        }

        // Split the generated text into the parts outside and inside
        // the marker tags.
        String foundStartTag = "@@##%%";
        // The generated text wraps date-format placeholders between these start and end markers.
        String foundEndTag = "%%##@@";
        boolean found = false;		
        int num = 0;
        String src = top.toString();
        Vector v2 = new Vector();
        // Splits src into plain text, markers and marked tokens. For "a@@##%%s0_D%%##@@b" the list
        // becomes "a", start marker, "s0_D", end marker, "b". A start marker with no end marker
        // keeps the rest of the text as one final piece.
        while (true) {
            num = src.indexOf(foundStartTag);
            if (num < 0) {
                v2.addElement(src);
                break;
            } else {
                v2.addElement(src.substring(0, num));
               	v2.addElement(foundStartTag);
                String src2 = src.substring(num + foundStartTag.length());
                num = src2.indexOf(foundEndTag);
                if (num < 0) {
                    v2.addElement(src2);
                    break;
                } else {
                    v2.addElement(src2.substring(0,num));
                    v2.addElement(foundEndTag);
                    src = src2.substring(num + foundEndTag.length());
                }
            }
        }

        // Text outside the markers is copied; each token inside the
        // markers is replaced by a date format.
        StringBuffer expression = new StringBuffer();
        
                // Markers toggle found. Pieces outside markers are copied as they are; pieces
                // inside are replaced by a date format. In the example, "a" and "b" are copied and
                // "s0_D" becomes the format of source 0.
                for (int i=0; i<v2.size(); i++) {
                    String s = (String)v2.elementAt(i);
                    if (foundStartTag.equals(s) || foundEndTag.equals(s)) {
                        found = !found;
                        continue;
                    }
                    if (foundStartTag.equals(s) || foundEndTag.equals(s)
                        || found == false) 
                    {
                    	expression.append(s);
                    }else{
					// Empty pieces between markers add nothing. Empty pieces appear, for example,
					// when a marker starts or ends the text.
					if (s != null && !"".equals(s)){
                        String dateTime ="";
                              // This exact token is written as the letter "e" instead of a format.
                              if(s.equals("CURRENT_TIMESTAMP")){
                              	expression.append("e");

                              } else{
                              	// The first letter picks where the format comes from. Any letter
                              	// other than 's' or 't' gets "yyyy-MM-dd".
                              	switch(s.charAt(0)){
                                         default:
                                              expression.append("yyyy-MM-dd");
                                            break;				    
                                    case 's': 
				                            // The source index is the number between the 's' and
				                            // the first underscore, for example "s12_X" gives 12.
				                            // The token must contain an underscore and a valid
				                            // number, or this throws.
				                            num = Integer.parseInt(s.substring(1,s.indexOf("_")));
						                    dateTime = getDateFormat(xSources[num]);
						                    // If the source has no date format or an empty one,
						                    // the same "yyyy-MM-dd" default is used.
						                    if( null==dateTime || dateTime.equals("")){
                                              expression.append("yyyy-MM-dd" );						                    	
						                    }else{
    	                                      expression.append(dateTime);
						                    }
						                    break;
				                            
                                       case 't':
                        		            // 't' tokens use the target's own date format, with
                        		            // the same default when none is set.
                        		            dateTime = getDateFormat(xTarget);                		                          		            
                                           if( null==dateTime || dateTime.equals("")){
                                           	expression.append("yyyy-MM-dd" );
                                           }else{
	                                           expression.append(dateTime);
                                            }
                                            break;  				
      		                
                            }
                        }
					} 
                    }
                }
            

        // The rewritten expression may span several lines, so each line is indented to the current
        // level.
        body.append(GeneratorHelper.indentString(expression.toString(), indent()) + LS);

        switch (xTargetType.getSrcLanguage()) {
            case SRC_LANG_UNKNOWN:
            case SRC_LANG_JAVA:
	                // The temporary t_ variable is converted back to the target's native
	                // representation before the write accessor stores it into container.
	                String newName = JavaGeneratorHelper.getTypeConversion(model, xTargetType,  new StringBuffer("t_").append(JavaGeneratorHelper.makeValidName(xTargetType.getName())).toString(),false);
                	body.append(indent() + JavaGeneratorHelper.getWriteAccessor(
				xTargetType.getRepresents(),
				"container",
				newName,
				xTargetType.getParent() != null)
				+ ";"
				+ LS);
                body.append(indent()
                	+ "success = true;"
                	+ LS);
            	break;
            case SRC_LANG_XML:
	            case SRC_LANG_OAG: 
            		// Base type decides how the XML or OAG target is written. A cursor has already
            		// been written in place; text and element targets set element text; attributes
            		// are added; any other type is written as an OAG segment.
            		String base = JavaGeneratorHelper.getBaseType(model,xTargetType);
	                String xmlName = GeneratorHelper.getXMLName(xTargetType);	               
					final String attrJavaName = JavaGeneratorHelper.makeValidName(xTargetType.getName());					
	                if(base.equals("XMLCURSOR")){
            			body.append(indent() + "success = true;" + LS);
	                }else if(base.equals("PCDATA") || base.equals("XMLElement")){
//                          initialize elements as necessary
                            body.append( indent() + "if (t_" + JavaGeneratorHelper.makeValidName(xTargetType.getName())+" != null) {"+LS);
                            // Indent rises for the guarded block and drops again before its
                            // closing brace, so the nested code lines up.
                            incrementIndent();
                            // Complex elements use a generated init method named after the target,
                            // and simple ones use initializeElement with the XML name. Each then
                            // sets initialized so the generated error handling knows to call
                            // container.up().
                            if(JavaGeneratorHelper.isXMLcomplex(xTargetType)) {
                            	int index = -1;
                            	if(!JavaGeneratorHelper.isRepeatable(xTargetType))
                            		index = GeneratorHelper.getIndex(getModel(), xTargetType);
                                body.append( indent() + "container.init"+attrJavaName + "(" +index + ");"+LS+
                                        indent()+"initialized = true;"+LS);
                                body.append( indent() + 
                                "MQAOXMLIJ"+".setText(container, "+"t_"+attrJavaName+");"+LS);
                            } else {
                            	int index = -1;
                            	if(!JavaGeneratorHelper.isRepeatable(xTargetType)){
                            		index = GeneratorHelper.getIndex(getModel(), xTargetType);
                            		body.append( indent() + 
                                            "container.initializeElement(\""+xmlName+"\", "+index+");"+LS+
                                            indent()+"initialized = true;"+LS);                            		
                            	} else {
                            		body.append( indent() + 
                                            "container.initializeElement(\""+xmlName+"\");"+LS+
                                            indent()+"initialized = true;"+LS);                            		
                            	}                                
                                    body.append( indent() + "MQAOXMLIJ"+".setText(container, "
                                            +"t_"+JavaGeneratorHelper.makeValidName(xTargetType.getName())+
                                            ");"+LS);
                                
                            }
                            // Attribute initialisation code from the helper runs after the text is
                            // set, still inside the null check.
                            String line = JavaGeneratorHelper.getAttributeInitialization(model, xTargetType,"container");
                            body.append(GeneratorHelper.indentString(line,indent()));
                            
                            body.append(indent() + "success = true;"+LS);                                                
                            decrementIndent();
                            body.append(indent() + "}" + LS+LS);
	                    } else if(base.equals("XMLAttribute")){
	                			// An attribute is added only when its String is not null, so a
	                			// null result leaves the attribute out.
	                			body.append( indent() + "if (t_" + attrJavaName + " != null) {"+LS);
	                			incrementIndent();
	                			body.append( indent() + "MQAOXMLIJ"+".addAttribute(container, \"" + 
	                			 		GeneratorHelper.getXMLName(xTargetType) + 
				 					"\", t_" 
				 					+attrJavaName+
				 					");"
				 					+ LS
	                			);
	                    body.append( indent() + "success = true;");
	                    body.append( LS );
	                    decrementIndent();
	                    body.append( indent() + "}" + LS + LS);
                }else{
                	// Index is -1 for repeatable segments, matching the rule in
                	// declareOAGVariables.
                	int index = -1;
                	String qual = GeneratorHelper.getOAGQualifierValue(model, xTargetType);
                	if(qual == null) qual = "";
                	String typ = GeneratorHelper.getOAGTypeValue(model, xTargetType);
                	if(typ == null) typ = "";
                	if(!JavaGeneratorHelper.isRepeatable(xTargetType)) 
                		index = GeneratorHelper.getIndex(model, xTargetType);	            	
                    String qual2 = "\"" + qual + "\"" + ",";
                    // Same three names as in declareOAGVariables take the extra type argument, so
                    // the initialize call and the getter agree in arity.
                    if(xmlName.equals("AMOUNT") || xmlName.equals("OPERAMT") || xmlName.equals("TEMPRATURE")){
                    	qual2 = qual2 + " " + "\"" + typ + "\"" + ",";
                    }                	
                    // Builds a call such as initializeXxxOAG("q", idx), where Xxx is the XML name
                    // passed through capitalize. It marks the container as initialized before the
                    // setter call that follows.
                    body.append(indent() + "container.initialize" + GeneratorHelper.capitalize(xmlName,false) + "OAG("+ 
                    		qual2 + " " + index + ");"+ LS + indent() + "initialized = true;" + LS );

                		// The setter name is the XML name in upper case, so each OAG segment needs
                		// a matching static setter.
                		body.append( indent() + 
								"MQAOOGBDJ"+".set" +
								GeneratorHelper.getXMLName(xTargetType).toUpperCase()+		    		
								"(container, "+ "t_"+ JavaGeneratorHelper.makeValidName(xTargetType.getName())+");"+LS+LS
                		);
                    body.append( indent() + "success = true;" + LS);
                }				
			break;
        }
    }
    /**
     * Builds the signature of the generated method without a terminator. The first parameter is
     * always named container. For Java or unknown targets it uses the native type of the target's
     * parent (or of the target when it has no parent); for XML and OAG it uses the group's target
     * message type.
     */
    public String getBaseDeclaration() throws Exception {
        StringBuffer sb = new StringBuffer();
        JavaLanguageNavigatorGenerator gen = (JavaLanguageNavigatorGenerator) xOwner.getOwner().getGenerator();
        IBaseModel model = gen.getModel();

        TypeInstance type = xTargetType.getParent() != null 
            ? xTargetType.getParent() : xTargetType;

        // Six spaces indent each parameter line after the method name.
        String continuation = "      ";
          
        sb.append( new StringBuffer()
            .append("boolean ")
            .append(getFunctionName())
            .append("(")
            .append(LS)
            .append(continuation)
            .toString());
            
        String baseType = "";
        switch (xTargetType.getSrcLanguage()) {
            case SRC_LANG_UNKNOWN:
            case SRC_LANG_JAVA:
                baseType = JavaGeneratorHelper.getNativeType(type.getRepresents());
                sb.append(baseType + " container");
                break;
            case SRC_LANG_XML:
            case SRC_LANG_OAG:
            	baseType = ((JavaMappingGroup) xOwner).getXMLTargetMessageType();
            	sb.append(baseType + " container");
                break;	
        }
        
        // Each non-null source adds a parameter named from "s" plus its index in the source array,
        // so a skipped source leaves a gap in the numbering, such as s0 then s2.
        for (int i=0; i<xSourceTypes.length; i++) {
            if (xSourceTypes[i] == null) continue;
            sb.append( 
            	new StringBuffer()
            	.append(",")
            	.append(LS)
            	.append(continuation)
            	.append(getParmDeclaration(  xSourceTypes[i], true, "s" + i  ))
            	.toString()            	
            );        
        }       
        sb.append(")");
        return sb.toString();
    }

    /**
     * Produces the whole generated method, or an empty string for cast-only mappings. Layout:
     * javadoc and signature, flag declarations, then a try block with variable declarations,
     * source traces, ESQL code and target trace, then a catch (and sometimes finally), a result
     * trace and return success.
     */
    public String getBodyGeneration() throws Exception {

        if (xCastOnly) return "";
            
        StringBuffer body = new StringBuffer();
 
        JavaLanguageNavigatorGenerator generator = 
            (JavaLanguageNavigatorGenerator)xOwner.getOwner().getGenerator();
	        
		IBaseModel model = generator.getModel();        
		boolean volatileFlag = false;
        
	   //construct javaDoc comment
        body.append(getJavaDocComment() +getBaseDeclaration() + " {" + LS + LS);
        
        // The returned value is not used.
        xTargetType.getRepresents();
        // Only XML and OAG targets declare the initialized flag, because only their write-back
        // code sets it and only their handlers test it.
        if(xTargetType.getSrcLanguage()==SRC_LANG_XML ||
           	xTargetType.getSrcLanguage()==SRC_LANG_OAG ){
        	body.append( indent() + "boolean initialized = false;"+LS);
        	volatileFlag = true;
        }

        body.append(
        		indent()
        	+ "boolean success = false;"
        	+ LS
        	+ LS);
		
        body.append(indent() +"try {"+LS);
        // Everything between try and catch is emitted one level deeper; the matching decrement
        // comes right after the target trace.
        incrementIndent();
        declareVariables(model,body);
        
        //
        // Trace the source values.
        //
       	traceSources(model, body);
        //
        // Now generate the actual code.
        //        
        generateCodeforESQL(model, body);
      //
      // Trace the target value.
      //
      traceTarget(model,body);
      decrementIndent();

		if(volatileFlag) {
			
			
			// If children of the target are also mapped, container.up() runs only in the catch
			// path; on success the container stays where the initialise call left it. Otherwise a
			// finally block always calls up() after an initialise.
			if(xOwner.isChildMapped(xTargetType)){
				body.append(indent() + "} catch (Exception e) {"+LS);
                // container.up() is guarded by initialized, so it is called only after an
                // initialise call succeeded in the try block.
                body.append(indent() + "   " + "if (initialized) {"+LS+
                						   indent() + "   " + "   " + "container.up();"+LS+
                		                   indent() + "   " + "}"+LS);
                body.append(indent() + "   " + "success = false;"+LS);
                body.append(indent() + "   " + "if (trace) {"+LS);
                // Failures are traced as warnings with message id AQM5005, passing the exception
                // class name and message; the generated method then returns false instead of
                // throwing.
                body.append(indent() + "   " + "   " +
            		"AdapterTrace.writeTrace(AdapterTrace.LEVEL_WARNING, \"" +
                    getJavaClassName() +
                    "\"," + LS);
                body.append(indent() + "   " + "   " + "   " + "\"" + getFunctionName() +
                    "\", \"AQM5005\"," + LS);
                body.append(indent() + "   " + "   " + "   " +
                    "new Object[] {e.getClass().getName(), e.getMessage(), null});"+LS);
                body.append(indent() + "   " + "}"+LS);
               body.append(indent() + "}"+LS+LS);				
              
			} else{ 
			    body.append(indent() + "} catch (Exception e) {"+LS);			
			    body.append(indent() + "   " + "success = false;"+LS);
			    body.append(indent() + "   " + "if (trace) {"+LS);
			    body.append(indent() + "   " + "   " +
			        "AdapterTrace.writeTrace(AdapterTrace.LEVEL_WARNING, \"" +
			        getJavaClassName() +
			        "\"," + LS);
			    body.append(indent() + "   " + "   " + "   " + "\"" + getFunctionName() +
			        "\", \"AQM5005\"," + LS);
			    body.append(indent() + "   " + "   " + "   " +
			        "new Object[] {e.getClass().getName(), e.getMessage(), null});"+LS);
			    body.append(indent() + "   " + "}"+LS);			
			    body.append(indent() + "} finally {"+LS);
			    body.append(indent() + "   " + "if (initialized) {"+LS +
			    						   indent() + "   " + "   " + "container.up();"+LS +
			    		                   indent() + "   " + "}"+LS);
	   	       body.append(indent() + "}"+LS+LS);
			}
		}else{		    
		    body.append(indent() + "} catch (Exception e) {"+LS);			
		    body.append(indent() + "   " + "success = false;"+LS);
		    body.append(indent() + "   " + "if (trace) {"+LS);
		    body.append(indent() + "   " + "   " +
		        "AdapterTrace.writeTrace(AdapterTrace.LEVEL_WARNING, \"" +
		        getJavaClassName() +
		        "\"," + LS);
		    body.append(indent() + "   " + "   " + "   " + "\"" + getFunctionName() +
		        "\", \"AQM5005\"," + LS);
		    body.append(indent() + "   " + "   " + "   " +
		        "new Object[] {e.getClass().getName(), e.getMessage(), null});"+LS); 
		    body.append(indent() + "   " +"}"+LS);
		   body.append(indent() + "}"+LS+LS);
        
		}
		// The result trace follows the try statement, so it reports the final success value on
		// both the normal and the error path.
		traceResult(model, body);              

        body.append(
        		indent()
        	+ "return success;"
        	+ LS + LS
        	+ "}"
        	+ LS
        	+ LS);	    

        return body.toString();
    }

	/**
	 * Constructs ESQL expression for this map object.
	 * @param model the composite data model
	 * @param element the element storing the map
	 * @return ESQL expression for creating a map from the sources to the target
	 */
	public String getESQLExpression(IBaseModel model, Element element) {
        // Use the ESQL stored with the mapping operation type if present.
		
        String osExpr = null;
		
        // A stored mapping operation type holds its ESQL inside an XML document kept in the
        // "value" attribute.
        NodeList nl = element.getElementsByTagName("MAP_MappingOperationType");
        if (nl.getLength() > 0) {
            Element attr = (Element)nl.item(0);
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(
                    attr.getAttribute("value").getBytes("UTF8"));
                // The attribute text is parsed as a UTF-8 stream. A document with no root element
                // means nothing is stored, and the default expression is built and decoded
                // instead.
                MQAOParser parser = new MQAOParser("MapParse");
                Element e = ((Parser) parser).readStream(bais).getDocumentElement();
                if (e == null) {
                    // No stored expression; let ESQLTools build the
                    // default expression.
                    osExpr = ToolsModelUtil.decodeAttribute(new ESQLTools().createExpression(element));
                } else {
                    // The expression is the value of the first Attribute element in the parsed
                    // document.
                    e = (Element)e.getElementsByTagName("Attribute").item(0);
                    osExpr = PropertySheet.getNodeAttributeValue(e);
                }
            } catch (Exception ex) {
            }
        } else {
            // Without a stored type the default expression from ESQLTools is used. Here it is not
            // passed through decodeAttribute.
            osExpr = new ESQLTools().createExpression(element);
        }
		// Null is returned when parsing fails, because the catch leaves osExpr unset.
		return osExpr;
	}

    /**
     * The prototype is the same signature as getBaseDeclaration, followed by a semicolon and a
     * blank line.
     */
    public String getFunctionDecl() throws Exception {
        return new StringBuffer()
            .append(getBaseDeclaration())
            .append(";")
            .append(LS)
            .append(LS)
            .toString();

    }

    /**
     * Name pattern is map_<target>_from_<source>, with MULTIPLE when there are several sources,
     * for example map_Total_from_Amount. It is made a valid Java name and registered as unique
     * against this element, then cached so later calls return the same name.
     */
    public String getFunctionName() {
        if (xFunctionName == null) {            
            StringBuffer sb = new StringBuffer("map_").append(
                getElementName(xTarget)).append("_from_");
            if (xSources.length > 1) {
                sb.append("MULTIPLE");
            } else {
                sb.append(getElementName(xSources[0]));
            }
            String fnName = sb.toString();
            xFunctionName = JavaLanguageNavigatorGenerator.getInstance().addUniqueName(
                JavaGeneratorHelper.makeValidName(fnName), xElement);
        }
        return xFunctionName;
    }

	/**
	 * Returns the shared generator singleton rather than the one reached through the owning group.
	 */
	public AdapterGenerator getGenerator() {
		return JavaLanguageNavigatorGenerator.getInstance();
        
	}
	/**
	 * Class name comes from the owning group; it appears in every generated trace call.
	 */
	public String getJavaClassName() {
        return ((JavaMappingGroup)xOwner).getJavaClassName();
    }
    
	/**
	 * Constructs javadoc comment for this mapping operation
	 * @return javadoc comment
	 */
	public String getJavaDocComment() throws Exception {
			// Summary names the target and either its single source or the words multiple sources,
			// matching the naming rule in getFunctionName.
			String summary = "Map " + getElementName(xTarget) + " from " + ((xSources.length > 1) ? "multiple sources" : getElementName(xSources[0]));
        
			JavaLanguageNavigatorGenerator gen = (JavaLanguageNavigatorGenerator) xOwner.getOwner().getGenerator();
			IBaseModel model = gen.getModel();

        TypeInstance type = xTargetType.getParent() != null 
            ? xTargetType.getParent() : xTargetType;
			// Remarks embed the ESQL with block comments removed, since a comment close sequence
			// inside the text would end the generated javadoc early.
			String remarks = "Built from ESQL: <code>" + stripCommentsFromString(getESQLExpression(model, xElement)) + "</code>";
			String returnName = "boolean";
			String returnDesc = "true if the map operation is successful";
        // Slot 0 is reserved for container; sources fill the following slots in order, skipping
        // null types.
        String[] params = new String[xSourceTypes.length + 1];
        int paramNumber = 1; //reserve 0 for "container"
         
        String baseType = "";
        switch (xTargetType.getSrcLanguage()) {
            case SRC_LANG_UNKNOWN:
            case SRC_LANG_JAVA:
                baseType = JavaGeneratorHelper.getBaseType(model,type);
                // Java targets use the base type of the target's parent (or of the target itself)
                // here, while getBaseDeclaration uses the native type of the same object.
                params[0] = "container " + baseType;
                break;
            case SRC_LANG_XML:
            case SRC_LANG_OAG:
            	baseType = ((JavaMappingGroup) xOwner).getXMLTargetMessageType();
                params[0] = "container " + baseType;
                break;	
        }
        
        for (int i=0; i<xSourceTypes.length; i++) {
            if (xSourceTypes[i] == null) continue;
			String parm = getParmDeclaration(xSourceTypes[i], true, "s" + i);
			// The declaration is split at its last space and the two halves are swapped, giving
			// name first and type second. For example, "java.lang.String s0_X" becomes "s0_X
			// java.lang.String", the same order as the container entry.
			String dataType = parm.substring(parm.lastIndexOf(' ') + 1);
			String parmName = parm.substring(0, parm.lastIndexOf(' '));
			params[paramNumber++] = dataType + " " + parmName;
        }
		String javadocComments = JavaGeneratorHelper.getMethodJavaDoc(summary, remarks, params, returnName + " " + returnDesc, null);
		return javadocComments;
	}

	/**
	 * Get the formal parameter name declaration for a native type.
	 * @param type the type object for which we want the formal parameter
	 *        name declaration
	 * @param isInput whether we need an input or inout formal parameter.
	 * @param varName a base variable name prefix, such as "s0"
	 * @return the formal parameter declaration
	 */
	public String getNativeParmDeclaration(TypeInstance type, boolean isInput, String varName) {
		StringBuffer sb = new StringBuffer();
		
		// Object type is used instead of a primitive type, so the parameter matches the t_
		// declarations made in declareNativeVariables.
		JavaLanguageNavigatorGenerator gen = (JavaLanguageNavigatorGenerator) xOwner.getOwner().getGenerator();
		IBaseModel model = gen.getModel();
		String baseType = JavaGeneratorHelper.getAsObjectType(model,type);

		// The trailing space here and the leading space below leave two spaces between type and
		// name.
		sb.append(baseType+ " ");

		// Generate the parm name.
		sb.append(" " + getVariableName(type, varName));
            
		return sb.toString();
	}

	/**
	 * Cursor sources keep their native type. Text, attribute and element sources are Strings when
	 * input and a target-message cursor named with the "_crsr" suffix when not. Other OAG segment
	 * types are their segment Java type when input, and the same cursor when not.
	 */
	public String getOAGParmDeclaration(TypeInstance type, boolean isInput, String varName) {
		String result = "";
		String baseType = JavaGeneratorHelper.getBaseType(getModel(),type);
		if(baseType.equals("XMLCURSOR")){
			result = JavaGeneratorHelper.getNativeType(type.getRepresents()) + " " +getVariableName(type, varName);
		}else if (baseType.equals("PCDATA") || baseType.equals("XMLAttribute") || baseType.equals("XMLElement")){
			if(!isInput){
	        	result =  ((JavaMappingGroup)xOwner).getXMLTargetMessageType() + " " + varName + "_crsr";
	        }else{
	        	result =  "java.lang.String" + " " + getVariableName(type, varName);
	        }
		}else{
			if(!isInput){
	        	result =  ((JavaMappingGroup)xOwner).getXMLTargetMessageType() + " " + varName + "_crsr";
	        }else{
	        	result = JavaStructure.getSegmentJavaType(baseType) + " " + getVariableName(type, varName);
	        }	
		}
		return result;
	}

	/**
	 * Get the formal parameter name declaration for a type.
	 * @param type the type object for which we want the formal parameter
	 *        name declaration
	 * @param isInput whether we need an input or inout formal parameter.
	 * @param varName a base variable name prefix, such as "s0"
	 * @return the formal parameter declaration
	 */
	public String getParmDeclaration(TypeInstance type, boolean isInput, String varName) {
		// SRC_LANG_UNKNOWN and SRC_LANG_JAVA both use the native form; any other language raises
		// message AQM_CLAG_GEN_7309, naming the language, the tag and the xmi.label of the type.
		switch (type.getSrcLanguage()) {
			case SRC_LANG_UNKNOWN:
				return getNativeParmDeclaration(type, isInput, varName);
			
			case SRC_LANG_XML:
					return getXMLParmDeclaration(type, isInput, varName);
				
			case SRC_LANG_OAG:
				 return getOAGParmDeclaration(type, isInput, varName);
			
			case SRC_LANG_JAVA:
				return getNativeParmDeclaration(type, isInput, varName);
				
			default:
				throw new ToolsModelException(xExceptionMessage.getNLSMessage(
				    "AQM_CLAG_GEN_7309",
				    new Object[] {
				        GeneratorHelper.getSourceLanguageString(type.getRepresents()),
				        TagNamesBundle.getInstance().getString(type.getRepresents().getTagName()),
				        type.getRepresents().getAttribute("xmi.label")}));
		}
	}

	/**
	 * A null type stands for a literal source and gets the _LITERAL suffix; otherwise the valid
	 * type name is appended, for example s0 and "Price" give s0_Price.
	 */
	public String getVariableName(TypeInstance type, String varName) {
        if (type == null) {
          	return varName + "_LITERAL";
        }
		return varName + "_" + JavaGeneratorHelper.makeValidName(type.getName());    
	}

	/**
	 * Same rules as the OAG text case: cursors keep their native type, inputs are Strings, and
	 * non-inputs become a "_crsr" cursor of the target message type.
	 */
	public String getXMLParmDeclaration(TypeInstance type, boolean isInput, String varName) {
		String result = "";
    	if(JavaGeneratorHelper.getBaseType(getModel(), type).equals("XMLCURSOR")){
        	result = JavaGeneratorHelper.getNativeType(type.getRepresents()) + " " +getVariableName(type, varName);
    	}else if(!isInput){
        	result =  ((JavaMappingGroup)xOwner).getXMLTargetMessageType() + " " + varName + "_crsr";
        }else{
        	result =  "java.lang.String" + " " + getVariableName(type, varName);
    	}
		return result;
	}
    
    /**
     * @return true if this function only does a cast, so no
     * code is generated for it.
     */
    public boolean isCastOnly() {
        return xCastOnly;
    }
	/**
	 * True only for an OAG type whose xmi.label is exactly DATETIME; the model argument is not
	 * consulted.
	 */
	public boolean isOAGDatetimeType(IBaseModel model, TypeInstance type) {
		if (type.getSrcLanguage() == SRC_LANG_OAG) {
			String typeName = type.getRepresents().getAttribute("xmi.label");
			if ("DATETIME".equals(typeName)) { 			
				return true;
			}
		}
		return false;
	}
	/**
	 * Any ToolsModelException from simplifying the type is treated as not a cursor.
	 */
	public boolean isXMLCursor(IBaseModel model,TypeInstance type) {
		try {
			String simpleType = JavaGeneratorHelper.getSimplifiedType(model, type);
			if("XMLCURSOR".equals(simpleType)) {
				return true;
			}
		}
		catch (ToolsModelException ex) {
		}
		return false;
	}
	/**
	 * Strips comments (<code>\/* * /</code>) from the given string.
	 * Newlines are not removed.
	 * However, in the passed string, the sequence "* /" must not occur
	 * outside of a comment.
	 * @param str the string to strip
	 * @returns a modified string without comments
	 */
	public String stripCommentsFromString(String str) {
		// posEnd marks where the next kept segment starts, and posBegin is the next comment
		// opening at or after it.
		int posBegin = 0;
		int posEnd = 0;
		posBegin = str.indexOf("/*",posEnd);
		if (posBegin == -1) {
			return str;
		}
		StringBuffer sb = new StringBuffer(str.length());
		do {
			sb.append(str.substring(posEnd,posBegin));
			int close = str.indexOf("*/",posBegin);
			if (close == -1) {
				// unterminated comment runs to the end of the string
				posEnd = str.length();
				break;
			}
			// Skip the two closing characters so they are not copied.
			posEnd = close + 2;
			posBegin = str.indexOf("/*",posEnd);
		} while (posBegin != -1);
		sb.append(str.substring(posEnd));
		return sb.toString();
	}


	/**
	 * Emits an info trace with id AQM5003 that reports the final success value as a Boolean,
	 * guarded by the generated trace flag.
	 */
	public void traceResult(IBaseModel model, StringBuffer buf) {
		final String functionName = getFunctionName();
		final String className = getJavaClassName();
		buf.append(indent() + "if (trace)" + " {" + LS);
		buf.append(indent() + "   " + 
			   "AdapterTrace.writeTrace(AdapterTrace.LEVEL_INFO, \"" +
			   className +
			   "\"," + LS);
		buf.append(indent() + "   " + "   " + 
			  " \"" + functionName +
			   "\"," + LS);
		buf.append(indent() + "   " + "   " + 
			   "\"AQM5003\"" +
			   "," + 
			   "new Object[] {"+
			   "\"Result == success\""+
			  ", new Boolean(success)});"+LS);
		buf.append(indent() + "}" + LS);                                
	}

	/**
	 * Emits one info trace per source, including null ones. The first value is the quoted variable
	 * name; the second is the variable itself, or for a literal source its escaped
	 * sourceElementPath in quotes.
	 */
	public void traceSources(IBaseModel model, StringBuffer buf) {
		final String functionName = getFunctionName();
		final String className = getJavaClassName();
		String expr2 = null;
		// Variable names use the same "s"+index rule as getBaseDeclaration, so the traced names
		// match the generated parameters.
		for (int i=0; i<xSourceTypes.length; i++) {
			String expr1 = getVariableName(xSourceTypes[i],"s" +i);
			Object[] traceParms = new Object[] {expr1, expr1};
			traceParms[0]=expr1;
			if (xSourceTypes[i] == null) {
//			Escape quotes
				traceParms[1] = "\"" + JavaGeneratorHelper.escapeQuotes(xSources[i].getAttribute("sourceElementPath")) + "\"";
			} else {
				traceParms[1] = expr1;
			}
			buf.append(indent() + "if (trace)" + " {" + LS);
	    	buf.append(indent() + "   " + 
	    		   "AdapterTrace.writeTrace(AdapterTrace.LEVEL_INFO, \"" +
	    		   className +
	    		   "\"," + LS);
        	buf.append(indent() + "   " + "   " + 
        		   "\"" + functionName +
        		   "\", \"AQM5003\"," + LS);
			buf.append(indent() + "   " + "   " + 
				   "new Object[] {" +   
                   "\""+traceParms[0]+"\""+
                   ","+" "+
                   traceParms[1]+"});"+LS);
			buf.append(indent() + "}" + LS);    	
		}
	}
	
	/**
	 * Emits an info trace of the t_ variable under its own quoted name, so it must run after
	 * declareVariables has declared it and after the ESQL code has assigned it.
	 */
	public void traceTarget(IBaseModel model, StringBuffer buf) {
		final String functionName = getFunctionName();
		final String className = getJavaClassName();
	Object[] traceParms = new Object[] {"", ""};
	traceParms[0] = getVariableName(xTargetType,  "t");
    traceParms[1] = getVariableName(xTargetType, "t");
			buf.append( indent() + "if (trace)" + " {" + LS);
			buf.append( indent() + "   " +
					"AdapterTrace.writeTrace(AdapterTrace.LEVEL_INFO, \""+ 
							className +
							"\"," + LS);
			buf.append( indent() + "   " + "   " + 
					"\"" + functionName +
					"\", \"AQM5003\"," + LS);
			buf.append( indent() + "   " + "   " + "new Object[] {" + "\""+ 
					traceParms[0]+"\"" +
					"," + " " + traceParms[1] +
					"});" + LS);
			buf.append( indent() + "}" + LS);
	}
}
