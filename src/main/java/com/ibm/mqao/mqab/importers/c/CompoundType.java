/*
 * Turns a parsed C struct or union construct into a name plus a flat list of member wrappers.
 * setValues reads the construct's children. For a StructType each child is a CUsage, and for a
 * UnionType each child is a UnionCase whose usage is taken. Every usage is wrapped in a CElement
 * and appended to elements. The construct itself is kept so toString can show its display name.
 */
package com.ibm.mqao.mqab.importers.c;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.c.metamodel.CUsage;
import com.ibm.mqao.mqab.importers.c.metamodel.ConstructType;
import com.ibm.mqao.mqab.importers.c.metamodel.StructType;
import com.ibm.mqao.mqab.importers.c.metamodel.UnionCase;
import com.ibm.mqao.mqab.importers.c.metamodel.UnionType;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the name and the member elements (CElement) of a C struct
 * or union, built from the corresponding ConstructType.
 *
 */
public class CompoundType {

	/**
	 * The copyright notice for this class.
	 */
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

        public String name = "";
        public Vector elements = new Vector();

        /**
         * Set by setValues and read only by toString; it stays null for an instance built with the
         * no-argument constructor.
         */
        protected ConstructType _struct = null;

        /**
         * Create an updateable instance.
         *
         */
        public CompoundType()
        {
        }

        public CompoundType(ConstructType cu)
        {
                setValues(cu);
        }

        private void addElement(CUsage cu)
        {
                elements.addElement(new CElement(cu));
        }

        /**
         * elements is not cleared first, so each call appends the given construct's children after
         * any existing entries, while name is replaced.
         */
        public void setValues(ConstructType struct)
        {
                _struct = struct;
                try {
                      name = struct.getName();

                      Enumeration ue = struct.getChildren().elements();

                      System.out.println("Detailing elemets for structure: "+name);

                      while(ue.hasMoreElements())
                      {
                              if (struct instanceof StructType)
                              {
                                      // Struct children are taken to be CUsage; a child of another
                                      // type raises ClassCastException, which the catch below
                                      // turns into a ToolsModelException.
                                      CUsage cu = (CUsage)ue.nextElement();
                                      addElement(cu);
                              }
                              else if (struct instanceof UnionType)
                              {
                                      UnionCase uc = (UnionCase)ue.nextElement();
                                      addElement(uc.getUsage());
                              }
                      }

                } catch(Exception ex) {
                       // Any failure, including the casts above, is printed and rethrown as a
                       // ToolsModelException whose text the importer utility builds for this
                       // method, so callers see one exception type.
                       ex.printStackTrace();
                       String text =
                               MQAOAugmentorUtil.buildDefaultImporterToolsModelException(
                               "CompoundType::setValues()");
                       throw new ToolsModelException(text);
                }
        }

        public String toString()
        {
                // Prefers the construct's display name, e.g. "<typedef> size_t" for an Alias named
                // size_t; otherwise it falls back to name, which is empty for an instance made
                // with the no-argument constructor.
                if (_struct != null)
                        return _struct.getDisplayName();

                return name;
        }
}
