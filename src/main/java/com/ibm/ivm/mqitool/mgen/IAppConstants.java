/*
 * Shared constants for the message generator: generation-function names, numeric codes for field,
 * case and length types, dotted key strings for send, profile, file, status and browser texts, and
 * upper limits for generated values. It declares only constants and no methods, so nothing here
 * checks that the codes are used consistently.
 */
package com.ibm.ivm.mqitool.mgen;

public interface IAppConstants {

    // Generation functions
    public static final String RANDOM = "RANDOM";
    /**
     * Each generation-function name, RANDOM above included, holds a value equal to its constant
     * name, so the string can be stored or compared without a separate mapping.
     */
    public static final String SEQUENTIAL = "SEQUENTIAL";
    public static final String CONSTANT = "CONSTANT";
    public static final String FROM_FILE = "FROM_FILE";
    public static final String DATA_TABLES = "DATA_TABLES";

    // Field types
    public static final int STRING = 0;
    /**
     * The field type codes run from STRING at 0 up to BINARY at 4 with no gaps, so they can index
     * a five-element array; a new type would take 5.
     */
    public static final int INTEGER = 1;
    public static final int BOOLEAN = 2;
    public static final int FLOAT = 3;
    public static final int BINARY = 4;

    // Case types
    public static final int NO_CASE = 2;
    /**
     * NO_CASE is declared first but holds 2, while UPPER_CASE and LOWER_CASE hold 0 and 1; code
     * that treats these codes as positions must use the values, not the declaration order.
     */
    public static final int UPPER_CASE = 0;
    public static final int LOWER_CASE = 1;

    // Length types
    public static final int FIXED_LENGTH = 0; // Fixed length
    public static final int RANDOM_LENGTH = 1; // Random length

    // MessageSender message parameters
    public static final String SG_SEND_MESSAGE = "mgen.send.OPEN";
    /**
     * From here on the string constants are dotted identifiers rather than readable text; looked
     * up through MessageGenerationMessages.getString, a key missing from the bundle comes back
     * unchanged.
     */
    public static final String SG_HOSTNAME = "mgen.send.HOSTNAME";
    public static final String SG_CHANNEL = "mgen.send.CHANNEL";
    public static final String SG_QUEUE_NAME = "mgen.send.QUEUE_NAME";
    public static final String SG_QUEUE_MANAGER = "mgen.send.QUEUE_MANAGER";
    public static final String SG_PORT = "mgen.send.PORT";
    public static final String SG_FINISH = "mgen.FINISH";
    public static final String SG_CANCEL = "mgen.CANCEL";
    public static final String SG_RESET = "mgen.RESET";
    public static final String SG_EDIT = "mgen.EDIT";
    public static final String SG_REMOVE = "mgen.REMOVE";
    public static final String SG_LOAD_PROFILE = "mgen.profile.LOAD_PROFILE";
    public static final String SG_LOAD_PROFILE_DSC = "mgen.profile.LOAD_PROFILE_DESCRIPTION";
    public static final String SG_DELETE_PROFILE = "mgen.profile.DELETE_PROFILE";
    public static final String SG_DELETE_PROFILE_DSC = "mgen.profile.DELETE_PROFILE_DESCRIPTION";

    public static final String SG_NEW_PROFILE = "mgen.profile.NEW_PROFILE";
    public static final String SG_NEW_PROFILE_DSC = "mgen.profile.NEW_PROFILE_DESCRIPTION";
    
    public static final String MESSAGES_GENERATED = "mgen.status.GENERATED";
    public static final String MESSAGES_SENT = "mgen.status.SENT";

    public static final String SAVE_MESSAGES_TO_FILE = "mgen.file.SAVE_MESSAGES_TO_FILE";
    public static final String READ_MESSAGES_FROM_FILE = "mgen.file.READ_MESSAGES_FROM_FILE";
    public static final String SAVE_PROFILE_TO_FILE = "mgen.file.SAVE_PROFILE_TO_FILE";
    public static final String READ_PROFILE_FROM_FILE = "mgen.file.READ_MESSAGES_FROM_FILE";

    public static final String CATEGORY = "mgen.profile.CATEGORY";
    public static final String GENERATION_FUNCTION = "mgen.profile.GENERATION_FUNCTION";

    public static final String TYPE_COLUMN_LABEL = "mgen.profile.table.TYPE_COLUMN_LABEL";
    public static final String PROBABILITY_COLUMN_LABEL = "mgen.profile.table.PROBABILITY_COLUMN_LABEL";
    public static final String CONTENT_COLUMN_LABEL = "mgen.profile.table.CONTENT_COLUMN_LABEL";

    public static final String BACK = "mgen.browser.BACK";
    public static final String DELETE_MESSAGE = "mgen.browser.DELETE_MESSAGE";
    public static final String GOTO = "mgen.browser.GOTO";
    public static final String NEXT = "mgen.browser.NEXT";
    public static final String SEND_MESSAGE = "mgen.browser.SEND_MESSAGE";

    public static final String FIELD_NAME = "mgen.browser.FIELD_NAME";
    public static final String FIELD_VALUE = "mgen.browser.FIELD_VALUE";
    public static final String BROWSER_TITLE = "mgen.browser.BROWSER_TITLE";
    public static final String BROWSER_SOURCE = "mgen.browser.BROWSER_SOURCE";
    public static final String GENERATED_MESSAGES = "mgen.browser.GENERATED_MESSAGES";
    public static final String WARNING = "mgen.browser.WARNING";
    public static final String MESSAGES_MODIFIED = "mgen.browser.MESSAGES_MODIFIED";
    public static final String READ_FROM_FILE = "mgen.browser.READ_FROM_FILE";
    public static final String SAVE_TO_FILE = "mgen.browser.SAVE_TO_FILE";

    // Maximum values
    public static final int MAX_STRING_LENGTH = 214748364; // Integer.MAX_VALUE/10
    /**
     * MAX_STRING_LENGTH above is 2147483647 / 10 with the remainder dropped; like these two limits
     * it is written as a literal, so changing one limit leaves the others as they are.
     */
    public static final int MAX_INTEGER_VALUE = 1073741822;
    public static final float MAX_FLOAT_VALUE = 1.7014117E38F;

}
