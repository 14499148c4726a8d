package belvira.annotations.engine;

/**
 * An annotation object that can be copied.
 */
public interface IAnnObjectCloneable {
    /**
     * Creates a copy of the object.
     *
     * @return The copy.
     */
    AnnObject clone();
}
