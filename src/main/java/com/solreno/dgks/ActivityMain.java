/*
 * Drives the home screen of a question-bank practice app. It loads the selected database and
 * subject settings into the shared Modality and ChengJi statics, shows a grid menu, and on each
 * tap starts a practice, exam, search or settings activity. At start, onCreate reads the stored
 * bank and exam names. Then redone opens the database, reads preferences, picks the subject and
 * syncs chapter and progress rows, while getini and hqsj fetch remote INI text. The hqsj reply is
 * parsed by gethttpgetresult, which can block this app version, swap the menu, mark registration
 * from the server and load pages in the web view.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solreno.dgks.network.NetworkClient;
import com.solreno.sqlite.DB_Helper;
import com.solreno.sqlite.ReleaseDataBase;

import org.ini4j.Ini;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Most state lives in static fields of Modality and ChengJi rather than in this activity, so
 * values set here are shared beyond it.
 */
public class ActivityMain extends Activity{


	/**
	 * Its adapter is rebuilt from Main_name_arraymy and Main_image_arraymy in both redone and
	 * gethttpgetresult.
	 */
	public GridView MainGridView;
	
	public Context context;
	
	/**
	 * Created in onCreate before redone runs. Every query in redone, setmainlabe, setprogress,
	 * settkxx and the tap handler goes through it.
	 */
	public DB_Helper db_Helper;
	public Button btxinxi;

	/**
	 * Chooses the page gethttpgetresult loads: true loads tjall, false loads tj. onCreate sets it
	 * false when the privacy screen is shown.
	 */
	public Boolean tjyesno = true;
	/**
	 * Page addresses from the "xinxin" section, replaced only by values longer than one character.
	 */
	public String tj = "";
	public String tjall = "";
	public String ethdata = "";

	/**
	 * The menu in use. Labels and icons match by index, so both arrays must be swapped together
	 * and have equal length; a tap's position indexes the label array.
	 */
	public String[] Main_name_arraymy = null;
	public int[] Main_image_arraymy = null;

	/**
	 * When true, every grid item except "系统设置" only shows a stop-use toast. It is set from the
	 * server list of blocked version codes or from the stored "jinzhi" flag.
	 */
	public boolean jinzhi = false;

	
	/**
	 * Set before starting the settings or bank-switch screen so that the result callback reloads
	 * the bank. It is cleared on every result and on every tap.
	 */
	public boolean onActivityResult = false;

	public TextView maintitletext;

	private WebView webView;

	/**
	 * Full menu of 14 entries, including "题库切换" and "开通题库".
	 */
	public int[] Main_image_array1 = {R.drawable.ic_main_grid_red_0, R.drawable.ic_main_grid_red_1,
			R.drawable.ic_main_grid_red_2, R.drawable.ic_main_grid_red_4, R.drawable.ic_main_grid_red_5,
			R.drawable.ic_main_grid_red_7, R.drawable.ic_main_grid_red_6, R.drawable.ic_main_grid_red_8,
			R.drawable.ic_main_grid_red_111, R.drawable.ic_main_red_kmswitch, R.drawable.ic_main_grid_red_ksdg,
			R.drawable.ic_main_red_docs, R.drawable.ic_main_red_setting, R.drawable.ic_main_red_reg};
	public String[] Main_name_array1 = {"顺序练习", "章节练习", "随机练习", "错题练习", "我的收藏",
			"我的笔记", "题目搜索", "模拟考试", "押题密卷", "科目切换", "考试大纲",
			"题库切换", "系统设置", "开通题库"};
	/**
	 * The 13 entries of array1 without "开通题库". Chosen when the server sends zc=t.
	 */
	public int[] Main_image_array2 = {R.drawable.ic_main_grid_red_0, R.drawable.ic_main_grid_red_1,
			R.drawable.ic_main_grid_red_2, R.drawable.ic_main_grid_red_4, R.drawable.ic_main_grid_red_5,
			R.drawable.ic_main_grid_red_7, R.drawable.ic_main_grid_red_6, R.drawable.ic_main_grid_red_8,
			R.drawable.ic_main_grid_red_111, R.drawable.ic_main_red_kmswitch, R.drawable.ic_main_grid_red_ksdg,
			R.drawable.ic_main_red_docs, R.drawable.ic_main_red_setting};
	public String[] Main_name_array2 = {"顺序练习", "章节练习", "随机练习", "错题练习", "我的收藏",
			"我的笔记", "题目搜索", "模拟考试", "押题密卷", "科目切换", "考试大纲",
			"题库切换", "系统设置"};
	/**
	 * The 13 entries of array1 without "题库切换".
	 */
	public int[] Main_image_array3 = {R.drawable.ic_main_grid_red_0, R.drawable.ic_main_grid_red_1,
			R.drawable.ic_main_grid_red_2, R.drawable.ic_main_grid_red_4, R.drawable.ic_main_grid_red_5,
			R.drawable.ic_main_grid_red_7, R.drawable.ic_main_grid_red_6, R.drawable.ic_main_grid_red_8,
			R.drawable.ic_main_grid_red_111, R.drawable.ic_main_red_kmswitch, R.drawable.ic_main_grid_red_ksdg,
			R.drawable.ic_main_red_setting, R.drawable.ic_main_red_reg};
	public String[] Main_name_array3 = {"顺序练习", "章节练习", "随机练习", "错题练习", "我的收藏",
			"我的笔记", "题目搜索", "模拟考试", "押题密卷", "科目切换", "考试大纲",
			"系统设置", "开通题库"};
	/**
	 * The 12 entries of array1 without both "题库切换" and "开通题库".
	 */
	public int[] Main_image_array4 = {R.drawable.ic_main_grid_red_0, R.drawable.ic_main_grid_red_1,
			R.drawable.ic_main_grid_red_2, R.drawable.ic_main_grid_red_4, R.drawable.ic_main_grid_red_5,
			R.drawable.ic_main_grid_red_7, R.drawable.ic_main_grid_red_6, R.drawable.ic_main_grid_red_8,
			R.drawable.ic_main_grid_red_111, R.drawable.ic_main_red_kmswitch, R.drawable.ic_main_grid_red_ksdg,
			R.drawable.ic_main_red_setting};
	public String[] Main_name_array4 = {"顺序练习", "章节练习", "随机练习", "错题练习", "我的收藏",
			"我的笔记", "题目搜索", "模拟考试", "押题密卷", "科目切换", "考试大纲",
			"系统设置"};
	/**
	 * Full package name. Its last dot-separated segment becomes Modality.tvPackageName1, the INI
	 * section name for this app.
	 */
	public String tvPackageName = "";
	
