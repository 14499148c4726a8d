package belvira.formats.vector;

public final class R {
    
    private R() {
    }

}
