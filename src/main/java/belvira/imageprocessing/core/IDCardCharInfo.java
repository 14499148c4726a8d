/*
 * Per-character measurements within one zone: bounding rectangle, size, width to height ratio, and
 * status values.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

public class IDCardCharInfo {
    public LeadRect _rc = new LeadRect();

    public int _height = 0;
    public int _width = 0;
    public float _w2HRatio = 0.0f; //width to height ratio

    public int _isAroundTextLineMedianHeight = 0;
    public int _fontWidth = 0;
    public int _status = 0;
}
