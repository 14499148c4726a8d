package belvira.forms.processing.omr.fields;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.forms.processing.omr.OmrEngine;
import belvira.forms.processing.omr.OmrPageAlignment;

public abstract class Field {
	
    /**
     * Gets or sets the bounds of the field. 
     */
    private LeadRect _bounds;
    
    public LeadRect getBounds() {
        return _bounds;
    }
    
    public void setBounds(LeadRect value) {
        _bounds = value;
    }

    /**
     * Gets or sets the field id.
     */
    private int _id = -1;
    
    public int getId() {
        return _id;
    }
    
    public void setId(int value) {
        _id = value;
    }
    
    /**
     * Gets or sets the field name.
     */
    private String _name;
    
    public String getName() {
        return _name;
    }
    
    public void setName(String value) {
        _name = value;
    }
    
    private int _pageNumber;
    
    /**
     * Gets or sets the page number that the field belongs to.
     */
    public int getPageNumber() {
        return _pageNumber;
    }
    
    public void setPageNumber(int value) {
        _pageNumber = value;
    }
    
    private boolean _isInfoExtracted;
    
    public boolean isInfoExtracted() {
        return _isInfoExtracted;
    }
    
    public void setInfoExtracted(boolean value) {
        _isInfoExtracted = value;
    }
    
    private Object _tag;
    
    /**
     * Gets or sets an object that contains data about the field.
     */
    public Object getTag() {
        return _tag;
    }
    
    public void setTag(Object value) {
        _tag = value;
    }

    /**
     * Gets the result of the field. This member must be overridden in descendant classes.
     */
    abstract public FieldResult getResult();
    
    abstract public void setResult(FieldResult value);
    
    public abstract void process(OmrEngine engine, RasterImage image, OmrPageAlignment alignment);
    
    public abstract Object clone();
}
