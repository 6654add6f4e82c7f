package com.ibm.mqao.mqab.generators.java;

import com.ibm.mqao.mqab.generators.model.MessageInstance;

/**
 * Holds an input terminal name together with its message instance. Both fields stay null until
 * they are set.
 */
public class InputTerminalData {
	private String termName                = null;
	private MessageInstance msgInstance    = null;
	/**
	 * @return Returns the msgInstance.
	 */
	public MessageInstance getMsgInstance() {
		return msgInstance;
	}
	/**
	 * @return Returns the termName.
	 */
	public String getTermName() {
		return termName;
	}
	/**
	 * @param msgInstance The msgInstance to set.
	 */
	public void setMsgInstance(MessageInstance msgInstance) {
		this.msgInstance = msgInstance;
	}
	/**
	 * @param termName The termName to set.
	 */
	public void setTermName(String termName) {
		this.termName = termName;
	}
}
