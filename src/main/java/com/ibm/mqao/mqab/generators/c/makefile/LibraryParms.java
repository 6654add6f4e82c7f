package com.ibm.mqao.mqab.generators.c.makefile;

/**
 * A library or binding directory to link with, with its optional link type.
 */
class LibraryParms
{
  private String name;
  /**
   * type stays null until setType is called, and print then shows it as <null>.
   */
  private String type;

  LibraryParms(String nam)
  {
    name = nam;
  }

  public String getName()
  {
    return name;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String typ)
  {
    type = typ;
  }

  public void print()
  {
    System.out.println("Library: <" + name + ">  Type: <" + type + ">");
  }
}
