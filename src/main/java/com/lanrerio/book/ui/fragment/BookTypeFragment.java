/*
 * Shows a category browser in which a list of eight fixed categories drives a second list of
 * books, loaded page by page from Content.HOT_BOOK. initViews builds both lists and wires the
 * category tap, pull-to-refresh and scroll-to-bottom listeners, then loads page 1 of category "1".
 * A category tap and a refresh both run the same reset (page back to 1, isReflush true,
 * lastVisibleItem 0, list emptied) and then call loadData. loadData appends each accepted page and
 * advances page. A non-"1" code or unparsable reply sets isReflush false, after which reaching the
 * bottom shows a toast instead of loading.
 */
package com.lanrerio.book.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.RankListAdapter;
import com.lanrerio.book.adapter.TypelistAdapter;
import com.lanrerio.book.bean.SearchResultBean;
import com.lanrerio.book.bean.TypeBean;
import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.lanrerio.book.ui.activity.search.SearchingActivity;
import com.lanrerio.message.dietamessage.base.BaseFragment;
import com.lanrerio.message.dietamessage.util.Content;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类
 */
public class BookTypeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.mian_search_btn)
    LinearLayout layoutSearch;

    @BindView(R.id.fragment_hotlist_type_recycle)
    RecyclerView recyclerViewhottype;

    @BindView(R.id.fragment_hotlist_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragment_hotlist_detail_recycle)
    RecyclerView detailrecycle;

    @BindView(R.id.frag_searching_edit)
    EditText editText;

    RankListAdapter rankListAdapter;
    TypelistAdapter typelistAdapter;
    List<TypeBean> typeBeans;
    LinearLayoutManager layoutManager;

    /**
     * Category names; the name at array index i becomes a TypeBean with id i+1, and that id is the
     * "type" value sent to the server, so the third name is requested as type "3".
     */
    String[] type = {"玄幻小说", "奇幻小说", "武侠小说", "仙侠小说", "都市小说", "现实小说", "军事小说", "历史小说"};

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_book_type;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Category currently shown; loadData drops any reply whose id differs from this. It starts at
     * "1" to match the first bean, which initViews marks selected.
     */
    String typeId = "1";

    @Override
    protected void initViews() {
        // One bean per name: ids count from 1 and positions from 0, so with eight names the ids
        // run "1" to "8" and only id "1" starts selected.
        typeBeans = new ArrayList<>();
        for (int i = 1; i <= type.length; i++) {
            TypeBean bean = new TypeBean();
            bean.setId(i + "");
            bean.setPosition(i - 1);
            if (i == 1) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            bean.setName(type[i - 1]);
            typeBeans.add(bean);
        }
        // Resets paging and empties the detail list before loading, so page 1 of the new category
        // is not appended under the old rows. Setting typeId first also makes any reply still in
        // flight for the old category get dropped.
        rankListAdapter = new RankListAdapter(context, typeBeans, new RankListAdapter.Listener() {
            @Override
            public void onItemClick(TypeBean bean) {
                typeId = bean.getId();
                page = 1;
                isReflush = true;
                lastVisibleItem = 0;
                if (typelistAdapter != null) {
                    typelistAdapter.updateData(new ArrayList<>());
                }
                loadData(bean.getId());
            }
        });
        // Kept in a field because onScrolled reads the last visible position from it; the category
        // list is given its own separate manager.
        layoutManager = new LinearLayoutManager(context);

        recyclerViewhottype.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewhottype.setAdapter(rankListAdapter);


        layoutSearch.setOnClickListener(this);
        editText.setOnClickListener(this);

        ArrayList<SearchResultBean.DataBean.InfoBean> list = new ArrayList<>();
        typelistAdapter = new TypelistAdapter(context, list, new TypelistAdapter.Listener() {
            @Override
            public void onItemClicks(SearchResultBean.DataBean.InfoBean bean) {

            }

            @Override
            public void onLayoutClick(SearchResultBean.DataBean.InfoBean bean) {
                BookDtailActivity.startActivity(bean.getB_id(), context);
            }
        });
        detailrecycle.setLayoutManager(layoutManager);
        detailrecycle.setAdapter(typelistAdapter);
        // First load for the default category, run once the adapter is attached so the reply has
        // somewhere to go.
        loadData(typeId);
        detailrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Globals.log("" + newState);
                // Fires when scrolling stops with the last adapter row in view. For example, with
                // 20 rows and lastVisibleItem 19, 20 == 19 + 1 holds, so the next page is
                // requested, or the end-of-data toast is shown once isReflush is false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (typelistAdapter.getItemCount() == (lastVisibleItem + 1))) {
                    if (isReflush) {
                        loadData(typeId);
                    } else {
                        ToastUtils.showShort("已经到底了，没有更多的数据了");
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check compares against where the list came
                // to rest.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as a category tap, reloading the current typeId. The swipe spinner is
                // stopped at once, since loadData shows its own loading indicator.
                page = 1;
                isReflush = true;
                lastVisibleItem = 0;
                if (typelistAdapter != null) {
                    typelistAdapter.updateData(new ArrayList<>());
                }
                loadData(typeId);
                refreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void updateViews(boolean isRefersh) {
        // With isRefersh true and initViews already run, this appends the next page of typeId onto
        // the current list without resetting page.
        hideLoading();
        // Before initViews has run (the tab's first show), its own first load stands; loading
        // here too would add page 1 twice.
        if (isRefersh && typelistAdapter != null) {
            loadData(typeId);
        }
    }

    /**
     * Position of the last visible detail row; each reset puts it back to 0.
     */
    private int lastVisibleItem = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_searching_edit:
            case R.id.mian_search_btn:
                SearchingActivity.startActivity(context);
                break;
        }
    }

    /**
     * Next page to request; it moves on only after a page with data is added. isReflush stays true
     * until the server answers with a code other than "1" or sends JSON that cannot be parsed.
     */
    int page = 1;
    boolean isReflush = true;

    /**
     * Appends one page of category id to the detail list. Callers reset page and clear the list
     * beforehand when they want a fresh start. A reply that comes after the category or the page
     * has changed is dropped.
     */
    public void loadData(String id) {
        Map<String, String> params = new HashMap<>();
        // Captured so a reply can be matched to the page it asked for: if a reset or an earlier
        // accepted reply has changed page meanwhile, this reply is stale.
        final int asked = page;
        params.put("type", id);
        params.put("page", page + "");
        showLoading();
        HttpUtils.httpString(Content.HOT_BOOK, params, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String s) {
                Globals.log(s);
                // Drops replies for another category or page, so a slow answer cannot append rows
                // to a list the user has since changed.
                if (!id.equals(typeId) || asked != page) return;
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(s);
                    // The code is read from the raw JSON first, and only a "1" leads to Gson
                    // parsing; any other code is taken as no more pages and stops further
                    // bottom-of-list loads.
                    if (object.getString("code").equals("1")) {
                        SearchResultBean resultBean = gson.fromJson(s, SearchResultBean.class);
                        if (resultBean.getCode() == 1) {
                            if (resultBean.getData() != null) {
                                typelistAdapter.addData(resultBean.getData().getInfo());
                                // page advances only when data was present; with null data the
                                // same page is asked for again on the next bottom scroll.
                                page++;
                            }
                        }
                    } else {
                        isReflush = false;
                    }
                } catch (JSONException e) {
                    isReflush = false;
                    hideLoading();
                    e.printStackTrace();
                }
                hideLoading();
            }
        });
    }
}
