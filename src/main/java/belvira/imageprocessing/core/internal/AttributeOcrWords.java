/*
 * Pairs the OCR word list with its converted TABLEOCRWORD array for native calls.
 */
package belvira.imageprocessing.core.internal;

public class AttributeOcrWords {
   public java.util.List<AttributeOcrWord> NET_OcrWords;
   public TABLEOCRWORD[] C_OcrWords;
}
