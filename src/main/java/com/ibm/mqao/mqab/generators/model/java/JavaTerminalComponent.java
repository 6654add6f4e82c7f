/*
 * Supplies the Java-specific code generation for a terminal component of the adapter model.
 * Construction is passed straight to the parent with the generator and XML element. Inline
 * generation returns an empty string, so a terminal adds no inline code at any connection. The
 * class declaration is built from the stored Java class name and extends a framework data-context
 * node class whose name is shortened by the navigator generator. setJavaClassName must be called
 * before getJavaClassDeclaration, or the declaration text holds "null" as the class name.
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.TerminalComponent;

import org.w3c.dom.Element;

/**
 * JavaTerminalComponent
 *
 * This is the Java language specific implementation of
 * the TerminalComponent class.
 *
 */
public class JavaTerminalComponent extends TerminalComponent
  implements GenerateJavaLanguageAdapterGenConstants,
             JavaAdapterComponentInterface
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String CLASS_NAME = "JavaTerminalComponent";

  /**
   * The Java class name corresponding to this component
   */
  protected String xJavaClassName = null;


  /**
   * JavaTerminalComponent Constructor
   *
   * @param codeGen The generator this component belongs to.
   * 
   * @param xmlElement XML element used to build the component from
   */
  public JavaTerminalComponent(AdapterGenerator codeGen, Element xmlElement) throws Exception
  {
    // The parent builds the component from the XML element, and any exception it throws propagates
    // to the caller unchanged.
    super(codeGen,xmlElement); 
  }


  /**
   * @see TerminalComponent#getInlineGeneration
   */      
  public String getInlineGeneration(ComponentConnection input)
  {
    // The input connection is ignored and the result is always empty.
    return "";
  }


  /**
   * @see GenerateAdapterCode#getJavaClassDeclaration
   */
  public String getJavaClassDeclaration()
  {
    // The generator field is cast to JavaLanguageNavigatorGenerator, so any other generator type
    // throws ClassCastException. For example, with class name "Foo" and a shortened name
    // "Node_DataContext", the result is "public class Foo extends Node_DataContext {" followed by
    // the line separator.
    return new StringBuffer("public class ")
                              .append(this.getJavaClassName())
                              .append(" extends ")
                              .append(((JavaLanguageNavigatorGenerator)xGen).getMinimisedPackage("com.ibm.mqao.mqab.javaframework.Node_DataContext"))
                              .append(" {")
                              .append(GenerateAdapterGenConstants.LS)
                              .toString();
  }


  /**
   * @see com.ibm.mqao.mqab.generators.model.java.JavaAdapterComponentInterface#getJavaClassName()
   */
  public String getJavaClassName()
  {
    return xJavaClassName;
  }
  
 
  /**
   * @see com.ibm.mqao.mqab.generators.model.java.JavaAdapterComponentInterface#setJavaClassName()
   */
  public void setJavaClassName(String className)
  {
    // The stored name is read by getJavaClassName and getJavaClassDeclaration, and it is not
    // checked for null.
    xJavaClassName = className;
  }

}
