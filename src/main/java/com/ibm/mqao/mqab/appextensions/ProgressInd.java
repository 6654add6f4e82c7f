package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.SwingPropertyChangeSupport;

/**
 *  Allows for a long task to interact with a progress dialog
 *
 *  This is an abstract class. Subclasses implement
 *  <code>getMaxLength</code>, <code>getMinLength</code> and
 *  <code>process</code>.
 *
 *  <code>getMaxLength</code> and <code>getMinLength</code> return
 *  integers defining the progress bar's maximum and minimum values
 *  respectively.
 *
 *  <code>process</code> must contain the logic to do the work being
 *  monitored and update the progress dialog. <code>prepare</code>
 *  creates the progress dialog; <code>go</code> runs
 *  <code>process</code> on its own thread.
 *
 *  This class uses two important properties: current and task length.
 *  current shows how much of the task is completed, task length defines
 *  the maximum value of the progress bar.
 *
 *  Messages are looked up in the resource bundle set with
 *  <code>setMessages</code>; a key missing from the bundle is displayed
 *  as is.
 */
public abstract class ProgressInd implements PropertyChangeListener
{
   /**
    * allows for running on its own thread
    */
	static class Execute extends Thread
	{
		private final ProgressInd owner;

		Execute(ProgressInd _owner)
		{
			owner = _owner;
		}

		public void run()
		{
			// Exceptions escaping process() end the thread and are not passed to handleException.
			owner.process();
		}
	} // Execute
	
	//Common Progress Indicator messages
	protected static String PROGRESS__DESC = "PROGRESSTITLE";
	
	protected static String PROGRESS_CANCELLED = "CANCELLED";
	protected static String PROGRESS_COMPLETE = "COMPLETE";
	protected static String PROGRESS_EXCEPTION = "SEVERE_ERROR";
	protected Frame m_frame = null;
	
	protected static boolean PROGRESS_DISPLAY = true;
	protected static boolean PROGRESS_NODISPLAY = false;
	protected boolean errors = false;

	private SwingPropertyChangeSupport xPropChgSupport;
	protected C3MLProgressDialog xProgressDialog;
	private int xLengthOfTask = -1;
	private int xCurrent = 0;
	private boolean xDone = false;
	private String xMessage = "";
	protected ResourceBundle xMessages = null;

	public ProgressInd()
	{
		xPropChgSupport = new SwingPropertyChangeSupport(this);
	}

	/**
	 *	Allow for listeners for this class's internally defined PropertyChanges
	 */
	public synchronized void addPropertyChangeListener(
		PropertyChangeListener listener) {

		xPropChgSupport.addPropertyChangeListener(listener);
	}

	/**
	 *	Allow for listeners for this class's internally defined PropertyChanges
	 */
	public synchronized void addPropertyChangeListener(
		String prop,
		PropertyChangeListener listener) {

		xPropChgSupport.addPropertyChangeListener(prop, listener);
	}

	/**
	 *  Close the progress monitor, marking it cancelled if the task was
	 *  cancelled or had errors, and complete otherwise.
	 */
	public void close() throws Exception
	{	
		if (isCancelled() || getError()) 
			setCancelled();
		else
			setComplete();
	}

	/**
	 *	Allow for listeners for this class's internally defined PropertyChanges
	 */
	public void firePropertyChange(PropertyChangeEvent event) {
		xPropChgSupport.firePropertyChange(event);
	}

	/**
	 *	Allow for listeners for this class's internally defined PropertyChanges
	 */
	public void firePropertyChange(String prop, int oldValue, int newValue) {
		xPropChgSupport.firePropertyChange(prop, oldValue, newValue);
	}

	/**
	 *	Allow for listeners for this class's internally defined PropertyChanges
	 */
	public void firePropertyChange(String property, Object oldValue, Object newValue) {
		xPropChgSupport.firePropertyChange(property, oldValue, newValue);
	}

