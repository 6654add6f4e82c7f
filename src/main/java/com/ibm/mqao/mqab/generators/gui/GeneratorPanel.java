/*
 * One page of the GeneratorDialog wizard. The dialog passes itself to forwardMove or backwardMove
 * whenever it shows this page; both store it in parent, set the dialog's subtitle to this page's
 * name and enable Back and Next. processNext and processFinish are empty hooks, run when Next
 * leaves the page or Finish is pressed on it.
 */
package com.ibm.mqao.mqab.generators.gui;

public abstract class GeneratorPanel extends javax.swing.JPanel implements GeneratorGuiConstants 
{
	protected GeneratorDialog parent;


	public GeneratorPanel() 
	{
		super();
	}


	/**
	 * @param layout java.awt.LayoutManager
	 */
	public GeneratorPanel(java.awt.LayoutManager layout) 
	{
		super(layout);
	}


	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public GeneratorPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) 
	{
		super(layout, isDoubleBuffered);
	}


	/**
	 * @param isDoubleBuffered boolean
	 */
	public GeneratorPanel(boolean isDoubleBuffered) 
	{
		super(isDoubleBuffered);
	}


	protected void backwardMove(GeneratorDialog newParent) 
	{
		parent = newParent;
		parent .setSubtitle( getName() );
		parent.setBack(true);
		parent.setNext(true);
	}


	protected void forwardMove(GeneratorDialog newParent) 
	{
		parent = newParent;
		parent.setSubtitle( getName());
		parent.setBack(true);
		parent.setNext(true);
	}


	protected void processFinish() 
	{
	}


	protected void processNext() 
	{
	}
}
