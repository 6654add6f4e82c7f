package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRNodeTreeCellRenderer;

/**
 * Renderer of the message trees of the customizers: message set nodes drawn as in the message
 * set view.
 */
public class MessageTreeCellRenderer extends MRNodeTreeCellRenderer {

	/**
	 * Rendering is inherited unchanged; the model is only passed to the base renderer.
	 */
	public MessageTreeCellRenderer(IBaseModel model) {
		super(model);
	}
}
