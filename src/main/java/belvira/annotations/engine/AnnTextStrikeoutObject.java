/*
 * A text-review annotation with id -34 and a red solid fill by default. Its rectangles, hit
 * testing and move limits come from AnnTextReviewObject.
 */
package belvira.annotations.engine;

public class AnnTextStrikeoutObject extends AnnTextReviewObject {

  public AnnTextStrikeoutObject()
  {
    super();
    setId(-34);
    setFill(new AnnSolidColorBrush("Red"));
  }

  @Override
  public AnnObject clone() {
    AnnObject target = (AnnTextStrikeoutObject) super.clone();

    // Gives the copy its own clone of the fill, or null if unset.
    target.setFill((getFill() != null ? getFill().clone() : null));

    return target;
  }

  //return type same as cloned object
  @Override
  public AnnObject create()
  {
    return new AnnTextStrikeoutObject();
  }

  @Override
  public String getFriendlyName() {
      return "Text Strikeout";
  }
}
