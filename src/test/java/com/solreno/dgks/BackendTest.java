/*
 * Robolectric tests of the jobs that call the backend, served by Backend from a data folder at the
 * port of the backend.url property. @Before calls Bank.fresh(), starts or reuses the server,
 * clears the registration and settings state in Modality and stores "1" under hhxy; @After stops
 * the server. The tests follow start-up settings, a version stop list, an offline start,
 * downloading a bank on switch, bank updates by version, the app version check, payment and the
 * manual registration labels. Background work is awaited by polling a condition while draining the
 * main looper.
 */
package com.solreno.dgks;

import static com.solreno.dgks.ActivityStudyTest.dialog;
import static com.solreno.dgks.ActivityStudyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.solreno.sqlite.DB_Helper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The jobs that talk to the backend, against its stand-in in stubs/backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
	private ActivityMain main;

	@Before
	public void serve() throws Exception {
		Bank.fresh();
		Backend.start(Backend.DATA);
		Modality.regVersion = false;
		Modality.regVersionhoutai = false;
		// The "http" set here is the value the start-up wait treats as not yet answered.
		Modality.httpgetresult = "http";
		Modality.ini = null;
		WXAPIFactory.installed = false;
		// commit() writes at once, so the value is in place before any screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("hhxy", Context.MODE_PRIVATE).edit().putString("hhxy", "1").commit();
	}

	@After
	public void stopServing() {
		Backend.stop();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 200 times 25 ms, about 5 seconds of real time; the check after the loop
		// fails the test if the condition is still false.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private ActivityMain startMain() throws Exception {
		main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// Start-up is done when the settings are parsed or httpgetresult has moved off "http"; the
		// extra 200 ms and idle let later posted work finish before the focus call.
		await(() -> Modality.ini != null || !"http".equals(Modality.httpgetresult));
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		main.onWindowFocusChanged(true);
		return main;
	}

	private Intent tap(String item) {
		// Main_name_arraymy lists the grid labels by position, so an absent item gives -1.
		int position = Arrays.asList(main.Main_name_arraymy).indexOf(item);
		main.MainGridView.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity();
	}

	private static File copyOfData(String settings) throws Exception {
		File copy = Files.createTempDirectory("backend").toFile();
		// Files.walk lists a folder before its contents, so each directory exists before files are
		// copied into it.
		for (File file : Files.walk(Backend.DATA.toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
			File target = new File(copy, Backend.DATA.toPath().relativize(file.toPath()).toString());
			if (file.isDirectory()) {
				target.mkdirs();
			} else {
				Files.copy(file.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Only the settings file differs from the served data.
		Files.write(new File(copy, "getalltxt.txt").toPath(), settings.getBytes(StandardCharsets.UTF_8));
		return copy;
	}

	@Test
	public void startAppliesTheServedSettingsAndKeepsTheBankTree() throws Exception {
		startMain();
		File tree = new File(Modality.MyPATH + "conall.ini");
		await(tree::exists);
		// The saved tree must match the served dgks.ini text exactly.
		assertEquals(new String(Files.readAllBytes(new File(Backend.DATA, "getallini1/dgks.ini").toPath()), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(tree.toPath()), StandardCharsets.UTF_8));
		assertEquals("考霸题库已更新，祝您考试顺利", main.btxinxi.getText().toString());
		assertEquals("客服邮箱:service@kaoba.example", Modality.youxiang);
		assertEquals("客服TEL:13800138000", Modality.TEL);
		assertEquals("13800138000", Modality.wxzhi);
		assertEquals(301, Modality.versionCodenew);

		// an unchanged tree is not written again
		tree.setLastModified(1000);
		startMain();
		assertEquals(1000, tree.lastModified());
	}

	@Test
	public void aStopListNamingThisVersionStopsEveryItemButTheSettings() throws Exception {
		String settings = new String(Files.readAllBytes(new File(Backend.DATA, "getalltxt.txt").toPath()), StandardCharsets.UTF_8);
		Backend.start(copyOfData(settings.replace("jin=|100|101|", "jin=|100|300|")));
		startMain();
		for (String item : main.Main_name_arraymy) {
			if (!item.equals("系统设置")) {
				// Every item but 系统设置 starts nothing and explains why in a toast.
				assertNull(item, tap(item));
				assertEquals(item, "此版本已经停止使用，请下载新版。", ShadowToast.getTextOfLatestToast());
			}
		}
		assertEquals("ActivitySetting", tap("系统设置").getComponent().getShortClassName().replace(".", ""));
	}

	@Test
	public void withTheServerDownTheAppStartsAsBefore() throws Exception {
		Backend.stop();
		main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		main.onWindowFocusChanged(true);
		// With no server the result keeps its "http" value and the main screen still shows the
		// local bank and its 14 items, with no tree file written.
		assertEquals("http", Modality.httpgetresult);
		assertEquals("高级电工维修工>电工基础", main.maintitletext.getText().toString());
		assertEquals(14, main.MainGridView.getAdapter().getCount());
		assertTrue(!new File(Modality.MyPATH + "conall.ini").exists());
	}

	private MainActivityupdata runUpdate(Intent intent) throws Exception {
		MainActivityupdata update = Robolectric.buildActivity(MainActivityupdata.class, intent).setup().get();
		ProgressBar progress = update.findViewById(R.id.update_progress);
		await(() -> "更新完毕".equals(text(update, R.id.ztlabel)));
		assertEquals(100, progress.getProgress());
		assertEquals("确定", text(update, R.id.Buttonup));
		return update;
	}

	@Test
	public void switchingToABankThatDoesNotShipDownloadsIt() throws Exception {
		startMain();
		Intent switcher = tap("题库切换");
		ActivityTiKuQieHuan banks = Robolectric.buildActivity(ActivityTiKuQieHuan.class, switcher).setup().get();
		GridView grid = banks.findViewById(R.id.MainGridView);
		// Position 1 then 0 is 消防类 then 一级注册消防工程师, whose database is not in the files folder at
		// first.
		grid.performItemClick(null, 1, 1);
		grid.performItemClick(null, 0, 0);
		await(() -> dialog() != null && "需要下载题库，是否下载!".equals(shadowOf(dialog()).getMessage().toString()));
		// Here the negative button is the one that starts the download screen.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		runUpdate(shadowOf(banks).getNextStartedActivity()).Buttonup(null);
		assertTrue(new File(Modality.MyPATH + "xf1data1.db").exists());
		assertEquals("xf1data1.db", banks.getSharedPreferences(Modality.tikh, 0).getString(Modality.tiwj, ""));
		banks.onBackPressed();
		banks.onBackPressed();
		assertTrue(banks.isFinishing());
		// The switcher's result is delivered as cancelled, and the main title still follows the
		// new bank.
		shadowOf(main).receiveResult(switcher, Activity.RESULT_CANCELED, null);
		main.onWindowFocusChanged(true);
		assertEquals("一级注册消防工程师>消防安全技术实务", main.maintitletext.getText().toString());
		ActivityStudy study = Robolectric.buildActivity(ActivityStudy.class, tap("顺序练习")).setup().get();
		assertTrue(text(study, R.id.tv_title).startsWith("【单选题】1、燃烧的必要条件"));
	}

	private ActivitySetting settings;

	private void askForAnUpdate(String localVersion) throws Exception {
		startMain();
		// The stored bank version is written before the settings screen opens; the served version
		// is 1-1, so 1-1 needs nothing, 0-5 differs in the first part and 1-0 in the second.
		new DB_Helper(main).writeVer(localVersion);
		settings = Robolectric.buildActivity(ActivitySetting.class, tap("系统设置")).setup().get();
		@SuppressWarnings("deprecation")
		Preference update = settings.findPreference("shouyhxytk");
		update.getOnPreferenceClickListener().onPreferenceClick(update);
	}

	@Test
	public void theSameBankVersionNeedsNoUpdate() throws Exception {
		askForAnUpdate("1-1");
		await(() -> "最新题库，无需更新。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aNewerMajorVersionAsksForTheResetUpdate() throws Exception {
		askForAnUpdate("0-5");
		await(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().contains("会把原来的答题记录全部清除"));
		assertTrue(Modality.thorgx);
	}

	@Test
	public void aNewerMinorVersionAddsChangesAndDeletesQuestionsAndKeepsTheHistory() throws Exception {
		askForAnUpdate("1-0");
		DB_Helper db = new DB_Helper(main);
		// Notes on questions 3 and 1 are written before the update so it can be seen to keep them.
		db.savenote(3, "history");
		db.savenote(1, "first");
		await(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().contains("不会影响答题记录"));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		runUpdate(shadowOf(settings).getNextStartedActivity());

		assertEquals("1-1", db.readVer());
		java.util.TreeMap<Integer, String> names = new java.util.TreeMap<>();
		for (com.solreno.question.Questions q : db.querySuiJi("")) {
			names.put(q.gett_id(), q.gett_name());
		}
		// Question 7 is deleted and 17 added, so ids run 1 to 17 without 7, sixteen in all, and
		// question 3 carries its changed text.
		assertEquals("[1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17]", names.keySet().toString());
		assertEquals("电压一定时，导体的电阻越大，通过它的电流越小。", names.get(3));
		assertEquals(2, db.queryNotes("电工基础").size());
		assertTrue(new File(Modality.MyPATH + "dg1data1/dg_01.png").exists());
		// the new section 灭火器材 of question 17 gets its progress row
		assertEquals("电气安全>>触电防护>>触电急救|电气安全>>触电防护>>防护措施|电气安全>>电气防火>>防火措施|电气安全>>电气防火>>灭火器材",
				db.queryzhangjiename("电气安全"));
	}

	@Test
	public void changesThatOnlyDeleteQuestionsDeleteThem() throws Exception {
		File data = copyOfData(new String(Files.readAllBytes(new File(Backend.DATA, "getalltxt.txt").toPath()), StandardCharsets.UTF_8));
		// A changes file whose only entry deletes question 7.
		Files.write(new File(data, "banks/dg1data1.changes").toPath(), "[1]\ndel=7\n".getBytes(StandardCharsets.UTF_8));
		Backend.start(data);
		askForAnUpdate("1-0");
		DB_Helper db = new DB_Helper(main);
		await(() -> db.querySuiJi("").stream().noneMatch(q -> q.gett_id() == 7));
		assertEquals(14, db.querySuiJi("").size());
	}

	@Test
	public void anUpdateAnswerWithoutDownloadAddressesIsReported() {
		// The answer holds bank name, database file, a count and a version, with no download
		// addresses after them.
		Modality.response = "高级电工维修工\ndg1data1.db\n17\n1-1";
		MainActivityupdata update = Robolectric.buildActivity(MainActivityupdata.class).setup().get();
		assertEquals("数据获取失败，无法下载，请检测网络后在重新下载。", text(update, R.id.ztlabel));
	}

	@Test
	public void theAppVersionItemReportsANewerVersion() throws Exception {
		startMain();
		settings = Robolectric.buildActivity(ActivitySetting.class, tap("系统设置")).setup().get();
		@SuppressWarnings("deprecation")
		Preference version = settings.findPreference("shouyhxybb");
		version.getOnPreferenceClickListener().onPreferenceClick(version);
		// 301 is the versionCodenew the start-up settings set.
		assertEquals("发现新版:301请去应用市场下载并安装新版。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyingABankGoesThroughBillingAndThePaymentCallback() throws Exception {
		startMain();
		ActivityStartRegint buy = Robolectric.buildActivity(ActivityStartRegint.class, tap("开通题库")).setup().get();
		await(() -> "开通".equals(text(buy, R.id.zcbutton)));
		assertEquals("开通高级电工维修工题库：30元", text(buy, R.id.lb1));
		assertEquals("wx5d1c0a7b3e2f4a60", Modality.appid);

		// With WXAPIFactory reporting no installed app, paying stops at a toast.
		buy.btnReg(null);
		assertEquals("请安装微信后在支付。", ShadowToast.getTextOfLatestToast());

		WXAPIFactory.installed = true;
		buy.btnReg(null);
		// With it present, the order reaches the server, recorded in lastOrder, and payment fails;
		// the order JSON carries the price and bank name shown on the screen.
		await(() -> Backend.server.lastOrder != null && ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
		assertEquals("支付失败请联系客服：13800138000", ShadowToast.getTextOfLatestToast());
		assertTrue(Backend.server.lastOrder, Backend.server.lastOrder.contains("\"totalPrice\":30.0"));
		assertTrue(Backend.server.lastOrder.contains("\"productName\":\"高级电工维修工\""));
		assertTrue(!Modality.regVersion);

		// After the payment callback the screen closes, the flag is on and the exam opens.
		Bank.pay();
		assertTrue(buy.isFinishing());
		assertTrue(Modality.regVersion);
		assertNotNull(tap("模拟考试"));
	}

	@Test
	public void manualRegistrationShowsTheServedLabelsAndPrice() throws Exception {
		startMain();
		ActivityStartReg reg = Robolectric.buildActivity(ActivityStartReg.class).setup().get();
		assertEquals("1.复制机器码发给客服", text(reg, R.id.lb2));
		assertEquals("3.输入注册码后点注册", text(reg, R.id.lb4));
		// The price label is filled later than the others, so it is awaited.
		await(() -> "开通价格：30元，永久使用，免费更新".equals(text(reg, R.id.lb1)));
	}
}
