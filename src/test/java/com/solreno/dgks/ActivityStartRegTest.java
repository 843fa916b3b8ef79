/*
 * Robolectric tests of the manual registration screen, built after @Before resets the static
 * Modality fields so each test starts with no stored code and the registered flag off. They check
 * the shown machine code and bank name, that an invented code is refused without writing to the
 * ZCM or gmkm preferences, and that the copy button fills the clipboard.
 */
package com.solreno.dgks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartRegTest {
	private ActivityStartReg screen;

	@Before
	public void open() {
		// Modality fields are static and survive between tests, so they are set before setup()
		// builds the screen that shows them.
		Modality.ksname = "高级电工维修工";
		Modality.jqmtoubu = "DG1";
		Modality.cpuinfo = "8f3c2a91";
		Modality.regCode = "";
		Modality.regVersion = false;
		screen = Robolectric.buildActivity(ActivityStartReg.class).setup().get();
	}

	@Test
	public void showsTheMachineCodeAndTheBank() {
		// The expected machine code is jqmtoubu followed by cpuinfo: "DG1" + "8f3c2a91" gives
		// "DG18f3c2a91".
		assertEquals("DG18f3c2a91", ((EditText) screen.findViewById(R.id.jqmedit)).getText().toString());
		assertTrue(((TextView) screen.findViewById(R.id.lb9)).getText().toString().contains("【高级电工维修工】"));
	}

	@Test
	public void aWrongCodeIsRefusedAndNothingIsStored() {
		((EditText) screen.findViewById(R.id.zcmedit)).setText("1234567890ABCDEF");
		screen.findViewById(R.id.zcbutton).performClick();

		assertEquals("注册失败，请重新输入注册码！", ShadowToast.getTextOfLatestToast());
		assertFalse(Modality.regVersion);
		assertEquals("", screen.getSharedPreferences("ZCM", Context.MODE_PRIVATE).getString("高级电工维修工", ""));
		assertEquals("", screen.getSharedPreferences("gmkm", Context.MODE_PRIVATE).getString("gmkm", ""));
	}

	@Test
	public void copyPutsTheMachineCodeOnTheClipboard() {
		screen.findViewById(R.id.fzjqmbutton).performClick();

		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("DG18f3c2a91", clipboard.getText().toString());
		assertEquals("注册机已经复制到系统剪贴板", ShadowToast.getTextOfLatestToast());
	}
}
