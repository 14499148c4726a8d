package belvira.forms.processing.omr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvira.LeadRect;

/**
 * Describe the page alignment properties.
 *
 */
public class OmrPageAlignment {

    /**
     * define the current page number
     */
    private int _pageNumber;
    /**
     * define the height of the scanned template
     */
    private int _formHeight;
    /**
     * define the height of the master template
     */
    private int _masterHeight;
    /**
     * define the width of the scanned template
     */
    private int _formWidth;
    /**
     * define the width of the master template
     */
    private int _masterWidth;
    /**
     * define the left shift value
     */
    private int _shiftX;
    /**
     * define the top shift value
     */
    private int _shiftY;
    /**
     * define the left sum of all the OMR shifts
     */
    private int _sumShiftX;
    /**
     * define the top sum of all the OMR shifts
     */
    private int _sumShiftY;
    /**
     * define the left count of all the OMR shifts
     */
    private int _countShiftX;
    /**
     * define the top count of all the OMR shifts
     */
    private int _countShiftY;
    /**
     * define the left count of all the OMR sum shifts in pixels
     */
    private int _countSumShiftX;
    /**
     * define the top count of all the OMR sum shifts in pixels
     */
    private int _countSumShiftY;	

    /**
     * define the horizontal scale factor for a page to be aligned with the master template
     */
    private double _scaleX = 1.0f;
    /**
     * define the vertical scale factor for a page to be aligned with the master template
     */
    private double _scaleY = 1.0f;
    /**
     * define the left per columns sifts values in pixels
     */
    private int[] _shiftXs;
    /**
     * define the top  per columns sifts values in pixels
     */
    private int[] _shiftYs;

    /**
     * define the sum of wach columns shifts in pixels
     */
    private int[] _sumShiftXs;
    /**
     * define the sum of wach columns shifts in pixels
     */
    private int[] _sumShiftYs;
    /**
     * define the horizontal count sums of the shifts
     */
    private int[] _countSumShiftXs;
    /**
     * define the vertical count sums of the shifts
     */
    private int[] _countSumShiftYs;

    /**
     * define wach column sift counts
     */
    private int[] _countShiftXs;
    /**
     * define wach row sift counts
     */
    private int[] _countShiftYs;
    /**
     * filled rectangle after aligning the Omr flags
     */
    private List<LeadRect> _omrFilledRects;

    /**
     * Maps each computed rectangle to the filled OMR rectangle it snapped to. It is created on
     * first use and is also searched in reverse for neighbour offsets.
     */
    private Map<LeadRect, LeadRect> _omrRectsAlignment;

    /**
     * @param columnCount
     * Give a column count you need aligned
     */
    public OmrPageAlignment( int columnCount) {
        // All eight arrays get columnCount entries, so _shiftXs is non-null and alignment takes
        // the per-bucket branch until setShiftXs(null). columnCount must be at least 1, since that
        // branch indexes length - 1.
        super();
        _shiftXs = new int[columnCount];
        _shiftYs = new int[columnCount];
        _sumShiftXs = new int[columnCount];
        _sumShiftYs = new int[columnCount];
        _countSumShiftXs = new int[columnCount];
        _countSumShiftYs = new int[columnCount];
        _countShiftXs = new int[columnCount];
        _countShiftYs = new int[columnCount];
    }

