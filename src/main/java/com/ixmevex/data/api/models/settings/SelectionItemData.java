/*
 * A serializable item holding a title, a selected flag and a day count. Its `toString` returns
 * only the title, so code that renders the item as text shows just that title.
 */
package com.ixmevex.data.api.models.settings;

import java.io.Serializable;

public class SelectionItemData implements Serializable {

    private String title;
    private boolean selected;
    /**
     * As an unset `int` this is 0.
     */
    private int days;

    public int getDays() {
        return days;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when no title has been set, so string concatenation then yields the text
     * "null".
     */
    @Override
    public String toString() {
        return title;
    }
}
