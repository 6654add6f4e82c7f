/*
 * Generates C for a map component by delegating to its CMappingGroup targets. Declarations and
 * bodies are each group's output joined in target order, while the inline code is the inherited
 * map call wrapped in start and end comments. Every generating method first runs initialize when
 * xInitialized is false, so callers need no setup call, and a null target array yields empty text.
 */
package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.MapComponent;
import com.ibm.mqao.mqab.generators.model.MappingGroup;

import org.w3c.dom.Element;

public class CMapComponent extends MapComponent {
	private static final String copyright = "Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40\n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public CMapComponent(AdapterGenerator gen, Element element) throws Exception {
		super(gen, element);
	}

	/**
	 * Creates the C mapping group type; the casts in getBodyGeneration and getFunctionDecl require
	 * every target to be a CMappingGroup.
	 */
	public MappingGroup createMappingGroup(Element element, MapComponent map) throws Exception {
		return new CMappingGroup(element, map);
	}

	public String getBodyGeneration() throws Exception {
		if (!xInitialized) {
			initialize();
		}
		if (xTargets != null) {
			StringBuffer body = new StringBuffer();
			for (int i = 0; i < xTargets.length; i++) {
				CMappingGroup currentGroup = (CMappingGroup) xTargets[i];
				body.append(currentGroup.getBodyGeneration());
			}
			return body.toString();
		} else {
			return "";
		}
	}

	public String getFunctionDecl() throws Exception {
		if (!xInitialized) {
			initialize();
		}
		if (xTargets != null) {
			StringBuffer decl = new StringBuffer();
			for (int i = 0; i < xTargets.length; i++) {
				CMappingGroup currentGroup = (CMappingGroup) xTargets[i];
				decl.append(currentGroup.getFunctionDecl());
			}
			return decl.toString();
		} else {
			return "";
		}
	}

	public String getInlineGeneration(ComponentConnection cs) throws Exception {
		if (!xInitialized) {
			initialize();
		}
		return (new StringBuffer()).append(getMapCallPrefix()).append(getMapCall()).append(getMapCallSuffix()).toString();
	}

	public String getMapCallPrefix() {
		return (new StringBuffer()).append(indent()).append("/* ").append("Start of MapFC <").append(getName())
				.append("> ").append("*/").append(GenerateAdapterGenConstants.LS).toString();
	}

	public String getMapCallSuffix() {
		return (new StringBuffer()).append(indent()).append("/* ").append("End of MapFC <").append(getName())
				.append("> ").append("*/").append(GenerateAdapterGenConstants.LS)
				.append(GenerateAdapterGenConstants.LS).toString();
	}

	/**
	 * No wrapper text is emitted around individual mapping group calls in the C output.
	 */
	public String getMappingGroupCallPrefix(MappingGroup mg) {
		return "";
	}

	public String getMappingGroupCallSuffix(MappingGroup mg) {
		return "";
	}
}
