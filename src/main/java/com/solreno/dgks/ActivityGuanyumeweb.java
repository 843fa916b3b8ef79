/*
 * Loads a fixed public web page in a WebView under the custom back-button title bar, with
 * JavaScript enabled and file access disabled. The attached WebViewClient loads every navigated
 * link in this same view and shows a centred toast when a resource fails to load. Its getWebTitle
 * helper copies the page title from the current history entry into the title bar.
 */
package com.solreno.dgks;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityGuanyumeweb extends Activity {
	private TextView txtTitleText;
	private WebView webView;
	private void savet_fontsize(){
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanyuweb);
		// 获取自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mm_titlebar_back);
		// 修改板块名字
		txtTitleText = findViewById(R.id.txtTitleText);
		// Placeholder title shown until a page title replaces it.
		txtTitleText.setText("ICP/IP地址/域名信息备案管理系统");
		webView = findViewById(R.id.webView);
		// 设置是否支持js
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置是否支持文件存取
		webView.getSettings().setAllowFileAccess(false);
		// Sized after txtTitleText has been found.
		savet_fontsize();
		// webview装载网址
		webView.loadUrl("https://beian.miit.gov.cn/#/Integrated/recordQuery");
		// 设置支持WebViewClient
		webView.setWebViewClient(new WebViewClient() {

			// Loading the URL here and returning true marks the navigation as handled, so links
			// open in this view rather than in an external browser.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 使用当前WebView处理跳转
				view.loadUrl(url);
				// 返回true
				return true;
			}
			// 获取webview标题
			private void getWebTitle() {

				// 得到当前WebBackForwardList
				WebBackForwardList webBackForwardList = webView
						.copyBackForwardList();
				// 得到当前索引处的WebHistoryItem
				WebHistoryItem webHistoryItem = webBackForwardList
						.getCurrentItem();
				// getCurrentItem can be null when nothing has loaded yet; the existing title is
				// then kept.
				if (webHistoryItem != null) {
					txtTitleText.setText(webHistoryItem.getTitle());
				}

			}

			// WebResourceRequest and WebResourceError exist only from Lollipop onward, hence the
			// API annotation.
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				
				Toast toast = Toast.makeText(getApplicationContext(), "注册失败，请重新输入注册码！", 5000);
				// Centres the toast on screen.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show(); 
			}

	        // The older error callback takes no action.
	        @Override
	        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

	        }

	        @Override
        public void onReceivedSslError(WebView view,
                SslErrorHandler handler, SslError error) {
        }
	        
			// Only defers to the default handling.
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			// 获取标题
			public void onReceivedTitle(WebView view, String title) {
				// Reads the title from the back-forward list rather than from the title argument.
				getWebTitle();
			}
		});
	}
	  @Override
	    public void onSaveInstanceState(Bundle savedInstanceState) {
	        super.onSaveInstanceState(savedInstanceState);
	        // 清除保存的Bundle
	        savedInstanceState.clear();
	    }
	/**
	 * 返回按钮监听
	 */
	public void rtMain(View v) {
					finish();
	}

}
