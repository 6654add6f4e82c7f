package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.app.ProgressEventData;

/**
 * Progress event data carrying a start flag and a status message.
 */
public class MQAOProgressEventData extends ProgressEventData
{
	private boolean m_start     = false;
	private String m_statusMsg  = new String();
	private static String m_resetMsg   = null;

 	public MQAOProgressEventData()
 	{
 		super();
 	} // MQAOProgressEventData

	public MQAOProgressEventData(boolean start, String status)
	{
		m_start = start;
		m_statusMsg = status;
	} // MQAOProgressEventData

	public String getStatus()
	{
		return m_statusMsg;
	}

	public boolean isStartProgressReport()
	{
		return m_start;
	}
}
