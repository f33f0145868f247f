/*
 * Keeps only the nickname and figureurl_qq_1 values, whose field names match the reply keys
 * exactly.
 */
package com.eldalin.buyer.ob;

/**
 * The QQ SDK's get_user_info reply.
 */
public class QQLoginDetailBean {
    private String nickname;
    private String figureurl_qq_1;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }
}
