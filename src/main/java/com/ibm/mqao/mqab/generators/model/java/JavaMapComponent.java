/*
 * Generates the Java source text for a map node: a class that extends the framework's Node_Map
 * class. The class has fields holding the input and output messages, a constructor, and an
 * execute() method. execute() loads those fields from the cache manager, calls one mapping method
 * per target group, writes data-connection messages back, and propagates the output. Each public
 * generation entry point runs initialize() first when xInitialized is false. This fills xMembers
 * with the field name that each message instance gets. Declarations, references, stores and
 * initialize all use the same naming rule: data-connection terminals are named by getNameFromTerm,
 * in-connection sources become "input", and out-connection targets become "output".
 */
package com.ibm.mqao.mqab.generators.model.java;

import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.GeneratorHelper;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaGeneratorHelper;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.java.JavaLanguageNavigatorGenerator;
import com.ibm.mqao.mqab.generators.model.AdapterComponent;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.DataContextComponent;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MappingGroup;
import com.ibm.mqao.mqab.generators.model.MessageInstance;
import com.ibm.mqao.mqab.generators.model.Terminal;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class JavaMapComponent extends MapComponent implements GenerateJavaLanguageAdapterGenConstants, JavaAdapterComponentInterface {

	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Cached generated class name, filled lazily by getJavaClassName or set directly through
	 * setJavaClassName.
	 */
	protected String xJavaClassName = null;
	/**
	 * Handed out as-is by getMessages, so callers receive this live table rather than a copy.
	 */
	protected Hashtable xMessages = new Hashtable ();
	/**
	 * Passed unchanged to every mapping group's getFuncGeneration call in getMappingFunctions; it
	 * starts as an empty string.
	 */
	protected String sig = "";
	/**
	 * Getter functions keyed by path; a second put for the same path replaces the first, and
	 * getBodyGeneration emits them in Hashtable enumeration order, not insertion order.
	 */
	protected Hashtable xGetterSources = new Hashtable ();
	/**
	 * Maps each MessageInstance to the generated field name that refers to it; filled by
	 * initialize, where a later registration of the same instance overwrites an earlier one.
	 */
	protected Hashtable xMembers = new Hashtable ();

	/**
	 * Set by getContainerDecl whenever an output field is declared and never reset to false;
	 * getNodeFunctions reads it afterwards to choose between propagating output or null.
	 */
	protected boolean xHasOutput = false;

/*
 *  Constructor for JavaMapComponent
 */
	public JavaMapComponent (AdapterGenerator gen, Element component) throws Exception {
		super (gen, component);
	}

	/**
	 * @see MapComponent#createMappingGroup(Element, MapComponent)
	 */
	public MappingGroup createMappingGroup (Element mappingGroup, MapComponent parent) throws Exception {
	  // The casts of xTargets entries to JavaMappingGroup elsewhere in this class expect groups of
	  // this type.
	  return new JavaMappingGroup (mappingGroup, parent);
	}

/*
 *  Get the implementation for this function within the code-body.
 */
	public String getBodyGeneration () throws Exception {
		// Initialization must happen before any group body is generated, because groups look up
		// field names through getMemberName.
		if (!xInitialized) initialize ();
		StringBuffer buffer;

		// Without targets only the node class body is produced, with no getter functions and no
		// mapping methods.
		if (xTargets != null) {
			buffer = new StringBuffer ();
			buffer.append (getNodeFunctions ());
			Enumeration myenum = xGetterSources.elements ();
			while (myenum.hasMoreElements ()) {
				JavaGetterFunction gf = (JavaGetterFunction) myenum.nextElement ();
				buffer.append (gf.getBodyGeneration ());
			}
			// Mapping bodies follow the getter bodies in target array order.
			for (int i = 0; i < xTargets.length; i++) {
				JavaMappingGroup mg = (JavaMappingGroup) xTargets [i];
				buffer.append (mg.getBodyGeneration ());
			}
			return buffer.toString ();
		} else {
			return getNodeFunctions ();
		}
	}


	/**
	 * Builds the field declarations of the generated class; the naming and typing rules here must
	 * match getContainerRefs and initialize, or the generated code will refer to undeclared
	 * fields.
	 */
	protected String getContainerDecl () {

		StringBuffer buffer = new StringBuffer ();
		String typeName;

		buffer.append ("/*  Available Input Messages   */"+LS+LS);
//  Input message containers
		for (int i = 0; i<xInputTerminals.length; i++) {
			Terminal currTerminal = xInputTerminals [i];
			String currName = currTerminal.getFullName ();

// Data Connections to Input Port
			Enumeration myenum = xInputTerminals [i].getDataConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				Terminal terminal = (Terminal) myenum.nextElement ();
				String containerName;

				currName = terminal.getFullName ();

				if (terminal.getMessageInstance () != null) {
			//  Generate Java for single Message Type
			//  Look up block-definition
					typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
					containerName = getNameFromTerm (terminal);
					buffer.append (typeName + " " + containerName + ";" + LS);
				}
				currName = null;
			}

// In Connections to Input Port
			myenum = xInputTerminals [i].getInConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				ComponentConnection connection = (ComponentConnection) myenum.nextElement ();
				Terminal terminal = connection.getSource ();
				currName = terminal.getFullName ();

				if (terminal.getMessageInstance () != null) {
			//  Generate Java for single Message Type
			//  Look up block-definition
					typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
					buffer.append (typeName + " input;" + LS);
				}
				currName = null;
			}
		}

