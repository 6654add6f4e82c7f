// Replacement for com.ibm.ivb.jface.ModelSupport: publishes a model's events to the tools of its application.
package com.ibm.ivb.jface;

public class ModelSupport {

	public ModelSupport() {
	}

	/**
	 * Every tool of the model's application (the default one when the source is no model) with a
	 * handleLinkEvent overload for the event gets it, in the order the tools were created.
	 */
	public void fireLinkEvent(LinkEvent event) {
		Object source = event.getSource();
		Application app = source instanceof AbstractModel
			? Application.getApplication(((AbstractModel) source).getApplicationKey())
			: Application.getApplication();
		LinkDispatcher.dispatch(null, app.getTools(), event);
	}
}
