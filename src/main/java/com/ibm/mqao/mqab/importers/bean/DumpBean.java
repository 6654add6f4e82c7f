/*
 * Loads a named class through a BeanLoader configured with the caller's environment list, then
 * builds a table keyed by BeanType.getUniqueName that holds a BeanType for each public member. The
 * table is filled in three passes: the class's own public constructors and methods, then public
 * methods from each superclass not already present, then bean property accessors and event
 * listener methods found by the Introspector, which overwrite earlier entries. setEnv must come
 * before process for the environment to reach the loader. The finished table replaces `methods`
 * only when the loader reports no errors; otherwise process throws ClassNotFoundException.
 */
package com.ibm.mqao.mqab.importers.bean;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DumpBean
{

Hashtable cTable     = null;

/** Table of methods in the class */
Hashtable methods        = null;

public String mName      = "";

/** Class name*/
public String cName      = "";

/**
 * Set by process to the class loaded through BeanLoader; stays null until then.
 */
private Class thisClass   = null;

/** Environment settings handed to the class loader */
Vector envList = null;

private BeanInfo currentBeanInfo         = null;


/**
 * Creates a DumpBean for the named class.
 */
public DumpBean(String cname)
{
   super();

   // Starts empty, so getMethods before a successful process returns an empty table rather than
   // null.
   methods     = new Hashtable();

   cName = cname;
}


/**
 * Lazily holds java.lang.Object's Class; process fills it through classForName the first time it
 * needs it.
 */
static Class class$java$lang$Object;
/**
 * Rethrows a missing class as NoClassDefFoundError, an unchecked error, so it can be called inside
 * an expression.
 */
static Class classForName(String className)
{
	try
	{
		return Class.forName(className);
	} catch (ClassNotFoundException exc)
	{
		throw new NoClassDefFoundError(exc.getMessage());
	}
}

/**
 * Pads or truncates name to exactly colLength characters: "ab" with 5 gives "ab   ", and "abcdef"
 * with 3 gives "abc". A negative colLength makes setLength throw.
 */
public  String createFixedName(String name, int colLength)
{
	StringBuffer fixedName = null;

	fixedName = new StringBuffer(name);

	// Set length.  This will occur if any truncation is necessary
	fixedName.setLength(colLength);

	// setLength pads with '\0', so these padding characters are turned into spaces; the loop stops
	// before index 0.
	for (int z = fixedName.length() - 1; z > 0; z--)
		if (fixedName.charAt(z) == '\0')
			fixedName.setCharAt(z, ' ');

	return new String(fixedName);
}


/**
 * Prints the return, parameter and exception types on tab-indented lines to standard output, and
 * ignores any exception raised while doing so.
 */
public void dumpMethod(Method m)
{
	try {
		System.out.println("\t\t\tReturnType="+m.getReturnType().getName());
		
		Class [] parms = null;
		
		parms = m.getParameterTypes();

		if (parms == null || parms.length == 0) {
			// do nothing
		} else
		for (int j = 0; j < parms.length; j++)
			System.out.println("\t\t\tparms="+parms[j].getName());

		parms = m.getExceptionTypes();

		if (parms == null || parms.length == 0) {
			// do nothing
		} else
		for (int j = 0; j < parms.length; j++)
			System.out.println("\t\t\tThrows="+parms[j].getName());

} catch (Exception e)
		{}
	
}

public BeanInfo getClassBeanInfo()
{
	return currentBeanInfo;
} 

public Hashtable getMethods()
{
	return methods;
}


public Class getThisClass()
{
	return thisClass;
} 

/**
 * Loads the class and collects its public constructors and methods,
 * those inherited from superclasses and the bean features.
 */
public void process()
throws ClassNotFoundException
{

	// Filled nearest superclass first, which decides which copy of a method name is kept in the
	// later pass.
	Vector superClasses      = new Vector();
	
	Hashtable local_methods =null;
	
	local_methods = new Hashtable();

    // get a class loader for this object
   BeanLoader loader = 
    BeanLoader.getInstance(true);
   
   // setup the users environment
   loader.setEnvList(envList);
   
   loader.setErrors(false);
	
		try
		{
			// The true flag runs the class's static initializers during loading, so errors there
			// are also caught below.
			thisClass = Class.forName(cName,true,loader);
			
			Class sclss = null;
			sclss = thisClass.getSuperclass();
			
			// Walks up until getSuperclass returns null, after java.lang.Object.
			while (sclss != null)
			{
				superClasses.add(sclss);
				sclss = sclss.getSuperclass();
			}
			
			
			Constructor methC[] = null;
			methC = thisClass.getDeclaredConstructors();
			int mNC = methC.length;
			
			//loop through all of the declared constructors and add the constructor 
			for (int i = 0; i < mNC; i++)
			{
				// Constructors go in first, and only public ones are kept.
				if (Modifier.isPublic(methC[i].getModifiers()))
					local_methods.put(BeanType.getUniqueName(methC[i]),new BeanType(0,methC[i]));
			}
			
			
			Method meths[] = null;
			
			meths = thisClass.getDeclaredMethods();
			
			int mNL = meths.length;
			
			for (int i = 0; i < mNL; i++)
			{
			if (Modifier.isPublic(meths[i].getModifiers()))
				{
					String uname = BeanType.getUniqueName(meths[i]);
					
					BeanType bt = (BeanType)local_methods.get(uname);
					// Keeps any entry already present, so a method is added only under a unique
					// name not yet used.
					if (bt == null)
					{
						local_methods.put(uname,new BeanType(0,meths[i]));
					} // eo this is new entry
				}
			}
			
			Enumeration e = superClasses.elements();
			
			int reason = 0;
			
			while (e.hasMoreElements())
			{
				// methods inherited from a superclass; those of Object get their own reason
				reason = 2;
				
				Class sc = (Class)e.nextElement();
				
				if ((class$java$lang$Object != null ? class$java$lang$Object: (class$java$lang$Object =  classForName("java.lang.Object"))).equals(sc) )
					reason = 1;
					
				meths = sc.getDeclaredMethods();

				mNL = meths.length;

				for (int i = 0; i < mNL; i++)
				{
					if (Modifier.isPublic(meths[i].getModifiers()))
					{
						String uname = BeanType.getUniqueName(meths[i]);

						BeanType bt = (BeanType)local_methods.get(uname);
						// Since subclasses come first and existing entries are kept, an override
						// is recorded once, with the reason of the nearest class that declares it.
						if (bt == null)
						{	
							local_methods.put(uname,new BeanType(reason,meths[i]));
						}
					}
				}
				
			}
		
	    BeanInfo beanInfo = null;
		
		String uname ="";

        PropertyDescriptor propertyDescriptors[] = null;
        MethodDescriptor methodDescriptors[] = null;
        EventSetDescriptor eventSetDescriptors[] = null;
		Vector dMeths = new Vector();

		
			
		try
		{	
				    	
			// Bean introspection may fail; such a failure is ignored, leaving the reflection-based
			// entries as they are.
			beanInfo = Introspector.getBeanInfo(thisClass);
            

            propertyDescriptors = beanInfo.getPropertyDescriptors();

            for (int i=0; i < propertyDescriptors.length; i++) 
			{
				if (propertyDescriptors[i].getReadMethod() != null)
				{
					uname = BeanType.getUniqueName(propertyDescriptors[i].getReadMethod());
					// put replaces any entry already stored for this accessor, tagging it as a
					// property read method (1) or write method (2).
					local_methods.put(uname,new BeanType(0,1,propertyDescriptors[i].getReadMethod()));
				}
				if (propertyDescriptors[i].getWriteMethod() != null)
				{
					uname = BeanType.getUniqueName(propertyDescriptors[i].getWriteMethod());
					local_methods.put(uname,new BeanType(0,2,propertyDescriptors[i].getWriteMethod()));
				}
			}	
			eventSetDescriptors = beanInfo.getEventSetDescriptors();
			for ( int i=0; i < eventSetDescriptors.length; i++ ) {
				methodDescriptors = eventSetDescriptors[i].getListenerMethodDescriptors();
				for (int j = 0; j < methodDescriptors.length; j++)
				{
					uname = BeanType.getUniqueName(methodDescriptors[j].getMethod());
					local_methods.put(uname,new BeanType(0,3,methodDescriptors[j].getMethod()));
				}
					if (eventSetDescriptors[i].getAddListenerMethod() != null)
						local_methods.put(BeanType.getUniqueName(eventSetDescriptors[i].getAddListenerMethod()),new BeanType(0,3,eventSetDescriptors[i].getAddListenerMethod()));
					if (eventSetDescriptors[i].getRemoveListenerMethod() != null)
						local_methods.put(BeanType.getUniqueName(eventSetDescriptors[i].getRemoveListenerMethod()),new BeanType(0,3,eventSetDescriptors[i].getRemoveListenerMethod()));
		        	
				
			}
	    } catch ( IntrospectionException ie )
                {
                } // eo catch
		
        		
		// The loader can record errors while the class is resolved, even when no exception reaches
		// here, so the table is kept only if none were recorded.
		if (loader.hasErrors())
			throw new ClassNotFoundException( (String)loader.getErrors().lastElement() );
		else
			methods = local_methods;
		
		} catch (NoClassDefFoundError ncde)
		{
			throw new ClassNotFoundException( (String)loader.getErrors().lastElement() );
		}
		 catch (Throwable vie)
		{
			// Any other failure becomes ClassNotFoundException, carrying the loader's latest error
			// if it has one or else the class name.
			if (loader.getErrors().isEmpty())
			throw new ClassNotFoundException(cName);
			else
			throw new ClassNotFoundException( (String)loader.getErrors().lastElement() );
		}

}             

/**
 * Sets the environment settings used when loading the class.
 */
public void setEnv(Vector envlist)
{
	// Stores the reference; it is passed to the loader on the next call to process.
	envList = envlist;
}

}
