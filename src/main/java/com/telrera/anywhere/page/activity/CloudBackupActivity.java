/*
 * Runs a cloud backup screen with three actions: upload, replace-download and merge-download.
 * Tapping the upload row opens a confirmation dialog, and tapping the download row opens a dialog
 * to choose between replace and merge. Each confirmed action shows one shared progress dialog and
 * starts a CloudBackupThread for the signed-in user. The thread reports each stage as one of the
 * STATE_ integer codes to ProgressStatusListener, which maps that code to a fixed percentage,
 * button label and message. Every dialog view sends its clicks to the single onClick switch, and
 * initViews must run before initData because bindClickListeners uses the views that initViews
 * looks up.
 */
package com.telrera.anywhere.page.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.douuokai.cc.R;
import com.telrera.anywhere.abs.ui.TXBaseActivity;
import com.telrera.anywhere.account.AccountManager;
import com.telrera.anywhere.page.models.UserInfo;
import com.telrera.anywhere.thread.CloudBackupThread;

/**
 * 云备份页面
 */
public class CloudBackupActivity extends TXBaseActivity implements View.OnClickListener {
    private View backButton;
    private ProgressBar progressBar;
    private TextView messageText;
    private TextView progressText;
    private Button finishButton;
    private RelativeLayout uploadLayout;
    private RelativeLayout downloadLayout;
    /**
     * Read once in initData and passed to every thread started later, so an account change made
     * while this screen is open is not picked up.
     */
    private UserInfo currentUser;
    /**
     * Self-reference set in onCreate before initData runs. The dialog builders, the inflater and
     * each CloudBackupThread use it as their Context, so building dialogs before it is assigned
     * would pass null.
     */
    private CloudBackupActivity activity;

    /**
     * Each dialog is created from its builder on the first tap and then reused, so every later
     * show displays the same dialog around the same inflated view.
     */
    private AlertDialog uploadDialog;
    private AlertDialog.Builder uploadDialogBuilder;
    private AlertDialog downloadDialog;
    private AlertDialog.Builder downloadDialogBuilder;
    private AlertDialog progressDialog;
    private AlertDialog.Builder progressDialogBuilder;

    private ProgressStatusListener statusListener; //状态监听，用于监听上传下载状态及更新dialog
    private EmptyProgressListener progressListener; //上传进度监听
    private EmptyCompletionListener completionListener; //下载进度监听


    // 文本常量
    private static final String COLLECTING_TEXT = "正在收集数据……";
    /**
     * Each message is chosen by exactly one state code in ProgressStatusListener and shown in the
     * progress dialog's content text.
     */
    private static final String UPLOADING_TEXT = "正在上传……";
    private static final String UPLOAD_SUCCESS_TEXT = "上传成功！";
    private static final String UPLOAD_FAIL_TEXT = "上传失败,请重试！";
    private static final String DOWNLOADING_TEXT = "正在下载……";
    private static final String PARSING_TEXT = "正在解析数据……";
    private static final String OVERWRITING_TEXT = "正在覆盖本地数据……";
    private static final String MERGING_TEXT = "正在合并本地数据……";
    private static final String REPLACE_SUCCESS_TEXT = "替换成功！";
    private static final String MERGE_SUCCESS_TEXT = "合并成功！";
    private static final String REPLACE_FAIL_TEXT = "替换失败,请重试！";
    private static final String MERGE_FAIL_TEXT = "合并失败,请重试！";
    private static final String DOWNLOAD_FAIL_TEXT = "下载失败,请重试！";
    private static final String SYNC_RECORD_FAIL_TEXT = "服务器获取同步记录失败，请先执行上传操作！";
    private static final String LOGIN_ELSEWHERE_TEXT = "账号已在其他地方登录，请重新登录！";

