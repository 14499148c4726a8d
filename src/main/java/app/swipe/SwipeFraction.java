/*
 * Declares one method, getFraction, returning a float fraction.
 */
package app.swipe;

public interface SwipeFraction {

    float getFraction();
}
