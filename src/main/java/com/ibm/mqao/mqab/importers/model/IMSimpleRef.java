/*
 * Model node for a reference to a simple type. On construction, build() resolves the reference
 * through the BaseModel and wraps the target as an IMSimple child whose parent is this node.
 * cleanUp, print, getComposite and the child accessors then work through that child. The static
 * duplicate resolves a reference, finds a known simple type with the same label, and returns a new
 * reference to it.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import org.w3c.dom.Element;

/**
 * Stores the static Model view of MRM <b>Simple references</b> element
 * references (pointers)
 */
public class IMSimpleRef extends IMNonElementReference {
    private static final String copyright = "Licensed Material - Property of Northwind \nNorthwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Northwind Corp.";

    private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMCompoundRef";

    protected IMSimple _resolvedSimple;

    public IMSimpleRef(Element document, IMModelRoot root, IMModelBase parent) {
        super(document, root, parent);
        build();
    }

    public void build() {
        super.build();
        Element resolvedElem = ((BaseModel) _model)
                .resolveReference(_document);
        // An unresolved reference is traced and _resolvedSimple stays null, so getChildSimple and
        // getResolvedReference then return null.
        if (resolvedElem == null) {
            Trace.getTraceObject().logNamedDebugTrace(this, "build()",
                    "IMCompoundRef::build() -- error");
            return;
        }
        resolvedElem.getAttribute(IMModelRoot.XL);
        // This node becomes the parent of the wrapped simple type.
        _resolvedSimple = IMSimple.imSimpleFactory(resolvedElem, _root, this);
    }

    public void cleanUp() {
        if (_resolvedSimple != null) {
            _resolvedSimple.cleanUp();
        }
    }

    /** Return a duplicated 'tree' (resolving one level down only) */
    public static Element duplicate(Element simpleRef, DevelopmentModel model,
            Element colPathElem) {
        // One level only: the target is not copied but swapped for the known simple type with the
        // same label, and a fresh reference to it is returned.
        Element resolvedElem = ((BaseModel) model)
                .resolveReference(simpleRef);
        resolvedElem = IMSimple.duplicate(resolvedElem, model, null);
        return ((BaseModel) model).createReference(resolvedElem);
    }

    public IMSimple getChildSimple() {
        return get_resolvedSimple();
    }

    public IMModelBase getComposite() {
        // Needs build() to have resolved the target.
        return _resolvedSimple.getComposite();
    }

    public IMModelBase getResolvedReference() {
        return _resolvedSimple;
    }

    public IMSimple get_resolvedSimple() {
        return _resolvedSimple;
    }

    /** FACTORY **/
    public static IMSimpleRef imSimpleRefFactory(Element document,
            IMModelRoot root, IMModelBase parent) {
        return new IMSimpleRef(document, root, parent);
    }

    void print(String indent) {
        printCommon(indent);
        if (_resolvedSimple != null) {
            // The resolved simple type is printed two spaces deeper than this reference.
            _resolvedSimple.print(indent + "  ");
        }
    }

    public void set_resolvedSimple(IMSimple simple) {
        _resolvedSimple = simple;
    }

}
