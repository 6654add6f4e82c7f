package com.ibm.ivm.tools.sql;

/**
 * List of row entries stored flat, three slots per entry: the expression, the identifier and the
 * field type.
 */
public class RowList extends ExpressionList
{

    private static final String copyright = "Licensed Material - Property of Example Vendor \n(C) Copyright Example Vendor - All Rights Reserved.";

    /**
     * Describes the class of each of the three slots in one entry, in storage order, and loads
     * those classes when RowList is initialised.
     */
    public static final Class[] entryData = new Class[] {(RowList.expressionClass != null ? RowList.expressionClass : (RowList.expressionClass = classForName("com.ibm.ivm.tools.sql.Expression"))),(RowList.identifierClass != null ? RowList.identifierClass : (RowList.identifierClass = classForName("com.ibm.ivm.tools.sql.Identifier"))),(RowList.fieldTypeClass != null ? RowList.fieldTypeClass : (RowList.fieldTypeClass = classForName("com.ibm.ivm.tools.sql.FieldType")))};

    public RowList(int startToken, int endToken)
    {
        super(startToken, endToken);
    }
    public Class[] getEntryData()
    {
        return entryData;
    }

    /**
     * Return the n'th row Expression in the list.
     * To do this we have to calculate the offset into the underlying list.
     * Each RowList entry has 3 slots in the list so we have to allow for that.
     */
    public final Expression getRowExpression(int index)
    {
        // Entry n starts at slot n * 3, so entry 2 reads its expression from slot 6.
        return (Expression)elementAt(index * 3);
    }

    /**
     * Return the n'th Identifier in the list.
     * To do this we have to calculate the offset into the underlying list.
     * Each RowList entry has 3 slots in the list so we have to allow for that.
     */
    public final Expression getIdentifier(int index)
    {
        // The identifier is the second slot of an entry; entry 2 reads slot 7. It is returned as
        // Expression, not as Identifier.
        return (Expression)elementAt(index * 3 + 1);
    }

    /**
     * Return the n'th FieldType in the list.
     * To do this we have to calculate the offset into the underlying list.
     * Each RowList entry has 3 slots in the list so we have to allow for that.
     */
    public final FieldType getFieldType(int index)
    {
        // The field type is the third slot; entry 2 reads slot 8. The cast fails if that slot
        // holds any other type.
        return (FieldType)elementAt(index * 3 + 2);
    }

    static Class expressionClass;
    static Class identifierClass;
    static Class fieldTypeClass;
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
} // class
