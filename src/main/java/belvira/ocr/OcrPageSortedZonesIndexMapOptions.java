package belvira.ocr;

/**
 * Options of OcrPage.getSortedZonesIndexMap. The engine's default order is used; there are no
 * options to set.
 */
public class OcrPageSortedZonesIndexMapOptions {
}