    // 状态码常量
    public static final int STATE_COLLECT_START = 0; //收集开始
    /**
     * onStep compares the received state against these values. A value outside 0 to 14 matches no
     * case and leaves the dialog showing whatever it last showed.
     */
    public static final int STATE_UPLOADING = 1; //上传中
    public static final int STATE_UPLOAD_SUCCESS = 2; //上传成功
    public static final int STATE_UPLOAD_FAIL = 3; //上传失败
    public static final int STATE_DOWNLOADING = 4; //下载中
    public static final int STATE_PARSING = 5; //解析中
    public static final int STATE_OVERWRITING = 6; //覆盖中
    public static final int STATE_MERGING = 7; //合并中
    public static final int STATE_REPLACE_SUCCESS = 8; //替换成功
    public static final int STATE_MERGE_SUCCESS = 9; //合并成功
    public static final int STATE_REPLACE_FAIL = 10; //替换失败
    public static final int STATE_MERGE_FAIL = 11; //合并失败
    public static final int STATE_DOWNLOAD_FAIL = 12; //下载失败
    public static final int STATE_SYNC_RECORD_FAIL = 13; //服务器获取同步记录失败
    public static final int STATE_LOGIN_ELSEWHERE = 14; //账号已在其他地方登录

    /**
     * onCreate in this class sets this same layout directly instead of calling this method, so a
     * layout change has to be made in both places.
     */
    protected int getLayoutId() {
        return R.layout.activity_cloud_backup;
    }

    /**
     * bindClickListeners dereferences the views found in initViews, and the dialog builders need
     * the activity field set, so this must run after both of those steps. The three listeners are
     * created once here and shared by every thread started from this screen.
     */
    protected void initData() {
        currentUser = AccountManager.getInstance().getUserInfo();
        statusListener = new ProgressStatusListener();
        completionListener = new EmptyCompletionListener();
        progressListener = new EmptyProgressListener();
        initUploadDialog(); //初始化上传dialog
        initDownloadDialog(); //初始化下载dialog
        initProgressDialog(); //初始化过程进度dialog
        bindClickListeners();  //绑定点击监听
    }

    /**
     * Only the three screen views are looked up here. The progress bar and the texts belong to the
     * progress dialog's own layout and are found in initProgressDialog.
     */
    protected void initViews() {
        //初始化控件
        backButton = findViewById(R.id.imgBtn_back);
        uploadLayout = findViewById(R.id.rl_upload);
        downloadLayout = findViewById(R.id.rl_download);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One handler serves both the screen and the dialogs. tv_cancel and tv_confirm come from
        // the upload dialog, rl_download1 and rl_download2 from the download dialog, and
        // btn_finish from the progress dialog.
        switch (v.getId()){
            case R.id.imgBtn_back:
                this.onBackPressed();
                break;
            case R.id.rl_upload:
                if (uploadDialog == null) {
                    uploadDialog = uploadDialogBuilder.create();
                }
                uploadDialog.show();
                break;
            case R.id.tv_cancel:
                // tv_cancel can only be tapped inside the upload dialog, which was already created
                // by the rl_upload case, so the field is non-null here.
                uploadDialog.dismiss();
                break;
            case R.id.tv_confirm:
                startUpload();
                break;
            case R.id.rl_download:
                if (downloadDialog == null) {
                    downloadDialog = downloadDialogBuilder.create();
                }
                downloadDialog.show();
                break;
            case R.id.rl_download1:
                startReplaceDownload();
                break;
            case R.id.rl_download2:
                startMergeDownload();
                break;
            case R.id.btn_finish:
                // The dialog is dismissed whether the button reads 取消 or 完成. Nothing here stops
                // the running thread, so onStep keeps updating the hidden widgets.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            default:
                break;
        }
    }

