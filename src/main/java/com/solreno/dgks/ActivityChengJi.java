/*
 * Shows a screen with a custom title bar whose label is filled from the shared Modality.zhuzi
 * value when the activity is created. The custom-title feature is requested before the content
 * view is set, and the title layout is attached after it.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ActivityChengJi extends Activity {
	private TextView cj_right;
	private TextView cj_wrong;
	private TextView cj_zf;
	
	private TextView cj_df;
	private TextView cj_ts;
	private Button cj_return;
	private TextView titlebarlabe;
	/**
	 * Applies the shared Modality.savet_fontsize in scaled-pixel units, so titlebarlabe must
	 * already have been found.
	 */
	private void savet_fontsize(){
		titlebarlabe.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chengji);
		// 获取自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		// 修改板块名字
		titlebarlabe = findViewById(R.id.bartitle);
		titlebarlabe.setText(Modality.zhuzi.toString());
	}

	public void startCT(View v){
	}

	
	  @Override
	    public void onSaveInstanceState(Bundle savedInstanceState) {
	        // Because the bundle is emptied after the default save, a recreated activity gets back
	        // no saved view state.
	        super.onSaveInstanceState(savedInstanceState);
	        // 清除保存的Bundle
	        savedInstanceState.clear();
	    }

}
