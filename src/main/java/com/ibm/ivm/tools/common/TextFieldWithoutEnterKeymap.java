package com.ibm.ivm.tools.common;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Document;

/**
 * A text field where the <i>Enter</i> key is taken out of the keymap. This avoids activating the default button of a dialog or a swing-guide when the <i>Enter</i> key is pressed, but only when the focus is on the text field.
 */
public class TextFieldWithoutEnterKeymap extends JTextField
{
	private static final String copyright =
		"Licensed Material - Property of Northwind Systems \n"
			+ "Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Northwind Systems.";

/**
 * TextFieldWithoutEnterKeymap constructor.
 * Constructs a TextFieldWithoutEnterKeymap object and remove the <i>Enter</i> key from its keymap.
 */
public TextFieldWithoutEnterKeymap()
{
	super();
	removeEnterKeymap();
}

/**
 * TextFieldWithoutEnterKeymap Constructor
 * Constructs a TextFieldWithoutEnterKeymap object and remove the <i>Enter</i> key from its keymap.
 * @param columns int - the number of columns to use to calculate the preferred width;
 * if columns is set to zero, the preferred width will be whatever naturally results from the component implementation
 */
public TextFieldWithoutEnterKeymap(int columns)
{
	super(columns);
	removeEnterKeymap();
}

/**
 * TextFieldWithoutEnterKeymap Constructor
 * Constructs a TextFieldWithoutEnterKeymap object and remove the <i>Enter</i> key from its keymap.
 * @param text String - the initial text to be displayed
 */
public TextFieldWithoutEnterKeymap(String text)
{
	super(text);
	removeEnterKeymap();
}

/**
 * TextFieldWithoutEnterKeymap Constructor
 * Constructs a TextFieldWithoutEnterKeymap object and remove the <i>Enter</i> key from its keymap.
 * @param text String - the initial text to be displayed
 * @param columns int - the number of columns to use to calculate the preferred width;
 * if columns is set to zero, the preferred width will be whatever naturally results from the component implementation
 */
public TextFieldWithoutEnterKeymap(String text, int columns)
{
	super(text, columns);
	removeEnterKeymap();
}

/**
 * TextFieldWithoutEnterKeymap Constructor
 * Constructs a TextFieldWithoutEnterKeymap object and remove the <i>Enter</i> key from its keymap.
 * @param doc Document - the document to use
 * @param text String - the initial string to display
 * @param columns int - the number of columns to use to calculate the preferred width;
 * if columns is set to zero, the preferred width will be whatever naturally results from the component implementation
 */
public TextFieldWithoutEnterKeymap(Document doc, String text, int columns)
{
	super(doc, text, columns);	
	removeEnterKeymap();

}

/**
 * Removes the <i>Enter</i> key from the keymap of this object.
 */
private void removeEnterKeymap()
{
	KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
	// JTextField instances share a keymap, so the field is given its own, resolving to the
	// shared one, and the binding is removed from its own alone; other text fields keep Enter.
	setKeymap(addKeymap(null, getKeymap()));
	getKeymap().removeKeyStrokeBinding(key);
}

}