    //开始上传
    private void startUpload() {
        // The confirmation dialog is closed first so that only the progress dialog stays on
        // screen. A new thread is created on every confirm.
        if(uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
        if (progressDialog == null) {
            progressDialog = progressDialogBuilder.create();
        }
        progressDialog.show();
        // Only the upload path registers the upload listener.
        CloudBackupThread cloudBackupThread = new CloudBackupThread(activity, currentUser, CloudBackupThread.TYPE_UPLOAD);
        cloudBackupThread.setUploadListener(progressListener);
        cloudBackupThread.setStepListener(statusListener);
        cloudBackupThread.start();
    }

    //替换下载
    private void startReplaceDownload(){
        // The progress dialog is shared and never reset when shown. Until the thread's first
        // onStep arrives, it still shows the percentage and message left by the previous run.
        if(downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        if (progressDialog == null) {
            progressDialog = progressDialogBuilder.create();
        }
        progressDialog.show();
        CloudBackupThread cloudBackupThread = new CloudBackupThread(activity, currentUser, CloudBackupThread.TYPE_RESTORE_OVERWRITE);
        cloudBackupThread.setDownloadListener(completionListener);
        cloudBackupThread.setStepListener(statusListener);
        cloudBackupThread.start();
    }

    //合并下载
    private void startMergeDownload(){
        if(downloadDialog.isShowing()){
            downloadDialog.dismiss();
        }
        if (progressDialog == null) {
            progressDialog = progressDialogBuilder.create();
        }
        progressDialog.show();
        // Same sequence as startReplaceDownload, differing only in the mode.
        CloudBackupThread cloudBackupThread = new CloudBackupThread(activity, currentUser, CloudBackupThread.TYPE_RESTORE_MERGE);
        cloudBackupThread.setDownloadListener(completionListener);
        cloudBackupThread.setStepListener(statusListener);
        cloudBackupThread.start();
    }

    //初始化Upload Dialog
    private void initUploadDialog() {
        // The view is inflated with no parent because the dialog supplies one when it is created.
        // Cancel and confirm clicks go to onClick through this activity.
        uploadDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View uploadView = inflater.inflate(R.layout.dialog_cloud_upload_confirm, null);
        TextView desText = uploadView.findViewById(R.id.tv_des);
        // The font tags give the key word a darker colour than the surrounding grey text.
        desText.setText(Html.fromHtml("<font color='#969696'>本地数据将会</font><font color='#474747'>替换</font><font color='#969696'>云端数据</font>"));
        TextView cancelButton = uploadView.findViewById(R.id.tv_cancel);
        TextView confirmButton = uploadView.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        uploadDialogBuilder.setView(uploadView);
    }

    //初始化Download Dialog
    private void initDownloadDialog() {
        downloadDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View downloadView = inflater.inflate(R.layout.dialog_cloud_download_confirm, null);
        // These two rows are the click targets that onClick maps to replace (rl_download1) and
        // merge (rl_download2).
        RelativeLayout downloadButton1 = downloadView.findViewById(R.id.rl_download1);
        RelativeLayout downloadButton2 = downloadView.findViewById(R.id.rl_download2);
        TextView desText1 = downloadView.findViewById(R.id.tv_download1_des);
        TextView desText2 = downloadView.findViewById(R.id.tv_download2_des);
        desText1.setText(Html.fromHtml("<font color='#323232'><big>下载收藏夹</big></font><br><font color='#909090'>用云端数据</font><font color='#323232'>替换</font><font color='#909090'>手机本地数据</font></br>"));
        desText2.setText(Html.fromHtml("<font color='#323232'><big>合并收藏夹</big></font><br><font color='#909090'>云端数据下载至手机</font><font color='#323232'>合并</font>"));
        downloadButton1.setOnClickListener(this);
        downloadButton2.setOnClickListener(this);
        downloadDialogBuilder.setView(downloadView);
    }

    //初始化进度Dialog
    private void initProgressDialog() {
        progressDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View processView = inflater.inflate(R.layout.dialog_cloud_backup, null);
        // ProgressStatusListener writes to these fields, so a state arriving before initData has
        // run would dereference null.
        progressBar = processView.findViewById(R.id.pb_running);
        messageText = processView.findViewById(R.id.tv_content);
        progressText = processView.findViewById(R.id.tv_progress);
        finishButton = processView.findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
        // With a maximum of 100, the values set in onStep map directly to the fill fraction: for
        // example, 70 fills the bar to 70 percent, matching the "70%" label.
        progressBar.setMax(100);
        progressDialogBuilder.setView(processView);
    }

    //绑定点击监听
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_backup);
        // The field must be assigned before initViews and initData, because initData builds the
        // dialogs with it.
        activity = this;
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each state sets the bar and the percent label to the same value and picks a message. The
     * button reads 完成 only for the three success states and 取消 for progress and failure states.
     * For example, STATE_MERGING (7) gives 70, "70%", 取消 and MERGING_TEXT. Every failure state
     * resets the bar to 0.
     */
    private class ProgressStatusListener implements CloudBackupThread.SyncStepListener {
        @Override
        public void onStep(int state) {
            switch (state){
                case STATE_COLLECT_START:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(COLLECTING_TEXT);
                    break;
                case STATE_UPLOADING:
                    progressBar.setProgress(50);
                    progressText.setText("50%");
                    finishButton.setText("取消");
                    messageText.setText(UPLOADING_TEXT);
                    break;
                case STATE_UPLOAD_SUCCESS:
                    progressBar.setProgress(100);
                    progressText.setText("100%");
                    finishButton.setText("完成");
                    messageText.setText(UPLOAD_SUCCESS_TEXT);
                    break;
                case STATE_UPLOAD_FAIL:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(UPLOAD_FAIL_TEXT);
                    break;
                case STATE_DOWNLOADING:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(DOWNLOADING_TEXT);
                    break;
                case STATE_PARSING:
                    progressBar.setProgress(50);
                    progressText.setText("50%");
                    finishButton.setText("取消");
                    messageText.setText(PARSING_TEXT);
                    break;
                case STATE_OVERWRITING:
                    progressBar.setProgress(70);
                    progressText.setText("70%");
                    finishButton.setText("取消");
                    messageText.setText(OVERWRITING_TEXT);
                    break;
                case STATE_MERGING:
                    progressBar.setProgress(70);
                    progressText.setText("70%");
                    finishButton.setText("取消");
                    messageText.setText(MERGING_TEXT);
                    break;
                case STATE_REPLACE_SUCCESS:
                    progressBar.setProgress(100);
                    progressText.setText("100%");
                    finishButton.setText("完成");
                    messageText.setText(REPLACE_SUCCESS_TEXT);
                    break;
                case STATE_MERGE_SUCCESS:
                    progressBar.setProgress(100);
                    progressText.setText("100%");
                    finishButton.setText("完成");
                    messageText.setText(MERGE_SUCCESS_TEXT);
                    break;
                case STATE_REPLACE_FAIL:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(REPLACE_FAIL_TEXT);
                    break;
                case STATE_MERGE_FAIL:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(MERGE_FAIL_TEXT);
                    break;
                case STATE_DOWNLOAD_FAIL:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(DOWNLOAD_FAIL_TEXT);
                    break;
                case STATE_SYNC_RECORD_FAIL:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(SYNC_RECORD_FAIL_TEXT);
                    break;
                case STATE_LOGIN_ELSEWHERE:
                    progressBar.setProgress(0);
                    progressText.setText("0%");
                    finishButton.setText("取消");
                    messageText.setText(LOGIN_ELSEWHERE_TEXT);
                    break;
            }
        }
    }

    /**
     * Both progress listeners have empty bodies, so byte-level progress reported by the thread
     * changes nothing on screen. Only step states move the bar.
     */
    private class EmptyCompletionListener implements CloudBackupThread.DownloadProgressListener {
        @Override
        public void onProgress(long curLen, long totalLen, boolean done) {
        }
    }

    private class EmptyProgressListener implements CloudBackupThread.UploadProgressListener{
        @Override
        public void onProgress(long curLen, long totalLen, boolean done) {
            
        }
    }
}
