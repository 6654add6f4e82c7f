package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.common.EditGenerationProfileAction;
import com.ibm.ivm.mqitool.mgen.common.GenerationProfileFSMController;
import com.ibm.ivm.mqitool.model.DeploymentModel;
import com.ibm.ivm.mqitool.subscriptions.InvalidDataError;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A table model representing the generation functions under a message or a field.
 * The only property that can be edited, and thus have any effect on the model, is
 *	 the probability associated to each generation function.
 */
public class GenerationFunctionsTableModel extends AbstractTableModel
										   implements IAppConstants {

	private final static String copyright = "Licensed Material - Property of Example " +
											"\nExample MQSeries Integrator Version 2.0 - 5639-F61 " +
											"\n(C) Copyright Example Corp. 2000 - All Rights Reserved." +
											" \nUS Government Users Restricted Rights - Use, duplication or disclosure " +
											"\nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Each element is a String[3] of title, probability and content, in the column order TYPE,
	 * PROBABILITY, CONTENT; row i matches the i-th GenerationFunction element under the profile.
	 */
	private Vector functions;
	private String[] columnNames;
	private DeploymentModel model;
	private Element fieldGenerationProfile;	

	static final int TYPE = 0;
	static final int PROBABILITY = 1;
	static final int CONTENT = 2;
	
	private InvalidDataError dataError = null;
		
	/**
	 * Constructs the table model given an Application and the FieldGenerationProfile element
	 * whose child generation functions we are trying to display in the table.
	 * 
	 * @param app the Application object used to retrieve text to display to the user
	 * @param fieldGenerationProfile the FieldGenerationProfile element that contains the generation functions 
	 * we are trying to display
	 */
	public GenerationFunctionsTableModel(Application app, Element fieldGenerationProfile) {
		this.fieldGenerationProfile = fieldGenerationProfile;
		init(app, fieldGenerationProfile);
	}
		
	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int col) {
		return columnNames[col];
	}

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return functions.size();
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int column) {
		// An empty table returns null for any cell without indexing; otherwise row and column must
		// be in range or elementAt and the array index throw.
		if(functions.size() > 0) {
			return ((String[])functions.elementAt(row))[column];
		}
		return null;
	}

	private void init (Application app, Element fieldGenerationProfile) {
		functions = new Vector();

		// set column names	
		String[] columnNames = new String[3];
		columnNames[0] = app.getString("mgen.profile.table.TYPE_COLUMN_LABEL");
		columnNames[1] = app.getString("mgen.profile.table.PROBABILITY_COLUMN_LABEL");
		columnNames[2] = app.getString("mgen.profile.table.CONTENT_COLUMN_LABEL");
		this.columnNames = columnNames;
		// A null profile still yields the three column names and zero rows, so the table shows
		// headers only.
		if (fieldGenerationProfile == null)
			return;
		// get and iterate through GenerationFunction elements and set generation function data in functions vector
		NodeList list = fieldGenerationProfile.getElementsByTagName("GenerationFunction");
		if(list == null) return;
		
		for(int i=0; i<list.getLength(); i++) {
			Element curElm = (Element)list.item(i);
			
			String[] funcData = new String[3];
			
			// type column
			funcData[0] = curElm.getAttribute("title");
			
			// probability column
			funcData[1] = curElm.getAttribute("probability");
			
			// content column
			// get the generation property value pairs from each function
			// and set both as content
			TXElement elm = (TXElement) curElm;
			// getElementsByTagName searches all descendants, so properties nested deeper in a
			// function are included too.
			NodeList childList = elm.getElementsByTagName("GenerationProperty");
			// iterate through GenerationProperty-s
			String data = "";
			// Each property adds " [title : value] ", so two properties give " [a : 1]  [b : 2] "
			// with a double space between them.
			for (int j = 0; j < childList.getLength(); j++) {
				TXElement child = (TXElement) childList.item(j);
				// set the string: title : value
				data = (new StringBuffer(data) )
					.append(" [")
					.append(child.getAttribute("title"))
					.append(" : ")
					.append(child.getAttribute("setValue"))
					.append("] ")
					.toString();
			}
			funcData[2] = data;
			
			functions.addElement(funcData);
		}
	}
	
	/**
	 * Returns true only for the probability column, which is the only editable one, false otherwise
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int column) {
		if(column == PROBABILITY) return true;
		return false;
	}
	
	/**
	 * Modifies the probability values in the fieldGenerationProfile node  
	 * whenever the model changes.
	 * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if(columnIndex != PROBABILITY) {
			// the only editable property is the probability, so we don't care about
			//	any other column changes at this point
			return;
		}
		// The row array is changed in place, so getValueAt returns the new probability without
		// reloading from the element.
		String[] arr = (String[]) (functions.elementAt(rowIndex));
		try {
			// check to see that it's an int value
			Object aValue = new Integer(((String) value).trim()) + "";
			arr[columnIndex] = (String) aValue;
			if (columnIndex == PROBABILITY) {
				NodeList list = fieldGenerationProfile.getElementsByTagName("GenerationFunction");
				// This relies on rows following document order of GenerationFunction elements, as
				// built in init.
				Element curFunc = (Element) list.item(rowIndex);
				// getAttributeNode returns null when the function has no probability attribute, so
				// the attribute must already exist.
				curFunc.getAttributeNode("probability").setNodeValue(aValue.toString());
				// Notify the controller that the generation profile was edited
				GenerationProfileFSMController.getInstance().stateTransition(new EditGenerationProfileAction(null));
			}
		}
		// doesn't matter, we'll keep the previous value
		catch (NumberFormatException e) {
			// On bad input the row keeps its old value and the cell is repainted to discard the
			// typed text.
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}

	/**
	 * Verifies that the probability values that the user has inputed for the 
	 * implementation types of the current field are valid. 
	 * 
	 * Returns true if the probability values are valid, false otherwise
	 * @return true if the probability values are valid, false otherwise
	 */
	public boolean verifyValues() {
		// Probabilities must total exactly 100, for example 30, 30 and 40; an empty table always
		// passes. A non-numeric stored value throws NumberFormatException.
		int sum = 0;
		for (int i=0; i< getRowCount(); i++)
			sum += (new Integer(getValueAt(i, PROBABILITY).toString().trim())).intValue();
		if ((sum != 100) && (getRowCount() !=0)) {
			return false;
		}
		return true;
	}
}
