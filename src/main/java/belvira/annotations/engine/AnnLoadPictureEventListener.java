package belvira.annotations.engine;

/**
 * Listens for the event raised when a picture of an annotation object has been loaded.
 */
public interface AnnLoadPictureEventListener {
    /**
     * Called with the picture and its object, or with the error.
     *
     * @param e The event data.
     */
    void onLoadPicture(AnnLoadPictureEvent e);
}
