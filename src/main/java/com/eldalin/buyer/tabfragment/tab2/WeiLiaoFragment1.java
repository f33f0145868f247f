/*
 * Runs a one-to-one chat screen over a Netty socket that carries protobuf messages. When the view
 * is created it picks the local chat id, attaches an adapter over the message list and starts a
 * background thread whose connect call blocks for the life of the connection. A PBClientHandler in
 * the channel pipeline is given mHandler, which handles friend lists and incoming messages by
 * updating the current partner, title, online label and list. Sending goes through that handler
 * and needs an active mChannel; onHiddenChanged reconnects, and onDestroyView closes the channel
 * and unbinds the views.
 */
package com.eldalin.buyer.tabfragment.tab2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import client.ChatBean;
import client.ChatFriendsBean;
import client.MessageProto;
import client.PBClientHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.dataManage.SettingDM;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.tool.CustomerDialog2;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.ToastUtils;
import com.wbtech.ums.UmsAgent;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeiLiaoFragment1 extends BaseFragment {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_list)
    ImageView imgList;
    @Bind(R.id.tv_clean)
    TextView tvClean;
    @Bind(R.id.myListView)
    PullToRefreshListView myListView;
    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.tv_onLine)
    TextView tv_onLine;

    private WeiLiaoAdapter mAdapter = null;

    /**
     * Backing list handed to the adapter in refreshData; messages are then added and cleared only
     * through adapter calls.
     */
    private ArrayList<ChatBean> mdatas = new ArrayList<>();  //聊天记录表
    private ArrayList<ChatFriendsBean.ArraysBean> mFriends = new ArrayList<>();  //聊天好友表
    /**
     * Last friend list received. Its arrays are in the same order as mFriends and OtherChatIds, so
     * one index addresses all three.
     */
    private ChatFriendsBean chatFriendsBean;


    /**
     * Values of msg.what that mHandler dispatches on; each such message carries a Bundle in
     * msg.obj.
     */
    public static final int MSG_REC = 0xabc;  //消息接收
    public static final int FRIENDS_REC = 0xabd;  //好友列表接收

    /**
     * Mirror of the input box kept up to date by the text watcher; the send button reads this
     * rather than etText.
     */
    private String tv_content = ""; //聊天内容
    /**
     * Default that initView replaces before the socket thread starts, because initSocket passes it
     * to PBClientHandler.
     */
    private String MyChatId = "528b251b-4016"; //我的ChatId
    /**
     * Recipient for sendMsg. It is replaced by the first friend when a friend list arrives, by a
     * pick in the dialog, or by the sender of an incoming message.
     */
    private String OtherChatId = "528b251b-4016-4fc9-9a5b-cfa0300dcd14";
    private String OtherChatAvator = "";
    private ArrayList<String> OtherChatIds = new ArrayList<>();
    /**
     * Status string of the current partner; "0" selects the online label and any other value
     * selects the offline one.
     */
    private String isOnLine="1";

    /**
     * Written on the socket thread only after connect succeeds and read on the main thread, so it
     * stays null until the first connection is up.
     */
    private Channel mChannel; //通道

    /**
     * Kept so that onHiddenChanged can tell whether a connection attempt is still running.
     */
    private Thread mSocketThread;

    private PBClientHandler pbClientHandler;

    public static WeiLiaoFragment1 newInstance() {
        Bundle args = new Bundle();
        WeiLiaoFragment1 fragment = new WeiLiaoFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_weiliao, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because it sets MyChatId, which the socket thread started by
        // refreshData hands to PBClientHandler.
        initView();
        refreshData();
    }

    @Override
    public void initView() {
        UmsAgent.onEvent(getContext(), "enter_chat_page");
        MobclickAgent.onEvent(getContext(), "enter_chat_page");
        // Without a stored token, the device id or a UUID serves as the chat id; otherwise the
        // user id does.
        if (StringTool.isBank(UserDataDM.getToken(getContext()))) {
            MyChatId = Device.getDeviceIdOrUUID(getContext());
        } else {
            MyChatId = UserDataDM.getUserId(getContext());
        }

        System.out.println(MyChatId);

        // Pull-to-refresh is switched off, so the empty listener below never fires.
        myListView.setMode(PullToRefreshBase.Mode.DISABLED);
        myListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    tv_content = s.toString();
                }
            }
        });
    }

    @Override
    public void refreshData() {
        mAdapter = new WeiLiaoAdapter(getContext(), mdatas);
        myListView.setAdapter(mAdapter);

        // connect blocks until the channel closes, so it runs on its own thread to keep the main
        // thread free.
        mSocketThread = new Thread(new Runnable() {
            @Override
            public void run() {
                initSocket();
            }
        });
        mSocketThread.start();
    }

    private void initSocket() {
        // Each attempt builds a fresh handler that holds mHandler and the current MyChatId.
        pbClientHandler = new PBClientHandler(mHandler,MyChatId);

        // Connects to port 3309 on the host from SettingDM. Any exception ends the thread, and a
        // later onHiddenChanged may start another attempt.
        try {
            connect(3309, SettingDM.getChatHost(getContext()));
        } catch (NumberFormatException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three click targets share this method, and the switch chooses the action by view id.
     */
    @OnClick({R.id.img_list, R.id.tv_clean, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_list:  //好友列表

                // mFriends stays empty until a friend list arrives, so the picker is only offered
                // after that.
                if (mFriends.size() != 0) {

                    CustomerDialog2 dialog2 = new CustomerDialog2();
                    dialog2.showSelectDialog(getContext(), mFriends,chatFriendsBean.getAvatarDomain());
                    dialog2.setMyOnClick(new CustomerDialog2.MyOnClick() {
                        @Override
                        public void myonclick(int i) {
                            OtherChatId = mFriends.get(i).getUserid();
                            OtherChatAvator = mFriends.get(i).getAvatar();
                            // A relative avatar path gets the domain prefixed: with domain D and
                            // avatar "a.png" the result is D + "a.png", while a value starting
                            // with "http" is kept as is.
                            if (!OtherChatAvator.startsWith("http")) {
                                OtherChatAvator = chatFriendsBean.getAvatarDomain()+OtherChatAvator;
                            }
                            isOnLine = mFriends.get(i).getStatus();
                            tv_onLine.setText(isOnLine.equals("0")?"对方在线":"对方不在线");
                            tvTitle.setText("正在与"+mFriends.get(i).getName()+"交谈");
                        }
                    });
                } else {
                    ToastUtils.getToast(getContext(), "获取好友列表失败");
                }

                break;
            case R.id.tv_clean:
                mAdapter.cleanDatas();

                break;
            case R.id.tv_send:

                Device.HideKeyboard(getContext(), tvSend);
                if (tv_content.equals("")) {
                    ToastUtils.getToast(getContext(), "发送内容不能为空");
                    return;
                }

                // mChannel is null until the first connect succeeds, and it becomes inactive once
                // the connection drops.
                if (mChannel == null || !mChannel.isActive()) {
                    ToastUtils.getToast(getContext(), "聊天服务器未连接");
                    return;
                }
                pbClientHandler.sendMsg(tv_content,OtherChatId);

                // Clearing the box also fires the text watcher, which resets tv_content to an
                // empty string.
                etText.setText("");
                break;

        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, and it
     * updates views, so that must be the main thread. Views are null after unbind, hence the early
     * return for messages that arrive after the view is gone.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tvTitle == null) {
                return;
            }
            switch (msg.what) {
                case FRIENDS_REC:
                    Log.i("222","wlres------"+msg.obj.toString());
                    Bundle bun12 = (Bundle) msg.obj;
                    // The whole friend list is replaced, and OtherChatIds is rebuilt in the same
                    // order so that entry i matches getArrays().get(i).
                    chatFriendsBean= (ChatFriendsBean)bun12.getSerializable("friendsbean");
                        mFriends.clear();
                        OtherChatIds.clear();
                        mFriends.addAll(chatFriendsBean.getArrays());
                        // An empty list stops here, before any get(0), and leaves OtherChatId, the
                        // avatar and the labels as they were.
                        if (chatFriendsBean.getArrays().isEmpty()) {
                            break;
                        }

                        OtherChatId = chatFriendsBean.getArrays().get(0).getUserid();

                        for (int i = 0; i < chatFriendsBean.getArrays().size(); i++) {
                            OtherChatIds.add(chatFriendsBean.getArrays().get(i).getUserid());
                        }

                    OtherChatAvator = chatFriendsBean.getArrays().get(0).getAvatar();
                    Log.i("222","tx1---------"+OtherChatAvator);
                    Log.i("222","tx2---------"+chatFriendsBean.getAvatarDomain());

                    if (!OtherChatAvator.startsWith("http")) {
                        OtherChatAvator = chatFriendsBean.getAvatarDomain()+OtherChatAvator;
                    }
                    Log.i("222","tx2---------"+OtherChatAvator);
                    isOnLine = chatFriendsBean.getArrays().get(0).getStatus();
                    tv_onLine.setText(isOnLine.equals("0")?"对方在线":"对方不在线");
                    tvTitle.setText("正在与"+chatFriendsBean.getArrays().get(0).getName()+"交谈");

                    break;
                case MSG_REC:
                    Bundle bun1 = (Bundle) msg.obj;

                    ChatBean cbx = (ChatBean) bun1.getSerializable("chatbean");
                    if (cbx!=null) {

                        // Every friend whose id equals the sender updates the avatar, status and
                        // title. If none matches, the avatar from the previous message or friend
                        // list is kept.
                        for (int i = 0; i < OtherChatIds.size(); i++) {
                            if (cbx.getSend().equals(OtherChatIds.get(i))) {
                                OtherChatAvator = chatFriendsBean.getArrays().get(i).getAvatar();
                                Log.i("222","tx---------"+OtherChatAvator);
                                if (!OtherChatAvator.startsWith("http")) {
                                    OtherChatAvator = chatFriendsBean.getAvatarDomain()+OtherChatAvator;
                                }
                                Log.i("222","tx---------"+OtherChatAvator);

                                isOnLine = chatFriendsBean.getArrays().get(i).getStatus();
                                tv_onLine.setText(isOnLine.equals("0")?"对方在线":"对方不在线");
                                tvTitle.setText("正在与"+chatFriendsBean.getArrays().get(i).getName()+"交谈");

                            }
                        }

                        cbx.setAvator(OtherChatAvator);

                        mAdapter.loadmoreDatas(cbx);

                        // Scrolls to the newest row: with 5 items in the adapter, position 4 is
                        // selected.
                        myListView.getRefreshableView().setSelection(mAdapter.getCount() - 1);
                        // Replies go to whoever else sent last; the user's own echo keeps the target.
                        if (!cbx.getSend().equals("AND@" + MyChatId)) OtherChatId = cbx.getSend();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new event loop group on each call, connects, and blocks until the channel closes.
     * The finally block shuts that group down whether the connect failed or the connection ended
     * later.
     */
    public void connect(int port, String host) throws Exception {
        // 配置客户端NIO线程组
        EventLoopGroup group = new NioEventLoopGroup();
        try {
            Bootstrap b = new Bootstrap();
            // TCP_NODELAY sends small packets without waiting to batch them. Inbound bytes pass
            // the MessageReq protobuf decoder and then pbClientHandler, and outbound messages are
            // serialized by the encoder.
            b.group(group).channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel ch) throws Exception {
                            ch.pipeline().addLast(new ProtobufDecoder(MessageProto.MessageReq.getDefaultInstance()));
                            ch.pipeline().addLast(new ProtobufEncoder());
                            ch.pipeline().addLast(pbClientHandler);
                        }
                    });
            // sync throws if the connection fails, so mChannel is only assigned on success.
            ChannelFuture f = b.connect(host, port).sync();
            mChannel = f.channel();
            // Blocks this thread until the channel closes, for example when onDestroyView closes
            // it.
            f.channel().closeFuture().sync();

        } finally {
            group.shutdownGracefully();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reconnects on becoming visible when the channel has closed, or when there was never
            // a connection and no first attempt is still running.
            if (mChannel == null ? (mSocketThread == null || !mSocketThread.isAlive()) : !mChannel.isOpen()) {
                mSocketThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initSocket();
                    }
                });
                mSocketThread.start();
            }
        }
    }

    /**
     * Formats the current time as year-month-day hours:minutes:seconds in the default time zone,
     * with a new formatter on each call.
     */
    public static String stampToDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        return simpleDateFormat.format(date);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the channel completes its close future, which lets the socket thread leave
        // connect and shut its group down.
        if (mChannel != null && mChannel.isOpen()) {
            mChannel.close();
        }
        // Drops pending messages first, then unbinds, which nulls the view fields that mHandler
        // checks.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
}
