/*
 * Shows search results for one keyword across five tabs, each backed by a SearchingResultFragment
 * in a ViewPager. The keyword arrives through the CONTENT intent extra set by startActivity.
 * initViews shows the keyword, stamps a search-history record with the current time and wires the
 * click handlers, while updateViews with isRefresh true builds the fragments, the pager adapter
 * and the custom tab views. Pressing the search button records the edited keyword the same way and
 * asks every fragment to reload. The tab listener keeps the bold, selected style on whichever tab
 * is current.
 */
package com.lanrerio.book.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quaralio.test.book.bookreadtest.bean.SearchRecordBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.MySearchFragmentPagerAdapter;
import com.lanrerio.book.ui.fragment.search.SearchingResultFragment;
import com.lanrerio.message.dietamessage.base.BaseActivity;
import com.lanrerio.message.dietamessage.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchingResultActivity extends BaseActivity implements View.OnClickListener, SearchingResultFragment.Host {

    /**
     * Intent extra key shared by startActivity and initViews for the search keyword.
     */
    public static String CONTENT = "CONTENT";
    @BindView(R.id.activity_searchresult_edit_search)
    EditText editSearch;
    @BindView(R.id.activity_searchresult_back)
    ImageView imgBacks;

    @BindView(R.id.activity_searchresult_viewpage)
    ViewPager viewPager;
    @BindView(R.id.activity_searchresult_tab)
    TabLayout tabs;
    @BindView(R.id.activity_searchresult_btn_search)
    TextView btnSearch;
    @BindView(R.id.activity_searchresult_disclaimer)
    TextView textDisclaimer;

    /**
     * Created only in updateViews(true). onClick iterates this list, so the search button relies
     * on a refresh having run first.
     */
    private List<SearchingResultFragment> fragments;
    MySearchFragmentPagerAdapter adapter;
    private String content;
    /**
     * Never assigned in the shown code, so it stays 0 and every history record here is read and
     * written with type 0.
     */
    int type;

    /**
     * Passes msg as the keyword. A null msg leaves the search box empty and skips the history
     * update in initViews.
     */
    public static void startActivity(Context context, String msg) {
        Intent intent = new Intent(context, SearchingResultActivity.class)
                .putExtra(CONTENT, msg);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_searching_result;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        content = getIntent().getStringExtra(CONTENT);
        if (content != null)
            editSearch.setText(content);
        if (content != null) {
            // Looks for an existing record for this keyword and type and builds a new one only
            // when none is found. In both cases the date is set to now before saving.
            SearchRecordBean bean = BookRepository.getInstance().getSearchRecord(content, type);
            if (bean == null) {
                bean = new SearchRecordBean();
                bean.setName(content);
                bean.setType(type);
            }
            bean.setDate(System.currentTimeMillis());
            BookRepository.getInstance().saveOrUpdateSearchRecord(bean);
        }
        imgBacks.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        textDisclaimer.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

        if (isRefresh) {
            fragments = new ArrayList<>();
            // The five fragments start with an empty keyword. Their order must match the labels in
            // str below, since tab i gets str[i].
            fragments.add(SearchingResultFragment.getInstance(SearchingResultFragment.TYPE_BOOK, ""));
            fragments.add(SearchingResultFragment.getInstance(SearchingResultFragment.TYPE_360, ""));
            fragments.add(SearchingResultFragment.getInstance(SearchingResultFragment.TYPE_SHENME, ""));
            fragments.add(SearchingResultFragment.getInstance(SearchingResultFragment.TYPE_BAIDU, ""));
            fragments.add(SearchingResultFragment.getInstance(SearchingResultFragment.TYPE_SOUHU, ""));

            adapter = new MySearchFragmentPagerAdapter(getSupportFragmentManager(), this, fragments);
            viewPager.setAdapter(adapter);
            //将TabLayout和ViewPager关联起来。
            tabs.setupWithViewPager(viewPager);
            tabs.setTabRippleColorResource(R.color.white_0);
            tabs.setTabIndicatorFullWidth(false);
            tabs.setTabTextColors(getResources().getColor(R.color.blue_text), getResources().getColor(R.color.app_title_color));
            //设置下划线颜色
            tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_text));


            //-------------tablayout的字体样式根据选中状态变化---------------//
            String str[] = new String[]{"天书", "360", "神马", "百度", "搜狐"};
            // Replaces each tab's default view with the custom layout. Only tab 0 starts selected
            // and bold, matching the pager's first page, and later changes come from
            // tabSelectedListener.
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                tab.setCustomView(R.layout.layout_search_tabitem);
                TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_text);

                if (i == 0) {
                    tabTextView.setSelected(true);
                    tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                tabTextView.setText(str[i]);
            }
            ToolUtils.setTabWidth(tabs, ToolUtils.dip2px(16));

            // Added after the custom views exist, because the listener reads tab_text from each
            // tab's custom view.
            tabs.addOnTabSelectedListener(tabSelectedListener);
        }


        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_searchresult_back:
                finish();
                break;
            case R.id.activity_searchresult_btn_search:
                showLoading();
                // The keyword is the box text with every '#' removed, the same string getEditText
                // returns for a new record's name.
                SearchRecordBean bean = BookRepository.getInstance().getSearchRecord(editSearch.getText().toString().replaceAll("#", ""), type);
                if (bean == null) {
                    bean = new SearchRecordBean();
                    bean.setName(getEditText());
                    bean.setType(type);
                }
                bean.setDate(System.currentTimeMillis());
                BookRepository.getInstance().saveOrUpdateSearchRecord(bean);
                // Each fragment receives its own index in the list, from 0 for the first tab up to
                // 4 for the last.
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).reload(i);
                }
                break;
        }
    }

    /**
     * Mirrors selection onto the custom tab views: the selected text is marked selected and bold,
     * and the previous one is reset to normal. Selecting a tab also moves the pager to that page.
     */
    TabLayout.BaseOnTabSelectedListener tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_text);
            tabTextView.setSelected(true);
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewPager.setCurrentItem(tab.getPosition());

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_text);
            tabTextView.setSelected(false);
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public void setSearchWeb() {
        // Switches to the second tab, index 1, which is labelled 360 in the tab setup.
        tabs.getTabAt(1).select();
    }


    public String getEditText() {
        // Strips every '#', so for the input 'a#b#' this returns 'ab'.
        return editSearch.getText().toString().replaceAll("#", "");
    }
}
