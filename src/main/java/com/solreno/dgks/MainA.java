/*
 * Shows the user agreement. The screen uses the back-button title bar and a WebView that loads the
 * bundled yhxy.html asset; rtMain just closes it.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

//用户协议
public class MainA extends Activity {

	private TextView txtTitleText;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, or the setFeatureInt call below throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web_dows);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);

		this.txtTitleText = this.findViewById(R.id.txtTitleText);
		this.txtTitleText.setText("用户协议");

		webView = findViewById(R.id.webView);
		// This encoding is used only when the page does not declare its own charset.
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.loadUrl("file:///android_asset/yhxy.html");
		webView.setVisibility(View.VISIBLE);
	}

	public void rtMain(View v){
		finish();
	}

}
