/*
 * Shows the privacy policy page: it reads the HTML asset "yszc.html", puts the app's name in place
 * of the "ABCDEFGHH" marker and loads the result into a WebView with JavaScript on. Links clicked
 * in the page load in the same WebView.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainB extends Activity {
    private TextView txtTitleText;
    public static ActivityMain instance;
    private WebView webView; // 申明WebView对象
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //页面标题栏设置
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_dows);
        //注意放在setContentView之后，对标题栏进行设置
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
        //页面标题栏设置
        txtTitleText = findViewById(R.id.txtTitleText);
        txtTitleText.setText("隐私政策");
        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        // Loading the URL here and returning true keeps every navigation inside this WebView
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true; //默认false ，false：系统会处理；true：不会处理
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式


        new Encrypt();

        String content = readHtmlFromAssets("yszc.html");
        String pagestr = getString(R.string.app_name);

        // Each occurrence of the marker in the page is replaced with the app_name string resource.
        content = content.replace("ABCDEFGHH", pagestr);

        // The page is passed as a string with a null base URL, so only absolute links in it can
        // resolve.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
    }
    /**
     * Reads the asset line by line as UTF-8 and ends each line with "\n"; on an IOException it
     * returns whatever was read, possibly an empty string.
     */
    private String readHtmlFromAssets(String fileName) {
        StringBuilder htmlStringBuilder = new StringBuilder();
        try (InputStream inputStream = getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                htmlStringBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return htmlStringBuilder.toString();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The bundle is cleared after super saves into it, so no view state is kept for a
        // recreated activity.
        super.onSaveInstanceState(outState);
        //得记得将父类的状态传递进去
        outState.clear();
    }

    public void rtMain(View v) {
        finish();
    }
}
