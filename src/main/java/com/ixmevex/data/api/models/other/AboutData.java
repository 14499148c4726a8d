package com.ixmevex.data.api.models.other;

/**
 * One expandable item of the about screen: a title and the URL of its page.
 */
public class AboutData {
    private int id;
    private String title;
    private String content;
    private boolean chkExpand;

    public AboutData(int id, String title, String content, boolean chkExpand) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.chkExpand = chkExpand;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isChkExpand() {
        return chkExpand;
    }

    public void setChkExpand(boolean chkExpand) {
        this.chkExpand = chkExpand;
    }
}
