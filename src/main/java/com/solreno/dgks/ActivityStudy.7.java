package com.solreno.dgks;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.solreno.sqlite.DB_Helper;

import outline.text.concat.util.TextConcat;
import java.util.Timer;

/**
 * Question study screen that records each answer's statistics, both in the shared
 * Modality.arrayList entry and through db_Hleper, and sets which buttons show for the current
 * mode.
 */
public class ActivityStudy extends Activity implements GestureDetector.OnGestureListener{

	private Timer mTimersleep;//自动切题计时器
	public boolean setTimersleepnext=false; //自动切题计时器标记
	public boolean issave=false; //保存标记
	public int Questionsind=0;//题目下标
	public DB_Helper db_Hleper;
	public int t_id=0; //当前题目的ID值
	private int t_lianxurannumber=0; //连续答对的题数
	private int t_wrongnumber=0; //答错次数
	private int t_rannumber=0; //答对次数
	private int t_allnumber=0; //总答题次数
	private int t_yesnodo=0; // 是否做过
	private int t_question=0;//正确率
	private int t_cuotiyesno=0;//0=不是错题 1=是错题
	private String t_oneranorwrong="0"; //记录第一次做的对错信息
	private ToggleButton btnFav;
	private TextView btnCard; // 答题卡
	private TextView btnShow;

	private TextView btnjiaojuan; // 交卷
	private ToggleButton btnFlag; //标记
	private TextView btnNote; // 便签


