/*
 * Robolectric test that answers three questions in sequential practice: the first and third wrong,
 * the second right. It then checks which questions the filter screen returns for several spinner
 * choices, and that tapping a result opens that question. The filter helper changes one spinner,
 * presses the button, and builds the result screen from the Intent the filter started.
 */
package com.solreno.dgks;

import static com.solreno.dgks.ActivityStudyTest.click;
import static com.solreno.dgks.ActivityStudyTest.start;
import static com.solreno.dgks.ActivityStudyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityFilterTest {

	/**
	 * Each call builds a fresh filter screen with only one spinner changed. The error,
	 * first-answer and level spinners left at 0 add no condition, but the percent spinner's
	 * condition is always present.
	 */
	private ActivityFilterSearch filter(int spinner, int choice) {
		Modality.model = "筛选练习";
		ActivityFilter filter = Robolectric.buildActivity(ActivityFilter.class).setup().get();
		((Spinner) filter.findViewById(spinner)).setSelection(choice);
		// A null View is fine because btnFilter never reads its argument.
		filter.btnFilter(null);
		// Builds the result screen from the exact Intent the filter fired, as a real launch would.
		return Robolectric.buildActivity(ActivityFilterSearch.class, shadowOf(filter).getNextStartedActivity()).setup().get();
	}

	@Test
	public void aFilterListsExactlyTheQuestionsThatMatch() throws Exception {
		// Opens bank 0 so each run starts from the same question data.
		Bank.open(0);
		ActivityStudy study = start("顺序练习");
		click(study, R.id.dx_b); // question 1 wrong
		click(study, R.id.btnNext);
		click(study, R.id.dx_b); // question 2 right
		click(study, R.id.btnNext);
		click(study, R.id.dx_b); // question 3 wrong
		// Closing the study screen leaves the three recorded answers in the database for the
		// filter to query.
		study.finish();

		// answered wrong at least once
		ActivityFilterSearch found = filter(R.id.errorSpinner, 4);
		// Error position 4 is t_wrongnumber > 0, so questions 1 and 3 match, in t_id order.
		assertEquals("搜索结果：2道题", text(found, R.id.txtTitleText));
		assertEquals(1, Modality.arrayList.get(0).gett_id());
		assertEquals(3, Modality.arrayList.get(1).gett_id());

		ListView list = found.findViewById(R.id.trainlv);
		// The row at position 1 opens the study screen on that row's question.
		list.performItemClick(null, 1, 1);
		ActivityStudy opened = Robolectric.buildActivity(ActivityStudy.class, shadowOf(found).getNextStartedActivity()).setup().get();
		assertTrue(text(opened, R.id.tv_title).startsWith("【判断题】2、电压一定时"));

		// first answer right; never answered; at most 50% right
		assertEquals("搜索结果：1道题", text(filter(R.id.firstSpinner, 1), R.id.txtTitleText));
		// First-answer position 1 matches only question 2, the one answered right on the first
		// try.
		assertEquals(2, Modality.arrayList.get(0).gett_id());
		// Error position 5 is t_yesnodo = 0, leaving the 7 questions not yet answered.
		assertEquals("搜索结果：7道题", text(filter(R.id.errorSpinner, 5), R.id.txtTitleText));
		assertEquals("搜索结果：9道题", text(filter(R.id.percentSpinner, 1), R.id.txtTitleText));
	}
}
