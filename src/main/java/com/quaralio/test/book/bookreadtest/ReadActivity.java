/*
 * Reader screen for one book from one source. On refresh it asks the server for the chapter list
 * by source id and, if the request fails, uses the chapter list stored under the book key; it then
 * shows the chapter at the current position. Chapter text comes from a saved file when one exists,
 * otherwise from the chapter page, parsed off the main thread with the source's rule. The download
 * button starts and binds the download service and hands it the book key and source id once
 * connected.
 */
package com.quaralio.test.book.bookreadtest;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quaralio.test.book.bookreadtest.bean.BookChapterBean;
import com.quaralio.test.book.bookreadtest.bean.ChepterBean;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.download.DownloadService;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.site.shunrongshuyuan;
import com.quaralio.test.book.bookreadtest.util.FileUtils;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.lanrerio.message.dietamessage.base.BaseActivity;
import com.lanrerio.message.dietamessage.util.Content;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

/**
 * 阅读页：书源的章节列表，当前章的标题和正文（有下载的用下载的，否则按书源规则取页面），上一章、下一章、下载
 */
public class ReadActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_COLL_BOOK = "extra_coll_book";
    private static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    private static final String EXTRA_SOURCE_ID = "extra_source_id";
    private static final String EXTRA_BROWSE = "extra_browse";
    private static final String EXTRA_BOOK_ID = "extra_book_id";
    private static final String EXTRA_POSITION = "extra_position";

    @BindView(R.id.read_chapter_title)
    TextView textChapterTitle;
    @BindView(R.id.read_chapter_body)
    TextView textBody;
    @BindView(R.id.read_scroll)
    ScrollView scrollView;
    @BindView(R.id.read_pre)
    TextView btnPre;
    @BindView(R.id.read_next)
    TextView btnNext;
    @BindView(R.id.read_download)
    TextView btnDownload;

    private CollBookBean collBook;
    private int sourceId;
    /**
     * Index into chapters of the chapter on screen; it changes only when showChapter accepts an
     * index.
     */
    private int position;
    /**
     * 书的本地键，与下载保存章节时用的相同
     */
    private String bookKey;
    /**
     * Last chapter-list reply with code 1; null before one arrives or after a rejected reply,
     * which stops showChapter from fetching pages by rule.
     */
    private ChepterBean bean;
    /**
     * Starts empty so the bounds checks work before any list arrives.
     */
    private List<BookChapterBean> chapters = new ArrayList<>();
    /**
     * Set once the service connects and cleared on disconnect; onDestroy uses it to decide whether
     * to unbind.
     */
    private DownloadService.DownloadBinder downloadBinder;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            // The download begins as soon as the binding completes, using the key and source read
            // in initViews.
            downloadBinder.start(bookKey, sourceId);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected, int sourceId, int bookId) {
        startActivity(context, collBook, isCollected, sourceId, false, bookId, 0);
    }

    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected, int sourceId, boolean browse, int bookId) {
        startActivity(context, collBook, isCollected, sourceId, browse, bookId, 0);
    }

    public static void startActivity(Context context, CollBookBean collBook, boolean isCollected, int sourceId, boolean browse, int bookId, int position) {
        // collBook must be Serializable, because initViews reads it back with
        // getSerializableExtra.
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_COLL_BOOK, collBook)
                .putExtra(EXTRA_IS_COLLECTED, isCollected)
                .putExtra(EXTRA_SOURCE_ID, sourceId)
                .putExtra(EXTRA_BROWSE, browse)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_POSITION, position));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_read;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        collBook = (CollBookBean) getIntent().getSerializableExtra(EXTRA_COLL_BOOK);
        sourceId = getIntent().getIntExtra(EXTRA_SOURCE_ID, 0);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The book id extra, 0 when absent, is hashed with MD5Utils to form bookKey.
        bookKey = MD5Utils.strToMd5By16(getIntent().getIntExtra(EXTRA_BOOK_ID, 0) + "");
        tv.setText(collBook.getTitle());
        btnPre.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Only a refresh reloads the chapter list; other updates keep what is shown.
        if (isRefresh) {
            getChepter();
        }
    }

    /**
     * 取书源的章节列表；取不到时用下载时保存的列表
     */
    private void getChepter() {
        Map<String, String> map = new HashMap<>();
        map.put("id", sourceId + "");
        showLoading();
        HttpUtils.httpString(Content.BOOKCHEPT, map, new HttpUtils.HttpCallback() {
            @Override
            public void httpResponse(String json) {
                bean = new Gson().fromJson(json, ChepterBean.class);
                // Any code other than 1 counts as a failure; clearing bean keeps showChapter from
                // using the rule of a rejected reply.
                if (bean.getCode() != 1) {
                    bean = null;
                    showNetError();
                    return;
                }
                // Built in the reply's order, so chapters.get(i) and info.get(i) name the same
                // chapter; showChapter relies on this when it fetches a page.
                chapters = new ArrayList<>();
                for (ChepterBean.DataBean.InfoBean info : bean.getData().getInfo()) {
                    chapters.add(new BookChapterBean(info.getId() + "", bookKey, info.getUrl(), info.getName()));
                }
                // The start index comes from the intent; for example, 0 opens the first chapter.
                showChapter(position);
            }

            @Override
            public void httpError(Call call, Exception e) {
                // Uses the chapters saved under bookKey; if there are none, the error view is
                // shown.
                chapters = BookRepository.getInstance().getBookChapters(bookKey);
                if (chapters.isEmpty()) {
                    showNetError();
                } else {
                    showChapter(position);
                }
            }
        });
    }

    private void showChapter(int index) {
        if (index < 0) {
            ToastUtils.showShort("已经是第一章了");
            return;
        }
        // Out-of-range indexes show a toast and leave position alone: with 10 chapters at position
        // 9, next calls showChapter(10), which stops here.
        if (index >= chapters.size()) {
            ToastUtils.showShort("已经是最后一章了");
            return;
        }
        // Updated before any asynchronous load, so a late reply can be compared with the chapter
        // now wanted.
        position = index;
        String title = chapters.get(index).getTitle();
        textChapterTitle.setText(title);
        // A saved file takes priority over the network, so downloaded chapters can be read
        // offline.
        File file = BookRepository.getInstance().getChapterFile(bookKey, title);
        if (file.exists()) {
            showBody(FileUtils.getFileContent(file));
        } else if (bean != null) {
            showLoading();
            // Index i of info matches index i of chapters only when chapters was built from this
            // same reply.
            ChepterBean.DataBean.InfoBean info = bean.getData().getInfo().get(index);
            // Pages may come back out of order when chapters are turned quickly: only the one
            // still shown is used.
            Single.fromCallable(() -> shunrongshuyuan.getContentOne(info, bean.getData().getRule(), bean.getData().getDetails().getUrl()).getBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLife())
                    .subscribe(body -> {
                        if (index == position) showBody(body);
                    }, throwable -> showNetError());
        } else {
            // There is no saved file and no reply to fetch with, as after the offline fallback, so
            // the error view is shown.
            showNetError();
        }
    }

    private void showBody(String body) {
        textBody.setText(body);
        // Scrolls back to the top so that a new chapter starts at its first line.
        scrollView.scrollTo(0, 0);
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_pre:
                showChapter(position - 1);
                break;
            case R.id.read_next:
                showChapter(position + 1);
                break;
            case R.id.read_download:
                Intent intent = new Intent(this, DownloadService.class);
                // The service is started as well as bound, so it keeps running after unbind.
                startService(intent);
                bindService(intent, connection, BIND_AUTO_CREATE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds only after a binder has arrived, since unbinding a connection that was never
        // bound throws IllegalArgumentException.
        if (downloadBinder != null) {
            unbindService(connection);
        }
        super.onDestroy();
    }
}
