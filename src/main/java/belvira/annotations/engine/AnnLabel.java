/*
 * Holds a label's text, font, brushes, position offset, visibility and restriction settings, and
 * keeps a dirty flag that most setters raise when their value changes. Font changes reach the flag
 * through changeListener, which setFont moves from the old font to the new one. A separate
 * isTextDirty flag is raised only by setText. Points are copied on the way in and out, while
 * rectangles are stored as given. clone copies the settings into a new label through the setters.
 */
package belvira.annotations.engine;

import belvira.LeadPointD;
import belvira.LeadRectD;

public class AnnLabel {
    private AnnBrush background;
    private AnnBrush foreground;
    private AnnFont font;
    private String text;
    private Object internalData;
    /**
     * Starts true. It is raised by setBackground, setOffset, setOriginalPosition,
     * setRestrictionMode, setRestrictionRectangle, setText and setVisible, and by property changes
     * of a font installed through setFont; only setDirty clears it.
     */
    private boolean dirty;
    private String stateId;
    private LeadPointD originalPosition;
    private LeadPointD offset;
    private boolean visible;
    private LeadRectD renderedLabelBounds;
    /**
     * Stores the AnnLabelRestriction integer code and starts at NONE's 0; as a plain int it can
     * also hold a sum such as 3, which forValue does not map.
     */
    private int restrictionMode;
    private LeadRectD restrictionRectangle;
    private boolean isTextDirty;
    private AnnLabelPositionMode positionMode;
    private AnnObject parent;
    private boolean offsetHeight;

    public AnnLabel() {
        this.dirty = true;
        this.stateId = "";
        // The font is assigned directly rather than through setFont, so changeListener is not
        // registered on this first font.
        this.font = new AnnFont(Utils.DEFAULT_FONT, Utils.DEFAULT_LABEL_FONT_SIZE);

        this.originalPosition = LeadPointD.getEmpty();

        this.positionMode = AnnLabelPositionMode.NORMAL;
        this.parent = null;
        this.offsetHeight = false;
        this.offset = new LeadPointD();
        this.foreground = new AnnSolidColorBrush("red");
        this.visible = true;

        this.renderedLabelBounds = LeadRectD.getEmpty();
        this.restrictionMode = AnnLabelRestriction.NONE.getValue();
        this.restrictionRectangle = LeadRectD.getEmpty();

        this.isTextDirty = false;
    }

    public AnnBrush getBackground() {
        return this.background;
    }

    public AnnFont getFont() {
        return this.font;
    }

    public AnnBrush getForeground() {
        return this.foreground;
    }

    public Object getInternalData() {
        return this.internalData;
    }

    public boolean getIsTextDirty() {
        return this.isTextDirty;
    }

    public LeadPointD getOffset() {
        // Returns a copy, so changing the returned point does not move the label; setOffset copies
        // its argument for the same reason.
        return offset.clone();
    }

    public boolean getOffsetHeight() {
        return this.offsetHeight;
    }

    public LeadPointD getOriginalPosition() {
        return originalPosition.clone();
    }

    public AnnObject getParent() {
        return parent;
    }

    public AnnLabelPositionMode getPositionMode() {
        return positionMode;
    }

    public LeadRectD getRenderedLabelBounds() {
        return this.renderedLabelBounds;
    }

    public int getRestrictionMode() {
        return this.restrictionMode;
    }

    public LeadRectD getRestrictionRectangle() {
        return this.restrictionRectangle;
    }

    public String getStateId() {
        return stateId;
    }

    public String getText() {
        return this.text;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setBackground(AnnBrush value) {
        if (this.background != value) {
            this.background = value;
            this.dirty = true;
        }
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Each label has one listener, so setFont can remove exactly the listener it added; any change
     * on a watched font marks the label dirty.
     */
    private AnnPropertyChangedListener changeListener = new AnnPropertyChangedListener() {

        @Override
        public void propertyChanged(AnnPropertyChangedEvent e) {
            dirty = true;
        }
    };

    /**
     * Moves changeListener from the previous font to the new one and skips a null on either side;
     * replacing the font does not itself raise dirty.
     */
    public void setFont(AnnFont value) {
        AnnFont oldFont = this.font;
        if (oldFont != value) {
            if (oldFont != null)
                oldFont.removePropertyChangedListener(changeListener);

            this.font = value;

            if (value != null)
                value.addPropertyChangedListener(changeListener);
        }
    }

    /**
     * Unlike setBackground, this neither compares values nor raises dirty.
     */
    public void setForeground(AnnBrush foreground) {
        this.foreground = foreground;
    }

    public void setInternalData(Object value) {
        this.internalData = value;
    }

    public void setIsTextDirty(boolean value) {
        this.isTextDirty = value;
    }

    public void setOffset(LeadPointD value) {
        if (!this.offset.equals(value)) {
            this.offset = value.clone();
            this.dirty = true;
        }
    }

    public void setOffsetHeight(boolean offsetHeight) {
        this.offsetHeight = offsetHeight;
    }

    public void setOriginalPosition(LeadPointD value) {
        if (!this.originalPosition.equals(value)) {
            this.originalPosition = value.clone();
            this.dirty = true;
        }
    }

    public void setParent(AnnObject parent) {
        this.parent = parent;
    }

    public void setPositionMode(AnnLabelPositionMode positionMode) {
        this.positionMode = positionMode;
    }

    public void setRenderedLabelBounds(LeadRectD value) {
        this.renderedLabelBounds = value;
    }

    public void setRestrictionMode(int value) {
        if (this.restrictionMode != value) {
            this.restrictionMode = value;
            this.dirty = true;
        }
    }

    public void setRestrictionRectangle(LeadRectD value) {
        // Raises dirty even when the same rectangle is passed again.
        this.restrictionRectangle = value;
        this.dirty = true;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setText(String value) {
        // Compares references, so a new string with the same characters still counts as a change
        // and raises both flags.
        if (this.text != value) {
            this.text = value;
            this.isTextDirty = true;
            this.dirty = true;
        }
    }

    public void setVisible(boolean value) {
        if (this.visible != value) {
            this.visible = value;
            this.dirty = true;
        }
    }

    @Override
    public AnnLabel clone() {
        // The new label starts dirty from its constructor. Copying a non-null text also sets the
        // clone's isTextDirty, because setText sees a change from null. stateId, internalData and
        // the rendered bounds are not copied.
        AnnLabel clone = new AnnLabel();
        // setFont registers the clone's own changeListener on the copied font.
        clone.setFont(this.getFont() != null ? this.getFont().clone() : null);
        clone.setText(this.getText());
        clone.setOriginalPosition(this.getOriginalPosition().clone());
        clone.setOffset(this.getOffset().clone());
        clone.setBackground(this.getBackground() != null ? this.getBackground().clone() : null);
        clone.setForeground(this.getForeground() != null ? this.getForeground().clone() : null);
        clone.setVisible(isVisible());
        clone.setRestrictionRectangle(this.restrictionRectangle.clone());
        clone.setRestrictionMode(this.restrictionMode);
        clone.setPositionMode(this.positionMode);
        clone.setParent(this.parent);
        clone.setOffsetHeight(this.offsetHeight);
        if (this.font != null) {
            this.font.addPropertyChangedListener(changeListener);
        }
        return clone;
    }
}
