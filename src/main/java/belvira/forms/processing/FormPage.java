package belvira.forms.processing;

import java.util.ArrayList;

/**
 * The fields of one page of a form.
 */
public class FormPage extends ArrayList<FormField> {
    private static final long serialVersionUID = 1L;

    private int _pageNumber;
    private int _dpiX;
    private int _dpiY;

    /**
     * An empty page.
     * @param pageNumber The 1-based number of the page
     * @param dpiX The horizontal resolution of the page
     * @param dpiY The vertical resolution of the page
     */
    public FormPage(int pageNumber, int dpiX, int dpiY) {
        _pageNumber = pageNumber;
        _dpiX = dpiX;
        _dpiY = dpiY;
    }

    /**
     * Gets the 1-based number of the page.
     */
    public int getPageNumber() {
        return _pageNumber;
    }
}
