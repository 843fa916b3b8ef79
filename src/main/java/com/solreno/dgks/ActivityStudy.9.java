package com.solreno.dgks;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.solreno.sqlite.DB_Helper;

public class ActivityStudy extends Activity implements GestureDetector.OnGestureListener {
	public DB_Helper db_Hleper;
	private CheckBox duo_a;
	private CheckBox duo_b;
	private CheckBox duo_c;
	private CheckBox duo_d;
	private CheckBox duo_e;
	private CheckBox duo_f;
	private CheckBox duo_g;
	private TextView studytxtTitleText;
	private String[] tks_daanz;//选择的答案
	private String[] tks_fenzhiz;//试题分值
	private String[] tks_t_right_answerz;//试题答案
	//当前题目索引号
	public int QuestionsIndex =0;
	//总时间（考试用）
	public int zhonshijian=0;
	public int t_id=0;
	private String temlabel="";
	public int zcts=0;
	private int  t_wrongnumber=0;
	private int  t_rannumber=0;
	private int  t_allnumber=0;
	private int zhangjietis = 0;//章节题数 
	private String t_oneranorwrong="0";
	private int tks_id =1;
	private long tks_hatime=0L;


    
    public void setstudytxtTitleText()
    {
    	 
         // An unrecognised mode returns early and leaves the title text unchanged.
         if(Modality.model.equals("章节练习"))
               {
        	 // QuestionsIndex is zero-based, so 1 is added for display. Chapter, random,
        	 // sequential, filter and search modes use zhangjietis as the total. Favourites,
        	 // wrong-question and note modes use zcts.
        	 temlabel = String.valueOf(QuestionsIndex+ 1).toString() + "/"+ String.valueOf(zhangjietis).toString()+ " " + Modality.lianximoshixiaojie;
        	 
               }
         else if(Modality.model.equals("随机练习"))
         {
        	 temlabel = "随机练习"+"："+ String.valueOf(QuestionsIndex+ 1).toString() + "/"+ String.valueOf(zhangjietis).toString();
         }
         else if(Modality.model.equals("顺序练习"))
         {
        	 temlabel = "顺序练习"+"："+ String.valueOf(QuestionsIndex+ 1).toString() + "/"+ String.valueOf(zhangjietis).toString();
         }
         else if(Modality.model.equals("我的收藏"))
         {
        	 temlabel = String.valueOf(QuestionsIndex + 1).toString() +"/" +String.valueOf(zcts).toString() +" " + Modality.lianximoshixiaojie; 
         }
         else if(Modality.model.equals("错题练习"))
         {
        	 temlabel = String.valueOf(QuestionsIndex + 1).toString() +"/" +String.valueOf(zcts).toString() +" " + Modality.lianximoshixiaojie; 
         }
         else if(Modality.model.equals("我的笔记"))
         {
        	 temlabel = String.valueOf(QuestionsIndex + 1).toString() +"/" +String.valueOf(zcts).toString() +" " + Modality.lianximoshixiaojie;  
             
         }
         else if(Modality.model.equals("筛选练习"))
         {
        	 temlabel = "筛选结果："+ String.valueOf(QuestionsIndex + 1).toString()+"/"+ String.valueOf(zhangjietis).toString();
         }
         else if(Modality.model.equals("题目搜索"))
         {
        	 temlabel = "搜索结果："+ String.valueOf(QuestionsIndex + 1).toString()+"/"+ String.valueOf(zhangjietis).toString(); 
         }
         else
         {
        	 return;
         }
    	 studytxtTitleText.setText(temlabel);     
    }


