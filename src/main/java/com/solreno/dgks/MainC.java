/*
 * Shows a bundled HTML page, the list of third-party SDKs, in a WebView under a custom back-button
 * title bar. onCreate sets up the window, loads the asset page and keeps every link inside the
 * same WebView, and rtMain closes the screen.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

//第三方SDK共享清单
public class MainC extends Activity {

	public static ActivityMain instance = null;
	private TextView txtTitleText;
	private WebView webView;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before the content view is set, or the window refuses
		// the feature; setFeatureInt below then installs the back-button title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web_dows);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
		
		this.txtTitleText = this.findViewById(R.id.txtTitleText);
		this.txtTitleText.setText("第三方SDK共享清单");
		
		 webView = findViewById(R.id.webView);  
		 webView.getSettings().setJavaScriptEnabled(true);  
		 //设置不用系统浏览器打开,直接显示在当前Webview
		 webView.setWebViewClient(new WebViewClient() {
		  // Loading the URL here and returning true keeps navigation inside this WebView instead
		  // of handing it to an external browser.
		  @Override  
	         public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	          view.loadUrl(url);   //重载WebViewClient的shouldOverrideUrlLoading方法
	          return true;  
	         }  
	
		 });
		
		 WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		 Encrypt encrypt = new Encrypt();
		 webView.loadUrl("file:///android_asset/gxqd.html");
		 webView.setVisibility(View.VISIBLE);
	}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			// Clearing the bundle after the superclass fills it means no view state survives
			// recreation, so onCreate always rebuilds the screen and reloads the page.
			outState.clear();
		}
	
	
	/**
	 * Finishes the activity; the public void method taking a View has the signature a layout
	 * onClick attribute requires.
	 */
	public void rtMain(View v){
		finish();
	}

}
