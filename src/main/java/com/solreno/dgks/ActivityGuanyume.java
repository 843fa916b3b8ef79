/*
 * Shows an about screen: a fixed title, plus email and phone text taken from the shared Modality
 * values, with the title sized from Modality.savet_fontsize. Each btnDuo handler starts one other
 * screen (ActivityGuanyumeweb, MainA, MainB, MainC or MainD) with an empty extras bundle, and
 * rtMain closes this one.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class ActivityGuanyume extends Activity {
	private TextView txtTitleText;
	
	private TextView youxiang;
	private TextView tel;
	
	private void savet_fontsize(){
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guanyu);
		// 获取自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mm_titlebar_back);
		// 修改板块名字
		txtTitleText = findViewById(R.id.txtTitleText);
		txtTitleText.setText("关于我们");
		youxiang =findViewById(R.id.youxiang);
		youxiang.setText(Modality.youxiang);
		tel =findViewById(R.id.tel);
		tel.setText(Modality.TEL);
		// Called after txtTitleText is found, because it resizes that view.
		savet_fontsize();
	}

	/**
	 * 返回按钮监听
	 */
	public void rtMain(View v) {
					finish();
	}
	public void btnDuo(View v){
		
		Intent intent = new Intent(ActivityGuanyume.this,
				ActivityGuanyumeweb.class);
		Bundle mBundle = new Bundle();
		// The bundle is empty, so the started screen receives no extras.
		intent.putExtras(mBundle);
		startActivity(intent);
	}
	  @Override
	    public void onSaveInstanceState(Bundle savedInstanceState) {
	        // Emptying the bundle after the default save means nothing is restored on recreation.
	        super.onSaveInstanceState(savedInstanceState);
	        // 清除保存的Bundle
	        savedInstanceState.clear();
	    }
	  public void btnDuo2(View v){
			
			Intent intent = new Intent(ActivityGuanyume.this,
					MainA.class);
			Bundle mBundle = new Bundle();
			intent.putExtras(mBundle);
			startActivity(intent);
		}
	  public void btnDuo3(View v){
			
			Intent intent = new Intent(ActivityGuanyume.this,
					MainB.class);
			Bundle mBundle = new Bundle();
			intent.putExtras(mBundle);
			startActivity(intent);
		}
	  public void btnDuo4(View v){
			
			Intent intent = new Intent(ActivityGuanyume.this,
					MainC.class);
			Bundle mBundle = new Bundle();
			intent.putExtras(mBundle);
			startActivity(intent);
		}
	  public void btnDuo5(View v){
			
			Intent intent = new Intent(ActivityGuanyume.this,
					MainD.class);
			Bundle mBundle = new Bundle();
			intent.putExtras(mBundle);
			startActivity(intent);
		}
}
