/*
 * Plain mutable holder of six public boolean flags with no behaviour. Every flag starts false.
 */
package belvira.codecs;

public class CodBlockStyle {
    public boolean bSelectiveACBypass;
    public boolean bErrorResilienceSymbol;
    public boolean bResetContextOnBoundaries;
    public boolean bPredictableTermination;
    public boolean bTerminationOnEachPass;
    public boolean bVerticallyCausalContext;
}
