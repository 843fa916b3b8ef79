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
import com.solreno.question.Questionssss;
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

public class ActivityStudy extends Activity implements GestureDetector.OnGestureListener {

	/**
	 * The weak reference lets the activity be collected once it is gone. After that, getInstance
	 * returns null.
	 */
	private static WeakReference<ActivityStudy> instanceRefa;

	/**
	 * Returns null both before any instance has been stored and after the stored activity has been
	 * collected. Callers must check for null.
	 */
	public static ActivityStudy getInstance() {

		if (instanceRefa == null) {
			return null;
		}
		return instanceRefa.get();
	}

	

	private FrameLayout content;

	private CountDownTimer countDownTimer;

	private GestureDetector detector;

	private TextView studytxtTitleText;

	private ScrollView ScrollView1;

	private TextView titlebarlabe;

	// 顺序标志
	public int flag;

	public TextView tv_title;
	public DB_Helper db_Hleper;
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
	private Button btn_submit;
	private Button btn_next;// 按钮 答题
	private Button btn_return;// 按钮 返回

	private Button btnreexamination;
	private TextView btnjiaojuan, btnNote;
	private ToggleButton btntitlemode;
	private LinearLayout ll_infolist;

	private LinearLayout timuall, danxuan, duoxuan, jiandt;

	private RadioGroup al_gp;

	private RadioButton dx_a, dx_b, dx_c, dx_d, dx_e, dx_f, dx_g;// 单选组
																	// 1234选项按钮

	private CheckBox duo_a, duo_b, duo_c, duo_d, duo_e, duo_f, duo_g;// 多选组

	private EditText alfxt;

	public PopupWindow mPopupWindow;

	public int t_type;

	public int answer;

	private RatingBar tv_ratingBar;
	private Timer mTimersleep;

	private GridView GridViewKaoshi;

	private TextView ks_tv_js;
	private RadioGroup dx_gp;// 单选组
	private String ks_tv_tishu;

	private ImageView ks_image_jaojuan;

	private int mScreenWidth;
	private int mScreenHeight;

	public boolean tjyesno = false;
	public boolean showis = false;
	public boolean isshowsave = false;
	public boolean setTimersleepnext = false;

	public int pmwidth = 0;
	public int pmheight = 0;
	public boolean issave = false;
	public int Questionsind = 0;
	public int QuestionsIndex = 0;
	public int zhonshijian = 0;
	public int t_id = 0;
	private boolean kaosishao = false;
	public String t_sub_idx = "";// 题目id
	private Boolean isshowdaan = false;
	/**
	 * The key text is taken from Modality.jm when the activity object is constructed.
	 */
	private DesUtils des = new DesUtils(Modality.jm.toString());
	private int yjtsall = 0;
	private int right = 0;
	private int wrong = 0;
	private String temlabel = "";
	public int zcts = 0;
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

	private int zhangjietis = 0;
	/**
	 * Stored as a string, "0" or "1", not as an int.
	 */
	private String t_oneranorwrong = "0";// 0 没有做答，1做答了
	private int t_yesnocollection = 0;// 0 没有收藏，1收藏了
	private int tks_id = 1;
	private Integer[] anint;
	private Integer[] anintksjx;
	private int t_cuotiyesno;

	private String[] t_right_answerz;
	private int t_question;
	private String tks_t_sub_idz[];
	private String tks_daanz[];
	private String tks_biaojiz[]; // 标记状态
	private String tks_t_right_answerz[];
	private String tks_fenzhiz[];// 分值
	private int tks_dclass = 0;
	private boolean jiaozhuanyesno = false;
	private int tks_progress = 0;
	private long tks_hatime = 0;
	private String tks_t_sub_id_z = "";
	private String tks_daan_z = "";
	private String tks_biaoji_z = ""; // 标记状态
	private String tks_t_right_answer_z = "";
	private String tks_fenzhi_z = "";// 分值
	private String tks_timer = "";
	/**
	 * The score text stays at "未完成" until the paper is marked.
	 */
	private String tks_fenshu = "未完成";
	private String t_idstring = "";

	private int tmtype = 0;
	private ArrayList<Questionssss> arrayList1;

	private int pdaid = 0;
	private int pdbid = 0;

	private int dxaid = 0;
	private int dxbid = 0;
	private int dxcid = 0;
	private int dxdid = 0;
	private int dxeid = 0;
	private int dxfid = 0;
	private int dxgid = 0;
	private int duoaid = 0;
	private int duobid = 0;
	private int duocid = 0;
	private int duodid = 0;
	private int duoeid = 0;
	private int duofid = 0;
	private int duogid = 0;
	private String[] zhangjierendcountstr;

	/**
	 * Runs on the thread whose Looper was current when the activity was created. Message 1
	 * advances to the next question, but only while mTimersleep is set, so a message still queued
	 * after the timer is cleared does nothing.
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

		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// answerarray must be at least as long as menuNameArray, or an
		// ArrayIndexOutOfBoundsException is thrown. Each row maps the question label to
		// R.id.txtItemID and the answer to R.id.txtItemAnswer.
		for (int i = 0; i < menuNameArray.length; i++) {

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("kaoshitihao", menuNameArray[i]);
			map.put("kaoshidaan", answerarray[i]);
			data.add(map);
		}

		SimpleAdapter simperAdapter = new SimpleAdapter(this, data,
				R.layout.layout_train_test_item, new String[] { "kaoshitihao",
						"kaoshidaan" },
				new int[] { R.id.txtItemID, R.id.txtItemAnswer });
		return simperAdapter;
	}

	/********** 切换图片 ************/
	private Bitmap getImageFromAssetsFile(String fileName) {

		Bitmap image = null;
		// Asset names are first tried with "bmp" in place of "jpg". Only if opening that name
		// throws IOException is the original "jpg" name tried. Every occurrence is replaced, so a
		// name like "jpg_1.jpg" becomes "bmp_1.bmp". Returns null when neither file opens or
		// decoding fails.
		fileName = fileName.replace("jpg", "bmp");
		AssetManager am = getResources().getAssets();

		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			// Reverses the earlier substitution to fall back to the jpg asset. This also turns any
			// "bmp" that was in the caller's original name into "jpg".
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
		// Hours are not wrapped at 24, so 90061 seconds gives "25:01:01". With a negative input
		// every part comes out negative, and the output no longer has the two-digit form.
		int h = seconds / 3600;
		int temp = seconds % 3600;
		int m = temp / 60;
		int s = temp % 60;
		return String.format("%02d:%02d:%02d", h, m, s);
	}

	/**
	 * Returns null only when the file is missing. The stream is left open after decoding.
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
	 * Builds a new popup on every call. It does not reuse mPopupWindow.
	 */
	private void getPopupWindowInstance() {
		initPopuptWindow();
	}

}
