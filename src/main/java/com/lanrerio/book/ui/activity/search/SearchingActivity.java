/*
 * Drives a book search screen with three swappable panels: a start page of hot books and hot-word
 * chips, a history panel of saved searches shown while the search box has focus, and a tabbed
 * results pager with one SearchingResultFragment per search site. Three network calls fill it: the
 * head page feeds the hot book row, the search-word list feeds the chips, and the site list builds
 * the tabs and fragments through updateViews. A search saves the key in BookRepository and asks
 * every fragment to reload. The showing flag, read from the launch intent, changes the back
 * button, what a hot book tap does and which tabs exist.
 */
package com.lanrerio.book.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quaralio.test.book.bookreadtest.bean.SearchRecordBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.DelRecordAdapter;
import com.lanrerio.book.adapter.MySearchFragmentPagerAdapter;
import com.lanrerio.book.adapter.SearchhorAdapter;
import com.lanrerio.book.bean.HeadBean;
import com.lanrerio.book.bean.HotWordBean;
import com.lanrerio.book.bean.URLBean;
import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.lanrerio.book.ui.fragment.search.SearchingResultFragment;
import com.lanrerio.message.dietamessage.base.BaseActivity;
import com.lanrerio.message.dietamessage.util.Content;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToastUtils;
import com.lanrerio.message.dietamessage.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchingActivity extends BaseActivity implements View.OnClickListener, SearchingResultFragment.Host {

    @BindView(R.id.activity_search_back)
    ImageView imgBacks;
    @BindView(R.id.activity_search_btn_search)
    ImageView btnSearch;
    @BindView(R.id.activity_search_searchlayout)
    LinearLayout searchLayout;
    @BindView(R.id.activity_search_hot_recycle)
    RecyclerView recyclerViewhot;
    @BindView(R.id.activity_search_layout_list)
    LinearLayout layoutList;
    @BindView(R.id.activity_search_layout_page)
    LinearLayout layoutPage;
    @BindView(R.id.activity_search_layout_resuld)
    LinearLayout layoutResult;
    @BindView(R.id.activity_search_layout_type)
    LinearLayout layoutType;
    @BindView(R.id.activity_search_layout_record)
    LinearLayout layoutRecord;
    @BindView(R.id.activity_search_del_recycle)
    RecyclerView recyclerViewdel;
    @BindView(R.id.activity_search_record_del)
    ImageView imgDel;
    @BindView(R.id.activity_search_layout_dellayout)
    LinearLayout layoutDel;
    @BindView(R.id.activity_search_edit_search)
    EditText editSearch;
    @BindView(R.id.activity_searchresult_tab)
    TabLayout tabs;
    @BindView(R.id.activity_searchresult_viewpage)
    ViewPager viewPager;
    /**
     * Hot books backing adapterHot; it starts empty and loadData replaces it with the head page
     * response.
     */
    List<HeadBean.DataBean.HotBean> list;
    Handler handler;
    SearchhorAdapter adapterHot;
    /**
     * Row currently being filled with hot-word chips by createTypeView; isAdd tells whether that
     * row is already attached to layoutType, and totalLength is the width used in it so far.
     */
    LinearLayout currentLayout;
    /**
     * Same row state for the history chips built by createRecordView, paired with isRecordAdd and
     * totalRecordLength.
     */
    LinearLayout currentRecordLayout;
    /**
     * Record category passed to every BookRepository call; nothing in this class changes it from
     * 0.
     */
    int type = 0;
    int totalLength = 0;
    int totalRecordLength = 0;
    boolean isAdd = false;
    boolean isRecordAdd = false;
    /**
     * Set from the launch intent extra of the same name; it stays false when the one-argument
     * startActivity is used.
     */
    boolean showing = false;
    MySearchFragmentPagerAdapter adapter;
    private List<SearchingResultFragment> fragments;
    private DelRecordAdapter delRecordAdapter;
    /**
     * Site list from getUrl; while it is null updateViews builds no tabs and fragments stays null.
     */
    URLBean urlbean;
    /**
     * Stays true until the user starts a search by any route; on focus loss it picks the start
     * page (true) or the results (false).
     */
    private boolean first = true;
    /**
     * Restyles the custom tab views set in updateViews, so the chosen tab's text is selected and
     * bold while the others go back to normal, and moves the pager to the chosen tab.
     */
    TabLayout.BaseOnTabSelectedListener tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView text = tab.getCustomView().findViewById(R.id.tab_text);
            text.setSelected(true);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView text = tab.getCustomView().findViewById(R.id.tab_text);
            text.setSelected(false);
            text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchingActivity.class));
    }

    /**
     * Opens the screen in showing mode, which hides the back button, searches hot books in place
     * and drops the fixed first result tab.
     */
    public static void startActivity(Context context, boolean showing) {
        context.startActivity(new Intent(context, SearchingActivity.class).putExtra("showing", showing));
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        try {
            showing = getIntent().getBooleanExtra("showing", false);
            handler = new Handler();
            try {
                // Hides the soft keyboard one second after start, only when the window then has a
                // focused view with a window token.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            }
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            imgDel.setOnClickListener(this);
            imgBacks.setOnClickListener(this);
            layoutList.setOnClickListener(this);
            if (showing) {
                // In showing mode the search bar takes the full width, 40dp tall with 16dp side
                // margins, in place of the hidden back button.
                imgBacks.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToolUtils.dip2px(40));
                params.setMargins(ToolUtils.dip2px(16), 0, ToolUtils.dip2px(16), 0);
                searchLayout.setLayoutParams(params);
            }
            btnSearch.setOnClickListener(this);

            list = new ArrayList<>();
            adapterHot = new SearchhorAdapter(context, list, new SearchhorAdapter.Listener() {
                @Override
                public void onItemClicks(HeadBean.DataBean.HotBean info) {
                    first = false;
                    if (showing) {
                        editSearch.requestFocus();
                        editSearch.setText(info.getName());
                        onSearchClick();
                    } else {
                        BookDtailActivity.startActivity(info.getB_id(), context);
                    }
                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewhot.setLayoutManager(manager);

            delRecordAdapter = new DelRecordAdapter(this, getSearchRecordList(), new DelRecordAdapter.Listener() {
                @Override
                public void onItemClick(SearchRecordBean info) {
                    first = false;
                    editSearch.setText(info.getName());
                    BookRepository.getInstance().delSearchRecord(info);
                    btnSearch.performClick();
                }

                @Override
                public void onDel(SearchRecordBean info) {
                    // Only the one record goes; the list is then reloaded from the repository.
                    BookRepository.getInstance().delSearchRecord(info);
                    delRecordAdapter.updateData(BookRepository.getInstance().getSearchRecordList(type));
                }
            });
            recyclerViewdel.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewdel.setAdapter(delRecordAdapter);

            recyclerViewhot.setAdapter(adapterHot);
            loadData();

            // Clears the chip area and its width counter before any hot-word chips are laid out.
            totalLength = 0;
            layoutType.removeAllViews();
            editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus swaps in the history panel with fresh records; tapping the
                    // panel's empty area clears focus again.
                    if (hasFocus) {
                        delRecordAdapter.updateData(BookRepository.getInstance().getSearchRecordList(type));
                        layoutPage.setVisibility(View.GONE);
                        layoutList.setVisibility(View.VISIBLE);
                        layoutResult.setVisibility(View.GONE);

                        layoutDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editSearch.clearFocus();
                            }
                        });
                    } else {
                        // On focus loss, first decides between the start page and the results;
                        // onSearchClick sets first to false before it clears focus, so a search
                        // always lands on the results.
                        if (first) {
                            layoutPage.setVisibility(View.VISIBLE);
                            layoutResult.setVisibility(View.GONE);
                        } else {
                            layoutPage.setVisibility(View.GONE);
                            layoutResult.setVisibility(View.VISIBLE);
                        }

                        layoutList.setVisibility(View.GONE);
                    }
                }
            });
            // Replaces the listener set inside the focus handler with this activity's onClick,
            // which also just clears focus.
            layoutDel.setOnClickListener(this);
            getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // delRecordAdapter stays null if initViews threw before creating it.
            if (delRecordAdapter != null) {
                delRecordAdapter.updateData(BookRepository.getInstance().getSearchRecordList(type));
            }

            // History chips are rebuilt from scratch on each resume, from the first ten records in
            // the order the repository returns them, with the row width reset so createRecordView
            // starts at the left edge.
            if (layoutRecord != null) {
                layoutRecord.removeAllViews();
                totalRecordLength = 0;
            }

            List<SearchRecordBean> listRecord = BookRepository.getInstance().getSearchRecordList(type);
            for (int i = 0; i < listRecord.size() && i < 10; i++) {
                Globals.log(i + "");
                createRecordView(i, listRecord.get(i));
            }

            // Hot-word chips are cleared here and rebuilt when getHotWord answers, so returning to
            // the screen does not stack a second set.
            if (layoutType != null) {
                layoutType.removeAllViews();
                totalLength = 0;
            }
            getHotWord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_searching;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        try {
            if (isRefresh) {
                if (urlbean == null) return;

                fragments = new ArrayList<>();
                String[] str = new String[urlbean.getData().getInfo().size() + 2];
                // The loop runs i from 1 to N+2 and writes str[i-1], so site i-2 fills slot i-1
                // and the last pass fills slot N+1.
                for (int i = 1; i < urlbean.getData().getInfo().size() + 3; i++) {
                    if (i == 1) {
                        str[i - 1] = "天书";
                        fragments.add(SearchingResultFragment.getInstance(i - 1, ""));
                    } else if (i == urlbean.getData().getInfo().size() + 2) {
                        str[urlbean.getData().getInfo().size() + 1] = "免责";
                        fragments.add(SearchingResultFragment.getInstance(999, urlbean.getData().getStatement()));
                    } else {
                        str[i - 1] = urlbean.getData().getInfo().get(i - 2).getName();
                        fragments.add(SearchingResultFragment.getInstance(i - 1, urlbean.getData().getInfo().get(i - 2).getUrl()));
                    }
                }

                // Showing mode rebuilds the set with N+1 entries and no fixed tab; sites keep
                // indexes 1..N, so with N=2 the indexes are 1, 2, 999.
                if (showing) {
                    fragments.clear();
                    str = new String[urlbean.getData().getInfo().size() + 1];

                    for (int i = 0; i < urlbean.getData().getInfo().size() + 1; i++) {
                        if (i == urlbean.getData().getInfo().size()) {
                            str[urlbean.getData().getInfo().size()] = "免责";
                            fragments.add(SearchingResultFragment.getInstance(999, urlbean.getData().getStatement()));
                        } else {
                            str[i] = urlbean.getData().getInfo().get(i).getName();
                            fragments.add(SearchingResultFragment.getInstance(i + 1, urlbean.getData().getInfo().get(i).getUrl()));
                        }
                    }

                }
                adapter = new MySearchFragmentPagerAdapter(getSupportFragmentManager(), context, fragments);
                viewPager.setAdapter(adapter);

                tabs.setupWithViewPager(viewPager);
                tabs.setTabRippleColorResource(R.color.white_0);
                tabs.setTabIndicatorFullWidth(false);
                tabs.setTabTextColors(getResources().getColor(R.color.blue_text), getResources().getColor(R.color.app_title_color));
                tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_text));
                // Each tab gets the custom item layout, titled from str, whose length matches the
                // fragment count; only tab 0 starts selected and bold, matching what
                // tabSelectedListener applies later.
                for (int i = 0; i < adapter.getCount(); i++) {
                    TabLayout.Tab tab = tabs.getTabAt(i);
                    tab.setCustomView(R.layout.layout_search_tabitem);
                    TextView text = tab.getCustomView().findViewById(R.id.tab_text);
                    if (i == 0) {
                        text.setSelected(true);
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    text.setText(str[i]);
                }
                ToolUtils.setTabWidth(tabs, ToolUtils.dip2px(16));
                tabs.addOnTabSelectedListener(tabSelectedListener);
            }

            hideLoading();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_search_back:
                finish();
                break;
            case R.id.activity_search_btn_search:
                // The history list is refreshed before the search, so it does not yet show the key
                // being searched.
                delRecordAdapter.updateData(BookRepository.getInstance().getSearchRecordList(type));
                onSearchClick();
                break;
            case R.id.activity_search_record_del:

                List<SearchRecordBean> list = BookRepository.getInstance().getSearchRecordList(type);
                BookRepository.getInstance().delSearchRecordAll(list);
                delRecordAdapter.updateData(BookRepository.getInstance().getSearchRecordList(type));

                layoutRecord.removeAllViews();
                List<SearchRecordBean> listRecord = BookRepository.getInstance().getSearchRecordList(type);
                for (int i = 0; i < listRecord.size() && i < 10; i++) {
                    Globals.log(i + "");
                    createRecordView(i, listRecord.get(i));
                }
                break;
            case R.id.activity_search_layout_list:
                editSearch.clearFocus();
                break;
            case R.id.activity_search_layout_dellayout:
                editSearch.clearFocus();
                break;
        }
    }

    public void onSearchClick() {
        try {
            String key = editSearch.getText().toString().trim();
            // A blank or whitespace-only key, or a search before the site list has built the
            // result fragments, does nothing. first stays unchanged and no record is saved.
            if (TextUtils.isEmpty(key) || fragments == null) return;
            first = false;
            // Focus is cleared once first is false, so the results, not the start page, show.
            editSearch.clearFocus();
            // An existing record for the same key and type is reused, so repeating a search
            // updates one record's date instead of adding another.
            SearchRecordBean info = BookRepository.getInstance().getSearchRecord(key, type);
            if (info == null) {
                info = new SearchRecordBean();
                info.setName(key);
                info.setType(type);
            }
            info.setDate(System.currentTimeMillis());
            BookRepository.getInstance().saveOrUpdateSearchRecord(info);

            // Each fragment is reloaded with its list position, not the index it was created with;
            // in showing mode these differ, e.g. the first site is position 0 but was created with
            // index 1.
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).reload(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<SearchRecordBean> getSearchRecordList() {
        return BookRepository.getInstance().getSearchRecordList(type);
    }

    /**
     * Adds one hot-word chip, packing chips left to right into horizontal rows inside layoutType.
     * Index 0 always starts a new row, so callers begin at 0 after clearing layoutType and
     * resetting totalLength.
     */
    public void createTypeView(int index, String content) {
        try {
            if (currentLayout == null || index == 0) {
                currentLayout = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentLayout.setLayoutParams(lp);
                isAdd = false;
            }

            // Chip width is the measured text at size 16 plus 32dp of padding.
            int itemWidth = ToolUtils.getTextWidth(16, content) + ToolUtils.dip2px(32);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View child = inflater.inflate(R.layout.layout_addtype, null);
            TextView text = child.findViewById(R.id.type_text);
            text.setText(content);
            // A chip tap puts the word in the box and searches; focus is requested then cleared so
            // the focus listener runs its focus-lost branch with first false and shows the
            // results.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    first = false;
                    editSearch.requestFocus();
                    editSearch.setText(content);
                    editSearch.clearFocus();
                    onSearchClick();
                }
            });
            // A chip that would not fit starts a fresh row. If 32dp is 96px on a 1080px screen,
            // totalLength 900 and itemWidth 150 give 900+96+150=1146, at least 1080, so a new row
            // starts and totalLength becomes 150 plus 8dp.
            if (ToolUtils.getScreenWidth() <= (totalLength + ToolUtils.dip2px(32) + itemWidth)) {
                currentLayout = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentLayout.setLayoutParams(lp);
                currentLayout.addView(child);
                isAdd = false;
                totalLength = 0;
            } else {
                currentLayout.addView(child);
            }
            totalLength = totalLength + itemWidth + ToolUtils.dip2px(8);
            // Each row is attached to layoutType once, when its first chip is placed.
            if (!isAdd) {
                layoutType.addView(currentLayout);
                isAdd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same row packing as createTypeView, for a history record's name, into layoutRecord with its
     * own row state; a tap searches that name again.
     */
    public void createRecordView(int index, SearchRecordBean info) {
        try {
            String content = info.getName();
            if (currentRecordLayout == null || index == 0) {
                currentRecordLayout = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentRecordLayout.setLayoutParams(lp);
                isRecordAdd = false;
            }

            int itemWidth = ToolUtils.getTextWidth(16, content) + ToolUtils.dip2px(32);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View child = inflater.inflate(R.layout.layout_addtype, null);
            TextView text = child.findViewById(R.id.type_text);
            text.setText(content);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    first = false;
                    editSearch.requestFocus();
                    editSearch.setText(content);
                    editSearch.clearFocus();
                    onSearchClick();
                }
            });
            if (ToolUtils.getScreenWidth() <= (totalRecordLength + ToolUtils.dip2px(32) + itemWidth)) {
                currentRecordLayout = new LinearLayout(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentRecordLayout.setLayoutParams(lp);
                currentRecordLayout.addView(child);
                isRecordAdd = false;
                totalRecordLength = 0;
            } else {
                currentRecordLayout.addView(child);
            }
            totalRecordLength = totalRecordLength + itemWidth + ToolUtils.dip2px(8);
            if (!isRecordAdd) {
                layoutRecord.addView(currentRecordLayout);
                isRecordAdd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the head page and replaces the hot book row with its hot list; a failure shows a
     * toast and hides loading.
     */
    public void loadData() {
        showLoading();
        HttpUtils.httpString(Content.HEADPAGE, null, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String response) {
                Globals.log(response);
                Gson gson = new Gson();
                HeadBean info = gson.fromJson(response, HeadBean.class);
                adapterHot.updateData(info.getData().getHot());
                hideLoading();
            }
        });
    }

    /**
     * Fetches hot words and adds the first ten as chips, starting at index 0 so the first one
     * opens a fresh row.
     */
    public void getHotWord() {
        HttpUtils.httpString(Content.SEARCH_WORD, null, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String response) {
                Globals.log(response);
                Gson gson = new Gson();
                HotWordBean info = gson.fromJson(response, HotWordBean.class);
                for (int i = 0; i < info.getData().size() && i < 10; i++) {
                    Globals.log(i + "");
                    createTypeView(i, info.getData().get(i).getKeyword());
                }
                hideLoading();
            }
        });
    }

    /**
     * Fetches the site list; once parsed, updateViews(true) builds the tabs and fragments, which
     * onSearchClick needs before it does anything.
     */
    public void getUrl() {
        HttpUtils.httpString(Content.URL_PATH, null, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String response) {
                Globals.log(response);
                Gson gson = new Gson();
                urlbean = gson.fromJson(response, URLBean.class);
                updateViews(true);
                hideLoading();
            }
        });
    }

    /**
     * Selects the second tab: with showing false that is the first site's tab, with showing true
     * it is the second site or, with a single site, the statement tab.
     */
    public void setSearchWeb() {
        tabs.getTabAt(1).select();
    }

    /**
     * Returns the box text with every '#' removed and no trimming, so "a#b " gives "ab ".
     */
    public String getEditText() {
        return editSearch.getText().toString().replaceAll("#", "");
    }
}
