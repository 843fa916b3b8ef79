/*
 * Robolectric tests of the question screen in its practice and exam modes, each screen built after
 * Modality.model is set. Answers, favourites, notes and stars are checked in the bank's titles
 * table through a separate read-only connection, and dialogs, toasts and started activities
 * through Robolectric's shadows. The click helper drains the main looper so work a click posts has
 * run before the assertion. ActivityTrainTest and BackendTest import these static helpers too.
 */
package com.solreno.dgks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityStudyTest {

	/**
	 * The mode goes into Modality before setup(), because the screen takes it from that static
	 * state while it is created.
	 */
	static ActivityStudy start(String model) {
		Modality.model = model;
		return Robolectric.buildActivity(ActivityStudy.class).setup().get();
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Reads one column of one question straight from the bank file, so a check sees what was
	 * written rather than what the screen shows. Only the id is bound; the column name goes into
	 * the SQL text. With no row for tId the cursor stays before the first row and getString
	 * throws, failing the test.
	 */
	static String column(int tId, String name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Modality.MyPATH + Modality.shujukuwenjian, null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select " + name + " from titles where t_id = ?", new String[] {String.valueOf(tId)})) {
			c.moveToFirst();
			return c.getString(0);
		} finally {
			db.close();
		}
	}

	/**
	 * Idling the main looper after the click runs the handlers, dialogs and activity starts that
	 * the click posted.
	 */
	static void click(android.app.Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void sequentialPractice() throws Exception {
		Bank.open(0);
		// Turns on the move to the next question after a right answer, which the test waits for
		// below.
		Modality.savet_tiaozhuanmiao = 2;
		// The title of question 1 is changed on disk and the connection closed before the screen
		// opens, so the screen reads the altered text.
		SQLiteDatabase bank = SQLiteDatabase.openDatabase(Modality.MyPATH + Modality.shujukuwenjian, null, SQLiteDatabase.OPEN_READWRITE);
		bank.execSQL("update titles set t_name = t_name || '（见images目录）' where t_id = 1");
		bank.close();
		ActivityStudy screen = start("顺序练习");

		// the first question, its options decrypted; "images" with no file after it stays text
		assertTrue(text(screen, R.id.tv_title).startsWith("【单选题】1、导体中的电流"));
		assertTrue(text(screen, R.id.tv_title).endsWith("（见images目录）"));
		assertEquals("A. 欧姆定律", text(screen, R.id.dx_a));
		assertEquals("D. 库仑定律", text(screen, R.id.dx_d));

		// the right option is recorded and the next question follows after the auto-next second
		click(screen, R.id.dx_a);
		assertEquals("答对了", column(1, "t_oneranorwrong"));
		assertEquals("1", column(1, "t_rannumber"));
		// Waits in real time and then drains the looper, so the timed move to question 2 has been
		// posted and run before the title is read.
		Thread.sleep(1300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(screen, R.id.tv_title).startsWith("【单选题】2、某电阻"));

		// a wrong option is recorded with the option, shows the answer and joins the wrong list
		click(screen, R.id.dx_a);
		assertEquals("错选了A", column(2, "t_oneranorwrong"));
		assertEquals("1", column(2, "t_cuotiyesno"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_warning).getVisibility());
		assertTrue(text(screen, R.id.tv_warning).contains("B"));
		// Only question 2 has been answered wrong so far, so the wrong list of subject 电工基础 has
		// one entry.
		assertEquals(1, screen.db_Helper.queryError("电工基础").size());

		// next, previous and 查看答案
		click(screen, R.id.btnNext);
		assertTrue(text(screen, R.id.tv_title).startsWith("【判断题】3、"));
		click(screen, R.id.btnPrev);
		assertTrue(text(screen, R.id.tv_title).startsWith("【单选题】2、"));
		click(screen, R.id.btnNext);
		click(screen, R.id.btnShow);
		assertEquals("答案：A", text(screen, R.id.tv_warning));
		assertTrue(text(screen, R.id.tv_jiexi).contains("由I=U/R可知"));

		// favourite, note and stars are stored
		click(screen, R.id.btnFav);
		assertTrue(((ToggleButton) screen.findViewById(R.id.btnFav)).isChecked());
		assertEquals("1", column(3, "t_yesnocollection"));
		click(screen, R.id.btnNote);
		AlertDialog note = dialog();
		((EditText) note.findViewById(R.id.edtInput)).setText("记住反比");
		note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("记住反比", column(3, "t_notes"));
		assertEquals("笔记：记住反比", text(screen, R.id.tv_biji));
		((RatingBar) screen.findViewById(R.id.tv_ratingBar)).setRating(4);
		assertEquals("4", column(3, "t_tarlevel"));

		// the title opens the jump dialog, which goes to the question asked for
		click(screen, R.id.studytxtTitleText);
		AlertDialog jump = dialog();
		((EditText) jump.findViewById(R.id.tiaozhuangInput)).setText("4");
		jump.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(screen, R.id.tv_title).startsWith("【多选题】4、"));

		Modality.savet_tiaozhuanmiao = 0;

		// a multiple-choice question answered wrong, then, back on it, right
		((CheckBox) screen.findViewById(R.id.duo_a)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.duo_b)).setChecked(true);
		// btnDuo submits the ticked boxes; it is called directly with a null view.
		screen.btnDuo(null);
		assertEquals("错选了AB", column(4, "t_oneranorwrong"));
		assertEquals("1", column(4, "t_wrongnumber"));
		click(screen, R.id.btnNext);
		click(screen, R.id.btnPrev);
		assertFalse(((CheckBox) screen.findViewById(R.id.duo_a)).isChecked());
		for (int id : new int[] {R.id.duo_a, R.id.duo_b, R.id.duo_d}) {
			((CheckBox) screen.findViewById(id)).setChecked(true);
		}
		screen.btnDuo(null);
		// A, B and D is the right set: the right count becomes 1 and the total 2, one wrong and
		// one right attempt, while the stored outcome keeps the first answer, "错选了AB".
		assertEquals("1", column(4, "t_rannumber"));
		assertEquals("2", column(4, "t_allnumber"));
		assertEquals("错选了AB", column(4, "t_oneranorwrong"));
	}

	@Test
	public void unregisteredPracticeStopsAfterTheFreeQuestionsUntilPaid() throws Exception {
		Bank.open(0);
		ActivityStudy screen = start("顺序练习");
		// Five clicks from question 1 reach question 6, the last one shown before the offer.
		for (int i = 1; i < 6; i++) {
			click(screen, R.id.btnNext);
		}
		assertTrue(text(screen, R.id.tv_title).startsWith("【单选题】6、"));

		click(screen, R.id.btnNext);
		AlertDialog offer = dialog();
		assertEquals("此题库暂未开通，是否开通？", shadowOf(offer).getMessage().toString());
		assertTrue(text(screen, R.id.tv_title).startsWith("【单选题】6、"));
		// In this dialog the negative button is the one that starts ActivityStartRegint.
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityStartRegint.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// After payment the screen is finishing, the flag is on and both preferences hold the
		// bank: gmkm its name, ZCM a 16-character code under that name.
		Bank.pay();
		assertTrue(Modality.regVersion);
		assertTrue(screen.isFinishing());
		assertEquals("高级电工维修工", screen.getSharedPreferences("gmkm", 0).getString("gmkm", ""));
		assertEquals(16, screen.getSharedPreferences("ZCM", 0).getString("高级电工维修工", "").length());

		// A new screen now passes question 6: six clicks reach question 7.
		screen = start("顺序练习");
		for (int i = 1; i < 7; i++) {
			click(screen, R.id.btnNext);
		}
		assertTrue(text(screen, R.id.tv_title).startsWith("【判断题】7、正弦交流电"));
	}

	@Test
	public void randomPracticeShufflesTheSubjectsQuestions() throws Exception {
		Bank.open(0);
		Bank.pay();
		Modality.orderBy = true;
		ActivityStudy screen = start("随机练习");

		java.util.List<String> seen = new java.util.ArrayList<>();
		for (int i = 0; i < 10; i++) {
			// Numbers follow display order, so the type and number prefix is stripped and the
			// first two characters of the question text kept: "【单选题】2、某电阻…" gives "某电".
			seen.add(text(screen, R.id.tv_title).replaceAll("^【.*?】\\d+、", "").substring(0, 2));
			click(screen, R.id.btnNext);
		}
		java.util.List<String> inOrder = new java.util.ArrayList<>();
		for (com.solreno.question.Questions q : screen.db_Helper.querySuiJi("电工基础")) {
			inOrder.add(q.gett_name().substring(0, 2));
		}
		// Ten distinct keys mean no question repeats; the same set as querySuiJi in a different
		// order means the subject's questions were shuffled.
		assertEquals(10, new java.util.HashSet<>(seen).size());
		assertEquals(new java.util.HashSet<>(inOrder), new java.util.HashSet<>(seen));
		assertFalse(inOrder.equals(seen));
	}

	@Test
	public void tappingTheImageInAQuestionOpensTheGallery() throws Exception {
		Bank.open(0);
		// The test relies on the question shown with this progress carrying an image span in its
		// title.
		Modality.zhangjieprogress = 5;
		ActivityStudy screen = start("顺序练习");
		TextView title = screen.findViewById(R.id.tv_title);
		android.text.Spanned spanned = (android.text.Spanned) title.getText();
		android.text.style.ImageSpan image = spanned.getSpans(0, spanned.length(), android.text.style.ImageSpan.class)[0];
		assertEquals("file:///android_asset/dg1data1/dg_01.png", image.getSource());

		// Measuring and laying out at 480 pixels gives the TextView a Layout, needed to turn the
		// span's offset into coordinates.
		title.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		title.layout(0, 0, 480, title.getMeasuredHeight());
		int offset = spanned.getSpanStart(image);
		android.text.Layout layout = title.getLayout();
		// Two pixels right of the span start, plus padding, puts the touch inside the image rather
		// than on its edge; y is the middle of its line.
		float x = layout.getPrimaryHorizontal(offset) + 2 + title.getTotalPaddingLeft();
		float y = (layout.getLineTop(layout.getLineForOffset(offset)) + layout.getLineBottom(layout.getLineForOffset(offset))) / 2f + title.getTotalPaddingTop();
		// A down and an up at the same point 10 ms apart make a tap, which the title must turn
		// into opening the gallery.
		title.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		title.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();

		android.content.Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(com.solreno.photoview.ImageGalleryActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("[file:///android_asset/dg1data1/dg_01.png]", opened.getStringArrayListExtra("images").toString());
	}

	@Test
	public void mockExamIsScoredAgainstThePassMarkAndRecorded() throws Exception {
		Bank.open(0);
		Bank.pay();
		Modality.orderBy = true;
		ActivityStudy screen = start("模拟考试");

		// the subject's counts: one judgement, two single, one multiple question
		java.util.List<String> types = new java.util.ArrayList<>();
		for (int i = 1; i <= 4; i++) {
			String title = text(screen, R.id.tv_title);
			assertTrue(title, title.contains("】" + i + "、") && title.endsWith("分]"));
			types.add(title.substring(0, title.indexOf("】") + 1));
			click(screen, R.id.btnNext);
		}
		// Sorting makes the check independent of the order the questions are drawn in.
		java.util.Collections.sort(types);
		assertEquals("[【判断题】, 【单选题】, 【单选题】, 【多选题】]", types.toString());
		assertEquals("已到最后一题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		// the countdown runs from the exam time (10 minutes)
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertTrue(text(screen, R.id.studytxtTitleText), text(screen, R.id.studytxtTitleText).matches("考次:1  00:09:5\\d"));

		// the card jumps to the first question, which is answered right; the rest stay open
		click(screen, R.id.btnCard);
		android.widget.GridView card = screen.mPopupWindow.getContentView().findViewById(R.id.gridViewkaosi);
		assertEquals(4, card.getAdapter().getCount());
		card.performItemClick(null, 0, 0);
		assertTrue(text(screen, R.id.tv_title).contains("】1、"));
		// Type 2 marks the multiple-choice question, as the search for it below shows; if it comes
		// first the second question is answered, since only dx_ options are clicked here.
		int first = Modality.arrayList.get(0).gett_type() == 2 ? 1 : 0;
		if (first == 1) {
			click(screen, R.id.btnNext);
		}
		String right = Modality.arrayList.get(first).gett_right_answer();
		// The first letter of the right answer picks its option: 'A' - 'A' = 0 selects dx_a, 'C'
		// gives dx_c.
		click(screen, new int[] {R.id.dx_a, R.id.dx_b, R.id.dx_c, R.id.dx_d}[right.charAt(0) - 'A']);

		// the multiple-choice question gets a letter outside its answer, scored with 多选计分 off
		Modality.dxjf = false;
		int multi = 0;
		while (Modality.arrayList.get(multi).gett_type() != 2) {
			multi++;
		}
		click(screen, R.id.btnCard);
		card.performItemClick(null, multi, multi);
		// Finds the first letter not in the right answer; for a right answer "ABD" this is 'C', so
		// one outside letter is ticked.
		char wrong = 'A';
		while (Modality.arrayList.get(multi).gett_right_answer().indexOf(wrong) >= 0) {
			wrong++;
		}
		click(screen, new int[] {R.id.duo_a, R.id.duo_b, R.id.duo_c, R.id.duo_d}[wrong - 'A']);

		click(screen, R.id.btnjiaojuan);
		AlertDialog confirm = dialog();
		assertEquals("您还有2题没做，确定交卷", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog result = dialog();
		assertEquals("考试成绩", shadowOf(result).getTitle().toString());
		assertEquals("考试结果：不及格", ((TextView) result.findViewById(R.id.ksjieguo)).getText().toString());
		assertEquals("考试成绩：20.0分", ((TextView) result.findViewById(R.id.kschnegji)).getText().toString());
		assertEquals("及格分数：60.0", ((TextView) result.findViewById(R.id.ksjgfs)).getText().toString());
		assertEquals("20.0分", screen.db_Helper.querykaoshiid("电工基础", 1).get(0).gettks_fenshu());

		// on the card of the handed-in exam the wrong multiple-choice answer is red
		result.dismiss();
		click(screen, R.id.btnCard);
		card = screen.mPopupWindow.getContentView().findViewById(R.id.gridViewkaosi);
		TextView row = card.getAdapter().getView(multi, null, card).findViewById(R.id.txtItemAnswer);
		assertEquals(String.valueOf(wrong), row.getText().toString());
		assertEquals(android.graphics.Color.RED, row.getCurrentTextColor());
	}
}
