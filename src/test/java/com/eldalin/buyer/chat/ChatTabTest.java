/*
 * Drives MainActivity's chat tab (WeiLiaoFragment1) under Robolectric against the chat server at
 * StandIn.HOST, while a Netty client of the same server, Peer, sends and receives MessageReq
 * messages as the other side. A test builds the activity, clicks the bottom bar's chat button and
 * waits for the title to start with "正在与". It then types into the edit field and clicks send, and
 * checks the result in three places: what Peer receives, the chat rows on screen, and the rows
 * StandIn.rows("messages") returns. The fields peer and main are set per test, and hangUp closes
 * both the Peer and the app's own channel, which is read reflectively from the fragment.
 */
package com.eldalin.buyer.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.SettingDM;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragment1;
import com.eldalin.buyer.tool.Device;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import client.MessageProto.MessageReq;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import standin.StandIn;

/**
 * The chat tab over the stand-in chat server; a second client of that server plays the peer.
 */
public class ChatTabTest extends AppTestBase {

    /** A client of the chat server as an agent console would be: one message per write, spaced. */
    static class Peer {
        /**
         * Filled by the Netty event-loop thread in channelRead0 and drained by next on the test
         * thread; the blocking queue lets next wait up to ten seconds for that thread.
         */
        final BlockingQueue<MessageReq> got = new LinkedBlockingQueue<>();
        /**
         * A one-thread event loop owned by this Peer alone; close shuts it down after closing the
         * channel.
         */
        final NioEventLoopGroup group = new NioEventLoopGroup(1);
        final Channel ch;
        final String token;

