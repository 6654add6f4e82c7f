package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.mqitool.messages.MRMsgElNodeEvent;
import com.ibm.mqao.mqab.messages.MRNodeTreeCellRenderer;
import com.ibm.mqao.mqab.messages.MRNodeTreeFilterWillExpandListener;
import com.ibm.mqao.mqab.messages.MRNodeTreeSelectionListener;
import com.ibm.mqao.mqab.messages.MessagesView;
import com.ibm.mqao.mqab.messages.SkipNodeFilter;
import com.ibm.ivm.mqitool.mgen.FieldTypeEvent;
import com.ibm.ivm.mqitool.mgen.IAppActionCommands;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.DeleteProfileAction;
import com.ibm.ivm.mqitool.mgen.common.EditGenerationProfileAction;
import com.ibm.ivm.mqitool.mgen.common.GenerationProfileFSMController;
import com.ibm.ivm.mqitool.mgen.common.GenericGenFuncAction;
import com.ibm.ivm.mqitool.mgen.common.GenericGenerationFunctions;
import com.ibm.ivm.mqitool.mgen.common.LoadProfileAction;
import com.ibm.ivm.mqitool.mgen.common.MGPopupMenuData;
import com.ibm.ivm.mqitool.mgen.common.MessageGenerationAction;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorManagerEvent;
import com.ibm.ivm.mqitool.mgen.common.NewProfileAction;
import com.ibm.ivm.mqitool.mgen.common.SaveProfileAction;
import com.ibm.ivm.mqitool.mgen.profile.DeleteProfileSmartGuide;
import com.ibm.ivm.mqitool.mgen.profile.GenericDialog;
import com.ibm.ivm.mqitool.mgen.profile.LoadProfileSmartGuide;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.webdav.Resource;
import com.ibm.webdav.ResourceCollection;
import com.ibm.webdav.ResourceCollectionP;
import com.ibm.webdav.ResourceP;
import com.ibm.webdav.WebDAVException;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.awt.Cursor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class acts as the View in the MessageGenerationTool MVC and Controller for 
 * the Save, Load, New and Delete actions. 
 * The class listens to tree selection events by registering a tree selection listener. 
 * The class propagates tree selection events so the XMLTrees that corresponds to the message
 * are updated automatically.
 * The class propagates message generation events so dependent views in the MessageGeneration 
 * Tool are notified to perform required actions.
 * The class tracks the messages generation process with a Generation Profile finite state machine
 */
public class MessageSetView extends MessagesView  implements IAppActionCommands, IAppConstants, MGenErrorMessageKey 
{
	private TreeNodeFilter filter;
	private Element curMsgElm = null;
	private String profileName = null;
	private String deleteProfileName = null;
    private GenerationProfileFSMController profileFSM;
    private GenericGenerationFunctions genFuncs = null;
    private Exception writeError = null;
	
	/**
	 *  A vector that registers all applicable menu actions for the IDE's Action and Popup menus
	 */
	private Vector actionRegistry;

	/**
	 *  A vector that registers all applicable menuitem for the IDE's Action and Popup menu
	 */
	private Vector menuItemsRegistry;
	/**
	 * A vector that saves all possible generation functions according to a specific element's type
	 */
	private Vector     allowedFunctions = new Vector();
	
	/**
	 * A hashtable for the generation functions menu items; enables and disables menu items
	 */
    private Hashtable  generationFunctionsActions = new Hashtable();  
    
    IBaseModel model = null;
    // The link EventList
	protected static String[] eventList = {
			 "com.ibm.ivm.tools.common.XMLNodeEvent",
			 MessageGeneratorEvent.class.getName(),
			 MessageGeneratorManagerEvent.class.getName(),
			 MRMsgElNodeEvent.class.getName(),
			 FieldTypeEvent.class.getName()
     };
	
	/**
	 * Constructor
	 */
	public MessageSetView()
	{
		super();
		// The filter is made once here and returned by getTreeNodeFilter for the expand listener.
		filter = new MGFilter();
		actionRegistry      = new Vector();
		menuItemsRegistry   = new Vector();
		profileFSM = GenerationProfileFSMController.getInstance();
		genFuncs = GenericGenerationFunctions.getInstance();
	}

	/**
	* Add the two general directives element to the generation profile element.<br>  
	* general directives should be added to the profile every time
	* @param profileName - the name of the profile - optional, can be null
	* @param msgElm the MessageReferece element this element is represented in the tree
	*/
	protected void addGeneralDirectives(String profileName, Element msgElm)
	{
	    
		// The directives are deep-cloned so the profile gets its own copy. Appending the shared
		// node directly would move it out of the genFuncs document.
		Node addOn =  genFuncs.getElementsByType("GeneralDirectives").cloneNode(true);
	    TXElement elm = new TXElement("MessageGenerationProfile");
		elm.setAttribute("title",profileName);
		elm.appendChild(addOn);
		Node ext = msgElm.getElementsByTagName("MRBase_identifier").item(0);		
		// The profile is placed in front of the first MRBase_identifier child. If there is none,
		// insertBefore with null appends it at the end.
		msgElm.insertBefore(elm,ext);
	}
	
    /** 
     * Add a specific generation function to the fields profile
     * @param funcName the name of the specific generation function to be added to current profile
     */

