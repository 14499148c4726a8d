package belvira.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member that is for the imaging classes' own use, not for applications.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface IsInternal {
}
