package com.eldalin.buyer.myview.CycleViewPage;

/**
 * One banner picture: its image url, and where a tap leads (type, content).
 */
public class ADInfo {
    private String url;
    private String type;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
