/*
 * A text-review annotation with id -35 and a green solid fill by default. It inherits its
 * rectangle storage, hit testing and scale and move limits.
 */
package belvira.annotations.engine;

public class AnnTextUnderlineObject extends AnnTextReviewObject {

  public AnnTextUnderlineObject()
  {
    super();
    setId(-35);
    setFill(new AnnSolidColorBrush("Green"));
  }

  @Override
  public AnnObject clone() {
    AnnObject target = (AnnTextUnderlineObject) super.clone();

    // Gives the copy its own clone of the fill, or null if unset.
    target.setFill((getFill() != null ? getFill().clone() : null));

    return target;
  }

  //return type same as cloned object
  @Override
  public AnnObject create()
  {
    return new AnnTextUnderlineObject();
  }

  @Override
  public String getFriendlyName() {
      return "Text Underline";
  }
}
