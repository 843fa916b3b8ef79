/*
 * Lists the chapters of the current subject with "done/total" progress for the mode in
 * Modality.model, and opens ActivityStudy for the chapter or section the user taps. onCreate reads
 * the subject's sub-class path and its chapter list through DB_Helper. Three or more ">>" parts
 * build a two-level expandable list: initDatas runs on a worker thread, then initView and
 * initEvents run on the UI thread. Otherwise a flat SimpleAdapter list is built inline. A tap
 * parses the row label and progress back into static Modality fields and starts ActivityStudy for
 * a result, and onActivityResult writes Modality.newbackActivity into the tapped row. Chapters
 * whose names carry certain words, and every mode except chapter practice, are gated on
 * Modality.regVersion through an activation dialog.
 */
package com.solreno.dgks;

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
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solreno.sqlite.DB_Helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection is tracked in four int fields, where -1 means nothing is selected. currentPositionmy1
 * and currentPositionmy11 index the flat list's data, and currentPositionmy111 and
 * currentPositionmy1111 hold the expandable list's group and child. Everything else the screen
 * needs is read from and written to static Modality fields.
 */
public class ActivityTrain extends Activity {
	private ListView zhangjilv;
	/**
	 * Row last tapped in the flat list; onActivityResult writes the returned progress into data at
	 * this index.
	 */
	public int currentPositionmy1 = -1;
	/**
	 * Row currently showing the selection marker, unmarked on the next tap before the new row is
	 * marked.
	 */
	public int currentPositionmy11 = -1;
	private SimpleAdapter adapter;
	/**
	 * Backing list of the flat adapter. Rows are edited in place and notifyDataSetChanged redraws
	 * them, so this must stay the same list object handed to the SimpleAdapter.
	 */
	private List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	/**
	 * Constructed with the activity as context during field initialisation, which happens before
	 * onCreate runs.
	 */
	public DB_Helper db_Helper = new DB_Helper(this);
	private TextView txtTitleText;

	// 声明ExpandableListView控件
	private ExpandableListView Extrainlv;
	// 一级数据项
	private List<String> groupData;
	// 二级数据项
	private Map<Integer, List<ChildItem>> childData;
	// 声明自定义的Adapter类
	private MyBaseExpandableListAdapter myAdapter;
	public CustomProgressDialog dialog;
	/**
	 * Group position of the marked child in the expandable list; together with
	 * currentPositionmy1111 it locates the ChildItem to unmark and to update after returning.
	 */
	public int currentPositionmy111 = -1;
	public int currentPositionmy1111 = -1;

	/**
	 * Unit suffixes indexed by digit position counted from the right. Index 0 is the ones place
	 * with no unit, 4 is 万 and 8 is 亿, and the 十百千 pattern repeats between them.
	 */
	private static final String CN_UNIT[] = { "", "十", "百", "千", "万", "十", "百", "千", "亿",
			"十", "百", "千" };
	/**
	 * Chinese digits, indexed by their value from 0 to 9.
	 */
	private static final String CN_NUM[] = { "零", "一", "二", "三", "四", "五", "六", "七",
			"八", "九" };
	private static final String CN_NEGATIVE = "负";
	private static final String CN_POINT = "点";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The custom title must be requested before setContentView or the window rejects the
		// feature; setFeatureInt applies the title layout only after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainext);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mm_titlebar_back);

		txtTitleText = findViewById(R.id.txtTitleText);

		// Needs txtTitleText to be found already, so it must follow findViewById.
		savet_fontsize();

		// Modality.model picks the title here and, further down, which count query and which
		// progress column each row uses. A model matching none of the four keeps the layout's own
		// title.
		if (Modality.model.equals("章节练习")) {

			txtTitleText.setText("章节练习");

		} else if (Modality.model.equals("我的收藏")) {

			txtTitleText.setText("我的收藏章节分布");

		} else if (Modality.model.equals("错题练习")) {
			txtTitleText.setText("错题练习章节分布");

		} else if (Modality.model.equals("我的笔记")) {
			txtTitleText.setText("笔记题章节分布");

		}
		zhangjilv=findViewById(R.id.trainlv);
		Extrainlv =findViewById(R.id.Extrainlv);
		
		// These statics are reset before each build so a value left by an earlier screen cannot
		// steer the branch below or the list choice in onActivityResult. When no ">>" is found
		// they stay 0 and null, which onActivityResult treats as the flat list.
		Modality.redt_sub_class_namearrzhi = 0;
		Modality.redt_sub_class_namearr = null;
		String subclassname = db_Helper.redt_sub_class_name(Modality.lianximoshikemuname
				.replace(" ",""));

