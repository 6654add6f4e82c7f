/*
 * Builds the message object matching a type constant from NLSMessageFactoryIF, and returns null
 * for any other type.
 */
package com.ibm.mqao.mqab.common;

public class NLSMessageFactory implements NLSMessageFactoryIF{

  public NLSMessage createNLSMessage(String type){
    // Calls equals on type, so a null type throws.
    if(type.equals(GUI)){
      return new MQABGUINLSMessage();
    }else if(type.equals(EXCEPTION)){
      return new MQABExceptionNLSMessage();
    }else if(type.equals(TRACE)){
      return new MQABTraceNLSMessage();
    }
    return null;
  }
}
