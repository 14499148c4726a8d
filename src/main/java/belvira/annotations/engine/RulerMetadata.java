package belvira.annotations.engine;

/**
 * The working state of the tick mark computation of a ruler: the tick unit base and the factor of
 * the last step while stepping, then the resulting factor and divisor.
 */
public class RulerMetadata {
    /**
     * The factor of the last coarsen or refine step.
     */
    public int Multiply;

    /**
     * The tick unit base.
     */
    public int TickUnit;

    /**
     * The resulting tick mark factor; 0 means no tick marks.
     */
    public int OutFactor;

    /**
     * The resulting tick mark divisor.
     */
    public int OutDivisor;
}
