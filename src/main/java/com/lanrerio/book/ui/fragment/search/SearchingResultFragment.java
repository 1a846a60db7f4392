/*
 * Shows the results of one search, chosen by the type and path that getInstance stores in the
 * arguments and initViews reads back. A zero type fills a RecyclerView from the BOOKSEARCH request
 * in loadData; any other type builds an address and loads it into the WebView. Later, reload
 * re-reads the host's text and posts a message to the handler, which reapplies the settings,
 * clears history and loads the new address. The static query is shared by all instances, and
 * initViews must run before reload or loadData, because the host reference and the adapter are set
 * there.
 */
package com.lanrerio.book.ui.fragment.search;

import android.net.http.SslError;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quaralio.test.book.bookreadtest.ReadActivity;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.util.Constants;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.quaralio.test.book.bookreadtest.util.SavingInfoUtil;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.SearchlistAdapter;
import com.lanrerio.book.bean.BookDetail;
import com.lanrerio.book.bean.SearchResultBean;
import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.lanrerio.message.dietamessage.base.BaseFragment;
import com.lanrerio.message.dietamessage.util.Content;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one search either as a native book list (type == TYPE_BOOK) or as a page in the WebView
 * built from urlPath plus the query; reload() repeats it with the activity's current text.
 */
public class SearchingResultFragment extends BaseFragment implements View.OnClickListener {

    /**
     * TYPE is the bundle key for the mode, written by getInstance and read in initViews. The path
     * goes under the literal key "urlPath" instead.
     */
    private static String TYPENAME = "TYPENAME";
    private static String TYPE = "TYPE";
    private static String ENDTYPE = "ENDTYPE";

    private WebSettings setting;

    @BindView(R.id.frame_search_web)
    WebView wv;
    @BindView(R.id.frame_search_icon_left)
    ImageView left;
    @BindView(R.id.frame_search_icon_right)
    ImageView right;
    @BindView(R.id.frame_search_layout_web)
    RelativeLayout layoutWeb;
    @BindView(R.id.frame_search_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.frame_search_layout_list)
    LinearLayout layoutList;
    @BindView(R.id.frame_search_searchWeb)
    LinearLayout layoutSearchOther;
    @BindView(R.id.frame_search_layout)
    LinearLayout layout;

    /**
     * Only TYPE_BOOK is compared in the shown code: 0 selects the native list and any other value
     * selects web mode, with 999 as the special unchanged-path case.
     */
    public static int TYPE_360 = 1;
    public static int TYPE_SHENME = 2;
    public static int TYPE_BAIDU = 3;
    public static int TYPE_SOUHU = 4;
    public static int TYPE_BOOK = 0;
    private int searchType = 1;

    SearchlistAdapter searchlistAdapter;
    SearchResultBean bean;
    Host activity;
    private int type;
    String urlPath;
    private static String query;

    /**
     * The screen that hosts these fragments.
     */
    public interface Host {
        String getEditText();

        void setSearchWeb();

        void hideLoading();
    }

    /**
     * Fragments must be built here, because initViews reads getArguments() without a null check
     * and would throw on a fragment created without arguments.
     */
    public static SearchingResultFragment getInstance(int type, String path) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString("urlPath", path);
        SearchingResultFragment fragment = new SearchingResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_searching_result;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The host must be a Host (SearchingActivity or SearchingResultActivity) or this cast
        // throws. The query is read from its edit text here and again on every reload.
        activity = (Host) getActivity();
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent type falls into the TYPE_BOOK
        // branch.
        type = bundle.getInt(TYPE);
        urlPath = bundle.getString("urlPath");
        query = activity.getEditText();

