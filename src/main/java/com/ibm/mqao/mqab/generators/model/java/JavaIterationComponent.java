package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.IterationComponent;

import org.w3c.dom.Element;

/**
 *
 * An IterationComponent is a type of component that modifies the flow of a message part traversal.
 * This class provides the Java language specific code generation for an Iteration FunctionComponent.
 *
 */
public class JavaIterationComponent extends IterationComponent
                                    implements GenerateJavaLanguageAdapterGenConstants,
                                    	         JavaAdapterComponentInterface {
	
	private static final String copyright =
		  "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	  
	private static final String CLASS_NAME = "JavaIterationComponent";
	
  /**
   * xJavaClassName caches the generated Java class name for this component 
   * so that a unique name does not need to be generated for every call of getJavaClassName().
   */
  protected String xJavaClassName = null;

  
  /** 
   * 
   * JavaIterationComponent constructor.
   * @param xmlGeneratorImpl the generator that owns this component
   * @param xmlDefinedElement the element defining this component
   * @exception Exception if the superclass cannot be initialised
   */
  public JavaIterationComponent( AdapterGenerator xmlGeneratorImpl
                               , Element xmlDefinedElement) throws Exception {
    super( xmlGeneratorImpl, xmlDefinedElement );
  } 

  /**
   * Generate Java code for the body of an Iteration component.
   * At present only an exception is thrown to indicate that
   * the iteration component is not supported here.
   */
  public String getBodyGeneration() throws Exception {
    // Always throws, so generating a body for an iteration component fails; the message carries
    // the tag name and the instance's xmi.label.
    throw new ToolsModelException( xExceptionMessage.getNLSMessage( 
                                 "AQM_JLAG_GEN_7325"
                               , new Object[] { TagNamesBundle.getInstance().getString("IterationFC")
                                              , xComponentInstance.getAttribute("xmi.label")
                                              } ) );
  }

  /**
   * Generate the java class declaration code for this component and return it as a string.
   * @return String - The Java code for the class declaration.
   */
  public String getJavaClassDeclaration() {
    StringBuffer classDecl = new StringBuffer();
    // The declaration ends after the opening brace and line separator; the class body and closing
    // brace must be appended by the caller.
    classDecl.append("public class ")
             .append(getJavaClassName())
             .append(" extends ")
             .append(((JavaLanguageNavigatorGenerator) xGen).getMinimisedPackage("com.ibm.mqao.mqab.javaframework.Node"))
             .append(" {")
             .append(GenerateAdapterGenConstants.LS);
                                                    
    return classDecl.toString();
  }

  /**
   * Return this component's name as a valid, unique java class name.
   * @return String - A valid java class name.
   */                
  public String getJavaClassName() {
    // The name is computed once and cached because addUniqueName is called with each new request;
    // repeated calls must return the same registered name rather than register another.
    if(xJavaClassName==null) {
      // The generated java class name is calculated from the name of the component.
      String generatedClassName = JavaGeneratorHelper.makeValidClassName(getName());
      
      // The name made from getName() is passed with xComponentType to addUniqueName, which returns
      // the name that is used and cached.
      xJavaClassName = JavaLanguageAdapterGenerator.getInstance().addUniqueName(generatedClassName, xComponentType);                                                           
    }
    return xJavaClassName;
  }
  
  /**
   * Get the javadoc comment for this component.
   * @return The javadoc comment.
   */
  public String getJavaDocInfo() {
    String longDescr = null;
    String shortDescr = null;
  
    String longR12 = null;
    String shortR12 = null;
    
    // The instance's own descriptions are used when an instance is present; the component type's
    // are used only when there is none, even if the instance's are empty.
    if (xComponentInstance != null)
    {
      longR12 = xComponentInstance.getAttribute("longDescription");
      shortR12 = xComponentInstance.getAttribute("shortDescription");
      
      longDescr = longR12;
      shortDescr = shortR12;
    }
    else
    {
      longR12 = xComponentType.getAttribute("longDescription");
      shortR12 = xComponentType.getAttribute("shortDescription");
      
      longDescr = longR12;
      shortDescr = shortR12;
    }
    
    StringBuffer sb = new StringBuffer();
    // A null and an empty description count the same, so an empty description adds neither text
    // nor a separator.
    boolean gotShort = (shortDescr != null && shortDescr.length() > 0);
    boolean gotLong = (longDescr != null && longDescr.length() > 0);
            
    if (gotShort) {
      sb.append(shortDescr);
      
      // Only a short description gets a closing period; the long one is appended as it stands.
      if (!shortDescr.endsWith("."))
        sb.append('.'); 
    }
    
    if (gotLong) {
      // The blank-line separator goes in only when both parts are present, so a lone long
      // description starts the comment with no leading line breaks. With neither part the result
      // is an empty string.
      if (gotShort)
        sb.append(GenerateAdapterGenConstants.LS+GenerateAdapterGenConstants.LS);
    
      sb.append(longDescr);
    }
    
    return sb.toString();
  }
}
