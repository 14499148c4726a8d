/*
 * Mutable holder that pairs an OcrWordExt with three distances; the values are stored as passed,
 * never computed or checked here, and the word is kept by reference, not cloned.
 */
package belvira.forms.commands;

public class OcrWordExtAndDist {
    private OcrWordExt wordExt;
    private double distX, distY, dist;

    public OcrWordExtAndDist(OcrWordExt wordExt, double distX, double distY, double dist) {
        this.wordExt = wordExt;
        this.distX = distX;
        this.distY = distY;
        this.dist = dist;
    }

    public double getDist() {
        return dist;
    }

    public double getDistX() {
        return distX;
    }

    public double getDistY() {
        return distY;
    }

    public OcrWordExt getWordExt() {
        return wordExt;
    }

    public void setDist(double value) {
        this.dist = value;
    }

    public void setDistX(double value) {
        this.distX = value;
    }

    public void setDistY(double value) {
        this.distY = value;
    }

    public void setWordExt(OcrWordExt value) {
        this.wordExt = value;
    }

}
