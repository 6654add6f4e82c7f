/*
 * Contract for reading and setting a panel's boolean finish state.
 */
package com.ibm.ivm.amitool.extensions;

public interface IFinish {
	public boolean getFinishState();
	public void setFinishState(boolean val);
}
