package com.ibm.ivm.mqitool.cov.common;

/**
 * It defines entries of a list of executions, so 
 * it associates an instant in time to the XML representation
 * of that execution
 */
public class Execution {
	private String timeStamp;
	private String xmlMessage;
	
	/**
	 * Hidden so an Execution is built only through the two-argument constructor.
	 */
	private Execution(){};
	
	public Execution(String timeStamp, String xmlMessage){
		this.timeStamp = timeStamp;
		this.xmlMessage = xmlMessage;
	}
	
	public String getMessage(){
		return this.xmlMessage;
	}
	public String getTimeStamp(){
		return this.timeStamp;
	}
	
	public void setMessage(String newValue){
		this.xmlMessage = newValue;
	}
	public void setTimeStamp(String newValue){
		this.timeStamp = newValue;
	}
}