    public void addGenericGenerationFunction(String funcName) {
    	Element res = null;
    	String curFieldType = profileFSM.getFieldType();
		Element curElm = profileFSM.getFieldElm();
        //get the wanted function; search through the XML file
		NodeList list = genFuncs.getElementsByType(curFieldType).getElementsByTagName("GenerationFunction");
		for (int i=0; i < list.getLength(); i++)
		{
			res = (Element)list.item(i);
			if (res.getAttribute("title").equals(funcName))
				break;
		}
		// add the new function
		if (res != null)
		{
			// The matched template is cloned so the shared function catalogue from genFuncs is
			// never changed. If no title matches, res still holds the last function in the list,
			// and that one is what gets added.
			Element newFunction = (Element)((TXElement)res).clone();

			//get the FieldGeneratorOptions, as determined by the tree selected node:
			//find the FieldGeneratorProfile matching the current profile name:
			list = curElm.getElementsByTagName("FieldGenerationProfile");
			String profileName = profileFSM.getProfileName();
			// If no FieldGenerationProfile title equals the current profile name (or the list is
			// empty), curElm stays the field element itself.
			for (int i=0; i<list.getLength(); i++)
			{
				if (((Element)list.item(i)).getAttribute("title").equals(profileName))
				{
					curElm = (Element)list.item(i);
					break;
				}
			}

			// set the percent for the new function: the remainder up to 100, otherwise 50
			int prob = sumFunctionsProb(curElm);
			// The new function takes whatever share is left up to 100. Existing functions at 30
			// and 40 give the new one 70. When the sum is already 100 or more, it gets a fixed 50
			// and the total goes over 100.
			if (prob < 100)
				newFunction.setAttribute("probability", new Integer(100-prob).toString());
			else
				newFunction.setAttribute("probability", "50");

			// add the function element to it
			curElm.appendChild(newFunction);

			// open a dialog for the specific selected function
			new GenericDialog(getParentFrame(), curFieldType, newFunction, curElm, this, true); 
			//sending a FieldTypeEvent to notify the table components of the change
			FieldTypeEvent event = new FieldTypeEvent(this, 0, curFieldType, curElm);
			// Tables are told about the new function after the dialog closes, so they show any
			// values edited there.
			fireLinkEvent(event);
            //change the state of the FSM to edit
		 	profileFSM.stateTransition(new EditGenerationProfileAction(this));
		 	}	

    }




	/**
	 * Add listeners to the view. Listeners are registered with the tree view widget in the BaseTreeView class. 
	 */
	protected void addListeners()
    {
		AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
		IBaseModel model = (IBaseModel)appModel.getModel(this);
		MRNodeTreeCellRenderer renderer = new MRNodeTreeCellRenderer(model);
		((JTree)tree).setCellRenderer(renderer);
		TreeNodeFilter filter = getTreeNodeFilter();
		SkipNodeFilter sfilter = getSkipNodeFilter();
		((JTree)tree).addTreeWillExpandListener(new MRNodeTreeFilterWillExpandListener(model, sfilter, filter));
		((JTree)tree).addTreeSelectionListener(new MRNodeTreeSelectionListener(this));
		((JTree)tree).getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addMouseListener(new MGNodeTreeMouseListener(this));
    }

	/**
	 * Create the "add generation functions" menu item to be saved in the adgtn profile functions
	 * @return the "add function menu" with a menu item for each new function
	 */
	private MenuData createAddGenFuncMenuItem(MenuData md)
	{
		Application app = getApplication();
		MenuData createMenu = app.getMenuData("mgen.cmd.AddGenFunc");
		Vector genFuncsVector = genFuncs.getGenFuncs();		
		for (int i=0; i<genFuncsVector.size(); i++)
		{
			createGenericMGMenuItem(createMenu,(String)genFuncsVector.elementAt(i));
		}
		return createMenu;
	}

	protected void createCollection(String path)
	{
		ModelMessages.getInstance();
		try
		{
			// Cacluate the full respository path
			Application app = getApplication();
			Profile profile = app.getProfile();
			URL m_Server = new URL(profile.getString("LocalRepository"));
			String collectionName = path + "/";
			String collectionPath = m_Server.toString();
			int oldIndex = 0;
			int index = collectionName.indexOf('/');
			String partialName = "";
			// Each path segment is created in turn from the top down. For "a/b" it checks or
			// creates "root/a", then "root/a/b". The trailing slash added above makes the last
			// segment be visited too.
			while (index != -1)
			{
				partialName = partialName + collectionName.substring(oldIndex, index);
				collectionPath = m_Server + "/" + partialName;
				// Create the connection
				ResourceCollection collection = new ResourceCollectionP(collectionPath);
				if (collection.exists() == false)
					collection.createCollection();

				oldIndex = index + 1;
				index =  collectionName.indexOf('/', oldIndex);
				partialName = partialName + "/";	
			}
		}
		catch (java.net.UnknownHostException uhe) {}
		catch (java.net.MalformedURLException mue) {}
		catch (java.rmi.RemoteException re) {}
		catch (java.rmi.NotBoundException nbe) {}
		catch (WebDAVException ae) {}
		catch (java.io.IOException ioe) {}
	}
	
   /** 
   * Add the default field generation profile to the traversed field
   * First it adds the profile to the field and then go down to traverse it childs
   * currently the created profile uses the random generation function with the default values
   * @param profileName
   * @param msgElm the message element the profile is created for
   */

    protected void createDefaultProfile(String profileName, Element msgElm)
    {
		addGeneralDirectives(profileName, msgElm);
		// Build the default generation profile from the compound ref of the message
		Element compRef = (Element)msgElm.getElementsByTagName("MRCompoundRef").item(0);
		Element comp = getResolveModel().resolveReference(compRef);
		createDefaultProfileToChilds(profileName,comp);
	
    }
    
