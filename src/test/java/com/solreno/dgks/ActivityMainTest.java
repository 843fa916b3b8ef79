/*
 * Robolectric tests of the main screen after a fresh install. They cover the one-time consent
 * screen and its links, the 14-item grid and the subject switch, and which grid items open which
 * screens in which mode. They also cover the toasts for empty lists, keyword search, the purchase
 * prompts for paid items, and switching to a bank already on disk. Helpers tap grid items by name,
 * idle the main looper, and build the next screen from the Intent that was started.
 */
package com.solreno.dgks;

import static com.solreno.dgks.ActivityStudyTest.click;
import static com.solreno.dgks.ActivityStudyTest.dialog;
import static com.solreno.dgks.ActivityStudyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
	/**
	 * Reassigned by every startMain call; tap and title always act on the latest main screen.
	 */
	private ActivityMain main;

	@Before
	public void freshInstall() throws Exception {
		// App statics outlive a single test in the same process, so registration and network flags
		// are reset here along with the bank.
		Bank.fresh();
		Modality.regVersion = false;
		Modality.regVersionhoutai = false;
		Modality.httpgetresult = "http";
	}

	/**
	 * Stores the consent flag that SecondActivity's agree button writes, so startMain skips the
	 * consent screen.
	 */
	private static void agree() {
		RuntimeEnvironment.getApplication().getSharedPreferences("hhxy", Context.MODE_PRIVATE).edit().putString("hhxy", "1").commit();
	}

	private ActivityMain startMain() {
		main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// Window focus is given by hand. The title is read only after this call, and a later test
		// calls it again to refresh the title after a result.
		main.onWindowFocusChanged(true);
		return main;
	}

	private String title() {
		return main.maintitletext.getText().toString();
	}

	/** Taps a grid item and gives the screen it opened, or null. */
	private Intent tap(String item) {
		// The grid must follow Main_name_arraymy's order; an unknown name gives -1.
		int position = Arrays.asList(main.Main_name_arraymy).indexOf(item);
		main.MainGridView.performItemClick(null, position, position);
		// Lets dialogs, toasts and launches posted by the click happen before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the item only showed a toast or a dialog.
		return shadowOf(main).getNextStartedActivity();
	}

	private static String opened(Intent intent) {
		// Strips the package so assertions compare bare class names.
		return intent.getComponent().getClassName().replace("com.solreno.dgks.", "");
	}

	/** A finger's touch down and up on the middle of a part of the consent text (its last place), through the text view. */
	private static Intent touch(SecondActivity second, String part) {
		TextView view = second.mTextView;
		// Aims at the middle character of the last occurrence. For example, "《用户协议》" has 6
		// characters, so the touch lands 3 characters in.
		int offset = view.getText().toString().lastIndexOf(part) + part.length() / 2;
		Layout layout = view.getLayout();
		int line = layout.getLineForOffset(offset);
		// Adding the padding undoes what LinkMovementMethodExt subtracts, so the touch maps back
		// to the same character.
		float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
		float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
		// A full down-then-up is sent, because link handling acts on the finger lifting.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		// Runs handler messages such as message 200 before reading the launched screen.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(second).getNextStartedActivity();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so that a touch finds its character
	public void firstStartAsksForConsentOnce() {
		startMain();
		Intent consent = shadowOf(main).getNextStartedActivity();
		assertEquals("SecondActivity", opened(consent));
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, consent).setup().get();

		// each link opens its own page when a finger taps its title; the text after a link opens none
		StringBuilder links = new StringBuilder();
		// 相关条款 is the plain text after a link, and it is expected to open nothing.
		for (String title : new String[] {"《用户协议》", "《隐私政策》", "相关条款", "《第三方SDK信息共享清单》"}) {
			Intent page = touch(second, title);
			links.append(page == null ? "-" : opened(page)).append(' ');
		}
		// Each link maps to its own page in order, and the text after a link opens none.
		assertEquals("MainA MainB - MainC ", links.toString());

		// Agreeing stores "1" under hhxy and closes the consent screen; a second start then opens
		// nothing.
		second.startnext(null);
		assertTrue(second.isFinishing());
		assertEquals("1", second.getSharedPreferences("hhxy", 0).getString("hhxy", ""));
		startMain();
		assertNull(shadowOf(main).getNextStartedActivity());

		// Built without an Intent, as a screen just for the exit button.
		second = Robolectric.buildActivity(SecondActivity.class).setup().get();
		second.startexit(null);
		assertTrue(second.isFinishing());
		// Declining also finishes the main screen created earlier in this test.
		assertTrue(main.isFinishing());
	}

	@Test
	public void theGridAndTheSubjectSwitch() throws Exception {
		agree();
		startMain();
		// The grid must list all 14 items in this order, since tap() finds positions by name.
		assertEquals(14, main.MainGridView.getAdapter().getCount());
		assertEquals("[顺序练习, 章节练习, 随机练习, 错题练习, 我的收藏, 我的笔记, 题目搜索, 模拟考试, 押题密卷, 科目切换, 考试大纲, 题库切换, 系统设置, 开通题库]",
				Arrays.toString(main.Main_name_arraymy));
		assertEquals("高级电工维修工>电工基础", title());
		// The bank's default subject sets Modality.dxt to 2; picking the second subject sets it to
		// 1 and fengzhong to 5.
		assertEquals(2, Modality.dxt);

		tap("科目切换");
		AlertDialog subjects = dialog();
		assertEquals("请选择科目", shadowOf(subjects).getTitle().toString());
		// Item 1 of the subject dialog is 电气安全.
		shadowOf(subjects).clickOnItem(1);
		assertEquals("高级电工维修工>电气安全", title());
		assertEquals(1, Modality.dxt);
		assertEquals(5, Modality.fengzhong);
		// Sequential practice now shows the new subject's questions.
		ActivityStudy study = Robolectric.buildActivity(ActivityStudy.class, tap("顺序练习")).setup().get();
		assertTrue(text(study, R.id.tv_title).startsWith("【单选题】1、发现有人触电"));

		// A restarted main screen keeps the chosen subject, so the choice is stored, not only held
		// in the activity.
		startMain();
		assertEquals("高级电工维修工>电气安全", title());
	}

	@Test
	public void practiceItemsOpenTheirScreensInTheirModes() throws Exception {
		agree();
		startMain();
		ActivityStudy study = Robolectric.buildActivity(ActivityStudy.class, tap("顺序练习")).setup().get();
		assertEquals("顺序练习", Modality.model);
		// Two Next presses and a close mean the next sequential practice resumes at question 3.
		click(study, R.id.btnNext);
		click(study, R.id.btnNext);
		study.finish();
		study = Robolectric.buildActivity(ActivityStudy.class, tap("顺序练习")).setup().get();
		assertTrue(text(study, R.id.tv_title).startsWith("【判断题】3、"));
		// This wrong answer is what makes 错题练习 open a list rather than give the toast seen in
		// anEmptyWrongListSaysSo.
		click(study, R.id.dx_b); // wrong

		assertEquals("ActivityTrain", opened(tap("章节练习")));
		assertEquals("章节练习", Modality.model);
		assertEquals("ActivityStudy", opened(tap("随机练习")));
		assertEquals("随机练习", Modality.model);
		// Random practice also sets Modality.orderBy.
		assertTrue(Modality.orderBy);

		assertEquals("ActivityTrain", opened(tap("错题练习")));
		// With nothing stored, the item only shows a toast, so no screen is started.
		assertNull(tap("我的收藏"));
		assertEquals("没有收藏的题目", ShadowToast.getTextOfLatestToast());
		assertNull(tap("我的笔记"));
		assertEquals("没有笔记题记录", ShadowToast.getTextOfLatestToast());

		// Marks question 3 as a favourite through the still-open study screen and adds a note
		// through the database; after that both items open lists.
		click(study, R.id.btnFav);
		new com.solreno.sqlite.DB_Helper(main).savenote(3, "记住");
		assertEquals("ActivityTrain", opened(tap("我的收藏")));
		assertEquals("ActivityTrain", opened(tap("我的笔记")));
	}

	@Test
	public void anEmptyWrongListSaysSo() {
		agree();
		startMain();
		assertNull(tap("错题练习"));
		assertEquals("没有错题记录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchListsTheMatchingQuestionsAndOpensOne() {
		agree();
		startMain();
		ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, tap("题目搜索")).setup().get();
		((EditText) search.findViewById(R.id.searchText)).setText("电流");
		// A null View is fine because the button handler never reads it.
		search.btnSearch(null);
		ActivityFilterSearch found = Robolectric.buildActivity(ActivityFilterSearch.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		// The keyword 电流 matches 4 questions, and the title reports the count.
		assertEquals("搜索结果：4道题", text(found, R.id.txtTitleText));
		ListView list = found.findViewById(R.id.trainlv);
		assertEquals(4, list.getCount());

		// Tapping the second row opens the study screen in 题目搜索 mode on that question.
		list.performItemClick(null, 1, 1);
		ActivityStudy study = Robolectric.buildActivity(ActivityStudy.class, shadowOf(found).getNextStartedActivity()).setup().get();
		assertEquals("题目搜索", Modality.model);
		assertTrue(text(study, R.id.tv_title), text(study, R.id.tv_title).contains("2、某电阻两端电压为10V，通过的电流为2A"));

		((EditText) search.findViewById(R.id.searchText)).setText("不存在的词");
		// Reuses the same search screen; a word with no matches still opens the result screen,
		// with 0 rows.
		search.btnSearch(null);
		found = Robolectric.buildActivity(ActivityFilterSearch.class, shadowOf(search).getNextStartedActivity()).setup().get();
		assertEquals("搜索结果：0道题", text(found, R.id.txtTitleText));
		assertEquals(0, ((ListView) found.findViewById(R.id.trainlv)).getCount());
	}

	@Test
	public void paidItemsOfferThePurchaseAndTheOthersOpenTheirScreens() throws Exception {
		agree();
		startMain();
		// Unpaid, 模拟考试 shows an offer dialog, not the exam.
		assertNull(tap("模拟考试"));
		AlertDialog offer = dialog();
		assertEquals("此题库暂未开通，是否开通？", shadowOf(offer).getMessage().toString());
		// The negative button leads to the purchase screen, ActivityStartRegint.
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ActivityStartRegint", opened(shadowOf(main).getNextStartedActivity()));
		// 押题密卷 only shows a toast when the bank is not bought.
		assertNull(tap("押题密卷"));
		assertEquals("由于您还没有购买题库，所以无法查看押题密卷。", ShadowToast.getTextOfLatestToast());

		assertEquals("ActivityWebdows", opened(tap("考试大纲")));
		assertEquals("ActivitySetting", opened(tap("系统设置")));
		assertEquals("ActivityStartRegint", opened(tap("开通题库")));

		// 题库切换 to a bank already downloaded: back on the main screen it is in use
		Files.copy(new File(Modality.MyPATH + "dg1data1.db").toPath(), new File(Modality.MyPATH + "xf1data1.db").toPath());
		Intent switcher = tap("题库切换");
		ActivityTiKuQieHuan banks = Robolectric.buildActivity(ActivityTiKuQieHuan.class, switcher).setup().get();
		android.widget.GridView grid = banks.findViewById(R.id.MainGridView);
		// Picks grid positions 1 and then 0 on the bank-switch screen; after the second pick the
		// screen closes.
		grid.performItemClick(null, 1, 1);
		grid.performItemClick(null, 0, 0);
		assertTrue(banks.isFinishing());
		// Returns the switch screen's result to main and gives focus again, so the title reflects
		// the new bank.
		shadowOf(main).receiveResult(switcher, Activity.RESULT_CANCELED, null);
		main.onWindowFocusChanged(true);
		assertEquals("一级注册消防工程师>电工基础", title());
		// The database file in use is no longer the first bank's.
		assertNotEquals("dg1data1.db", Modality.shujukuwenjian);
	}
}
