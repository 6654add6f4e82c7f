/*
 * Wraps an XMI element that refers to a compound and keeps the IMCompound it resolves to. Built
 * from an element, it calls build, which resolves the reference through the model and wraps the
 * target with the IMCompound factory. Built without one, attachCompound later supplies the
 * compound and creates the reference element. The static duplicate methods resolve a reference,
 * copy its target through IMCompound.duplicate and return a new reference to the copy. cleanUp,
 * print and getComposite pass through to the resolved compound.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import org.w3c.dom.Element;

/**
 * Reference implementation for IMCompound.
 */
public class IMCompoundRef extends IMNonElementReference
{
    private static final String copyright =
	"Licensed Material - Property of Acme "
	+ "\nAcme MQSeries Adapter Builder Version 1.0 - 5639-L40 "
	+ "\n(C) Copyright Acme Corp. 2000 - All Rights Reserved. "
	+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
	+ "\nrestricted by GSA ADP Schedule Contract with Acme Corp.";
    
	private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMCompoundRef";
  protected IMCompound _resolvedCompound;

  public IMCompoundRef(IMModelRoot root, IMModelBase parent) {
    // No element and no build; the state comes later from attachCompound.
    super(null, root, parent);
  }

  public IMCompoundRef(Element el, IMModelRoot root, IMModelBase parent) {
    super(el, root, parent);
    build();
  }

  public Element attachCompound(IMCompound m) {
  	//----------------
  	// Attach the compound 
  	//----------------
    if (m == null) {
      handleException("Null parameter in IMCompoundRef::attachCompound()");
      return null;
    }

    // The compound is stored before the document check, so it stays set even when that check
    // returns null.
    set_resolvedCompound(m);

    //----------------
    // Create XMI fragment
    //----------------
    if (_document == null) {
      if (m.get_document() == null) {
        handleException("Null document in IMCompoundRef::attachCompound()");
        return null;
      }
      Element resolvedCompoundDoc = m.get_document();
      _document = ((BaseModel) _model).createReference(resolvedCompoundDoc);
    }

    return _document;

  }

  public void build() {
    super.build();

    Element mod =
      ((BaseModel) _model).resolveReference(_document);
    // When the reference cannot be resolved, this logs a debug trace and leaves _resolvedCompound
    // unset, which is null after the element constructor.
    if (mod == null) {
      (Trace.getTraceObject()).logNamedDebugTrace(
        this,
        "build()",
        "IMCompoundRef::build() -- error");
      return;
    }
    mod.getAttribute("xmi.label");
    // The compound gets this reference as its parent.
    IMCompound c =
      IMCompound.imCompoundFactory(
        mod,
        _root,
        this);
    set_resolvedCompound(c);
  }

  public void cleanUp() {

    IMCompound m = get_resolvedCompound();
    if (m != null)
      m.cleanUp();
  }

  /**
   * Static method to make a copy of the referenced compound
   * and return a reference to the copy.
   * @see IMCompoundRef
   */
  public static Element duplicate(
    Element source,
    DevelopmentModel aqm,
    Element parent) {

    // The source reference is left unchanged; the caller gets a new reference to a fresh copy of
    // its target.
    Element orig_reference_element =
      ((BaseModel) aqm).resolveReference(source);

    Element duplicate_element =
      IMCompound.duplicate(
        orig_reference_element,
        aqm);
    Element duplicate_reference_element =
      ((BaseModel) aqm).createReference(duplicate_element);

    return duplicate_reference_element;
  }

  /**
   * Deep copy
   * @see IMCompoundRef
   */
  public static Element duplicate(
    Element source,
    DevelopmentModel aqm,
    Element parent,
    IMModelRoot mr,
    IMCompound ancestors) {

    // Same as the shorter overload, but also passes the model root and ancestors on to
    // IMCompound.duplicate.
    Element resolved_element =
      ((BaseModel) aqm).resolveReference(source);

    // do the actual duplicate
    Element duplicate_element =
      IMCompound.duplicate(
        resolved_element,
        aqm,
        mr,
        ancestors);

    Element duplicate_reference_element = null;
    duplicate_reference_element =
      ((BaseModel) aqm).createReference(duplicate_element);

    return duplicate_reference_element;

  }

  public IMCompound getChildCompound() {
    return get_resolvedCompound();
  }

  public IMModelBase getComposite() {
    // Needs a resolved compound; it does not check for null.
    return _resolvedCompound.getComposite();
  }

  public IMModelBase getResolvedReference() {
    return _resolvedCompound;
  }

  public IMCompound get_resolvedCompound() {
    return _resolvedCompound;
  }

  public static IMCompoundRef imCompoundRefFactory(
    Element el,
    IMModelRoot root,
    IMModelBase parent) {
    return new IMCompoundRef(el, root, parent);
  }

  void print(String s) {
    printCommon(s);
    // The nested compound prints with two more spaces of indent than this reference.
    if (_resolvedCompound != null)
      _resolvedCompound.print(s + "  ");

  }

  public void set_resolvedCompound(IMCompound resolvedCompound) {
    _resolvedCompound = resolvedCompound;
  }
}
