package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Dialog;
import java.text.Collator;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

import org.w3c.dom.Element;

/**
 * C3ML+ Framework - Class AddNodePage</br>
 * 
 */
public class AddNodePage
        extends BasePage
        implements IUIConstants {
    /**
     * Constructs an AddNodePage
     */
    public AddNodePage(SmartGuide smartGuide, Tool tool, IBaseModel model, Element infoElement, Element parent) {
        super(smartGuide);
        m_tool = tool;
        m_model = model;
        m_parent = parent;
        m_addElement = infoElement;

        // An empty or absent "associate" attribute means there is no association; buildPage treats
        // null and "" the same.
        m_associationTagName = m_addElement.getAttribute("associate");
       
        Application application = m_tool.getApplication();

        // Set the m_helpElementName used for help on this page
        String elementName = infoElement.getAttribute("element");
        // The "element" attribute may name a reference; the entity it refers to gives the help
        // name, the banner key suffix and the document type listed on this page.
        m_helpElementName = m_model.getEntityFromReference(elementName);

        // Set the banner title with the element name of the selected element
        StringBuffer buffer = new StringBuffer("c3ml.add.banner.");
        buffer.append(m_helpElementName);
        ((Dialog) smartGuide).setTitle(application.getString(buffer.toString()));

        // add the choices list to this component
        buildPage(m_helpElementName);
      
        // The list is created inside buildPage, so this listener must be attached after that call
        // or m_refList would still be null.
        AddNodeSmartGuidePageListAdaptor adaptor = new AddNodeSmartGuidePageListAdaptor(this);
        m_refList.addMouseListener(adaptor);

    }

    /**
     * Builds the list of elements that can be added to the parent.
     */
    protected void buildPage(String helpElementName) {

        ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
        Application application = m_tool.getApplication();

        //Set up a list model to contain all the possible choices
        DefaultListModel vChoices = new DefaultListModel();

        // A stale reference cannot be resolved, so the reference element itself is used as the
        // parent.
        Element realElement = m_parent;

        // If the model is not a reference, no need to go thru all of this.
        if (ToolsModelUtil.isReference(m_parent)) {

            // a stale parent reference is used as it is
            if (!m_model.isReferenceStale(m_parent))
                realElement = m_model.resolveReference(m_parent);
        }

        // When an associate is given, its collection path is used
        // instead of the parent's
        String collectionPath = null;
        String qualifiedPath = null;
        boolean alreadyDone = false;
        if ((m_associationTagName != null) && (!m_associationTagName.equals(""))) {
            // Creating an associate element from the resolved parent is the way its collection
            // path is obtained here.
            Element nextSibling = m_model.create(realElement, m_associationTagName);
            collectionPath = nextSibling.getAttribute("collectionPath");
            alreadyDone = true;
        }

        if (!alreadyDone) {
            // Otherwise take the collection path from the parent element

            collectionPath = realElement.getAttribute("collectionPath");
        }

        // The qualified path is the collection path plus the element name, for example "lib/docs"
        // and "Report" give "lib/docs/Report"; with no collection path the bare name is used.
        if (!((collectionPath == null) || (collectionPath.equals("")))) {
            StringBuffer sb = new StringBuffer(collectionPath);
            sb.append("/");
            sb.append(helpElementName);
            qualifiedPath = sb.toString();
        }
        else {
            qualifiedPath = helpElementName;
        }

        // New documents come first and on-server documents follow; the sort below then orders the
        // whole list.
        ElementVector eVector = m_model.getNewDocReferences(helpElementName);

        for (int i = 0; i < eVector.getLength(); i++) {
            Element element = eVector.item(i);
            // Skip duplicates
            if (!m_model.isDuplicate(m_parent, element)) {
                // Put the choices into the list model

                vChoices.addElement(element);
            }
        }

        // Extract on-server documents of the requested type
        ElementVector onServerElements = m_model.getOnServerDocReferences(qualifiedPath, helpElementName);
        for (int i = 0; i < onServerElements.getLength(); i++) {

            Element element = onServerElements.item(i);
            // Skip duplicates
            if (!m_model.isDuplicate(m_parent, element)) {
                vChoices.addElement(element);

            }
        }

         sortListLocaleIndep(vChoices);

        m_refList = new JList(vChoices);

        // Now, add the list to the component
        JComponent scrollPane = new JScrollPane(m_refList);

        m_refList.setCellRenderer(new NodeListCellRenderer(m_model));

        m_refList.addListSelectionListener(new DefaultListListener(this, m_refList));

        // this will make the list have a lowered look
        scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // Several entries can be chosen at once; done() adds every selected entry.
        m_refList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);


        int row = 1;
        addToCell(scrollPane, 1, row++, 0, 1, 1, 1);

        // The page starts incomplete; the list selection listener is expected to mark it complete.
        setPageComplete(false);
    }

    /**
     * defaultActions method comment.
     */
    public void defaultActions() {
        ((AddNodeSmartGuide)super.m_SmartGuide).finish();
    }
    
    /**
         * Adds copies of the selected elements to the parent.
         */
        protected boolean done() {
      
		// With nothing selected the page finishes and nothing is added.
		Object[] selections = m_refList.getSelectedValues();
        int selCount = 0;
        selCount = selections.length;
        if (selCount < 1) {
          return true;
        }
        ElementVector actionTargets = new ElementVector(selCount);
        for (int i = 0; i < selCount; i++) {
          // Deep copies are added so the list entries themselves never become children of the
          // parent.
          Element copy = (Element) (((Element) selections[i])
              .cloneNode(true));
          actionTargets.append(copy);
        }
        return getSGAddAction(super.m_SmartGuide, m_model, m_parent, m_associationTagName,
          actionTargets).run(); 

        }
    /**
     * Returns the name of the C3ML+ element used for help on this page.
     * 
     * @return java.lang.String - The name of the element
     */
    protected String getHelpElementName() {
        return m_helpElementName;
    }

    /**
     * getSGAddAction
     * 
     * @return SGAddAction
     * @param parent
     *                Element
     */
	  protected SGAddAction getSGAddAction(SmartGuide previousComp, IBaseModel model, Element parent, String associationTagName, ElementVector refElements) {
	    return new SGAddAction(previousComp, model, parent, associationTagName, refElements);
	  }
	  protected void setPageCompleteStatus(){
			setPageComplete(true);
	  	}
	             
	    /**
	   * Sort alphabetically
	   * 
	   * @param listModel javax.swing.DefaultListModel - The data model
	   */
	  protected void sortListLocaleIndep(DefaultListModel listModel) {
	    
      try{
        
        // The default locale's collator is used, so the resulting order follows the running
        // locale.
        Collator collator = Collator.getInstance(); 
        Element el;        
        String s1,s2;        
        Object oBuffer;
        
        // This is a selection sort by display name, taking quadratic time. After each swap s1
        // holds the smaller name, so later comparisons use the current minimum.
        for (int i=0;i<listModel.size(); i++){
          
          el = ((Element)listModel.elementAt(i));         
          s1 = m_model.getElementDisplayName(el);
         

          for (int j=i+1;j<listModel.size();j++){                                             
             
             el = ((Element)listModel.elementAt(j));            
             s2 = m_model.getElementDisplayName(el);          
             
             if (collator.compare(s1, s2) > 0)
               {
                 
                 oBuffer = listModel.elementAt(j);  
                 listModel.setElementAt(listModel.elementAt(i) , j);
                 listModel.setElementAt(oBuffer, i);
                 s1 = s2;

               }
         }
      }
        
    }catch (Exception e){
      // the list stays as far as it was sorted
    }
	  }
	  protected Tool m_tool;
	  protected Element m_addElement;
	  protected Element m_parent;
	  protected IBaseModel m_model;
	  protected String m_associationTagName;
	
	    /**
   * variable that contains the C3ML+ name of the element used for help
   */
  protected java.lang.String m_helpElementName;
  
  
  
	  protected JList m_refList;
	  
	  
	  private static final String copyright = "Licensed Material - Property of Example Vendor \n"//$NON-NLS-1$
        + "Example Product Version 2.0.2 - 5648-C63 \n" //$NON-NLS-1$
        + "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n" //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
  
}
