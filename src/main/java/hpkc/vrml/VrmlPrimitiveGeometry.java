/*
 * Adds material and texture parameters to a geometry object and writes its texture and material
 * lines. handleCreateNew registers five parameters under the k* keys, and generateAppearance reads
 * them back by the same keys and casts them. generateAppearance therefore needs those parameters
 * to be present with these types. A texture is written only when its parameter is enabled, and
 * each color only when its own flag is set.
 */
package hpkc.vrml;

import java.io.IOException;
import java.io.PrintWriter;

/*------------------------------------------------------------------------------------------*\
|	VrmlPrimitiveGeometry
|-------------------------------------------------------------------------------------------
|	Vrml object: primitive geometry -> transparency, diffuse, specular & emissive colors
\*------------------------------------------------------------------------------------------*/

public class VrmlPrimitiveGeometry
  extends VrmlGeometryObject
{
  //---------------------------	Constants	----------------------------------------
  public static final transient String kTransparency = "transparency";
  public static final transient String kDiffuseColor = "diffuseColor";
  public static final transient String kTexture = "texture";
  public static final transient String kEmissiveColor = "emissiveColor";
  public static final transient String kSpecularColor = "specularColor";

  /**
   * Fixes the serialized form so that saved geometry keeps loading.
   */
  static final long serialVersionUID = 5426854331667259293L;

  /*------------------------------------------------------------------------------------*\
  |	Construction
  \*------------------------------------------------------------------------------------*/
  public VrmlPrimitiveGeometry()
  {}

  public VrmlPrimitiveGeometry( int aIndex)
  {
    super( aIndex );
  }

  /*------------------------------------------------------------------------------------*\
  |	Interface
  \*------------------------------------------------------------------------------------*/
  public void generateAppearance( PrintWriter out)

    throws IOException
  {
    // Each cast relies on handleCreateNew having stored that type under the key.
    ISFColor diffuseColor = ( ISFColor ) getVrmlParam( kDiffuseColor );
    ISFColor emissiveColor = ( ISFColor ) getVrmlParam( kEmissiveColor );
    ISFColor specularColor = ( ISFColor ) getVrmlParam( kSpecularColor );
    ISFFloat transparency = ( ISFFloat ) getVrmlParam( kTransparency );
    SFTextureTransform texture = ( SFTextureTransform ) getVrmlParam( kTexture );

    if ( texture.getState() )
    {
        out.println( "        texture ImageTexture { url \"file:///" + texture.getTextureFile() + "\" }" );
        out.println( "        textureTransform TextureTransform {");
        out.println( "          center 0 0");
        out.println( "          scale " + texture.getScaleX() + " " + texture.getScaleY() );
        out.println( "        }");
    }

    // Index 0 gives HpkcMaterial1; every material parameter in handleCreateNew is created with
    // this same HpkcMaterial prefix.
    out.println( "        material DEF " + "HpkcMaterial" + ( this.getIndex() + 1 ) + " Material {" );

    // Each color appears only when its own color state is set. Transparency, below, is always
    // written.
    if ( diffuseColor.isColorState() )
      out.println( "          diffuseColor" + diffuseColor );

    if ( emissiveColor.isColorState() )
      out.println( "          emissiveColor" + emissiveColor );

    if ( specularColor.isColorState() )
      out.println( "          specularColor" + specularColor );

    out.println( "          transparency" + transparency );
    out.println( "        }" );
  }

  public void handleCreateNew()
  {
    // Runs first so that the translation from VrmlObject is registered before the material
    // parameters.
    super.handleCreateNew();

    addVrmlParam( new ISFFloat(kTransparency, "ITransparency", "HpkcMaterial", "transparency", 0) );
    // Diffuse color defaults to 0 0 1. Emissive and specular colors default to 0 0 0.
    addVrmlParam( new ISFColor(kDiffuseColor, "IDiffuseColor", "HpkcMaterial", "diffuseColor", 0, 0, 1) );
    addVrmlParam( new ISFColor(kEmissiveColor, "IEmissiveColor", "HpkcMaterial", "emissiveColor", 0, 0, 0) );
    addVrmlParam( new ISFColor(kSpecularColor, "ISpecularColor", "HpkcMaterial", "specularColor", 0, 0, 0) );
    // The default texture image is pad1.jpg in the images directory, with scale 1 by 1.
    addVrmlParam( new SFTextureTransform( kTexture, true, false, getImagesDirectory() + "pad1.jpg", 1, 1) );
  }

}
