package standin;

import client.MessageProto.MessageReq;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.util.AttributeKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import static standin.Store.i;
import static standin.Store.s;

/**
 * The chat server. The app's pipeline has no length framing, so each read is one MessageReq and
 * each message goes out in its own write, spaced so that two never share a TCP read. Identities
 * are the login tokens ("AND@<id>" for the app); chat messages are kept in the "messages" table,
 * status 0 until delivered, and each goes back to its sender too.
 */
class Chat {

    private static final AttributeKey<String> WHO = AttributeKey.valueOf("who");
    private static final AttributeKey<Long> NEXT = AttributeKey.valueOf("next");
    private static final long GAP_MS = 80;
    private final Map<String, Channel> online = new ConcurrentHashMap<>();

    void start(String host, int port) {
        new ServerBootstrap().group(new NioEventLoopGroup(1), new NioEventLoopGroup(2))
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufDecoder(MessageReq.getDefaultInstance()),
                                new ProtobufEncoder(), new Handler());
                    }
                })
                .bind(host, port).syncUninterruptibly();
    }

    private class Handler extends SimpleChannelInboundHandler<MessageReq> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageReq req) {
            JsonObject body = new JsonParser().parse(req.getBody()).getAsJsonObject();
            if (req.getCmd() == 100) {
                login(ctx.channel(), s(body, "token"));
            } else if (req.getCmd() == 1001 && ctx.channel().hasAttr(WHO)) {
                chat(ctx.channel().attr(WHO).get(), s(body, "to"), s(body, "talks"), s(body, "type"));
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            String who = ctx.channel().attr(WHO).get();
            if (who != null) online.remove(who, ctx.channel());
        }
    }

    private void login(Channel ch, String who) {
        ch.attr(WHO).set(who);
        online.put(who, ch);
        Store st = StandIn.store;
        synchronized (st) {
            JsonObject list = new JsonObject();
            list.addProperty("avatarDomain", Api.PIC2);
            list.add("arrays", friends(st, who));
            send(ch, -1002, list.toString());
            for (JsonObject m : st.where("messages", "tos", who)) {
                if (i(m, "status") == 0) {
                    send(ch, -1001, s(m, "message"));
                    m.addProperty("status", 1);
                    m.addProperty("receiveTimes", System.currentTimeMillis());
                }
            }
        }
    }

    /** The seeded peers, then everyone this identity has exchanged messages with. */
    private JsonArray friends(Store st, String who) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> avatars = new ArrayList<>();
        for (JsonObject p : st.t("chatPeers")) {
            if (!s(p, "userid").equals(who)) {
                ids.add(s(p, "userid"));
                names.add(s(p, "name"));
                avatars.add(s(p, "avatar"));
            }
        }
        for (JsonObject m : st.t("messages")) {
            String other = s(m, "froms").equals(who) ? s(m, "tos") : s(m, "tos").equals(who) ? s(m, "froms") : null;
            if (other != null && !ids.contains(other)) {
                JsonObject u = other.startsWith("AND@") ? st.find("users", "id", other.substring(4)) : null;
                ids.add(other);
                names.add(u == null ? other : s(u, "nickName"));
                avatars.add(u == null ? "" : s(u, "avatar"));
            }
        }
        JsonArray arr = new JsonArray();
        for (int k = 0; k < ids.size(); k++) {
            JsonObject f = new JsonObject();
            f.addProperty("userid", ids.get(k));
            f.addProperty("name", names.get(k));
            f.addProperty("avatar", avatars.get(k));
            f.addProperty("status", online.containsKey(ids.get(k)) ? "0" : "1");
            arr.add(f);
        }
        return arr;
    }

    private void chat(String from, String to, String talks, String type) {
        JsonObject payload = new JsonObject();
        payload.addProperty("send", from);
        payload.addProperty("to", to);
        payload.addProperty("talks", talks);
        payload.addProperty("type", type);
        payload.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store st = StandIn.store;
        synchronized (st) {
            JsonObject m = new JsonObject();
            m.addProperty("id", st.nextId());
            m.addProperty("froms", from);
            m.addProperty("tos", to);
            m.addProperty("message", payload.toString());
            m.addProperty("toTimes", System.currentTimeMillis());
            Channel peer = online.get(to);
            m.addProperty("status", peer == null ? 0 : 1);
            st.t("messages").add(m);
            if (peer != null) send(peer, -1001, payload.toString());
            // The sender gets its message back, as the app shows its own side from the server.
            Channel me = online.get(from);
            if (me != null) send(me, -1001, payload.toString());
        }
    }

    private void send(final Channel ch, int cmd, String payload) {
        final MessageReq msg = MessageReq.newBuilder().setCmd(cmd).setUserid(payload).build();
        long now = System.currentTimeMillis();
        long at;
        synchronized (ch) {
            Long next = ch.attr(NEXT).get();
            at = Math.max(now, next == null ? 0 : next);
            ch.attr(NEXT).set(at + GAP_MS);
        }
        ch.eventLoop().schedule(new Runnable() {
            @Override
            public void run() {
                ch.writeAndFlush(msg);
            }
        }, at - now, TimeUnit.MILLISECONDS);
    }
}
