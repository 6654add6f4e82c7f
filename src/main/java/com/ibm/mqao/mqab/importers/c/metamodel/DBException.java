package com.ibm.mqao.mqab.importers.c.metamodel;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
 * Exception that keeps the stack trace of a wrapped cause. getMessage() and toString() give the
 * full report unless internalCall is set.
 */
public class DBException extends java.lang.Exception
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp. \n" +
	"Example Adapter Builder Version 1.0 - 0000-X00 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	// the original and current messages associated with the exception
	// form 'hierarchical' messages (outermost first)
	private String origDetailedMsg = null;
	private String currDetailedMsg = null;
	private static String ls =  System.getProperty("line.separator");


	// control local banner
	private boolean internalCall = false;


  

	public DBException()
		// truly null exception (though perhaps not very useful)
	{
		super("");
	}




	public DBException(String msg)
		// normal user exception
	{
		super(msg);
	}




	public DBException(Exception exp)
		// convert a plain exception to a DBException
	{
		super(exp.getMessage());
		origDetailedMsg = cvtExcpDetailedMsg(exp);
	}




	public DBException(String msg, Exception exp)
		// format the message before the original
	{
		super(msg);
		origDetailedMsg = cvtExcpDetailedMsg(exp);
	}




	/**
	 * internalCall is set while printing the trace, so getMessage()/toString() inside
	 * printStackTrace return the plain text instead of recursing into getAllMessages().
	 */
	public String cvtExcpDetailedMsg(Exception exp)
	{
		internalCall = true;
		// convert an exception to a detailed string
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintWriter pw = new PrintWriter(out, true);
		exp.printStackTrace(pw);
		internalCall = false;
		return out.toString();
	}



	public String getAllMessages()
	{
		StringBuffer sb = new StringBuffer("DBException::getAllMessages:");
		sb.append(ls);
		sb.append("Current message: ............");
		sb.append(ls);
		sb.append(getCurrDetailedMsg());
		sb.append(ls);
		sb.append("Original message: ............");
		sb.append(ls);
		sb.append(getOrigDetailedMsg());
		sb.append(ls);
		return sb.toString();
	}




	public String getCurrDetailedMsg()
	{
		//   should be equiv. to printStackTrace()
		internalCall = true;
		// Sets internalCall itself as well; the inner call resets it to false before this line
		// returns.
		currDetailedMsg = cvtExcpDetailedMsg(this);
		internalCall = false;
		return currDetailedMsg;
	}





	public String getMessage()
	{
		if (internalCall)
			return super.getMessage();
		else
			return getAllMessages();
	}




	public String getOrigDetailedMsg()
	{
		if (origDetailedMsg == null)
			return "<No Original Message>";
		else
			return origDetailedMsg;
	}




	public String toString()
	{
		if (internalCall)
			return super.toString();
		else
			return getAllMessages();
	}
}
