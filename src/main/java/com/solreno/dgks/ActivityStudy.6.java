package com.solreno.dgks;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.solreno.sqlite.DB_Helper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityStudy extends Activity implements GestureDetector.OnGestureListener {

	public boolean tjyesno = false;
	public boolean showis = false;
	public int Questionsind = 0;
	public int QuestionsIndex = 0;
	public int zhonshijian = 0;// 总时间
	private CountDownTimer countDownTimer;
	public int t_id = 0;
	public PopupWindow mPopupWindow;
	private Boolean isshowdaan = false;
	private Button btnreexamination;
	private Button btn_submit;
	private ToggleButton btntitlemode;
	public int zcts = 0;
	private int tks_id = 1;
	private boolean jiaozhuanyesno = false;
	private long tks_hatime = 0;
	private String[] tks_daanz;
	private String tks_daan_z = "";
	private String tks_biaoji_z = "";
	private String[] tks_biaojiz;
	private String tks_timer = "";
	private String tks_fenshu = "未完成";
	public int t_type;
	private EditText alfxt;
	private TextView studytxtTitleText;
	public DB_Helper db_Hleper;

	/**
	* 销毁时停止倒计时并清除当前对象的弱引用
	* */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != countDownTimer){
			countDownTimer.cancel();
		}
		// Clears the static weak reference so no stale instance can be reached after destruction.
		if (ActivityStudy.instanceRefa != null) {
			ActivityStudy.instanceRefa.clear();
			ActivityStudy.instanceRefa = null;
		}
	}
	/**
	* 存储当前对象的弱引用
	**/
	private static WeakReference<ActivityStudy> instanceRefa;

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent e1, float velocityX,
	float velocityY) {
		// A horizontal fling of more than 300 px moves between questions; smaller flings and
		// vertical ones are ignored but still consumed.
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
		if (null != countDownTimer){
			studytxtTitleText.requestFocus();
			// Saves elapsed time only while a countdown exists, meaning an exam is in progress.
			db_Hleper.savekaoshittkshatime(tks_id, Modality.lianximoshikemuname, (int) tks_hatime);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Clears saved state so that nothing is restored on recreation.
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
		// The tag holds a 1-based question number. Subtracting 2 leaves the index one before the
		// target, so getNext(true) then advances onto it; tag 5 becomes 3, and getNext moves to 4.
		QuestionsIndex = Integer.valueOf(v.getTag().toString()).intValue() - 2;
		getNext(true);
		mPopupWindow.dismiss();
	}
	/*
	 * 统计答案为"0"（未作答）的题数
	 */
	public int quKongTiShu() {
		int ktshu = 0;
		if (null == tks_daanz) {
			return 0;
		}
		// Each element must be non-null; an unfilled slot would throw here.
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
		try {
			SharedPreferencesHelper setPreference = new SharedPreferencesHelper(
					this, "solreno");
			// A missing key or a failure reading the stored value returns "" instead of throwing.
			return setPreference.getValue(keyString).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	public void remove(int Flag) {
		// Clears the error flag on the entry at Questionsind, while the list removal below uses
		// QuestionsIndex; both must point at the same question.
		Modality.arrayList.get(Questionsind).sett_cuotiyesno(0);
		db_Hleper.removeerror(t_id);
		// When deleting the last entry, the index steps back one so it stays inside the shrunken
		// list. Deleting the only entry closes the activity instead.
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
		// zcts must track Modality.arrayList's size, because it bounds the jump dialogs and the
		// answer arrays.
		zcts = zcts - 1;
		init();
	}

	public void rtBtnReexamination(View v) {
		Modality.model = "模拟考试";
		btnreexamination = (Button) findViewById(R.id.btnReexamination);
		btnreexamination.setVisibility(android.view.View.GONE);
		jiaozhuanyesno = false;
		// Restarting switches the mode to mock exam and resets saved answers, score text and
		// elapsed time before the countdown restarts.
		Modality.noregVersiontishu = 80;
		QuestionsIndex = 0;
		tks_fenshu = "未完成";
		tks_timer = new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss")
				.format(new Date()).toString();
		tks_daan_z = "";
		tks_biaoji_z = "";
		// Resets every answer and mark to "0", meaning unanswered, and builds the pipe-joined
		// forms stored in the database; with zcts = 3 both strings become "0|0|0".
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
		db_Hleper.upkaoshijilu(tks_id, Modality.lianximoshikemuname,
				tks_biaoji_z, tks_daan_z, tks_timer, tks_fenshu, 0,
				0);
		// The total countdown in seconds; 1 h 30 min 0 s gives 5400.
		zhonshijian = Modality.shizhong * 3600 + Modality.fengzhong * 60
				+ Modality.miaozhong;
		startCountDown();
		btn_submit.setVisibility(android.view.View.GONE);
		setbutton();
		init();
	}
	public void rtMain(View v) {
		if (null != countDownTimer){
			countDownTimer.cancel();
		}
		finish();
	}
	public void rtMode(View v) {
		// Keeps the answer-display choice in preferences as "1" or "0" so it outlasts this screen.
		isshowdaan = btntitlemode.isChecked();
		showis = btntitlemode.isChecked();
		writeConsstring("isshowdaan", isshowdaan ? "1" : "0");
		setshowxianxixinxi(0);
	}
	public void rtRemove(View v) {
		remove(0);
	}

	public void rtTiaoZhuandialo(View v) {
		// For types 3, 4 and 55 the typed answer in alfxt is saved for the current question before
		// leaving it, so the jump does not lose it.
		if (t_type == 3 || t_type == 4 || t_type == 55) {
			String ks_daanzhi;
			ks_daanzhi = alfxt.getText().toString();
			kaosidanan(QuestionsIndex, ks_daanzhi);
		}
		LayoutInflater inflater = LayoutInflater.from(ActivityStudy.this);
		View myview = inflater.inflate(R.layout.dialogtiaozhuang, null);
		final EditText edtInput;
		edtInput = (EditText) myview.findViewById(R.id.tiaozhuangInput);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final TextView tiaozhuangzezhi = (TextView) myview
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
					// Values below 1 and values above zcts keep the dialog open. Non-numeric input
					// makes parseInt throw, and the catch below handles it the same way.
					if (Questions2nd < 1) {
						// Sets the private mShowing flag on the dialog's superclass by reflection.
						// Setting it to false makes the dialog treat itself as already hidden, so
						// the positive-button dismiss does nothing and the dialog stays open for
						// another try. If the field lookup fails, field stays null and the next
						// line throws.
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
						Field field = null;
						try {
							field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
						} catch (NoSuchFieldException e1) {
							e1.printStackTrace();
						}
						field.setAccessible(true);
						try {
							// Sets mShowing back to true so the normal dismiss after this click
							// closes the dialog once the input is accepted.
							field.set(dialog, true);
						} catch (IllegalArgumentException e1) {
							e1.printStackTrace();
						} catch (IllegalAccessException e1) {
							e1.printStackTrace();
						}
						// Input is 1-based and QuestionsIndex is 0-based, so entering 5 shows
						// index 4.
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
					// A parse failure lands here with mShowing possibly left unchanged from an
					// earlier attempt, so it is forced to false to keep the dialog open.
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
				// Cancel restores mShowing to true; otherwise a dialog held open by a rejected
				// entry could never be dismissed.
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
	public void rtTiaoZhuandialoerr(View v) {
		LayoutInflater inflater = LayoutInflater.from(ActivityStudy.this);
		View myview = inflater.inflate(R.layout.dialogtiaozhuang, null);
		final EditText edtInput;
		edtInput = (EditText) myview.findViewById(R.id.tiaozhuangInput);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final TextView tiaozhuangzezhi = (TextView) myview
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

}
