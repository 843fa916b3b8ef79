/*
 * Lists the stored exam records for the subject in Modality.lianximoshikemuname, loaded through
 * DB_Helper. Each row shows the attempt id, the score, the time used as hh:mm:ss, the timestamp
 * and a pass, fail or unfinished icon. Tapping a row sets Modality.tks_id and Modality.model and
 * opens ActivityStudy. btn_afresh starts a new mock exam, or offers registration when
 * Modality.regVersion is false. btn_empty deletes all records after confirmation. On any return,
 * quexinxi reloads the rows, marks the chosen one and scrolls to it.
 */
package com.solreno.dgks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solreno.question.ExamRecord;
import com.solreno.sqlite.DB_Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityKaoshijilu extends Activity {
	private TextView txtTitleText;
	
	
	private ListView trainlvksjllist;
	/**
	 * Row chosen last, or the index given to a new exam; quexinxi marks and scrolls to it.
	 */
	public int currentPositionmy1 = 0;
	private SimpleAdapter adapter;
	private List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	/**
	 * Built with this activity during field initialisation, before onCreate runs.
	 */
	private DB_Helper db_Helper =new DB_Helper(this);
	private ArrayList<ExamRecord> kaoshiarrayList ; 
	private void savet_fontsize(){
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
	}
	
	  @SuppressLint("NewApi")
	@Override
		public void onCreate(Bundle savedInstanceState) {
	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_kaoshijilu);
	// 获取自定义标题
	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
	R.layout.mm_titlebar_back);
	// 修改板块名字
	txtTitleText = findViewById(R.id.txtTitleText);
	txtTitleText.setText("考试记录");
	savet_fontsize();
	
	//题目考试区域
	kaoshiarrayList = db_Helper.querykaoshiAll(Modality.lianximoshikemuname);
	data.clear();
	int max=kaoshiarrayList.size();
	for(int i=0;i<max;i++){
	HashMap<String, Object> map = new HashMap<String, Object>();
		
	//换算
	int usedseconds = kaoshiarrayList.get(i).gettks_hatime();
	
	//小时
	   int hours1 = usedseconds / (60 * 60);
	 //分钟
	   int minutes = (usedseconds % (60*60))/60;
	 //秒
	   int seconds = usedseconds % 60;
		String hours2 = String.valueOf(hours1);
		String minutes2 = String.valueOf(minutes);
		String seconds2 = String.valueOf(seconds);
		if(hours2.length() == 1){
			hours2 = "0"+hours2;
		}
		if(minutes2.length() == 1){
			minutes2 = "0"+minutes2;
		}
		if(seconds2.length() == 1){
			seconds2 = "0"+seconds2;
		}
	   String usedtime = hours2 + ":" + minutes2
		+ ":" + seconds2;
	   map.put("imgset", null);
	map.put("tks_id", "考次："+String.valueOf(kaoshiarrayList.get(i).gettks_id()));
	map.put("tks_fenshu", "得分："+kaoshiarrayList.get(i).gettks_fenshu());
	map.put("tks_hatime", "用时："+usedtime);
	map.put("tks_timer", "时间："+kaoshiarrayList.get(i).gettks_timer());
	// Scores are stored with a "分" suffix, which is stripped before parsing. "未完成" marks an
	// unfinished attempt, and any other non-numeric text would make parseDouble throw.
	String tks_fenshu = kaoshiarrayList.get(i).gettks_fenshu().replaceAll("分","");
	//选择 图片显示
	if(tks_fenshu.equals("未完成")){
		map.put("img", R.drawable.ic_launcher);
	}else if(Double.parseDouble(tks_fenshu)>ChengJi.jigefenshu-0.5){
		map.put("img", R.drawable.hege);
	}else{
		map.put("img", R.drawable.buhege);
	}
	data.add(map);
	}
	
	trainlvksjllist = findViewById(R.id.trainlvksjllist);
	
	// Keys are matched to view ids by position, so both arrays must stay the same length and
	// order.
	adapter = new SimpleAdapter(this,data,//数据源 
			R.layout.layout_kaoshijilu_list,//ListItem的XML实现 
			
			 //动态数组与ImageItem对应的子项        
	        new String[] {"imgset","tks_id","tks_fenshu","tks_hatime","tks_timer","img"}, 
	         
	        //ImageItem的XML文件里面对应的子项ID
	        new int[] {R.id.lykaoshijilutp,R.id.lykaoshijilu,R.id.lykaoshidefeng,R.id.lykaoshiyongtime,
	        		R.id.lykaoshitime,
	        		R.id.lykaoshijieguo}
	        ); 

	        trainlvksjllist.setAdapter(adapter);

	        trainlvksjllist.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
							int position, long id) {
						currentPositionmy1 = position;
						// getItemAtPosition returns the row map from data.
						@SuppressWarnings("unchecked")
						HashMap<String, Object> map = (HashMap<String, Object>)trainlvksjllist.getItemAtPosition(position);  
						
						// The numeric id is recovered by stripping the display prefix, since the
						// map holds only display text.
						String tks_id = (String) map.get("tks_id");
						tks_id = tks_id.replaceAll("考次：","");
						String tks_fenshu = (String) map.get("tks_fenshu"); 
						
						// Compared against the prefixed text, because that is what the map stores.
						if(tks_fenshu.equals("得分：未完成")){
							Modality.model = "继续考试";
						}else{
							Modality.model = "阅读考试";
						}
						//题号
						Modality.tks_id = Integer.valueOf(tks_id);
						Intent intent = new Intent(ActivityKaoshijilu.this,
								ActivityStudy.class);
						Bundle mBundle = new Bundle();
						intent.putExtras(mBundle);
						startActivityForResult(intent, 0);
					}
				});
	
	}
	  /**
	   * 清空记录
	   */
	public void btn_empty(View v){
		 // With no rows, only a toast is shown and nothing is deleted.
		 if(this.data.size()<1){
			 Toast toast = Toast.makeText(getApplicationContext(), "没有可清空的考试记录", 3000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
		 }else{
		 // tks_id is reset and the record list is dropped before the dialog opens, so these happen
		 // even if the user cancels.
		 Modality.tks_id =0;
		kaoshiarrayList=null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认清空考试记录吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			 // Empties the visible rows and then deletes the subject's records from the database.
			 data.clear();
		        adapter.notifyDataSetChanged();
			new DB_Helper(ActivityKaoshijilu.this).delkaoshijilu(Modality.lianximoshikemuname);
			dialog.dismiss();
		}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
		});
		builder.create().show();
	}
		 }
	
	  /**
		 * 模版考试按钮监听
		 */
		public void btn_afresh(View v) {
			
			if(Modality.regVersion == false){
				showUpdateDialog();
			}else{
			
		// The new exam's id is the current row count, and it is also stored as the selection so
		// that quexinxi marks the row at that index on return.
		Modality.tks_id = currentPositionmy1 = trainlvksjllist.getCount();
									Modality.model = "模拟考试";
									Modality.kaoshicuoti = false;
									Modality.orderBy = true;
									Intent intent = new Intent(ActivityKaoshijilu.this,
											ActivityStudy.class);
									Bundle mBundle = new Bundle();
									intent.putExtras(mBundle);
									startActivityForResult(intent, 0);
									}
		}
		
		  private void showUpdateDialog(){
		    	//开通题库
		    	AlertDialog.Builder builder=new AlertDialog.Builder(this);
		    	builder.setTitle("开通题库");
		    	builder.setMessage("此题库暂未开通，是否开通？");
		    	// The positive button declines and only closes the dialog; the negative button
		    	// opens ActivityStartRegint.
		    	builder.setPositiveButton("暂不开通", new DialogInterface.OnClickListener() {
		    		@Override
		    		public void onClick(DialogInterface dialog, int which) {
		    			dialog.dismiss();
		    		}
		    	});
		    	builder.setNegativeButton("开通", new DialogInterface.OnClickListener() {
		    		@Override
		    		public void onClick(DialogInterface dialog, int which) {
		    			//注册模块
		    			Intent intent = new Intent(ActivityKaoshijilu.this, ActivityStartRegint.class);
		    			startActivity(intent);
		    		}
		    	});
		    	AlertDialog alertDialog=builder.create();
		    	alertDialog.show();
		    }

	
	@Override    
    public void onActivityResult(int requestCode, int resultCode, Intent data){    
	 // Reloads whatever the result code, so records changed in ActivityStudy appear.
	 quexinxi();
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
		  @Override
		    public void onSaveInstanceState(Bundle savedInstanceState) {
		        super.onSaveInstanceState(savedInstanceState);
		        // 清除保存的Bundle
		        savedInstanceState.clear();
		    }
		  
		  /**
		   * Rebuilds the rows the same way onCreate does, but puts the selection marker in
		   * "imgset" for currentPositionmy1. The "img" null set for other rows is overwritten
		   * below by the result icon.
		   */
		  public void quexinxi() {
			  kaoshiarrayList = db_Helper.querykaoshiAll(Modality.lianximoshikemuname);
				data.clear();
				int max=kaoshiarrayList.size();
				for(int i=0;i<max;i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				
				//换算
				int usedseconds = kaoshiarrayList.get(i).gettks_hatime();
				
				//小时
				   int hours1 = usedseconds / (60 * 60);
				 //分钟
				   int minutes = (usedseconds % (60*60))/60;
				 //秒
				   int seconds = usedseconds % 60;
					String hours2 = String.valueOf(hours1);
					String minutes2 = String.valueOf(minutes);
					String seconds2 = String.valueOf(seconds);
					if(hours2.length() == 1){
						hours2 = "0"+hours2;
					}
					if(minutes2.length() == 1){
						minutes2 = "0"+minutes2;
					}
					if(seconds2.length() == 1){
						seconds2 = "0"+seconds2;
					}
				   String usedtime = hours2 + ":" + minutes2
					+ ":" + seconds2;
				   if (currentPositionmy1 == i) {
				   map.put("imgset", R.drawable.tab_selected_czc);
				   } else {
				    map.put("img", null);
				   }
			
				map.put("tks_id", "考次："+String.valueOf(kaoshiarrayList.get(i).gettks_id()));
				map.put("tks_fenshu", "得分："+kaoshiarrayList.get(i).gettks_fenshu());
				map.put("tks_hatime", "用时："+usedtime);
				map.put("tks_timer", "时间："+kaoshiarrayList.get(i).gettks_timer());
				String tks_fenshu = kaoshiarrayList.get(i).gettks_fenshu().replaceAll("分","");
				//选择 图片显示
				if(tks_fenshu.equals("未完成")){
					map.put("img", R.drawable.ic_launcher);
				}else if(Double.parseDouble(tks_fenshu)>ChengJi.jigefenshu-0.5){
					map.put("img", R.drawable.hege);
				}else{
					map.put("img", R.drawable.buhege);
				}
				data.add(map);
				}
				adapter.notifyDataSetChanged();
			 // Notifies first so the list holds the new rows, then scrolls to the selected row.
			 trainlvksjllist.setSelection(currentPositionmy1); }
}
