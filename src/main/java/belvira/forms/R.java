package belvira.forms;

public final class R {

    private R() {
        
    }

}
