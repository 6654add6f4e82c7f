package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.Trace;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is the model representation of an iteration component.
 * 
 */
public class IterationComponent extends AdapterComponent implements
		AdapterComponentInterface {
	/**
	 * Model of an iteration flow component: the Iterate terminal leads into the loop body and the
	 * End Iterate terminal leads out of the loop.
	 */
	private static final String CLASS_NAME = "IterationComponent";

	/**
	 * Localized label. It is matched against output terminal names when the constructor has not
	 * assigned the terminals.
	 */
	public static final String ENDITERATENAME = Application.getApplication()
			.getString("ConnectorFlow.IterationFCDefault");

	/**
	 * Localized label. It is used both as the Iterate terminal's name and as the xmi.label of the
	 * condition Attribute inside the expression XML.
	 */
	public static final String ITERATENAME = Application.getApplication()
			.getString("ConnectorFlow.NewOutTerminalLabel");

	/**
	 * UNKNOWN also means "not yet read". getIterationType reads the component type again on every
	 * call while the value stays UNKNOWN.
	 */
	public static final byte UNKNOWN = 0;
	public static final byte WHILE = 1;
	public static final byte UNTIL = 2;

	protected String xCondition = null;
	protected byte xIterationType = UNKNOWN;
	protected Terminal xIterate = null;
	protected Terminal xEndIterate = null;
	protected AdapterComponent xIterationPathMerge = null;
	protected Vector[] xIterationPaths = null;
	protected boolean xLoopResolvable = false;
	protected boolean xConditionsAssigned = false;

	/**
	 * Create a new <code>IterationCompoment</code>.
	 */
	public IterationComponent() {
		super();
	}

	/**
	 * Create a new <code>IterationComponent</code> for the <code>AdapterGenerator</code> that
	 * represents the provided component instance.
	 * @param pAdapterGen The <code>AdapterGenerator</code> owner of this component
	 * @param pComponentInstance Element that identifies the component in the XMI
	 * @exception Exception If an error occurs
	 */
	public IterationComponent(AdapterGenerator pAdapterGen, Element pComponentInstance) throws Exception {
		super(pAdapterGen, pComponentInstance);
		// The output terminal order is fixed: index 0 is Iterate and index 1 is End Iterate. With
		// fewer than two output terminals this throws.
		xIterate = xOutputTerminals[0];
		xEndIterate = xOutputTerminals[1];
	}

	/**
	 * Retrieve the assigned expression condition.
	 * @return The condition expression, or null if none is assigned
 	 */
	public String getConditionValue() {
		// The parsed condition is cached. When no matching Attribute exists it stays null, so the
		// XML is parsed again on each call.
		if ( xCondition == null ) {
			// Navigate to the expression definition.
			NodeList children = xComponentType.getElementsByTagName("IterationFCType_ConditionExpression");
			Element componentType = null;
			ByteArrayInputStream inStream = null;
			if ( children != null && children.getLength() > 0 ) {
				componentType = (Element) children.item(0);
			} else {
				return null;
			}

			try {
				inStream = new ByteArrayInputStream(componentType.getAttribute("value").getBytes("UTF8"));
			} catch ( UnsupportedEncodingException uee ) { }

			Parser parser = new MQAOParser("ExpressionParse");

			// Process the XML
			Document doc = parser.readStream(inStream);
			Element root = doc.getDocumentElement();

			if ( root != null ) {
				children = root.getElementsByTagName("Attribute");
				for ( int i = 0; i < children.getLength(); i++ ) {
					componentType = (Element) children.item(i);
					// Only the first Attribute whose label equals ITERATENAME is taken.
					if ( componentType.getAttribute("xmi.label").equals(ITERATENAME) ) {
						xCondition = ((Element) children.item(i)).getAttribute("value");
						break;
					}
				}
			}
		}
		return xCondition;
	}

	/**
	 * Generate the inline java code for this <code>IterationComponent</code>.
	 * @param pInputConnection <code>ComponentConnection</code> on the input that
	 *							is processing us
	 * @return <code>String</code> representing the inline java code that should
	 *									be provided
	 * @exception Exception If an error occurs
	 */
	public String getInlineGeneration(ComponentConnection pInputConnection)
		throws Exception {
		// Guard against re-entry. A loop body that flows back into this component reaches here
		// again and gets an empty string, which ends the recursion.
		if ( isInInlineGeneration() ) {
			return "";
		}

		// Assign iterations and update branch conditions.
		if ( !xConditionsAssigned ) {
			// Branch conditions are assigned only once per instance. getIterationStart reads the
			// Iterate terminal's condition, so this must run before that call.
			assignConditions("IterationFCType_ConditionExpression");
			xConditionsAssigned = true;
		}

		// Set before walking the body, so the guard above applies to any path that leads back
		// here. It is cleared after the end text is written.
		setInInlineGeneration(true);

		StringBuffer buf = new StringBuffer(getIterationPrefix());
		buf.append(getIterationStart());

		Enumeration targets = null;
		ComponentConnection conn = null;
		Vector cons = xIterate.getOutConnections();
		if ( cons != null && cons.size() > 0 ) {
			targets = cons.elements();
			while ( targets.hasMoreElements() ) {
				// Each body connection is generated one indent level deeper than the loop header,
				// and the indent is restored after it.
				incrementIndent();
				conn = (ComponentConnection) targets.nextElement();
				// Only connections that begin a path recorded by resolvePaths produce code, so
				// resolvePaths must have run first. Any other connection adds nothing.
				for (int i = 0; i < xIterationPaths.length; i++) {
					if (conn.equals(xIterationPaths[i].firstElement())) {
						buf.append(getPathGeneration(new Vector[] { xIterationPaths[i] }));
						break;
					}
				}
				decrementIndent();
			}
		}

		buf.append(getIterationEnd());
		buf.append(getIterationSuffix());

		setInInlineGeneration(false);

		return buf.toString();
	}

	/**
	 * Return the end of the iteration coding
	 * @return The iteration end
	 */
	public String getIterationEnd() {
		StringBuffer str = new StringBuffer(indent());
		str.append("}").append(GenerateAdapterGenConstants.LS);

		return str.toString();
	}

	/**
	 * Return the prefix for the iteration
	 * @return The iteration prefix
	 */
	public String getIterationPrefix() {
		StringBuffer str = new StringBuffer(indent());
		str.append("// ").append(CLASS_NAME).append("::").append(getName());
		str.append(GenerateAdapterGenConstants.LS);

		return str.toString();
	}

	/**
	 * Return the start of the iteration coding
	 * @return The iteration start
	 */
	public String getIterationStart() {
		StringBuffer str = new StringBuffer(indent());
		String type = "UNKNOWN";
		if ( getIterationType() == WHILE )
			type = "while";
		else if ( getIterationType() == UNTIL )
			type = "until";
		// The keyword is "while" or "until". If the type was never resolved it is the literal text
		// UNKNOWN. The condition text comes from the Iterate terminal.
		str.append("do ").append(type).append(" (").append(xIterate.getCondition()).append(") {").append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS);

		return str.toString();
	}

	/**
	 * Return the suffix for the iteration
	 * @return The iteration suffix
	 */
	public String getIterationSuffix() {
		StringBuffer str = new StringBuffer(indent());
		str.append("// End of ").append(CLASS_NAME).append("::").append(getName());
		str.append(GenerateAdapterGenConstants.LS).append(GenerateAdapterGenConstants.LS);
		return str.toString();
	}

	/**
	 * Get the iteration type.
	 * @return The iteration type
	 */
	public byte getIterationType() {
		// The value is read lazily from IterationFCType_type. Values other than "while" or "until"
		// leave it UNKNOWN.
		if (xIterationType == UNKNOWN) {
			// Navigate to the type definition.
			NodeList children = xComponentType.getElementsByTagName("IterationFCType_type");
			if (children != null && children.getLength() > 0) {
				String iterationType = ((Element) children.item(0)).getAttribute("value");
				if ("while".equals(iterationType))
					xIterationType = WHILE;
				else if ("until".equals(iterationType))
					xIterationType = UNTIL;
			}
		}

		return xIterationType;
	}

	/**
	 * @return True if all of the paths are resolvable.
	 * @param pPath Represents the path entered to get to this node
	 */
	public boolean resolvePaths(Vector pPath) {
		Trace.getTraceObject().logNamedDebugTrace(this, "resolvePaths()",
				"Entered for <" + getName() + ">");

		// First check to see if we are on one of our own paths during an 
		// iteration, and not starting a new iteration.
		if ( isInIteration() && this.equals(currentIteration()) ) {
			pPath.addElement(this);
			return true;
		}
		
		// Used when the no-argument constructor left the terminals unset. Terminals are then
		// identified by their localized names.
		if (xIterate == null && xEndIterate == null) {
			// Determine iterate and endIterate terminals.
			for (int i = 0; i < xOutputTerminals.length; i++) {
				String name = xOutputTerminals[i].getName();
				if (name != null) {
					if (name.equals(ITERATENAME)) {
						xIterate = xOutputTerminals[i];
					} else if (name.equals(ENDITERATENAME)) {
						xEndIterate = xOutputTerminals[i];
					}
				}
			}
		}

		// Resolve the paths leaving the iteration through the end terminal only.
		Terminal[] outTerms = xOutputTerminals.clone();
		xOutputTerminals = new Terminal[] { xEndIterate };
		super.resolvePaths(pPath);
		xOutputTerminals = outTerms;

		Enumeration targets;
		AdapterComponent comp;
		Object iterateComp;
		Enumeration paths;
		ComponentConnection conn;
		Vector cons = new Vector();
		if ( xIterate != null ) {
			targets = xIterate.getOutConnections().elements();
			while (targets.hasMoreElements()) {
				cons.addElement(targets.nextElement());
			}
		}

		// Pushed before the body paths are resolved and popped at the end. This is what lets the
		// check at the top recognise re-entry into this loop.
		addIteration(this);

		int consSize = cons.size();
		if (consSize == 0) {
			// No loops attached
			xLoopResolvable = true;
		} else if (consSize == 1) {
			// Only one loop
			xIterationPaths = new Vector[1];
			xIterationPaths[0] = new Vector();
			conn = (ComponentConnection) cons.firstElement();
			xIterationPaths[0].addElement(conn);
			comp = (AdapterComponent) (conn.getTarget().getOwner());
			// With a single body path, the loop is resolvable exactly when that path resolves.
			xLoopResolvable = comp.resolvePaths(xIterationPaths[0]);
		} else {
			// Multiple loops, need to determine common point.
			xIterationPaths = new Vector[consSize];
			for (int i = 0; i < consSize; i++) {
				xIterationPaths[i] = new Vector();
				conn = (ComponentConnection) cons.elementAt(i);
				xIterationPaths[i].addElement(conn);
				comp = (AdapterComponent) (conn.getTarget().getOwner());
				comp.resolvePaths(xIterationPaths[i]);
			}

			// Walks the first body path and takes the first component that
			// the other body paths also contain. That component becomes the merge point. If none
			// is found, xLoopResolvable keeps its previous value.
			paths = xIterationPaths[0].elements();
			while (paths.hasMoreElements()) {
				iterateComp = paths.nextElement();
				if (!(iterateComp instanceof AdapterComponent))
					continue;
				comp = (AdapterComponent) iterateComp;
				boolean commonNode = true;
				for (int j = 1; j < xIterationPaths.length; j++) {
					if (!xIterationPaths[j].contains(comp)) {
						commonNode = false;
					}
				}
				if (commonNode == true) {
					Trace.getTraceObject().logNamedDebugTrace(this, "resolvePaths()",
							"Common node found for <" + getName() + "> = <"
									+ comp.getName() + ">");
					xIterationPathMerge = comp;
					xLoopResolvable = true;
					break;
				}
			}
		}

		removeIteration();

		return isResolvable();
	}
}
