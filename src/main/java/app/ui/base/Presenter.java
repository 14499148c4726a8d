package app.ui.base;

import d.h.a.c.e_2;
import d.h.a.c.f_2;

/**
 * Presenter bound to view type T. Adds no members to e_2.
 */
public interface Presenter<T extends f_2> extends e_2<T> {
}
