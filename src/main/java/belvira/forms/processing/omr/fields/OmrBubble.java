package belvira.forms.processing.omr.fields;

import belvira.LeadRect;

public class OmrBubble {
    private LeadRect _bounds;
    
    /**
     * Gets or sets a LeadRect object that represents the bounds of the bubble.
     */
    public LeadRect getBounds() {
        return _bounds;
    }
    
    public void setBounds(LeadRect value) {
        _bounds = value;
    }

    private int _confidence;
    
    /**
     * Gets or sets the bubble recognition confidence level.
     */
    public int getConfidence() {
            return _confidence;
    }
    
    public void setConfidence(int value) {
             _confidence = value;
    }
    
    private boolean _isChecked;
    
    /**
     * Gets or sets whether the bubble is checked.
     */
    public boolean isChecked() {
            return _isChecked;
    }
    
    public void setChecked(boolean value) {
             _isChecked = value;
    }
    
    private boolean _isDummy;
    
    /**
     * Gets or sets whether the bubble is a dummy bubble.
     */
    public boolean isDummy() {
        return _isDummy;
    }
    
    public void setDummy(boolean value) {
             _isDummy = value;
    }
    
    private String _label;
    
    /**
     * Gets or sets the bubble label.
     */
    public String getLabel() {
            return _label;
    }
    
    public void setLabel(String value) {
             _label = value;
    }
    
    private LeadRect _labelBounds;
    
    /**
     * Gets or sets a LeadRect object that represents the bounds of the bubble label.
     */
    public LeadRect getLabelBounds() {
        return _labelBounds;
    }
    
    public void setLabelBounds(LeadRect value) {
        _labelBounds = value;
    }
    
    private String _value;
    
    /**
     * Gets or sets the bubble value.
     */
    public String getValue() {
            return _value;
    }
    
    public void setValue(String value) {
             _value = value;
    }
    
    public OmrBubble() {
            super();
            
            _bounds = LeadRect.getEmpty();
            _labelBounds = LeadRect.getEmpty();
    }
    
    @Override
    public OmrBubble clone() {
            OmrBubble bubble = new OmrBubble();
            
            bubble._isChecked = _isChecked;
            bubble._bounds = _bounds.clone();
            bubble._labelBounds = _labelBounds.clone();
            bubble._label = _label;
            bubble._confidence = _confidence;
            bubble._value = _value;
            bubble._isDummy = _isDummy;
            
            return bubble;
    }
}
