/*
 * Shows a house-buying screen that fetches two sets of data each time it resumes and fills its
 * bound views from them. doGet stores the fifth summary entry of the app setting in fields, and
 * doPost stores the parsed house set in houseSetBean; each callback then posts a message to
 * mhandler. The handler either sets the registration text and image (message 0) or rebuilds the
 * five card rows (message 1). It does nothing once ButterKnife has nulled the views in
 * onDestroyView. onViewClicked routes taps on the bound tiles and rows to registration,
 * calculator, web, list and detail screens.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment1;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.HomeBean;
import com.eldalin.buyer.dataManage.HomeListBean;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tabfragment.tab51.CalculatingFragmentAct;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides getResId and initView from the base fragment to supply the layout id and the setup
 * that follows inflation.
 */
public class BuyHouseFragment extends BaseFragment1 {

    private NetTool netTool;
    /**
     * Assigned by the generated ViewBinder when initView calls ButterKnife.bind, and reset to null
     * in onDestroyView. They are package-visible so the binder can write them directly.
     */
    TextView tvNumName;
    TextView tvRegist;
    TextView tvUp;
    RelativeLayout rlCalculation;
    TextView tvDown;
    RelativeLayout rlExchangeRate;
    RelativeLayout Rl_regist;
    LinearLayout ll_addforeignroom;
    LinearLayout ll_addglobal;
    LinearLayout ll_addsecondhand;
    LinearLayout ll_addschooldistrict;
    LinearLayout ll_addinvestment;
    ImageView img_foreignHouse;
    ImageView img_globalHouse;
    ImageView img_investHouse;
    ImageView img_secondhandeHouse;
    ImageView img_schoolHouse;
    ImageView img_regist;
    /**
     * Taken from the fifth summary entry in doGet's callback and read by the handler for message
     * 0. registNum stays 0 until that request succeeds.
     */
    private int registNum = 0;
    private String registImgUrl;
    private String registUrl;
    /**
     * Request addresses are built once per fragment instance: the GET setting endpoint and the
     * POST house-set ads endpoint.
     */
    private String HOMESETTING = API.urlMake("app/setting");
    private String HOMEHOUSESETADS = API.urlMake("ads/houseSetAds");
    /**
     * Returns a fragment whose arguments bundle is empty; no values are passed in.
     */
    public static BuyHouseFragment newInstance() {
        Bundle args = new Bundle();

        BuyHouseFragment fragment = new BuyHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the layout's views into the fields before anything reads them. It then creates the
     * network client used by both requests and the cached display options that every card's image
     * load uses.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        netTool = new NetTool(getContext());
        imgloadop = AsynImageLoadTool.getOPWithCache(true, getContext());
    }

    @Override
    public int getResId() {
        return R.layout.buyhouse_fragment;
    }

    /**
     * Both requests run on every resume, so the data is refreshed each time the screen returns.
     * Each row builder clears its container first, so repeated refreshes replace the cards rather
     * than adding duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();
        doGet();
        doPost();
    }

    /**
     * Asks for the ads of five listing groups in one call. The key is a single comma-separated
     * string that names all five groups. The response is parsed into HomeListBean, whose house set
     * carries one list per group.
     */
    private void doPost() {
        JSONObject obj= new JSONObject();
        try {
            obj.put("key","V5-直销房源,V5-环球新房,V5-二手好房,V5-学区房,V5-投资房");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The failure and network-error callbacks are empty, so after a failed request the rows
        // keep whatever cards they last showed.
        netTool.doPost(HOMEHOUSESETADS, obj, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod ret) {
                Log.i("222", "res----------" + ret.getJsonObj().toString());
                // The whole JSON response is parsed, but only its house set is kept. It goes into
                // the field the handler reads, and message 1 makes the handler rebuild all five
                // rows from it.
                HomeListBean bean = new Gson().fromJson(ret.getJsonObj().toString(), HomeListBean.class);
                houseSetBean = bean.getHouseSet();
                mhandler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(ResponseMod ret) {
            }

            @Override
            public void onNetError(ResponseMod ret) {
            }
        });
    }

