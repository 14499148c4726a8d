package belvira.annotations.engine;

/**
 * Four edge thicknesses.
 */
public class AnnThickness {

  private double bottom;
  private double left;
  private double top;
  private double right;

  /**
   * Arguments are in left, top, right, bottom order, unlike the field declarations. clone relies
   * on this order.
   */
  public AnnThickness(double left, double top, double right, double bottom) {
    this.bottom = bottom;
    this.left = left;
    this.top = top;
    this.right = right;
  }

  /**
   * Gets the bottom thickness.
   */
  public double getBottom() {
    return this.bottom;
  }

  /**
   * Gets the left thickness.
   */
  public double getLeft() {
    return this.left;
  }

  /**
   * Gets the right thickness.
   */
  public double getRight() {
    return this.right;
  }

  /**
   * Gets the top thickness.
   */
  public double getTop() {
    return this.top;
  }

  /**
   * Sets the bottom thickness.
   */
  public void setBottom(double value) {
    this.bottom = value;
  }

  /**
   * Sets the left thickness.
   */
  public void setLeft(double value) {
    this.left = value;
  }

  /**
   * Sets the right thickness.
   */
  public void setRight(double value) {
    this.right = value;
  }

  /**
   * Sets the top thickness.
   */
  public void setTop(double value) {
    this.top = value;
  }

    @Override
    public AnnThickness clone() {
        // The copy is independent, so setting a side on it does not affect this instance.
        return new AnnThickness(this.left, this.top, this.right, this.bottom);
    }
}
