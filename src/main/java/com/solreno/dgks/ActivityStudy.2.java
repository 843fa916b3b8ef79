package com.solreno.dgks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.style.ImageSpan;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solreno.photoview.ImageGalleryActivity;
import com.solreno.sqlite.DB_Helper;
import com.solreno.texthtml.LinkMovementMethodExt;
import com.solreno.texthtml.MImageGetter;
import com.solreno.texthtml.MessageSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Study screen that renders one question from Modality.arrayList at a time; init() must run again
 * after every change of QuestionsIndex.
 */
public class ActivityStudy extends Activity implements
		GestureDetector.OnGestureListener {


	public DB_Helper db_Hleper;

	public boolean tjyesno = false;

	public boolean showis = false;

	public boolean isshowsave = false;
	public boolean issave = false;
	public int Questionsind = 0; // 实际题目集合中的索引
	public int QuestionsIndex = 0; // 当前显示的题目序号
	public int t_id = 0;
	public String t_sub_idx = "";
	private Boolean isshowdaan = false; // 正确答案显示状态 默认为隐藏


	private DesUtils des = new DesUtils(Modality.jm.toString());// 自定义密钥

	public int zcts = 0; // 问题总数
	public Intent intent;

	private double t_score = 0;
	private String t_sub_id = "";
	private String t_right_answer = "";
	private String t_analysis = "";
	private String t_notes = "";
	private int t_lianxurannumber = 0;
	private int t_wrongnumber = 0;
	private int t_rannumber = 0;
	private int t_allnumber = 0;
	private int t_tarlevel = 0;

	private int zhangjietis = 0;

	private String t_oneranorwrong = "0";// 某题的对错
	private int t_yesnocollection = 0;// 某题是否收藏

	private EditText alfxt;
	private int t_yesnodo = 0;// 某题是否答过

	private int t_cuotiyesno = 0;// 某题是否订错题
	private int t_question = 0;

	private RadioGroup al_gp;

	private RadioGroup dx_gp;
	private RadioButton dx_a, dx_b, dx_c, dx_d, dx_e, dx_f, dx_g;// 单选答案选项
	private CheckBox duo_a, duo_b, duo_c, duo_d, duo_e, duo_f, duo_g; // 多选

	private int dxaid = 0;
	private int dxbid = 0;
	private int dxcid = 0;
	private int dxdid = 0;
	private int dxeid = 0;
	private int dxfid = 0;
	private int dxgid = 0;

	private Timer mTimersleep;

	public TextView tv_title;
	private TextView tv_one;
	private TextView tv_jiexi;
	private TextView tv_biji;
	private TextView tv_tongji;
	private TextView tv_warning;
	private RatingBar tv_ratingBar;

	private LinearLayout danxuan;
	private LinearLayout duoxuan;
	private LinearLayout jiandt;

	private Integer[] anint;


	private ToggleButton btnFav;
	private ToggleButton btnFlag;

	private int tks_id = 1; // 考试时表示为试卷表的 id

	private String[] tks_daanz; // 如果是考试，为选择的答案数组，根据QuestionsIndex对应显示值
	public int t_type = 0;

	private String[] tks_biaojiz;


	private int tks_progress = 0;
	private String ks_tv_tishu;

	/**
	 * Rebuilds all per-question state and views for QuestionsIndex. The number of indices in
	 * Modality.arrayList, anint, Modality.anintks, tks_daanz and tks_biaojiz must all cover
	 * QuestionsIndex, or an ArrayIndexOutOfBounds or IndexOutOfBounds exception escapes, since
	 * those lookups sit outside any try.
	 */
	private void init() {
		showis = false;
		issave = false;
		isshowsave = false;
		setstudytxtTitleText();

		if (Modality.model.equals("章节练习")) {
			Modality.newbackActivity = String.valueOf(QuestionsIndex + 1)
					.toString()
					+ "/"
					+ String.valueOf(zhangjietis).toString();
		} else {
			Modality.newbackActivity = String.valueOf(QuestionsIndex + 1)
					.toString()
					+ "/"
					+ String.valueOf(zcts).toString();
		}
		
		Modality.newbackActivityint = QuestionsIndex;

		if (Modality.model.equals("模拟考试")) {
			tks_progress = QuestionsIndex;
			// Exam modes reach the real question through Modality.anintks, so display order can
			// differ from storage order; progress is saved on every call so an exam can resume at
			// this question.
			Questionsind = Modality.anintks[QuestionsIndex];// 实际问题集合对应表索引位置
			db_Hleper.savekaoshitksprogress(tks_id, Modality.lianximoshikemuname,
					QuestionsIndex);
		} else {
			if (Modality.model.equals("阅读考试")) {
				tks_progress = QuestionsIndex;
				Questionsind = Modality.anintks[QuestionsIndex];// 实际问题集合对应表索引位置
				db_Hleper.savekaoshitksprogress(tks_id,
						Modality.lianximoshikemuname, QuestionsIndex);
			} else {
				// Filter and search modes already hold their results in display order, so the
				// shown index is the storage index; other practice modes map through anint.
				Questionsind = !(Modality.model.equals("筛选练习") || Modality.model
						.equals("题目搜索")) ? anint[QuestionsIndex].intValue()
						: QuestionsIndex;
			}
		}

		// tjyesno overrides every mapping above for this one call only and is cleared straight
		// after, so a later call uses the mode mapping again.
		if (tjyesno == true) {
			Questionsind = QuestionsIndex;
		}
		tjyesno = false;

		Modality.Searchprogress = QuestionsIndex;

		if (Modality.model.equals("模拟考试")) {
			ks_tv_tishu = Integer.toString(QuestionsIndex + 1).toString()
					+ "/" + Integer.toString(zcts).toString();
		}

		// Only drops the reference; it does not call cancel(), so a timer already scheduled keeps
		// running.
		if (mTimersleep != null) {
			mTimersleep = null;
		}

		isshowdaan = false;
		// 8 is View.GONE; answer, analysis, notes and statistics stay hidden until shown again for
		// this question.
		tv_warning.setVisibility(8);
		tv_ratingBar.setVisibility(8);
		tv_jiexi.setVisibility(8);
		tv_one.setVisibility(8);
		tv_tongji.setVisibility(8);
		tv_biji.setVisibility(8);

		// Unlike the fields below, t_id, t_answers and t_type are read outside a try, so a bad
		// Questionsind throws out of init() here.
		t_id = Modality.arrayList.get(Questionsind).gett_id(); // 记录表真实
																// id
		String t_name = "";
		try {
			t_name = Modality.arrayList.get(Questionsind)
					.gett_name();
			// Spaces are stripped so that a tag written as "IMG SRC" becomes "IMGSRC"; the next
			// steps rely on that, restoring the single space and collapsing doubled quotes before
			// Html.fromHtml parses the tag.
			t_name = t_name.replaceAll(" ", "").toString();
			t_name = t_name.replaceAll("\"\"", "\"").toString();
			t_name = replaceIgnoreCase(t_name, "images", "images");
			t_name = replaceIgnoreCase(t_name, "IMGSRC", "IMG SRC");
			t_name = xioawenjianname(t_name);

		} catch (Exception e) {
			e.printStackTrace();
		}
		String t_answers = Modality.arrayList.get(Questionsind)
				.gett_answers();

		try {
			// Answers are stored encrypted. If decryption fails the stored text is kept and shown
			// as it is.
			t_answers = des.decrypt(t_answers).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Full-width option markers such as "A．" become "A. " so every option label looks the same
		// whatever its source text.
		t_answers = t_answers.replace("A\uff0e", "A. ").toString();
		t_answers = t_answers.replace("B\uff0e", "B. ").toString();
		t_answers = t_answers.replace("C\uff0e", "C. ").toString();
		t_answers = t_answers.replace("D\uff0e", "D. ").toString();
		t_answers = t_answers.replace("E\uff0e", "E. ").toString();
		t_answers = t_answers.replace("F\uff0e", "F. ").toString();
		t_answers = t_answers.replace("G\uff0e", "G. ").toString();
		t_answers = t_answers.replace("H\uff0e", "H. ").toString();
		t_answers = t_answers.replace("\u3002", ".").toString();
		t_answers = t_answers.replace("\"\"", "\"").toString();

		try {
			t_right_answer = Modality.arrayList.get(Questionsind)
					.gett_right_answer();
			// If anything in this chain throws, t_right_answer falls back to "", so the comparison
			// with it later can never match.
			t_right_answer = t_right_answer.replaceAll(" ", "").toString();

			t_right_answer = t_right_answer.replaceAll("\"\"", "\"").toString();
			t_right_answer = replaceIgnoreCase(t_right_answer, "IMGSRC",
					"IMG SRC").toString();
			t_right_answer = replaceIgnoreCase(t_right_answer, "images",
					"images");
			t_right_answer = xioawenjianname(t_right_answer);

		} catch (Exception e) {
			t_right_answer = "";
			e.printStackTrace();
		}

		t_yesnocollection = Modality.arrayList.get(Questionsind)
				.gett_yesnocollection();

		if (t_yesnocollection == 1) {
			btnFav.setChecked(true);
		} else {
			btnFav.setChecked(false);
		}

		if (Modality.model.equals("模拟考试") || Modality.model.equals("考试记录")) {
			// The flag array is read only in these two modes, so it must be filled before init()
			// runs in either of them.
			if(tks_biaojiz[QuestionsIndex].equals("1")){
				btnFlag.setChecked(true);
			}else{
				btnFlag.setChecked(false);
			}
		}

		try {
			t_tarlevel = Modality.arrayList.get(Questionsind)
					.gett_tarlevel();
		} catch (Exception e) {
			t_tarlevel = 0;
			e.printStackTrace();
		}

		try {
			t_analysis = Modality.arrayList.get(Questionsind)
					.gett_analysis();
			// If decryption throws, t_analysis keeps the text from the step that last succeeded,
			// which may be the value from the previous question.
			t_analysis = des.decrypt(t_analysis).toString();
			t_analysis = t_analysis.replaceAll(" ", "").toString();
			t_analysis = t_analysis.replaceAll("\"\"", "\"").toString();
			t_analysis = replaceIgnoreCase(t_analysis, "images", "images")
					.toString();
			t_analysis = replaceIgnoreCase(t_analysis, "IMGSRC", "IMG SRC")
					.toString();
			t_analysis = xioawenjianname(t_analysis);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			t_notes = Modality.arrayList.get(Questionsind)
					.gett_notes();
		} catch (Exception e) {
			t_notes = "";
		}

		// Null and empty notes both become "", so later code needs no null check.
		if (t_notes == null || t_notes.length() <= 0) {
			t_notes = "";
		}

		try {
			t_lianxurannumber = Modality.arrayList
					.get(Questionsind).gett_lianxurannumber();
		} catch (Exception e) {
			t_lianxurannumber = 0;
		}

		try {
			t_wrongnumber = Modality.arrayList.get(Questionsind)
					.gett_wrongnumber();
		} catch (Exception e) {
			t_wrongnumber = 0;
		}

		try {
			t_rannumber = Modality.arrayList.get(Questionsind)
					.gett_rannumber();
		} catch (Exception e) {
			t_rannumber = 0;
		}

		try {
			t_allnumber = Modality.arrayList.get(Questionsind)
					.gett_allnumber();
		} catch (Exception e) {
			t_allnumber = 0;
		}

		try {
			t_question = Modality.arrayList.get(Questionsind)
					.gett_question();
		} catch (Exception e) {
			t_question = 0;
		}

		try {
			t_yesnodo = Modality.arrayList.get(Questionsind)
					.gett_yesnodo();
		} catch (Exception e) {
			t_yesnodo = 0;
		}

		try {
			t_cuotiyesno = Modality.arrayList.get(Questionsind)
					.gett_cuotiyesno();
		} catch (Exception e) {
			t_cuotiyesno = 0;
		}

		alfxt.setText("");

		try {
			t_oneranorwrong = Modality.arrayList.get(Questionsind)
					.gett_oneranorwrong();
		} catch (Exception e) {
			t_oneranorwrong = "0";
		}

		try {
			t_sub_id = Modality.arrayList.get(Questionsind)
					.gett_sub_id();
		} catch (Exception e) {
			// The fallback sub id is "1", not "".
			t_sub_id = "1";
			e.printStackTrace();
		}

		// The number shown is the display position plus one, not the stored id; question 0 shows
		// as "1".
		t_sub_idx = String.valueOf(QuestionsIndex + 1).toString();

		try {
			t_score = Modality.arrayList.get(Questionsind)
					.gett_score();
		} catch (Exception e) {
			t_score = 0.0d;
			e.printStackTrace();
		}

		if (Modality.model.equals("模拟考试")) {

			// Only mock exams append the score, for example "... [2.0分]" when t_score is 2.0.
			t_name = t_name.toString() + " [" + String.valueOf(t_score).toString()
					+ "分" + "]";

		}

		t_type = Modality.arrayList.get(Questionsind).gett_type();

		String t_picurl = "";
		try {
			t_picurl = Modality.arrayList.get(Questionsind)
					.gett_picurl().toString();
		} catch (Exception e) {
		}

		// A null picture URL lands in the empty catch and leaves t_picurl as "".
		t_picurl = t_picurl.trim().toString();

		// Both calls are kept: check(-1) and clearCheck() each clear the selection, so no choice
		// from the previous question carries over.
		al_gp.check(-1); // 清除掉 A1，A2 选项
		al_gp.clearCheck(); // 清空所有radiobutton选框为空

		dx_gp.check(-1);
		dx_gp.clearCheck();

		// 判断图片是否存在
		try {
			String t_name_2 = t_name.toString();
			int index1 = t_name_2.toString().indexOf("images");
			// Finds the first image reference. The file name is the text after "images" up to the
			// dot plus three characters; for "images/a1.png" that is "/a1.png". If this file
			// exists under MyPATH, every "images" in the text points to local storage; if not, all
			// point to the bundled assets. The first image alone decides for the whole text.
			int index2 = t_name_2.indexOf(".", index1);

			// When there is no "images" text, index1 is -1 and the search for "." starts from 0,
			// so both values must be checked.
			if (index1 != -1 && index2 != -1) {
				// substring throws when the extension is shorter than three characters at the end
				// of the text; the empty catch then leaves the text unchanged.
				String t_name_khdh_img_2 = t_name_2.substring(index1 + 6,
						index2 + 4).toLowerCase();

				File f = new File(Modality.MyPATH + Modality.ksnameimageswjj
						+ t_name_khdh_img_2);

				if (f.exists()) {
					t_name = t_name.replaceAll("(?i)images", Modality.MyPATH
							+ Modality.ksnameimageswjj);
				} else {
					t_name = t_name.replaceAll("(?i)images",
							"file:///android_asset/" + Modality.ksnameimageswjj);
				}
			}

		} catch (Exception e) {

		}

		try {
			String t_name_2 = t_analysis.toString();
			int index1_j = t_name_2.toString().indexOf("images");
			int index2_j = t_name_2.indexOf(".", index1_j);

			if (index1_j != -1 && index2_j != -1) {
				String t_name_khdh_img_2_j = t_name_2.substring(
						index1_j + 6, index2_j + 4).toLowerCase();
				File f = new File(Modality.MyPATH + Modality.ksnameimageswjj
						+ t_name_khdh_img_2_j);
				if (f.exists()) {
					t_analysis = t_analysis.replaceAll("(?i)images",
							Modality.MyPATH + Modality.ksnameimageswjj);
				} else {
					t_analysis = t_analysis.replaceAll("(?i)images",
							"file:///android_asset/" + Modality.ksnameimageswjj);
				}
			}

		} catch (Exception e) {

		}

		try {
			String t_name_s = t_right_answer.toString();
			int index1_s = t_name_s.toString().indexOf("images");
			int index2_s = t_name_s.indexOf(".", index1_s);

			if (index1_s != -1 && index2_s != -1) {
				String t_name_khdh_img_s = t_name_s.substring(index1_s + 6,
						index2_s + 4).toLowerCase();
				File f = new File(Modality.MyPATH + Modality.ksnameimageswjj
						+ t_name_khdh_img_s);
				if (f.exists()) {
					t_right_answer = t_right_answer.replaceAll("(?i)images",
							Modality.MyPATH + Modality.ksnameimageswjj);
				} else {
					t_right_answer = t_right_answer.replaceAll("(?i)images",
							"file:///android_asset/" + Modality.ksnameimageswjj);
				}
			}

		} catch (Exception e) {

		}

		// These type codes all share the single-choice layout. Types 1 and any code not named
		// below fall through to the 【单选题】 label.
		if (t_type == 0 || t_type == 1 || t_type == 11 || t_type == 22
				|| t_type == 33 || t_type == 44 || t_type == 111
				|| t_type == 333 || t_type == 444) {

			t_right_answer = t_right_answer.toUpperCase();

			String strFromHtml = "";
			if (t_type == 0) {
				strFromHtml = "【判断题】" + t_sub_idx + "、" + t_name;

			} else if (t_type == 11) {
				strFromHtml = "【A1/A2题型】" + t_sub_idx + "、" + t_name;

			} else if (t_type == 22) {
				strFromHtml = "【A1/A2题型】" + t_sub_idx + "、" + t_name;

			} else if (t_type == 33) {
				strFromHtml = "【A3/A4题型】" + t_sub_idx + "、" + t_name;

			} else if (t_type == 44) {
				strFromHtml = "【A3/A4题型】" + t_sub_idx + "、" + t_name;
			} else if (t_type == 111) {
				strFromHtml = "【最佳选择题】" + t_sub_idx + "、" + t_name;

			} else if (t_type == 333) {
				strFromHtml = "【配伍选择题】" + t_sub_idx + "、" + t_name;

			} else if (t_type == 444) {
				strFromHtml = "【综合分析选择题】" + t_sub_idx + "、" + t_name;

			} else {
				strFromHtml = "【单选题】" + t_sub_idx + "、" + t_name;

			}
			tv_title.setText(Html.fromHtml(strFromHtml, new MImageGetter(
					tv_title, getApplicationContext()), null));

			// The handler gets message 200 when an image in the title is tapped. It collects the
			// source of each ImageSpan and opens the gallery once per image span; each intent
			// carries the list as built so far.
			Handler mHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					// 200：题目中的图片被点击
					if (msg.what == 200) {
						Object obj = msg.obj;
						MessageSpan ms = (MessageSpan) obj;
						Object[] spans = (Object[]) ms.getObj();

						ArrayList<String> arrayList = new ArrayList<String>();
						for (Object span : spans) {
							if (span instanceof ImageSpan) {
								ImageSpan p = (ImageSpan) span;
								arrayList.add(p.getSource());

								Intent intent = new Intent(getApplicationContext(),
										ImageGalleryActivity.class);
								intent.putStringArrayListExtra("images",
										arrayList);
								startActivity(intent);
							}
						}
					}
				}
			};

			tv_title.setMovementMethod(LinkMovementMethodExt.getInstance(
					mHandler, ImageSpan.class));

			danxuan.setVisibility(View.VISIBLE);
			duoxuan.setVisibility(View.GONE);
			jiandt.setVisibility(View.GONE);

			if (t_answers != null && t_answers.length() > 0) {
				// Options are separated by "|". Any option with no array entry is hidden when its
				// index throws, so up to seven options (A to G) are shown.
				final String[] daan = t_answers.split("\\|");
				dx_a.setButtonDrawable(R.drawable.red_radio_000);
				// The dx*id flags go back to 0 for every question, so marks from the previous
				// question do not carry over.
				dxaid = 0;
				dx_a.setChecked(false);
				dx_a.setVisibility(View.VISIBLE);
				try {
					dx_a.setText(daan[0]);
				} catch (Exception e) {
					dx_a.setVisibility(View.GONE);
				}

				dx_b.setButtonDrawable(R.drawable.red_radio_000);
				dxbid = 0;
				dx_b.setChecked(false);
				dx_b.setVisibility(View.VISIBLE);
				try {
					dx_b.setText(daan[1]);
				} catch (Exception e) {
					dx_b.setVisibility(View.GONE);
				}
				dx_c.setButtonDrawable(R.drawable.red_radio_000);
				dxcid = 0;
				dx_c.setChecked(false);
				dx_c.setVisibility(View.VISIBLE);

				try {
					dx_c.setText(daan[2]);
				} catch (Exception e) {
					dx_c.setVisibility(View.GONE);
				}
				dx_d.setButtonDrawable(R.drawable.red_radio_000);
				dxdid = 0;
				dx_d.setChecked(false);
				dx_d.setVisibility(View.VISIBLE);

				try {
					dx_d.setText(daan[3]);
				} catch (Exception e) {
					dx_d.setVisibility(View.GONE);
				}

				dx_e.setButtonDrawable(R.drawable.red_radio_000);
				dxeid = 0;
				dx_e.setChecked(false);
				dx_e.setVisibility(View.VISIBLE);
				try {
					dx_e.setText(daan[4]);
				} catch (Exception e) {
					dx_e.setVisibility(View.GONE);
				}
				dx_f.setButtonDrawable(R.drawable.red_radio_000);
				dxfid = 0;
				dx_f.setChecked(false);
				dx_f.setVisibility(View.VISIBLE);
				try {
					dx_f.setText(daan[5]);
				} catch (Exception e) {
					dx_f.setVisibility(View.GONE);
				}

				dx_g.setButtonDrawable(R.drawable.red_radio_000);
				dxgid = 0;
				dx_g.setChecked(false);
				dx_g.setVisibility(View.VISIBLE);
				try {
					dx_g.setText(daan[6]);
				} catch (Exception e) {
					dx_g.setVisibility(View.GONE);
				}

			} else {
				dx_a.setVisibility(View.GONE);
				dx_b.setVisibility(View.GONE);
				dx_c.setVisibility(View.GONE);
				dx_d.setVisibility(View.GONE);
				dx_e.setVisibility(View.GONE);
				dx_f.setVisibility(View.GONE);
				dx_g.setVisibility(View.GONE);
			}

			// tks_daanz holds one answer per display position. For single choice, only an exact
			// letter "A" to "G" gets checked; any other value leaves all options unchecked.
			if (tks_daanz != null && tks_daanz[QuestionsIndex].length() > 0) {
				if (tks_daanz[QuestionsIndex].equals("A")) {
					dx_a.setChecked(true);
					dx_gp.check(dx_a.getId()); // 勾选上选项
				} else {
					if (tks_daanz[QuestionsIndex].equals("B")) {
						dx_b.setChecked(true);
						dx_gp.check(dx_b.getId()); // 勾选上选项
					} else {
						if (tks_daanz[QuestionsIndex].equals("C")) {
							dx_c.setChecked(true);
							dx_gp.check(dx_c.getId()); // 勾选上选项
						} else {
							if (tks_daanz[QuestionsIndex].equals("D")) {
								dx_d.setChecked(true);
								dx_gp.check(dx_d.getId()); // 勾选上选项
							} else {
								if (tks_daanz[QuestionsIndex].equals("E")) {
									dx_e.setChecked(true);
									dx_gp.check(dx_e.getId()); // 勾选上选项
								} else {
									if (tks_daanz[QuestionsIndex]
											.equals("F")) {
										dx_f.setChecked(true);
										dx_gp.check(dx_f.getId()); // 勾选上选项
									} else {
										if (tks_daanz[QuestionsIndex]
												.equals("G")) {
											dx_g.setChecked(true);
											dx_gp.check(dx_g.getId()); // 勾选上选项
										}
									}
								}
							}
						}
					}
				}
			}

		} else if (t_type == 2) {

			String strFromHtml = "【多选题】" + t_sub_idx + "、" + t_name;

			t_right_answer = t_right_answer.toUpperCase();

			tv_title.setText(Html.fromHtml(strFromHtml, new MImageGetter(
					tv_title, getApplicationContext()), null));

			Handler mHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					// 200：题目中的图片被点击
					if (msg.what == 200) {
						Object obj = msg.obj;
						MessageSpan ms = (MessageSpan) obj;
						Object[] spans = (Object[]) ms.getObj();

						ArrayList<String> arrayList = new ArrayList<String>();
						for (Object span : spans) {
							if (span instanceof ImageSpan) {
								ImageSpan p = (ImageSpan) span;
								arrayList.add(p.getSource());

								Intent intent = new Intent(getApplicationContext(),
										ImageGalleryActivity.class);
								intent.putStringArrayListExtra("images",
										arrayList);
								startActivity(intent);
							}
						}
					}
				}
			};

			tv_title.setMovementMethod(LinkMovementMethodExt.getInstance(
					mHandler, ImageSpan.class));

			duoxuan.setVisibility(View.VISIBLE);
			danxuan.setVisibility(View.GONE);
			jiandt.setVisibility(View.GONE);

			// Unlike single choice, this split has no empty or null check; a null t_answers throws
			// out of init().
			final String[] daan = t_answers.split("\\|");
			duo_a.setChecked(false);
			duo_a.setVisibility(View.VISIBLE);
			duo_a.setButtonDrawable(R.drawable.red_check_000);
			try {
				duo_a.setText(daan[0]);
			} catch (Exception e) {
				duo_a.setVisibility(View.GONE);
			}

			duo_b.setButtonDrawable(R.drawable.red_check_000);
			duo_b.setChecked(false);
			duo_b.setVisibility(View.VISIBLE);

			try {
				duo_b.setText(daan[1]);
			} catch (Exception e) {
				duo_b.setVisibility(View.GONE);
			}

			duo_c.setButtonDrawable(R.drawable.red_check_000);
			duo_c.setChecked(false);
			duo_c.setVisibility(View.VISIBLE);

			try {
				duo_c.setText(daan[2]);
			} catch (Exception e) {
				duo_c.setVisibility(View.GONE);
			}

			duo_d.setButtonDrawable(R.drawable.red_check_000);
			duo_d.setChecked(false);
			duo_d.setVisibility(View.VISIBLE);
			try {
				duo_d.setText(daan[3]);
			} catch (Exception e) {
				duo_d.setVisibility(View.GONE);
			}

			duo_e.setButtonDrawable(R.drawable.red_check_000);
			duo_e.setChecked(false);
			duo_e.setVisibility(View.VISIBLE);
			try {
				duo_e.setText(daan[4]);
			} catch (Exception e) {
				duo_e.setVisibility(View.GONE);
			}

			duo_f.setButtonDrawable(R.drawable.red_check_000);
			duo_f.setChecked(false);
			duo_f.setVisibility(View.VISIBLE);
			try {
				duo_f.setText(daan[5]);
			} catch (Exception e) {
				duo_f.setVisibility(View.GONE);
			}
			duo_g.setButtonDrawable(R.drawable.red_check_000);
			duo_g.setChecked(false);
			duo_g.setVisibility(View.VISIBLE);
			try {
				duo_g.setText(daan[6]);
			} catch (Exception e) {
				duo_g.setVisibility(View.GONE);
			}

			if (tks_daanz != null && tks_daanz[QuestionsIndex].length() > 0) {
				// For multiple choice, each letter found anywhere in the stored answer checks its
				// box, so "ACD" checks A, C and D and the order of letters does not matter.
				if (tks_daanz[QuestionsIndex].indexOf("A") > -1) {
					duo_a.setChecked(true);
				}
				if (tks_daanz[QuestionsIndex].indexOf("B") > -1) {
					duo_b.setChecked(true);
				}
				if (tks_daanz[QuestionsIndex].indexOf("C") > -1) {
					duo_c.setChecked(true);
				}
				if (tks_daanz[QuestionsIndex].indexOf("D") > -1) {
					duo_d.setChecked(true);
				}
				if (tks_daanz[QuestionsIndex].indexOf("E") > -1) {
					duo_e.setChecked(true);
				}
				if (tks_daanz[QuestionsIndex].indexOf("F") > -1) {
					duo_f.setChecked(true);
				}
				if (tks_daanz[QuestionsIndex].indexOf("G") > -1) {
					duo_g.setChecked(true);
				}
			}

		} else if (t_type == 3 || t_type == 4 || t_type == 55) {

			String strFromHtml = t_name;
			if (t_type == 3) {

				strFromHtml = "【简答题】" + t_sub_idx + "、" + t_name;

			} else {
				if (t_type == 4) {
					strFromHtml = "【案例分析题】" + t_sub_idx + "、" + t_name;
				} else {
					if (t_type == 55) {
						// Type 55 shows no type label; any other code in this branch keeps only
						// the bare name.
						strFromHtml = t_sub_idx + "、" + t_name;
					}
				}
			}

			tv_title.setText(Html.fromHtml(strFromHtml, new MImageGetter(
					tv_title, getApplicationContext()), null));

			Handler mHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					// 200：题目中的图片被点击
					if (msg.what == 200) {
						Object obj = msg.obj;
						MessageSpan ms = (MessageSpan) obj;
						Object[] spans = (Object[]) ms.getObj();

						ArrayList<String> arrayList = new ArrayList<String>();
						for (Object span : spans) {
							if (span instanceof ImageSpan) {
								ImageSpan p = (ImageSpan) span;
								arrayList.add(p.getSource());

								Intent intent = new Intent(getApplicationContext(),
										ImageGalleryActivity.class);
								intent.putStringArrayListExtra("images",
										arrayList);
								startActivity(intent);
							}
						}
					}
				}
			};

			tv_title.setMovementMethod(LinkMovementMethodExt.getInstance(
					mHandler, ImageSpan.class));

			duoxuan.setVisibility(View.GONE);
			danxuan.setVisibility(View.GONE);
			jiandt.setVisibility(View.VISIBLE);

			if (tks_daanz != null
					&& tks_daanz[QuestionsIndex].equals("0") == false) {
				alfxt.setText(tks_daanz[QuestionsIndex]);
			}

		}

		if (tks_daanz != null) {
			// Non-short-circuit & is used, so all three checks always run. Details show only for
			// an answered question outside mock and resumed exams; nothing runs when tks_daanz is
			// null.
			if (tks_daanz[QuestionsIndex].equals("0") == false
					& Modality.model.equals("模拟考试") == false
					& Modality.model.equals("继续考试") == false) {
				setshowxianxixinxi(1);
			} else {
				setshowxianxixinxi(0);
			}
		}

	}

}
