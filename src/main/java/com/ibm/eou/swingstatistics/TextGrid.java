package com.ibm.eou.swingstatistics;

import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditorSupport;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * Utility class for array editors
 *
 */
class TextGrid extends Panel implements KeyListener,FocusListener,AdjustmentListener {
	/**
	 * Digits, point and signs accepted in numeric cells; isInteger rejects only the point.
	 */
	private static final String NUMERIC_CHARS ="0123456789.+-";
	private static final int MAX_ROWS =10;
	private static final int MAX_COLS=12;
	private static final int ROW_HEIGHT=20;
	/**
	 * Index 0 is the cell width in single-column layout, index 1 in multi-column layout and also
	 * the row-label width; LAYOUT_SINGLE and LAYOUT_MULTI are used as indexes here.
	 */
	private static final int COL_WIDTH[]={200,50};
	 private static final int GRIDY=60;
	private static final int EDIT_DOUBLE=0;
	private static final int EDIT_INTEGER=1;
	private static final int EDIT_STRING=2;
	private static final int LAYOUT_SINGLE=0;
	private static final int LAYOUT_MULTI=1;
	
	
	private int iRowCount=MAX_ROWS;
	private int iColCount = MAX_COLS;
	private int iStartRow,iStartCol;
	private int iCursorX,iCursorY;
	private int iEditRule,iLayoutRule;
	
	//Cell values keyed by (row, column) point
	private Hashtable iValuesHash = new Hashtable(MAX_ROWS*MAX_COLS);	
	
	private TextField iRowCountField,iColCountField;
	private Label iRowCountLabel,iColCountLabel;
	private Label iRowLabels[],iColLabels[];
	private TextField iEntryFields[][];
	private Scrollbar iRowScroll,iColScroll;

	private PropertyEditorSupport iEditor;
	
