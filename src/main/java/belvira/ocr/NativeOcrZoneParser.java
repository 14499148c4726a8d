package belvira.ocr;

/**
 * The engine's parser of zone contents, handed to OcrPage.nativeAutoZone. The engine chooses the
 * parser itself; there are no options to set.
 */
public class NativeOcrZoneParser {
}
