package belvira.annotations.engine;

import belvira.LeadEvent;
import belvira.LeadRectD;

/**
 * The tool tip for an annotation object. A handler can set cancel to stop it.
 */
public class AnnToolTipEvent extends LeadEvent
{
  private static final long serialVersionUID = -3309351059448148770L;
  private AnnObject annotationObject;
  private LeadRectD bounds;
  /**
   * Starts false, so the tool tip goes ahead unless a handler cancels it.
   */
  private boolean cancel = false;

  public boolean getCancel()
  {
    return this.cancel;
  }

  public void setCancel(boolean value)
  {
    this.cancel = value;
  }

  /**
   * Gets the bounds of the tool tip.
   */
    public LeadRectD getBounds()
    {
      return this.bounds;
    }

    /**
     * Gets the object of the annotation the ToolTip will be drawn atop of.
     */
    public AnnObject getAnnotationObject()
    {
      return this.annotationObject;
    }

    /**
     * Creates a new instance of the AnnToolTipEvent class.
     */
    public AnnToolTipEvent(Object src, AnnObject obj, LeadRectD r)
    {
      super(src);
      this.bounds = r;
      this.annotationObject = obj;
    }

   /**
    * Same as the constructor.
    */
   public static AnnToolTipEvent create(Object src, AnnObject obj, LeadRectD r)
    {
      return new AnnToolTipEvent(src, obj, r);
    }
}