        Peer(String token) throws Exception {
            this.token = token;
            // Incoming messages are parsed as MessageReq and queued, and outgoing MessageReq
            // objects are encoded by ProtobufEncoder; connect(...).sync() blocks until the socket
            // is open.
            ch = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel c) {
                    c.pipeline().addLast(new ProtobufDecoder(MessageReq.getDefaultInstance()), new ProtobufEncoder(),
                            new SimpleChannelInboundHandler<MessageReq>() {
                                @Override
                                protected void channelRead0(ChannelHandlerContext ctx, MessageReq m) {
                                    got.add(m);
                                }
                            });
                }
            }).connect(StandIn.HOST, StandIn.CHAT_PORT).sync().channel();
            // Sends the token and a ver field under cmd 100, then blocks until a cmd -1002 message
            // arrives, so a constructed Peer has already had an answer from the server; if none
            // comes within ten seconds, next fails the test.
            send(100, "{\"token\":\"" + token + "\",\"ver\":\"5.0.3\"}");
            next(-1002);
        }

        void say(String to, String talks) throws Exception {
            // to and talks are spliced into the JSON text as they are, with type "0", so they must
            // contain no double quote or backslash.
            send(1001, "{\"to\":\"" + to + "\",\"talks\":\"" + talks + "\",\"type\":\"0\"}");
        }

        void send(int cmd, String body) throws Exception {
            // Waits until the write completes, then sleeps 100 ms so that consecutive sends reach
            // the server spaced apart.
            ch.writeAndFlush(MessageReq.newBuilder().setCmd(cmd).setBody(body).build()).sync();
            Thread.sleep(100);
        }

        /** The JSON payload of the next message with this cmd, passing over the echoes of this peer's own. */
        JsonObject next(int cmd) throws Exception {
            // Messages with another cmd are taken off the queue and dropped, so a later next for
            // that cmd will not see them; each poll waits up to ten seconds, so unrelated traffic
            // can stretch the total wait.
            while (true) {
                MessageReq m = got.poll(10, TimeUnit.SECONDS);
                assertNotNull("no message " + cmd, m);
                if (m.getCmd() != cmd) continue;
                // The JSON is read from the message's userid field, not from its body; a payload
                // whose "send" equals this peer's token is its own echo and is skipped.
                JsonObject payload = new JsonParser().parse(m.getUserid()).getAsJsonObject();
                if (!payload.has("send") || !payload.get("send").getAsString().equals(token)) return payload;
            }
        }

        void close() {
            // Closes the socket and waits for that, then shuts the event loop down without
            // waiting.
            ch.close().syncUninterruptibly();
            group.shutdownGracefully();
        }
    }

    private Peer peer;
    private MainActivity main;

    @After
    public void hangUp() throws Exception {
        if (peer != null) peer.close();
        if (main != null) {
            Channel c = appChannel();
            if (c != null) c.close().syncUninterruptibly();
        }
    }

    private WeiLiaoFragment1 chatTab() {
        // Returns the first WeiLiaoFragment1 among the fragments now in the manager, or null
        // before the chat tab has been shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeiLiaoFragment1) return (WeiLiaoFragment1) f;
        }
        return null;
    }

    /** The app's socket (the fragment keeps it to itself); closing it is a dropped connection. */
    private Channel appChannel() throws Exception {
        // Reflection on the private mChannel field; renaming that field makes getDeclaredField
        // throw and fails every test that calls this.
        Field f = WeiLiaoFragment1.class.getDeclaredField("mChannel");
        f.setAccessible(true);
        return chatTab() == null ? null : (Channel) f.get(chatTab());
    }

    /** Clicks a view of the chat tab, or else of the bottom bar. */
    private void click(int id) {
        // Looks in the chat tab's view first and falls back to the activity, so bottom-bar ids
        // such as rl_weiliao work before the chat tab exists; an id found in neither throws a
        // NullPointerException.
        View v = chatTab() == null ? null : chatTab().getView().findViewById(id);
        (v != null ? v : main.findViewById(id)).performClick();
        // Runs the pending main-looper work so that the click's effects are visible to the next
        // assertion.
        idle();
    }

    private TextView text(int id) {
        return (TextView) chatTab().getView().findViewById(id);
    }

    private void openChat() throws Exception {
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.rl_weiliao);
        // The title prefix is the ready state every test waits for before sending.
        waitFor(() -> text(R.id.tv_title).getText().toString().startsWith("正在与"));
    }

    private void send(String s) {
        ((EditText) text(R.id.et_text)).setText(s);
        click(R.id.tv_send);
    }

    /** The chat rows (the pull-to-refresh list wraps them with its header and footer). */
    private ListAdapter rows() {
        // getRefreshableView gives the inner ListView; its adapter wraps the chat rows with the
        // pull-to-refresh header and footer, so unwrapping makes index 0 the first message.
        ListView list = ((PullToRefreshListView) chatTab().getView().findViewById(R.id.myListView)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private String leftText(int row) {
        // getView with a null convertView inflates a new row each call, so the text read matches
        // the adapter's data, not an on-screen child.
        return ((TextView) rows().getView(row, null, null).findViewById(R.id.tv_left)).getText().toString();
    }

    private AlertDialog picker() {
        // Clicking img_list opens the friend picker; the dialog is taken as the latest one shown,
        // so no other dialog may open during the click.
        click(R.id.img_list);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static JsonObject message(String from, String talks) {
        // Linear scan for the first row whose froms equals from exactly and whose message contains
        // talks; for example, "周六" matches the row stored for "周六<u>上午</u>可以". Null means no match
        // yet, which the waitFor calls use as their not-yet state.
        for (JsonObject m : StandIn.rows("messages")) {
            if (m.get("froms").getAsString().equals(from) && m.get("message").getAsString().contains(talks)) return m;
        }
        return null;
    }

    @Test
    public void pickFriendSendAndReceiveThenClear() throws Exception {
        // Logging in first makes the app chat as AND@1, which the peer sees as "send" below.
        logIn();
        // The peer connects before the app, so the picker already lists it as online.
        peer = new Peer("BROKER@3");
        openChat();
        assertEquals("正在与客服小美交谈", text(R.id.tv_title).getText().toString());
        assertEquals("对方不在线", text(R.id.tv_onLine).getText().toString());

        AlertDialog picker = picker();
        ListAdapter friends = picker.getListView().getAdapter();
        // The picker lists two friends; index 1 is BROKER@3, and picking it switches both the
        // title and the online line.
        assertEquals(2, friends.getCount());
        View row = friends.getView(1, null, picker.getListView());
        assertEquals("海外房产网顾问", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("在线", ((TextView) row.findViewById(R.id.tv_onlineState)).getText().toString());
        shadowOf(picker).clickOnItem(1);
        idle();
        assertEquals("正在与海外房产网顾问交谈", text(R.id.tv_title).getText().toString());
        assertEquals("对方在线", text(R.id.tv_onLine).getText().toString());

        send("我想看房");
        // The app's message reaches the peer under cmd -1001; its "send" is AND@1, so next does
        // not skip it as an echo.
        JsonObject got = peer.next(-1001);
        assertEquals("AND@1", got.get("send").getAsString());
        assertEquals("我想看房", got.get("talks").getAsString());
        assertEquals("", ((EditText) text(R.id.et_text)).getText().toString());
        // The user's own message comes back from the server and shows on the right; replies still go to the peer.
        waitFor(() -> rows().getCount() == 1);
        assertEquals("我想看房", ((TextView) rows().getView(0, null, null).findViewById(R.id.tv_right)).getText().toString());
        send("周末可以吗");
        assertEquals("周末可以吗", peer.next(-1001).get("talks").getAsString());
        waitFor(() -> rows().getCount() == 2);

        // The markup is stored with the message but shown without it at row 2, after the user's
        // two messages.
        peer.say("AND@1", "周六<u>上午</u>可以");
        waitFor(() -> rows().getCount() == 3);
        assertEquals("周六上午可以", leftText(2));
        // Rows are stored with tos BROKER@3 because that friend was picked; the peer's reply,
        // delivered while the app was connected, has status 1.
        assertEquals("BROKER@3", message("AND@1", "我想看房").get("tos").getAsString());
        assertEquals(1, message("BROKER@3", "周六").get("status").getAsInt());

        // Clearing empties the rows at once, with no reply from the server involved.
        click(R.id.tv_clean);
        assertEquals(0, rows().getCount());
    }

    @Test
    public void messageToOfflineUserArrivesAtItsNextLoginAndRepliesGoBack() throws Exception {
        logIn();
        peer = new Peer("BROKER@3");
        // Sent while AND@1 has no connection, so the stored row has status 0.
        peer.say("AND@1", "新房源到了");
        assertEquals(0, message("BROKER@3", "新房源到了").get("status").getAsInt());

        openChat();
        // On connecting, the app receives the held message, switches to its sender's conversation,
        // and the row's status becomes 1.
        waitFor(() -> rows().getCount() == 1);
        assertEquals("新房源到了", leftText(0));
        assertEquals("正在与海外房产网顾问交谈", text(R.id.tv_title).getText().toString());
        assertEquals(1, message("BROKER@3", "新房源到了").get("status").getAsInt());

        send("好的");
        assertEquals("好的", peer.next(-1001).get("talks").getAsString());
    }

    @Test
    public void loggedOutUserChatsUnderDeviceIdAndEmptyTextIsRefused() throws Exception {
        // Without logIn the app chats as "AND@" plus the device id and defaults to CS@1; no client
        // is connected as CS@1, so the row keeps status 0.
        openChat();
        // An empty text is refused with a toast before anything is sent.
        send("");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        send("有人吗");
        waitFor(() -> message("AND@" + Device.getDeviceIdOrUUID(app), "有人吗") != null);
        JsonObject m = message("AND@" + Device.getDeviceIdOrUUID(app), "有人吗");
        assertEquals("CS@1", m.get("tos").getAsString());
        assertEquals(0, m.get("status").getAsInt());
    }

    @Test
    public void sendBeforeConnectingIsRefusedAndComingBackConnects() throws Exception {
        // Points the chat host away from StandIn.HOST, so the connection attempt fails and a send
        // is refused with the text kept.
        SettingDM.setChatHost(app, "127.0.0.2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.rl_weiliao);
        send("在吗");
        assertEquals("聊天服务器未连接", ShadowToast.getTextOfLatestToast());
        assertEquals("在吗", ((EditText) text(R.id.et_text)).getText().toString());
        // The refused attempt has ended by the time a user comes back.
        Field attempt = WeiLiaoFragment1.class.getDeclaredField("mSocketThread");
        attempt.setAccessible(true);
        // The attempt thread is read reflectively from mSocketThread; the host is restored only
        // after that thread has finished.
        waitFor(() -> !((Thread) attempt.get(chatTab())).isAlive());

        SettingDM.setChatHost(app, StandIn.HOST);
        // Leaving for the home tab and coming back to chat starts a new connection attempt, now
        // with the restored host.
        click(R.id.rl_home);
        click(R.id.rl_weiliao);
        waitFor(() -> text(R.id.tv_title).getText().toString().startsWith("正在与"));
        send("在吗");
        waitFor(() -> message("AND@" + Device.getDeviceIdOrUUID(app), "在吗") != null);
    }

    @Test
    public void friendListAfterReconnectReplacesTheOldOne() throws Exception {
        logIn();
        // The peer is CS@1 this time, the friend the app talks to by default.
        peer = new Peer("CS@1");
        openChat();
        shadowOf(picker()).clickOnItem(1);
        idle();
        assertEquals("正在与海外房产网顾问交谈", text(R.id.tv_title).getText().toString());

        // Closing the app's own channel acts as a dropped connection.
        appChannel().close().sync();
        click(R.id.rl_home);
        click(R.id.rl_weiliao);
        // After returning, the title is back to the default friend and the picker still has two
        // entries, not four: the friend list received on reconnect replaced the old one instead of
        // being appended.
        waitFor(() -> text(R.id.tv_title).getText().toString().equals("正在与客服小美交谈"));
        assertEquals(2, picker().getListView().getAdapter().getCount());

        peer.say("AND@1", "您好");
        // A message from CS@1 arrives on the new connection, and the online line shows the peer as
        // online.
        waitFor(() -> rows().getCount() == 1);
        assertEquals("对方在线", text(R.id.tv_onLine).getText().toString());
    }
}
