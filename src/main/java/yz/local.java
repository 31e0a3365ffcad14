/*
 * Gates an Android app behind a card-key login: load reads saved state from private files, builds
 * a login dialog and posts form-encoded requests to a licensing API through strpost, which runs
 * post on a worker thread and waits for it. Replies reach a main-looper Handler that dispatches on
 * the HTTP status and on the shared static message's arg1 (0 announcement and version, 1 login, 2
 * unbind, 3 trial, 4 heartbeat). A successful login stores an expiry timestamp with an MD5-derived
 * check value, starts a per-second countdown and starts a heartbeat that can end the process. All
 * state lives in static fields, and context is set only in load, so load must run before anything
 * that touches files, toasts or dialogs.
 */
package yz;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class local {
    /**
     * Assigned only in load; every file read or write, toast and dialog goes through it.
     */
    private static Context context;
    private static String host = "http://api.example/";//API接口地址
    private static String host2 = "http://203.0.113.1/";//备用API接口地址
    /**
     * 0 sends requests to host and any other value to host2; the handler sets it to 1 after the
     * first failed request.
     */
    private static Integer xzhost = 0;
    private static String rjbh = "10002";//软件编号
    private static String bbh = "1.0";//版本号
    private static String title = "用户登录";//弹窗标题
    private static EditText editText;//输入框
    private static String butatext = "官网首页";//左按钮标题
    private static String butaurl = "https://www.baidu.com/";//左按钮链接
    private static String butbtext = "加入QQ群";//右按钮标题
    private static String butburl = "";//右按钮链接
    private static String ggtitle = "公告信息";//公告弹窗标题
    private static String mrggxx = "请将错误信息截屏，发给客服处理。";//公告弹窗默认文字
    /**
     * gglog runs its MD5 duplicate check only when this is not "ggcf", so with the current value
     * an unchanged announcement is shown once.
     */
    private static String ggcf = "ggcf_no";//是否重复显示公告，不为ggcf时相同内容的公告将不再弹窗
    /**
     * When equal to "dqgb", the countdown exits the process once time runs out, and a heartbeat
     * status of -2 also leads to exit.
     */
    private static String dqgb = "dqgb";//到期关闭软件
    private static String dlts = "dlts";//登录后是否弹出提示
    private static String pbgg = "pbgg";//公告弹窗开关
    /**
     * Minutes between heartbeats, also the age a login may reach before load logs in again; the
     * announcement reply can override it, with a floor of 15.
     */
    private static Integer xhjcfzs = 30;//心跳间隔分钟数
    /**
     * mCounter waits while either is null; syms holds the seconds of validity returned by a login
     * or trial reply.
     */
    private static Long mCount,syms;
    private static String user = "";//当前卡号
    private static String jqm = "";//机器码
    private static String xbbh = "";//最新版本
    private static String gxxx = "";//更新信息
    private static String gxdz = "";//更新地址
    private static String qzgx = "";//强制更新
    private static String ggxx = "";//公告信息
    /**
     * Set after a successful login; while true, error, unbind and trial replies are ignored by the
     * handler.
     */
    private static Boolean ydl = false;
    private static String err = "";//错误信息
    /**
     * Stage marker written by post ("1" before opening through "9" after reading the body) so the
     * error announcement can show how far the request got.
     */
    private static String cwwz = "0";//错误位置
    private static String uuid = ""; //设备关联码
    private static String ycuuid = "";//上次登录的关联码
    private static Toast mtoast;
    public static Handler handler;
    /**
     * Shared by every request: arg1 names the kind of request in flight and arg2 == 2 asks for an
     * announcement fetch after login; post fills in what and obj and sends this same object, so
     * one request is tracked at a time.
     */
    private static Message message;
    private static AlertDialog dialog = null;
    //设备信息
    public static String getDeviceInfo() {
        // Build fields are concatenated with no separators; getjqm hashes the result into the
        // machine code.
        StringBuilder device = new StringBuilder();
        device.append(Build.DISPLAY)
                .append(Build.BRAND)
                .append(Build.DEVICE)
                .append(Build.BOARD)
                .append(Build.HOST)
                .append(Build.ID)
                .append(Build.MANUFACTURER)
                .append(Build.MODEL)
                .append(Build.PRODUCT)
                .append(Build.TAGS)
                .append(Build.TYPE)
                .append(Build.USER);
        return device.toString();
    }
    //试用按钮改为粘贴按钮
    private static void setntbut() {
            // Called by the handler only after getButton returned non-null; replacing the listener
            // drops the trial handler set in xsdlck and turns the button into a paste from the
            // clipboard.
            Button nbut = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            nbut.setText("粘贴");
            nbut.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    try {
                    String text = getjjbText(context);
                    // A null or empty clipboard leaves the card field as it is, and any clipboard
                    // failure is ignored.
                    if(text != null && !text.isEmpty()){
                        editText.setText(text);
                    }
                    } catch (Exception e) {
                    }
                }
            });
    }
    //获取机器码
    private static String getjqm() {
        try {
            // Writing an empty string first makes the read below come back empty unless the write
            // fails, so the machine code is normally recomputed from device info on each call.
            setini("uuid.txt", "");//清除文件记录的uuid
            String uustr = getini("uuid.txt");
            // Only a stored value longer than 5 characters is reused; an MD5 hex string has 32.
            if(uustr.length() > 5){
                return uustr;
            } else {
                uustr = toHexString(getDeviceInfo());
                setini("uuid.txt", uustr);
                return uustr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the literal string "null" becomes the machine code sent to the server.
            return "null";
        }
    }
    //随机关联码
    private static String getuuid(){
        try {
            // Hashes a random double joined to the machine code and keeps substring(1,16), i.e. 15
            // hex characters at indexes 1 to 15, so each load gets a new association code.
            return toHexString(Math.random() + getjqm()).substring(1,16);
        } catch (Exception e) {
            e.printStackTrace();
            return "null";
        }
    }
    //倒计时
    private static Integer sfcs = 0;
    /**
     * Keeps the periodic heartbeat from being posted more than once.
     */
    private static Boolean sfyqdxh = false;
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class, so the
     * class must first be touched on a looper thread such as the main thread.
     */
    private static Handler djsdx = new Handler();
    private static Runnable mCounter = new Runnable() {
        @Override
        public void run() {
            // Polls again every second until both values are set, so posting this early is
            // harmless.
            if(mCount == null || syms == null ){
                djsdx.postDelayed(this, 1000);return;
            }
            mCount++;
            // With syms = 3600 the process exits on the tick where mCount passes 3600; when dqgb
            // is not "dqgb" the runnable simply stops reposting.
            if (mCount > syms) {
                if(dqgb.equals("dqgb")){System.exit(0);};
            } else {
                djsdx.postDelayed(this, 1000);
            }
        }
    };
    //心跳定时执行
    private static Runnable zx = new Runnable() {
        @Override
        public void run() {
            // arg1 = 4 makes the handler read the reply as a heartbeat status; c6=1 marks a
            // periodic beat, while c6=0 is sent after login and c6=2 before exit.
            message = new Message();message.arg1 = 4;
            strpost("name=apk_z&c1="+rjbh+"&c2="+user+"&c4="+uuid+"&c6=1");
            // Example: xhjcfzs = 30 gives 30 * 60 * 1000 = 1,800,000 ms between beats.
            djsdx.postDelayed(this, xhjcfzs * 60 * 1000);
        }
    };
    //文件读取
    private static String getini(String Filename) {
        FileInputStream in = null;
        BufferedReader reader = null;
        StringBuilder content = new StringBuilder();
        try {
            in = context.openFileInput(Filename);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            System.out.println(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                    reader.close();
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        }
        return content.toString();
    }
    //文件写入
    private static void setini(String Filename, String text) {
        BufferedWriter out = null;
        try {
            // MODE_PRIVATE replaces the whole file, so writing "" clears a record.
            FileOutputStream outputStream = context.openFileOutput(Filename, Context.MODE_PRIVATE);
            out = new BufferedWriter(new OutputStreamWriter(outputStream));
            out.write(text);
        } catch (Exception e) {
            System.out.println(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    System.out.println(e);
                }
            }
        }
    }
    //提示
    public static void tips(String text){
        // Cancelling the previous toast makes a new tip replace the old one instead of queuing
        // behind it.
        if(mtoast != null){mtoast.cancel();}
        mtoast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        mtoast.setText(text);
        mtoast.show();
    }
    //公告处理
    private static void gglog() {
        String str_md5 = "";
        // An announcement already shown is skipped by storing the MD5 of its text in ggmd5.txt: a
        // first or changed text is stored and shown, and an identical hash goes straight to the
        // update check.
        if (!ggcf.equals("ggcf") && !xbbh.isEmpty() && !ggxx.isEmpty()) {
            str_md5 = getini("ggmd5.txt");
            if (str_md5.isEmpty()) {
                setini("ggmd5.txt", toHexString(ggxx));
            } else {
                if (toHexString(ggxx).equals(str_md5)) {
                    gxcl();
                    return;
                }
                setini("ggmd5.txt", toHexString(ggxx));
            }
        }
        // A pbgg other than "pbgg" turns off announcement dialogs entirely, and this return also
        // skips the update check.
        if (!pbgg.equals("pbgg")) {
            return;
        }
        // An empty xbbh means no announcement reply was parsed, so the dialog becomes an error
        // report built from the HTTP code in message.what, the cwwz stage and err.
        if (xbbh.isEmpty()) {
            ggxx = mrggxx + "\n\n错误信息：" + message.what + " - " + cwwz + " - " + err;
            ggtitle = "解决方案";
        }
        // No announcement text but a known version: only the update check runs.
        if (ggxx.isEmpty() && !xbbh.isEmpty()) {
            gxcl();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ggtitle)
                .setMessage(ggxx);
        builder.setCancelable(false);
        // A button appears only when its URL is non-empty; the handler clears both text and URL
        // when the server sends an incomplete pair.
        if (!butaurl.isEmpty()) {
            builder.setNegativeButton(butatext,null);
        }
        if (!butburl.isEmpty()) {
            builder.setPositiveButton(butbtext,null);
        }
        builder.setNeutralButton("知道了",null);
        AlertDialog mdialog = builder.create();mdialog.setCanceledOnTouchOutside(false);mdialog.show();
        // Listeners are attached to the button views after show, so a click opens the browser
        // without dismissing the dialog; only the neutral button closes it.
        if(!butaurl.isEmpty()){
            mdialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    openBrowser(context,butaurl);
                    }
            });
        }
        if(!butburl.isEmpty()){
            mdialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBrowser(context, butburl);
                }
            });
        }
        // The update dialog opens on top of the announcement when a version is known.
        if (!xbbh.isEmpty()) {
            gxcl();
        }
    }
    //更新处理
    private static void gxcl() {
        if (xbbh.isEmpty()) return;
        // Any difference from the local version triggers the prompt, not only a newer one: "0.9"
        // and "1.1" both differ from "1.0".
        if (!bbh.equals(xbbh)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("版本更新")
                        .setMessage(gxxx);
                builder.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            openBrowser(context, gxdz);
                            // After handing the update address to the browser the process exits.
                            dialog.dismiss();System.exit(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // When qzgx is "yes" the only button offered is the update one.
                if (!qzgx.equals("yes")) {builder.setNegativeButton("下次再说", null);}
                AlertDialog mdialog = builder.create();
                mdialog.setCanceledOnTouchOutside(false);
                mdialog.show();
            }
    }
    //检查本地登录状态
    private static Boolean jcdlzt(){
        // time.txt holds the expiry in epoch milliseconds, written by the login branch of the
        // handler.
        String logininfo = getini("time.txt");
        if (logininfo.isEmpty()) return false;
        // Non-numeric file content throws NumberFormatException, which is not caught here.
        Long stime = Long.parseLong(logininfo);//到期时间
        if (stime < 1)return false;
        if (stime < System.currentTimeMillis()) return false;
        // With s the expiry as a decimal string, the check value is MD5(MD5(s) + s), the same
        // derivation the login branch writes to timem.txt; any mismatch means no valid local
        // login.
        logininfo = stime.toString();logininfo = toHexString(toHexString(logininfo) + logininfo);
        String mgg = getini("timem.txt");//到期时间校验值
        if(logininfo.equals(mgg)) return true;
        return false;
    }
    public static void load(Context ct) {
        context = ct;
        // The machine code and a fresh association code are computed on every load; the previous
        // association code is kept for the post-login heartbeat.
        jqm = getjqm();uuid = getuuid();//设备码，关联码
        ycuuid = getini("ycuuid.txt");//上次登录的关联码
        Long nowtime = System.currentTimeMillis();//当前时间
        // Dismissing an earlier dialog keeps repeated load calls from stacking login windows.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setCancelable(false);
        user = getini("card.txt");
        editText = new EditText(context);
        editText.setText(user);
        editText.setHint("请输入卡号...");
        builder.setView(editText);
        // Null listeners only create the buttons; xsdlck attaches the real listeners after show,
        // so these clicks do not close the dialog.
        builder.setNegativeButton("解绑",null);
        builder.setPositiveButton("登录",null);
        builder.setNeutralButton("试用",null);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // lxcl is the milliseconds since the last recorded login, or null when none has been
        // recorded.
        String sfxh = getini("logintime.txt");
        Long lxcl = null;
        if (!sfxh.isEmpty()){
            Long stime = Long.parseLong(sfxh);
            lxcl = nowtime - stime;
        }
        // Without a valid local record, a saved card longer than 5 characters logs in silently
        // with arg2 = 2, otherwise the dialog opens and announcements are fetched; with a valid
        // record a new login is sent only when the last one is older than the heartbeat interval.
        if(!jcdlzt()){
            if(user.length()>5) {
                message = new Message();
                message.arg1 = 1;message.arg2 = 2;//登录后获取公告
                strpost("name=apk_login&c1=" + rjbh + "&c2=" + user + "&c4=" + bbh + "&c5=" + jqm);
            } else {
                xsdlck();
                handler.obtainMessage();
                message = new Message();message.arg1 = 0;
                strpost("name=apk_qr&c1=" + rjbh + "&c2=");
            }
        } else if(lxcl > (xhjcfzs * 60 * 1000)){
                message = new Message();message.arg1 = 1;message.arg2 = 2;//登录后获取公告
                strpost("name=apk_login&c1=" + rjbh + "&c2=" + user + "&c4=" + bbh + "&c5=" + jqm);
        }
    }
    //发送消息
    private static void SendMessage(int op,String str) {
        message = new Message();
        message.what = op;
        message.obj = str;
        handler.sendMessage(message);
    }
    //字符串转md5
    private static String toHexString(String text) {
        try {
            // Despite the name, this returns the MD5 digest of the text's default-charset bytes as
            // 32 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder builder = new StringBuilder();
            for(byte b : digest) {
                // b & 255 maps the signed byte to 0–255, and one-digit values are padded: byte
                // 0x0A gives "a", stored as "0a".
                String hex = Integer.toHexString(b & 255);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (Exception e) {
            // The literal "null" is returned if the digest cannot be computed.
            return "null";
        }
    }
    //浏览器打开
    public static void openBrowser(Context context, String url) {
        try {
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            // When an activity resolves the URL a chooser is shown; otherwise the direct start
            // throws ActivityNotFoundException, which the catch reports in a toast.
            if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                browserIntent.resolveActivity(context.getPackageManager());
                context.startActivity(Intent.createChooser(browserIntent, "请选择浏览器"));
            } else {
                context.startActivity(browserIntent);
            }
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), "打开浏览器异常：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    //显示登录窗口
    private static void xsdlck() {
        // Returning when already showing keeps listeners from being attached twice; the buttons
        // exist only after show, which is why they are wired afterwards.
        if (dialog.isShowing()) return;
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five characters pass this check, but load auto-logs in only with more than 5, so
                // a 5-character card has to be entered again on the next launch.
                if (editText.getText().length() < 5) {
                    tips("请输入卡号。");
                    return;
                }
                // arg2 stays 0 on a new Message, so a manual login does not trigger the
                // announcement fetch.
                message = new Message();message.arg1 = 1;
                user = editText.getText().toString();
                // The card is saved before the server answers, so the next load tries it
                // automatically.
                setini("card.txt", user);
                strpost("name=apk_login&c1="+rjbh+"&c2=" + editText.getText() + "&c4=" + bbh + "&c5=" + jqm);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().length() < 5) {
                    tips("请输入卡号。");
                    return;
                }
                // The unbind reply is only shown as a toast, and only while not logged in.
                message = new Message();message.arg1 = 2;
                strpost("name=apk_jb&c1="+rjbh+"&c2=" + editText.getText() + "&c4=" + jqm);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trial request carries just the software number and the machine code, not the
                // card.
                message = new Message();message.arg1 = 3;
                strpost("name=apk_sy&c1="+rjbh+"&c2=" + jqm);
            }
        });
    }
    //一次绑定卡密后无法解绑
    private static void ycjban(){
        // INVISIBLE hides the unbind button but keeps its space in the button bar.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
    }
    //从剪贴板粘贴
    public static String getjjbText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cmb.getPrimaryClip();
        if (data != null && data.getItemCount() > 0) {
            // Only the first clip item is read; coerceToText turns URI or intent items into text.
            return data.getItemAt(0).coerceToText(context).toString();
        }
        return null;
    }
    //发送post
    public static synchronized String post(String url,String data){
        HttpURLConnection conn = null;
        try {
            cwwz = "1";
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            conn.setRequestProperty("user-agent","Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            // Content-Length is taken from the same default-charset bytes that are written as the
            // body.
            conn.setRequestProperty("Content-Length", String.valueOf(data.getBytes().length));
            cwwz = "2";
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            cwwz = "3";
            OutputStream os = conn.getOutputStream();
            os.write(data.getBytes());
            os.flush();
            os.close();
            cwwz = "4";
            int code = conn.getResponseCode();
            // The status goes into the shared message, so the caller must have set arg1 on a fresh
            // message before posting.
            message.what = code;
            cwwz = "5";
            if (code == 200) {
                InputStream is = conn.getInputStream();
                InputStreamReader ir = new InputStreamReader(is, "UTF-8");
                cwwz = "6";
                BufferedReader reader = new BufferedReader(ir);
                cwwz = "7";
                StringBuffer sb = new StringBuffer();
                String line;
                cwwz = "8";
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                cwwz = "9";
                String result = sb.toString();
                reader.close();
                ir.close();
                is.close();
                // An empty 200 body is retried after one second by recursion: sfcs goes 0 to 1, 2
                // and 3, so at most four requests are made before the error text is used.
                if(result.isEmpty() && sfcs < 3){
                    sfcs += 1;Thread.sleep(1000);
                    post(url,data);
                } else {
                    sfcs = 0;
                        // A fixed error text ensures the handler never receives an empty body.
                        if(result.isEmpty()){result = "Error:未收到数据，请重试。";}
                        message.obj = result;handler.sendMessage(message);
                    }
                } else {
                // A non-200 code reaches the handler's default branch with this text as obj.
                message.obj = "Error:错误号 - " + code;
                err = "访问被拒绝。";
                handler.sendMessage(message);
            }
                } catch (IOException e) {
                    Log.d("Err:", e.toString());
                    // what = -1 routes network exceptions to the handler's -1 case.
                    message.what = -1;
                    message.obj = e.toString();handler.sendMessage(message);
                    err = e.toString();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
            } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                        // Returns the obj of the shared message after sending, which a nested
                        // retry may already have replaced.
                        return message.obj.toString();
                    }
                    public static void strpost(String val){
                        Thread mThread = new Thread(new Runnable(){
                            @Override
                            public void run() {
                        // The "licence.server" system property, when set, overrides both hosts;
                        // otherwise xzhost chooses between them.
                        String server = System.getProperty("licence.server");//指向本机的授权服务器
                        if(server != null){
                            post(server + "api.php", val);
                        } else if(xzhost == 0){
                            post(host + "api.php", val);
                        }else {
                            post(host2 + "api.php", val);
                        }
                            }
                        });
                        // Starting and then joining runs the network call off the calling thread
                        // while still making the caller wait, up to the 15-second connect and read
                        // timeouts per attempt; an interrupted join is ignored.
                        mThread.start();
                        try {
                            mThread.join();
                        } catch (InterruptedException e) {
                        }
                    }
                    static {
                        // Bound to the main looper so dialogs and toasts can be shown from replies
                        // sent by the worker thread.
                        handler = new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                // msg.what is the HTTP status from post, or -1 after a network
                                // exception.
                                switch (msg.what) {
                                    default:
                                        // A failed request cancels the pending announcement fetch
                                        // that was meant to follow login.
                                        if(message.arg2 == 2){message.arg2 = 0;}
                                        if(ydl){return;}
                                        // While host2 differs from "server_url", the first failure
                                        // only switches to the backup host and returns without a
                                        // message; the request is not re-sent, so the next strpost
                                        // call uses host2.
                                        if(!host2.equals("server_url") && xzhost == 0){xzhost = 1;
                                            return;
                                        };
                                        // Later failures show the code, reopen the login dialog
                                        // and call gglog, which with no version shows the error
                                        // report.
                                        Toast.makeText(context, "错误号：" + msg.what + "\n" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
                                        xsdlck();
                                        gglog();
                                        break;
                                    case -1:
                                        if(message.arg2 == 2){message.arg2 = 0;}
                                        if(ydl){return;}
                                        if(!host2.equals("server_url") && xzhost == 0){xzhost = 1;
                                            return;
                                        };
                                        Toast.makeText(context, "异常：" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
                                        xsdlck();
                                        gglog();
                                        break;
                                    case 200:
                                        try {
                                            //获取版本及公告
                                            if(message.arg1 == 0){
                                                String[] gglist;
                                                if (msg.obj == null) {
                                                    Toast.makeText(context, "获取公告信息失败。", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    gglist = msg.obj.toString().split("\\<\\|\\>");//公告分隔符<|>
                                                    if (gglist.length > 4) {
                                                        xbbh = gglist[0];
                                                        ggxx = gglist[1];
                                                        gxdz = gglist[2];
                                                        gxxx = gglist[3];
                                                        qzgx = gglist[4];
                                                        if(gglist[5].length()>0){
                                                            xhjcfzs = Integer.parseInt(gglist[5]);
                                                            // Example: a server value of "5" is raised to 15
                                                            // minutes.
                                                            if(xhjcfzs < 15){xhjcfzs = 15;}//最短心跳时间为15分钟
                                                        }
                                                        if(gglist.length>9){
                                                            // A button pair is kept only when both its text and
                                                            // URL are non-empty; otherwise both are cleared and
                                                            // gglog leaves that button out.
                                                            if(!gglist[6].isEmpty() && !gglist[7].isEmpty()){
                                                                butatext = gglist[6];
                                                                butaurl = gglist[7];
                                                            } else {
                                                                butatext = "";
                                                                butaurl = "";
                                                            }
                                                            if(!gglist[8].isEmpty() && !gglist[9].isEmpty()){
                                                                butbtext = gglist[8];
                                                                butburl = gglist[9];
                                                            } else {
                                                                butbtext = "";
                                                                butburl = "";
                                                            }
                                                        }
                                                        Button nbut = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                                                        // getButton returns null while the login dialog has
                                                        // not been shown, and then the button tweaks are
                                                        // skipped.
                                                        if(nbut != null){
                                                        if(gglist.length>10){if(gglist[10].equals("0")){setntbut();}}//试用按钮改为粘贴按钮
                                                        if(gglist.length>11){if(!gglist[11].equals("yes")){ycjban();}}//是否一次绑定卡密后直接禁止解绑
                                                        }
                                                    } else {
                                                        // A reply with 4 or fewer fields is kept as error
                                                        // text, and gglog then shows it because xbbh stays
                                                        // empty.
                                                        err = msg.obj.toString();
                                                    }
                                                }
                                                if(message.arg2 == 2){message.arg2 = 0;}
                                                gglog();
                                                return;
                                            }
                                            if(message.arg1 == 1){
                                                // The announcement request is sent first; it
                                                // replaces the shared message, which is why the
                                                // login reply below is read from msg.
                                                if(message.arg2 == 2){
                                                    handler.obtainMessage();
                                                    message = new Message();
                                                    message.arg1 = 0;
                                                    strpost("name=apk_qr&c1="+rjbh+"&c2=");
                                                }
                                                final String[] loglist;
                                                // Login reply fields: 0 remaining seconds, 1 expiry
                                                // text for display; fewer than 3 fields counts as a
                                                // refusal.
                                                loglist = msg.obj.toString().split("\\<\\|\\>");//登陆信息分隔符<|>
                                                if (loglist.length > 2) {
                                                    long now_time = System.currentTimeMillis();
                                                    syms = Long.parseLong(loglist[0]);
                                                    // Example: syms = 86400 stores now + 86,400,000 ms
                                                    // as the expiry.
                                                    String xzdjsj = String.valueOf((now_time + (syms * 1000)));//到期时间戳
                                                    // The expiry is written even when syms is 0 or
                                                    // negative; it then lies in the past, so jcdlzt
                                                    // rejects it on the next load.
                                                    setini("time.txt",xzdjsj);//记录时间戳
                                                    setini("logintime.txt",now_time + "");//记录登录时间戳
                                                    String jmxm = toHexString(xzdjsj);
                                                    // MD5(MD5(s) + s) over the expiry string, the check
                                                    // value jcdlzt recomputes.
                                                    jmxm = toHexString(jmxm + xzdjsj);
                                                    setini("timem.txt",jmxm);
                                                    djsdx.post(mCounter);
                                                    if (dlts.equals("dlts")) {
                                                        tips("到期时间：" + loglist[1]);}
                                                    // A positive remaining time completes login: the
                                                    // dialog is dropped, this association code is stored
                                                    // as the previous one and a first heartbeat with
                                                    // c6=0 reports both codes.
                                                    if (syms > 0) {
                                                        ydl = true;
                                                        dialog.dismiss();
                                                        dialog = null;
                                                        setini("ycuuid.txt", uuid);
                                                        message = new Message();message.arg1 = 4;
                                                        strpost("name=apk_z&c1="+rjbh+"&c2=" +user+ "&c4="+uuid+"&c5="+ycuuid+"&c6=0");
                                                    } else {
                                                        ydl = false;
                                                        xsdlck();
                                                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    xsdlck();
                                                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else if(message.arg1 == 2) {
                                                if(ydl){return;}
                                                Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                                            } else if(message.arg1 == 3){//试用代码
                                                if(ydl){return;}
                                                // Trial reply fields: 0 remaining uses, 1 seconds
                                                // granted; example: 1800 seconds shows as 30
                                                // minutes.
                                                String[] strarray = msg.obj.toString().split("\\<\\|\\>");//返回信息分隔符<|>
                                                if (strarray.length > 2) {
                                                    syms = Long.parseLong(strarray[1]);
                                                    djsdx.post(mCounter);
                                                    tips("开始试用，剩余次数：" + strarray[0] + " 剩余时间：" + syms / 60 +"分钟");
                                                    // Only dismissed, not cleared, so xsdlck can show
                                                    // the same dialog again.
                                                    dialog.dismiss();
                                                } else {
                                                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else if(message.arg1 == 4){//心跳包
                                                // Only replies of 1 to 10 characters are parsed; a
                                                // non-numeric one throws and is swallowed by the
                                                // catch below.
                                                if(msg.obj.toString().length()<1) {return;}
                                                if(msg.obj.toString().length()>10) {return;}
                                                int xhrs = Integer.parseInt(msg.obj.toString());//心跳返回状态
                                                // Status 1 starts the periodic heartbeat the first
                                                // time and otherwise changes nothing.
                                                if(xhrs == 1){
                                                    if(!sfyqdxh){
                                                    djsdx.post(zx);//心跳定时执行
                                                        sfyqdxh = true;
                                                    }
                                                    return;
                                                }
                                                // -2 is tolerated only when dqgb is not "dqgb".
                                                if(!dqgb.equals("dqgb") && xhrs == -2){return;}
                                                // Any other status below 1 sends a final c6=2 beat,
                                                // clears the stored association code and exits;
                                                // statuses above 1 are ignored.
                                                if(xhrs < 1){
                                                        message = new Message();message.arg1 = 4;
                                                        strpost("name=apk_z&c1="+rjbh+"&c2=" +user+ "&c4="+uuid+"&c6=2");
                                                    setini("ycuuid.txt", "");
                                                    System.exit(0);
                                                }
                                            }
                                        }catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        };
                    }
                }
