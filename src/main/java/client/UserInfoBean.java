/*
 * Holds a command code and message fields, with no accessors declared.
 */
package client;

public class UserInfoBean {
    private int cmd;
    private String msg;
    private String talks;
    private String time;
    private String to;
}
