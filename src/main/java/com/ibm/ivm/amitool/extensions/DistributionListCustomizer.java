/*
 * A Swing customizer panel that edits which service point references belong to a DOM element as
 * child members, and also edits that element's short and long description attributes. setObject
 * must be called first. It stores the element, has initializeLists fill the member and available
 * title models and pick up the Development model, and then builds a members tab and a descriptions
 * tab. The Add and Remove buttons move the selected titles between the two lists and make the same
 * change in the model, either adding cloned reference elements or deleting matching children.
 * Registered listeners get "finished" events, which are true while at least one member remains,
 * and "stateChanged" events.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.MultiCellContainer;
import com.ibm.ivm.amitool.model.ApplicationModel;
import com.ibm.ivm.amitool.model.DevelopmentModel;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXDocument;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DistributionListCustomizer extends JPanel
	implements DocumentListener, ActionListener, ItemListener, Customizer, IFinish, IUIConstants {

	/**
	 * Creates the Add button on first call and returns that same instance afterwards, which lets
	 * actionPerformed identify it by reference; it starts disabled.
	 */
	protected JButton getAddButton() {
		if (ivjAddButton == null) {
			try {
				ivjAddButton = new JButton();
				ivjAddButton.setName("Add");
				Application app = Application.getApplication();
				ivjAddButton.setText(app.getString("ADD_BUTTON"));
				ivjAddButton.setBounds(187, 49, 85, 25);
				ivjAddButton.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}
	/**
	 * Same lazy creation as getAddButton: one disabled Remove button instance, matched by
	 * reference in actionPerformed.
	 */
	protected JButton getRemoveButton() {
		if (ivjRemoveButton == null) {
			try {
				ivjRemoveButton = new JButton();
				ivjRemoveButton.setName("Remove");
				Application app = Application.getApplication();
				ivjRemoveButton.setText(app.getString("REMOVE_BUTTON"));
				ivjRemoveButton.setBounds(191, 115, 85, 25);
				ivjRemoveButton.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemoveButton;
	}
	/**
	 * Returns null until setObject has built the list.
	 */
	protected JList getSourceList() {
		return sourceList;
	}
	protected JList getTargetList() {
		return destList;
	}

	/** The object whose properties this panel displays */
	private Element m_rootNode;
	private Element m_Parent;
	private Element m_Reference;
	private Tool m_Tool;
	
	/** The Development model */
	private IBaseModel m_model;

	private DTD m_dtd;

	// The Add button
	private JButton ivjAddButton = null;

	// The Remove button
	private JButton ivjRemoveButton = null;

	// The list of referenced service points that can still be added
	private JList sourceList;

	// The list of service points that are already members of this object
	private JList destList;

	// The scroll panes for the above lists
	private JScrollPane sourcePane;
	private JScrollPane destPane;

	// The list models backing the member list and the available list
	private DefaultListModel modelList;
	private DefaultListModel repositoryList;

	/**
	 * Set from the member count after setObject, addAction, deleteAction and itemStateChanged:
	 * true when modelList holds at least one title.
	 */
	private boolean finished = false;

	/* m_svRefList is the vector of objects referenced, which can be applied as collection members */
	protected ElementVector m_svRefList;
	/* m_svChildrenList is the vector of objects that are already applied as collection members */
	protected ElementVector m_svChildrenList;
	
	/** The short description text field GUI component */
	protected JTextField m_shortDescription;

	/** The long description text area GUI component */
	protected JTextArea  m_longDescription;

	private Vector m_propertyEditors = new Vector(10,3);

	/**
	 * The MultiCellContainer used to safely and cleanly position
	 * all editing components.
	 */
	protected MultiCellContainer m_container = new MultiCellContainer();

	/**
	 * The list of customizer listeners.
	 */
	protected Vector m_listeners = new Vector(5,3);

	 /**
	  * Routes a button press by comparing the event source with the single button instances; a
	  * press matches at most one of them.
	  */
	 public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent.getSource() == getAddButton())
		{
			addAction(actionEvent);
		}
		if (actionEvent.getSource() == getRemoveButton())
		{
			deleteAction(actionEvent);
		}
	}

	/**
	 * Raised only while addAction or deleteAction rewrite the two list models, and lowered again
	 * before the models are reattached.
	 */
	protected boolean isUpdating = false;
    
    /**
     * Moves the selected available titles to the front of the member list and removes them from
     * the available list. It then adds, through the model, a deep copy of the first reference in
     * m_svRefList whose title matches each moved title. The titles are returned.
     */
    private Object[] addAction(ActionEvent actionEvent) {
		Object addValue[] = getSourceList().getSelectedValues();
        
        isUpdating = true;

		try {
			for (int i = 0; i < addValue.length; i++){
				// Inserting at index i keeps the selection order at the top; for example, adding
				// "A" and "B" to members ["C"] gives ["A","B","C"].
				modelList.insertElementAt(addValue[i], i);
				repositoryList.removeElement(addValue[i]);
			}
			isUpdating = false;
			getTargetList().setModel(modelList);
			getSourceList().setModel(repositoryList);
				// Reselects the first remaining available title so the source list still has a
				// selection after the move.
				if (repositoryList.getSize() > 0) {
					getSourceList().setSelectedIndex(0);
				}
			for (int i = 0; i < addValue.length; i++) {
				Element elementNode = null;

				
				// Linear search by title attribute; if two references share a title, the first one
				// wins.
				for (int j = 0; j < m_svRefList.getLength(); j ++) {
					if (m_svRefList.item(j).getAttribute("title").equals(addValue[i])) {
						elementNode = m_svRefList.item(j);
						break;
					}
				}
				if (elementNode != null) {
					
					// cloneNode(true) copies the subtree, so the entry held in m_svRefList stays
					// as it is and the root receives its own copy.
					Element clonedElement = (Element) elementNode.cloneNode(true);
					((DevelopmentModel) m_model).setIsAddingAndNotUpdating(true);
				   	m_model.addNode(m_rootNode, clonedElement);
				   	((DevelopmentModel) m_model).setIsAddingAndNotUpdating(false);
				}
			}
			// Finish state follows the member count, and listeners are told the new value with
			// equal old and new values.
			if (modelList.getSize() > 0) {
				setFinishState(true);
				notifyListeners(new PropertyChangeEvent(this, "finished", "true", "true"));
			} else {
				setFinishState(false);
				notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
			}
		}
		catch (Throwable e) {
		}
		// Runs even when the block above threw, so isUpdating is cleared and stateChanged is still
		// sent.
		isUpdating = false;
		notifyListeners(new PropertyChangeEvent(this, "stateChanged", "false", "true"));
		
        return addValue;
    }
	 
	/**
	 * Pass this Customizer a PropertyChangeListener to inform when it's state
	 * changes.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Vector allows duplicates, so a listener added twice is notified twice.
		m_listeners.addElement(listener);
	}
	
	
	/**
	 * Copies the edited text into the matching attribute; unlike insertUpdate and removeUpdate,
	 * this path sends no stateChanged event.
	 */
	public void changedUpdate(DocumentEvent documentEvent) 
	{
		Document changedDocument = documentEvent.getDocument();
		if(changedDocument == ((JTextComponent)m_shortDescription).getDocument())
		{
			// A null text is stored as "", so setAttribute never receives null.
			m_rootNode.setAttribute("shortDescription",(((JTextComponent)m_shortDescription).getText()==null)?"":((JTextComponent)m_shortDescription).getText());
		}
		else if(changedDocument == ((JTextComponent)m_longDescription).getDocument())
		{
			m_rootNode.setAttribute("longDescription",(((JTextComponent)m_longDescription).getText()==null)?"":((JTextComponent)m_longDescription).getText());
		}
	}

	/**
	 * This method creates the description page within the multi-tabbed page layout.
	 * @return JPanel
	 */
	private JPanel createDescriptionsPage()
	{
		// Three-row grid: short label and field on row 0, long label on row 1, and the
		// long-description scroll pane on row 2 spanning both columns.
		GridBagLayout generalPageManager = new GridBagLayout();
		GridBagConstraints generalPageConstraints = new GridBagConstraints();
		JPanel descriptionsPage = new JPanel(generalPageManager);

		descriptionsPage.setAlignmentX(0.0f);

		JLabel shortDescrLabel = new JLabel(Application.getApplication().getString("c3ml.prop.SHORT_DESCRIPTION"));
		JLabel longDescrLabel = new JLabel(Application.getApplication().getString("c3ml.prop.LONG_DESCRIPTION"));

		// Pins the preferred width to 300 pixels while keeping the field's own height, and
		// left-aligns it.
		m_shortDescription = new TextFieldWithoutEnterKeymap() {
			public Dimension getPreferredSize(){
				Dimension d = super.getPreferredSize();
				return new Dimension(300,d.height);
			}
			public float getAlignmentX() {
				return 0.0f;
			}
		};	
		m_longDescription = new JTextArea();
		m_longDescription.setLineWrap(true);
		m_longDescription.setWrapStyleWord(true);
		m_longDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// Fixed 300x100 preferred size; horizontal scrolling is off because the text area wraps at
		// word boundaries.
		JScrollPane scrollPane = new JScrollPane(m_longDescription,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
													JScrollPane.HORIZONTAL_SCROLLBAR_NEVER){
			public Dimension getPreferredSize(){
				return new Dimension(300,100);
			}
			public float getAlignmentX() {
				return 0.0f;
			}
		};
		// The fields are filled before the document listeners are attached below, so this initial
		// setText does not write back to the element or notify anyone.
		if(m_rootNode.getAttribute("shortDescription") !=null)
		{
		 	m_shortDescription.setText(m_model.getTranslatedAttribute(m_rootNode,"shortDescription"));
		}
		if(m_rootNode.getAttribute("longDescription") !=null)
		{
		 	m_longDescription.setText(m_model.getTranslatedAttribute(m_rootNode,"longDescription"));
		}	
		((JTextComponent)m_shortDescription).getDocument().addDocumentListener(this);
		((JTextComponent)m_longDescription).getDocument().addDocumentListener(this);
		
		// Short Description component
		generalPageConstraints.gridx = 0;
		generalPageConstraints.gridy = 0;
		generalPageConstraints.insets = new Insets(10, 10, 5, 5);
		generalPageConstraints.anchor = GridBagConstraints.WEST;
		descriptionsPage.add (shortDescrLabel);
		generalPageManager.setConstraints(shortDescrLabel, generalPageConstraints);

		// The text field column takes all extra width.
		generalPageConstraints.weightx = 1.0;
		generalPageConstraints.gridx = 1;
		generalPageConstraints.fill = GridBagConstraints.HORIZONTAL;
		generalPageConstraints.insets = new Insets(10, 0, 5, 10);
		descriptionsPage.add (m_shortDescription);
		generalPageManager.setConstraints(m_shortDescription, generalPageConstraints);



		// Long Description component
		generalPageConstraints.weightx = 0.0;
		// The one constraints object is reused, so weightx and fill must be reset here or the long
		// label would stretch like the text field.
		generalPageConstraints.gridx = 0;
		generalPageConstraints.gridy = 1;
		generalPageConstraints.fill = GridBagConstraints.NONE;
		generalPageConstraints.insets = new Insets(5, 10, 5, 10);
		descriptionsPage.add (longDescrLabel);
		generalPageManager.setConstraints(longDescrLabel, generalPageConstraints);
		
		// weighty and a two-column span let the long description take the remaining space in both
		// directions.
		generalPageConstraints.weightx = 1.0;
		generalPageConstraints.weighty = 1.0;
		generalPageConstraints.gridwidth = 2;
		generalPageConstraints.gridy = 2;
		generalPageConstraints.fill = GridBagConstraints.BOTH;
		generalPageConstraints.insets = new Insets(5, 10, 10, 10);
		descriptionsPage.add(scrollPane);
		generalPageManager.setConstraints(scrollPane, generalPageConstraints);

		return descriptionsPage;
	}
	 /**
	  * Mirrors addAction. It moves the selected member titles to the front of the available list,
	  * and then deletes through the model the first element child of the root whose title matches
	  * each one.
	  */
	 private Object[] deleteAction(ActionEvent actionEvent) {
		Object deleteValue[] = getTargetList().getSelectedValues();
        
        isUpdating = true;

		try {
			for (int i = 0; i < deleteValue.length; i++){
				modelList.removeElement(deleteValue[i]);
				// Example: removing "A" and "B" from members ["A","B","C"] leaves ["C"] and puts
				// "A","B" at the top of the available list.
				repositoryList.insertElementAt(deleteValue[i], i);
			}
			isUpdating = false;
			getTargetList().setModel(modelList);
			getSourceList().setModel(repositoryList);
				if (modelList.getSize() > 0) {
					getTargetList().setSelectedIndex(0);
				}
			NodeList kids = m_rootNode.getChildNodes();
			for (int i = 0; i < deleteValue.length; i ++) {
				Element elementNode = null;
					boolean found = false;
					for (int j = 0; j < kids.getLength() && !found; j ++) {
						// Only element children are compared; text and other node types between
						// them are skipped.
						if (kids.item(j).getNodeType() == Node.ELEMENT_NODE && ((Element)kids.item(j)).getAttribute("title").equals(deleteValue[i])) {
							elementNode = (Element)kids.item(j);
							found = true;
						}
					}
					if (elementNode != null) {
						m_model.deleteNode(elementNode);
					}
			}
			if (modelList.getSize() > 0) {
				setFinishState(true);
				notifyListeners(new PropertyChangeEvent(this, "finished", "true", "true"));
			} else {
				setFinishState(false);
				notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
			}
		}
		catch (Throwable e) {
		}
		isUpdating = false;
		notifyListeners(new PropertyChangeEvent(this, "stateChanged", "false", "true"));
		return deleteValue;
    }

	public boolean getFinishState() { return finished; }

	/**
	 * Ignores exceptions raised while building the panel.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * Initializes connections
	 */
	private void initialize() {
		getAddButton().addActionListener(this);
		getRemoveButton().addActionListener(this);
	}
	
	/**
	 * Fills both list models for the current root, and does nothing when no root is set. It also
	 * sets m_model from the application's "Development" model, which later code needs. Available
	 * references are the element nodes among both the new-document and the on-server
	 * "ServicePoint" references. Members are the root's element children whose refType is
	 * "ServicePoint".
	 */
	private void initializeLists() {
        if (m_rootNode == null) {
            return;
        }
        
        m_svRefList = new ElementVector();
		m_svChildrenList = new ElementVector();

		Application app = Application.getApplication();
		// The owner document must be a TXDocument, or this cast throws.
		m_dtd = ((TXDocument)m_rootNode.getOwnerDocument()).getDTD();
		ApplicationModel model = (ApplicationModel) app.getDefaultModel();
		m_model  = (IBaseModel)model.getModel("Development");
		ElementVector newReferenceVector = m_model.getNewDocReferences("ServicePoint");
		NodeList kidsPresent = m_rootNode.getChildNodes();
		for (int i = 0; i < newReferenceVector.getLength(); i ++) {
			Node newDef = newReferenceVector.item(i);
			if (newDef.getNodeType() == Node.ELEMENT_NODE) {
				m_svRefList.addElement((Element)newDef);
			}
		}
		for (int i = 0; i < kidsPresent.getLength(); i ++) {
			Node kid = kidsPresent.item(i);
			if (kid.getNodeType() == Node.ELEMENT_NODE) {
				m_svChildrenList.addElement((Element)kid);
			}
		}
		ElementVector definedReferenceVector = m_model.getOnServerDocReferences("ServicePoint","ServicePoint");
		for (int i = 0; i < definedReferenceVector.getLength(); i ++) {
			Node newDef = definedReferenceVector.item(i);
			if (newDef.getNodeType() == Node.ELEMENT_NODE) {
				m_svRefList.addElement((Element)newDef);
			}
		}
		// Members are listed by their title attribute, in child order.
		if (m_svChildrenList.getLength() > 0) {
			// add the present values to the modellist
			for (int i = 0; i < m_svChildrenList.getLength(); i ++) {
				if (m_svChildrenList.item(i).getAttribute("refType").equals("ServicePoint")) {
					Element def = m_svChildrenList.item(i);
					modelList.addElement(def.getAttribute("title"));
				}
			}
		}
		// Each reference title is added and then removed again if it is already a member; for
		// example, references A,B,C with member B leave A,C available.
		if (m_svRefList.getLength() > 0) {
			for (int i = 0; i < m_svRefList.getLength(); i ++) {
				Element definition = m_svRefList.item(i);
				repositoryList.addElement(definition.getAttribute("title"));
				for (int j = 0; j < modelList.getSize(); j ++) {
					if (modelList.getElementAt(j).equals(definition.getAttribute("title"))) {
						repositoryList.removeElement(definition.getAttribute("title"));
						break;
					}
				}
			}
		}
    }
	
	
	/**
	 * Writes the edited description into the element and sends stateChanged; an event from any
	 * other document returns early without notifying.
	 */
	public void insertUpdate(DocumentEvent documentEvent) 
	{
		Document changedDocument = documentEvent.getDocument();
		if(changedDocument == ((JTextComponent)m_shortDescription).getDocument())
		{
			m_rootNode.setAttribute("shortDescription",(((JTextComponent)m_shortDescription).getText()==null)?"":((JTextComponent)m_shortDescription).getText());
		} 
		else if(changedDocument == ((JTextComponent)m_longDescription).getDocument()) 
		{
			m_rootNode.setAttribute("longDescription",(((JTextComponent)m_longDescription).getText()==null)?"":((JTextComponent)m_longDescription).getText());
		} else
		{
			return;
		}

		notifyListeners(new PropertyChangeEvent(
										this, "stateChanged", "false", "true")
						);
	}
	
	/**
	 * Recomputes the finish state from the member count and sends it as a "finished" event.
	 */
	public void itemStateChanged(ItemEvent itemEvent) {
		 if (modelList.getSize() > 0) {
			 setFinishState(true);
			 notifyListeners(new PropertyChangeEvent(this, "finished", "true", "true"));
		 } else {
			 setFinishState(false);
			 notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
		 }
	}

	/**
	 * Sends a PropertyChangeEvent to all of the listeners.
	 */
	protected void notifyListeners(PropertyChangeEvent evt)
	{
		// Listeners are called in registration order on the calling thread.
		for(int i=0; i< m_listeners.size(); i++)
		{
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(evt);
		}
	}

	
	
	/**
	 * Pass this Customizer a PropertyChangeListener to remove it.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}
	
	/**
	 * Same handling as insertUpdate for deleted text.
	 */
	public void removeUpdate(DocumentEvent documentEvent) {
		Document changedDocument = documentEvent.getDocument();
		if(changedDocument == ((JTextComponent)m_shortDescription).getDocument())
		{
			m_rootNode.setAttribute("shortDescription",(((JTextComponent)m_shortDescription).getText()==null)?"":((JTextComponent)m_shortDescription).getText());
		} else if(changedDocument == ((JTextComponent)m_longDescription).getDocument())
		{
			m_rootNode.setAttribute("longDescription",(((JTextComponent)m_longDescription).getText()==null)?"":((JTextComponent)m_longDescription).getText());
		} else 
		{
			return;
		}

		notifyListeners(new PropertyChangeEvent(
										this, "stateChanged", "false", "true")
						);		
	} 
	
	public void setFinishState(boolean state) { finished = state; }
	
	/**
	 * Sets the element being customized and builds the member lists,
	 * the members page and the description page.
	 *
	 *	@param	bean	The element whose service point members are edited.
	 */
	public void setObject(Object bean) {
		Application app = Application.getApplication();
		// The bean must be a DOM Element, or this cast throws.
		m_rootNode = (Element) bean;
        try {
			modelList = new DefaultListModel();
			repositoryList = new DefaultListModel();
			// The models are filled before the JLists are built around them. This also sets
			// m_model, which the tab title and createDescriptionsPage depend on.
			initializeLists();
			sourceList = new JList(repositoryList);
			destList = new JList(modelList);
			JLabel sourceLabel = new JLabel(app.getString("ALL_DEFINED_SERVICES"));
			JLabel destLabel = new JLabel(app.getString("SERVICE_MEMBERS"));
			
            Font normal = destLabel.getFont();
            destLabel.setFont(new Font(normal.getName(), Font.BOLD, normal.getSize()));
            
			sourcePane = new JScrollPane(sourceList);
			destPane = new JScrollPane(destList);
			sourcePane.setPreferredSize(new Dimension(100, 150));
			destPane.setPreferredSize(new Dimension(100, 150));
			sourceList.addListSelectionListener(new DefaultListListener(this, sourceList));
			destList.addListSelectionListener(new DefaultListListener(this, destList));
			sourcePane.setBorder(new BevelBorder(BevelBorder.LOWERED));
			destPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
			// Multiple selection lets getSelectedValues return several titles, so one Add or
			// Remove press can move many.
			sourceList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			destList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			
			// Grid layout: column 0 holds the available list, column 2 the members, and column 1
			// the buttons, with labels on row 1 and lists on row 2.
			m_container.setAnchor(GridBagConstraints.EAST);
			m_container.setFill(GridBagConstraints.HORIZONTAL);
			m_container.setInsets(5,5,5,5);
			m_container.addToCell(sourceLabel,0,1);
			
			m_container.setFill(GridBagConstraints.BOTH);
			m_container.addToCell(sourcePane,0,2,1,1);
			
			m_container.setAnchor(GridBagConstraints.WEST);
			m_container.setFill(GridBagConstraints.HORIZONTAL);
			m_container.setInsets(5,5,5,5);
			m_container.addToCell(destLabel,2,1);
			
			m_container.setFill(GridBagConstraints.BOTH);
			m_container.addToCell(destPane,2,2,1,1);
			
			m_container.setFill(GridBagConstraints.HORIZONTAL);
			m_container.setInsets(20,5,5,5);
			m_container.setAnchor(GridBagConstraints.NORTH);
			// Both buttons share cell (1,2). Add is anchored north below a 20-pixel top inset, and
			// Remove is anchored south above a 70-pixel bottom inset.
			m_container.addToCell(getAddButton(),1,2,1,1);
			
			m_container.setInsets(5,5,70,5);
			m_container.setAnchor(GridBagConstraints.SOUTH);
			m_container.addToCell(getRemoveButton(),1,2,1,1);
			getAddButton().addActionListener(this);
			getRemoveButton().addActionListener(this);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.setLayout(new BorderLayout());
		JTabbedPane pageLayout = new JTabbedPane();

		
		// The first tab is titled with the model's display name for the element, and the second
		// holds the descriptions.
		pageLayout.add(m_model.getElementDisplayName(m_rootNode),m_container);
		pageLayout.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"),createDescriptionsPage());
		this.add(pageLayout,BorderLayout.CENTER);
		// Only an empty member list is announced here; a non-empty one sets the state silently.
		if (modelList.getSize() > 0) {
			setFinishState(true);
		} else {
			setFinishState(false);
			notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
		}
	}

	/**
	 * Copies both description fields into the element at once, turning null text into "".
	 */
	public void updateData() { 
		m_rootNode.setAttribute("shortDescription",(((JTextComponent)m_shortDescription).getText()==null)?"":((JTextComponent)m_shortDescription).getText());
		m_rootNode.setAttribute("longDescription",(((JTextComponent)m_longDescription).getText()==null)?"":((JTextComponent)m_longDescription).getText());
	}

}
