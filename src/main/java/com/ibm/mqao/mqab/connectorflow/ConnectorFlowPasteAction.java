/*
 * Enables paste only when the clipboard holds a DOM Element, something is selected, and the model
 * allows that element's name to be inserted into the first selected element. A node element must
 * also belong to the same document as the target, after a reference target is resolved. Model
 * errors are shown in an error dialog and leave the enabled state unchanged, while an unsupported
 * clipboard flavor disables the action.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.PasteAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConnectorFlowPasteAction extends PasteAction {
    private static final String copyright =
        "Licensed Material - Property of Example Corp \n"
            + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Creates a new PasteAction.
     * @param tool the Tool attached to this action
     */
    public ConnectorFlowPasteAction(Tool tool) {
        super(tool);
    }

    public void enable() {
        ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
        Clipboard clip = tk.getClipboard();
        Tool tool = getTool();
        tool.getApplication();
        try {
            Transferable tf = clip.getContents(this);
            // An empty clipboard leaves the enabled state as it was.
            if (tf != null) {
                // The flavor is keyed on the DOM Element class, so clipboard data of any other
                // kind throws and disables paste.
                DataFlavor node = new DataFlavor(Class.forName("org.w3c.dom.Element"), "XML Element");
                Element e = (Element) tf.getTransferData(node);

                try {
                    // Find out what is currently selected and if we could paste into such
                    // an item we're good to go.
                    ITransfer tgraph =(ITransfer) tool;
                    ElementVector eVect = tgraph.getSelection();

                    // With nothing selected there is no paste target, so paste is disabled.
                    if (eVect.getLength() > 0) {
                        // Only the first selected element is considered as the paste target.
                        Element ie = eVect.item(0);
                        String name = e.getNodeName();
                        if (m_model.isInsertable(ie, name)) {
                            if (m_model.isNode(e)) {
                                Document d;
                                // A reference target is resolved to find the document of the
                                // element it points to.
                                if (ToolsModelUtil.isReference(ie))
                                    d = m_model.resolveReference(ie).getOwnerDocument();
                                else
                                    d = ie.getOwnerDocument();
                                // Node elements may be pasted only within the document they were
                                // copied from. Other insertable elements are accepted anywhere.
                                setEnabled(d.equals(e.getOwnerDocument()));
                            }
                            else {
                                setEnabled(true);
                            }
                        }
                        else {
                            setEnabled(false);
                        }
                    }
                    else {
                        setEnabled(false);
                    }
                }
                catch (ToolsModelException btme) {
                    tk.displayError(null, btme);
                }
                catch (Exception ex) {
                    tk.displayError(null, ex);
                }
            }
        }
        catch (UnsupportedFlavorException ufe) {
            // Clipboard content that is not an XML Element disables paste.
            setEnabled(false);
        }
        catch (ToolsModelException btme) {
            tk.displayError(null, btme);
        }
        catch (Exception ex) {
            tk.displayError(null, ex);
        }
    }
}
