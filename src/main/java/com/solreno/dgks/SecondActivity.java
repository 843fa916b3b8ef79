/*
 * Shows a consent screen whose text is built from plain and clickable pieces, where each of three
 * bracketed titles opens its own activity (MainA, MainB or MainC). The back key is swallowed, so
 * the screen is left only through the two button handlers. startnext stores "1" under key "hhxy"
 * in the preferences file "hhxy" before closing. startexit closes this screen and the ActivityMain
 * instance.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class SecondActivity extends Activity {

	public TextView mTextView;

	public void onCreate(Bundle savedInstanceState) {

		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.second);

		mTextView = findViewById(R.id.tv_content);
		// The builder collects every piece in display order, and the TextView receives the
		// finished text only once, at the end of onCreate.
		SpannableStringBuilder style = new SpannableStringBuilder();
		// 设置文字
		style.append("我们非常重视用户的个人信息和隐私保护，现在根据相关法律法规的要求，在您使用我们产品前，请仔细阅读");
		// 设置部分文字点击事件
		String one = "《用户协议》";
		SpannableString ss = new SpannableString(one);
		// Clickable forwards the tap to this anonymous listener, which starts MainA with an empty
		// Bundle as extras.
		ClickableSpan clickableSpan1 = new Clickable(new View.OnClickListener() {
			@Override
			public void onClick(View widget) {

				Intent intent = new Intent(SecondActivity.this,MainA.class);
				Bundle bundle=new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Spans the whole six-character "《用户协议》", brackets included; being exclusive, no link grows
		// over the text appended after it.
		ss.setSpan(clickableSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 特殊文字的背景色
		String one_floor = "《用户协议》";
		SpannableString styleOne = new SpannableString(one_floor);
		//-16711936的16进制代表的是绿色
		styleOne.setSpan(new BackgroundColorSpan(0xFF00FF00), 1, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.append(ss);

		style.append("和");
		// 设置部分文字点击事件
		String ones = "《隐私政策》";
		SpannableString sss = new SpannableString(ones);
		ClickableSpan clickableSpan2 = new Clickable(new View.OnClickListener() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(SecondActivity.this,MainB.class);
				Bundle bundle=new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// As with the first link, offset 6 is the full length of 《隐私政策》, so the whole title,
		// brackets included, opens MainB.
		sss.setSpan(clickableSpan2, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		style.append(sss);

		// 特殊文字的背景色
		String ones_floor = "《隐私政策》";
		SpannableString stylecc = new SpannableString(ones_floor);
		//-16711936的16进制代表的是绿色
		stylecc.setSpan(new BackgroundColorSpan(0xFF00FF00), 1, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		style.append("相关条款。");

		style.append("\n");
		// This paragraph mentions the list title twice as plain text; only the copy appended after
		// it as sss1 is clickable.
		style.append("我们仅会根据您使用我们产品的具体功能需要获取必要的用户信息。您的权限(设备Android ID、设备MAC地址、相册、软件安装列表等)仅在您授权同意后，在授权范围内进行访问。" +
				"未经您同意，我们不会向任何第三方共享您的信息，你可以通过《第三方SDK信息共享清单》中了解我们接入第三方SDK的使用情况" +
				"请你务必在使田我们的产只前阅读协议文件。我们仅会根据您使用我们产品的具体功能需要 获取必要的用户信息。您的权限(设备Android ID、设备MAC地址、相册、软件安装列表等)仅在" +
				"您授权同意后，在授权范围内进行访问。未经您同意，我们不会向任何第三方共享您的信息，您可以通过《第三方SDK信息共享清单》中了解我们接入第三方SDK的使用情况。" +
				"请您务必在使用我们的产品前仔细阅读协议文件。");

		String ones1 = "《第三方SDK信息共享清单》";
		SpannableString sss1 = new SpannableString(ones1);

		ClickableSpan clickableSpan3 = new Clickable(new View.OnClickListener() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(SecondActivity.this,MainC.class);
				Bundle bundle=new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// 14 is the length of 《第三方SDK信息共享清单》 (two brackets, three Han characters, "SDK", then six
		// Han characters), so the link covers the whole title.
		sss1.setSpan(clickableSpan3, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 特殊文字的背景色
		String ones_floor1 = "《第三方SDK信息共享清单》";
		SpannableString stylecc1 = new SpannableString(ones_floor1);
		//-16711936的16进制代表的是绿色
		stylecc1.setSpan(new BackgroundColorSpan(0xFF00FF00), 1, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.append(sss1);

		style.append("\n");
		style.append("您点击“同意”，即表示您已阅读并同意上述条款。");

		mTextView.setText(style);

		// 设置为点击模式
		mTextView.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/**
	 * Clickable turns a plain click listener into a text span, and its drawing override paints the
	 * span in the paint's link colour without an underline.
	 */
	public class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
		public void onClick(View view) {
			mListener.onClick(view);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(ds.linkColor);//设置文字颜色
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Consuming the back key by returning true keeps the user on this screen until a button is
	 * pressed; every other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The bundle is emptied right after the superclass fills it, so no saved view state is carried
	 * into a later recreation.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.clear();
	}

	public void startnext(View v){

		try {
			// A failure while writing is only printed, and finish still runs, so the screen closes
			// even if the consent flag was not stored.
			SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "hhxy");
			sharedPreferencesHelper.putValue("hhxy","1");

		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();

	}
	public void startexit(View v){
		finish();
		// This relies on ActivityMain.instance being non-null when the exit button is pressed.
		ActivityMain.instance.finish();
	}

}
