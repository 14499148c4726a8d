package belvira.annotations.engine;

/**
 * A review object drawn with a solid black fill by default.
 */
public class AnnTextRedactionObject extends AnnTextReviewObject {


  public AnnTextRedactionObject()
  {
    super();
    setId(-36);
    setFill(new AnnSolidColorBrush("Black"));
  }

  //return type same as cloned object
  @Override
  public AnnObject create()
  {
    return new AnnTextRedactionObject();
  }

  @Override
  public AnnObject clone() {
    AnnObject target = (AnnTextRedactionObject) super.clone();

    // A null fill stays null in the copy.
    target.setFill((getFill() != null ? getFill().clone() : null));

    return target;
  }

  /**
   * This function is overridden because this annotation object doesn't support Opacity.
   */
  @Override
  public boolean getSupportsOpacity() {
    // Reports that opacity is not supported.
    return false;
  }

  @Override
  public String getFriendlyName() {
      return "Text Redaction ";
  }
}
