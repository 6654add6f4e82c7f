package com.ibm.mqao.mqab.generators.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.extensions.MQAOParser;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base class for generated adapter components. It is built from a model element, registers itself
 * and its terminals with the generator, and carries the path-resolution state used when the
 * generator emits code for the flow.
 */
public abstract class AdapterComponent implements
  AdapterComponentInterface, GenerateAdapterGenConstants, MQABExceptionNLSMessageKey {
  
  static private final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40\n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  // For National Language support of exception messages:
  protected NLSMessage xExceptionMessage = new NLSMessageFactory().createNLSMessage("EXCEPTION");

  /**
   * The component reference in the model.
   */
  protected Element xComponentInstance = null;

  /**
   * The component type.
   */
  protected Element xComponentType = null;

  /**
   * The model containing this component.
   */
  protected IBaseModel xModel = null;

  /**
   * The generator invoking this component.
   */
  protected AdapterGenerator xGen = null;

  /**
   * An array of input terminals
   */
  protected Terminal[] xInputTerminals = null;

  /**
   * An array of output terminals
   */
  protected Terminal[] xOutputTerminals = null;

  /**
   * A vector of input connections
   */
  protected Vector xInConnections = null;

  /**
   * A vector of output conections
   */
  protected Vector xOutConnections = null;

  protected static final AdapterComponentInterface[] xEmptyArray = new AdapterComponentInterface[0];

  protected static final Terminal[] xEmptyTerminalArray = new Terminal[0];

  /**
   * The string used to describe this component in messages to the user
   */
  protected String xName;

  /**
   * The component at which the paths from this component merge.
   */
  protected AdapterComponent xPathMerge = null;

  /**
   * One vector per outgoing connection, filled by resolvePaths. Each vector alternates connections
   * and components along that branch, starting with the connection.
   */
  protected Vector[] xPaths = null;

  /**
   * Bit set of the flag constants below. The setters cast through byte, so only the low eight bits
   * survive; every flag must stay below 0x80.
   */
  protected short xFlags = 0;

  protected static final byte VISITED = 0x0001;

  protected static final byte RESOLVE_CHECKED = 0x0002;

  protected static final byte RESOLVABLE = 0x0004;

  protected static final byte DATACONN_RESOLVED = 0x0008;

  protected static final byte BODY_GENERATED = 0x0010;

  protected static final byte IN_INLINE_GENERATION = 0x0020;

  /**
   * An array of input parameters for this component.
   */
  protected MessageInstance[] xParameters = null;

  /**
   * Package-private no-argument constructor. It leaves every reference field null, so callers must
   * set them before using the object.
   */
  AdapterComponent() {
  }

  public AdapterComponent(AdapterGenerator gen, Element instance)
    throws Exception {

    xModel = gen.getModel();

    // An instance node is stored together with its type. When a type element is passed directly,
    // xComponentInstance stays null and no terminals are registered by full name.
    if (xModel.isNode(instance)) {
      xComponentInstance = instance;
      xComponentType = xModel.getType(xComponentInstance);
    } else {
      xComponentType = instance;
    }
    xName = instance.getAttribute("xmi.label");

    // Increment progress meter and update message area
    xGen = gen;
    xGen.updateMsgList(new GeneralMessage(
      0, new StringBuffer("Loading ").
        append(TagNamesBundle.getInstance().getString(
          xComponentType.getTagName())).append(": ").append(xName).toString()),
      false);

    // The progress counter is advanced only while it stays below the range limit, so the meter
    // never reaches or passes that limit.
    if (xGen.getCurrent() + 1 < xGen.getRangeLimit())
      xGen.setCurrent(xGen.getCurrent() + 1);
    xGen.updateProgress();

    // Retrieve the terminal instances for this component
    xInputTerminals = populateTerminals("InTerminal", gen
      .getModelTerminals());
    // Terminals must be populated after xComponentType and xGen are set, since populateTerminals
    // reads the type and the generator's terminal table.
    xOutputTerminals = populateTerminals("OutTerminal", gen
      .getModelTerminals());
    // The component is registered by its own uuid and by its type's uuid. A second component of
    // the same type replaces the earlier entry in the type table.
    gen.getModelObjects().put(instance.getAttribute("xmi.uuid"), this);
    gen.getModelTypes().put(xComponentType.getAttribute("xmi.uuid"),
      this);
  }

  public void addIteration(IterationComponent iterationComp) {
    xGen.addIteration(iterationComp);
  }

  /**
   * Searches for conditions on this component type and assigns them. Override
   * this method if more processing is required.
   */
  public void assignConditions(String paramId) throws Exception {
    assignConditions(paramId, xComponentType);
    // Instance-level conditions use the fixed tag "Attribute". They are applied after the
    // type-level conditions, so the same terminal name set on both takes the instance value.
    assignConditions("Attribute", xComponentInstance);
  }

  /**
   * Searches for conditions on this component type and assigns them.
   */
  protected void assignConditions(String searchTag, Element attrFrom) {

    // With no element, or no child labelled ConditionExpression, the terminals' conditions are
    // left unchanged.
    if (attrFrom == null)
      return;

    NodeList nodes =  attrFrom.getElementsByTagName(searchTag);
    if (nodes == null || nodes.getLength() == 0)
      return;
    Element attr = null;
    for (int i = 0; i < nodes.getLength(); i++) {
      if ("ConditionExpression".equals(((Element)nodes.item(i))
        .getAttribute("xmi.label"))) {
        attr = (Element)nodes.item(i);
        break;
      }
    }
    if (attr == null)
      return;

    ByteArrayInputStream bais = null;
    try {
      // UTF8 is always supported by the JVM, so the empty catch is not expected to run; if it did,
      // bais would be null when it is parsed.
      bais = new ByteArrayInputStream(attr.getAttribute("value").getBytes("UTF8"));
    } catch(UnsupportedEncodingException ex) {
    }
    Element expression = null;

    // Parse the expression document
    Parser parser =   new MQAOParser("ExpressionParse");
    Document expressionDoc = parser.readStream(bais);
    expression = expressionDoc.getDocumentElement();
    // The value attribute holds an XML expression document. Each Attribute element in it whose
    // label matches an output terminal's name sets that terminal's condition; the first match
    // wins, and unmatched names are ignored.
    if (expression == null)
      return;

    // The logical term is in the value attribute. The expression tree contains
    // the exact terms used in the expression along with their datatypes.
    Terminal[] terms = getOutputTerminals();
    NodeList children = expression.getElementsByTagName("Attribute");
    for (int i=0; i < children.getLength(); i++) {
      String attrName =
        ((Element)children.item(i)).getAttribute("xmi.label");
      String attrValue =
             PropertySheet.getNodeAttributeValue(
               (Element)children.item(i));
      for (int j=0; j < terms.length; j++) {
        if (attrName.equals(terms[j].getName())) {
          terms[j].setCondition(attrValue);
          break;
        }
      }
    }
  }

  public IterationComponent currentIteration() {
    return xGen.currentIteration();
  }

  public final void decrementIndent() {
    xGen.decrementIndent();
  }

  /**
   * Defines the parameters of this component.
   */
  public void defineParameters() {
    // By default, there are no parameters
    xParameters = new MessageInstance[0];
  }

  /**
   * Return the code generation for a component's function body. The default is
   * to produce nothing.
   */
  public String getBodyGeneration() throws Exception {
    return "";
  }

  AdapterComponentInterface[] getChildren() {
    return xEmptyArray;
  }

  /**
   * Get the component instance for this component.
   */
  public Element getComponentInstance() {
    return xComponentInstance;
  }

  /**
   * Get the component type for this component.
   */
  public Element getComponentType() {
    return xComponentType;
  }

  /**
   * Return the code generation for a set of links between this component and
   * other components. The default is to produce nothing.
   *
   * @param conn The data connection to generate at this node. The default
   * processing ignores this parameter.
   */
  public String getDataConnectionGeneration(ComponentConnection conn)
    throws Exception {

    // The default is to do nothing with data connections
    return "";
  }

  /**
   * Get the generator associated with this component.
   */
  public AdapterGenerator getGenerator() {
    return xGen;
  }

  /**
   * Return the code generation for this component. The default is to place the
   * component name in the buffer and list its terminals.
   *
   * @param conn A connection into this component. The value is required only if
   * the component needs to determine if and how a data connection should be
   * added to the code generation.
   */
  public String getInlineGeneration(ComponentConnection conn) throws Exception {
    StringBuffer results = new StringBuffer();

    // Default output is a debug listing: the class and component name, then each terminal group
    // indented one level deeper. Each increment is paired with a decrement, so the generator's
    // indent is unchanged on return.
    results.append(new StringBuffer(String.valueOf(indent())).append(this.getClass().getName()).
        append("::getInlineGeneration() for ").append(getName())
        .append(LS).toString());

    incrementIndent();
    if (getInputTerminals().length > 0) {
      results.append(new StringBuffer(String.valueOf(indent())).append(getName())
        .append(" Input Terminals:").append(LS).toString());
      incrementIndent();
      for (int i = 0; i < getInputTerminals().length; i++) {
        results.
          append(new StringBuffer(String.valueOf(indent())).append(
            getInputTerminals()[i].getName()).append(LS).toString());
      }
      decrementIndent();
    }

    if (getOutputTerminals().length > 0) {
      results.append(new StringBuffer(String.valueOf(indent())).append(getName()).append(
        " Output Terminals:").append(LS).toString());
      incrementIndent();
      for (int i = 0; i < getOutputTerminals().length; i++) {
        results.append(new StringBuffer(String.valueOf(indent())).append(
          getOutputTerminals()[i].getName()).append(LS).toString());
      }
      decrementIndent();
    }
    decrementIndent();
    return results.toString();
  }

  /**
   * AdapterComponentInterface
   *
   * Get the array of input terminals
   */
  public Terminal[] getInputTerminals() {
    return xInputTerminals;
  }

  /**
   * Get the component instance UUID for this component. This provides a unique
   * identifier for the component name.
   */
  public String getInstanceUuid() {
    if (xComponentInstance != null) {
      return xComponentInstance.getAttribute("xmi.uuid");
    }
    return "";
  }

  /**
   * Get the generator's model.
   */
  public IBaseModel getModel() {
    return xModel;
  }

  /**
   * AdapterComponentInterface
   *
   * Get the component name.
   */
  public String getName() {
    return xName;
  }

  /**
   * AdapterComponentInterface
   *
   * Get the array of output terminals
   */
  public Terminal[] getOutputTerminals() {
    return xOutputTerminals;
  }

  public MessageInstance[] getParameters() {
    return xParameters;
  }

  /**
   * Generate a code section for the paths from this component to the next merge
   * point.
   */
  public String getPathGeneration() throws Exception {
    // Uses the paths found by resolvePaths; if no split was resolved this is null and produces an
    // empty string.
    return getPathGeneration(xPaths);
  }

  /**
   * Generate a set of code sections for several paths. The paths are specified
   * in the array paths.
   */
  public String getPathGeneration(Vector[] paths) throws Exception {

    StringBuffer results = new StringBuffer();
    ComponentConnection current = null;

    if (paths != null) {
      for (int i = 0; i < paths.length; i++) {

        Enumeration en = paths[i].elements();
        while (en.hasMoreElements()) {
          Object obj = en.nextElement();
          if (obj instanceof AdapterComponent) {
            // Each branch is generated only up to the merge component. The merge component itself
            // is generated by the caller after all branches, not once per branch.
            if (obj.equals(xPathMerge)) {
              break;
            }
            results.append(((AdapterComponent) obj).getInlineGeneration(
              current));
            // A connection is passed only to the component that directly follows it; it is cleared
            // after use so later components get null.
            current = null;
          } else {
            if (obj instanceof ComponentConnection) {
              current = (ComponentConnection) obj;
              results.append(getDataConnectionGeneration(current));
            }
          }
        }
      }
    }
    return results.toString();
  }

  /**
   * Get the component type UUID for this component. This provides a unique
   * identifier for the component type name.
   */
  public String getTypeUuid() {
    if (xComponentType != null) {
      return xComponentType.getAttribute("xmi.uuid");
    }
    return "";
  }

  public final void incrementIndent() {
    xGen.incrementIndent();
  }

  public final String indent() {
    return xGen.indent();
  }

  public boolean isBodyGenerated() {
    return (xFlags & BODY_GENERATED) == BODY_GENERATED;
  }

  public boolean isDataConnChecked() {
    return (xFlags & DATACONN_RESOLVED) == DATACONN_RESOLVED;
  }

  public boolean isInInlineGeneration() {
    return (xFlags & IN_INLINE_GENERATION) == IN_INLINE_GENERATION;
  }

  /**
   * Return true if there are any IterationComponents on generation stack.
   */
  public boolean isInIteration() {
    return xGen.isInIteration();
  }

  public boolean isResolvable() {
    return (xFlags & RESOLVABLE) == RESOLVABLE;
  }

  public boolean isResolveChecked() {
    return (xFlags & RESOLVE_CHECKED) == RESOLVE_CHECKED;
  }

  public boolean isVisited() {
    return (xFlags & VISITED) == VISITED;
  }

  /**
   * Retrieve the terminal instances for this component.
   */
  protected Terminal[] populateTerminals(String groupName, Hashtable termsTable)
    throws Exception {

    // Every matching descendant element of the type becomes a terminal. Full names take the form
    // "<instance uuid>.<short name>" and are added to termsTable only for instances.
    NodeList nodeList = xComponentType.getElementsByTagName(groupName);
    int len = nodeList.getLength();
    Terminal[] termArray;
    if (len > 0) {
      termArray = new Terminal[len];
      for (int i = 0; i < len; i++) {
        Terminal t = new Terminal(this, xModel, (Element) nodeList.item(i));
        if (xComponentInstance != null) {
          t.setFullName(new StringBuffer(String.valueOf(xComponentInstance.getAttribute(
            "xmi.uuid"))).append(".").append(t.getShortName()).
                        toString());
          termsTable.put(t.getFullName(), t);
        }
        termArray[i] = t;
      }
      return termArray;
    } else
      return xEmptyTerminalArray;
  }

  public void removeIteration() {
    xGen.removeIteration();
  }

  /**
   * Traces the paths through the model, finding the next node where the paths
   * merge.
   *
   * @param path The connections from the component that the method was called
   * on. This component is added to the vector.
   *
   * @return true if the paths from this component could be resolved.
   */
  public boolean resolvePaths(Vector path) {

    boolean result = true;
    int pathsNum = 0;

    Trace.getTraceObject().logNamedDebugTrace(this, "resolvePaths()",
      new StringBuffer("Entered for <").append(getName()).append(">").toString());

    // Adds itself to the path before recursing, so a merge search over sibling paths can find this
    // component.
    path.addElement(this);
    setVisited(true);

    // visitedConnections is a vector of Connection objects
    Vector visitedConnections = new Vector();
    // Outgoing connections from all output terminals are counted together; two connections from
    // one terminal count as two paths.
    for (int i = 0; i < xOutputTerminals.length; i++) {
      Enumeration en = xOutputTerminals[i].getOutConnections().elements();
      while (en.hasMoreElements()) {
        visitedConnections.addElement(en.nextElement());
      }
    }

    pathsNum = visitedConnections.size();
    if (pathsNum == 0) {
      setResolvable(true);
      return result;
    }

    if (pathsNum == 1) {
      setResolvable(true);
      path.addElement(visitedConnections.firstElement());

      AdapterComponent target = (AdapterComponent) ((ComponentConnection)
        visitedConnections.firstElement()).getTarget().getOwner();
      return target.resolvePaths(path);
    }

    // If this component has already been checked, return
    if (isResolveChecked()) {
      if (isResolvable()) {
        xPathMerge.resolvePaths(path);
      }
      return isResolvable();
    }

    // This component has a path split to resolve
    xPaths = new Vector[pathsNum];
    AdapterComponent[] pathTargets = new AdapterComponent[pathsNum];

    for (int i = 0; i < pathsNum; i++) {
      xPaths[i] = new Vector();
      xPaths[i].addElement(visitedConnections.elementAt(i));
      pathTargets[i] = (AdapterComponent) ((ComponentConnection)
        visitedConnections.elementAt(i)).getTarget().getOwner();

      if (pathTargets[i].resolvePaths(xPaths[i]) == false) {
        // Failure is recorded only when this component has already been marked checked, for
        // example by a cycle that led back to it.
        if (isResolveChecked()) {
          setResolvable(false);
        }
      }
    }
    // All product paths have been traced, now find the common node
    Enumeration en1 = xPaths[0].elements();
    while (en1.hasMoreElements()) {
      Object obj = en1.nextElement();
      if (obj instanceof AdapterComponent) {
        AdapterComponent possMerge = (AdapterComponent) obj;
        boolean mergeOk = true;
        for (int i = 1; i < xPaths.length; i++) {
          if (xPaths[i].contains(possMerge) == false) {
            mergeOk = false;
          }
        }
        // We have found the component at which the paths merge
        if (mergeOk) {
          Trace.getTraceObject().logNamedDebugTrace(this, "resolvePaths()",
            new StringBuffer("Common node found for <").append(getName()).append("> = <").
            append(possMerge.getName()).append(">").toString());
          xPathMerge = possMerge;
          setResolvable(true);
          return xPathMerge.resolvePaths(path);
        }
      }
    }

    // If no common component is found, the result is whatever flags are already set; with none set
    // it returns false.
    return isResolvable();
  }

  /**
   * Creates the connections between terminal instances derived from the
   * connection table previously built by traversing the connections in the
   * model.
   */
  public void resolveTerminals(Hashtable conTable) {

    // The visited flag stops cycles and repeated fan-in from creating duplicate connections. The
    // flag is shared with resolvePaths, which sets it again without checking it.
    if (isVisited()) {
      return;
    }
    setVisited(true);

    for (int i = 0; i < xOutputTerminals.length; i++) {
      Vector targetTerms = (Vector) conTable.get(xOutputTerminals[i].
        getFullName());
      if (targetTerms != null) {
        for (int j = 0; j < targetTerms.size(); j++) {
          String fullTargetName = (String) targetTerms.elementAt(j);
          AdapterComponent target = (AdapterComponent) xGen.getModelObjects()
            .get(ToolsModelUtil.getNodeFromConnectionData(fullTargetName));
          Trace.getTraceObject().logNamedDebugTrace(this, "resolveTerminals()",
            new StringBuffer("<").
            append(getName()).append(".").append(xOutputTerminals[i].getName()).
            append("> connected to <").append(target.getName()).
            append(".").append(ToolsModelUtil.getPortFromConnectionData(fullTargetName)).
            append(">").toString());
          Terminal targetTerm = (Terminal) xGen.getModelTerminals()
            .get(fullTargetName);

          // The connection is created only for its side effects; the constructor is expected to
          // attach itself to both terminals.
          new ComponentConnection(xOutputTerminals[i],
            targetTerm);
          target.resolveTerminals(conTable);
        }
      } else {
        Trace.getTraceObject().logNamedDebugTrace(this, "resolveTerminals()",
          new StringBuffer("No connections from <").
          append(xOutputTerminals[i].getName()).append(">").toString());
      }
    }
  }

  public void setBodyGenerated(boolean bool) {
    xFlags = bool == true ?
      (short) (byte) (xFlags | BODY_GENERATED) :
      (short) (byte) (xFlags & ~BODY_GENERATED);
  }

  public void setInInlineGeneration(boolean bool) {
    xFlags = bool == true ?
      (short) (byte) (xFlags | IN_INLINE_GENERATION) :
      (short) (byte) (xFlags & ~IN_INLINE_GENERATION);
  }

  public void setName(String name) {
    xName = name;
  }

  public void setResolvable(boolean bool) {
    xFlags = bool == true ?
      (short) (byte) (xFlags | RESOLVABLE) :
      (short) (byte) (xFlags & ~RESOLVABLE);
    // Setting resolvable in either direction also marks the component as checked.
    setResolveChecked(true);
  }

  public void setResolveChecked(boolean bool) {
    xFlags = bool == true ?
      (short) (byte) (xFlags | RESOLVE_CHECKED) :
      (short) (byte) (xFlags & ~RESOLVE_CHECKED);
  }

  public void setVisited(boolean bool) {
    xFlags = bool == true ?
      (short) (byte) (xFlags | VISITED) :
      (short) (byte) (xFlags & ~VISITED);
  }
}
