/*
 * Shows a web page titled "考试大纲" in a WebView under a custom title bar. The URL is the "ksdg"
 * value in the Modality.ini section named by Modality.ksname, and clicked links stay inside the
 * same WebView because the client loads them itself and returns true.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.List;

public class ActivityWebdows extends Activity {

	private TextView txtTitleText;

	private WebView webView;

	private List<String> groupArray;

	private List<List<String>> childArray;

	public boolean hasStableIds() {

		return false;

	}

	private void savet_fontsize()
	{
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Modality.savet_fontsize);

	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_web_dows);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);

		txtTitleText = findViewById(R.id.txtTitleText);

		txtTitleText.setText("考试大纲");

		webView = findViewById(R.id.webView);

		savet_fontsize();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//使用WebView加载显示url
				view.loadUrl(url);
				//返回true
				return true;
			}
		});
		// Any exception from the lookup or a null result leaves gjdw empty, so loadUrl always
		// receives a trimmed, non-null string.
		String gjdw="";
		try{
			gjdw=Modality.ini.get(Modality.ksname, "ksdg");
		}catch (Exception e)
		{
		}

		if (gjdw==null) gjdw="";

		 gjdw=gjdw.trim();

		webView.getSettings().setJavaScriptEnabled(true);// 支持js
		webView.getSettings().setDefaultTextEncodingName("utf-8");// 设置字符编码


		webView.loadUrl(gjdw);

		webView.setVisibility(View.VISIBLE);


	}

	public void rtMain(View view) {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved view state is dropped, and onCreate loads the URL again on recreation.
		outState.clear();
	}
}
