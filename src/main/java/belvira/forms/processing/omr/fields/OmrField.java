/*
 * Holds a grid of bubble collections and turns an OMR run over a page image into per-collection
 * answers and one field result. Recognition makes two passes in the same order: process handles
 * one field and processPageFields handles many fields on one page. The first pass turns each
 * non-dummy bubble into an aligned zone on an OmrCommand. After the run, the second pass walks the
 * bubbles again and takes each zone's filled state and confidence by position, and then
 * fillResults builds the OmrFieldResult. Changing the orientation through setOptions regroups the
 * collections into rows, columns or a single free-flow collection, using the stored row and column
 * counts. setValues spreads answer labels over the collections according to that grouping and the
 * bubble layout type.
 */
package belvira.forms.processing.omr.fields;

import java.util.ArrayList;
import java.util.List;

import belvira.InvalidOperationException;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.forms.processing.omr.OmrEngine;
import belvira.forms.processing.omr.OmrPageAlignment;
import belvira.imageprocessing.core.OmrCommand;
import belvira.imageprocessing.core.OmrFrameDetectionMethod;
import belvira.imageprocessing.core.OmrSensitivity;
import belvira.imageprocessing.core.OmrZone;
import belvira.imageprocessing.core.OmrZoneState;
import belvira.ocr.OcrOmrSensitivity;

/**
 * The bubble fields.
 */
public class OmrField extends Field {
    //region Private Data Members

    private int _columnsCount, _rowsCount;
    /**
     * Kept as a private copy; getOptions hands out clones, so a caller's edits take effect only
     * through setOptions.
     */
    private OmrFieldOptions _options = new OmrFieldOptions();
    /**
     * Bubble collections in the current grouping: one per row, one per column, or a single
     * collection in free flow, each holding its bubbles including dummy placeholders.
     */
    private List<OmrCollection> _fields;
    /**
     * Built by fillResults after processing; null until then unless setResult assigned it.
     */
    private OmrFieldResult _result;
    /**
     * Cleared only by clone, so the first setOptions on a copy keeps the copied grouping;
     * updateOptions sets it back to true.
     */
    private boolean _updateOrientation = true;
    private OmrFieldBubbleLayoutType _bubbleLayoutType;
    //endregion

    //region Private Methods

    /**
     * Fill the result.
     */
    private void fillResults() {
        // One entry per collection, with failed ones as empty strings, so positions in the result
        // still line up with collections.
        List<String> ret = new ArrayList<String>();
        int iTempConfidence = 0;
        int validFieldCount = 0;
        // Forward order for left-to-right, and for right-to-left on row-wise fields; any other
        // combination walks the collections backwards.
        if (getOptions().getColumnsReportOrder() == ColumnsReportOrder.LEFT_TO_RIGHT || (
                getOptions().getColumnsReportOrder() == ColumnsReportOrder.RIGHT_TO_LEFT &&
                        getOptions().getFieldOrientation() == OmrFieldOrientation.ROW_WISE)) {
            for (int i = 0; i < this.getFields().size(); i++) {
                String text = this.getFields().get(i).getValue();
                if (this.getFields().get(i).getStatus() != OmrCollectionStatus.FAILED) {
                    iTempConfidence += this.getFields().get(i).getConfidence();
                    ret.add(text);
                    validFieldCount++;
                } else {
                    ret.add("");
                }
            }
        } else {
            for (int i = this.getFields().size() - 1; i >= 0; i--) {
                String text = this.getFields().get(i).getValue();
                if (this.getFields().get(i).getStatus() != OmrCollectionStatus.FAILED) {
                    iTempConfidence += this.getFields().get(i).getConfidence();
                    ret.add(text);
                    validFieldCount++;
                } else {
                    ret.add("");
                }
            }
        }

        _result = new OmrFieldResult();
        // Confidence averages only the collections that did not fail, and integer division
        // truncates: 90 and 81 with one failed collection give 171 / 2 = 85. With no successful
        // collection the result is FAILED with an empty list and no text.
        if (validFieldCount > 0) {
            // CSV joins with a comma and a space, so A, B and a failed slot give "A, B, "; any
            // other format concatenates them to "AB".
            if (getOptions().getTextFormat() == OmrTextFormat.CSV) {
                _result.setText(String.join(", ", ret));
            } else {
                _result.setText(String.join("", ret));
            }
            _result.setStatus(FieldStatus.SUCCESS);
            _result.setConfidence(iTempConfidence / validFieldCount);

            _result.setResults(ret);
            _result.setFieldName(getName());
        } else {
            _result.setStatus(FieldStatus.FAILED);
            _result.setResults(new ArrayList<String>());
            _result.setConfidence(0);
            _result.setFieldName(getName());
        }
    }

