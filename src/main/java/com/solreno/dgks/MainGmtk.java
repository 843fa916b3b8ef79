/*
 * Lists the question banks the user has bought and switches to the one tapped. onCreate reads a
 * "|"-separated name list from SharedPreferences, splits it into separated and shows one grid cell
 * per name. A tap looks up that bank's database file through ConfigMgr, stores the name and file
 * both in Modality's static fields and in SharedPreferences, then finishes the settings screen if
 * one is open and this screen. The click listener indexes separated by grid position, so the array
 * and the adapter must be built from the same split result.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainGmtk  extends Activity{
	
	public static ActivityMain instance = null;
	public TextView txtTitleText;
	public GridView MainGridView;
	public String[] separated = null;// 已购买题库名称的数组
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tikuqiehuan);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
		
		this.txtTitleText = this.findViewById(R.id.txtTitleText);
		this.txtTitleText.setText("已经购买的题库");
		
		MainGridView = findViewById(R.id.MainGridView);
		String snweib = readSDFilegoumaikm();
		// An empty string, meaning nothing bought or a failed read, leaves the grid without an
		// adapter and separated null, so there are no cells to click.
		if (snweib.length() == 0) {
		} else {
			// split takes a regex, so the pipe is escaped; "A|B" gives {"A","B"}, and trailing
			// empty pieces from "A|B|" are dropped.
			separated = snweib.split("\\|");// 以"|"分隔的题库名称
			MainGridView.setAdapter(getMenuAdapter(separated));
		}
		
		 MainGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
													int position, long id) {
					
					// The grid position equals the array index because the adapter was built from
					// separated in the same order.
					Modality.ksname = separated[position].toString();
					
					Context ctx =MainGmtk.this;
					ConfigMgr cfgMgr = ConfigMgr.getInstance(ctx);
					Modality.shujukuwenjian = cfgMgr.readProperties(separated[position].toString(),  Modality.shujukuwenjiangstring  );
					
					// Persists the chosen file and bank name under the Modality.tikh preferences
					// file, keyed by tiwj and kaosiname, so the choice outlives the process; the
					// static fields only serve the running process.
					writeFileToSD(Modality.tikh, Modality.tiwj, Modality.shujukuwenjian);
					writeFileToSD(Modality.tikh, Modality.kaosiname, Modality.ksname.toString());

					// When ActivitySetting reports a live instance it is finished too, so neither
					// it nor this screen stays on the back stack after a switch.
					PreferenceActivity setting = ActivitySetting.getInstance();
					if (setting != null) {
						setting.finish();
					}
					
					MainGmtk.this.finish();
						
					
					

			}});
	}
	
	
	
	
	
	
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing saved survives recreation; onCreate reads the purchase list again.
		outState.clear();
	}
	
	/**
	 * Each name becomes a one-entry map whose "listText" value the SimpleAdapter binds to
	 * R.id.list_text in mian_tkqhlist, keeping cell order equal to array order.
	 */
	private SimpleAdapter getMenuAdapter(String[] menuNameArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuNameArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("listText", menuNameArray[i]);
			data.add(map);
		}
		SimpleAdapter simperAdapter = new SimpleAdapter(this, data,
				R.layout.mian_tkqhlist, new String[] { "listText" },
				new int[] { R.id.list_text });
		return simperAdapter;
	}
	
	/**
	 * 写入SharedPreferences
	 * @param fileName SharedPreferences名称
	 * @param fileNameString 键
	 * @param fileContent 值
	 */
	private void writeFileToSD(String fileName, String fileNameString, String fileContent) {
		// Any exception is printed and swallowed, so a failed write keeps the old value and the
		// caller is not told.
		try {
			SharedPreferencesHelper sp = new SharedPreferencesHelper(MainGmtk.this, fileName);
			sp.putValue(fileNameString, fileContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 读出已购买的题库，失败时返回空串
	 */
	public String readSDFilegoumaikm() {
		String readStr = "";
		try {
			SharedPreferencesHelper sp = new SharedPreferencesHelper(MainGmtk.this, "gmkm");

			// A null from getValue would throw on toString; that, like any other failure, is
			// caught and leaves readStr as the empty string.
			readStr = sp.getValue("gmkm").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return readStr;
		
	}
	
	
	public void rtMain(View v){
		finish();
	}
}
