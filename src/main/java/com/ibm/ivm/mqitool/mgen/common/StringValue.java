package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivm.mqitool.mgen.IAppConstants;

/**
 * Instance value for a string field.
 * 
 */
public class StringValue extends FieldValue implements IAppConstants {
    private String value;                   // Instance value
    private String format;
    /**
     * 0 upper case, 1 lower case, 2 unchanged; see toCase.
     */
    private int letterCase;
    private boolean initialCapital;         // setting of initial capital flag
    /**
     * Create an instance of the StringValue object.
     */
    public StringValue() {
    }
    /**
     * Create an instance of the StringValue object.
     * 
     * @param value The value to cast to a StringValue object.
     */
    public StringValue(String value) {
        // format and letterCase are set before transform, which reads both.
        this.format = null;
        this.letterCase = NO_CASE;                // keep the case unchanged
        this.value = transform(value);
    }
    /**
     * Create an instance of the StringValue object.
     * 
     * @param value value to cast to a StringValue
     * @param letterCase case to transform to
     */
    public StringValue(String value,
                       int letterCase) {
        this.format = null;
        this.letterCase = letterCase;
        this.value = transform(value);
    }
    /**
     * Create an instance of the StringValue object.
     *
     * @param value new value
     * @param format format string
     */
    public StringValue(String value,
                       String format) {
        this.format = format;
        this.letterCase = NO_CASE;                // keep the case unchanged
        this.value = transform(value);
    }
    /**
     * Create an instance of the StringValue object.
     *
     * @param value new value
     * @param format format string
     * @param letterCase to transform to
     */
    public StringValue(String value,
                       String format,
                       int letterCase) {
        this.format = format;
        this.letterCase = letterCase;
        this.value = transform(value);
    }
    /**
     * Create an instance of the StringValue object.
     *
     * @param value value to cast to StringValue 
     * @param format format string
     * @param letterCase new letter case to transform to
     * @param initialCapital setting for initial capital flag
     */
    public StringValue(String value,
                       String format,
                       int letterCase,
                       boolean initialCapital) {
        this.format = format;
        // Set before transform, which reads it; the other constructors leave it false.
        this.initialCapital = initialCapital;
        this.letterCase = letterCase;
        this.value = transform(value);
    }
    /**
     * Format a string value using the specified format.
     *
     * @param value The value to format.
     * 
     * @return A reference to the new string.
     */
    protected String format(String value) {
        // Each '-' stands for one character of the value, a quoted literal is inserted at that
        // point, and '*' ends the leading part; any other character returns null. After '*', the
        // rest is read from the end backwards to place trailing literals. A backslash makes the
        // next character literal.
        if(format == null)
            return value;
        if(format.equals(""))
            return value;
        StringBuffer newValue = new StringBuffer(value);
        char c;
        int i;
        int k = 0;
        // Counts quotes and backslashes read, which add nothing, so i - insertedAtHead is the
        // insert index. Example: --"/"* on "1234" puts '/' at 3 - 1 = 2, giving "12/34".
        int insertedAtHead = 0;
        for(i=0;i<format.length();i++) {
            c = format.charAt(i);
            if(c != '-') {
                if(c != '*') {            // Wildcard
                    if(c != '"')        // String value
                        return null;
                    insertedAtHead++;
                    // An unterminated quote makes charAt throw StringIndexOutOfBoundsException;
                    // more leading '-' than the value has characters makes insert throw.
                    c = format.charAt(++i);
                    while(c != '"') {
                        if(c == '\\') {
                            c = format.charAt(++i);
                            insertedAtHead++;
                        }
                        newValue.insert(i-insertedAtHead, c);
                        c = format.charAt(++i);
                    }
                    insertedAtHead++;
                }
                else
                    break;
            }
        }
        // With no '*', i equals the format length and no trailing literals apply. Example: *"CD"
        // on "xy" gives "xyCD", *"C"- on "xyz" gives "xyCz"; a second '*' returns null.
        for(int j=format.length()-1;j>i;j--) {
            c = format.charAt(j);
            if(c != '-') {
                if(c == '*')
                    return null;
                if(c != '"')
                    return null;
                c = format.charAt(--j);
                while((c != '"')
                      || ((c == '"')
                          && (format.charAt(j-1) == '\\'))) {
                    newValue.insert(newValue.length()-k, c);
                    j--;
                    k++;
                    c = format.charAt(j);
                    if(c == '\\') {
                        c = format.charAt(--j);
                    }
                }
                // Cancels the k++ below, so only trailing '-' and inserted characters move the
                // insert point.
                k--;
            }
            k++;
        }
        return newValue.toString();
    }
    /**
     * Format a string value using the specified format.
     *
     * @param format The format to use in the formatting.
     * @param value The value to format.
     * 
     * @return A reference to the new string.
     */
    public static String format(String format,
                                String value) {

        // Same rules as the instance format, with the format passed in; the two copies share no
        // code.
        if(format == null)
            return value;
        if(format.equals(""))
            return value;
        StringBuffer newValue = new StringBuffer(value);
        char c;
        int i;
        int k = 0;
        int insertedAtHead = 0;
        for(i=0;i<format.length();i++) {
            c = format.charAt(i);
            if(c != '-') {
                if(c != '*') {
                    if(c != '"')
                        return null;
                    insertedAtHead++;
                    c = format.charAt(++i);
                    while(c != '"') {
                        if(c == '\\') {
                            c = format.charAt(++i);
                            insertedAtHead++;
                        }
                        newValue.insert(i-insertedAtHead, c);
                        c = format.charAt(++i);
                    }
                    insertedAtHead++;
                }
                else
                    break;
            }
        }
        for(int j=format.length()-1;j>i;j--) {
            c = format.charAt(j);
            if(c != '-') {
                if(c == '*')
                    return null;
                if(c != '"')
                    return null;
                c = format.charAt(--j);
                while((c != '"')
                      || ((c == '"')
                          && (format.charAt(j-1) == '\\'))) {
                    newValue.insert(newValue.length()-k, c);
                    j--;
                    k++;
                    c = format.charAt(j);
                    if(c == '\\') {
                        c = format.charAt(--j);
                    }
                }
                k--;
            }
            k++;
        }
        return newValue.toString();
    }
    /**
     * Get the StringValue instance value.
     */
    public String getValue() {
        return value;
    }
    /**
     * Set the StringValue instance value.
     */
    public void setValue(String value) {
        // Stored as given, without format or case applied.
        this.value = value;
    }
    /**
     * Changes the case of the String and returns the changed String.
     */
    protected String toCase(String value) {
        String newValue = new String();
        // Any other letterCase returns an empty string; a null value throws for 0 and 1.
        switch(letterCase) {
            case UPPER_CASE: 
                newValue = value.toUpperCase(); 
                break;
            case LOWER_CASE:
                newValue = value.toLowerCase(); 
                break;
            case NO_CASE: 
                newValue = value; 
                break;
            default: 
        }
        return newValue;
    }
    /**
     * Return the String value.
     */
    public String toString() {
        return value;
    }
    /**
     * Transform a string value by formatting and setting its case.
     *
     * @param value The new value.
     */
    protected String transform(String value) {
        // The initial capital is applied last so lower case cannot undo it: "hello" with case 1
        // and the flag gives "Hello". A null from format throws in toCase for cases 0 and 1.
        String formatValue = format(value);
        String caseValue = toCase(formatValue);
        // The empty check keeps substring(0, 1) from throwing.
        if(initialCapital && !(caseValue.equals(""))) {
            String firstLetter = caseValue.substring(0, 1);
            caseValue = caseValue.substring(1);
            String capitalized = firstLetter.toUpperCase()+caseValue;
            caseValue = capitalized;
        }
        return caseValue;
    }
}