//  Output message containers
		buffer.append (LS+"/*  Available Output Messages   */"+LS+LS);
		for (int i = 0; i<xOutputTerminals.length; i++) {
			Terminal currTerminal = xOutputTerminals [i];
			String currName = currTerminal.getFullName ();

/*
			Output Data Connections
*/
			Enumeration myenum = xOutputTerminals [i].getDataConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				Terminal terminal = (Terminal) myenum.nextElement ();
				String containerName;

				currName = terminal.getFullName ();

				if (terminal.getMessageInstance () != null) {
/*
					Generate Java for single Message Type
					Look up block-definition
*/
					typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
					containerName = getNameFromTerm (terminal);
					buffer.append (typeName + " " + containerName + ";" + LS);
				}
				currName = null;
			}
			typeName = null;
			// Scoped to one output terminal, so for a single terminal only its first typed out
			// connection declares the "output" field.
			boolean outputDeclared = false;
/*
			Out Connections from Output Port
*/
			if (xOutputTerminals [i].getOutConnections ().size () != 0) {
				myenum = xOutputTerminals [i].getOutConnections ().elements ();
				while (myenum.hasMoreElements ()) {
					ComponentConnection connection = (ComponentConnection) myenum.nextElement ();
					Terminal terminal = connection.getTarget ();
					String containerName;

					currName = terminal.getFullName ();

					if (terminal.getMessageInstance () != null) {
				//  Generate Java for single Message Type
				//  Look up block-definition
						typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
						containerName = "output";
						// Only the first out connection with a typed message on a terminal
						// declares the "output" field.
						if (!outputDeclared) buffer.append (typeName + " " + containerName + ";"+LS+LS);
						outputDeclared = true;
						xHasOutput = true;
					}
					currName = null;
				}
			} else {
//  No out connection: declare an untyped output container
				buffer.append ("Object output;" + LS+LS);
				xHasOutput = true;
			}
		}
		return buffer.toString ();
	}


	/**
	 * Builds the statements at the top of execute() that fill the fields declared by
	 * getContainerDecl, casting each value to the same message type used in the declaration.
	 */
	protected String getContainerRefs () {

		StringBuffer buffer = new StringBuffer ();

		String typeName;

		buffer.append ("   /*  Available Input Messages   */"+LS+LS);

		for (int i = 0; i<xInputTerminals.length; i++) {
			Terminal currTerminal = xInputTerminals [i];
			String currName = currTerminal.getFullName ();
//  Data Connections to Input Port
			Enumeration myenum = xInputTerminals [i].getDataConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				Terminal terminal = (Terminal) myenum.nextElement ();
				String containerName;

				currName = terminal.getFullName ();
				if (terminal.getMessageInstance () != null) {
			//  Generate Java for single Message Type
			//  Look up block-definition
					typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
					containerName = getNameFromTerm (terminal);
					buffer.append ("   " + containerName + " =" + LS + "   " + "   " + "(" + typeName + ")" );

					AdapterComponent owner = (AdapterComponent) terminal.getOwner ();
					// A message held by a shared data context is fetched by that context's
					// component name; any other data connection reads the per-invocation copy
					// keyed by parameter.uuid.
					if ((owner instanceof DataContextComponent) && ((DataContextComponent) owner).isShared ()) {
						buffer.append ("cacheManager.getOutTerminal(\"" + currName + "\").getSharedMessage(\"" + owner.getName() + "\");"+LS);
					}
					else {
						buffer.append ("cacheManager.getOutTerminal(\"" + currName + "\").getData(parameter.uuid);"+LS);
					}
				}
				currName = null;
			}

// In Connections to Input Port
			myenum = xInputTerminals [i].getInConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				ComponentConnection connection = (ComponentConnection) myenum.nextElement ();
				Terminal terminal = connection.getSource ();
				currName = terminal.getFullName ();

				if (terminal.getMessageInstance () != null) {
			//  Generate Java for single Message Type
			//  Look up block-definition
					typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
					buffer.append ("   input");
					buffer.append ("=(" + typeName + ")parameter.param;" + LS + LS);
				}
				currName = null;
			}

		}