    /**
     * Aligns a rectangle of the master template to the scanned page.
     *
     * @param rect the rectangle to align
     * @param alignOmrRect whether to snap the result to a filled OMR rectangle
     * @return the aligned rectangle
     */
    private LeadRect internalAlignRectangle(LeadRect rect, boolean alignOmrRect) {
        // Maps a master-template rectangle onto the scanned page: scale, shift, then clamp to the
        // form. With alignOmrRect it may be replaced by a matching filled rectangle.
        int left;
        int top;
        int right;
        int bottom;

        double sRight;
        int sLeft;
        double sBottom;
        int sTop;
        double scaledRight;
        double scaledBottom;
        LeadRect tempRect;

        if (_shiftXs == null) {
            // Single global shift, used only when _shiftXs is null.
            left = (int) (rect.getX() * _scaleX + _shiftX);
            top = (int) (rect.getY() * _scaleY + _shiftY);
            right = (int) (rect.getRight() * _scaleX + _shiftX);
            bottom = (int) (rect.getBottom() * _scaleY + _shiftY);

            // prevent lefts and tops from being less than zero
            if (left < 0) {
                left = 0;
            }
            if (top < 0) {
                top = 0;
            }
            // Right and bottom are clamped only when the form size is known, that is non-zero.
            if (right >= getFormWidth() && getFormWidth() != 0) {
                right = getFormWidth() - 1;
            }
            if (bottom >= getFormHeight() && getFormHeight() != 0) {
                bottom = getFormHeight() - 1;
            }

            tempRect = new LeadRect(left, top, right - left, bottom - top);
        }
        else {
            // We have a shift calculated for each row/column
            sLeft = (int) (rect.getX() * _scaleX + _shiftXs[Math.min(_shiftXs.length - 1, rect.getX() * _shiftXs.length / _masterWidth)]);
            sTop = (int) (rect.getY() * _scaleY + _shiftYs[Math.min(_shiftYs.length - 1, rect.getY() * _shiftYs.length / _masterHeight)]);
            sRight = rect.getRight() * _scaleX + _shiftXs[Math.min(_shiftXs.length - 1, rect.getRight() * _shiftXs.length / _masterWidth)];
            sBottom = rect.getBottom() * _scaleY + _shiftYs[Math.min(_shiftYs.length - 1, rect.getBottom() * _shiftYs.length / _masterHeight)];

            // Right/bottom from the scaled size, averaged with the shifted edges
            scaledRight = rect.getWidth() * _scaleX + sLeft;
            scaledBottom = rect.getHeight() * _scaleY + sTop;

            right = (int) ((scaledRight + sRight) / 2.0);
            bottom = (int) ((scaledBottom + sBottom) / 2.0);

            // If the average lands above the top, the larger candidate is taken so the height is
            // not negative.
            if (bottom < sTop) {
                if (scaledBottom > sBottom) {
                    bottom = (int) scaledBottom;
                }
                else {
                    bottom = (int) sBottom;
                }
            }

            // Same rule horizontally: the larger right candidate replaces a right edge left of
            // sLeft.
            if (right < sLeft) {
                if (scaledRight > sRight) {
                    right = (int) scaledRight;
                }
                else {
                    right = (int) sRight;
                }
            }

            left = sLeft;
            top = sTop;

            // prevent lefts and tops from being less than zero
            if (left < 0) {
                left = 0;
            }
            if (top < 0) {
                top = 0;
            }
            if (right >= getFormWidth() && getFormWidth() != 0) {
                right = getFormWidth() - 1;
            }
            if (bottom >= getFormHeight() && getFormHeight() != 0) {
                bottom = getFormHeight() - 1;
            }

            tempRect = new LeadRect(left, top, right - left, bottom - top);
        }

        // Snapping happens only when more than 100 filled rectangles have been set.
        if (alignOmrRect && _omrFilledRects != null && _omrFilledRects.size() > 100) {

            double maxArea = -1;
            int alignedIndex = -1;

            if (_omrRectsAlignment == null)
                _omrRectsAlignment = new HashMap<LeadRect, LeadRect>();

            // Lookup relies on LeadRect equality of the clamped rectangle computed above.
            if (_omrRectsAlignment.containsKey(tempRect)) {
                return _omrRectsAlignment.get(tempRect);
            }

            // Picks the filled rect whose overlap covers more than half of tempRect in each
            // dimension, largest area first. It stops once the area passes 80%. For a 20x10 rect
            // that means over 10 by over 5, stopping above 160.
            for (int i = 0; i < _omrFilledRects.size(); i++) {
                LeadRect r = LeadRect.intersect(_omrFilledRects.get(i), tempRect);
                if (!r.isEmpty()) {
                    if (r.getWidth() * r.getHeight() > maxArea) {
                        if (r.getWidth() > tempRect.getWidth() * 0.5 && r.getHeight() > tempRect.getHeight() * 0.5) {
                            maxArea = r.getWidth() * r.getHeight();
                            alignedIndex = i;

                            // Don't keep looking if we found a good match
                            if (maxArea > tempRect.getWidth() * tempRect.getHeight() * 0.80) {
                                break;
                            }
                        }
                    }
                }
            }

            if (alignedIndex != -1) {

                if (_omrRectsAlignment != null) {
                    _omrRectsAlignment.put(tempRect, _omrFilledRects.get(alignedIndex));
                }
                return _omrFilledRects.get(alignedIndex);
            } else if (_omrRectsAlignment != null) {

                // Look for a nearby filled rectangle that was already aligned and shift by the same offset

                // Enlarge the rectangle to search around it
                LeadRect searchRect = new LeadRect(tempRect.getX(), tempRect.getY(), tempRect.getWidth(), tempRect.getHeight());
                searchRect.inflate(tempRect.getWidth() * 2, tempRect.getHeight() * 2);
                LeadRect foundLocation = LeadRect.getEmpty();
                LeadRect foundAlignedLocation = LeadRect.getEmpty();
                for (int i = 0; i < _omrFilledRects.size(); i++) {
                    if (searchRect.contains(_omrFilledRects.get(i))) {
                        foundAlignedLocation = _omrFilledRects.get(i);

                        // Reverse lookup over the cache to find which computed rectangle produced
                        // this filled one.
                        for (Map.Entry<LeadRect, LeadRect> value : _omrRectsAlignment.entrySet()) {
                            if (value.getValue().equals(_omrFilledRects.get(i))) {
                                foundLocation = value.getKey();
                                break;
                            }
                        }


                        // We found an aligned rectangle with similar location as the non-aligned rect
                        if (!foundLocation.isEmpty() && !foundAlignedLocation.isEmpty()) {

                            // The new rect gets the neighbour's offset and the neighbour's filled
                            // size.
                            LeadRect newRect = new LeadRect(tempRect.getX() + foundAlignedLocation.getX() - foundLocation.getX(), tempRect.getY() + foundAlignedLocation.getY() - foundLocation.getY(), foundAlignedLocation.getWidth(), foundAlignedLocation.getHeight());
                            // It is appended both to the filled list passed to setOmrFilledRects
                            // and to the cache, so later calls can match it.
                            _omrFilledRects.add(newRect);
                            _omrRectsAlignment.put(tempRect, newRect);
                            return newRect;
                        }
                    }
                }
            }

        }

        // Returned unchanged when snapping is off or no match was found.
        return tempRect;
    }

