/*
 * Builds a tabbed property editor for a type member element and for the element it references,
 * edits deep clones of the DOM elements, and writes them back into the model on commit.
 * createPropertySheet resolves the member's first reference child and clones it. It builds
 * property table models for the member, the element and their attribute groups, including groups
 * from the element's type that are not yet on the element, and lays them out as tabs. When a
 * message element property sheet registers as a listener, addMessageContextTagTab can build an
 * MRMessagePathMember for the path from the message to the selected node and add a context tag tab
 * for it. Document, caret and property change events copy description text into DOM attributes and
 * report a "finished" state to listeners; updateData commits the table models and then replaces,
 * adds or deletes the originals in the model.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.MandatoryValueExcpetion;
import com.ibm.ivm.tools.propertysheet.PropertyTableModel;
import com.ibm.ivm.tools.propertysheet.PropertyView;
import com.ibm.mqao.mqab.messages.MRMessageElementPropertySheet;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRMsgPathMemberPropertyTableModel;
import com.ibm.mqao.mqab.messages.MRPathMemberDescriptionDocument;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.messages.MRPropertyTableModel;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements DocumentListener to copy description text into DOM attributes as it is typed, and
 * CaretListener to keep the caret at or after a fixed prefix in the path member description
 * fields.
 */
public class MRTypeMemberCustomizer extends MRMemberCustomizer
					   implements DocumentListener, CaretListener
{
  private static final String copyright = "Licensed Material - Property of Example Corp \n"
	  +                              "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
	  +                              "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
	  +                              "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	  +                              "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Message element at the end of the path found by findMessagePathToNode; it is resolved only
   * when its reference is not stale, and a new path member is added under it on commit.
   */
  protected Element m_messageNode = null;
  /**
   * Existing path member under the message whose link path matches the working copy, or null when
   * none matches; updateData replaces or deletes it and then resets it to null.
   */
  protected Element m_origPathMember = null;
  /**
   * Working copy of the path member, either newly created or a deep clone of m_origPathMember,
   * edited by the path member table and the description fields.
   */
  protected Element m_pathMemberNode = null;
  /**
   * First MRContextTagRef inside the working path member; an href attribute holding the string
   * "null" is treated the same as no context tag at all.
   */
  protected Element m_contextTagRef = null;

  protected PropertyView m_pathMemberTable; 
  protected MRMsgPathMemberPropertyTableModel m_pathMembertableModel = null;
  protected TextFieldWithoutEnterKeymap m_pathmemberShortDescription = null;
  protected JTextArea m_pathmemberLongDescription = null;
  /**
   * Text length at creation time; caretUpdate and the path member description documents keep the
   * text before this offset from being edited.
   */
  protected int pathMemberShortDescriptionEndPosition = 0;
  protected int pathMemberLongDescriptionEndPosition = 0;
  /**
   * Set when an MRMessageElementPropertySheet registers; it makes updateData commit the path
   * member, and it relies on m_contextTagRef being set by then.
   */
  protected boolean m_displayMessageContextTagTab = false;
  protected MRMessageElementPropertySheet m_msgElpropertysheet = null;
  protected JTabbedPane tabbedPane = null;
  protected Application app = null;
  protected ApplicationModel appModel = null;
  /**
   * Change tracker for the path member editors; it is created only by the no-argument constructor,
   * and the other constructors leave it null.
   */
  protected MRMemberCustomizer.ChangePropertyListener m_pathMemberChangeListener = null;

  public MRTypeMemberCustomizer()
  {
    super();
    m_pathMemberChangeListener = new ChangePropertyListener(this);	
  }

  /** Create a customizer panel with specified diagramLayout manager */
  public MRTypeMemberCustomizer(LayoutManager layout)
  {
    super(layout);
  }

  /** Create a customizer with a buffered panel with specified diagramLayout manager */
  public MRTypeMemberCustomizer(LayoutManager layout, boolean buffered)
  {
    super(layout,buffered);
  }

  /** Create a customizer with a buffered/unbuffered panel with default diagramLayout manager */
  public MRTypeMemberCustomizer(boolean buffered)
  {
    super(buffered);
  }

  /**
   * Needs tabbedPane, which createPropertySheet sets only when there are attribute groups, and
   * m_msgElpropertysheet, which addPropertyChangeListener sets; findMessagePathToNode dereferences
   * that sheet.
   */
  public void addMessageContextTagTab() 
  {
    if (tabbedPane == null) {
      return;
    }

    JScrollPane pathMemScroll = null;
    
    // The vector holds links ordered from the selected node upward and ends with a reference to
    // the message; it is null when no message is found on the way up.
    Vector pathmemelements = findMessagePathToNode(); 
    if (pathmemelements != null && !pathmemelements.isEmpty()) {
       // The last entry is the message reference; it is taken out so that only the type member
       // links remain in the vector.
       m_messageNode = (Element)pathmemelements.lastElement();	
       pathmemelements.removeElement(m_messageNode);
       // A stale reference is kept as it is instead of being resolved.
       if (!m_model.isReferenceStale(m_messageNode)) 
           m_messageNode = m_model.resolveReference(m_messageNode);

       m_pathMemberNode = m_model.create(m_rootNode,
             "MRMessagePathMember");
			 
       // The links are appended in reverse so that the path reads from the message downward; for
       // example [linkB, linkA, msgRef] becomes children linkA, linkB after msgRef is removed.
       for (int i=pathmemelements.size()-1; i>=0; i--) {
         Element el = (Element)pathmemelements.elementAt(i);
         m_pathMemberNode.appendChild(el);
       }
	   
	   // Replace m_pathMemberNode with orignal equivalent 
	   // element if one exists 
	   NodeList nl = m_messageNode.getElementsByTagName("MRMessagePathMember");
       // Looks for an existing path member with the same link path; when one is found, its deep
       // clone replaces the new node, so edits stay off the model until updateData.
       for (int i=0; i<nl.getLength(); i++) {
         Element el = (Element)nl.item(i);
		 if (isPathEqual(el, m_pathMemberNode)) {
            m_origPathMember = el;
		    m_pathMemberNode = (Element)m_origPathMember.cloneNode(true);
		    break;
		 }
       }         
       // Only the first MRContextTagRef is used, and its type attribute is set to
       // MRMessagePathMemberCxTag.
       m_contextTagRef = (Element)m_pathMemberNode.getElementsByTagName("MRContextTagRef").item(0);
       m_contextTagRef.setAttribute("type", "MRMessagePathMemberCxTag");
       m_pathMembertableModel = new MRMsgPathMemberPropertyTableModel(m_pathMemberNode, m_model, m_rootNode);
       // Editors report to m_pathMemberChangeListener, so updateData knows whether the path member
       // needs writing back.
       registerTableModelEditors(m_pathMemberChangeListener, m_pathMembertableModel);
       m_pathMemberTable = new PropertyView(m_model, m_pathMembertableModel, this);
       pathMemScroll = new JScrollPane(m_pathMemberTable);
    } 
    
    // The tab is added only when the path member model has data; pathMemScroll is built together
    // with that model above.
    if ((m_pathMembertableModel != null) && m_pathMembertableModel.hasData()) {
       JPanel panel = new JPanel(new BorderLayout()); 
       panel.add(pathMemScroll, BorderLayout.NORTH);
       panel.add(createPathMemberDescriptionsPanel(), BorderLayout.CENTER);
       // With more than three tabs, the new tab is inserted at index 2; for example, with element,
       // Connection, one group and Description tabs (count 4) it becomes the third tab; otherwise
       // it is appended at the end.
       if (tabbedPane.getTabCount() > 3) {
          tabbedPane.insertTab(app.getString("Messages.MessageContextTag_Tab"), null, panel, null, 2);
       } else {
         tabbedPane.add(app.getString("Messages.MessageContextTag_Tab"), panel);
       }
       if (m_messageNode != null) {
         // When a reference to the message is not editable, the whole context tag panel is
         // disabled.
         Element msgRef = m_model.createReference(m_messageNode);
         if (!m_model.isEntityEditable(msgRef)) {
           disableEditing(panel); 
         }
       }
    }
    
  }
    
  /**
   * Register the external PropertyChangeListener to receive events from the
   * Properties Editor.
   * @param listener The external PropertyChangeListener
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) 
  {
    // m_listeners is inherited from the superclass; registering a message element sheet also
    // supplies the tree node used by findMessagePathToNode.
    m_listeners.addElement(listener);  
    if (listener instanceof MRMessageElementPropertySheet) { 
      m_displayMessageContextTagTab = true;
      m_msgElpropertysheet = (MRMessageElementPropertySheet)listener;
	}
  }

  public void caretUpdate(CaretEvent e) 
  {
    // If the dot or the mark moves before the protected end position, the caret is set back to
    // that position, which also collapses any selection; for example, with an end of 12, a click
    // at 5 moves the caret to 12.
    if (e.getSource() == m_pathmemberShortDescription) {
       if ((e.getDot() < pathMemberShortDescriptionEndPosition) 
             || (e.getMark() < pathMemberShortDescriptionEndPosition)) {
         m_pathmemberShortDescription.getCaret().setDot(pathMemberShortDescriptionEndPosition);
       }
    } else {
       // Events from any source other than the short field are treated as coming from the long
       // description area.
       if ((e.getDot() < pathMemberLongDescriptionEndPosition)
             || (e.getMark() < pathMemberLongDescriptionEndPosition)) {
          m_pathmemberLongDescription.getCaret().setDot(pathMemberLongDescriptionEndPosition);
      }
    }
  }    

  public void changedUpdate(DocumentEvent e)
  {
    // Routes the change by document: member description fields write to m_rootNode and mark the
    // type member listener, while path member fields write to m_pathMemberNode and mark the path
    // member listener.
    Document d = e.getDocument();

    if (d == m_memberShortDescription.getDocument()) {
      m_rootNode.setAttribute(
        "shortDescription", 
	(m_memberShortDescription.getText() == null)?"":m_memberShortDescription.getText());
      m_typeMemberChangeListener.setChangeState(true);
    } else if (d == m_memberLongDescription.getDocument()) {
      m_rootNode.setAttribute(
        "longDescription", 
	(m_memberLongDescription.getText() == null)?"":m_memberLongDescription.getText());
      m_typeMemberChangeListener.setChangeState(true);
    } else if ((m_pathmemberShortDescription != null) &&
          (d == m_pathmemberShortDescription.getDocument())) {
      m_pathMemberNode.setAttribute(
        "shortDescription", 
	(m_pathmemberShortDescription.getText() == null)?"":m_memberShortDescription.getText());
      m_pathMemberChangeListener.setChangeState(true);
    } else if ((m_pathmemberLongDescription != null) &&
             (d == m_pathmemberLongDescription.getDocument())) {
      m_pathMemberNode.setAttribute(
        "longDescription", 
	(m_pathmemberLongDescription.getText() == null)?"":m_memberLongDescription.getText());
      m_pathMemberChangeListener.setChangeState(true);
    }

    // Only the first change fires the "changed" event, so propertyChange reruns the finished check
    // once m_changed becomes true.
    if (!m_changed) {
      m_changed = true;
      propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
    }
  }

  protected JPanel createPathMemberDescriptionsPanel()
  {
    JPanel descriptionsPanel;
    JLabel shortDescLabel;
    JLabel longDescLabel;
    JScrollPane scroller;

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    descriptionsPanel = new JPanel(gridbag);
    shortDescLabel = new JLabel(Application.getApplication().getString("c3ml.prop.SHORT_DESCRIPTION"));
    longDescLabel = new JLabel(Application.getApplication().getString("c3ml.prop.LONG_DESCRIPTION"));

    // The preferred width is fixed at 300, with the height taken from the superclass, so long text
    // does not widen the layout.
    m_pathmemberShortDescription = new TextFieldWithoutEnterKeymap()
    {
	  public Dimension getPreferredSize()
		  {
		    int h = super.getPreferredSize().height;
      
		    return new Dimension(300, h);
		  }
	};
   
    m_pathmemberLongDescription = new JTextArea()
	{
	  public Dimension getPreferredSize()
	  {
			  int h = super.getPreferredSize().height;
      
	    return new Dimension(300, h);
		  }
	};

    m_pathmemberLongDescription.setLineWrap(true);
    m_pathmemberLongDescription.setWrapStyleWord(true);
    scroller = new JScrollPane(m_pathmemberLongDescription);
 
    // Non-internal path members get MRPathMemberDescriptionDocument, which is later given an
    // uneditable position; the swap must come before setText and before the document listeners are
    // added.
    if (!MRModelUtil.isInternalElement(m_model, m_pathMemberNode)) {
      m_pathmemberShortDescription.setDocument(new MRPathMemberDescriptionDocument()); 
      m_pathmemberLongDescription.setDocument(new MRPathMemberDescriptionDocument()); 
	}
    m_pathmemberLongDescription.setBorder(new BevelBorder(BevelBorder.LOWERED));

    // Need to capture and override the Return key when in the
    // Long Description area.
    KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    // Enter inserts a line break in the long description instead of being consumed by the keymap.
    m_pathmemberLongDescription.getKeymap().addActionForKeyStroke(
            enter, new DefaultEditorKit.InsertBreakAction());

    // The text is loaded before the document listeners are added below, so filling the fields
    // neither writes the attributes back nor marks the path member changed.
    if (m_pathMemberNode.getAttribute("shortDescription") != null) {
			m_pathmemberShortDescription.setText(m_model.getTranslatedAttribute(m_pathMemberNode, "shortDescription"));
	}
    if (m_pathMemberNode.getAttribute("longDescription") != null) {
      m_pathmemberLongDescription.setText(m_model.getTranslatedAttribute(m_pathMemberNode, "longDescription"));
		}

    // Listeners will be responsible for updating the model when the
    // descriptions change
    m_pathmemberShortDescription.getDocument().addDocumentListener(this);
    // From here on, every edit in either field goes through insertUpdate, removeUpdate or
    // changedUpdate into m_pathMemberNode.
    m_pathmemberLongDescription.getDocument().addDocumentListener(this);      
 
    // Disable editing if no context tag is referenced
    if ((m_contextTagRef == null) || m_contextTagRef.getAttribute("href").equals("null")) {
       // With no context tag referenced, both fields are read-only; propertyChange makes them
       // editable again once the href is no longer "null".
       m_pathmemberShortDescription.setEditable(false);
       m_pathmemberLongDescription.setEditable(false);
    }

    // A Swing document's end position lies one past its text, so subtracting 1 gives the loaded
    // text length; for example, "Order id" (8 characters) gives an end offset of 9 and a protected
    // position of 8.
    pathMemberShortDescriptionEndPosition = m_pathmemberShortDescription.getDocument().getEndPosition().getOffset() - 1;
    pathMemberLongDescriptionEndPosition = m_pathmemberLongDescription.getDocument().getEndPosition().getOffset() - 1;
    // Only the custom documents installed above accept an uneditable position, so both the cast
    // and the caret listeners are limited to non-internal path members.
    if (!MRModelUtil.isInternalElement(m_model, m_pathMemberNode)) {
      ((MRPathMemberDescriptionDocument)m_pathmemberShortDescription.getDocument()).setUneditablePos(pathMemberShortDescriptionEndPosition);
      ((MRPathMemberDescriptionDocument)m_pathmemberLongDescription.getDocument()).setUneditablePos(pathMemberLongDescriptionEndPosition);
      m_pathmemberShortDescription.addCaretListener(this);
      m_pathmemberLongDescription.addCaretListener(this);
	}
 
    // Row 0 holds the short label and a field stretched horizontally, row 1 holds the long label,
    // and row 2 holds the scroller spanning both columns and taking all spare space.
    c.gridx = 0; 
    c.gridy = 0;
    c.insets = new Insets(10, 10, 5, 5);
    c.anchor = GridBagConstraints.WEST;
    descriptionsPanel.add(shortDescLabel);
    // setConstraints stores a copy of the constraints, so reusing and changing c for the next
    // component does not affect this one.
    gridbag.setConstraints(shortDescLabel, c);
    c.weightx = 1.0;
    c.gridx = 1; 
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(10,0,5,10);
    descriptionsPanel.add(m_pathmemberShortDescription);
    gridbag.setConstraints(m_pathmemberShortDescription, c);

    c.weightx = 0.0;
    c.gridx = 0; 
    c.gridy = 1; 
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(5,10,5,10);
    descriptionsPanel.add(longDescLabel);
    gridbag.setConstraints(longDescLabel, c);
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.gridwidth = 2;
    c.gridy = 2;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(5,10,10,10);
    descriptionsPanel.add(scroller);
    gridbag.setConstraints(scroller, c);
        
    return descriptionsPanel;
  }

  /**
   * Places a valid values panel in a grid bag panel that stretches horizontally.
   */
  public JPanel createPathMemberDetails()
  {
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    JPanel panel = new JPanel(gridbag);
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.gridx = 0; 
    c.gridy = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    JPanel validValueSection = createValidValuePanel();
    panel.add(createValidValuePanel());
    gridbag.setConstraints(validValueSection, c);

    return panel;
  }

  /** Create a property sheet for the element */
  protected void createPropertySheet(Element rootNode)
  {
    PropertyTableModel groupModel;
    JScrollPane tableScroller = null;
    JScrollPane tableScroller2 = null;
    // The root node is the type member element; its parent becomes the parent node of the member
    // and member group table models.
    this.m_rootNode = rootNode;
  
    app = Application.getApplication(); 
    appModel = (ApplicationModel)app.getDefaultModel();
    // All model lookups and edits in this customizer go through the "Development" model of the
    // application's default model.
    m_model = (IBaseModel)((AbstractApplicationModel)appModel).getModel("Development");
    
    m_memberTableModel = new MRPropertyTableModel(this.m_rootNode , m_model, this.m_rootNode);
    m_memberTableModel.setParentNode(this.m_rootNode.getParentNode());
    // Member table editors report to the type member change listener, not to the element listener.
    registerTableModelEditors(m_typeMemberChangeListener, m_memberTableModel);
    m_memberTable = new PropertyView(m_model, m_memberTableModel, this);
    tableScroller2 = new JScrollPane(m_memberTable);

    Element element = null;
    Node typeElement = null;

    NodeList children1 = null;
    NodeList children2 = this.m_rootNode.getChildNodes();

    // Work on a clone of the first referenced element
    for (int i = 0; i < children2.getLength(); i++) {
      // Only the first child element that is a reference is used; its target is resolved and
      // deep-cloned, so edits stay off the model until updateData replaces the original.
      Node check = children2.item(i);
      if (check.getNodeType() == Node.ELEMENT_NODE) {
         if (ToolsModelUtil.isReference((Element)check)) {
            m_elementNodeRef = (Element)check;
            m_originalElNode = m_model.resolveReference(m_elementNodeRef);
            element = (Element)m_originalElNode.cloneNode(true);
            m_elementNode = element;
            break;
         }
      }
    }
 
    // Without a reference child, m_elementNode, m_table and tableScroller stay null.
    if (m_elementNode != null) {
       m_tableModel = new MRPropertyTableModel(m_elementNode, this.m_model, this.m_rootNode);
       m_tableModel.setParentNode(this.m_rootNode);
       registerTableModelEditors(m_elementChangeListener, m_tableModel);
       m_table = new PropertyView(m_model, m_tableModel, this);
       tableScroller = new JScrollPane(m_table);
    }

    NodeList nl2 = this.m_rootNode.getChildNodes();
    // Collects the labels of groups already found on the member and the element, so that type
    // groups with the same label are not added twice.
    Vector elTypes = new Vector(5,3);

    // Find all of the AttributeGroup elements of the member
    for (int i = 0; i < nl2.getLength(); i++) {
      // m_groups and m_groupModels are filled in step, so index i in one always matches index i in
      // the other, and the tab loop below relies on that.
      Node child = nl2.item(i);
      
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;

      if (m_model.isAttributeGroup((Element)child)) {
         groupModel = new MRPropertyTableModel(child, this.m_rootNode, m_model, this.m_rootNode); 
         groupModel.setParentNode(this.m_rootNode.getParentNode());
         registerTableModelEditors(m_typeMemberChangeListener, groupModel);
         m_groupModels.addElement(groupModel);
         m_groups.addElement(child);
         String displayName = ((Element)child).getAttribute("xmi.label");
         elTypes.addElement(displayName);
      }
    }

    if (m_elementNode != null) {
       try {
           // Any failure while looking up the type is ignored, which leaves typeElement null and
           // skips the type group step.
           typeElement = m_model.getType(element);
       } catch (Exception e) {
       }
 
       // Find all of the AttributeGroup elements of the element
       children1 = element.getChildNodes();
       // The element's own groups get models built on the clone, with editors that report to the
       // element change listener.
       for (int i = 0; i < children1.getLength(); i++) {
           Node child = children1.item(i);
           if (child.getNodeType() != Node.ELEMENT_NODE)
              continue;
           if (m_model.isAttributeGroup((Element)child)) {
              groupModel = new MRPropertyTableModel(child, element, this.m_model, this.m_rootNode); 
              groupModel.setParentNode(this.m_rootNode);
              registerTableModelEditors(m_elementChangeListener, groupModel);
              m_groupModels.addElement(groupModel);
              m_groups.addElement(child);
              String displayName = ((Element)child).getAttribute("xmi.label");
              elTypes.addElement(displayName);
           }
       }

       // Get the children in the type associated with the element
         if (typeElement != null) {
            
           // Each group of the type whose label is missing is inserted into the clone as a new
           // empty element carrying only its xmi.label, and only when the element accepts that
           // child.
           NodeList nl3 = typeElement.getChildNodes();
           for (int i = 0; i < nl3.getLength(); i++) {
             Node child = nl3.item(i);
      
             if (child.getNodeType() != Node.ELEMENT_NODE)
               continue;

             if (m_model.isAttributeGroup((Element)child)) {
               String displayName = ((Element)child).getAttribute("xmi.label");
               if (!elTypes.contains(displayName)) {
                 Node tmpChild = child.cloneNode(false);
                 Element newChild = m_elementNode.getOwnerDocument().createElement(tmpChild.getNodeName());
                 newChild.setAttribute("xmi.label", ((Element)tmpChild).getAttribute("xmi.label"));
                 if (m_model.isInsertable(m_elementNode, tmpChild.getNodeName())) {
                   insertAttributeGroup(m_elementNode,newChild);
                   // The model and the m_groups entry use the shallow clone of the type's group,
                   // not the inserted element.
                   groupModel = new MRPropertyTableModel(tmpChild, this.m_elementNode, m_model, this.m_rootNode); 
                   m_groupModels.addElement(groupModel);
                   m_groups.addElement(tmpChild);
                 }
               }
             }
           }
         }
      }  // Process elements associated with type

      // With groups, the tab pane is kept in tabbedPane so addMessageContextTagTab can add to it;
      // otherwise a local tab pane is used and tabbedPane stays null.
      if (m_groups.size() != 0) {
         tabbedPane = new JTabbedPane();
         if ((m_tableModel != null) && m_tableModel.hasData()) {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(tableScroller, BorderLayout.CENTER);
            tabbedPane.add(m_model.getElementDisplayName(m_elementNode), panel); 
         }
         if (m_memberTableModel.hasData()) {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(tableScroller2, BorderLayout.NORTH);
            panel.add(createMemberDescriptionsPanel(), BorderLayout.CENTER);
            tabbedPane.add(app.getString("Messages.Connection_Tab"), panel); 
         }
         for (int i = 0; i < m_groups.size(); i++) {
           Element ch = (Element)m_groups.elementAt(i);
           // Hidden groups are skipped, but i still advances, so m_groupModels stays aligned with
           // m_groups.
           if (!(MRPluginUtil.showAttributeGroup(ch))) { 
              continue;
           }
      
           // If we are a member then prefix internal name with "Member"
           String namePrefix = "";
           // A group whose parent is MRTypeMember gets the "Member " prefix before translation;
           // for example, a label "Physical" becomes "Member Physical".
           Node parNode = ch.getParentNode();
           if ((parNode != null) && (parNode.getNodeName().equals("MRTypeMember"))) 
              namePrefix = "Member ";

           String displayName = namePrefix+ch.getAttribute("xmi.label");
           
           displayName = m_model.getTranslatedString(ch, displayName);
           JPanel panel = new JPanel(new BorderLayout());
           MRPropertyTableModel model = (MRPropertyTableModel)m_groupModels.elementAt(i);
           PropertyView groupTable = new PropertyView(m_model, model, this);
           JScrollPane groupScroller = new JScrollPane(groupTable);
           panel.add(groupScroller, BorderLayout.CENTER);
           tabbedPane.add(displayName, panel);
          
         }
         tabbedPane.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"), createDescriptionsPage());
         this.setLayout(new BorderLayout());
         this.add(tabbedPane, BorderLayout.CENTER);
      } 
      else {
         // Without attribute groups, the element table, the optional Connection tab and the
         // descriptions page go into a local tab pane.
         this.setLayout(new BorderLayout());
         JTabbedPane spTab = new JTabbedPane();
         spTab.add(m_model.getElementDisplayName(m_elementNode), tableScroller);
         if (m_memberTableModel.hasData()) {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(tableScroller2, BorderLayout.NORTH);
            panel.add(createMemberDescriptionsPanel(), BorderLayout.CENTER);
            spTab.add(app.getString("Messages.Connection_Tab"), panel); 
         }
         spTab.add(Application.getApplication().getString("c3ml.prop.DESCRIPTION"), createDescriptionsPage());
         this.add(spTab, BorderLayout.CENTER);
      }

    // Fire a start event to get the property value check in motion
    propertyChange(new PropertyChangeEvent(this, "start", "true", "true"));
  }

  protected JPanel createValidValuePanel()
  {
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    JPanel panel = new JPanel(gridbag);  
    // A label above an empty list; the list spans two columns and takes all spare space.
    JLabel label = new JLabel("Valid Values");
    JList list = new JList();
    c.weightx = 0.0;
    c.gridx = 0; 
    c.gridy = 0;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(5,10,5,10);
    panel.add(label);
    gridbag.setConstraints(label, c);
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.gridwidth = 2;
    c.gridy = 1;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(5,10,10,10);
    panel.add(list);
    gridbag.setConstraints(list, c);
    return panel;
  }

  // Disable editing of the component and its children
  private void disableEditing(Component component) {
    
    // Recursively disables components below the given one; scroll bars and labels are skipped
    // together with their subtrees, and split and tabbed panes stay enabled themselves while their
    // children are still visited.
    if (!((component instanceof JScrollBar) 
       || (component instanceof JLabel))){ 
      if (!((component instanceof JSplitPane) 
         || (component instanceof JTabbedPane))) {
         component.setEnabled(false);
      }
      if (component instanceof Container) {
        Component[] components = ((Container)component).getComponents();
        for (int i=0; i<components.length; i++) {
          disableEditing(components[i]);
        }
      }
	}
  }
 
  public Vector findMessagePathToNode() {
    DefaultMutableTreeNode parent;
    Element el;
    Vector pathMember = new Vector();
    boolean found = false;
 
    // m_msgElpropertysheet must be set before this call, since this line runs outside the try.
    DefaultMutableTreeNode node = m_msgElpropertysheet.getMessageNode();
   
    try {
       if (node != null) {
         // The first entry links to the parent of the selected node's element; each tree ancestor
         // then adds a link to its own element's parent until an MRMessageRef ancestor adds a
         // reference to the resolved message.
         Element nodeEl = (Element)node.getUserObject();
		 Element prevNodeEl = (Element)nodeEl.getParentNode();
		 pathMember.addElement(m_model.createLink(prevNodeEl));
         parent = (DefaultMutableTreeNode)node.getParent();
         // For example, a tree Message > A > B with B selected yields [link(parent of B),
         // link(parent of A), ref(message)].
         while (parent != null) {
           el = (Element)parent.getUserObject();
           if (el.getNodeName().equals("MRMessageRef")) {
		      Element msgRef = m_model.resolveReference(el);
		      pathMember.addElement(m_model.createReference(msgRef));
              found = true;
              break;
           }
         
           Element nextParentEl = (Element)el.getParentNode();
           pathMember.addElement(m_model.createLink(nextParentEl));
           parent = (DefaultMutableTreeNode)parent.getParent();
	    }
 	 }
	} catch (Exception e){
       // Any exception, such as a failed cast of a user object, makes the whole path unusable.
       found = false;	
	}

    // The result is null when no node is selected, when no MRMessageRef ancestor exists, or when
    // an exception occurred.
    if (found == true) {
 	  return pathMember;	 
	} else {
	  return null;
	}
  }

  public void insertUpdate(DocumentEvent e)
  {
    // Same routing as changedUpdate, applied to inserted text.
    Document d = e.getDocument();

    if (d == m_memberShortDescription.getDocument()) {
      m_rootNode.setAttribute(
        "shortDescription", 
	(m_memberShortDescription.getText() == null)?"":m_memberShortDescription.getText());
      m_typeMemberChangeListener.setChangeState(true);
    } else if (d == m_memberLongDescription.getDocument()) {
      m_rootNode.setAttribute(
        "longDescription", 
	(m_memberLongDescription.getText() == null)?"":m_memberLongDescription.getText());
      m_typeMemberChangeListener.setChangeState(true);
    } else if ((m_pathmemberShortDescription != null) &&
          (d == m_pathmemberShortDescription.getDocument())) {
      m_pathMemberNode.setAttribute(
        "shortDescription", 
	(m_pathmemberShortDescription.getText() == null)?"":m_pathmemberShortDescription.getText());
      m_pathMemberChangeListener.setChangeState(true);
    } else if ((m_pathmemberLongDescription != null) &&
             (d == m_pathmemberLongDescription.getDocument())) {
      m_pathMemberNode.setAttribute(
        "longDescription", 
	(m_pathmemberShortDescription.getText() == null)?"":m_pathmemberLongDescription.getText());
      m_pathMemberChangeListener.setChangeState(true);
    }

    if (!m_changed) {
       m_changed = true;
       propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
    }
  }

  private boolean isPathEqual(Element el1, Element el2) {
	 // Paths are equal when both elements hold the same number of MRTypeMemberLink descendants
	 // with identical xmi.uuidRef values in document order; two elements with no links count as
	 // equal.
	 NodeList nl = el1.getElementsByTagName("MRTypeMemberLink");
     NodeList nl1 = el2.getElementsByTagName("MRTypeMemberLink");
     if (nl.getLength() == nl1.getLength()) {
       boolean pathEqual = true;
	   for (int i=0; i < nl.getLength(); i++) {
		 if (!((Element)nl.item(i)).getAttribute("xmi.uuidRef").equals(
			((Element)nl1.item(i)).getAttribute("xmi.uuidRef"))) {
	     pathEqual = false;
	     break;
		 }
	   }
	   if (pathEqual) {
	      return true;
		} else {
		  return false;
		}
	 } else {
	   return false;
	}
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    Object newValue = e.getNewValue();
    Object oldValue = e.getOldValue();

    // Any event whose old and new values print differently sets m_changed; the "changed" events
    // from the document listeners pass "true" and "false" for this reason.
    if (!m_changed && (newValue != null) && (oldValue != null) && (!newValue.toString().equals(oldValue.toString())))
    {
      m_changed = true;
    }

    if (e.getPropertyName().equals("error"))
    {
      // m_error counts outstanding errors: the first error tells listeners that editing is not
      // finished, and each "false" error event decrements the count.
      if (e.getNewValue().toString().equals("true"))
      {
        if (++m_error == 1)
        {
          notifyListeners( new PropertyChangeEvent(this, "finished", "false", "false"));
        }
      }
      else
      {
        m_error--;
      }
    }

    // The context tag href is checked on every event, so changing it in the path member table
    // enables the description fields, or clears and locks them.
    if ((m_contextTagRef != null) && !m_contextTagRef.getAttribute("href").equals("null"))
    {
        if ((m_pathmemberShortDescription != null) && (m_pathmemberLongDescription != null)) {
           m_pathmemberShortDescription.setEditable(true);
           m_pathmemberLongDescription.setEditable(true);
        }
    } else {
       if ((m_pathmemberShortDescription != null) && (m_pathmemberLongDescription != null))  {
          m_pathmemberShortDescription.setText("");
          m_pathmemberShortDescription.setEditable(false);
          m_pathmemberLongDescription.setText("");
          m_pathmemberLongDescription.setEditable(false);
       }
    }

    // The element table is checked first, then the member table, then each group; the first
    // unfinished one reports "finished" false and stops.
    if ((m_tableModel != null) && !m_tableModel.isFinished())
    {
      notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
      return;
    }
    else if ((m_memberTableModel != null) && !m_memberTableModel.isFinished())
    {
      notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false")); 
      return;
    }
    else
    {
      for (int i = 0; i < m_groupModels.size(); i++)
      {
        if (!((PropertyTableModel)m_groupModels.elementAt(i)).isFinished())
        {
          notifyListeners(new PropertyChangeEvent(this, "finished", "false", "false"));
          return;
        }
      }
    }

    // "finished" true is sent only when every table is finished, no errors are outstanding and
    // something has changed.
    if ((m_error == 0) && m_changed)
    {
      notifyListeners(new PropertyChangeEvent(this, "finished", "true", "true"));
    }
  }

  // Registers all of the table editors with the given propertychange listener
  public void registerTableModelEditors(java.beans.PropertyChangeListener listener, PropertyTableModel model)
  {
    // Each property editor of the model reports to the listener, so that editing any cell marks
    // the matching change state.
    Vector editors = model.getPropertyEditors();

    for (int i = 0; i < editors.size(); i++)
    {
      ((PropertyEditor)editors.elementAt(i)).addPropertyChangeListener(listener);
    }
  }
 
  public void removeUpdate(DocumentEvent e)
  {
    // Same routing as changedUpdate, applied to removed text.
    Document d = e.getDocument();

    if (d == m_memberShortDescription.getDocument()) {
      m_rootNode.setAttribute(
        "shortDescription", 
	(m_memberShortDescription.getText() == null)?"":m_memberShortDescription.getText());
      m_typeMemberChangeListener.setChangeState(true);
    } else if (d == m_memberLongDescription.getDocument()) {
      m_rootNode.setAttribute(
        "longDescription", 
	(m_memberLongDescription.getText() == null)?"":m_memberLongDescription.getText());
      m_typeMemberChangeListener.setChangeState(true);
    } else if ((m_pathmemberShortDescription != null) &&
          (d == m_pathmemberShortDescription.getDocument())) {
      m_pathMemberNode.setAttribute(
        "shortDescription", 
		(m_pathmemberShortDescription.getText() == null)?"":m_pathmemberShortDescription.getText());
      m_pathMemberChangeListener.setChangeState(true);
    } else if ((m_pathmemberLongDescription != null) &&
             (d == m_pathmemberLongDescription.getDocument())) {
      m_pathMemberNode.setAttribute(
        "longDescription", 
        (m_pathmemberLongDescription.getText() == null)?"":m_pathmemberLongDescription.getText());
      m_pathMemberChangeListener.setChangeState(true);
    }

    if (!m_changed) {
       m_changed = true;
       propertyChange(new PropertyChangeEvent(this, "changed", "true", "false"));
    }
  }

  /** Commit the data to the model */
  protected void updateData()
  {
    try {
       // The group models are committed only when an element table exists; the missing mandatory
       // values of all groups are collected so that they are raised together in one exception
       // after every group has been updated.
       if (m_table != null) {
          m_table.getModel().updateData();
          Vector missingValues = new Vector(5,3);
          for (int i=0; i<m_groupModels.size(); i++) {
              try {
                 ((PropertyTableModel)m_groupModels.elementAt(i)).updateData();
              } 
              catch (MandatoryValueExcpetion e) {
                   Vector v = e.getValues();
                   for (int j=0; j < v.size(); j++) {
                     missingValues.addElement(v.elementAt(j));
                   }
              }
          }
          if (missingValues.size() > 0) {
            throw new MandatoryValueExcpetion(missingValues);
          }
	  }
	  if (m_pathMemberTable != null) {
         // The path member table commits into m_pathMemberNode, the working copy.
         m_pathMemberTable.getModel().updateData(); 
      }
    
      // We have a cloned version of the element node
      // So we want to compare the two and see if we should update the original
    
      // If anything changed, replace the original with the edited clone,
      // through its reference when the original is an identifiable element.
      if (!m_elementNode.getAttribute("shortDescription").equals(m_shortDescription.getText())
        || !m_elementNode.getAttribute("longDescription").equals(m_longDescription.getText()))
      {
        // Description text that differs from the clone's attributes counts as an element change
        // even when no table editor fired.
        m_elementChangeListener.setChangeState(true);
      } 

      if (m_elementChangeListener.hasChanged()) 
      {
        m_elementNode.setAttribute("shortDescription", (m_shortDescription.getText() == null)?"":m_shortDescription.getText());
        m_elementNode.setAttribute("longDescription", (m_longDescription.getText() == null)?"":m_longDescription.getText());
        // An identifiable element is replaced through its reference; otherwise the original node
        // itself is replaced.
        if (m_model.isIdentifiableElement(m_originalElNode))
          m_model.replace(m_elementNodeRef, m_elementNode);
        else
          m_model.replace(m_originalElNode, m_elementNode);

      // Don't forget to update the original nodes (and make a clone for future use of course)
      m_originalElNode = m_elementNode;
      // The committed clone becomes the new original, and a fresh deep clone takes its place for
      // later edits.
      m_elementNode = (Element)m_elementNode.cloneNode(true);
   } 

    // Commit the message path member
    if (m_displayMessageContextTagTab) {
	   // Delete the MessagePathMember element when no context tag is referenced
       if (m_contextTagRef.getAttribute("href").equals("null")) {
         // With no context tag referenced, an existing path member is deleted from the model, and
         // a new one is never added.
         if (m_origPathMember != null) {
            m_model.delete(m_origPathMember);
         }
	   } else {
         // A changed path member replaces the matching original, or is added under the message
         // when there was none.
         if (m_pathMemberChangeListener.hasChanged()) {  
            if (m_origPathMember != null) {
               m_model.replace(m_origPathMember, m_pathMemberNode);
	        } else {
               m_model.add(m_messageNode, m_pathMemberNode);	
			}
         }
	   }
       // Both are cleared after the commit, so a later context tag tab starts again from the
       // model.
       m_origPathMember = null;
       m_pathMemberNode = null;
    } 

   } catch (MandatoryValueExcpetion e) {
       // The mandatory value exception is passed on to the caller unchanged.
       throw e;
   }
  }
}
