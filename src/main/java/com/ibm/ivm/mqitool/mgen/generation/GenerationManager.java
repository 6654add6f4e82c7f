/*
 * Contributes a shared Generation menu to the host application and drives message generation from
 * the current profile. The menu actions are recorded in actionRegistry, and enableGUI switches
 * them on or off from the states of two singleton state machines: one tracks the profile, the
 * other the generated messages. The no-argument generateMessages first asks for confirmation when
 * edited messages are loaded. It then has listening pages store their GUI data, runs the Generator
 * on the profile's message element and, if anything was produced, advances the state machines and
 * notifies the MessageAdmin page. Link events from other pages replace the message list or trigger
 * a refresh of the menu states.
 */
package com.ibm.ivm.mqitool.mgen.generation;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.ContributionItem;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.mqitool.mgen.IAppActionCommands;
import com.ibm.ivm.mqitool.mgen.IAppConstants;
import com.ibm.ivm.mqitool.mgen.MGenErrorMessageKey;
import com.ibm.ivm.mqitool.mgen.MessageGenerationMessages;
import com.ibm.ivm.mqitool.mgen.common.GenerateAction;
import com.ibm.ivm.mqitool.mgen.common.GeneratedMessagesFSMController;
import com.ibm.ivm.mqitool.mgen.common.GenerationProfileFSMController;
import com.ibm.ivm.mqitool.mgen.common.IMessageGenerationFSMCondition;
import com.ibm.ivm.mqitool.mgen.common.IMessageGeneratorTool;
import com.ibm.ivm.mqitool.mgen.common.LoadMessagesAction;
import com.ibm.ivm.mqitool.mgen.common.MessageGenerationAction;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent;
import com.ibm.ivm.mqitool.mgen.common.MessageGeneratorManagerEvent;
import com.ibm.ivm.mqitool.mgen.common.SaveMessagesAction;
import com.ibm.ivm.mqitool.mgen.common.SaveMessagesToBinAction;
import com.ibm.ivm.mqitool.mgen.common.SaveMessagesToXMLAction;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.model.IMessageKey;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;

/**
 * Manages the Generation of Messages
 */

