package belvira;

public class AutoFixImageResolutionOptions {

    /**
     * None of these setters checks ranges, so zero or negative resolutions and page sizes are kept
     * as given.
     */
    private int _nMinResolution;
    private double _dPageWidth;
    private double _dPageHeight;
    /**
     * The unit is stored as its integer code. The default 0 matches no constant, so getUnit
     * returns null until setUnit is called.
     */
    private int _unit;

    /**
     * Used to get the minimum image resolution(in DPI)
     * @return minimum resolution.
     */
    public int getMinResolution() {
        return _nMinResolution;
    }

    /**
     * Gets the page height used to calculate the image resolution
     * @return page height.
     */
    public double getPageHeight() {
        return _dPageHeight;
    }

    /**
     * Gets the page width used to calculate the image resolution
     * @return page width.
     */
    public double getPageWidth() {
        return _dPageWidth;
    }

    /**
     * Gets the unit to use when calculating the image resolution
     * @return unit.
     */
    public AutoFixImageResolutionUnit getUnit() {
        return AutoFixImageResolutionUnit.forValue(_unit);
    }

    /**
     * Used to set the minimum resolution (in DPI) of the image
     * @param nMinResolution New minimum resolution.
     */
    public void setMinResolution(int nMinResolution) {
        _nMinResolution = nMinResolution;
    }

    /**
     * The height of the page used to calculate the image resolution
     * @param dPageHeight New height of the page.
     */
    public void setPageHeight(double dPageHeight) {
        _dPageHeight = dPageHeight;
    }

    /**
     * The width of the page used to calculate the image resolution
     * @param dPageWidth New width of the page.
     */
    public void setPageWidth(double dPageWidth) {
        _dPageWidth = dPageWidth;
    }

    /**
     * The unit to use when calculating the image resolution
     * @param unit the unit.
     */
    public void setUnit(AutoFixImageResolutionUnit unit) {
        // Passing a null unit throws NullPointerException here.
        _unit = unit.getValue();
    }

    @Override
    public AutoFixImageResolutionOptions clone() {
        // The class does not implement Cloneable, so super.clone() would throw. All fields are
        // primitives, so this field-by-field copy is fully independent.
        AutoFixImageResolutionOptions autofixImageResolutionOptions = new AutoFixImageResolutionOptions();
        autofixImageResolutionOptions._nMinResolution = this._nMinResolution;
        autofixImageResolutionOptions._dPageWidth = this._dPageWidth;
        autofixImageResolutionOptions._dPageHeight = this._dPageHeight;
        autofixImageResolutionOptions._unit = this._unit;
        return autofixImageResolutionOptions;
    }

}
