package com.solreno.dgks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.style.ImageSpan;
import android.view.GestureDetector;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solreno.photoview.ImageGalleryActivity;
import com.solreno.sqlite.DB_Helper;
import com.solreno.texthtml.LinkMovementMethodExt;
import com.solreno.texthtml.MImageGetter;
import com.solreno.texthtml.MessageSpan;

import java.util.ArrayList;

/**
 * Study screen that shows one question at a time and, when asked, reveals the answer, analysis,
 * notes, statistics and option markings.
 */
public class ActivityStudy extends Activity implements
		GestureDetector.OnGestureListener {
	public int QuestionsIndex = 0;
	private ToggleButton btntitlemode;
	private TextView tv_one, tv_warning, tv_jiexi,
			tv_biji, tv_tongji;
	private RatingBar tv_ratingBar;// 等级分数
	private RadioButton dx_a, dx_b, dx_c, dx_d, dx_e, dx_f, dx_g;
	private int dxaid, dxbid, dxcid, dxdid, dxeid, dxfid, dxgid;
	private CheckBox duo_a, duo_b, duo_c, duo_d, duo_e, duo_f, duo_g;
	private int duoaid, duobid, duocid, duodid, duoeid, duofid, duogid;
	private Boolean isshowdaan = false;
    private int t_question;
    public int t_type;
    private String t_right_answer = "";
    private String t_analysis = "";
    private String t_notes = "";
    private int t_wrongnumber = 0;	 
    private int t_rannumber = 0;
    private int t_tarlevel = 0;
    private String t_oneranorwrong = "0";
    public boolean isshowsave = false;    
    public Intent intent;
	public DB_Helper db_Hleper;

	/**
	 * Shows or hides the answer panel for the current question. pd 0 reveals only when isshowdaan
	 * is true. pd 1 always reveals. Any other pd value changes no panel, though the last step can
	 * still show the notes. Each option gets a state code. 0 means not chosen and not correct. 1
	 * means correct but not chosen. 2 means chosen and wrong, or chosen before the answer is
	 * shown. 3 means chosen and correct.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi", "NewApi", "NewApi" , "NewApi", "NewApi" })
	public  void setshowxianxixinxi(int pd) {	
		// t_type 3 takes the shorter branch below, which shows no option markings and no first-try
		// or statistics lines.
		if (t_type != 3) {
		// The "模拟考试" mode never reads the toggle, so the answer stays hidden there unless it was
		// already shown or pd is 1.
		if (!Modality.model.equals("模拟考试")) {
		try
	      {
	        // isshowdaan only changes from false to true here, so once it is set the toggle can no
	        // longer hide the answer for this question.
	        boolean bool = this.isshowdaan;
	        if (!bool)
	        {
	          // An exception from the toggle is swallowed and leaves isshowdaan unchanged.
	          this.isshowdaan = this.btntitlemode.isChecked();
	        }
	      }
	      catch (Exception localException)
	      {}
		}
	    // The "阅读考试" mode forces the answer on, whatever the toggle says.
	    if(Modality.model.equals("阅读考试")){	    	
	    	this.isshowdaan = true;
	    }

	    if (pd ==0) {
	     // With pd 0 and a mode outside this list, nothing below runs and the panels keep their
	     // previous state.
	     if ((Modality.model.equals("模拟考试")) || (Modality.model.equals("章节练习"))
	    		  || (Modality.model.equals("我的收藏"))
	    		  || (Modality.model.equals("随机练习"))
	    		  || (Modality.model.equals("我的笔记"))
	    		  || (Modality.model.equals("错题练习"))
	    		  || (Modality.model.equals("筛选练习"))
	    		  || (Modality.model.equals("题目搜索"))
	    		  || (Modality.model.equals("顺序练习"))
	    		  || (Modality.model.equals("阅读考试"))){
	      // The isshowsave flag makes progress save at most once per question, even if this method
	      // is called repeatedly.
	      if (!this.isshowsave) {
	       this.isshowsave = true;
	       if (Modality.model.equals("章节练习"))
	       {
	         // Progress is stored 1-based. For example, QuestionsIndex 4 saves 5. Only these four
	         // modes write to the database. "顺序练习" writes a file, and the other listed modes save
	         // nothing.
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	       }
	       else if (Modality.model.equals("我的收藏"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	       }
	       else if (Modality.model.equals("错题练习"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	       }
	       else if (Modality.model.equals("我的笔记"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	       }
	       else if (Modality.model.equals("顺序练习"))
	       {   
	    	   // The file key is ksname followed directly by kmname, with no separator.
	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	           String.valueOf(1 + this.QuestionsIndex));	    
	       }	
	      }

	    // This is the hidden state. All answer panels are gone, where setVisibility(8) is
	    // View.GONE and 0 is View.VISIBLE, and chosen options get only the neutral "chosen" mark.
	    if (!this.isshowdaan) {
	      this.tv_warning.setVisibility(8);
	      this.tv_ratingBar.setVisibility(8);
	      this.tv_jiexi.setVisibility(8);
	      this.tv_biji.setVisibility(8);
	      this.tv_one.setVisibility(8);
	      this.tv_tongji.setVisibility(8);
	      // An answer of one character is treated as single choice and uses the radio buttons. Any
	      // other length, including empty, uses the check boxes. "Y" and "N" also have length 1,
	      // so they take the radio path.
	      if (this.t_right_answer.length() == 1) {
	    	  // Every option is reset, not only the chosen one, so marks left from an earlier
	    	  // reveal are cleared.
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
		      // The same reset is applied to the check boxes. All seven are always processed, even
		      // when fewer are visible.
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

	    // True/false answers are stored as "Y" or "N" and shown as words. Any other answer is
	    // shown as stored.
	    String str1 = this.t_right_answer.toString();
	    if (this.t_right_answer.equals("Y")) {
	      str1 = "正确";
	    }
	    else if (this.t_right_answer.equals("N")) {
	      str1 = "错误";
	    }	 
	    // The answer text is parsed as HTML so that embedded images are loaded through
	    // MImageGetter.
	    this.tv_warning.setText(Html.fromHtml("答案：" + str1, new MImageGetter(this.tv_warning, 
	    getApplicationContext()), null));
	    // This handler receives what 200 when an image span in the answer is tapped.
	    Handler localHandler10 = new Handler()
	    {
	      public void handleMessage(Message paramMessage)
	      {
	        // Messages with any other code are ignored.
	        if (paramMessage.what == 200)
	        {
	          MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	          Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	          // A gallery is started for each ImageSpan found, each time with the sources gathered
	          // so far. For example, two spans give two starts, first with one source and then
	          // with two.
	          ArrayList localArrayList = new ArrayList();
	          int i = arrayOfObject.length;
	          for (int j = 0;j < i; j++) {
	                Object localObject = arrayOfObject[j];
	            if ((localObject instanceof ImageSpan))
	            {
	              String localString = ((ImageSpan)localObject).getSource();
	              localArrayList.add(localString);
	              Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	              ImageGalleryActivity.class);
	              localIntent.putStringArrayListExtra("images", localArrayList);
	              ActivityStudy.this.startActivity(localIntent);
	            }
	          }
	        }
	      }
	    };
	    
	    // Tapping works only through this movement method. Without it, the handler above is never
	    // sent anything.
	    this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler10, ImageSpan.class));
	    this.tv_warning.setVisibility(0);
	    // t_oneranorwrong holds a one-character default, "0", until a first result exists. Any
	    // one-character value hides the first-try line.
	    if ((Modality.showFirst) && (this.t_oneranorwrong.length() != 1)) {
	    
	      this.tv_one.setText("首次：" + this.t_oneranorwrong.toString());	      
	      if (this.t_oneranorwrong.equals("答对了"))
	      {
	        // -16777216 is 0xFF000000, opaque black, for a correct first try. -65536 on the next
	        // branch is 0xFFFF0000, opaque red.
	        this.tv_one.setTextColor(-16777216);
	        this.tv_one.setVisibility(0);
	      }
	     else   { 	    	  
	        this.tv_one.setTextColor(-65536);
	        this.tv_one.setVisibility(0);        
	      }
	    }
	    else
	    {    
	      this.tv_one.setVisibility(8);
	    }

	    if (Modality.showStatic)
	    {
	      // t_question is shown as the accuracy percentage. It is displayed as stored and is not
	      // computed here.
	      this.tv_tongji.setText("答对：" + String.valueOf(this.t_rannumber) + "次" + "  答错：" + 
	      String.valueOf(this.t_wrongnumber) + "次" + " 答题正确率：" + String.valueOf(this.t_question) + "%。"  );
	      this.tv_tongji.setVisibility(0);
	    }
	    else
	    {      
	      this.tv_tongji.setVisibility(8);	      
	    }

	    // The rating is always set but only made visible when showLevel is on. Nothing here hides
	    // it when showLevel is off, so it keeps its earlier visibility.
	    this.tv_ratingBar.setRating(this.t_tarlevel);
	   
	    if (Modality.showLevel) {
	      
	      this.tv_ratingBar.setVisibility(0);
	      }
	    // This visibility is decided again below from the same condition, so the later block
	    // determines the final state.
	    if ((this.t_analysis.length() <= 0) || (!Modality.showJiexi))
	      this.tv_jiexi.setVisibility(8);
	    else
	      this.tv_jiexi.setVisibility(0);

	    // The analysis text is set whether or not it is shown. It is set again below when shown,
	    // together with its tap handler.
	    this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	    getApplicationContext()), null));
	    // This handler is never attached to a view. Only the one created below is passed to a
	    // movement method.
	    Handler localHandler21 = new Handler()
	    {
	      public void handleMessage(Message paramMessage)
	      {
	        if (paramMessage.what == 200)
	        {
	          MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	          Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	          ArrayList localArrayList = new ArrayList();
	          int i = arrayOfObject.length;
	          for (int j = 0; j < i; ++j)
	          {
	            Object localObject = arrayOfObject[j];
	            if ((localObject instanceof ImageSpan))
	            {
	              String localString = ((ImageSpan)localObject).getSource();
	              localArrayList.add(localString);
	              Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	              ImageGalleryActivity.class);
	              localIntent.putStringArrayListExtra("images", localArrayList);
	              ActivityStudy.this.startActivity(localIntent);
	            }
	          }
	        }
	      }
	    };
	    
	    // The analysis is shown only when it is non-empty and showJiexi is on.
	    if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
	    {
	      this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	      getApplicationContext()), null));
	      Handler localHandler23 = new Handler()
	      {
	        public void handleMessage(Message paramMessage)
	        {
	          if (paramMessage.what == 200)
	          {
	            MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	            Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	            ArrayList localArrayList = new ArrayList();
	            int i = arrayOfObject.length;
	            for (int j = 0; j < i; ++j)
	            {
	              Object localObject = arrayOfObject[j];
	              if ((localObject instanceof ImageSpan))
	              {
	                String localString = ((ImageSpan)localObject).getSource();
	                localArrayList.add(localString);
	                Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                ImageGalleryActivity.class);
	                localIntent.putStringArrayListExtra("images", localArrayList);
	                ActivityStudy.this.startActivity(localIntent);
	              }
	            }
	          }
	        }
	      };
	   
	      this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler23, 
	      ImageSpan.class));
	      this.tv_jiexi.setVisibility(0);
	    }
	    else {
	      this.tv_jiexi.setVisibility(8);	      
	    }
	    // The notes text is always filled in. Its visibility follows the notes setting, and the
	    // last step of the method can override that.
	    this.tv_biji.setText("笔记：" + this.t_notes.toString());
	    if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	      this.tv_biji.setVisibility(8);
	    else
	      this.tv_biji.setVisibility(0);
	 
	    // This is the revealed state for single choice. A chosen option is checked against an
	    // exact match of the answer letter.
	    if (this.t_right_answer.length() == 1){	    
		      if (this.dx_a.isChecked()) {
		        // A correct choice gets code 3, and a chosen wrong option gets 2.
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
	    	   	        	
	           // pd 1 saves progress under the same once-per-question rule, but for every mode,
	           // with no mode list in front of it.
	           if (!this.isshowsave){		    	 
	    	       this.isshowsave = true;
	    	       if (Modality.model.equals("章节练习"))
	    	       {
	    	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	    	       }
	    	       else if (Modality.model.equals("我的收藏"))
	    	       {
	    	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	    	       }
	    	       else if (Modality.model.equals("错题练习"))
	    	       {
	    	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	    	       }
	    	       else if (Modality.model.equals("我的笔记"))
	    	       {
	    	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	    	       }
	    	       else if (Modality.model.equals("顺序练习"))
	    	       {   
	    	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	    	           String.valueOf(1 + this.QuestionsIndex));	    
	    	       }
	    	       
	    	     }       
    

	      // pd 1 reveals everything regardless of isshowdaan or the toggle.
	      String str4 =this.t_right_answer.toString();
	      if (this.t_right_answer.equals("Y")) {	    	
	        str4 = "正确";
	      }
	      else if (this.t_right_answer.equals("N")) {
	        str4 = "错误";
	      }
	      this.tv_warning.setText(Html.fromHtml("答案：" + str4, new MImageGetter(this.tv_warning, 
		    	    getApplicationContext()), null));
	      Handler localHandler14 = new Handler()
	      {
	        public void handleMessage(Message paramMessage)
	        {
	          if (paramMessage.what == 200)
	          {
	            MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	            Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	            ArrayList localArrayList = new ArrayList();
	            int i = arrayOfObject.length;
	            for (int j = 0; j < i; ++j)
	            {
	              Object localObject = arrayOfObject[j];
	              if ((localObject instanceof ImageSpan))
	              {
	                String localString = ((ImageSpan)localObject).getSource();
	                localArrayList.add(localString);
	                Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                ImageGalleryActivity.class);
	                localIntent.putStringArrayListExtra("images", localArrayList);
	                ActivityStudy.this.startActivity(localIntent);
	              }
	            }
	          }
	        }
	      };
	      this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler14, 
	      ImageSpan.class));
	      this.tv_warning.setVisibility(0);
	      // The rating is set here but, as with pd 0, is only made visible and never hidden.
	      this.tv_ratingBar.setRating(t_tarlevel);	    
	   
	      if (Modality.showLevel) {	   
	        this.tv_ratingBar.setVisibility(0);	        
	      }if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
		    {		    
		      this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
		      getApplicationContext()), null));
		      Handler localHandler23 = new Handler()
		      {
		        public void handleMessage(Message paramMessage)
		        {
		          if (paramMessage.what == 200)
		          {
		            MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
		            Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
		            ArrayList localArrayList = new ArrayList();
		            int i = arrayOfObject.length;
		            for (int j = 0; j < i; ++j)
		            { 
		              Object localObject = arrayOfObject[j];
		              if ((localObject instanceof ImageSpan))
		              {
		                String localString = ((ImageSpan)localObject).getSource();
		                localArrayList.add(localString);
		                Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
		                ImageGalleryActivity.class);
		                localIntent.putStringArrayListExtra("images", localArrayList);
		                ActivityStudy.this.startActivity(localIntent);
		              }
		            }
		          }
		        }
		      };
		   
		      this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler23, 
		      ImageSpan.class));
		      this.tv_jiexi.setVisibility(0);
		    }
		    else {
		      this.tv_jiexi.setVisibility(8);	      
		    }
	     // The notes text is set, and it is shown only when non-empty and showNote is on.
	     this.tv_biji.setText("笔记：" + this.t_notes.toString());
	      if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	        this.tv_biji.setVisibility(8);
	      else {
	        this.tv_biji.setVisibility(0);
	      }
	      ////////////////////////////////////笔记//////////////////////////////////////
	      if ((Modality.showFirst) && (this.t_oneranorwrong.length() != 1)) {
	        this.tv_one.setText("首次：" + this.t_oneranorwrong.toString());
	        if (this.t_oneranorwrong.equals("答对了"))
	        {
	          // The color is black for a correct first try and red otherwise.
	          this.tv_one.setTextColor(-16777216);
	          this.tv_one.setVisibility(0);
	        }
	        else
	        {
	          this.tv_one.setTextColor(-65536);
	          this.tv_one.setVisibility(0);
	        }
	      }
	      else {

	        this.tv_one.setVisibility(8);
	      }
	      // The statistics line is shown only when showStatic is on.
	      if (Modality.showStatic) {
	        this.tv_tongji.setText("答对：" + String.valueOf(this.t_rannumber) + "次 " + " 答错：" + 
	        String.valueOf(this.t_wrongnumber) + "次" + " 答题正确率：" + String.valueOf(this.t_question) + "%。");	        
	        this.tv_tongji.setVisibility(0);
	      }
	      else{
	        this.tv_tongji.setVisibility(8);
	      }

	        // These are the same option marking rules as the pd 0 reveal.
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
	          // Multiple choice markings again use letter membership in the answer string.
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
		// The t_type 3 branch reads the toggle under the same rules as the other branch.
		try
	      {
	        // isshowdaan stays true once set, so the toggle cannot hide the answer again for this
	        // question.
	        boolean bool = this.isshowdaan;
	        if (!bool)
	        {
	          this.isshowdaan = this.btntitlemode.isChecked();
	        }
	      }
	      catch (Exception localException)
	      {}
		}
	    // The "阅读考试" mode always forces the answer on.
	    if(Modality.model.equals("阅读考试")){	    	
	    	this.isshowdaan = true;
	    }

	    // Options have no markings in this branch, so only the text panels are shown or hidden.
	    if (pd == 0) {
	     // This is the negation of the mode list used in the other branch. For unlisted modes
	     // every panel is hidden, while the other branch leaves them unchanged.
	     if ((!Modality.model.equals("模拟考试")) && (!Modality.model.equals("章节练习"))
	    		  && (!Modality.model.equals("我的收藏"))
	    		  && (!Modality.model.equals("随机练习"))
	    		  && (!Modality.model.equals("我的笔记"))
	    		  && (!Modality.model.equals("错题练习"))
	    		  && (!Modality.model.equals("筛选练习"))
	    		  && (!Modality.model.equals("题目搜索"))
	    		  && (!Modality.model.equals("顺序练习"))
	    		  && (!Modality.model.equals("阅读考试"))) {
	      this.tv_warning.setVisibility(8);
	      this.tv_ratingBar.setVisibility(8);
	      this.tv_jiexi.setVisibility(8);
	      this.tv_biji.setVisibility(8);
	      this.tv_one.setVisibility(8);
	      this.tv_tongji.setVisibility(8);
	     } else {
	      // Progress is saved once per question and stored 1-based, as in the other branch.
	      if (!this.isshowsave) {
	       this.isshowsave = true;
	       if (Modality.model.equals("章节练习"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	       }
	       else if (Modality.model.equals("我的收藏"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	       }
	       else if (Modality.model.equals("错题练习"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	       }
	       else if (Modality.model.equals("我的笔记"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	       }
	       else if (Modality.model.equals("顺序练习"))
	       {   
	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	           String.valueOf(1 + this.QuestionsIndex));	    
	       }
	      }
	      // With pd 0, the panels are filled only when the answer should be shown. Otherwise they
	      // keep their previous visibility.
	      if (this.isshowdaan) {
	        // The answer is shown as stored. Unlike the other branch, "Y" and "N" are not turned
	        // into words here.
	        String str5 = this.t_right_answer.toString();
	        this.tv_warning.setText(Html.fromHtml("答案：" + str5, new MImageGetter(this.tv_warning, 
	        getApplicationContext()), null));
	        // This handler opens the image gallery for images tapped in the answer.
	        Handler localHandler30 = new Handler()
	        {
	          public void handleMessage(Message paramMessage)
	          {
	            if (paramMessage.what == 200)
	            {
	              MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	              Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	              ArrayList localArrayList = new ArrayList();
	              int i = arrayOfObject.length;
	              for (int j = 0; j < i; ++j)
	              {
	                Object localObject = arrayOfObject[j];
	                if ((localObject instanceof ImageSpan))
	                {
	                  String localString = ((ImageSpan)localObject).getSource();
	                  localArrayList.add(localString);
	                  Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                  ImageGalleryActivity.class);
	                  localIntent.putStringArrayListExtra("images", localArrayList);
	                  ActivityStudy.this.startActivity(localIntent);
	                }
	              }
	            }
	          }
	        };
	        this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler30, 
	        ImageSpan.class));
	        this.tv_warning.setVisibility(0);
	        // The rating is made visible only when showLevel is on.
	        this.tv_ratingBar.setRating(this.t_tarlevel);
	        if (Modality.showLevel) {
	          this.tv_ratingBar.setVisibility(0);
	        }
	        // The analysis is shown only when it is non-empty and showJiexi is on.
	        if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
	        {
	          this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	          getApplicationContext()), null));
	          // This handler opens the image gallery for images tapped in the analysis.
	          Handler localHandler31 = new Handler()
	          {
	            public void handleMessage(Message paramMessage)
	            {
	              if (paramMessage.what == 200)
	              {
	                MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	                Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	                ArrayList localArrayList = new ArrayList();
	                int i = arrayOfObject.length;
	                for (int j = 0; j < i; ++j)
	                {
	                  Object localObject = arrayOfObject[j];
	                  if ((localObject instanceof ImageSpan))
	                  {
	                    String localString = ((ImageSpan)localObject).getSource();
	                    localArrayList.add(localString);
	                    Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                    ImageGalleryActivity.class);
	                    localIntent.putStringArrayListExtra("images", localArrayList);
	                    ActivityStudy.this.startActivity(localIntent);
	                  }
	                }
	              }
	            }
	          };
	          this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler31, 
	          ImageSpan.class));
	          this.tv_jiexi.setVisibility(0);
	        }
	        else {
	          this.tv_jiexi.setVisibility(8);
	        }
	        // The notes panel follows the same rule as elsewhere: it is shown only when non-empty
	        // and showNote is on.
	        this.tv_biji.setText("笔记：" + this.t_notes.toString());
	        if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	          this.tv_biji.setVisibility(8);
	        else
	          this.tv_biji.setVisibility(0);
	      }
	     }
	    }
	    else if (pd == 1) {
	      // pd 1 saves progress under the once-per-question rule and then reveals everything for
	      // every mode.
	      if (!this.isshowsave) {
	       this.isshowsave = true;
	       if (Modality.model.equals("章节练习"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_zhangjie");
	       }
	       else if (Modality.model.equals("我的收藏"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_collection");
	       }
	       else if (Modality.model.equals("错题练习"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_cuoti");
	       }
	       else if (Modality.model.equals("我的笔记"))
	       {
	         this.db_Hleper.saveprogress(Modality.lianximoshiall, 1 + this.QuestionsIndex, "progress_biji");
	       }
	       else if (Modality.model.equals("顺序练习"))
	       {   
	    	   writeFileToSDshuju("顺序练习进度",new StringBuilder().append(Modality.ksname.toString()).append(Modality.kmname).toString(),
	           String.valueOf(1 + this.QuestionsIndex));	    
	       }
	      }
	      // The answer is displayed raw, with no "Y"/"N" conversion in this branch.
	      String str6 = this.t_right_answer.toString();
	      this.tv_warning.setText(Html.fromHtml("答案：" + str6, new MImageGetter(this.tv_warning, 
	      getApplicationContext()), null));
	      // This handler opens the image gallery for images tapped in the answer.
	      Handler localHandler32 = new Handler()
	      {
	        public void handleMessage(Message paramMessage)
	        {
	          if (paramMessage.what == 200)
	          {
	            MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	            Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	            ArrayList localArrayList = new ArrayList();
	            int i = arrayOfObject.length;
	            for (int j = 0; j < i; ++j)
	            {
	              Object localObject = arrayOfObject[j];
	              if ((localObject instanceof ImageSpan))
	              {
	                String localString = ((ImageSpan)localObject).getSource();
	                localArrayList.add(localString);
	                Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                ImageGalleryActivity.class);
	                localIntent.putStringArrayListExtra("images", localArrayList);
	                ActivityStudy.this.startActivity(localIntent);
	              }
	            }
	          }
	        }
	      };
	      this.tv_warning.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler32, 
	      ImageSpan.class));
	      this.tv_warning.setVisibility(0);
	      this.tv_ratingBar.setRating(this.t_tarlevel);
	      if (Modality.showLevel) {
	        this.tv_ratingBar.setVisibility(0);
	      }
	      // The analysis is shown only when it is non-empty and showJiexi is on.
	      if ((this.t_analysis.length() > 0) && (Modality.showJiexi))
	      {
	        this.tv_jiexi.setText(Html.fromHtml("解析：" + this.t_analysis, new MImageGetter(this.tv_jiexi, 
	        getApplicationContext()), null));
	        // This handler opens the image gallery for images tapped in the analysis.
	        Handler localHandler33 = new Handler()
	        {
	          public void handleMessage(Message paramMessage)
	          {
	            if (paramMessage.what == 200)
	            {
	              MessageSpan localMessageSpan = (MessageSpan)paramMessage.obj;
	              Object[] arrayOfObject = (Object[])localMessageSpan.getObj();
	              ArrayList localArrayList = new ArrayList();
	              int i = arrayOfObject.length;
	              for (int j = 0; j < i; ++j)
	              {
	                Object localObject = arrayOfObject[j];
	                if ((localObject instanceof ImageSpan))
	                {
	                  String localString = ((ImageSpan)localObject).getSource();
	                  localArrayList.add(localString);
	                  Intent localIntent = new Intent(ActivityStudy.this.getApplicationContext(), 
	                  ImageGalleryActivity.class);
	                  localIntent.putStringArrayListExtra("images", localArrayList);
	                  ActivityStudy.this.startActivity(localIntent);
	                }
	              }
	            }
	          }
	        };
	        this.tv_jiexi.setMovementMethod(LinkMovementMethodExt.getInstance(localHandler33, 
	        ImageSpan.class));
	        this.tv_jiexi.setVisibility(0);
	      }
	      else {
	        this.tv_jiexi.setVisibility(8);
	      }
	      // The notes are shown only when non-empty and showNote is on.
	      this.tv_biji.setText("笔记：" + this.t_notes.toString());
	      if ((this.t_notes.length() <= 0) || (!Modality.showNote))
	        this.tv_biji.setVisibility(8);
	      else
	        this.tv_biji.setVisibility(0);
	    }
		}
	    // This runs last on every path. In the "我的笔记" mode, non-empty notes are always shown,
	    // overriding showNote and the hidden state set above.
	    if ((this.t_notes.length() > 0) && (Modality.model.equals("我的笔记"))) {
	      this.tv_biji.setVisibility(0);
	    }
	}
}
