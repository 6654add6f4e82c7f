// Replacement for com.ibm.webdav.InvalidPropertyNameException: a property name that is no XML name.
package com.ibm.webdav;

public class InvalidPropertyNameException extends Exception
{
  public InvalidPropertyNameException(String name)
  {
    super(name);
  }
}