	/**
	 * Draws each of the length characters uniformly from 36 uppercase letters and digits; used as
	 * the fallback device id. A length of zero or less throws IllegalArgumentException.
	 */
	public static String generateRandomString(int length) {
		SecureRandom random = new SecureRandom();
		if (length <= 0) {
			throw new IllegalArgumentException("长度必须大于0");
		}
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(36)));
		}
		return sb.toString();
	}
	/**
	 * Turns parallel name and icon arrays into SimpleAdapter rows keyed "listImage" and
	 * "listText", bound to list_image and list_text in mian_list. The loop follows the name array,
	 * so an icon array shorter than it throws ArrayIndexOutOfBoundsException.
	 */
	private SimpleAdapter getMenuAdapter(String[] menuNameArray, int[] imageResourceArray) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<>();
		for (int i = 0; i < menuNameArray.length; i++) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("listImage", imageResourceArray[i]);
			map.put("listText", menuNameArray[i]);
			data.add(map);
		}
		return new SimpleAdapter(this, data, R.layout.mian_list,
				new String[]{"listImage", "listText"}, new int[]{R.id.list_image, R.id.list_text});
	}
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Returns the file decoded as UTF-8, or "" when the file is absent, so a missing cache
	 * compares unequal to any non-empty download in getini. The buffer is sized from available()
	 * and filled with a single read.
	 */
	private String getTemplateContent(String filepath) throws IOException {
		File files=new File(filepath);
		if(!files.exists()){

			return "";
		}
		FileInputStream fileInputStream=new FileInputStream(files);
		
		int size=fileInputStream.available();
		byte[] buffer=new byte[size];
		fileInputStream.read(buffer);
		fileInputStream.close();
		return new String(buffer, StandardCharsets.UTF_8);
	}
	/**
	 * Returns the first len characters, or the whole string when it is shorter. For example,
	 * left("dg1data1", 3) gives "dg1" and left("ab", 3) gives "ab"; a negative len makes substring
	 * throw.
	 */
	public static String left(String value,int len){
		if(value==null){
			return null;
		}
		return value.substring(0,Math.min(len,value.length()));
    }
	
    /**
     * Loads user preferences from the default SharedPreferences into Modality. Numeric list values
     * are stored as strings and go through Integer.valueOf, which throws on non-numeric text. It
     * ends by applying the font size, so maintitletext and btxinxi must already be bound.
     */
    private  void readCon(){
    	
    	SharedPreferences perfer=PreferenceManager.getDefaultSharedPreferences(this);
    	Modality.savet_tiaozhuanmiao=Integer.valueOf(perfer.getString("savet_tiaozhuanmiao", "3"));
    	// Maps the size index to sp: "0"→13, "1"→16, "2"→19, "3"→22, "4"→26, and anything else
    	// falls back to 19. For example, a stored "3" gives 22sp.
    	int savet_fontsizetem=2;
    	String fontsize=perfer.getString("savet_fontsize", "2");
    	if(fontsize.equals("0")){
    		savet_fontsizetem=13;
    	}else if(fontsize.equals("1")){
    		savet_fontsizetem=16;
    	}else if(fontsize.equals("2")){
    		savet_fontsizetem=19;
    	}else if(fontsize.equals("3")){
    		savet_fontsizetem=22;
    	}else if(fontsize.equals("4")){
    		savet_fontsizetem=26;
    	}else{
    		savet_fontsizetem=19;
    	}
    	Modality.savet_fontsize=savet_fontsizetem;
    	Modality.savet_lianxurannumber=Integer.valueOf(perfer.getString("savet_lianxurannumber", "2"));
    	// The subject index is kept per exam under "savet_kemu"+ksname, which the subject-switch
    	// dialog writes. ksname must be non-null here.
    	Modality.t_dclass=Integer.valueOf(perfer.getString("savet_kemu"+Modality.ksname.toString(), "0"));
    	Modality.showFirst=perfer.getBoolean("showFirst", false);
    	Modality.showStatic=perfer.getBoolean("showStatic", false);
    	Modality.modifyLevel=perfer.getBoolean("modifyLevel", true);
    	Modality.showNote=perfer.getBoolean("showNote", true);
    	Modality.showLevel=perfer.getBoolean("showLevel", false);    	
    	Modality.showJiexi=perfer.getBoolean("showJiexi", true);
    	Modality.modibaihei=perfer.getBoolean("modibaihei", false);
    	savet_fontsize();
    }
	/**
	 * Recomputes Modality.regVersion. When Modality.jqm is true, the device string comes from the
	 * "JQM" store for the current exam; otherwise, or when that read is empty, it comes from
	 * getDeviceIdaddr. A server flag skips the check; otherwise the stored "ZCM" code for the exam
	 * is checked against jqmtoubu plus that string. Any exception ends with false.
	 */
	private void regVersionyesno(){

		try {

			if(Modality.jqm){
				Modality.cpuinfo=readFileToSDshuju("JQM",Modality.ksname);
			}else{
				Modality.cpuinfo=getDeviceIdaddr();
			}
			if (Modality.cpuinfo.equals("")) {
				Modality.cpuinfo=getDeviceIdaddr();
			
			}
			// Cleared before checking so the result reflects only this pass.
			Modality.regVersion = false;
			if(Modality.regVersionhoutai){
				Modality.regVersion=true;
			}else{
				Modality.regCode=readFileToSDshuju("ZCM",Modality.ksname);
				Modality.regVersion=zhuceyesorno(Modality.jqmtoubu.toString()+Modality.cpuinfo.toString(),Modality.regCode.toString());
			}

		} catch (Exception e) {
			Modality.regVersion = false;
		}
	}
	
	private void rtMain(View source) {
		finish();
	}
	/**
	 * Persists one string with commit(), which writes synchronously, so the readCon inside the
	 * redone that follows sees the new subject index.
	 */
	private void saveConkemuxx(String key,String value){
		SharedPreferences perfer=PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor=perfer.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Sizes are in sp, taken from the value readCon derived.
	 */
	private void savet_fontsize(){
		maintitletext.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		btxinxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
	}
	
    /**
     * Points to the most recently created instance, set in onCreate.
     */
    public static ActivityMain instance;
    /**
     * Splits redkemu() on "|" and resets t_dclass to 0 when it is past the end; also sets both
     * practice-subject statics. The title is ksname alone when the subject equals it, otherwise
     * "ksname>subject", so ksname "A" with subject "B" gives "A>B". Any exception is printed and
     * "" is returned.
     */
    private  String setmainlabe(boolean yesorno){
    	String maintitle="";
    	try {
        		Modality.stringArrkemuarr=db_Helper.redkemu().split("\\|");
        		if(Modality.t_dclass>Modality.stringArrkemuarr.length-1){
        			Modality.t_dclass=0;
        		}
    			Modality.lianximoshikemuname=Modality.stringArrkemuarr[Modality.t_dclass];
    			Modality.lianximoshisoushuo=Modality.stringArrkemuarr[Modality.t_dclass];
    			if(Modality.ksname.equals(Modality.stringArrkemuarr[Modality.t_dclass])){
    				maintitle=Modality.ksname.toString();
    			}else{
    				maintitle=Modality.ksname.toString()+">"+Modality.stringArrkemuarr[Modality.t_dclass];
    			}
    			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    
    	return maintitle.toString();
    	
    }
    /**
     * For every subject and each chapter name from queryzhangjiename2, adds a progress row when
     * queryzhangjieprogress reports less than 1.
     */
    private void setprogress(){
    	db_Helper.redkemu();
    	String[] kemuarr=db_Helper.redkemu().split("\\|");
    	for(int i=0;i<kemuarr.length;i++){
    		String zhangjienamearct=db_Helper.redkemuzhangjie(kemuarr[i]);
    		zhangjienamearct.split("\\|");
    		String zhangjienamearc=db_Helper.queryzhangjiename2(kemuarr[i]);
    		String[] zhangjienamearr=zhangjienamearc.split("\\|");
    		for(int ix=0;ix<zhangjienamearr.length;ix++){
    			int progresst=db_Helper.queryzhangjieprogress(zhangjienamearr[ix].toString(), "progress_zhangjie");
    			
    			if(progresst<1){//没有进行初始化
    				String zhangjiename=zhangjienamearr[ix].toString();
    				// A name with three or more ">>" parts is looked up by its first two parts
    				// joined with nothing between, so "A>>B>>C" becomes "AB". The row below is
    				// still added under the full name.
    				if(zhangjiename.split(">>").length>2){
    					zhangjiename=zhangjiename.split(">>")[0]+zhangjiename.split(">>")[1];
    				}
    				// The lookup returns "id-rank"; for example, "12-4" gives maxid 12 and maxrank
    				// 5. Text without "-" makes index [1] throw, and nothing in this method
    				// catches it.
    				String maxidt=db_Helper.chaxunnewsaveprogresst_dclass(zhangjiename).toString();
    				int maxid=Integer.valueOf(maxidt.split("-")[0]);//最大id
    				int maxrank=Integer.valueOf(maxidt.split("-")[1])+1;
    				db_Helper.addnewsaveprogress(zhangjienamearr[ix].toString(), maxid, maxrank);
    			}
    		}
    	}
    }
	/**
	 * Keeps each subject's stored "|"-joined chapter list (redkemuzhangjie) in step with the names
	 * from queryzhangjiename2, then calls setprogress so that new chapters get progress rows.
	 */
	private void settkxx(){
		db_Helper.redkemu();
    	String[] kemuarr=db_Helper.redkemu().split("\\|");
    	for(int i=0;i<kemuarr.length;i++){
    		String zhangjienamearct=db_Helper.redkemuzhangjie(kemuarr[i]);
    		// An empty list becomes the "-" placeholder, so the first append yields "-|name" and
    		// the later replace of "-|" removes it again.
    		if(zhangjienamearct.length()<1){
    			zhangjienamearct="-";
    		}
    		zhangjienamearct.split("\\|");
    		String zhangjienamechange;
    		String zhangjienamearc=db_Helper.queryzhangjiename2(kemuarr[i]) ;
    		String[] zhangjienamearr=zhangjienamearc.split("\\|");
    		boolean sfchange=false;
			for(int ix=0;ix<zhangjienamearr.length;ix++){
				// For names in "subject>>chapter" form, the part after the first ">>" of the ix-th
				// name is appended when absent. The match uses "|" on both sides, so "C1" does not
				// match "C12". For example, stored "" with names "S>>C1|S>>C2" stores "C1", then
				// "C1|C2".
				if(zhangjienamearc.indexOf(">>")>0){
					zhangjienamechange=zhangjienamearc.split("\\|")[ix].split(">>")[1];
					if(!("|"+zhangjienamearct+"|").contains("|"+zhangjienamechange+"|")){
						if(zhangjienamearct.length()==0){
							
						}else{
							zhangjienamearct   =zhangjienamearct+"|"+zhangjienamechange;
							sfchange=true;
						}
						
					}
					if(sfchange){
						zhangjienamearct=zhangjienamearct.replace("-|", "");
						db_Helper.setkemuzhangjie(kemuarr[i], zhangjienamearct);
					}
				}else{
					// Without ">>", the whole query result replaces the stored list whenever it
					// differs from the list with "-" removed.
					zhangjienamechange=db_Helper.queryzhangjiename2(kemuarr[i]) ;
					zhangjienamearct=zhangjienamearct.replace("-", "");
					if(!zhangjienamearct.equals(zhangjienamechange)){
						db_Helper.setkemuzhangjie(kemuarr[i], zhangjienamechange);
						zhangjienamearct=zhangjienamechange;
					}
				}
			}
    	}
    	setprogress();
	}

	/**
	 * The positive button "暂不开通" only closes the dialog; the negative button "开通" starts
	 * ActivityStartRegint. Shown when "模拟考试" is tapped while unregistered.
	 */
	private void showUpdateDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("开通题库");
		builder.setMessage("此题库暂未开通，是否开通？");
		Dialog dialog;
		builder.setPositiveButton("暂不开通",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("开通", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent zhuceintent=new Intent(ActivityMain.this,ActivityStartRegint.class);
				startActivity(zhuceintent);
			}
		});
		dialog=builder.create();
		dialog.show();
	}
	
	
	/**
	 * Creates the file if needed and overwrites all of its content, since FileWriter without
	 * append truncates. IOExceptions are printed and not passed to the caller.
	 */
	private void writTemplateContent(String filepath,String content) {
		
		try {
			File filems=new File(filepath);
			if(!filems.exists()){
				filems.createNewFile();
			}
			
			FileWriter fileWriter=new FileWriter(filepath);
			BufferedWriter bufferedWriter=new BufferedWriter(fileWriter);
			bufferedWriter.write(content);
			bufferedWriter.close();
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Stores value under key name in the SharedPreferencesHelper store named title. This is the
	 * writer that readSDFile and readFileToSDshuju read back.
	 */
	private void writeFileToSD(String title, String name, String value) {
		try {
			SharedPreferencesHelper sp = new SharedPreferencesHelper(this,title);
			sp.putValue(name, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when both inputs are non-empty and characters 1 to 16 of the uppercased
	 * DesUtils output, keyed with Modality.desdes, equal the stored code. Those are 16 characters,
	 * skipping the first. An output shorter than 17 characters, or any encryption error, returns
	 * false through the catch.
	 */
	private boolean zhuceyesorno(String yuanshi,String zhuce){
		String yuanshishuju=yuanshi.toString();
		Boolean yesorno=false;
		if(yuanshi.equals("")){
			return false;
		}else if(zhuce.equals("")){
			return false;
		}else{
			DesUtils des = new DesUtils(Modality.desdes);
			String mi = null; 
			try {
				mi = des.encrypt(yuanshishuju).toString().toUpperCase().toString();
				if(mi.substring(1, 17).equals(zhuce)){
					yesorno = true;
				} else {
					yesorno = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}			
		}
		return yesorno;
	}
	public void btnfuzhiweixin(View view){

	}
	/**
	 * Builds a 16-character id from build strings. Each field contributes its length mod 10, and
	 * idtoid maps those digits to letters; a MODEL of "Pixel 5" (7 characters) gives 7, which
	 * becomes "D". BOARD, DEVICE and HOST are each counted twice. On null, a shorter result or any
	 * exception it returns 16 random characters, which are not stable between calls.
	 */
	public String getDeviceIdaddr() {
		String deviceId;

		try {
			int i1 = Build.PRODUCT.length() % 10;

			int i2 = Build.BRAND.length() % 10;
			int i3 = Build.CPU_ABI.length() % 10;
			int i4 = Build.TYPE.length() % 10;
			int i5 = Build.TAGS.length() % 10;
			int i6 = Build.BOARD.length() % 10;
			int i8 = Build.DISPLAY.length() % 10;
			int i9 = Build.MODEL.length() % 10;
			int i10 = Build.MANUFACTURER.length() % 10;
			int i13 = Build.HOST.length() % 10;
			int i14 = Build.ID.length() % 10;
			int i15 = Build.BOARD.length() % 10;
			int i16 = Build.DEVICE.length() % 10;
			int i17 = Build.DEVICE.length() % 10;
			int i18 = Build.HOST.length() % 10;
			int i20 = Build.USER.length() % 10;

			deviceId =""+i1+i2+i3+i4+i5+i6+i8+i9+i10+i13+i14+i15+i16+i17+i18+i20;
				deviceId =idtoid(deviceId);

			if (deviceId == null) {
				return generateRandomString(16);
			}
			if(deviceId!=null){
				if(deviceId.length()<16){
					try{
						deviceId=generateRandomString(16);
					}catch (Exception e) {
						return generateRandomString(16);
					}

				}
			}

		} catch (Exception e) {
			deviceId = generateRandomString(16);

		}

		return deviceId;
	}
	

	/**
	 * Reads key title from the store named title, the same pairing sethhxy writes. Returns "" on
	 * any error.
	 */
	public String gethhxy(String title){
		try {
			SharedPreferencesHelper sp=new SharedPreferencesHelper(this,title);
			return sp.getValue(title).toString();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}
	
	
	
	/**
	 * Parses Modality.httpgetresult as INI. Per-app keys come from the section named
	 * tvPackageName1, shared ones from "xinxi" and "xinxin". One catch drops every exception, so a
	 * failure midway keeps the settings applied so far and skips the rest, including the btxinxi
	 * text.
	 */
	public void gethttpgetresult(){
		try {
			InputStream in= new ByteArrayInputStream(Modality.httpgetresult.getBytes(StandardCharsets.UTF_8));
			Modality.ini = new Ini(in);
			String jin=Modality.ini.get(Modality.tvPackageName1 , "jin");
			if(jin==null){
				jin="";
			}
			jin=jin.trim();
			// jin lists version codes between pipes. For example, "|12|15|" with versionCode 15
			// matches and persists the block flag "1".
			if(jin.indexOf("|"+String.valueOf(Modality.versionCode)+"|")!=-1){
				jinzhi=true;
				sethhxy("jinzhi", "1");
			}else{
				// The block is cleared only when the reply is longer than 50 characters; shorter
				// replies leave the stored flag as it is.
				if(Modality.httpgetresult.length()>50){
					jinzhi=false;
					sethhxy("jinzhi", "0");
				}
			}
			
			String meu=Modality.ini.get(Modality.tvPackageName1, "me");
			if(meu==null){
				meu="";
			}
			meu=meu.trim();
			Modality.urlload=meu;
			String bt=Modality.ini.get("xinxi", "bt");
			if(bt==null){
				bt="";
			}
			bt=bt.trim();

			if(bt.length()>1){
				Modality.btxinxi=bt;
			}

			String jqm=Modality.ini.get("xinxi", "jqm");
			if(jqm==null){
				jqm="";
			}
			jqm.trim();
			 // Only the exact value "f" turns off the stored "JQM" device string in
			 // regVersionyesno.
			 if(jqm.equals("f")){
				Modality.jqm=false;
			}


			String zc=Modality.ini.get(Modality.tvPackageName1, "zc");
			if(zc==null){
				zc="";
			}
			zc.trim();

			// Reset to the full menu before the check, so zc=t chooses array2 and any other value
			// restores array1.
			Main_name_arraymy=Main_name_array1;
			Main_image_arraymy=Main_image_array1;
			if(zc.equals("t")){
				Main_name_arraymy=Main_name_array2;
				Main_image_arraymy=Main_image_array2;
				// Server-side registration: regVersionyesno then sets regVersion true without
				// checking a code.
				Modality.regVersionhoutai=true;
				Modality.regVersion=true;
			}

			MainGridView.setAdapter(getMenuAdapter(Main_name_arraymy, Main_image_arraymy));
			MainGridView.invalidate();

			String bb=Modality.ini.get(Modality.tvPackageName1, "bb");
			if(bb==null){
				bb="";
			}
			bb=bb.trim();
			try{
			   // Newer version code from the server, or 0 when bb is missing or not a number.
			   Modality.versionCodenew=Integer.valueOf(bb);
			}catch(Exception e){
				Modality.versionCodenew=0;
				e.printStackTrace();
			}

			String tjtem=Modality.ini.get("xinxin", "tj");
			if(tjtem==null){
				tjtem="";
			}
			tjtem=tjtem.trim();
			if(tjtem.length()>1){
				tj=tjtem;
			}

			String tjalltem=Modality.ini.get("xinxin", "tjall");
			if(tjalltem==null){
				tjalltem="";
			}
			tjalltem=tjalltem.trim();
			if(tjalltem.length()>1){
				tjall=tjalltem;
			}


			// tjyesno picks the page, and any failure to load is ignored.
			try {
				if(!tjyesno){
					webView.loadUrl(tj.toString());

				}else{
					webView.loadUrl(tjall.toString());
				}

			}catch (Exception e) {

			}



			
			String wx=Modality.ini.get("xinxin", "wx");
			if(wx==null){
				wx="";
			}
			wx=wx.trim();
			if(wx.length()>1){
				Modality.wxzhi=wx;
			}
			String youxiang=Modality.ini.get("xinxin", "yx1");
			if(youxiang==null){
				youxiang="";
			}
			youxiang=youxiang.trim();
			if(youxiang.length()>1){
				Modality.youxiang=youxiang;
			}
			String tel=Modality.ini.get("xinxin", "TEl");
			if(tel==null){
				tel="";
			}
			tel=tel.trim();
			if(tel.length()>1){
				Modality.TEL=tel;
			}
			// Set last, so a failure earlier in the parse keeps the old text.
			btxinxi.setText(Modality.btxinxi);
		
		} catch (Exception e) {
		}

	}
	/**
	 * Downloads the per-app INI text and caches it at MyPATH+"conall.ini". Bodies of 15 characters
	 * or fewer are ignored, the file is rewritten only when the text differs, and network failures
	 * are ignored.
	 */
	public void getini(){
		NetworkClient.getInstance().getApiService().readFileini1(Modality.tvPackageName1).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					try {
						String str = response.body().string();
						if (str == null) {
							str = "";
						}
						if (str.length() > 15) {
							String strmni = str.toString();
							if (!strmni.equals(getTemplateContent(Modality.MyPATH+"conall.ini"))) {
								try {
									writTemplateContent(Modality.MyPATH+"conall.ini", strmni);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
			}
		});
	}

	/**
	 * Downloads the shared configuration and passes it to gethttpgetresult. On a non-success
	 * response, a read error or a failed call, it stores "http" in httpgetresult and parses
	 * nothing.
	 */
	public void hqsj(){//获取升级数据
		NetworkClient.getInstance().getApiService().readFileall().enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					try {
						Modality.httpgetresult=response.body().string();
						gethttpgetresult();
					} catch (IOException e) {
						Modality.httpgetresult="http";
						e.printStackTrace();
					}
				}else{
					Modality.httpgetresult="http";
				}
			}
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				Modality.httpgetresult="http";
			}
		});
	}
	/**
	 * Maps digits to letters: 0 and 5→C; 1, 2 and 4→B; 3 and 8→E; 7→D; 9→A; 6 stays "6". No output
	 * is a digit except 6, which maps to itself, so each character changes at most once. For
	 * example, "0137" becomes "CBED".
	 */
	public String idtoid(String stringid){
		stringid=stringid.replaceAll("0", "C");
		stringid=stringid.replaceAll("1", "B");
		stringid=stringid.replaceAll("2", "B");
		stringid=stringid.replaceAll("3", "E");
		stringid=stringid.replaceAll("4", "B");
		stringid=stringid.replaceAll("5", "C");
		stringid=stringid.replaceAll("6", "6");
		stringid=stringid.replaceAll("7", "D");
		stringid=stringid.replaceAll("8", "E");
		stringid=stringid.replaceAll("9", "A");
		return stringid;
	}
	/**
	 * Reloads the bank only when the flag was set by the settings or bank-switch tap. If the
	 * chosen bank file is missing, the saved tem values are restored and persisted before redone
	 * rebuilds. The font size is reapplied from Modality.savet_fontsize in every case.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(onActivityResult){

		   new ReleaseDataBase(this).OpenDataBase();
		   File shujukucunzai=new File(Modality.MyPATH+Modality.shujukuwenjian);
		   if(!shujukucunzai.exists()){
			   Modality.kmname=Modality.kmnametem;
			   Modality.shujukuwenjian=Modality.shujukuwenjiantem;
			   Modality.ksname=Modality.ksnametem;
				writeFileToSD("请选择题库", "数据库文件", Modality.shujukuwenjian);
				writeFileToSD("请选择题库", "考试名称", Modality.ksname.toString());
		   }

		   redone();
		   // Called here for its effect on the practice-subject statics; the title text itself is
		   // set in onWindowFocusChanged.
		   String maintitle=setmainlabe(false);
		}
		onActivityResult=false;
		savet_fontsize();
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // setContentView, while setFeatureInt has to come after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//使用自定义标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar_main);//设置自定义标题
        btxinxi = findViewById(R.id.btxinxi);
        maintitletext=findViewById(R.id.maintitletext);
        MainGridView=findViewById(R.id.MainGridView);
        jinzhi=false;//禁止使用
        instance = this;
        // Reset on each launch; a server reply with jqm=f turns it off.
        Modality.jqm= true;
        db_Helper=new DB_Helper(this);
        File myFilePath=this.getFilesDir();
		onActivityResult=false;
		// Bank files and the cached INI live in the app's private files directory. The path is set
		// before redone, which resolves the bank file from it.
		Modality.MyPATH=myFilePath.getAbsolutePath()+"/";
		// Both values come from the "请选择题库" store written by writeFileToSD. Empty values make
		// redone fall back to the default bank.
		Modality.shujukuwenjian= readSDFile("请选择题库", "数据库文件");//读取数据库文件名称
		  Modality.ksname=readSDFile("请选择题库", "考试名称");//读取考试名称
	    try {
	    	PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	    	Modality.versionCode = pinfo.versionCode;
	    	Modality.versionName = pinfo.versionName;
			tvPackageName=getPackageName(ActivityMain.this);
			String[] spnames=tvPackageName.split("\\.");
			// For example, "com.solreno.dgks" gives "dgks".
			Modality.tvPackageName1=spnames[spnames.length-1];
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    Main_name_arraymy=Main_name_array1;
		Main_image_arraymy=Main_image_array1;
		
		webView  = findViewById(R.id.webView);
		
		// Keeps link navigation inside webView instead of handing URLs to another app.
		webView .setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

		// A block set by an earlier server reply persists across launches until a later reply
		// clears it.
		if(gethhxy("jinzhi").equals("1")){
			jinzhi=true;
		}
		MainGridView.invalidate();
		btxinxi.setText(Modality.btxinxi);
		// Until the privacy agreement is stored as "1", SecondActivity is shown and the web view
		// uses the tj page.
		if(!gethhxy("hhxy").equals("1")){
			tjyesno=false;
			Intent toappmms = new Intent(ActivityMain.this, SecondActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("label", "       用户隐私");
			toappmms.putExtras(bundle);
			startActivity(toappmms);
		}
		MainGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				   // Dispatch is by label, not position, so it works with any menu array as long
				   // as Main_name_arraymy matches the adapter shown.
				   Modality.model=Main_name_arraymy[position].toString();
					// Rerun on every tap, so a bank switch or new registration takes effect
					// without a restart.
					regVersionyesno();
					onActivityResult=false;
					if(Modality.model.equals("系统设置")){
						onActivityResult=true;
					}else if(Modality.model.equals("题库切换")){
						onActivityResult=true;
					}
					// While blocked, only the settings screen stays reachable.
					if(jinzhi&&!Modality.model.equals("系统设置")){
						Toast toast = Toast.makeText(getApplicationContext(), "此版本已经停止使用，请下载新版。", 5000);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						if(Modality.model.equals("顺序练习")){
							try {
								// Saved position for this exam and subject pair. An empty or
								// unparsable value gives 1.
								String zhangjieprogress = readFileToSDshuju("顺序练习进度", Modality.ksname.toString() +Modality.kmname.toString());
								if (zhangjieprogress.toString().equals("")) {
									Modality.zhangjieprogress = 1;
								} else {
									Modality.zhangjieprogress = Integer.valueOf(readFileToSDshuju("顺序练习进度", Modality.ksname.toString() + Modality.kmname.toString()).toString());
								}
							} catch (Exception e) {
								Modality.zhangjieprogress = 1;
							}

							Modality.model= "顺序练习";
							Modality.kaoshicuoti=false;
							Modality.orderBy=false;
							Intent toappmms = new Intent(ActivityMain.this, ActivityStudy.class);									
							Bundle bundle = new Bundle();														
							toappmms.putExtras(bundle);
							startActivity(toappmms);
						}else if(Modality.model.equals("章节练习")){
							Modality.model= "章节练习";
							Modality.kaoshicuoti=false;
							Modality.orderBy=false;
							Intent toappmms = new Intent(ActivityMain.this, ActivityTrain.class);									
							Bundle bundle = new Bundle();														
							toappmms.putExtras(bundle);
							startActivity(toappmms);

					}else if(Modality.model.equals("押题密卷")){
						// Needs registration, plus rows in at least one of the current subject's
						// "绝密押题", "考前押题" or "押题密卷" chapters, which are then opened as chapter
						// practice.
						if(Modality.regVersion){
							int irendcount=db_Helper.queryzhangjierendcount(Modality.lianximoshikemuname+">>绝密押题");
							int irendcountty=db_Helper.queryzhangjierendcount(Modality.lianximoshikemuname+">>考前押题");
							int irendcounts=db_Helper.queryzhangjierendcount(Modality.lianximoshikemuname+">>押题密卷");
							if(irendcount==0&&irendcountty==0&&irendcounts==0){//没有得到考前押题所以需要排除一下
								Toast toast = Toast.makeText(getApplicationContext(), "押题密卷将在临考前发布，敬请关注。", 5000);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}else{

								Modality.model= "章节练习";
								Modality.kaoshicuoti=false;
								Modality.orderBy=false;
								Intent toappmms = new Intent(ActivityMain.this, ActivityTrain.class);									
								Bundle bundle = new Bundle();															
								toappmms.putExtras(bundle);
								startActivity(toappmms);
							}
						}else{
							Toast toast = Toast.makeText(getApplicationContext(), "由于您还没有购买题库，所以无法查看押题密卷。", 5000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}else if(Modality.model.equals("我的笔记")){//查看笔记题
						int irendcount=db_Helper.queryNotesrendcount(Modality.lianximoshikemuname);
						if(irendcount>0){
							Modality.kaoshicuoti=false;
							Modality.orderBy=false;
							Intent toappmms = new Intent(ActivityMain.this, ActivityTrain.class);									
							Bundle bundle = new Bundle();														
							toappmms.putExtras(bundle);
							startActivity(toappmms);
						}else{
							Toast toast = Toast.makeText(getApplicationContext(), "没有笔记题记录", 5000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}else if(Modality.model.equals("随机练习")){
						Modality.kaoshicuoti=false;
						Modality.orderBy=true;
						Intent toappmms = new Intent(ActivityMain.this, ActivityStudy.class);									
						Bundle bundle = new Bundle();															
						toappmms.putExtras(bundle);
						startActivity(toappmms);
					}else if(Modality.model.equals("题目搜索")){
						Modality.kaoshicuoti=false;
						Modality.orderBy=false;
						Intent toappmms = new Intent(ActivityMain.this, ActivitySearch.class);									
						Bundle bundle = new Bundle();															
						toappmms.putExtras(bundle);
						startActivity(toappmms);
					}else if(Modality.model.equals("筛选练习")){
						Modality.kaoshicuoti=false;
						Modality.orderBy=false;
						Intent toappmms = new Intent(ActivityMain.this, ActivityFilter.class);									
						Bundle bundle = new Bundle();															
						toappmms.putExtras(bundle);
						startActivity(toappmms);
					}else if(Modality.model.equals("系统设置")){
						Modality.kaoshicuoti=false;
						Modality.orderBy=false;
						Intent intent = new Intent(ActivityMain.this, ActivitySetting.class);									
						Bundle bundle= new Bundle();														
						intent.putExtras(bundle);
						startActivityForResult(intent, 0);
					}else if(Modality.model.equals("模拟考试")){
						if(Modality.regVersion){
							boolean zhuguanti=false;
							// A total score of 0 marks a subjective subject, for which no mock
							// exam is offered.
							if(ChengJi.zhongfen==0){
								zhuguanti=true;
							}else{
								zhuguanti=false;
							}
							if(zhuguanti){
								Toast toast = Toast.makeText(getApplicationContext(), "此科目为主观题，无法模拟考试。", 5000);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}else{
								// Existing exam records open the history list; otherwise a new
								// exam starts in ActivityStudy with orderBy true.
								Modality.tks_id=db_Helper.quekaoshijilucount(Modality.lianximoshikemuname);
								if(Modality.tks_id>0){
									Modality.kaoshicuoti=false;
									Modality.orderBy=false;
									Intent toappmms = new Intent(ActivityMain.this, ActivityKaoshijilu.class);									
									Bundle bundle = new Bundle();															
									toappmms.putExtras(bundle);
									startActivity(toappmms);									
								}else{
									Modality.model= "模拟考试";
									Modality.kaoshicuoti=false;
									Modality.orderBy=true;
									Intent toappmms = new Intent(ActivityMain.this, ActivityStudy.class);									
									Bundle bundle = new Bundle();														
									toappmms.putExtras(bundle);
									startActivity(toappmms);
								}
							}
						}else{
							showUpdateDialog();
						}
					}else if(Modality.model.equals("错题练习")){
						int irendcount=db_Helper.queryErrorrendcount(Modality.lianximoshikemuname);
						if(irendcount>0){
							Modality.orderBy=false;
							Modality.kaoshicuoti=false;
							Intent toappmms = new Intent(ActivityMain.this, ActivityTrain.class);									
							Bundle bundle = new Bundle();															
							toappmms.putExtras(bundle);
							startActivity(toappmms);
						}else{
							Toast toast = Toast.makeText(getApplicationContext(), "没有错题记录", 5000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}else if(Modality.model.equals("我的收藏")){
						int irendcount=db_Helper.querycollectionrendcount(Modality.lianximoshikemuname);
						if(irendcount>0){
							Modality.orderBy=false;
							Modality.kaoshicuoti=false;
							Intent toappmms = new Intent(ActivityMain.this, ActivityTrain.class);									
							Bundle bundle = new Bundle();														
							toappmms.putExtras(bundle);
							startActivity(toappmms);
						}else{
							Toast toast = Toast.makeText(getApplicationContext(), "没有收藏的题目", 5000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}else if(Modality.model.equals("科目切换")){
						 // A single-choice list with the current t_dclass checked. The choice is
						 // saved per exam, and redone reloads it before the title is updated.
						 new AlertDialog.Builder(ActivityMain.this)
						    .setTitle("请选择科目")
						    .setIcon(R.drawable.ic_dialog_general)
						    .setSingleChoiceItems(Modality.stringArrkemuarr, Modality.t_dclass, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									Modality.lianximoshikemuname=Modality.stringArrkemuarr[which];
									Modality.lianximoshisoushuo=Modality.stringArrkemuarr[which];
									Modality.kmname=Modality.stringArrkemuarr[which];
									saveConkemuxx("savet_kemu"+Modality.ksname,String.valueOf(which));
									redone();
									String maintitle=setmainlabe(false);
									maintitletext.setText(maintitle);
									MainGridView.invalidate();
									dialog.dismiss();
									maintitletext.setFocusable(true);
									maintitletext.requestFocus();
								}
						    })
						    .setNegativeButton("取消", null )
						    .show();				
					}else if(Modality.model.equals("考试大纲")){
						Intent toappmms = new Intent(ActivityMain.this, ActivityWebdows.class);									
						startActivity(toappmms);

					}else if(Modality.model.equals("题库切换")){
						Intent intent = new Intent(ActivityMain.this, ActivityTiKuQieHuan.class);									
						Bundle bundle= new Bundle();														
						intent.putExtras(bundle);
						startActivityForResult(intent, 0);
						
					}else if(Modality.model.equals("开通题库")){
						Intent intent = new Intent(ActivityMain.this, ActivityStartRegint.class);									
						Bundle bundle= new Bundle();														
						intent.putExtras(bundle);
						startActivityForResult(intent, 0);			
						
					}

				}
			}
		});
        try{
			new ReleaseDataBase(this).OpenDataBase();
        }catch(Exception e){
			e.printStackTrace();
		}
        // Order matters here. redone needs MyPATH and the bank name set above, and getini and hqsj
        // run asynchronously after it, so gethttpgetresult may later replace the menu that redone
        // set.
        Modality.kaoshicuoti=false;
		redone();
		getini();
		hqsj();

     }


	/**
	 * Clearing after super drops everything saved, so a recreated activity restores no view state
	 * and rebuilds from onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.clear();
	}
	/**
	 * Refreshes the title whenever the window regains focus, such as on return from another screen
	 * after a subject or bank change.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		if(hasFocus){
			String maintitle=setmainlabe(true);
			maintitletext.setText(maintitle);
		}
		
	}
	/**
	 * Reads key name from the store named title. If getValue returns null, toString throws and the
	 * catch returns "".
	 */
	public String readFileToSDshuju(String title, String name) {
		try {
			SharedPreferencesHelper sp = new SharedPreferencesHelper(this,title);
			return sp.getValue(name).toString();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}

	/**
	 * Same lookup as readFileToSDshuju; used for the bank file name and exam name.
	 */
	public String readSDFile(String title, String name) {
		try {
			SharedPreferencesHelper sp = new SharedPreferencesHelper(this,title);
			return sp.getValue(name).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Reads the "JQM" key from the store of the same name, returning "" on any error.
	 */
	public String readSDFileJQM() {
		try {
			SharedPreferencesHelper sp = new SharedPreferencesHelper(this,"JQM");
			return sp.getValue("JQM").toString();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return "";
	}

	/**
	 * Rebuilds state for the current bank. It derives the lowercased file name without ".db" and
	 * its three-character uppercase prefix used in registration, so "dg1data1.db" gives "dg1data1"
	 * and "DG1". An empty or failing name falls back to the default bank.
	 */
	public  void redone(){

		Modality.ksnameimageswjj=Modality.shujukuwenjian.toString().trim().toLowerCase().replace(".db", "");
		try{
			Modality.jqmtoubu=left(Modality.ksnameimageswjj,3).toUpperCase();
			if(Modality.shujukuwenjian.equals("")){
				Modality.shujukuwenjian="dg1data1.db";
				Modality.ksname="高级电工维修工";
				Modality.ksnameimageswjj=Modality.shujukuwenjian.toString().trim().toLowerCase().replace(".db", "");
				Modality.jqmtoubu=left(Modality.ksnameimageswjj,3).toUpperCase();		

			}
		}catch (Exception e){
			Modality.shujukuwenjian="dg1data1.db";
			Modality.ksname="高级电工维修工";
			Modality.ksnameimageswjj=Modality.shujukuwenjian.toString().trim().toLowerCase().replace(".db", "");
			Modality.jqmtoubu=left(Modality.ksnameimageswjj,3).toUpperCase();
		}
		try{
			new ReleaseDataBase(this).OpenDataBase();
		}catch(Exception e){
			e.printStackTrace();
		}
		// readCon must run before the subject choice below, since it loads t_dclass.
		readCon();
		File floderMain=new File(Modality.MyPATH+Modality.shujukuwenjian);
	   // A named bank whose file is missing is replaced by the default bank, which is persisted
	   // and announced with a toast.
	   if(!floderMain.exists()&&!Modality.shujukuwenjian.equals("dg1data1.db")){
		   Modality.shujukuwenjian="dg1data1.db";
		   Modality.ksname="高级电工维修工";
			writeFileToSD("请选择题库", "数据库文件", Modality.shujukuwenjian);
			writeFileToSD("请选择题库", "考试名称", Modality.ksname.toString());
		   Toast toast = Toast.makeText(getApplicationContext(), "数据库文件被破坏，已经为您切换到其它题库，请更新题库后在切换倒您需要的题库。", 5000);
		   toast.setGravity(Gravity.CENTER, 0, 0);
		   toast.show();
	   }
		//科目转换start
  		String zhongzhuanstr =db_Helper.redkemu();			
  		// An empty subject list leaves the subject statics and the grid unchanged.
  		if(zhongzhuanstr==null|| "".equals(zhongzhuanstr)){
  			
  		}else{
  			Modality.stringArrkemuarr=zhongzhuanstr.split("\\|");
  			if(Modality.t_dclass>Modality.stringArrkemuarr.length-1){
  				Modality.t_dclass=0;
  			}
  			Modality.kmname=Modality.stringArrkemuarr[Modality.t_dclass];//切换到当前选定位置的科目名称
  			
  			// Scoring, question-count and timing settings for the chosen subject. ChengJi.zhongfen
  			// later decides whether a mock exam is allowed.
  			Modality.dxjf=db_Helper.dxjf(Modality.stringArrkemuarr[Modality.t_dclass]);//单选结果
  			Modality.dxjffz=db_Helper.dxjffz(Modality.stringArrkemuarr[Modality.t_dclass]);//单选分值
  			Modality.pdt = db_Helper.pdt(Modality.stringArrkemuarr[Modality.t_dclass]);//判断题
  			Modality.dxt = db_Helper.dxt(Modality.stringArrkemuarr[Modality.t_dclass]);//单选题
  			Modality.duo = db_Helper.duo(Modality.stringArrkemuarr[Modality.t_dclass]);//多选题
  								
  			ChengJi.jigefenshu = db_Helper.jigefenshu(Modality.stringArrkemuarr[Modality.t_dclass]);//及格分
  			ChengJi.zhongfen = db_Helper.zhongfen(Modality.stringArrkemuarr[Modality.t_dclass]);//总分
  			Modality.shizhong=db_Helper.shizhong(Modality.stringArrkemuarr[Modality.t_dclass]);
  			Modality.fengzhong=db_Helper.fengzhong(Modality.stringArrkemuarr[Modality.t_dclass]);
  			Modality.miaozhong=db_Helper.miaozhong(Modality.stringArrkemuarr[Modality.t_dclass]);

			MainGridView.setAdapter(getMenuAdapter(Main_name_arraymy, Main_image_arraymy));
  			setmainlabe(false);
  		}
  		// Runs even when the subject list is empty.
  		settkxx();
  		
	}  

	/**
	 * Writes value under key title in the store named title, where gethhxy reads it back.
	 */
	public void sethhxy(String title, String value) {
		try {
			SharedPreferencesHelper sp = new SharedPreferencesHelper(this,title.toString());
			sp.putValue(title, value.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
