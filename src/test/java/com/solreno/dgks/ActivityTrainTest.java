/*
 * Robolectric tests of the chapter screen, reusing ActivityStudyTest's helpers. open() builds the
 * screen for a mode and waits for its list adapter, tree() flattens the chapters into strings with
 * sections indented, and tapSection() clicks one section and returns the activity it started, or
 * null when none started. The tests check per-section counts, the path a section writes into
 * Modality, the purchase gate, and the wrong, favourite and note lists.
 */
package com.solreno.dgks;

import static com.solreno.dgks.ActivityStudyTest.click;
import static com.solreno.dgks.ActivityStudyTest.dialog;
import static com.solreno.dgks.ActivityStudyTest.start;
import static com.solreno.dgks.ActivityStudyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrainTest {

	private ActivityTrain train;

	private ExpandableListView open(String model) throws Exception {
		Modality.model = model;
		train = Robolectric.buildActivity(ActivityTrain.class).setup().get();
		ExpandableListView chapters = train.findViewById(R.id.Extrainlv);
		// The adapter arrives after setup(), so this polls up to 100 times with 20 ms real sleeps,
		// about 2 seconds, draining the looper each time; if it never comes the adapter stays null
		// and tree() fails.
		for (int i = 0; i < 100 && chapters.getExpandableListAdapter() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return chapters;
	}

	private static List<String> tree(ExpandableListView chapters) {
		ExpandableListAdapter adapter = chapters.getExpandableListAdapter();
		List<String> rows = new ArrayList<>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			rows.add((String) adapter.getGroup(g));
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				// Sections are trimmed and indented by two spaces; each reads like "第1节 欧姆定律|1/3",
				// the section name and the count the test name calls progress.
				rows.add("  " + adapter.getChild(g, c).toString().trim());
			}
		}
		return rows;
	}

	private Intent tapSection(ExpandableListView chapters, int group, int child) {
		chapters.expandGroup(group);
		// performItemClick takes a flat position in the shown list, so the group is expanded first
		// and the child's packed position converted.
		int flat = chapters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		chapters.performItemClick(null, flat, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(train).getNextStartedActivity();
	}

	@Test
	public void chaptersShowTheirProgressAndASectionOpensItsQuestions() throws Exception {
		Bank.open(0);
		ExpandableListView chapters = open("章节练习");
		assertEquals("章节练习", text(train, R.id.txtTitleText));
		assertEquals("[第一章 直流电路,   第1节 欧姆定律|1/3,   第2节 基尔霍夫定律|1/2, "
				+ "第二章 交流电路,   第1节 正弦交流电|1/3, 第三章 押题密卷,   第1节 第一套|1/2]", tree(chapters).toString());

		Intent opened = tapSection(chapters, 0, 1);
		// The section writes its path as subject>>chapter>>section into Modality before the
		// question screen is built from the intent.
		assertEquals("电工基础>>直流电路>>基尔霍夫定律", Modality.lianximoshiall);
		ActivityStudy study = Robolectric.buildActivity(ActivityStudy.class, opened).setup().get();
		assertTrue(text(study, R.id.tv_title).startsWith("【多选题】1、关于基尔霍夫定律"));

		// recreated while the section is open, its selection gone, the screen takes the result
		ExpandableListView recreated = open("章节练习");
		train.onActivityResult(0, android.app.Activity.RESULT_OK, null);
		assertEquals("  第2节 基尔霍夫定律|1/2", tree(recreated).get(2));

		// the 押题密卷 chapter offers the purchase
		assertEquals(null, tapSection(chapters, 2, 0));
		assertEquals("此题库暂未开通，是否开通？", shadowOf(dialog()).getMessage().toString());

		// once paid, it opens its questions like any other chapter
		Bank.pay();
		opened = tapSection(open("章节练习"), 2, 0);
		assertEquals("电工基础>>押题密卷>>第一套", Modality.lianximoshiall);
		study = Robolectric.buildActivity(ActivityStudy.class, opened).setup().get();
		assertTrue(text(study, R.id.tv_title).startsWith("【单选题】1、电气设备发生火灾时"));
	}

	@Test
	public void wrongFavouriteAndNotedQuestionsAreListedByChapter() throws Exception {
		Bank.open(0);
		ActivityStudy study = start("顺序练习");
		// Question 1 is answered wrong and question 2 marked and noted; both sit in section 1 of
		// chapter 1, so each list below has that one section with 1/1.
		click(study, R.id.dx_b); // question 1, wrong
		click(study, R.id.btnNext);
		click(study, R.id.btnFav); // question 2
		click(study, R.id.btnNote);
		AlertDialog note = dialog();
		((EditText) note.findViewById(R.id.edtInput)).setText("R=U/I");
		note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		study.finish();

		assertEquals("[第一章 直流电路,   第1节 欧姆定律|1/1]", tree(open("错题练习")).toString());
		assertEquals("错题练习章节分布", text(train, R.id.txtTitleText));
		assertEquals("[第一章 直流电路,   第1节 欧姆定律|1/1]", tree(open("我的收藏")).toString());
		ExpandableListView notes = open("我的笔记");
		assertEquals("[第一章 直流电路,   第1节 欧姆定律|1/1]", tree(notes).toString());

		// opening them needs the purchase
		assertEquals(null, tapSection(notes, 0, 0));
		Bank.pay();
		ActivityStudy noted = Robolectric.buildActivity(ActivityStudy.class, tapSection(notes, 0, 0)).setup().get();
		// The noted question, 2 in sequential order, is numbered 1 within the notes list.
		assertTrue(text(noted, R.id.tv_title).startsWith("【单选题】1、某电阻"));
		click(noted, R.id.btnShow);
		assertEquals("笔记：R=U/I", text(noted, R.id.tv_biji));
	}
}
