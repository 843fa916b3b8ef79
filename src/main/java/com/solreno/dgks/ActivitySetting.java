/*
 * Shows the app's settings screen and keeps the static Modality fields in sync with it. onCreate
 * picks one of two preference layouts from an ini flag, fills the summaries of four list
 * preferences from resource arrays and Modality, and wires click listeners that open other
 * activities or start two network checks. Changes to the list preferences all go through
 * onPreferenceChange, which writes to Modality and, for one key, to the default SharedPreferences.
 * The two network calls compare server text with the version read from DB_Helper, then show a
 * dialog or toast, or delete rows. A weak static reference lets other code reach the live instance
 * without keeping it alive.
 */
package com.solreno.dgks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.solreno.dgks.network.NetworkClient;
import com.solreno.sqlite.DB_Helper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.ref.WeakReference;

public class ActivitySetting extends PreferenceActivity 
implements OnPreferenceChangeListener, OnPreferenceClickListener 
{	
	/**
	 * Weak so the static field does not keep a destroyed activity alive; it is set in onCreate and
	 * cleared in onDestroy.
	 */
	private static WeakReference<ActivitySetting> instanceRef;
	/**
	 * Returns null before any onCreate has run, after onDestroy, or once the activity has been
	 * garbage-collected.
	 */
	public static ActivitySetting getInstance() {
	    if (instanceRef == null) return null;
	    return instanceRef.get();
	}
	public Context context; 
	private TextView txtTitleText;
	public SharedPreferences preference=null; 
	public ListPreference ListPreferencekemu=null;//选择科目
	public ListPreference ListPreferencetj=null;
	public ListPreference ListPreferencedel=null;
	public ListPreference ListPreferencefontsize=null;
	public Preference Preferenceshougmtk=null;
	public Preference Preferenceshouyhxy=null;
	public Preference Preferenceshouyqhtk=null;
	public Preference Preferenceshouyhys=null;
	public Preference Preferenceshouyhxytk=null;
	public Preference Preferenceshouyhxybb=null;
	public Preference Preferenceshouygyme=null;
	/**
	 * deltimu holds the body of the gettkxiugaidel response and is narrowed in place while it is
	 * parsed.
	 */
	public String timuupdelweb="";
	public String deltimu="";
	/**
	 * Set to Modality.ksname in onCreate and again after the switching screen returns in
	 * onActivityResult.
	 */
	public String oldtikuname="";
	/**
	 * Writes one string under the given key in the default preferences. commit writes
	 * synchronously, so the value is stored before this returns. Callers pass "savet_kemu" plus
	 * ksname, so each ksname keeps its own saved index.
	 */
	private void saveConkemuxx(String kemu,String shuoming)
    {
		SharedPreferences shaps=PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor=shaps.edit();
		editor.putString(kemu, shuoming);
		editor.commit();
    }
	/**
	 * On confirm, starts MainActivityupdata with an empty bundle; the negative button only
	 * dismisses the dialog.
	 */
	private void showUpdateDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("题库更新");
		builder.setIcon(R.drawable.app_icon);
		builder.setMessage("题库有更新，此次更新不会影响答题记录，是否下载？");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent intent = new Intent(ActivitySetting.this, MainActivityupdata.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				ActivitySetting.this.startActivity(intent);					
			}
		});
		builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * Chosen by gettkup when the first version number grows. Apart from the message, its buttons
	 * behave exactly like showUpdateDialog.
	 */
	private void showResetUpdateDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("题库更新");
		builder.setIcon(R.drawable.app_icon);
		builder.setMessage("题库有更新，此次更新是考试改革更新，会把原来的答题记录全部清除，是否下载？");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent intent = new Intent(ActivitySetting.this, MainActivityupdata.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				ActivitySetting.this.startActivity(intent);			
			}
		});
		builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * Requests text for Modality.ksname asynchronously and stores the body in Modality.response.
	 * The line at index Modality.three is read as "major-minor" and compared with the DB version.
	 * Example: server "4-0" against DB "3-9" gives the reset dialog; "3-5" against "3-2" gives the
	 * normal dialog; "3-2" against "3-2" gives the toast.
	 */
	public void gettkup()
	{
		NetworkClient.getInstance().getApiService().gettkup(Modality.ksname).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if(response.isSuccessful())
				{
					try{
						String bodyactivity = response.body().string();
						if(bodyactivity==null)bodyactivity="";
						 Modality.response=bodyactivity;
						 try
						 {
							DB_Helper t_DB_Helper = new DB_Helper(ActivitySetting.this);
							String updatacontent[] = Modality.response.split("\n");
							String updatadb = t_DB_Helper.readVer().trim();
							// Too few lines, a version without "-", or a part that is not an
							// integer throws here, and the catch below shows the same toast as the
							// up-to-date case.
							String[] newvercode=updatacontent[Modality.three].trim().split("-");
							String[] oldvercode=updatadb.trim().split("-");
							int newvercode1=Integer.valueOf(newvercode[0]);
							int newvercode2=Integer.valueOf(newvercode[1]);
							int oldvercode1=Integer.valueOf(oldvercode[0]);
							int oldvercode2=Integer.valueOf(oldvercode[1]);
							// Set before either dialog opens, so Modality.thorgx is true only when
							// the major number grew.
							Modality.thorgx=newvercode1>oldvercode1;
							if (newvercode1>oldvercode1)
							{
								// 主版本号增大：考试改革更新，会清除原答题记录
								showResetUpdateDialog();
							}else if(newvercode1==oldvercode1&&newvercode2>oldvercode2)
							{
							   showUpdateDialog();
							}
							else
							{
								// The same toast also appears for parse errors, unsuccessful HTTP
								// responses and network failures.
								Toast toast = Toast.makeText(getApplicationContext(), "最新题库，无需更新。", 5000);
							      toast.setGravity(Gravity.CENTER, 0, 0);
							      toast.show();
							}
						 }
						 catch(Exception e)
						 {
							 Toast toast = Toast.makeText(getApplicationContext(), "最新题库，无需更新。", 5000);
						      toast.setGravity(Gravity.CENTER, 0, 0);
						      toast.show();
						 }
					 }
					 catch (Exception e) {				
						 e.printStackTrace();
					 }					
				}
				else
				{
					Toast toast = Toast.makeText(getApplicationContext(), "最新题库，无需更新。", 5000);
				      toast.setGravity(Gravity.CENTER, 0, 0);
				      toast.show();
				}

			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {	
							 Toast toast = Toast.makeText(getApplicationContext(), "最新题库，无需更新。", 5000);
						      toast.setGravity(Gravity.CENTER, 0, 0);
						      toast.show();

			}
		});
	}
	/**
	 * Requests text for Modality.ksname, removes spaces and lowercases it, then looks for sections
	 * keyed by the DB's major version. Example: major "3" and body "3del12-15|3del|" give "12-15",
	 * which becomes "12 , 15" and is passed to DB_Helper.deltimu.
	 */
	public void gettkxiugaidel()
	{
		NetworkClient.getInstance().getApiService().gettkxiugaidel(Modality.ksname).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {	
				if(response.isSuccessful())
				{
					try{     		         			 				 
							    String bodyactivity = response.body().string();
							    if(bodyactivity==null)bodyactivity="";
								deltimu=bodyactivity; 
								try{
	        		        	    deltimu=deltimu.replace(" ", "");
	        		            	deltimu=deltimu.toLowerCase();
									// Modality.gaitimu first gets the whole normalized body and is
									// narrowed only when the "gai" marker is present.
									Modality.gaitimu=deltimu;
	        		            	DB_Helper t_DB_Helper = new DB_Helper(ActivitySetting.this);
	        		            	String updatadb = t_DB_Helper.readVer().trim();
	        		            	// Only the part before the first "-" is used as the section
	        		            	// prefix.
	        		            	String oldvercode=updatadb.trim().split("-")[0];
									boolean gxx=Modality.gaitimu.contains(oldvercode+"gai");
	        		            	// If a closing marker is missing, indexOf returns -1 and
	        		            	// substring throws. Because both sections share this try, a
	        		            	// failure in the "gai" section also skips the deletion.
	        		            	try{
		        		            	if (gxx)
										{
											// Both indexOf calls search the same text here, since
											// Modality.gaitimu still equals deltimu at this point.
											Modality.gaitimu=Modality.gaitimu.substring(Modality.gaitimu.indexOf(oldvercode+"gai")+(oldvercode+"gai").length(), deltimu.indexOf("|"+oldvercode+"gai|"));//取出“版本号gai”与“|版本号gai|”之间的内容
										}
		        		            	// Uses deltimu, which the "gai" branch leaves unchanged,
		        		            	// so both sections are found in the same original body.
		        		            	if (deltimu.contains(oldvercode+"del"))
										{									
											deltimu=deltimu.substring(deltimu.indexOf(oldvercode+"del")+(oldvercode+"del").length(), deltimu.indexOf("|"+oldvercode+"del|"));//取出“版本号del”与“|版本号del|”之间要删除的题号
											deltimu=deltimu.replace("-", " , ");
											t_DB_Helper.deltimu(deltimu);
										}
	        		            	}
	        		            	catch (Exception e) {
	        					      e.printStackTrace();	        					   
	        		                }
								}
								catch (Exception e) {
							      e.printStackTrace();	        					   
							    }
							    
					 }
					 catch (Exception e) {				
						 e.printStackTrace();
					 }		
					
				}
			}

			// On failure nothing is shown and no state changes.
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {				

			}
		});
	}
	/**
	 * Refreshes the screen for a possibly different ksname. It reloads the subject list from the
	 * DB and restores that ksname's saved index, defaulting to "0". An index past the end is reset
	 * to 0: with 3 entries, a saved "5" becomes 0.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		Preferenceshouyqhtk.setSummary(Modality.ksname);
		// Any exception from the DB or from parsing is swallowed, leaving the list and its summary
		// as they were.
		try
		{
			// The pipe is escaped because split takes a regular expression.
			Modality.stringArrkemuarr =new DB_Helper(this).redkemu().split("\\|");
			CharSequence[] temp_CharSequence=new CharSequence[Modality.stringArrkemuarr.length];
			// Entry values are "0" to "n-1", so the stored value is the position as text, which
			// onPreferenceChange parses back.
			for(int i=0;i<Modality.stringArrkemuarr.length;i++)
			{
				temp_CharSequence[i]=String.valueOf(i);
			}
		    Modality.t_dclass=Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
		    		.getString("savet_kemu"+Modality.ksname,"0"));	
		    if (Modality.t_dclass>Modality.stringArrkemuarr.length-1)
            {
            	Modality.t_dclass=0;
            }	   
		    ListPreferencekemu.setEntryValues(temp_CharSequence);
			ListPreferencekemu.setEntries(Modality.stringArrkemuarr);
			ListPreferencekemu.setSummary(Modality.stringArrkemuarr[Modality.t_dclass]);
			ListPreferencekemu.setValueIndex(Modality.t_dclass);
			oldtikuname=Modality.ksname;
		}
		catch(Exception e)
		{}
	}
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before content is added, so this comes before
		// super.onCreate. setFeatureInt below then installs the custom title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);	
		instanceRef = new WeakReference<ActivitySetting>(this);
	    String tdnews="";
	    try
	    {
	    	// A missing key, a null result or any exception leaves tdnews empty, which selects the
	    	// default layout.
	    	tdnews=Modality.ini.get(Modality.tvPackageName1, "zc");
	    	if (tdnews==null)tdnews="";
	    }catch(Exception e){}
	    // When the flag is "t", the "shougmtk" preference is never looked up or wired, so
	    // Preferenceshougmtk stays null.
	    if("t".equals(tdnews))
	    {
	    	addPreferencesFromResource(R.layout.activity_settingmf);
	    }
	    else
	    {
	    	addPreferencesFromResource(R.layout.activity_setting);
	    }		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.mm_titlebar_back); 
		txtTitleText = findViewById(R.id.txtTitleText); 
		 txtTitleText.setText("系统设置");
		// Needs txtTitleText, so it must run after the title view is found above.
		savet_fontsize();
		oldtikuname=Modality.ksname;
		preference=PreferenceManager.getDefaultSharedPreferences(this);
		ListPreferencekemu =(ListPreference)this.findPreference("savet_kemu");//与XML文件里的key设置要一致
		ListPreferencetj =(ListPreference)this.findPreference("savet_tiaozhuanmiao");//与XML文件里的key设置要一致
		ListPreferencedel =(ListPreference)this.findPreference("savet_lianxurannumber");//与XML文件里的key设置要一致
		ListPreferencefontsize =(ListPreference)this.findPreference("savet_fontsize");//与XML文件里的key设置要一致
		// Stored values are used as indexes into the arrays. The second preference is offset by 2,
		// so its value "2" maps to the first entry.
		ListPreferencetj.setSummary(getResources().getStringArray(R.array.list_entrys_autonext)[Integer.parseInt(ListPreferencetj.getValue())]);
		ListPreferencedel.setSummary(getResources().getStringArray(R.array.list_entrys_needok)[Integer.parseInt(ListPreferencedel.getValue())-2]);
		ListPreferencefontsize.setSummary(getResources().getStringArray(R.array.list_entrys_fontsize)[Integer.parseInt(ListPreferencefontsize.getValue())]);
		// Clears the shared update state each time the screen is created.
		Modality.response="";
		Modality.thorgx=false;
		// Uses the list and index already held in Modality, unlike onActivityResult, which reloads
		// them from the DB.
		CharSequence[] temp_CharSequence=new CharSequence[Modality.stringArrkemuarr.length];
		for(int i=0;i<Modality.stringArrkemuarr.length;i++)
		{
			temp_CharSequence[i]=String.valueOf(i);
		}
		ListPreferencekemu.setEntryValues(temp_CharSequence);
		ListPreferencekemu.setEntries(Modality.stringArrkemuarr);
		ListPreferencekemu.setSummary(Modality.stringArrkemuarr[Modality.t_dclass]);
		ListPreferencekemu.setValueIndex(Modality.t_dclass);
		// All four list preferences share this activity's onPreferenceChange.
		ListPreferencekemu.setOnPreferenceChangeListener(this);
		ListPreferencetj.setOnPreferenceChangeListener(this);
		ListPreferencedel.setOnPreferenceChangeListener(this);
		ListPreferencefontsize.setOnPreferenceChangeListener(this);
		Preferenceshouyhxy=this.findPreference("shouyhxy");
		if (!"t".equals(tdnews))Preferenceshougmtk=this.findPreference("shougmtk");
		Preferenceshouyqhtk=this.findPreference("shouyqhtk");
		Preferenceshouyhys=this.findPreference("shouyhys");
		Preferenceshouyhxytk=this.findPreference("shouyhxytk");
		Preferenceshouyhxybb=this.findPreference("shouyhxybb");
		Preferenceshouygyme=this.findPreference("shouygyme");
		Preferenceshouygyme.setOnPreferenceClickListener(new OnPreferenceClickListener()
        	{
        		public boolean onPreferenceClick (Preference preference)
                {                 	
                	Intent intent = new Intent( ActivitySetting.this, ActivityGuanyume.class);                     	
                	Bundle bundle = new Bundle();
		            intent.putExtras(bundle);		            	
                    ActivitySetting.this.startActivity(intent);		                
                    return true;             	    			
                 }
        	});
		Preferenceshouyhxybb.setSummary("当前版本:"+Modality.versionName);
	    Preferenceshouyqhtk.setSummary(Modality.ksname);
		Preferenceshouyhxy.setOnPreferenceClickListener(new OnPreferenceClickListener() 
			{	
				public boolean onPreferenceClick(Preference aActivity) 
				{
					Intent intent = new Intent(ActivitySetting.this, MainA.class);
				    Bundle bundle = new Bundle();
				    intent.putExtras(bundle);
					ActivitySetting.this.startActivity(intent);
					return true;
				}
			});
		Preferenceshouyqhtk.setOnPreferenceClickListener(new OnPreferenceClickListener() 
		{		
			@Override
			public boolean onPreferenceClick(Preference aActivity) 
			{
				Intent intent = new Intent(ActivitySetting.this, ActivityTiKuQieHuan.class);
			    Bundle bundle = new Bundle();
			    intent.putExtras(bundle);
			    ActivitySetting.this.startActivityForResult(intent, 0);
				// This activity finishes right after launching the switching screen.
				ActivitySetting.this.finish();
				return true;
			}
		});
		if (!"t".equals(tdnews))Preferenceshougmtk.setOnPreferenceClickListener(new OnPreferenceClickListener() 
		{		
			@Override
			public boolean onPreferenceClick(Preference aActivity) 
			{
				Intent intent = new Intent(ActivitySetting.this, MainGmtk.class);
			    Bundle bundle = new Bundle();
			    intent.putExtras(bundle);
				ActivitySetting.this.startActivity(intent);
				return true;
			}
		});
		Preferenceshouyhys.setOnPreferenceClickListener(new OnPreferenceClickListener() 
		{		
			@Override
			public boolean onPreferenceClick(Preference bActivity) 
			{
				Intent intent = new Intent(ActivitySetting.this, MainB.class);
			    Bundle bundle = new Bundle();
			    intent.putExtras(bundle);
				ActivitySetting.this.startActivity(intent);
				return true;
			}
		});
		Preferenceshouyhxytk.setOnPreferenceClickListener(new OnPreferenceClickListener() 
		{		
			@Override
			public boolean onPreferenceClick(Preference bActivity) 
			{
                // The two requests are enqueued independently, so their callbacks may run in
                // either order.
                gettkxiugaidel();
		        gettkup();
				return true;
			}
		});
		Preferenceshouyhxybb.setOnPreferenceClickListener(new OnPreferenceClickListener() 
			{			
				@Override
				public boolean onPreferenceClick(Preference bActivity) 
				{
					Toast toast;
					// Only compares the Modality version codes and shows a toast; nothing is
					// downloaded.
					if (Modality.versionCode < Modality.versionCodenew)
					{
						toast= Toast.makeText(getApplicationContext(), "发现新版:"+Modality.versionCodenew+"请去应用市场下载并安装新版。", 5000);
					}
					else
					 toast= Toast.makeText(getApplicationContext(), "最新版无需更新。", 5000);
				      toast.setGravity(Gravity.CENTER, 0, 0);
				      toast.show();
					return true;
				}
			});	
	}
	public void onResume()
	{
		super.onResume();
	}	
	public void onPause() 
	{
		super.onPause();
	}
	
	/**
	 * Clearing the static reference makes getInstance return null from now on.
	 */
	@Override
	public void onDestroy()  {
		super.onDestroy();
		if (instanceRef != null) {
			instanceRef.clear();
			instanceRef = null;
		}
	}

	/**
	 * Dispatches on the preference key. It always returns true, so the ListPreference also stores
	 * the new value itself.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		if(preference.getKey().equals("savet_kemu"))
		{	
			// The index drives three Modality name fields and is saved under a key that includes
			// ksname, matching what onActivityResult reads.
			Modality.t_dclass=Integer.parseInt(newValue.toString());
			ListPreferencekemu.setSummary(Modality.stringArrkemuarr[Integer.parseInt(newValue.toString())]);
			Modality.lianximoshikemuname=Modality.stringArrkemuarr[Modality.t_dclass];
			Modality.lianximoshisoushuo=Modality.stringArrkemuarr[Modality.t_dclass];
			Modality.kmname=Modality.stringArrkemuarr[Integer.parseInt(newValue.toString())];
			saveConkemuxx(("savet_kemu"+ Modality.ksname),String.valueOf(Modality.t_dclass));
		}else if(preference.getKey().equals("savet_tiaozhuanmiao"))
		{
			// Maps value 0 to -1 and 1 to 0, and keeps any other value: "3" stays 3.
			Modality.savet_tiaozhuanmiao=Integer.parseInt(newValue.toString())==0?-1:
				Integer.parseInt(newValue.toString())==1?0:Integer.parseInt(newValue.toString());
			ListPreferencetj.setSummary(getResources().getStringArray(R.array.list_entrys_autonext)[Integer.parseInt(newValue.toString())]);
		}
		else if(preference.getKey().equals("savet_lianxurannumber"))
		{
			// The raw value is stored, while the summary index is value minus 2, matching the
			// offset used in onCreate.
			Modality.savet_lianxurannumber=Integer.parseInt(newValue.toString());
			ListPreferencedel.setSummary(getResources().getStringArray(R.array.list_entrys_needok)[Integer.parseInt(newValue.toString())-2]);
		}
		else if(preference.getKey().equals("savet_fontsize"))
		{
			ListPreferencefontsize.setSummary(getResources().getStringArray(R.array.list_entrys_fontsize)[Integer.parseInt(newValue.toString())]);
			// Values "0" to "4" map to 13, 16, 19, 22 and 26 sp, and anything else to 19. The
			// title is then resized at once.
			if (newValue.toString().equals("0"))
			{
				Modality.savet_fontsize=13;
			} 
			else if (newValue.toString().equals("1"))
			{
				Modality.savet_fontsize=16;
			} 
			else if (newValue.toString().equals("2"))
			{
				Modality.savet_fontsize=19;
			} 
			else if (newValue.toString().equals("3"))
			{
				Modality.savet_fontsize=22;
			}
			else if (newValue.toString().equals("4"))
			{
				Modality.savet_fontsize=26;
			}
			else
			{
				Modality.savet_fontsize=19;
			}
			savet_fontsize();
		}	
		return true;
	}
	/**
	 * The View parameter matches the signature Android needs for an onClick handler set in XML; it
	 * only finishes the activity.
	 */
	public void rtMain(android.view.View v) {
		this.finish();
	}

 
	/**
	 * Returning true marks a click as handled. The preferences shown here use their own anonymous
	 * listeners instead.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		return true;
	}
	/**
	 * Applies Modality.savet_fontsize to the title in sp units.
	 */
	private void savet_fontsize()
	 {
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Modality.savet_fontsize);
	 }
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Clearing the bundle after super discards the saved view state, so a recreated instance
		// rebuilds everything in onCreate.
		outState.clear();
	}

}
