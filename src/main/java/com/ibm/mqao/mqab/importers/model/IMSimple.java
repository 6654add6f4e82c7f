/*
 * Wraps one MRM simple-type DOM element as a model node that is built when it is constructed and
 * prints only its common fields. The static duplicate helper finds an already known simple type
 * with the same label, and the factory is how IMSimpleRef creates these nodes.
 */
package com.ibm.mqao.mqab.importers.model;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import org.w3c.dom.Element;

/**
 * Stores the static Model view of MRM <b>Simple</b> element
 */
public class IMSimple extends IMModelBase {
    private static final String copyright = "Licensed Material - Property of Northwind \nNorthwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Northwind Corp.";

    private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.model.IMElement";

    public IMSimple(Element document, IMModelRoot root, IMModelBase parent) {
        super(document, root, parent);
        // Building inside the constructor means the node is ready once new returns.
        build();
    }

    public void build() {
        super.build();
    }

    /** Return the known simple type with the same label, or null */
    public static Element duplicate(Element simpleComp,
            DevelopmentModel model, Element colPathElem) {
        // Linear scan of the known simple types; the first one whose label equals simpleComp's is
        // returned.
        ElementVector allSimple = IMModelBase.getStypes();
        for (int i = 0; i < allSimple.getLength(); i++) {
            Element testSimp = allSimple.item(i);
            if (testSimp.getAttribute(IMModelRoot.XL).equals(simpleComp.getAttribute(IMModelRoot.XL)))
                return testSimp;
        }
        return null;
    }

    /** FACTORY **/
    public static IMSimple imSimpleFactory(Element document, IMModelRoot root,
            IMModelBase parent) {
        return new IMSimple(document, root, parent);
    }

    void print(String indent) {
        printCommon(indent);
    }
}