    protected void createDefaultProfileToChilds(String profileName, Element fieldElm)
    {
    	IBaseModel model = getResolveModel();
		// Check if is of type Simple	
		NodeList types = fieldElm.getElementsByTagName("MRTypeMember");
		// Cycle the list of Types of this compoundRef
		for (int i = 0; i < types.getLength(); i++)
		{
			Element typeElm = (Element)types.item(i);
			Element elmRef = (Element) typeElm.getElementsByTagName("MRElementRef").item(0);
			Element elm = model.resolveReference(elmRef);
			NodeList simples = elm.getElementsByTagName("MRSimpleRef");
			// A member that has an MRSimpleRef is a leaf and gets its own FieldGenerationProfile.
			// Any other member is treated as a compound, and the method descends into it.
			if (simples.getLength() > 0)
			{
				String type = ((Element)simples.item(0)).getAttribute("title");
				Element profile =  new TXElement("FieldGenerationProfile");
				profile.setAttribute("title", profileName);
				Element fieldCategory = genFuncs.getElementsByType(type);
				Element randomFunction = extractRandomFunction(fieldCategory);
				updateDefaultGenParams(randomFunction, type, elm, typeElm);
				profile.appendChild(randomFunction);
				elm.appendChild(profile);				
			}
			else
			{
				// it's a compound, go down recursively			
				Element compRef = (Element) elm.getElementsByTagName("MRCompoundRef").item(0);
				Element comp = model.resolveReference(compRef);
				// The recursion has no cycle check, so a compound that reaches itself would
				// recurse without end.
				createDefaultProfileToChilds(profileName,comp);
			}
		}		
    }

	/**
	 * Create the "delete profile" menu item 
	 */
	private void createDeleteProfileMenuItem(MenuData md)
	{
		Application app =getApplication();
		MenuItemData mid =   null;
		C3MLMenuAction action = (C3MLMenuAction) new DeleteProfileAction(this);
		actionRegistry.addElement(action);
		action.disable();
		if (action != null)
		{
			mid = app.getMenuItemData("mgen.cmd.DeleteProfile");    
			mid.setAction(action);
			menuItemsRegistry.addElement(mid);
			md.add(mid );
		}
	}


	/**
	 * Create the menu item for a generation function and add it to the menuData.
	 */
	private void createGenericMGMenuItem(MenuData md, String funcName)
	{
		Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = (C3MLMenuAction) new GenericGenFuncAction(this,funcName); 
		if (action != null)
		{
			// Actions are stored by function name, so enableAddingGenerationFunctions can enable
			// them by the titles in allowedFunctions.
			generationFunctionsActions.put(funcName,action);  
			// Function items start disabled until a field with a known type is selected.
			action.disable();
			mid = app.getMenuItemData("mgen.cmd.GenerationFunc");
			mid.setAction(action);
			mid.setText(funcName);
			md.add(mid);
		}
	}

	/**
	 * Create the "load options" menu item 
	 */
	private void createLoadProfileMenuItem(MenuData md)
	{
		Application app = getApplication();
		MenuItemData mid =null;
			C3MLMenuAction action = (C3MLMenuAction) new LoadProfileAction(this);
			action.disable();
			actionRegistry.addElement(action);
		if (action != null)
		{	
			mid = app.getMenuItemData("mgen.cmd.LoadProfile");    
			mid.setAction(action);
			menuItemsRegistry.addElement(mid);
			md.add(mid );
		}
	}

	/**
	 * Create the "New profile" menu item 
	 */
	private void createNewProfileMenuItem( MenuData md)
	{
		Application app =getApplication();
		MenuItemData mid = null;
			C3MLMenuAction action = (C3MLMenuAction) new NewProfileAction(this);
			actionRegistry.addElement(action);
			action.disable();
		if (action != null)
		{
			mid = app.getMenuItemData("mgen.cmd.NewProfile");
			mid.setAction(action);
			menuItemsRegistry.addElement(mid);
			md.add(mid );
		}

	}

	/**
	 * Create the popup menu.
	 * @return the popup menu
	 */
	public MenuData createPopupMenuData(Element element)
	{
			MGPopupMenuData popupMenuData =  new MGPopupMenuData(this,element);
			return popupMenuData;	
	}

	/**
	 * Create the "Save" profile menu item 
	 */
	private void createSaveMenuItem( MenuData md)
	{
    	
		Application app =getApplication();
		MenuItemData mid =null;

			C3MLMenuAction action = (C3MLMenuAction) new SaveProfileAction(this); 
		
			actionRegistry.addElement(action);
			action.disable();   

    	if (action != null)
		{
			mid = app.getMenuItemData("mgen.cmd.SaveOptions");
			mid.setAction(action);
			menuItemsRegistry.addElement(mid);
			md.add(mid );
		}
	}

	/** 
      * Gets all the offspring fields of the traversed field and deletes the profile from them
      * @param comp the compound element of the field
      * @param profileName the name of the profile to delete
      */
	public void deleteFieldProfiles(Element comp, String profileName) 
		{
			//delete profile from compound
			NodeList profiles = comp.getElementsByTagName("FieldGenerationProfile");
			// getElementsByTagName returns a live list. After a removal the next item shifts into
			// slot i and is skipped, so two adjacent matches are not both removed in one pass.
			for (int i= 0; i < profiles.getLength(); i++)
			{
				Element profile = (Element)profiles.item(i);
				if (profileName.equals(profile.getAttribute("title")))
				{
					// removeChild only works on a direct child of comp. A matching profile nested
					// deeper throws a DOM exception here.
					comp.removeChild(profile);
				}
		    }
			IBaseModel model = getResolveModel();
			// Check if is of type Simple	
			NodeList types = comp.getElementsByTagName("MRTypeMember");
			for (int i = 0; i < types.getLength(); i++)
			{
				Element typeElm = (Element)types.item(i);
				Element elmRef = (Element) typeElm.getElementsByTagName("MRElementRef").item(0);
				Element elm = model.resolveReference(elmRef);
				NodeList simples = elm.getElementsByTagName("MRSimpleRef");
				if (simples.getLength() > 0)
				{
					
					profiles = elm.getElementsByTagName("FieldGenerationProfile");
					for (int j= 0; j < profiles.getLength(); j++)
					{
						Element profile = (Element)profiles.item(j);
						if (profileName.equals(profile.getAttribute("title")))
						{
							elm.removeChild(profile);
						}
					}
				}
				else
				{
					// it's a compound, go down recursively			
					Element compRef = (Element) elm.getElementsByTagName("MRCompoundRef").item(0);
					Element compElm = model.resolveReference(compRef);
					deleteFieldProfiles(compElm, profileName);
				}
			}		
	}
    
    

