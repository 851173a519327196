/*
 * Base for effects; by default it writes no Csound code and gives a placeholder description.
 */
package hpkc.common;

import hpkc.module.Module;

import java.io.IOException;
import java.io.PrintWriter;

/////////////////////////////////////////////////////////////////
//
// Base class for effects
//
public class Effect extends Module
{
public void generate(PrintWriter pw, int bus, boolean stereo) throws IOException
{
}
public String getDescription()
{
	return "no description";
}
}
