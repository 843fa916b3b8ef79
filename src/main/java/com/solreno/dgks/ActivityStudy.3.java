package com.solreno.dgks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.solreno.sqlite.DB_Helper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityStudy extends Activity implements
		 GestureDetector.OnGestureListener {

	private String ks_tv_tishu;
	private String t_idstring = "";

	public DB_Helper db_Hleper;// SQLite类

	/* 做题用到的变量 */
	public int Questionsind = 0;// 问题索引从前到后-1为基数
	public int QuestionsIndex = 0;// ，跟随去GridView里面的索引，供使用
	public int zhonshijian = 0;
	public int t_id = 0;
	private int yjtsall = 0;// 一级标题总数，用于统计
	private int right = 0;// 做对的数量，用于统计
	public int zcts = 0;// 保存题的总题数
	private double t_score = 0;
	private String t_right_answer = "";
	
	private int tks_id = 1;// 考试id

	/* 屏幕相关变量 */
	private int mScreenHeight, mScreenWidth;// 屏幕高宽

	/* 基片相关变量 */

	public Intent intent;
	public int t_type;
	/* 布局控件变量 */

	private Button  btnreexamination;
	public PopupWindow mPopupWindow; // 考试卡弹出窗口
	private GridView GridViewKaoshi;// 考试卡
	/* 做题批卷相关变量 */

	private String[] tks_t_sub_idz;// 大题相关答案
	private String[] tks_daanz;
	private String[] tks_biaojiz;
	private String[] t_right_answerz;// 大题相关答案
	private String[] tks_t_right_answerz;// 大题相关答案
	private String[] tks_fenzhiz;// 大题相关答案
	private Handler doActionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The timer thread cannot touch views, so it only posts what == 1 and the move happens
			// here on the UI thread. A null mTimersleep drops the message.
			if (msg.what == 1) {
				if (mTimersleep != null) {
					OnNext();
				}
			}
		}
	};
	

	private void initPopuptWindow() {
		// 获取自定义布局文件的视图
		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.layout_train_test, null);
		TextView tvtkh = (TextView) popupWindow_view
				.findViewById(R.id.pup_btn);// 显示当前页码
		tvtkh.setText(ks_tv_tishu.toString());

		GridViewKaoshi = (GridView) popupWindow_view
				.findViewById(R.id.gridViewkaosi);// 考试答题卡
		// Only the question-number array is filled here. The other three are replaced by
		// references to the live answer, mark and right-answer arrays, so the card shows the
		// current state.
		String[] ks_timuhao = new String[zcts];
		String[] ks_daan = new String[zcts];
		String[] ks_defen = new String[zcts];
		String[] ks_fenzhi = new String[zcts];
		for (int i = 0; i < zcts; i++) {
			ks_timuhao[i] = String.valueOf(i + 1);
		}
		ks_daan = tks_daanz;
		ks_defen = tks_biaojiz;
		ks_fenzhi = tks_t_right_answerz;// 答案
		SeriesFragmentDataAdapter pgvsa = new SeriesFragmentDataAdapter(this,
				ks_timuhao, ks_daan, ks_defen, ks_fenzhi,
				jiaozhuanyesno);

		
		
		GridViewKaoshi.setAdapter(pgvsa);
		GridViewKaoshi.invalidate();
		GridViewKaoshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a cell jumps to that question. init() runs before the popup closes, so
				// the page behind it is already updated.
				QuestionsIndex = position;
				init();
				mPopupWindow.dismiss();
			}
		});
		DisplayMetrics dm2 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm2);
		// 获取屏幕的宽和高
		mScreenWidth = dm2.widthPixels;
		mScreenHeight = dm2.heightPixels;
		Log.v("czc", String.valueOf(mScreenWidth) + "+"
				+ String.valueOf(mScreenHeight));
		// 创建一个PopuWidow对象
		mPopupWindow = new PopupWindow(popupWindow_view, mScreenWidth,
				mScreenHeight);
	}

	/**
	 * The old text is quoted as a literal, and the replacement is quoted so that "$" and "\" in it
	 * are not treated as group references.
	 */
	private String replaceIgnoreCase(String line, String oldString,
			String newString) {
		return Pattern.compile(Pattern.quote(oldString), Pattern.CASE_INSENSITIVE)
				.matcher(line).replaceAll(Matcher.quoteReplacement(newString));
	}

	private void savet_fontsize() {
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		alfxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);

		dx_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		dx_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		dx_c.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		dx_d.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		dx_e.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		dx_f.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		dx_g.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);

		duo_a.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		duo_b.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		duo_c.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		duo_d.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		duo_e.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		duo_f.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		duo_g.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);

		tv_warning
				.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		tv_jiexi.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		tv_one.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		tv_tongji
				.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		tv_jiyi.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		tv_biji.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
		studytxtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);

	}

	/**
	 * A delay of 0 means no automatic advance and 1 means advance at once. Any other value N
	 * schedules OnNext after N - 1 seconds. Example: 4 waits 3000 ms. mTimersleep must be non-null
	 * here, or schedule throws.
	 */
	private void setTimersleepTask() {
if(Modality.savet_tiaozhuanmiao==0){
	// 0 表示不自动跳转
}else if(Modality.savet_tiaozhuanmiao==1){
	OnNext();
}else{
	mTimersleep.schedule(new TimerTask() {

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			ActivityStudy.this.doActionHandler
					.sendMessage(msg);
		}
	}, 1000 * (Modality.savet_tiaozhuanmiao - 1));

}
	}
	/**
	 * 显示开通题库对话框
	 */
	private void showUpdateDialog() {
		// 创建一个对话框对象
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("开通题库");
		builder.setMessage("此题库暂未开通，是否开通？");
		// 暂不开通按钮
		builder.setPositiveButton("暂不开通", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 提示消息框消失
				dialog.dismiss();

			}
		});
		// 要开通按钮
		builder.setNegativeButton("开通", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 打开开通页面
				Intent intent = new Intent(ActivityStudy.this,
						ActivityStartRegint.class);
				startActivity(intent);

			}
		});

		// 创建并显示
		builder.create().show();
	}

	/**
	 * The remaining time is the configured limit in seconds plus one, minus the seconds already
	 * used (tks_hatime), converted to milliseconds. Example: a limit of 1 hour 30 minutes with 600
	 * seconds used gives (3600 + 1800 + 0 + 1 - 600) * 1000 = 4,801,000 ms. The extra second lets
	 * the first tick show the full limit.
	 */
	private void startCountDown() {

		// 得到距离目标时间间隔
		long timeInterval = (Modality.shizhong * 3600 + Modality.fengzhong * 60
				+ Modality.miaozhong + 1 - tks_hatime) * 1000;

		countDownTimer = new CountDownTimer(timeInterval, 1000) {

			@Override
			public void onFinish() {
				// On timeout the used time is set to zhonshijian, while the database is given the
				// full configured limit; these two values need not agree.
				tks_hatime = zhonshijian;
				db_Hleper.savekaoshittkshatime(
						tks_id,
						Modality.lianximoshikemuname,
						Modality.shizhong * 3600 + Modality.fengzhong * 60
								+ Modality.miaozhong);
				Modality.zhuzi = "考试时间已到，系统自动交卷";
				// The hand-in flag must be set before the answer card is rebuilt and init() runs,
				// so that both show the handed-in state.
				jiaozhuanyesno = true;
				showChengji();
				getKaoTiList(btnCard);
				Modality.model = "阅读考试";
				setbutton();
				QuestionsIndex = 0;
				btnreexamination = (Button) findViewById(R.id.btnReexamination);
				btnreexamination.setVisibility(View.VISIBLE);
				studytxtTitleText.setText(new StringBuilder("考次:")
						.append(String.valueOf(tks_id).toString())
						.append("  得分：")
						.append(String.valueOf(ChengJi.defen).toString())
						.append("分").toString());

				init();
				showdialogchengji();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Hours are taken modulo 24, so a limit of a day or more would show a wrapped hour
				// count; minutes and seconds wrap at 60 as expected.
				long hours = millisUntilFinished / (1000 * 60 * 60) % 24;
				long minutes = millisUntilFinished / (1000 * 60) % 60;
				long timeindent = millisUntilFinished / 1000;
				long seconds = timeindent % 60;
				String timeleft = String.format("%02d:%02d:%02d", hours,
						minutes, seconds);
				// Elapsed time is recomputed on each tick as the limit minus the whole seconds
				// left, then saved, so a restart resumes from the last tick and not from zero.
				tks_hatime = Modality.shizhong * 3600 + Modality.fengzhong * 60
						+ Modality.miaozhong - timeindent;
				studytxtTitleText.setText(new StringBuilder("考次:")
						.append(String.valueOf(tks_id).toString())
						.append("  ").append(timeleft.toString()).toString());
				db_Hleper.savekaoshittkshatime(tks_id,
						Modality.lianximoshikemuname, (int) tks_hatime);
			}

		};
		countDownTimer.start();
	}

	private CountDownTimer countDownTimer;// 声明一个倒计时类

	/**
	 * Writes to the "solreno" preferences store. Failures are only printed, so callers cannot tell
	 * whether the write happened.
	 */
	private void writeConsstring(String filename, String content) {

		try {
			SharedPreferencesHelper listorder = new SharedPreferencesHelper(
					this, "solreno");
			listorder.putValue(filename, content);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeFileToSDshuju(String dbname, String filename,
			String content) {

		try {
			SharedPreferencesHelper listorder = new SharedPreferencesHelper(
					this, dbname);
			listorder.putValue(filename, content);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each "images" occurrence, this lowercases the text from the character after "images/"
	 * through three characters past the next dot, so a path such as images/AB.PNG becomes
	 * images/ab.png. Any exception returns the literal "filenameme2", not the input.
	 */
	private String xioawenjianname(String filenameme) {
		String filenameme2 = filenameme;
		try {

			int imagesid = filenameme2.toString().indexOf("images");
			int jiid = filenameme2.indexOf(".", imagesid);

			while (imagesid != -1) {
				String adres = filenameme2.toString().substring(imagesid + 6 + 1,
						jiid + 3 + 1);
				filenameme2 = filenameme.replace(adres, adres.toLowerCase());
				// The search resumes five characters past the last match, which skips the current
				// "images" and avoids finding it again.
				imagesid = filenameme2.toString().indexOf("images",
						imagesid + 4 + 1);
				jiid = filenameme2.indexOf(".", imagesid);
				filenameme = filenameme2;

			}
			return filenameme2;

		} catch (Exception e) {

			return "filenameme2";
		}

	}

	/**
	 * Written-answer types 3, 4 and 55 save the text box into the current slot before the index
	 * moves. Otherwise typed answers would be lost.
	 */
	public void OnLast() {
		if (t_type == 3 || t_type == 4 || t_type == 55) {
			String alfxtString = alfxt.getText().toString();
			kaosidanan(QuestionsIndex, alfxtString);
		}
		if (zcts == 0) {
			Toast toast = Toast.makeText(getApplicationContext(),
					"没有查询到您想要的题库请重新输入查询关键字", 5000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (QuestionsIndex > 0) {

			QuestionsIndex = QuestionsIndex - 1;
			init();

		} else {
			QuestionsIndex = 0;
			Toast toast = Toast.makeText(getApplicationContext(), "已到第一题",
					5000);
			toast.setGravity(Gravity.CENTER, 0, 0);

			toast.show();
		}
	}

	public void OnNext() {
		if (t_type == 3 || t_type == 4 || t_type == 55) {
			String alfxtString = alfxt.getText().toString();
			kaosidanan(QuestionsIndex, alfxtString);
		}
		// At the last question the index is clamped to zcts - 1. Unregistered users in any of the
		// three practice modes get the unlock dialog in place of the toast. With zcts == 0 the
		// index becomes -1.
		if (QuestionsIndex < zcts - 1) {
			QuestionsIndex = QuestionsIndex + 1;
			init();

		} else {
			QuestionsIndex = zcts-1;
			if (Modality.regVersion
					|| !(Modality.model.equals("章节练习")
							|| Modality.model.equals("随机练习") || Modality.model
								.equals("顺序练习"))) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"已到最后一题", 5000);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				showUpdateDialog();
			}
		}
	}

	public void Showlast() {
		double countprec;
		String precent;
		// If yjtsall is zero this gives NaN or Infinity, because floating-point division does not
		// throw.
		countprec = (double) right / (double) yjtsall;
		NumberFormat nt = NumberFormat.getPercentInstance();
		// 设置百分数最少保留0位小数
		nt.setMinimumFractionDigits(0);
		precent = nt.format(countprec);
	}

	/**
	 * Ordering is shuffled only when orderBy is set and the version is registered. Without
	 * registration, zcts is capped at noregVersiontishu, but anint still holds every index.
	 */
	public void Shuijichuti() {
		ArrayList<Integer> mCheckArrayList = new ArrayList<Integer>();
		Modality.temct = new int[Modality.arrayList.size()];
		tks_daanz = new String[Modality.arrayList.size()];
		for (int i = 0; i < Modality.arrayList.size(); i++) {
			Modality.temct[i] = 0;
			tks_daanz[i] = "0";
			mCheckArrayList.add(i);
		}
		if (Modality.orderBy && Modality.regVersion) {
			Collections.shuffle(mCheckArrayList);
		}
		if (Modality.arrayList.size() > Modality.noregVersiontishu) {
			zcts = Modality.noregVersiontishu;
		} else {
			zcts = Modality.arrayList.size();
		}
		if (Modality.regVersion ) {
			zcts = Modality.arrayList.size();
		}
		anint = new Integer[mCheckArrayList.size()];
		mCheckArrayList.toArray(anint);

	}

	/**
	 * Builds the exam paper from the first duo + dxt + pdt questions in list order, with no
	 * shuffling. Each per-question array has one slot per question, and a matching "|"-joined
	 * string is kept beside it. Example: three questions give the answer string "0|0|0".
	 */
	public void Shuijichutiks() {
		// 获得大题列表
		Modality.temct = new int[Modality.arrayList.size()];
		Modality.pdtks = new int[Modality.pdt];
		Modality.dxtks = new int[Modality.dxt];
		Modality.duoks = new int[Modality.duo];

		for (int i = 0; i < Modality.arrayList.size(); i++) {
			Modality.temct[i] = 0;
		}
		ArrayList<Integer> mCheckArrayList = new ArrayList<Integer>();

		for (int i = 0; i < Modality.arrayList.size(); i++) {
			mCheckArrayList.add(i);
		}
		Modality.anintks = new int[Modality.duo + Modality.dxt + Modality.pdt];
		/* 保存卷面分值变量 */
		zcts = Modality.duo + Modality.dxt + Modality.pdt;
		tks_daanz = new String[Modality.duo + Modality.dxt + Modality.pdt];
		tks_biaojiz = new String[Modality.duo + Modality.dxt + Modality.pdt];
		tks_t_sub_idz = new String[Modality.duo + Modality.dxt + Modality.pdt];
		t_right_answerz = new String[Modality.duo + Modality.dxt + Modality.pdt];
		tks_t_right_answerz = new String[Modality.duo + Modality.dxt + Modality.pdt];
		tks_fenzhiz = new String[Modality.duo + Modality.dxt + Modality.pdt];
		// Only the answer and mark strings are reset here. The right-answer, score and id strings
		// keep their old contents, so a second call appends to them.
		tks_daan_z = "";
		tks_biaoji_z = "";
		for (int index = 0; index < zcts; index++) {
			Modality.anintks[index] = index;
			Questionsind = Modality.anintks[index];
			tks_daanz[index] = "0";

			if (tks_daan_z.length() == 0) {

				tks_daan_z = tks_daan_z.toString().concat("0");

			} else {

				tks_daan_z = tks_daan_z.toString().concat("|") + "0";

			}
			tks_biaojiz[index] = "0";
			if (tks_biaoji_z.length() == 0) {

				tks_biaoji_z = tks_biaoji_z.toString().concat("0");
			} else {

				tks_biaoji_z = tks_biaoji_z.toString().concat("|")
						.concat("0");
			}
			t_right_answer = Modality.arrayList.get(Questionsind)
					.gett_right_answer();
			// Answers are normalised before storage: spaces are removed, doubled quotes are
			// collapsed, "images" is recased and "IMGSRC" is split, so the lowercased file names
			// match the stored image names.
			t_right_answer = t_right_answer.replaceAll(" ", "");
			t_right_answer = t_right_answer.toString().replaceAll("\"\"", "\"");
			t_right_answer = replaceIgnoreCase(
					t_right_answer.toString(), "images", "images");
			t_right_answer = replaceIgnoreCase(
					t_right_answer.toString(), "IMGSRC", "IMG SRC");
			t_right_answer = xioawenjianname(t_right_answer);
			t_right_answerz[index] = t_right_answer;
			tks_t_right_answerz[index] = t_right_answer;
			if (tks_t_right_answer_z.length() == 0) {
				tks_t_right_answer_z = t_right_answer.toString();
			} else {
				tks_t_right_answer_z = tks_t_right_answer_z.toString()
						.concat("|").concat(t_right_answer);
			}
			t_score = Modality.arrayList.get(Questionsind).gett_score();
			tks_fenzhiz[index] = Double.toString(t_score).toString();
			if (tks_fenzhi_z.length() == 0) {
				tks_fenzhi_z = Double.toString(t_score).toString();
			} else {
				tks_fenzhi_z = tks_fenzhi_z.toString().concat("|")
						.concat(Double.toString(t_score).toString());
			}
			t_id = Modality.arrayList.get(Questionsind).gett_id();
			t_idstring = String.valueOf(t_id);
			tks_t_sub_idz[index] = t_idstring;
			if (tks_t_sub_id_z.length() == 0) {
				tks_t_sub_id_z = t_idstring.toString();
			} else {
				tks_t_sub_id_z = tks_t_sub_id_z.toString().concat("|")
						.concat(t_idstring);
			}
		}
		ks_tv_tishu = new StringBuilder("1/")
				.append(Integer.toString(zcts).toString()).toString();

	}

	public void Shuijichutiksjx() {

		Modality.anintks = new int[Modality.arrayList.size()];
		zcts = Modality.arrayList.size();
		for (int i = 0; i < Modality.arrayList.size(); i++) {
			Modality.anintks[i] = i;
		}
		// The counter starts at the current index, so on first entry it reads "0/N", unlike the
		// "1/N" used by the exam build.
		ks_tv_tishu = String.valueOf(QuestionsIndex).toString().concat("/")
				.concat(Integer.toString(zcts).toString());
	}

	/* 基片相关变量 */
	private Integer[] anint;// 保存索引
	/* 控件变量 */

	private TextView tv_jiexi, tv_one, tv_tongji, tv_jiyi, tv_biji;
	public TextView tv_title;
	private EditText alfxt;
	private TextView btnCard;
	private RadioButton dx_a, dx_b, dx_c, dx_d, dx_e, dx_f, dx_g;
	private CheckBox duo_a, duo_b, duo_c, duo_d, duo_e, duo_f, duo_g;
	private TextView tv_warning;
	private TextView studytxtTitleText;

	private Timer mTimersleep;

	/* 考试相关变量 */

	private boolean jiaozhuanyesno = false;// 单人考试时，答题卡里判断用户是否选择交卷
	private long tks_hatime = 0;
	
	private String tks_t_sub_id_z = "";
	private String tks_daan_z = "";
	private String tks_biaoji_z = "";
	private String tks_t_right_answer_z = "";
	private String tks_fenzhi_z = "";
}