    /**
     * Aligns an OMR rectangle, snapping it to a filled OMR rectangle when possible.
     *
     * @param rect the rectangle to align
     * @return the aligned rectangle
     */
    public LeadRect alignOmrRectangle(LeadRect rect) {
        return internalAlignRectangle(rect, true);
    }

    /**
     * Aligns a rectangle.
     *
     * @param rect the rectangle to align
     * @return the aligned rectangle
     */
    public LeadRect alignRectangle(LeadRect rect) {
        return internalAlignRectangle(rect, false);
    }

    /**
     * Get Horizontal count of pixel of the shifts
     *
     * @return the countShiftX
     */

    public int getCountShiftX() {
        return _countShiftX;
    }

    /**
     * Get count of pixel of the shifts by columns
     *
     * @return the countShiftXs
     */
    public int[] getCountShiftXs() {
        // Returns the stored array itself; writes through it change this object.
        return _countShiftXs;
    }

    /**
     * Get Vertical count of pixel of the shifts
     *
     * @return the countShiftY
     */

    public int getCountShiftY() {
        return _countShiftY;
    }

    /**
     * Get count of pixel of the shifts by rows
     *
     * @return the countShiftYs
     */
    public int[] getCountShiftYs() {
        return _countShiftYs;
    }

    /**
     * Get Horizontal sum of the shifts
     *
     * @return the countSumShiftX
     */

