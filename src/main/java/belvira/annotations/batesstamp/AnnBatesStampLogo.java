package belvira.annotations.batesstamp;

import java.util.ArrayList;

import belvira.LeadRectD;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnPropertyChangedEvent;
import belvira.annotations.engine.AnnPropertyChangedListener;
import belvira.annotations.engine.PropertyChangedStatus;

/**
 * Encapsulates the data of a logo associated with a BatesStamp.
 */
public class AnnBatesStampLogo {

    /**
     * Listeners are notified in the order they were registered. The same listener is never held
     * twice.
     */
    private ArrayList<AnnPropertyChangedListener> listeners;
    private AnnPicture picture;
    private LeadRectD logoRect;
    private boolean stretchLogo;
    private double angle;
    private double opacity;
    private String text;
    private AnnFont font;

    /**
     * Instantiates an <b>AnnBatesStampLogo</b> object.
     */
    public AnnBatesStampLogo() {
        this.listeners = new ArrayList<AnnPropertyChangedListener>();
        this.picture = null;
        // The rectangle is relative to the containing rectangle, with values between zero and one.
        // The default is empty at the origin.
        this.logoRect = new LeadRectD(0.0, 0.0, 0.0, 0.0);
        this.stretchLogo = true;
        this.angle = 0.0;
        this.opacity = 1.0;
        // The text starts out empty; setText also handles a null current text in its
        // comparison.
        this.text = "";
        this.font = new AnnFont("Arial", 12.0);
    }

    /**
     * Registers a handler that will be invoked when a property changes.
     * 
     * @param listener the listener to receive event notifications.
     */
    public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Returns the angle to render the logo with.
     * 
     * @return the angle to render the logo with.
     */
    public double getAngle() {
        return this.angle;
    }

    /**
     * Returns the font for the logo's text.
     * 
     * @return the font for the logo's text.
     */
    public AnnFont getFont() {
        return this.font;
    }

    /**
     * Returns the rectangle to draw the logo's picture or text in; Region is relative to the
     * containing rectangle. Location and size values are between zero and one.
     * 
     * @return the rectangle to draw the logo's picture or text in.
     */
    public LeadRectD getLogoRect() {
        return this.logoRect;
    }

    /**
     * Returns the opacity to render the logo with.
     * 
     * @return the opacity to render the logo with.
     */
    public double getOpacity() {
        return this.opacity;
    }

    /**
     * Returns the logo's picture data.
     * 
     * @return the logo's picture data.
     */
    public AnnPicture getPicture() {
        return this.picture;
    }

    /**
     * Returns whether the logo should be stretched to fit the rectangle.
     * 
     * @return whether the logo should be stretched to fit the rectangle.
     */
    public boolean getStretchLogo() {
        return this.stretchLogo;
    }

    /**
     * Returns the logo's Text.
     * 
     * @return the logo's Text.
     */
    public String getText() {
        return this.text;
    }

    /**
     * Raises the PropertyChanged event when a property value is updated.
     * 
     * @param e the data describing the updated property.
     */
    public void onPropertyChanged(AnnPropertyChangedEvent e) {
        // This iterates the live ArrayList, so a listener that adds or removes listeners from
        // inside the callback triggers a ConcurrentModificationException.
        for (AnnPropertyChangedListener listener : this.listeners) {
            listener.propertyChanged(e);
        }
    }

    /**
     * Unregisters a handler that will be invoked when a property changes.
     * 
     * @param listener the listener to remove from receiving event notifications.
     */
    public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Sets the angle to render the logo with.
     * 
     * @param value the angle to render the logo with.
     */
    public void setAngle(double value) {
        // The event is built before the field is assigned so that it carries the old value. It is
        // raised after the assignment, matching the AFTER status. Setting an equal value raises
        // nothing.
        if (value != this.angle) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Angle", PropertyChangedStatus.AFTER, this.angle, value);
            this.angle = value;
            this.onPropertyChanged(e);
        }
    }

    /**
     * Sets the font for the logo's text.
     * 
     * @param value the font for the logo's text.
     */
    public void setFont(AnnFont value) {
        // Compared by reference, so a distinct but equal font still raises an event.
        if (value != this.font) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Font", PropertyChangedStatus.AFTER, this.font, value);
            this.font = value;
            this.onPropertyChanged(e);
        }
    }

    /**
     * Sets the rectangle to draw the logo's picture or text in; Region is relative to the
     * containing rectangle. Location and size values are between zero and one.
     * 
     * @param value the rectangle to draw the logo's picture or text in.
     */
    public void setLogoRect(LeadRectD value) {
        // Compared with equals, so value must not be null.
        if (!value.equals(this.logoRect)) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "LogoRect", PropertyChangedStatus.AFTER, this.logoRect, value);
            this.logoRect = value;
            this.onPropertyChanged(e);
        }
    }

    /**
     * Sets the opacity to render the logo with.
     * 
     * @param value the opacity to render the logo with.
     */
    public void setOpacity(double value) {
        if (value != this.opacity) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Opacity", PropertyChangedStatus.AFTER, this.opacity, value);
            this.opacity = value;
            this.onPropertyChanged(e);
        }
    }

    /**
     * Sets the logo's picture data.
     * 
     * @param value the logo's picture data.
     */
    public void setPicture(AnnPicture value) {
        // Compared by reference, like the font.
        if (value != this.picture) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Picture", PropertyChangedStatus.AFTER, this.picture, value);
            this.picture = value;
            this.onPropertyChanged(e);
        }
    }

    /**
     * Sets whether the logo should be stretched to fit the rectangle.
     * 
     * @param value whether the logo should be stretched to fit the rectangle.
     */
    public void setStretchLogo(boolean value) {
        if (value != this.stretchLogo) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "StretchLogo", PropertyChangedStatus.AFTER, this.stretchLogo, value);
            this.stretchLogo = value;
            this.onPropertyChanged(e);
        }
    }

    /**
     * Sets the logo's Text.
     * 
     * @param value the logo's Text.
     */
    public void setText(String value) {
        // Here value is the argument to equals, so the check itself tolerates a null value.
        if (this.text == null ? value != null : !this.text.equals(value)) {
            AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Text", PropertyChangedStatus.AFTER, this.text, value);
            this.text = value;
            this.onPropertyChanged(e);
        }
    }

    /**
     * Returns a clone of this AnnBatesStampLogo instance.
     * 
     * @return a clone of this AnnBatesStampLogo instance.
     */
    @Override
    public AnnBatesStampLogo clone() {
        // The copy starts with no listeners, so its setters notify no one. The picture is cloned,
        // while the font and rectangle objects are shared with this logo. Setters whose value
        // equals the constructor default leave the copy unchanged.
        AnnBatesStampLogo logo = new AnnBatesStampLogo();
        logo.setAngle(this.angle);
        logo.setLogoRect(this.logoRect);
        logo.setOpacity(this.opacity);
        logo.setPicture(this.picture != null ? this.picture.clone() : null);
        logo.setStretchLogo(this.stretchLogo);
        logo.setText(this.text);
        logo.setFont(this.font);
        return logo;
    }

}
