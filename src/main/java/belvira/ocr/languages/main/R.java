package belvira.ocr.languages.main;

public final class R {
    private R() {
    }
}
