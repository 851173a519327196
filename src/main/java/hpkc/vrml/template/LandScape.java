/*
 * Landscape template that writes no scene nodes, supplying only its description, preview image
 * path and the base class's parameters.
 */
package hpkc.vrml.template;

import hpkc.vrml.Scene;
import hpkc.vrml.VrmlParams;

import java.io.IOException;
import java.io.PrintWriter;

public class LandScape extends VrmlTemplate
{
    static final long serialVersionUID = 3449659585252205195L;

    /**
     * Emits nothing, so this template adds no geometry.
     */
    public void generate(PrintWriter out, Scene scene)
    throws IOException
      {
      }

    public java.lang.String getDescription()
      {
        return "Landscape";
      }

    public String getImageLabel() 
      {
        return VrmlParams.getImagesDirectory()+"templatelandscape.jpg";
      }

    public void handleCreateParams()
      {
        super.handleCreateParams(); 
      }

}
