/*
 * Page where the user ticks coverage models, shown as six check boxes, one per row, in a
 * GridBagLayout panel. getSelectedCoverageModelsList combines the ticks into one int. Every box
 * reports to itemStateChanged, which calls inputChanged. inputChanged keeps node collection
 * coverage and the other five models mutually exclusive by disabling boxes, and it also decides
 * whether the page is complete. The second constructor preselects boxes from an int of model flags
 * and applies the same exclusion once at the start.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.mqitool.cov.IAppConstants;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The first page of the smart guide. 
 * Lets the user select the coverage models to be added to the project. 
 */
public class SelectCoverageModelsPage extends SmartGuidePage implements ItemListener, IAppConstants
{
	private Tool m_tool;
	
	private Vector selectedModels = new Vector();
	
	private JCheckBox m_NodeCoverage;
	private JCheckBox m_ConnectionCoverage;
	private JCheckBox m_SQLStatementCoverage;
	private JCheckBox m_ConditionCoverage;
	private JCheckBox m_ExceptionCoverage;
	private JCheckBox m_NodeCollectionCoverage;

	// Current layout/constraints.
	private GridBagLayout m_layout;
	/**
	 * This one object is shared by every addToCell call. Each call overwrites its position, size
	 * and weight fields, while the anchor, fill and insets set in the constructor stay the same.
	 */
	private GridBagConstraints m_gridbc;
	
	private JPanel container;

	public SelectCoverageModelsPage(SmartGuide smartGuide, Tool tool)
	{
		super(smartGuide);
		
		m_tool = tool;

		Application app = Application.getApplication();

		setTitle(app.getString("cov.SELECT_MODELS_TITLE"));
		setDescription(app.getString("cov.SELECT_MODELS_DESC"));
		setIconMode(false);

		// The first constructor starts complete even though no box is ticked; the first tick or
		// untick runs inputChanged, which then recomputes completeness.
		setPageComplete(true);

		container = new JPanel();
		m_layout = new GridBagLayout();
		container.setLayout(m_layout);
		m_gridbc = new GridBagConstraints();
		m_gridbc.anchor = GridBagConstraints.NORTHWEST;
		m_gridbc.fill = GridBagConstraints.BOTH;
		m_gridbc.insets = new Insets(5, 5, 5, 5);
		
		// coverage models...
		m_NodeCoverage = new JCheckBox(app.getString("cov.NODE_COVERAGE"));
		m_NodeCoverage.setSelected(false);
		m_NodeCoverage.addItemListener(this);
		
		m_ConnectionCoverage = new JCheckBox(app.getString("cov.CONNECTION_COVERAGE"));
		m_ConnectionCoverage.setSelected(false);
		m_ConnectionCoverage.addItemListener(this);

		m_SQLStatementCoverage = new JCheckBox(app.getString("cov.SQL_STATEMENT_COVERAGE"));
		m_SQLStatementCoverage.setSelected(false);
		m_SQLStatementCoverage.addItemListener(this);
		
		m_ConditionCoverage = new JCheckBox(app.getString("cov.CONDITION_COVERAGE"));
		m_ConditionCoverage.setSelected(false);
		m_ConditionCoverage.addItemListener(this);

		m_ExceptionCoverage = new JCheckBox(app.getString("cov.EXCEPTION_COVERAGE"));
		m_ExceptionCoverage.setSelected(false);
		m_ExceptionCoverage.addItemListener(this);
		
		m_NodeCollectionCoverage = new JCheckBox(app.getString("cov.NODE_COLLECTION_COVERAGE"));
		m_NodeCollectionCoverage.setSelected(false);
		m_NodeCollectionCoverage.addItemListener(this);

		// The boxes fill rows 1 to 6 in order; a width of 0 equals GridBagConstraints.REMAINDER,
		// so each box ends its row.
		int nextRow = 1;
		
		addToCell(m_NodeCoverage, 1, nextRow++, 0, 1, 1, 0);
		addToCell(m_ConnectionCoverage, 1, nextRow++, 0, 1, 1, 0);
		addToCell(m_SQLStatementCoverage, 1, nextRow++, 0, 1, 1, 0);
		addToCell(m_ConditionCoverage, 1, nextRow++, 0, 1, 1, 0);
		addToCell(m_ExceptionCoverage, 1, nextRow++, 0, 1, 1, 0);
		addToCell(m_NodeCollectionCoverage, 1, nextRow++, 0, 1, 1, 0);
		
		setClient(container);
		
	}
	