    /**
     * Convert a ocr sensitivity to an omr sensitivity.
     *
     * @param ocrOmrSensitivity The ocr sensitivity.
     * @return The command sensitivity.
     */
    public static OmrSensitivity ocrToOmrSensitivity(final OcrOmrSensitivity ocrOmrSensitivity) {
        // Any value other than HIGHEST, HIGH or LOW maps to LOWEST; a null argument makes the enum
        // switch throw NullPointerException.
        switch (ocrOmrSensitivity) {
            case HIGHEST:
                return OmrSensitivity.HIGHEST;

            case HIGH:
                return OmrSensitivity.HIGH;

            case LOW:
                return OmrSensitivity.LOW;

            default:
                return OmrSensitivity.LOWEST;
        }
    }

    /**
     * Process menu responses.
     */
    public static void processPageFields(final List<OmrField> menuFields, RasterImage image, OmrPageAlignment omrAlignment) throws Throwable {
        // One command collects the zones of every field on the page, so the image is recognized in
        // a single run.
        OmrCommand command = new OmrCommand();
        // This copy only supplies the width and height for the bounds check, and it is disposed in
        // the finally block.
        RasterImage originalImage = image.clone();
        RasterImage temp = null;
        try {
        for (OmrField field : menuFields) {
            for (OmrCollection itemsField : field.getFields()) {
                for (OmrBubble item : itemsField.getFields()) {
                    // Dummy bubbles get no zone; the second pass skips them too, so zones and
                    // bubbles stay paired in order.
                    if (item.isDummy())
                        continue;
                    OmrZone zone = new OmrZone();
                    zone.setBounds(omrAlignment.alignOmrRectangle(item.getBounds()));
                    // Each zone takes the sensitivity of its own field, so fields on one page may
                    // differ.
                    zone.setSensitivity(ocrToOmrSensitivity(field.getOptions().getOmrSensitivity()));
                    zone.setFrameDetectionMethod(OmrFrameDetectionMethod.WITH_FRAME);
                    // A zone is queued only when its aligned left, right, top and bottom all lie
                    // inside the image, with x in [0, width) and y in [0, height); rejected zones
                    // leave fewer zones than non-dummy bubbles.
                    if ((zone.getBounds().getLeft() >= 0 && zone.getBounds().getLeft() < originalImage.getWidth()) && (zone.getBounds().getRight() < originalImage.getWidth() && zone.getBounds().getRight() >= 0) && (zone.getBounds().getTop() >= 0 && zone.getBounds().getTop() < originalImage.getHeight()) && (zone.getBounds().getBottom() < originalImage.getHeight() && zone.getBounds().getBottom() >= 0))
                        command.getZones().add(zone);
                }
            }
        }

        command.run(image);

        temp = image.clone();
        // Running index into the command's zones, shared across all fields and collections and
        // advanced in the same walk order as the first pass.
        int selectedItemIndex = 0;
        for (OmrField field : menuFields) {
            for (OmrCollection itemsField : field.getFields()) {
                LeadRect selectedItemRect = new LeadRect();
                for (int itemIndex = 0; itemIndex < itemsField.getFields().size(); itemIndex++) {
                    // The bubble is cloned, updated and written back into its slot rather than
                    // changed in place.
                    OmrBubble item = itemsField.get(itemIndex).clone();
                    if (item.isDummy())
                        continue;
                    // Throws instead of indexing past the zone list when fewer zones were queued
                    // than bubbles remain.
                    if (selectedItemIndex > command.getZones().size() - 1) {
                        throw new Throwable("Recognition failed");
                    }
                    item.setChecked(command.getZones().get(selectedItemIndex).getState() == OmrZoneState.FILLED);
                    item.setConfidence(command.getZones().get(selectedItemIndex).getConfidence());
                    itemsField.set(itemIndex, item);
                    // The collection's bounds become the union of its recognized zone rectangles,
                    // in aligned coordinates.
                    if (selectedItemRect.isEmpty())
                        selectedItemRect = command.getZones().get(selectedItemIndex).getBounds();
                    else
                        selectedItemRect = LeadRect.union(selectedItemRect, command.getZones().get(selectedItemIndex).getBounds());
                    selectedItemIndex++;
                }
                itemsField.setIsProcessed(true);
                itemsField.getSelectedIndex();
                itemsField.setBounds(selectedItemRect);
            }
            //Update the menuField and its menuItemFields before processing the next field
            field.setBounds(omrAlignment.alignRectangle(field.getBounds()));
            field.fillResults();

        }
        } finally {
            // temp is still null when an exception left the try block before it was assigned.
            if (temp != null)
                temp.dispose();
            originalImage.dispose();
        }
    }

