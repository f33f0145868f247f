package com.eldalin.buyer.ob;

/**
 * A tag of a house: its type and its text.
 */
public class tagsbean {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
