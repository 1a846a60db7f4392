/*
 * Shows the saved books of the shelf as a grid and opens the reader for a tapped book. initViews
 * sets up the title area, loads the saved list, picks three or four columns from the screen width
 * and attaches an adapter whose click and long-click callbacks open or delete a book.
 * updateViews(true), which also runs on every resume, re-queries the store, updates the adapter
 * and shows the add panel only while the shelf is empty. Tapping the add panel opens the search
 * screen.
 */
package com.lanrerio.book.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaralio.test.book.bookreadtest.ReadActivity;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.bean.SavingInfo;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.quaralio.test.book.bookreadtest.util.SavingInfoUtil;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.SearchingdAdapter;
import com.lanrerio.book.dialog.SavingBookDeleteDialog;
import com.lanrerio.book.ui.activity.search.SearchingActivity;
import com.lanrerio.message.dietamessage.base.BaseFragment;
import com.lanrerio.message.dietamessage.util.ToastUtils;
import com.lanrerio.message.dietamessage.util.ToolUtils;

import java.util.List;

public class BookShelfFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.fragment_bookshelf_hot)
    RecyclerView recycleHot;
    @BindView(R.id.fragment_shelf_add)
    LinearLayout layoutAdd;
    SearchingdAdapter adapterHot;
    SavingInfoUtil savingInfoUtil;
    private List<SavingInfo> beanList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_book_shelf;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

        // back, tv, view and context are not declared here and come from the base class. The title
        // back button is hidden on this screen.
        if (back == null)
            back = view.findViewById(R.id.title_back);
        back.setVisibility(View.GONE);

        if (tv == null)
            tv = view.findViewById(R.id.title_tv);

        savingInfoUtil = SavingInfoUtil.getInstance();
        beanList = savingInfoUtil.querySavingInfo("xiaoshuo", "default");
        tv.setText("");
        // Chooses the column count from the screen width. If dip2px(80) gives 240, dip2px(16)
        // gives 48 and dip2px(31) gives 93, a 1080-wide screen leaves 1080 - 960 - 48 = 72, which
        // is below 93, so it uses 3 columns with a left padding of (1080 - 720) / 4 = 90.
        if (ToolUtils.getScreenWidth() - (ToolUtils.dip2px(80) * 4) - ToolUtils.dip2px(16) < ToolUtils.dip2px(31)) {
            int margins = (ToolUtils.getScreenWidth() - (ToolUtils.dip2px(80) * 3)) / 4;
            recycleHot.setPadding(margins, 0, 0, 0);
            recycleHot.setLayoutManager(new GridLayoutManager(context, 3));
        } else {
            // With four columns, the leftover width is split into five gaps and one gap becomes
            // the left padding.
            int margins = (ToolUtils.getScreenWidth() - (ToolUtils.dip2px(80) * 4)) / 5;
            recycleHot.setPadding(margins, 0, 0, 0);
            recycleHot.setLayoutManager(new GridLayoutManager(context, 4));
        }

        adapterHot = new SearchingdAdapter(context, beanList, new SearchingdAdapter.Listener() {
            @Override
            public void onItemClicks(SavingInfo bean) {

                // The same strToMd5By16 of ids is the key for the lookup and the new bean's id;
                // queryIsRecord takes the plain ids, as saved.
                CollBookBean collBook = BookRepository.getInstance().getCollBook(MD5Utils.strToMd5By16("" + bean.getIds()));
                if (collBook == null) {
                    collBook = new CollBookBean();
                    collBook.set_id(MD5Utils.strToMd5By16("" + bean.getIds()));
                    collBook.setTitle(bean.getName());
                    collBook.setIsLocal(false);
                    collBook.setIsUpdate(false);
                }
                // Opens the reader with the stored or newly built book, the saved record looked up
                // by the plain ids, and the book's source id and ids.
                ReadActivity.startActivity(context, collBook, savingInfoUtil.queryIsRecord("" + bean.getIds()), bean.getSourceId(),bean.getIds());

            }

            @Override
            public void onItemLongClick(SavingInfo dataBean) {
                new SavingBookDeleteDialog(context,
                        new SavingBookDeleteDialog.AnalysisUrlListener() {
                            @Override
                            public void analysis() {
                                // The list is refreshed right after deletion, so the book
                                // disappears and the add panel returns if the shelf is now empty.
                                savingInfoUtil.deleteSavingInfo(dataBean);
                                updateViews(true);
                                ToastUtils.showShort("该书籍已移出书架");
                            }
                        }).show();
            }
        });
        recycleHot.setAdapter(adapterHot);
        layoutAdd.setOnClickListener(this);

        // Only shows the panel here. Hiding it again when books exist is left to updateViews.
        if (beanList.size() <= 0) {
            layoutAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shelf each time the fragment resumes, so books saved elsewhere appear on
        // return.
        updateViews(true);
    }

    @Override
    public void updateViews(boolean isRefresh) {

        if (isRefresh) {
            // Skips the refresh when called before initViews has created the adapter and the store
            // helper.
            if (adapterHot != null && savingInfoUtil != null) {
                List<SavingInfo> savingInfos = savingInfoUtil.querySavingInfo("xiaoshuo", "default");
                if (savingInfos.size() > 0) {
                    layoutAdd.setVisibility(View.GONE);
                } else {
                    layoutAdd.setVisibility(View.VISIBLE);
                }
                adapterHot.updateData(savingInfos);
            }
        }

        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_shelf_add:
                SearchingActivity.startActivity(context);
                break;
        }
    }
}
