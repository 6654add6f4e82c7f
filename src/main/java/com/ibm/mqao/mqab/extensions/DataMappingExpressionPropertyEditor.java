/*
 * Provides a property editor that lets the user map fields of the messages arriving at a flow node
 * onto fields of the messages it sends, and keeps those mappings as an XML string in the value
 * attribute of an attribute element. setValue or setObject takes that attribute element and builds
 * the panels with calculateLayout. It then runs populateData, which parses the stored string into
 * m_metadata, reads the node's connections to fill the input and output tabs, and marks fields
 * that are already mapped. Selecting an output tab reloads the mapping table from that tab's
 * MAP_MappingGroup. Popup menu actions and typed edits call writeMetadata, which rebuilds the
 * selected group from the table model, writes m_metadata back into the attribute and fires a
 * property change.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.esql.ESQLTools;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXElement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataMappingExpressionPropertyEditor extends     MQAOBaseProperty 
														   implements MQAOPropertyEditor,
														              PropertyEditor,
														              ChangeListener, 
														              ActionListener,
                                                                      MouseListener,
                                                                      IMRPropertyConstants
{
	// Editor and Table Elements
    protected Element m_attrnode = null;
    /**
     * Maps the xmi.uuid of each node that feeds this node to that node's xmi.label.
     * getMessageDescriptors fills it, and getMappingDescriptors reads it to set the display name
     * of each source field.
     */
    protected Hashtable inputList = null;
 	/**
 	 * Maps the xmi.uuid of each node this node feeds to that node's xmi.label.
 	 * getMappingDescriptors reads it to set the display name of each target field.
 	 */
 	protected Hashtable outputList = null;
	/**
	 * Holds one row per mapping source: column 0 is the source field node, column 1 the operation
	 * properties and column 2 the target field node, matching the arrays that
	 * getMappingDescriptors adds.
	 */
	protected JTable  m_mappingsTable = null;
	/**
	 * Holds only the text given to setAsTextc, and getAsText returns it; setAsText leaves it
	 * unchanged.
	 */
	protected String  m_value = null;
    /**
     * Stays null until calculateLayout runs, so getCustomEditor returns null before the editor has
     * been given its attribute element.
     */
    protected JPanel  m_mainPage = null;	 
     
	public DataMappingExpressionPropertyEditor() 
    {
        m_layout = new GridBagLayout();

        setLayout(new BorderLayout());  
        // Looks up the "Development" model, which later resolves message references, port types
        // and valid values. The cast requires the application's default model to be an
        // ApplicationModel.
        m_model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel( "Development" ); 
        inputList = new Hashtable();
        outputList = new Hashtable(); 
    }
        
   	/**
   	 * Handles the items of the table popup by matching the clicked item's text against the same
   	 * translated strings that maybeShowPopup used to label them. Items are handled only while
   	 * m_actionObject is the mappings table, and maybeShowPopup sets that just before it shows the
   	 * menu.
   	 */
   	public void actionPerformed(ActionEvent event) 
	{
    	// get the active component that received the event and the text of its menu item
    	Object componentObject = event.getSource();
               
    	if(componentObject instanceof JMenuItem) 
        {
    		String text = ((JMenuItem)componentObject).getText();
    		if(m_actionObject == m_mappingsTable)
    		{
    			if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "ADVANCED")))
    			{
    				// maybeShowPopup offers ADVANCED, REORDER_MAPPING and the valid value items
    				// only when at least one row is selected, so index 0 exists here. Single
    				// selection mode means there is at most one row.
    				int selectedRows[] = m_mappingsTable.getSelectedRows();
    				int selectedCols[] = m_mappingsTable.getSelectedColumns();
    				setAdvancedProperties(selectedRows[0], selectedCols[0]);
    			}   			
    			if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "REORDER_MAPPING")))
    			{
    				int selectedRows[] = m_mappingsTable.getSelectedRows();
    				int selectedCols[] = m_mappingsTable.getSelectedColumns();
    				reorderMappings(selectedRows[0], selectedCols[0]);
    			}
    			if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "ELEMENT_VALID_VALUES")))
    			{
    				int selectedRows[] = m_mappingsTable.getSelectedRows();
    				int selectedCols[] = m_mappingsTable.getSelectedColumns();
    				setElementValidValues(selectedRows[0], selectedCols[0]);
    			}
    			if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "VALID_VALUES")))
    			{
    				int selectedRows[] = m_mappingsTable.getSelectedRows();
    				int selectedCols[] = m_mappingsTable.getSelectedColumns();
    				setValidValues(selectedRows[0], selectedCols[0]);
    			}
    			// delete rows
    			if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "DELETE")))
    			{
    				int selectedRows[] = m_mappingsTable.getSelectedRows();
    				// The selection is cleared before the rows go, so that no index of a removed
    				// row stays selected.
    				m_mappingsTable.getSelectionModel().clearSelection();
    				m_mappingsModel.removeRows(selectedRows);
    			}
    			else if(text.equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "DELETE_ALL")))
    			{
    				m_mappingsModel.removeAllRows();
    			}
    			// Runs after every table menu item, including the dialog based ones, so any change
    			// a dialog made to the model is written back to the attribute.
    			writeMetadata();
    		}
  
    	}         
    }
  	
	/**
	 * Appends one row to the table model, scrolls so the new last row is visible, and writes the
	 * metadata only when writeMetaData is true.
	 */
	public void addTable(Object objectValues[], boolean writeMetaData) 
    {
    	m_mappingsModel.addTable(objectValues);
    	m_mappingsTable.getSelectionModel().clearSelection();
     
     	// The new row is taken to be the last one; for example, after the fifth row is added,
     	// getRowCount is 5 and row 4 is scrolled into view.
     	int row = m_mappingsTable.getRowCount()-1;
    
     	// make sure we scroll to the viewable portion of the table
     	Rectangle cellRect = m_mappingsTable.getCellRect(row, 0, true);
     	m_mappingsTable.scrollRectToVisible(cellRect);
     
     	// save metadata
     	if(writeMetaData)
          writeMetadata();         
    }

   /**
    * Builds the editor page: a horizontal split of the input and output tab panes above the
    * mapping table, with the two parts in a vertical split. m_node must already be set, because
    * the table model is created from it and from its owner document.
    */
   public void calculateLayout() 
  	{        
	     // create the main page
     	m_mainPage = new JPanel(new BorderLayout()); 
     			
    	// create input panel
     	JPanel inputPanel = new JPanel(new BorderLayout());
    	inputPanel.add(
    		new JLabel(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "INPUTS")), 
    		BorderLayout.NORTH);
     	m_inputTabPane = new CustomizerTabbedPane();
       	// Registers this editor for mouse events on the input tabs; mouseReleased then uses the
       	// event position to find a cell in the mapping table.
       	m_inputTabPane.addMouseListener(this);
     	inputPanel.add(m_inputTabPane, BorderLayout.CENTER);
 
 
    	// create output panel
     	JPanel outputPanel = new JPanel(new BorderLayout());
    	outputPanel.add(
    		new JLabel(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "OUTPUT_MESSAGES")), 
     		BorderLayout.NORTH);
    	m_outputTabPane = new CustomizerTabbedPane();
       	// Selecting an output tab calls stateChanged, which replaces the table rows with the
       	// mappings of that tab's terminal.
       	m_outputTabPane.addChangeListener(this);
    	outputPanel.add(m_outputTabPane, BorderLayout.CENTER);
  		
	    // Build the input/output panel
     	JPanel inputOutputPanel = new JPanel(new BorderLayout());
     	inputOutputPanel.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, inputPanel, outputPanel));
  
	    // create the map's mapping panel
     	JPanel mapMappingsPanel = new JPanel(new BorderLayout());
    	m_mappingsTable = new JTable(); 
  		m_mappingsModel = new MapMappingsTableModel(m_node, m_node.getOwnerDocument(), false);
		// Supplies the translated operation names that the model offers for choice in column 1.
		m_mappingsModel.setMapSelection(getMapSelections());
    	m_mappingsTable.setModel(m_mappingsModel); 
		m_mappingsTable.getColumnModel().getColumn(0).sizeWidthToFit();
		m_mappingsTable.getColumnModel().getColumn(0).setCellRenderer(new MapMappingsTableCellRenderer());

    	JTextField tf = new JTextField();  
    	// keyReleased copies this field's text into column 0 and writes the metadata on each
    	// released character key.
    	tf.addKeyListener(this);
    	m_mappingsTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(tf));  

		m_mappingsTable.getColumnModel().getColumn(1).sizeWidthToFit();
		m_mappingsTable.getColumnModel().getColumn(1).setCellRenderer(new MapMappingsTableCellRenderer()); 
   		// Column 1 is edited through a combo box, and mouseReleased selects that cell when it is
   		// clicked.
   		MapMappingsTableCellEditor cellEditor = new MapMappingsTableCellEditor(new JComboBox());
		m_mappingsTable.getColumnModel().getColumn(1).setCellEditor(cellEditor); 

		m_mappingsTable.getColumnModel().getColumn(2).sizeWidthToFit();
		m_mappingsTable.getColumnModel().getColumn(2).setCellRenderer(new MapMappingsTableCellRenderer());

    	m_mappingsTable.setRowSelectionAllowed(true);
       	m_mappingsTable.setCellSelectionEnabled(true);
        m_mappingsTable.setColumnSelectionAllowed(false);
    	// Single selection means actions that read the first selected row and column work on the
    	// one cell the user chose.
    	m_mappingsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

       	JScrollPane sp3 = new JScrollPane(m_mappingsTable);

       	m_mappingsTable.addMouseListener(this);
    	m_mappingsTable.addKeyListener(this);
        m_mappingsTable.addPropertyChangeListener(this);

    	// Lets fields be dragged into the table; the handler receives this editor and the table.
    	registerDDHandler(new MapMappingsTableDragDropHandler(this, m_mappingsTable));
    

	   mapMappingsPanel.add(sp3, BorderLayout.CENTER);

    	m_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, inputOutputPanel, mapMappingsPanel);
   
    	m_mainPage.add(m_splitPane);
  	}

	/**
	 * Replaces every child of the selected output panel's metadata element with the tuple elements
	 * that the table model rebuilds from its rows. An output tab must be selected, because the
	 * selected component is cast and used directly.
	 */
	protected void computeMetadata()                              
  	{
  		MapOutMessagePanel outputMessagePanel = (MapOutMessagePanel)m_outputTabPane.getSelectedComponent();
     	Node metadata = outputMessagePanel.getMetadataElement();
     
  		NodeList nodesList = metadata.getChildNodes();
    	// Copy all the children to a table. This is done cause changing the children while iterating the child list
        //  returned by elements will mess up the child iterator of the original child list
        Vector   childNodes = new Vector(nodesList.getLength()+1, 3);
        for(int i=0; i<nodesList.getLength(); i++) { childNodes.addElement(nodesList.item(i)); }

        // Remove all the nodes from the metadata
        for(int i=0; i<childNodes.size(); i++) { metadata.removeChild((Node)(childNodes.elementAt(i))); }

     
     
    	// The panel's metadata now has no children, so the appended tuples replace the old ones
    	// instead of being added to them.
    	Vector tupleMetadata = m_mappingsModel.resetTupleMetadata();

  		for (int i=0; i<tupleMetadata.size(); i++)
      		metadata.appendChild((Element)tupleMetadata.elementAt(i)); 
	}
  	
    /**
     * Builds a fresh description of the properties for the advanced dialog, shaped by the clicked
     * column. Column 1 gets a single expression attribute. Columns 0 and 2 get a STRING group and
     * a date format group, with further choices that depend on the column. All elements are
     * created in m_node's owner document.
     */
    public Element createPropertyDoc(int selectedRowIndex, int selectedColIndex)
  	{
       	Document doc = m_node.getOwnerDocument();
        Object value = null;
        Element retElement;
        
        // Column 1 is the operation column, so its dialog edits the ESQL assignment expression of
        // the row's mapping operation.
        if(selectedColIndex == 1)
        {
        	Element	embeddedRoot = doc.createElement("MAP_MappingOperationExpression"); 
        	embeddedRoot.setAttribute("package", "com.ibm.mqao.mqab.extensions");

        	Element	Attribute = doc.createElement("Attribute"); 

        	Attribute.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_EXPRESSION")); 
        	Attribute.setAttribute("type", "ESQLAssignExpression");

			Vector tupleMetadata = m_mappingsModel.resetTupleMetadata();
						
			Element element = null;
			String expression = null;
		
			// operCount is a 1-based position in the tuple list. For example, an operCount of 3
			// reads element 2 and needs at least three tuples, since 3 > 2 must hold.
			int operCount = m_mappingsModel.getOperCount(selectedRowIndex);
			if(tupleMetadata.size() > (operCount-1))
			{
				element = (Element)tupleMetadata.elementAt(operCount-1);
				ESQLTools jdom = new ESQLTools();
									
				expression = jdom.buildESQLExpression(element); 
			}

 			// When the model has no tuple for this operation, expression is still null here.
 			Attribute.setAttribute("value", expression); 
    		Attribute.setAttribute("setOnOwnPage", "true");
 			Attribute.setAttribute("encoded", "true");
           	Attribute.setAttribute("displayLines", "5");                                              	
        	embeddedRoot.appendChild(Attribute);
        	retElement = embeddedRoot;        	
        }
        else
        {		
	    	// Columns 0 and 2 hold source and target fields, so their dialog edits field
	    	// properties instead of an expression.
	    	retElement = doc.createElement("MAP_MappingProperties"); 
        	retElement.setAttribute("package", "com.ibm.mqao.mqab.extensions");

       		Element attbgroup1 = doc.createElement("AttributeGroup"); 
        	attbgroup1.setAttribute("xmi.label", "STRING");	 

        	Element	Attribute1 = doc.createElement("Attribute"); 
        	Attribute1.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_SUBSTRING_OFFSET")); 
        	Attribute1.setAttribute("type", "ESQLIntegerExpression");	
        	// The offset and length start empty because this description is used only when the
        	// model has no properties for the cell yet.
        	Attribute1.setAttribute("value", ""); 
  	     	Attribute1.setAttribute("encoded", "true");                                           
        	attbgroup1.appendChild(Attribute1);

        	Element	Attribute2 = doc.createElement("Attribute"); 
        	Attribute2.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_SUBSTRING_LENGTH")); 
        	Attribute2.setAttribute("type", "ESQLIntegerExpression");	
        	Attribute2.setAttribute("value", ""); 
  	     	Attribute2.setAttribute("encoded", "true");                                           
        	attbgroup1.appendChild(Attribute2);
      
        	// Only the source column offers case conversion and trimming. In each choice
        	// attribute, type lists the allowed words separated by spaces and value is the word
        	// preselected.
        	if(selectedColIndex == 0)
        	{    
	        	Element	Attribute3 = doc.createElement("Attribute"); 
	        	Attribute3.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_CONVERT")); 
	        	Attribute3.setAttribute("type", "LOWER UPPER None");	
	        	Attribute3.setAttribute("value", "None"); 
	        	attbgroup1.appendChild(Attribute3);
      
	        	Element	Attribute4 = doc.createElement("Attribute"); 
	        	Attribute4.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_TRIM"));
 	        	Attribute4.setAttribute("type", "LEADING TRAILING BOTH None");	
	        	Attribute4.setAttribute("value", "None"); 
	        	attbgroup1.appendChild(Attribute4);

	        	Element	Attribute5 = doc.createElement("Attribute"); 
	        	Attribute5.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_TRIM_VALUE")); 
	        	Attribute5.setAttribute("type", "SPACE NULL");	
 	        	Attribute5.setAttribute("value", "SPACE"); 
	        	attbgroup1.appendChild(Attribute5);
        	}
        	
        	else if(selectedColIndex == 2)
        	{
	        	Element	Attribute6 = doc.createElement("Attribute"); 
	        	Attribute6.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_PAD")); 
	        	Attribute6.setAttribute("type", "NULL SPACE ZERO NONE");	
 	        	Attribute6.setAttribute("value", "NONE"); 
	        	attbgroup1.appendChild(Attribute6);
        	}

        	retElement.appendChild(attbgroup1);
      
	       	// Dates
        	Element attbgroup2 = doc.createElement("AttributeGroup"); 
        	attbgroup2.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_DATES")); 
      
        	Element	Attribute6 = doc.createElement("Attribute"); 
        	Attribute6.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_FORMAT")); 
        	Attribute6.setAttribute("type", "SimpleDate");	
        	Attribute6.setAttribute("value", ""); 
      
        	attbgroup2.appendChild(Attribute6);
      
        	retElement.appendChild(attbgroup2);
      
        	// For a target field, a valid value selector is added that is limited to the
        	// collectionPath of the target's message.
        	if(selectedColIndex == 2)
        	{
           		MapFieldNode targetNode = (MapFieldNode)m_mappingsModel.getValueAt(selectedRowIndex, selectedColIndex);
				Element element = targetNode.getMessage();        
      		
          		// Enumerated
          		Element attbgroup4 = doc.createElement("AttributeGroup"); 
          		attbgroup4.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_DEFAULT")); 
          		Element	Attribute9 = doc.createElement("Attribute"); 
         		Attribute9.setAttribute("xmi.label", ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_VALID_VALUE")); 
          		Attribute9.setAttribute("collectionPath", element.getAttribute("collectionPath"));
          		Attribute9.setAttribute("type", "MRValidValueSelect");	
          		attbgroup4.appendChild(Attribute9);
				retElement.appendChild(attbgroup4);
        	}
        }    
        return retElement;                      
    }

	/**
	 * Returns the text last given to setAsTextc, or null if it was never called.
	 */
	public String getAsText()
    {
    	return (m_value);
    }
  	
 	protected Element getComputeMetadata()
	{
	   	return (null);
	}
  	     
    /**
     * supportsCustomEditor returns true, so the host shows this page. It is null until
     * calculateLayout has run.
     */
    public Component getCustomEditor() 
  	{
    	return (m_mainPage);
  	}
  
    public String getESQLType()
 	{
       	return (null);
    }

 
  	/**
  	 * Builds a mapping dictionary from the tuple of the selected row's operation using ESQLTools.
  	 * Row 0 is used when nothing is selected, and null is returned when the model holds no tuple
  	 * at position operCount-1.
  	 */
  	public Hashtable getElementList() 
	{
    	int selectedColIndex = 0;
    	int selectedRowIndex = 0;
   
   		int[] selectedRows = m_mappingsTable.getSelectedRows();
   		int[] selectedCols = m_mappingsTable.getSelectedRows();
  
   		if(selectedRows != null && selectedRows.length != 0)
        	selectedRowIndex = selectedRows[0];
    
   		if(selectedCols != null && selectedCols.length != 0)
        	selectedColIndex = selectedCols[0];
    	
    	Hashtable mappingDictionary = null;

    	// Reads the current tuples without rebuilding them, unlike createPropertyDoc and
    	// computeMetadata, which call resetTupleMetadata.
    	Vector tupleMetadata = m_mappingsModel.getTupleMetadata();

    	int operCount = m_mappingsModel.getOperCount(selectedRowIndex);

    	if(tupleMetadata.size() > (operCount-1))
        { 
			Element element = (Element)tupleMetadata.elementAt(operCount-1) ;			
         	ESQLTools jdom = new ESQLTools();
         
			mappingDictionary = jdom.buildMappingDictionary(element); 
      }
		 
      return(mappingDictionary);  
	}

    public String getJavaInitializationString()
  	{
       	return (null);
    }

 	/**
 	 * Translates each key in MAP_SELECTIONS. The result keeps the same order and length, so
 	 * position i of the result matches key i.
 	 */
 	public String[] getMapSelections()
  	{
  		String[] mapSelections = MQAOBaseConstants.MAP_SELECTIONS;
        String[] xlatedMapSelections = new String[mapSelections.length];
        
        for(int i=0; i<mapSelections.length; i++)
        {
            xlatedMapSelections[i] = ToolsModelUtil.getTranslatedString("IBMV1Customizers", mapSelections[i]);
        }
        
        return(xlatedMapSelections);  
 	}
     
	/**
	 * Loads the table rows for one output terminal from m_metadata. It finds the MAP_MappingGroup
	 * whose value equals Index, or creates and appends an empty one and returns without adding
	 * rows. For each MAP_MappingOperation in the group it builds the target once and then adds one
	 * row per MAP_MappingSource, so an operation with three sources gives three rows that share
	 * the same target and operation properties.
	 */
	public Element getMappingDescriptors(
    	MapMappingsTableModel mapModel, String Index, String textstring) 
    {
	   	Element retElement = null;
		
		// find the mapping group node for that message
		NodeList NodeList = m_metadata.getElementsByTagName("MAP_MappingGroup"); 
		if(NodeList.getLength() > 0)
	  	{
	     	for(int i=0; i<NodeList.getLength(); ++i)
	     	{
	     		// find the matching record
	     		Element ee = (Element) NodeList.item(i);    
	     		// The search stops at the first match, so when two groups have the same value, the
	     		// later one is never read.
	     		if(Index.equals(ee.getAttribute("value")) == true)
	     		{
	     			retElement = ee;
	     			break;
	     		}
	    	}
	  	}

   	   	if(retElement == null) 
   	   	{
    		Document doc = m_node.getOwnerDocument();
    		retElement = doc.createElement("MAP_MappingGroup");
  			retElement.setAttribute("value", Index);
	    	m_metadata.appendChild(retElement); 
	
	    	return(retElement);
   	   	}

       	// getElementsByTagName searches all descendants, not only direct children, so operation
       	// elements nested at any depth are included.
       	NodeList mappingoperators =  retElement.getElementsByTagName("MAP_MappingOperation"); 
	
		for(int i=0; i<mappingoperators.getLength(); ++i)
		{               
	        // Node
	    	MapFieldNode source = null;
  
	 	    // Properties
  			MapFieldProperties sourceProperties = null;
  
	    	// Target node
	    	MapFieldNode target = null;
    
            Element te = null;
            Element targettype = null;
            
         	Element ee = (Element) mappingoperators.item(i);                
          	NodeList childElem = ee.getElementsByTagName("MAP_MappingTarget");              
    		
    		// Without a MAP_MappingTarget, target stays null and every row of this operation
    		// carries a null target.
    		if(childElem.getLength() > 0)
    		{       	       
       	       Element ee1 = (Element) childElem.item(0);  
               NodeList childElem1 = ee1.getChildNodes();
                // The target's first child is taken as the field element and its second as the
                // type element. With fewer than two children, both are passed as null.
                if (childElem1.getLength() > 1)
               {       	       
                    te = (Element) childElem1.item(0); 
              	    targettype = (Element) childElem1.item(1); 
           	    }
	           	target = new MapFieldNode(te, 
                   				targettype, 
	                           	ee1.getAttribute("targetElementPath"), 
    	                       	ee1.getAttribute("targetUUIDPath"),
         			              	ee1.getAttribute("value"));
    	        // The value attribute names the target node's uuid. A node missing from outputList
    	        // gives a null display name.
    	        target.setTerminalDisplay(((String)(outputList.get(ee1.getAttribute("value")))));
             
                NodeList TargetPropertiesElement = ee1.getElementsByTagName("MAP_MappingProperties");
       	        if(TargetPropertiesElement.getLength() > 0)
            	{
		           	Element ee2 = (Element) TargetPropertiesElement.item(0);  
                	target.setProperties(ee2);                      
               	}
            }
                
   			// get the GUI properties in case there are properties for this one
            NodeList mappingOperationProperties =  ee.getElementsByTagName("MAP_MappingOperationProperties"); 
    		// Operation properties are optional; when absent, column 1 of each row holds null.
    		if(mappingOperationProperties.getLength() > 0)
	    	{
          		Element propertiesElement =  (Element) mappingOperationProperties.item(0);    
	         	sourceProperties = new MapFieldProperties(propertiesElement); 
        	}  

   			NodeList mappingoperatorsources =  ee.getElementsByTagName("MAP_MappingSource"); 
		    for (int j = 0; j < mappingoperatorsources.getLength(); j++) 
		    {               
          		Element ee2 = (Element) mappingoperatorsources.item(j);                
                Element sSource = null;
	            Element sSourcetypeSimple = null;
           
                // With two or more children, the first is the field and the second its type. With
                // exactly one child, that child is the type and the field is null. With none, both
                // are null.
                NodeList childNodes = ee2.getChildNodes();
                if (childNodes.getLength() > 1)
                {
                    sSource = (Element) childNodes.item(0); 
                    sSourcetypeSimple = (Element) childNodes.item(1); 
                }
                
                if (childNodes.getLength() == 1)
           	    {
                    sSourcetypeSimple = (Element) childNodes.item(0); 
                }
               
            	source = new MapFieldNode(sSource, 
					                  sSourcetypeSimple, 
							          ee2.getAttribute("sourceElementPath"),
								      ee2.getAttribute("sourceUUIDPath"),
								      ee2.getAttribute("value"));

	    		// Looks up the source node's label by the uuid in the value attribute; a node not
	    		// connected as an input gives null.
	    		source.setTerminalDisplay(((String)(inputList.get(ee2.getAttribute("value")))));
     		 	
                NodeList SourcePropertiesElement = ee2.getElementsByTagName("MAP_MappingProperties");
                Element ee3 = null;
                if(SourcePropertiesElement.getLength() > 0)
                {
                    ee3 = (Element) SourcePropertiesElement.item(0);  
                    source.setProperties(ee3);                      
                }
            			    
			    // With several sources in one operation, the first is marked as parent and the
			    // rest as children. A single source keeps its default parent value.
			    if(mappingoperatorsources.getLength() > 1)
			    {
			       if(j==0)
				  	  source.setParent(MapFieldNode.PARENT);
	               else
	                  source.setParent(MapFieldNode.CHILD);
	            }
	            // Uses the model's own addTable, so loading rows here neither scrolls the table
	            // nor writes metadata.
	            mapModel.addTable(new Object[] {source, sourceProperties, target});  
		    }    
		}
		return(retElement);			
    }
           	
	/**
	 * Returns the MAP_MappingGroup in m_metadata whose value equals Index. If there is none, it
	 * creates an empty group, appends it to m_metadata and returns it. Each output panel receives
	 * its group this way.
	 */
	public Element getMappingGroup(String Index)
    {
	   	Element retElement = null;
    	
		// find the mapping group node for that message
		NodeList NodeList = m_metadata.getElementsByTagName("MAP_MappingGroup"); 
		if(NodeList.getLength() > 0)
	  	 {
	    	 for(int i=0; i<NodeList.getLength(); ++i)
	    	 {
	    	   // find the matching one
	    	    Element ee = (Element) NodeList.item(i); 
	    	   
	    	    if(Index.equals(ee.getAttribute("value")) == true)
                {
			           retElement = ee;
			           break;
	             }
	        }
	      }

   	   if(retElement == null) 
   	   {
    		   Document doc = m_node.getOwnerDocument();
    		   retElement = doc.createElement("MAP_MappingGroup");
  			   retElement.setAttribute("value", Index);
	    	   m_metadata.appendChild(retElement); 
	
	    	 return (retElement);
   		 }
   
       	return (retElement);	                
    }

	/**
	 * Parses the XML string stored in the value attribute of m_attrnode as UTF-8 with MQAOParser
	 * and returns its root element. If parsing yields no root, it returns a new empty
	 * MAP_MappingGroupCollection from m_node's document. setComputeMetadata writes this same
	 * string back in UTF8.
	 */
	protected Element getMappingMetadata()                             
  	{
        Element useNode = m_attrnode;
        ByteArrayInputStream is = null;
        
         //parse elements
    	try
    	{
           	is = new ByteArrayInputStream(m_attrnode.getAttribute("value").getBytes("UTF8")); 
    	}
    	catch(UnsupportedEncodingException e)
    	{
        }
    
	   // Every Java platform supports the UTF8 encoding, so the stream above is set before this
	   // parse runs.
	   Parser parser = new MQAOParser("MapParse");
	   Document newDoc = (Document) parser.readStream(is); 
	   Element returnRoot = newDoc.getDocumentElement();

	   if(returnRoot != null)
	   {
          return(returnRoot);
       }
	  
	   Document xmiDoc = m_node.getOwnerDocument();
	   Element attributeRoot = xmiDoc.createElement("MAP_MappingGroupCollection");
	   return (attributeRoot);                                              
	}
           	    

	/**
	 * Reads every node and connection under the document root in two passes. Connection endpoints
	 * have the form node uuid, a dot, then port name, and are split at the last dot; for example,
	 * "N1.out" gives node "N1" and port "out". An endpoint with no dot makes substring throw.
	 * Connections that neither start nor end at this node are ignored.
	 */
	public void getMessageDescriptors()
   	{
        // Read in messages and find tuples
        Element root = m_node.getOwnerDocument().getDocumentElement();
        String   uuid = m_node.getAttribute("xmi.uuid");
                
        //---------------------------
        // Get all the connections
        //---------------------------
		ElementVector Nodes=((BaseModel)m_model).getListedElements(root, "node");
		ElementVector Listconnections =((BaseModel)m_model).getListedElements(root, "connection");
	
		Element labelNode;
		int i=0;

		// The first pass only records labels, so inputList and outputList are complete before any
		// panel is added in the second pass. Adding the first output tab may select it and so load
		// its rows, and those rows need the labels.
		for (i=0; i<Listconnections.getLength(); i++)                
		{
			// Get to the attributes
			Element connection = Listconnections.item(i);
        	String targetUUID = connection.getAttribute("target");
            
			String tnodeUUID = targetUUID.substring(0, targetUUID.lastIndexOf("."));
			String tportUUID= targetUUID.substring(targetUUID.lastIndexOf(".")+1);
			String sourceUUID = connection.getAttribute("source");
			String snodeUUID = sourceUUID.substring(0, sourceUUID.lastIndexOf("."));
			String sportUUID= sourceUUID.substring(sourceUUID.lastIndexOf(".")+1);
                
            // Check if the connection is connected to the multi tab node
            if (uuid.equals(tnodeUUID))
            {
                // If their is a match find the node and get the label
                for (int j = 0; j<Nodes.getLength(); j++)
                {
                    labelNode = Nodes.item(j);
                    String lable = labelNode.getAttribute("xmi.uuid");
            
                    if(lable.equals(snodeUUID))
                    {
                       	inputList.put(snodeUUID,labelNode.getAttribute("xmi.label"));
                        break;
                    }
                }
            }
                    
            // Check if the connection is connected to the multi tab node
            else        
            if (uuid.equals(snodeUUID))
            {
                //If their is a match find the node and get the label
                for (int j = 0; j<Nodes.getLength(); j++)
	            {
	                labelNode = Nodes.item(j);
               		String lable = labelNode.getAttribute("xmi.uuid");
               
                	if(lable.equals(tnodeUUID))
                	{
                      	outputList.put(tnodeUUID,labelNode.getAttribute("xmi.label"));
                    	break;
                 	}
          		}			
           }
        }				

        // Collect the input panels and the output panels, then register every output panel
        //  as a mouse motion listener on the tree of every input panel
        Vector p1 = new Vector();        // Input panels
        Vector p2 = new Vector();        // Output panels

        // The second pass creates one panel per connection. An incoming connection adds an input
        // panel built from the source node's message, and an outgoing one adds an output panel
        // that also gets its mapping group from m_metadata.
        for (i=0; i<Listconnections.getLength(); i++)                
		{
			// Get to the attributes
			Element connection = Listconnections.item(i);
        	String targetUUID = connection.getAttribute("target");
			String tnodeUUID = targetUUID.substring(0, targetUUID.lastIndexOf("."));
			String tportUUID= targetUUID.substring(targetUUID.lastIndexOf(".")+1);
			String sourceUUID = connection.getAttribute("source");
			String snodeUUID = sourceUUID.substring(0, sourceUUID.lastIndexOf("."));
			String sportUUID= sourceUUID.substring(sourceUUID.lastIndexOf(".")+1);
           
            // Check if the connection is connected to the node
            if (uuid.equals(tnodeUUID))
            {
                Element connNode = getNode(Nodes, snodeUUID); 
                Element snodeMSGTYPE = getMsgType(m_model, connNode, sportUUID);    		
                MapInMessagePanel thisInMessagePanel = 
                    new MapInMessagePanel(snodeMSGTYPE, connNode, this, m_model, snodeUUID); 
                m_inputTabPane.add(thisInMessagePanel.getTitle(), thisInMessagePanel);
                m_inputTabPane.invalidate();
                m_inputTabPane.validate();
                m_inputTabPane.repaint();
                p1.addElement(thisInMessagePanel);
            }
                    
            // Check if the connection is connected to the node
            else        
            if (uuid.equals(snodeUUID))
            {
                Element connNode = getNode(Nodes, tnodeUUID);
				Element tnodeMSGTYPE = getMsgType(m_model, connNode, tportUUID);    
                Element mappingGroup = getMappingGroup(tnodeUUID);
                MapOutMessagePanel thisOutMessagePanel = 
                    new MapOutMessagePanel(tnodeMSGTYPE, connNode, this, m_model, tnodeUUID, mappingGroup); 
                m_outputTabPane.add(thisOutMessagePanel.getTitle(), thisOutMessagePanel);
                m_outputTabPane.invalidate();
                m_outputTabPane.validate();
                m_outputTabPane.repaint();
                p2.addElement(thisOutMessagePanel);
            }
        }				
  
        // Each output panel listens for mouse motion on the tree of each input panel. For example,
        // two inputs and three outputs give six registrations; an input panel without a tree gets
        // none.
        for(int c1 = 0; c1<p1.size(); c1++)
        {
            Component tree1=  ((MapInMessagePanel)p1.elementAt(c1)).getTree();
            // hook up the map input within the output as well as the model's inputs
            for(int c2 = 0; c2<p2.size(); c2++)
            {
                // link up the input and output trees so this stuff works
                MapOutMessagePanel omp = (MapOutMessagePanel)p2.elementAt(c2);
                if(tree1!=null)
                    tree1.addMouseMotionListener(omp);
            }
       }
    }
              	    

	/**
	 * Resolves the message element for one end of a connection. For a port node it uses the node's
	 * first MRMessageRef. For a DecisionFCType or IterationFCType node it uses the first
	 * MRMessageRef under the first InTerminal of the node's type. Otherwise it uses the type's
	 * port whose xmi.label equals portUUID. Null is returned when no reference is found or any
	 * step throws.
	 */
	public Element getMsgType(
		IBaseModel model, Element node, String portUUID)
	{
	    Element element = null;
		try
		{
	    	if (model.isPort(node))
	    	{
				// Find message for this port
	     		NodeList MRMessageRefs = node.getElementsByTagName("MRMessageRef");         

	    		if (MRMessageRefs.getLength() > 0)
				{
                  	Element inMessageRef =  (Element)MRMessageRefs.item(0);
                  	element = model.resolveReference(inMessageRef);
		    	} 
	        }	
	    	else	
	    	{              
  	           	Element nodeTypeElement = model.getType(node);    
	           	String nodeType = nodeTypeElement.getTagName();
	           
	           	if(nodeType.equals("DecisionFCType") || nodeType.equals("IterationFCType")) 
				{ 
					NodeList inTerminal = nodeTypeElement.getElementsByTagName("InTerminal");
					Element iNode = (Element)inTerminal.item(0);
           	
					NodeList mrmessageref = iNode.getElementsByTagName("MRMessageRef");
           			 
        	    	if(mrmessageref.getLength() > 0)
		        	{
			           Element mrRefNode = (Element)mrmessageref.item(0);
			           element = model.resolveReference(mrRefNode);
				    } 
           		}
		    	else
		    	{                    
                  	ElementVector  ports = ((BaseModel)model).getListedElements(nodeTypeElement, "port"); 
					Element port = null;
					for(int i=0; i<ports.size(); ++i)
					{
						port = ports.item(i);
						String name = port.getAttribute("xmi.label");
				
						// portUUID is the part after the last dot of the connection endpoint, so
						// it is compared against the port's label, not a uuid.
						if(name.equals(portUUID))
						{
	       		      		// Find message for this port
						    NodeList MRMessageRefs = port.getElementsByTagName("MRMessageRef");         
							if (MRMessageRefs.getLength() > 0)
							{
								Element inMessageRef =  (Element)MRMessageRefs.item(0);
								return(model.resolveReference(inMessageRef));
							}						
						}
					}
		      	}
			}            
		}
		catch(Exception e)
		{
		}
		return(element);
	} 
  
	/**
	 * Searches linearly for the element whose xmi.uuid equals uuid. When nothing matches, it
	 * returns the last element searched, and it returns null only for an empty list.
	 */
	public Element getNode(ElementVector NodeList, String uuid)
    {
	    Element node = null;

        for (int i = 0; i<NodeList.getLength(); i++)
        {
            node = NodeList.item(i);
            
            if(node.getAttribute("xmi.uuid").equals(uuid))
               break;
        }
        
        return (node);
    }
    
	/**
	 * Collects every MRSimple element under the first MRTypeCollection of the message. The result
	 * is an empty vector when there are none, and the message must contain an MRTypeCollection.
	 */
	public ElementVector getSimpleTypes(DevelopmentModel model, Element message) 
	{
	  	Element SimpleTypeCollection = (Element)message.getElementsByTagName("MRTypeCollection").item(0);
	    ElementVector  simpletypes = new ElementVector(); 
      	NodeList MRSimpletypes = SimpleTypeCollection.getElementsByTagName("MRSimple");

      	if(MRSimpletypes.getLength() > 0) 
      	{
          	for(int i=0; i<MRSimpletypes.getLength(); ++i)
             	simpletypes.append((Element)MRSimpletypes.item(i)); 
          
        	return(simpletypes);    
      	}

      	return(simpletypes); 
    }

    public String[] getTags()
    {
    	return (null);
    }
  
    /**
     * The edited result goes into the attribute element through writeMetadata instead of through
     * this getter.
     */
    public Object getValue()
    {
       	return (null);
    }

    public boolean isPaintable()
    {
        return false;
    }

    /**
     * Only key presses in the table itself set the ctrl and shift flags; presses in the column 0
     * text field are not tracked here.
     */
    public void keyPressed(KeyEvent keyEvent)
  	{
    	// first determine what component is getting the event
	 	if(keyEvent.getSource() != m_mappingsTable)
      	   return;
    
    	if(keyEvent.getKeyCode() == KeyEvent.VK_CONTROL) 
          m_ctrDown = true; 
    	else if(keyEvent.getKeyCode() == KeyEvent.VK_SHIFT)
          m_shtDown = true;      
	 }  
  
	/**
	 * Handles releases from the table and from the column 0 text field, since both register this
	 * listener in calculateLayout.
	 */
	public void keyReleased(KeyEvent keyEvent)
  	{
       	// first determine what component is getting the event
       	if(keyEvent.getSource() == m_mappingsTable || keyEvent.getSource() instanceof JTextField)
       	{                       
          	if(keyEvent.getKeyCode() == KeyEvent.VK_CONTROL) 
    	  		m_ctrDown = false; 
          	else if(keyEvent.getKeyCode() == KeyEvent.VK_SHIFT)
   	      		m_shtDown = false;      

          	// Only non-action keys, meaning characters rather than arrows or function keys, push
          	// the active editor's text into column 0. Without an editor there is nothing to push;
          	// any failure while pushing is ignored.
          	if(keyEvent.isActionKey() == false)
          	{
              // this could be the New row editor.
      	      if(m_mappingsTable.getSelectedColumn() == 0 && m_mappingsTable.isEditing() == true)
              {
            		// Column 0 uses the JTextField cell editor, so its value is the text typed so
            		// far. Each released character key therefore stores the text and writes the
            		// metadata.
            		String s = (String)m_mappingsTable.getCellEditor().getCellEditorValue();
                    int r = m_mappingsTable.getSelectedRow();

                    try
                    {
                   		m_mappingsTable.setValueAt(s, r, 0);
                  	    writeMetadata();        		      
        		   	}
        		   	catch(Exception e){};
        		   
              }
        		   
         	}
            else
   	          return;
       	}
    }

  	public void keyTyped(KeyEvent keyEvent)
  	{
    }

  	/**
  	 * Builds a fresh popup for the mappings table on each trigger. Any edit in progress is
  	 * committed first, so the menu acts on the stored value. Items that need a cell appear only
  	 * when a row is selected, while DELETE_ALL is offered even when the table is empty.
  	 */
  	protected void maybeShowPopup(MouseEvent e) 
  	{    		
       
    	if (e.isPopupTrigger())
     	{         	
    		if(m_mappingsTable != null && m_mappingsTable.isEditing() == true) 
    			m_mappingsTable.getCellEditor().stopCellEditing();	

    		if(e.getSource() == m_mappingsTable)
    		{
	    		m_popup = new WellPositionedPopupMenu();

        		int[] selectedRows = m_mappingsTable.getSelectedRows();
        		
        		if(selectedRows != null && selectedRows.length != 0)
         		{
        		    int[] selectedCols = m_mappingsTable.getSelectedColumns();

        		    // advanced properties enablement
            	    if(m_mappingsModel.canHaveProperties(selectedRows[0], selectedCols[0]))
            	    {
                    	m_popup.setLightWeightPopupEnabled(false);
						JMenuItem menuItem = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "ADVANCED"));
						menuItem.addActionListener(this);
						m_popup.add(menuItem);
                	    JSeparator separator = new JSeparator();
                    	m_popup.add(separator);
                	}			

               		// reorder mappings
            	   	if(m_mappingsModel.canAddElements(selectedRows[0], selectedCols[0]))
            	   	{
            	    	m_popup.setLightWeightPopupEnabled(false);
                    	JMenuItem menuItem = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "REORDER_MAPPING"));
                	    menuItem.addActionListener(this);
                    	m_popup.add(menuItem);
                    	JSeparator separator = new JSeparator();
                    	m_popup.add(separator);
                	}	
			
				    // valid values enablement
               		if(m_mappingsModel.canHaveValidValues(selectedRows[0], selectedCols[0]))
               		{
               			m_popup.setLightWeightPopupEnabled(false);
						JMenuItem menuItem = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "VALID_VALUES"));
						menuItem.addActionListener(this);
						m_popup.add(menuItem);
						// now add in valid values for that particular element

						NodeList nodeList = m_mappingsModel.getValidValues(selectedRows[0], selectedCols[0]); 
						// Element specific valid values are offered only when the model already
						// holds valid value entries for this cell.
						if(nodeList.getLength() > 0 ) 
						{	     
					
                        	JSeparator separator = new JSeparator();
                    	   	m_popup.add(separator);
  
   		       			    menuItem = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "ELEMENT_VALID_VALUES"));
							menuItem.addActionListener(this);
							m_popup.add(menuItem);
						}
                
                	    JSeparator separator = new JSeparator();
                	    m_popup.add(separator);
                
               		} 
	
                    JMenuItem menuItem = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "DELETE"));
            		menuItem.addActionListener(this);
            		m_popup.add(menuItem);
            
            		// Separator
            		JSeparator separator = new JSeparator();
            		m_popup.add(separator);
           		}
    
           		JMenuItem menuItem = new JMenuItem(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "DELETE_ALL"));
     		   	menuItem.addActionListener(this);
     		   	m_popup.add(menuItem);
 
	    		// actionPerformed checks this field before it acts on any item of this menu.
	    		m_actionObject = m_mappingsTable;
	    		m_popup.show(e.getComponent(), e.getX(), e.getY());
	    		 
	    	}             
       }
  	}
  
  	public void mouseClicked(MouseEvent event) 
  	{
  	}

  	public void mouseEntered(MouseEvent event) 
  	{
  	}

  	public void mouseExited(MouseEvent event) 
  	{
  	}

  	// On some systems (X11) the popup trigger comes with the press, not the release
  	public void mousePressed(MouseEvent event) 
  	{
  		if(event.isPopupTrigger())
  			mouseReleased(event);
  	}

  	/**
  	 * Ignores all clicks while the editor is disabled. On a popup trigger, the clicked cell is
  	 * selected first, so the menu items act on the cell under the pointer instead of on an older
  	 * selection.
  	 */
  	public void mouseReleased(MouseEvent event) 
  	{
        if(isEnabled() == false)
           return;
      
      	int row = m_mappingsTable.rowAtPoint(event.getPoint());
      	int col = m_mappingsTable.columnAtPoint(event.getPoint());
     
    	if(event.isPopupTrigger()) 
    	{    
        	m_mappingsTable.setRowSelectionInterval(row,row);
        	m_mappingsTable.setColumnSelectionInterval(col,col);
        	maybeShowPopup(event);
    	}
    	else if(event.getSource() == m_mappingsTable)
    	{
        	// stop editor if another row is clicked on
           	if(row == -1 && m_mappingsTable.isEditing() == true) 
           	{
                 m_mappingsTable.getCellEditor().stopCellEditing();
            }
           	else if(col==1)
           	{
           		m_mappingsTable.setRowSelectionInterval(row,row);
        		m_mappingsTable.setColumnSelectionInterval(col,col); 
           	} 
    	}      
  	}         
  
    public void paintValue(Graphics gfx, Rectangle box)
    {
    } 
  
   	/**
   	 * The order is required. getMessageDescriptors needs m_metadata to hand mapping groups to the
   	 * output panels, and setRequiredFields needs the table rows loaded while those panels were
   	 * added.
   	 */
   	public void populateData()
   	{
	    m_metadata = getMappingMetadata();
	    getMessageDescriptors(); 
	
	    // mark the tree nodes that are already mapped
	    setRequiredFields();
    }
  
 	public void reorderMappings(int selectedRowIndex, int selectedColIndex) 
    {  
  		Document doc = m_node.getOwnerDocument();

     	// The dialog receives the attribute element, the table model and the row that was clicked.
     	ReorderDialog sourceDialog = new ReorderDialog(
     		m_model, m_attrnode, m_mappingsModel, selectedRowIndex); 
     
 	   	sourceDialog.show();
    }

    /**
     * Opens the advanced dialog for one cell. It starts from the cell's existing properties, or
     * from a new description built by createPropertyDoc and wrapped in a MAP_Root parent. After
     * the dialog closes, the element found under that parent is compared by identity with the
     * original. A different element is stored in the model and the table is told to refresh.
     */
    public void setAdvancedProperties(int selectedRowIndex, int selectedColIndex)
	{
  		Document doc = m_node.getOwnerDocument();
        
        Node advancedPropertiesParent;
        Element advancedProperties;
        
        Vector tupleMetadata = m_mappingsModel.getTupleMetadata();
            
        // check to see if there is a property already defined. 
        advancedProperties = m_mappingsModel.getAdvancedProperties(
            selectedRowIndex, selectedColIndex);
     
	    if(advancedProperties == null)
        {
            advancedProperties = createPropertyDoc(selectedRowIndex, selectedColIndex); 
           	// The parent gives the dialog somewhere to put a replacement element, so the result
           	// can be read back from the parent afterwards.
           	advancedPropertiesParent = doc.createElement("MAP_Root");
           	advancedPropertiesParent.appendChild(advancedProperties);
        }
        
	    else
        {
            advancedProperties.getOwnerDocument();
            advancedPropertiesParent = advancedProperties.getParentNode();
        }
    
     	AdvancedDialog advancedDialog = new AdvancedDialog(this); 
    
        advancedDialog.updateReference(m_model, advancedProperties);
    
	    advancedDialog.show();
    
        // Fetch the updated node.  Currently, there are two lists from which to get one. 
        //   If coming from the operation expression editor, iterate over the children. 
        //   If coming from the field properties editor, use getElementsByTagName. 
        Element updatedProperties = null;
        NodeList NL;
        
        // For column 1 the replacement is the parent's first child. For the field columns it is
        // the first MAP_MappingProperties element anywhere under the parent.
        if(selectedColIndex == 1)
        {
          		NL = advancedPropertiesParent.getChildNodes();
        }
        
        else
        {
            NL = (((Element)advancedPropertiesParent).getElementsByTagName("MAP_MappingProperties"));   
        }
        
        // now get the updated properties
     	updatedProperties = (Element) NL.item(0); 
        
        // An unchanged reference means the dialog did not replace the element, so nothing is
        // stored and no refresh is sent.
        if(advancedProperties != updatedProperties)
        {
            m_mappingsModel.setAdvancedProperties(selectedRowIndex, selectedColIndex, updatedProperties); 
            m_mappingsModel.newDataAvailable(new TableModelEvent(m_mappingsModel));
        }
    }         
  
    public void setAsText(String text) throws IllegalArgumentException
    {
    }

    public void setAsTextc(String value)  throws IllegalArgumentException
    {
         m_value = value;
    }

    /**
     * Serialises m_metadata as an XML4J TXElement in UTF8 and stores the string in m_attrnode's
     * value attribute. The argument is not used. If serialising throws, whatever was written so
     * far, possibly nothing, is stored.
     */
    protected void setComputeMetadata(Element ComputeElement)
	{
		StringWriter stringWriter = new StringWriter();

		try
		{
		  TXElement txEntity = (TXElement)m_metadata; 
		  txEntity.toXMLString(stringWriter, "UTF8");
		}
		catch(Exception ex)
		{
		}

	    m_attrnode.setAttribute("value", stringWriter.toString() );        
	}

     /**
      * Offers a choice among the valid values that the model holds for this cell, each found
      * through its first MRValidValueRef and keyed by its title. It then applies the choice to the
      * cell's field node. The selector names the row's target element by uuid and label, so that
      * target's tree node must already be set, as setRequiredFields does for mapped fields.
      */
     public void setElementValidValues(int selectedRowIndex, int selectedColIndex) 
    {
 
  		Document doc = m_node.getOwnerDocument();
        Node advancedElement = doc.createElement("MAP_Root");

        // determine if there's already a mapping for the target valid value selection.
        NodeList nodeList = m_mappingsModel.getValidValues(selectedRowIndex, selectedColIndex); 

        // now get the name of the node
        MapFieldNode source = (MapFieldNode) m_mappingsModel.getValueAt(selectedRowIndex, selectedColIndex);
        // Column 2 always holds the target field of the row, whichever column was clicked.
        MapFieldNode target = (MapFieldNode) m_mappingsModel.getValueAt(selectedRowIndex, 2);

        StringBuffer displayValues = new StringBuffer();  
  	    Element ee;
    
	 	Hashtable validValues = new Hashtable(25);
       
        for(int i=0;i<nodeList.getLength(); i++)
        { 
	      ee = (Element)nodeList.item(i);          
	      NodeList list1 = ee.getElementsByTagName("MRValidValueRef");
	      if(list1.getLength() > 0)
	      {          
	           Element vvref = (Element)list1.item(0);
               displayValues = displayValues.append(vvref.getAttribute("title")).append(" ");             
	           // get the mapping selection within the combination of the valid value
	           validValues.put(vvref.getAttribute("title"), m_model.resolveReference(vvref));
		  }
	    }

     	Element validValueElement = doc.createElement("ValidValueSelection");
 
     	validValueElement.setAttribute("package", 
         	"com.ibm.mqao.mqab.extensions");

     	// Create the validvalue entry
     	Element Attribute = doc.createElement("Attribute");
     
       	Attribute.setAttribute("xmi.label", 
           	ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_VALID_VALUE")); 
     
     	Attribute.setAttribute("collectionPath", 
         	target.getMessage().getAttribute("collectionPath"));
     
      	Attribute.setAttribute("type", "MRValidValueSelect");
    
     	Attribute.setAttribute("scope", "AssignedToElement");
		Attribute.setAttribute("targetRef", ((Element)target.getTreeNode().getUserObject()).getAttribute("xmi.uuid"));     
     	Attribute.setAttribute("targetTitle", ((Element)target.getTreeNode().getUserObject()).getAttribute("xmi.label"));     
         
     	// A source shown as LITERAL starts with no preselected title; any other source preselects
     	// its own text.
     	if(source.toString().equals("LITERAL") == true)
         	Attribute.setAttribute("title", ""); 
 	    else
           	Attribute.setAttribute("title", source.toString()); 
      
      	validValueElement.appendChild(Attribute);  
	    advancedElement.appendChild(validValueElement);
     
        AdvancedDialog advancedDialog = new AdvancedDialog(); 
     	advancedDialog.updateReference(m_model, validValueElement);

        advancedDialog.show();

        // The dialog may replace the ValidValueSelection under the MAP_Root parent, and only a
        // replaced element counts as a new choice.
        Element validValueSelect = (Element)advancedElement.getChildNodes().item(0); ;

        // validValueElement should be updated to have the proper mapping parameter for the source
        // if it is changed, the model will set that element
        if(validValueElement != validValueSelect )
        {
     		NodeList Attributes = validValueSelect.getElementsByTagName("Attribute"); 

       		Element selectedValueTitle = null;
            String title = null; 
       		if(Attributes.getLength() > 0)
			{
				Element ea = (Element)Attributes.item(0);
          		title = ea.getAttribute("title");
                // A title with no matching entry gives a null element, which is still set on the
                // source together with the title.
                selectedValueTitle = (Element)validValues.get(title);
			}
            
	        // set the selected valid value and its title on the source
    	    source.setUserObject(selectedValueTitle, title);
    	 
        	// notify the table that its data changed
        	m_mappingsModel.newDataAvailable(new TableModelEvent(m_mappingsModel));
        }
    }
  
    /**
     * Initialises the editor once from an attribute element whose parent is the node being edited.
     * The initialised flag is set only after the table exists, so if any step throws, the
     * exception is printed and a later call rebuilds everything.
     */
    public void setObject(Object object)
    {
    	IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel( "Development" );        
    	try
    	{
        	if(m_initialized == false)
        	{
		  		m_node = (Element)((Element)object).getParentNode();
        
           		if(m_node != null)
           		{
                	m_attrnode = (Element)object;
                	calculateLayout();
                	populateData();
                
                	if(m_mappingsTable != null)
                	{
	                	// clear selection
                    	m_mappingsTable.getSelectionModel().clearSelection();
					    m_initialized = true;
	           		}
               	}
            }
	 	}
     
         catch(Exception e) 
         {
             e.printStackTrace();
         }   
    }

    /**
     * Marks each tree node that a row already maps and links it to that row's field node. Column 0
     * is looked up in the input tabs and column 2 in the output tabs, since k*2 gives 0 and 2. The
     * tab whose message node xmi.uuid equals the field's terminal name supplies the tree, and a
     * per-call table avoids searching the tabs again for the same name. Fields with an empty
     * terminal name or no modified path are skipped.
     */
    protected void setRequiredFields()
    {
		Hashtable table = new Hashtable();
        
        for(int i=0; i<m_mappingsModel.getRowCount(); i++)
        {
            for(int k=0; k<2; k++)
            {
                 MapFieldNode ob = (MapFieldNode)m_mappingsModel.getValueAt(i, k*2);
                 JTree tree = null;
                 JTabbedPane tab;
                 if(k==0)
                     tab = m_inputTabPane;
                 else
                     tab = m_outputTabPane;
            
                 String msgType = ob.getTerminalName();

                 if(msgType == null ||msgType.equals(""))
                     continue;

                 tree = (JTree)table.get(msgType);
                 
                 if(tree == null)
                 {
			        for(int j=0; j<tab.getTabCount();j++)
			        {
                         MapMessagePanel mmp = (MapMessagePanel)tab.getComponent(j);
                         
                         if(mmp.getMessageNode().getAttribute("xmi.uuid").equals(msgType) == true)
                         {
                             tree =mmp.getTree();
                             table.put(msgType, tree);
                             break;
                         }                             

                     }
                 }
                         
                 if(tree != null)  
                 {                        
                     Vector modp = ob.getModifiedPath();
                
                     if(modp == null)
                         continue;
                     
                     TreePath treePath = findTreePath(tree, modp);
             
                     if(treePath != null)  
                     {
                          MapMessageTreeNode treeNode = (MapMessageTreeNode)treePath.getLastPathComponent();
             
                          if(treeNode != null)
                		  {
    	            	      treeNode.setMapped();
	            	          ob.setTreeNode(treeNode);                   
	                      }
	                  }
                  }                             
	        }
        }    
	}

   /**
    * Offers a choice among every valid value in the target message's collection, both new and on
    * the server, and applies the choice to the cell's field node in the same way as
    * setElementValidValues.
    */
   public void setValidValues(int selectedRowIndex, int selectedColIndex) 
    {
  		Document doc = m_node.getOwnerDocument();
        Node advancedElement = doc.createElement("MAP_Root");

        // determine if there's already a mapping for the target valid value selection.
        NodeList nodeList = m_mappingsModel.getValidValues(selectedRowIndex, selectedColIndex); 

        // now get the name of the node
        MapFieldNode source = (MapFieldNode) m_mappingsModel.getValueAt(selectedRowIndex, selectedColIndex);
        MapFieldNode target = (MapFieldNode) m_mappingsModel.getValueAt(selectedRowIndex, 2);

        StringBuffer displayValues = new StringBuffer();  

  		Element ee;
    
	 	Hashtable validValues = new Hashtable(25);
   
        // get all of the valid value elements
        String validValuePath;
    	String collectionPath = target.getMessage().getAttribute("collectionPath");

    	// With collectionPath "a/b" the server path becomes "a/b/MRValidValue"; with an empty path
    	// it is just "MRValidValue".
    	if(collectionPath != null && collectionPath.equals("") == false)
     	    validValuePath = new StringBuffer(collectionPath).append("/").append("MRValidValue").toString(); 
	 	else
	     	validValuePath = "MRValidValue";
  
    	ElementVector newMessageReferences = m_model.getNewDocReferences("MRValidValue");
        int size =	newMessageReferences.getLength();
        
        for(int i=0; i<size; i++)
        {
	    	ee = newMessageReferences.item(i);
            // New references are kept when their href contains the collection path, or all of them
            // are kept when the path is empty.
            if(ee.getAttribute("href").indexOf(collectionPath) != -1 || collectionPath.equals(""))
               validValues.put(ee.getAttribute("title"), m_model.resolveReference(ee));
		}

        // valid values defined on the server
		ElementVector onServerReferences = m_model.getOnServerDocReferences(validValuePath, "MRValidValue");

 		for(int i=0; i<onServerReferences.getLength(); i++)
  	 	{
	    	Element existingReference = onServerReferences.item(i);
			String href = existingReference.getAttribute("href");
   			// Server entries are added after the new ones, so for a title present in both, the
   			// server entry replaces the new one in the table.
   			validValues.put(existingReference.getAttribute("title"), m_model.resolveReference(existingReference));
  		}
     
     	Element validValueElement = doc.createElement("ValidValueSelection");
 
     	validValueElement.setAttribute("package", 
         	"com.ibm.mqao.mqab.extensions");

     	// Create the validvalue entry
     	Element Attribute = doc.createElement("Attribute");
     
       	Attribute.setAttribute("xmi.label", 
          	ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_VALID_VALUE")); 
     
     	Attribute.setAttribute("collectionPath", 
        	target.getMessage().getAttribute("collectionPath"));
     
      	Attribute.setAttribute("type", "MRValidValueSelect");
    
     	if(source.toString().equals("LITERAL") == true)
         	Attribute.setAttribute("title", ""); 
 	    else
           	Attribute.setAttribute("title", source.toString()); 
      
      	validValueElement.appendChild(Attribute);  
	    advancedElement.appendChild(validValueElement);
     
        AdvancedDialog advancedDialog = new AdvancedDialog(); 
     	advancedDialog.updateReference(m_model, validValueElement);

        advancedDialog.show();

        // Only a ValidValueSelection that the dialog replaced is taken as a new choice; the
        // original element means no change.
        Element validValueSelect = (Element)advancedElement.getChildNodes().item(0); ;

        // validValueElement should be updated to have the proper mapping parameter for the source
        // if it is changed, the model will set that element
        if(validValueElement != validValueSelect )
        {
     		NodeList Attributes = validValueSelect.getElementsByTagName("Attribute"); 

       		Element selectedValueTitle = null;
            String title = null; 
       		if(Attributes.getLength() > 0)
			{
				Element ea = (Element)Attributes.item(0);
          		title = ea.getAttribute("title");
                selectedValueTitle = (Element)validValues.get(title);
			}
            
	        // set the selected valid value and its title on the source
    	    source.setUserObject(selectedValueTitle, title);
    	 
        	// notify the table that its data changed
        	m_mappingsModel.newDataAvailable(new TableModelEvent(m_mappingsModel));
        }
    }
    
  	/**
  	 * Does the same one time initialisation as setObject.
  	 */
  	public void setValue(Object object)
    {
    	IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel( "Development" );        
    	try
    	{
        	if(m_initialized == false)
        	{
		  		m_node = (Element)((Element)object).getParentNode();
        
           		if(m_node != null)
           		{
                	m_attrnode = (Element)object;
                	calculateLayout();
                	populateData();
                
                	if(m_mappingsTable != null)
                	{
	                	// clear selection
                    	m_mappingsTable.getSelectionModel().clearSelection();
					    m_initialized = true;
	           		}
               	}
            }
	 	}
     
         catch(Exception e) 
         {
             e.printStackTrace();
         }   
    }

  	/**
  	 * Reloads the table whenever the selected output tab changes. Rows are cleared and refilled
  	 * from the group named by the panel's terminal name, and a missing group is created empty.
  	 * Nothing is written back to the attribute here.
  	 */
  	public void stateChanged(ChangeEvent e) 
  	{
     	// reload the mappings for the selected output panel
    	MapOutMessagePanel outPanel = (MapOutMessagePanel)((JTabbedPane)e.getSource()).getSelectedComponent();
     
     	m_mappingsModel.removeAllRows();
     
   	    getMappingDescriptors(m_mappingsModel, outPanel.getTerminalName(), outPanel.getTerminalName());
   	}
  
    public boolean supportsCustomEditor()
    {
    	return (true);
    }
    
   	/**
   	 * computeMetadata must run first so the selected output panel's group holds the current table
   	 * rows. m_metadata is then serialised into the attribute, and the "changed" event then tells
   	 * listeners the value was updated.
   	 */
   	public void writeMetadata()                              
  	{                        
         computeMetadata();
         setComputeMetadata(m_metadata);
	     propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));  
    }
}
