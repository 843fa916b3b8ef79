/*
 * Robolectric tests of the settings screen. They check that list choices update their summaries
 * and the Modality statics, that items open the about, agreement, privacy and bought-banks pages,
 * and that choosing a bought bank stores it and closes both screens. The helpers call each
 * preference's listeners directly instead of driving its dialogs.
 */
package com.solreno.dgks;

import static com.solreno.dgks.ActivityStudyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
	private ActivitySetting settings;

	@Before
	public void open() throws Exception {
		// Each test starts from bank 0 and a newly set-up settings screen.
		Bank.open(0);
		settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
	}

	/** Chooses a list entry as the list's dialog does. */
	@SuppressWarnings("deprecation")
	private ListPreference choose(String key, String value) {
		// Like ListPreference, the value is kept only when the change listener accepts it. The
		// preference is returned so its summary can be checked.
		ListPreference list = (ListPreference) settings.findPreference(key);
		if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
			list.setValue(value);
		}
		return list;
	}

	@SuppressWarnings("deprecation")
	private String tap(String key) {
		Preference item = settings.findPreference(key);
		item.getOnPreferenceClickListener().onPreferenceClick(item);
		Intent opened = shadowOf(settings).getNextStartedActivity();
		// getShortClassName gives ".X" for a class in the app's package; removing the dot leaves
		// the bare name.
		return opened.getComponent().getShortClassName().replace(".", "");
	}

	@Test
	public void choicesChangeTheSettings() {
		TextView title = settings.findViewById(R.id.txtTitleText);
		assertEquals("系统设置", title.getText().toString());

		// Choice "3" is shown as 较大 and sets 22 sp.
		assertEquals("较大", choose("savet_fontsize", "3").getSummary());
		assertEquals(22, Modality.savet_fontsize);
		// Font size is in pixels, so the expected value converts 22 sp with the screen metrics.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, settings.getResources().getDisplayMetrics()),
				title.getTextSize(), 0.01);

		assertEquals("电气安全", choose("savet_kemu", "1").getSummary());
		assertEquals("电气安全", Modality.kmname);
		// The subject choice is saved under a key suffixed with the bank name, so each bank keeps
		// its own subject.
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(settings).getString("savet_kemu高级电工维修工", ""));

		// Choice "0" means no auto-jump and is stored in Modality as -1; other choices are stored
		// as the number of seconds.
		assertEquals("不自动跳转", choose("savet_tiaozhuanmiao", "0").getSummary());
		assertEquals(-1, Modality.savet_tiaozhuanmiao);
		assertEquals("5秒后跳转", choose("savet_tiaozhuanmiao", "5").getSummary());
		assertEquals(5, Modality.savet_tiaozhuanmiao);
		assertEquals("连续答对4次", choose("savet_lianxurannumber", "4").getSummary());
		assertEquals(4, Modality.savet_lianxurannumber);
	}

	@Test
	public void aboutUsAndThePages() {
		assertEquals("ActivityGuanyume", tap("shouygyme"));
		ActivityGuanyume about = Robolectric.buildActivity(ActivityGuanyume.class).setup().get();
		assertEquals(Modality.youxiang, text(about, R.id.youxiang));
		// Null Views are fine here because the five buttons only start screens.
		about.btnDuo(null);
		about.btnDuo2(null);
		about.btnDuo3(null);
		about.btnDuo4(null);
		about.btnDuo5(null);
		StringBuilder opened = new StringBuilder();
		// Empties the queue of started screens so the later taps read only their own Intent.
		for (Intent next; (next = shadowOf(about).getNextStartedActivity()) != null; ) {
			opened.append(next.getComponent().getShortClassName().replace(".", "")).append(' ');
		}
		assertEquals("MainD MainC MainB MainA ActivityGuanyumeweb ", opened.toString());

		assertEquals("MainA", tap("shouyhxy"));
		assertEquals("MainB", tap("shouyhys"));
		assertEquals("用户协议", text(Robolectric.buildActivity(MainA.class).setup().get(), R.id.txtTitleText));
		// These pages load asset URLs. MainB loads HTML data instead, so it is checked through the
		// last data it loaded.
		assertEquals("file:///android_asset/yhxy.html", page(Robolectric.buildActivity(MainA.class).setup().get()));
		assertEquals("file:///android_asset/gxqd.html", page(Robolectric.buildActivity(MainC.class).setup().get()));
		assertEquals("file:///android_asset/grqd.html", page(Robolectric.buildActivity(MainD.class).setup().get()));
		MainB privacy = Robolectric.buildActivity(MainB.class).setup().get();
		assertEquals("隐私政策", text(privacy, R.id.txtTitleText));
		String html = shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("考霸 非常重视您的隐私"));
	}

	private static String page(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	@Test
	public void boughtBanksAreListedAndOneIsChosen() {
		// Bought banks are stored as one string joined with |, and this one gives a grid of 2.
		settings.getSharedPreferences("gmkm", Context.MODE_PRIVATE).edit().putString("gmkm", "高级电工维修工|一级注册消防工程师").commit();
		assertEquals("MainGmtk", tap("shougmtk"));
		MainGmtk bought = Robolectric.buildActivity(MainGmtk.class).setup().get();
		GridView grid = bought.findViewById(R.id.MainGridView);
		assertEquals(2, grid.getAdapter().getCount());

		// Choosing item 1 stores its database file and bank name in the tikh preferences, then
		// closes both the list and the settings screen.
		grid.performItemClick(null, 1, 1);
		assertEquals("xf1data1.db", settings.getSharedPreferences(Modality.tikh, 0).getString(Modality.tiwj, ""));
		assertEquals("一级注册消防工程师", settings.getSharedPreferences(Modality.tikh, 0).getString(Modality.kaosiname, ""));
		assertTrue(bought.isFinishing());
		assertTrue(settings.isFinishing());
	}
}