    public int getCountSumShiftX() {
        return _countSumShiftX;
    }

    /**
     * Get sum of shift in columns
     *
     * @return the countSumShiftXs
     */
    public int[] getCountSumShiftXs() {
        return _countSumShiftXs;
    }

    /**
     * Get Vertical sum of the shifts
     *
     * @return the countSumShiftY
     */

    public int getCountSumShiftY() {
        return _countSumShiftY;
    }

    /**
     * Get sum of shift in rows
     *
     * @return the countSumShiftYs
     */
    public int[] getCountSumShiftYs() {
        return _countSumShiftYs;
    }

    /**
     * Get Height of form
     *
     * @return the form height
     */

    public int getFormHeight() {
        return _formHeight;
    }

    /**
     * Get Width of form
     *
     * @return the form width
     */

    public int getFormWidth() {
        return _formWidth;
    }

    /**
     * Get Master template height
     *
     * @return the master height
     */

    public int getMasterHeight() {
        return _masterHeight;
    }

    /**
     * Get Master template width
     *
     * @return the master width
     */

    public int getMasterWidth() {
        return _masterWidth;
    }

    /**
     * List of OMR filled rectangles
     *
     * @return the omrFilledRects
     */
    public List<LeadRect> getOmrFilledRects() {
        return _omrFilledRects;
    }

    /**
     * Get Page number
     *
     * @return the page number
     */

    public int getPageNumber() {
        return _pageNumber;
    }

    /**
     * Get scale factor on x-axis
     *
     * @return the scaleX
     */
    public double getScaleX() {
        return _scaleX;
    }

    /**
     * Get scale factor on y-axis
     *
     * @return the scaleY
     */
    public double getScaleY() {
        return _scaleY;
    }

    /**
     * Get Horizontal of the value of the shift
     *
     * @return the shiftX
     */

    public int getShiftX() {
        return _shiftX;
    }

    /**
     * Get shift in columns
     *
     * @return the shiftXs
     */
    public int[] getShiftXs() {
        return _shiftXs;
    }

    /**
     * Get Vertical value of the shift
     *
     * @return the shiftY
     */

    public int getShiftY() {
        return _shiftY;
    }

    /**
     * Get shift in rows
     *
     * @return the _shiftYs
     */
    public int[] getShiftYs() {
        return _shiftYs;
    }

    /**
     * Get Horizontal sum of the shift
     *
     * @return the sumShiftX
     */

    public int getSumShiftX() {
        return _sumShiftX;
    }

    /**
     * Get sum shift in columnss
     *
     * @return the sumShiftXs
     */
    public int[] getSumShiftXs() {
        return _sumShiftXs;
    }

    /**
     * Get Vertical sum of the shift
     *
     * @return the sumShiftY
     */

    public int getSumShiftY() {
        return _sumShiftY;
    }

    /**
     * Get sum shift in rows
     *
     * @return the sumShiftYs
     */
    public int[] getSumShiftYs() {
        return _sumShiftYs;
    }

    /**
     * Set Horizontal count of shif
     *
     * @param value the countShiftX to set
     */

    public void setCountShiftX(int value) {
        _countShiftX = value;
    }
    /**
     * Set count of shift columns
     *
     * @param value the countShiftXs to set
     */

    public void setCountShiftXs(int[] value) {
        _countShiftXs = value;
    }

    /**
     * Set Vertical count of shift
     *
     * @param value the countShiftY to set
     */

    public void setCountShiftY(int value) {
        _countShiftY = value;
    }

    /**
     * Set count of shift rows
     *
     * @param countShiftYs the countShiftYs to set
     */
    public void getCountShiftYs(int[] countShiftYs) {
        // Despite the get prefix, this overload stores the given array as the row shift counts.
        _countShiftYs = countShiftYs;
    }