	public SelectCoverageModelsPage(SmartGuide smartGuide, Tool tool, int modelList)
	{
		super(smartGuide);
		
		m_tool = tool;

		Application app = Application.getApplication();

		setTitle(app.getString("cov.SELECT_MODELS_TITLE"));
		setDescription(app.getString("cov.SELECT_MODELS_DESC"));
		setIconMode(false);

		setPageComplete(true);

		container = new JPanel();
		m_layout = new GridBagLayout();
		container.setLayout(m_layout);
		m_gridbc = new GridBagConstraints();
		m_gridbc.anchor = GridBagConstraints.NORTHWEST;
		m_gridbc.fill = GridBagConstraints.BOTH;
		m_gridbc.insets = new Insets(5, 5, 5, 5);
		
		// coverage models...
		m_NodeCoverage = new JCheckBox(app.getString("cov.NODE_COVERAGE"));
		// Each box starts ticked when all bits of its constant are present in modelList; for
		// example, a modelList holding NODE plus SQL ticks the node and SQL boxes and leaves the
		// others clear.
		if ( (modelList &NODE) == NODE )
		{
			m_NodeCoverage.setSelected(true);
		}else 
		{
			m_NodeCoverage.setSelected(false);
		}
		m_NodeCoverage.addItemListener(this);
		
		m_ConnectionCoverage = new JCheckBox(app.getString("cov.CONNECTION_COVERAGE"));
		if ( (modelList &CONNECTION) == CONNECTION )
		{
			m_ConnectionCoverage.setSelected(true);
		}else 
		{
			m_ConnectionCoverage.setSelected(false);
		}
		m_ConnectionCoverage.addItemListener(this);

		m_SQLStatementCoverage = new JCheckBox(app.getString("cov.SQL_STATEMENT_COVERAGE"));
		if ( (modelList &SQL) == SQL )
		{
			m_SQLStatementCoverage.setSelected(true);
		}else 
		{
			m_SQLStatementCoverage.setSelected(false);
		}
		m_SQLStatementCoverage.addItemListener(this);
		
		m_ConditionCoverage = new JCheckBox(app.getString("cov.CONDITION_COVERAGE"));
		if ( (modelList &COND) == COND )
		{
			m_ConditionCoverage.setSelected(true);
		}else 
		{
			m_ConditionCoverage.setSelected(false);
		}
		m_ConditionCoverage.addItemListener(this);

		m_ExceptionCoverage = new JCheckBox(app.getString("cov.EXCEPTION_COVERAGE"));
		if ( (modelList &EXCEPTION) == EXCEPTION )
		{
			m_ExceptionCoverage.setSelected(true);
		}else 
		{
			m_ExceptionCoverage.setSelected(false);
		}
		m_ExceptionCoverage.addItemListener(this);
	
		m_NodeCollectionCoverage = new JCheckBox(app.getString("cov.NODE_COLLECTION_COVERAGE"));
		// Node collection starts ticked only when modelList equals NODE_COLLECTION exactly, not
		// when it is one bit among others.
		if ( modelList == NODE_COLLECTION )
		{
			m_NodeCollectionCoverage.setSelected(true);
		}else 
		{
			m_NodeCollectionCoverage.setSelected(false);
		}
		m_NodeCollectionCoverage.addItemListener(this);
		
		// This applies the exclusion rule once by hand, because the listeners were registered only
		// after setSelected ran and so saw no event. Page completeness is not recomputed here and
		// stays true.
		if ( m_NodeCoverage.isSelected() || m_ConnectionCoverage.isSelected() || m_SQLStatementCoverage.isSelected() || 
			m_ConditionCoverage.isSelected() || m_ExceptionCoverage.isSelected() )
		{
			m_NodeCollectionCoverage.setEnabled(false);
		}
		
		if ( m_NodeCollectionCoverage.isSelected()  )
		{
			m_NodeCoverage.setEnabled(false);
			m_ConnectionCoverage.setEnabled(false);
			m_SQLStatementCoverage.setEnabled(false);
			m_ConditionCoverage.setEnabled(false);
			m_ExceptionCoverage.setEnabled(false);
		}		
		
		addToCell(m_NodeCoverage, 1, 1, 0, 1, 1, 0);
		addToCell(m_ConnectionCoverage, 1, 2, 0, 1, 1, 0);
		addToCell(m_SQLStatementCoverage, 1, 3, 0, 1, 1, 0);
		addToCell(m_ConditionCoverage, 1, 4, 0, 1, 1, 0);
		addToCell(m_ExceptionCoverage, 1, 5, 0, 1, 1, 0);
		// Node collection sits in row 8, two rows high with vertical weight 1, so it takes the
		// spare height below the other boxes.
		addToCell(m_NodeCollectionCoverage, 1, 8, 0, 2, 1, 1);
		
		setClient(container);
		
	}
	
