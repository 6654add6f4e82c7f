/*
 * Computes descriptive statistics for a double array and notifies listeners. setValues stores the
 * array in a DoubleList, calls calculateResults to fill the result fields, then fires a
 * StatisticsEvent; the getters only read those fields. calculateResults sorts StatData wrappers,
 * so the caller's array keeps its order. From the sorted wrappers it derives median, range, mean,
 * mode, both variances and five histogram bar counts. format renders numbers for display, using
 * carryUp when rounding carries.
 */
package com.ibm.eou.swingstatistics;

import java.awt.Color;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
Statistics
*/
public class Statistics implements Serializable {
    static final Color meanColor = Color.cyan;
    static final Color medianColor = Color.magenta;
    static final Color modeColor = Color.yellow;
    static final Color barChartFront = new Color(180, 18, 0);

    private com.ibm.eou.swingstatistics.DoubleList aThing = new com.ibm.eou.swingstatistics.DoubleList();
    /**
     * The same array reference that aThing holds; it is transient, as are parVals and listeners,
     * so after deserialization only aThing and the result fields remain until setValues runs
     * again.
     */
    transient private double[] dataValues;
    /**
     * Each wrapper holds the original index as ref and the data value as value, and qsort orders
     * them ascending.
     */
    transient private StatData[] parVals;
    transient private Vector listeners;

    private double high, low, mean, median, mode;
    private boolean goodMode;
    private double total, range, popVar, sampVar, popDev, sampDev;
    private int countVal;
    private int bars;
    private double[] barItemCounts;
    private double biggestBarItemCount;

    public static String copyright() {
        return "\n\n(c) Copyright Acme Software Ltd 1998, 1999.\n\n";
    }

    /*
     Object values are managed by this class, but I want to support beans persistence. So I'm
     breaking up the double[] into a class which is serializeable, and has a property descriptor
     of "valueList".
    */

    public void setValueList(com.ibm.eou.swingstatistics.DoubleList v) {
        // Uses the argument's array but keeps its own aThing, so getValueList returns a different
        // DoubleList from the one passed in.
        setValues(v.getValues());
    }
    public com.ibm.eou.swingstatistics.DoubleList getValueList() {
        return aThing;
    }
    public void setValues(double[] v) {
        // The array is shared, not copied, so later changes to v are not reflected in the results
        // until setValues is called again.
        aThing.setValues(v);
        dataValues = v;
        calculateResults();
        // Listeners are told only after every result is recalculated, so getters called from a
        // listener see the new values.
        fireStatsChange();
    }
    public double[] getValues() {
        return aThing.getValues();
    }
    public double getHigh() {
        return high;
    }
    public double getLow() {
        return low;
    }
    public double getMean() {
        return mean;
    }
    public double getMedian() {
        return median;
    }
    public double getMode() {
        return mode;
    }
    public boolean isGoodMode() {
        return goodMode;
    }
    public double getTotal() {
        return total;
    }
    public double getRange() {
        return range;
    }
    public double getPopVar() {
        return popVar;
    }
    public double getSampVar() {
        return sampVar;
    }
    public double getPopDev() {
        return popDev;
    }
    public double getSampDev() {
        return sampDev;
    }
    public int getCount() {
        return countVal;
    }
    /**
    add a Statistics Listener
    */
    public void addStatisticsListener(com.ibm.eou.swingstatistics.StatisticsListener sl) {
        getListeners().addElement(sl);
    }
    /**
    remove a Statistics Listener
    */
    public void removeStatisticsListener(com.ibm.eou.swingstatistics.StatisticsListener sl) {
        getListeners().removeElement(sl);
    }

    //
    // internal
    //

