/*
 * Command codes shared by the socket client; each reply code is its request code negated, e.g.
 * chatReq 1001 pairs with chatResp -1001, while friendOnlineResp -1004 has no matching request
 * code here.
 */
package client;

public class CMessage {
    /**
     * 登录消息
     */
    public static final int  loginReq=100; //登陆消息
    public static final int  loginResp=-100; //登陆消息回复
    public static final int  reconReq=101; //重连消息
    public static final int  reconResp=-101; //重连消息回复
    public static final int  heartReq=102; //心跳包
    public static final int  heartResp=-102; //心跳包回复


    /**
     * 聊天消息
     */
    public static final int  chatReq=1001; //聊天消息,点对点消息
    public static final int  chatResp=-1001; //聊天消息回复

    /**
     * 相关业务请求
     */
    public static final int  firendListReq=1002; //消息请求：获取好友列表
    public static final int  friendListResp=-1002; //消息回复：返回好友列表
    public static final int  friendLevelReq=1003; //消息请求：好友等级
    public static final int  friendLevelResp=-1003; //消息回复：好友等级
    public static final int  friendOnlineResp=-1004; //消息回复：好友在线状态
    public static final int  historyChatReq=1005; //消息请求：获取历史聊天记录
    public static final int  historyChatResp=-1005; //消息回复：历史聊天记录
}
