/*
 * Robolectric tests of the bank switcher, a grid that walks a tree of categories and banks. The
 * tests start from the 消防 bank with MyPATH under the app's files folder, so a change of bank shows
 * in Modality and in the preferences named Modality.tikh. Tapping a bank with a database stores it
 * and closes the screen; a leaf without one only shows a toast; back climbs a level before
 * closing.
 */
package com.solreno.dgks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTiKuQieHuanTest {
	private ActivityTiKuQieHuan screen;

	@Before
	public void open() {
		// The starting bank is set before setup() so each test can tell whether a tap replaced it.
		Modality.MyPATH = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/";
		Modality.shujukuwenjian = "xf1data1.db";
		Modality.ksname = "一级注册消防工程师";
		screen = Robolectric.buildActivity(ActivityTiKuQieHuan.class).setup().get();
	}

	private String[] items() {
		GridView grid = screen.findViewById(R.id.MainGridView);
		String[] names = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < names.length; i++) {
			// Each grid item is a map whose "listText" entry is the shown name.
			names[i] = (String) ((java.util.Map<?, ?>) grid.getAdapter().getItem(i)).get("listText");
		}
		return names;
	}

	private void tap(String name) {
		GridView grid = screen.findViewById(R.id.MainGridView);
		// A name not in the grid gives position -1.
		int position = java.util.Arrays.asList(items()).indexOf(name);
		grid.performItemClick(null, position, position);
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.txtTitleText)).getText().toString();
	}

	private SharedPreferences chosen() {
		return screen.getSharedPreferences(Modality.tikh, Context.MODE_PRIVATE);
	}

	@Test
	public void tappingDownTheTreeChoosesTheShippedBank() {
		assertEquals("请选择题库", title());
		assertEquals("[电工类, 消防类, 二级建造师]", java.util.Arrays.toString(items()));

		tap("电工类");
		assertEquals("电工类", title());
		assertEquals("[高级电工维修工]", java.util.Arrays.toString(items()));

		tap("高级电工维修工");
		// The choice is stored under two keys, tiwj for the database file and kaosiname for the
		// bank name, and copied into Modality.
		assertEquals("dg1data1.db", chosen().getString(Modality.tiwj, ""));
		assertEquals("高级电工维修工", chosen().getString(Modality.kaosiname, ""));
		assertEquals("dg1data1.db", Modality.shujukuwenjian);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aLeafWithoutASectionKeepsTheOldBank() {
		tap("二级建造师");

		assertEquals("此题库还在开发中，敬请期待，请选择其它题库。", ShadowToast.getTextOfLatestToast());
		assertEquals("xf1data1.db", Modality.shujukuwenjian);
		assertEquals("一级注册消防工程师", Modality.ksname);
		assertEquals("xf1data1.db", chosen().getString(Modality.tiwj, ""));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backGoesUpOneLevelThenCloses() {
		tap("消防类");
		assertEquals("[一级注册消防工程师]", java.util.Arrays.toString(items()));

		// The first back returns to the top level and keeps the screen open; only the second
		// finishes it.
		screen.onBackPressed();
		assertEquals("请选择题库", title());
		assertEquals("[电工类, 消防类, 二级建造师]", java.util.Arrays.toString(items()));
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
}
