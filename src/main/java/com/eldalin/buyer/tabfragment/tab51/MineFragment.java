/*
 * Builds the personal-center tab. It has a header that grows while the user drags down at the top
 * of the scroll view and animates back on release, a title bar that fades in as the page scrolls,
 * and entries that open settings, messages, history, rent, orders and other screens. onResume
 * shows either a login prompt or the stored nick or name and avatar. When a token exists, onResume
 * also calls refreshData, which fetches user details and redraws them. initView, onTouch and
 * replyImage all size the header from the screen width through Device.getHightBaseWidth with 1000
 * and 600, so all three agree on the resting size.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.mycustomview.MyScrollview;
import com.eldalin.buyer.myview.mycustomview.NumImageView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tabfragment.tab51.Account.EditorUserInfoAct;
import com.eldalin.buyer.tabfragment.tab51.Account.SettingAct;
import com.eldalin.buyer.tabfragment.tab51.order.HouseOrderFragmentAct;
import com.eldalin.buyer.tabfragment.tab51.rent.RentAct;
import com.eldalin.buyer.tool.DensityUtils;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;
import com.wbtech.ums.UmsAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener,View.OnTouchListener {

	public final String FRAGMENT_TAG="MineFragment";

	private LinearLayout ll_setting,ll_more;
	private RelativeLayout rl_title;
	private ImageView img_left;
	private NumImageView img_right;
	private TextView text_mid;


	/**
	 * Returns a fragment with an empty argument Bundle.
	 */
	public static MineFragment newInstance()
	{
		Bundle bundle = new Bundle();
		MineFragment fragment = new MineFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	protected TextView userNameTx;
	protected ImageView headImg;
	protected MyScrollview scv;//底层滑动控件
	protected View zoomHead;//需要变形的head
	/**
	 * Y position from which the pull distance is measured. It is reset on ACTION_DOWN, and on each
	 * move while the scroll view sits at the top and no zoom has started yet.
	 */
	protected float mFirstPosition = 0;//滑动零界点
	/**
	 * Set true by the first move at the scroll top that gives a non-negative distance. From then
	 * on mFirstPosition stays fixed until UP or CANCEL.
	 */
	private boolean mScaling = false;//是否开始变形

	@Override
	public void onResume() {
		super.onResume();
		// A blank token means the user is logged out. The login prompt is shown, the default icon
		// is set as the background and the image is cleared, so an avatar from an earlier session
		// does not remain. The head click listener is attached only in the logged-in branch; once
		// attached it stays, guarded by isLogin().
		if (StringTool.isBank(UserDataDM.getToken(getActivity()))){
			userNameTx.setText("登录/注册");
			headImg.setBackgroundResource(R.drawable.icon22);
			headImg.setImageDrawable(null);

		}else {
			refreshData();
			// The nick is preferred and a blank nick falls back to the user name. refreshData's
			// success callback repeats the same choice after the server replies.
			if (StringTool.isBank(UserDataDM.getUserNick(getActivity()))){
				userNameTx.setText(UserDataDM.getUserName(getActivity()));
			}else {
				userNameTx.setText(UserDataDM.getUserNick(getActivity()));
			}
			ImageLoadUtils.loadImageViewCircle(getContext(),UserDataDM.getUserImg(getActivity()), headImg, R.drawable.icon22,R.drawable.icon22,0,0);
			headImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isLogin()) {
						Intent intent = new Intent(getContext(), EditorUserInfoAct.class);
						getContext().startActivity(intent);
					}
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only while bufView is null. Later calls return the cached
		// view after removing it from its old parent, because Android will not add a view that
		// already has a parent.
		if (bufView == null) {
			bufView = inflater.inflate(R.layout.activity_mine, container, false);
			initView();
		} else {
			ViewGroup p = (ViewGroup) bufView.getParent();
			if (p != null) {
				p.removeView(bufView);
			}
		}
		return bufView;
	}

	@Override
	public void initView() {
		//umeng埋点
		UmsAgent.onEvent(getContext(),"enter_mine_page");
		MobclickAgent.onEvent(getContext(),"enter_news_page");
		userNameTx=(TextView) bufView.findViewById(R.id.activity_mine_userName);
		headImg=(ImageView) bufView.findViewById(R.id.activity_mine_userImg);
		rl_title = (RelativeLayout) bufView.findViewById(R.id.rl_title);
		img_left = (ImageView)bufView.findViewById(R.id.img_left);
		img_right = (NumImageView)bufView.findViewById(R.id.img_right);
		scv=(MyScrollview) bufView.findViewById(R.id.activity_mine_scv);
		zoomHead=bufView.findViewById(R.id.activity_mine_zoomLay);
		zoomHead.setOnClickListener(this);
		text_mid = (TextView) bufView.findViewById(R.id.text_mid);
		// The header gets the full screen width and a height derived from that width. replyImage
		// animates back to exactly these values.
		ViewGroup.LayoutParams lp=zoomHead.getLayoutParams();
		lp.width= Device.getWwidth(getContext());
		lp.height=Device.getHightBaseWidth(lp.width,1000,600);
		zoomHead.setLayoutParams(lp);
		scv.setOnTouchListener(this);

		bufView.findViewById(R.id.activity_mine_all_order).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_order_step1).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_order_step2).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_order_step3).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_order_step4).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_order_step5).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_order_step6).setOnClickListener(this);

		bufView.findViewById(R.id.activity_mine_rentLay).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_collectLay).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_historyLay).setOnClickListener(this);
		bufView.findViewById(R.id.activity_mine_calculatorLay).setOnClickListener(this);
		bufView.findViewById(R.id.ll_setting).setOnClickListener(this);
		bufView.findViewById(R.id.ll_more).setOnClickListener(this);//点击事件
		bufView.findViewById(R.id.img_right).setOnClickListener(this);

		// The title bar background starts fully transparent, and the scroll listener below raises
		// its alpha.
		rl_title.getBackground().setAlpha(0);
		img_left.setVisibility(View.GONE);
		img_right.setVisibility(View.VISIBLE);

		text_mid.setText("个人中心");
		scv.setScrollChanged(new MyScrollview.MyScrollChangedListener() {
			@Override
			public void OnScrollChanged(ScrollView sc, int l, int t, int oldX, int oldY) {
				LogTool.print(TAG,"滑动："+t);
				// The fade span is the 190dp header minus the 45dp title bar. Scroll offset t maps
				// linearly from 0 up to that span onto alpha 0 to 255. If dip2px returns 380 and
				// 90, the span is 290 px, and t=145 gives 145/290*255 = 127. A negative t keeps
				// alpha at 0, and anything past the span keeps it at 255.
				int title_bar_height = DensityUtils.dip2px(getContext(), 45);
				int headH = DensityUtils.dip2px(getContext(), 190);
				int baseVHeight = headH - title_bar_height;
				int yInt = t;
				//0-需要控制的最大高度
				if (yInt >= 0 && yInt <= baseVHeight) {
					Float aa = new Float(yInt);
					Float bb = new Float(baseVHeight);
					int cc = (int) ((aa / bb * 255));
					rl_title.getBackground().setAlpha(cc);
				}else if(yInt<0){
					//完全透明
					rl_title.getBackground().setAlpha(0);
				}else {
					rl_title.getBackground().setAlpha(255);
				}
			}
		});
	}

	/**
	 * Animates the header over 200 ms from whatever size onTouch left it to the resting size. cVal
	 * runs from 0 to 1, and each frame sets start-(start-target)*cVal; going from width 1200 to
	 * 1080, cVal 0.5 gives 1140. It runs on every release, and when no zoom happened the start and
	 * target sizes are equal.
	 */
	public void replyImage(){
		final ViewGroup.LayoutParams lp=zoomHead.getLayoutParams();
		final float startWidth= zoomHead.getLayoutParams().width;
		final float startHeight=zoomHead.getLayoutParams().height;
		final float newW=Device.getWwidth(getContext());
		final float newH=Device.getHightBaseWidth(Device.getWwidth(getContext()),1000,600);

		ValueAnimator anim = ObjectAnimator.ofFloat(0,1).setDuration(200);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal=(float)animation.getAnimatedValue();
				lp.width=(int) (startWidth-(startWidth-newW)*cVal);
				lp.height=(int) (startHeight-(startHeight-newH)*cVal);
				zoomHead.setLayoutParams(lp);
			}
		});
		anim.start();
	}

	/**
	 * Fetches only when a user id is stored, and dm is created on first use. Failures and network
	 * errors are ignored, so the name and avatar set by onResume stay on screen.
	 */
	@Override
	public void refreshData() {
		if(dm==null){
			dm= new UserDataDM(getContext());
		}
		String userId=UserDataDM.getUserId(getActivity());
		if(!StringTool.isBank(userId)){
			dm.refreshDetailUserInfo(new RequestCallback() {
										 @Override
										 public void onSuccess(ResponseMod responseMod) {
											 LogTool.print(TAG,"用户详情："+responseMod.getJsonObj());
											 // Any exception from reading the stored names or
											 // setting the text is swallowed, so the avatar load
											 // below still runs.
											 try {
												 if (StringTool.isBank(UserDataDM.getUserNick(getActivity()))) {
													 userNameTx.setText(UserDataDM.getUserName(getActivity()));
												 } else {
													 userNameTx.setText(UserDataDM.getUserNick(getActivity()));
												 }
											 } catch (Exception e) {}
											 ImageLoadUtils.loadImageViewCircle(getContext(),UserDataDM.getUserImg(getActivity()), headImg, R.drawable.icon22,R.drawable.icon22,0,0);
										 }

										 @Override
										 public void onFail(ResponseMod responseMod) {

										 }

										 @Override
										 public void onNetError(ResponseMod responseMod) {

										 }
									 }
					, userId);
		}
	}
	protected UserDataDM dm;

	@Override
	public void onClick(View v) {
		// Settings, collect, rent, history and every order entry require isLogin(). Messages, more
		// and the calculator open without that check.
		Intent intent;
		int vId=v.getId();
		switch (vId){
			case R.id.ll_setting://设置
				if (isLogin()) {
					intent = new Intent(getContext(), SettingAct.class);
					startActivity(intent);
				}
				break;
			case R.id.img_right://消息
				intent = new Intent(getContext(), MsgAct.class);
				startActivity(intent);
				break;
			case R.id.ll_more:
				MoreActivity.goToMoreActivity(getContext());
				break;
			case R.id.activity_mine_zoomLay:
				if (isLogin()) {

				}
				break;
			case R.id.activity_mine_collectLay:
				if (isLogin()) {
					intent=new Intent(getContext(), CollectHourseListAct.class);
					startActivity(intent);
				}
				break;
			case R.id.activity_mine_rentLay:  //我的租购
				if (isLogin()) {
					intent=new Intent(getContext(), RentAct.class);
					startActivity(intent);
				}
				break;
			case R.id.activity_mine_historyLay:
				if (isLogin()) {
					intent=new Intent(getContext(), HistoryHouseListAct.class);
					startActivity(intent);
				}
				break;
			case R.id.activity_mine_calculatorLay://计算器
				startActivity(new Intent(getContext(), CalculatingFragmentAct.class));
				break;
			// Every order entry opens HouseOrderFragmentAct with a title and a "parm" JSON string
			// holding consumerId and masterState. The entries differ only in those two values, and
			// this one sends an empty masterState.
			case	R.id.activity_mine_all_order:
				//全部订单
				if (isLogin()) {
					JSONObject object = new JSONObject();
					try {
						object.put("consumerId", UserDataDM.getUserId(getContext()));
						object.put("masterState", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent = new Intent(getContext(), HouseOrderFragmentAct.class);
					intent.putExtra("title", "全部订单");
					intent.putExtra("parm", object.toString());
					startActivity(intent);
					break;
				}
				break;
			case R.id.activity_mine_order_step1:
				//待支付意向金
				if (isLogin()) {
					JSONObject object = new JSONObject();
					try {
						object.put("consumerId", UserDataDM.getUserId(getContext()));
						object.put("masterState", "1010");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent = new Intent(getContext(), HouseOrderFragmentAct.class);
					intent.putExtra("title", "待支付意向金");
					intent.putExtra("parm", object.toString());
					startActivity(intent);
					break;
				}
				break;
			case R.id.activity_mine_order_step2:
				//待合同签订
				if (isLogin()) {
					JSONObject object = new JSONObject();
					try {
						object.put("consumerId", UserDataDM.getUserId(getContext()));
						object.put("masterState", "1020");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent = new Intent(getContext(), HouseOrderFragmentAct.class);
					intent.putExtra("title", "待合同签订");
					intent.putExtra("parm", object.toString());
					startActivity(intent);
					break;
				}
				break;
			case R.id.activity_mine_order_step3:
				//待支付房款
				if (isLogin()) {
					JSONObject object = new JSONObject();
					try {
						object.put("consumerId", UserDataDM.getUserId(getContext()));
						object.put("masterState", "1030");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent = new Intent(getContext(), HouseOrderFragmentAct.class);
					intent.putExtra("title", "待支付房款");
					intent.putExtra("parm", object.toString());
					startActivity(intent);
					break;
				}
				break;
			case R.id.activity_mine_order_step4:
				//贷款进度
				if (isLogin()) {
					JSONObject object = new JSONObject();
					try {
						object.put("consumerId", UserDataDM.getUserId(getContext()));
						object.put("masterState", "1050");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent = new Intent(getContext(), HouseOrderFragmentAct.class);
					intent.putExtra("title", "贷款进度");
					intent.putExtra("parm", object.toString());
					startActivity(intent);
					break;
				}
				break;
			case R.id.activity_mine_order_step5:
				//过户进度
				if (isLogin()) {
					JSONObject object = new JSONObject();
					try {
						object.put("consumerId", UserDataDM.getUserId(getContext()));
						object.put("masterState", "3010");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent = new Intent(getContext(), HouseOrderFragmentAct.class);
					intent.putExtra("title", "过户进度");
					intent.putExtra("parm", object.toString());
					startActivity(intent);
					break;
				}
				break;
			case R.id.activity_mine_order_step6:
				//查看房契
				if (isLogin()) {
					JSONObject object = new JSONObject();
					try {
						object.put("consumerId", UserDataDM.getUserId(getContext()));
						object.put("masterState", "3020");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					intent = new Intent(getContext(), HouseOrderFragmentAct.class);
					intent.putExtra("title", "查看房契");
					intent.putExtra("parm", object.toString());
					startActivity(intent);
					break;
				}
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// lp is the header's own LayoutParams object, so changing it and setting it again resizes
		// the header in place.
		final ViewGroup.LayoutParams lp=zoomHead.getLayoutParams();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mScaling = false;
				mFirstPosition=event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Before a zoom starts, each move at the scroll top re-anchors mFirstPosition to
				// the current Y, which gives distance 0 on that event. A move while the view is
				// scrolled down is left to the ScrollView.
				if (!mScaling) {
					if (scv.getScrollY() == 0) {
						mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
					} else {
						break;
					}
				}
				// Only 30% of the finger travel enlarges the header. Dragging 100 px below the
				// anchor gives distance 30, so the width becomes screen width plus 30 and the
				// height is computed from that width. Dragging above the anchor gives a negative
				// distance and falls through to return false, so normal scrolling resumes.
				int distance = (int) ((event.getY() - mFirstPosition)*0.3); // 滚动距离乘以一个系数
				if (distance < 0) { // 当前位置比记录位置要小，正常返回
					break;
				}
				mScaling = true;
				if (distance==0)
					break;
				// 处理变形，按下拉距离放大头部
				lp.width=Device.getWwidth(getContext())+distance;
				lp.height=Device.getHightBaseWidth(Device.getWwidth(getContext())+distance,1000,600);
				zoomHead.setLayoutParams(lp);
				// Consuming the move stops the ScrollView from scrolling while the header is being
				// stretched.
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release or cancel ends the zoom and animates the header back. Returning false
				// still lets the ScrollView handle the event.
				mScaling =false;
				replyImage();
				break;
		}
		return false;
	}

}
