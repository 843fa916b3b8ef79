package com.solreno.dgks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.solreno.question.Questions;
import com.solreno.sqlite.DB_Helper;
import com.solreno.sqlite.ReleaseDataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BankTest {
	private Application app;

	@Before
	public void firstStart() {
		// as ActivityMain.onCreate and redone set it on a first start
		app = RuntimeEnvironment.getApplication();
		// Set before OpenDataBase, which copies the shipped bank into MyPATH under this name.
		Modality.MyPATH = app.getFilesDir().getAbsolutePath() + "/";
		Modality.shujukuwenjian = Modality.shujukuwenjianmoren;
		new ReleaseDataBase(app).OpenDataBase();
	}

	@Test
	public void shippedBankIsCopiedAndGivesItsSubjectsAndExamSettings() {
		assertTrue(new File(Modality.MyPATH + "dg1data1.db").exists());
		DB_Helper db = new DB_Helper(app);

		assertEquals("电工基础|电气安全", db.redkemu());
		String first = db.redkemu().split("\\|")[0];
		assertEquals(1, db.pdt(first));
		assertEquals(2, db.dxt(first));
		assertEquals(1, db.duo(first));
		assertTrue(db.dxjf(first));
		assertEquals(0.5, db.dxjffz(first), 0);
		assertEquals(100, db.zhongfen(first), 0);
		assertEquals(60, db.jigefenshu(first), 0);
		assertEquals(10, db.fengzhong(first));
		assertEquals("1-0", db.readVer());
	}

	@Test
	public void aBankAlreadyThereIsKeptWithItsHistory() {
		DB_Helper db = new DB_Helper(app);
		db.savenote(1, "我的笔记");

		// A second OpenDataBase on an existing file must leave it as it is, so the note survives.
		new ReleaseDataBase(app).OpenDataBase();

		ArrayList<Questions> notes = new DB_Helper(app).queryNotes("电工基础");
		assertEquals(1, notes.size());
		assertEquals("我的笔记", notes.get(0).gett_notes());
	}

	@Test
	public void answersAndAnalysisAreStoredEncryptedWithTheBankKey() throws Exception {
		Questions first = new DB_Helper(app).querySuiJi("电工基础").get(0);
		// Answers use the key Modality.jm, registration codes use Modality.desdes. The same text
		// gives different ciphertext under the two keys.
		DesUtils des = new DesUtils(Modality.jm);

		assertNotEquals("A. 欧姆定律|B. 焦耳定律|C. 楞次定律|D. 库仑定律", first.gett_answers());
		assertEquals("A. 欧姆定律|B. 焦耳定律|C. 楞次定律|D. 库仑定律", des.decrypt(first.gett_answers()));
		assertEquals("欧姆定律：I=U/R。", des.decrypt(first.gett_analysis()));
	}

	@Test
	public void aBankMissingFromTheAssetsIsNotCreated() {
		Modality.shujukuwenjian = "xf1data1.db";
		new ReleaseDataBase(app).OpenDataBase();
		assertFalse(new File(Modality.MyPATH + "xf1data1.db").exists());
	}

	@Test
	public void desUtilsDecryptsWhatItEncryptsAndRefusesOtherText() throws Exception {
		DesUtils des = new DesUtils(Modality.desdes);
		String code = des.encrypt("DG1" + "12345");
		// The ciphertext is lower-case hex.
		assertTrue(code.matches("[0-9a-f]+"));
		assertEquals("DG112345", des.decrypt(code));
		assertNotEquals(code, new DesUtils(Modality.jm).encrypt("DG112345"));

		// Plain answer text, short non-hex text, and hex with its first two characters dropped
		// must each throw. fail() throws an AssertionError, which this catch does not take.
		for (String notCipher : new String[] {"A. 正确|B. 错误", "abc", code.substring(2)}) {
			try {
				des.decrypt(notCipher);
				fail(notCipher);
			} catch (Exception expected) {
			}
		}
	}
}