	private String iDefaultStringValue="";
	private Integer iDefaultIntegerValue=new Integer(0);
	private Double iDefaultDoubleValue=new Double(0);
	private Class iValueClass=(stringClass != null ? stringClass :(stringClass = loadClass ("java.lang.String")));
	 static Class stringClass;
	static Class doubleClass;
	static Class integerClass;

public static String copyright() {    
 return "\n\n(c) Copyright Example Corporation 1998,1999.\n\n";
  
}

//---------------------------------TextGrid.TextGrid---------------------
/**
 * Constructor
 * loads all components
 */
TextGrid() {
	super();
	
	iRowCountLabel=new Label();
	add(iRowCountLabel);
	iRowCountField=new TextField(String.valueOf(iRowCount));
	iRowCountField.addKeyListener(this);
	iRowCountField.addFocusListener(this);
	add(iRowCountField);
	
	iColCountLabel=new Label();
	add(iColCountLabel);
	iColCountField=new TextField(String.valueOf(iColCount));
	iColCountField.addKeyListener(this);
	iColCountField.addFocusListener(this);
	add(iColCountField);
	
	iRowLabels=new Label[MAX_ROWS];
	iColLabels=new Label[MAX_COLS];
	iEntryFields=new TextField[MAX_ROWS][MAX_COLS];
	
	iRowScroll=new Scrollbar();
	iRowScroll.setVisible(false);
	iRowScroll.addAdjustmentListener(this);
	add(iRowScroll);
	
	iColScroll=new Scrollbar();
	iColScroll.setVisible(false);
	iColScroll.setOrientation(Scrollbar.HORIZONTAL);
	iColScroll.addAdjustmentListener(this);
	add(iColScroll);
	
	//Create Column Labels
	for (int x=0;x<MAX_COLS;x++) {
		iColLabels[x]=new Label("");
		add(iColLabels[x]);		
	}
	
	//Create Row Labels and text fields
	for (int x=0;x<MAX_ROWS;x++) {
		//Row labels
		iRowLabels[x]=new Label("");
		add(iRowLabels[x]);		
			
		//text fields
		for (int y=0;y<MAX_COLS;y++) {
			iEntryFields[x][y]=new TextField();
			add(iEntryFields[x][y]);
			iEntryFields[x][y].addKeyListener(this);
			iEntryFields[x][y].addFocusListener(this);
		}
	}
}
//---------------------------------TextGrid.setDoubleValues-----------
/**
 *Set values of editor using a double array
 * @param doubleArray Array to set valueHash to 
 */
void setDoubleValues(double[][] doubleArray) {
	// Sets the value type before setupBounds, because createMissingValues picks its default by
	// iValueClass.
	iValueClass=(doubleClass != null ? doubleClass : (doubleClass = loadClass ("java.lang.Double")));	
	// With a null array the bounds fall back to the maximums, but the loop below still reads
	// doubleArray.length, so null input throws.
	setupBounds((doubleArray==null ? MAX_ROWS :doubleArray.length),(doubleArray==null | doubleArray[0]==null) ? MAX_COLS : doubleArray[0].length);
	// Old cells are dropped so values from a larger previous array do not reappear after a resize.
	iValuesHash.clear();
	Point tempPoint;

	//Cycle each row in rows array
	for (int x=0;x<doubleArray.length;x++) {
		//Cycle each column
		for (int y=0;y<doubleArray[0].length;y++) {
			tempPoint=new Point(x,y);
			iValuesHash.put(tempPoint,new Double(doubleArray[x][y]));				
		}
	}
	
	iEditRule=EDIT_DOUBLE;
	iLayoutRule=LAYOUT_MULTI;
	//Setup bounds for our new data
	positionComponents();
	setupGrid();
}
//-------------------------TextGrid.setDoubleValuesAs1D----------------------------
/** 
 * Takes a 1D double array
 * @param doubleArray 1D double array
 */
void setDoubleValuesAs1D(double[] doubleArray) {
	iValueClass=(doubleClass != null ? doubleClass : (doubleClass = loadClass ("java.lang.Double")));
	setupBounds((doubleArray==null ? MAX_ROWS :doubleArray.length),1);
	iValuesHash.clear();
	Point tempPoint;
	
	//Cycle each row in rows array
	for (int x=0;x<doubleArray.length;x++) {
			tempPoint=new Point(x,0);
			iValuesHash.put(tempPoint,new Double(doubleArray[x]));
	}
	iLayoutRule=LAYOUT_SINGLE;
	iEditRule=EDIT_DOUBLE;
	positionComponents();
	setupGrid();
}
//---------------------------------TextGrid.setStringValues-----------
/**
 * Set values of editor using a string array
 *@param stringArray String array to set values to
 */
void setStringValues(String[][] stringArray) {
	iValueClass=(stringClass!=null ? stringClass :(stringClass = loadClass ("java.lang.String")));
	// The inner test yields 0 when the array and its first row are present, so the column count is
	// then stringArray[0].length, else MAX_COLS.
	setupBounds((stringArray==null ? MAX_ROWS :stringArray.length),((stringArray!=null & stringArray[0]!=null ) ? 0 : 1) != 0 ? MAX_COLS : stringArray[0].length);
	iValuesHash.clear();
	Point tempPoint;
	//Cycle each row in rows array
	for (int x=0;x<stringArray.length;x++) {
		//Cycle each column
		for (int y=0;y<stringArray[0].length;y++) {			
			tempPoint=new Point(x,y);
			iValuesHash.put(tempPoint,stringArray[x][y]!=null ? stringArray[x][y] : iDefaultStringValue);			
		}
	}
	iLayoutRule=LAYOUT_MULTI;
	iEditRule=EDIT_STRING;
	//Setup bounds for our new data
	positionComponents();
	setupGrid();

}
//-------------------------TextGrid.setStringValuesAs1D----------------------------
/** 
 * Takes a 1D String array
 * @param stringArray 1D String array
 */
void setStringValuesAs1D(String[] stringArray) {
	iValueClass=(stringClass != null ? stringClass : (stringClass = loadClass ("java.lang.String")));	
	setupBounds((stringArray==null ? MAX_ROWS :stringArray.length),1);
	iValuesHash.clear();
	Point tempPoint;

	//Cycle each row in rows array
	for (int x=0;x<stringArray.length;x++) {
			tempPoint=new Point(x,0);
			iValuesHash.put(tempPoint,stringArray[x]!=null ? stringArray[x] : iDefaultStringValue);
	}
	
	iLayoutRule=LAYOUT_SINGLE;
	iEditRule=EDIT_STRING;
	positionComponents();
	setupGrid();
	
}
//-------------------------TextGrid.setIntegerValuesAs1D-------------------------
/** 
 * Takes a 1D int array
 * @param intArray 1D int array
 */
void setIntegerValuesAs1D(int[] intArray) {
	iValueClass=(integerClass != null ? integerClass : (integerClass = loadClass ("java.lang.Integer")));
	setupBounds((intArray==null ? MAX_ROWS :intArray.length),1);
	iValuesHash.clear();
	Point tempPoint;

	//Cycle each row in rows array
	for (int x=0;x<intArray.length;x++) {
			tempPoint=new Point(x,0);
			iValuesHash.put(tempPoint,new Integer(intArray[x]));
	}
	
	iLayoutRule=LAYOUT_SINGLE;
	iEditRule=EDIT_INTEGER;
	positionComponents();
	setupGrid();
}
//---------------------------------TextGrid.getDoubleValues-----------
/**
 * Returns double array of values in editor
 * returns values array
 */
double[][] getDoubleValues() {
	// Cells never stored in the hash stay 0; keys beyond the current counts are skipped, so a
	// shrunk grid keeps old values hidden.
	double doubleArray[][]= new double[iRowCount][iColCount];
		
	//Note, if we havent been viewing all columns, then some may be missing, we check each column to see if we havent been there
	Enumeration tempEnum=iValuesHash.keys();
	Point tempPoint;
	Double tempDouble;
	int x,y;
	
	while (tempEnum.hasMoreElements()) {
		 tempPoint=(Point)tempEnum.nextElement();
		 tempDouble=(Double)iValuesHash.get(tempPoint);
		 x=tempPoint.x;
		 y=tempPoint.y;
		// Auto-unboxing of the Double; a null stored value would throw here.
		if (x<iRowCount & y<iColCount){ doubleArray[x][y]=tempDouble;}
	}	
	return doubleArray;
}
//---------------------------------TextGrid.getDoubleValuesAs1D------------------
/**
 * Collapses double array using only first column
 *@return 1D double array
 */
double[] getDoubleValuesAs1D() {
	//Get double values
	double[][] dblAr2D=getDoubleValues();
	double dblAr1D[]=new double[iRowCount];
	//Place each value from 2D array into almost identical 1D array
	for (int intRow=0;intRow<iRowCount;intRow++) {
		dblAr1D[intRow]=dblAr2D[intRow][0];
	}
	return dblAr1D;
}
//---------------------------------TextGrid.getIntegerValues-----------
/**
 * Returns int array of values in editor
 * returns values array
 */
int[][] getIntegerValues() {
	int intArray[][]= new int[iRowCount][iColCount];
		
	//Note, if we havent been viewing all columns, then some may be missing, we check each column to see if we havent been there
	Enumeration tempEnum=iValuesHash.keys();
	Point tempPoint;
	Integer tempInteger;
	int x,y;
	
	while (tempEnum.hasMoreElements()) {
		 tempPoint=(Point)tempEnum.nextElement();
		 tempInteger=(Integer)iValuesHash.get(tempPoint);
		 x=tempPoint.x;
		 y=tempPoint.y;
		if (x<iRowCount & y<iColCount){ intArray[x][y]=tempInteger;}
	}
	return intArray;
}
//---------------------------------TextGrid.getStringValues-----------
/**
 * Returns string array of values in editor
 * returns values array
 */
String[][] getStringValues() {
	// Every cell starts as an empty string so unset cells are never null.
	String stringArray[][]= new String[iRowCount][iColCount];
		
	//Makes empty values
	for (int x=0;x<iRowCount;x++) {
			for (int y=0;y<iColCount;y++) {
				stringArray[x][y]="";
			}
	}
	//Note, if we havent been viewing all columns, then some may be missing, we check each column to see if we havent been there
	Enumeration tempEnum=iValuesHash.keys();
	Point tempPoint;
	String tempString;
	int x,y;
	
	
	while (tempEnum.hasMoreElements()) {
		 tempPoint=(Point)tempEnum.nextElement();
		 tempString=(String)iValuesHash.get(tempPoint);		
		 x=tempPoint.x;
		 y=tempPoint.y;
		// Trimmed on read; the stored text keeps its spaces.
		if (x<iRowCount && y<iColCount) {stringArray[x][y]=tempString.trim();}
	}
	return stringArray;
}
//---------------------------------TextGrid.getStringValuesAs1D------------------
/**
 * Collapses String array using only first column
 *@return 1D String array
 */
String[] getStringValuesAs1D() {
	//Get String values
	String[][] strAr2D=getStringValues();
	String strAr1D[]=new String[iRowCount];
	//Place each value from 2D array into almost identical 1D array
	for (int intRow=0;intRow<iRowCount;intRow++) {
		strAr1D[intRow]=strAr2D[intRow][0].trim();
	}	
	return strAr1D;
}
//---------------------------------TextGrid.getIntegerValuesAs1D------------------
/**
 * Collapses int array using only first column
 *@return 1D int array
 */
int[] getIntegerValuesAs1D() {
	//Get int values
	int[][] intAr2D=getIntegerValues();
	int intAr1D[]=new int[iRowCount];
	//Place each value from 2D array into almost identical 1D array
	for (int intRow=0;intRow<iRowCount;intRow++) {
		intAr1D[intRow]=intAr2D[intRow][0];
	}	
	return intAr1D;
}
//----------------------------TextGrid.setEditor--------------------------
/**
 * Accepts an editor instance to be updated each time rows/cols changed 
 * @param pEditor Instance of PropertyEditorSupport to update
 */
void setEditor(PropertyEditorSupport pEditor) {
	iEditor=pEditor;
}
//-------------------------------TextGrid.enableResizeRows---------------------
/** 
 * Determines if there is a field visible to
 * Resize the number of rows from the current amount
 * @param pEnable If true, shows field for resizing rows
 */
void enableResizeRows(boolean pEnable) {
	iRowCountField.setVisible(pEnable);
}
//-----------------------------TextGrid.enableResizeColumns-------------------------
/**
 * Determines if there is a field visible to
 * Resize the number of cols from the current amount
 * @param pEnable If true, shows field for resizing columns
 */
void enableResizeColumns(boolean pEnable) {
	iColCountField.setVisible(pEnable);
}
//----------------------TextGrid.setRowCountTitle---------------------------------
/**
 * Determines the title of the row select bar
 *@param pTitle Displayed title
 */
void setRowCountTitle(String pTitle) {
	iRowCountLabel.setText(pTitle);
}
//----------------------TextGrid.setColCountTitle---------------------------------
/**
 * Determines the title of the col select bar
 *@param pTitle displayed title
 */
void setColCountTitle(String pTitle) {
	iColCountLabel.setText(pTitle);
}
//-----------------------TextGrid.positionComponents-------------------------
/**
 * Places components (outside scroller) onscreen
 */
 private void positionComponents() {
	int tempX,tempY;
	setLayout(null);
	// Layout is absolute, so the panel size is fixed at 700 by 400 each time.
	setSize(700, 400);
	
	iRowCountLabel.setBounds(0, 10, 110, ROW_HEIGHT );
   iRowCountField.setBounds(120, 10, 50, ROW_HEIGHT );
	iColCountLabel.setBounds(0, 30, 110, ROW_HEIGHT );
   iColCountField.setBounds(120, 30, 50, ROW_HEIGHT );	
	
	//Place column labels
	for (int x=0;x<MAX_COLS;x++) {
			// Columns start after the row-label strip, COL_WIDTH[1] pixels wide; in single layout
			// cells are 200 wide, e.g. column 1 starts at 50 + 200 = 250.
			iColLabels[x].setBounds(COL_WIDTH[1]+(x*COL_WIDTH[iLayoutRule]),GRIDY,COL_WIDTH[iLayoutRule],ROW_HEIGHT);
	}		
	
	//Place Row labels and textboxes
	for (int x=0;x<MAX_ROWS;x++) {
		tempX=0;		
		// Row 0 sits one row below GRIDY to leave space for the column labels, e.g. row 0 at y 80,
		// row 1 at y 100.
		tempY=GRIDY+((x+1)*ROW_HEIGHT);
		iRowLabels[x].setBounds(tempX,tempY,COL_WIDTH[1],ROW_HEIGHT);
		for (int y=0;y<MAX_COLS;y++) {
			tempX=COL_WIDTH[1]+(y*COL_WIDTH[iLayoutRule]);
			iEntryFields[x][y].setBounds(tempX,tempY,COL_WIDTH[iLayoutRule],ROW_HEIGHT);
		}
	}	 


 }
//-----------------------TextGrid.setupGrid------------------------
/**
 * Setup labels/text fields given new values (ie when a scrollbar moves)
 
 */
 private void setupGrid() {
	//Lets each row label into its proper number
	for (int x=0;x<MAX_ROWS;x++) {
		if (x<iRowCount) {
			// Labels are one-based and offset by the scroll position, e.g. start row 5 labels the
			// first visible row 6.
			iRowLabels[x].setText(String.valueOf(iStartRow+x+1));
		}
		else {
			//change rows to nothing if not in our bounds
			iRowLabels[x].setText("");
		}
	}
	
	//Label each column if is below column limit
	for(int x=0;x<MAX_COLS;x++) {
		//Label columns if need be
		if ((x<iColCount ) & iLayoutRule==LAYOUT_MULTI) {
			iColLabels[x].setText(String.valueOf(iStartCol+x+1));
		}
		else {
			//Make columns nothing
			iColLabels[x].setText("");
		}
	}
	
	Point tempPoint;
	//Setup the GRID of textboxes
	for (int x=0;x<MAX_ROWS;x++) {
		for (int y=0;y<MAX_COLS;y++) {
			//Below column/row limit
			if ((x<iRowCount) && (y<iColCount)) {
				//make box visible
				iEntryFields[x][y].setVisible(true);
				// Visible cell (x, y) maps to data cell (iStartRow + x, iStartCol + y).
				tempPoint=new Point(iStartRow+x,iStartCol+y);
					if (iEditRule==EDIT_DOUBLE) {
					Double returnVal;
					if (iValuesHash.containsKey(tempPoint)) {
						Object tempObject;												
						tempObject=iValuesHash.get(tempPoint);
						returnVal=(Double)iValuesHash.get(tempPoint);
					}
					//No value available in hash for this point
					else {		
						returnVal=iDefaultDoubleValue;
					}		
					String stringVal=String.valueOf(returnVal);					
					// Whole numbers are shown without the trailing ".0", e.g. 3.0 displays as 3.
					if (stringVal.endsWith(".0")==true) {
						stringVal=stringVal.substring(0,(stringVal.length()-2));
					}
					iEntryFields[x][y].setText(stringVal);
				}
				else if (iEditRule==EDIT_INTEGER) {
					Integer returnVal;
					if (iValuesHash.containsKey(tempPoint)) {
						returnVal=(Integer)iValuesHash.get(tempPoint);
					}
					//No value available in hash for this point
					else {									
						returnVal=iDefaultIntegerValue;
					}	
					String stringVal=String.valueOf(returnVal);
					iEntryFields[x][y].setText(stringVal);
				}
				if (iEditRule==EDIT_STRING) {
					iEntryFields[x][y].setText((String)iValuesHash.get(tempPoint));
				}
			}
			//Beyond row/col count, hide box
			else {
				iEntryFields[x][y].setVisible(false);
				iEntryFields[x][y].setText("");
			}		
		}
	}
	//Place scrollbars in proper place depending on how many columns are being shown
	int tempX=10+(Math.min(MAX_COLS,iColCount)*COL_WIDTH[iLayoutRule])+(COL_WIDTH[1]);	
	int tempY=10+(GRIDY+ROW_HEIGHT+(Math.min(MAX_ROWS,iRowCount)*ROW_HEIGHT));
	iRowScroll.setBounds(tempX,GRIDY+ROW_HEIGHT,20,(ROW_HEIGHT*10));
	iColScroll.setBounds(COL_WIDTH[1],tempY,COL_WIDTH[iLayoutRule]*MAX_COLS,ROW_HEIGHT);	 
}
//-----------------------TextGrid.setupScrollers-------------------------
/**
 * Sets maximum values of both scrollers (if scrollers should be set)
 */
 void setupScrollers() {
		if (iRowCount > MAX_ROWS) {
			iRowScroll.setVisible(true);
			// Maximum equals the row count with a visible amount of 10, so the value ranges 0 to
			// count minus 10 and the window never passes the last row.
			iRowScroll.setMaximum(iRowCount);
			iRowScroll.setVisibleAmount(MAX_ROWS);
		}
		//If there isnt any more rows than can be shown, we arent necessary
		else {
			iRowScroll.setVisible(false);
		}
		if (iColCount > MAX_COLS) {
			iColScroll.setVisible(true);
			iColScroll.setMaximum(iColCount);
			iColScroll.setVisibleAmount(MAX_COLS);		
		}
		//If theres no need for scrolling
		else {
			this.iColScroll.setVisible(false);
		}
}
//--------------------TextGrid.setupRowCount-------------------------
/**
 * Sets iRowCount variable to new value if number of rows has changed
 */
 private void setupRowCount() {
	try {
		// Negative entries become positive; non-numbers are ignored and leave the count unchanged.
		int tempValue=java.lang.Math.abs(new Integer(this.iRowCountField.getText()).intValue());

		//Nothing to do if value unchanged
		if (tempValue==this.iRowCount) {return;}
		iRowCount=tempValue;
	}
	catch (NumberFormatException e) {
		return;
	}	
	
	//If number of row selectable changed update editor value
	iRowCountField.setText(String.valueOf(iRowCount));
	// Scrolling restarts at the top because the old offset may lie beyond the new count.
	iStartRow=0;
	setupScrollers();
	setupGrid();
	if (iEditor!=null) {iEditor.firePropertyChange();}
	// Runs after the change event, so listeners fire before the new cells hold defaults.
	createMissingValues();
}
//----------------------TextGrid.setupColCount-------------------------
/**
 * Sets iColCount variable to new value if number of columns has changed
 */
 private void setupColCount() {
	try {
		int tempValue=java.lang.Math.abs(new Integer(this.iColCountField.getText()).intValue());

		//Nothing to do if value unchanged
		if (tempValue==this.iColCount) {return;}
		iColCount=tempValue;
	}
	catch (NumberFormatException e) {
		return;
	}	
	
	//If number of columns selectable changed update editor value
	iColCountField.setText(String.valueOf(iColCount));
	iStartCol=0;
	setupScrollers();
	setupGrid();
	if (iEditor!=null) {iEditor.firePropertyChange();}
	createMissingValues();
}
private boolean isInteger(int pkeyCode,int pkeyKey) {
	if (isNumeric(pkeyCode,pkeyKey)==true && pkeyCode !='.') {
		return true;
	}
	else {
		return false;
	}

}
private  boolean isNumeric(int pkeyCode,int pkeyKey) {
	if (pkeyKey==KeyEvent.VK_DELETE || pkeyKey==KeyEvent.VK_LEFT || pkeyKey==KeyEvent.VK_RIGHT || pkeyKey==KeyEvent.VK_INSERT || pkeyKey==KeyEvent.VK_BACK_SPACE || pkeyKey==KeyEvent.VK_TAB || pkeyKey==KeyEvent.VK_BACK_SPACE) {
			return true;
	}
	// The char is used as an index into NUMERIC_CHARS; control keys are let through above by key
	// code.
	if (NUMERIC_CHARS.indexOf(pkeyCode)>-1) {	
		return true;
	}
	else {
		return false;
	}

}			
//Forces all data out of text boxes into valueHash
 private void handleLeftCell() {
	Point newPoint;
	Double doubleVal=null;
	Integer intVal=null;
	String stringVal=null;
	
	int MinRow,MinCol;
	//Get number of rows to cycle
	MinRow=java.lang.Math.min(MAX_ROWS,iRowCount);
	MinCol=java.lang.Math.min(MAX_COLS,iColCount);
	
	for (int x=0; x<MinRow; x++) {
		for (int y=0; y<MinCol; y++) {
			//New point equal to Global point appropiate to text box
			newPoint=new Point(iStartRow+x,iStartCol+y);
	
				if (iEditRule==EDIT_DOUBLE) {				
					try {				
						doubleVal=new Double(iEntryFields[x][y].getText());
					}
					//If problem with entry, set to 0, and also update text box
					catch (Exception e) {
						doubleVal=new Double(0);
						iEntryFields[x][y].setText("0");
						}			
			}
			else if (iEditRule==EDIT_INTEGER) {	
				try {
					intVal=new Integer(iEntryFields[x][y].getText());
				}
				//If problem with entry, set to 0, and also update text box
				catch (Exception e) {
					intVal=new Integer(0);
					iEntryFields[x][y].setText("0");
				}				
			}
			if (iEditRule==EDIT_STRING) {
				stringVal=iEntryFields[x][y].getText();
			}
			//Place new value in valueHash, wether it be same value or a 0 if error above
			if (iEditRule==EDIT_DOUBLE) {iValuesHash.put(newPoint,doubleVal);}
			else if (iEditRule==EDIT_INTEGER) {iValuesHash.put(newPoint,intVal);}
			else if (iEditRule==EDIT_STRING) {iValuesHash.put(newPoint,stringVal);}
			// Fires once per visible cell, not once per pass.
			if (iEditor!=null) {iEditor.firePropertyChange();}						
		}
	}	
}
//-------------------------TextGrid.adjustmentValueChanged-------------------------
/**
 * If user has clicked on a scrollbar, depending on what scroller has been clicked on, it takes the user to the
 * correct choice (column or row), then saves the current selection, and finally changes the contents from
 * within the array to those wanted.
 *@param pAdjustmentEvent Event that was set off
 */
 public void adjustmentValueChanged(AdjustmentEvent pAdjustmentEvent) {
	
	//See if row scroller was moved
	if (pAdjustmentEvent.getSource()==this.iRowScroll) {
		//Sets values depending on entry from last user
		handleLeftCell();
		// Visible cells are saved by handleLeftCell above before the offset moves.
		int tempStartRow=this.iRowScroll.getValue();
		iStartRow=tempStartRow;
		setupGrid();
	}	
	//See if col scroller was moved
	else if (pAdjustmentEvent.getSource()==this.iColScroll) {
		//Sets values depending on entry from last user
		handleLeftCell();
		int tempStartCol=this.iColScroll.getValue();
		iStartCol=tempStartCol;
		setupGrid();		
	}
}
//--------------------------------keyPressed------------------------		
/**
 * If a navigation key (home, end, up, down) has been pressed, then the iCursor on editor is changed accordingly, if it 
 * has not been pressed, then the keypress will be
 * ignored if it is not valid for the current edit rule (numeric keys are NUMERIC_CHARS = "0123456789.+-")
 *@param pKeyEvent Key event that occurred
 */
public void keyPressed(KeyEvent pKeyEvent) {
	int tempKeyCode=pKeyEvent.getKeyCode();
	char tempChar=pKeyEvent.getKeyChar();
	if (pKeyEvent.getSource()==this.iRowCountField) {
		if (tempKeyCode==KeyEvent.VK_ENTER) { setupRowCount(); }
		return;
	}
	else if (pKeyEvent.getSource()==this.iColCountField) {
		if (tempKeyCode==KeyEvent.VK_ENTER) {setupColCount();}
		return;
	}	
	
	if (tempKeyCode==KeyEvent.VK_HOME) {
		iCursorX=0;
		iCursorY=0;	
	}
	else if (tempKeyCode==KeyEvent.VK_END) {
		// The cursor column is named X and the row Y; entries are indexed [row][column].
		iCursorX=(java.lang.Math.min(MAX_COLS-1,iColCount-1));
		iCursorY=(java.lang.Math.min(MAX_ROWS-1,iRowCount-1));			
	}
	//Move up in grid
	else if (tempKeyCode==KeyEvent.VK_UP) {
		iCursorY--;
		iCursorY=java.lang.Math.max(0,iCursorY);
		
	}
	//Move down in grid
	else if (tempKeyCode==KeyEvent.VK_DOWN) {
		iCursorY++;
		iCursorY=java.lang.Math.min(MAX_ROWS-1,iCursorY);
	}
	//Not a navigation key, so reject it unless it is valid for the current edit rule
	else {	
		// A key is rejected only when it fits no active rule; strings accept any key.
		if ((isNumeric(tempChar,tempKeyCode)==false || iEditRule!=EDIT_DOUBLE) && (isInteger(tempChar,tempKeyCode)==false || iEditRule!=EDIT_INTEGER) && iEditRule!=EDIT_STRING)	 {
			pKeyEvent.consume();
			getToolkit().beep();
		}
		return;
	}
	 

	//Do arrow/home key requests
	iCursorY=java.lang.Math.max(iCursorY,0);
	// Clamped to MAX_ROWS rather than MAX_ROWS - 1; the Home, End, Up and Down branches already
	// keep the row in range.
	iCursorY=java.lang.Math.min(iCursorY,MAX_ROWS);

	iEntryFields[iCursorY][iCursorX].requestFocus();

}
public void keyReleased(KeyEvent pKeyEvent) {
}
public void keyTyped(KeyEvent pKeyEvent) {
}
//-------------------------TextGrid.focusGained------------------
/**
 * If focus has gained by another textbox, this class sets the cursor to that newly focused textbox and 
 * moves the caret to the start of its text
 */
public void focusGained(FocusEvent pFocusEvent) {
	// The cast means only TextField sources are expected; count fields match no cell and leave the
	// cursor unchanged.
	TextComponent tempField=(TextField)pFocusEvent.getSource();
	//search through all entry fields to see which one gained proper focus
	for (int x=0;x<MAX_ROWS;x++) {
		for (int y=0;y<MAX_COLS;y++) {
			if (tempField==iEntryFields[x][y]) {
				iCursorX=y;
				iCursorY=x;
				tempField.setCaretPosition(0);
				return;
			}	
		}
	}
}
//-------------------------TextGrid.focusLost------------------
/**
 * If focus moved to another textbox, then if there was a row/col select that was changed in the process, the new values are placed
 * into rows/col counts, and otherwise, the newest values entered into the cells are made permanent in the ValueHash
 */
 public void focusLost(FocusEvent pFocusEvent) {
	 Object tempObject=pFocusEvent.getSource();	 
	 if (tempObject==iRowCountField) {
		setupRowCount(); 
	 }
	 else if (tempObject==iColCountField) {
		setupColCount();
	 }	 
	 else {
	 	handleLeftCell();
	 }
}
private void createMissingValues() {
			Point tempPoint;
			Object tempObject = null;
			//Creates default values for any missing points in array
			if (iValueClass==(stringClass!=null ? stringClass:(stringClass = loadClass ("java.lang.String")))) {tempObject=iDefaultStringValue;}
			else if (iValueClass==(integerClass !=null ? integerClass : (integerClass = loadClass ("java.lang.Integer")))) {tempObject=iDefaultIntegerValue;}
			else if (iValueClass==(doubleClass !=null ? doubleClass : (doubleClass= loadClass ("java.lang.Double")))) {tempObject=iDefaultDoubleValue;}
			
			// Only data cells within the current counts get defaults; existing values are never
			// overwritten.
			for (int x=0; x<iRowCount;x++) {
				for (int y=0;y<iColCount;y++) {
					tempPoint=new Point(x,y);
					if (iValuesHash.containsKey(tempPoint)==false) {
						iValuesHash.put(tempPoint,tempObject);
					}
				}
			}	
}
/**
 * Resets scrolling to the top and syncs the count fields before the grid is redrawn.
 */
private void setupBounds(int pRowCount,int pColCount){

			iColCount=pColCount;
			iRowCount=pRowCount;
			this.iStartRow=0;
			this.iStartCol=0;
			iRowCountField.setText(String.valueOf(iRowCount));
			iColCountField.setText(String.valueOf(iColCount));
			setupScrollers();
}

static Class loadClass (String className) {
	try {
		return Class.forName (className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError (e.getMessage());
	}
}

 }
