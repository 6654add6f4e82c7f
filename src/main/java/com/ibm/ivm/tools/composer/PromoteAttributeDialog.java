package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Modal dialog promoting attributes of a node (source) to the flow that holds it (target); the
 * changes are made on copies and written to the model on OK.
 */
public class PromoteAttributeDialog extends C3MLDialog implements ActionListener {

  private PromoteAttributeComponent m_component = null;
  private JButton m_okButton = null;

  public PromoteAttributeDialog(Frame frame, String title, IBaseModel model, Element source, Element target) {
	super(frame, title, true);

	// Without write access to the flow the attributes are only shown.
	boolean checkedOut = !ToolsModelUtil.isReference(target) || model.isEntityEditable(target);
	m_component = new PromoteAttributeComponent(model, source, target, checkedOut);

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(m_component, BorderLayout.CENTER);

	Container buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
	m_okButton = new JButton(Application.getApplication().getString("c3ml.prop.OK"));
	// Without write access OK stays disabled, so commitChanges can never run on a flow that is not
	// checked out.
	m_okButton.setEnabled(checkedOut);
	m_okButton.addActionListener(this);
	JButton cancelButton = new JButton(Application.getApplication().getString("c3ml.prop.CANCEL"));
	cancelButton.addActionListener(this);
	buttonPanel.add(m_okButton);
	buttonPanel.add(cancelButton);
	getContentPane().add(buttonPanel, BorderLayout.SOUTH);

	pack();

	// center the dialog over the frame
	Dimension d = frame.getSize();
	Point p = frame.getLocation();
	// getSize() is only meaningful after pack(). For a frame at (100,100) sized 800x600 and a
	// 200x100 dialog: x = 100+400-100 = 400, y = 100+300-50 = 350.
	setLocation(p.x + (d.width / 2) - (getSize().width / 2), p.y + (d.height / 2) - (getSize().height / 2));
  }

  /**
   * OK commits the component's copies to the model before closing; Cancel, or any other source,
   * only disposes, so the edits made in the dialog are dropped.
   */
  public void actionPerformed(ActionEvent e) {
	if (e.getSource() == m_okButton)
	  m_component.commitChanges();
	dispose();
  }
}
