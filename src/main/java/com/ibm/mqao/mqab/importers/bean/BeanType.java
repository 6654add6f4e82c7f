package com.ibm.mqao.mqab.importers.bean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * BeanType
 *
 */
public class BeanType {

  private String type = new String();
  private Method method = null;
  private Constructor construct = null;
  private boolean constructor = false;

  private int beanType = 0;
  public final static int TYPE_LOCAL = 0;
  public final static int TYPE_OBJECT = 1;
  public final static int TYPE_SUPER = 2;

  private int methodType = 0;
  public final static int TYPE_METHOD = 0;
  public final static int TYPE_GET = 1;
  public final static int TYPE_SET = 2;
  public final static int TYPE_EVENT = 3;
  
  private int operExists = 0;
  public final static int TYPE_NEW = 0;
  public final static int TYPE_EXISTS = 1;
  public final static int TYPE_CHECKEDIN = 2;

  /**
   * BeanType
   */
  public BeanType() {
    super();
  }

  /**
   * BeanType
   * 
   * @param method
   */
  public BeanType(int beanType, int methodType, Method method) {
    this.beanType = beanType;
    this.methodType = methodType;
    this.method = method;
  }

  public BeanType(int beanType, Constructor cons) {
    super();
    this.beanType = beanType;
    this.construct = cons;
    this.constructor = true;
  }

  /**
   * BeanType
   * 
   * @param method
   */
  public BeanType(int beanType, Method method) {
    this.beanType = beanType;
    this.method = method;
  }

  /**
   * getConstruct
   * 
   * @return
   */
  
   public Constructor getConstruct() {
    return construct;
  }

  public String getFixedName(int length) {
    String out = null;
    StringBuffer sb = null;
    if(method == null){
    sb =  new StringBuffer("main");
    }else{
    sb = new StringBuffer(method.getName());}
    sb.setLength(length);
    for (int x = sb.length() - 1; x > 0; x--) {
      if (sb.charAt(x) == '\u0000') {
        sb.setCharAt(x, ' ');
      }
    }
    out = sb.toString();
    return out;
  }

  /**
   * getMethod
   * 
   * @return
   */
  public Method getMethod() {
    return method;
  }
  
  public int getOperationExists(){
    return operExists;
  }

  /**
   * getUniqueName
   * 
   * @return String
   */
  public String getUniqueName() {
    if (this.isConstructor()) {
      return getUniqueName(getConstruct());
    } else {
      return getUniqueName(getMethod());
    }
   
  }

  public static String getUniqueName(Constructor cons) {
    int count = -1;
    String out = null;
    String descr = null;
    descr = cons.toString();
    count =
      descr.indexOf(
        new StringBuffer(
          cons.getName().substring(cons.getName().lastIndexOf(".") + 1)).append(
          "(").toString());
    int end = descr.indexOf("throws");
    if (end > 0) {
      out = descr.substring(count, end);
    } else {
      out = descr.substring(count);
    }

    return out;
  }

  /**
   * getUniqueName
   * 
   * @return String
   */
  public static String getUniqueName(Method meth) {
    int count = -1;
    String out = null;
    String descr = null;
    descr = meth.toString();
    count =
      descr.indexOf(
        new StringBuffer(meth.getName()).append("(").toString());
    int end = descr.indexOf("throws");
    if (end > 0) {
      out = descr.substring(count, end);
    } else {
      out = descr.substring(count);
    }

    return out;
  }

  /**
   * isConstructor
   * 
   * @return boolean
   */
  public boolean isConstructor() {
    return constructor;
  }

  /**
   * isEvent
   * 
   * @return boolean
   */
  public boolean isEvent() {
    return (this.methodType == TYPE_EVENT);
  }

  /**
   * isGetter
   * 
   * @return boolean
   */
  public boolean isGetter() {
    return (this.methodType == TYPE_GET);
  }

  /**
   * isLocal
   * 
   * @return boolean
   */
  public boolean isLocal() {
    return (this.beanType == TYPE_LOCAL);
  }

  /**
   * isObject
   * 
   * @return boolean
   */
  public boolean isObject() {
    return (this.beanType == TYPE_OBJECT);
  }

  /**
   * isSetter
   * 
   * @return boolean
   */
  public boolean isSetter() {
    return (this.methodType == TYPE_SET);
  }

  /**
   * isSuper
   * 
   * @return boolean
   */
  public boolean isSuper() {
    return (this.beanType == TYPE_SUPER);
  }

  /**
   * setConstructor
   * 
   * @param b
   */
  public void setConstructor(boolean b) {
    constructor = b;
  }
  
  public void setOperationExists(int oe){
    this.operExists = oe;
  }

  /**
   * setType
   * 
   * @param string
   */
  public void setType(String string) {
    String old = type;
    type = string;
  }

  /**
   * toString
   * 
   * @return String
   */
  public String toString() {
    return getUniqueName();
  }

}
