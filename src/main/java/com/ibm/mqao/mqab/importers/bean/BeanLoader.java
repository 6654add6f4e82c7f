/*
 * Loads classes from the jar files and directories given to setEnvList. Entries are searched in
 * list order and the first one holding the class wins. findClass reads the bytes with getClass for
 * jars or getClassFile for directories and then defines the class. Names it cannot find are
 * recorded in errors unless they end in "BeanInfo" or deep is false. getInstance keeps one shared
 * loader, and setErrors clears the recorded names. getRootFor reads a class file's header and
 * constant pool to recover the qualified name of the class it declares.
 */
package com.ibm.mqao.mqab.importers.bean;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * BeanLoader
 * 
 * Custom class loader for loading a bean class.
 * 
 * 
 */
public class BeanLoader extends ClassLoader {
  /**
   * This shared loader is replaced whenever getInstance is called with reset set.
   */
  private static BeanLoader _instance = null;
  /**
   * Entries ending in ".jar" in any case are read as jars and all others as directory roots. A
   * null list finds nothing.
   */
  private Vector list = null;
  /**
   * Holds the names of classes findClass could not locate; setErrors replaces it with an empty
   * vector.
   */
  private Vector errors = null;
  private boolean deep = true;
  /**
   * This flag is separate from the errors vector and changes only through setErrors.
   */
  private boolean foundErrors = false;

  /**
   * BeanLoader
   *  
   */
  public BeanLoader() {
    deep = true;
    errors = new Vector();
  }

