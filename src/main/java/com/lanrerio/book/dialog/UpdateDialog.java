/*
 * Offers an app update and installs it. The dialog shows the version and change text from a
 * VersionBean.DataBean. Confirm swaps the text panel for a progress panel, then either installs an
 * APK already in the cache download folder or downloads one with OkHttpUtils. Download progress
 * goes through a Handler to the seek bar and percent label. On success or failure the panels swap
 * back, and success hands the file to ToolUtils.installApk.
 */
package com.lanrerio.book.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaralio.test.book.bookreadtest.util.FileUtils;
import com.lanrerio.book.R;
import com.lanrerio.book.bean.VersionBean;
import com.lanrerio.message.dietamessage.util.ToastUtils;
import com.lanrerio.message.dietamessage.util.ToolUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class UpdateDialog extends Dialog {
    private Activity mContext;
    private VersionBean.DataBean bean;
    /**
     * When true, the cancel button is not made visible here, so only the update path remains.
     */
    private boolean force = false;
    private LinearLayout layoutBar, layoutText;
    private TextView textpercent, textVersion, textContent;
    private SeekBar seekBar;
    private Button btnConfirm, btnCancle;

    public UpdateDialog(Activity mContext, VersionBean.DataBean bean, boolean force) {
        super(mContext, R.style.dialog_clip);
        this.mContext = mContext;
        this.bean = bean;
        this.force = force;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        setContentView(view);
        setCancelable(false);
        textpercent = view.findViewById(R.id.dialog_update_text);
        seekBar = view.findViewById(R.id.dialog_update_seekbar);
        layoutBar = view.findViewById(R.id.dialog_update_barlayout);
        layoutText = view.findViewById(R.id.dialog_update_textlayout);
        textVersion = view.findViewById(R.id.dialog_update_version);
        textContent = view.findViewById(R.id.dialog_update_content);
        btnConfirm = view.findViewById(R.id.dialog_update_confirm);
        btnCancle = view.findViewById(R.id.dialog_update_cancle);
        // Only a non-forced update turns the cancel button on. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (!force)
            btnCancle.setVisibility(View.VISIBLE);
        textVersion.setText("最新版本：" + bean.getVersion_number());
        textContent.setText("更新内容：" + bean.getContent());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutBar.setVisibility(View.VISIBLE);
                layoutText.setVisibility(View.GONE);
                // The progress panel goes up before the download starts, so the existing-file
                // shortcut in okHttpDownLoadApk has to restore the text panel itself.
                okHttpDownLoadApk(bean.getVersion_url());
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 使用okhttp下载
     */
    public void okHttpDownLoadApk(final String url) {

        // Makes sure the cache DownLoad folder exists before the download writes into it.
        String dirPath = FileUtils.getCachePath() + File.separator + "DownLoad" + File.separator;
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();//创建保存目录
        }
        final String saveDir = FileUtils.getCachePath()+ File.separator + "DownLoad" + File.separator;
        // The name is a fixed prefix, an underscore, the version number and .apk. For version 2.1
        // it ends in _2.1.apk, so each version gets its own file.
        final String fileName = "一本小说_" + bean.getVersion_number() + ".apk";
        final String filePath = saveDir + fileName;
        // A file for this version already in the folder is installed straight away, with no
        // network request.
        if (new File(filePath).exists()) {
            ToastUtils.showShort("APP已存在，无须重新下载");
            layoutBar.setVisibility(View.GONE);
            layoutText.setVisibility(View.VISIBLE);
            ToolUtils.installApk(filePath, mContext);
            return;
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(saveDir, fileName + ".tmp")//文件下载，下完才改名为 fileName
                {
                    // The dialog stays open and cannot be cancelled, so the user can tap confirm
                    // again to retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("下载失败");
                        layoutBar.setVisibility(View.GONE);
                        layoutText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // Gives the finished temp file its final name, which is then the path
                        // passed to the installer.
                        file.renameTo(new File(filePath));
                        layoutBar.setVisibility(View.GONE);
                        layoutText.setVisibility(View.VISIBLE);
                        ToolUtils.installApk(filePath, mContext);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        int progress1 = (int) (progress * 100);
                        Message msg = new Message();
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putInt("msg", progress1);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                });

    }

    /**
     * Created with the looper of the thread that builds the dialog. Seek bar and label updates run
     * on that thread. Only message 0 is handled, and it reads the same "msg" key.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                int percent = msg.getData().getInt("msg");
                seekBar.setProgress(percent);
                textpercent.setText(percent + "%");
            }
            return false;
        }
    });

}
