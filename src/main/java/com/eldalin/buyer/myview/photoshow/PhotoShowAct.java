/*
 * Full-screen image viewer. A caller passes a list of image URLs and a starting index through
 * startAct, and onCreate reads them back from the intent. initView then builds a toolbar with a
 * back arrow and a ViewPager whose adapter inflates one page per URL. Each page's PhotoView
 * carries its page layout as its tag, which the shared loading and progress listeners use to
 * toggle that page's progress bar and status text. The toolbar title shows the position as
 * current/total and follows page changes.
 */
package com.eldalin.buyer.myview.photoshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.tool.AsynImageLoadTool;

import java.util.ArrayList;

/*
* 点击图片list 的浏览大图的界面，展示，以及一些处理
* */
public class PhotoShowAct extends BaseFragmentActivity implements
		View.OnClickListener {
	private Toolbar toolBar;
	private TextView titleTx;
	public static final String IMGS = "imgs";
	public static final String SHOW_INDEX = "index";
	/**
	 * Puts the URL list under IMGS and the starting position under SHOW_INDEX, the keys onCreate
	 * reads back; the Context overload below does the same.
	 */
	public static void startAct(Activity context, ArrayList<String> imgArray,
			int showIndex) {
		Intent i = new Intent(context, PhotoShowAct.class);
		i.putStringArrayListExtra(IMGS, imgArray);
		i.putExtra(SHOW_INDEX, showIndex);
		context.startActivity(i);
	}

	public static void startAct(Context context, ArrayList<String> imgArray,
			int showIndex) {
		Intent i = new Intent(context, PhotoShowAct.class);
		i.putStringArrayListExtra(IMGS, imgArray);
		i.putExtra(SHOW_INDEX, showIndex);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.act_phone_show);
		imgUrlArray = getIntent().getStringArrayListExtra(IMGS);
		// getIntExtra falls back to 0 when no index was passed, so the first image is shown by
		// default.
		showIndex = getIntent().getIntExtra(SHOW_INDEX,0);
		initView();
	}

	private HackyViewPager mViewPager;

	private int showIndex = 0;
	private LayoutInflater mInflater;
	private ArrayList<String> imgUrlArray = new ArrayList<>();
	private DisplayImageOptions imgloadop = AsynImageLoadTool.getVPOPWithCache(true,this);
	/**
	 * Shared by every page: each callback gets the PhotoView, whose tag is its inflated page
	 * layout, and shows or hides that page's progress bar and text. On failure the bar hides and
	 * the text stays visible with an error message; on completion both hide.
	 */
	ImageLoadingListener liss = new ImageLoadingListener() {

		@Override
		public void onLoadingStarted(String arg0, View arg1) {
			View v = (View) arg1.getTag();
			v.findViewById(R.id.photo_show_pro).setVisibility(View.VISIBLE);
			v.findViewById(R.id.photo_show_tx).setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
			View v = (View) arg1.getTag();
			v.findViewById(R.id.photo_show_pro).setVisibility(View.INVISIBLE);
			TextView t = (TextView) v.findViewById(R.id.photo_show_tx);
			t.setVisibility(View.VISIBLE);
			t.setText("载入出错");
		}

		@Override
		public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
			View v = (View) arg1.getTag();
			v.findViewById(R.id.photo_show_pro).setVisibility(View.INVISIBLE);
			v.findViewById(R.id.photo_show_tx).setVisibility(View.INVISIBLE);
		}

		@Override
		public void onLoadingCancelled(String arg0, View arg1) {

		}
	};
	/**
	 * Logs each step and writes the URI, the bytes loaded so far and the total into the page's
	 * text view, which onLoadingComplete later hides.
	 */
	ImageLoadingProgressListener lis = new ImageLoadingProgressListener() {

		@Override
		public void onProgressUpdate(String imageUri, View view, int current,
				int total) {
			Log.i("net", imageUri + "  " + current + "  " + total);
			View v = (View) view.getTag();
			((TextView) v.findViewById(R.id.photo_show_tx)).setText(imageUri
					+ "  " + current + "  " + total);
		}
	};

	@Override
	public void initView() {
		titleTx = (TextView) findViewById(R.id.toolbar_mid_title);
		toolBar = (Toolbar) findViewById(R.id.toolbar);
		toolBar.setTitle("");
		toolBar.setSubtitle("");
		setSupportActionBar(toolBar);
		toolBar.setNavigationIcon(R.drawable.return_icon);
		toolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		toolBar.setBackgroundResource(R.color.clean);
		mViewPager = (HackyViewPager) findViewById(R.id.photo_show_viewpage);
		mViewPager.setAdapter(new SamplePagerAdapter());
		mViewPager.setCurrentItem(showIndex);
		// instantiateItem inflates with this inflater, so it must be assigned before the pager
		// builds its first pages.
		mInflater = LayoutInflater.from(this);
		// The clamp comes after setCurrentItem, so it only affects the title text; with index 2
		// and five URLs the title reads 3/5.
		if (showIndex < 0)
			showIndex = 0;
		titleTx.setText((showIndex+1)+"/" + imgUrlArray.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				// Positions are zero-based, so selecting position 0 shows 1/N.
				titleTx.setText((i+1)+"/" + imgUrlArray.size());
			}
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}
			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
	}

	@Override
	public void refreshData() {

	}

	/**
	 * Creates one page per URL on demand; the page root returned by instantiateItem is the key
	 * object the pager later hands back to destroyItem and isViewFromObject.
	 */
	class SamplePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imgUrlArray.size();
		}
		@Override
		public View instantiateItem(ViewGroup container, int position) {
			View base = mInflater.inflate(R.layout.photo_show_page_view, null);
			PhotoView photoView = (PhotoView) base
					.findViewById(R.id.photo_show_img);
			// The tag links the PhotoView back to its page so the loading listeners can reach the
			// progress bar and text beside it.
			photoView.setTag(base);
			String url = imgUrlArray.get(position);
			// Only URLs beginning with https are used as given; anything else, including http
			// URLs, is passed through API.imgMake first.
			if (!url.startsWith("https"))
				url = API.imgMake(url);
			ImageLoader.getInstance().displayImage(url, photoView, imgloadop,
					liss, lis);
			container.addView(base, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return base;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	@Override
	public void onClick(View view) {
	}

}
