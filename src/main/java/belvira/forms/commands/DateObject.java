package belvira.forms.commands;

import java.util.Calendar;

import belvira.LeadRect;

/**
 * A recognised date, its bounds and the field text and confidence it came from.
 */
public class DateObject {

    private LeadRect bounds = new LeadRect();

    /**
     * @return the bounds
     */
    public LeadRect getBounds() {
        return bounds.clone();
    }

    /**
     * @param bounds
     *            the bounds to set
     */
    public void setBounds(LeadRect bounds) {
        this.bounds = bounds;
    }

    private Calendar date;

    /**
     * @return the date
     */
    public Calendar getDate() {
        return date;
    }

    /**
     * @param date
     *            the date to set
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    private FieldResult fieldData;

    /**
     * @return the fieldData
     */
    public FieldResult getFieldData() {
        return fieldData;
    }

    /**
     * @param fieldData
     *            the fieldData to set
     */
    public void setFieldData(FieldResult fieldData) {
        this.fieldData = fieldData;
    }

    /*****************************************************************
     * 
     * Equals method. Compares year.
     ******************************************************************/
    @Override
    public boolean equals(Object object) {

        boolean bResult = false;
        if (object instanceof DateObject) {

            DateObject dateObject = (DateObject) object;
            bResult = this.date.get(Calendar.YEAR) == dateObject.date.get(Calendar.YEAR);
        }
        return bResult;
    }

    /*****************************************************************
     * 
     * Hashcode method. Returns hashcode of the year.
     ******************************************************************/
    @Override
    public int hashCode() {
        return Integer.valueOf(date.get(Calendar.YEAR)).hashCode();
    }
}