    /**
     * Returns the elements from start to end, both inclusive.
     */
    private static List<String> slice(List<String> l, int start, int end) {
        // subList returns a view backed by l, and the +1 makes end inclusive; an end + 1 beyond
        // l.size() throws IndexOutOfBoundsException.
        return l.subList(start, end + 1);
    }

    /**
     * Update the field options.
     *
     * @param value The new field options.
     */
    private void updateOptions(OmrFieldOptions value) {

        // A cloned field arrives here with the flag cleared because its collections already match
        // the copied orientation, so regrouping is skipped once and the flag is re-armed.
        if (!_updateOrientation) {
            _updateOrientation = true;

        } else if (_options.getFieldOrientation() != value.getFieldOrientation()) {

            // Runs before _options is replaced, so updateOrientation still sees the old
            // orientation, which the free-flow branch needs to read the existing grouping.
            updateOrientation(value.getFieldOrientation());
        }

        // Stores a copy, so later edits to the caller's object do not change this field.
        _options = value.clone();
    }

    /**
     * Update the orientation of the field collections and field items.
     *
     * @param value The new orientation.
     */
    private void updateOrientation(OmrFieldOrientation value) {
        List<OmrCollection> newFields = new ArrayList<OmrCollection>();
        // Transposes row collections into column collections: column x takes bubble x of each row
        // y, so _fields must hold _rowsCount collections of at least _columnsCount bubbles each.
        if (value == OmrFieldOrientation.COLUMN_WISE) {
            if (_fields.size() == 0)
                return;

            // Amounts to one collection per column already existing in a non-square grid, for
            // example 3 rows, 4 columns and 4 collections, in which case nothing is regrouped.
            if ((_fields.size() == _columnsCount || _columnsCount == _rowsCount) && _rowsCount != _columnsCount)
                return;

            for (int x = 0; x < _columnsCount; x++) {
                OmrCollection field = new OmrCollection();
                LeadRect bounds = new LeadRect();
                field.setName("Column " + x);
                for (int y = 0; y < _rowsCount; y++) {
                    field.getFields().add(_fields.get(y).get(x));
                    // Dummy bubbles keep their slot in the new collection but add nothing to its
                    // bounds.
                    if (!_fields.get(y).get(x).isDummy()) {
                        if (bounds.isEmpty())
                            bounds = _fields.get(y).get(x).getBounds();
                        else
                            bounds = LeadRect.union(bounds, _fields.get(y).get(x).getBounds());
                        // A bubble's label area widens the collection bounds when it has one.
                        if (!_fields.get(y).get(x).getLabelBounds().isEmpty())
                            bounds = LeadRect.union(bounds, _fields.get(y).get(x).getLabelBounds());
                    }
                }
                field.setBounds(bounds);
                field.setParent(this);

                newFields.add(field);
            }

            _fields.clear();
            _fields = newFields;
        } else if (value == OmrFieldOrientation.ROW_WISE) {
            if (_fields.size() == 0)
                return;

            // Skips when there is already one collection per row in a non-square grid.
            if ((_fields.size() == _rowsCount || _rowsCount == _columnsCount) && _rowsCount != _columnsCount)
                return;

            // Regrouping into rows happens only when at least one current collection is taller
            // than it is wide.
            boolean hasHorizontalField = false;
            for (int x = 0; x < _fields.size(); x++) {
                if (_fields.get(x).getBounds().getHeight() > _fields.get(x).getBounds().getWidth()) {
                    hasHorizontalField = true;
                }
            }

            if (!hasHorizontalField)
                return;

            // Row x takes bubble x from each column collection y, the inverse of the column-wise
            // transpose.
            for (int x = 0; x < _rowsCount; x++) {
                OmrCollection field = new OmrCollection();
                LeadRect bounds = new LeadRect();
                field.setName("Row " + x);
                for (int y = 0; y < _columnsCount; y++) {
                    field.getFields().add(_fields.get(y).get(x));
                    if (!_fields.get(y).get(x).isDummy()) {
                        if (bounds.isEmpty())
                            bounds = _fields.get(y).get(x).getBounds();
                        else
                            bounds = LeadRect.union(bounds, _fields.get(y).get(x).getBounds());
                        if (!_fields.get(y).get(x).getLabelBounds().isEmpty())
                            bounds = LeadRect.union(bounds, _fields.get(y).get(x).getLabelBounds());
                    }
                }
                field.setBounds(bounds);
                field.setParent(this);

                newFields.add(field);
            }

            _fields.clear();
            _fields = newFields;
        } else {
            if (_fields.size() == 0)
                return;

            // A single collection of several bubbles on a 1 by 1 grid is taken as already free
            // flow.
            if (_fields.size() == 1 && _fields.get(0).getFields().size() > 1 && _rowsCount <= 1 && _columnsCount <= 1)
                return;

            OmrCollection field = new OmrCollection();
            LeadRect bounds = new LeadRect();
            field.setName("");

            // Reads the grid row by row, and _options still holds the previous orientation, which
            // decides whether _fields is indexed by column or by row; unlike the other branches,
            // dummy bubbles are dropped here.
            for (int y = 0; y < _rowsCount; y++) {
                for (int x = 0; x < _columnsCount; x++) {
                    OmrBubble bubble = _options.getFieldOrientation() == OmrFieldOrientation.COLUMN_WISE
                            ? _fields.get(x).getFields().get(y) : _fields.get(y).getFields().get(x);
                    if (!bubble.isDummy()) {
                        field.getFields().add(bubble);
                        if (bounds.isEmpty())
                            bounds = bubble.getBounds();
                        else
                            bounds = LeadRect.union(bounds, bubble.getBounds());
                        if (!bubble.getLabelBounds().isEmpty())
                            bounds = LeadRect.union(bounds, bubble.getLabelBounds());
                    }
                }
            }
            field.setBounds(bounds);
            field.setParent(this);

            newFields.add(field);

            _fields.clear();
            _fields = newFields;
            // Free flow is recorded as a 1 by 1 grid, which the early return above recognizes on
            // later calls.
            _columnsCount = 1;
            _rowsCount = 1;
        }
    }

