/*
 * Generates C code for an out terminal reached by a connection. It writes a comment and a goto to
 * the generator's cleanup label, so control leaves the navigator's path through its local-variable
 * cleanup; other terminal types produce no code.
 */
package com.ibm.mqao.mqab.generators.model.c;

import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterGenConstants;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.model.ComponentConnection;
import com.ibm.mqao.mqab.generators.model.Terminal;
import com.ibm.mqao.mqab.generators.model.TerminalComponent;

import org.w3c.dom.Element;

public class CTerminalComponent extends TerminalComponent  {

	private static final String CLASS_NAME = "CTerminalComponent";

	public CTerminalComponent(AdapterGenerator gen, Element elem) throws Exception {
		super(gen,elem);
	}

	/**
	 * srcCon is not read, so the output depends only on the terminal's type and name.
	 */
	public String getInlineGeneration(ComponentConnection srcCon) {

		// only out terminals generate code
		if (xType != Terminal.OUT) return "";

		StringBuffer inlineBuf = new StringBuffer();

		// connection comes from an out terminal so jump to the cleanup code...
		inlineBuf.append(
				indent()
				+"/* return from Out Terminal <"+getName()+"> */"+GenerateAdapterGenConstants.LS
				+indent()
				+"goto "+((CLanguageAdapterGenerator)xGen).getCleanupLabel()+";"+GenerateAdapterGenConstants.LS
				+GenerateAdapterGenConstants.LS
		 );

		return inlineBuf.toString();
	}
}
