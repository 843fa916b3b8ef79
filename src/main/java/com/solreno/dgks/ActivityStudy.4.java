package com.solreno.dgks;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.solreno.question.Questionssss;
import com.solreno.sqlite.DB_Helper;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityStudy extends Activity implements GestureDetector.OnGestureListener {
    private TextView btnCard;

    private String t_idstring = "";
    public boolean showis = false;
    private TextView tv_warning;
    public int Questionsind = 0;
    public int QuestionsIndex = 0;
    private CheckBox duo_a, duo_b, duo_c, duo_d, duo_e, duo_f, duo_g;
    public int t_id = 0;
    private ToggleButton btnFav;
    private TextView studytxtTitleText;
    private EditText alfxt;
    private CountDownTimer countDownTimer;
    private Button btnreexamination;
    private Boolean isshowdaan = false;
    public int zcts = 0;
    private String t_right_answer = "";
    private TextView tv_biji;
    private String t_notes = "";
    private ToggleButton btnFlag;
    private GestureDetector detector;
    private String[] tks_daanz;
    private String[] tks_biaojiz;
    private int tks_id = 1;
    private boolean jiaozhuanyesno = false;
    private long tks_hatime = 0;
    private String tks_t_sub_id_z = "";
    private String tks_daan_z = "";
    private String tks_biaoji_z = "";
    public int t_type;
    private int tmtype = 0;
    private String[] tks_t_sub_idz;
    private ArrayList<Questionssss> arrayList1;

    /**
     * Picks the exam questions by type (judgement, single choice, multiple choice)
     * into Modality.anintks and collects their ids.
     */
    public void Shuijichutikspaixu() {
        // temct gets one zeroed slot per loaded question, sized by the full list rather than the
        // exam quota.
        Modality.temct = new int[arrayList1.size()];
        Modality.pdtks = new int[Modality.pdt];
        Modality.dxtks = new int[Modality.dxt];
        Modality.duoks = new int[Modality.duo];
        for (int i = 0; i < arrayList1.size(); i++) {
            Modality.temct[i] = 0;
        }

        ArrayList<Integer> randomWZ = new ArrayList<Integer>();
        for (int i = 0; i < arrayList1.size(); i++) {
            randomWZ.add(i);
        }
        // Without regVersion the order stays 0..n-1, so the first questions of each type in list
        // order are picked every time.
        if (Modality.regVersion) {
            Collections.shuffle(randomWZ);
        }


        // Total question count is the sum of the three per-type quotas; zcts is reset here and
        // also sizes anintks, so every later loop bounded by zcts matches this array.
        Modality.anintks = new int[zcts = (Modality.duo + Modality.dxt + Modality.pdt)];

        int pdts = 0, dxts = 0, duos = 0;
        for (int i = 0; i < arrayList1.size(); i++) {
            int itemwz = randomWZ.get(i);
            tmtype = arrayList1.get(itemwz).gett_type();
            // Type 0 fills the judgement quota, type 2 the multiple-choice quota, and types 1, 11,
            // 22, 33, 44, 111, 333 and 444 all share the single-choice quota dxt. Any other type
            // is never picked.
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
            // Stops as soon as all quotas are full. If the list holds fewer questions of a type
            // than its quota, the loop ends with unfilled slots, which stay 0 and so point at
            // question index 0.
            if (pdts + duos + dxts == zcts) {
                break;
            }
        }
        // Lays out anintks as judgement, then single choice, then multiple choice. With pdt=2,
        // dxt=3, duo=1, slots 0-1 are judgement, 2-4 single and 5 multiple.
        for (int i = 0; i < Modality.pdt; i++) {
            Modality.anintks[i] = Modality.pdtks[i];
        }
        for (int i = 0; i < Modality.dxt; i++) {
            Modality.anintks[i + Modality.pdt] = Modality.dxtks[i];
        }
        for (int i = 0; i < Modality.duo; i++) {
            Modality.anintks[i + Modality.pdt + Modality.dxt] = Modality.duoks[i];
        }
        tks_t_sub_idz = new String[zcts];
        for (int i = 0; i < zcts; i++) {
            Questionsind = Modality.anintks[i];
            t_id = arrayList1.get(Questionsind).gett_id();
            t_idstring = String.valueOf(t_id);
            tks_t_sub_idz[i] = t_idstring;
            // Builds a "|"-joined id list, e.g. ids 12, 7, 30 give "12|7|30". This only appends,
            // so a second call on the same activity keeps the earlier ids.
            tks_t_sub_id_z = tks_t_sub_id_z.length() == 0 ? t_idstring.toString() : (tks_t_sub_id_z.toString() + "|" + t_idstring);
        }
        // Progress label starts at question one, e.g. "1/50".
        ks_tv_tishu = new StringBuilder("1/").append(Integer.toString(zcts).toString()).toString();
    }

    public DB_Helper db_Hleper;

    public void btnDuo(View v) {
        // Letters are appended in fixed A to G order regardless of click order, so "ACD" can be
        // compared directly with the stored right answer. No boxes checked gives "".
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
        // In mock exam mode the answer is only recorded, not graded; otherwise it is graded at
        // once against t_right_answer.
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

    public void btn_getFav(View v) {
        if (btnFav.isChecked()) {
            Modality.arrayList.get(Questionsind).sett_yesnocollection(1);
            db_Hleper.savet_yesnocollection(t_id, 1);
        } else {
            Modality.arrayList.get(Questionsind).sett_yesnocollection(0);
            db_Hleper.savet_yesnocollection(t_id, 0);
            // In the favourites view, removing the favourite also drops the question from the
            // list. When the last item is removed, the index steps back so it stays in range. When
            // it was the only item, the screen closes instead.
            if (Modality.model.equals("我的收藏")) {
                if (QuestionsIndex == zcts - 1) {
                    if (zcts == 1) {
                        if (Modality.model.equals("我的收藏")) {
                            Modality.newbackActivity = "已清空";
                        } else if (Modality.model.equals("章节练习")) {
                            Modality.newbackActivity = String.valueOf(QuestionsIndex + 1).toString() + "/" + String.valueOf(zcts).toString();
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

    public void btn_getFlag(View v) {
        if (btnFlag.isChecked()) {
            tks_biaojiz[QuestionsIndex] = "1";
        } else {
            tks_biaojiz[QuestionsIndex] = "0";
        }
        tks_biaoji_z = "";
        // Rebuilds the whole flag string from every slot, one "0" or "1" per question joined by
        // "|", e.g. "0|1|0". Every slot up to zcts must therefore be non-null.
        for (int i = 0; i < zcts; i++) {
            tks_biaoji_z = tks_biaoji_z.length() == 0 ? tks_biaojiz[i].toString() : (tks_biaoji_z.toString() + "|" + tks_biaojiz[i]);
        }
        db_Hleper.savekaoshibiaoji(tks_id, Modality.lianximoshikemuname, tks_biaoji_z);
    }

    private String ks_tv_tishu;

    public void btn_getNext(View v) {
        getNext(true);
    }

    public void btn_getLast(View v) {
        getLast(true);
    }

    public void btn_getNote(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View layout = inflater.inflate(R.layout.dialognote, null);
        final EditText edtInput = (EditText) layout.findViewById(R.id.edtInput);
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
                // In the notes view, saving an empty note removes the question from the list, with
                // the same last-item and only-item handling as favourites.
                if (Modality.model.equals("我的笔记")) {

                    ActivityStudy.this.setTitle(edtInput.getText());
                    db_Hleper.savenote(t_id, edtInput.getText().toString());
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
                    db_Hleper.savenote(t_id, edtInput.getText().toString());
                    Modality.arrayList.get(Questionsind).sett_notes(edtInput.getText().toString());
                    t_notes = edtInput.getText().toString();
                    // Keeps the answer panel in its current state while refreshing, so the new
                    // note shows without revealing or hiding the answer.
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

    public void btn_getShow(View v) {
        showis = true;
        setshowxianxixinxi(1);
    }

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


    public PopupWindow mPopupWindow;

    public void closePUP(View anchorView) {
        if (mPopupWindow == null)
            return;
        mPopupWindow.dismiss();
    }

    /**
     * Converts a "hh:mm:ss" string to seconds.
     */
    public int convertTimeToSeconds(String time) {
        // Fields are hours, minutes and seconds in that order; "01:02:03" gives 3600+120+3=3723.
        // Values are not range-checked, so "00:75:00" is accepted as 4500.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector first for swipe navigation. It is then passed
        // on unchanged, so buttons still get their clicks.
        detector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void getKaoTiList(View v) {
        getPopupWindowInstance();
        // The negative y offset by the anchor height places the popup over the anchor instead of
        // below it.
        mPopupWindow.showAsDropDown(v, 0, -v.getHeight());
    }

    public void getLast(Boolean b) {
        OnLast();
    }

    public void getNext(Boolean b) {
        OnNext();
    }

    public void initt() {
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(this, "code");
            // Missing or non-numeric stored values throw. The catch then falls back to 2 for both
            // settings.
            Modality.savet_lianxurannumber = Integer.valueOf(sp.getValue("savet_lianxurannumber")).intValue();
            Modality.savet_tiaozhuanmiao = Integer.valueOf(sp.getValue("savet_tiaozhuanmiao")).intValue();
            // Valid ranges are 0-5 for the jump delay and 2-6 for the count. Out-of-range values
            // reset to 2.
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

    public void jiaoJuan(View v) {
        int wvs = quKongTiShu();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("提示");
        builder.setMessage("您还有".toLowerCase().concat(Integer.toString(wvs)).concat("题没做，确定交卷"));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Modality.zhuzi = "考试时间未到，考生主动交卷";
                // This order matters: the score is computed before the model switches to review
                // mode and before the index is reset to the first question. init() runs last so
                // the view is redrawn in review state.
                jiaozhuanyesno = true;
                showChengji();
                getKaoTiList(btnCard);
                Modality.model = "阅读考试";
                showdialogchengji();
                setbutton();
                QuestionsIndex = 0;
                btnreexamination = (Button) findViewById(R.id.btnReexamination);
                btnreexamination.setVisibility(View.VISIBLE);
                db_Hleper.savekaoshittkshatime(tks_id, Modality.lianximoshikemuname, (int) tks_hatime);
                studytxtTitleText.setText(new StringBuilder("考次:").append(String.valueOf(tks_id).toString()).append("  得分：").append(String.valueOf(ChengJi.defen).toString()).append("分").toString());
                // Stops the exam clock so it cannot fire a second automatic submit after a manual
                // one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                init();
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    public void kaosidanan(int ii, String daan1) {
        if (t_type != 3) {
            tks_daanz[ii] = daan1.toString();//考试保存答案
        } else {
            tks_daanz[ii] = daan1.toString();
        }
        tks_daan_z = "";
        if (t_type != 3) {
            // Empty answers are written back as "0" so each question keeps a slot in the
            // "|"-joined string, e.g. answers "A", "", "BC" give "A|0|BC". A null slot would throw
            // here.
            for (int i = 0; i < tks_daanz.length; i++) {
                if (tks_daanz[i].length() == 0) {
                    tks_daanz[i] = "0";
                }
                tks_daan_z = tks_daan_z.length() == 0 ? tks_daanz[i].toString() : (tks_daan_z.toString() + "|" + tks_daanz[i]);
            }
        } else {
            // For type 3 only the current free-text answer is stored, replacing the whole answer
            // string.
            tks_daan_z = daan1;
        }
        // Answers are written to the database only in mock exam mode; review mode updates memory
        // only.
        if (Modality.model.equals("模拟考试")) {
            db_Hleper.savekaoshidaan(tks_id, Modality.lianximoshikemuname, tks_daan_z);
        }
    }
}
