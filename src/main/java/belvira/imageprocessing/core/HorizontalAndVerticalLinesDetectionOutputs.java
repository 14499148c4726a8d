/*
 * Groups detected horizontal and vertical lines together with a long handle.
 */
package belvira.imageprocessing.core;

public class HorizontalAndVerticalLinesDetectionOutputs {
   public long InternalHandle;
   public CoreLine[] HLines;
   public CoreLine[] VLines;
}