/*
		Output messages
*/
		typeName = null;
		buffer.append ("   /*  Available Output Messages   */"+LS+LS);

		for (int i = 0; i<xOutputTerminals.length; i++) {
			Terminal currTerminal = xOutputTerminals [i];
			String currName = currTerminal.getFullName ();
			// Output data-connection fields start from whatever message the data context's in
			// terminal currently holds, read by component name when the context is shared.
			Enumeration myenum = xOutputTerminals [i].getDataConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				Terminal terminal = (Terminal) myenum.nextElement ();
				String containerName;

				currName = terminal.getFullName ();
				if (terminal.getMessageInstance () != null) {
			//  Generate Java for single Message Type
			//  Look up block-definition
					typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
					containerName = getNameFromTerm (terminal);
					AdapterComponent owner = (AdapterComponent) terminal.getOwner ();
					if ((owner instanceof DataContextComponent) && ((DataContextComponent) owner).isShared ()) {
						buffer.append ("   "+containerName + " =" + LS + "   " + "   " + "(" + typeName + ")");
						buffer.append ("((InTerminal_DC)cacheManager.getInTerminal(\"" + currName + "\")).getSharedMessage(\"" + owner.getName() + "\");"+LS+LS);
					}
					else {
						buffer.append ("   "+containerName + " =" + LS + "   " + "   " + "(" + typeName + ")");
						buffer.append ("((InTerminal_DC)cacheManager.getInTerminal(\"" + currName + "\")).getMessage();"+LS+LS);
					}
				}
				currName = null;
			}
			typeName = null;
/*
			Out Connections from Output Port
*/
			if (xOutputTerminals [i].getOutConnections ().size () != 0) {
				myenum = xOutputTerminals [i].getOutConnections ().elements ();
				while (myenum.hasMoreElements ()) {
					ComponentConnection connection = (ComponentConnection) myenum.nextElement ();
					Terminal terminal = connection.getTarget ();
					String containerName;

					if (terminal.getMessageInstance () != null) {
/*
						Instantiate the output message under the name
						referenced by the element mappings.
*/
						currName = terminal.getFullName ();
						typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
						containerName = terminal.getMessageInstance ().getName ();
						containerName = "output";
						buffer.append (GeneratorHelper.indentString (JavaGeneratorHelper.getMessageInstantiation (terminal, containerName), "   "));
					}
				}
			}
		}
		return buffer.toString ();
	}

	/*
 *  Get the declaration for this function within the code-body.
 */
	public String getFunctionDecl () throws Exception {
		// Concatenates the declaration of each mapping group in target order and returns an empty
		// string when there are no targets.
		if (!xInitialized) initialize ();
		StringBuffer buffer;

		if (xTargets != null) {
			buffer = new StringBuffer ();
			for (int i = 0; i < xTargets.length; i++) {
				JavaMappingGroup mg = (JavaMappingGroup) xTargets [i];
				buffer.append (mg.getFunctionDecl ());
			}
			return buffer.toString ();
		} else {
			return "";
		}
	}

