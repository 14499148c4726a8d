package belvira.ocr;

import belvira.LeadRect;
import belvira.RasterColor;

/**
 * A cell of a table zone: its bounds, type, background and borders.
 */
public class OcrZoneCell {
	private OcrZoneType _cellType = OcrZoneType.TEXT;
	private LeadRect _bounds = LeadRect.getEmpty();
	private OcrBackgroundFillStyle _backgroundFillStyle = OcrBackgroundFillStyle.NONE;
	private RasterColor _backgroundColor = new RasterColor();
	private RasterColor _leftBorderColor = new RasterColor();
	private OcrCellBorderLineStyle _leftBorderStyle = OcrCellBorderLineStyle.NONE;
	private int _leftBorderWidth;
	private RasterColor _topBorderColor = new RasterColor();
	private OcrCellBorderLineStyle _topBorderStyle = OcrCellBorderLineStyle.NONE;
	private int _topBorderWidth;
	private RasterColor _rightBorderColor = new RasterColor();
	private OcrCellBorderLineStyle _rightBorderStyle = OcrCellBorderLineStyle.NONE;
	private int _rightBorderWidth;
	private RasterColor _bottomBorderColor = new RasterColor();
	private OcrCellBorderLineStyle _bottomBorderStyle = OcrCellBorderLineStyle.NONE;
	private int _bottomBorderWidth;

	/**
	 * A text cell with empty bounds, no fill and no borders.
	 */
	public OcrZoneCell() {
	}

	/**
	 * Gets how the cell is read.
	 */
	public OcrZoneType getCellType() {
		return _cellType;
	}

	/**
	 * Sets how the cell is read.
	 */
	public void setCellType(OcrZoneType value) {
		_cellType = value;
	}

	/**
	 * Gets the bounds of the cell.
	 */
	public LeadRect getBounds() {
		return _bounds;
	}

	/**
	 * Sets the bounds of the cell.
	 */
	public void setBounds(LeadRect value) {
		_bounds = value;
	}

	/**
	 * Gets the fill style of the cell background.
	 */
	public OcrBackgroundFillStyle getBackgroundFillStyle() {
		return _backgroundFillStyle;
	}

	/**
	 * Sets the fill style of the cell background.
	 */
	public void setBackgroundFillStyle(OcrBackgroundFillStyle value) {
		_backgroundFillStyle = value;
	}

	/**
	 * Gets the color of the cell background.
	 */
	public RasterColor getBackgroundColor() {
		return _backgroundColor;
	}

	/**
	 * Sets the color of the cell background.
	 */
	public void setBackgroundColor(RasterColor value) {
		_backgroundColor = value;
	}

	/**
	 * Gets the color of the left border.
	 */
	public RasterColor getLeftBorderColor() {
		return _leftBorderColor;
	}

	/**
	 * Sets the color of the left border.
	 */
	public void setLeftBorderColor(RasterColor value) {
		_leftBorderColor = value;
	}

	/**
	 * Gets the line style of the left border.
	 */
	public OcrCellBorderLineStyle getLeftBorderStyle() {
		return _leftBorderStyle;
	}

	/**
	 * Sets the line style of the left border.
	 */
	public void setLeftBorderStyle(OcrCellBorderLineStyle value) {
		_leftBorderStyle = value;
	}

	/**
	 * Gets the width of the left border, in document units.
	 */
	public int getLeftBorderWidth() {
		return _leftBorderWidth;
	}

	/**
	 * Sets the width of the left border, in document units.
	 */
	public void setLeftBorderWidth(int value) {
		_leftBorderWidth = value;
	}

	/**
	 * Gets the color of the top border.
	 */
	public RasterColor getTopBorderColor() {
		return _topBorderColor;
	}

	/**
	 * Sets the color of the top border.
	 */
	public void setTopBorderColor(RasterColor value) {
		_topBorderColor = value;
	}

	/**
	 * Gets the line style of the top border.
	 */
	public OcrCellBorderLineStyle getTopBorderStyle() {
		return _topBorderStyle;
	}

	/**
	 * Sets the line style of the top border.
	 */
	public void setTopBorderStyle(OcrCellBorderLineStyle value) {
		_topBorderStyle = value;
	}

	/**
	 * Gets the width of the top border, in document units.
	 */
	public int getTopBorderWidth() {
		return _topBorderWidth;
	}

	/**
	 * Sets the width of the top border, in document units.
	 */
	public void setTopBorderWidth(int value) {
		_topBorderWidth = value;
	}

	/**
	 * Gets the color of the right border.
	 */
	public RasterColor getRightBorderColor() {
		return _rightBorderColor;
	}

	/**
	 * Sets the color of the right border.
	 */
	public void setRightBorderColor(RasterColor value) {
		_rightBorderColor = value;
	}

	/**
	 * Gets the line style of the right border.
	 */
	public OcrCellBorderLineStyle getRightBorderStyle() {
		return _rightBorderStyle;
	}

	/**
	 * Sets the line style of the right border.
	 */
	public void setRightBorderStyle(OcrCellBorderLineStyle value) {
		_rightBorderStyle = value;
	}

	/**
	 * Gets the width of the right border, in document units.
	 */
	public int getRightBorderWidth() {
		return _rightBorderWidth;
	}

	/**
	 * Sets the width of the right border, in document units.
	 */
	public void setRightBorderWidth(int value) {
		_rightBorderWidth = value;
	}

	/**
	 * Gets the color of the bottom border.
	 */
	public RasterColor getBottomBorderColor() {
		return _bottomBorderColor;
	}

	/**
	 * Sets the color of the bottom border.
	 */
	public void setBottomBorderColor(RasterColor value) {
		_bottomBorderColor = value;
	}

	/**
	 * Gets the line style of the bottom border.
	 */
	public OcrCellBorderLineStyle getBottomBorderStyle() {
		return _bottomBorderStyle;
	}

	/**
	 * Sets the line style of the bottom border.
	 */
	public void setBottomBorderStyle(OcrCellBorderLineStyle value) {
		_bottomBorderStyle = value;
	}

	/**
	 * Gets the width of the bottom border, in document units.
	 */
	public int getBottomBorderWidth() {
		return _bottomBorderWidth;
	}

	/**
	 * Sets the width of the bottom border, in document units.
	 */
	public void setBottomBorderWidth(int value) {
		_bottomBorderWidth = value;
	}
}
