package com.ibm.mqao.mqab.importers.gui.xml;

import com.ibm.mqao.mqab.importers.gui.ImportPanel;
import com.ibm.mqao.mqab.importers.xml.MRDTDImportAction;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Import dialog that shows only the source panel, without a connection tab
 */
public class XMLReimportDialog extends XMLImportDialog
{
	public XMLReimportDialog( MRDTDImportAction action )
	{
		super(action);
	}

	/**
	 * The adaptor name is accepted but not used; it builds the same dialog as the one-argument
	 * form.
	 */
	public XMLReimportDialog( MRDTDImportAction action, String adaptorName )
	{
		super(action);
	}
	/**
	 * XMLReimportDialog initialize.
	 * Overriden to exclude the creating of the connection panel.
	 */
	protected void initialize()
	{

		// Set before super.initialize() so the base dialog skips creating its own panels, such as
		// the connection panel, and keeps the one set here.
		_skipInit = true;
		
		try
		{
			// The source panel is the only page, so the wizard has a single step.
			setPanels(new ImportPanel[]{new XMLImportSourcePanel( this)} );

			super.initialize();

			setName("XMLReimportDialog");
			setTitle( resScanner.getString( "XMLImportDialog" ) );
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * XMLReimportDialog initialize.
	 * Overriden to exclude the creating of the connection panel;
	 * the title is read from the given resource key.
	 */
	protected void initialize( String resourceKey )
	{
		// Same sequence as initialize(); only the name and the resource key for the title differ.
		_skipInit = true;
		
		try
		{
			setPanels(new ImportPanel[]{ new XMLImportSourcePanel( this )} );

			super.initialize();

			setName("XMLImportDialog");
			setTitle( resScanner.getString( resourceKey ) );
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * setElements - called prior doImport() to 
	 * import the non-scanner model.
	 * This version converts Hash to Vector
	 * @param elems Hashtable
	 */
	public void setElements(Hashtable elems )
	{
		// The raw table is kept as well; processMessages receives only its values, so the keys are
		// lost there.
		_elements = elems;
		// Create a list from the scan elements
		Vector overflow = new Vector();
		// Hashtable order is unspecified, so the list order can differ between runs; an empty
		// table yields an empty list.
		for( Enumeration e = elems.elements(); e.hasMoreElements(); )
		{
			overflow.add( e.nextElement() );
		}
		processMessages(overflow);

	}
		
}
