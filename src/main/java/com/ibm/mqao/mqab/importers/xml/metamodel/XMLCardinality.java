package com.ibm.mqao.mqab.importers.xml.metamodel;

/**
 * Occurrence bounds, defaulting to exactly one (lower 1, upper 1).
 */
public class XMLCardinality {
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n" +
		"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	int _ub=1;
	int _lb=1;

public XMLCardinality() {
	super();
}

/**
 * The argument is ignored, so the bounds stay at 1..1.
 */
public XMLCardinality(int zero_one_more) {
	super();
}

/**
 * The upper bound comes first in the parameter order, the reverse of the usual lower-then-upper
 * order.
 */
public XMLCardinality(int upper, int lower) {
	super();
	_ub=upper;
	_lb=lower;
}
/**
 * @return true if the upper bound is unbounded (-1)
 */
public Boolean IsRepeating() {
	if (getUpperBounds()==-1)
		return new Boolean(true);
	return new Boolean(false);
}
/**
 * @return true if the lower bound is 1
 */
public Boolean IsRequired() {
	if (getLowerBounds()==1)
		return new Boolean(true);
	return new Boolean(false);
}

public int getLowerBounds() {
	return _lb;	
}

public int getUpperBounds() {
	return _ub;	
}
/**
 * Sets the bounds from a DTD occurrence indicator ('+', '*' or '?');
 * an upper bound of -1 means unbounded. Other characters are ignored.
 */
public void setBounds(int c) {

	switch ((char)c) {
		case '+':
			_lb=1;
			_ub=-1;
			break;
		case '*':
			_lb=0;
			_ub=-1;
			break;
		case '?':
			_lb=0;
			_ub=1;
			break;
		default:
	}
}
}
