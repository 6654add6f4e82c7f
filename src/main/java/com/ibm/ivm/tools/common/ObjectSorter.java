/*
 * Sorts an Object array in place with an IObjectComparer, ascending (A2Z), descending (Z2A), or
 * for A2Z_OR_Z2A ascending unless the array is already ordered one way, in which case it is
 * reversed. sort picks the path: it tests the order with isSorted, reverses an array already
 * ordered the opposite way, and otherwise runs a top-down merge sort. merge and reverseObjects
 * share the scratch array m_objTempArray, which sort allocates before each use and clears after
 * it. merge reads its direction from m_reverseSort, which sort sets first.
 */
package com.ibm.ivm.tools.common;

public final class ObjectSorter
{
	public final static String copyright =
		"Licensed Material - Property of Northwind Systems \n" +
		"Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/**
	 * Direction codes: the constructor and setSortDirection turn any other int into A2Z_OR_Z2A,
	 * and isSorted returns false for one.
	 */
	public final static int A2Z_OR_Z2A = 0;
	public final static int A2Z = 1;
	public final static int Z2A = 2;
	
	private Object[] m_objArray = null;
	/**
	 * Scratch buffer, as long as m_objArray, non-null only while sort is running.
	 */
	private Object[] m_objTempArray = null;
	protected IObjectComparer m_comparer = null;
	private int m_sortDirection = A2Z_OR_Z2A;
	/**
	 * Set only by sort, before any merge: true makes merge order elements descending.
	 */
	private boolean m_reverseSort = false;
	
	public ObjectSorter(Object[] objectsToBeSorted,
						IObjectComparer comparer, 
						int sortDirection)
	{
		m_objArray = objectsToBeSorted;
		m_comparer = comparer;
		// An unknown code falls back to A2Z_OR_Z2A, so a direction of 7 behaves as 0.
		m_sortDirection = 	(sortDirection == A2Z ||
							sortDirection == Z2A ||
							sortDirection == A2Z_OR_Z2A) 
						? sortDirection 
						: A2Z_OR_Z2A;
	}



	/**
	 * Order is strict, so equal neighbours make both A2Z and Z2A false. For ascending ints,
	 * [1,3,2] fails A2Z at 3,2 and fails Z2A at 1,3.
	 */
	public boolean isSorted(int direction) 
	{
	    if ((direction != ObjectSorter.A2Z) &&
			(direction != ObjectSorter.Z2A) &&
			(direction != ObjectSorter.A2Z_OR_Z2A))
	    {
		return false;
	    }

	    // An empty array is not caught here, but its loop runs zero times and it still counts as
	    // sorted.
	    if ((m_objArray == null) || (m_objArray.length == 1))
	    {
		return true;
	    }

	    boolean reverseCompare = (direction == ObjectSorter.Z2A) ? true : false;
	    boolean result = false;

	    if ((direction == ObjectSorter.A2Z) || 
			(direction == ObjectSorter.Z2A))
		{
			result = true;
			for(int i=0; i<m_objArray.length-1; i++)
			{
				boolean ok = reverseCompare ? m_comparer.compare(m_objArray[i], m_objArray[i+1]) > 0 
										:
										m_comparer.compare(m_objArray[i], m_objArray[i+1]) < 0;

				if (!ok)
				{
					result = false;
					break;
				}
			}
		}
		else
	    {  // can't recognize the sorting order : Z->A or A->Z.
			// A2Z_OR_Z2A accepts either strict order by testing both directions recursively.
			result = isSorted(ObjectSorter.A2Z) || isSorted(ObjectSorter.Z2A);
	    }

		return result;
	}

