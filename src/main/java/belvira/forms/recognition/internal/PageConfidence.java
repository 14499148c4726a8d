/*
 * Holds an overall confidence value plus separate X and Y confidence values and counters, all
 * plain ints with no validation.
 */
package belvira.forms.recognition.internal;

public class PageConfidence
{

   /**
    * No setter derives one value from another, so callers must keep the main value consistent with
    * the X and Y values and counters themselves.
    */
   private int mainConfidance;
   private int xConfidance;
   private int yConfidance;
   private int xCounter;
   private int yCounter;

   public int getMainConfidance()
   {
      return this.mainConfidance;
   }

   public int getXConfidance()
   {
      return this.xConfidance;
   }

   public int getXCounter()
   {
      return this.xCounter;
   }

   public int getYConfidance()
   {
      return this.yConfidance;
   }

   public int getYCounter()
   {
      return this.yCounter;
   }

   public void setMainConfidance(int value)
   {
      this.mainConfidance = value;

   }

   public void setXConfidance(int value)
   {
      this.xConfidance = value;

   }

   public void setXCounter(int value)
   {
      this.xCounter = value;

   }

   public void setYConfidance(int value)
   {
      this.yConfidance = value;

   }

   public void setYCounter(int value)
   {
      this.yCounter = value;

   }

}
