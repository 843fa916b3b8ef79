package com.solreno.dgks;

import android.app.Application;

import com.solreno.dgks.wxapi.WXPayEntryActivity;
import com.solreno.sqlite.DB_Helper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.solreno.sqlite.ReleaseDataBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sets Modality up with the shipped bank the way ActivityMain.redone and its grid set it. */
class Bank {
	/**
	 * Order matters. MyPATH and the bank file are set before ReleaseDataBase copies the shipped
	 * bank. fresh() closes the old connection before DB_Helper opens one on the new files. subject
	 * indexes the | list from redkemu; a subject out of range throws.
	 */
	static DB_Helper open(int subject) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Modality.MyPATH = app.getFilesDir().getAbsolutePath() + "/";
		Modality.shujukuwenjian = Modality.shujukuwenjianmoren;
		Modality.ksname = Modality.ksnamemoren;
		Modality.ksnameimageswjj = "dg1data1";
		Modality.jqmtoubu = "DG1";
		Modality.cpuinfo = "8f3c2a91";
		new ReleaseDataBase(app).OpenDataBase();
		fresh();
		DB_Helper db = new DB_Helper(app);
		Modality.stringArrkemuarr = db.redkemu().split("\\|");
		Modality.t_dclass = subject;
		String kemu = Modality.stringArrkemuarr[subject];
		Modality.kmname = kemu;
		Modality.lianximoshikemuname = kemu;
		Modality.lianximoshisoushuo = kemu;
		Modality.dxjf = db.dxjf(kemu);
		Modality.dxjffz = db.dxjffz(kemu);
		Modality.pdt = db.pdt(kemu);
		Modality.dxt = db.dxt(kemu);
		Modality.duo = db.duo(kemu);
		ChengJi.jigefenshu = db.jigefenshu(kemu);
		ChengJi.zhongfen = db.zhongfen(kemu);
		Modality.shizhong = db.shizhong(kemu);
		Modality.fengzhong = db.fengzhong(kemu);
		Modality.miaozhong = db.miaozhong(kemu);
		Modality.regVersion = false;
		Modality.regVersionhoutai = false;
		Modality.zhangjieprogress = 1;
		Modality.kaoshicuoti = false;
		Modality.orderBy = false;
		Modality.savet_tiaozhuanmiao = 0; // 不自动跳转: no auto-next timer outlives a test
		Modality.savet_lianxurannumber = 2;
		Modality.tks_id = 0;
		return db;
	}

	/** Closes the connection that DB_Helper keeps for the process, open on a former test's files. */
	static void fresh() throws Exception {
		// The private static field "db" is reached by reflection. Renaming it makes every caller
		// throw NoSuchFieldException.
		java.lang.reflect.Field field = DB_Helper.class.getDeclaredField("db");
		field.setAccessible(true);
		android.database.sqlite.SQLiteDatabase db = (android.database.sqlite.SQLiteDatabase) field.get(null);
		if (db != null) {
			db.close();
			field.set(null, null);
		}
	}

	/** The test's own call of WeChat's purchase callback: the payment went through. */
	static void pay() {
		BaseResp resp = new BaseResp();
		resp.errCode = 0;
		// Only create() runs; onResp is called directly with the success code.
		Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
	}
}
