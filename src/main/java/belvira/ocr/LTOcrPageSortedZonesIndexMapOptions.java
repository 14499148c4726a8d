/*
 * Declares an options type with no fields or methods, so its instances carry no data.
 */
package belvira.ocr;

public class LTOcrPageSortedZonesIndexMapOptions {
}
