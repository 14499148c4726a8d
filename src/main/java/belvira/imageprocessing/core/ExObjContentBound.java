package belvira.imageprocessing.core;

/**
 * A content bound computed by {@link ExObjData#calculateContentBound}.
 */
public class ExObjContentBound {
}
