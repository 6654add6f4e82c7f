package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.DataContextComponent;

import org.w3c.dom.Element;

/**
 * Generates the Java code for a Data Context (DC) node.
 */
public class JavaDataContextComponent extends DataContextComponent implements GenerateJavaLanguageAdapterGenConstants, JavaAdapterComponentInterface {
	// Private Class Attributes
	private static final String copyright = "Licensed Material - Property of Acme \nAcme MQSeries Adapter Builder Version 1.0.1 - 5639-L40\n(C) Copyright Acme Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";
	////////////////////////////////////////////////////////////////////////
	//                 C L A S S   A T T R I B U T E S                    //
	////////////////////////////////////////////////////////////////////////
	// Protected Instance Attributes
	protected String xJavaClassName = null;

	/**
	 * Constructs a JavaDataContextComponent object using the given Element.
	 * The Element contains all the relevant contained Elements which this
	 * component uses to represent the MB DataContext component.
	 * @param parent The generator for this component.
	 * @param componentType The Element contained in the Model to represent
	 * this component.
	 */
	public JavaDataContextComponent(AdapterGenerator parent,
	                                Element componentType) throws Exception {
		super(parent, componentType);
	}

	////////////////////////////////////////////////////////////////////////
	//                 C L A S S   M E T H O D S                          //
	////////////////////////////////////////////////////////////////////////
	/**
	 * Returns the main body of the Object subject to
	 * ComponentInterface.getBodyGeneration()
	 * @return The main body subject to ComponentInterface.getBodyGeneration()
	 */
	public String getBodyGeneration() {
		StringBuffer sb = new StringBuffer();
		sb.append(JavaGeneratorHelper.getJavadocCommentBlock("Constructor", 70));
		sb.append("public "+getJavaClassName()+"(String uuid, MQABCacheManager cacheManager) {"+LS);
		sb.append("   super( uuid, cacheManager );"+LS);
		sb.append("}"+LS+LS);

		sb.append(JavaGeneratorHelper.getCommentBlock("Function definition - execute for "+getName()));

		// Index 0 assumes the node has at least one output and one input terminal. If either array
		// is empty, generation fails with an ArrayIndexOutOfBoundsException.
		sb.append("private final static String OUT = \""+xOutputTerminals[0].getName()+"\";"+LS+LS);
		sb.append("private final static String IN = \""+xInputTerminals[0].getName()+"\";"+LS+LS);

		sb.append("public void execute() throws Exception {"+LS+LS);

		sb.append("   Object msg=parameter.param;"+LS+LS);
		sb.append("   if(msg!=null)"+LS);
		String type=JavaGeneratorHelper.getMessageType(xInputTerminals[0].getMessageInstance().getCompoundType());
		// The generated code stores the incoming message only when it is non-null and of the input
		// terminal's message type. Any other value is not stored.
		sb.append("      if(msg instanceof "+type+" ){"+LS);
		// In shared mode the message is stored under the name from getNodeName(getUUID()).
		// Otherwise the terminal holds a single message through setMessage.
		if(isShared()){
			sb.append("      ((InTerminal_DC) cacheManager.getInTerminal( getUUID() + \".\" + IN )).setSharedMessage(getNodeName(getUUID()), msg);"+LS);
		}else{
			sb.append("      ((InTerminal_DC) cacheManager.getInTerminal( getUUID() + \".\" + IN )).setMessage(parameter.param);"+LS);
		}
		sb.append("      }"+LS+LS);
		// msg is always re-read from the in-terminal, so the value propagated is whatever the
		// terminal holds. This is true even when nothing new was stored above.
		if(isShared()){
			sb.append("   msg=((InTerminal_DC) cacheManager.getInTerminal( getUUID() + \".\" + IN )).getSharedMessage(getNodeName(getUUID()));"+LS+LS);
		}else{
			sb.append("   msg=((InTerminal_DC) cacheManager.getInTerminal( getUUID() + \".\" + IN )).getMessage();"+LS+LS);
		}
		sb.append("   OutTerminal out=cacheManager.getOutTerminal( getUUID() + \".\" + OUT );"+LS);
		// The generated code compares by reference, not equals(). It propagates only when the
		// out-terminal does not already hold this same object.
		sb.append("   if(out.getMessage()!=msg)  "+LS);
		sb.append("      out.propogate( msg );  "+LS);
		// The generated code clears parameter after propagation, so the same parameter is not
		// reused on a later execute().
		sb.append("   parameter = null;"+LS+LS);

		sb.append("} // End of public void execute()"+LS);

		return sb.toString();
	}

	/**
	 * Returns the class declaration line for the generated node class.
	 */
	public String getJavaClassDeclaration() {
		JavaLanguageNavigatorGenerator myGen =
		  (JavaLanguageNavigatorGenerator)xGen;
		return "public class "+getJavaClassName()+" extends "+
		  myGen.getMinimisedPackage("com.ibm.mqao.mqab.javaframework.Node_DataContext")+" {"+LS;
	}

	/**
	 * Returns the java name of the component.
	 */
	public String getJavaClassName() {
		// The name is created and registered with addUniqueName only on the first call. Later
		// calls return the cached name unless setJavaClassName replaces it.
		if (xJavaClassName == null) {
			xJavaClassName = JavaLanguageAdapterGenerator.getInstance().addUniqueName(JavaGeneratorHelper.makeValidClassName(getName()), xComponentType);
		}
		return xJavaClassName;
	}

	/**
	 * Sets the Java name of the component.
	 */
	public void setJavaClassName(String newName) {
		xJavaClassName = newName;
	}
}
