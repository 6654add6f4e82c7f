package com.ibm.ivm.tools.app;

import java.text.MessageFormat;

/**
 *	The ProgressEventData class implements IProgressEventData to provide progress reporting
 *  services for editor and browser operations.
 */
public class ProgressEventData implements IProgressEventData {
	/**
	 * Carries a status message and whether the progress bar should start or stop.
	 */
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
    private boolean m_start = false;
    private String m_statusMsg = new String();
	private static String m_resetMsg = null;

	//	========================================================================
	// Constructors
	//	========================================================================
	
	/**
	 * Create a new ProgressEventData instance with the reset status message.
	 */
	public ProgressEventData() {
		// The reset text is looked up once and shared across all instances.
		if (m_resetMsg == null)
			m_resetMsg = ToolkitApplication.getToolkitApplication().getApplication().getString("c3ml.Progress.Reset");
		m_statusMsg = m_resetMsg;
    }

	//	========================================================================
	
	/**
	 * Create a new ProgressEventData instance with a message identifier.
	 * @param start	the indicator whether the progress bar should start or stop.
	 * @param key	the message ID.
	 */
    public ProgressEventData(boolean start, String key) {
		m_start     = start;
        m_statusMsg = ToolkitApplication.getToolkitApplication().getApplication().getString(key);
    }

	//	========================================================================
	
	/**
	 * Create a new ProgressEventData instance with a message identifier and
	 * values for its variable fields.
	 * @param start	the indicator whether the progress bar should start or stop.
	 * @param key	the message ID.
	 * @param value	the values inserted into the message.
	 */
    public ProgressEventData(boolean start, String key, String[] value) {
		m_start     = start;
        // Values fill the numbered placeholders, e.g. "Loading {0}" with {"a.xml"} gives "Loading
        // a.xml".
        MessageFormat fmt = new MessageFormat(ToolkitApplication.getToolkitApplication().getApplication().getString(key));
        m_statusMsg = fmt.format(value);
    }

	//	========================================================================
	
    /* (non-Javadoc)
     * @see com.ibm.ivm.tools.app.IProgressEventData#getStatus()
     */
    public String getStatus() {
        return m_statusMsg;
    }

	//	========================================================================
	
    /* (non-Javadoc)
     * @see com.ibm.ivm.tools.app.IProgressEventData#isStartProgressReport()
     */
    public boolean isStartProgressReport() {
        return m_start;
    }
}
