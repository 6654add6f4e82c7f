package com.ibm.ivm.mqitool.mgen.common;

import java.util.Vector;

/**
 * Encapsulates the Message Generator tool and allows information to be shared
 * between object participating in the FSM
 */
public interface IMessageGeneratorTool {
	public int currentState();
	/**
	 * A null condition resets GeneratedMessagesFSMController to NO_MESSAGES.
	 */
	public void stateTransition(IMessageGenerationFSMCondition cond);
	
	public Vector getMessages();
}
