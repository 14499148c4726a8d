package belvira.forms.processing;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.forms.common.ExpectedArea;
import belvira.forms.common.internal.ProcessingPage;
import belvira.imageprocessing.core.internal.AttributeOcrWord;
import belvira.imageprocessing.core.internal.ExtractedTableHeader;
import belvira.ocr.OcrEngine;

/**
 * A table of a form. On the master page its bounds hold the table header; extractInfo reads the
 * header's columns there. On a filled form the header is searched for again and the areas the
 * table covers on each page are collected.
 */
public class TableFormField extends FormField {
    private int _rules;
    private boolean _tablePreV22;
    private ExtractedTableHeader _extractedData;
    private LeadRect _headerArea = LeadRect.getEmpty();
    private int _endOfTable;
    private int _tableReferencePage;
    private List<ExpectedArea> _expectedAreas = new ArrayList<ExpectedArea>();
    private List<LeadRect> _headersBounds = new ArrayList<LeadRect>();

    /**
     * A table with empty bounds and no rules.
     */
    public TableFormField() {
    }

    /**
     * Reads the header of the table inside the field's bounds on the master page image: the
     * header's columns and the words under each. The page's line and word information is
     * collected into processingPage once and reused by later tables of the page.
     * @param page The master page image
     * @param ocrEngine The engine the words were recognized with
     * @param ocrWords The master form's words inside the field
     * @param processingPage The page information of the master page
     */
    public void extractInfo(RasterImage page, OcrEngine ocrEngine, List<AttributeOcrWord> ocrWords, ProcessingPage processingPage) {
        if (!processingPage.getCollectInfoProcessed()) {
            processingPage.run_CollectInfoCommand();
        }
        processingPage.run_ExtractTableHeaderCommand(getBounds());
        _extractedData = processingPage.getExtractHeaderProcessed() ? processingPage.getExtractedTableHeader() : null;
    }

    /**
     * Gets the TableRules flags of the table.
     */
    public int getRules() {
        return _rules;
    }

    /**
     * Gets whether the table was made by a version that finds its areas from the header alone.
     */
    public boolean isTablePreV22() {
        return _tablePreV22;
    }

    /**
     * Gets the header read by extractInfo, or null.
     */
    public ExtractedTableHeader getExtractedData() {
        return _extractedData;
    }

    /**
     * Gets the header found on the filled form, in its page's pixels.
     */
    public LeadRect getHeaderArea() {
        return _headerArea;
    }

    /**
     * Sets the header found on the filled form.
     */
    public void setHeaderArea(LeadRect value) {
        _headerArea = value;
    }

    /**
     * Gets the y coordinate where the table ends on its last page.
     */
    public int getEndOfTable() {
        return _endOfTable;
    }

    /**
     * Sets the y coordinate where the table ends on its last page.
     */
    public void setEndOfTable(int value) {
        _endOfTable = value;
    }

    /**
     * Sets the page the table's header was found on.
     */
    public void setTableReferencePage(int value) {
        _tableReferencePage = value;
    }

    /**
     * Gets the areas the table covers on the filled form, one or more per page.
     */
    public List<ExpectedArea> getExpectedAreas() {
        return _expectedAreas;
    }

    /**
     * Gets the header found on each page of the filled form, empty where there is none.
     */
    public List<LeadRect> getHeadersBounds() {
        return _headersBounds;
    }

    /**
     * Gets the 0-based pages of the filled form the table is on: the pages of its expected areas.
     */
    public List<Integer> getExpectedPages() {
        List<Integer> pages = new ArrayList<Integer>();
        for (ExpectedArea area : _expectedAreas) {
            if (!pages.contains(area.getPageIndex())) {
                pages.add(area.getPageIndex());
            }
        }
        return pages;
    }
}
