// Replacement for com.ibm.ivb.jface.AbstractModel: a model the framework creates for an application and whose events reach the tools.
package com.ibm.ivb.jface;

/**
 * After creating a model the framework sets its application key and model support and installs
 * it; at exit it tells the model and uninstalls it.
 */
public interface AbstractModel {

	ModelSupport getModelSupport();

	default void setModelSupport(ModelSupport support) {
	}

	default String getApplicationKey() {
		return null;
	}

	default void setApplicationKey(String key) {
	}

	default void install() {
	}

	default void uninstall() {
	}

	default void applicationExiting() {
	}
}
