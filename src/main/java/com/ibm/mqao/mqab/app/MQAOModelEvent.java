package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.LinkEvent;

/**
 * Event fired by the development model when documents have changed state in the repository (for
 * example after a check in), so that the views repaint.
 */
public class MQAOModelEvent extends LinkEvent {

	/**
	 * The id and object are passed unchanged to LinkEvent; this class adds no state.
	 */
	public MQAOModelEvent(AbstractModel model, int id, Object obj) {
		super(model, id, obj);
	}
}
