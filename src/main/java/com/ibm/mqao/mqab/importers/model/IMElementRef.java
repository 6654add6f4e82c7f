/*
 * Wraps a reference node that points at an MRElement and resolves it through the model, so the
 * importer can step from a reference to a shared IMElement. build resolves the target and gets its
 * wrapper from IMElement.imElementFactory, with this reference as the parent. The child,
 * composite, cleanUp and print calls are then passed on to that element. The static duplicate
 * methods copy the referenced element into a target model and return a new reference to the copy.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import org.w3c.dom.Element;

public class IMElementRef extends IMReference {

  private static final String copyright =
    "Licensed Material - Property of Acme \n" +
    "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Acme Co. 2000 " +
    "- All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Acme Co.";

  private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMElementRef";

  protected IMElement _resolvedElement;

  public IMElementRef(Element document, IMModelRoot root, IMModelBase parent) {
    super(document, root, parent);
    build();
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMReference#build()
   */
  public void build() {
    super.build();
    // An unresolved reference leaves _resolvedElement null and only writes a debug trace.
    Element resolvedElement = ((BaseModel) _model).resolveReference(_document);
    if (resolvedElement != null) {
      resolvedElement.getAttribute("xmi.label");
      // Going through the factory lets an element already used elsewhere be shared, with this
      // reference added as one more parent.
      _resolvedElement = IMElement.imElementFactory(resolvedElement, _root, this);
    }
    else
      Trace.getTraceObject().logNamedDebugTrace(
        this,
        "build()",
        "IMCompoundRef::build() -- error");
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#cleanUp()
   */
  public void cleanUp() {
    if (_resolvedElement != null) {
      _resolvedElement.cleanUp();
    }
  }

  /**
   * @param sourceRef
   * @param targetModel
   * @param parent
   * @return
   */
  public static Element duplicate(
    Element sourceRef,
    DevelopmentModel targetModel,
    Element parent) {
    // IMElement.duplicate may return a copy made earlier under the same xmi.label, so several new
    // references can point at one copied element.
    Element oldElem = ((BaseModel) targetModel).resolveReference(sourceRef);

    Element newElem = IMElement.duplicate(oldElem, targetModel, null);

    return ((BaseModel) targetModel).createReference(newElem);
  }

  /**
   * @param sourceRef
   * @param targetModel
   * @param parent
   * @param root
   * @param compound
   * @return
   */
  public static Element duplicate(
    Element sourceRef,
    DevelopmentModel targetModel,
    Element parent,
    IMModelRoot root,
    IMCompound compound) {
    // resolve the reference to the referenced element
    Element oldElem = ((BaseModel) targetModel).resolveReference(sourceRef);

    Element newElem = IMElement.duplicate(oldElem, targetModel, null, root, compound);

    // Create the new reference that is being built.
    Element newRef = ((BaseModel) targetModel).createReference(newElem);

    return newRef;
  }

  public IMCompound getChildCompound() {
    return _resolvedElement.getChildCompound();
  }

  public IMSimple getChildSimple() {
    return _resolvedElement.getChildSimple();
  }

  public IMModelBase getComposite() {
    return _resolvedElement.getComposite();
  }

  public IMModelBase getResolvedReference() {
    return _resolvedElement;
  }

  public IMElement get_resolvedElement() {
    return _resolvedElement;
  }

  /**
   * @param document
   * @param root
   * @param parent
   * @return
   */
  public static IMElementRef imElementRefFactory(
    Element document,
    IMModelRoot root,
    IMModelBase parent) {
    return new IMElementRef(document, root, parent);
  }

  /**
   * @see com.ibm.mqao.mqab.importers.model.IMModelBase#print()
   */
  void print(String indention) {
    // No printed mark is checked here; a repeated element stops itself through its own check in
    // IMElement.print.
    printCommon(indention);
    if (_resolvedElement != null) {
      _resolvedElement.print(indention + "  ");
    }
  }

  /**
   * @param compositeElement
   */
  public void set_resolvedElement(IMElement compositeElement) {
    _resolvedElement = compositeElement;
  }

}
