/*
 * Robolectric test that makes two mock-exam records: one left after a single answer and one handed
 * in. It checks that the record screen lists both with score text, that the unfinished one
 * continues with its saved answer, and that the finished one opens for reading. It also covers the
 * retake button and that clearing deletes every record after confirmation.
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
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActivityKaoshijiluTest {

	/**
	 * Each list item is a Map from column key to display text; this reads one field.
	 */
	private static String row(ListView list, int position, String key) {
		return (String) ((Map<?, ?>) list.getItemAtPosition(position)).get(key);
	}

	@Test
	public void recordsAreListedContinuedReadRetakenAndDeleted() throws Exception {
		Bank.open(0);
		// Without a purchase the main screen only offers to buy 模拟考试, so the bank is paid for
		// first.
		Bank.pay();
		ActivityStudy left = start("模拟考试");
		click(left, R.id.dx_a);
		// Leaving through rtMain keeps the exam unfinished, which becomes the 未完成 record.
		left.rtMain(null);
		ActivityStudy handedIn = start("模拟考试");
		click(handedIn, R.id.btnjiaojuan);
		// Confirming a hand-in with no answers records a score of 0.0.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the dialog click posted, so the record is written before the list is
		// built.
		shadowOf(Looper.getMainLooper()).idle();

		ActivityKaoshijilu records = Robolectric.buildActivity(ActivityKaoshijilu.class).setup().get();
		ListView list = records.findViewById(R.id.trainlvksjllist);
		// Records are listed in exam order: the left exam is 1 and the handed-in one is 2.
		assertEquals(2, list.getCount());
		assertEquals("考次：1", row(list, 0, "tks_id"));
		assertEquals("得分：未完成", row(list, 0, "tks_fenshu"));
		assertEquals("考次：2", row(list, 1, "tks_id"));
		assertEquals("得分：0.0分", row(list, 1, "tks_fenshu"));

		// the unfinished exam continues where it was left, with its answer
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(records).getNextStartedActivity();
		// The record screen sets 继续考试; building the study screen switches the mode back to 模拟考试.
		assertEquals("继续考试", Modality.model);
		ActivityStudy continued = Robolectric.buildActivity(ActivityStudy.class, opened).setup().get();
		assertEquals("模拟考试", Modality.model);
		assertTrue(text(continued, R.id.tv_title).contains("】1、"));
		// The saved answers start with A followed by the | separator, the choice made before
		// leaving.
		assertTrue(continued.db_Helper.querykaoshiid("电工基础", 1).get(0).gettks_daanz().startsWith("A|"));
		// Either the single-choice or the multi-choice A is checked, depending on the first
		// question's type.
		assertTrue(((android.widget.CompoundButton) continued.findViewById(R.id.dx_a)).isChecked()
				|| ((android.widget.CompoundButton) continued.findViewById(R.id.duo_a)).isChecked());
		// Closes the continued exam so it does not interfere with the reading step that follows.
		continued.rtMain(null);

		// the finished one opens for reading with its score
		list.performItemClick(null, 1, 1);
		assertEquals("阅读考试", Modality.model);
		ActivityStudy read = Robolectric.buildActivity(ActivityStudy.class, shadowOf(records).getNextStartedActivity()).setup().get();
		// The reading screen shows the record's exam number and score in its title.
		assertEquals("考次:2  得分:0.0分", text(read, R.id.studytxtTitleText));

		// a retake starts a new exam after the recorded ones
		records.btn_afresh(null);
		// A retake switches back to exam mode and sets Modality.tks_id to 2.
		assertEquals("模拟考试", Modality.model);
		assertEquals(2, Modality.tks_id);
		assertEquals(ActivityStudy.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

		// 清空记录 deletes them after the confirmation
		records.btn_empty(null);
		// Clearing needs the dialog's positive button; the looper idle then lets the deletion and
		// list refresh run.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Checks both the on-screen list and the database, so a list that is only hidden would not
		// pass.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, new com.solreno.sqlite.DB_Helper(records).querykaoshiAll("电工基础").size());
	}
}
