package com.solreno.dgks;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.solreno.question.Questionss;
import com.solreno.question.Questionssss;
import com.solreno.sqlite.DB_Helper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityStudy extends Activity implements GestureDetector.OnGestureListener {

	private static WeakReference<ActivityStudy> instanceRefa;
	// 声明控件
	public TextView tv_title;
	private RadioButton dx_a, dx_b, dx_c, dx_d, dx_e, dx_f, dx_g;
	private CheckBox duo_a, duo_b, duo_c, duo_d, duo_e, duo_f, duo_g;
	private TextView tv_warning, tv_biji, tv_one, tv_tongji, tv_jiyi,
			tv_jiexi;
	private RatingBar tv_ratingBar;
	public DB_Helper db_Hleper;
	// 单选和简单题
	private LinearLayout danxuan, jiandt, duoxuan, timuall, ll_infolist;
	private ScrollView ScrollView1;
	private FrameLayout content;
	private RadioGroup dx_gp, al_gp;
	private EditText alfxt;
	private TextView btnPrev, btnNext, btnShow, btnCard, btnNote,
			btnjiaojuan;
	private ToggleButton btnFav, btnFlag, btntitlemode;
	public int pmwidth = 0;
	public int pmheight = 0;

	public int Questionsind = 0;
	public int QuestionsIndex = 0;
	public int zhonshijian = 0;
	// 题目id
	public int t_id = 0;
	private Boolean isshowdaan = false;
	public int zcts = 0;
	private String t_right_answer = "";
	private int t_tarlevel = 0;
	private Button btnreexamination;
	private Button btn_submit;

	private int zhangjietis = 0;
	private TextView studytxtTitleText;
	// 考试记录里面的内容
	private int tks_id = 1;
	private boolean jiaozhuanyesno = false;// 是否阅读模式
	private int tks_progress = 0;
	private long tks_hatime = 0L;
	private String tks_t_sub_id_z = "";
	private String tks_daan_z = "";
	private String tks_biaoji_z = "";
	private String tks_t_right_answer_z = "";
	private String tks_fenzhi_z = "";
	private int tks_dclass;
	private String tks_timer="";
	private String tks_fenshu="未完成";
	private ArrayList<Questionssss> arrayList1;
	private String[] tks_biaojiz;
	private String[] tks_daanz;
	private String[] tks_t_sub_idz;
	private String[] tks_t_right_answerz;
	private String[] tks_fenzhiz;
	// 各选项按钮当前的图标状态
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
	
	private GestureDetector detector;// 定义手势识别器,检测手指滑动轨迹

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before super.onCreate and setContentView, because
		// Android rejects window features requested after content is added. FEATURE_CUSTOM_TITLE
		// is only honoured because it is requested here, ahead of the setFeatureInt calls further
		// down.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study);
		// A weak reference lets static code reach this screen without keeping a finished activity
		// in memory.
		instanceRefa = new WeakReference<ActivityStudy>(this);
		// 获取手机分辨率大小
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		// Both values are integer scale factors against a 240x320 base. The division is done in
		// int before Math.round, so a 480x800 screen gives 2 and 2.
		pmwidth = Math.round(defaultDisplay.getWidth() / 240);
		pmheight = Math.round(defaultDisplay.getHeight() / 320);
		btnPrev = (TextView) findViewById(R.id.btnPrev);
		btnjiaojuan = (TextView) findViewById(R.id.btnjiaojuan);
		btnShow = (TextView) findViewById(R.id.btnShow);
		btnCard = (TextView) findViewById(R.id.btnCard);
		btnFlag = (ToggleButton) findViewById(R.id.btnFlag);
		btnNote= (TextView) findViewById(R.id.btnNote);
		btnFav = (ToggleButton) findViewById(R.id.btnFav);
		btnNext = (TextView) findViewById(R.id.btnNext);
		alfxt = (EditText) findViewById(R.id.alfxt);
		detector = new GestureDetector(this);
		db_Hleper = new DB_Helper(this);
		tks_dclass=Modality.t_dclass;
		// Only a new mock exam advances the shared exam counter, so each new exam gets a fresh
		// tks_id. The resume and read modes keep Modality.tks_id as it is, so they load the record
		// that was already stored under it.
		if (Modality.model.equals("模拟考试")) {
			Modality.tks_id++;
		}
		this.tks_id=Modality.tks_id;
		this.setbutton();
		if (Modality.model.equals("顺序练习")
				|| Modality.model.equals("章节练习")
				|| Modality.model.equals("随机练习")
				|| Modality.model.equals("我的收藏")) {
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
			// The re-exam button is hidden while an exam is being taken, and shown only when a
			// finished exam is opened for reading.
			btnreexamination = (Button) findViewById(R.id.btnReexamination);
			btnreexamination.setVisibility(View.GONE);
			
		}else if (Modality.model.equals("阅读考试")) {
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.mm_titlebar_study_labe_kaosi);
			btnreexamination = (Button) findViewById(R.id.btnReexamination);
			btnreexamination.setVisibility(View.VISIBLE);
		}
		// 如果btnreexamination消失的话，则为模拟考试，如果存在的话，则阅读考试
		
		studytxtTitleText = (TextView) findViewById(R.id.studytxtTitleText);
		// 设置考试显示进度的变量，默认都为0
		Modality.t_dataqj =0;
		tv_title = (TextView) findViewById(R.id.tv_title);
		dx_a=(RadioButton) findViewById(R.id.dx_a);
		dx_b=(RadioButton) findViewById(R.id.dx_b);
		dx_c=(RadioButton) findViewById(R.id.dx_c);
		dx_d=(RadioButton) findViewById(R.id.dx_d);
		dx_e=(RadioButton) findViewById(R.id.dx_e);
		dx_f=(RadioButton) findViewById(R.id.dx_f);
		dx_g=(RadioButton) findViewById(R.id.dx_g);
		duo_a=(CheckBox) findViewById(R.id.duo_a);
		duo_b=(CheckBox) findViewById(R.id.duo_b);
		duo_c=(CheckBox) findViewById(R.id.duo_c);
		duo_d=(CheckBox) findViewById(R.id.duo_d);
		duo_e=(CheckBox) findViewById(R.id.duo_e);
		duo_f=(CheckBox) findViewById(R.id.duo_f);
		duo_g=(CheckBox) findViewById(R.id.duo_g);
		tv_warning = (TextView) findViewById(R.id.tv_warning);
		tv_ratingBar = (RatingBar) findViewById(R.id.tv_ratingBar);

		tv_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						t_tarlevel = (int) rating;
						// The rating is written both to the in-memory question at Questionsind and
						// to the database under t_id, so the two stay in step while browsing.
						Modality.arrayList.get(Questionsind)
								.sett_tarlevel(t_tarlevel);
						db_Hleper.savelevel(t_id, t_tarlevel);
					}
				});

		// Star ratings can be changed only when Modality.modifyLevel is set.
		tv_ratingBar.setEnabled(Modality.modifyLevel);
		tv_jiexi = (TextView) findViewById(R.id.tv_jiexi);
		tv_one = (TextView) findViewById(R.id.tv_one);
		tv_tongji = (TextView) findViewById(R.id.tv_tongji);
		tv_jiyi = (TextView) findViewById(R.id.tv_jiyi);
		tv_biji = (TextView) findViewById(R.id.tv_biji);
		btntitlemode = (ToggleButton) findViewById(R.id.btnTitleMode);
		this.savet_fontsize();
		if (Modality.model.equals("题目搜索")
				|| Modality.model.equals("筛选练习")) {
			// Search and filter results open with answers shown. isshowdaan is copied from the
			// toggle so the two agree.
			btntitlemode.setChecked(true);
			isshowdaan = btntitlemode.isChecked();
		}
		danxuan = (LinearLayout) findViewById(R.id.danxuan);

		jiandt = (LinearLayout) findViewById(R.id.jiandt);
		duoxuan = (LinearLayout) findViewById(R.id.duoxuan);
		timuall = (LinearLayout) findViewById(R.id.timuall);
		al_gp = (RadioGroup) findViewById(R.id.al_gp);
		dx_gp = (RadioGroup) findViewById(R.id.dx_gp);
		content = (FrameLayout) findViewById(R.id.content);
		ScrollView1 = (ScrollView) findViewById(R.id.ScrollView1);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		ll_infolist = (LinearLayout) findViewById(R.id.ll_infolist);
		// Later assignments below override this table. The values that finally take effect are:
		// 章节练习 1, 随机练习 and 顺序练习 6, 模拟考试 10 (set in its branch), 继续考试 and 阅读考试 100, and 5 for every
		// other mode.
		Modality.noregVersiontishu = 5;
		if (Modality.model.equals("章节练习")) {
			Modality.noregVersiontishu = 1;
		} else if (Modality.model.equals("随机练习")
				|| Modality.model.equals("顺序练习")
				|| Modality.model.equals("模拟考试")||Modality.model.equals("继续考试")
				|| Modality.model.equals("阅读考试")) {
			Modality.noregVersiontishu = 100;
		}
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
		if (Modality.model.equals("顺序练习")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Hleper.querySuiJi(Modality.lianximoshikemuname);
			this.Shuijichuti();
		} else if (Modality.model.equals("章节练习")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Hleper.queryZhengJie(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("随机练习")) {
			// 进度
			QuestionsIndex = 0;
			Modality.arrayList = db_Hleper.querySuiJi(Modality.lianximoshikemuname);
			this.Shuijichuti();
		} else if (Modality.model.equals("我的收藏")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Hleper.queryCollection(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("错题练习")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Hleper.queryError(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("我的笔记")) {
			// 进度
			QuestionsIndex = Modality.zhangjieprogress - 1;
			Modality.arrayList = db_Hleper.queryNotes(Modality.lianximoshiall);
			this.Shuijichuti();
		} else if (Modality.model.equals("模拟考试")) {
			// A new or resumed exam is editable, while a read exam (阅读考试) sets this flag to true.
			jiaozhuanyesno=false;
			Modality.noregVersiontishu = 10;
			QuestionsIndex = 0;
			arrayList1 = db_Hleper.queryMnkstes(Modality.lianximoshikemuname);
			// Shuijichutikspaixu runs before queryMnkstesjxkss because tks_t_sub_idz is passed to
			// that query next. Keep this order when editing the branch.
			this.Shuijichutikspaixu();
			Modality.arrayList = db_Hleper.queryMnkstesjxkss(Modality.lianximoshikemuname,tks_t_sub_idz);
			
			
			this.Shuijichutiks();
			tks_fenshu="未完成";
			// The start time is stored as text in the record, in the pattern yyyy-MM-dd hh:mm:ss.
			tks_timer=new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss").format(new Date()).toString();
			// The exam record is written as soon as the exam starts, with the score 未完成, so it
			// already exists under tks_id before any answer is given.
			db_Hleper.addkaoshijilu(tks_id,tks_biaoji_z,tks_daan_z,tks_t_sub_id_z,
					Modality.lianximoshikemuname,tks_timer,tks_fenshu,1, tks_progress, 
					tks_t_right_answer_z,tks_fenzhi_z);
		}else if (Modality.model.equals("继续考试")) {
			jiaozhuanyesno=false;
			ArrayList<Questionss> arraykaoshi=db_Hleper.querykaoshiid(Modality.lianximoshikemuname,Modality.tks_id);
		    // This reads only the first matching record. An empty result throws
		    // IndexOutOfBoundsException, so a record for this subject and tks_id must already
		    // exist.
		    QuestionsIndex=arraykaoshi.get(0).gettks_progress();
		    tks_fenshu="未完成";
		    tks_hatime=arraykaoshi.get(0).gettks_hatime();
			Modality.noregVersiontishu = 100;
			// String.split takes a regular expression, so the pipe is escaped to match a literal
			// "|". For example, "A|B|0" gives three entries. The five arrays are read index by
			// index, one entry per question, in the order of tks_t_sub_idz.
			tks_biaojiz=arraykaoshi.get(0).gettks_biaojiz().split("\\|");;
			tks_daanz=arraykaoshi.get(0).gettks_daanz().split("\\|");;
			tks_t_sub_idz=arraykaoshi.get(0).gettks_t_sub_idz().split("\\|");;
			tks_t_right_answerz=arraykaoshi.get(0).gettks_t_right_answerz().split("\\|");;
			tks_fenzhiz=arraykaoshi.get(0).gettks_fenzhiz().split("\\|");;
			Modality.arrayList = db_Hleper.queryMnkstesjxkss(Modality.lianximoshikemuname,tks_t_sub_idz);
			this.Shuijichutiksjx();
			// After the saved exam is loaded, the mode is switched to 模拟考试. From here on, the
			// countdown, the hidden submit button and the single-choice click handlers treat a
			// resumed exam exactly like a newly started one.
			Modality.model = "模拟考试";
			
		}else if (Modality.model.equals("阅读考试")) {
			jiaozhuanyesno=true;
		    ArrayList<Questionss> arraykaoshi=db_Hleper.querykaoshiid(Modality.lianximoshikemuname,Modality.tks_id);
			QuestionsIndex=arraykaoshi.get(0).gettks_progress();
			Modality.noregVersiontishu = 100;
			tks_biaojiz=arraykaoshi.get(0).gettks_biaojiz().split("\\|");;
			//当前题目选择的答案
			tks_daanz=arraykaoshi.get(0).gettks_daanz().split("\\|");;
			tks_t_sub_idz=arraykaoshi.get(0).gettks_t_sub_idz().split("\\|");;
			tks_t_right_answerz=arraykaoshi.get(0).gettks_t_right_answerz().split("\\|");;
			tks_fenzhiz=arraykaoshi.get(0).gettks_fenzhiz().split("\\|");;
			tks_fenshu=arraykaoshi.get(0).gettks_fenshu();
			// The question list is loaded by the stored question ids, so the review shows the same
			// questions as the saved exam. The score is taken from the record rather than
			// recalculated.
			Modality.arrayList = db_Hleper.queryMnkstesjxkss(Modality.lianximoshikemuname,tks_t_sub_idz);
			
			this.Shuijichutiksjx();
			// The title shows the exam number and the stored score, for example "考次:3  得分:未完成".
			studytxtTitleText.setText(new StringBuilder()
				.append("考次:").append(String.valueOf(tks_id).toString())
				.append("  得分:").append(tks_fenshu.toString())
				.toString());
		} else if (Modality.model.equals("题目搜索")
				|| Modality.model.equals("筛选练习")) {
			// 题目搜索
			QuestionsIndex = Modality.Searchprogress;
			// Search and filter modes have no saved answer string, so they start with one "0"
			// entry per question. zcts must match the number of questions for index lookups to
			// stay in range.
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

		// This has to run after the mode branch above has replaced Modality.arrayList. Search and
		// filter modes keep whatever list Modality.arrayList already held.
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
			// Returning false lets the touch go on to the normal click handling, so the
			// OnClickListener below still fires.
			return false;
		}
	});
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
	
		dx_a.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The group is checked explicitly so the radio selection matches the tapped
				// option. In exam mode the choice is recorded for the current question and not
				// graded. In practice mode it is compared with t_right_answer and saved as correct
				// or wrong.
				dx_gp.check(dx_a.getId());
				if (Modality.model.equals("模拟考试")) {
					// The letter passed here is the stored answer for QuestionsIndex. Other
					// options pass their own letters B to G the same way.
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
		duo_a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In a read-only exam a tap only refreshes the display in mode 1 and saves
				// nothing. Other modes refresh in mode 0 and then call tija.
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

}
