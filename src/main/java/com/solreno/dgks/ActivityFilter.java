/*
 * Lets the user narrow the current subject's questions by four spinner choices and shows the
 * matches on the search-result screen. onCreate fills each spinner from a Modality label array.
 * btnFilter turns the selected positions into one SQL query, using each position as an index into
 * the matching Modality value array. It puts the rows in the shared static Modality.arrayList and
 * then starts ActivityFilterSearch. Each label array and its value array must therefore line up
 * position by position.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.solreno.sqlite.DB_Helper;

//筛选练习
public class ActivityFilter extends Activity {

	private TextView txtTitleText;
	private Spinner percentSpinner, errorSpinner, firstSpinner, levelSpinner;

	/**
	 * Attaches a plain string adapter over labels to the spinner with this id; only the selected
	 * position is read later, never the label text.
	 */
	private Spinner spinner(int id, String[] labels) {
		Spinner spinner = findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before setContentView, or the setFeatureInt call
		// below throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
		txtTitleText = findViewById(R.id.txtTitleText);
		txtTitleText.setText("筛选练习");
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		// Spinner order here has no effect on the query; btnFilter reads each spinner by its own
		// field.
		percentSpinner = spinner(R.id.percentSpinner, Modality.Percentarr);
		errorSpinner = spinner(R.id.errorSpinner, Modality.Errorarr);
		firstSpinner = spinner(R.id.firstSpinner, Modality.Firstarr);
		levelSpinner = spinner(R.id.levelSpinner, Modality.Levelarr);
	}

	/**
	 * 按所选条件查出当前科目的题目，交给搜索结果页面
	 */
	public void btnFilter(View v) {
		// The subject name goes through sqlEscapeString, so a quote in it stays inside the LIKE
		// pattern. The percent value is appended unquoted, so the percent condition is added at
		// every position, including 0.
		String sql = "select * from titles where t_sub_class_name like "
				+ DatabaseUtils.sqlEscapeString("%" + Modality.lianximoshikemuname + "%")
				+ " and t_question < " + Modality.Percentintarr[percentSpinner.getSelectedItemPosition()];
		// Position 0 adds nothing. Positions 1 and 2 mean exactly one or two wrong answers, 3
		// means three or more, 4 means any wrong answer, and 5 means t_yesnodo = 0.
		switch (errorSpinner.getSelectedItemPosition()) {
		case 1:
			sql += " and t_wrongnumber = 1";
			break;
		case 2:
			sql += " and t_wrongnumber = 2";
			break;
		case 3:
			sql += " and t_wrongnumber >= 3";
			break;
		case 4:
			sql += " and t_wrongnumber > 0";
			break;
		case 5:
			sql += " and t_yesnodo = 0";
			break;
		}
		// Position 0 means no restriction; any other position adds its value as a prefix match,
		// e.g. a value V becomes LIKE 'V%'.
		if (firstSpinner.getSelectedItemPosition() > 0) {
			sql += " and t_oneranorwrong like "
					+ DatabaseUtils.sqlEscapeString(Modality.Firstintarr[firstSpinner.getSelectedItemPosition()] + "%");
		}
		if (levelSpinner.getSelectedItemPosition() > 0) {
			sql += " and t_tarlevel = " + Modality.Levelintarr[levelSpinner.getSelectedItemPosition()];
		}
		// Sorting by the two class columns and then t_id gives a fixed order, so row positions on
		// the result screen map to the same questions each time.
		sql += " ORDER BY t_dclass ASC ,t_xclass ASC ,t_id ASC";
		// The results go to the next screen through this static, not through the Intent, so a
		// later search or filter replaces them.
		Modality.arrayList = new DB_Helper(this).querysearchfilter(sql);
		Intent intent = new Intent(ActivityFilter.this, ActivityFilterSearch.class);
		startActivity(intent);
	}

	public void rtMain(View v) {
		finish();
	}
}
