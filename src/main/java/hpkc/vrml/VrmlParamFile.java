/*
 * A VrmlParam that holds a file name and is edited through a VrmlParamFileView. fileName starts
 * null until setFileName is called, and this class neither checks nor opens the file.
 */
package hpkc.vrml;

import hpkc.vrml.view.VrmlParamFileView;
import hpkc.vrml.view.VrmlParamView;

/*------------------------------------------------------------------------------------------*\
|	VrmlParamFile
\*------------------------------------------------------------------------------------------*/

public class VrmlParamFile
  extends	VrmlParam
{
  //---------------------------	Attributes	----------------------------------------
  private String	fileName;

  /**
   * Fixes the serialized form so that saved parameters keep loading.
   */
  static final long serialVersionUID = 2542544656010767783L;

  /*------------------------------------------------------------------------------------*\
  |	Construction
  \*------------------------------------------------------------------------------------*/
  public VrmlParamFile()
  {}

  /**
   * The name is passed to VrmlParam as the key the parameter is looked up by.
   */
  public VrmlParamFile( String aName)
  {
    super( aName );
  }

  /*------------------------------------------------------------------------------------*\
  |	Interface
  \*------------------------------------------------------------------------------------*/
  public VrmlParamView createView()
  {
    // Each call builds a fresh view; this method keeps no reference to it.
    return new VrmlParamFileView();
  }

  // Get --------------------------------------------------------------------------------
  public String getFileName()
  {
    return	fileName;
  }

  // Set --------------------------------------------------------------------------------
  public void setFileName( String aValue)
  {
    // Stores the value as given, with no check that the file exists.
    fileName = aValue;
  }

}