    /**
     * Creates a deep copy of the field.
     *
     * @return Return a deep copy of the current field.
     */
    @Override
    public Object clone() {
        OmrField item = new OmrField();
        item.setName(getName());
        item.setBounds(getBounds());
        item.setFields(new ArrayList<OmrCollection>());
        for (OmrCollection field : getFields()) {
            item.getFields().add((OmrCollection) field.clone());
            // Each cloned collection is reparented to the copy rather than to this field.
            item.getFields().get(item.getFields().size() - 1).setParent(item);
        }
        item.setRowsCount(getRowsCount());
        item.setColumnsCount(getColumnsCount());
        item.setFieldBubbleLayoutType(getFieldBubbleLayoutType());
        // Counts and layout are set before setOptions and the flag is cleared just before it, so
        // updateOptions keeps the copied grouping instead of regrouping it against the new
        // object's default row-wise options.
        item._updateOrientation = false;
        item.setOptions(getOptions());
        item.setId(getId());
        return item;
    }

    /**
     * Get the columns count.
     */
    public int getColumnsCount() {
        return _columnsCount;
    }

    /**
     * Get the field bubble layout type.
     */
    public OmrFieldBubbleLayoutType getFieldBubbleLayoutType() {
        return _bubbleLayoutType;
    }

    /**
     * Get the bubble collections.
     */
    public List<OmrCollection> getFields() {
        return _fields;
    }

    /**
     * Get field options.
     */
    public OmrFieldOptions getOptions() {
        return _options.clone();
    }

    /**
     * Get the field results.
     */
    @Override
    public FieldResult getResult() {
        return _result;
    }

    /**
     * Get the rows count.
     */
    public int getRowsCount() {
        return _rowsCount;
    }

    /**
     * Get the field values.
     */
    public List<String> getValues() {
        // Only the first collection's values are returned; null when there are no collections.
        if (getFields() != null && getFields().size() > 0)
            return getFields().get(0).getValues();

        return null;
    }