  /**
   * As a ClassLoader override, this runs from loadClass only after the parent loader has failed to
   * find the class.
   */
  public Class findClass(String name) throws ClassNotFoundException {
    byte[] classData = null;

    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        if (((String) list.elementAt(i)).toUpperCase().endsWith(".JAR")) {
          classData = getClass((String) list.elementAt(i), name);
        } else {
          classData = getClassFile((String) list.elementAt(i), name);
        }
        if (classData != null) {
          break;
        }
      }
    }


    if (classData == null) {
      // Names ending in "BeanInfo", or any name when deep is false, fail without being recorded.
      if (name.endsWith("BeanInfo") || !deep) {
        throw new ClassNotFoundException(name);
      }

      errors.add(name);
      throw new ClassNotFoundException(name);
    }

    // defineClass throws if the bytes are malformed or declare a different name.
    return defineClass(name, classData, 0, classData.length);
  }

  /**
   * Returns the first match as a "jar:" URL for jar entries or a file URL for directories,
   * printing it to standard output. Failures opening a jar are swallowed and the search continues,
   * and null is returned when nothing matches.
   */
  public URL findResource(String name) {

    URL ret = null;

    if (list != null) {
      for (int i = 0; i < list.size(); i++) {
        if (((String) list.elementAt(i)).toUpperCase().endsWith(".JAR")) {
          File f = new File((String) list.elementAt(i));
          if (f.exists()) {
            try {
              JarFile jar = new JarFile(f);
              ZipEntry class1 = jar.getEntry(name);
              if (class1 != null) {
                ret =
                  new URL(
                    new StringBuffer("jar:")
                      .append(f.toURL())
                      .append("!/")
                      .append(name)
                      .toString());
                System.out.println(ret.toString());
                return ret;
              }
            } catch (Exception e) {
            }
          }
        } else {
          // Directory entries are joined to the resource name with a backslash separator.
          File f = new File((String) list.elementAt(i) + "\\" + name);
          if (f != null && f.exists()) {
            try {
              ret = f.toURL();
              System.out.println(ret.toString());
              return ret;
            } catch (MalformedURLException e) {
            }
          }
        }
      }
    }

    return ret;
  }
  /**
   * getClass
   * 
   * @param env
   * @param pclassName
   * @return
   */
  public byte[] getClass(String env, String pclassName) {
    // Returns null when the jar is missing or an IOException occurs. It also returns null when the
    // entry is absent or a directory, because classData stays unset.
    InputStream in = null;
    byte[] classData = null;
    try {
      File env1 = new File(env);
      if (!env1.exists()) {
        return null;
      }

      JarFile jar = new JarFile(env1);
      ZipEntry class1 =
        jar.getEntry(pclassName.replace('.', '/') + ".class");
      if (class1 != null && !class1.isDirectory()) {
        // The buffer is sized from the entry's recorded uncompressed size.
        classData = new byte[(int) class1.getSize()];
        in = jar.getInputStream(class1);
        int offset = 0;
        int length = (int) class1.getSize();
        int read = 0;
        // A single read may return fewer bytes than asked, so reading repeats until the buffer is
        // full or end of stream (-1).
        do {
          read = in.read(classData, offset, length - offset);
          if (read > 0) {
            offset += read;
          }
        } while (read > -1 && offset < length);

        jar.close();
      }
    } catch (IOException e) {
      return null;
    }

    return classData;
  }
  /**
   * getClassFile
   * 
   * @param env
   * @param pclassName
   * @return
   */
  public byte[] getClassFile(String env, String pclassName) {
    InputStream in = null;
    byte[] classData = null;
    try {
      // For example, root "C:\cls" and class "com.x.Foo" give "C:\cls\com\x\Foo.class".
      File f = new File(env + "\\" + pclassName.replace('.', '\\') + ".class");
      if (f != null && f.exists()) {
        int length = new Long(f.length()).intValue();
        classData = new byte[length];
        in = new FileInputStream(f);
        in = new BufferedInputStream(in);

        int offset = 0;
        int read = 0;
        do {
          read = in.read(classData, offset, length - offset);
          if (read > 0) {
            offset += read;
          }
        } while (read > -1 && offset < length);

        ((BufferedInputStream) in).close();
      }
    } catch (IOException e) {
      return null;
    }

    return classData;
  }

  public Vector getErrors() {
    return errors;
  }

  /**
   * getInstance
   * 
   * @return
   */
  public static BeanLoader getInstance(boolean reset) {
    // A reset discards the old loader together with its environment list and recorded errors.
    if (_instance == null || reset) {
      _instance = new BeanLoader();
    }
    return _instance;
  }

  public String getRootFor(String fname) {
    FileInputStream fis = null;
    DataInputStream dis = null;

    try {
      fis = new FileInputStream(fname);
    } catch (FileNotFoundException e) {
    }
    dis = new DataInputStream(fis);

    Vector pool;
    int pool_size;
    int this_class;

    try {
      // Skips the magic number and version fields to reach the constant-pool count.
      dis.readInt(); // magic

      dis.readUnsignedShort(); // minor version
      dis.readUnsignedShort(); // major version

      // The pool count is one more than the number of entries, which are numbered from 1.
      pool_size = dis.readUnsignedShort();

      pool = new Vector(pool_size);
      // This placeholder at index zero lets pool.get(i) match constant-pool index i.
      pool.add(null); // Add an empty element at location zero to make
                      // the indices work properly

      for (int i = 1; i < pool_size; i++) {
        // Each tag fixes how many bytes follow. Only UTF-8 strings (tag 1) and class entries (tag
        // 7) are kept; the rest become nulls so the indices stay aligned.
        int constant_type = dis.readUnsignedByte();

        switch (constant_type) {
          case 0 :
            pool.add(null);
            break;
          case 1 :
            int length = dis.readUnsignedShort();
            byte buf[] = new byte[length];
            dis.read(buf, 0, length);
            pool.add(new String(buf));
            break;
          case 2 :
            length = dis.readUnsignedShort();
            buf = new byte[length];
            dis.read(buf, 0, length * 2);
            pool.add(new String(buf));
            break;
          case 3 :
            dis.readInt();
            pool.add(null);
            break;
          case 4 :
            dis.readInt();
            pool.add(null);
            break;
          // Long and double constants take two pool slots, so two placeholders are added and i is
          // advanced an extra step.
          case 5 :
            dis.readInt();
            dis.readInt();
            pool.add(null);
            pool.add(null);
            i++;
            break;
          case 6 :
            dis.readInt();
            dis.readInt();
            pool.add(null);
            pool.add(null);
            i++;
            break;
          case 7 :
            int name = dis.readUnsignedShort(); // the index of the
                                                // utf8 string for class
                                                // name
            pool.add(new Integer(name));
            break;
          case 8 :
            dis.readUnsignedShort();
            pool.add(null);
            break;
          case 9 :
            dis.readUnsignedShort();
            dis.readUnsignedShort();
            pool.add(null);
            break;
          case 10 :
            dis.readUnsignedShort();
            dis.readUnsignedShort();
            pool.add(null);
            break;
          case 11 :
            dis.readUnsignedShort();
            dis.readUnsignedShort();
            pool.add(null);
            break;
          case 12 :
            dis.readUnsignedShort();
            dis.readUnsignedShort();
            pool.add(null);
            break;
          case 15 :
            dis.readUnsignedByte();
            dis.readUnsignedShort();
            pool.add(null);
            break;
          case 16 :
          case 19 :
          case 20 :
            dis.readUnsignedShort();
            pool.add(null);
            break;
          case 17 :
          case 18 :
            dis.readUnsignedShort();
            dis.readUnsignedShort();
            pool.add(null);
            break;
          default :
            // An unknown tag leaves the stream position unknown, so parsing stops and the catch
            // below returns null.
            throw new IOException("Unknown constant pool tag " + constant_type);
        }
      }

      dis.readUnsignedShort(); // access flags

      this_class = dis.readUnsignedShort(); // the index of the name of
                                            // this class

      dis.close();

      if (this_class > pool_size)
        return null;
      else {
        // Two lookups are needed: this_class gives a class entry holding a name index, which gives
        // a string such as "com/x/Foo". That string is returned as "com.x.Foo".
        String st = (String) pool.get(((Integer) pool.get(this_class)).intValue());
        return st.replace('/', '.');
      }

    } catch (IOException e) {
      return null;
    }
  }

  /**
   * hasErrors
   * 
   * @return
   */
  public boolean hasErrors() {
    return foundErrors;
  }

  /**
   * load
   * 
   * @param pClassName
   * @return
   * @throws ClassNotFoundException
   */
  public Class load(String pClassName) throws ClassNotFoundException {
    Class c = null;

    // The resolve flag is true, and the standard parent-first delegation applies before findClass
    // is tried.
    c = loadClass(pClassName, true);
    c.getClassLoader();

    return c;
  }

  private byte[] loadClassFile(String pName) throws ClassNotFoundException {
    File file = new File(pName);

    // A missing file, or any failure while reading it, is reported as ClassNotFoundException
    // carrying the path.
    if (!file.exists()) {
      throw new ClassNotFoundException(pName);
    }

    int length = new Long(file.length()).intValue();
    byte[] cb = new byte[length];
    FileInputStream fis = null;

    try {
      fis = new FileInputStream(pName);

      BufferedInputStream bis = new BufferedInputStream(fis);
      bis.read(cb, 0, length);
      bis.close();
    } catch (Exception e) {
      throw new ClassNotFoundException(pName);
    }

    finally {
      try {
        fis.close();
      } catch (Exception e) {
        // ignore
      }
    }

    return cb;
  }

  /**
   * setEnvList
   * 
   * @param pList
   */
  public void setEnvList(Vector pList) {
    // The vector is stored by reference, so later changes to it affect lookups.
    list = pList;
  }

  /**
   * setErrors
   * 
   * @param b
   */
  public void setErrors(boolean b) {
    // Also replaces the errors vector with a new empty one, whatever the flag value.
    foundErrors = b;
    errors = new Vector();
  }
}
