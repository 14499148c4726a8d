package belvira.ocr.kernel;

public final class R {
    private R() {
    }
}
