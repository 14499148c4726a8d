package belvira.imageprocessing.core;

/**
 * A zone of a page, listed by {@code OcrZoneCollection}.
 */
public class LeadZone {
}
