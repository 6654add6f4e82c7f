/*
 * Holds a dotted path as a flat list of pairs, a FirstTerm followed by a SecondTerm, for each path
 * component. Entry i sits at elements 2i and 2i+1, and getEntryData declares those two classes as
 * the type of each pair. toString joins the entries with dots in order.
 */
package com.ibm.ivm.tools.sql;

public class PathComponentList extends ExpressionList {
private static final String copyright = "Licensed Material - Property of ExampleCo \nExampleCo MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright ExampleCo Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with ExampleCo Corp.";
    public PathComponentList(int startOfToken, int endOfToken) {
        super(startOfToken, endOfToken);
    }

    /**
     * Evaluated during class initialization. The ternaries assign firstTermClass and
     * secondTermClass as a side effect.
     */
    public static final Class entryData[] = {
        (PathComponentList.firstTermClass != null
            ? PathComponentList.firstTermClass
            : (PathComponentList.firstTermClass = classForName("com.ibm.ivm.tools.sql.FirstTerm"))),
        (PathComponentList.secondTermClass != null
            ? PathComponentList.secondTermClass
            : (PathComponentList.secondTermClass = classForName("com.ibm.ivm.tools.sql.SecondTerm")))
    };

    static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException err) {
			throw new NoClassDefFoundError(err.getMessage());
		}
	}
	public final Class[] getEntryData() {
    	return entryData;
    }
    /**
     * These have no initializer, so class initialization does not reset them after entryData has
     * set them. Adding "= null" here would wipe those values, because these declarations come
     * after entryData.
     */
    static Class firstTermClass;
    static Class secondTermClass;

    /**
     * Entry i's first part is element 2i. For i = 1 that is element 2. The cast fails if that
     * element is not a FirstTerm.
     */
    public final FirstTerm getFirstTerm(int index) { return (FirstTerm)elementAt(index*2); }

    /**
     * Entry i's second part is the element just after its first part, for example element 3 for i
     * = 1.
     */
    public final SecondTerm getSecondTerm(int index) { return (SecondTerm)elementAt(index*2+1); }

    /**
     * For each entry, appends whichever parts are non-null, then a dot unless it is the last
     * entry. Entries (A, null) and (B, C) give "A.BC". A list with no entries gives "".
     */
    public String toString() {
        StringBuffer name = new StringBuffer();
        for(int i=0; getEntryCount() > i; ++i) {
            FirstTerm firstPart = getFirstTerm(i);
            SecondTerm secondPart = getSecondTerm(i);
            if(firstPart != null) {
                name.append(firstPart.toString());
            }
            if(secondPart != null) {
                name.append(secondPart.toString());
            }
            // The dot goes only between entries, so there is no trailing dot.
            if(getEntryCount() > i+1) {
                name.append('.');
            }
        }
        return name.toString();
    }
}