	/**
	 * Places cmp in the container panel. Because GridBagLayout.setConstraints stores a copy of the
	 * constraints, reusing m_gridbc for the next component does not move this one.
	 */
	public void addToCell(Component cmp, int gridx, int gridy,
				int width, int height, int weightx, int weighty) 
	{
		m_gridbc.gridx = gridx;
		m_gridbc.gridy = gridy;
		m_gridbc.gridwidth = width;
		m_gridbc.gridheight = height;
		m_gridbc.weightx = weightx;
		m_gridbc.weighty = weighty;
		m_layout.setConstraints(cmp, m_gridbc);
		container.add(cmp);
	}

	
	public void displayHelp()
	{
	
	}
	
	// Getters
	
	public int getSelectedCoverageModelsList()
	{
		// The constant of each ticked box is added in turn; with node and exception ticked the
		// result is NODE + EXCEPTION, and with nothing ticked it is 0.
		int selectedModels = 0;
	
		// Node coverage
		if ( m_NodeCoverage.isSelected() )
		{
			selectedModels += NODE;
		}
	
		// Connection coverage
		if ( m_ConnectionCoverage.isSelected() )
		{
			selectedModels += CONNECTION;
		}
		
		if ( m_SQLStatementCoverage.isSelected() )
		{
			selectedModels += SQL;
		}
				
		if ( m_ConditionCoverage.isSelected() )
		{
			selectedModels += COND;
		}
			
		if ( m_ExceptionCoverage.isSelected() )
		{
			selectedModels += EXCEPTION;
		}	

		if ( m_NodeCollectionCoverage.isSelected() )
		{
			selectedModels += NODE_COLLECTION;
		}	
		
		return selectedModels;
	}
		
	/**
	 * Recomputes enabled state and completeness from scratch on every change, in two blocks. With
	 * only node collection ticked, the first block disables the other five boxes, and the early
	 * return below keeps the page complete. With, say, only SQL ticked, the first block enables
	 * all five and clears completeness, and the second block then disables node collection and
	 * sets the page complete. With nothing ticked, every box ends enabled and the page ends
	 * incomplete.
	 */
	public void inputChanged()
	{
		// node collection coverage excludes the other models
		if ( m_NodeCollectionCoverage.isSelected()  )
		{
			m_NodeCoverage.setEnabled(false);
			m_ConnectionCoverage.setEnabled(false);
			m_SQLStatementCoverage.setEnabled(false);
			m_ConditionCoverage.setEnabled(false);
			m_ExceptionCoverage.setEnabled(false);
			setPageComplete(true);
		}else 
		{
			m_NodeCoverage.setEnabled(true);
			m_ConnectionCoverage.setEnabled(true);
			m_SQLStatementCoverage.setEnabled(true);
			m_ConditionCoverage.setEnabled(true);
			m_ExceptionCoverage.setEnabled(true);
			setPageComplete(false);
		}	
		
		// When any of the five models is ticked, this block's outcome overrides the completeness
		// set by the first block.
		if ( m_NodeCoverage.isSelected() || m_ConnectionCoverage.isSelected() || m_SQLStatementCoverage.isSelected() || 
					m_ConditionCoverage.isSelected() || m_ExceptionCoverage.isSelected() )
		{
			m_NodeCollectionCoverage.setEnabled(false);
			setPageComplete(true);
		}else 
		{
			// With node collection ticked and the rest clear, this return leaves the first block's
			// result in place: node collection stays enabled and the page stays complete.
			if ( m_NodeCollectionCoverage.isSelected() )
				return;
			m_NodeCollectionCoverage.setEnabled(true);
			setPageComplete(false);
		}	

	}
	
	/**
	 * All six boxes register this page as their listener, so any tick or untick on any box ends up
	 * in inputChanged.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		inputChanged();
	
	}
}
