/*
 * Lets the user pick a question bank by walking a menu tree stored in config. Each key's value
 * under Modality.yemianstring is a pipe-separated list of child keys shown in the grid, and a key
 * with a non-empty database file name under Modality.shujukuwenjiangstring is a leaf. yemianArray
 * is the stack of keys from the root: it is pushed on descent and popped by back or rtMain.
 * Picking a leaf whose file is bundled in assets or present under Modality.MyPATH saves the file
 * name and exam name to SharedPreferences and closes the screen; otherwise gettkup asks the server
 * and may offer a download. Abandoned picks restore Modality's selection from the snapshot taken
 * in onCreate.
 */
package com.solreno.dgks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solreno.dgks.network.NetworkClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTiKuQieHuan extends Activity {

    public TextView txtTitleText;

    public GridView MainGridView;  //网格显示菜单

    /**
     * Child keys of the current level, and grid positions index straight into it, so it is always
     * replaced together with the adapter.
     */
    public String[] separated = null;

    /**
     * Stack of config keys from the root down to the current level; element 0 is
     * Modality.tikuqihuangstirng, and a size of 1 means the root is showing.
     */
    public ArrayList yemianArray = new ArrayList();
    /**
     * Raw pipe-separated value last read from config, also reused to hold the key being looked up.
     */
    public String tiqhall = "";

    /**
     * Modality's selection at entry, copied in onCreate; the abandon paths write these back.
     */
    public String kmnametem1 = "";
    public String shujukuwenjiantem1 = "";
    public String ksnametem1 = "";
    /**
     * Exam name of the leaf last picked, sent as the argument of the gettkup request.
     */
    public String ksnameload = "";
    /**
     * Wraps each name in a one-entry map under "listText" bound to R.id.list_text, so {"A","B"}
     * gives two cells; getView resizes the text after SimpleAdapter binds it, so recycled cells
     * also get Modality.savet_fontsize in sp.
     */
    private SimpleAdapter getMenuAdapter(String[] menuNameArray) {
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < menuNameArray.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("listText", menuNameArray[i]);
            data.add(map);
        }
        return new SimpleAdapter(this, data, R.layout.mian_tkqhlist,
                new String[] { "listText" }, new int[] { R.id.list_text }) {

            public View getView(int position, View convertView,ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(R.id.list_text);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,Modality.savet_fontsize);
                return v;
            }
        };
    }

    /**
     * Does not call super, so back steps up one menu level through rtMainall and closes the screen
     * only from the root.
     */
    @Override
    public void onBackPressed() { //按下回退，返回上一级
        rtMainall();
        return;
    }

    /**
     * Takes a View so it can serve as a click handler, with the same effect as back.
     */
    public void rtMain(View view) {
        rtMainall();
    }

    /**
     * Pops one level: with stack [root, A, B] it reads A's child list, drops B and titles the
     * screen A; with [root, A] it reads the root's list and restores the root title; at the root
     * alone it finishes instead.
     */
    public void rtMainall() {
                if (yemianArray.size()==1)
                {
                    finish();
                }else
                    {
                        tiqhall=yemianArray.get(yemianArray.size()-2).toString();//指定上一个级别
                        // Replaces the key just read with that key's child list.
                        tiqhall = ConfigMgr.getInstance(ActivityTiKuQieHuan.this).readProperties(tiqhall, Modality.yemianstring);

                        yemianArray.remove(yemianArray.size()-1);//删除当前级别

                        if (yemianArray.size()==1)
                        {
                            txtTitleText.setText("请选择题库");//最顶一级
                        }
                        else
                        {
                            txtTitleText.setText(yemianArray.get(yemianArray.size()-1).toString());

                        }
                        separated = tiqhall.split("\\|");//分离出该级别的关键字
                        MainGridView.setAdapter(getMenuAdapter(separated));//重新设置适配器
                    }

    }

    /**
     * Applies the shared font size, in sp, to the title bar text.
     */
    private void savet_fontsize()
    {
        txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,Modality.savet_fontsize);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The custom title feature has to be requested before setContentView adds content;
        // setFeatureInt below then installs the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tikuqiehuan);
        // 自定义标题
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.mm_titlebar_back);

        txtTitleText = findViewById(R.id.txtTitleText);
        txtTitleText.setText("请选择题库");

        // 获取主界面功能按钮的GridView控件
        MainGridView = findViewById(R.id.MainGridView);

        // Snapshots the current selection both into Modality's *tem statics and into this
        // activity's *tem1 fields; only the *tem1 copies are read back here when a pick is
        // abandoned.
        Modality.kmnametem=Modality.kmname;
        Modality.shujukuwenjiantem=Modality.shujukuwenjian;
        Modality.ksnametem=Modality.ksname;

        kmnametem1=Modality.kmname;
        shujukuwenjiantem1=Modality.shujukuwenjian;
        ksnametem1=Modality.ksname;

        savet_fontsize();
        // Keeps the bare file name unless a copy exists under Modality.MyPATH, in which case the
        // full path is stored; this is settled before the first ConfigMgr lookup below.
        Modality.STR_CONFIG_FILE="conall.ini";
        File tf = new File(Modality.MyPATH+"conall.ini");    //判断配置文件是否存在，存在则使用完整路径

        if (tf.exists() )
        {
            Modality.STR_CONFIG_FILE=Modality.MyPATH+"conall.ini";

        }


        ConfigMgr cm = ConfigMgr.getInstance(this);
        //调用读取所有科目的名字
        tiqhall = cm.readProperties(Modality.tikuqihuangstirng, Modality.yemianstring);
        // The root key seeds the stack, so rtMainall sees size 1 here and closes the screen.
        yemianArray.add(Modality.tikuqihuangstirng);

        // A value of "A|B|C" gives three cells, and a click at position 1 then looks up key "B".
        separated = tiqhall.split("\\|");
        MainGridView.setAdapter(getMenuAdapter(separated));
        MainGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)

            {
                tiqhall=separated[position];//指定下一个级别
                tiqhall = ConfigMgr.getInstance(ActivityTiKuQieHuan.this).readProperties(tiqhall, Modality.yemianstring);//读取下一个级别的值
                String shujukuwenjianming=ConfigMgr.getInstance(ActivityTiKuQieHuan.this).readProperties(separated[position], Modality.shujukuwenjiangstring);//读取数据库文件名
                // Neither a child list nor a database file makes the key a dead end: the entry
                // selection is restored and saved again, and the user stays on this level.
                if (tiqhall==null&&shujukuwenjianming==null)
                {
                    Modality.kmname=kmnametem1;
                    Modality.shujukuwenjian=shujukuwenjiantem1;
                    Modality.ksname=ksnametem1;

                    writeFileToSD("请选择题库","数据库文件",Modality.shujukuwenjian);
                    writeFileToSD("请选择题库","考试名称",Modality.ksname);
                    Toast toast=Toast.makeText(getApplicationContext(), "此题库还在开发中，敬请期待，请选择其它题库。", 5000);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
                else
                {
                    Modality.shujukuwenjian=ConfigMgr.getInstance(ActivityTiKuQieHuan.this).readProperties(separated[position], Modality.shujukuwenjiangstring);//读取数据库文件名
                    // A non-empty database file name marks a leaf; a null or empty one means the
                    // child list in tiqhall is shown next.
                    if (Modality.shujukuwenjian!=null&&Modality.shujukuwenjian.length()!=0)
                    {
                        Modality.shujukuwenjian=ConfigMgr.getInstance(ActivityTiKuQieHuan.this).readProperties(separated[position], Modality.shujukuwenjiangstring);//读取数据库文件名
                        // ksnameload keeps the name for gettkup, whose callbacks run after this
                        // handler has returned.
                        Modality.ksname=separated[position];//考试名称
                        ksnameload=separated[position];
                        // 下载处理：先查找assets中是否已有该题库


                        boolean zhaodaoD=false;

                        try {
                            // Looks for the trimmed file name among the top-level asset entries; a
                            // listing error counts as not found.
                            final String[] list = ActivityTiKuQieHuan.this.getAssets().list("");
                            for (int i=0;i<list.length;i++)
                            {
                                if (list[i].equals(Modality.shujukuwenjian.trim()))
                                {
                                    zhaodaoD=true;
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            zhaodaoD=false;
                        }
                        // The bank counts as available if bundled in assets or present under
                        // Modality.MyPATH; only when both are missing is the server asked, and the
                        // return leaves the screen open with nothing saved while Modality holds
                        // the new leaf's values unless a gettkup path restores them.
                        File tf = new File(Modality.MyPATH+Modality.shujukuwenjian);    //判断本地是否存在
                        if (!tf.exists()&&!zhaodaoD){
                            gettkup();
                            return;
                        }

                        // Only this branch saves a new choice and closes the screen; dead ends
                        // save the entry selection again instead.
                        writeFileToSD("请选择题库", "数据库文件", Modality.shujukuwenjian);
                        writeFileToSD("请选择题库", "考试名称", Modality.ksname);

                        finish();//只有到达最后一级才会退出此页面
                    }
                    else{
                        // Descends: the clicked name becomes the title and is pushed, which is
                        // what rtMainall later pops.
                        txtTitleText.setText(separated[position]);
                        yemianArray.add(separated[position]);
                        separated = tiqhall.split("\\|");//分离出下一个级别 科目
                        MainGridView.setAdapter(getMenuAdapter(separated));//重新设置适配器

                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super discards saved view state, so a recreated screen always
        // starts again at the root.
        outState.clear();
    }

    /**
     * 写入SharedPreferences
     * @param fbclass 存储名称
     * @param fileName 要写入的键
     * @param content 要写入的内容
     */
    private void writeFileToSD(String fbclass ,String fileName, String content) {
        // Failures are printed and ignored, so callers carry on as if the value had been stored.
        try {
            SharedPreferencesHelper spfielprp=new SharedPreferencesHelper(this,fbclass);
            spfielprp.putValue(fileName,content);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to fetch the missing bank; the dialog is only shown after a long enough server
     * reply in gettkup.
     */
    private void showDownloadDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("题库下载");
        builder.setMessage("需要下载题库，是否下载!");

        builder.setPositiveButton("暂不下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The "暂不下载" button puts the entry selection back before dismissing.
                Modality.kmname=kmnametem1;
                Modality.shujukuwenjian=shujukuwenjiantem1;
                Modality.ksname=ksnametem1;
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The "下载" button leaves Modality on the new leaf, sets Modality.thorgx, and opens
                // MainActivityupdata with an empty bundle.
                Modality.thorgx=true;

                Intent i=new Intent(ActivityTiKuQieHuan.this,MainActivityupdata.class);
                Bundle mBundle = new Bundle();
                i.putExtras(mBundle);
                startActivity(i);
                return;
            }
        });

        builder.create().show();
    }

    public void gettkup() {


        // Sends ksnameload asynchronously, and onItemClick has already returned by the time either
        // callback runs.
        NetworkClient.getInstance().getApiService().gettkup(ksnameload).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null body throws here and lands in the catch below, which restores and
                        // shows the toast.
                        String temp=response.body().string();
                        if (temp==null) temp="";

                        temp=temp.trim();
                        Modality.response=temp;

                        // Only a trimmed reply longer than 20 characters offers the download: 21
                        // characters opens the dialog, while 20 or fewer restores the entry
                        // selection with no message.
                        if (temp.length()>20)
                        {
                            showDownloadDialog();
                            return;
                        }
                        else
                        {
                            Modality.kmname=kmnametem1;
                            Modality.shujukuwenjian=shujukuwenjiantem1;
                            Modality.ksname=ksnametem1;
                        }
                    }catch (Exception e)
                    {
                        Modality.kmname=kmnametem1;
                        Modality.shujukuwenjian=shujukuwenjiantem1;
                        Modality.ksname=ksnametem1;

                        e.printStackTrace();
                        Toast toast=Toast.makeText(getApplicationContext(), "获取题库失败，请检测网络", 5000);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }


                } else {
                    // An unsuccessful status reuses onFailure with a null Throwable, which it
                    // never reads, giving the same restore and toast as a network error.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // 错误处理
                Modality.kmname=kmnametem1;
                Modality.shujukuwenjian=shujukuwenjiantem1;
                Modality.ksname=ksnametem1;

                Toast toast=Toast.makeText(getApplicationContext(), "获取题库失败，请检测网络", 5000);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }
}