	public void showChengji()
	{
          ChengJi.tishu = zcts;
		  Modality.kaoshicuotiz.clear();
		  double defen = 0;
		  int right = 0;
          for(int kk=0;kk<zcts;kk++)
          {
        	  String right_answer = tks_t_right_answerz[kk].toString();
        	  // An answer of "0" means the question was left blank. It is skipped here, so it
        	  // earns nothing and is not added to kaoshicuotiz, but it still counts as wrong on
        	  // line 183.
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
		        		  if(Double.parseDouble(tks_fenzhiz[kk]) == 2.0 && Modality.dxjf == true)
		        		  {
				        	   int flag = 0;
				        		try {
				        			// Every chosen letter must appear in the right answer. One
				        			// letter outside it sets flag and gives no partial credit.
				        			for(int k=0;k<tks_daanz[kk].length();k++)
				        			{
				        			  if(!(right_answer.indexOf(tks_daanz[kk].substring(k, k+1).toString())!=-1))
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
				        			// Credit is dxjffz per chosen letter, capped at the question's
				        			// value. For example, with dxjffz 0.5, answer "AB", right
				        			// answer "ABC" and value 2.0, the credit is min(1.0, 2.0) =
				        			// 1.0.
				        			defen = defen + ((Modality.dxjffz * tks_daanz[kk].length()) > Double.parseDouble(tks_fenzhiz[kk])  ?  Double.parseDouble(tks_fenzhiz[kk]) : (Modality.dxjffz * tks_daanz[kk].length()));
				        		}
		        		  }
		        		  {
		        			  Modality.kaoshicuotiz.add(kk);
		        			  try
				              {
				            	  // anintks maps the exam position kk to an index in arrayList. If
				            	  // a lookup throws, the counter falls back to 0 or "0" instead of
				            	  // aborting the scoring.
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
				              // True/false answers are stored as Y/N and turned into display text
				              // before the wrong answer is saved.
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
			            	  savecuowu(daancuowu);
		        		}
		        	  }
        	  }
          }
          //考试成绩等保存
          ChengJi.right = right;
          // This count includes unanswered questions, not just the ones listed in kaoshicuotiz.
          ChengJi.wrong = zcts - right;
          ChengJi.defen = defen;
          // The score is saved as text with the 分 suffix, not as a number.
          db_Hleper.savekaoshifenzhiz(tks_id, Modality.lianximoshikemuname,String.valueOf(defen).toString()+"分");

	}
	public void showdialogchengji()
	{
		// The elapsed time is clamped to the exam's total time, so the dialog never shows more
		// than the allowed duration.
		if(tks_hatime>zhonshijian)
		{
			tks_hatime=zhonshijian;
		}
		String timeText = convertSecondsToHMS((int)tks_hatime);
        final View dialogview = LayoutInflater.from(this).inflate(R.layout.dialogchengji,	null);
		final TextView m_tv_name=(TextView) dialogview.findViewById(R.id.ksjieguo);
		final TextView m_tv_chengji=(TextView) dialogview.findViewById(R.id.kschnegji);
		final TextView m_tv_time=(TextView) dialogview.findViewById(R.id.kstime);
		final TextView m_tv_jgfs=(TextView) dialogview.findViewById(R.id.ksjgfs);
		final TextView m_tv_zf=(TextView) dialogview.findViewById(R.id.kszf);
        // A score equal to the pass mark counts as a pass.
        if(ChengJi.defen < ChengJi.jigefenshu.doubleValue())
        {
     	   m_tv_name.setText("考试结果：不及格");
        }
        else
        {
     	   m_tv_name.setText("考试结果：及格");
        }
		m_tv_chengji.setText("考试成绩：" + String.valueOf(ChengJi.defen).toString() + "分");
		m_tv_time.setText("考试用时：" + timeText.toString());
		m_tv_jgfs.setText("及格分数：" + ChengJi.jigefenshu);
		m_tv_zf.setText("考试总分：" + String.valueOf(ChengJi.zhongfen).toString());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("考试成绩");
        builder.setView(dialogview);
        builder.setPositiveButton("确定",    null);
        builder.create().show();
	}
	public void tija()
	{
		// Letters are appended in fixed A to G order whatever the click order. This keeps the
		// string comparable with equals against the stored right answer. With nothing checked, the
		// answer is the empty string.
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
