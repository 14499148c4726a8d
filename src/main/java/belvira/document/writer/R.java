package belvira.document.writer;

public final class R {
  private R() {}
}
