package com.ibm.mqao.mqab.importers.bean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

class ImportFromJar 
{


private JarFile jar = null;
private String relPath = null;
protected static ImportFromJar xInstance = null;

  /**
   * Constructor for ImportFromJar.
   */
  public ImportFromJar() 
  {

  }

  public void closeJar()
  {
  	
  	try {
		if (jar != null)
			jar.close();
  	} catch (Exception e)
  	{
  	}
  }
  public Enumeration getEntries() throws Exception {
  
    return jar.entries();           
  }


  public byte[]  getEntry(File f,String name) throws IOException 
  {
  	 jar = new JarFile(f);
  	 
  	 JarEntry entry = null;
   try
   {	
   	// walk the entries until the named one is found
    Enumeration e = jar.entries();
    while (e.hasMoreElements()) {
      entry = (JarEntry)e.nextElement();
      if (entry.getName().equals(name))
        break;
      entry = null;
    }
    
    } catch(Exception e)
   {
      closeJar();
   }    
   
   byte[] tb = null;
  
   java.io.InputStream zis = jar.getInputStream(entry);

   
   // now we have the entry we need to copy it out again
   
               if (entry.isDirectory()) {
                  // Assume directories are stored parents first then children.    
               } else {
	               // The array is sized from the entry's recorded size; a size of -1 for an
	               // unknown length makes this allocation fail.
	               tb = new byte[(int)entry.getSize()];
	               
               	int eof = 0;
               	int rc = 0;
               	
                  while ((rc = zis.read(tb, eof, tb.length - eof)) > 0) 
                  {
                     eof +=rc;
                  }
               }
    		// The jar opened at the start is closed before returning, so later calls that use the
    		// jar field need it reopened.
    		closeJar();
  	return tb;
       	
  }

public byte[]  getEntry(JarEntry entry) throws IOException 
{
   
   
   InputStream zis = jar.getInputStream(entry);
   byte [] tb = null;
   
   // now we have the entry we need to copy it out again
   entry.isDirectory();
	               // The entry is read in chunks of 100000 bytes and collected whole.
	               ByteArrayOutputStream bos = new ByteArrayOutputStream();
	               tb = new byte[100000];
               	int eof = 0;
               	int rc = 0;

               	while ((rc = zis.read(tb, 0, tb.length)) > 0) 
               	{
                   bos.write(tb, 0, rc);
                   eof +=rc;
               	}
               	tb = bos.toByteArray();
  	return tb;
  
  	}
  

    public int initialize(File f) 
    {
  	 try {
  	 	
  	 jar = new JarFile(f);
                
   } 
   	catch(IOException enf)
   {
   	return -1;
   }
   
   JarEntry entry = null;
   int count = 0;
   
   		// count the entries
	    Enumeration e = jar.entries();
	    while (e.hasMoreElements()) {
	      // Only the first entry is kept, and count starts at 0, so a jar with n entries returns
	      // n and an empty jar returns 0.
	      if (count == 0){
	      entry = (JarEntry)e.nextElement();
	      }
	      else
	      e.nextElement();
	      count++;
	      }
   return count;
   	
  }

  

  /**
   * Walks every entry and then closes the jar on both the normal and the failing path.
   */
  public void process() 
  {

   try
   {
    Enumeration e = jar.entries();
    while (e.hasMoreElements()) {
      e.nextElement();
    }
    closeJar();
    } catch(Exception e)
   {
      closeJar();
   }
   	
  }

}
