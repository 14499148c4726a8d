package belvira;

/**
 * Provides data for the completion of an asynchronous operation.
 *
 */
public class AsyncCompletedEvent extends LeadEvent {

    private static final long serialVersionUID = 1L;
    /**
     * The constructor and setter accept null, and nothing here checks for it.
     */
    private RuntimeException _error;
    private boolean _cancelled;
    /**
     * The user state is opaque to this class and is stored and returned exactly as given.
     */
    private Object _userState;

    /**
     * Creates a new instance of the AsyncCompletedEvent class.
     *
     * @param source
     * the object that raised the event
     * @param error
     * <b>RuntimeException</b> that occur during an asynchronous operation
     * @param cancelled
     * <b>true</b> if the asynchronous operation was canceled, otherwise <b>false</b>
     * @param userState
     * Customized state object
     */
    public AsyncCompletedEvent(Object source, RuntimeException error, boolean cancelled, Object userState) {
        // The arguments are stored as given, with no copying or validation.
        super(source);
        _error = error;
        _cancelled = cancelled;
        _userState = userState;
    }

    /**
     * Gets a value indicating whether an asynchronous operation has been canceled.
     *
     * @return
     * <b>true</b> if the asynchronous operation has been canceled; <b>false</b> otherwise
     */
    public boolean getCancelled() {
        return _cancelled;
    }

    /**
     * Gets a <b>RuntimeException</b> that occurred during the asynchronous operation.
     *
     * @return
     * A <b>RuntimeException</b> that occurred during an asynchronous operation
     */
    public RuntimeException getError() {
        return _error;
    }

    /**
     * Gets the user state object of the asynchronous task.
     *
     * @return
     * The user state object of the asynchronous task
     */
    public Object getUserState() {
        return _userState;
    }

    /**
     * Sets a value indicating whether an asynchronous operation has been canceled.
     *
     * @param cancelled the value of "cancelled" state.
     */
    public void setCancelled(boolean cancelled) {
        // Every field has a public setter, so any holder of the event can change what later
        // readers of getCancelled, getError or getUserState see.
        this._cancelled = cancelled;
    }

    /**
     * Sets the <b>RuntimeException</b> that occurred during the asynchronous operation.
     *
     * @param error the error to set.
     */
    public void setError(RuntimeException error) {
        this._error = error;
    }

    /**
     * Sets the user state object of the asynchronous task.
     *
     * @param userState the userState to set.
     */
    public void setUserState(Object userState) {
        this._userState = userState;
    }
}
