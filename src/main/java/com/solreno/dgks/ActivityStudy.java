/*
 * Runs the question screen for every practice mode and for the timed mock exam. The current mode
 * comes from the shared string Modality.model, and the question list from Modality.arrayList.
 * onCreate loads the list for the mode through DB_Helper and builds the order arrays: anint for
 * practice, and Modality.anintks plus the tks_* answer, mark, id, right-answer and score arrays
 * for exams. It then calls init, which draws the question at position QuestionsIndex.
 * Single-choice clicks either grade at once through savezhengque and savecuowu, which update
 * per-question counters in memory and in the database, or, in the exam, store the letter through
 * kaosidanan; setshowxianxixinxi then shows or hides the answer area and recolours the options.
 * During the exam a CountDownTimer saves elapsed seconds on every tick, and handing in or running
 * out of time scores the paper in showChengji and switches Modality.model to the review mode
 * "阅读考试".
 */
package com.solreno.dgks;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.solreno.question.ExamQuestion;
import com.solreno.sqlite.DB_Helper;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import android.text.Html;
import android.text.style.ImageSpan;
import com.solreno.photoview.ImageGalleryActivity;
import com.solreno.texthtml.LinkMovementMethodExt;
import com.solreno.texthtml.MImageGetter;
import com.solreno.texthtml.MessageSpan;
import java.io.File;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.Toast;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.view.MotionEvent;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import com.solreno.question.ExamRecord;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.lang.reflect.Field;
import android.annotation.SuppressLint;

/**
 * Implements GestureDetector.OnGestureListener so that the detector built in onCreate, with this
 * activity as its listener, reports horizontal flings to onFling, which turns swipes into OnLast
 * and OnNext; the other listener callbacks return false or do nothing.
 */
public class ActivityStudy extends Activity implements GestureDetector.OnGestureListener {

	/**
	 * Weak handle on the live instance. onCreate sets it, and onDestroy clears it and sets it to
	 * null, so other code can reach the current screen through getInstance without keeping a
	 * destroyed activity in memory.
	 */
	private static WeakReference<ActivityStudy> instanceRefa;

	/**
	 * Returns null before the first onCreate, after onDestroy, or once the collector has reclaimed
	 * the activity, so callers must check the result for null.
	 */
	public static ActivityStudy getInstance() {

		if (instanceRefa == null) {
			return null;
		}
		return instanceRefa.get();
	}

	

	private FrameLayout content;

	/**
	 * Exam countdown, created only by startCountDown. It is cancelled on hand-in, in rtMain and in
	 * onDestroy, and onResume treats a non-null value as the sign that elapsed time must be saved.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Gets every touch from dispatchTouchEvent before the views do, so a swipe works anywhere on
	 * the screen.
	 */
	private GestureDetector detector;

	private TextView studytxtTitleText;

	private ScrollView ScrollView1;

	private TextView titlebarlabe;

	// 顺序标志
	public int flag;

	/**
	 * Question stem, which init renders as HTML with inline images.
	 */
	public TextView tv_title;
	/**
	 * One helper for all reads and writes: question lists, per-question counters, notes, ratings,
	 * progress and exam records.
	 */
	public DB_Helper db_Helper;
	public Intent intent;

	private TextView tv_warning;// 答案显示
	private TextView tv_jiexi;// 答案显示
	private TextView tv_tongji;// 统计
	private TextView tv_biji;
	private TextView tv_jiyi;
	private ToggleButton btnFlag, btnFav;
	private TextView btnCard, btnShow, btnPrev, btnNext;// 定义button变量
															// 标记(本题是否已经被标志为待查询)
															// 收藏题目 练习卡 查看提示 上一题 下一题
	private TextView tv_one;
	/**
	 * Practice submit button. onCreate hides it in the mock-exam and review modes and shows it in
	 * every other mode.
	 */
	private Button btn_submit;
	private Button btn_next;// 按钮 答题
	private Button btn_return;// 按钮 返回

	/**
	 * Retake button in the exam title bar. It is looked up again wherever it is used, and it is
	 * visible only while a finished exam is being reviewed.
	 */
	private Button btnreexamination;
	private TextView btnjiaojuan, btnNote;
	private ToggleButton btntitlemode;
	private LinearLayout ll_infolist;

	/**
	 * Answer panels: danxuan holds the dx_* radio buttons, duoxuan the duo_* check boxes, and
	 * jiandt the free-text box alfxt. For each type code it handles, init shows exactly one of the
	 * three.
	 */
	private LinearLayout timuall, danxuan, duoxuan, jiandt;

	/**
	 * Second radio group. init clears it together with dx_gp so that no selection from the
	 * previous question survives.
	 */
	private RadioGroup al_gp;

	private RadioButton dx_a, dx_b, dx_c, dx_d, dx_e, dx_f, dx_g;// 单选组
																	// 1234选项按钮

	private CheckBox duo_a, duo_b, duo_c, duo_d, duo_e, duo_f, duo_g;// 多选组

	/**
	 * Typed answer for type codes 3, 4 and 55. OnLast, OnNext and rtTiaoZhuandialo store its text
	 * through kaosidanan before leaving the question, and init empties the box or refills it from
	 * tks_daanz.
	 */
	private EditText alfxt;

	/**
	 * Answer-card popup. initPopupWindow builds it from scratch every time it is opened, and it is
	 * dismissed once a card cell is chosen.
	 */
	public PopupWindow mPopupWindow;

	/**
	 * Type code of the shown question. 0, 1, 11, 22, 33, 44, 111, 333 and 444 use the radio panel,
	 * 2 uses the check-box panel, and 3, 4 and 55 use the text panel; setshowxianxixinxi handles
	 * code 3 on its own.
	 */
	public int t_type;

	public int answer;

	private RatingBar tv_ratingBar;
	/**
	 * Auto-advance timer. doActionHandler moves on only while this is non-null, and init and
	 * savecuowu set it to null, so a timer task that fires after the user has already moved on or
	 * answered wrongly has no effect.
	 */
	private Timer mTimersleep;

	private GridView GridViewKaoshi;

	private TextView ks_tv_js;
	private RadioGroup dx_gp;// 单选组
	/**
	 * Text "current/total" shown at the top of the answer card, e.g. "1/50". It is set when the
	 * exam arrays are built and refreshed by init in the mock-exam mode.
	 */
	private String ks_tv_tishu;

	private ImageView ks_image_jaojuan;

	/**
	 * Screen size in pixels, read again each time the answer card is built and used as the size of
	 * the popup.
	 */
	private int mScreenWidth;
	private int mScreenHeight;

	/**
	 * Set by the jump dialogs so that the next init uses QuestionsIndex directly as the list index
	 * instead of mapping it through anint or Modality.anintks; init clears it again right after
	 * reading it.
	 */
	public boolean tjyesno = false;
	public boolean showis = false;
	/**
	 * Makes progress be written at most once per question shown: init clears it, and
	 * setshowxianxixinxi sets it when it saves.
	 */
	public boolean isshowsave = false;
	/**
	 * Whether a correct answer should start the auto-advance timer. savezhengque sets it, and
	 * clears it only when the wrong-question mode removes the question.
	 */
	public boolean setTimersleepnext = false;

	/**
	 * Screen width divided by 240 and height divided by 320, computed in onCreate with integer
	 * division before rounding, so a 1080 by 1920 screen gives 4 and 6.
	 */
	public int pmwidth = 0;
	public int pmheight = 0;
	/**
	 * Makes savezhengque and savecuowu record statistics only once per question shown in practice
	 * modes. init clears it; the mock-exam branches do not check it.
	 */
	public boolean issave = false;
	/**
	 * Index into Modality.arrayList of the shown question. QuestionsIndex is the position in the
	 * sequence, and init derives this index from it.
	 */
	public int Questionsind = 0;
	public int QuestionsIndex = 0;
	/**
	 * Total exam time in seconds, built from Modality.shizhong, fengzhong and miaozhong; e.g. 1
	 * hour 30 minutes gives 5400. The result dialog caps the time used at this value.
	 */
	public int zhonshijian = 0;
	/**
	 * Database id of the shown question, passed to every DB_Helper call that updates that
	 * question.
	 */
	public int t_id = 0;
	private boolean kaosishao = false;
	/**
	 * One-based number printed before the stem, so position 0 is shown as "1、".
	 */
	public String t_sub_idx = "";// 题目id
	/**
	 * Whether answers are revealed. The value comes from btntitlemode or the stored "isshowdaan"
	 * preference, or is forced true in the review mode; init resets it to false for each new
	 * question.
	 */
	private Boolean isshowdaan = false;
	/**
	 * Decrypts the option text and the analysis of each question in init, keyed by Modality.jm.
	 */
	private DesUtils des = new DesUtils(Modality.jm.toString());
	private int yjtsall = 0;
	private int right = 0;
	private int wrong = 0;
	private String temlabel = "";
	/**
	 * Number of questions in the current sequence. Navigation keeps QuestionsIndex within 0 to
	 * zcts - 1, and removing a favourite, a note or a wrong question lowers it by one.
	 */
	public int zcts = 0;
	/**
	 * Copies of the shown question's fields. init loads them, and savezhengque and savecuowu
	 * update them before writing them back to the list entry and the database.
	 */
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
	private int t_yesnodo = 0;

	/**
	 * Size of Modality.arrayList, taken in onCreate. The chapter, random, sequential, filter and
	 * search labels use it as the total.
	 */
	private int zhangjietis = 0;
	private String t_oneranorwrong = "0";// 0 没有做答，1做答了
	private int t_yesnocollection = 0;// 0 没有收藏，1收藏了
	/**
	 * Exam attempt number, copied from Modality.tks_id, which onCreate increments for each new
	 * mock exam. Every exam record call is keyed by this number and the subject name.
	 */
	private int tks_id = 1;
	/**
	 * Practice order: entry n is the list index shown at position n. It is the identity order
	 * unless Shuijichuti shuffled it.
	 */
	private Integer[] anint;
	private Integer[] anintksjx;
	private int t_cuotiyesno;

	private String[] t_right_answerz;
	private int t_question;
	/**
	 * Question ids of the exam in paper order. onCreate passes them to queryMnkstesjxkss to fetch
	 * those questions.
	 */
	private String tks_t_sub_idz[];
	/**
	 * Answer for each position, where "0" means not answered. Single choice stores one letter,
	 * multiple choice the chosen letters in A to G order, and text questions the typed text.
	 * Practice and search modes also create this array, filled with "0", so that init can restore
	 * selections.
	 */
	private String tks_daanz[];
	private String tks_biaojiz[]; // 标记状态
	/**
	 * Correct answer for each exam position. showChengji compares it with tks_daanz, and the
	 * answer card displays it.
	 */
	private String tks_t_right_answerz[];
	private String tks_fenzhiz[];// 分值
	private int tks_dclass = 0;
	/**
	 * True once the paper is handed in, or while reviewing. It is passed to the answer-card
	 * adapter.
	 */
	private boolean jiaozhuanyesno = false;
	private int tks_progress = 0;
	/**
	 * Seconds used so far in the exam. Each countdown tick recomputes and saves it, and resuming
	 * an exam restores it from the record.
	 */
	private long tks_hatime = 0;
	/**
	 * Pipe-joined copies of the tks_* arrays. This is the form in which exam records are written
	 * to and read back from the database; e.g. the answers A, unanswered and BC give "A|0|BC".
	 */
	private String tks_t_sub_id_z = "";
	private String tks_daan_z = "";
	private String tks_biaoji_z = ""; // 标记状态
	private String tks_t_right_answer_z = "";
	private String tks_fenzhi_z = "";// 分值
	private String tks_timer = "";
	/**
	 * Score text of the record. It stays "未完成" until the paper is scored.
	 */
	private String tks_fenshu = "未完成";
	private String t_idstring = "";

	private int tmtype = 0;
	/**
	 * Whole question pool for the mock exam, from which Shuijichutikspaixu picks the paper.
	 */
	private ArrayList<ExamQuestion> arrayList1;

	private int pdaid = 0;
	private int pdbid = 0;

	/**
	 * Option look states, used by the touch listeners to pick the pressed drawable: 0 plain, 1
	 * correct but not chosen, 2 chosen and wrong or chosen while answers are hidden, 3 chosen and
	 * correct. setshowxianxixinxi sets them, and init resets the radio ones to 0.
	 */
	private int dxaid = 0;
	private int dxbid = 0;
	private int dxcid = 0;
	private int dxdid = 0;
	private int dxeid = 0;
	private int dxfid = 0;
	private int dxgid = 0;
	/**
	 * The same four states for the check boxes, set only by setshowxianxixinxi.
	 */
	private int duoaid = 0;
	private int duobid = 0;
	private int duocid = 0;
	private int duodid = 0;
	private int duoeid = 0;
	private int duofid = 0;
	private int duogid = 0;
	private String[] zhangjierendcountstr;