	 	/** 
         * Deletes the profile chosen in the delete profile smart guide from the selected message
         */
	public void deleteProfile()
	{
		MessageGenerationMessages.getInstance();
		Element msg = profileFSM.getMessageElm();

		// Cleared first, so only a name chosen in this guide is deleted.
		deleteProfileName = null;
		new DeleteProfileSmartGuide(this.getParentFrame(),this,msg);
        if (deleteProfileName != null)
		{
			deleteSelectedProfile(msg, deleteProfileName);
		}
     }

	/** 
      * Deletes the specific profile field from the selected field if it exist
      *@param msg the root element of the message 
      *@param profileName the name of the deleted profile
     */
	public void deleteSelectedProfile(Element msg, String profileName) 
		{
			// Resetting FSM and GUI if the deleted profile is the selected profile
			if (profileFSM.currentState() != GenerationProfileFSMController.START)
			if (profileName.equals(profileFSM.getProfileName()))
			{
				Element newMsg = null;
				profileFSM.setFieldElm(null);
				profileFSM.setProfileName("");
				profileFSM.resetFSM();
				// the message generation tool needs to recieve an event indicating that
				// a generation profile has been selected
				MessageGeneratorEvent event = new MessageGeneratorEvent(this, MessageGeneratorEvent.NEW_MESSAGE_CHOSEN, 
													   "",newMsg);
        		fireLinkEvent(event);
				enableGUI();
			}
			
			//delete profile from message
			NodeList profiles = msg.getElementsByTagName("MessageGenerationProfile");
			// This is the same live-list iteration as the field profiles. Only direct
			// MessageGenerationProfile children of msg can be removed.
			for (int i= 0; i < profiles.getLength(); i++)
			{
				Element profile = (Element)profiles.item(i);
				if (profileName.equals(profile.getAttribute("title")))
				{
					msg.removeChild(profile);
				}
		    }
			//get to each field of message and delete its specific profile
			Element compRef = (Element) msg.
								getElementsByTagName("MRCompoundRef").item(0);
			Element comp = getResolveModel().resolveReference(compRef);
			deleteFieldProfiles(comp, profileName);
			
			// The deletion is written straight to the repository, so it lasts without a separate
			// save; a failed write is reported.
			writeError = null;
			saveProfileToFile();
			if (writeError != null)
				JOptionPane.showMessageDialog(getParentFrame(), writeError.toString(), "", JOptionPane.ERROR_MESSAGE);
	}
    /** 
    * With every state resolving performed by EnableGUI the enabled action should be selected to 
       add the field generation functions to the profile 
    */
	private void enableAddingGenerationFunctions()
	{
		Enumeration enumeration = generationFunctionsActions.elements();
		MessageGenerationAction action;
       	// disable all functions, then afterwards enable the allowed ones
		while(enumeration.hasMoreElements()) 
         {
		     action =(MessageGenerationAction)enumeration.nextElement();
		     ((C3MLMenuAction)action).disable();
		    
        }
		String curFieldType = profileFSM.getFieldType();
				
		// All generation-function items stay disabled without an active profile, a selected field
		// or a field type. This is why they are all disabled before this check.
		if ((profileFSM.currentState() == GenerationProfileFSMController.START) ||
			(profileFSM.getFieldElm()  == null) ||
			(curFieldType.equals("")))
			return;
		
		setAllowedFunctions(curFieldType);
		// enable allowed functions
		enumeration = allowedFunctions.elements();
       	while(enumeration.hasMoreElements()) 
         {
			String genFuncName = (String)enumeration.nextElement();
			action =(MessageGenerationAction)generationFunctionsActions.get(genFuncName);
			// Functions listed for the type but with no menu action are skipped.
			if (action != null)
				((C3MLMenuAction)action).enable();
        }
	
	}

     
    /** 
    * According to the present state of the FSM enables the GUI - menu items and popup menu
    * the FSM changed states when actions are executed (load, new profules etc.)
    */
	private void enableGUI()	
	{
		Enumeration enumeration =  actionRegistry.elements();
		curMsgElm = profileFSM.getMessageElm();
		Element curFieldElm = profileFSM.getFieldElm();		
        MessageGenerationAction action;
        
    	while (enumeration.hasMoreElements())
		{
			action = (MessageGenerationAction)enumeration.nextElement();
			if (!action.isLoadProfileAction() &&
				!action.isNewProfileAction() &&
				!action.isDeleteProfileAction())
			{
				if (action.isSaveProfileAction())
					if ((profileFSM.currentState() == GenerationProfileFSMController.EDITING_PROFILE) ||
					     ((profileFSM.currentState() == GenerationProfileFSMController.NEW_PROFILE) && 
					      (curFieldElm == null)))
					     ((C3MLMenuAction) action).enable();					    
					else
						((C3MLMenuAction) action).disable();					    					    
				// Other registered actions that are not save are left as they are.
				continue;
			}
			else
			{
				// Load, New and Delete are only offered when a message is selected and no field is
				// selected.
				if ((curMsgElm != null)&& (curFieldElm == null))
					((C3MLMenuAction) action).enable();					    		
				else
					((C3MLMenuAction) action).disable();					    		
			}
		}
		enableAddingGenerationFunctions();
	}

