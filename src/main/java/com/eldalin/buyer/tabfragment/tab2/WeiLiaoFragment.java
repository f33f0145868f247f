/*
 * Shows a web page whose URL and title come from the fragment's arguments, and keeps the inflated
 * view across onCreateView calls. Links containing "old:", "news:" or "new:" open native detail
 * screens or another web screen, and any other URL loads in the WebView. The page sets state 1
 * when loading starts, 0 when progress reaches 100, and 2 when a main-frame error occurs.
 */
package com.eldalin.buyer.tabfragment.tab2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.myview.LoadingLayout;
import com.eldalin.buyer.tabfragment.tab1.OldHouseDetailAct;
import com.eldalin.buyer.tabfragment.tab1.PremisesDetailAct;
import com.eldalin.buyer.tool.StringTool;

public class WeiLiaoFragment extends BaseFragment {
	/**
	 * These are argument keys, and other screens use them as intent extra names too. newInstance
	 * puts neither key, so the caller has to add TAG_URL to the arguments; a missing title falls
	 * back to "详情".
	 */
	public static final String TAG_URL = "WebAct";
	public static final String TAG_TITLE = "WebAct2";
	private WebView webView;
	
	public WeiLiaoFragment(){

	}
	
	public static WeiLiaoFragment newInstance() {
		Bundle args = new Bundle();
		WeiLiaoFragment fragment = new WeiLiaoFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the view and loads it. Later calls reuse the cached view and
        // first detach it from its old parent, because a view with a parent cannot be added to a
        // new container.
        if (bufView==null){
        	bufView = inflater.inflate(R.layout.fragment_web, container, false);
        	initView();
        	refreshData();
        }else{
        	ViewGroup parent = (ViewGroup) bufView.getParent();
        	if(parent!=null){
        		parent.removeView(bufView);
        	}
        }
    	return bufView;
    }

	@Override
	public void initView() {
		LoadingLayout loadLay = (LoadingLayout) bufView.findViewById(R.id.loadingArea);
		addEmpView(loadLay);
		
		webView = (WebView) bufView.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyWebViewClient(getContext()));
		webView.setWebChromeClient(new WebChromeClient());
		
		// getArguments is non-null only when the fragment was built with arguments, as newInstance
		// does.
		String titleStr_tag = getArguments().getString(TAG_TITLE);
		TextView titleText=(TextView) bufView.findViewById(R.id.toolbar_mid_title);
		if(StringTool.isBank(titleStr_tag)){
			titleText.setText("详情");
		}else{
			titleText.setText(titleStr_tag);
		}
		

	}

	@Override
	public void refreshData() {
		setState(1);
		String urlStr_tag = getArguments().getString(TAG_URL);
		webView.loadUrl(urlStr_tag);
	}
	
	 
	 private class MyWebViewClient extends WebViewClient {
		 public MyWebViewClient(Context context) {
	        	
	     }
	    @Override  
	    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
	    	// contains matches the marker anywhere in the URL. The id is the text after the
	    	// marker, e.g. "old:123" gives "123".
	    	if(url.contains("old:")){
	    		// split keeps just the part after the first marker, up to any repeat of it:
	    		// "a/old:5old:6" gives "5".
	    		String idstr=url.split("old:")[1];
		 		Intent intent = new Intent(getContext(),OldHouseDetailAct.class); 
				intent.putExtra("idtag", idstr);
				intent.putExtra("isduli","false");
				intent.putExtra("isshowbt","false");
				startActivity(intent); 
		 		return true;
	    	}else if(url.contains("news:")){
		 		// The text after "news:" becomes the URL for a new web screen, passed under this
		 		// fragment's own keys with the title "详情".
		 		String newsurl=url.split("news:")[1];
		 		Intent intent = new Intent(getContext(),WeiLiaoFragmentAct.class); 
		 		intent.putExtra(WeiLiaoFragment.TAG_TITLE,"详情");
		 		intent.putExtra(WeiLiaoFragment.TAG_URL,newsurl);
		 		startActivity(intent); 
		 		return true;
		 	}else if(url.contains("new:")){
		 		String idstr=url.split("new:")[1];
		 		Intent intent = new Intent(getContext(),PremisesDetailAct.class); 
				intent.putExtra("idtag", idstr);
				// New-property links always open with category "1", since the URL carries only the
				// id.
				intent.putExtra("category","1");
				intent.putExtra("isshowbt","false");
				startActivity(intent);  
	            return true; 
		 	}else{
		     	// Returning false lets the WebView load the URL itself.
		     	return false;
		 	}
	    }
	     
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	super.onPageStarted(view, url, favicon);
	    } 

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	super.onPageFinished(view, url);
	    }
	    
	    /**
	     * The request-based overload forwards main-frame errors to the code-based one, so page
	     * errors on both API levels end in state 2.
	     */
	    @Override
	    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	    	// Failures of subresources such as images are ignored, so only a failed main page
	    	// switches to the error state.
	    	if(!request.isForMainFrame()){
	    		return;
	    	}
	    	onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
	    }
		
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	setState(2);
	    }
	 }
	  
	public class WebChromeClient extends android.webkit.WebChromeClient {

	    @Override
	    public void onProgressChanged(WebView view, int newProgress) {
	        // Only full progress clears the loading state; partial progress changes nothing here.
	        if (newProgress == 100) {
	        	setState(0);
	        }
	        super.onProgressChanged(view, newProgress);
	    }
	}
	  
}
