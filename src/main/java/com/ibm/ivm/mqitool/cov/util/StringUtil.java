package com.ibm.ivm.mqitool.cov.util;

import com.ibm.ivm.mqitool.esql.MQSISyntaxNodeFactory;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.Return;
import com.ibm.ivm.tools.sql.SqlParser;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents an assortment of static methods that help in doing
 * string analysis on strings, sets, trimming blanks, etc
 */
public class StringUtil {

	/**
	 * Break a String into a list of Strings of individual lines, useful for analyzing formating
	 * @param str to be broken at each '\n'
	 * @return a Vector of Strings
	 */
	public static Vector breakToLines(String str)
	{
		// goes through the string looking for newlines
		// and adding them to the vector
		Vector lines = new Vector();
		int p;
		p = str.indexOf("\n");
		while ( p != -1 ) {
			lines.addElement(new String(str.substring(0,p)));
			str = str.substring(p + 1);
			p = str.indexOf("\n");
		}
		// A trailing newline adds no empty last line: "a\nb\n" gives ["a","b"], while "a\n\nb"
		// keeps an empty middle line.
		if ( str.length() > 0 ) lines.addElement(str);
		return lines;
	}
	/**
	 * Compact a String by removing blanks, braces, etc...
	 * @param str the String to be compacted
	 * @return the compacted String
	 */
	public static String compactString(String str)
	{
		String newStr = str;
		// The seven characters are removed one after another; the order does not change the
		// result.
		newStr = replaceSubString(newStr," ","");
		newStr = replaceSubString(newStr,";","");
		newStr = replaceSubString(newStr,"\"","");
		newStr = replaceSubString(newStr,"(","");
		newStr = replaceSubString(newStr,")","");
		newStr = replaceSubString(newStr,"\n","");
		newStr = replaceSubString(newStr,"\t","");
		return newStr;
	}
	/**
	 * Extract the "Value" String for an SQL statement from an Element representing a TRACE
	 * @param trace an Element from which we want to extract an SQL statement
	 * @return the extracted SQL statement
	 */
	public static String extractSQLStatement(Element trace) 
	{
		// grab the Inserts tags and dig down inside them to get the value
		NodeList inserts = trace.getElementsByTagName("Insert");
		// the third Insert holds the statement
		Element insert = (Element) inserts.item(2);
		String SQL = insert.getFirstChild().getNodeValue();
		// Removes every "..." from the statement text.
		SQL = StringUtil.replaceSubString(SQL, "...","");
		return SQL;
	}
	/**
	 * Remove all occurences of "pattern" from a String
	 * @param str to extract the pattern from
	 * @param pattern to be extracted out of the String
	 * @return String without the pattern
	 */
	public static String extractSubString(String str, String pattern)
	{
		// cheap way (i.e. no regexpr ||'s)to remove all the occurences of pattern from str
		String newStr = str;
		int index = newStr.indexOf(pattern);
		while ( index != -1 ) {
			// Rescans from the start after each removal, so pieces that join into a new pattern
			// are removed too: removing "ab" from "aabb" gives "".
			newStr = new String (newStr.substring(0,index) + newStr.substring(index + pattern.length()));
			index = newStr.indexOf(pattern);
		}
		return newStr;
	}

	/**
	 * Get the SQL expression implied by the boolean expression string
	 * @param stat String to be analyzed for an SQL expression
	 * @return Expression which is the result of analyzing the String
	 */
	public static Expression  getSQLBoolExpression(String stat) 
	{
		MQSISyntaxNodeFactory nodeFactory = new MQSISyntaxNodeFactory(MQSISyntaxNodeFactory.ParserType.filterParser);
		SqlParser sqlParser = new SqlParser();
		sqlParser.setParseString(stat,nodeFactory) ;
		SyntaxNode parsed = sqlParser.parse(); 
		Vector errors = sqlParser.getSqlErrors();
		// A bare expression parses to a Return holding it.
		if ( parsed instanceof Return )
			return errors.size() == 0 ? ((Return) parsed).getExpr() : null;
		StatementList stmtList = (StatementList)parsed;
		// Any parse error gives null; the first statement is returned as the Expression.
		if ( errors.size() == 0 ) {
			return stmtList.getStatement(0);
		} else {
			return null;
		}
	}

	/**
	 * Get the SQL expression implied by the expression string
	 * @param stat String to be analyzed for an SQL expression
	 * @return Expression which is the result of analyzing the String
	 */
	public static Expression  getSQLExpression(String stat) 
	{
		MQSISyntaxNodeFactory nodeFactory = new MQSISyntaxNodeFactory(MQSISyntaxNodeFactory.ParserType.computeParser);
		SqlParser sqlParser = new SqlParser();
		sqlParser.setParseString(stat,nodeFactory) ;
		SyntaxNode parsed = sqlParser.parse(); 
		Vector errors = sqlParser.getSqlErrors();
		if ( parsed instanceof Return )
			return ((Return) parsed).getExpr();
		StatementList stmtList = (StatementList)parsed;
		// Unlike getSQLBoolExpression, parse errors are not checked here; only a null statement
		// list gives null.
		if ( stmtList != null ) {
			return stmtList.getStatement(0);
		} else {
			return null;
		}
	}
	/**
	 * Is the value a member of the set of String elements passed
	 * @param val String to look for in the set
	 * @param elements are the set
	 * @param count in the set
	 * @return boolean is it in the set or not ?
	 */
	public static boolean inSet(String val, String[] elements,int count)
	{
		// Only the first count entries are searched, so count must not exceed elements.length; val
		// may be null, which never matches.
		for ( int i = 0 ; i < count ; i++ ) {
			if ( elements[i].equals(val) ) return true;
		}
		return false;
	}
	/**
	 * Get the last textual character in the string (i.e. skips trailing whitespace)
	 * @param str to be examined from the end for the last non-whitespace character
	 * @return the last textual character, or '0' if there is none
	 */ 
	public static char lastTextualChar(String str) 
	{
		for ( int i = str.length() - 1 ; i >= 0 ; i-- ) {
			if ( ( str.charAt(i) != ' ' ) && ( str.charAt(i) != '\t' ) && ( str.charAt(i) != '\n' ) ) {
				return str.charAt(i);
			}
		}
		// '0' is the digit character, not '\0', so a string whose last textual character is '0'
		// cannot be told apart from a blank one.
		return '0';
	}

