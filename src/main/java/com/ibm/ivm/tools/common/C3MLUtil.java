/*
 * Static helpers for a Swing tool UI and its XML model. Buttons and checkboxes take their label
 * and mnemonic from Application.parseMenuResource, or from an '&' marker in literal text. Text
 * areas get wrapping rules chosen by the default locale, and every createNLTextArea overload goes
 * through setNLTextArea. digForPromotedAttribute follows AttributeLink chains through DOM elements
 * to find the compound type that holds a promoted attribute. The class keeps no shared state, so
 * the methods can be called in any order.
 */
package com.ibm.ivm.tools.common;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Common C3ML utilities.
 */
public class C3MLUtil {

	private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Examplesoft 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Create a button with a mnemonic generated from the specified
	 * resource key.
	 */
	public static JButton createButtonWithMnemonic(String resource)
	{
		Application app = Application.getApplication();
		Object[] result = new Object[3];
		// parseMenuResource fills the array; slot 0 is read as the display text and slot 1 as a
		// Character mnemonic, which may be null.
		app.parseMenuResource(resource, result);
		String text = (String) result[0];
		JButton button = new JButton(text);
		// The action command is the resource key, not the translated text, so listeners can match
		// on a value that does not change with the locale.
		button.setActionCommand(resource);
		if (result[1] != null) {
			char c = ((Character) result[1]).charValue();
			// Only letters become mnemonics; a digit or symbol from the resource is ignored and
			// the button has no mnemonic.
			if (Character.isLetter(c)) {
				button.setMnemonic(c);
			}
		}
		return button;
	}
	
	/**
	 * Create a button with a mnemonic generated from the specified
	 * resource key.
	 */
	public static JButton createButtonWithMnemonic(String resource, String icon)
	{
		Application app = Application.getApplication();
		Object[] result = new Object[3];
		app.parseMenuResource(resource, result);
		String text = (String) result[0];
		// ImageIcon(String) loads the icon image from the given file name.
		JButton button = new JButton(text, new ImageIcon(icon));
		button.setActionCommand(resource);
		if (result[1] != null) {
			char c = ((Character) result[1]).charValue();
			if (Character.isLetter(c)) {
				button.setMnemonic(c);
			}
		}
		return button;
	}

	/**
	 * Create a button with mnemonic character, which is preceded by the & character.
	 * @param nlsKey boolean flag, true: treat as NL key, false:text
	 */
	public static JButton createButtonWithMnemonic(String label, boolean nlsKey)
	{
		// With true, the label is treated as a resource key and the lookup overload builds the
		// button.
		if(nlsKey)
			return createButtonWithMnemonic(label);	
			
		StringBuffer buf = new StringBuffer();
		char mnemonic = 0;
		// On '&' the index skips ahead, so the next character is both kept in the text and taken
		// as the mnemonic: "&Open" gives text "Open" and mnemonic 'O'. If there are several
		// markers, the last one wins.
		for(int i = 0; i < label.length(); i++) {
			if(label.charAt(i) == '&') {
				i++;
				mnemonic = label.charAt(i);
			}
			buf.append(label.charAt(i));
		}
		// The label is replaced only when a marker was found, so text without '&' is used
		// unchanged.
		if(mnemonic != 0)
			label = new String(buf.toString());
		JButton button = new JButton(label);
		// The action command is the stripped label, for example "Open" and not "&Open".
		button.setActionCommand(label);
		if(mnemonic != 0)
			button.setMnemonic(mnemonic);			
		return button;
	}	
	
	/**
	 * Create a checkbox with a mnemonic generated from the specified
	 * resource key.
	 */
	public static JCheckBox createCheckBoxWithMnemonic(String resource)
	{
		Application app = Application.getApplication();
		Object[] result = new Object[3];
		app.parseMenuResource(resource, result);
		String text = (String) result[0];
		JCheckBox checkBox = new JCheckBox(text);
		checkBox.setActionCommand(resource);
		if (result[1] != null) {
			char c = ((Character) result[1]).charValue();
			if (Character.isLetter(c)) {
				checkBox.setMnemonic(c);
			}
		}
		return checkBox;
	}


	/**
	 * Create a NL JTextArea component
	 */
	public static JTextArea createNLTextArea()
	{
		JTextArea c = new JTextArea();
		setNLTextArea(c);
		return c;
	}