    /**
     * Process the Bubble field command.
     *
     * @param engine   The Omr engine.
     * @param image    The image.
     * @param offset   The alignment offset.
     */
    @Override
    public void process(OmrEngine engine, RasterImage image, OmrPageAlignment offset) {
        // Same two passes as processPageFields, but for one field and without the bounds check or
        // the frame detection setting, so every non-dummy bubble gets a zone.
        int selectedItemIndex = 0;
        OmrCommand command = new OmrCommand();
        for (OmrCollection itemsField : getFields()) {
            for (OmrBubble item : itemsField.getFields()) {
                if (item.isDummy())
                    continue;

                OmrZone zone = new OmrZone();
                zone.setBounds(offset.alignOmrRectangle(item.getBounds()));
                zone.setSensitivity(ocrToOmrSensitivity(getOptions().getOmrSensitivity()));
                command.getZones().add(zone);
            }
        }

        command.run(image);

        for (OmrCollection itemsField : getFields()) {
            LeadRect selectedItemRect = new LeadRect();
            for (int itemIndex = 0; itemIndex < itemsField.getFields().size(); itemIndex++) {
                // Zones are matched to bubbles by position, so this walk must skip dummies exactly
                // as the first loop did.
                OmrBubble item = itemsField.get(itemIndex).clone();
                if (item.isDummy())
                    continue;

                item.setChecked(command.getZones().get(selectedItemIndex).getState() == OmrZoneState.FILLED);
                item.setConfidence(command.getZones().get(selectedItemIndex).getConfidence());
                itemsField.set(itemIndex, item);
                if (selectedItemRect.isEmpty())
                    selectedItemRect = command.getZones().get(selectedItemIndex).getBounds();
                else
                    selectedItemRect = LeadRect.union(selectedItemRect, command.getZones().get(selectedItemIndex).getBounds());
                selectedItemIndex++;
            }
            itemsField.setIsProcessed(true);
            itemsField.setBounds(selectedItemRect);
        }

        // The field's own bounds are aligned after recognition, then fillResults builds the result
        // from the updated collections.
        setBounds(offset.alignRectangle(getBounds()));
        fillResults();
    }

    /**
     * Set the columns count.
     */
    public void setColumnsCount(int value) {
        _columnsCount = value;
    }

    /**
     * Set the field result bubble layout value.
     */
    public void setFieldBubbleLayoutType(OmrFieldBubbleLayoutType value) {
        _bubbleLayoutType = value;
    }

    /**
     * Set the collection of fields.
     */
    public void setFields(List<OmrCollection> value) {
        // Copies the list, so later changes to the caller's list do not alter this field; the
        // collections themselves are shared.
        _fields = new ArrayList<OmrCollection>();
        _fields.addAll(value);
    }

    /**
     * Set field options.
     */
    public void setOptions(OmrFieldOptions value) {
        updateOptions(value);
    }

    /**
     * Set field results.
     */
    @Override
    public void setResult(FieldResult value) {
        // A result of any other FieldResult type throws ClassCastException.
        _result = (OmrFieldResult) value;
    }

    /**
     * Set the rows count.
     */
    public void setRowsCount(int value) {
        _rowsCount = value;
    }

    /**
     * Set the field values.
     */
    public void setValues(List<String> value) {
        // In free flow the single collection needs at least as many values as bubbles, and extras
        // are dropped: 7 values for 5 bubbles keep the first 5.
        if (getOptions().getFieldOrientation() == OmrFieldOrientation.FREE_FLOW) {
            if (value.size() < _fields.get(0).getFields().size()) {
                throw new InvalidOperationException("values count does not equal the fields count");
            }

            value = slice(value, 0, _fields.get(0).getFields().size() - 1);
            getFields().get(0).setValues(value);
            return;
        }

        // Labelled bubbles take one value per grid cell, rows times columns in all.
        if (getFieldBubbleLayoutType() == OmrFieldBubbleLayoutType.BUBBLE_WITH_LABEL) {
            if (value.size() != _columnsCount * _rowsCount) {
                throw new InvalidOperationException("values count does not equal the fields count");
            }

            List<String> temp;
            if (getOptions().getFieldOrientation() == OmrFieldOrientation.ROW_WISE) {
                // Row-wise values are split into consecutive chunks, one per row collection: 2
                // rows by 3 columns gives values 0 to 2 to row 0 and values 3 to 5 to row 1.
                for (int i = 0; i < _rowsCount; i++) {
                    // We need to divide the array into subarrays.
                    temp = slice(value, i * _columnsCount, i * _columnsCount + _columnsCount - 1);
                    getFields().get(i).setValues(temp);
                }
            } else {
                // Any other orientation hands the whole list to the first collection.
                getFields().get(0).setValues(value);
            }

            return;
        }

        // Without labels every collection receives the same list, so its length must equal the
        // column count for row-wise fields or the row count for column-wise fields.
        if (_options.getFieldOrientation() == OmrFieldOrientation.ROW_WISE) {
            if (value.size() != _columnsCount) {
                throw new InvalidOperationException("values count does not equal the column count");
            }
        } else if (_options.getFieldOrientation() == OmrFieldOrientation.COLUMN_WISE) {
            if (value.size() != _rowsCount) {
                throw new InvalidOperationException("values count does not equal the row count");
            }
        }

        if (_options.getFieldOrientation() != OmrFieldOrientation.FREE_FLOW) {

            for (OmrCollection collection : getFields()) {
                collection.setValues(value);
            }
        }
    }
    //endregion
}
