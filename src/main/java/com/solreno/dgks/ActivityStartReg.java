/*
 * Shows a registration screen where the user copies a device code and types a registration code,
 * which is checked locally against a value derived with DesUtils. onCreate finds the views,
 * applies a shared font size, fills labels from text already held in Modality.httpgetresult, and
 * starts a background thread that fetches one more address; getUrlContent stores that body in
 * Modality.response and signals handler, which fills lb1 and money from two of its lines on the
 * activity's thread. btnReg compares the typed code with the expected one and, on a match, sets
 * Modality.regVersion and saves the codes through SharedPreferencesHelper. State is passed through
 * static fields of Modality, which onCreate reads directly.
 */
package com.solreno.dgks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("NewApi")
public class ActivityStartReg extends Activity {
    public TextView txtTitleText;
    private TextView lb1, lb2, lb3, lb4, lb5, lb6, lb7, lb8, lb9;

    private EditText jqmedit, zcmedit;

    private Button fzjqmbutton, zcbutton;
    private double money = 98.00;

    /**
     * Applies the one size Modality.savet_fontsize, in sp, to every text view, both edit boxes and
     * both buttons; it must run after the findViewById calls in onCreate, since the fields are
     * null until then.
     */
    private void savet_fontsize() {
        txtTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb2.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb3.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb4.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb5.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb6.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb7.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb8.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        lb9.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);

        jqmedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        zcmedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        fzjqmbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
        zcbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Modality.savet_fontsize);
    }

    //保存注册码，机器码
    private void writeFileToSD(String ksname, String input, String value) {
        // Stores value under key input in the preference store named ksname; any exception is
        // printed and swallowed, so a failed write does not stop the registration flow.
        try {
            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    this, ksname);
            sp.putValue(input, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeFileToSDJQM(String value) {
        // Writes under key "JQM" in the "JQM" store only while readSDFileJQM returns an empty
        // string, so a stored code is never replaced here.
        if (!readSDFileJQM().toString().equals("")) {

        } else {
            try {
                String ksname = "JQM";
                SharedPreferencesHelper sp = new SharedPreferencesHelper(
                        this, ksname);
                sp.putValue(ksname, value.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void writeFileToSDgoumaikm(String value) {
        // Keeps a "|"-separated list under key "gmkm"; for example stored "A|B" plus value "C"
        // becomes "A|B|C", while value "B" leaves it unchanged because contains already finds it
        // (a substring test, not a match on whole entries).
        if (!readSDFilegoumaikm().toString().equals("")) {
            if (readSDFilegoumaikm().toString().contains(value)) {
            } else {
                try {
                    String ksname = "gmkm";
                    SharedPreferencesHelper sp = new SharedPreferencesHelper(
                            this, ksname);
                    sp.putValue(
                            ksname,
                            readSDFilegoumaikm().toString() + "|"
                                    + value.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With nothing stored yet, the first entry is written without a leading separator.
            try {
                String ksname = "gmkm";
                SharedPreferencesHelper sp = new SharedPreferencesHelper(
                        this, ksname);
                sp.putValue(ksname, value.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //读数据
    public String readSDFileJQM() {
        // If getValue returns null, the toString call throws and the catch makes the method return
        // an empty string, the same result as an empty stored value.
        try {
            String ksname = "JQM";
            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    this, ksname);
            String res = sp.getValue(ksname).toString();
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String readSDFilegoumaikm() {
        // Same read as readSDFileJQM but for key "gmkm" in the "gmkm" store; any failure also
        // yields an empty string.
        try {
            String ksname = "gmkm";
            SharedPreferencesHelper sp = new SharedPreferencesHelper(
                    this, ksname);
            String res = sp.getValue(ksname).toString();
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回
     */
    public void rtMain(View v) {
        finish();
    }

    public void btnReg(View v) {
        // A jqmtoubu equal to "JQM" is treated as a failure to get the machine code, so
        // registration is refused with the last toast.
        boolean wcJqm = Modality.jqmtoubu.equals("JQM");

        if (!wcJqm) {
            String jqm_code = "";

            // The input to encryption is the same prefix-plus-cpuinfo string shown in jqmedit, so
            // the text the user copies is what the expected code is built from.
            String md5key = Modality.jqmtoubu.toString()
                    + Modality.cpuinfo;

            DesUtils des = new DesUtils(Modality.desdes);// 自定义密钥
            try {
                // The DES output is upper-cased and the characters at positions 1 to 16 are kept,
                // giving a 16-character expected code.
                jqm_code = des.encrypt(md5key)// 加密
                        .toString().toUpperCase().toString()
                        .substring(1, 17);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String reg_code = "";
            zcmedit.getText().toString();
            // Normalises the typed code: upper-case first, so a lowercase o also becomes the digit
            // 0, then every character that is not a letter or digit is removed; for example "
            // ab-cO12 " becomes "ABC012".
            reg_code = zcmedit.getText().toString().toUpperCase().toString()
                    .replaceAll("O", "0").toString()
                    .replaceAll("[^a-zA-Z0-9]", "");
            if (jqm_code.equals(reg_code.toString())) {
                // Writes the normalised code back so the user sees exactly what was accepted.
                zcmedit.setText(reg_code);
                Modality.regVersion = true;
                // Both values are saved under key Modality.ksname, so each named bank keeps its
                // own entry in the "ZCM" and "JQM" stores; the name is then added to the "gmkm"
                // list.
                writeFileToSD("ZCM", Modality.ksname, reg_code);
                writeFileToSD("JQM", Modality.ksname, Modality.cpuinfo);
                writeFileToSDgoumaikm(Modality.ksname);
                Toast toast = Toast.makeText(getApplicationContext(),
                        "恭喜您，注册成功！", 5000);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        "注册失败，请重新输入注册码！", 5000);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "机器码获取失败，无法注册请联系客服！", 5000);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }

    }

    //获得剪切板内容
    public String getClipboard() {
        ClipboardManager clipboard = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboard.getText();
        // An empty clipboard gives an empty string rather than null.
        return text == null ? "" : text.toString();
    }

    //复制到剪切板
    public void setClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }

    /**
     * Created during construction on the activity's thread and bound to that thread's looper, so
     * the view and money updates below run there even though getUrlContent posts from a worker
     * thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0, sent after a successful fetch, is handled; message 1 from the
            // failure path changes nothing.
            if (msg.what == 0) {
                try {
                    String result = Modality.response.toString();
                    // The body is split into lines, and the indices Modality.one and Modality.two
                    // pick the line for lb1 and the line parsed as money; a missing line or a bad
                    // number is swallowed, keeping earlier values.
                    String result_each[] = result.split("\n");
                    String lb1 = result_each[Modality.one].toString().trim();
                    ActivityStartReg.this.lb1.setText(lb1.toString());

                    money = Double.parseDouble(result_each[Modality.two]
                            .toString().trim());
                } catch (Exception e) {
                }
            }
            return true;
        }
    });

    /**
     * Performs a blocking GET with 5-second connect and read timeouts, so it has to be called off
     * the main thread, as onCreate does.
     */
    public void getUrlContent(String address) {
        try {
            URL url = new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            // Any status other than 200 sends no message and leaves Modality.response as it was.
            if (code == 200) {
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                // Bytes are decoded with the platform default charset.
                String result = new String(byteArrayOutputStream.toByteArray());
                inputStream.close();
                byteArrayOutputStream.close();
                // The response is stored before the message is sent, so the handler reads the new
                // body.
                Modality.response = result;
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
            Modality.response = "";
        }
    }

    @SuppressWarnings("deprecation")
    public void onClickbutton2(View v) {
        try {
            // Uses the older text-only ClipboardManager API, which is why deprecation warnings are
            // suppressed; any failure shows a toast asking the user to note the code by hand.
            ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cbm.setText(jqmedit.getText());
            Toast toast = Toast.makeText(getApplicationContext(),
                    "注册机已经复制到系统剪贴板", 5000);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "机器码复制失败，请手动记录机器码！", 5000);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A custom title has to be requested before setContentView, or the window rejects the
        // feature.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // 自定义标题
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.mm_titlebar_back);
        // 设置标题
        txtTitleText = findViewById(R.id.txtTitleText);
        txtTitleText.setText(R.string.zhuce_label);

        lb1 = findViewById(R.id.lb1);
        lb2 = findViewById(R.id.lb2);
        lb3 = findViewById(R.id.lb3);
        lb4 = findViewById(R.id.lb4);
        lb5 = findViewById(R.id.lb5);
        lb6 = findViewById(R.id.lb6);
        lb7 = findViewById(R.id.lb7);
        lb8 = findViewById(R.id.lb8);
        lb9 = findViewById(R.id.lb9);
        fzjqmbutton = findViewById(R.id.fzjqmbutton);

        zcbutton = findViewById(R.id.zcbutton);
        jqmedit = findViewById(R.id.jqmedit);
        zcmedit = findViewById(R.id.zcmedit);

        // Runs only once every view field has been assigned above.
        savet_fontsize();

        new Encrypt();
        String sUrl = Modality.ksname;
        lb9.setText("您即将开通的题库是【" + sUrl + "】，开通后不卸载，不换手机可以永久使用，永久免费更新。");

        try {

            // httpgetresult holds entries of the form name:=value|name|; for ksname "AB" and text
            // "AB:=xyz|AB|" the start is 0+2+2=4 and the end is 7, giving "xyz". If either marker
            // is missing, substring throws and the catch skips starting the fetch thread.
            String tkgg = Modality.httpgetresult;
            Modality.tkgxxx = tkgg.substring(
                    tkgg.indexOf(Modality.ksname + ":=")
                            + Modality.ksname.length() + 2,
                    tkgg.indexOf("|" + Modality.ksname + "|"));
            // The fetch runs on its own thread because getUrlContent blocks on the network.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getUrlContent(Modality.tkgxxx.toString().trim());
                }
            });
            thread.start();
        } catch (Exception ex) {

        }
        // lb2 to lb8 use the same marker pattern with the fixed five-character prefix "lbN:=";
        // they share one try, so an exception on one label leaves the labels after it unchanged.
        try {//更多控件
            if (Modality.httpgetresult.indexOf("lb2:=") != -1) {

                lb2.setText(Modality.httpgetresult.substring(Modality.httpgetresult.indexOf("lb2:=") + 5, Modality.httpgetresult.indexOf("|lb2|")));
            }

            if (Modality.httpgetresult.indexOf("lb3:=") != -1) {

                lb3.setText(Modality.httpgetresult.substring(Modality.httpgetresult.indexOf("lb3:=") + 5, Modality.httpgetresult.indexOf("|lb3|")));
            }
            if (Modality.httpgetresult.indexOf("lb4:=") != -1) {

                lb4.setText(Modality.httpgetresult.substring(Modality.httpgetresult.indexOf("lb4:=") + 5, Modality.httpgetresult.indexOf("|lb4|")));
            }
            if (Modality.httpgetresult.indexOf("lb5:=") != -1) {

                lb5.setText(Modality.httpgetresult.substring(Modality.httpgetresult.indexOf("lb5:=") + 5, Modality.httpgetresult.indexOf("|lb5|")));
            }
            if (Modality.httpgetresult.indexOf("lb6:=") != -1) {

                lb6.setText(Modality.httpgetresult.substring(Modality.httpgetresult.indexOf("lb6:=") + 5, Modality.httpgetresult.indexOf("|lb6|")));
            }
            if (Modality.httpgetresult.indexOf("lb7:=") != -1) {

                lb7.setText(Modality.httpgetresult.substring(Modality.httpgetresult.indexOf("lb7:=") + 5, Modality.httpgetresult.indexOf("|lb7|")));
            }
            if (Modality.httpgetresult.indexOf("lb8:=") != -1) {
                // lb8 is the only label whose visibility follows the markers: shown when present,
                // hidden otherwise.
                lb8.setVisibility(View.VISIBLE);
                lb8.setText(Modality.httpgetresult.substring(Modality.httpgetresult.indexOf("lb8:=") + 5, Modality.httpgetresult.indexOf("|lb8|")));
            } else {
                lb8.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {

        }

        // This is the machine code the user copies, built the same way btnReg builds its
        // encryption input.
        String niy = Modality.jqmtoubu.toString() + Modality.cpuinfo.toString();
        jqmedit.setText(niy);
        zcmedit.setText(Modality.regCode.toString());
        //跳转网址
        lb8.setClickable(true);
        lb8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips the "官方网站" prefix with either a full-width or an ASCII colon, then opens
                // the rest as a URI with ACTION_VIEW.
                Uri uri = Uri.parse(lb8.getText().toString().replace("官方网站：", "").replace("官方网站:", ""));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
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
        // Clearing the bundle after super has saved into it drops all saved view state, so a
        // recreated screen is filled only from Modality in onCreate.
        outState.clear();
    }
}
