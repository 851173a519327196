/*
 * Interpolator view for an animated texture frame parameter with a single interpolated value,
 * shown as one row labelled "f". The row is built on the first refreshInterpolatorParams call and
 * rebound to the frame's value on each later call. Other behavior is inherited from
 * InterpolatorView.
 */
package hpkc.vrml.view;

import hpkc.common.CSoundComposer;
import hpkc.vrml.ISFAnimatedTextureFrame;
import hpkc.vrml.VrmlParam;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class ISFAnimatedTextureFrameView extends InterpolatorView
{
	private InterpolatorParamView vIvalue;

	public void createContent(VrmlParam pParam)
	{
		super.createContent(pParam);
	}

	public int getInterpolatorParamsNumber()
	{
		return 1;
	}

	protected void handleShowInterpolatorParams(boolean pShow)
	{
		super.handleShowInterpolatorParams(pShow);
		// vIvalue exists only after refreshInterpolatorParams has run, so showing or hiding before
		// that would hit a null.
		vIvalue.setVisible(pShow);
	}

	protected void handleShowMidiParams(boolean pShow)
	{
		super.handleShowMidiParams(pShow);
	}

	public void refreshContent(VrmlParam pParam, VrmlParamsView pView, CSoundComposer pCsoundComposer)
	{
		super.refreshContent(pParam, pView, pCsoundComposer);
		lock();
		unLock();
	}

	public void refreshInterpolatorParams()
	{
		super.refreshInterpolatorParams();
		// The row is built once; later calls reuse it and only refresh its content.
		if (vIvalue == null)
		{
			vIvalue = new InterpolatorParamView();
			vIvalue.createContent(this, "f");
			add(vIvalue);
			vIvalue.setBounds(2, 40, 780, 18);
		}

		ISFAnimatedTextureFrame lFrame = (ISFAnimatedTextureFrame) getVrmlParam();

		CSoundComposer lComposer = getCsoundComposer();

		vIvalue.refreshContent(lFrame.getValue(), lComposer, getStructure());
	}

	public void textChanged(JTextField c, DocumentEvent e)
	{
		super.textChanged(c, e);
	}
}
