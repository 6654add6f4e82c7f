package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.BrowserDialog;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;

import javax.swing.RootPaneContainer;

/**
 * MessageGeneratorEvent is the event class for Link events in
 * the Message Generator subcomponent of the MQI Tool.
 */

public class MessageGeneratorEvent extends LinkEvent {

  /* Method cases:
   * MESSAGES_VECTOR_UPDATE - messages vector is updated
   * MESSAGES_GENERATED - messages are generated
   * GENERATED_MESSAGES_SAVED - messages are saved
   * PROFILE_LOADED - a new message generation profile is loaded
   * NEW_MESSAGE_CHOSEN - MVA tree selection has changed and a new message chosen
   * NO_MESSAGE_CHOSEN - MVA tree selection has changed and new message unchosen
   */

  public static final int MESSAGES_VECTOR_UPDATE        = 10;
  /**
   * These ids identify event cases to listeners, so each one must stay distinct within this class.
   * They overlap in value with MessageGeneratorManagerEvent, so listeners must also check the
   * event class.
   */
  public static final int MESSAGES_GENERATED            = 11;
  public static final int GENERATED_MESSAGES_SAVED      = 12;
  public static final int PROFILE_LOADED                = 13;
  public static final int NEW_MESSAGE_CHOSEN            = 14;
  public static final int NO_MESSAGE_CHOSEN             = 15;
  public static final int PROFILE_CHANGED               = 16;

  /**
   * The constructors only pass through to LinkEvent, one for each kind of source.
   */
  public MessageGeneratorEvent(AbstractModel source, int id, Object status) {
    super(source, id, status);
  }
  public MessageGeneratorEvent(BrowserDialog source, int id) {
    super(source, id);
  }
  public MessageGeneratorEvent(Tool source, int id, String name, Object status) {
    super(source, id, name, status);
  }
  public MessageGeneratorEvent(RootPaneContainer source) {
    super(source);
  }
}