/*
 *  Get the method call for this function within the code of the calling block.
 */
	public String getInlineGeneration (ComponentConnection connection) throws Exception {
		// The connection argument is not used here; the map call is wrapped between start and end
		// marker comments that name the component.
		if (!xInitialized) initialize ();
		return getMapCallPrefix () + getMapCall () + getMapCallSuffix ();
	}

	public String getJavaClassDeclaration () throws Exception {
		// Requires xGen to be a JavaLanguageNavigatorGenerator; the Node_Map base class name is
		// passed through its getMinimisedPackage before it is written.
		return "public class " + getJavaClassName () + " extends " + ((JavaLanguageNavigatorGenerator) xGen).getMinimisedPackage ("com.ibm.mqao.mqab.javaframework.Node_Map") + " {" + LS;
	}

	public String getJavaClassName () {
		// The component name is made into a valid class name and registered as unique with the
		// generator singleton under xComponentType, at most once per instance, so later calls
		// return the same name.
		if (xJavaClassName == null) xJavaClassName = JavaLanguageAdapterGenerator.getInstance ().addUniqueName (JavaGeneratorHelper.makeValidClassName (getName ()), xComponentType);
		return xJavaClassName;
	}

	public JavaGetterFunction getJavaGetterFunction (String path) {
		// Returns null for a path that has never been registered through putJavaGetterFunction.
		return (JavaGetterFunction) xGetterSources.get (path);
	}

/*
 *  Get the method call prefix for this function within the code of the calling block.
 */
	public String getMapCallPrefix () {
		// Both marker lines start with the current indent() so they line up with the surrounding
		// generated code.
		StringBuffer buffer = new StringBuffer (indent ());

		buffer.append ("// Start of MapFC <" + getName () + ">"+LS);
		return buffer.toString ();
	}

