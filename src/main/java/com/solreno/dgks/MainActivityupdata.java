/*
 * Downloads a list of database files over HTTP and then applies them to the app's local question
 * database, showing progress and status on screen. A worker thread does each download or apply
 * step and reports by message codes to a main-thread handler. The handler updates the views and
 * starts the next thread run. Each file goes to a ".tem" file first and is renamed once complete.
 * When every listed file is present, a last run either merges rows from the downloaded database
 * into the current one or replaces the current database file, depending on a flag read from
 * Modality.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solreno.question.Questions;
import com.solreno.question.SubjectInfo;
import com.solreno.question.ChapterProgress;
import com.solreno.sqlite.DB_Helper;
import com.solreno.sqlite.DB_Helper2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MainActivityupdata extends Activity {
    private TextView txtTitleText;
    /**
     * Written by the worker thread for each file and read by the handler on DOWNLOAD_FINISH to
     * rename the finished ".tem" file to its final name.
     */
    public String DATABASE_PATH = "";
    public String fillename = "";
    public String DATABASE_FILENAME = "";
    /**
     * Selects the worker's mode: false downloads the file at loadnameintjs, true applies the
     * downloaded data to the local database.
     */
    public Boolean tkorgx = false;
    private String mSavePath;
    private ProgressBar mProgress;
    private Button Buttonup;
    /**
     * Cleared by a user cancel or a failure; the handler then reports the update as stopped
     * instead of renaming the file and moving on.
     */
    private boolean Update = true;
    /**
     * Percent of the current file received, set by the worker and shown by the handler on each
     * DOWNLOAD message.
     */
    private int progress;
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Index into downloadUrls of the file being fetched; it starts at Modality.four and counts up
     * once per finished file until it equals the array length.
     */
    private int loadnameintjs = 0;

    private String[] downloadUrls = null;
    private TextView bblabel;
    private TextView dxlabel;
    private TextView txlabel;
    private TextView ztlabel;
    private TextView txlabel1111;
    private String txlabel11111="";
    public DB_Helper db_Helper = null;
    public DB_Helper2 db_Helper2 = null;
    private boolean cancelUpdate = false;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main looper and is the only place the worker's results touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    ztlabel.setText("下载中请稍后......");
                    mProgress.setProgress(progress);
                    return;
                case DOWNLOAD_FINISH:
                    if (Update) {
                        // Cases that return skip the final label reset at the end of the switch;
                        // only the stopped and failed cases fall through to it.
                        mProgress.setProgress(100);
                        ztlabel.setText("数据下载完毕");
                        Buttonup.setEnabled(true);
                        Buttonup.setText("确定");
                        // Counts the file just finished before the rename, so the check below
                        // compares the number of handled files with the list length.
                        loadnameintjs = loadnameintjs + 1;
                        try {
                            File t_tem = new File(fillename);
                            File t_filename = new File(DATABASE_PATH + DATABASE_FILENAME);
                            // Moves the ".tem" download to its final name; with the file already
                            // present, the worker sends DOWNLOAD_FINISH without writing a ".tem",
                            // and this rename finds nothing to move.
                            t_tem.renameTo(t_filename);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // All files are in place, so the choices are saved and the worker is
                        // started again in apply mode.
                        if (loadnameintjs == downloadUrls.length) {
                            writeFileToSD("请选择题库", "数据库文件", Modality.shujukuwenjian);
                            writeFileToSD("请选择题库", "考试名称", Modality.ksname);
                            ztlabel.setText("数据更新中.....");
                            tkorgx = true;
                            Buttonup.setText("取消");
                            Buttonup.setEnabled(false);
                            downloadData();

                        } else {
                            ztlabel.setText("下载中请稍后......");
                            cancelUpdate = false;
                            Update = true;
                            // More files remain, so another worker run fetches the file at the new
                            // index.
                            downloadData();
                            Buttonup.setText("取消更新");
                        }
                        return;

                    } else {
                        ztlabel.setText("更新被终止");
                        mProgress.setProgress(0);
                        Buttonup.setEnabled(true);
                    }
                    break;
                // Network or apply failure: both flags are cleared so any running download loop
                // stops, and the button falls through to the restart label.
                case -1:
                    ztlabel.setText("下载失败，请检测网络......");
                    Update = false;
                    cancelUpdate = true;
                    mProgress.setProgress(0);
                    break;
                case 111:
                    txlabel1111.setVisibility(View.VISIBLE);
                    txlabel1111.setText(txlabel11111);
                    return;
                // Sent by the worker after the apply step, so this is where the user can leave the
                // screen.
                case 33:
                    Buttonup.setEnabled(true);
                    ztlabel.setText("更新完毕");
                    Buttonup.setText("确定");
                    return;
                default:
                    return;
            }
            // Reached only by the cases that break; this label is the one Buttonup matches to
            // start the download again.
            Buttonup.setText("立即更新");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //页面标题栏设置
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        //注意放在setContentView之后，对标题栏进行设置
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
        mProgress = findViewById(R.id.update_progress);
        Buttonup = findViewById(R.id.Buttonup);
        //页面标题栏设置
        txtTitleText = findViewById(R.id.txtTitleText);
        txtTitleText.setText("题库更新");
        savet_fontsize();

        db_Helper = new DB_Helper(this);
        db_Helper2 = new DB_Helper2(this);
        bblabel = findViewById(R.id.bblabel);
        dxlabel = findViewById(R.id.dxlabel);
        txlabel = findViewById(R.id.txlabel);
        ztlabel = findViewById(R.id.ztlabel);
        txlabel1111 = findViewById(R.id.txlabel1111);

        // Files before index Modality.four in the response are not downloaded; the worker later
        // reads the file name from that index and the version from index Modality.three.
        loadnameintjs = Modality.four;
        tkorgx = false;
        // Folder name for downloaded files, taken from the database file name, e.g. " Exam.DB"
        // becomes "exam".
        Modality.ksnameimageswjj = Modality.shujukuwenjian.trim().toLowerCase().replace(".db", "");
        if (Modality.response.length() != 0 && Modality.response != null) {

            // Each line of the response is one entry; with an index past the end there is nothing
            // to download and the user is told to retry.
            downloadUrls = Modality.response.split("\n");
            if (loadnameintjs < downloadUrls.length) {
                ztlabel.setText("下载中请稍后......");
                cancelUpdate = false;
                tkorgx = false;
                Update = true;
                Buttonup.setText("取消更新");
                downloadData();
            } else {
                ztlabel.setText("数据获取失败，无法下载，请检测网络后在重新下载。");
                Buttonup.setText("确定");
            }
        } else {
            ztlabel.setText("数据获取失败，无法下载，请检测网络后在重新下载。");
            Buttonup.setText("确定");
        }

    }

    /**
     * Chooses its action by the button's current label, so each label set elsewhere in this class
     * must match one of these strings exactly.
     */
    public void Buttonup(View v) {
        if (Buttonup.getText().equals("立即更新")) {
            ztlabel.setText("下载中请稍后......");
            cancelUpdate = false;
            tkorgx = false;
            Update = true;
            downloadData();
            Buttonup.setText("取消更新");
        } else if (Buttonup.getText().equals("取消更新")) {
            // Clearing cancelUpdate's partner flags stops the worker's read loop after its current
            // block, and Update false makes the handler report the stop.
            Update = false;
            cancelUpdate = true;
            ztlabel.setText("更新被终止");
            mProgress.setProgress(0);
            Buttonup.setText("立即更新");
            finish();
        } else if (Buttonup.getText().equals("确定")) {
            cancelUpdate = true;
            finish();
        }
    }

    /**
     * Every call to downloadData starts a new instance, and each run does one download or one
     * apply step and then reports back through mHandler.
     */
    public class downloadDataThread extends Thread {
        private downloadDataThread() {
        }

        @Override
        public void run() {
            // Apply mode, reached only after every listed file has been downloaded.
            if (tkorgx) {

                // Merge path: reads rows from the downloaded database through DB_Helper2 and
                // writes them into the current one through DB_Helper.
                if (!Modality.thorgx) {
                    try {
                        String t_ksname = downloadUrls[Modality.four].trim();
                        DATABASE_FILENAME = t_ksname;
                        String[] b = DATABASE_FILENAME.split("\\/");
                        DATABASE_FILENAME = b[b.length - 1].toLowerCase();
                        DATABASE_PATH = Modality.MyPATH + Modality.ksnameimageswjj + "/";
                        Modality.filenamegenxiwenj = DATABASE_PATH + DATABASE_FILENAME;
                        // The stored version from DB_Helper is passed to adddatatimu, which
                        // returns the questions written into the current database next.
                        int dataver = db_Helper.queryAllgx();
                        ArrayList<Questions> datalistnew = db_Helper2.adddatatimu(dataver);
                        db_Helper.writeinttitles(datalistnew); //更新题目


                        ArrayList<SubjectInfo> datakemuxxnew = db_Helper2.querykemuxixi();
                        // Subject rows are deleted before the new ones are written, so the table
                        // ends up holding only the downloaded set.
                        db_Helper.delallkemuxixi();//更新前先删除原科目信息
                        db_Helper.writeikemuxixi(datakemuxxnew); //更新科目信息


                        ArrayList<ChapterProgress> dataprogressgxnews = db_Helper2.queryprogressgx();
                        db_Helper.writeiprogressgx(dataprogressgxnews);//更新进度


                        // Modality.gaitimu holds changed-question keys joined by '-', e.g. "12-40"
                        // gives two lookups, each written back through updatatimu.
                        String[] splitgai = Modality.gaitimu.trim().split("-");
                        for (int i = 0; i < splitgai.length; i++) { //更新更改的题目
                            ArrayList<Questions> tianjia = db_Helper2.querygai(splitgai[i]);
                            db_Helper.updatatimu(tianjia);
                        }
                        // Writing the version last means a failure in an earlier step leaves the
                        // old version in place.
                        db_Helper.writeVer(downloadUrls[Modality.three]);//数据更新完后更新ver
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mHandler.sendEmptyMessage(-1);
                        return;
                    }
                } else {
                    String t_ksname = downloadUrls[Modality.four].trim();
                    DATABASE_FILENAME = t_ksname;
                    String[] b = DATABASE_FILENAME.split("\\/");
                    DATABASE_FILENAME = b[b.length - 1].toLowerCase();
                    DATABASE_PATH = Modality.MyPATH + Modality.ksnameimageswjj + "/";
                    String newDataBaseStr = DATABASE_PATH + DATABASE_FILENAME;
                    // Replace path: the downloaded file is copied to a ".tem" beside the current
                    // database, the current file is deleted and the copy renamed over it.
                    String oldDataBaseStr = Modality.MyPATH + Modality.shujukuwenjian + ".tem";

                    File newDb = new File(oldDataBaseStr);
                    newDb.delete();
                    // If the copy fails, the method returns before the current database is
                    // deleted, so it stays in use.
                    try (InputStream _in = new FileInputStream(newDataBaseStr);
                         OutputStream _out = new FileOutputStream(oldDataBaseStr)) {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = _in.read(buf)) != -1) {
                            _out.write(buf, 0, len);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(-1);//复制失败：保留原数据库
                        return;
                    }

                    File deletedb = new File(Modality.MyPATH + Modality.shujukuwenjian);
                    deletedb.delete();
                    File newdb = new File(oldDataBaseStr);
                    File oldDb = new File(Modality.MyPATH + Modality.shujukuwenjian);
                    newdb.renameTo(oldDb);
                    try {
                        // After replacement, every subject name returned by redkemu (split on '|')
                        // gets its sequential-practice progress set to "1", and the saved subject
                        // choice is set to "0".
                        Modality.stringArrkemuarr =db_Helper.redkemu().split("\\|");
                        for (int j = 0; j < Modality.stringArrkemuarr.length; j++) {
                            writeFileToSDshuju("顺序练习进度", (Modality.ksname + Modality.stringArrkemuarr[j]), "1");
                        }
                        saveConkemuxx("savet_kemu" + Modality.ksname, "0");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Sent on both apply paths, including when the progress reset above failed.
                mHandler.sendEmptyMessage(33);
            } else {
                // Download mode: the final file name is the last path segment of the URL,
                // lowercased, e.g. ".../Abc.DB" gives "abc.db", downloaded to
                // ".../<folder>/abc.db.tem".
                String t_ksname = downloadUrls[loadnameintjs].trim();
                DATABASE_FILENAME = t_ksname;
                String[] b = DATABASE_FILENAME.split("\\/");
                DATABASE_FILENAME = b[b.length - 1].toLowerCase();
                DATABASE_PATH = Modality.MyPATH + Modality.ksnameimageswjj + "/";
                fillename = DATABASE_PATH + DATABASE_FILENAME + ".tem";
                try {
                    File dir = new File(Modality.MyPATH + Modality.ksnameimageswjj + "/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File t_file = new File(fillename);
                    t_file.delete();
                    // The first file, or any file when Modality.thorgx is set, is always fetched
                    // again; other files that already exist are skipped by the check below.
                    if (loadnameintjs == Modality.four || Modality.thorgx) {
                        File t_file1 = new File(DATABASE_PATH + DATABASE_FILENAME);
                        t_file1.delete();
                    }
                    File t_file11 = new File(DATABASE_PATH + DATABASE_FILENAME);
                    if (!t_file11.exists()) {
                        mSavePath = fillename; //获取文件储存路径
                        URL url = new URL(t_ksname);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        // Connect and read each wait at most five seconds; a timeout lands in the
                        // catch and is reported as a failure.
                        conn.setConnectTimeout(5 * 1000);
                        conn.setReadTimeout(5 * 1000);
                        conn.connect();//建立连接
                        // Total size from the server, used only to compute the progress percent.
                        int length = conn.getContentLength(); //原始长度
                        int count = 0;
                        InputStream is = conn.getInputStream();
                        File file = new File(mSavePath);
                        FileOutputStream fos = new FileOutputStream(file);
                        byte buf[] = new byte[1024];
                        do {
                            int numread = is.read(buf);
                            count += numread;
                            // Percent of bytes so far, e.g. 512 of 2048 bytes gives 25.
                            progress = (int) (((float) count / length) * 100);
                            mHandler.sendEmptyMessage(DOWNLOAD);
                            //更新进度
                            if (numread <= 0) {
                                //下载完成
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            fos.write(buf, 0, numread);
                        } while (!cancelUpdate);//取消下载

                        fos.close();
                        is.close();

                        // A cancel ends the loop without the in-loop finish message, so it is sent
                        // here and the handler, seeing Update false, reports the stop.
                        if (cancelUpdate) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                        }
                    } else {
                        mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                    }
                } catch (Exception ex) {
                    // Any error in connecting, reading or writing ends this run and the handler
                    // resets the screen for a retry.
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }
    }

    /**
     * Each call starts a separate thread; the handler starts the next one only after the current
     * run has reported.
     */
    private void downloadData() {
        new downloadDataThread().start();
    }


    private void installdb() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        //得记得将父类的状态传递进去
        outState.clear();
    }

    private void savet_fontsize() {
        txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);

    }

    public void rtMain(View v) {
        finish();
    }

    //*********************************************
    private void writeFileToSD(String FILE_NAME, String var, String content) {
        // Writes one key into the named preference file through SharedPreferencesHelper; any
        // exception is printed and ignored.
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(MainActivityupdata.this, FILE_NAME);
            sp.putValue(var, content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void saveConkemuxx(String savet_kemu1, String kemumc) {
        String fileName = savet_kemu1;
        // Uses the app's default preferences with commit, so the value is written before this
        // method returns.
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(fileName, kemumc).commit();
    }

    private void writeFileToSDshuju(String FILE_NAME, String var, String content) {
        // Same write as writeFileToSD, used by the apply step to reset each subject's progress.
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(MainActivityupdata.this, FILE_NAME);
            sp.putValue(var, content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