	/** 
      * Create a deep copy of a a general random function for the creation of a default profile 
      * the fieldCategory should be of general type like String, Integer etc.
      *@param fieldCategory the node that represents the field general type
      *@return the new copied random node 
      */
	protected Element extractRandomFunction(Element fieldCategory)
	{
		NodeList allFuncs = fieldCategory.getElementsByTagName("GenerationFunction");
		boolean found = false;
		Element randomFunc = null;
		// The loop stops at the first function titled "Random". It returns null when the category
		// has none, and the caller then appends null.
		for (int i=0; ((i<allFuncs.getLength()) && (!found)); i++)
		{
			Element func = (Element)allFuncs.item(i);
			String title = func.getAttribute("title");
			if (title.equals("Random"))
			{
				found = true;
				randomFunc = (Element)func.cloneNode(true);
			}
		}
		return randomFunc;
	}

    
    /** 
	* Gets field and traverses its offsprings, returning all its Simple elements
    * @param fieldElm the entry populated by the node selection listener in the MessageTree view
    *@return a vector of the progeny's" simple elements
	*/
	protected ElementVector findElements(Element fieldElm)
	{
		IBaseModel model = getResolveModel();
		ElementVector	elements = new ElementVector();;
		// Check if is of type Simple	
		NodeList types = fieldElm.getElementsByTagName("MRTypeMember");
		// Cycle the list of Types of this compoundRef
		for (int i = 0; i < types.getLength(); i++)
		{
			Element typeElm = (Element)types.item(i);
			Element elmRef = (Element) typeElm.getElementsByTagName("MRElementRef").item(0);
			Element elm = model.resolveReference(elmRef);
			NodeList simples = elm.getElementsByTagName("MRSimpleRef");
			if (simples.getLength() > 0)
			{
				elements.append(elm);
			}
			else
			{
				//it's a compound, go down recursively			
				Element compRef = (Element) elm.getElementsByTagName("MRCompoundRef").item(0);
				Element comp = model.resolveReference(compRef);
				ElementVector childs = findElements(comp);
				elements.addAll(childs);
			}
		}
		return elements;
	}

	/** 
	* Returns the actionRegistry 
    * @return the actionRegistry
     */
	public Vector getActionRegistry() 
	{
		return actionRegistry;
	}

	/**
     * Get allowedFunctions
     * @return Vector allowedFunctions, if unset returns empty vector
     */
	public Vector getAllowedFunctions()
	{
		return allowedFunctions;
	}

	/**
     * Get generationFunctionsActions
     * @return generationFunctionsActions
     */
	public Hashtable getGenerationFunctionsActions()
	{
		return generationFunctionsActions;
	}
	
	/**
	 * returns the list of events that this tool can fire
	 *@return an array of event names.
	 */
	public String[] getLinkEventNames()
		{
			return eventList;
		}
		
	/**
	 * Create the MessagesTool menu and menuData for the IDE's action menu.<br>  
	 * The MessagesTools menu contributes to the IDE's action menu.
	 * @return the MessagesTools menu contribution
	 */
	public MenuContribution getMenuContribution() 
	{

		Application app = getApplication();
		MenuContribution mc = new MenuContribution(this);

		MenuData md = app.getMenuData("mgen.cmd.GenerationActions");
		// The menu is shared, so its items are built once per contribution and added in this
		// order.
		md.setShared(true);

		//create new profile item
		createNewProfileMenuItem(md);
		//create load profile item
		createLoadProfileMenuItem(md);
	//	create save profile item
		createSaveMenuItem(md);
		//create delete profile item
		createDeleteProfileMenuItem(md);

		MenuData createMenu = createAddGenFuncMenuItem(md);
		md.add(createMenu);
		mc.add(md);
		return mc;
	}

	/** 
	* Returns the MenuItemRegistry 
    * @return the MenuItemsRegistry
     */
	public Vector getMenuItemRegistry() 
	{
		return menuItemsRegistry;
	}
    
   public IBaseModel getResolveModel()
    {
	    // The model is looked up once and cached. Later changes to the default model are not
	    // picked up.
	    if (model == null)
	    {
	        AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
	        model = (IBaseModel)appModel.getModel(this);
	    }
		return model;
    }

	/** 
	*  Returns the filter 
	*  @return the filter
	*/
	public TreeNodeFilter getTreeNodeFilter() 
	{
		return filter;
	}
	
		/** 
		 * Handle message generator manager link events.
		 * Enable the menu items.
		 * @param e the LinkEvent
		*/
	public void handleLinkEvent(MessageGeneratorManagerEvent e) 
	{
		// Only manager event type 12 refreshes the menus.
		if (e.getEventType() == MessageGeneratorManagerEvent.PROFILE_EDITED)
				enableGUI();
	}

	/** 
	*  Load option handles the load profile command from the actions menu; reacts according 
	*  to the FSM current state; if no unsaved profiles exist the smartguide opens      
	* if the current profile is unsaved - if exists, prompts first to save the profile
	*/
	public void loadProfile()
	{
		MessageGenerationMessages.getInstance();
        // An active profile (state 2 or 3) is offered for saving before another is loaded.
        if ((profileFSM.currentState() == GenerationProfileFSMController.EDITING_PROFILE) ||
     		        (profileFSM.currentState() == GenerationProfileFSMController.NEW_PROFILE))
			// Display dialog asking user to save the profile
		    promptToSaveCurrentProfile();

		// The profile name is cleared so that only a name set by the smart guide counts as a load.
		setProfileName(null);

		Element rootElement = readFromPrivateRepository();
        if (rootElement != null)
			// set the retrieved document to be the model of the view
		{
		    new LoadProfileSmartGuide(getParentFrame(),this,rootElement);
			profileFSM.setMessageElm(rootElement);
		}
		else
		    new LoadProfileSmartGuide(getParentFrame(),this,profileFSM.getMessageElm());
			
		// profileName is non-null only if the guide called setProfileName, so a cancelled guide
		// loads nothing.
		if (profileName != null)
			profileLoaded(profileName);
	}

	/** 
	 * reaction to a new tree node selected on the messageset view
	 * used by the fieldSelectionListener
     */

