package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is the model representation of a map component.
 * 
 */
public class MapComponent extends AdapterComponent implements
		AdapterComponentInterface {
	/**
	 * Model of a map flow component. Its DataMappingExpression yields MappingGroups, and these are
	 * generated in priority order.
	 */
	private static final String CLASS_NAME = "MapComponent";

	protected MappingGroup[] xTargets = null;
	protected Hashtable xMessageInstances = new Hashtable();
	protected boolean xInitialized = false;

	/**
	 * Create a new <code>MapComponent</code> for the <code>AdapterGenerator</code> that
	 * represents the provided component instance.
	 * @param pAdapterGen The <code>AdapterGenerator</code> owner of this component
	 * @param pComponentInstance Element that identifies the component in the XMI
	 * @exception Exception If an error occurs
	 */
	public MapComponent(AdapterGenerator pAdapterGen, Element pComponentInstance) throws Exception {
		super(pAdapterGen, pComponentInstance);
		// The generic "ComIbmMap" registration is replaced by a per-instance key, uuid + '_' +
		// element hash. For example, "abc" with hash 42 gives "abc_42", so several map instances
		// can coexist in the table.
		pAdapterGen.getModelTypes().remove("ComIbmMap");
		pAdapterGen.getModelTypes().put(pComponentInstance.getAttribute("xmi.uuid") + '_' + String.valueOf(pComponentInstance.hashCode()), this);
	}

	/**
	 * Create a new <code>MappingGroup</code> for the provided mapping element.
	 * @param pComponentMapping Element that describes the mapping group
	 * @param pParent The <code>MapComponent</code> owning the mapping group
	 * @exception Exception If an error occurs
	 */
	public MappingGroup createMappingGroup(Element pComponentMapping, MapComponent pParent) throws Exception {
		return new MappingGroup(pComponentMapping, pParent);
	}

	/**
	 * Generate the inline java code for this <code>MapComponent</code>.
	 * @param pInputConnection <code>ComponentConnection</code> on the input that
	 *							is processing us
	 * @return <code>String</code> representing the inline java code that should
	 *									be provided
	 * @exception Exception If an error occurs
	 */
	public String getInlineGeneration(ComponentConnection pInputConnection)
		throws Exception {
		// Initialization is lazy and runs once. xInitialized is set even when no mapping exists.
		if ( !xInitialized )
			initialize();

		// Generate the map call
		StringBuffer mapCall = new StringBuffer(getMapCallPrefix());
		mapCall.append(getMapCall());
		mapCall.append(getMapCallSuffix());

		return mapCall.toString();
	}

	/**
	 * Return the map call for the MapComponent as a String.
	 * Override to provide additional flexibility.
	 * @return The String containing the map call to be inserted in generated code
	 * @exception Exception If an error occurs
	 */
	public String getMapCall() throws Exception {
		return getMappingGroupCalls();
	}

	/**
	 * Return the map call prefix for the MapComponent as a String.
	 * Override to provide additional flexibility.
	 * @return The String containing the map call prefix to be inserted in generated code
	 */
	public String getMapCallPrefix() {
		StringBuffer buf = new StringBuffer(indent());
		buf.append("// ").append(CLASS_NAME).append("::");
		buf.append(getName()).append(GenerateAdapterGenConstants.LS);

		return buf.toString();
	}

	/**
	 * Return the map call suffix for the MapComponent as a String.
	 * Override to provide additional flexibility.
	 * @return The String containing the map call suffix to be inserted in generated code
	 */
	public String getMapCallSuffix() {
		return "";
	}

	/**
	 * Return the <code>MappingGroup<code>'s map call for the MapComponent
	 * as a String.
	 * @return The String containing the map call to be inserted in generated code
	 * @exception Exception If an error occurs
	 */
	public String getMappingGroupCall(MappingGroup pMappingGroup) throws Exception {
		return pMappingGroup.getInlineGeneration();
	}

	/**
	 * Return the <code>MappingGroup<code>'s map call prefix for the MapComponent
	 * as a String.
	 * @return The String containing the map call prefix to be inserted in generated code
	 */
	public String getMappingGroupCallPrefix(MappingGroup pMappingGroup) {
		return "";
	}

	/**
	 * Return the <code>MappingGroup<code>'s map call suffix for the MapComponent
	 * as a String.
	 * @return The String containing the map call suffix to be inserted in generated code
	 */
	public String getMappingGroupCallSuffix(MappingGroup pMappingGroup) {
		return "";
	}

	/**
	 * Return the entire MappingGroup map call string.
	 * Override this method to provide custom functionality.
	 * @return The String containing the map call to be inserted in generated code
	 */
	public String getMappingGroupCalls() throws Exception {
		// When no mapping was found, or before initialize has run, no map code is generated.
		if ( xTargets != null ) {
			StringBuffer mapCalls = new StringBuffer();
			for ( int i = 0; i < xTargets.length; i++ ) {
				mapCalls.append(getMappingGroupCallPrefix(xTargets[i]));
				mapCalls.append(getMappingGroupCall(xTargets[i]));
				mapCalls.append(getMappingGroupCallSuffix(xTargets[i]));
			}
			return mapCalls.toString();
		} else {
			return "";
		}
	}

	/**
	 * Return the list of <code>MappingGroup</code>s for this <code>MapComponent</code>.
	 * Override this method to provide custom functionality.
	 * @return <code>MappingGroup[]</code> representing <code>MappingGroup</code>s
	 */
	public MappingGroup[] getMappingGroups() {
		return xTargets;
	}

	/**
	 * Get the <code>MapComponent</code>'s <code>MessageInstance</code> for a
	 * particular source message uuid (String is computed as
	 * <uuid_of_producing_fc>.<xmi.label_of_message_type>).
	 * @return The <code>MessageInstance</code> or null if one could not be found.
	 */
	public MessageInstance getMessageInstanceForSource(String fcUuid) {
		// The cache is shared with getMessageInstanceForTarget. Source keys have the form
		// "<uuid>.<label>", for example "fc1.Order", while target keys are a bare uuid such as
		// "fc1", so the two kinds do not collide.
		MessageInstance mi = (MessageInstance) xMessageInstances.get(fcUuid);
		if ( mi != null ) {
			return mi;
		}

		// Only the first input terminal is searched.
		Terminal t = getInputTerminals()[0];
		Vector cons = null;
		Terminal t2 = null;
		String uuid = null;

		// Check to see if there are connections on the data level of the Terminals.
		cons = t.getDataConnections();
		// Data-level connections are checked before In connections, so a data match takes
		// precedence.
		for ( int i = 0; i < cons.size(); i++ ) {
			t2 = (Terminal) cons.elementAt(i);
			uuid = t2.getOwner().getInstanceUuid() + '.' + t2.getMessageInstance().getMessageType().getAttribute("xmi.label");
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForSource()", "Comparing source uuid <" + fcUuid + ">");
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForSource()", "                   to <" + uuid + ">");
			if ( fcUuid.equals(uuid) ) {
				Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForSource()", "Found match in DataConnections.");
				mi = t2.getMessageInstance();
				xMessageInstances.put(fcUuid, mi);
				return mi;
			}
		}

		// If we didn't find a "Data" connection, check the "In" connections.
		cons = t.getInConnections();
		ComponentConnection conn = null;
		for ( int i = 0; i < cons.size(); i++ ) {
			conn = (ComponentConnection) cons.elementAt(i);
			uuid = conn.getSource().getOwner().getInstanceUuid() + '.' + 
				   conn.getSource().getMessageInstance().getMessageType().getAttribute("xmi.label");
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForSource()", "Comparing source uuid <" + fcUuid + ">");
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForSource()", "                   to <" + uuid + ">");
			if ( fcUuid.equals(uuid) ) {
				Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForSource()", "Found match in InConnections.");
				mi = conn.getSource().getMessageInstance();
				xMessageInstances.put(fcUuid, mi);
				return mi;
			}
		}

		// It is possible there is no explicit connection used by the Target, in
		// this case return null and allow the generator to do what it sees fit.
		Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForSource()", "No match found.");
		// A miss is not cached, so later calls scan the connections again.
		return null;
	}

	/**
	 * Get the <code>MessageInstance</code> of the <code>MapComponent</code> to be
	 * assigned to a particular target, identified by <uuid_of_consuming_fc>.
	 * @return The <code>MessageInstance</code> or null if one could not be found.
	 */
	public MessageInstance getMessageInstanceForTarget(String fcUuid) {
		MessageInstance mi = (MessageInstance) xMessageInstances.get(fcUuid);
		if ( mi != null ) {
			return mi;
		}

		// Only the first output terminal is searched.
		Terminal t = getOutputTerminals()[0];
		Vector cons = null;
		Terminal t2 = null;
		String uuid = null;

		// Check to see if there are connections on the data level of the Terminals.
		cons = t.getDataConnections();
		for ( int i = 0; i < cons.size(); i++ ) {
			t2 = (Terminal) cons.elementAt(i);
			// Target keys are the consuming component's uuid alone, with no message label.
			uuid = t2.getOwner().getInstanceUuid();
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceTarget()", "Comparing target uuid <" + fcUuid + ">");
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForTarget()", "                   to <" + uuid + ">");
			if ( fcUuid.equals(uuid) ) {
				Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForTarget()", "Found match in DataConnections.");
				mi = t2.getMessageInstance();
				// A null MessageInstance is returned but not cached, so the next call searches
				// again.
				if ( mi != null ) {
					xMessageInstances.put(fcUuid, mi);
				}
				return mi;
			}
		}

		// If we didn't find a "Data" connection, check the "Out" connections.
		cons = t.getOutConnections();
		ComponentConnection conn = null;
		for ( int i = 0; i < cons.size(); i++ ) {
			conn = (ComponentConnection) cons.elementAt(i);
			uuid = conn.getTarget().getOwner().getInstanceUuid();
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceTarget()", "Comparing target uuid <" + fcUuid + ">");
			Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForTarget()", "                   to <" + uuid + ">");
			if ( fcUuid.equals(uuid) ) {
				Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForTarget()", "Found match in OutConnections.");
				mi = conn.getTarget().getMessageInstance();
				if ( mi != null ) {
					xMessageInstances.put(fcUuid, mi);
				}
				return mi;
			}
		}

		// It is possible there is no explicit connection used by the Target, in
		// this case return null and allow the generator to do what it sees fit.
		Trace.getTraceObject().logNamedDebugTrace(this, "getMessageInstanceForTarget()", "No match found!");
		return null;
	}

	/**
	 * Pre-process the MapComponent providing the various target mappings.
	 * @exception Exception If an error occurs
	 */
	public void initialize() throws Exception {
		// Find the "DataMappingExpression" attribute and extract its value.
		Element attr = null;
		// Only the first Attribute labelled DataMappingExpression on the component instance is
		// used.
		NodeList children = xComponentInstance.getElementsByTagName("Attribute");
		for ( int i = 0; i < children.getLength(); i++ ) {
			if ( ((Element) children.item(i)).getAttribute("xmi.label").equals("DataMappingExpression") ) {
				attr = (Element) children.item(i);
				break;
			}
		}

		// Check to see if the component has a mapping specified.
		if ( attr != null ) {
			// Create a Stream that represents the value of the DataMappingExpression.
			ByteArrayInputStream inStream = new ByteArrayInputStream(attr.getAttribute("value").getBytes("UTF8"));

			Parser parser = new MQAOParser("MapFCParse");

			// Process the XML
			Document doc = parser.readStream(inStream);
			Element root = doc.getDocumentElement();

			if ( root != null ) {
				children = root.getElementsByTagName("MAP_MappingGroup");
				if (children.getLength() > 0) {
					Vector targets = new Vector();
					Element componentMapping = null;
					// Create a MappingGroup definition for every target in the MAP_MappingGroup.
					for (int i = 0; i < children.getLength(); i++) {
						componentMapping = (Element) children.item(i);
						// A group that fails with ToolsModelException is dropped, so xTargets
						// holds only the groups that were created. Any other exception propagates
						// out of initialize.
						try {
							targets.addElement(createMappingGroup(componentMapping, this));
						} catch (ToolsModelException tme) {
							// Skip mapping groups that cannot be created.
						}
					}

					// Create our array, transferring data from the vector.
					xTargets = new MappingGroup[targets.size()];

					for (int i = 0; i < xTargets.length; i++) {
						xTargets[i] = (MappingGroup) targets.elementAt(i);
					}

					// Update the priorities of the targets based upon the
					// connections on our output terminal.  Connected targets
					// always have the highest priority and only need to be re-
					// ordered to the "front" of the list of targets.
					Vector conMaps = new Vector(); // Targets that are connected.
					Vector unConMaps = new Vector(); // Targets that are unconnected.
					Terminal term = null;
					Vector cons = xOutputTerminals[0].getDataConnections();
					boolean connected = false;
					MessageInstance mi = null;

					// A target counts as connected when its MessageInstance is the same object
					// (==) as the MessageInstance of some terminal on the output data connections.
					// Equality is not used.
					for (int i = 0; i < xTargets.length; i++) {
						mi = xTargets[i].getMessageInstanceForTarget();
						connected = false;

						// We are connected when we get a "hit" on the data level
						// connections of the output terminal.
						for (int j = 0; j < cons.size(); j++) {
							term = (Terminal) cons.elementAt(j);
							if (term.getMessageInstance() == mi) {
								conMaps.addElement(xTargets[i]);
								connected = true;
								break;
							}
						}

						if (connected == false) {
							unConMaps.addElement(xTargets[i]);
						}
					}

					// Re-organize the target array by populating with those that
					// are connected first, followed by those that are unconnected.
					int cMapSize = conMaps.size();
					// If nothing is connected, the original order is kept. Otherwise connected
					// groups come first and unconnected ones follow, each keeping its relative
					// order. For example, with targets A, B, C and only B connected, the order
					// becomes B, A, C.
					if ( cMapSize > 0 ) {
						for (int i = 0; i < cMapSize; i++) {
							xTargets[i] = (MappingGroup) conMaps.elementAt(i);
						}
						for (int i = 0; i < unConMaps.size(); i++) {
							xTargets[i+cMapSize] = (MappingGroup) unConMaps.elementAt(i);
						}
					}
				}
			}
		}

		// Set unconditionally. Without an attribute or any mapping groups, xTargets stays null and
		// the map call is empty.
		xInitialized = true;
	}
}
