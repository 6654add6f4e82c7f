/*
 * Pairs a reference number with a value; Statistics sorts these pairs with qsort by value.
 */
package com.ibm.eou.swingstatistics;

class StatData {
    double value;
    double ref;
    public static String copyright() {
        return "\n\n(c) Copyright Acme Software Ltd 1998,1999.\n\n";
    }
    StatData(double r, double v) {
        value = v;
        ref = r;
    }
    double value() {
        return value;
    }
}
