package app.core.util.alert;

/**
 * A message shown in a banner.
 */
public class AlertMessage {
    private final String message;

    public AlertMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
