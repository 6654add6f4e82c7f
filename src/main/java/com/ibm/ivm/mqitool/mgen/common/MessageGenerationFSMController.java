package com.ibm.ivm.mqitool.mgen.common;

/**
 * This is the state machine to be used for the message generation
 * user interface, composed of 4 boolean variables in a finite state
 * machine plus named constants for different states.
 *
 */

public class MessageGenerationFSMController {

  // initialise all boolean variables
  boolean hasGenerationProfile = false;
  boolean generationProfileDirty = false;
  boolean messagesVectorNotEmpty = false;
  boolean messagesVectorDirty = false;

  // list of possible states for the controller
  public static final int START 			        = 0;
  /**
   * These constants are not the values that currentState() returns.
   */
  public static final int GENERATION_PROFILE_LOADED 	= 1;
  public static final int GENERATION_PROFILE_EDITED 	= 100;
  public static final int GENERATION_PROFILE_SAVED 	= 3;

  public static final int MESSAGES_GENERATED 		= 1000;
  public static final int MESSAGES_LOADED 		    = 5;
  public static final int MESSAGES_SAVED 			= 6;

  int currState;

  // this constructor should set current state to START
  public MessageGenerationFSMController() {

    this.currState = MessageGenerationFSMController.START;
  }

  /**
   * The state is a bit mask built from the four flags: profile = 1, profile dirty = 2, messages =
   * 4, messages dirty = 8. For example, a loaded and edited profile gives 3. The named constants
   * and currState do not take part in this value.
   */
  public int currentState() {

    return (1*(this.hasGenerationProfile ? 1 : 0) + 2*(this.generationProfileDirty ? 1 : 0)  +
            4*(this.messagesVectorNotEmpty ? 1 : 0) + 8*(this.messagesVectorDirty ? 1 : 0));
  }
  public boolean hasGenerationProfile() {
    return this.hasGenerationProfile;
  }

  public boolean isGenerationProfileDirty() {
    return this.generationProfileDirty;
  }

  public boolean isMessagesVectorDirty() {
    return this.messagesVectorDirty;
  }

  public boolean isMessagesVectorNotEmpty() {
    return this.messagesVectorNotEmpty;
  }

  // method used to transit from one state based on the cases below
  public void stateTransition(IMessageGenerationFSMCondition condHelper) {

    // Edit and save change the dirty flags only once the related content exists. Several flags can
    // change in a single call.
    if ( condHelper.isEditGenerationProfileEvent() && this.hasGenerationProfile )
      this.generationProfileDirty = true;

    if ( condHelper.isLoadProfileAction() )
      this.hasGenerationProfile = true;

    if ( condHelper.isSaveProfileAction() && this.hasGenerationProfile )
      this.generationProfileDirty = false;
    
    if ( condHelper.isLoadMessagesAction() )
      this.messagesVectorNotEmpty = true;

    if ( condHelper.isGenerateMessagesAction() && this.messagesVectorNotEmpty )
      this.messagesVectorDirty = true;

    if ( condHelper.isSaveMessagesAction() && this.messagesVectorNotEmpty )
      this.messagesVectorDirty = false;

  }

}
