/*
 * Holds one recognized field value together with its confidence score. Both are set by the
 * constructor and can be changed afterward through the setters.
 */
package belvira.forms.commands;

public class FieldResult {

    private String text;
    private int confidence;


    public String getText() {

        return text;
    }

    public void setText(String text) {

        this.text = text;
    }

    public int getConfidence() {

        return confidence;
    }

    public void setConfidence(int confidence) {

        this.confidence = confidence;
    }

    public FieldResult(String text, int confidence) {

        this.text = text;
        this.confidence = confidence;
    }
}
