/*
 * Holds one chat message as eight private fields, each with a plain getter and setter and no
 * checks, so the strings stay null and cmd stays 0 until something sets them.
 */
package client;

import java.io.Serializable;

/**
 * One chat message: sent as JSON in a chatReq frame, received from a chatResp frame.
 */
public class ChatBean implements Serializable {
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int cmd;
    private String send;
    private String to;
    private String talks;
    private String type;
    private String ver;
    /**
     * Spelled avator, and so are its getter and setter; code that reads or writes it must use that
     * spelling.
     */
    private String avator;
    /**
     * Kept as text; no format or time zone is checked or applied here.
     */
    private String time;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTalks() {
        return talks;
    }

    public void setTalks(String talks) {
        this.talks = talks;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
