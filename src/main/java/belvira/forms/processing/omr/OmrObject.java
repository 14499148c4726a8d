package belvira.forms.processing.omr;

import belvira.RasterImage;
import belvira.forms.common.OmrGrid;
import belvira.forms.common.OmrTimingPattern;
import belvira.imageprocessing.core.DetectOmrMarksCommand;

/**
 * Holds one page's OMR grid, size, timing pattern and extended-form flag.
 */
public class OmrObject  {

    /** define the page number */
    private int _pageNumber;

    /** define the width of the scanned master data template */
    private int _width;

    /** define the height of the scanned master data template */
    private int _height;

    /** define the timing pattern for the scanned OMR.
     *
     * @see belvira.forms.common.OmrTimingPattern
     */
    private OmrTimingPattern _omrPattern;

    /** define whether the current omr object extended or not */
    private boolean _extendedForm;

    /** define the omr grid for the current OmrObject
     *
     * @see belvira.forms.common.OmrGrid
     */
    private OmrGrid _grid;
	
	// Detects the OMR marks in the image and keeps the best grid found
    public boolean fillOmrData(RasterImage raster, boolean isMaster) {
        // One detector is run twice on the same image, first without and then with the min filter.
        // Its marks must be read before the second run.
        DetectOmrMarksCommand detector = new DetectOmrMarksCommand();

        detector.setMaster(isMaster);
        detector.setUseMinFilter(false);
        detector.run(raster);

        // First is a grid detected without the min filter
        OmrGrid noFilteredGrid = OmrGrid.fromLeadRect(detector.getOmrMarks(), raster.getWidth(), raster.getHeight(), true, true);

        detector.setUseMinFilter(true);
        detector.run(raster);

        // Second is a grid detected with the min filter
        OmrGrid filteredGrid  = OmrGrid.fromLeadRect(detector.getOmrMarks(), raster.getWidth(), raster.getHeight(), true, true);

        OmrGrid foundGrid;

        // Choose the best grid created
        OmrGrid defaultGrid;
        // The unfiltered grid is preferred; the filtered one is used only when the unfiltered is
        // null or has fewer unique marks.
        if (noFilteredGrid != null) {
            foundGrid = noFilteredGrid;
        } else {
            if (filteredGrid != null) {
                foundGrid = filteredGrid;
            } else {
                foundGrid = null;
            }
        }

        if (foundGrid != null) {
            if (noFilteredGrid != null && filteredGrid != null) {
                if (filteredGrid.getUniqueMarks().size() > noFilteredGrid.getUniqueMarks().size()) {
                    defaultGrid = filteredGrid;
                } else {
                    defaultGrid = foundGrid;
                }
            } else {
                defaultGrid = foundGrid;
            }

            // A grid is stored only with at least 20 unique marks on an extended form, or 100
            // otherwise; below that the previous grid stays.
            if (defaultGrid.getUniqueMarks().size() >= (isExtendedForm() ? 20 : 100)) {
                setObjectOmrGrid(defaultGrid);
            }
        }
        // Always true, even when no grid was stored; getObjectOmrGrid shows the outcome.
        return true;
    }

    /** returns the height of the scanned master data template */
    public int getHeight() {
        return _height;
    }

    /** returns the omr grid for the current OmrObject
     * @see belvira.forms.common.OmrGrid
     */
    public OmrGrid getObjectOmrGrid() {
        return _grid;
    }

    /** returns the page number */
    public int getPageNumber() {
        return _pageNumber;
    }

    /** gets the timing patterns for the scanned OMR.
     *
     * @return the {@link belvira.forms.common.OmrTimingPattern}
     * @see belvira.forms.common.OmrTimingPattern
     */
    public OmrTimingPattern getTimingPattern() {
        return _omrPattern;
    }

    /** returns the width of the scanned master data template */
    public int getWidth() {
        return _width;
    }

    /** returns {@code True} if the current omr object extended or not */
    public boolean isExtendedForm() {
        return _extendedForm;
    }

    /** sets the height of the scanned master data template */
    public void setHeight(int value) {
        _height = value;
    }

    /** sets {@code True} if the current omr object extended or not */
    public void setIsExtendedForm(boolean value) {
        _extendedForm = value;
    }

    /** sets the omr grid for the current OmrObject
     * @param value the OMRGrid
     * @see belvira.forms.common.OmrGrid
     */
    public void setObjectOmrGrid(OmrGrid value) {
        _grid = value;
    }

    /** sets the page number */
    public void setPageNumber(int value) {
        _pageNumber =  value;
    }

    /** sets the timing patterns for the scanned OMR.
     *
     * @param value the {@link belvira.forms.common.OmrTimingPattern}
     * @see belvira.forms.common.OmrTimingPattern
     */
    public void setTimingPattern(OmrTimingPattern value) {
        _omrPattern = value;
    }

    /** sets the width of the scanned master data template */
    public void setWidth(int value) {
        _width = value;
    }
}