public class GenerationManager extends Tool
		implements IAppConstants, IAppActionCommands, IMessageGeneratorTool, MGenErrorMessageKey, IMessageKey {
	public static final String GENERIC_GUI_FILE = "GenFuncsNew.xml";
	public static final String DEFAULT_PROFILE = "DefaultProfile";
	private Generator generator;
	/**
	 * Latest generated or loaded message list. It is replaced, not edited, by generation,
	 * setMessages and MESSAGES_VECTOR_UPDATE events.
	 */
	private Vector messages;
	/**
	 * Every action created for the menu is added here so that enableGUI can reach it; each entry
	 * must be a MessageGenerationAction or enableGUI fails on its cast.
	 */
	private Vector actionRegistry;
	private boolean menu = false;
	private MenuContribution mc;
	/**
	 * Looked up lazily on the first successful generation and then reused as the target of
	 * MESSAGES_GENERATED events.
	 */
	private Page messageAdminPage;
	private MessageGenerationMessages res;
	private GenerationProfileFSMController profileFSM;

	private GeneratedMessagesFSMController messagesFSM;

	private Vector allowedFunctions;
	private Hashtable generationFunctionsActions;

	private Element curElm = null;

	/**
	 * Static, yet the constructor assigns a new table, so creating another manager clears whatever
	 * earlier instances stored.
	 */
	private static Hashtable elementsByType;

	private static Vector genFuncs;

	private String messageFieldType = "";

	// Message being generated
	private Element curMsgElm = null;

	private String curFieldType = "";

	private String profileName = null;

	public GenerationManager() {

		// The constructor's enableGUI call finds the registry still empty; menu states are set
		// once getMenuContribution creates the actions.
		generator = new Generator(this);
		actionRegistry = new Vector();
		messages = new Vector();
		allowedFunctions = new Vector();
		generationFunctionsActions = new Hashtable();
		elementsByType = new Hashtable();
		genFuncs = new Vector();
		res = MessageGenerationMessages.getInstance();
		profileFSM = GenerationProfileFSMController.getInstance();
		messagesFSM = GeneratedMessagesFSMController.getInstance();
		enableGUI();
	}

	/**
	 * Ties a new GenerateAction to the "mgen.cmd.Generate" item defined by the application and
	 * registers it so its enabled state follows the profile state machine.
	 */
	private void createGenerateMenuItem(MenuData md) {
		com.ibm.ivb.jface.Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new GenerateAction(this);
		actionRegistry.addElement(action);
		if (action != null) {
			mid = app.getMenuItemData("mgen.cmd.Generate");
			mid.setAction(action);
			md.add(mid);
		}
	}

	private void createLoadMessagesMenuItem(MenuData md) {
		com.ibm.ivb.jface.Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new LoadMessagesAction(this);
		actionRegistry.addElement(action);
		if (action != null) {
			mid = app.getMenuItemData("mgen.cmd.LoadMessages");
			mid.setAction(action);
			md.add(mid);
		}
	}

	/**
	 * Builds the save submenu with the XML item first and the binary item second.
	 */
	private MenuData createSaveMessagesMenuData() {
		com.ibm.ivb.jface.Application app = getApplication();
		MenuData createMenu = app.getMenuData("mgen.cmd.SaveMessages");
		createToXMLFileMenuItem(createMenu);
		createToBinFileMenuItem(createMenu);
		return createMenu;
	}

	private void createToBinFileMenuItem(MenuData md) {
		com.ibm.ivb.jface.Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new SaveMessagesToBinAction(this);
		actionRegistry.addElement(action);
		if (action != null) {
			mid = app.getMenuItemData("mgen.cmd.SaveMessagesToBin");
			mid.setAction(action);
			md.add(mid);
		}
	}

	private void createToXMLFileMenuItem(MenuData md) {
		com.ibm.ivb.jface.Application app = getApplication();
		MenuItemData mid = null;
		C3MLMenuAction action = new SaveMessagesToXMLAction(this);
		actionRegistry.addElement(action);
		if (action != null) {
			mid = app.getMenuItemData("mgen.cmd.SaveMessagesToXML");
			mid.setAction(action);
			md.add(mid);
		}
	}

	public int currentState() {
		return profileFSM.currentState();
	}

	/**
	 * Generate actions are enabled in any profile state except START, and save actions in any
	 * messages state except NO_MESSAGES. Registered actions that are neither keep their current
	 * state.
	 */
	private void enableGUI() {
		Enumeration enumeration = actionRegistry.elements();
		while (enumeration.hasMoreElements()) {
			MessageGenerationAction action = (MessageGenerationAction) enumeration.nextElement();
			if (action.isGenerateMessagesAction()) {
				if (profileFSM.currentState() != GenerationProfileFSMController.START)
					((C3MLMenuAction) action).enable();
				else
					((C3MLMenuAction) action).disable();
			} else if (action.isSaveMessagesAction()) {
				if (messagesFSM.currentState() != GeneratedMessagesFSMController.NO_MESSAGES)
					((C3MLMenuAction) action).enable();
				else
					((C3MLMenuAction) action).disable();
			}
		}
	}

	public void generateMessages() {

		MessageGenerationMessages res = MessageGenerationMessages.getInstance();
		Application app = Application.getApplication();
		// Regenerating replaces the loaded edited messages, so the user can cancel with No and
		// nothing changes.
		if (messagesFSM.currentState() == GeneratedMessagesFSMController.EDITED_MESSAGES_LOADED) {
			String errMsg = res.getString("MG0003");
			int result = JOptionPane.showConfirmDialog(getParentFrame(), errMsg, "Warning", JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.NO_OPTION)
				return;
		}
		getMessages();
		// Pages must push their pending edits into the profile before the Generator reads it, or
		// the run would use stale values.
		saveDataFromGUI();
		generateMessages(getProfileName());
		// Copies the generator's list into a new Vector, so this field no longer shares the list
		// object the Generator returned.
		messages = new Vector(getMessages());
		if (messages.size() != 0) {

			// Only a non-empty result moves the state machines, which in turn enables the save
			// actions.
			stateTransition(new GenerateAction(this));

			MessageGeneratorEvent event = new MessageGeneratorEvent(this, MessageGeneratorEvent.MESSAGES_GENERATED, "Message generated", this);

			if (messageAdminPage == null)
				messageAdminPage = findPage("MessageAdmin", null);

			fireLinkEvent(event, messageAdminPage);

			JOptionPane.showMessageDialog(null, app.getString("mgen.status.GENERATED"));

		}
	}

	/**
	 * Takes the message element from the profile state machine rather than from curMsgElm's
	 * earlier value, so each run uses the profile's current selection; the result overwrites
	 * messages.
	 */
	public void generateMessages(String profileName) {
		curMsgElm = profileFSM.getMessageElm();
		generator.setMessageType(curMsgElm);
		generator.setProfile(profileName);
		generator.generateMessages("try");
		messages = generator.getMessages();
	}

	public String[] getLinkEventNames() {
		return m_eventList;
	}

	/**
	 * The menu is marked shared and holds the Generate item plus the nested save submenu.
	 * enableGUI runs last so the newly registered actions start with states that match the state
	 * machines.
	 */
	public MenuContribution getMenuContribution() {
		com.ibm.ivb.jface.Application app = getApplication();
		MenuContribution mc = new MenuContribution(this);
		MenuData md = app.getMenuData("mgen.cmd.GenerationActions");
		((ContributionItem) md).setShared(true);
		createGenerateMenuItem(md);
		MenuData mid = createSaveMessagesMenuData();
		md.add(mid);
		mc.add(md);
		enableGUI();
		return mc;
	}

	public Vector getMessages() {

		return messages;
	}

	public String getProfileName() {
		return profileFSM.getProfileName();
	}

	public void handleLinkEvent(MessageGeneratorEvent event) {
		// For this event type the item must be a SaveMessagesAction, whose list becomes the
		// current messages; PROFILE_LOADED and NEW_MESSAGE_CHOSEN only refresh the menus, and
		// other types are ignored.
		if (event.getEventType() == MessageGeneratorEvent.MESSAGES_VECTOR_UPDATE) {
			SaveMessagesAction action = (SaveMessagesAction) event.getItem();
			messages = action.getMessages();
			enableGUI();
		} else if (event.getEventType() == MessageGeneratorEvent.PROFILE_LOADED)
			enableGUI();
		else if (event.getEventType() == MessageGeneratorEvent.NEW_MESSAGE_CHOSEN)
			enableGUI();
	}

	/**
	 * Events of this kind are accepted but change nothing here.
	 */
	public void handleLinkEvent(MessageGeneratorManagerEvent event) {
		event.getEventType();

	}

	/**
	 * Asks the listening pages to store the data entered in the GUI.
	 */
	public void saveDataFromGUI() {
		MessageGeneratorManagerEvent event = new MessageGeneratorManagerEvent(this, MessageGeneratorManagerEvent.SAVE_CURRENT_PROFILE, "", null);
		fireLinkEvent(event);
	}

	public void setMessages(Vector messages) {
		this.messages = messages;
	}

	/**
	 * A condition can be both a profile and a messages action, in which case both machines
	 * advance, profile first; the menus are refreshed afterwards in every case.
	 */
	public void stateTransition(IMessageGenerationFSMCondition condition) {
		if (condition.isProfileAction()) {
			profileFSM.stateTransition(condition);
		}
		if (condition.isMessagesAction())
			messagesFSM.stateTransition(condition);
		enableGUI();
	}

	/**
	 * On startup (installation of the tool)
	 */
	public void toolInstalled() {
		// Resets the registry to an empty Vector, so enableGUI afterwards reaches only actions
		// registered by a later getMenuContribution. The profile state machine is kept, so the
		// profile state carries over.
		generator = new Generator(this);
		actionRegistry = new Vector();
		messages = new Vector();
		allowedFunctions = new Vector();
		generationFunctionsActions = new Hashtable();
		res = MessageGenerationMessages.getInstance();
		messagesFSM = GeneratedMessagesFSMController.getInstance();
		curMsgElm = null;
		curElm = null;
		enableGUI();
	}

	/**
	 * Fully qualified class names of the link events this tool takes part in, returned by
	 * getLinkEventNames.
	 */
	protected static String[] m_eventList = { "com.ibm.ivm.mqitool.mgen.common.MessageGeneratorEvent",
			"com.ibm.ivm.mqitool.mgen.common.MessageGeneratorManagerEvent", "com.ibm.ivm.mqitool.mgen.FieldTypeEvent",
			"com.ibm.ivm.mqitool.mgen.MessageSelectedEvent", "com.ibm.ivm.mqitool.messages.MRMsgElNodeEvent" };
}
