package com.ibm.mqao.mqab.importers.gui.c;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
A very simple TableModel, exposes the add and remove methods so that the
data can be manipulated externaly
**/

public class MacroTableModel
    extends DefaultTableModel
{
    private static final String copyright=
    "Licensed Material - Property of Examplesoft \n"
    +"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
    +"(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"
    +"US Government Users Restricted Rights - Use, duplication or disclosure \n"
    +"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private String[] columnNames={"Key","Value"};
    private Vector rows=new Vector();

    /**
    Instantiate a default MacroTableModel
    **/
    
    public MacroTableModel()
    {
        super();
    }
    
    /**
    Instantiate a MacroTableModel with the given number of rows and columns
    @param rowCount Number of rows in the table
    @param columnCount Number of columns in the table
    **/

    public MacroTableModel(int rowCount,int columnCount)
    {
        super(rowCount,columnCount);
    }

    /**
    Instantiate a MacroTableModel based on an input vector
    @param columnNames A vector containing the names for each column
    @param rowCount The number of rows expected
    **/

    public MacroTableModel(Vector columnNames,int rowCount)
    {
        super(columnNames,rowCount);
    }
    
    /**
    Instantiate a MacroTableModel based on a data vector and a column name
    vector
    @param data A vector of row vectors
    @param columnNames A vector of column names
    **/

    public MacroTableModel(Vector data,Vector columnNames)
    {
        super(data,columnNames);
    }
    
    /**
    Instantiate a MacroTableModel based on an input array
    @param columnNames An array of column key identifiers
    @param rowCount The number of rows expected
    **/

    public MacroTableModel(Object[] columnNames,int rowCount)
    {
        super(columnNames,rowCount);
    }
    
    /**
    Instantiate a MacroTableModel based on a data array and a column name
    array
    @param data An array of rows
    @param columnNames An array of column names
    **/

    public MacroTableModel(Object[][] data,Object[] columnNames)
    {
        super(data,columnNames);
    }

    /**
    Add a row to the table associated with this data model.
    @param key A string to identify the record      
    @param value A string to store with the key
    **/

    public void addData(String key,String value)
    {
        // Each row is stored as a two-element String array, key at index 0 and value at index 1;
        // getValueAt and getAllRowsAsStrings rely on that shape.
        String[] data={key,value};
        rows.addElement(data);
        fireTableRowsInserted(rows.size()-1,rows.size()-1);
    }

    /**
    Returns the vector holding all rows of the table model.
    @return Vector Reference to a vector contains all of the data structures.
    Each element in the vector is a String[] array with element 0 being
    the key and element 1 being the value stored for that key.
    **/

    public Vector getAllRows()
    {
        // The live vector is returned, not a copy, so callers that change it also change the table
        // and must fire their own change events.
        return rows;   
    }

    /**
    Returns all the rows as an vector of strings, where the key and value
    are output in format 'Key=Value'. If the value is empty only the key is
    included in the vector.
    @return Vector A Vector containing {Key=Value|Key} data that have been parsed
    for stripping out comments.
    **/

    public Vector getAllRowsAsStrings()
    {
        Vector retVec=new Vector();
        Enumeration iter=rows.elements();
        while (iter.hasMoreElements())
        {    
            String[] entry=(String[])iter.nextElement();
            // The value is parsed before the empty check; parseElement never returns null, so the
            // final else branch is never taken.
            String parsedVal=parseElement(entry[1]);
            // An empty value gives just the key, for example "DEBUG"; a null value would throw
            // here because equals is called on it.
            if (entry[1].equals("")) { retVec.addElement(entry[0]); }
            else if (parsedVal!=null)
            {
                StringBuffer sBuf=new StringBuffer(String.valueOf(entry[0]));
                sBuf.append("=");
                sBuf.append(parsedVal);
                retVec.addElement(sBuf.toString());
            }
            else 
            {
                StringBuffer sBuf=new StringBuffer(String.valueOf(entry[0]));
                sBuf.append("=");
                sBuf.append(entry[1]);
                retVec.addElement(sBuf.toString());
            }
        }
        return retVec;
    }

    /**
    Returns the number of columns
    @return Int(Number of columns in the table)
    **/


    public int getColumnCount()
    {
        // The column count comes from the fixed two-name array, not from the column names passed
        // to any constructor.
        return columnNames.length;
    }

    /**
    Gets the column name at the specified index
    @param columnIndex Index of the column name to return
    @return String Containing the name of the column
    **/

    public String getColumnName(int columnIndex)
    {
        // Index 0 is "Key" and 1 is "Value"; any other index throws
        // ArrayIndexOutOfBoundsException.
        return columnNames[columnIndex];
    }
    
    /**
    Returns the row count
    @return Row count
    **/

    public int getRowCount()
    {
        // The null check is needed because the superclass constructors call getRowCount before the
        // rows field is initialised.
        return (rows==null)?0:rows.size();
    }
    
    /**
    Get the value at the specified row and column
    @return Object A reference to the obejct referenced at the row and column
    @param row The row at which the data value will be found
    @param col The column of the data element requested
    @throws ArrayIndexOutOfBoundsException If row or col are greater or equal
    to the table dimensions
    **/

    public Object getValueAt(int row,int col)
    {
        // Reads from this class's rows vector, not the superclass data vector, so data passed to
        // the constructors is not shown.
        return ((String[])rows.elementAt(row))[col];
    }

    /**
    Set the value at the specified row and column, as an edit in the table
    stores it
    @param value The new key or value
    @param row The row of the data element to set
    @param col The column of the data element to set
    **/

    public void setValueAt(Object value,int row,int col)
    {
        ((String[])rows.elementAt(row))[col]=(String)value;
        fireTableCellUpdated(row,col);
    }

    /**
    Move the provided lines down by one row. If no rows are given, or the
    last given row is already the last row of the table, the call is ignored.
    @param row An ascending array of row indexes that will be moved down by 1
    @return int[] An array containing the new row indexes, or null if nothing
    was moved
    **/

    public int[] moveDown(int[] row)
    {
        // The local count shadows the rows field, which is why the vector is reached through
        // this.rows below.
        int rows=row.length;
        // The check assumes the indexes are ascending, so only the last one can already be at the
        // bottom.
        if ( (rows==0)||(row[rows-1]==getRowCount()-1) )
        {
            return null;
        }

        // Walking from the last index backwards stops a lower row from being swapped into a slot
        // that a higher selected row has not left yet. For rows 2 and 3 of 5, row 3 moves to 4,
        // then row 2 moves to 3.
        for (int i=rows-1;i>=0;i--) 
        {
            // The caller's array is changed in place and returned as the new selection.
            row[i]+=swapRows(this.rows,row[i],1);
        }
        fireTableDataChanged();
        return row;
    }

    /**
    Move the provided lines up by one row. If no rows are given, or the
    first given row is already the first row of the table, the call is ignored.
    @param row An ascending array of row indexes that will be moved up by 1
    @return int[] An array containing the new row indexes, or null if nothing
    was moved
    **/

    public int[] moveUp(int[] row)
    {
        int rows=row.length;
        // Only the first index is checked, so the indexes must be ascending; they are processed
        // from lowest upwards for the same reason moveDown goes downwards.
        if ( (rows==0)||(row[0]==0) ) { return null; }
        for (int i=0;i<rows;i++) { row[i]+=swapRows(this.rows,row[i],-1); }
        fireTableDataChanged();
        return row;
    }

    /**
    A simple string parser that strips comments from the provided string.
    Multiple comment blocks within the same line are permitted, and will
    be stripped out of the string returned
    @param input A user string which needs to be parsed for comments
    @return input A modified string where comments have been stripped out
    **/

    protected String parseElement(String input)
    {   
        String orig_input=input;
        String output="";
        // A null or blank input returns a single space instead of an empty string, and callers
        // treat any non-null result as a value.
        if (input==null) { return " "; }
        input=input.trim();
        if (input.equals("")) { return " "; }
        output=input;
        for (;;)
        {    
            int position=input.indexOf("/*");
            if (position<0)      
            {
                // A stray closing marker with no opening marker makes the whole value a single
                // space.
                if (input.indexOf("*/")>=0) { return " "; }
                else break;
            }
            output=input.substring(0,position);
            
            int endPosition=input.indexOf("*/",position+2);
            if ((endPosition<0)||(endPosition>=(input.length()-2))) { break; }
            output+=input.substring(endPosition+2);
            input=output;
        }

        input=output;
        // A line comment cuts everything from the first "//" onwards, after block comments have
        // been removed.
        if ((output.indexOf("//")>=0))
        {
            int position=output.indexOf("//");
            input=output.substring(0,position);
        }

        // A value made only of comments gives a single space, not an empty string.
        if (input.equals("")) { input=" "; }
        return input;
    }
    
    /**
    Removes the given rows from the table model.
    @param row An ascending array of the indexes of the rows to remove
    **/

    public void removeRows(int[] row)
    {
        int rows=row.length;
        if (rows==0) { return; }

        // Removing from the highest index down keeps the lower indexes valid; this needs the array
        // to be ascending.
        for (int i=rows-1;i>=0;i--)
        {
            this.rows.removeElementAt(row[i]);
        }
        
        fireTableDataChanged();
    }
    
    /**
    Swaps two vector row elements
    @param rows The vector from which the rows will be swaped
    @param index The index of the element that will be swaped
    @param adjust The number of rows to adjust the swap
        1 means + 1, -1 means -1 etc.
    @return int showing the amount of the adjustment
    **/
    
    public int swapRows(Vector rows,int index,int adjust)
    {
        // The caller must make sure index+adjust is in range, otherwise elementAt throws
        // ArrayIndexOutOfBoundsException.
        Object rowVec=rows.elementAt(index);
        rows.setElementAt(rows.elementAt(index+adjust),index);
        rows.setElementAt(rowVec,index+adjust);
        // The adjustment is returned so the caller can add it to the row index and keep the
        // selection on the moved row.
        return adjust;
    }
}