		// Needs ">>" after the first character. For "A>>B>>C" the split gives three parts and
		// therefore the expandable list. A string that starts with ">>", or has none, takes the
		// single-row branch at the end.
		if (subclassname.indexOf(">>") > 0) {
			Modality.redt_sub_class_namearr = subclassname.split(">>");
			Modality.redt_sub_class_namearrzhi = Modality.redt_sub_class_namearr.length;

			Modality.redt_sub_class_namezhangjie = db_Helper
					.zhangjie(Modality.lianximoshikemuname.replace(" ", ""));
			// Chapters are separated by "|", so "C1|C2|C3" yields three chapter names in list
			// order.
			Modality.stringArrzhangjiearr = Modality.redt_sub_class_namezhangjie
					.split("\\|");

			// 如果二级章节>=3则二级；二级以下则一级
			if(Modality.redt_sub_class_namearrzhi>=3){
				zhangjilv.setVisibility(View.GONE);
				Extrainlv.setVisibility(View.VISIBLE);
				zhangjilv.setVisibility(View.GONE);
				Extrainlv.setVisibility(View.VISIBLE);
					// initDatas runs the database queries off the UI thread, and the adapter is
					// attached only afterwards on the UI thread. initView must therefore not run
					// before initDatas has set myAdapter.
					new Thread(){
						@Override
						public void run(){
							initDatas();
							runOnUiThread(new Runnable(){
								public void run(){						
									initView();
									initEvents();
								}
							});
						}
					}.start();
					// Returning here skips the flat-list setup, which leaves zhangjilv hidden and
					// without an adapter.
					return;
			}else{
				zhangjilv.setVisibility(View.VISIBLE);
				Extrainlv.setVisibility(View.GONE);	
			for (int zhangjieint = 0; zhangjieint < Modality.stringArrzhangjiearr.length; zhangjieint++) 
			{

				// Chapter numbers come from the index in the full chapter array, so a skipped
				// empty chapter leaves a gap. If the second chapter has no records, the rows read
				// 第一章 and then 第三章.
				int sumpd = zhangjieint + 1;
				String sumjin = "第" + int2chineseNum(sumpd) + "章 ";

				// Each chapter is written into the shared Modality field, so after the loop the
				// field holds the last chapter until a tap overwrites it.
				Modality.lianximoshizhangjie = Modality.stringArrzhangjiearr[zhangjieint];
				int progress_zhangjie = 0;
				int zhangjierendcount = 0;

				// Each mode pairs a progress column name with its own count query. Both are keyed
				// by Modality.lianximoshikemuname, ">>" and the chapter name.
				if (Modality.model.equals("章节练习")) {

					progress_zhangjie = db_Helper.queryzhangjieprogress( // 此记录条件：序列+总记录数
							Modality.lianximoshikemuname + ">>"
							+ Modality.lianximoshizhangjie,
							"progress_zhangjie");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.queryzhangjierendcount(Modality.lianximoshikemuname
									+ ">>" + Modality.lianximoshizhangjie);

				} else if (Modality.model.equals("我的收藏")) {
					progress_zhangjie = db_Helper.queryzhangjieprogress( // 此记录条件：序列+总记录数
							Modality.lianximoshikemuname + ">>"
							+ Modality.lianximoshizhangjie,
							"progress_collection");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.querycollectionrendcount(Modality.lianximoshikemuname
									+ ">>" + Modality.lianximoshizhangjie);

				} else if (Modality.model.equals("错题练习")) {
					progress_zhangjie = db_Helper.queryzhangjieprogress( // 此记录条件：序列+总记录数
							Modality.lianximoshikemuname + ">>"
							+ Modality.lianximoshizhangjie, "progress_cuoti");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.queryErrorrendcount(Modality.lianximoshikemuname
									+ ">>" + Modality.lianximoshizhangjie);

				} else if (Modality.model.equals("我的笔记")) {
					progress_zhangjie = db_Helper.queryzhangjieprogress( // 此记录条件：序列+总记录数
							Modality.lianximoshikemuname + ">>"
							+ Modality.lianximoshizhangjie, "progress_biji");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.queryNotesrendcount(Modality.lianximoshikemuname
									+ ">>" + Modality.lianximoshizhangjie);

				}
				// Stored progress can exceed the current count, for example after records leave a
				// favourites list. Clamping turns progress 12 of 10 into "10/10".
				if (progress_zhangjie > zhangjierendcount)
				{
					progress_zhangjie = zhangjierendcount;
				}
				// Chapters with no records get no row, so list positions need not match chapter
				// indices. That is why the tap handler reads the chapter back from the label
				// rather than from the position.
				if (zhangjierendcount > 0)// 大于0时才执行
				{
					if (progress_zhangjie > zhangjierendcount)
					{
						progress_zhangjie = zhangjierendcount;
					}
					
						// Keys must match the from array given to the SimpleAdapter below. img
						// starts null and receives the selected drawable id on a tap.
						HashMap<String, Object> map = new HashMap<String, Object>();
				        map.put("img", null);
				        map.put("zhangjiename", sumjin + Modality.stringArrzhangjiearr[zhangjieint]
				                .toString());
				        // Progress text is "done/total" followed by four spaces, for example "3/10
				        // "; the tap handler strips the spaces before splitting on "/".
				        map.put("progress", String.valueOf(progress_zhangjie)
				                .toString()
				                + "/"
				                + String.valueOf(zhangjierendcount)
				                + "    ");

				        data.add(map);
					

				}

			}
			// The from and to arrays pair up by position: img with listseleimg, zhangjiename with
			// zhangjiename, and progress with progress.
			adapter = new SimpleAdapter(this,
					data,
					R.layout.train_list,

					new String[] { "img", "zhangjiename",
					"progress" },

					new int[] { R.id.listseleimg, R.id.zhangjiename,
					R.id.progress });
			zhangjilv.setAdapter(adapter);
			zhangjilv
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0,
						View arg1, int position, long arg3) {
					try {
						// getItemAtPosition returns the same HashMap that is stored in data,
						// because the SimpleAdapter was built on that list.
						HashMap<String, Object> map = (HashMap<String, Object>) zhangjilv
								.getItemAtPosition(position);

						String zhangjie = (String) map.get("zhangjiename");
						String progress = (String) map.get("progress");

						// "3/10    " becomes "3/10" and then ["3", "10"], so
						// Modality.zhangjieprogress gets 3.
						progress = progress.replaceAll(" ", "");
						String[] progressarray = progress.toString()
								.split("/");
						// Row labels have the form "第X章 name"; index 1 after splitting on the first
						// "章 " is the chapter name, whole even if it contains "章 " itself.
						String[] zhangjiearray = zhangjie.split("章 ", 2);

						Modality.zhangjieprogress = Integer
								.parseInt(progressarray[0].toString());
						Modality.orderBy = false;

						// Unmarks the previous row first, so at most one row shows the selected
						// image.
						if (currentPositionmy11 != -1) {
							@SuppressWarnings("unchecked")
							HashMap<String, Object> map2 = (HashMap<String, Object>) data
							.get(currentPositionmy11);
							map2.put("img", null);
							data.set(currentPositionmy11, map2);
							adapter.notifyDataSetChanged();

						}

						// onActivityResult updates the row at currentPositionmy1, so it must be
						// set before the study screen starts.
						currentPositionmy1 = position;
						@SuppressWarnings("unchecked")
						HashMap<String, Object> map2 = (HashMap<String, Object>) data
								.get(currentPositionmy1);
						map2.put("img", R.drawable.tab_selected_czc);
						data.set(currentPositionmy1, map2);

						adapter.notifyDataSetChanged();

						currentPositionmy11 = position;

						Modality.lianximoshizhangjie = zhangjiearray[1]
								.toString();

						// Spaces are removed from the combined key, so subject "A B" with chapter
						// "C" gives "AB>>C".
						Modality.lianximoshiall = Modality.lianximoshikemuname
								.toString()
								+ ">>" + Modality.lianximoshizhangjie.toString();
						Modality.lianximoshiall = Modality.lianximoshiall
								.replaceAll(" ", "");

						// While the bank is unpaid, chapters whose names contain these words open
						// the activation dialog instead of the study screen.
						if (!Modality.regVersion && zhangjiearray[1].toString().contains("押题")) {
							showUpdateDialog(); // 更新
							return;
						} else if (!Modality.regVersion && zhangjiearray[1].toString().contains("密卷")) {
							showUpdateDialog(); // 更新
							return;
						}
						if (!Modality.regVersion && zhangjiearray[1].toString().contains("考前")) {
							showUpdateDialog(); // 更新
							return;
						}
						if (!Modality.regVersion && zhangjiearray[1].toString().contains("冲刺")) {
							showUpdateDialog(); // 更新
							return;
						}

						// Apart from the keyword check, the favourites, wrong-answer and notes
						// modes open the study screen only when Modality.regVersion is true.
						// Chapter practice opens it either way.
						if (Modality.model.equals("我的收藏")
								|| Modality.model.equals("错题练习")
								|| Modality.model.equals("我的笔记")) {
							if (Modality.regVersion) {
								Intent myinitents = new Intent(
										ActivityTrain.this,
										ActivityStudy.class); // 启动新的Activity

								Bundle bundle = new Bundle();
								myinitents.putExtras(bundle);
								// Request code 0 leads back to onActivityResult, which rewrites
								// this row's progress. The Bundle is empty, so the chapter choice
								// reaches the next screen only through the Modality fields set
								// above.
								startActivityForResult(myinitents, 0);
							} else {
								showUpdateDialog(); // 更新
								return;
							}
						} else {
							Intent myinitents = new Intent(ActivityTrain.this,
									ActivityStudy.class); // 启动新的Activity

							Bundle bundle = new Bundle();
							myinitents.putExtras(bundle);
							startActivityForResult(myinitents, 0);
						}

					} catch (Exception e) {

						// Any exception in the handler ends here, such as a progress string that
						// fails parseInt. The three record modes show a centred toast; chapter
						// practice only logs the stack trace.
						if (Modality.model.equals("我的收藏")) {
							Toast toast = Toast.makeText(
									getApplicationContext(), "该章收藏记录已清空", 3000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else if (Modality.model.equals("错题练习")) {
							Toast toast = Toast.makeText(
									getApplicationContext(), "该章错题记录已清空", 3000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else if (Modality.model.equals("我的笔记")) {
							Toast toast = Toast.makeText(
									getApplicationContext(), "该章笔记题记录已清空", 3000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						e.printStackTrace();

					}

				}

			});
		}
			
		} else {
			// In the single-row branch, the whole zhangjie() result is used as one chapter name
			// without splitting on "|". Queries are keyed by that name alone, with no subject
			// prefix.
			zhangjilv.setVisibility(View.VISIBLE);
			Extrainlv.setVisibility(View.GONE);
			Modality.redt_sub_class_namezhangjie = db_Helper
					.zhangjie(Modality.lianximoshikemuname.replace(" ",""));

			// Runs exactly once, so the only row is always labelled 第一章.
			for (int zhangjieint = 0; zhangjieint < 1; zhangjieint++) {

				int sumpd = zhangjieint + 1;
				String sumjin = "第" + int2chineseNum(sumpd) + "章 ";

				Modality.lianximoshizhangjie = Modality.redt_sub_class_namezhangjie;

				int progress_zhangjie = 0;
				int zhangjierendcount = 0;

				if (Modality.model.equals("章节练习")) {
					progress_zhangjie = db_Helper.queryzhangjieprogress( // 此记录条件：序列+总记录数
							Modality.lianximoshizhangjie, "progress_zhangjie");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.queryzhangjierendcount(Modality.lianximoshizhangjie);

				} else if (Modality.model.equals("我的收藏")) {
					progress_zhangjie = db_Helper.queryzhangjieprogress(
							Modality.lianximoshizhangjie, "progress_collection");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.querycollectionrendcount(Modality.lianximoshizhangjie);

				} else if (Modality.model.equals("错题练习")) {
					progress_zhangjie = db_Helper.queryzhangjieprogress( // 此记录条件：序列+总记录数
							Modality.lianximoshizhangjie, "progress_cuoti");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.queryErrorrendcount(Modality.lianximoshizhangjie);

				} else if (Modality.model.equals("我的笔记")) {
					progress_zhangjie = db_Helper.queryzhangjieprogress( // 此记录条件：序列+总记录数
							Modality.lianximoshizhangjie, "progress_biji");

					zhangjierendcount = db_Helper // 题库中此章节记录数
							.queryNotesrendcount(Modality.lianximoshizhangjie);

				}
				if (progress_zhangjie > zhangjierendcount)
				{
					progress_zhangjie = zhangjierendcount;
				}
				
				// If the count is 0, no row is added and the list stays empty.
				if (zhangjierendcount > 0)// 大于0时才执行
				{
					if (progress_zhangjie > zhangjierendcount)
					{
						progress_zhangjie = zhangjierendcount;
					}
					                   //章节名称只有1个
		
					HashMap<String, Object> map = new HashMap<String, Object>();

					map.put("img", null);
	                map.put("zhangjiename", sumjin
	                        + Modality.redt_sub_class_namezhangjie.toString()
	                        );

	                map.put("progress", String.valueOf(progress_zhangjie)
	                        .toString()
	                        + "/"
	                        + String.valueOf(zhangjierendcount)
	                        + "    ");

	                data.add(map);

					

				}

			}

			adapter = new SimpleAdapter(this,data,R.layout.train_list,

					new String[] { "img", "zhangjiename", "progress" },

					new int[] { R.id.listseleimg, R.id.zhangjiename,
					R.id.progress });
			
			
			zhangjilv.setAdapter(adapter);
			zhangjilv
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> arg0,
						View arg1, int position, long arg3) {
					try {

						HashMap<String, Object> map = (HashMap<String, Object>) zhangjilv
								.getItemAtPosition(position);
						String zhangjie = (String) map.get("zhangjiename");

						String progress = (String) map.get("progress");

						progress = progress.replaceAll(" ", "");
						String[] progressarry = progress.toString().split("/");

						// A limit of 2 keeps everything after the first "章 " together as the
						// chapter name.
						String[] zhangjiearray = zhangjie.split("章 ", 2);
						Modality.zhangjieprogress = Integer
								.parseInt(progressarry[0].toString()) ;
						

						if (currentPositionmy11 != -1) {
							@SuppressWarnings("unchecked")
							HashMap<String, Object> map2 = (HashMap<String, Object>) data
							.get(currentPositionmy11);
							map2.put("img", null);
							data.set(currentPositionmy11, map2);
							adapter.notifyDataSetChanged();

						}

						currentPositionmy1 = position;
						@SuppressWarnings("unchecked")
						HashMap<String, Object> map2 = (HashMap<String, Object>) data
								.get(currentPositionmy1);
						map2.put("img", R.drawable.tab_selected_czc);
						data.set(currentPositionmy1, map2);
						adapter.notifyDataSetChanged();

						currentPositionmy11 = position;

						Modality.orderBy = false;

						Modality.lianximoshizhangjie = zhangjiearray[1]
								.toString();

						// Matches the key used for this branch's queries: the chapter name alone,
						// with spaces removed.
						Modality.lianximoshiall = Modality.lianximoshizhangjie;
						Modality.lianximoshiall = Modality.lianximoshiall
								.replaceAll(" ", "");

						// Unlike the multi-chapter flat list, this handler has no chapter-name
						// keyword check; only the mode and Modality.regVersion decide.
						if (Modality.model.equals("我的收藏")
								|| Modality.model.equals("错题练习")
								|| Modality.model.equals("我的笔记")) {
							if (Modality.regVersion) {
								Intent myinitents = new Intent(
										ActivityTrain.this,
										ActivityStudy.class); // 启动新的Activity
								Bundle bundle = new Bundle();
								myinitents.putExtras(bundle);
								startActivityForResult(myinitents, 0);
							} else {
								showUpdateDialog(); // 更新
								return;
							}
						} else {
							Intent myinitents = new Intent(ActivityTrain.this,
									ActivityStudy.class); // 启动新的Activity
							Bundle bundle = new Bundle();
							myinitents.putExtras(bundle);
							startActivityForResult(myinitents, 0);

						}

					} catch (Exception e) {

						if (Modality.model.equals("我的收藏")) {
							Toast toast = Toast.makeText(
									getApplicationContext(), "该章收藏记录已清空", 3000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else if (Modality.model.equals("错题练习")) {
							Toast toast = Toast.makeText(
									getApplicationContext(), "该章错题记录已清空", 3000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else if (Modality.model.equals("我的笔记")) {
							Toast toast = Toast.makeText(
									getApplicationContext(), "该章笔记题记录已清空", 3000);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}

						e.printStackTrace();

					}
				}
			});

		}
		
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// Clearing the bundle after super drops the saved view state. A recreated screen therefore
		// starts from onCreate's fresh database build with nothing selected.
		outState.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * The positive button carries the decline label and only dismisses the dialog. The negative
	 * button carries the activate label and starts ActivityStartRegint with startActivity, so
	 * onActivityResult is not involved.
	 */
	private void showUpdateDialog() {

		// 当用消息框通知用户更新时
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("开通题库");
		builder.setMessage("此题库暂未开通，是否开通？");
		builder.setPositiveButton("暂不开通", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		builder.setNegativeButton("开通", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(ActivityTrain.this,
						ActivityStartRegint.class);
				startActivity(intent);

			}
		});

		// 显示消息框
		builder.create().show();
	}

	// 保存的字体大小
	private void savet_fontsize() {
		// Modality.savet_fontsize is applied in scaled pixels, so the title also follows the
		// system font scale.
		txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				Modality.savet_fontsize);
	}

	// 点击按钮返回事件
	public void rtMain(View view) {
		// The View parameter matches the signature Android requires for a layout android:onClick
		// handler.
		finish();
	}

	/**
	 * 阿拉伯数字转中文
	 */
	public static String int2chineseNum(final int x) {
		// Builds a raw form digit by digit, then regex passes tidy up the zeros. For 105 the raw
		// form "一百零十五" becomes "一百零五"; for 110 the raw form "一百一十零" becomes "一百一十".
		StringBuffer _buffer = new StringBuffer();
		int _xTemp = x;
		boolean negativeFlag = false;
		if (_xTemp < 0) {
			negativeFlag = true;
			// The loop converts the magnitude and the sign word is added afterwards, so -3 gives
			// "负三".
			_xTemp *= -1;
		}
		// 从右往左读
		int i = 0;
		// An input of 0 never enters the loop, so the result is an empty string.
		while (_xTemp > 0) {
			// 取十进制最右边一位
			int _tempInt = _xTemp % 10;
			// Each digit is put in front of the buffer with the unit for its position; 12 gives
			// "二" and then "一十二".
			_buffer.insert(0, CN_NUM[_tempInt] + CN_UNIT[i]);
			// 右移一位
			_xTemp /= 10;

			i++;
		}

		// 负数，首位增加“负”字
		if (negativeFlag) {
			_buffer.insert(0, CN_NEGATIVE);
		}
		// 零[千百十]->零
		String _str = _buffer.toString().replaceAll("零[千百十]", "零");
		// 零+万->万；零+亿->亿
		String rString = _str.replaceAll("零+万", "万").replaceAll("零+亿", "亿");
		// 亿万->亿零
		rString = rString.replaceAll("亿万", "亿零");
		// 零+->零
		rString = rString.replaceAll("零+", "零");
		// 零$
		rString = rString.replaceAll("零$", "");
		// The leading 一 is dropped only for results shorter than four characters. This turns "一十二"
		// into "十二", "一十" into "十" and "负一十" into "负十", but leaves "一百一十" unchanged.
		if (rString.length() < 4) {
			if (rString.length() > 1) {
				rString = rString.replace("一十", "十");
			}
		}
		return rString;
	}

	/**
	 * BigDecimal数字(含小数)转中文
	 * 
	 */
	public static String bigDecimal2chineseNum(BigDecimal decimal) {

		// A null decimal reads as "零".
		if (decimal == null) {
			return CN_NUM[0];
		}

		StringBuffer _buffer = new StringBuffer();
		
		String zhengshu = "零";
		String xiaoshu = "";
		// stripTrailingZeros removes zeros at the end of the fraction, and toPlainString avoids
		// exponent form. 12.300 gives "12.3" and 100 gives "100", so the split yields one or two
		// parts.
		String[] arr = decimal.abs().stripTrailingZeros().toPlainString()
				.split("\\.");
		// The integer part must fit in an int, or parseInt throws. An integer part of 0 keeps
		// "零", which int2chineseNum leaves out, so 0.5 becomes "零点五".
		zhengshu = arr[0].equals("0") ? zhengshu : int2chineseNum(Integer.parseInt(arr[0]));
		_buffer.append(zhengshu);
			
		// Only a value with a fractional part gets 点.
		if (arr.length == 2) {
			_buffer.append(CN_POINT);
			char[] c = arr[1].toCharArray();
			for (int i = 0; i < c.length; i++) {
				// Fraction digits are read one by one without units, so 3.14 becomes "三点一四".
				xiaoshu = CN_NUM[Integer.parseInt(String.valueOf(c[i]))];
				_buffer.append(xiaoshu);
			}
		}
		// 负数，首位增加“负”字
		if (decimal.signum() == -1) {
			_buffer.insert(0, CN_NEGATIVE);
		}

		return _buffer.toString();
	}

	/**
	 * Runs on the worker thread started in onCreate. It only fills groupData, childData and
	 * myAdapter, plus the Modality chapter and section fields, and leaves all view work to
	 * initView.
	 */
	private void initDatas() {
		// 初始化分组数据
		groupData = new ArrayList<String>();
		// 初始化每一组数据的子项数据集合
		childData = new HashMap<Integer, List<ChildItem>>();
		// 分组下标只对实际添加的章节连续编号
		int groupIndex = 0;
		// 初始化分组数据集合
		for (int i = 0; i < Modality.stringArrzhangjiearr.length; i++) {

			// Chapter numbering follows the index in the full chapter array, as in the flat list.
			int sumpd = i + 1;
			String sumjin = "第" + int2chineseNum(sumpd) + "章 ";
			Modality.lianximoshizhangjie = Modality.stringArrzhangjiearr[i];
			int progress_zhangjie = 0;
			int zhangjierendcount = 0;

			// Only the chapter's total is queried here, to decide whether the chapter becomes a
			// group; progress is looked up per section below.
			if (Modality.model.equals("章节练习")) {

				zhangjierendcount = db_Helper // 题库中此章节记录数
						.queryzhangjierendcount(Modality.lianximoshikemuname
								+ ">>" + Modality.lianximoshizhangjie);

			} else if (Modality.model.equals("我的收藏")) {

				zhangjierendcount = db_Helper // 题库中此章节记录数
						.querycollectionrendcount(Modality.lianximoshikemuname
								+ ">>" + Modality.lianximoshizhangjie);

			} else if (Modality.model.equals("错题练习")) {
				zhangjierendcount = db_Helper // 题库中此章节记录数
						.queryErrorrendcount(Modality.lianximoshikemuname
								+ ">>" + Modality.lianximoshizhangjie);

			} else if (Modality.model.equals("我的笔记")) {

				zhangjierendcount = db_Helper // 题库中此章节记录数
						.queryNotesrendcount(Modality.lianximoshikemuname
								+ ">>" + Modality.lianximoshizhangjie);

			}

			// A chapter with records becomes a group even if every one of its sections is skipped
			// below, in which case its child list is empty.
			if (zhangjierendcount > 0)// 大于0时才执行
			{

				ArrayList<ChildItem> childs;
				// 数据项列表
				childs = new ArrayList<ChildItem>();

				groupData.add(sumjin + Modality.stringArrzhangjiearr[i].toString());

				String srrzhang = db_Helper
				.queryzhangjiename(Modality.lianximoshikemuname + ">>"
						+ Modality.lianximoshizhangjie);

				String[] strarrzhang = srrzhang.split("\\|");
				for (int n = 0; n < strarrzhang.length; n++) {

					// 将数据添加到子项列表中
					int sumxiaojie = n + 1;
					// Sections arrive as "|"-separated full paths. With subject K and chapter C,
					// the entry "K>>C>>S1" becomes "第1节 S1", numbered in Arabic digits unlike the
					// chapter labels.
					String sumjining = "第" + sumxiaojie + "节 "
					+ strarrzhang[n].toString().replace(
							Modality.lianximoshikemuname + ">>"
							+ Modality.lianximoshizhangjie + ">>", "")
							.toString();

					// The section name, stripped of the subject and chapter prefix, goes into the
					// shared Modality field and forms the third part of the per-section query key.
					Modality.lianximoshixiaojie = strarrzhang[n].toString()
					.replace(
							Modality.lianximoshikemuname + ">>"
							+ Modality.lianximoshizhangjie + ">>",
					"");

					if (Modality.model.equals("章节练习")) {

						progress_zhangjie = db_Helper
								.queryzhangjieprogress(
										Modality.lianximoshikemuname
												+ ">>"
												+ Modality.lianximoshizhangjie
												+ ">>"
												+ Modality.lianximoshixiaojie,
										"progress_zhangjie");

						zhangjierendcount = db_Helper // 题库中此章节记录数
								.queryzhangjierendcount(Modality.lianximoshikemuname
										+ ">>"
										+ Modality.lianximoshizhangjie
										+ ">>"
										+ Modality.lianximoshixiaojie);
					} else if (Modality.model.equals("我的收藏")) {
						progress_zhangjie = db_Helper
								.queryzhangjieprogress(
										Modality.lianximoshikemuname
												+ ">>"
												+ Modality.lianximoshizhangjie
												+ ">>"
												+ Modality.lianximoshixiaojie,
										"progress_collection");

						zhangjierendcount = db_Helper // 题库中此章节记录数
								.querycollectionrendcount(Modality.lianximoshikemuname
										+ ">>"
										+ Modality.lianximoshizhangjie
										+ ">>"
										+ Modality.lianximoshixiaojie);
					} else if (Modality.model.equals("错题练习")) {
						progress_zhangjie = db_Helper
								.queryzhangjieprogress(
										Modality.lianximoshikemuname
												+ ">>"
												+ Modality.lianximoshizhangjie
												+ ">>"
												+ Modality.lianximoshixiaojie,
										"progress_cuoti");

						zhangjierendcount = db_Helper // 题库中此章节记录数
								.queryErrorrendcount(Modality.lianximoshikemuname
										+ ">>"
										+ Modality.lianximoshizhangjie
										+ ">>"
										+ Modality.lianximoshixiaojie);
					} else if (Modality.model.equals("我的笔记")) {
						progress_zhangjie = db_Helper
								.queryzhangjieprogress(
										Modality.lianximoshikemuname
												+ ">>"
												+ Modality.lianximoshizhangjie
												+ ">>"
												+ Modality.lianximoshixiaojie,
										"progress_biji");

						zhangjierendcount = db_Helper // 题库中此章节记录数
								.queryNotesrendcount(Modality.lianximoshikemuname
										+ ">>"
										+ Modality.lianximoshizhangjie
										+ ">>"
										+ Modality.lianximoshixiaojie);
					}

					// Sections with no records are left out, and the same clamp as in the flat
					// list keeps progress at or below the total.
					if (zhangjierendcount > 0) {
						if (progress_zhangjie > zhangjierendcount)
						{
							progress_zhangjie = zhangjierendcount;
						}
						// The second argument, 0, is the marker image id, later switched between 0
						// and the selected drawable. The progress string uses the same "3/10    "
						// form as the flat rows.
						childs.add(new ChildItem(sumjining, 0,
								String.valueOf(progress_zhangjie)
								.toString()
								+ "/"
								+ String.valueOf(
										zhangjierendcount)
										.toString() + "    "));
					}
				}
				// groupIndex counts only the chapters that were added, so each childData key
				// equals that chapter's position in groupData. onChildClick and onActivityResult
				// look children up by group position, so keying by i would break once a chapter is
				// skipped.
				childData.put(groupIndex, childs);
				groupIndex++;
			}

		}
		// 初始化Adapter
		myAdapter = new MyBaseExpandableListAdapter(this, groupData, childData);
	}

	/**
	 * Must run on the UI thread after initDatas, because it binds the myAdapter that initDatas
	 * creates.
	 */
	private void initView() {
		// 去除ExpandbleListview默认样式
		Extrainlv.setGroupIndicator(null);
		// 绑定Adapter
		Extrainlv.setAdapter(myAdapter);

	}

	private void initEvents() {
		// ExpandbleListview子项点击监听事件
		Extrainlv
		.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent,
					View v, int groupPosition, int childPosition,
					long id) {

				try {

					// Reads the child from childData by the same positions the adapter uses;
					// title1 holds the progress text.
					ChildItem map = ((List<ChildItem>) childData
							.get(groupPosition))
							.get(childPosition);

					String progress = (String) map.getTitle1();

					progress = progress.replaceAll(" ", "");
					// "3/10    " yields 3, parsed as in the flat list.
					String[] progressarry = progress.toString().split(
					"/");

					Modality.zhangjieprogress = Integer
					.parseInt(progressarry[0].toString()) ;

					// Unmarks the previously chosen child by its saved group and child positions.
					// These stay valid because childData is not rebuilt after initDatas.
					if (currentPositionmy111 != -1) {

						((List<ChildItem>) childData
								.get(currentPositionmy111))
								.get(currentPositionmy1111)
								.setMarkerImgId(0);

						myAdapter.notifyDataSetChanged();

					}

					// Saved before the study screen opens so that onActivityResult can find this
					// child.
					currentPositionmy111 = groupPosition;
					currentPositionmy1111 = childPosition;

					Modality.orderBy = false;

					@SuppressWarnings("unchecked")
					ChildItem item = ((List<ChildItem>) childData
							.get(groupPosition))
							.get(childPosition);

					item
					.setMarkerImgId(R.drawable.tab_selected_czc);

					myAdapter.notifyDataSetChanged();

					try {
						// The chapter name is the text after the first "章 " in the group label. In
						// "第十二章 Name" the index is 3, so the substring starts at 5 and yields
						// "Name".
						Modality.lianximoshizhangjie = groupData
						.get(groupPosition).toString();

						int zhangjieint = Modality.lianximoshizhangjie
						.indexOf("章 ");
						Modality.lianximoshizhangjie = Modality.lianximoshizhangjie
						.substring(zhangjieint + "章 ".length());

						String xiaojiename = item.getTitle()
						.toString();

						// The section name likewise follows the first "节 " of the child title, so
						// "第1节 S1" yields "S1".
						int pindex = xiaojiename.indexOf("节 "); // 所占几位
						Modality.lianximoshixiaojie = xiaojiename
						.substring(pindex + "节 ".length());

					} catch (Exception e) {
						e.printStackTrace();
						// Returning false leaves the tap unhandled, so the list applies its
						// default handling.
						return false;
					}

					// Uses the same gating keywords as the flat list, checked against the chapter
					// name only, not the section name.
					if (!Modality.regVersion && Modality.lianximoshizhangjie.contains("押题")) {
						showUpdateDialog(); // 更新
						return true;
					} else if (!Modality.regVersion && Modality.lianximoshizhangjie.contains("密卷")) {
						showUpdateDialog(); // 更新
						return true;
					}
					if (!Modality.regVersion && Modality.lianximoshizhangjie.contains("考前")) {
						showUpdateDialog(); // 更新
						return true;
					}
					if (!Modality.regVersion && Modality.lianximoshizhangjie.contains("冲刺")) {
						showUpdateDialog(); // 更新
						return true;
					}

					Modality.orderBy = false;

					// A three-part key: subject, chapter and section joined by ">>" with spaces
					// removed.
					Modality.lianximoshiall = Modality.lianximoshikemuname
					.toString()
					+ ">>"
					+ Modality.lianximoshizhangjie.toString()
					+ ">>"
					+ Modality.lianximoshixiaojie.toString();

					Modality.lianximoshiall = Modality.lianximoshiall
					.replaceAll(" ", "");

					if (Modality.model.equals("我的收藏")
							|| Modality.model.equals("错题练习")
							|| Modality.model.equals("我的笔记")) {
						if (Modality.regVersion) {
							Intent myinitents = new Intent(
									ActivityTrain.this,
									ActivityStudy.class); // 启动新的Activity

							Bundle bundle = new Bundle();
							myinitents.putExtras(bundle);
							startActivityForResult(myinitents, 0);
						} else {
							showUpdateDialog(); // 更新
							return true;
						}
					} else {
						Intent myinitents = new Intent(
								ActivityTrain.this,
								ActivityStudy.class); // 启动新的Activity

						Bundle bundle = new Bundle();
						myinitents.putExtras(bundle);
						startActivityForResult(myinitents, 0);
					}
				} catch (Exception e) {
					// Any failure while handling the child tap shows the mode's toast in the three
					// record modes; chapter practice only logs the stack trace.
					if (Modality.model.equals("我的收藏")) {
						Toast toast = Toast.makeText(
								getApplicationContext(), "该章收藏记录已清空",
								3000);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else if (Modality.model.equals("错题练习")) {
						Toast toast = Toast.makeText(
								getApplicationContext(), "该章错题记录已清空",
								3000);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else if (Modality.model.equals("我的笔记")) {
						Toast toast = Toast.makeText(
								getApplicationContext(), "该章笔记题记录已清空",
								3000);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}

					e.printStackTrace();

				}

				// Returning true marks the tap as handled.
				return true;
			}

			private ChildItem ChildItem(String attrtit,
					Object object, String attrtit1) {
				return null;
			}
		});

	}

	/**
	 * requestCode and resultCode are not checked, so any result returning to this screen updates
	 * the selected row.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Uses the same threshold as onCreate (three or more ">>" parts means the expandable list)
		// to decide which list the returned result updates. A screen recreated while the study
		// screen was open has no row selected, and its rebuilt list already shows the progress.
		if(currentPositionmy1 == -1 && currentPositionmy111 == -1)
		{
			return;
		}
		if(Modality.redt_sub_class_namearrzhi<3)
		{
			@SuppressWarnings("unchecked")
			HashMap<String, Object>  map = (HashMap<String, Object>) this.data
			.get(currentPositionmy1);
			// Modality.newbackActivity replaces the whole progress text, padded with the same four
			// spaces the rows were built with, so the next tap parses it the same way.
			map.put("progress", Modality.newbackActivity + "    ");
			this.data.set(currentPositionmy1, map);

			adapter.notifyDataSetChanged();
		}else{
			 // The group and child positions saved by onChildClick locate the ChildItem whose
			 // progress text is replaced.
			 ChildItem map = childData
             .get(currentPositionmy111)
             .get(currentPositionmy1111);
             map.setTitl1(Modality.newbackActivity .toString()+ "    ");
			
			myAdapter.notifyDataSetChanged();
			
		}

	}
}
