package belvira.annotations.batesstamp;

import belvira.annotations.engine.AnnPropertyChangedListener;

/**
 * An element of a Bates stamp: text, a number or a date and time, written one after the other.
 */
public interface IAnnBatesElement {
    /**
     * Gets the text the element adds to the stamp.
     *
     * @return The text of the element.
     */
    String asString();

    /**
     * Gets the name of the element shown to users.
     *
     * @return The name.
     */
    String getFriendlyName();

    /**
     * Sets the name of the element shown to users.
     *
     * @param value The name.
     */
    void setFriendlyName(String value);

    /**
     * Adds a listener called after a property of the element changes.
     *
     * @param listener The listener.
     */
    void addPropertyChangedListener(AnnPropertyChangedListener listener);

    /**
     * Removes a property changed listener.
     *
     * @param listener The listener.
     */
    void removePropertyChangedListener(AnnPropertyChangedListener listener);

    /**
     * Creates a copy of the element without its listeners.
     *
     * @return The copy.
     */
    IAnnBatesElement clone();
}
