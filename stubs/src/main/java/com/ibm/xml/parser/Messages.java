// Replacement for the message texts of the original XML parser library (com.ibm.xml.*).
package com.ibm.xml.parser;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up a message of the com.ibm.xml packages in their bundle and fills in its arguments.
 */
public final class Messages {

    private Messages() {
    }

    public static String get(String key, Object... args) {
        String text;
        try {
            text = ResourceBundle.getBundle("com.ibm.xml.parser.messages").getString(key);
        } catch (MissingResourceException e) {
            text = key;
        }
        return MessageFormat.format(text, args);
    }
}
