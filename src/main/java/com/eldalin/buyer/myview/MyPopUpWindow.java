/*
 * A bottom sheet, shown as a PopupWindow over the activity it was built with, that offers to take
 * a photo, pick from the gallery or cancel. Taking a photo needs mounted external storage and
 * launches the camera with an output file from getTempHeadFile; the result returns to that
 * activity's onActivityResult under IMAGE_FROM_CAMERA. Picking opens PhotoPicker for up to 10
 * images under request code 233. Every construction bumps a shared static counter that names the
 * temp file.
 */
package com.eldalin.buyer.myview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldalin.buyer.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import me.iwf.photopicker.PhotoPicker;

public class MyPopUpWindow extends PopupWindow implements View.OnClickListener{
	/**
	 * The request code the launching activity receives in onActivityResult for a camera result.
	 */
	private static final int IMAGE_FROM_CAMERA = 0xa1;
	private View view;
	
	public static String CACHE_DIR = "/fhj/images/";
	/**
	 * Shared by all instances and only ever incremented in the constructor; the temp file name
	 * takes its value as a prefix.
	 */
	private static int image = 0;
	/**
	 * The activity this popup was constructed with; clicks use it.
	 */
	private Activity activity;
	/**
	 * Because this is static, each new popup overwrites the time recorded by the one before it.
	 */
	private static String currentTime;
	private ArrayList<String> pnumbe=new ArrayList<String>();
	public MyPopUpWindow(Activity activity,ArrayList<String> pnumbe) {
		super();
		image++;
		currentTime = String.valueOf((new Date()).getTime());
		view = LayoutInflater.from(activity).inflate(R.layout.view_paychose, null);
		this.activity = activity;
		this.pnumbe=pnumbe;
		
		RelativeLayout rl_takephoto = (RelativeLayout) view.findViewById(R.id.rl_takephoto);
		RelativeLayout rl_choosephoto = (RelativeLayout) view.findViewById(R.id.rl_choosephoto);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		rl_takephoto.setOnClickListener(this);
		rl_choosephoto.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		
		
		/**设置SelectPicPopupWindow的View*/
		this.setContentView(view);
		/**设置SelectPicPopupWindow弹出窗体的高*/
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		/**设置SelectPicPopupWindow弹出窗体的宽*/
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		/**设置SelectPicPopupWindow弹出窗体不获取焦点，点击外部可关闭*/
		this.setFocusable(false);
		this.setOutsideTouchable(true);
		/**设置SelectPicPopupWindow弹出窗体背景和动画效果*/
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));//0xb0000000
		this.setAnimationStyle(R.style.take_photo_anim);
		
	}
	
	
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_takephoto://拍照
			// When storage is not mounted, only a toast appears and the popup stays open.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				getFromCamera(activity);
				dismiss();
			}else {
				// The literal 0 has the value of Toast.LENGTH_SHORT.
				Toast.makeText(activity, "手机没有SD卡", 0).show();
			}
			break;
		case R.id.rl_choosephoto://从相册里选择图片
			// Uses a limit of 10 photos and request code 233, which is fixed inside
			// showSelectPhoto; the activity must handle that code.
			showSelectPhoto(activity, pnumbe, 10);
			dismiss();
			break;
		case R.id.tv_cancel://取消
			dismiss();
			break;
		default:
			break;
		}
	}

	/******************************************图片******************************************************/
	
	public static void getFromCamera(Activity act) {
		// Any failure to launch, such as no camera app, is printed and shown as a toast, and no
		// result arrives.
		try {
			Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera app write the full image into this file instead of
			// returning a thumbnail in the result.
			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempHeadFile(act)));
			act.startActivityForResult(cameraintent, IMAGE_FROM_CAMERA);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(act, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}
		
	
	/**
	 * 
	 * @param activity
	 * @param imagePaths 未使用
	 * @param count  限制照片数
	 */
	private static void showSelectPhoto(Context activity,ArrayList<String> imagePaths,int count){

		PhotoPicker.builder()
				.setPhotoCount(count)//最多选择张数
				.setShowCamera(false)//不显示拍摄按钮
				.setPreviewEnabled(false)//不预览
				.start((Activity)activity, 233);
	}
	
	
	public static File getTempHeadFile(Activity act) {
		File file_root = null;
		// Falls back to the app cache directory when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否存在SD卡
			file_root = new File(Environment.getExternalStorageDirectory(),CACHE_DIR);
		} else {
			/* data/data/package/cache */
			file_root = act.getCacheDir();
		}
		if (!file_root.exists()) {
			file_root.mkdirs();
		} else if (file_root.isFile()) {
			file_root.deleteOnExit();
			file_root.mkdirs();
		}
		// The name uses the counter's current value, so a launch after the third construction
		// writes 3comment1.jpg; an existing file with that name is reused.
		File tempFile = new File(file_root,image+"comment1.jpg");
		if (!tempFile.exists()) {
			try {
				// A creation failure is only printed, and the File is returned either way.
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return tempFile;
	}
	
	
	
	
}
