package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

/**
 * Link event signalling that a new collection was added; every constructor only passes its
 * arguments to LinkEvent.
 */
public class NewCollectionAddedEvent extends LinkEvent {
/**
 * @param source com.ibm.ivb.jface.AbstractModel
 * @param type int
 * @param data java.lang.Object
 */
public NewCollectionAddedEvent(com.ibm.ivb.jface.AbstractModel source, int type, java.lang.Object data) {
	super(source, type, data);
}

/**
 * @param source com.ibm.ivb.jface.BrowserDialog
 * @param type int
 */
public NewCollectionAddedEvent(com.ibm.ivb.jface.BrowserDialog source, int type) {
	super(source, type);
}

/**
 * @param source com.ibm.ivb.jface.Tool
 * @param type int
 * @param message java.lang.String
 * @param data java.lang.Object
 */
public NewCollectionAddedEvent(Tool source, int type, String message, java.lang.Object data) {
	super(source, type, message, data);
}

/**
 * @param source javax.swing.RootPaneContainer
 */
public NewCollectionAddedEvent(RootPaneContainer source) {
	super(source);
}
}