    public void newFieldChosen(DefaultMutableTreeNode selectedTreeNode)
    {
    	Element fieldRef = (Element)selectedTreeNode.getUserObject();
		profileFSM.setFieldElm(getResolveModel().resolveReference(fieldRef));
		// Field events go out only while a profile is active.
		if (profileFSM.currentState() != GenerationProfileFSMController.START)
		{
			MRMsgElNodeEvent event = new MRMsgElNodeEvent(this, 1, 
														  "MessageSetView",selectedTreeNode);
			fireLinkEvent(event);
		}
		enableGUI();
    }

	/** 
	 * reaction to a message selected via clicking or new profile action
	 * in case of a profile exists for selected message -does not represent the profile in tree view
	 * @param newMsgRef the selected message element
	 */
	public void newMessageChosen(Element newMsgRef)
	{
	    // Switching messages first offers to save an active profile. The field selection, profile
	    // name and FSM are then reset.
	    if ((profileFSM.currentState() == GenerationProfileFSMController.EDITING_PROFILE) ||
     		(profileFSM.currentState() == GenerationProfileFSMController.NEW_PROFILE))
		    promptToSaveCurrentProfile();

	    Element newMsg = null;
	    profileFSM.setFieldElm(null);
		
		if (newMsgRef != null)
		{
			newMsg = getResolveModel().resolveReference(newMsgRef);
		}
		profileFSM.setMessageElm(newMsg);
		profileFSM.setMessageElmRef(newMsgRef);
		profileFSM.setProfileName("");
        profileFSM.resetFSM();
		// the message generation tool needs to recieve an event indicating that
		// a generation profile has been selected
		MessageGeneratorEvent event = new MessageGeneratorEvent(this, MessageGeneratorEvent.NEW_MESSAGE_CHOSEN, 
													   "",newMsg);
        fireLinkEvent(event);
		enableGUI();
		 
	}

		/** 
		* Adds a new profile to selected message
		* first it sets the name of the new created profile and get to the filed generation  
		* by adding random functions to all of the field's traversed leafs
		* profileFSM is changed to message profile
		*/
	public void newProfile()	
	{
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();                    
		BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
		
        if ((profileFSM.currentState() == GenerationProfileFSMController.EDITING_PROFILE) ||
     		        (profileFSM.currentState() == GenerationProfileFSMController.NEW_PROFILE))
			// Display dialog asking user to save the profile
		    promptToSaveCurrentProfile();

		setProfileName(null);

		Element msg = profileFSM.getMessageElm();
		new CreateNewProfileSmartGuide(getParentFrame(), this, msg);
		

		// The profile is built only when the smart guide supplied a name. The wait cursor is not
		// restored if creation throws.
		if (profileName != null)
		{
		    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Create the generation profile elements on the Message Element
				createDefaultProfile(profileName, msg);
			profileFSM.setProfileName(profileName);
			profileFSM.stateTransition(new NewProfileAction(this));
			enableGUI();
			// the message generation tool needs to recieve an event indicating that
			// a generation profile has been selected
			MessageGeneratorEvent event = new MessageGeneratorEvent(this, MessageGeneratorEvent.PROFILE_LOADED, 
				"",profileName);
			fireLinkEvent(event);
			frame.setCursor(Cursor.getDefaultCursor());
		}

	}

    /**
     * tells the MessageToolView to forget the message and disable all the actions
     * select message element- null
     * reset FSM
     */
    public void noMessageChosen()
    {
        newMessageChosen(null);
    }
    
	/** 
	 * When a profile is loaded/created, record it: both in our profileName field,
	 * as well as informing the FSM of it (it might be needed for load/new actions) :
	 * profileLoaded should only be called by someone only after he definitely knows
	 * there are no profiles that should be saved
	 *@param profileName the name of the profile to load into the view
	 */
	public void profileLoaded(String profileName)
	{
		profileFSM.setProfileName(profileName);
        profileFSM.stateTransition(new LoadProfileAction(this));
		MessageGeneratorEvent event = new MessageGeneratorEvent(this, MessageGeneratorEvent.PROFILE_LOADED, 
			"",profileName);
		fireLinkEvent(event);
		enableGUI();
	}

	private void promptToSaveCurrentProfile()
	{
		MessageGenerationMessages errMsg = MessageGenerationMessages.getInstance();
		int res = JOptionPane.showConfirmDialog(this.getParentFrame(), errMsg.getString("MG0021",profileName), 
												"", JOptionPane.YES_NO_OPTION); 
		// if yes is chosen, save changes of the profile; else delete the profile perished
		if (res == JOptionPane.YES_OPTION)
			saveProfile();
		else
			if (profileFSM.currentState() == GenerationProfileFSMController.NEW_PROFILE)
				deleteSelectedProfile(profileFSM.getMessageElm(),profileName);
	}
	
	/** 
	* get the location of the currently selected message and the collection
	* where its profile should be located, builds an absolute path and reads profile
	*@return the top element of the read profile
	*/
	private Element readFromPrivateRepository()
	{
		AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
		BaseModel model = (BaseModel)appModel.getModel("Development");
		TXDocument doc = null;
		Element rootElement = null;
		curMsgElm = profileFSM.getMessageElm();
		try
		{
		    XLink xlink = new XLink(curMsgElm, false);
			String collectionName = xlink.getRelativePath(); 
	
			// Grab the location of the local repository from Localprofile
			Application app = getApplication();
			Profile profile = app.getProfile();
			URL privateUrl = new URL(profile.getString("LocalRepository"));

			// Create the full collection name			
			String uuid = xlink.getID();
			// The read path is built as a local file under "repository" plus the URL's path, not
			// through WebDAV as the write is. The two only line up when the repository is laid out
			// that way on disk.
			String collectionPath  = new String("repository" + privateUrl.getFile() + "/" + collectionName);         
			// Create the full name of the reference
			String resourcePath = collectionPath + "/" + uuid;
			File file = new File(resourcePath);
			// A missing file gives null, and the caller then uses the message element it already
			// has.
			if (file.exists()) 
			{
				doc = ToolsModelUtil.parseXMLFile(file);
				rootElement = doc.getDocumentElement();
			}
			
		}
        catch (java.net.MalformedURLException mue) {}
		return rootElement;
	}