	/**
	 * Create a NL JTextArea component
	 */
	public static JTextArea createNLTextArea(final int virtualWidth)
	{
		// The anonymous subclass reports virtualWidth as its preferred width whatever the content
		// is, and keeps the height that JTextArea computes itself.
		JTextArea c = new JTextArea() {
			public Dimension getPreferredSize() {
				int height = super.getPreferredSize().height;
				return new Dimension(virtualWidth, height);
			}
		};
		setNLTextArea(c);
		return c;
	}


	/**
	 * Create a NL JTextArea component
	 */
	public static JTextArea createNLTextArea(String text)
	{
		JTextArea c = new JTextArea(text);
		setNLTextArea(c);
		return c;
	}


	/**
	 * Create a NL JTextArea component
	 */
	public static JTextArea createNLTextArea(String text, int rows, int cols)
	{
		JTextArea c = new JTextArea(text, rows, cols);
		setNLTextArea(c);
		return c;
	}



	/**
	 * Dig a model for promoted attributes
	 */
	public static Element digForPromotedAttribute(IBaseModel ibmModel, Element containingCompoundType, Element attrLnkElem)
	{
		// Starting at containingCompoundType, each AttributeLink under targetAttribute names a
		// child by xmi.uuidRef and a target label. A reference child moves the search into the
		// resolved node and picks its child with that label as the new targetAttribute. An
		// attribute, or an attribute inside a group, with that label ends the search on the
		// matched child's type, or on the child itself when it has no type. Any exception is
		// swallowed, so the last value assigned is returned, which is the argument if nothing
		// matched.
		Node targetNode = containingCompoundType;
		Element targetAttribute = attrLnkElem;

		try {
			boolean done = false;
			while (!done) {
				done = true;
			
				// getElementsByTagName searches all descendants, not only direct children.
				NodeList attrLnkElems = targetAttribute.getElementsByTagName("AttributeLink");
				for (int i = 0; i < attrLnkElems.getLength(); i++) {
					Element linkElem = (Element)attrLnkElems.item(i);
					String srcAttrPath = linkElem.getAttribute("xmi.uuidRef");
					String trgAttrLabel = linkElem.getAttribute("attribute_labelRef");
	
					NodeList nodeElems = targetNode.getChildNodes();
					for (int m = 0; m < nodeElems.getLength(); m++) {
						Node n = nodeElems.item(m);
	
						if (n.getNodeType() == Node.ELEMENT_NODE) {
							Element e = (Element)n;

							String path = e.getAttribute("xmi.uuid");
							String label = e.getAttribute("xmi.label");

							if (path != null && path.equals(srcAttrPath)) {
								NodeList children = e.getChildNodes();
								for (int x = 0; x < children.getLength(); x++) {
									n = children.item(x);
				
									if (n.getNodeType() == Node.ELEMENT_NODE) {
										Element attrOrTypeElem = (Element)n;
								
										if (ToolsModelUtil.isReference(attrOrTypeElem)) {
											targetNode = ibmModel.resolveReference(attrOrTypeElem);
											NodeList nodes2 = targetNode.getChildNodes();
											for (int q = 0; q < nodes2.getLength(); q++) {
												Node n2 = nodes2.item(q);
												if (n2.getNodeType() == Node.ELEMENT_NODE) {
													Element e2 = (Element)n2;
													String label2 = e2.getAttribute("xmi.label");
													if (label2 != null && label2.equals(trgAttrLabel)) {
														targetAttribute = e2;
													}													
												}
											}											
											// Finding a reference forces another pass of the outer
											// loop from the newly resolved node and attribute.
											done = false;
										}									
 
										if (ibmModel.isAttribute(attrOrTypeElem)) {
											label = attrOrTypeElem.getAttribute("xmi.label");
											if (label.equals(trgAttrLabel)) {
												containingCompoundType = ibmModel.getType(e);
												if (containingCompoundType == null) {
													containingCompoundType = e;
												}
												done = true;
											}
										}
										
										if (ibmModel.isAttributeGroup(attrOrTypeElem)) {
											NodeList childs = attrOrTypeElem.getChildNodes();
			
											for (int y = 0; y < childs.getLength(); y++) {
												n = childs.item(y);
			
												if (n.getNodeType() == Node.ELEMENT_NODE) {
													Element childE = (Element)n;
										
													if (ibmModel.isAttribute(childE)) {
														String childLabel = childE.getAttribute("xmi.label");
					
														if (childLabel.equals(trgAttrLabel)) {
															containingCompoundType = ibmModel.getType(e);
															if (containingCompoundType == null) {
																containingCompoundType = e;
															}
															done = true;
														}
													}
												}
											}
										}
									}		
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return containingCompoundType;
	}

	/**
	 * Escape all apostrophe characters.
	 */
	public static String escapeApostrophe(String s)
	{
		// A null argument throws NullPointerException here. A string without apostrophes is
		// returned as the same object.
		if (s.indexOf('\'') < 0) {
			return s;
		}

		char[] charArray = s.toCharArray();
		// The extra capacity is only an initial size; the buffer grows as needed. For example,
		// "it's" becomes "it''s".
		StringBuffer sb = new StringBuffer(charArray.length + 5);
		for (int i = 0; i < charArray.length; i++) {
			char c = charArray[i];
			switch (c) {
			case '\'':
				sb.append("''");
				break;
			default:
				sb.append(c);
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * Get an object from the clipboard.
	 */
	public static Element getClipboardItem(Object requestor)
	{
		Element item = null;
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		// The result stays null when the clipboard is empty, lacks this flavor or the transfer
		// fails, because all three checked exceptions are caught silently.
		Transferable transfer = app.getClipboard().getContents(requestor);
		if (transfer != null) {
			try {
				// Only contents offering a flavor whose representation class is
				// org.w3c.dom.Element can be read; anything else ends in the caught
				// UnsupportedFlavorException.
				DataFlavor f = new DataFlavor(Class.forName("org.w3c.dom.Element"), "XML Element");
				item = (Element) transfer.getTransferData(f);
			} catch (UnsupportedFlavorException e) {								
			} catch (ClassNotFoundException e) {								
			} catch (IOException e) {
			}
		}		
		return item;
	}


	/**
	 * Extract the file extension form the name passed in.
	 */
	public static String getFileExtension (File file) {
		String name = file.getPath ();
		String ext  = new String ();
		int extIndex = name.lastIndexOf ('.');

		// The test requires extIndex > 0, so a name whose only dot is first, such as ".profile",
		// gives "", while "b.txt" gives "txt".
		if (extIndex > 0) {
			ext = name.substring (extIndex+1);
		}
		return ext;
	}

	/**
	 * Determine whether a string is a valid dotted names
	 * e.g. java.lang.String
	 */
	public static boolean isClassNameValid(String className)
	{
		// Each segment between dots must start with an identifier-start character. For example,
		// "java.lang.String" passes, but "a.1b" and "a..b" fail because '1' and the second '.' are
		// checked as segment starts.
		if (className == null) {
			return false;
		}
		boolean valid = true;
		StringCharacterIterator iterator = new StringCharacterIterator(className);
		boolean first = true;
		char c = iterator.current();
		while (valid && c != CharacterIterator.DONE) {
			if (first) {
				valid = Character.isJavaIdentifierStart(c);
				first = false;
			} else if (c == '.') {
				first = true;
			} else {
				valid = Character.isJavaIdentifierPart(c);
			}
			c = iterator.next();
		}
		return valid;
	}

	/** Remove all spaces from a string.
	  */
	public static String removeSpaces(String s)
	{
		int length = s.length();
		StringBuffer sb = new StringBuffer(length + 20);
		// Only the ASCII space is dropped; tabs and other whitespace are copied.
		for (int i = 0; i < length; i++) {
			char c = s.charAt(i);
			switch (c) {
			case ' ':
				// Appending the empty string adds nothing, which is how the space is removed.
				sb.append("");
				break;
			default:
				sb.append(c);
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * Set a NL JTextArea component
	 */
	private static void setNLTextArea(JTextArea c)
	{
		// Line wrap is always on; only the wrap style depends on the locale.
		c.setLineWrap(true);
	
		String language = Locale.getDefault().getLanguage();
		// Comparing against a Locale's getLanguage() uses the same normalized language code as the
		// default locale. Japanese and Chinese text has no spaces between words, so word wrapping
		// is turned off there and lines break at any character.
		if (language.equals(new Locale("ja", "", "").getLanguage()) ||
		    language.equals(new Locale("zh", "", "").getLanguage())) {
			c.setWrapStyleWord(false);
		} else {
			c.setWrapStyleWord(true);
		}
	}


	/**
	 * Set the text and mnemonic for a button generated from the specified
	 * resource key.
	 */
	public static void setTextAndMnemonic(String resource, JButton button)
	{
		Application app = Application.getApplication();
		Object[] result = new Object[3];
		// This updates an existing button in place. When the resource gives no letter mnemonic,
		// any mnemonic the button already had is left unchanged.
		app.parseMenuResource(resource, result);
		button.setText((String) result[0]);
		button.setActionCommand(resource);
		if (result[1] != null) {
			char c = ((Character) result[1]).charValue();
			if (Character.isLetter(c)) {
				button.setMnemonic(c);
			}
		}
	}
}