    /**
     * Set Horizontal count of pixel of the shifts by column
     *
     * @param countSumShiftX the countSumShiftX to set
     */
    public void setCountSumShiftX(int countSumShiftX) {
        _countSumShiftX = countSumShiftX;
    }

    /**
     * Set Horizontal count of pixel of the shifts by column
     *
     * @param value the countSumShiftXs to set
     */
    public void setCountSumShiftXs(int[] value) {
        _countSumShiftXs = value;
    }

    /**
     * Set Vertical count of pixel of the shifts
     *
     * @param value the countSumShiftY to set
     */
    public void setCountSumShiftY(int value) {
        _countSumShiftY = value;
    }

    /**
     * Set Vertical count of pixel of the shifts by row
     *
     * @param countSumShiftYs the countSumShiftYs to set
     */
    public void setCountSumShiftYs(int[] countSumShiftYs) {
        _countSumShiftYs = countSumShiftYs;
    }

    /**
     * Set Height of form
     *
     * @param value the form height to set
     */

    public void setFormHeight(int value) {
        _formHeight = value;
    }

    /**
     * Set Width of form
     *
     * @param value the form width to set
     */

    public void setFormWidth(int value) {
        _formWidth = value;
    }

    /**
     * Set Master template height
     *
     * @param value the master height to set
     */

    public void setMasterHeight(int value) {
        _masterHeight = value;
    }

    /**
     * Set Master template width
     *
     * @param value the master width to set
     */

    public void setMasterWidth(int value) {
        _masterWidth = value;
    }

    /**
     * List of OMR filled rectangles
     *
     * @param omrFilledRects the omrFilledRects to set
     */
    public void setOmrFilledRects(List<LeadRect> omrFilledRects) {
        // The list is kept by reference and may be appended to by alignOmrRectangle.
        _omrFilledRects = omrFilledRects;
    }

    /**
     * Set Page number
     *
     * @param value the page number to set
     */

    public void setPageNumber(int value) {
        _pageNumber = value;
    }

    /**
     * Set scale factor on x-axis
     *
     * @param scaleX the scaleX to set
     */
    public void setScaleX(double scaleX) {
        // Defaults to 1.0, which leaves widths unscaled.
        _scaleX = scaleX;
    }

    /**
     * Set scale factor on y-axis
     *
     * @param scaleY the scaleY to set
     */
    public void setScaleY(double scaleY) {
        _scaleY = scaleY;
    }

    /**
     * Set Horizontal value of shift
     *
     * @param value the shiftX to set
     */

    public void setShiftX(int value) {
        _shiftX = value;
    }

    /**
     * Set shift in columns
     *
     * @param value the shiftXs to set
     */
    public void setShiftXs(int[] value) {
        // Passing null switches alignment to the single _shiftX/_shiftY pair. Otherwise the array
        // length sets the number of horizontal buckets.
        _shiftXs = value;
    }

    /**
     * Set Vertical value of shift
     *
     * @param value the shiftY to set
     */

    public void setShiftY(int value) {
        _shiftY = value;
    }

    /**
     * Set shift in rows
     *
     * @param shiftYs the shiftYs to set
     */
    public void setShiftYs(int[] shiftYs) {
        // Its length sets the number of vertical buckets, divided over getMasterHeight.
        _shiftYs = shiftYs;
    }

    /**
     * Set Horizontal sum of shift
     *
     * @param value the sumShiftX to set
     */

    public void setSumShiftX(int value) {
        _sumShiftX = value;
    }

    /**
     * Set sum shift in columns
     *
     * @param value the sumShiftXs to set
     */
    public void setSumShiftXs(int[] value) {
        _sumShiftXs = value;
    }

    /**
     * Set Vertical sum of shift
     *
     * @param Value the sumShiftY to set
     */

    public void setSumShiftY(int Value) {
        _sumShiftY = Value;
    }

    /**
     * Set sum shift in rows
     *
     * @param value the sumShiftYs to set
     */
    public void setSumShiftYs(int[] value) {
        _sumShiftYs = value;
    }
}