	/**
	 * Runs auto-advance on the main thread. The TimerTask from setTimersleepTask runs on the
	 * Timer's own thread and only posts message 1 here, because OnNext changes views.
	 */
	private Handler doActionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				if (mTimersleep != null) {
					OnNext();
				}
			}
		}
	};

	// 判断题按钮点击
	private View.OnClickListener btnOnClickListenerpd = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};

	// 多选题按钮点击
	private View.OnClickListener btnOnClickListenerduox = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};

	// 答案列表菜单适配器
	private SimpleAdapter getMenuAdapter(String[] menuNameArray,
			String[] answerarray) {

		// Builds one row map per menu name, paired with the answer at the same index, so
		// answerarray must be at least as long as menuNameArray.
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < menuNameArray.length; i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("kaoshitihao", menuNameArray[i]);
			map.put("kaoshidaan", answerarray[i]);
			data.add(map);
		}

		// Binds the two map keys to txtItemID and txtItemAnswer in each grid cell.
		SimpleAdapter simperAdapter = new SimpleAdapter(this, data,
				R.layout.layout_train_test_item, new String[] { "kaoshitihao",
						"kaoshidaan" },
				new int[] { R.id.txtItemID, R.id.txtItemAnswer });
		return simperAdapter;
	}

	/********** 切换图片 ************/
	private Bitmap getImageFromAssetsFile(String fileName) {

		Bitmap image = null;
		// Tries the .bmp asset first by replacing every "jpg" in the name, so "pic/a.jpg" becomes
		// "pic/a.bmp".
		fileName = fileName.replace("jpg", "bmp");
		AssetManager am = getResources().getAssets();

		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			// If the .bmp cannot be opened, every "bmp" is turned back into "jpg" and that file is
			// tried. If both attempts fail, the method returns null.
			fileName = fileName.replace("bmp", "jpg");
			try {
				InputStream is = am.open(fileName);
				image = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException ee) {
				ee.printStackTrace();
			}
		}
		return image;
	}

	/**
	 * 转换秒转为(00:00:00)
	 */

	public static String convertSecondsToHMS(int seconds) {
		// Splits the seconds into whole hours, minutes and seconds; e.g. 3725 gives 1, 2 and 5 and
		// prints "01:02:05". Hours do not wrap, so 90000 prints "25:00:00".
		int h = seconds / 3600;
		int temp = seconds % 3600;
		int m = temp / 60;
		int s = temp % 60;
		return String.format("%02d:%02d:%02d", h, m, s);
	}

	/**
	 * Decodes a bitmap from a file path. A missing file prints the stack trace and returns null.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url.toString());
			return BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds a new answer card on every call, so the grid always shows the current answers and
	 * marks.
	 */
	private void getPopupWindowInstance() {
		initPopupWindow();
	}

	/**
	 * Shows the question at position QuestionsIndex. It resets the per-question flags, updates the
	 * labels and saved progress, and maps the position to a list index. It then loads and cleans
	 * the stem, options, answer and analysis, fixes image paths, fills and shows the panel for the
	 * type code, and restores any saved answer. Last, if tks_daanz exists, it calls
	 * setshowxianxixinxi: with 1 in practice and review modes when the position already has an
	 * answer, otherwise with 0.
	 */
	private void init() {
		showis = false;
		issave = false;
		isshowsave = false;
		// The title label reads QuestionsIndex and the totals, so it is refreshed first, for the
		// new position.
		setstudytxtTitleText();

		// Position label handed back to the calling screen; e.g. position 4 of 20 gives "5/20".
		// Chapter mode counts the whole list, and other modes count zcts.
		if (Modality.model.equals("章节练习")) {
			Modality.newbackActivity = String.valueOf(QuestionsIndex + 1)
					.toString()
					+ "/"
					+ String.valueOf(zhangjietis);
		} else {
			Modality.newbackActivity = String.valueOf(QuestionsIndex + 1)
					.toString()
					+ "/"
					+ String.valueOf(zcts);
		}
		
		Modality.newbackActivityint = QuestionsIndex;

		// In the mock exam the position maps through Modality.anintks, and the position is saved
		// to the exam record on every move, so a resumed exam reopens at this question.
		if (Modality.model.equals("模拟考试")) {
			tks_progress = QuestionsIndex;
			Questionsind = Modality.anintks[QuestionsIndex];// 实际问题集合对应表索引位置
			db_Helper.savekaoshitksprogress(tks_id, Modality.lianximoshikemuname,
					QuestionsIndex);
		} else {
			if (Modality.model.equals("阅读考试")) {
				tks_progress = QuestionsIndex;
				Questionsind = Modality.anintks[QuestionsIndex];// 实际问题集合对应表索引位置
				db_Helper.savekaoshitksprogress(tks_id,
						Modality.lianximoshikemuname, QuestionsIndex);
			} else {
				// Filter and search lists are already in display order, so the position is the
				// index; other practice modes map the position through anint.
				Questionsind = !(Modality.model.equals("筛选练习") || Modality.model
						.equals("题目搜索")) ? anint[QuestionsIndex].intValue()
						: QuestionsIndex;
			}
		}

		// After a jump, the entered number is used directly as the list index.
		if (tjyesno) {
			Questionsind = QuestionsIndex;
		}
		tjyesno = false;

		Modality.Searchprogress = QuestionsIndex;

		if (Modality.model.equals("模拟考试")) {
			ks_tv_tishu = Integer.toString(QuestionsIndex + 1)
					+ "/" + Integer.toString(zcts);
		}

		// Dropping the reference makes any pending auto-advance message do nothing, because
		// doActionHandler checks it.
		if (mTimersleep != null) {
			mTimersleep = null;
		}

		isshowdaan = false;
		// Everything below the options starts hidden; the setshowxianxixinxi call at the end
		// decides what to show.
		tv_warning.setVisibility(View.GONE);
		tv_ratingBar.setVisibility(View.GONE);
		tv_jiexi.setVisibility(View.GONE);
		tv_one.setVisibility(View.GONE);
		tv_tongji.setVisibility(View.GONE);
		tv_biji.setVisibility(View.GONE);

		// Read without a guard, so an index past the end of the list throws here.
		t_id = Modality.arrayList.get(Questionsind).gett_id(); // 记录表真实
																// id
		String t_name = "";
		try {
			// Stem cleaning: every space is removed, doubled quotes collapse, "images" in any case
			// becomes lower case, IMGSRC gets its space back, and file names after images are
			// lowered. For example <img src="images/A.PNG"> becomes <imgsrc="images/A.PNG">, then
			// <IMG SRC="images/A.PNG">, then <IMG SRC="images/a.png">. Spaces inside the question
			// text are removed as well.
			t_name = Modality.arrayList.get(Questionsind)
					.gett_name();
			t_name = t_name.replaceAll(" ", "");
			t_name = t_name.replaceAll("\"\"", "\"");
			// Lower-casing "images" matters because the image-path checks below and
			// xioawenjianname look for it with a case-sensitive indexOf.
			t_name = replaceIgnoreCase(t_name, "images", "images");
			t_name = replaceIgnoreCase(t_name, "IMGSRC", "IMG SRC");
			t_name = xioawenjianname(t_name);

		} catch (Exception e) {
			e.printStackTrace();
		}
		String t_answers = Modality.arrayList.get(Questionsind)
				.gett_answers();

		// If decryption fails, the stored text is kept and used as it is.
		try {
			t_answers = des.decrypt(t_answers);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A full-width full stop (U+FF0E) after an option letter becomes ". ", so "A．x" becomes
		// "A. x". Ideographic full stops become ".", and doubled quotes collapse.
		t_answers = t_answers.replace("A\uff0e", "A. ");
		t_answers = t_answers.replace("B\uff0e", "B. ");
		t_answers = t_answers.replace("C\uff0e", "C. ");
		t_answers = t_answers.replace("D\uff0e", "D. ");
		t_answers = t_answers.replace("E\uff0e", "E. ");
		t_answers = t_answers.replace("F\uff0e", "F. ");
		t_answers = t_answers.replace("G\uff0e", "G. ");
		t_answers = t_answers.replace("H\uff0e", "H. ");
		t_answers = t_answers.replace("\u3002", ".");
		t_answers = t_answers.replace("\"\"", "\"");

		// The correct answer gets the same cleaning as the stem. Any failure leaves it empty, and
		// setshowxianxixinxi then takes the check-box path, because the length is not 1.
		try {
			t_right_answer = Modality.arrayList.get(Questionsind)
					.gett_right_answer();
			t_right_answer = t_right_answer.replaceAll(" ", "");

			t_right_answer = t_right_answer.replaceAll("\"\"", "\"");
			t_right_answer = replaceIgnoreCase(t_right_answer, "IMGSRC",
					"IMG SRC").toString();
			t_right_answer = replaceIgnoreCase(t_right_answer, "images",
					"images");
			t_right_answer = xioawenjianname(t_right_answer);

		} catch (Exception e) {
			t_right_answer = "";
			e.printStackTrace();
		}

		// The favourite toggle mirrors the stored flag, where 1 means checked.
		t_yesnocollection = Modality.arrayList.get(Questionsind)
				.gett_yesnocollection();

		if (t_yesnocollection == 1) {
			btnFav.setChecked(true);
		} else {
			btnFav.setChecked(false);
		}

		// Only the exam and record modes keep marks in tks_biaojiz, where "1" means marked.
		if (Modality.model.equals("模拟考试") || Modality.model.equals("考试记录")) {
			if(tks_biaojiz[QuestionsIndex].equals("1")){
				btnFlag.setChecked(true);
			}else{
				btnFlag.setChecked(false);
			}
		}

		// Each field read below falls back to a default on any exception, so one unreadable field
		// does not stop the question from showing.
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
			t_analysis = des.decrypt(t_analysis);
			t_analysis = t_analysis.replaceAll(" ", "");
			t_analysis = t_analysis.replaceAll("\"\"", "\"");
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

		// A missing note becomes the empty string, so the length checks in setshowxianxixinxi need
		// no null test.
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

		// The typed-answer box is emptied here; for text questions it is refilled from tks_daanz
		// further down.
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
			t_sub_id = "1";
			e.printStackTrace();
		}

		t_sub_idx = String.valueOf(QuestionsIndex + 1);

		try {
			t_score = Modality.arrayList.get(Questionsind)
					.gett_score();
		} catch (Exception e) {
			t_score = 0.0d;
			e.printStackTrace();
		}

		// In the mock exam each stem ends with the question's score; e.g. a score of 2.0 adds "
		// [2.0分]".
		if (Modality.model.equals("模拟考试")) {

			t_name = t_name.toString() + " [" + String.valueOf(t_score)
					+ "分" + "]";

		}

		// Read without a guard; the type code chooses the panel below.
		t_type = Modality.arrayList.get(Questionsind).gett_type();

		// A missing picture URL leaves the empty string in place, so trim never sees null.
		String t_picurl = "";
		try {
			t_picurl = Modality.arrayList.get(Questionsind)
					.gett_picurl().toString();
		} catch (Exception e) {
		}

		t_picurl = t_picurl.trim();

		// check(-1) and clearCheck together leave no radio button selected from the previous
		// question.
		al_gp.check(-1); // 清除掉 A1，A2 选项
		al_gp.clearCheck(); // 清空所有radiobutton选框为空

		dx_gp.check(-1);
		dx_gp.clearCheck();

		// 判断图片是否存在
		try {
			String t_name_2 = t_name.toString();
			int index1 = t_name_2.toString().indexOf("images");
			int index2 = t_name_2.indexOf(".", index1);

			if (index1 != -1 && index2 != -1) {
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

		// The same path choice for the analysis text.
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

		// The same path choice for the correct answer, which may itself contain an image.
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

		// Radio-button types. The correct answer is upper-cased so that it matches the letters A
		// to G, and Y or N, used elsewhere.
		if (t_type == 0 || t_type == 1 || t_type == 11 || t_type == 22
				|| t_type == 33 || t_type == 44 || t_type == 111
				|| t_type == 333 || t_type == 444) {

			t_right_answer = t_right_answer.toUpperCase();

			String strFromHtml = "";
			// Label prefix chosen by type code; code 1 gets the single-choice label.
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
			// MImageGetter supplies the drawables for img tags while the HTML is parsed.
			tv_title.setText(Html.fromHtml(strFromHtml, new MImageGetter(
					tv_title, getApplicationContext()), null));

			// Receives message 200 from LinkMovementMethodExt when a picture in the stem is
			// tapped. msg.obj is a MessageSpan whose object is the span array; each ImageSpan adds
			// its source and starts ImageGalleryActivity with the sources gathered so far.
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

			// Sends taps on ImageSpans in the stem to the handler above.
			tv_title.setMovementMethod(LinkMovementMethodExt.getInstance(
					mHandler, ImageSpan.class));

			danxuan.setVisibility(View.VISIBLE);
			duoxuan.setVisibility(View.GONE);
			jiandt.setVisibility(View.GONE);

			// Options are split on '|', so "A. x|B. y|C. z" gives three texts. Each of the seven
			// buttons is reset to the plain drawable and state 0. A button with no matching
			// element is hidden in the ArrayIndexOutOfBoundsException handler, so in this example
			// dx_d to dx_g disappear.
			if (t_answers != null && t_answers.length() > 0) {
				final String[] daan = t_answers.split("\\|");
				dx_a.setButtonDrawable(R.drawable.red_radio_000);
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

			// Restores the saved letter in the radio group; "0", or any value other than a single
			// letter A to G, leaves nothing selected.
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

			// Check-box type code 2. The answer is upper-cased so btnDuo can compare letter
			// strings.
			String strFromHtml = "【多选题】" + t_sub_idx + "、" + t_name;

			t_right_answer = t_right_answer.toUpperCase();

			tv_title.setText(Html.fromHtml(strFromHtml, new MImageGetter(
					tv_title, getApplicationContext()), null));

			// The same image-tap routing as for single-choice stems.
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

			// The same split, and the same hiding of missing options, as for the radio buttons,
			// applied to the check boxes.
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

			// Every letter in the saved answer checks its box, so "ACD" checks A, C and D.
			if (tks_daanz != null && tks_daanz[QuestionsIndex].length() > 0) {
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

			// Text types: 3 and 4 get a label, and 55 shows only the number before the stem.
			String strFromHtml = t_name;
			if (t_type == 3) {

				strFromHtml = "【简答题】" + t_sub_idx + "、" + t_name;

			} else {
				if (t_type == 4) {
					strFromHtml = "【案例分析题】" + t_sub_idx + "、" + t_name;
				} else {
					if (t_type == 55) {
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

			// "0" means no answer yet, so only real typed text is put back.
			if (tks_daanz != null
					&& !tks_daanz[QuestionsIndex].equals("0")) {
				alfxt.setText(tks_daanz[QuestionsIndex]);
			}

		}

		// Practice and review modes reveal the answer for a position that already has one; exam
		// modes and unanswered positions get the normal refresh. Without tks_daanz neither call is
		// made.
		if (tks_daanz != null) {
			if (!tks_daanz[QuestionsIndex].equals("0")
					& !Modality.model.equals("模拟考试")
					& !Modality.model.equals("继续考试")) {
				setshowxianxixinxi(1);
			} else {
				setshowxianxixinxi(0);
			}
		}

	}
	

	/**
	 * Builds the answer card: a grid with one cell per position showing its number, saved answer,
	 * mark and correct answer, plus the "current/total" label. The card is opened through btnCard,
	 * which setbutton shows only in exam and review modes, where the tks_* arrays exist. Tapping a
	 * cell moves to that position and closes the popup.
	 */
	private void initPopupWindow() {
		// 获取自定义布局文件的视图
		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.layout_train_test, null);
		TextView tvtkh = popupWindow_view
				.findViewById(R.id.pup_btn);// 显示当前页码
		tvtkh.setText(ks_tv_tishu.toString());

		GridViewKaoshi = popupWindow_view
				.findViewById(R.id.gridViewkaosi);// 考试答题卡
		String[] ks_timuhao = new String[zcts];
		String[] ks_daan = new String[zcts];
		String[] ks_defen = new String[zcts];
		String[] ks_fenzhi = new String[zcts];
		// Cell numbers are one-based, so 50 questions give "1" to "50".
		for (int i = 0; i < zcts; i++) {
			ks_timuhao[i] = String.valueOf(i + 1);
		}
		// The local arrays are replaced by the live exam arrays, so the adapter reads the current
		// answers, marks and correct answers.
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
				// The position is set without tjyesno, so init maps it through Modality.anintks.
				QuestionsIndex = position;
				init();
				mPopupWindow.dismiss();
			}
		});
		// The popup is sized to the full display.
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
	 * Case-insensitive literal replace. Both strings are quoted, so dots and other pattern
	 * characters match only themselves; e.g. replacing "IMGSRC" in "<imgsrc=" gives "<IMG SRC=".
	 */
	private String replaceIgnoreCase(String line, String oldString,
			String newString) {
		return Pattern.compile(Pattern.quote(oldString), Pattern.CASE_INSENSITIVE)
				.matcher(line).replaceAll(Matcher.quoteReplacement(newString));
	}

	/**
	 * Applies the stored font size, in sp, to the stem, the typed-answer box, all fourteen option
	 * buttons, the answer panels and the title label.
	 */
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
	 * Auto-advance after a correct answer: 0 does nothing, 1 moves on at once, and a value n of 2
	 * or more posts message 1 after n - 1 seconds, so 3 gives 2000 ms. mTimersleep must be
	 * non-null, which savezhengque ensures right before the call.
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
		// OnNext offers this dialog at the last question to unregistered users in the chapter,
		// random and sequential modes. The positive button "暂不开通" only closes the dialog; the
		// negative one opens ActivityStartRegint.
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
	 * Counts down the exam time left. The length is the total seconds plus one, minus the seconds
	 * already used; e.g. 3600 total with 600 used gives 3001000 ms, so a resumed exam continues
	 * where it stopped.
	 */
	private void startCountDown() {

		// 得到距离目标时间间隔
		long timeInterval = (Modality.shizhong * 3600 + Modality.fengzhong * 60
				+ Modality.miaozhong + 1 - tks_hatime) * 1000;

		countDownTimer = new CountDownTimer(timeInterval, 1000) {

			@Override
			public void onFinish() {
				// Time is up. Elapsed time is set to the full duration and saved, and the paper is
				// scored. The answer card is shown with jiaozhuanyesno already true, and the mode
				// switches to review before setbutton, so the review buttons appear. The position
				// then returns to 0, the title shows the score, and init redraws before the result
				// dialog opens.
				tks_hatime = zhonshijian;
				db_Helper.savekaoshittkshatime(
						tks_id,
						Modality.lianximoshikemuname,
						Modality.shizhong * 3600 + Modality.fengzhong * 60
								+ Modality.miaozhong);
				Modality.zhuzi = "考试时间已到，系统自动交卷";
				jiaozhuanyesno = true;
				showChengji();
				getKaoTiList(btnCard);
				Modality.model = "阅读考试";
				setbutton();
				QuestionsIndex = 0;
				btnreexamination = findViewById(R.id.btnReexamination);
				btnreexamination.setVisibility(View.VISIBLE);
				studytxtTitleText.setText(new StringBuilder("考次:")
						.append(String.valueOf(tks_id))
						.append("  得分：")
						.append(String.valueOf(ChengJi.defen))
						.append("分").toString());

				init();
				showdialogchengji();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Hours wrap at 24; e.g. 3725000 ms left shows "01:02:05".
				long hours = millisUntilFinished / (1000 * 60 * 60) % 24;
				long minutes = millisUntilFinished / (1000 * 60) % 60;
				long timeindent = millisUntilFinished / 1000;
				long seconds = timeindent % 60;
				String timeleft = String.format("%02d:%02d:%02d", hours,
						minutes, seconds);
				// Elapsed seconds are the total minus the whole seconds left; e.g. 3600 total with
				// 3000 left gives 600. The value is saved on every tick so an interrupted exam can
				// resume.
				tks_hatime = Modality.shizhong * 3600 + Modality.fengzhong * 60
						+ Modality.miaozhong - timeindent;
				studytxtTitleText.setText(new StringBuilder("考次:")
						.append(String.valueOf(tks_id))
						.append("  ").append(timeleft.toString()).toString());
				db_Helper.savekaoshittkshatime(tks_id,
						Modality.lianximoshikemuname, (int) tks_hatime);
			}

		};
		countDownTimer.start();
	}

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

	/**
	 * Like writeConsstring, but writes into a preferences store named by dbname. Sequential
	 * practice uses it for its progress, keyed by Modality.ksname followed by Modality.kmname.
	 */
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
	 * images/ab.png. On an exception, such as "images" with no dot after it, the text is
	 * returned as far as it was changed.
	 */
	private String xioawenjianname(String filenameme) {
		String filenameme2 = filenameme;
		try {

			int imagesid = filenameme2.toString().indexOf("images");
			int jiid = filenameme2.indexOf(".", imagesid);

			while (imagesid != -1) {
				String adres = filenameme2.toString().substring(imagesid + 6 + 1,
						jiid + 3 + 1);
				// Every copy of that path text in the string is lowered, not only the one at this
				// position.
				filenameme2 = filenameme.replace(adres, adres.toLowerCase());
				// The next search starts five characters after the current "images", so each
				// occurrence is visited once and the loop ends when none is left.
				imagesid = filenameme2.toString().indexOf("images",
						imagesid + 4 + 1);
				jiid = filenameme2.indexOf(".", imagesid);
				filenameme = filenameme2;

			}
			return filenameme2;

		} catch (Exception e) {

			return filenameme2;
		}

	}

	/**
	 * Moves back one position. Text questions store their typed answer first so it survives the
	 * move. An empty sequence only shows a toast, and at the first position the index stays 0 and
	 * a toast is shown.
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

	/**
	 * Moves forward one position, saving any typed answer first. At the last position the index
	 * stays at zcts - 1: registered users and non-practice modes get a toast, while unregistered
	 * users in the chapter, random and sequential modes get the unlock dialog.
	 */
	public void OnNext() {
		if (t_type == 3 || t_type == 4 || t_type == 55) {
			String alfxtString = alfxt.getText().toString();
			kaosidanan(QuestionsIndex, alfxtString);
		}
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
		// Both counts are cast to double before dividing, so 3 right out of 4 gives 0.75, which
		// the percent format prints as "75%".
		countprec = (double) right / (double) yjtsall;
		NumberFormat nt = NumberFormat.getPercentInstance();
		// 设置百分数最少保留0位小数
		nt.setMinimumFractionDigits(0);
		precent = nt.format(countprec);
	}

	/**
	 * Prepares a practice sequence. anint holds 0 to n - 1, shuffled only when Modality.orderBy
	 * and Modality.regVersion are both set, and Modality.temct and tks_daanz are reset to 0 and
	 * "0". zcts is capped for unregistered users: 50 questions with a limit of 6 give zcts 6,
	 * while anint still holds all 50 indices.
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
	 * Builds the exam arrays for the fetched paper. Positions map one to one onto
	 * Modality.arrayList, and every answer and mark starts as "0". The correct answers, scores and
	 * ids are collected and pipe-joined for the record. The list must hold at least pdt + dxt +
	 * duo questions.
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
		tks_daan_z = "";
		tks_biaoji_z = "";
		// For three questions the loop leaves tks_daan_z and tks_biaoji_z as "0|0|0".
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
			// Correct answers get the same text cleaning as in init before they are stored.
			t_right_answer = Modality.arrayList.get(Questionsind)
					.gett_right_answer();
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
			// Scores are stored as Double text, so 2.0 becomes "2.0", which showChengji parses
			// back.
			t_score = Modality.arrayList.get(Questionsind).gett_score();
			tks_fenzhiz[index] = Double.toString(t_score);
			if (tks_fenzhi_z.length() == 0) {
				tks_fenzhi_z = Double.toString(t_score);
			} else {
				tks_fenzhi_z = tks_fenzhi_z.toString().concat("|")
						.concat(Double.toString(t_score));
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
				.append(Integer.toString(zcts)).toString();

	}

	/**
	 * Resumed and reviewed exams already hold the fetched paper in order, so position i maps to
	 * list index i across the whole list.
	 */
	public void Shuijichutiksjx() {

		Modality.anintks = new int[Modality.arrayList.size()];
		zcts = Modality.arrayList.size();
		for (int i = 0; i < Modality.arrayList.size(); i++) {
			Modality.anintks[i] = i;
		}
		ks_tv_tishu = String.valueOf(QuestionsIndex).concat("/")
				.concat(Integer.toString(zcts));
	}

    /**
     * Picks the exam questions by type (judgement, single choice, multiple choice)
     * into Modality.anintks and collects their ids.
     */
    public void Shuijichutikspaixu() {
        Modality.temct = new int[arrayList1.size()];
        Modality.pdtks = new int[Modality.pdt];
        Modality.dxtks = new int[Modality.dxt];
        Modality.duoks = new int[Modality.duo];
        for (int i = 0; i < arrayList1.size(); i++) {
            Modality.temct[i] = 0;
        }

        // Pool indices are shuffled only for registered users; other users always get the first
        // questions of each type in pool order.
        ArrayList<Integer> randomWZ = new ArrayList<Integer>();
        for (int i = 0; i < arrayList1.size(); i++) {
            randomWZ.add(i);
        }
        if (Modality.regVersion) {
            Collections.shuffle(randomWZ);
        }


        // zcts is set to the paper size in the same expression that sizes Modality.anintks.
        Modality.anintks = new int[zcts = (Modality.duo + Modality.dxt + Modality.pdt)];

        // Walks the pool and fills each type's quota. 0 counts as judgement and 2 as multiple
        // choice, while 1, 11, 22, 33, 44, 111, 333 and 444 share the single-choice quota; other
        // codes are skipped.
        int pdts = 0, dxts = 0, duos = 0;
        for (int i = 0; i < arrayList1.size(); i++) {
            int itemwz = randomWZ.get(i);
            tmtype = arrayList1.get(itemwz).gett_type();
            if (tmtype == 0) {
                if (pdts < Modality.pdt) {
                    Modality.pdtks[pdts] = itemwz;
                    pdts++;
                }
            } else if (tmtype == 1) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }

            } else if (tmtype == 11) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }
            } else if (tmtype == 22) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }
            } else if (tmtype == 33) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }
            } else if (tmtype == 44) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }

            } else if (tmtype == 111) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }
            } else if (tmtype == 333) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }

            } else if (tmtype == 444) {
                if (dxts < Modality.dxt) {
                    Modality.dxtks[dxts] = itemwz;
                    dxts++;
                }

            } else if (tmtype == 2) {
                if (duos < Modality.duo) {
                    Modality.duoks[duos] = itemwz;
                    duos++;
                }
            }
            // Stops as soon as every quota is filled.
            if (pdts + duos + dxts == zcts) {
                break;
            }
        }
        // Joins the picks by type: judgement first, then single choice, then multiple choice. For
        // example, pdt 2, dxt 3 and duo 1 give [pd0, pd1, dx0, dx1, dx2, duo0]. If the pool cannot
        // fill a quota, the unused slots keep the array default of 0.
        for (int i = 0; i < Modality.pdt; i++) {
            Modality.anintks[i] = Modality.pdtks[i];
        }
        for (int i = 0; i < Modality.dxt; i++) {
            Modality.anintks[i + Modality.pdt] = Modality.dxtks[i];
        }
        for (int i = 0; i < Modality.duo; i++) {
            Modality.anintks[i + Modality.pdt + Modality.dxt] = Modality.duoks[i];
        }
        // Collects the picked ids in paper order, both as an array and as a pipe-joined string.
        tks_t_sub_idz = new String[zcts];
        for (int i = 0; i < zcts; i++) {
            Questionsind = Modality.anintks[i];
            t_id = arrayList1.get(Questionsind).gett_id();
            t_idstring = String.valueOf(t_id);
            tks_t_sub_idz[i] = t_idstring;
            tks_t_sub_id_z = tks_t_sub_id_z.length() == 0 ? t_idstring.toString() : (tks_t_sub_id_z.toString() + "|" + t_idstring);
        }
        ks_tv_tishu = new StringBuilder("1/").append(Integer.toString(zcts)).toString();
    }

    /**
     * Grades a multiple-choice answer. Letters are appended in A to G order, so A and C checked
     * give "AC", and the correct answer must list its letters in the same order to match. The mock
     * exam only stores the answer; other modes record a right or a wrong attempt.
     */
    public void btnDuo(View v) {
        String daan = "";
        isshowdaan = true;
        if (duo_a.isChecked()) {
            daan = "A";
        }
        if (duo_b.isChecked()) {
            daan += "B";
        }
        if (duo_c.isChecked()) {
            daan += "C";
        }
        if (duo_d.isChecked()) {
            daan += "D";
        }
        if (duo_e.isChecked()) {
            daan += "E";
        }
        if (duo_f.isChecked()) {
            daan += "F";
        }
        if (duo_g.isChecked()) {
            daan += "G";
        }
        if (Modality.model.equals("模拟考试")) {
            kaosidanan(QuestionsIndex, daan);
        } else {
            if (daan.toString().equals(t_right_answer.toString())) {
                savezhengque();
            } else {
                savecuowu(daan);
            }
        }
    }

    /**
     * Stores the favourite flag in the list and the database. In the favourites mode, unchecking
     * also removes the question from the sequence. If it was the last of several, the position
     * steps back one, so 3 questions at position 2 leave 2 questions at position 1. If it was the
     * only one, the screen closes and "已清空" is handed back.
     */
    public void btn_getFav(View v) {
        if (btnFav.isChecked()) {
            Modality.arrayList.get(Questionsind).sett_yesnocollection(1);
            db_Helper.savet_yesnocollection(t_id, 1);
        } else {
            Modality.arrayList.get(Questionsind).sett_yesnocollection(0);
            db_Helper.savet_yesnocollection(t_id, 0);
            if (Modality.model.equals("我的收藏")) {
                if (QuestionsIndex == zcts - 1) {
                    if (zcts == 1) {
                        if (Modality.model.equals("我的收藏")) {
                            Modality.newbackActivity = "已清空";
                        } else if (Modality.model.equals("章节练习")) {
                            Modality.newbackActivity = String.valueOf(QuestionsIndex + 1) + "/" + String.valueOf(zcts);
                        }
                        finish();
                        Toast toast = Toast.makeText(getApplicationContext(), "该章已经没有收藏", 5000);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    Modality.arrayList.remove(QuestionsIndex);
                    QuestionsIndex--;
                } else {
                    Modality.arrayList.remove(QuestionsIndex);
                }
                zcts--;
                init();
            }
        }
    }

    /**
     * Stores the mark for this position, then rewrites the whole joined string before saving it to
     * the record; e.g. [0, 1, 0] gives "0|1|0".
     */
    public void btn_getFlag(View v) {
        if (btnFlag.isChecked()) {
            tks_biaojiz[QuestionsIndex] = "1";
        } else {
            tks_biaojiz[QuestionsIndex] = "0";
        }
        tks_biaoji_z = "";
        for (int i = 0; i < zcts; i++) {
            tks_biaoji_z = tks_biaoji_z.length() == 0 ? tks_biaojiz[i].toString() : (tks_biaoji_z.toString() + "|" + tks_biaojiz[i]);
        }
        db_Helper.savekaoshibiaoji(tks_id, Modality.lianximoshikemuname, tks_biaoji_z);
    }

    /**
     * Button handler that moves forward, as a left swipe does.
     */
    public void btn_getNext(View v) {
        getNext(true);
    }

    public void btn_getLast(View v) {
        getLast(true);
    }

    /**
     * Edits the note of the shown question in a dialog that a tap outside cannot close. Saving
     * writes the note to the database and the list entry and shows it as the window title.
     */
    public void btn_getNote(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View layout = inflater.inflate(R.layout.dialognote, null);
        final EditText edtInput = layout.findViewById(R.id.edtInput);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        edtInput.setText(t_notes);
        edtInput.requestFocus();
        builder.setCancelable(false);
        builder.setIcon(R.drawable.ic_dialog_general);
        builder.setTitle("我的笔记");
        builder.setView(layout);
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                t_notes = edtInput.getText().toString();
                // In the notes mode, an emptied note drops the question from the sequence the same
                // way favourites are removed, and the screen closes if it was the only question.
                if (Modality.model.equals("我的笔记")) {

                    ActivityStudy.this.setTitle(edtInput.getText());
                    db_Helper.savenote(t_id, edtInput.getText().toString());
                    Modality.arrayList.get(Questionsind).sett_notes(edtInput.getText().toString());
                    t_notes = edtInput.getText().toString();

                    if (t_notes != null && t_notes.length() > 0) {
                        tv_biji.setText(new StringBuilder("笔记：").append(t_notes.toString()).toString());
                    } else {
                        if (QuestionsIndex == zcts - 1) {
                            if (zcts == 1) {
                                Modality.newbackActivity = "已清空";
                                Toast toast = Toast.makeText(getApplicationContext(), "该章已没有笔记题", 5000);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                ActivityStudy.this.finish();
                            } else {
                                Modality.arrayList.remove(QuestionsIndex);
                                QuestionsIndex--;
                                zcts--;
                                Toast toast = Toast.makeText(getApplicationContext(), "此题已从笔记题库中移除！", 5000);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                init();
                            }
                        } else {
                            Modality.arrayList.remove(QuestionsIndex);
                            zcts--;
                            init();
                        }
                    }
                } else {
                    ActivityStudy.this.setTitle(edtInput.getText());
                    db_Helper.savenote(t_id, edtInput.getText().toString());
                    Modality.arrayList.get(Questionsind).sett_notes(edtInput.getText().toString());
                    t_notes = edtInput.getText().toString();
                    // Runs the panel refresh again with the current reveal state so the new note
                    // text appears.
                    if (tv_warning.getVisibility() == View.VISIBLE) {
                        setshowxianxixinxi(1);
                    } else {
                        setshowxianxixinxi(0);
                    }
                    tv_biji.setText(new StringBuilder("笔记：").append(t_notes.toString()).toString());
                    if (t_notes.length() > 0) {
                        tv_biji.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Reveals the answer now, whatever the reveal toggle says.
     */
    public void btn_getShow(View v) {
        showis = true;
        setshowxianxixinxi(1);
    }

    /**
     * Stores a typed answer and reveals the reference answer; text answers are not graded.
     */
    public void btn_submit1(View v) {
        isshowdaan = true;
        String daan = "";
        daan = alfxt.getText().toString();
        kaosidanan(QuestionsIndex, daan);
        setshowxianxixinxi(1);
        Toast toast = Toast.makeText(getApplicationContext(), "主观题，请自己核对标准答案。", 5000);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void closePUP(View anchorView) {
        if (mPopupWindow == null)
            return;
        mPopupWindow.dismiss();
    }

    /**
     * Converts a "hh:mm:ss" string to seconds.
     */
    public int convertTimeToSeconds(String time) {
        // Parses "hh:mm:ss" into seconds, so "01:02:05" gives 3725. Any number of parts other than
        // three, or a part that is not a number, raises IllegalArgumentException.
        String[] parts = time.split(":");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid time format");
        }
        int hours;
        int minutes;
        int seconds;
        try {
            hours = Integer.parseInt(parts[0]);
            minutes = Integer.parseInt(parts[1]);
            seconds = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid time format");
        }
        return minutes * 60 + hours * 3600 + seconds;
    }

    /**
     * The detector sees every event first; its result is ignored, so the views still get the event
     * as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows a new answer card. The negative y offset, equal to the anchor's height, places the
     * card over the anchor instead of below it.
     */
    public void getKaoTiList(View v) {
        getPopupWindowInstance();
        mPopupWindow.showAsDropDown(v, 0, -v.getHeight());
    }

    public void getLast(Boolean b) {
        OnLast();
    }

    public void getNext(Boolean b) {
        OnNext();
    }

    /**
     * Loads the auto-advance delay and the correct-streak setting from the "code" store. The delay
     * must be 0 to 5 and the streak 2 to 6; any other value becomes 2, and any read or parse
     * failure sets both to 2.
     */
    public void initt() {
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(this, "code");
            Modality.savet_lianxurannumber = Integer.valueOf(sp.getValue("savet_lianxurannumber")).intValue();
            Modality.savet_tiaozhuanmiao = Integer.valueOf(sp.getValue("savet_tiaozhuanmiao")).intValue();
            if (Modality.savet_tiaozhuanmiao > 5 || Modality.savet_tiaozhuanmiao <= -1) {
                Modality.savet_tiaozhuanmiao = 2;
            }
            if (Modality.savet_lianxurannumber > 6 || Modality.savet_lianxurannumber <= 1) {
                Modality.savet_lianxurannumber = 2;

            }
        } catch (Exception e) {
            Modality.savet_tiaozhuanmiao = 2;
            Modality.savet_lianxurannumber = 2;
            e.printStackTrace();

        }
    }

    /**
     * Hand-in. It counts the unanswered positions for the confirmation text. Confirming scores the
     * paper, shows the card, switches to review, shows the result, saves elapsed time, stops the
     * countdown and redraws at position 0.
     */
    public void jiaoJuan(View v) {
        int wvs = quKongTiShu();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("提示");
        builder.setMessage("您还有".toLowerCase().concat(Integer.toString(wvs)).concat("题没做，确定交卷"));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Modality.zhuzi = "考试时间未到，考生主动交卷";
                jiaozhuanyesno = true;
                showChengji();
                getKaoTiList(btnCard);
                Modality.model = "阅读考试";
                showdialogchengji();
                setbutton();
                QuestionsIndex = 0;
                btnreexamination = findViewById(R.id.btnReexamination);
                btnreexamination.setVisibility(View.VISIBLE);
                db_Helper.savekaoshittkshatime(tks_id, Modality.lianximoshikemuname, (int) tks_hatime);
                studytxtTitleText.setText(new StringBuilder("考次:").append(String.valueOf(tks_id)).append("  得分：").append(String.valueOf(ChengJi.defen)).append("分").toString());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                init();
            }
        });
        // Cancelling leaves the exam running.
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    /**
     * Stores an answer at position ii. For type codes other than 3, it rebuilds the joined string
     * and turns empty answers into "0", so unchecking every box stores "0". Only the mock-exam
     * mode writes the string to the record; other modes keep answers in memory only.
     */
    public void kaosidanan(int ii, String daan1) {
        if (t_type != 3) {
            tks_daanz[ii] = daan1.toString();//考试保存答案
        } else {
            tks_daanz[ii] = daan1.toString();
        }
        tks_daan_z = "";
        if (t_type != 3) {
            for (int i = 0; i < tks_daanz.length; i++) {
                if (tks_daanz[i].length() == 0) {
                    tks_daanz[i] = "0";
                }
                tks_daan_z = tks_daan_z.length() == 0 ? tks_daanz[i].toString() : (tks_daan_z.toString() + "|" + tks_daanz[i]);
            }
        } else {
            tks_daan_z = daan1;
        }
        if (Modality.model.equals("模拟考试")) {
            db_Helper.savekaoshidaan(tks_id, Modality.lianximoshikemuname, tks_daan_z);
        }
    }

	/**
	 * Sets up the screen for the mode in Modality.model. It finds the views, loads the question
	 * list, builds the order arrays for that mode, and creates or restores the exam record. It
	 * then starts the countdown for the mock exam, shows the first question with init and attaches
	 * the option listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom title feature must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study);
		instanceRefa = new WeakReference<ActivityStudy>(this);
		// 获取手机分辨率大小
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		pmwidth = Math.round(defaultDisplay.getWidth() / 240);
		pmheight = Math.round(defaultDisplay.getHeight() / 320);
		btnPrev = findViewById(R.id.btnPrev);
		btnjiaojuan = findViewById(R.id.btnjiaojuan);
		btnShow = findViewById(R.id.btnShow);
		btnCard = findViewById(R.id.btnCard);
		btnFlag = findViewById(R.id.btnFlag);
		btnNote= findViewById(R.id.btnNote);
		btnFav = findViewById(R.id.btnFav);
		btnNext = findViewById(R.id.btnNext);
		alfxt = findViewById(R.id.alfxt);
		detector = new GestureDetector(this);
		db_Helper = new DB_Helper(this);
		tks_dclass=Modality.t_dclass;
		// Each new mock exam gets the next attempt number.
		if (Modality.model.equals("模拟考试")) {
			Modality.tks_id++;
		}
		this.tks_id=Modality.tks_id;
		this.setbutton();
		if (Modality.model.equals("顺序练习")
				|| Modality.model.equals("章节练习")
				|| Modality.model.equals("随机练习")
				|| Modality.model.equals("我的收藏")) {
			// Title layout per mode. The exam layout holds btnReexamination, which is hidden while
			// an exam is taken and shown while one is reviewed.
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mm_titlebar_study_labe_suiji);
		} else if (Modality.model.equals("错题练习")) {
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mm_titlebar_study_labe_error);
		} else if (Modality.model.equals("我的笔记")
				|| Modality.model.equals("题目搜索")
				|| Modality.model.equals("筛选练习")) {
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mm_titlebar_study_labe_suiji);
			// 考试
		} else if (Modality.model.equals("模拟考试")||Modality.model.equals("继续考试")) {
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mm_titlebar_study_labe_kaosi);
			btnreexamination = findViewById(R.id.btnReexamination);
			btnreexamination.setVisibility(View.GONE);
			
		}else if (Modality.model.equals("阅读考试")) {
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mm_titlebar_study_labe_kaosi);
			btnreexamination = findViewById(R.id.btnReexamination);
			btnreexamination.setVisibility(View.VISIBLE);
		}
		// 如果btnreexamination消失的话，则为模拟考试，如果存在的话，则阅读考试
		
		studytxtTitleText = findViewById(R.id.studytxtTitleText);
		// 设置考试显示进度的变量，默认都为0
		Modality.t_dataqj =0;
		tv_title = findViewById(R.id.tv_title);
		dx_a=findViewById(R.id.dx_a);
		dx_b=findViewById(R.id.dx_b);
		dx_c=findViewById(R.id.dx_c);
		dx_d=findViewById(R.id.dx_d);
		dx_e=findViewById(R.id.dx_e);
		dx_f=findViewById(R.id.dx_f);
		dx_g=findViewById(R.id.dx_g);
		duo_a=findViewById(R.id.duo_a);
		duo_b=findViewById(R.id.duo_b);
		duo_c=findViewById(R.id.duo_c);
		duo_d=findViewById(R.id.duo_d);
		duo_e=findViewById(R.id.duo_e);
		duo_f=findViewById(R.id.duo_f);
		duo_g=findViewById(R.id.duo_g);
		tv_warning = findViewById(R.id.tv_warning);
		tv_ratingBar = findViewById(R.id.tv_ratingBar);

		// A change of rating is saved to the list entry and the database for the shown question.
		tv_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						t_tarlevel = (int) rating;
						Modality.arrayList.get(Questionsind)
								.sett_tarlevel(t_tarlevel);
						db_Helper.savelevel(t_id, t_tarlevel);
					}
				});

		// The rating can be changed only when Modality.modifyLevel allows it.
		tv_ratingBar.setEnabled(Modality.modifyLevel);
		tv_jiexi = findViewById(R.id.tv_jiexi);
		tv_one = findViewById(R.id.tv_one);
		tv_tongji = findViewById(R.id.tv_tongji);
		tv_jiyi = findViewById(R.id.tv_jiyi);
		tv_biji = findViewById(R.id.tv_biji);
		btntitlemode = findViewById(R.id.btnTitleMode);
		this.savet_fontsize();
		// Search and filter results start with answers shown.
		if (Modality.model.equals("题目搜索")
				|| Modality.model.equals("筛选练习")) {
			btntitlemode.setChecked(true);
			isshowdaan = btntitlemode.isChecked();
		}
		danxuan = findViewById(R.id.danxuan);

		jiandt = findViewById(R.id.jiandt);
		duoxuan = findViewById(R.id.duoxuan);
		timuall = findViewById(R.id.timuall);
		al_gp = findViewById(R.id.al_gp);
		dx_gp = findViewById(R.id.dx_gp);
		content = findViewById(R.id.content);
		ScrollView1 = findViewById(R.id.ScrollView1);
		btn_submit = findViewById(R.id.btn_submit);
		ll_infolist = findViewById(R.id.ll_infolist);
		// Final limits for unregistered users: chapter 1, random and sequential 6, new mock exam
		// 10, resumed exam and review 100, every other mode 5. Later assignments override earlier
		// ones.
		Modality.noregVersiontishu = 5;
		if (Modality.model.equals("章节练习")) {
			Modality.noregVersiontishu = 1;
		} else if (Modality.model.equals("随机练习")
				|| Modality.model.equals("顺序练习")
				|| Modality.model.equals("模拟考试")||Modality.model.equals("继续考试")
				|| Modality.model.equals("阅读考试")) {
			Modality.noregVersiontishu = 100;
		}
		// Unregistered users never get a shuffled order.
		if (Modality.regVersion == false) {
			Modality.orderBy = false;

		}
		// ---------------------------------------------------------
		if (Modality.model.equals("章节练习")) {
			// 章节练习
			Modality.noregVersiontishu = 1;
		} else if (Modality.model.equals("随机练习")) {
			// 随机练习
			Modality.noregVersiontishu = 6;
		}
		if (Modality.model.equals("顺序练习")) {
			// 顺序练习
			Modality.noregVersiontishu = 6;
		}
		// Practice modes resume from the stored one-based progress, so a saved 12 opens position
		// 11; random practice always starts at 0.
		if (Modality.model.equals("顺序练习")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Helper.querySuiJi(Modality.lianximoshikemuname);
			this.Shuijichuti();
		} else if (Modality.model.equals("章节练习")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Helper.queryZhengJie(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("随机练习")) {
			// 进度
			QuestionsIndex = 0;
			Modality.arrayList = db_Helper.querySuiJi(Modality.lianximoshikemuname);
			this.Shuijichuti();
		} else if (Modality.model.equals("我的收藏")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Helper.queryCollection(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("错题练习")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Helper.queryError(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("我的笔记")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Helper.queryNotes(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("模拟考试")) {
			jiaozhuanyesno=false;
			Modality.noregVersiontishu = 10;
			QuestionsIndex = 0;
			arrayList1 = db_Helper.queryMnkstes(Modality.lianximoshikemuname);
			this.Shuijichutikspaixu();
			Modality.arrayList = db_Helper.queryMnkstesjxkss(Modality.lianximoshikemuname,tks_t_sub_idz);
			
			
			this.Shuijichutiks();
			tks_fenshu="未完成";
			// "hh" is a 12-hour hour, so 14:05 is written as 02:05.
			tks_timer=new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss").format(new Date()).toString();
			db_Helper.addkaoshijilu(tks_id,tks_biaoji_z,tks_daan_z,tks_t_sub_id_z,
					Modality.lianximoshikemuname,tks_timer,tks_fenshu,1, tks_progress, 
					tks_t_right_answer_z,tks_fenzhi_z);
		}else if (Modality.model.equals("继续考试")) {
			// Resumes a paused exam. Position, elapsed time and all arrays are read back from the
			// record and split on '|', and the questions are fetched by id. The mode is then
			// rewritten to the mock exam, so the countdown below starts with the restored time.
			jiaozhuanyesno=false;
			ArrayList<ExamRecord> arraykaoshi=db_Helper.querykaoshiid(Modality.lianximoshikemuname,Modality.tks_id);
		    QuestionsIndex=arraykaoshi.get(0).gettks_progress();
		    tks_fenshu="未完成";
		    tks_hatime=arraykaoshi.get(0).gettks_hatime();
			Modality.noregVersiontishu = 100;
			tks_biaojiz=arraykaoshi.get(0).gettks_biaojiz().split("\\|");;
			tks_daanz=arraykaoshi.get(0).gettks_daanz().split("\\|");;
			tks_t_sub_idz=arraykaoshi.get(0).gettks_t_sub_idz().split("\\|");;
			tks_t_right_answerz=arraykaoshi.get(0).gettks_t_right_answerz().split("\\|");;
			tks_fenzhiz=arraykaoshi.get(0).gettks_fenzhiz().split("\\|");;
			Modality.arrayList = db_Helper.queryMnkstesjxkss(Modality.lianximoshikemuname,tks_t_sub_idz);
			this.Shuijichutiksjx();
			Modality.model = "模拟考试";
			
		}else if (Modality.model.equals("阅读考试")) {
			// Review of a finished exam: the same restore as resuming, plus the stored score, but
			// the mode stays as it is and no countdown starts.
			jiaozhuanyesno=true;
		    ArrayList<ExamRecord> arraykaoshi=db_Helper.querykaoshiid(Modality.lianximoshikemuname,Modality.tks_id);
			QuestionsIndex=arraykaoshi.get(0).gettks_progress();
			Modality.noregVersiontishu = 100;
			tks_biaojiz=arraykaoshi.get(0).gettks_biaojiz().split("\\|");;
			//当前题目选择的答案
			tks_daanz=arraykaoshi.get(0).gettks_daanz().split("\\|");;
			tks_t_sub_idz=arraykaoshi.get(0).gettks_t_sub_idz().split("\\|");;
			tks_t_right_answerz=arraykaoshi.get(0).gettks_t_right_answerz().split("\\|");;
			tks_fenzhiz=arraykaoshi.get(0).gettks_fenzhiz().split("\\|");;
			tks_fenshu=arraykaoshi.get(0).gettks_fenshu();
			Modality.arrayList = db_Helper.queryMnkstesjxkss(Modality.lianximoshikemuname,tks_t_sub_idz);
			
			this.Shuijichutiksjx();
			studytxtTitleText.setText(new StringBuilder()
				.append("考次:").append(String.valueOf(tks_id))
				.append("  得分:").append(tks_fenshu.toString())
				.toString());
		} else if (Modality.model.equals("题目搜索")
				|| Modality.model.equals("筛选练习")) {
			// 题目搜索
			QuestionsIndex = Modality.Searchprogress;
			zcts = Modality.zonti;
			tks_daanz=new String[zcts];
			for(int i=0;i<zcts;i++){
				tks_daanz[i]="0";
			}
		}
		// 考试模式下隐藏提交按钮
		if (Modality.model.equals("模拟考试")) {
			this.startCountDown();
			btn_submit.setVisibility(View.GONE);
		} else if (Modality.model.equals("阅读考试")) {
			btn_submit.setVisibility(View.GONE);
		} else {
			btn_submit.setVisibility(View.VISIBLE);
		}
		// 将小时，分钟和秒的时间相加，都折算成秒，这样zhonshijian的 单位为秒
		zhonshijian = Modality.shizhong * 60 * 60 + Modality.fengzhong * 60
				+ Modality.miaozhong;

		zhangjietis = Modality.arrayList.size();

		// 非搜索、非考试模式下读取是否显示答案的设置
		if (!Modality.model.equals("题目搜索")
				&& !Modality.model.equals("筛选练习")
				&  !Modality.model.equals("模拟考试")
				&  !Modality.model.equals("继续考试")
				&  !Modality.model.equals("阅读考试")) {

			String isshodaan = redConsstring("isshowdaan");
			isshowdaan = isshodaan.equals("1") ? true : false;
			btntitlemode.setChecked(isshowdaan);
		}
		// init runs only once the list, the order arrays and the views are ready.
		this.init();
//设置答案的选中后的背景
		dx_a.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if(dxaid==0){
					dx_a.setButtonDrawable(R.drawable.red_radio_0000);
				}else if(dxaid==1){
					dx_a.setButtonDrawable(R.drawable.red_radio_1111);
				}else if(dxaid==2){
					dx_a.setButtonDrawable(R.drawable.red_radio_2222);
				}else if(dxaid==3){
					dx_a.setButtonDrawable(R.drawable.red_radio_3333);
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				if(dxaid==0){
					dx_a.setButtonDrawable(R.drawable.red_radio_000);
				}else if(dxaid==1){
					dx_a.setButtonDrawable(R.drawable.red_radio_111);
				}else if(dxaid==2){
					dx_a.setButtonDrawable(R.drawable.red_radio_222);
				}else if(dxaid==3){
					dx_a.setButtonDrawable(R.drawable.red_radio_333);
				}
			}
			return false;
		}
	});
	// The same press handling for option B, keyed on dxbid.
	dx_b.setOnTouchListener(new View.OnTouchListener() {
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		if(dxbid==0){
			dx_b.setButtonDrawable(R.drawable.red_radio_0000);
		}else if(dxbid==1){
			dx_b.setButtonDrawable(R.drawable.red_radio_1111);
		}else if(dxbid==2){
			dx_b.setButtonDrawable(R.drawable.red_radio_2222);
		}else if(dxbid==3){
			dx_b.setButtonDrawable(R.drawable.red_radio_3333);
		}
	}
	if (event.getAction() == MotionEvent.ACTION_UP
			|| event.getAction() == MotionEvent.ACTION_CANCEL) {
		if(dxbid==0){
			dx_b.setButtonDrawable(R.drawable.red_radio_000);
		}else if(dxbid==1){
			dx_b.setButtonDrawable(R.drawable.red_radio_111);
		}else if(dxbid==2){
			dx_b.setButtonDrawable(R.drawable.red_radio_222);
		}else if(dxbid==3){
			dx_b.setButtonDrawable(R.drawable.red_radio_333);
		}
	}
	return false;
}
});
dx_c.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(dxcid==0){
	dx_c.setButtonDrawable(R.drawable.red_radio_0000);
}else if(dxcid==1){
	dx_c.setButtonDrawable(R.drawable.red_radio_1111);
}else if(dxcid==2){
	dx_c.setButtonDrawable(R.drawable.red_radio_2222);
}else if(dxcid==3){
	dx_c.setButtonDrawable(R.drawable.red_radio_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(dxcid==0){
	dx_c.setButtonDrawable(R.drawable.red_radio_000);
}else if(dxcid==1){
	dx_c.setButtonDrawable(R.drawable.red_radio_111);
}else if(dxcid==2){
	dx_c.setButtonDrawable(R.drawable.red_radio_222);
}else if(dxcid==3){
	dx_c.setButtonDrawable(R.drawable.red_radio_333);
}
}
return false;
}
});
dx_d.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(dxdid==0){
	dx_d.setButtonDrawable(R.drawable.red_radio_0000);
}else if(dxdid==1){
	dx_d.setButtonDrawable(R.drawable.red_radio_1111);
}else if(dxdid==2){
	dx_d.setButtonDrawable(R.drawable.red_radio_2222);
}else if(dxdid==3){
	dx_d.setButtonDrawable(R.drawable.red_radio_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(dxdid==0){
	dx_d.setButtonDrawable(R.drawable.red_radio_000);
}else if(dxdid==1){
	dx_d.setButtonDrawable(R.drawable.red_radio_111);
}else if(dxdid==2){
	dx_d.setButtonDrawable(R.drawable.red_radio_222);
}else if(dxdid==3){
	dx_d.setButtonDrawable(R.drawable.red_radio_333);
}
}
return false;
}
});
dx_e.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(dxeid==0){
dx_e.setButtonDrawable(R.drawable.red_radio_0000);
}else if(dxeid==1){
dx_e.setButtonDrawable(R.drawable.red_radio_1111);
}else if(dxeid==2){
dx_e.setButtonDrawable(R.drawable.red_radio_2222);
}else if(dxeid==3){
dx_e.setButtonDrawable(R.drawable.red_radio_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(dxeid==0){
dx_e.setButtonDrawable(R.drawable.red_radio_000);
}else if(dxeid==1){
dx_e.setButtonDrawable(R.drawable.red_radio_111);
}else if(dxeid==2){
dx_e.setButtonDrawable(R.drawable.red_radio_222);
}else if(dxeid==3){
dx_e.setButtonDrawable(R.drawable.red_radio_333);
}
}
return false;
}
});
dx_f.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(dxfid==0){
dx_f.setButtonDrawable(R.drawable.red_radio_0000);
}else if(dxfid==1){
dx_f.setButtonDrawable(R.drawable.red_radio_1111);
}else if(dxfid==2){
dx_f.setButtonDrawable(R.drawable.red_radio_2222);
}else if(dxfid==3){
dx_f.setButtonDrawable(R.drawable.red_radio_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(dxfid==0){
dx_f.setButtonDrawable(R.drawable.red_radio_000);
}else if(dxfid==1){
dx_f.setButtonDrawable(R.drawable.red_radio_111);
}else if(dxfid==2){
dx_f.setButtonDrawable(R.drawable.red_radio_222);
}else if(dxfid==3){
dx_f.setButtonDrawable(R.drawable.red_radio_333);
}
}
return false;
}
});
dx_g.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(dxgid==0){
dx_g.setButtonDrawable(R.drawable.red_radio_0000);
}else if(dxgid==1){
dx_g.setButtonDrawable(R.drawable.red_radio_1111);
}else if(dxgid==2){
dx_g.setButtonDrawable(R.drawable.red_radio_2222);
}else if(dxgid==3){
dx_g.setButtonDrawable(R.drawable.red_radio_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(dxgid==0){
dx_g.setButtonDrawable(R.drawable.red_radio_000);
}else if(dxgid==1){
dx_g.setButtonDrawable(R.drawable.red_radio_111);
}else if(dxgid==2){
dx_g.setButtonDrawable(R.drawable.red_radio_222);
}else if(dxgid==3){
dx_g.setButtonDrawable(R.drawable.red_radio_333);
}
}
return false;
}
});
// Check-box version of the pressed look, keyed on duoaid.
duo_a.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(duoaid==0){
duo_a.setButtonDrawable(R.drawable.red_check_0000);
}else if(duoaid==1){
duo_a.setButtonDrawable(R.drawable.red_check_1111);
}else if(duoaid==2){
duo_a.setButtonDrawable(R.drawable.red_check_2222);
}else if(duoaid==3){
duo_a.setButtonDrawable(R.drawable.red_check_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(duoaid==0){
duo_a.setButtonDrawable(R.drawable.red_check_000);
}else if(duoaid==1){
duo_a.setButtonDrawable(R.drawable.red_check_111);
}else if(duoaid==2){
duo_a.setButtonDrawable(R.drawable.red_check_222);
}else if(duoaid==3){
duo_a.setButtonDrawable(R.drawable.red_check_333);
}
}
return false;
}
});
duo_b.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(duobid==0){
duo_b.setButtonDrawable(R.drawable.red_check_0000);
}else if(duobid==1){
duo_b.setButtonDrawable(R.drawable.red_check_1111);
}else if(duobid==2){
duo_b.setButtonDrawable(R.drawable.red_check_2222);
}else if(duobid==3){
duo_b.setButtonDrawable(R.drawable.red_check_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(duobid==0){
duo_b.setButtonDrawable(R.drawable.red_check_000);
}else if(duobid==1){
duo_b.setButtonDrawable(R.drawable.red_check_111);
}else if(duobid==2){
duo_b.setButtonDrawable(R.drawable.red_check_222);
}else if(duobid==3){
duo_b.setButtonDrawable(R.drawable.red_check_333);
}
}
return false;
}
});
duo_c.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(duocid==0){
	duo_c.setButtonDrawable(R.drawable.red_check_0000);
}else if(duocid==1){
	duo_c.setButtonDrawable(R.drawable.red_check_1111);
}else if(duocid==2){
	duo_c.setButtonDrawable(R.drawable.red_check_2222);
}else if(duocid==3){
	duo_c.setButtonDrawable(R.drawable.red_check_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(duocid==0){
	duo_c.setButtonDrawable(R.drawable.red_check_000);
}else if(duocid==1){
	duo_c.setButtonDrawable(R.drawable.red_check_111);
}else if(duocid==2){
	duo_c.setButtonDrawable(R.drawable.red_check_222);
}else if(duocid==3){
	duo_c.setButtonDrawable(R.drawable.red_check_333);
}
}
return false;
}
});
duo_d.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(duodid==0){
	duo_d.setButtonDrawable(R.drawable.red_check_0000);
}else if(duodid==1){
	duo_d.setButtonDrawable(R.drawable.red_check_1111);
}else if(duodid==2){
	duo_d.setButtonDrawable(R.drawable.red_check_2222);
}else if(duodid==3){
	duo_d.setButtonDrawable(R.drawable.red_check_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(duodid==0){
	duo_d.setButtonDrawable(R.drawable.red_check_000);
}else if(duodid==1){
	duo_d.setButtonDrawable(R.drawable.red_check_111);
}else if(duodid==2){
	duo_d.setButtonDrawable(R.drawable.red_check_222);
}else if(duodid==3){
	duo_d.setButtonDrawable(R.drawable.red_check_333);
}
}
return false;
}
});
duo_e.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(duoeid==0){
	duo_e.setButtonDrawable(R.drawable.red_check_0000);
}else if(duoeid==1){
	duo_e.setButtonDrawable(R.drawable.red_check_1111);
}else if(duoeid==2){
	duo_e.setButtonDrawable(R.drawable.red_check_2222);
}else if(duoeid==3){
	duo_e.setButtonDrawable(R.drawable.red_check_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(duoeid==0){
	duo_e.setButtonDrawable(R.drawable.red_check_000);
}else if(duoeid==1){
	duo_e.setButtonDrawable(R.drawable.red_check_111);
}else if(duoeid==2){
	duo_e.setButtonDrawable(R.drawable.red_check_222);
}else if(duoeid==3){
	duo_e.setButtonDrawable(R.drawable.red_check_333);
}
}
return false;
}
});
duo_f.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(duofid==0){
	duo_f.setButtonDrawable(R.drawable.red_check_0000);
}else if(duofid==1){
	duo_f.setButtonDrawable(R.drawable.red_check_1111);
}else if(duofid==2){
	duo_f.setButtonDrawable(R.drawable.red_check_2222);
}else if(duofid==3){
	duo_f.setButtonDrawable(R.drawable.red_check_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(duofid==0){
	duo_f.setButtonDrawable(R.drawable.red_check_000);
}else if(duofid==1){
	duo_f.setButtonDrawable(R.drawable.red_check_111);
}else if(duofid==2){
	duo_f.setButtonDrawable(R.drawable.red_check_222);
}else if(duofid==3){
	duo_f.setButtonDrawable(R.drawable.red_check_333);
}
}
return false;
}
});
duo_g.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View v, MotionEvent event) {
if (event.getAction() == MotionEvent.ACTION_DOWN) {
if(duogid==0){
	duo_g.setButtonDrawable(R.drawable.red_check_0000);
}else if(duogid==1){
	duo_g.setButtonDrawable(R.drawable.red_check_1111);
}else if(duogid==2){
	duo_g.setButtonDrawable(R.drawable.red_check_2222);
}else if(duogid==3){
	duo_g.setButtonDrawable(R.drawable.red_check_3333);
}
}
if (event.getAction() == MotionEvent.ACTION_UP
|| event.getAction() == MotionEvent.ACTION_CANCEL) {
if(duogid==0){
	duo_g.setButtonDrawable(R.drawable.red_check_000);
}else if(duogid==1){
	duo_g.setButtonDrawable(R.drawable.red_check_111);
}else if(duogid==2){
	duo_g.setButtonDrawable(R.drawable.red_check_222);
}else if(duogid==3){
	duo_g.setButtonDrawable(R.drawable.red_check_333);
}
}
return false;
}
});
	
		// Selects A in the group. The mock exam only stores "A" and refreshes the hidden marks;
		// other modes grade against the correct answer at once, and issave keeps the statistics to
		// one record per question shown.
		dx_a.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dx_gp.check(dx_a.getId());
				if (Modality.model.equals("模拟考试")) {
					kaosidanan(QuestionsIndex,"A");
					setshowxianxixinxi(0);
				}else{
				if (t_right_answer.equals("A")) {
					savezhengque();
				} else {
					savecuowu("A");
				}}
			}
		});
		// The same as option A, with "B"; options C to G below follow the same pattern.
		dx_b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dx_gp.check(dx_b.getId());
				if (Modality.model.equals("模拟考试")) {
					kaosidanan(QuestionsIndex,"B");
					setshowxianxixinxi(0);
				}else{
				if (t_right_answer.equals("B")) {
					savezhengque();
				} else {
					savecuowu("B");
				}}
			}
		});
		dx_c.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dx_gp.check(dx_c.getId());
				if (Modality.model.equals("模拟考试")) {
					kaosidanan(QuestionsIndex,"C");
					setshowxianxixinxi(0);
				}else{
				if (t_right_answer.equals("C")) {
					savezhengque();
				} else {
					savecuowu("C");
				}}
			}
		});
		dx_d.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dx_gp.check(dx_d.getId());
				if (Modality.model.equals("模拟考试")) {
					kaosidanan(QuestionsIndex,"D");
					setshowxianxixinxi(0);
				}else{
				if (t_right_answer.equals("D")) {
					savezhengque();
				} else {
					savecuowu("D");
				}}
			}
		});
		dx_e.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dx_gp.check(dx_e.getId());
				if (Modality.model.equals("模拟考试")) {
					kaosidanan(QuestionsIndex,"E");
					setshowxianxixinxi(0);
				}else{
				if (t_right_answer.equals("E")) {
					savezhengque();
				} else {
					savecuowu("E");
				}}
			}
		});
		dx_f.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dx_gp.check(dx_f.getId());
				if (Modality.model.equals("模拟考试")) {
					kaosidanan(QuestionsIndex,"F");
					setshowxianxixinxi(0);
				}else{
				if (t_right_answer.equals("F")) {
					savezhengque();
				} else {
					savecuowu("F");
				}}
			}
		});
		dx_g.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dx_gp.check(dx_g.getId());
				if (Modality.model.equals("模拟考试")) {
					kaosidanan(QuestionsIndex,"G");
					setshowxianxixinxi(0);
				}else{
				if (t_right_answer.equals("G")) {
					savezhengque();
				} else {
					savecuowu("G");
				}}
			}
		});
		// Check-box clicks never grade. The review mode reveals again; other modes refresh the
		// marks and store the checked letters through tija, and only the mock exam saves them to
		// the record. btnDuo does the grading for multiple choice.
		duo_a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Modality.model.equals("阅读考试")) {
					setshowxianxixinxi(1);
				}else{
				setshowxianxixinxi(0);
				tija();
				}
			}
		});
		duo_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Modality.model.equals("阅读考试")) {
					setshowxianxixinxi(1);
				}else{
				setshowxianxixinxi(0);
				tija();
				}
			}
		});
		duo_c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Modality.model.equals("阅读考试")) {
					setshowxianxixinxi(1);
				}else{
				setshowxianxixinxi(0);
				tija();
				}
			}
		});
		duo_d.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Modality.model.equals("阅读考试")) {
					setshowxianxixinxi(1);
				}else{
				setshowxianxixinxi(0);
				tija();
				}
			}
		});
		duo_e.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Modality.model.equals("阅读考试")) {
					setshowxianxixinxi(1);
				}else{
				setshowxianxixinxi(0);
				tija();
				}
			}
		});
		duo_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Modality.model.equals("阅读考试")) {
					setshowxianxixinxi(1);
				}else{
				setshowxianxixinxi(0);
				tija();
				}
			}
		});
		duo_g.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Modality.model.equals("阅读考试")) {
					setshowxianxixinxi(1);
				}else{
				setshowxianxixinxi(0);
				tija();
				}
			}
		});

	}

	/**
	* 销毁时停止倒计时并清除当前对象的弱引用
	* */
	@Override
	public void onDestroy() {
		// Stops the countdown and drops the static handle, so getInstance returns null from now
		// on.
		super.onDestroy();
		if (null != countDownTimer){
			countDownTimer.cancel();
		}
		if (ActivityStudy.instanceRefa != null) {
			ActivityStudy.instanceRefa.clear();
			ActivityStudy.instanceRefa = null;
		}
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent e1, float velocityX,
	float velocityY) {
		// arg0 is the down event and e1 the up event. A finger that moves right by more than 300
		// pixels goes back, one that moves left by more than 300 goes forward, and smaller moves
		// do nothing.
		if (arg0.getX() - e1.getX() < -300) { // 向右滑动，显示上一题
			OnLast();
		} else if (arg0.getX() - e1.getX() > 300) {
			OnNext();
		}
		return true;
	}
	@Override
	public void onLongPress(MotionEvent arg0) {
	}
	@Override
	public void onResume() {
		super.onResume();
		getWindow().getDecorView().requestFocus();
		// While an exam countdown exists, the elapsed time is saved whenever the screen comes
		// back.
		if (null != countDownTimer){
			studytxtTitleText.requestFocus();
			db_Helper.savekaoshittkshatime(tks_id, Modality.lianximoshikemuname, (int) tks_hatime);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved state is emptied, so a recreated activity rebuilds everything from Modality
		// and the database.
		outState.clear();
	}
	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
	float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
	/**
	* 弹出列表中选择题号后跳转
	*/
	public void pupChoose(View v) {
		// The tag holds the one-based number. Two is subtracted because OnNext adds one back: tag
		// "5" gives 3, and OnNext moves to 4, the fifth question.
		QuestionsIndex = Integer.valueOf(v.getTag().toString()).intValue() - 2;
		getNext(true);
		mPopupWindow.dismiss();
	}
	/*
	 * 统计答案为"0"（未作答）的题数
	 */
	public int quKongTiShu() {
		// Counts the positions whose answer is still "0"; with no answer array the count is 0.
		int ktshu = 0;
		if (null == tks_daanz) {
			return 0;
		}
		for (int i = 0; i < tks_daanz.length; i++) {
			if (tks_daanz[i].equals("0"))
				ktshu += 1;
		}
		return ktshu;
	}
	/**
	* 读取SharedPreferences中指定键的值
	*/
	public String redConsstring(String keyString) {
		// Reads a value from the "solreno" store; any exception gives the empty string.
		try {
			SharedPreferencesHelper setPreference = new SharedPreferencesHelper(
					this, "solreno");
			return setPreference.getValue(keyString).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * Removes the shown question from the wrong-question list. It clears the question's flag in
	 * memory and deletes its error record, then drops it from the sequence like a removed
	 * favourite, closing the screen if it was the only question.
	 */
	public void remove(int Flag) {
		Modality.arrayList.get(Questionsind).sett_cuotiyesno(0);
		db_Helper.removeerror(t_id);
		if (QuestionsIndex == zcts - 1) {
			if (zcts == 1) {
				Modality.newbackActivity = "已清空";
				finish();
				Toast toast1 = Toast.makeText(getApplicationContext(),
						"章已经没有错题记录", 5000);
				toast1.setGravity(Gravity.CENTER, 0, 0);
				toast1.show();
				return;
			} else {
				Modality.arrayList.remove(QuestionsIndex);
				QuestionsIndex = QuestionsIndex - 1;
			}
		} else {
			Modality.arrayList.remove(QuestionsIndex);
		}
		zcts = zcts - 1;
		init();
	}

	/**
	 * Retakes the same paper under the same attempt number. Answers and marks reset to "0", so 3
	 * questions give "0|0|0", elapsed time returns to 0, and the record is updated. The countdown
	 * then restarts, and init redraws position 0.
	 */
	public void rtBtnReexamination(View v) {
		Modality.model = "模拟考试";
		btnreexamination = findViewById(R.id.btnReexamination);
		btnreexamination.setVisibility(android.view.View.GONE);
		jiaozhuanyesno = false;
		Modality.noregVersiontishu = 80;
		QuestionsIndex = 0;
		tks_fenshu = "未完成";
		tks_timer = new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss")
				.format(new Date()).toString();
		tks_daan_z = "";
		tks_biaoji_z = "";
		tks_daanz = new String[zcts];
		tks_biaojiz = new String[zcts];
		for (int i = 0; i < zcts; i++) {
			tks_daanz[i] = "0";
			if (tks_daan_z.length() == 0) {
				tks_daan_z = tks_daan_z.toString() + "0";
			} else
				tks_daan_z = tks_daan_z.toString() + "|0";
			tks_biaojiz[i] = "0";
			if (tks_biaoji_z.length() == 0) {
				tks_biaoji_z = tks_biaoji_z.toString() + "0";
			} else
				tks_biaoji_z = tks_biaoji_z.toString() + "|0";
		}

		tks_hatime = 0;
		db_Helper.upkaoshijilu(tks_id, Modality.lianximoshikemuname,
				tks_biaoji_z, tks_daan_z, tks_timer, tks_fenshu, 0,
				0);
		zhonshijian = Modality.shizhong * 3600 + Modality.fengzhong * 60
				+ Modality.miaozhong;
		startCountDown();
		btn_submit.setVisibility(android.view.View.GONE);
		setbutton();
		init();
	}
	/**
	 * Stops the countdown before closing, so it no longer saves time.
	 */
	public void rtMain(View v) {
		if (null != countDownTimer){
			countDownTimer.cancel();
		}
		finish();
	}
	/**
	 * Saves the reveal toggle as "1" or "0", the value onCreate reads back in practice modes.
	 */
	public void rtMode(View v) {
		isshowdaan = btntitlemode.isChecked();
		showis = btntitlemode.isChecked();
		writeConsstring("isshowdaan", isshowdaan ? "1" : "0");
		setshowxianxixinxi(0);
	}
	public void rtRemove(View v) {
		remove(0);
	}

	/**
	 * Jump dialog. Any typed answer is stored first so it is not lost. Valid input is 1 to zcts;
	 * anything else, including text that is not a number, keeps the dialog open and shows a toast.
	 */
	public void rtTiaoZhuandialo(View v) {
		if (t_type == 3 || t_type == 4 || t_type == 55) {
			String ks_daanzhi;
			ks_daanzhi = alfxt.getText().toString();
			kaosidanan(QuestionsIndex, ks_daanzhi);
		}
		LayoutInflater inflater = LayoutInflater.from(ActivityStudy.this);
		View myview = inflater.inflate(R.layout.dialogtiaozhuang, null);
		final EditText edtInput;
		edtInput = myview.findViewById(R.id.tiaozhuangInput);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final TextView tiaozhuangzezhi = myview
				.findViewById(R.id.tiaozhuangzezhi);
		tiaozhuangzezhi.setText("请输入要跳转到的题数：（数字：1 - "
				+ String.valueOf(zcts) + "）");

		// setCancelable(false)表示当在对话框外单击不会关闭对话框
		builder.setCancelable(false);
		builder.setIcon(R.drawable.ic_dialog_general);
		builder.setTitle("跳转到第__题？");
		builder.setView(myview);
		builder.setPositiveButton("跳转", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					int Questions2nd = Integer.parseInt(edtInput.getText()
							.toString());// 输入题数
					// For input below 1, the private mShowing flag of the dialog's superclass is
					// cleared through reflection. The dismissal that follows a button click does
					// nothing while the flag is false, so the dialog stays open.
					if (Questions2nd < 1) {
						Field field = null;
						try {
							field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
						field.setAccessible(true);
						try {
							field.set(dialog, false);
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();

						}
						tiaozhuangzezhi.setSelectAllOnFocus(true);
						Toast toastsJump1 = Toast.makeText(
								getApplicationContext(),
								"输入错误，最多只弄练习"
										+ String.valueOf(zcts)
												.toString() + "题，请重新输入", 5000);
						toastsJump1.setGravity(Gravity.CENTER, 0, 0);
						toastsJump1.show();
					} else if (Questions2nd <= zcts) {
						// Valid input sets mShowing back to true so the dialog closes, and the
						// entered question is then shown with its number used as a list index.
						Field field = null;
						try {
							field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
						field.setAccessible(true);
						try {
							field.set(dialog, true);
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						}
						QuestionsIndex = Questions2nd - 1;
						tjyesno = true;
						init();
					} else {
						Field field = null;
						try {
							field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
						field.setAccessible(true);
						try {
							field.set(dialog, false);
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();

						}
						tiaozhuangzezhi.setSelectAllOnFocus(true);
						Toast toastsJump2 = Toast.makeText(
								getApplicationContext(), "输入错误", 5000);
						toastsJump2.setGravity(Gravity.CENTER, 0, 0);
						toastsJump2.show();
					}
				} catch (Exception e) {
					// Parse failures, such as empty input, keep the dialog open in the same way.
					Field field = null;
					try {
						field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
					} catch (NoSuchFieldException e1) {
						e1.printStackTrace();
					}
					field.setAccessible(true);
					try {
						field.set(dialog, false);
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (IllegalAccessException e1) {
						e1.printStackTrace();
					}

					tiaozhuangzezhi.setSelectAllOnFocus(true);
					Toast toastsJump3 = Toast.makeText(
							getApplicationContext(), "输入错误", 5000);
					toastsJump3.setGravity(Gravity.CENTER, 0, 0);
					toastsJump3.show();
				}

			}
		});
		// Cancel sets mShowing to true, so the dialog closes even after an invalid entry has
		// cleared the flag.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Field field = null;
				try {
					field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
				field.setAccessible(true);
				try {
					field.set(dialog, true);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		});
		builder.show();
	}
	/**
	 * The same jump dialog, except that no typed answer is stored first and every error shows the
	 * same message.
	 */
	public void rtTiaoZhuandialoerr(View v) {
		LayoutInflater inflater = LayoutInflater.from(ActivityStudy.this);
		View myview = inflater.inflate(R.layout.dialogtiaozhuang, null);
		final EditText edtInput;
		edtInput = myview.findViewById(R.id.tiaozhuangInput);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final TextView tiaozhuangzezhi = myview
				.findViewById(R.id.tiaozhuangzezhi);
		tiaozhuangzezhi.setText("请输入要跳转到的题数：（数字：1 - "
				+ String.valueOf(zcts) + "）");

		// setCancelable(false)表示当在对话框外单击不会关闭对话框
		builder.setCancelable(false);
		builder.setIcon(R.drawable.ic_dialog_general);
		builder.setTitle("跳转到第__题？");
		builder.setView(myview);
		builder.setPositiveButton("跳转", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					int Questions2nd = Integer.parseInt(edtInput.getText()
							.toString());// 输入题数
					if (Questions2nd < 1) {
						Field field = null;
						try {
							field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
						field.setAccessible(true);
						try {
							field.set(dialog, false);
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();

						}
						tiaozhuangzezhi.setSelectAllOnFocus(true);
						Toast toastsJump1 = Toast.makeText(
								getApplicationContext(), "输入错误", 5000);
						toastsJump1.setGravity(Gravity.CENTER, 0, 0);
						toastsJump1.show();
					} else if (Questions2nd <= zcts) {
						Field field = null;
						try {
							field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
						field.setAccessible(true);
						try {
							field.set(dialog, true);
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						}
						QuestionsIndex = Questions2nd - 1;
						tjyesno = true;
						init();
					} else {
						Field field = null;
						try {
							field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
						field.setAccessible(true);
						try {
							field.set(dialog, false);
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();

						}
						tiaozhuangzezhi.setSelectAllOnFocus(true);
						Toast toastsJump2 = Toast.makeText(
								getApplicationContext(), "输入错误", 5000);
						toastsJump2.setGravity(Gravity.CENTER, 0, 0);
						toastsJump2.show();
					}
				} catch (Exception e) {
					Field field = null;
					try {
						field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
					} catch (NoSuchFieldException e1) {
						e1.printStackTrace();
					}
					field.setAccessible(true);
					try {
						field.set(dialog, false);
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (IllegalAccessException e1) {
						e1.printStackTrace();
					}

					tiaozhuangzezhi.setSelectAllOnFocus(true);
					Toast toastsJump3 = Toast.makeText(
							getApplicationContext(), "输入错误", 5000);
					toastsJump3.setGravity(Gravity.CENTER, 0, 0);
					toastsJump3.show();
				}

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Field field = null;
				try {
					field = dialog.getClass().getSuperclass()
							.getDeclaredField("mShowing");
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
				field.setAccessible(true);
				try {
					field.set(dialog, true);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		});
		builder.show();
	}


 // 保存答题是错误的情况
   public void savecuowu(String oneranorwrong)
    {
    	     // Records a wrong attempt. The mock exam records every call; other modes record once
    	     // per question shown, and the review mode records nothing. The streak resets, the
    	     // wrong and total counts rise, and the question is flagged as a wrong one.
    	     if(Modality.model.equals("模拟考试"))
    	     {
				 t_lianxurannumber = 0;            //连续答对的题数清零
				 t_wrongnumber++;                  //做错的题数+1
				 t_allnumber++;                    //总答题次数+1
				 t_yesnodo = 1;                    //是否做过=1
				 t_cuotiyesno = 1;                 //是否是错题=1

				 // Accuracy is the floor of right over total times 100, raised to 1 when it lies
				 // above 0 but below 1. For example, 1 right out of 3 gives 33, and 1 right out of
				 // 200 gives 0.5, which is stored as 1.
				 float ff = ((float) t_rannumber / t_allnumber) * 100;
				 t_question = (int) Math.floor(ff);
				 if ((ff > 0) && (t_question == 0)) {
					 t_question = 1;            //正确率
				 }
				  // The first-attempt text is set only once, e.g. "错选了B" for a first wrong pick of
				  // B; later attempts leave it as it is.
				  if (t_oneranorwrong.equals("0"))
				 {
					 t_oneranorwrong = "错选了" + oneranorwrong;  //记录第一次做的对错信息
				 }
				 Modality.arrayList.get(Questionsind).sett_oneranorwrong(t_oneranorwrong);
				 Modality.arrayList.get(Questionsind).sett_lianxurannumber(t_lianxurannumber);
				 Modality.arrayList.get(Questionsind).sett_wrongnumber(t_wrongnumber);
				 Modality.arrayList.get(Questionsind).sett_allnumber(t_allnumber);

				 Modality.arrayList.get(Questionsind).sett_yesnodo(t_yesnodo);
				 Modality.arrayList.get(Questionsind).sett_question(t_question);
				 Modality.arrayList.get(Questionsind).sett_cuotiyesno(t_cuotiyesno);	//添加错题 保存到错题练习中

				 db_Helper.savecuowu(t_id, t_wrongnumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_oneranorwrong);

				 return;
			 }
    	     else if (!issave)//保存标记
    	     {
				 issave = true;
				 if (Modality.model.equals("阅读考试")) ;
				 else {
					 t_lianxurannumber = 0;            //连续答对的题数清零
					 t_wrongnumber++;                  //做错的题数+1
					 t_allnumber++;                    //总答题次数+1
					 t_yesnodo = 1;                    //是否做过=1
					 t_cuotiyesno = 1;                 //是否是错题=1

					 float ff = ((float) t_rannumber / t_allnumber) * 100;
					 t_question = (int) Math.floor(ff);
					 if ((ff > 0) && (t_question == 0)) {
						 t_question = 1;            //正确率
					 }
					 if (t_oneranorwrong.equals("0")) {
						 t_oneranorwrong = "错选了" + oneranorwrong;  //记录第一次做的对错信息
					 }
					 Modality.arrayList.get(Questionsind).sett_oneranorwrong(t_oneranorwrong);
					 Modality.arrayList.get(Questionsind).sett_lianxurannumber(t_lianxurannumber);
					 Modality.arrayList.get(Questionsind).sett_wrongnumber(t_wrongnumber);
					 Modality.arrayList.get(Questionsind).sett_allnumber(t_allnumber);

					 Modality.arrayList.get(Questionsind).sett_yesnodo(t_yesnodo);
					 Modality.arrayList.get(Questionsind).sett_question(t_question);
					 Modality.arrayList.get(Questionsind).sett_cuotiyesno(t_cuotiyesno);    //添加错题 保存到错题练习中

					 db_Helper.savecuowu(t_id, t_wrongnumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_oneranorwrong);
				 }
			 }
			// Dropping the timer stops any auto-advance in progress, and the panel refresh then
			// reveals the answer.
			mTimersleep=null;
  	        setshowxianxixinxi(1);   //更新题目统计信息
    }

    // 保存答题正确的情况
	    public void savezhengque()
	    {

	    	     // Records a right attempt. A streak of Modality.savet_lianxurannumber correct
	    	     // answers clears the wrong flag and restarts the streak: with a setting of 2, the
	    	     // second right answer in a row gives 2 > 1, so the streak returns to 0. The mock
	    	     // exam records every call and returns; other modes record once per question shown
	    	     // and then start auto-advance.
	    	     if(Modality.model.equals("模拟考试"))
				 {
					 t_lianxurannumber = t_lianxurannumber + 1; //连续答对的题数加1
					 if (t_lianxurannumber > Modality.savet_lianxurannumber - 1)  //判断连续做对的题数是否达到设定值
					 {
						 t_lianxurannumber = 0;                   //连续答对的题数清零
						 t_cuotiyesno = 0;                        //是否是错题=0
					 }
					 if (t_oneranorwrong.equals("0"))
					 {
						 t_oneranorwrong = "答对了";  //记录第一次做的对错信息
					 }

					 t_rannumber++;                    //答对的题数+1
					 t_allnumber++;                    //总答题次数+1
					 t_yesnodo = 1;                    //是否做过=1
					 float ff = ((float) t_rannumber / t_allnumber) * 100;
					 t_question = (int) Math.floor(ff);
					 if ((ff > 0) && (t_question == 0)) {
						 t_question = 1;            //正确率
					 }
					 Modality.arrayList.get(Questionsind).sett_oneranorwrong(t_oneranorwrong);
					 Modality.arrayList.get(Questionsind).sett_lianxurannumber(t_lianxurannumber);
					 Modality.arrayList.get(Questionsind).sett_rannumber(t_rannumber);
					 Modality.arrayList.get(Questionsind).sett_allnumber(t_allnumber);

					 Modality.arrayList.get(Questionsind).sett_yesnodo(t_yesnodo);
					 Modality.arrayList.get(Questionsind).sett_question(t_question);
					 Modality.arrayList.get(Questionsind).sett_cuotiyesno(t_cuotiyesno);

					 db_Helper.savezhengque(t_id, t_rannumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_cuotiyesno, t_oneranorwrong);

					 return;
				 }
				 setTimersleepnext = true;   //开启自动切题
				 if (!issave)//保存标记
	    	     {
					 issave = true;
					 if (Modality.model.equals("阅读考试")) ;
					 else {
						 t_lianxurannumber = t_lianxurannumber + 1; //连续答对的题数加1
						 if (t_lianxurannumber > Modality.savet_lianxurannumber - 1)  //判断连续做对的题数是否达到设定值
						 {
							 // In the wrong-question mode, reaching the streak also removes the
							 // question and turns auto-advance off.
							 if (Modality.model.equals("错题练习")) //在错题练习中连续答对达到设定值
							 {
								 setTimersleepnext = false;                  //关闭自动切题
								 remove(1);                      //删除当前题目
							 }
							 t_lianxurannumber = 0;                   //连续答对的题数清零
							 t_cuotiyesno = 0;                        //是否是错题=0
						 }
						 if (t_oneranorwrong.equals("0")) {
							 t_oneranorwrong = "答对了";  //记录第一次做的对错信息
						 }

						 t_rannumber = t_rannumber + 1;                    //答对的题数+1
						 t_allnumber = t_allnumber + 1;                    //总答题次数+1
						 t_yesnodo = 1;                    //是否做过=1

						 float ff = ((float) t_rannumber / t_allnumber) * 100;
						 t_question = (int) Math.floor(ff);
						 if ((ff > 0) && (t_question == 0)) {
							 t_question = 1;            //正确率
						 }

						 Modality.arrayList.get(Questionsind).sett_oneranorwrong(t_oneranorwrong);
						 Modality.arrayList.get(Questionsind).sett_lianxurannumber(t_lianxurannumber);
						 Modality.arrayList.get(Questionsind).sett_rannumber(t_rannumber);
						 Modality.arrayList.get(Questionsind).sett_allnumber(t_allnumber);

						 Modality.arrayList.get(Questionsind).sett_yesnodo(t_yesnodo);
						 Modality.arrayList.get(Questionsind).sett_question(t_question);
						 Modality.arrayList.get(Questionsind).sett_cuotiyesno(t_cuotiyesno);

						 db_Helper.savezhengque(t_id, t_rannumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_cuotiyesno, t_oneranorwrong);
					 }
				 }
				 setshowxianxixinxi(1);   //更新题目统计信息
				 // A new timer on each correct answer makes doActionHandler accept the coming
				 // auto-advance message.
				 mTimersleep = new Timer();
				 if (setTimersleepnext) {
					 setTimersleepTask();
				 }

		}

     //设置按钮的显示隐藏
	public void setbutton()
	{
		 // Button set per mode. Review shows only the card. The exam modes show hand-in, card and
		 // mark, hide notes and favourites, and return early. Practice shows the hint button, and
		 // every mode that is not an exam ends by hiding the mark and showing notes and
		 // favourites.
		 if(Modality.model.equals("阅读考试"))
         {
              btnjiaojuan.setVisibility(View.GONE);
              btnShow.setVisibility(View.GONE);
              btnCard.setVisibility(View.VISIBLE);
         }
		else if(Modality.model.equals("继续考试")|| Modality.model.equals("模拟考试"))//考试模式
		{
			btnjiaojuan.setVisibility(View.VISIBLE);
			btnShow.setVisibility(View.GONE);
			btnCard.setVisibility(View.VISIBLE);
			btnFlag.setVisibility(View.VISIBLE);
           btnNote.setVisibility(View.GONE);
           btnFav.setVisibility(View.GONE);
			return;//直接返回，不需要显示底行
		}
        else
		{
			 btnjiaojuan.setVisibility(View.GONE);
			 btnShow.setVisibility(View.VISIBLE);
			 btnCard.setVisibility(View.GONE);
		}

		btnFlag.setVisibility(View.GONE);
           btnNote.setVisibility(View.VISIBLE);
           btnFav.setVisibility(View.VISIBLE);



	}

	/**
	 * Shows or hides the answer area for the shown question: pd 0 follows the reveal state, and pd
	 * 1 always reveals. The first call for each question also saves progress in the chapter,
	 * favourites, wrong-question, notes and sequential modes. Revealing fills in the answer (Y and
	 * N shown as 正确 and 错误), first attempt, statistics, rating, analysis and note according to the
	 * Modality.show switches, and recolours the options. Hiding marks only the chosen options.
	 * Type code 3 shows the texts without option colours.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi" , "NewApi", "NewApi" })
	public  void setshowxianxixinxi(int pd) {	
		if (t_type != 3) {
		// Outside the mock exam, the toggle can switch reveal on; once on, it stays on until init
		// clears it.
		if (!Modality.model.equals("模拟考试")) {
		try
	      {
	        boolean bool = this.isshowdaan;
	        if (!bool)
	        {
	          this.isshowdaan = this.btntitlemode.isChecked();
	        }
	      }
	      catch (Exception e)
	      {}
		}
	    // The review mode always reveals.
	    if(Modality.model.equals("阅读考试")){	    	
	    	this.isshowdaan = true;
	    }

	    if (pd ==0) {
	     // pd 0 acts only in these modes; any other mode leaves the area as it is.
	     if ((Modality.model.equals("模拟考试")) || (Modality.model.equals("章节练习"))
	    		  || (Modality.model.equals("我的收藏"))
	    		  || (Modality.model.equals("随机练习"))
	    		  || (Modality.model.equals("我的笔记"))
	    		  || (Modality.model.equals("错题练习"))
	    		  || (Modality.model.equals("筛选练习"))
	    		  || (Modality.model.equals("题目搜索"))
	    		  || (Modality.model.equals("顺序练习"))
	    		  || (Modality.model.equals("阅读考试"))){
	      if (!this.isshowsave) {
	       this.isshowsave = true;
	       if (Modality.model.equals("章节练习"))
	       {
	         // Progress is stored one-based: position 9 saves 10, which onCreate turns back into
	         // 9.
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	       }
	       else if (Modality.model.equals("我的收藏"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	       }
	       else if (Modality.model.equals("错题练习"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	       }
	       else if (Modality.model.equals("我的笔记"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	       }
	       else if (Modality.model.equals("顺序练习"))
	       {   
	    	   // Sequential progress goes to the "顺序练习进度" preferences store, keyed by
	    	   // Modality.ksname followed by Modality.kmname.
	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	           String.valueOf(1 + this.QuestionsIndex));	    
	       }	
	      }

	    // This is the hidden state. All answer panels are gone, and chosen options get only the
	    // neutral "chosen" mark.
	    if (!this.isshowdaan) {
	      this.tv_warning.setVisibility(View.GONE);
	      this.tv_ratingBar.setVisibility(View.GONE);
	      this.tv_jiexi.setVisibility(View.GONE);
	      this.tv_biji.setVisibility(View.GONE);
	      this.tv_one.setVisibility(View.GONE);
	      this.tv_tongji.setVisibility(View.GONE);
	      // A one-letter correct answer means radio options, and anything else means check boxes;
	      // e.g. "B" uses the radio path and "ACD" the check-box path.
	      if (this.t_right_answer.length() == 1) {
	    	  if (dx_a.isChecked()) {	    
		        this.dx_a.setButtonDrawable(R.drawable.red_radio_222);
		        this.dxaid = 2;
		      } else{
		        this.dx_a.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxaid = 0;
		      }
		      if (this.dx_b.isChecked()) {
		        this.dx_b.setButtonDrawable(R.drawable.red_radio_222);
		        this.dxbid = 2;
		      } else {
		        this.dx_b.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxbid = 0;
		      }
		      if (this.dx_c.isChecked()) {
		        this.dx_c.setButtonDrawable(R.drawable.red_radio_222);
		        this.dxcid = 2;
		      } else {
		        this.dx_c.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxcid = 0;
		      }
		      if (this.dx_d.isChecked()) {
		        this.dx_d.setButtonDrawable(R.drawable.red_radio_222);
		        this.dxdid = 2;
		      } else {
		        this.dx_d.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxdid = 0;
		      }
		      if (this.dx_e.isChecked()) {
		        this.dx_e.setButtonDrawable(R.drawable.red_radio_222);
		        this.dxeid = 2;
		      } else {
		        this.dx_e.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxeid = 0;
		      }
		      if (this.dx_f.isChecked()) {
		         this.dx_f.setButtonDrawable(R.drawable.red_radio_222);
		         this.dxfid = 2;
		      } else {
		        this.dx_f.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxfid = 0;
		      }
		      if (this.dx_g.isChecked()) {
		        this.dx_g.setButtonDrawable(R.drawable.red_radio_222);
		        this.dxgid = 2;
		      } else {
		        this.dx_g.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxgid = 0;
		      }
	      }	
	      else if (this.t_right_answer.length() != 1) {	    			      
		      if (this.duo_a.isChecked()) {
		        this.duo_a.setButtonDrawable(R.drawable.red_check_222);
		        this.duoaid = 2;
		      } else {
		        this.duo_a.setButtonDrawable(R.drawable.red_check_000);
		        this.duoaid = 0;
		      }
		      if (this.duo_b.isChecked()) {
		        this.duo_b.setButtonDrawable(R.drawable.red_check_222);
		        this.duobid = 2;
		      } else {
		        this.duo_b.setButtonDrawable(R.drawable.red_check_000);
		        this.duobid = 0;
		      }
		      if (this.duo_c.isChecked()) {
		        this.duo_c.setButtonDrawable(R.drawable.red_check_222);
		        this.duocid = 2;
		      } else {
		        this.duo_c.setButtonDrawable(R.drawable.red_check_000);
		        this.duocid = 0;
		      }
		      if (this.duo_d.isChecked()) {
		        this.duo_d.setButtonDrawable(R.drawable.red_check_222);
		        this.duodid = 2;
		      } else {
		        this.duo_d.setButtonDrawable(R.drawable.red_check_000);
		        this.duodid = 0;
		      }
		      if (this.duo_e.isChecked()) {
		        this.duo_e.setButtonDrawable(R.drawable.red_check_222);
		        this.duoeid = 2;
		      } else {
		        this.duo_e.setButtonDrawable(R.drawable.red_check_000);
		        this.duoeid = 0;
		      }
		      if (this.duo_f.isChecked()) {
		        this.duo_f.setButtonDrawable(R.drawable.red_check_222);
		        this.duofid = 2;
		      } else {
		        this.duo_f.setButtonDrawable(R.drawable.red_check_000);
		        this.duofid = 0;
		      }
		      if (this.duo_g.isChecked()) {
		        this.duo_g.setButtonDrawable(R.drawable.red_check_222);
		        this.duogid = 2;
		      } else {
		        this.duo_g.setButtonDrawable(R.drawable.red_check_000);
		        this.duogid = 0;
		      }		    
	      }	  		      
	    } else {

	    // Y and N answers are shown as 正确 and 错误; other answers are shown as stored, parsed as
	    // HTML.
	    String str1 = this.t_right_answer.toString();
	    if (this.t_right_answer.equals("Y")) {
	      str1 = "正确";
	    }
	    else if (this.t_right_answer.equals("N")) {
	      str1 = "错误";
	    }	 
	    this.tv_warning.setText(Html.fromHtml("答案：" + str1, new MImageGetter(this.tv_warning, 
	    getApplicationContext()), null));
	    // Taps on pictures in the answer open the gallery, the same way as in the stem.
	    Handler warningHandler = new Handler()
	    {
	      public void handleMessage(Message msg)
	      {
	        if (msg.what == 200)
	        {
	          MessageSpan ms = (MessageSpan)msg.obj;
	          Object[] spans = (Object[])ms.getObj();
	          ArrayList arrayList = new ArrayList();
	          int i = spans.length;
	          for (int j = 0;j < i; j++) {
	                Object span = spans[j];
	            if ((span instanceof ImageSpan))
	            {
	              String source = ((ImageSpan)span).getSource();
	              arrayList.add(source);
	              Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
	              ImageGalleryActivity.class);
	              intent.putStringArrayListExtra("images", arrayList);
	              ActivityStudy.this.startActivity(intent);
	            }
	          }
	        }
	      }
	    };
	    
	    this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(warningHandler, ImageSpan.class));
	    this.tv_warning.setVisibility(View.VISIBLE);
	    // The first-attempt line needs Modality.showFirst and a recorded attempt; "0" is one
	    // character long, so it hides the line.
	    if ((Modality.showFirst) && (this.t_oneranorwrong.length() != 1)) {
	    
	      this.tv_one.setText("首次：" + this.t_oneranorwrong.toString());	      
	      if (this.t_oneranorwrong.equals("答对了"))
	      {
	        // A first attempt that was right uses one text colour; any other first attempt uses a
	        // different one.
	        this.tv_one.setTextColor(-16777216);
	        this.tv_one.setVisibility(View.VISIBLE);
	      }
	     else   { 	    	  
	        this.tv_one.setTextColor(-65536);
	        this.tv_one.setVisibility(View.VISIBLE);        
	      }
	    }
	    else
	    {    
	      this.tv_one.setVisibility(View.GONE);
	    }

	    if (Modality.showStatic)
	    {
	      // Statistics line with the right count, the wrong count and the stored accuracy, e.g.
	      // "答对：3次  答错：1次 答题正确率：75%。".
	      this.tv_tongji.setText("答对：" + String.valueOf(this.t_rannumber) + "次" + "  答错：" + 
	      String.valueOf(this.t_wrongnumber) + "次" + " 答题正确率：" + String.valueOf(this.t_question) + "%。"  );
	      this.tv_tongji.setVisibility(View.VISIBLE);
	    }
	    else
	    {      
	      this.tv_tongji.setVisibility(View.GONE);	      
	    }

	    // The rating always gets the stored level, but it becomes visible only when
	    // Modality.showLevel is on.
	    this.tv_ratingBar.setRating(this.t_tarlevel);
	   
	    if (Modality.showLevel) {
	      
	      this.tv_ratingBar.setVisibility(View.VISIBLE);
	      }
	    if ((this.t_analysis.length() <= 0) || (!Modality.showJiexi))
	      this.tv_jiexi.setVisibility(View.GONE);
	    else
	      this.tv_jiexi.setVisibility(View.VISIBLE);

	    this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	    getApplicationContext()), null));
	    // The analysis is shown only when it is not empty and Modality.showJiexi is on; only then
	    // are picture taps in it wired up.
	    if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
	    {
	      this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	      getApplicationContext()), null));
	      Handler jiexiHandler = new Handler()
	      {
	        public void handleMessage(Message msg)
	        {
	          if (msg.what == 200)
	          {
	            MessageSpan ms = (MessageSpan)msg.obj;
	            Object[] spans = (Object[])ms.getObj();
	            ArrayList arrayList = new ArrayList();
	            int i = spans.length;
	            for (int j = 0; j < i; ++j)
	            {
	              Object span = spans[j];
	              if ((span instanceof ImageSpan))
	              {
	                String source = ((ImageSpan)span).getSource();
	                arrayList.add(source);
	                Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                ImageGalleryActivity.class);
	                intent.putStringArrayListExtra("images", arrayList);
	                ActivityStudy.this.startActivity(intent);
	              }
	            }
	          }
	        }
	      };
	   
	      this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(jiexiHandler, 
	      ImageSpan.class));
	      this.tv_jiexi.setVisibility(View.VISIBLE);
	    }
	    else {
	      this.tv_jiexi.setVisibility(View.GONE);	      
	    }
	    // The note needs text and Modality.showNote to be shown.
	    this.tv_biji.setText("笔记：" + this.t_notes.toString());
	    if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	      this.tv_biji.setVisibility(View.GONE);
	    else
	      this.tv_biji.setVisibility(View.VISIBLE);
	 
	    // Radio colours: chosen and correct gets state 3, chosen and wrong 2, correct but not
	    // chosen 1, and every other option 0. For example, with B correct and C chosen, C is 2, B
	    // is 1 and the rest are 0.
	    if (this.t_right_answer.length() == 1){	    
		      if (this.dx_a.isChecked()) {
		        if (this.t_right_answer.equals("A")) {
		          this.dx_a.setButtonDrawable(R.drawable.red_radio_333);
		          this.dxaid = 3;
		        }
		        else {
		          this.dx_a.setButtonDrawable(R.drawable.red_radio_222);
		          this.dxaid = 2;
		        }
		      }
		      else if (this.t_right_answer.equals("A")) {
		        this.dx_a.setButtonDrawable(R.drawable.red_radio_111);
		        this.dxaid = 1;
		      } else {
		        this.dx_a.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxaid = 0;
		      }
		      if (this.dx_b.isChecked()) {
		        if (this.t_right_answer.equals("B")) {
		          this.dx_b.setButtonDrawable(R.drawable.red_radio_333);
		          this.dxbid = 3;
		        }
		        else {
		          this.dx_b.setButtonDrawable(R.drawable.red_radio_222);
		          this.dxbid = 2;
		        }
		      }
		      else if (this.t_right_answer.equals("B")) {
		        this.dx_b.setButtonDrawable(R.drawable.red_radio_111);
		        this.dxbid = 1;
		      } else {
		        this.dx_b.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxbid = 0;
		      }
		      if (this.dx_c.isChecked()) {
		        if (this.t_right_answer.equals("C")) {
		          this.dx_c.setButtonDrawable(R.drawable.red_radio_333);
		          this.dxcid = 3;
		        }
		        else {
		          this.dx_c.setButtonDrawable(R.drawable.red_radio_222);
		          this.dxcid = 2;
		        }
		      }
		      else if (this.t_right_answer.equals("C")) {
		        this.dx_c.setButtonDrawable(R.drawable.red_radio_111);
		        this.dxcid = 1;
		      } else {
		        this.dx_c.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxcid = 0;
		      }
		      if (this.dx_d.isChecked()) {
		        if (this.t_right_answer.equals("D")) {
		          this.dx_d.setButtonDrawable(R.drawable.red_radio_333);
		          this.dxdid = 3;
		        }
		        else {
		          this.dx_d.setButtonDrawable(R.drawable.red_radio_222);
		          this.dxdid = 2;
		        }
		      }
		      else if (this.t_right_answer.equals("D")) {
		        this.dx_d.setButtonDrawable(R.drawable.red_radio_111);
		        this.dxdid = 1;
		      } else {
		        this.dx_d.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxdid = 0;
		      }
		      if (this.dx_e.isChecked()) {
		        if (this.t_right_answer.equals("E")) {
		          this.dx_e.setButtonDrawable(R.drawable.red_radio_333);
		          this.dxeid = 3;
		        }
		        else {
		          this.dx_e.setButtonDrawable(R.drawable.red_radio_222);
		          this.dxeid = 2;
		        }
		      }
		      else if (this.t_right_answer.equals("E")) {
		        this.dx_e.setButtonDrawable(R.drawable.red_radio_111);
		        this.dxeid = 1;
		      } else {
		        this.dx_e.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxeid = 0;
		      }
		      if (this.dx_f.isChecked()) {
		        if (this.t_right_answer.equals("F")) {
		          this.dx_f.setButtonDrawable(R.drawable.red_radio_333);
		          this.dxfid = 3;
		        }
		        else {
		          this.dx_f.setButtonDrawable(R.drawable.red_radio_222);
		          this.dxfid = 2;
		        }
		      }
		      else if (this.t_right_answer.equals("F")) {
		        this.dx_f.setButtonDrawable(R.drawable.red_radio_111);
		        this.dxfid = 1;
		      } else {
		        this.dx_f.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxfid = 0;
		      }
		      if (this.dx_g.isChecked()) {
		        if (this.t_right_answer.equals("G")) {
		          this.dx_g.setButtonDrawable(R.drawable.red_radio_333);
		          this.dxgid = 3;
		        }
		        else {
		          this.dx_g.setButtonDrawable(R.drawable.red_radio_222);
		          this.dxgid = 2;
		        }
		      }
		      else if (this.t_right_answer.equals("G")) {
		        this.dx_g.setButtonDrawable(R.drawable.red_radio_111);
		        this.dxgid = 1;
		      } else {
		        this.dx_g.setButtonDrawable(R.drawable.red_radio_000);
		        this.dxgid = 0;
		      }
	    }	 
	    else if (this.t_right_answer.length() != 1) {    	
	    //将选中和没选中的状态都改 
	    if (this.duo_a.isChecked()) {
	        // Check-box colours test whether the answer contains the letter. With "ACD" correct
	        // and A and B chosen, A is 3, B is 2, C and D are 1, and the rest are 0.
	        if (this.t_right_answer.indexOf("A") != -1) {
	          this.duo_a.setButtonDrawable(R.drawable.red_check_333);
	          this.duoaid = 3;
	        }
	        else {
	          this.duo_a.setButtonDrawable(R.drawable.red_check_222);
	          this.duoaid = 2;
	        }

	      }
	      else if (this.t_right_answer.indexOf("A") == -1) {
	        this.duo_a.setButtonDrawable(R.drawable.red_check_000);
	        this.duoaid = 0;
	      } else {
	        this.duo_a.setButtonDrawable(R.drawable.red_check_111);
	        this.duoaid = 1;
	      }

	      if (this.duo_b.isChecked()) {
	        if (this.t_right_answer.indexOf("B") != -1) {
	          this.duo_b.setButtonDrawable(R.drawable.red_check_333);
	          this.duobid = 3;
	        }
	        else {
	          this.duo_b.setButtonDrawable(R.drawable.red_check_222);
	          this.duobid = 2;
	        }

	      }
	      else if (this.t_right_answer.indexOf("B") == -1) {
	        this.duo_b.setButtonDrawable(R.drawable.red_check_000);
	        this.duobid = 0;
	      } else {
	        this.duo_b.setButtonDrawable(R.drawable.red_check_111);
	        this.duobid = 1;
	      }

	      if (this.duo_c.isChecked()) {
	        if (this.t_right_answer.indexOf("C") != -1) {
	          this.duo_c.setButtonDrawable(R.drawable.red_check_333);
	          this.duocid = 3;
	        }
	        else {
	          this.duo_c.setButtonDrawable(R.drawable.red_check_222);
	          this.duocid = 2;
	        }

	      }
	      else if (this.t_right_answer.indexOf("C") == -1) {
	        this.duo_c.setButtonDrawable(R.drawable.red_check_000);
	        this.duocid = 0;
	      } else {
	        this.duo_c.setButtonDrawable(R.drawable.red_check_111);
	        this.duocid = 1;
	      }

	      if (this.duo_d.isChecked()) {
	        if (this.t_right_answer.indexOf("D") != -1) {
	          this.duo_d.setButtonDrawable(R.drawable.red_check_333);
	          this.duodid = 3;
	        }
	        else {
	          this.duo_d.setButtonDrawable(R.drawable.red_check_222);
	          this.duodid = 2;
	        }

	      }
	      else if (this.t_right_answer.indexOf("D") == -1) {
	        this.duo_d.setButtonDrawable(R.drawable.red_check_000);
	        this.duodid = 0;
	      } else {
	        this.duo_d.setButtonDrawable(R.drawable.red_check_111);
	        this.duodid = 1;
	      }

	      if (this.duo_e.isChecked()) {
	        if (this.t_right_answer.indexOf("E") != -1) {
	          this.duo_e.setButtonDrawable(R.drawable.red_check_333);
	          this.duoeid = 3;
	        }
	        else {
	          this.duo_e.setButtonDrawable(R.drawable.red_check_222);
	          this.duoeid = 2;
	        }

	      }
	      else if (this.t_right_answer.indexOf("E") == -1) {
	        this.duo_e.setButtonDrawable(R.drawable.red_check_000);
	        this.duoeid = 0;
	      } else {
	        this.duo_e.setButtonDrawable(R.drawable.red_check_111);
	        this.duoeid = 1;
	      }

	      if (this.duo_f.isChecked()) {
	        if (this.t_right_answer.indexOf("F") != -1) {
	          this.duo_f.setButtonDrawable(R.drawable.red_check_333);
	          this.duofid = 3;
	        }
	        else {
	          this.duo_f.setButtonDrawable(R.drawable.red_check_222);
	          this.duofid = 2;
	        }

	      }
	      else if (this.t_right_answer.indexOf("F") == -1) {
	        this.duo_f.setButtonDrawable(R.drawable.red_check_000);
	        this.duofid = 0;
	      } else {
	        this.duo_f.setButtonDrawable(R.drawable.red_check_111);
	        this.duofid = 1;
	      }

	      if (this.duo_g.isChecked()) {	    
	        if (this.t_right_answer.indexOf("G") != -1) {
	          this.duo_g.setButtonDrawable(R.drawable.red_check_333);
	          this.duogid = 3;
	        }
	        else {
	          this.duo_g.setButtonDrawable(R.drawable.red_check_222);
	          this.duogid = 2;
	        }

	      }
	      else if (this.t_right_answer.indexOf("G") == -1) {
	        this.duo_g.setButtonDrawable(R.drawable.red_check_000);
	        this.duogid = 0;
	      } else {
	        this.duo_g.setButtonDrawable(R.drawable.red_check_111);
	        this.duogid = 1;
	      }	      	
	    }
	    }
	     }
	    }
	    else if (pd == 1) {
	    	   	        	
	           // pd 1 reveals in any mode, after the same once-per-question progress save.
	           if (!this.isshowsave){		    	 
	    	       this.isshowsave = true;
	    	       if (Modality.model.equals("章节练习"))
	    	       {
	    	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	    	       }
	    	       else if (Modality.model.equals("我的收藏"))
	    	       {
	    	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	    	       }
	    	       else if (Modality.model.equals("错题练习"))
	    	       {
	    	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	    	       }
	    	       else if (Modality.model.equals("我的笔记"))
	    	       {
	    	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	    	       }
	    	       else if (Modality.model.equals("顺序练习"))
	    	       {   
	    	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	    	           String.valueOf(1 + this.QuestionsIndex));	    
	    	       }
	    	       
	    	     }       
    

	      String str4 =this.t_right_answer.toString();
	      if (this.t_right_answer.equals("Y")) {	    	
	        str4 = "正确";
	      }
	      else if (this.t_right_answer.equals("N")) {
	        str4 = "错误";
	      }
	      this.tv_warning.setText(Html.fromHtml("答案：" + str4, new MImageGetter(this.tv_warning, 
		    	    getApplicationContext()), null));
	      Handler warningHandler = new Handler()
	      {
	        public void handleMessage(Message msg)
	        {
	          if (msg.what == 200)
	          {
	            MessageSpan ms = (MessageSpan)msg.obj;
	            Object[] spans = (Object[])ms.getObj();
	            ArrayList arrayList = new ArrayList();
	            int i = spans.length;
	            for (int j = 0; j < i; ++j)
	            {
	              Object span = spans[j];
	              if ((span instanceof ImageSpan))
	              {
	                String source = ((ImageSpan)span).getSource();
	                arrayList.add(source);
	                Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                ImageGalleryActivity.class);
	                intent.putStringArrayListExtra("images", arrayList);
	                ActivityStudy.this.startActivity(intent);
	              }
	            }
	          }
	        }
	      };
	      this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(warningHandler, 
	      ImageSpan.class));
	      this.tv_warning.setVisibility(View.VISIBLE);
	      // The rating is filled in but shown only when Modality.showLevel is on.
	      this.tv_ratingBar.setRating(t_tarlevel);	    
	   
	      if (Modality.showLevel) {	   
	        this.tv_ratingBar.setVisibility(View.VISIBLE);	        
	      }if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
		    {		    
		      this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
		      getApplicationContext()), null));
		      Handler jiexiHandler = new Handler()
		      {
		        public void handleMessage(Message msg)
		        {
		          if (msg.what == 200)
		          {
		            MessageSpan ms = (MessageSpan)msg.obj;
		            Object[] spans = (Object[])ms.getObj();
		            ArrayList arrayList = new ArrayList();
		            int i = spans.length;
		            for (int j = 0; j < i; ++j)
		            { 
		              Object span = spans[j];
		              if ((span instanceof ImageSpan))
		              {
		                String source = ((ImageSpan)span).getSource();
		                arrayList.add(source);
		                Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
		                ImageGalleryActivity.class);
		                intent.putStringArrayListExtra("images", arrayList);
		                ActivityStudy.this.startActivity(intent);
		              }
		            }
		          }
		        }
		      };
		   
		      this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(jiexiHandler, 
		      ImageSpan.class));
		      this.tv_jiexi.setVisibility(View.VISIBLE);
		    }
		    else {
		      this.tv_jiexi.setVisibility(View.GONE);	      
		    }
	     this.tv_biji.setText("笔记：" + this.t_notes.toString());
	      if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	        this.tv_biji.setVisibility(View.GONE);
	      else {
	        this.tv_biji.setVisibility(View.VISIBLE);
	      }
	      ////////////////////////////////////笔记//////////////////////////////////////
	      if ((Modality.showFirst) && (this.t_oneranorwrong.length() != 1)) {
	        // The same first-attempt line as in the pd 0 branch.
	        this.tv_one.setText("首次：" + this.t_oneranorwrong.toString());
	        if (this.t_oneranorwrong.equals("答对了"))
	        {
	          this.tv_one.setTextColor(-16777216);
	          this.tv_one.setVisibility(View.VISIBLE);
	        }
	        else
	        {
	          this.tv_one.setTextColor(-65536);
	          this.tv_one.setVisibility(View.VISIBLE);
	        }
	      }
	      else {

	        this.tv_one.setVisibility(View.GONE);
	      }
	      if (Modality.showStatic) {
	        this.tv_tongji.setText("答对：" + String.valueOf(this.t_rannumber) + "次 " + " 答错：" + 
	        String.valueOf(this.t_wrongnumber) + "次" + " 答题正确率：" + String.valueOf(this.t_question) + "%。");	        
	        this.tv_tongji.setVisibility(View.VISIBLE);
	      }
	      else{
	        this.tv_tongji.setVisibility(View.GONE);
	      }

	        // The same option colouring as in the pd 0 branch.
	        if (this.t_right_answer.length() == 1){
	          if (this.dx_a.isChecked()) {
	            if (this.t_right_answer.equals("A")) {
	              this.dx_a.setButtonDrawable(R.drawable.red_radio_333);
	              this.dxaid = 3;
	            }
	            else {
	              this.dx_a.setButtonDrawable(R.drawable.red_radio_222);
	              this.dxaid = 2;
	            }
	          }
	          else if (this.t_right_answer.equals("A")) {
	            this.dx_a.setButtonDrawable(R.drawable.red_radio_111);
	            this.dxaid = 1;
	          } else {
	            this.dx_a.setButtonDrawable(R.drawable.red_radio_000);
	            this.dxaid = 0;
	          }
	          if (this.dx_b.isChecked()) {
	            if (this.t_right_answer.equals("B")) {
	              this.dx_b.setButtonDrawable(R.drawable.red_radio_333);
	              this.dxbid = 3;
	            }
	            else {
	              this.dx_b.setButtonDrawable(R.drawable.red_radio_222);
	              this.dxbid = 2;
	            }
	          }
	          else if (this.t_right_answer.equals("B")) {
	            this.dx_b.setButtonDrawable(R.drawable.red_radio_111);
	            this.dxbid = 1;
	          } else {
	            this.dx_b.setButtonDrawable(R.drawable.red_radio_000);
	            this.dxbid = 0;
	          }
	          if (this.dx_c.isChecked()) {
	            if (this.t_right_answer.equals("C")) {
	              this.dx_c.setButtonDrawable(R.drawable.red_radio_333);
	              this.dxcid = 3;
	            }
	            else {
	              this.dx_c.setButtonDrawable(R.drawable.red_radio_222);
	              this.dxcid = 2;
	            }
	          }
	          else if (this.t_right_answer.equals("C")) {
	            this.dx_c.setButtonDrawable(R.drawable.red_radio_111);
	            this.dxcid = 1;
	          } else {
	            this.dx_c.setButtonDrawable(R.drawable.red_radio_000);
	            this.dxcid = 0;
	          }
	          if (this.dx_d.isChecked()) {
	            if (this.t_right_answer.equals("D")) {
	              this.dx_d.setButtonDrawable(R.drawable.red_radio_333);
	              this.dxdid = 3;
	            }
	            else {
	              this.dx_d.setButtonDrawable(R.drawable.red_radio_222);
	              this.dxdid = 2;
	            }
	          }
	          else if (this.t_right_answer.equals("D")) {
	            this.dx_d.setButtonDrawable(R.drawable.red_radio_111);
	            this.dxdid = 1;
	          } else {
	            this.dx_d.setButtonDrawable(R.drawable.red_radio_000);
	            this.dxdid = 0;
	          }
	          if (this.dx_e.isChecked()) {
	            if (this.t_right_answer.equals("E")) {
	              this.dx_e.setButtonDrawable(R.drawable.red_radio_333);
	              this.dxeid = 3;
	            }
	            else {
	              this.dx_e.setButtonDrawable(R.drawable.red_radio_222);
	              this.dxeid = 2;
	            }
	          }
	          else if (this.t_right_answer.equals("E")) {
	            this.dx_e.setButtonDrawable(R.drawable.red_radio_111);
	            this.dxeid = 1;
	          } else {
	            this.dx_e.setButtonDrawable(R.drawable.red_radio_000);
	            this.dxeid = 0;
	          }
	          if (this.dx_f.isChecked()) {
	            if (this.t_right_answer.equals("F")) {
	              this.dx_f.setButtonDrawable(R.drawable.red_radio_333);
	              this.dxfid = 3;
	            }
	            else {
	              this.dx_f.setButtonDrawable(R.drawable.red_radio_222);
	              this.dxfid = 2;
	            }
	          }
	          else if (this.t_right_answer.equals("F")) {
	            this.dx_f.setButtonDrawable(R.drawable.red_radio_111);
	            this.dxfid = 1;
	          } else {
	            this.dx_f.setButtonDrawable(R.drawable.red_radio_000);
	            this.dxfid = 0;
	          }
	          if (this.dx_g.isChecked()) {
	            if (this.t_right_answer.equals("G")) {
	              this.dx_g.setButtonDrawable(R.drawable.red_radio_333);
	              this.dxgid = 3;
	            }
	            else {
	              this.dx_g.setButtonDrawable(R.drawable.red_radio_222);
	              this.dxgid = 2;
	            }
	          }
	          else if (this.t_right_answer.equals("G")) {
	            this.dx_g.setButtonDrawable(R.drawable.red_radio_111);
	            this.dxgid = 1;
	          } else {
	            this.dx_g.setButtonDrawable(R.drawable.red_radio_000);
	            this.dxgid = 0;
	          }
	  	     
	        }
	        else if (this.t_right_answer.length() != 1) {
	          if (this.duo_a.isChecked()) {
	            if (this.t_right_answer.indexOf("A") != -1) {
	              this.duo_a.setButtonDrawable(R.drawable.red_check_333);
	              this.duoaid = 3;
	            }
	            else {
	              this.duo_a.setButtonDrawable(R.drawable.red_check_222);
	              this.duoaid = 2;
	            }
	          }
	          else if (this.t_right_answer.indexOf("A") == -1) {
	            this.duo_a.setButtonDrawable(R.drawable.red_check_000);
	            this.duoaid = 0;
	          } else {
	            this.duo_a.setButtonDrawable(R.drawable.red_check_111);
	            this.duoaid = 1;
	          }
	          if (this.duo_b.isChecked()) {
	            if (this.t_right_answer.indexOf("B") != -1) {
	              this.duo_b.setButtonDrawable(R.drawable.red_check_333);
	              this.duobid = 3;
	            }
	            else {
	              this.duo_b.setButtonDrawable(R.drawable.red_check_222);
	              this.duobid = 2;
	            }
	          }
	          else if (this.t_right_answer.indexOf("B") == -1) {
	            this.duo_b.setButtonDrawable(R.drawable.red_check_000);
	            this.duobid = 0;
	          } else {
	            this.duo_b.setButtonDrawable(R.drawable.red_check_111);
	            this.duobid = 1;
	          }
	          if (this.duo_c.isChecked()) {
	            if (this.t_right_answer.indexOf("C") != -1) {
	              this.duo_c.setButtonDrawable(R.drawable.red_check_333);
	              this.duocid = 3;
	            }
	            else {
	              this.duo_c.setButtonDrawable(R.drawable.red_check_222);
	              this.duocid = 2;
	            }
	          }
	          else if (this.t_right_answer.indexOf("C") == -1) {
	            this.duo_c.setButtonDrawable(R.drawable.red_check_000);
	            this.duocid = 0;
	          } else {
	            this.duo_c.setButtonDrawable(R.drawable.red_check_111);
	            this.duocid = 1;
	          }
	          if (this.duo_d.isChecked()) {
	            if (this.t_right_answer.indexOf("D") != -1) {
	              this.duo_d.setButtonDrawable(R.drawable.red_check_333);
	              this.duodid = 3;
	            }
	            else {
	              this.duo_d.setButtonDrawable(R.drawable.red_check_222);
	              this.duodid = 2;
	            }
	          }
	          else if (this.t_right_answer.indexOf("D") == -1) {
	            this.duo_d.setButtonDrawable(R.drawable.red_check_000);
	            this.duodid = 0;
	          } else {
	            this.duo_d.setButtonDrawable(R.drawable.red_check_111);
	            this.duodid = 1;
	          }
	          if (this.duo_e.isChecked()) {
	            if (this.t_right_answer.indexOf("E") != -1) {
	              this.duo_e.setButtonDrawable(R.drawable.red_check_333);
	              this.duoeid = 3;
	            }
	            else {
	              this.duo_e.setButtonDrawable(R.drawable.red_check_222);
	              this.duoeid = 2;
	            }
	          }
	          else if (this.t_right_answer.indexOf("E") == -1) {
	            this.duo_e.setButtonDrawable(R.drawable.red_check_000);
	            this.duoeid = 0;
	          } else {
	            this.duo_e.setButtonDrawable(R.drawable.red_check_111);
	            this.duoeid = 1;
	          }
	          if (this.duo_f.isChecked()) {
	            if (this.t_right_answer.indexOf("F") != -1) {
	              this.duo_f.setButtonDrawable(R.drawable.red_check_333);
	              this.duofid = 3;
	            }
	            else {
	              this.duo_f.setButtonDrawable(R.drawable.red_check_222);
	              this.duofid = 2;
	            }
	          }
	          else if (this.t_right_answer.indexOf("F") == -1) {
	            this.duo_f.setButtonDrawable(R.drawable.red_check_000);
	            this.duofid = 0;
	          } else {
	            this.duo_f.setButtonDrawable(R.drawable.red_check_111);
	            this.duofid = 1;
	          }
	          if (this.duo_g.isChecked()) {
	            if (this.t_right_answer.indexOf("G") != -1) {
	              this.duo_g.setButtonDrawable(R.drawable.red_check_333);
	              this.duogid = 3;
	            }
	            else {
	              this.duo_g.setButtonDrawable(R.drawable.red_check_222);
	              this.duogid = 2;
	            }
	          }
	          else if (this.t_right_answer.indexOf("G") == -1) {
	            this.duo_g.setButtonDrawable(R.drawable.red_check_000);
	            this.duogid = 0;
	          } else {
	            this.duo_g.setButtonDrawable(R.drawable.red_check_111);
	            this.duogid = 1;
	          }
	         
	        }
	    }
		} else {
		// t_type 3: only the answer, rating, analysis and notes are shown
		if (!Modality.model.equals("模拟考试")) {
		try
	      {
	        boolean bool = this.isshowdaan;
	        if (!bool)
	        {
	          this.isshowdaan = this.btntitlemode.isChecked();
	        }
	      }
	      catch (Exception e)
	      {}
		}
	    if(Modality.model.equals("阅读考试")){	    	
	    	this.isshowdaan = true;
	    }

	    // For type code 3, pd 0 hides everything in modes outside the list. In listed modes it
	    // saves progress once, and shows the answer, rating, analysis and note only while answers
	    // are revealed.
	    if (pd == 0) {
	     if ((!Modality.model.equals("模拟考试")) && (!Modality.model.equals("章节练习"))
	    		  && (!Modality.model.equals("我的收藏"))
	    		  && (!Modality.model.equals("随机练习"))
	    		  && (!Modality.model.equals("我的笔记"))
	    		  && (!Modality.model.equals("错题练习"))
	    		  && (!Modality.model.equals("筛选练习"))
	    		  && (!Modality.model.equals("题目搜索"))
	    		  && (!Modality.model.equals("顺序练习"))
	    		  && (!Modality.model.equals("阅读考试"))) {
	      this.tv_warning.setVisibility(View.GONE);
	      this.tv_ratingBar.setVisibility(View.GONE);
	      this.tv_jiexi.setVisibility(View.GONE);
	      this.tv_biji.setVisibility(View.GONE);
	      this.tv_one.setVisibility(View.GONE);
	      this.tv_tongji.setVisibility(View.GONE);
	     } else {
	      if (!this.isshowsave) {
	       this.isshowsave = true;
	       if (Modality.model.equals("章节练习"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	       }
	       else if (Modality.model.equals("我的收藏"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	       }
	       else if (Modality.model.equals("错题练习"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	       }
	       else if (Modality.model.equals("我的笔记"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	       }
	       else if (Modality.model.equals("顺序练习"))
	       {   
	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	           String.valueOf(1 + this.QuestionsIndex));	    
	       }
	      }
	      if (this.isshowdaan) {
	        String str5 = this.t_right_answer.toString();
	        this.tv_warning.setText(Html.fromHtml("答案：" + str5, new MImageGetter(this.tv_warning, 
	        getApplicationContext()), null));
	        Handler warningHandler = new Handler()
	        {
	          public void handleMessage(Message msg)
	          {
	            if (msg.what == 200)
	            {
	              MessageSpan ms = (MessageSpan)msg.obj;
	              Object[] spans = (Object[])ms.getObj();
	              ArrayList arrayList = new ArrayList();
	              int i = spans.length;
	              for (int j = 0; j < i; ++j)
	              {
	                Object span = spans[j];
	                if ((span instanceof ImageSpan))
	                {
	                  String source = ((ImageSpan)span).getSource();
	                  arrayList.add(source);
	                  Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                  ImageGalleryActivity.class);
	                  intent.putStringArrayListExtra("images", arrayList);
	                  ActivityStudy.this.startActivity(intent);
	                }
	              }
	            }
	          }
	        };
	        this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(warningHandler, 
	        ImageSpan.class));
	        this.tv_warning.setVisibility(View.VISIBLE);
	        this.tv_ratingBar.setRating(this.t_tarlevel);
	        if (Modality.showLevel) {
	          this.tv_ratingBar.setVisibility(View.VISIBLE);
	        }
	        if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
	        {
	          this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	          getApplicationContext()), null));
	          Handler jiexiHandler = new Handler()
	          {
	            public void handleMessage(Message msg)
	            {
	              if (msg.what == 200)
	              {
	                MessageSpan ms = (MessageSpan)msg.obj;
	                Object[] spans = (Object[])ms.getObj();
	                ArrayList arrayList = new ArrayList();
	                int i = spans.length;
	                for (int j = 0; j < i; ++j)
	                {
	                  Object span = spans[j];
	                  if ((span instanceof ImageSpan))
	                  {
	                    String source = ((ImageSpan)span).getSource();
	                    arrayList.add(source);
	                    Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                    ImageGalleryActivity.class);
	                    intent.putStringArrayListExtra("images", arrayList);
	                    ActivityStudy.this.startActivity(intent);
	                  }
	                }
	              }
	            }
	          };
	          this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(jiexiHandler, 
	          ImageSpan.class));
	          this.tv_jiexi.setVisibility(View.VISIBLE);
	        }
	        else {
	          this.tv_jiexi.setVisibility(View.GONE);
	        }
	        this.tv_biji.setText("笔记：" + this.t_notes.toString());
	        if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	          this.tv_biji.setVisibility(View.GONE);
	        else
	          this.tv_biji.setVisibility(View.VISIBLE);
	      }
	     }
	    }
	    else if (pd == 1) {
	      // pd 1 for type code 3 saves progress once and always shows the texts.
	      if (!this.isshowsave) {
	       this.isshowsave = true;
	       if (Modality.model.equals("章节练习"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	       }
	       else if (Modality.model.equals("我的收藏"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	       }
	       else if (Modality.model.equals("错题练习"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	       }
	       else if (Modality.model.equals("我的笔记"))
	       {
	         this.db_Helper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	       }
	       else if (Modality.model.equals("顺序练习"))
	       {   
	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	           String.valueOf(1 + this.QuestionsIndex));	    
	       }
	      }
	      String str6 = this.t_right_answer.toString();
	      this.tv_warning.setText(Html.fromHtml("答案：" + str6, new MImageGetter(this.tv_warning, 
	      getApplicationContext()), null));
	      Handler warningHandler = new Handler()
	      {
	        public void handleMessage(Message msg)
	        {
	          if (msg.what == 200)
	          {
	            MessageSpan ms = (MessageSpan)msg.obj;
	            Object[] spans = (Object[])ms.getObj();
	            ArrayList arrayList = new ArrayList();
	            int i = spans.length;
	            for (int j = 0; j < i; ++j)
	            {
	              Object span = spans[j];
	              if ((span instanceof ImageSpan))
	              {
	                String source = ((ImageSpan)span).getSource();
	                arrayList.add(source);
	                Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                ImageGalleryActivity.class);
	                intent.putStringArrayListExtra("images", arrayList);
	                ActivityStudy.this.startActivity(intent);
	              }
	            }
	          }
	        }
	      };
	      this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(warningHandler, 
	      ImageSpan.class));
	      this.tv_warning.setVisibility(View.VISIBLE);
	      this.tv_ratingBar.setRating(this.t_tarlevel);
	      if (Modality.showLevel) {
	        this.tv_ratingBar.setVisibility(View.VISIBLE);
	      }
	      if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
	      {
	        this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	        getApplicationContext()), null));
	        Handler jiexiHandler = new Handler()
	        {
	          public void handleMessage(Message msg)
	          {
	            if (msg.what == 200)
	            {
	              MessageSpan ms = (MessageSpan)msg.obj;
	              Object[] spans = (Object[])ms.getObj();
	              ArrayList arrayList = new ArrayList();
	              int i = spans.length;
	              for (int j = 0; j < i; ++j)
	              {
	                Object span = spans[j];
	                if ((span instanceof ImageSpan))
	                {
	                  String source = ((ImageSpan)span).getSource();
	                  arrayList.add(source);
	                  Intent intent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                  ImageGalleryActivity.class);
	                  intent.putStringArrayListExtra("images", arrayList);
	                  ActivityStudy.this.startActivity(intent);
	                }
	              }
	            }
	          }
	        };
	        this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(jiexiHandler, 
	        ImageSpan.class));
	        this.tv_jiexi.setVisibility(View.VISIBLE);
	      }
	      else {
	        this.tv_jiexi.setVisibility(View.GONE);
	      }
	      this.tv_biji.setText("笔记：" + this.t_notes.toString());
	      if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	        this.tv_biji.setVisibility(View.GONE);
	      else
	        this.tv_biji.setVisibility(View.VISIBLE);
	    }
		}
	    // In the notes mode a non-empty note is always shown, whatever Modality.showNote says.
	    if ((this.t_notes.length() > 0) && (Modality.model.equals("我的笔记"))) {
	      this.tv_biji.setVisibility(View.VISIBLE);
	    }
	}


    
    /**
     * Sets the title label for the mode, e.g. "随机练习：5/120". Chapter, random, sequential, filter
     * and search use the list size as the total. Favourites, wrong questions and notes use zcts,
     * which shrinks as questions are removed. Exam modes return at once, so the countdown or score
     * title stays.
     */
    public void setstudytxtTitleText()
    {
    	 
         if(Modality.model.equals("章节练习"))
               {
        	 temlabel = String.valueOf(QuestionsIndex+ 1) + "/"+ String.valueOf(zhangjietis)+ " " + Modality.lianximoshixiaojie;
        	 
               }
         else if(Modality.model.equals("随机练习"))
         {
        	 temlabel = "随机练习"+"："+ String.valueOf(QuestionsIndex+ 1) + "/"+ String.valueOf(zhangjietis);
         }
         else if(Modality.model.equals("顺序练习"))
         {
        	 temlabel = "顺序练习"+"："+ String.valueOf(QuestionsIndex+ 1) + "/"+ String.valueOf(zhangjietis);
         }
         else if(Modality.model.equals("我的收藏"))
         {
        	 temlabel = String.valueOf(QuestionsIndex + 1) +"/" +String.valueOf(zcts) +" " + Modality.lianximoshixiaojie; 
         }
         else if(Modality.model.equals("错题练习"))
         {
        	 temlabel = String.valueOf(QuestionsIndex + 1) +"/" +String.valueOf(zcts) +" " + Modality.lianximoshixiaojie; 
         }
         else if(Modality.model.equals("我的笔记"))
         {
        	 temlabel = String.valueOf(QuestionsIndex + 1) +"/" +String.valueOf(zcts) +" " + Modality.lianximoshixiaojie;  
             
         }
         else if(Modality.model.equals("筛选练习"))
         {
        	 temlabel = "筛选结果："+ String.valueOf(QuestionsIndex + 1)+"/"+ String.valueOf(zhangjietis);
         }
         else if(Modality.model.equals("题目搜索"))
         {
        	 temlabel = "搜索结果："+ String.valueOf(QuestionsIndex + 1)+"/"+ String.valueOf(zhangjietis); 
         }
         else
         {
        	 return;
         }
    	 studytxtTitleText.setText(temlabel);     
    }


	/**
	 * Scores the paper. An exact match earns the question's full score. When Modality.dxjf is on,
	 * a wrong answer to a question worth 2.0 earns Modality.dxjffz per chosen letter if every
	 * chosen letter is correct, capped at 2.0. Each answered position that is not an exact match
	 * is added to Modality.kaoshicuotiz and recorded as a wrong attempt. Unanswered "0" positions
	 * are skipped but still count towards ChengJi.wrong.
	 */
	public void showChengji()
	{
          ChengJi.tishu = zcts;
		  Modality.kaoshicuotiz.clear();
		  double defen = 0;
		  int right = 0;
          for(int kk=0;kk<zcts;kk++)
          {
        	  String right_answer = tks_t_right_answerz[kk].toString();
        	  if(!tks_daanz[kk].equals("0"))
        	  {
		        	  if(tks_daanz[kk].equals(right_answer))
		        	  {
		        		  right++;
		        		  defen = defen + Double.parseDouble(tks_fenzhiz[kk]);
		        	  }
		        	  else
		        	  {
		        		  // 多选题：所选选项都在正确答案中时按选项个数给部分分，不超过该题分值
		        		  if(Double.parseDouble(tks_fenzhiz[kk]) == 2.0 && Modality.dxjf)
		        		  {
				        	   int flag = 0;
				        		try {
				        			// A partial answer qualifies only if each of its letters
				        			// occurs in the correct answer.
				        			for(int k=0;k<tks_daanz[kk].length();k++)
				        			{
				        			  if(!(right_answer.indexOf(tks_daanz[kk].substring(k, k+1))!=-1))
				        			  {
				        				  flag = 1;
				        				  break;
				        			  }
				        		    }
				        		} catch (Exception e) {
				        			e.printStackTrace();
				        		}
				        		if(flag == 0)
				        		{
				        			// With Modality.dxjffz 0.5 and "ABCD" correct, "AB" earns 1.0
				        			// and "AE" earns nothing. With dxjffz 1.0, "ABC" would give
				        			// 3.0, which is capped at 2.0.
				        			defen = defen + ((Modality.dxjffz * tks_daanz[kk].length()) > Double.parseDouble(tks_fenzhiz[kk])  ?  Double.parseDouble(tks_fenzhiz[kk]) : (Modality.dxjffz * tks_daanz[kk].length()));
				        		}
		        		  }
		        		  {
		        			  Modality.kaoshicuotiz.add(kk);
		        			  try
				              {
				            	  t_wrongnumber = Modality.arrayList.get(Modality.anintks[kk]).gett_wrongnumber();
				              }
				              catch(Exception e)
				              {
				            	  t_wrongnumber = 0;
				              }
				              try
				              {
				            	  t_allnumber = Modality.arrayList.get(Modality.anintks[kk]).gett_allnumber();
				              }
				              catch(Exception e)
				              {
				            	  t_allnumber = 0;
				              }
				              try
				              {
				            	  t_rannumber = Modality.arrayList.get(Modality.anintks[kk]).gett_rannumber();
				              }
				              catch(Exception e)
				              {
				            	  t_rannumber = 0;
				              }
				              try
				              {
				            	  t_oneranorwrong = Modality.arrayList.get(Modality.anintks[kk]).gett_oneranorwrong();
				              }
				              catch(Exception e)
				              {
				            	  t_oneranorwrong = "0";
				              }
				              String daancuowu =tks_daanz[kk].toString();
				              // Y and N answers are recorded as 正确 and 错误 in the first-attempt
				              // text.
				              if(daancuowu.equals("Y"))
				              {
				            	  daancuowu="正确";
				              }
				              else if(daancuowu.equals("N"))
				              {
				            	  daancuowu="错误";
				              }
				              try 
				              {
				            	  t_id = Modality.arrayList.get(Modality.anintks[kk]).gett_id();
				              }
				              catch(Exception e) {
				            	  t_allnumber = 0;
				              }
			            	  // Both callers switch to review only after this method returns, so
			            	  // savecuowu takes its mock-exam branch and records every call.
			            	  savecuowu(daancuowu);
		        		}
		        	  }
        	  }
          }
          //考试成绩等保存
          ChengJi.right = right;
          ChengJi.wrong = zcts - right;
          ChengJi.defen = defen;
          // The score is saved as text with its unit, e.g. "12.5分".
          db_Helper.savekaoshifenzhiz(tks_id, Modality.lianximoshikemuname,String.valueOf(defen)+"分");

	}
	/**
	 * Result dialog. The time used is capped at the total and shown as hh:mm:ss, and the result
	 * reads as a pass when the score reaches ChengJi.jigefenshu.
	 */
	public void showdialogchengji()
	{
		if(tks_hatime>zhonshijian)
		{
			tks_hatime=zhonshijian;
		}
		String timeText = convertSecondsToHMS((int)tks_hatime);
        final View dialogview = LayoutInflater.from(this).inflate(R.layout.dialogchengji,	null);
		final TextView m_tv_name=dialogview.findViewById(R.id.ksjieguo);
		final TextView m_tv_chengji=dialogview.findViewById(R.id.kschnegji);
		final TextView m_tv_time=dialogview.findViewById(R.id.kstime);
		final TextView m_tv_jgfs=dialogview.findViewById(R.id.ksjgfs);
		final TextView m_tv_zf=dialogview.findViewById(R.id.kszf);
        if(ChengJi.defen < ChengJi.jigefenshu.doubleValue())
        {
     	   m_tv_name.setText("考试结果：不及格");
        }
        else
        {
     	   m_tv_name.setText("考试结果：及格");
        }
		m_tv_chengji.setText("考试成绩：" + String.valueOf(ChengJi.defen) + "分");
		m_tv_time.setText("考试用时：" + timeText.toString());
		m_tv_jgfs.setText("及格分数：" + ChengJi.jigefenshu);
		m_tv_zf.setText("考试总分：" + String.valueOf(ChengJi.zhongfen));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("考试成绩");
        builder.setView(dialogview);
        builder.setPositiveButton("确定",    null);
        builder.create().show();
	}
	/**
	 * Collects the checked letters in A to G order, so B and D give "BD", and stores them for the
	 * position; nothing checked stores "0".
	 */
	public void tija()
	{
		String daan = "";
		if(duo_a.isChecked())
		{
			daan += "A";
		}
		if(duo_b.isChecked())
		{
			daan +="B";
		}
		if(duo_c.isChecked())
		{
			daan +="C";
		}
		if(duo_d.isChecked())
		{
			daan +="D";
		}
		if(duo_e.isChecked())
		{
			daan +="E";
		}
		if(duo_f.isChecked())
		{
			daan +="F";
		}
		if(duo_g.isChecked())
		{
			daan +="G";
		}
		kaosidanan(QuestionsIndex,daan);
	}
}