 // 保存答题是错误的情况
   public void savecuowu(String oneranorwrong)
    {
    	     // "模拟考试" skips the issave check, so every wrong answer in that mode counts again and
    	     // is written again.
    	     if(Modality.model.equals("模拟考试"))
    	     {
				 t_lianxurannumber = 0;            //连续答对的题数清零
				 t_wrongnumber++;                  //做错的题数+1
				 t_allnumber++;                    //总答题次数+1
				 t_yesnodo = 1;                    //是否做过=1
				 t_cuotiyesno = 1;                 //是否是错题=1

				 // The rate is rounded down, but any nonzero rate is raised to at least 1. For
				 // example, 1 right out of 250 gives 0.4, which floors to 0 and is then stored as
				 // 1, while 3 out of 4 gives 75.
				 float ff = ((float) t_rannumber / t_allnumber) * 100;
				 t_question = (int) Math.floor(ff);
				 if ((ff > 0) && (t_question == 0)) {
					 t_question = 1;            //正确率
				 }
				  // Only the first attempt's result is kept. It is set while the field still holds
				  // "0" and is never overwritten after that.
				  if (t_oneranorwrong.equals("0"))
				 {
					 t_oneranorwrong = TextConcat.append(oneranorwrong, TextConcat.start("错选了"));  //记录第一次做的对错信息
				 }
				 // The list entry at Questionsind is kept in step with the database row, so
				 // Questionsind must be a valid index into Modality.arrayList.
				 Modality.arrayList.get(Questionsind).sett_oneranorwrong(t_oneranorwrong);
				 Modality.arrayList.get(Questionsind).sett_lianxurannumber(t_lianxurannumber);
				 Modality.arrayList.get(Questionsind).sett_wrongnumber(t_wrongnumber);
				 Modality.arrayList.get(Questionsind).sett_allnumber(t_allnumber);

				 Modality.arrayList.get(Questionsind).sett_yesnodo(t_yesnodo);
				 Modality.arrayList.get(Questionsind).sett_question(t_question);
				 Modality.arrayList.get(Questionsind).sett_cuotiyesno(t_cuotiyesno);	//添加错题 保存到错题练习中

				 db_Hleper.savecuowu(t_id, t_wrongnumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_oneranorwrong);

				 return;
			 }
    	     else if (!issave)//保存标记
    	     {
				 issave = true;
				 // In "阅读考试" nothing is counted, but issave is still set, so later answers to the
				 // same question are also ignored.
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
						 t_oneranorwrong = TextConcat.append(oneranorwrong, TextConcat.start("错选了"));  //记录第一次做的对错信息
					 }
					 Modality.arrayList.get(Questionsind).sett_oneranorwrong(t_oneranorwrong);
					 Modality.arrayList.get(Questionsind).sett_lianxurannumber(t_lianxurannumber);
					 Modality.arrayList.get(Questionsind).sett_wrongnumber(t_wrongnumber);
					 Modality.arrayList.get(Questionsind).sett_allnumber(t_allnumber);

					 Modality.arrayList.get(Questionsind).sett_yesnodo(t_yesnodo);
					 Modality.arrayList.get(Questionsind).sett_question(t_question);
					 Modality.arrayList.get(Questionsind).sett_cuotiyesno(t_cuotiyesno);    //添加错题 保存到错题练习中

					 db_Hleper.savecuowu(t_id, t_wrongnumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_oneranorwrong);
				 }
			 }
			// A wrong answer leaves no timer reference, so it never triggers the automatic move to
			// the next question.
			mTimersleep=null;
  	        setshowxianxixinxi(1);   //更新题目统计信息
    }

    // 保存答题正确的情况
	    public void savezhengque()
	    {

	    	     if(Modality.model.equals("模拟考试"))
				 {
					 t_lianxurannumber = t_lianxurannumber + 1; //连续答对的题数加1
					 // This is true once the streak reaches savet_lianxurannumber. With a setting
					 // of 3, the third correct answer in a row resets the streak to 0 and clears
					 // the wrong-question mark.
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

					 db_Hleper.savezhengque(t_id, t_rannumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_cuotiyesno, t_oneranorwrong);

					 return;
				 }
				 // This is set before the issave check, so a repeated correct answer still re-arms
				 // the automatic move to the next question unless it is turned off below.
				 setTimersleepnext = true;   //开启自动切题
				 if (!issave)//保存标记
	    	     {
					 issave = true;
					 if (Modality.model.equals("阅读考试")) ;
					 else {
						 t_lianxurannumber = t_lianxurannumber + 1; //连续答对的题数加1
						 if (t_lianxurannumber > Modality.savet_lianxurannumber - 1)  //判断连续做对的题数是否达到设定值
						 {
							 // Only "错题练习" drops the question once the streak is reached.
							 // Automatic advance is turned off here because remove(1) handles the
							 // change itself.
							 if (Modality.model.equals("错题练习")) //在错题练习中连续答对达到设定值
							 {
								 setTimersleepnext = false;                  //关闭自动切题
								 // The removal runs before the list writes below, which still read
								 // Modality.arrayList.get(Questionsind).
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

						 db_Hleper.savezhengque(t_id, t_rannumber, t_allnumber, t_yesnodo, t_lianxurannumber, t_question, t_cuotiyesno, t_oneranorwrong);
					 }
				 }
				 setshowxianxixinxi(1);   //更新题目统计信息
				 // A new Timer is created on every call, even when no task is scheduled on it.
				 mTimersleep = new Timer();
				 if (setTimersleepnext) {
					 setTimersleepTask();
				 }

		}

     //设置按钮的显示隐藏
	public void setbutton()
	{
		 // "阅读考试" falls through to the shared bottom-row settings below, with the card shown and
		 // the show-answer and hand-in buttons hidden.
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
			// Returning here skips the shared bottom-row lines below, so flag stays visible and
			// note and favourite stay hidden.
			return;//直接返回，不需要显示底行
		}
        else
		{
			 btnjiaojuan.setVisibility(View.GONE);
			 btnShow.setVisibility(View.VISIBLE);
			 btnCard.setVisibility(View.GONE);
		}

		// Reached only in the non-exam modes.
		btnFlag.setVisibility(View.GONE);
           btnNote.setVisibility(View.VISIBLE);
           btnFav.setVisibility(View.VISIBLE);



	}



}