    void calculateResults() {
        // Reset first, so a null or empty array leaves the biggest bar count at zero while every
        // other result keeps its previous value.
        this.biggestBarItemCount = 0;
        if (this.dataValues == null) { // bypass calculation for nothing to do
            return;
        }

        int len = dataValues.length;
        if (len == 0) { // bypass calculation for nothing to do
            return;
        }
        this.parVals = new StatData[len];
        int idx = 0;
        for (int i = 0; i < dataValues.length; i++, idx++) {
            this.parVals[idx] = new StatData(idx, dataValues[i]);
        }
        qsort(parVals, 0, len - 1);
        // With four sorted values the median averages indices 1 and 2; with five it takes index 2.
        if (len % 2 == 0) {
            median = (parVals[(len / 2) - 1].value + parVals[len / 2].value) / 2.0;
        } else {
            median = parVals[(len - 1) / 2].value;
        }

        low = parVals[0].value;
        high = parVals[len - 1].value;
        range = high - low;
        total = 0.0;

        for (int i = 0; i < len ; i++) {
            total += parVals[i].value;
        }
        mean = total / len;
        // md counts runs in the sorted values: each entry's ref is a distinct value and its value
        // is how often it occurs, and mi ends as the last entry's index.
        com.ibm.eou.swingstatistics.StatData[] md = new com.ibm.eou.swingstatistics.StatData[len];
        md[0] = new com.ibm.eou.swingstatistics.StatData(parVals[0].value, 1.0);
        int mi = 0;
        for (int i = 1; i < len; i++) {
            if (parVals[i].value == md[mi].ref) {
                md[mi].value = md[mi].value + 1.0;
            } else {
                mi++;
                md[mi] = new com.ibm.eou.swingstatistics.StatData(parVals[i].value, 1.0);
            }
        }
        // Sorting md by count puts the most frequent value last; the mode is good only if there is
        // one distinct value or the top count beats the next. For 2,3,3,5 the counts are 1,2,1, so
        // the mode is 3; 2,2,5,5 ties, so mode becomes 0.0.
        qsort(md, 0, mi);
        goodMode = (mi == 0 || md[mi].value != md[mi - 1].value);
        mode = (goodMode ? md[mi].ref : 0.0);

        double q;
        double var = 0.0;
        for (int i = 0; i < len; i++) {
            q = parVals[i].value - mean;
            var += q * q;
        }
        // Both variances share the squared-deviation sum: sample divides by n-1, population by n;
        // for 1,2,3 the mean is 2 and the sum is 2, giving sampVar 1.0 and popVar about 0.667.
        sampVar = var / (len - 1); // sample variance
        popVar = var / len; // population variance
        sampDev = Math.sqrt(sampVar);
        popDev = Math.sqrt(popVar);
        countVal = len ;

        bars = 5;
        barItemCounts = new double[bars];
        for (int i = 0; i < len; i++) {
            // Each value is scaled into 0..4 and rounded to the nearest bar: with low 0 and high
            // 10, 6 maps to 2.4 and bar 2, 7 to 2.8 and bar 3, and 10 to bar 4. If all values are
            // equal, range is 0 and xx is NaN, which casts to 0 and fails the .5 test, so every
            // value lands in bar 0.
            double xx = (parVals[i].value - low) * (bars - 1) / range; // scaled down to bars units
            int ix = (int) (xx); // integer part
            double frx = xx % 1.0; // fractional part
            if (frx >= .5) {
                ix++;
            }
            barItemCounts[ix] += 1.0;
            if (barItemCounts[ix] > biggestBarItemCount) {
                biggestBarItemCount = barItemCounts[ix];
            }
        }
    }