    /**
     * Rebuilds the investment row with one card per list entry. Each card is inflated from the
     * shared card layout, filled from the entry's house summary, and opens the house detail screen
     * when tapped.
     */
    private void addinvestment(HomeListBean.HouseSetBean houseSetBean) {
        if (ll_addinvestment!=null) {
            ll_addinvestment.removeAllViews();
        }
        for (int i = 0; i < houseSetBean.getV5投资房().size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.buyhouseaddview, null);
            ImageView img = (ImageView) v.findViewById(R.id.img);
            TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
            RelativeLayout Rl_item = (RelativeLayout) v.findViewById(R.id.Rl_item);
            TextView tv_rmb = (TextView) v.findViewById(R.id.tv_rmb);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
            TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
            // The image loads through ImageLoader with the cached options made in initView. The
            // price text shows the raw value. The second text wraps the RMB value, so a priceRmb
            // of 350 reads 约¥350万. The address joins country, state and city with hyphens.
            ImageLoader.getInstance().displayImage(houseSetBean.getV5投资房().get(i).getHouseSimpleListModel().getImagePath(), img, imgloadop);
            tv_price.setText(houseSetBean.getV5投资房().get(i).getHouseSimpleListModel().getPrice() + "");
            tv_rmb.setText("约¥" + houseSetBean.getV5投资房().get(i).getHouseSimpleListModel().getPriceRmb() + "万");
            tv_content.setText(houseSetBean.getV5投资房().get(i).getHouseSimpleListModel().getTitle());
            tv_address.setText(houseSetBean.getV5投资房().get(i).getHouseSimpleListModel().getCountry() + "-" +
                    houseSetBean.getV5投资房().get(i).getHouseSimpleListModel().getState() + "-" +
                    houseSetBean.getV5投资房().get(i).getHouseSimpleListModel().getCity()
            );
            // The loop index is copied into an effectively final local so the listener can capture
            // it. At tap time the listener looks the entry up again in the list that was passed
            // in.
            int finalI = i;
            Rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is sent as a string, built by concatenation, and the price keeps its
                    // own type. Both flag extras are the string "false", not booleans.
                    Intent intent = new Intent(getContext(), OldHouseDetailAct.class);
                    intent.putExtra("idtag", (houseSetBean.getV5投资房().get(finalI).getHouseSimpleListModel().getHouseId()) + "");
                    intent.putExtra("doltag", houseSetBean.getV5投资房().get(finalI).getHouseSimpleListModel().getPrice());
                    intent.putExtra("isduli", "false");
                    intent.putExtra("isshowbt", "false");
                    getContext().startActivity(intent);
                }
            });
            // A width of 0 with weight 1 splits the row evenly among its cards: two cards each
            // take half the width, and three each take a third.
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            v.setLayoutParams(params);
            ll_addinvestment.addView(v);
        }
    }

    /**
     * Builds cards the same way as the investment row, over the getV5学区房 list, with the same
     * detail screen and extras on tap.
     */
    private void addschooldistrict(HomeListBean.HouseSetBean houseSetBean) {
        if (ll_addschooldistrict!=null) {
            ll_addschooldistrict.removeAllViews();
        }
        for (int i = 0; i < houseSetBean.getV5学区房().size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.buyhouseaddview, null);
            ImageView img = (ImageView) v.findViewById(R.id.img);
            TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
            RelativeLayout Rl_item = (RelativeLayout) v.findViewById(R.id.Rl_item);
            TextView tv_rmb = (TextView) v.findViewById(R.id.tv_rmb);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
            TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
            ImageLoader.getInstance().displayImage(houseSetBean.getV5学区房().get(i).getHouseSimpleListModel().getImagePath(), img, imgloadop);
            tv_price.setText(houseSetBean.getV5学区房().get(i).getHouseSimpleListModel().getPrice() + "");
            tv_rmb.setText("约¥" + houseSetBean.getV5学区房().get(i).getHouseSimpleListModel().getPriceRmb() + "万");
            tv_content.setText(houseSetBean.getV5学区房().get(i).getHouseSimpleListModel().getTitle());
            tv_address.setText(houseSetBean.getV5学区房().get(i).getHouseSimpleListModel().getCountry() + "-" +
                    houseSetBean.getV5学区房().get(i).getHouseSimpleListModel().getState() + "-" +
                    houseSetBean.getV5学区房().get(i).getHouseSimpleListModel().getCity()
            );
            int finalI = i;
            Rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), OldHouseDetailAct.class);
                    intent.putExtra("idtag", (houseSetBean.getV5学区房().get(finalI).getHouseSimpleListModel().getHouseId()) + "");
                    intent.putExtra("doltag", houseSetBean.getV5学区房().get(finalI).getHouseSimpleListModel().getPrice());
                    intent.putExtra("isduli", "false");
                    intent.putExtra("isshowbt", "false");
                    getContext().startActivity(intent);
                }
            });
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            v.setLayoutParams(params);
            ll_addschooldistrict.addView(v);
        }
    }

    /**
     * Builds cards the same way as the investment row, over the getV5二手好房 list.
     */
    private void addsecondhand(HomeListBean.HouseSetBean houseSetBean) {
        if (ll_addsecondhand!=null) {
            ll_addsecondhand.removeAllViews();
        }
        for (int i = 0; i <houseSetBean.getV5二手好房().size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.buyhouseaddview, null);
            ImageView img = (ImageView) v.findViewById(R.id.img);
            TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
            RelativeLayout Rl_item = (RelativeLayout) v.findViewById(R.id.Rl_item);
            TextView tv_rmb = (TextView) v.findViewById(R.id.tv_rmb);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
            TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
            ImageLoader.getInstance().displayImage(houseSetBean.getV5二手好房().get(i).getHouseSimpleListModel().getImagePath(), img, imgloadop);
            tv_price.setText(houseSetBean.getV5二手好房().get(i).getHouseSimpleListModel().getPrice() + "");
            tv_rmb.setText("约¥" + houseSetBean.getV5二手好房().get(i).getHouseSimpleListModel().getPriceRmb() + "万");
            tv_content.setText(houseSetBean.getV5二手好房().get(i).getHouseSimpleListModel().getTitle());
            tv_address.setText(houseSetBean.getV5二手好房().get(i).getHouseSimpleListModel().getCountry() + "-" +
                    houseSetBean.getV5二手好房().get(i).getHouseSimpleListModel().getState() + "-" +
                    houseSetBean.getV5二手好房().get(i).getHouseSimpleListModel().getCity()
            );
            int finalI = i;
            Rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), OldHouseDetailAct.class);
                    intent.putExtra("idtag", (houseSetBean.getV5二手好房().get(finalI).getHouseSimpleListModel().getHouseId()) + "");
                    intent.putExtra("doltag", houseSetBean.getV5二手好房().get(finalI).getHouseSimpleListModel().getPrice());
                    intent.putExtra("isduli", "false");
                    intent.putExtra("isshowbt", "false");
                    getContext().startActivity(intent);
                }
            });
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            v.setLayoutParams(params);
            ll_addsecondhand.addView(v);
        }

    }

    /**
     * Builds the global row from premises summaries instead of house summaries. It uses the thumb,
     * the starting price and the starting RMB price, and joins the country, city and state names
     * in that order. A tap opens the premises detail screen with category "1".
     */
    private void addgloal(HomeListBean.HouseSetBean houseSetBean) {
        if (ll_addglobal!=null) {
            ll_addglobal.removeAllViews();
        }
        for (int i = 0; i <houseSetBean.getV5环球新房().size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.buyhouseaddview, null);
            ImageView img = (ImageView) v.findViewById(R.id.img);
            TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
            RelativeLayout Rl_item = (RelativeLayout) v.findViewById(R.id.Rl_item);
            TextView tv_rmb = (TextView) v.findViewById(R.id.tv_rmb);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
            TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
            ImageLoader.getInstance().displayImage(houseSetBean.getV5环球新房().get(i).getPremisesSimpleListModel().getThumb(), img, imgloadop);
            tv_price.setText(houseSetBean.getV5环球新房().get(i).getPremisesSimpleListModel().getPriceStart() + "");
            tv_rmb.setText("约¥" + houseSetBean.getV5环球新房().get(i).getPremisesSimpleListModel().getPriceStartRmb() + "万");
            tv_content.setText(houseSetBean.getV5环球新房().get(i).getPremisesSimpleListModel().getTitle());
            tv_address.setText(houseSetBean.getV5环球新房().get(i).getPremisesSimpleListModel().getCountryName() + "-" +
                    houseSetBean.getV5环球新房().get(i).getPremisesSimpleListModel().getCityName() + "-" +
                    houseSetBean.getV5环球新房().get(i).getPremisesSimpleListModel().getStateName()
            );
            int finalI = i;
            Rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PremisesDetailAct.class);
                    intent.putExtra("idtag", houseSetBean.getV5环球新房().get(finalI).getPremisesSimpleListModel().getId() + "");
                    intent.putExtra("category", "1");
                    intent.putExtra("isshowbt", "false");
                    getContext().startActivity(intent);
                }
            });
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight=1;
            v.setLayoutParams(params);
            ll_addglobal.addView(v);
        }
    }

    /**
     * Shows at most two cards. With two or more entries only the first two appear, with one entry
     * a single card is shown, and with an empty list the row is simply left cleared. Card content
     * and tap handling match the global row.
     */
    private void addforeignroom(HomeListBean.HouseSetBean houseSetBean) {
        if (ll_addforeignroom!=null) {
            ll_addforeignroom.removeAllViews();
        }
        if (houseSetBean.getV5直销房源().size()>=2) {
            for (int i = 0; i < 2; i++) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.buyhouseaddview, null);
                ImageView img = (ImageView) v.findViewById(R.id.img);
                TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
                RelativeLayout Rl_item = (RelativeLayout) v.findViewById(R.id.Rl_item);
                TextView tv_rmb = (TextView) v.findViewById(R.id.tv_rmb);
                TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
                ImageLoader.getInstance().displayImage(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getThumb(), img, imgloadop);
                tv_price.setText(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getPriceStart() + "");
                tv_rmb.setText("约¥" + houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getPriceStartRmb() + "万");
                tv_content.setText(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getTitle());
                tv_address.setText(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getCountryName() + "-" +
                        houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getCityName() + "-" +
                        houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getStateName()
                );
                int finalI = i;
                Rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PremisesDetailAct.class);
                        intent.putExtra("idtag", houseSetBean.getV5直销房源().get(finalI).getPremisesSimpleListModel().getId() + "");
                        intent.putExtra("category", "1");
                        intent.putExtra("isshowbt", "false");
                        getContext().startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight=1;
                v.setLayoutParams(params);
                ll_addforeignroom.addView(v);
            }
        }else if (houseSetBean.getV5直销房源().size()==1){
            for (int i = 0; i < 1; i++) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.buyhouseaddview, null);
                ImageView img = (ImageView) v.findViewById(R.id.img);
                TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
                RelativeLayout Rl_item = (RelativeLayout) v.findViewById(R.id.Rl_item);
                TextView tv_rmb = (TextView) v.findViewById(R.id.tv_rmb);
                TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
                ImageLoader.getInstance().displayImage(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getThumb(), img, imgloadop);
                tv_price.setText(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getPriceStart() + "");
                tv_rmb.setText("约¥" + houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getPriceStartRmb() + "万");
                tv_content.setText(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getTitle());
                tv_address.setText(houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getCountryName() + "-" +
                        houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getCityName() + "-" +
                        houseSetBean.getV5直销房源().get(i).getPremisesSimpleListModel().getStateName()
                );
                int finalI = i;
                Rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PremisesDetailAct.class);
                        intent.putExtra("idtag", houseSetBean.getV5直销房源().get(finalI).getPremisesSimpleListModel().getId() + "");
                        intent.putExtra("category", "1");
                        intent.putExtra("isshowbt", "false");
                        getContext().startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight=1;
                v.setLayoutParams(params);
                ll_addforeignroom.addView(v);
            }
        }
    }


    /**
     * Fetches the app setting and keeps only the summary entry at index 4, so the response must
     * carry at least five summary entries. The image URL and link URL are cast to String and
     * stored before message 0 is posted.
     */
    private void doGet() {
        netTool.doGet(HOMESETTING, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod ret) {
                HomeBean bean = new Gson().fromJson(ret.getJsonObj().toString(), HomeBean.class);
                registNum = bean.getSummary().get(4).getIndex();
                registImgUrl = (String) bean.getSummary().get(4).getImgUrl();
                registUrl = (String) bean.getSummary().get(4).getLinkUrl();
                mhandler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(ResponseMod ret) {
            }

            @Override
            public void onNetError(ResponseMod ret) {
            }
        });
    }

    // 0: registration info loaded, 1: house set ads loaded
    private Handler mhandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the fragment,
        // so view updates run there rather than in the network callbacks.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both fields are null after onDestroyView unbinds, so a response that arrives after
            // the view is gone is dropped instead of writing to detached views.
            if (tvNumName == null || ll_addinvestment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // For example, a registNum of 12 shows 仅有12位名额. The image goes through
                    // ImageLoadUtils, not the ImageLoader used by the cards.
                    tvNumName.setText("仅有" + registNum + "位名额");
                    ImageLoadUtils.loadImageView(getContext(), registImgUrl, img_regist);
                    break;
                case 1:
                    // Each builder reads the same houseSetBean set by doPost's callback and clears
                    // its own container before adding cards.
                    addforeignroom(houseSetBean);
                    addgloal(houseSetBean);
                    addsecondhand(houseSetBean);
                    addschooldistrict(houseSetBean);
                    addinvestment(houseSetBean);
                    break;
            }
        }
    };
    /**
     * imgloadop is set in initView, and houseSetBean is replaced on each successful doPost.
     */
    private DisplayImageOptions imgloadop;
    private HomeListBean.HouseSetBean houseSetBean;

    /**
     * Unbinding nulls every bound field, and the handler checks for that before touching any view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Shared click target for the eight views wired in the binder; it tells them apart by id. An
     * id outside the listed cases does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Rl_regist:
                Intent i = new Intent(getContext(), ActEnterActivity.class);
                startActivity(i);
                break;
            case R.id.rl_Calculation:
                Intent i1 = new Intent(getContext(), CalculatingFragmentAct.class);
                startActivity(i1);
                break;
            case R.id.rl_ExchangeRate:
                // Opens the exchange-rate page in the app's web view with a fixed title and
                // address.
                MyWebViewActivity.goToMyWebViewActivity(getContext(), "汇率工具", "https://m.house-portal.example/rate/rate.html");
                break;
            case R.id.img_foreignHouse:
                Intent i2 = new Intent(getContext(), foreignHouseListActivity.class);
                startActivity(i2);
                break;
            // List screens receive a HOURSE_TYPE value and a SEACH_TAG JSON string. Here the
            // string is {"condition":{"country":<id>}}, with the user's country id read from
            // stored user data at tap time. If building the JSON throws, the stack trace is
            // printed and whatever was built so far is still sent.
            case R.id.img_globalHouse:
                Intent i3 = new Intent(getContext(), HourseListAct.class);
                i3.putExtra("HOURSE_TYPE", 0);

                JSONObject object1 = new JSONObject();
                try {
                    JSONObject oo1 = new JSONObject().put("country", UserDataDM.getUserCountryId(getContext()));
                    object1.put("condition", oo1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i3.putExtra("SEACH_TAG", object1.toString());

                startActivity(i3);
                break;
            // Adds a keyword alongside the same condition, giving
            // {"keyword":"投资","condition":{"country":<id>}}. This case starts the list screen
            // through the context rather than through the fragment.
            case R.id.img_investHouse:
                Intent i4 = new Intent(getContext(), HourseListAct.class);
                i4.putExtra("HOURSE_TYPE", 3);
                JSONObject object2 = new JSONObject();
                try {
                    object2.put("keyword", "投资");
                    JSONObject oo = new JSONObject().put("country", UserDataDM.getUserCountryId(getContext()));
                    object2.put("condition", oo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i4.putExtra("SEACH_TAG", object2.toString());
                getContext().startActivity(i4);
                break;
            // Same country-only condition as the global case, with HOURSE_TYPE 1.
            case R.id.img_secondhandeHouse:
                Intent i5 = new Intent(getContext(), HourseListAct.class);
                i5.putExtra("HOURSE_TYPE", 1);

                JSONObject object = new JSONObject();
                try {
                    JSONObject oo = new JSONObject().put("country", UserDataDM.getUserCountryId(getContext()));
                    object.put("condition", oo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i5.putExtra("SEACH_TAG", object.toString());

                startActivity(i5);
                break;
            // Same shape as the investment case, with the keyword 学校 and HOURSE_TYPE 2.
            case R.id.img_schoolHouse:
                Intent i6 = new Intent(getContext(), HourseListAct.class);
                i6.putExtra("HOURSE_TYPE", 2);
                JSONObject object3 = new JSONObject();
                try {
                    object3.put("keyword", "学校");
                    JSONObject oo = new JSONObject().put("country", UserDataDM.getUserCountryId(getContext()));
                    object3.put("condition", oo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i6.putExtra("SEACH_TAG", object3.toString());
                getContext().startActivity(i6);
                break;
        }
    }
}