	/**
	 * Get the number of newlines before an index in the String
	 * @param str to be analyzed for newline content
	 * @param index where we want to stop at
	 * @return number of newlines before the index
	 */ 
	public static int  numNewlineBeforeIndex(String str, int index)
	{
		int numNewline = 0;
		// index must be between 0 and str.length(); a newline at index itself is not counted.
		str = str.substring(0,index);
		int p = str.indexOf('\n');
		while ( p != -1 ) {
			numNewline++;
			p = str.indexOf('\n',p + 1);
		}
		return numNewline;
	}

	/**
	 * Get the first occurence of character difference between 2 strings
	 * @param str1 first String
	 * @param str2 second String
	 * @return the position of the first non-equal character is returned as a percentage of the shortest string length
	 */ 
	public static float percentEqual(String str1, String str2)
	{
		// Example: "abcx" against "abcdef" checks 4 characters, mismatches at 3 and gives 0.75; an
		// empty string gives 0/0, which is NaN.
		int length = Math.min(str1.length(),str2.length());
		int index = length;
		for ( int i = 0 ; i < length ; i++ ) {
			if ( str1.charAt(i) != str2.charAt(i) ) {
				index = i;
				break;
			}
		} 
		return (float) index / (float) length;
	}

	/**
	 * Get the position of matching characters allowing a shift of the shorter string relative to the other.
	 * The shorter string is shifted right by 1 character, then by 2, and so on up to the length difference of
	 * the two strings; for each shift the position of the first mismatch is taken as a percentage of the
	 * shortest string length.
	 * @param str1 first String
	 * @param str2 second String
	 * @return the highest percentage over all the shifts, scaled by the ratio of the shorter to the longer length
	 * 
	 */
	public static float percentShiftEqual(String str1, String str2)
	{
		int length = Math.min(str1.length(),str2.length());
		int lengthMax = Math.max(str1.length(),str2.length());
		int index = length;
		float maxPercent = 0.0f;
		if ( str1.length() < str2.length() ) { 
			//shift str1
			for ( int shift = 1 ; shift <= str2.length() - length ; shift++ ) {
				index = length;
				for ( int i = 0 ; i < length ; i++ ) {
					if ( str1.charAt(i) != str2.charAt(shift + i) ) {
						index = i;
						break;
					}
				}
			 	// Example: "bc" against "abc" at shift 1 matches fully for 1.0, scaled by 2/3 to
			 	// about 0.667.
			 	float percent = (float) index / (float) length;
				if ( percent > maxPercent ) maxPercent = percent;
			}
		} else {
			// shift str2
			for ( int shift = 1 ; shift <= str1.length() - length ; shift++ ) {
				index = length;
				for ( int i = 0 ; i < length ; i++ ) {
					if ( str2.charAt(i) != str1.charAt(shift + i) ) {
						index = i;
						break;
					}
				}
			 	float percent = (float) index / (float) length;
				if ( percent > maxPercent ) maxPercent = percent;
			}
		}
		return maxPercent * ( (float) length / (float) lengthMax);
	}

	/**
	 * Substitute all instances of "source" with "destination"
	 * @param str the String to be analyzed
	 * @param source the String to replace ...
	 * @param destination ... with this String
	 * @return the String with the substitutions made
	 */
	public static String replaceSubString(String str, String source, String destination)
	{
		// removes the substring source and replaces it with destination
		// in str. For example if str = "my cat is like my hat"
		// replaceSubString(str,"at","b") = "my cb is like my hb"
		// and replaceSubString(str,"dd","g") = "my cat is like my hat"
		String newStr = str;
		int index = newStr.indexOf(source);
		while ( index != -1 ) {
			// Each search restarts at position 0, so a destination containing source loops
			// forever, for example "a" replaced by "aa".
			newStr = new String (newStr.substring(0,index) + destination + newStr.substring(index + source.length()));
			index = newStr.indexOf(source);
		}
		return newStr;
	}
	/**
	 * Get the second last occurence of the String elm
	 * @param str String to be analyzed
	 * @param elm String to look for
	 * @return the character position of the second last occurence of elm
	 */
	public static int secondLastIndexOf(String str, String elm) {
		// With fewer than two occurrences, or when the last one is at 0, this returns 0.
		int lastIndex = str.lastIndexOf(elm);
		int prevIndex = 0;
		int index = 0;
		while ( index < lastIndex ) {
			prevIndex = index;
			// Steps through every occurrence up to the last one, keeping the one before it.
			index = str.indexOf(elm, index + 1);
		}
		return prevIndex;
	}
}