/*
 *  Get the method call suffix for this function within the code of the calling block.
 */
	public String getMapCallSuffix () {
		StringBuffer buffer = new StringBuffer (indent ());

		buffer.append ("// End of MapFC <" + getName () + ">"+LS+LS);
		return buffer.toString ();
	}


	/**
	 * Appends the mapping method for the given group to the buffer.
	 * @return the whole buffer content
	 */
	protected String getMappingFunctions (JavaMappingGroup group, StringBuffer buffer) {
		// Appends to the caller's buffer and returns its entire content, including whatever the
		// buffer held beforehand.
		buffer.append (JavaGeneratorHelper.getJavadocCommentBlock ("Internal mapping-method ", 70));
		buffer.append (LS+"/* Mapping for Target=("+group.getTargetUUID ()+")    */"+LS);
		// The method name comes from the target UUID with hyphens replaced by underscores, so the
		// target "a1-b2" yields map_a1_b2.
		buffer.append ("public void map_"+group.getTargetUUID ().replace ('-','_')+"() throws Exception {"+LS+LS);
			try {
				// If getFuncGeneration throws, the exception is dropped and the generated method
				// is closed with no body.
				buffer.append (group.getFuncGeneration (sig));
			} catch (Exception e) {
			}
		buffer.append ("} // End of mapping()"+LS+LS);
		return buffer.toString ();
	}

	/**
	 * @see MapComponent#getMappingGroupCallPrefix(MappingGroup)
	 */
	public String getMappingGroupCallPrefix (MappingGroup mappingGroup) {
	  // No extra code is placed before a mapping group's call.
	  return "";
	}

	/**
	 * @see MapComponent#getMappingGroupCallSuffix(MappingGroup)
	 */
	public String getMappingGroupCallSuffix (MappingGroup mappingGroup) {
	  // No extra code is placed after a mapping group's call.
	  return "";
	}

	/**
	 * @see com.ibm.mqao.mqab.generators.model.java.JavaAdapterComponentInterface#getMemberName(MessageInstance)
	 */
	public String getMemberName (MessageInstance messageInstance) {
	  // Returns null for a message instance that initialize has not registered.
	  return (String) xMembers.get (messageInstance);
	}

	/*
 *  Get the generated messages for this function usable in messages block to hold/store
 *  messages within this function .
 */
	public Hashtable getMessages () {
		return xMessages;
	}

	private String getNameFromTerm (Terminal terminal) {
		// Derives a field name from a terminal's full name: prefix "_", change '-' to '_', cut at
		// the last '(' (or else at the last '.'), then change '.' to '_'. For example,
		// "ab-cd.ef.Out" becomes "_ab_cd.ef.Out", is cut to "_ab_cd.ef" and ends as "_ab_cd_ef".
		// For "x.y(z.w)" the '(' takes priority, giving "_x_y". A name containing neither
		// character makes substring(0, -1) throw StringIndexOutOfBoundsException.
		String containerName = "_" + terminal.getFullName ().replace ('-', '_');
		int period = containerName.lastIndexOf ("(");
		if (period == -1) period = containerName.lastIndexOf (".");
	  return containerName.substring (0, period).replace ('.', '_');
	}

	/*
 *  Get the implementation for this function within the code-body.
 */
	protected String getNodeFunctions () {

		StringBuffer buffer = new StringBuffer ();
		// Indexes xOutputTerminals[0], so a map component with no output terminals makes this
		// throw ArrayIndexOutOfBoundsException.
		buffer.append ("private final static String OUT = \"" + xOutputTerminals [0].getName () + "\";"+LS);
		buffer.append ("private final boolean trace = (AdapterTrace.getTraceLevel() != 0);"+LS+LS);
		// getContainerDecl runs here, before the propagate line is chosen further down, so
		// xHasOutput already reflects the declarations when it is read.
		buffer.append (getContainerDecl ().toString () + LS+LS);
		buffer.append (JavaGeneratorHelper.getJavadocCommentBlock ("Constructor", 70));
		buffer.append ("public " + getJavaClassName () + "(String uuid, MQABCacheManager cacheManager) {" + LS);
		buffer.append ("   super( uuid, cacheManager );" + LS);
		buffer.append ("}" + LS+LS);
		buffer.append (JavaGeneratorHelper.getJavadocCommentBlock ("Internal main-method", 70));
		buffer.append ("public void execute() throws Exception {" + LS+LS);

		// Entry and exit tracing in the generated execute() runs only when the trace level was
		// nonzero when the node object was created.
		buffer.append (indent () + "if (trace) {" + LS);
		buffer.append (indent () + "   " + "AdapterTrace.writeTrace(AdapterTrace.LEVEL_ENTRY, \"" + getJavaClassName () + "\"," + LS);
  	buffer.append (indent () + "   " + "   " + " \"execute\"," + LS);
  	buffer.append (indent () + "   " + "   " + "\"AQM5001\",new Object[] {});" + LS);
		buffer.append (indent () + "}" + LS+LS);

		// Fields are loaded before super.execute() and before the mapping calls, so the mapping
		// methods see populated input and output fields.
		buffer.append (getContainerRefs ().toString () + LS);
		buffer.append ("   super.execute();" + LS+LS);

		// A generation failure in the calls, stores or propagate line is only printed, and the
		// code below still closes execute(), so the output compiles but may lack statements.
		try {
			if (xTargets != null)
				for (int i = 0; i < xTargets.length; i++) {
					JavaMappingGroup mg = (JavaMappingGroup) xTargets [i];
					// One call per target group, in array order, using the group's own function
					// name.
					buffer.append ("   " + mg.getFunctionName () + "();" + LS+LS);
				}
		/*	Set output Data Connection messages.
		*/
			buffer.append (getOutputDataConnectionSets ());
		/*	Propagate the output message (or null) to the out terminal.
		*/
			if (xHasOutput) {
			  // The out terminal is looked up by the node's UUID joined with the first output
			  // terminal's name by a dot.
			  buffer.append ("   cacheManager.getOutTerminal( getUUID() + \".\" + OUT ).propogate( output );" + LS+LS);
			} else {
			  buffer.append ("   cacheManager.getOutTerminal( getUUID() + \".\" + OUT ).propogate( null );" + LS+LS);
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
		// Clears the invocation parameter in the generated code once the output has been
		// propagated.
		buffer.append ("   parameter = null;" + LS);

		buffer.append (indent () + "if (trace) {" + LS);
		buffer.append (indent () + "   " + "AdapterTrace.writeTrace(AdapterTrace.LEVEL_EXIT, \"" + getJavaClassName () + "\"," + LS);
  	buffer.append (indent () + "   " + "   " + " \"execute\"," + LS);
  	buffer.append (indent () + "   " + "   " + "\"AQM5002\",new Object[] {});" + LS);
		buffer.append (indent () + "}" + LS+LS);

		buffer.append ("} // End of execute()" + LS+LS);

		return buffer.toString ();
	}

	/**
 * Generates the code storing the output data connection messages in their data contexts.
 * @return String
 */
	protected String getOutputDataConnectionSets () {

		// Builds the statements at the end of execute() that write output data-connection messages
		// back; only terminals owned by a DataContextComponent produce code.
		StringBuffer buffer = new StringBuffer ();
		String typeName;

		buffer.append ("   /*  Set Output Data Connection Messages   */" + LS+LS);

		for (int i = 0; i<xOutputTerminals.length; i++) {
			Terminal currTerminal = xOutputTerminals [i];
			String currName = currTerminal.getFullName ();
			Enumeration myenum = xOutputTerminals [i].getDataConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				Terminal terminal = (Terminal) myenum.nextElement ();
				String containerName;

				currName = terminal.getFullName ();
				if (terminal.getMessageInstance () != null) {

					typeName = JavaGeneratorHelper.getMessageType (terminal.getMessageInstance ().getCompoundType ());
					containerName = getNameFromTerm (terminal);
					AdapterComponent owner = (AdapterComponent) terminal.getOwner ();
					if (owner instanceof DataContextComponent) {
						// The generated code creates the message first if the field is still null,
						// so the data context never receives a null message.
						buffer.append ("   if ("+containerName + " == null) {" + LS + "   " + GeneratorHelper.indentString (JavaGeneratorHelper.getMessageInstantiation (terminal, containerName), "      ") + "   " + "}" + LS+LS);
						// A shared context stores the message under its component name; any other
						// context gets it through setMessage.
						if (((DataContextComponent) owner).isShared ()) {
							buffer.append ("   ((InTerminal_DC)cacheManager.getInTerminal"+"(\"" + currName + "\")).setSharedMessage(\"" + owner.getName() + "\", "+containerName+");"+LS+LS);
						}
						else {
							buffer.append ("   ((InTerminal_DC)cacheManager.getInTerminal"+"(\"" + currName + "\")).setMessage("+containerName+");"+LS+LS);
						}
					}
				}
			}
		}
		return buffer.toString ();
	}

	/**
	 * Registers the member names of all input and output messages.
	 * @throws Exception
	 */
	public void initialize () throws Exception {
		// Runs the superclass setup first, then registers field names using the same rules as
		// getContainerDecl.
		super.initialize ();

//  Input message containers
		for (int i = 0; i<xInputTerminals.length; i++) {
			Enumeration myenum = xInputTerminals [i].getDataConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				Terminal terminal = (Terminal) myenum.nextElement ();
				// getNameFromTerm is called before the null check, so even untyped data-connected
				// terminals must have a name containing '(' or '.'.
				String containerName = getNameFromTerm (terminal);

				MessageInstance message = terminal.getMessageInstance ();
				if (message != null)
				  xMembers.put (message, containerName);
			}

// In Connections to Input Port
			myenum = xInputTerminals [i].getInConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				ComponentConnection connection = (ComponentConnection) myenum.nextElement ();
				Terminal terminal = connection.getSource ();
				String containerName = "input";

				MessageInstance message = terminal.getMessageInstance ();
				if (message != null)
				  xMembers.put (message, containerName);
			}
		}

		for (int i = 0; i<xOutputTerminals.length; i++) {
/*
			Output Data Connections
*/
			Enumeration myenum = xOutputTerminals [i].getDataConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				Terminal terminal = (Terminal) myenum.nextElement ();
				String containerName = getNameFromTerm (terminal);

				MessageInstance message = terminal.getMessageInstance ();
				if (message != null)
				  xMembers.put (message, containerName);
			}
/*
			Out Connections from Output Port
*/
			myenum = xOutputTerminals [i].getOutConnections ().elements ();
			while (myenum.hasMoreElements ()) {
				ComponentConnection connection = (ComponentConnection) myenum.nextElement ();
				Terminal terminal = connection.getTarget ();
				// Every out-connection target maps to "output", matching the field that
				// getContainerRefs instantiates.
				String containerName = "output";

				MessageInstance message = terminal.getMessageInstance ();
				if (message != null)
				  xMembers.put (message, containerName);
			}
		}
	}

	public void putJavaGetterFunction (String path, JavaGetterFunction getter) {
		// Replaces any getter already stored under the same path.
		xGetterSources.put (path, getter);
	}

	public void setJavaClassName (String className) {
		// Called before the first getJavaClassName, this skips the unique-name registration;
		// called afterwards, it replaces the cached name.
		xJavaClassName = className;
	}


}