    /**
    convert number to right size layout
    */
    public static String format(double v, int desiredDigits) {
        // show N sig digits after leading 0's
        String vs = String.valueOf(v);
        int vl = vs.length();

        // Scientific notation from String.valueOf is returned unchanged.
        if (vs.indexOf("E") > 0) {
            return vs;
        }

        int firstPoint = vs.indexOf(".");
        if (firstPoint == -1) {
            return vs; // return immed if integer
        }
        boolean seenNonZero = false;
        int j = firstPoint + 1 ;
        // Finds j, the index of the first nonzero digit after the point; for "0.001234567" j is 4.
        for (int i = j; seenNonZero == false && i < vl ; i++) {
            int k = Integer.parseInt(vs.substring(i, i + 1));
            if (k > 0) {
                seenNonZero = true;
                j = i;
            }
        }

        if (seenNonZero == false)
            return vs.substring(0, firstPoint); // kill 0 ridden number

        // For magnitudes of 1 or more, counting starts right after the point, so desiredDigits
        // counts fraction digits: 12.3456 with 3 gives "12.346".
        if (v <= -1.0 || v >= 1.0) { // sig digits start to left of point
            j = firstPoint + 1;
        }

        // rl counts the characters from j to the end; if it fits within desiredDigits the string
        // is returned whole, so 2.5 with 3 digits stays "2.5".
        int rl = vl - j;
        if (rl <= desiredDigits)
            return vs.substring(0, (rl >= desiredDigits) ? (j + desiredDigits) : vl);

       // Keeps desiredDigits-1 digits from j, then rounds the next digit using the one after it:
       // "0.001234567" with 3 keeps "0.0012", rounds the 3 using the 4, and returns "0.00123".
       int digitsOffset = j + desiredDigits - 1;
        String vsl = vs.substring(0, digitsOffset);
       int r = Integer.parseInt(vs.substring(digitsOffset, digitsOffset + 1 ));
       int r2 = Integer.parseInt(vs.substring(digitsOffset + 1, digitsOffset + 2 ));
        if (r2 >= 5)
            r++;
        // A digit rounded up to 10 becomes 0 and carries into the prefix: 0.0999 with 2 digits
        // keeps "0.09", carries it to "0.10" and returns "0.100".
        if (r == 10) {
            r = 0;
            vsl = carryUp(vsl);
        }
        vsl += new Integer(r).toString();
        return vsl;
    }
    /**
     * Adds one to the last digit of a number prefix, carrying into earlier digits.
     */
    private static String carryUp(String s) {
        char[] c = s.toCharArray();
        // The point and a minus sign are skipped; if every digit was 9, a 1 is inserted after any
        // minus sign, so "9.9" becomes "10.0" and "-9.9" becomes "-10.0".
        for (int i = c.length - 1; i >= 0; i--) {
            if (c[i] == '9') {
                c[i] = '0';
            } else if (c[i] >= '0' && c[i] < '9') {
                c[i]++;
                return new String(c);
            }
        }
        int p = (c.length > 0 && c[0] == '-') ? 1 : 0;
        return s.substring(0, p) + "1" + new String(c, p, c.length - p);
    }
    /**
     * Sorts data[first..last] inclusive, in place, ascending by value(), partitioning around the
     * middle element's value and recursing into both sides; ranges of zero or one element return
     * at once, and equal values may change order.
     */
    static void qsort(com.ibm.eou.swingstatistics.StatData[] data, int first, int last) {
        int i = first;
        int j = last;
        if (i >= j)
            return ;

        double pivot = data[(first + last) / 2].value();

        while (i <= j) {
            while ((i < last) && (data[i].value() < pivot))
                i++;

            while ((j > first) && (data[j].value() > pivot))
                j--;

            if (i <= j) {
                com.ibm.eou.swingstatistics.StatData temp = data[i];
                data[i] = data[j];
                data[j] = temp;
                i++;
                j--;
            }
        }
        if (first < j)
            qsort(data, first, j);
        if (i < last)
            qsort(data, i, last);
    }

    //
    // internal
    //
    private void fireStatsChange() {
        // No event is built when there are no listeners; listeners are called synchronously in the
        // order they were added.
        if (getListeners().isEmpty())
            return ;
        com.ibm.eou.swingstatistics.StatisticsEvent evt = new com.ibm.eou.swingstatistics.StatisticsEvent(this);
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            com.ibm.eou.swingstatistics.StatisticsListener sl = (com.ibm.eou.swingstatistics.StatisticsListener) e.nextElement();
            sl.statisticsDataChange(evt);
        }
    }
    private Vector getListeners() {
        // Created lazily because the field is transient and is null after deserialization.
        if (listeners == null)
            listeners = new Vector();
        return listeners;
    }
    int getBarCount() {
        // Zero until calculateResults first runs on a non-empty array, and 5 after that.
        return bars;
    }
    double[] getBarItemCounts() {
        return barItemCounts;
    }
    double getBiggestBarItemCount() {
        return biggestBarItemCount;
    }
}