	/**
	 * Merges the sorted runs low..middle and middle+1..high through m_objTempArray. The left
	 * element is taken only when it strictly precedes the right one, so on a tie the right-half
	 * element goes first.
	 */
	private void merge(int low, int middle, int high) 
	{
		int h, i, j;

		h=low;
		i=low;
		j=middle+1;
		while(j <= high && h <= middle) 
		{
			boolean ok = m_reverseSort 	? m_comparer.compare(m_objArray[h], m_objArray[j]) > 0 
									:
									m_comparer.compare(m_objArray[h], m_objArray[j]) < 0;
			
			if (ok) 
			{
				m_objTempArray[i] = m_objArray[h];
				i++;
				h++;
			}
			else 
			{
				m_objTempArray[i] = m_objArray[j];
				i++;
				j++;
			}
		}
		
		while(h <= middle)
		{
			m_objTempArray[i] = m_objArray[h];
			i++;
			h++;
		}
		
		// remaining right-half elements are already in place
		for(int idx=low; idx < j; idx++)
		{
			m_objArray[idx] = m_objTempArray[idx];
		}
	
	}

	private void mergeSort(int low, int high)
	{
		if (low < high) 
		{
			// For low=0 and high=4, middle is 2, so the halves are 0..2 and 3..4.
			int middle = (low + high) / 2;
			
			mergeSort(low, middle);
			mergeSort(middle+1, high);
			
			merge(low, middle, high);
		}
	}

	/**
	 * Writes the array backwards into the scratch buffer and then copies it back, so
	 * m_objTempArray must already have at least m_objArray's length.
	 */
	private void reverseObjects()
	{
	    for(int i=0; i<m_objArray.length; i++)
	    {
		m_objTempArray[i] = m_objArray[m_objArray.length-1-i];
	    }
	    
	    for(int i=0; i<m_objArray.length; i++)
	    {   
		m_objArray[i] = m_objTempArray[i];
	    }   

	}

	public void setComparer(IObjectComparer comparer)
	{
		m_comparer = comparer;
	}
	
	public void setObjectsToBeSorted(Object[] objectsToBeSorted) 
	{
		m_objArray = objectsToBeSorted;
	}

	private void setReverseSort(boolean reverseSort) 
	{
		m_reverseSort = reverseSort;
	}
	
	public void setSortDirection(int direction) 
	{
		m_sortDirection = (direction == A2Z ||
						  direction == Z2A ||
						  direction == A2Z_OR_Z2A) ? direction : A2Z_OR_Z2A;
		
	}

	public void sort() 
	{
	    if (m_objArray != null)
	    {
		switch(m_sortDirection)
		{
		    case A2Z:
			if (!isSorted(ObjectSorter.A2Z))
			{
			    setReverseSort(false);
			    m_objTempArray = new Object[m_objArray.length];
			    // An array ordered descending only needs reversing, not merging.
			    if (isSorted(ObjectSorter.Z2A))
			    {
				reverseObjects();
			    }
			    else
			    {   
				mergeSort(0, m_objArray.length - 1);
			    }   
			    // Drops the scratch buffer so that it is not kept between calls.
			    m_objTempArray = null;
			}
			break;

		    case Z2A:
			if (!isSorted(ObjectSorter.Z2A))
			{
			    setReverseSort(true);
			    m_objTempArray = new Object[m_objArray.length];
			    if (isSorted(ObjectSorter.A2Z))
			    {   
				reverseObjects();
			    }
			    else
			    {   
				mergeSort(0, m_objArray.length - 1);
			    }
			    m_objTempArray = null;
			}
			break;

		    case A2Z_OR_Z2A:
			// An unordered array ends ascending, while an ordered one is flipped, so repeated
			// calls alternate: [3,2,1] becomes [1,2,3], then [3,2,1] again.
			if (!isSorted(ObjectSorter.A2Z_OR_Z2A))
			{
			    setReverseSort(false);
			    m_objTempArray = new Object[m_objArray.length];
			    mergeSort(0, m_objArray.length - 1);
			    m_objTempArray = null;
			}
			else
			{
			    // already sorted in one order: flip to the other
			    m_objTempArray = new Object[m_objArray.length];
			    reverseObjects();
			    m_objTempArray = null;
			}
			break;

		    default:
			break;
		}
	    }
	}
}