        left.setOnClickListener(this);
        right.setOnClickListener(this);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时不加载页面
                handler.cancel();
            }
        });

        // Reaching 100 percent hides the host's loading indicator, separate from this fragment's
        // own showLoading/hideLoading.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    activity.hideLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        if (type == TYPE_BOOK) {
            // The "search the web" row only gets its listener in book mode, so its onClick case
            // can only fire there.
            layoutSearchOther.setOnClickListener(this);
            layoutList.setVisibility(View.VISIBLE);
            layoutWeb.setVisibility(View.GONE);

            ArrayList<SearchResultBean.DataBean.InfoBean> list = new ArrayList<>();
            // The list starts empty and loadData fills it asynchronously through updateData when
            // the response arrives.
            searchlistAdapter = new SearchlistAdapter(context, list, new SearchlistAdapter.Listener() {
                @Override
                public void onItemClicks(SearchResultBean.DataBean.InfoBean bean) {
                    int id = bean.getB_id();
                    // The local key is the 16-char MD5 of the decimal id, e.g. b_id 42 hashes
                    // "42". The repository uses that key; the shelf record is found by the plain
                    // id, as it is saved.
                    CollBookBean book = BookRepository.getInstance()
                            .getCollBook(MD5Utils.strToMd5By16("" + id));
                    // A null result means there is no local record, so a fresh one is built under
                    // the same hashed key, with the search result's name as its title.
                    if (book == null) {
                        //如果没有阅读记录，则重新构造BookBean
                        book = new CollBookBean();
                        book.set_id(MD5Utils.strToMd5By16("" + id));
                        book.setTitle(bean.getName());
                        book.setIsLocal(false);
                        book.setIsUpdate(false);
                    }

                    SavingInfoUtil savingInfoUtil = SavingInfoUtil.getInstance();
                    boolean isCollected = savingInfoUtil.queryIsRecord("" + id);

                    // The reader receives the record, the shelf flag, the result's id and its b_id
                    // as separate values.
                    ReadActivity.startActivity(context, book, isCollected,bean.getId(),id);
                }

                @Override
                public void onLayoutClick(SearchResultBean.DataBean.InfoBean bean) {
                    BookDtailActivity.startActivity(bean.getB_id(),context);
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(searchlistAdapter);

            loadData();

        } else {

            // For example, urlPath "P" and query "a&b" give "Pa%26b 小说".
            String urls = urlPath + Uri.encode(query);
            urls += " 小说";
            // With type 999, urlPath is loaded unchanged and the search layout is hidden.
            if (type == 999) {
                urls = urlPath;
                layout.setVisibility(View.GONE);
            }

            // Kept in a field so the handler can reapply the mixed-content mode on reload. It
            // stays null in book mode, hence the null check there. Secure pages load no plain
            // http content.
            setting = wv.getSettings();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            setting.setJavaScriptEnabled(true);
            setting.setDomStorageEnabled(true);

            setting.setAllowFileAccess(true);
            setting.setAppCacheEnabled(true);

            wv.loadUrl(urls);

            // The page is loading in the WebView at this point, so the fragment's own indicator is
            // hidden at once. The host's indicator waits for the progress callback.
            hideLoading();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        hideLoading();
    }

    /**
     * Does nothing before initViews has set activity. Although position picks the branch, the 999
     * check still uses type. A message is posted in both branches.
     */
    public void reload(int position) {

        if (activity == null) {
            return;
        }

        query = activity.getEditText();

        // When position equals TYPE_BOOK, url keeps this default and is still posted to the
        // handler below, in addition to loadData refreshing the list.
        String url = Constants.SEARCHTYPE_SHENMA + query;
        if (position == TYPE_BOOK) {
            loadData();
        } else {
            String urls = urlPath + Uri.encode(query);
            url = urls + " 小说";
            if (type == 999) {
                url = urlPath;
            }
        }

        // Loading goes through the handler, so the WebView is touched on the looper the handler
        // was created with. what 0 is the only code it acts on.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        msg.what = 0;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages with any other code skip the load but still reach hideLoading. Returning
            // false lets Handler's own handleMessage run afterwards.
            if (msg.what == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 5.0（包括5.0）以上不允许Https页面加载Http内容
                    if (setting != null) {
                        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                    }

                }
                // wv becomes null once the view binding is unbound, so a message that arrives
                // after that does nothing but hide loading.
                if (wv != null) {
                    // Resets the back/forward list that the left and right icons walk, so they
                    // stay within the newly loaded search.
                    wv.clearHistory();
                    wv.loadUrl(msg.getData().getString("url"));
                }
            }
            hideLoading();
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_search_icon_left:
                wv.goBack();
                break;
            case R.id.frame_search_icon_right:
                wv.goForward();
                break;
            case R.id.frame_search_searchWeb:
                // Asks the host to switch to web search. loadData does the same when the server
                // reports no results.
                activity.setSearchWeb();
                break;
        }
    }

    /**
     * query is static, so the last instance to run initViews or reload sets the query for every
     * instance.
     */
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("name", query);

        // Every path below ends in hideLoading: the error callback, and the response callback
        // after its try block, even when JSON parsing fails.
        showLoading();

        HttpUtils.httpString(Content.BOOKSEARCH, map, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String response) {
                Globals.log(response);
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // The code is compared as a string. JSONObject.getString turns a numeric 1
                    // into "1", so both forms of the field match.
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, SearchResultBean.class);
                        searchlistAdapter.updateData(bean.getData().getInfo());
                    } else {
                        // On any other code, the old results are cleared before the host is told
                        // to switch to web search, so no stale list remains behind it.
                        searchlistAdapter.updateData(new ArrayList<>());
                        ToastUtils.showShort("搜索不到记录");
                        activity.setSearchWeb();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
        });
    }

    /**
     * Fetches one book's details by id and opens the reader on the first entry, using the same
     * hash-keyed record lookup and rebuild as the list's item click.
     */
    private void getBookDetail(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        showLoading();
        HttpUtils.httpString(Content.BOOKDETAIL, map, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                showNetError();
            }

            @Override
            public void httpResponse(String response) {
                Gson gson = new Gson();
                BookDetail detail = gson.fromJson(response, BookDetail.class);
                // Both a code of 1 and at least one data entry are required. Otherwise no reader
                // opens and only the message is logged.
                if (detail.getCode() == 1 && detail.getData().size() > 0) {
                    int id = detail.getData().get(0).getId();
                    CollBookBean book = BookRepository.getInstance()
                            .getCollBook(MD5Utils.strToMd5By16("" + id));
                    if (book == null) {
                        //如果没有阅读记录，则重新构造BookBean
                        book = new CollBookBean();
                        book.set_id(MD5Utils.strToMd5By16("" + id));
                        book.setTitle(detail.getData().get(0).getName());
                        book.setIsLocal(false);
                        book.setIsUpdate(false);
                    }

                    SavingInfoUtil savingInfoUtil = SavingInfoUtil.getInstance();
                    boolean isCollected = savingInfoUtil.queryIsRecord("" + id);

                    // Here the entry's pid is passed in the position where the item click passes
                    // the search result's getId().
                    ReadActivity.startActivity(context, book, isCollected,detail.getData().get(0).getPid(),id);
                }

                Globals.log(detail.getMsg());
                hideLoading();
            }
        });
    }
}
