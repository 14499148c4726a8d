/*
 * Serializable holder for a page's alignment and its confidence value. The public fields and the
 * accessors reach the same state.
 */
package belvira.forms.recognition;

import java.io.Serializable;

import belvira.forms.common.PageAlignment;

public class PageRecognitionResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	public PageAlignment _alignment;
   public int _confidence;

	public PageAlignment getAlignment()
   {
      return _alignment;
   }
   
   public int getConfidence()
   {
      return _confidence;
   }

	public void setAlignment(PageAlignment alignment) {
		_alignment = alignment;
	}

	public void setConfidence(int _confidence) {
		this._confidence = _confidence;
	}
}
