/*
 * Keeps a double array that grows on demand. Writing past the end allocates a longer copy with the
 * new slots zeroed, and a null array is replaced with a single zero. trimColumns builds a shorter
 * array, clamping the requested length to the current one.
 */
package com.ibm.eou.swingstatistics;

import java.io.Serializable;

class SafeArray implements Serializable {
    private double[] iValues = {};
    public static String copyright() {
        return "\n\n(c) Copyright Acme Software Ltd 1998,1999.\n\n";
    }
    void setValues(double[] v) {
        // Null becomes a one-element zero array, so getValues does not return null after this
        // call.
        if (v == null) {
            iValues = new double[1];
            System.out.println("SafeArray.setValues: null value");
        } else {
            iValues = v;
        }
    }
    double[] getValues() {
        return iValues;
    }
    void setValues(int whichDouble, double value) {
        if (whichDouble >= iValues.length) {
            // make a new array and copy old to it
            int newlen = Math.max(whichDouble + 1, iValues.length);
            double[] newarray = new double[newlen];
            for (int i = 0; i < newlen; i++) {
                if (i < iValues.length)
                    newarray[i] = iValues[i];
                else
                    newarray[i] = 0;
            }
            iValues = newarray;
        }
        iValues[whichDouble] = value;
    }
    double getValues(int whichDouble) {
        return iValues[whichDouble];
    }
    void trimColumns(int newColumns) {
       int oldColumns = iValues.length;
        // A request for more columns than exist is clamped to the current length and reported on
        // standard output.
        if (newColumns > oldColumns) {
            newColumns = oldColumns;
            System.out.println("SafeArray.trimColumns: newColumns > oldColumns");
        }
       int startCol = oldColumns - newColumns + 1;
        double [] newData = new double [newColumns];
        for (int j = oldColumns - 1; j > oldColumns - newColumns; j--) {
            newData [j - startCol] = iValues [j];
        }
        iValues = newData;
    }
} // class
