/*
 * String names for the MQ source and target adapters, inherited by every GeneratorPanel.
 */
package com.ibm.mqao.mqab.generators.gui;

public interface GeneratorGuiConstants 
{
	public static final String MQ_SOURCE_ADAPTER = "MQSourceAdapter";
	public static final String MQ_TARGET_ADAPTER = "MQTargetAdapter";

}
