package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IMessageKey;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import org.w3c.dom.Element;

/**
 * Factory for creating property editor components
 */
public class PropertyEditorFactory implements IMessageKey {

	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Lazily created shared instance, set by getInstance; the null check there is unsynchronized,
     * so two threads may each build one.
     */
    protected static PropertyEditorFactory m_instance = null;

    protected PropertyEditorFactory() {
    }

    /**
     * Creates an enumerated type (NMTOKENS) property editor for the
     * specified type.
     *
     * @param type The intended type of the property being edited
     * @return A property editor component for the specified type
     */
    protected PropertyEditor createEnumPropertyEditor(IBaseModel model, String type) {
		return new NMTOKENSPropertyEditor(type);
    }

    /**
     * Retrieve a property editor for the specified model element type.
     *
     * @param element The model element to edit
     * @return A property editor component appropriate for editing the specified type
     */
	public PropertyEditor createPropertyEditor(IBaseModel model, Element element) {
		return createPropertyEditor(model, element, null);
	}

	/**
     * Retrieve a property editor for the specified model element type.
     * The package of the parent element (or of the element's container
     * when no parent is given) is searched first for a matching editor.
     *
     * @param element The model element to edit
     * @param parent The element containing the model element, or null
     * @return A property editor component appropriate for editing the specified type
     */
	public PropertyEditor createPropertyEditor(IBaseModel model, Element element, Element parent) {

        String type = element.getAttribute("type");
        // Spaces are stripped so the label can form part of a class name, as in
        // "<pkg>.<label>PropertyEditor".
        String label = C3MLUtil.removeSpaces(element.getAttribute("xmi.label"));
        String propertySheet = "com.ibm.ivm.tools.propertysheet";
        String extensionPackage = ToolkitApplication.getToolkitApplication().getExtensionPackage();
        Class  oclass       = null;
        String className = null;
        PropertyEditor editor = null;
        ModelMessages messages = ModelMessages.getInstance();
        boolean doSetValue = false;

		// promoted attributes take their container from the model
		if (model.isPromotedAttribute(element)) {
			parent = C3MLUtil.digForPromotedAttribute(model, parent, element);
		}

		String pkg = "";
		
		if (parent == null) {
			// With no parent given, the element's own DOM parent is used, skipping one
			// attribute-group level so the group's container supplies the package.
			parent = (Element) element.getParentNode();
			if (parent != null && 
					model.isAttributeGroup(parent)) {
				parent = (Element) parent.getParentNode();
			}
		}
		
		if (parent != null) {
			pkg = parent.getAttribute("package");
		}
		
		// An empty or missing package attribute falls back to the application's extension package;
		// getAttribute returns "" rather than null for an absent attribute.
		if (pkg.equals("") || pkg == null) {
			pkg = extensionPackage;
		}
		
		// look for a specific property editor for this label -> type pair
        if (!C3MLUtil.isClassNameValid(type)) {
        	editor = createEnumPropertyEditor(model, type);
        } else if (type.equals("String")) {
        	try {
				className = new StringBuffer(propertySheet).append(".DefaultPropertyEditor").toString();
				editor = getPropertyEditor(className);
			} catch (ClassNotFoundException e) {}
        }
        
        // Lookup order, first found wins: pkg.<label>PropertyEditor, pkg.<type>PropertyEditor,
        // pkg.<type>Editor (wrapped), then the same label and type names in the extension package,
        // then <type>PropertyEditor in this package.
        if (editor == null) {
			try {
				className = new StringBuffer(String.valueOf(pkg)).append(".").append(label).append("PropertyEditor").toString();
				editor = getPropertyEditor(className);
			} catch (ClassNotFoundException e) {
				try {
					className = new StringBuffer(String.valueOf(pkg)).append(".").append(type).append("PropertyEditor").toString();
					editor = getPropertyEditor(className);
				} catch (ClassNotFoundException e1) {
					try {
						className = new StringBuffer(String.valueOf(pkg)).append(".").append(type).append("Editor").toString();
						// requires getPropertyEditor (for instantiation) 
						// and then the result is wrapped in the wrapper editor
						editor = new WrapperPropertyEditor(element, getPropertyEditor(className));
					} catch (ClassNotFoundException e2) {
						// look for default property editors:
				        try {
							className = new StringBuffer(String.valueOf(extensionPackage)).append(".").append(label).append("PropertyEditor").toString();
							editor = getPropertyEditor(className);
				        } catch (ClassNotFoundException e3) {
				        	try {
								className = new StringBuffer(String.valueOf(extensionPackage)).append(".").append(type).append("PropertyEditor").toString();
								editor = getPropertyEditor(className);
				        	} catch (ClassNotFoundException e4) {
				        		try {
									className = new StringBuffer(propertySheet).append(".").append(type).append("PropertyEditor").toString();
									editor = getPropertyEditor(className);
								} catch (ClassNotFoundException e5) {}
				        	}
				        }
					}
				}
        	}
        }
        
        // No named editor was found, so the type is resolved as a class (as given, then in pkg,
        // the extension package, this package and java.lang) and the JavaBeans
        // PropertyEditorManager is asked for an editor.
        if (editor == null && type != null && !type.equals("")) {
        	try {
				oclass = Class.forName(type);
			} catch (ClassNotFoundException e) {
				try {
					oclass = Class.forName(new StringBuffer(String.valueOf(pkg)).append(".").append(type).toString());
				} catch (ClassNotFoundException e2) {
					try {
						oclass = Class.forName(new StringBuffer(String.valueOf(extensionPackage)).append(".").append(type).toString());
					} catch (ClassNotFoundException e3) {
						try {
							oclass = Class.forName(new StringBuffer(propertySheet).append(".").append(type).toString());
						} catch (ClassNotFoundException e4) {
							try {
								oclass = Class.forName(new StringBuffer("java.lang.").append(type).toString());
							} catch (ClassNotFoundException e5) {}
						}
					}
				}
			}
        	if (oclass != null) {
        		editor = PropertyEditorManager.findEditor(oclass);
        		if (editor != null) {
        			// Only editors from PropertyEditorManager get their result checked, because
        			// they may not understand an Element passed to setValue.
        			doSetValue = true;
        		}    		
        	}
        }
        
        // We have an editor in hand
	    if (editor != null) {    	
	        // could have a valid editor, check to see what it returns or if it
            // is actually assignable to the element's type
            if (doSetValue) {
                			
		// There may be a problem if the element's value cannot be
	        // determined in the expected way (ie. setValue with element)
                boolean ok = true;
                try {
                    editor.setValue(element); 	
		    String txt = editor.getAsText();
		    // The editor is accepted only if its text matches the element's "value" attribute;
		    // otherwise the attribute text is pushed in with setAsText.
		    if (txt == null || !txt.equals(element.getAttribute("value"))) {
		    	ok = false;
		    }	
                }        
                catch (Exception e) {
                    ok = false;
                }
                
                if (!ok) {
	                // Try explicitly reading the value attribute
	                try {
	                    editor.setAsText(element.getAttribute("value"));
	                }
	                catch (Exception e1) {
	                }                
       			}
    	    }
	        else {
	            try {
	                editor.setValue(element);
	            }
	            catch (Exception e) {
	                // Try explicitly reading the value attribute
	                try {
	                    editor.setAsText(element.getAttribute("value"));
	                }
	                catch (Exception e1) {
	                }                
	            }
	        }    
	    }

	    // Last resort: a generic reference editor or the String-based default; if even that class
	    // is missing a ToolsModelException is thrown, so null is never returned.
	    if (editor == null) {
            if (model.isReferenceAttribute(element)) {
	            // no editor available,
                // generate a generic attribute ref property editor
                try {
                    className = 
                            new StringBuffer(propertySheet)
                                .append(".")
                                .append("DefaultAttributeRefPropertyEditor")
                                .toString();
                    editor = getPropertyEditor(className);
                } catch (ClassNotFoundException e) {
                    throw new ToolsModelException(messages.getString("C3ML0019", className));
                }
            }
	        else {
	            // no editor available,
	            // generate a generic property editor based on String type
	            try {
                    className = 
                            new StringBuffer(propertySheet)
                            .append(".")
                            .append("DefaultPropertyEditor")
                            .toString();
                    editor = getPropertyEditor(className);
                } catch (ClassNotFoundException e) {
                    throw new ToolsModelException(messages.getString("C3ML0020", className));
                }
            }
	        editor.setValue(element);
		}
                
	    // Editor should be properly set to the current state of the 
	    // given element now, or element's value can't be determined
	    return editor;
	}


	public static PropertyEditorFactory getInstance() {
		if (m_instance == null)
			m_instance = new PropertyEditorFactory();
		return m_instance;
	}

    /**
     * Gets the property editor for the specified class name
     * 
     * @param className A string representing the class of the desired property editor
     * @return A PropertyEditor for the specified class
     * @throws ClassNotFoundException if no editor could be found for the specified class
     */
	private PropertyEditor getPropertyEditor(String className) throws ClassNotFoundException {
		// Only a missing class or an IllegalArgumentException is reported as
		// ClassNotFoundException, which lets the caller try the next candidate; an editor class
		// that exists but cannot be instantiated stops the search with ToolsModelException.
		Class eclass=null;
		PropertyEditor editor=null;
		ModelMessages messages = ModelMessages.getInstance();
		try {
			eclass = Class.forName(className);
			editor = (PropertyEditor) eclass.newInstance();
		} catch (IllegalArgumentException e) {
			throw new ClassNotFoundException();
		} catch (InstantiationException e) {
			throw new ToolsModelException(messages.getString("C3ML0019", className));
		} catch (IllegalAccessException e) {
			throw new ToolsModelException(messages.getString("C3ML0020", className));
		}
		return editor;
	} 
}
