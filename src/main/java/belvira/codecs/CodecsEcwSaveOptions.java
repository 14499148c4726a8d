/*
 * Holds an ECW save quality factor, which starts at 1, as a plain field; copy builds a new
 * instance for the given owner carrying the same factor.
 */
package belvira.codecs;

public class CodecsEcwSaveOptions {
  private int qualityFactor = 1;

  public CodecsEcwSaveOptions(CodecsOptions owner) {
  }

  public CodecsEcwSaveOptions copy(CodecsOptions owner) {
    CodecsEcwSaveOptions copyOptions = new CodecsEcwSaveOptions(owner);
    copyOptions.setQualityFactor(getQualityFactor());
    return copyOptions;
  }

  public int getQualityFactor() {
    return qualityFactor;
  }

  public void setQualityFactor(int value) {
    qualityFactor = value;
  }

}
