// Replacement for com.ibm.ivb.jface.util.Profile: a user or system profile, kept as java.util.Properties text.
package com.ibm.ivb.jface.util;

import java.awt.Rectangle;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Values are stored as strings: booleans as "true"/"false", ints in decimal, rectangles as "x y w h".
 */
public class Profile extends Properties {

	public Profile() {
		super();
	}

	/**
	 * null when the key is missing.
	 */
	public String getString(String key) {
		return getProperty(key);
	}

	/**
	 * false when the key is missing.
	 */
	public boolean getBoolean(String key) {
		return Boolean.valueOf(getProperty(key)).booleanValue();
	}

	/**
	 * 0 when the key is missing or not a number.
	 */
	public int getInt(String key) {
		String value = getProperty(key);
		if (value == null)
			return 0;
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * null when the key is missing or does not hold four numbers.
	 */
	public Rectangle getRectangle(String key) {
		String value = getProperty(key);
		if (value == null)
			return null;
		StringTokenizer tokens = new StringTokenizer(value);
		if (tokens.countTokens() != 4)
			return null;
		try {
			return new Rectangle(Integer.parseInt(tokens.nextToken()), Integer.parseInt(tokens.nextToken()),
				Integer.parseInt(tokens.nextToken()), Integer.parseInt(tokens.nextToken()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setValue(String key, String value) {
		if (value == null)
			remove(key);
		else
			setProperty(key, value);
	}

	public void setValue(String key, boolean value) {
		setProperty(key, String.valueOf(value));
	}

	public void setValue(String key, int value) {
		setProperty(key, String.valueOf(value));
	}

	public void setValue(String key, Rectangle value) {
		if (value == null)
			remove(key);
		else
			setProperty(key, value.x + " " + value.y + " " + value.width + " " + value.height);
	}
}
