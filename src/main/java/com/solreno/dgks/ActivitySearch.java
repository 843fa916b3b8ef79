/*
 * Keyword search screen. btnSearch trims the typed text and has DB_Helper.queryMHCX find the
 * matching questions. It puts them in the shared Modality.arrayList and opens
 * ActivityFilterSearch, the same result screen that the filter uses.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solreno.sqlite.DB_Helper;

//题目搜索
public class ActivitySearch extends Activity {

	private TextView txtTitleText;
	private EditText searchText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView for the custom title bar set just below.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
		txtTitleText = findViewById(R.id.txtTitleText);
		txtTitleText.setText("题目搜索");
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		searchText = findViewById(R.id.searchText);
	}

	/**
	 * 按关键字模糊查询题目，结果交给搜索结果页面
	 */
	public void btnSearch(View v) {
		// The text is trimmed but not checked, so an empty box is still passed to queryMHCX. The
		// result replaces whatever list the filter screen left.
		Modality.arrayList = new DB_Helper(this).queryMHCX(searchText.getText().toString().trim());
		Intent intent = new Intent(ActivitySearch.this, ActivityFilterSearch.class);
		startActivity(intent);
	}

	public void rtMain(View v) {
		finish();
	}
}
