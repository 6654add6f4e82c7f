package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

/**
 * MessageGeneratorManagerEvent is the event class for actions used
 * in the MessageGeneratorManager class of the MessageGeneration
 * subcomponent of the MQI Tool.
 */

public class MessageGeneratorManagerEvent extends LinkEvent {

/* the various cases here are as follows:<ul>
 * <li>SAVE_FIELD - when saving the attributes of a field
 * <li>PROFILE_EDITED - when current profile attributes of type change
 * <li>PROFILE_SAVED - when the current profile is saved
 * <li>NEW_MESSAGE - when a new message is added to the set
 * <li>NEW_FIELD - when a new field is added
 * <li>SAVE_CURRENT_PROFILE - when exiting the message generation panel
 * </ul>
 */
  public static final int SAVE_FIELD            = 11;
  /**
   * Ids must stay unique within this class. Values 11 to 16 are also used by
   * MessageGeneratorEvent, so the two classes are told apart by type.
   */
  public static final int PROFILE_EDITED        = 12;
  public static final int PROFILE_SAVED         = 13;
  public static final int NEW_MESSAGE           = 14;
  public static final int NEW_FIELD             = 15;
  public static final int SAVE_CURRENT_PROFILE  = 16;

  /**
   * The constructors are pass-throughs, one for each LinkEvent source kind.
   */
  public MessageGeneratorManagerEvent(AbstractModel source, int id, Object status)
    { super(source, id, status); }
  public MessageGeneratorManagerEvent(BrowserDialog source, int id)
    { super(source, id); }
  public MessageGeneratorManagerEvent(Tool source, int id, String name, Object status)
    { super(source, id, name, status); }
  public MessageGeneratorManagerEvent(RootPaneContainer source)
    { super(source); }
}
