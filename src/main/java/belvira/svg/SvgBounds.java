/*
 * Holds an SVG bounds rectangle, a resolution, and trimmed and valid flags as a mutable bean with
 * custom Java serialization. The stream form uses its own field names plus a version number, so
 * the saved layout does not follow the Java field names.
 */
package belvira.svg;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;

public class SvgBounds implements Serializable {

    private static final long serialVersionUID = 1L;
    private LeadRectD _Bounds;

    private boolean _IsTrimmed;
    private boolean _IsValid;

    private LeadSizeD _Resolution;

   /**
    * Declares the stream's field names and types; readObject and writeObject must use exactly
    * these names, for example _isValid rather than _IsValid, or the get and put calls throw.
    */
   private static final ObjectStreamField[] serialPersistentFields = {
           new ObjectStreamField("_svgBoundsVersion", Integer.TYPE),
           new ObjectStreamField("_isValid", Boolean.TYPE),
           new ObjectStreamField("_isTrimmed", Boolean.TYPE),
           new ObjectStreamField("_resolution", LeadSizeD.class),
           new ObjectStreamField("_bounds", LeadRectD.class) };

    private void readObject(ObjectInputStream s) throws IOException , ClassNotFoundException{
        // Each get supplies a default, so a stream that lacks a field yields false or null;
        // _svgBoundsVersion is not looked at here.
        ObjectInputStream.GetField fields = s.readFields();
        this._IsValid = fields.get("_isValid", false);
        this._IsTrimmed = fields.get("_isTrimmed", false);
        this._Resolution = (LeadSizeD) fields.get("_resolution", null);
        this._Bounds = (LeadRectD) fields.get("_bounds", null);
    }

    /**
     * Synchronized on this instance; any failure is rethrown through
     * RasterException.fromThrowable, which must be unchecked because this method declares no
     * exceptions.
     */
    private synchronized void writeObject(ObjectOutputStream stream) {
        try {
            ObjectOutputStream.PutField fields = stream.putFields();
            // Writes layout version 1 first, so the stream records which form it has.
            fields.put("_svgBoundsVersion", 1);
            fields.put("_isValid", this._IsValid);
            fields.put("_isTrimmed", this._IsTrimmed);
            fields.put("_resolution", this._Resolution);
            fields.put("_bounds", this._Bounds);

            stream.writeFields();

        } catch (Throwable ex) {
            throw RasterException.fromThrowable(ex);
        }
    }

    public SvgBounds() {
    }

    public LeadRectD getBounds() {
        return _Bounds;
    }

    public LeadSizeD getResolution() {
        return _Resolution;
    }

    public boolean isTrimmed() {
        return _IsTrimmed;
    }

    public boolean isValid() {
        return _IsValid;
    }

    public void setBounds(LeadRectD value) {
        _Bounds = value;
    }

    public void setResolution(LeadSizeD value) {
        _Resolution = value;
    }

    public void setTrimmed(boolean value) {
        _IsTrimmed = value;
    }

    public void setValid(boolean value) {
        _IsValid = value;
    }
}
