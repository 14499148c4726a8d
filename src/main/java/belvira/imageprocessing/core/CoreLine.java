package belvira.imageprocessing.core;

/**
 * A line found by the line detection, held in {@link HorizontalAndVerticalLinesDetectionOutputs}.
 */
public class CoreLine {
}
