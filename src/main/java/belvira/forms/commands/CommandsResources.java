/*
 * Holds fixed English messages for an engine that is not set. Each StringName carries its text,
 * and getString returns it through toString.
 */
package belvira.forms.commands;

public final class CommandsResources {

    public enum StringName {

        BARCODE_ENGINE_NOT_SET("Barcode Engine is not set"),

        OCR_ENGINE_NOT_SET("OCR Engine is not set");

        private String text;

        StringName(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    };

    public static String getString(StringName name) {
        return name.toString();
    }
}
