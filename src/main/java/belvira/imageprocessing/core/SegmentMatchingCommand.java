package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;

/**
 * Finds on a page the table header whose information was stored from the master form.
 */
public class SegmentMatchingCommand {

    private byte[] _headerByteInfo;

    private LeadRect _headerArea;

    /**
     * Creates a new SegmentMatchingCommand.
     */
    public SegmentMatchingCommand() {
        _headerByteInfo = null;
        _headerArea = LeadRect.getEmpty();
    }

    /**
     * Sets the stored information of the header to find.
     *
     * @param value The header information.
     */
    public void setHeaderByteInfo(byte[] value) {
        _headerByteInfo = value;
    }

    /**
     * Gets the header area found by the last successful search.
     *
     * @return The area, empty before a successful search.
     */
    public LeadRect getHeaderArea() {
        return _headerArea;
    }

    /**
     * Searches the current page of the image for the header.
     *
     * @param image The filled page.
     * @return The engine's code; {@code L_ERROR.SUCCESS} when the header was found.
     */
    public int filledProcessing(RasterImage image) {
        LeadRect area = new LeadRect();
        int ret = ltimgcor.SegmentMatching(image.getCurrentBitmapHandle(), _headerByteInfo, area);
        // The area is replaced only on success.
        if (ret == L_ERROR.SUCCESS.getValue()) {
            _headerArea = area;
        }
        return ret;
    }
}
