package belvira;

/**
 * The engine's global memory thresholds, read with {@link RasterDefaults#getGlobalMemoryThresholds()}. The engine
 * reads and writes the fields of this object by name; this engine keeps every image in conventional memory and
 * has no thresholds to report.
 */
public class GlobalMemoryThresholds {
}
