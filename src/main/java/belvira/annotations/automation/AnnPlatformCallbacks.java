/*
 * Holds platform hooks for the annotation code: three clipboard callbacks (get data, test for
 * data, set data) and a modifier check callback. Each is set and read on its own, all start null,
 * and nothing here supplies a default.
 */
package belvira.annotations.automation;

import belvira.annotations.engine.AnnCheckModifierCallback;

public class AnnPlatformCallbacks
{
   private AnnGetClipboardDataCallback getClipboardDataCallback;
   private AnnIsClipboardDataPresentCallback isClipboardDataPresentCallback;
   private AnnSetClipboardDataCallback setClipboardDataCallback;
   private AnnCheckModifierCallback checkModifierCallback;

   /**
    * Getter and setter names drop the Callback suffix of the fields, so getCheckModifier returns
    * checkModifierCallback.
    */
   public AnnCheckModifierCallback getCheckModifier()
   {
      return checkModifierCallback;
   }
   public AnnGetClipboardDataCallback getGetClipboardData()
   {
      return getClipboardDataCallback;
   }
   public AnnIsClipboardDataPresentCallback getIsClipboardDataPresent()
   {
      return isClipboardDataPresentCallback;
   }
   public AnnSetClipboardDataCallback getSetClipboardData()
   {
      return setClipboardDataCallback;
   }
   public void setCheckModifier(AnnCheckModifierCallback value)
   {
      checkModifierCallback = value;
   }
   public void setGetClipboardData(AnnGetClipboardDataCallback value)
   {
      getClipboardDataCallback = value;
   }
   public void setIsClipboardDataPresent(AnnIsClipboardDataPresentCallback value)
   {
      isClipboardDataPresentCallback = value;
   }
   public void setSetClipboardData(AnnSetClipboardDataCallback value)
   {
      setClipboardDataCallback = value;
   }
}
