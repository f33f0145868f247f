/*
 * Netty inbound handler for a chat connection: on connect it sends a login request built from the
 * user id, then passes decoded replies to an Android Handler. The context and token set in
 * channelActive are reused by sendMsg, so sendMsg needs the channel to be active first.
 * Friend-list replies reach the Handler as what 2749 and chat replies as what 2748, each wrapped
 * in a Bundle stored in msg.obj.
 */
package client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class PBClientHandler extends ChannelInboundHandlerAdapter {
    private Handler handler ;
    private String chatUserId;
    public PBClientHandler(Handler handler,String chatuserid) {
        super();
        this.handler = handler;
        this.chatUserId=chatuserid;
    }

    //连接建立时发送登录消息
    private ChannelHandlerContext ctx;
    private String token;
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Log.i("123","================ test hello =======================");
        // Kept for sendMsg; until this runs, ctx is null.
        this.ctx = ctx;

        MessageProto.MessageReq.Builder mb = MessageProto.MessageReq.newBuilder();
        mb.setCmd(CMessage.loginReq);
        // The token is "AND@" followed by the user id, e.g. id 42 gives "AND@42"; it goes into a
        // hand-built JSON login body with version 5.0.3.
        token="AND@"+chatUserId;
        mb.setBody("{\"token\":\""+token+"\",\"ver\":\"5.0.3\"}");
        Log.i("123","login:"+"{\"token\":\"AND@00000000-0000\",\"ver\":\"5.0.3\"}");
        Log.i("123","login:"+"{\"ver\":\"5.0.3\"}");

        ctx.writeAndFlush(mb.build());
    }

    private static JSONObject getJsonBody(MessageProto.MessageReq req){
        JSONObject object = JSON.parseObject(req.getUserid());
        object.put("cmd", req.getCmd());
        return object;
    }

    //读取完成后刷新
    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        ctx.flush();
    }

    //msg可以在这里获取消息
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        Log.i("123","************ReqServerHandler.channelRead***********");
        // Every inbound message is expected to be a decoded MessageReq; the reply payload is read
        // from its userid field, not from the body.
        MessageProto.MessageReq  mr = (MessageProto.MessageReq) msg;
        Log.i("123","cmd> "+mr.getCmd());
        Log.i("123","userid:"+mr.getUserid());
        //判断是服务器发来的什么消息
            switch (mr.getCmd()){
                case CMessage.friendListResp:
                    ChatFriendsBean friendsBean = new Gson().fromJson(mr.getUserid(),ChatFriendsBean.class);
                    Message msg2=handler.obtainMessage();
                    msg2.what=2749;
                    Bundle bundle2=new Bundle();
                    bundle2.putSerializable("friendsbean",friendsBean);
                    msg2.obj=bundle2;
                    handler.sendMessage(msg2);
                    break;
                case CMessage.chatResp:
                    ChatBean chatBean = new Gson().fromJson(mr.getUserid(),ChatBean.class);
                    // The command code is copied onto the bean because the parsed JSON payload
                    // does not carry it.
                    chatBean.setCmd(mr.getCmd());
                    Message chatMsg=handler.obtainMessage();
                    chatMsg.what=2748;
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("chatbean",chatBean);
                    chatMsg.obj=bundle;
                    // 发送消息
                    handler.sendMessage(chatMsg);
                    break;
            }

    }


    //发送消息的方法给服务器
    public void sendMsg(String msg,String to){
        ChatBean bean = new ChatBean();
        bean.setSend(token);
        bean.setTalks(msg);
        // Outgoing chats are type "0" and use the login token as the sender; fastjson serializes
        // the bean into the body.
        bean.setType("0");
        bean.setTo(to);
        bean.setVer("5.0.3");
        MessageProto.MessageReq.Builder mb = MessageProto.MessageReq.newBuilder();
        mb.setCmd(CMessage.chatReq);
        mb.setBody(JSON.toJSONString(bean));
        ctx.writeAndFlush(mb.build());
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Any exception in the pipeline closes the connection; nothing in this handler reconnects.
        cause.printStackTrace();
        ctx.close();
    }
}
