/*
 * Password screen with two modes, chosen by the intent extra "SetPassFragmentAct". Without that
 * extra it becomes a change-password form: it shows the old-password field and its divider, and
 * sends the MD5 of the old and new passwords plus the user id through setChangePass. With the
 * extra, the passed HashMap is reused as the request body, the MD5 of the new password and its
 * repeat are added, and setNewPass is called. Success in either mode logs the user out, opens
 * LoginActy and closes this screen.
 */
package com.eldalin.buyer.tabfragment.tab51.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.StringTool;

import java.util.HashMap;

public class SetPassFragmentAct extends BaseFragmentActivity {
	public static final String TAG = "SetPassFragmentAct";
	/**
	 * userNameEt holds the first new-password entry and passEt holds the repeat; the two are
	 * compared before any request is sent.
	 */
	private EditText userNameEt;
	private EditText passEt;

	/**
	 * These are the request parameters: the map received in the intent, or an empty one. The
	 * submit methods add keys to it, so repeated taps overwrite the same keys.
	 */
	private HashMap<String,String> parmObj;

	private UserDataDM dm;

	private  EditText et_oldpassword;
	private View view_line;
	/**
	 * Set to "ChangePassword" only when no map arrives; the confirm button branches on this value.
	 */
	private String mTag = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_set_passt);
		initView();
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.toolbar_mid_title)).setText("修改密码");

		et_oldpassword = (EditText) findViewById(R.id.et_oldpassword);
		view_line = findViewById(R.id.view_line);


		Toolbar toobar=(Toolbar)findViewById(R.id.toolbar);
		toobar.setNavigationIcon(R.drawable.return_icon);
		toobar.setTitle("");
		toobar.setSubtitle("");
		toobar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// A missing extra yields null, which selects change-password mode and unhides the
		// old-password field and its divider.
		parmObj=(HashMap<String,String>)getIntent().getSerializableExtra("SetPassFragmentAct");
		if(parmObj==null){
			parmObj=new HashMap<String,String>();
			et_oldpassword.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			mTag = "ChangePassword";
		}
		dm=new UserDataDM(this);

		userNameEt=(EditText)findViewById(R.id.act_set_pass_userName);
		passEt=(EditText)findViewById(R.id.act_set_pass_passEt);
		findViewById(R.id.act_set_pass_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("ChangePassword".equals(mTag)){
					changepassword();
				}else{
					editPassWord();
				}

			}
		});
	}

	private void changepassword() {
		// Checks run in order and the first failure shows its toast. The minimum length is 6, so a
		// matching "abc12" is rejected as too short.
		if(StringTool.isBank(et_oldpassword.getText().toString())){
			showFailToast("请输入原密码");
		}else if(StringTool.isBank(userNameEt.getText().toString())){
			showFailToast("请输入新密码");
		}else if(StringTool.isBank(passEt.getText().toString())){
			showFailToast("请重新输入新密码");
		}else if(!userNameEt.getText().toString().equals(passEt.getText().toString())){
			showFailToast("两次密码输入不相同");
		}else if(userNameEt.getText().toString().length()<6){
			showFailToast("密码太短");
		}else{
			// Passwords are sent as StringTool.getMD5Str values rather than as typed.
			parmObj.put("oldPassword", StringTool.getMD5Str(et_oldpassword.getText().toString()));
			parmObj.put("newPassword",StringTool.getMD5Str(userNameEt.getText().toString()));
			parmObj.put("consumerId",UserDataDM.getUserId(this));
			showWaitProgress();
			dm.setChangePass(new RequestCallback(){

				@Override
				public void onSuccess(ResponseMod result) {
					disWaitProgress();
					// Clears the stored login and sends the user to LoginActy to sign in again.
					UserDataDM.loginOut(SetPassFragmentAct.this);
					Intent intent=new Intent(SetPassFragmentAct.this,LoginActy.class);
					startActivity(intent);
					finish();
				}

				@Override
				public void onFail(ResponseMod result) {
					// Result codes 30001, 30002 and 30004 are shown as a wrong-password toast with
					// the code; any other code is shown as a network error.
					if(result.getResultCode()==30002||result.getResultCode()==30001||result.getResultCode()==30004){
						showFailToast("密码输入错误:"+result.getResultCode());
					}else{
						showFailToast("网络出错:"+result.getResultCode());
					}
				}

				@Override
				public void onNetError(ResponseMod result) {
					showFailToast("网络出错:"+result.getResultCode());
				}


			}, parmObj);
		}
	}

	protected void editPassWord() {

		if(StringTool.isBank(userNameEt.getText().toString())){
			showFailToast("请输入新密码");
		}else if(StringTool.isBank(passEt.getText().toString())){
			showFailToast("请重新输入新密码");
		}else if(!userNameEt.getText().toString().equals(passEt.getText().toString())){
			showFailToast("两次密码输入不相同");
		}else if(userNameEt.getText().toString().length()<6){
			showFailToast("密码太短");
		}else{
			// The new password and its repeat both go out hashed, and they are equal by this
			// point. Any keys that came in the intent map are sent along with them.
			parmObj.put("password", StringTool.getMD5Str(userNameEt.getText().toString()));
			parmObj.put("repassword",StringTool.getMD5Str(passEt.getText().toString()));

			showWaitProgress();
			dm.setNewPass(new RequestCallback(){

				@Override
				public void onSuccess(ResponseMod result) {
					disWaitProgress();
					UserDataDM.loginOut(SetPassFragmentAct.this);
					Intent intent=new Intent(SetPassFragmentAct.this,LoginActy.class);
					startActivity(intent);
					finish();
				}

				@Override
				public void onFail(ResponseMod result) {
					if(result.getResultCode()==30002||result.getResultCode()==30001||result.getResultCode()==30004){
						// In this mode the same three codes are reported as a verification-code
						// error.
						showFailToast("验证码出错:"+result.getResultCode());
					}else{
						showFailToast("网络出错:"+result.getResultCode());
					}
				}

				@Override
				public void onNetError(ResponseMod result) {
					showFailToast("网络出错:"+result.getResultCode());
				}


			}, parmObj);
		}
	}

	@Override
	public void refreshData() {
		
	}
	
}