	/**
	 *	Allow for listeners for this class's internally defined PropertyChanges
	 */
	public void firePropertyChange(
		String propertyName,
		boolean oldValue,
		boolean newValue) {

		xPropChgSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
	
	/**
	 *	Get current value of the task
	 *
	 *	@return current value of the task
	 */
	public int getCurrent()
	{
		return xCurrent;
	}

	/**
	 *	Get the error flag
	 *
	 *	@return true if an error occurred
	 */
	public boolean getError()
	{
		return errors;
	}
	
	/**
	 *	get the length of the task as set by the initialization
	 *
	 * 	@return int length of the task
	 */
	protected int getLengthOfTask()
	{
		return xLengthOfTask;
	}

	/**
	 *  used by <code>prepare</code> to define the complete task
	 *
	 *  @return maximum value
	 */
	public abstract int getMaxLength();

	/**
	 *  Get the current message string
	 *
	 *  @return message
	 */
	public String getMessage()
	{
		return xMessage;
	}
	
	/**
	 *  Retrieves and returns an integer from Resource Bundle using key.
	 *
	 *	@param key as String - for Resource Bundle
	 *  @return value found for the key
	 *
	 */
	public int getMessage(String key)
	{
		// Returns -1 when the key is missing or its value is not an integer; a null bundle throws
		// NullPointerException, which is not caught here.
		int value = -1;
		
		try
		{
			value = Integer.parseInt(xMessages.getString(key));
		}
		catch (MissingResourceException mre)
		{
		}
		catch (NumberFormatException nfe)
		{
		}
		
		return value;
	}
	
	/**
	 *  used by <code>prepare</code> to define the minimum value
	 *  ordinarilly 0 (zero)
	 */
	public abstract int getMinLength();
	
	/**
	 *	Start the process on a new thread to allow GUI to do other stuff
	 */
	public void go()
	{
		new Execute(this).start();
	}

	/**
	 *	Handles exceptions arising from process()
	 *
	 *	@param e Exception
	 */
	protected void handleException(Exception e)
	{		
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		Frame cur = toolkit.getFrame();
		
		cur.setCursor(Cursor.getDefaultCursor());
			
		if (e instanceof ProgressCancel)
		{
			return;
		}

		e.printStackTrace();
		
		if ( e instanceof ToolsModelException )
		{
			toolkit.displayError(cur, ( ToolsModelException ) e );
		}
		else
		{
			toolkit.displayError(cur, e );
		}
		
		updateMsgList(e);
		setError();
	}
	
	/**
	 *	Check to see if the task was cancelled
	 */
	public boolean isCancelled ()
	{
		// Only valid after prepare(); before it the dialog is null.
		return (xProgressDialog.getCancelled());
	}

	/**
	 *	Check to see if the task was completed
	 */
	public boolean isDone()
	{
		return xDone;
	}

	/**
	 * Method for preparing the ProgressDialog
	 * @param   desc    resource key or text for the dialog title
	 *
	 */
	protected void prepare(String desc, boolean isComplete)
	{
		this.prepare(desc, isComplete,ToolkitApplication.getToolkitApplication().getFrame());
	
	}
	
	/**
	 * Method for preparing the ProgressDialog
	 * @param   desc    resource key or text for the dialog title
	 *
	 */
	protected void prepare(String desc, boolean isComplete, Frame frame)
	{
		m_frame = frame;
		String description = desc;
			
		if (xMessages != null)
		{
			try
			{
				description = xMessages.getString(desc);
			}
			catch (Exception e)
			{
			}
		}

		xProgressDialog =
			new C3MLProgressDialog(m_frame,
								 description,
								 isComplete
								 );
								 		

		// prepare() must run after the task length is set, because getMaxLength() is read only
		// here; setLengthOfTask() keeps the maximum in sync afterwards.
		xProgressDialog.setMinimum(getMinLength());
		xProgressDialog.setMaximum(getMaxLength());

		xProgressDialog.addPropertyChangeListener("cancelled", this);
		xProgressDialog.addPropertyChangeListener("okPressed", this);
	}
	
   /**
    *  Takes a string that may consist of several lines provided wtih carriage returns
    *	and line feeds and organises them into a string array in reverse order with
    *  the newest on top.  This lends itself to the C3ML progress display special
    *	grouping
    *
	*	@param message String
	*  @return message as String array
	*/
	public String[] prepareStringForDisplay(String message)
	{
		// A null message gives an empty array.
		if (message==null) message="";

		//could have mulitple lines of exception message inside
		StringTokenizer stringParser = new StringTokenizer(message, "\n\r");
		Vector messages = new Vector();
		String[] displayMessages = null;
		int len = 0;

		while (stringParser.hasMoreTokens())
		{
			messages.addElement (stringParser.nextToken());
		}
				
		len = messages.size();
		displayMessages = new String[len];
	
		// Lines are reversed, e.g. "a\nb\nc" becomes {"c","b","a"}, so the first line ends up last
		// and is shown as the group head.
		for (int i=0; i<len; i++)
		{
			displayMessages[len-i-1] = (String) messages.elementAt(i);
		}

		return displayMessages;
	}

	/**
	 *  process generic class represents some long operation that needs to be
	 *  monitored by a ProgressDialog. This method must be implemented
	 *  by it's subclass
	 */
	protected abstract void process();

	/**
	 *  implement the property change listener interface
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if ("cancelled".equals(event.getPropertyName()))
		{
			Boolean flagValue = (Boolean)event.getNewValue();
			// Only a change to true cancels; the cast assumes the dialog fires Boolean values.
			if ((flagValue).booleanValue() == true)
			{
				try
				{
					setCancelled();
				}
				catch (Exception e)
				{
				}
			}
		}
		else if ("okPressed".equals(event.getPropertyName()))
		{
			xDone = true;
			// Listeners are told the user confirmed the finished dialog.
			xPropChgSupport.firePropertyChange("done", false, true);
		}
	}

	/**
	 *	Remove a particular listener for this class's internally defined PropertyChanges
	 */
	public synchronized void removePropertyChangeListener(
		PropertyChangeListener listener) {

		xPropChgSupport.removePropertyChangeListener(listener);
	}

	/**
	 *	Remove a particular listener for this class's internally defined PropertyChanges
	 */
	public synchronized void removePropertyChangeListener(
		String prop,
		PropertyChangeListener listener) {

		xPropChgSupport.removePropertyChangeListener(prop, listener);
	}
	
	/**
	 *  Sets the dialog cancelled
	 */
	protected void setCancelled() throws Exception
	{
		if (getError())		
			setMessage(PROGRESS_EXCEPTION);
		else
			setMessage(PROGRESS_CANCELLED);
			
		updateMsgList(new GeneralMessage(GeneralMessage.ERROR, getMessage()), true);		
	}
	
	/**
	 *  Sets the dialog complete
	 */
	protected void setComplete() throws Exception
	{
		xCurrent =  getLengthOfTask();
		setMessage (PROGRESS_COMPLETE);
		GeneralMessage msg = new GeneralMessage(getMessage());
		updateMsgProgress(msg.getMessage());
		updateMsgList(msg, true);
	}

	/**
	 *	Set the value of the current property.
	 *
	 *	@param val int
	 */
	public void setCurrent(int val)
	{
	   xCurrent = val;
	}
	
	/**
	 * Sets the current property by looking up the value for key + "TASK"
	 * in the Resource bundle; the current value never decreases
	 * @param key String
	 */
	public void setCurrent(String key)
	{
		
		setMessage(key);
		
		try
		{
			String temp = key + "TASK";
			// The value only moves forward, e.g. a current of 5 with a bundle value of 3 stays at
			// 5; errors are listed but not thrown.
			int val = Integer.parseInt(xMessages.getString(temp));
			
			if (val > xCurrent)
			{
				xCurrent = val;
			}
		}
		catch (MissingResourceException mre)
		{
			updateMsgList(new GeneralMessage(GeneralMessage.WARNING, "Status error: unknown key <" + mre.getKey() + ">"), false);
		}
		catch (NumberFormatException nfe)
		{
			updateMsgList(new GeneralMessage(GeneralMessage.WARNING, "Status error: bad value for <" + key + "TASK>"), false);
		}
	}

	/**
	 *	Set the error flag
	 */
	protected void setError()
	{
		errors = true;
	}

	/**
	 *	set the length of the task
	 *
	 * 	@param val task length value 
	 */
	public void setLengthOfTask(int val)
	{
		xLengthOfTask = val;
	
		if (xProgressDialog != null)
		{
			xProgressDialog.setMaximum(xLengthOfTask);			
		}		
	}

	/**
	 * Sets the progress message by looking up a value in Resource bundle
	 * @param key String
	 */
	public void setMessage(String key)
	{
		try
		{
			// When the lookup fails, or no bundle is set, the key itself becomes the message and a
			// warning is added to the list.
			this.xMessage = xMessages.getString(key);
		}
		catch (Exception e)
		{
			//if the message is not found in the NL bundle then
			//assume it's just a string to display
			this.xMessage = key;

			updateMsgList(new GeneralMessage(GeneralMessage.WARNING, "Missing Resource <" + key + ">"), false);
		}
	
	}

	/**
	 * Sets the Resource bundle
	 * @param b ResourceBundle
	 */
	public void setMessages(ResourceBundle b)
	{
		xMessages = b;
	}

	/**
	 *	Update the status screen with a message
	 * 
	 * 	@param newMessage GeneralMessage
	 *	@param close boolean - mark the dialog complete
	 */
	public void updateMsgList(final GeneralMessage newMessage, final boolean close)
	{
		try
		{

			Runnable update = new Runnable()
			{
				public void run()
				{
				xProgressDialog.addToNoteGroup(newMessage);
				xProgressDialog.setProgress(getCurrent());			
				if (close)
					xProgressDialog.setComplete();
				}
			};
			if (SwingUtilities.isEventDispatchThread())
				update.run();
			else
				SwingUtilities.invokeAndWait(update);
		}
		catch (InterruptedException ie)
		{
			//allow continue
			return;
		}
		catch(Exception e)
		{
			return;
		}


	}
	
	/**
	 *	Update the display status screen with an exception message
	 * 
	 * 	@param exception Exception
	 */
	public void updateMsgList(Exception exception)
	{
		final String[] displayMsgs = prepareStringForDisplay(exception.getMessage());
		
		try
		{

			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{

					int len = displayMsgs.length;
					
					// The last array element, which is the first line of the exception message,
					// becomes the group head; the remaining lines are indented beneath it.
					if (len > 0 )
					{
						for (int i=0; i<len-1; i++)
						{
							xProgressDialog.addToNoteGroup(new GeneralMessage(GeneralMessage.NONE, "        " + displayMsgs[i]));
						}
					
						xProgressDialog.addToNoteGroup(new GeneralMessage(GeneralMessage.ERROR, displayMsgs[len-1]));
						xProgressDialog.setProgress(getCurrent());
					}
				}
			});
		}
		catch (InterruptedException ie)
		{
			return;
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	/**
	 *	Update the progress note and bar with the current value; throws
	 *  ProgressCancel if the dialog was cancelled
	 * 
	 * 	@param message String
	 */
	public void updateMsgProgress(String message) throws ProgressCancel
	{
		final String text = message;

		try
		{

			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					xProgressDialog.setNote(text);
					xProgressDialog.setProgress(getCurrent());
				}
			});
		}
		catch (InterruptedException ie)
		{
		}
		catch(Exception e)
		{
		}


		// Cancelling through the dialog turns into ProgressCancel at the next note update.
		if (xProgressDialog.isCanceled())
		{
			throw new ProgressCancel();
		}
		
	}
	/**
	 *  Update the progress dialog with current property
	 */
	public void updateProgress() throws ProgressCancel, Exception
	{

		// Unlike the other update methods, thread and dispatch exceptions propagate to the caller
		// here.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				xProgressDialog.setProgress(getCurrent());
			}
		});
		
		if (xProgressDialog.isCanceled())
		{
			throw new ProgressCancel();
		}
		
	}

}