	/** 
      * If a new message is selected in the message tree view and this message is
      * already selected, this is used to re-evaluate the actions buttons for the message
      * and set the selected element to be the same as the existing one
      * @@@NEED TO COME UP WITH A BETTER INTEGRATED APPROACH
      */
	public void sameMessageChosen(Element newMsgRef)
	{
	    MessageGeneratorManagerEvent event = new MessageGeneratorManagerEvent(this,
				MessageGeneratorManagerEvent.SAVE_FIELD, "",null); 
		fireLinkEvent(event);
		profileFSM.setFieldElm(null);
		enableGUI();		
	}
	
	/** 
	* Save options handles the save profile command from the actions menu; reacts according 
	* to the FSM current state - if the current profile is unsaved - if exists, saves the profile       
    * OK::@@@LATER -AS AN OPTION THE USER CAN CHOOSE THE LOCATION OF KEEPING THE FILE       
	*/
	public void saveProfile()
	{
		MessageGeneratorManagerEvent event = new MessageGeneratorManagerEvent(this,
				MessageGeneratorManagerEvent.SAVE_CURRENT_PROFILE, "",null); 
		// Dependent views are notified with event 16 before the profile is written, so their edits
		// reach the document first.
		fireLinkEvent(event);
		writeError = null;
		saveProfileToFile();
		// The FSM moves to the saved state only after the write has succeeded.
		if (writeError != null)
		{
			JOptionPane.showMessageDialog(getParentFrame(), writeError.toString(), "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		profileFSM.stateTransition(new SaveProfileAction(this));
		enableGUI();		
		
	
	}
    /** 
    * Saves the profile to a file 
    * @@@LATER -
    * AS AN OPTION THE USER CAN CHOOSE THE LOCATION OF KEEPING THE FILE       
    */
	private void saveProfileToFile ()
	{
		
        AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
        BaseModel model = (BaseModel)appModel.getModel("Development");
		curMsgElm = profileFSM.getMessageElm();

		// now get the compound from the message
		Element compRef = (Element)curMsgElm.getElementsByTagName("MRCompoundRef").item(0);
		Element comp = model.resolveReference(compRef);
		ElementVector toSave = findElements(comp);

		//we must write the curMsgElm as well (save the -top- message profile)
		writeToPrivateRepository(curMsgElm);
		
		for (int i = 0; i < toSave.getLength(); i++)
			writeToPrivateRepository(toSave.item(i));
	}
	
	/** 
	* sets the current allowed functions according to the selected FieldType which is set via the smartguide
	* (after completing the general properties of the field
	* problem- no type in element  --
	* Attribute Group  with title= common has the data
	* sets the properties as statees in FSM
    * @param type the type of the element to enable
     */
    protected void setAllowedFunctions (String type)
	{
		// The list is cleared first, so an unknown type leaves no functions allowed.
		allowedFunctions.removeAllElements();
		
		// TODO add method to get MetaElements by title
		Element typeElement = genFuncs.getElementsByType(type);
		if (typeElement == null)
			return;
		NodeList functionList = typeElement.getElementsByTagName("GenerationFunction");
		for (int i=0; i< functionList.getLength(); i++)
			allowedFunctions.addElement(((Element)functionList.item(i)).getAttribute("title"));
		
	}

	/** 
      * The delete profile smart guide returns the profile name as its property
      *@param newValue the property of the smart guide - profile name
      */
	public void setDeleteProfileName(String newValue)
	{
		deleteProfileName = newValue;
	}
	
	/** 
      * the create new profile smart guide returns the profile as its property
      *@param newValue the property of the smart guide - profile name
      */
	public void setProfileName(String newValue)
	{
		profileName = newValue;
	}

		/** 
		* The function sums the parmeter's profile functions probabilities
		* used in the create new profile- set probabilities to additional functions
    	* @param profile the profile element of the specific field
    	* @return the sum of the functions percentages
		*/
	private int sumFunctionsProb(Element profile)
	{
		int prob = 0;
		NodeList funcs = profile.getElementsByTagName("GenerationFunction");
		for (int i = 0; i<funcs.getLength(); i++)
		{
			Element function = (Element)funcs.item(i);
			// Every function must carry a numeric probability attribute. An empty or non-numeric
			// value throws NumberFormatException and stops the add, after the clone but before it
			// is appended.
			prob += (new Integer(function.getAttribute("probability"))).intValue();
		}
		return prob;
		
	}

   /**
	     * Updating the default field generation profile to the traversed field
	 * Create the default randrom profile for a specific field by its type,
	 * simples and validValues; if existed
	 * @param function the random function to update its parameters         
	 * @param type the type of the field; used to extract the specific type of process
	 * @param elm the simple/compund of the field
	 * @param typeElm the member element
     */
    protected void updateDefaultGenParams(Element function, String type, Element elm, Element typeElm)
    {
        AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
        IBaseModel model = (IBaseModel)appModel.getModel("Development");
        //add general properties to the random function
        //add probability to the std:
        function.setAttribute("probability","100");
        //first add general properties
		if (type.equals("BOOLEAN"))
	        // if BOOLEAN do nothing- already as it should with 50/50 percentage
		return;

		if (type.equals("STRING")) //get the length from lengthRef
		{
			// extract the length element (from the lenghtRef) - arg of the string
			NodeList lengthRef = elm.getElementsByTagName("MRLengthRef");
			if (lengthRef.getLength() > 0)
			{
				Element lengthElm = model.resolveReference((Element)lengthRef.item(0));
				Element maxLength = (Element)lengthElm.getElementsByTagName(
					  "MRLength_maxLength").item(0);
				String length = maxLength.getAttribute("value");
				updateProperty(function,"Length",length);
			}
			else
			// maxLength for XCap xstring is the maxLength action for an instance of this type
			updateProperty(function,"Length",(new Integer(214748363)).toString());
		}
		if ((type.equals("INTEGER")) || (type.equals("FLOAT")))  //get the min and max values for valid values element
		{
				Element simpleRef = (Element)elm.getElementsByTagName("MRSimpleRef").item(0);
				model.resolveReference(simpleRef);
				// valid value element is only in localy defined validvalues
				NodeList valid = elm.getElementsByTagName("MRValidValueMember");
				if (valid.getLength() > 0)
				{
					Element validValue = model.resolveReference((Element)((Element)valid.item(0)).getElementsByTagName(
															 "MRValidValueRef").item(0));
					Element minValue = (Element)validValue.getElementsByTagName("MRValidValue_minValue").item(0);
					String minLength = minValue.getAttribute("value");
					// The max is read from MRValidValue_maxValue only, and only the first
					// valid-value member is used. A missing min or max element makes the cast
					// element null and the getAttribute call throws.
					Element maxValue = (Element)validValue.getElementsByTagName("MRValidValue_maxValue").item(0);
					String maxLength = maxValue.getAttribute("value");
					updateProperty(function,"Lower Bound",minLength);
					updateProperty(function,"Upper Bound",maxLength);
				}	
				else          // validvalue does not exist
				    if (type.equals("INTEGER"))
				    {
						// With no valid values, INTEGER falls back to the fixed symmetric range of
						// plus or minus 1073741821.
						updateProperty(function,"Lower Bound",(new Integer(-1073741821)).toString());
						updateProperty(function,"Upper Bound",(new Integer(1073741821)).toString());
				 	}
				 	else
					{
						// With no valid values, FLOAT falls back to the fixed range of plus or
						// minus 1.7014117E38.
						updateProperty(function,"Lower Bound",(new Float(-1.7014117E38F)).toString());
						updateProperty(function,"Upper Bound",(new Float(1.7014117E38F)).toString());
					}
		}		
		if (type.equals("BINARY"))  //get the length from Attributes element
		{
		    Integer lengthCount = null;
			// extract the Attributes 
			NodeList groups = typeElm.getElementsByTagName("AttributeGroup");
			for (int i = 0; i < groups.getLength(); i++)
			{
				Element group = (Element)groups.item(i);
				String title = group.getAttribute("xmi.label");
				if (title.equals("Custom Wire Format"))
				{
					NodeList attrs = group.getElementsByTagName("Attribute");
					for (int j = 0; j < attrs.getLength(); j++)
					{
						Element attr = (Element)attrs.item(j);
						String name = attr.getAttribute("xmi.label");
						if (name.equals("Length"))
						{
							// NEED TO MIGRATE TO A COMMONS UTIL Class
						    String value = attr.getAttribute("value");
							if (!value.equals(""))
							lengthCount = new Integer(value);
					    }
					}				
				}
			}
			updateProperty(function,"Lower Bound","0");
			if (lengthCount != null)
				updateProperty(function, "Upper Bound", lengthCount.toString());
			else
				updateProperty(function, "Upper Bound", (new Integer(1073741821)).toString());
		}
	}

    /** 
      * Update a random function property value
      *@param function the function element holding the properties
      *@param title the name of the property 
      *@param value the value of the property
      */
    private void updateProperty(Element function, String title, String value)
	
	{
		NodeList properties = function.getElementsByTagName("GenerationProperty");
		for (int i= 0; i < properties.getLength(); i++)
		{
			Element property = (Element)properties.item(i);
			// Every property with this title is updated, not just the first.
			if (title.equals(property.getAttribute("title")))
			 property.setAttribute("setValue", value);
		}
	}

	private void writeToPrivateRepository(Element elm)
	{
		AbstractApplicationModel appModel = (AbstractApplicationModel)getDefaultModel();
		BaseModel model = (BaseModel)appModel.getModel("Development");

		try
		{
		    XLink xlink = new XLink(elm, false);
			String collectionName = xlink.getRelativePath(); // Grab the collection name
	
			// Grab the location of the local repository from Localprofile
			Application app = getApplication();
			Profile profile = app.getProfile();
			URL privateUrl = new URL(profile.getString("LocalRepository"));

			// Create the full collection name			
			String uuid = xlink.getID();
			String collectionPath  = new String(privateUrl + "/" + collectionName);
			ResourceCollection collection = new ResourceCollectionP(collectionPath);
			if (collection.exists() == false)
				createCollection(collectionName);
        
			// Create the full name of the reference
			String resourcePath = collectionPath + "/" + uuid;
		
			Resource resource = new ResourceP(resourcePath);
			
			// Write the file (serialize it and write it out)
			// TODO: there must be a better way but to write it into 
			// a ByteArrayOutputStream and then pass it to webdav.setContent
			TXDocument document = (TXDocument)elm.getOwnerDocument();
			ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
			// The document is encoded in UTF-8 before the bytes are handed to the resource.
			OutputStreamWriter out = new OutputStreamWriter(bos,"UTF8");
			document.printWithFormat(out);
			// Any I/O or WebDAV failure is recorded below, so a failed save can be reported.
			resource.setContents(bos.toByteArray());

		}
		catch (java.net.UnknownHostException uhe) { writeError = uhe; }
		catch (java.net.MalformedURLException mue) { writeError = mue; }
		catch (java.rmi.RemoteException re) { writeError = re; }
		catch (java.rmi.NotBoundException nbe) { writeError = nbe; }
		catch (WebDAVException ae) { writeError = ae; }
		catch (java.io.IOException ioe) { writeError = ioe; }
	}



}
