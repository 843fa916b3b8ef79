/*
 * Lists the questions held in Modality.arrayList as numbered rows rendered from HTML, after
 * stripping line-break and image tags from each question name. Tapping a row stores its position
 * in Modality.Searchprogress, sets Modality.orderBy to false, moves a selection marker to that row
 * and opens ActivityStudy for a result. When that screen returns, the marker is reapplied to the
 * last tapped row. State is shared with the other screens through static Modality fields.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityFilterSearch extends Activity{



	private TextView txtTitleText;
	private ListView FilterSearchlv;

	/**
	 * Index of the row tapped most recently; -1 until the first tap.
	 */
	public int currentPositionmy1 = -1;
	/**
	 * Index of the row that currently carries the marker, so that it can be cleared on the next
	 * tap; -1 means no row is marked.
	 */
	public int currentPositionmy11 = -1;
	private SimpleAdapter adapter;
	/**
	 * Each row maps "img" to a drawable id or null and "t_name" to rendered text. The adapter
	 * reads this list directly, so each change needs notifyDataSetChanged.
	 */
	private List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	
	private void savet_fontsize() {
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				Modality.savet_fontsize);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train);
		// 获取自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mm_titlebar_back);

		txtTitleText = findViewById(R.id.txtTitleText);
		txtTitleText.setText(new StringBuilder().append("搜索结果：").append(String.valueOf(Modality.arrayList.size())).append("道题").toString());
		FilterSearchlv = findViewById(R.id.trainlv);

		new DesUtils(Modality.jm.toString());
		savet_fontsize();
		int count = Modality.arrayList.size();
		// Publishes the question count in the shared Modality.zonti.
		Modality.zonti = count;
		String name = "";

		for (int i = 0; i < Modality.arrayList.size(); i++) {
			// If reading the name throws, the row still appears, with only its number.
			try {
				name = (Modality.arrayList.get(i).gett_name());
			} catch (Exception e) {
				e.printStackTrace();
				name = "";
			}
			
			// These case-insensitive rewrites normalise tag spelling so that the exact-case
			// searches below match; for example "<BR>" becomes "<br>" and "<IMG SRC=" becomes
			// "<img src=".
			name = replaceIgnoreCase(name,"br", "br");
			name = replaceIgnoreCase(name,"ImG", "img");
			name = replaceIgnoreCase(name,"src", "src");
			name = replaceIgnoreCase(name,".Gif", ".gif");
			
			name = name.replace("<br>", "");

			String imgprematch = "<img src=";// 匹配开头
			String imgcenmatch = ".gif"; // 匹配扩展名

			// 图片标签处理部分
			while (true) {
				int index = name.indexOf(imgprematch); // 判断是否有图片标签
				if (index < 0) {
					break;
				} else {
					// 判断第一次出现的index
					int imgpre = name.indexOf(imgprematch);
					if (imgpre >= 0) {
						// 确定imgcon为.gif的位置
						int imgcon = name.indexOf(imgcenmatch, imgpre);
						// Breaking here keeps the loop from spinning forever on a tag that has no
						// ".gif" after it and so can never be removed.
						if (imgcon >= 0) {
							// 变换至.gif后面,连同其后的标签结尾一起去除
							imgcon += 6;
							try {
								// String.replace removes every occurrence of this exact substring,
								// not just the first one.
								name = name.replace(
										name.substring(imgpre, Math.min(imgcon, name.length())), "")
										.toString();
							} catch (Exception e) {
								e.printStackTrace();
								name = "";
							}
						} else {
							// 没有.gif结尾时无法去除,停止处理
							break;
						}
					}
				}
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("img" , null);
			// Numbering starts at 1 from the list index, and Html.fromHtml renders whatever markup
			// is left.
			map.put("t_name", Html.fromHtml(String.valueOf(i + 1) + "." + name));
			data.add(map);
		}

		// "img" is shown in listnametp and "t_name" in listname.
		adapter = new SimpleAdapter(this, data, // 数据源
				R.layout.earch_test_item, // ListItem的XML实现
				// 动态数组与ImageItem对应的子项
				new String[] { "img", "t_name" },
				// ListItem的XML文件里面的子项ID
				new int[] { R.id.listnametp, R.id.listname });
		FilterSearchlv.setAdapter(adapter);
		FilterSearchlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				try{
					Modality.Searchprogress = position;
				Modality.orderBy = (Boolean) false;
				Intent intent = new Intent(ActivityFilterSearch.this,
						ActivityStudy.class);
				Bundle mBundle = new Bundle();
				intent.putExtras(mBundle);
				// Clearing the previous row's marker first leaves exactly one marked row.
				if(currentPositionmy11 != -1){
					 HashMap<String, Object> map = data.get(currentPositionmy11);
				        map.put("img", null);
				        data.set(currentPositionmy11, map);
				        adapter.notifyDataSetChanged();
				}
				currentPositionmy1 = position;
				 HashMap<String, Object> map = data.get(currentPositionmy1);
			        map.put("img", R.drawable.tab_selected_czc);
			        data.set(currentPositionmy1, map);
			        adapter.notifyDataSetChanged();
				currentPositionmy11 = position;
				// Request code 0; onActivityResult restores the marker however the study screen
				// ends.
				startActivityForResult(intent, 0);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	 @Override    
	    public void onActivityResult(int requestCode, int resultCode, Intent data){    
		 // Relies on a tap having set currentPositionmy1 before the study screen was started.
		 HashMap<String, Object> map = this.data.get(currentPositionmy1);
	        map.put("img", R.drawable.tab_selected_czc);
	        this.data.set(currentPositionmy1, map);
	        adapter.notifyDataSetChanged();
	    }  
	@Override
	public void onDestroy() {

		super.onDestroy();
	}


	/**
	 * 返回按钮监听
	 */
	public void rtMain(View v) {
		finish();
	}

	 /**
	  * Pattern.quote makes oldstring literal, and quoteReplacement stops "$" or "\" in newstring
	  * from being read as group references.
	  */
	 private String replaceIgnoreCase(final String source, final String oldstring, final String newstring) {
	         final Pattern p = Pattern.compile(Pattern.quote(oldstring), Pattern.CASE_INSENSITIVE);
	         final Matcher m = p.matcher(source);
	         return m.replaceAll(Matcher.quoteReplacement(newstring));
	     }


	  @Override
	    public void onSaveInstanceState(Bundle savedInstanceState) {
	        super.onSaveInstanceState(savedInstanceState);
	        // 清除保存的Bundle
	        savedInstanceState.clear();
	    }
}
