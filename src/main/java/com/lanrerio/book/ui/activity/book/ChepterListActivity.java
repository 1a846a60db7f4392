/*
 * Shows a book's chapter list, fetched from the server by pid and book id, and opens the reader at
 * a tapped chapter. startActivity puts both ids in the intent, and initViews reads them back,
 * builds an empty adapter and wires the two buttons. updateViews with isRefresh, or the refresh
 * button, runs getChepter, which stores a good reply in bean and gives its chapter list to the
 * adapter. The order button reverses that same list in place and flips isUpOrder. getChepter reads
 * that flag so a reload keeps the chosen order, and the item click reads it to map a row back to
 * the server's index.
 */
package com.lanrerio.book.ui.activity.book;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quaralio.test.book.bookreadtest.ReadActivity;
import com.quaralio.test.book.bookreadtest.bean.ChepterBean;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.quaralio.test.book.bookreadtest.util.SavingInfoUtil;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.ChepterListAdapter;
import com.lanrerio.message.dietamessage.base.BaseActivity;
import com.lanrerio.message.dietamessage.util.Content;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChepterListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_chapter_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.activity_chapter_layout_reflush)
    LinearLayout layoutReflush;

    @BindView(R.id.activity_chapter_layout_order)
    LinearLayout layoutOrder;

    @BindView(R.id.activity_chapter_icon)
    ImageView imgOrder;


    @BindView(R.id.activity_chapter_text)
    TextView textOrder;

    ChepterListAdapter chepterListAdapter;

    /**
     * Read from the intent extra "pid" (0 if absent), sent as "pid" in the chapter request and
     * passed on to ReadActivity.
     */
    private int pid;

    /**
     * Read from the intent extra "bookId" (0 if absent), sent as "sid" in the request and used as
     * the key for a new book record.
     */
    private int bookId;

    /**
     * True while the adapter shows the list reversed from the server's order. It starts false, so
     * the first load shows the server's order.
     */
    boolean isUpOrder = false;


    /**
     * Last reply with code 1; its info list is the one shown and reversed. It stays null until
     * such a reply arrives.
     */
    ChepterBean bean;


    /**
     * Both extras are read back under the same keys in initViews.
     */
    public static void startActivity(int bookID, int pid, Context context){
        context.startActivity(new Intent(context,ChepterListActivity.class)
            .putExtra("bookId",bookID)
                .putExtra("pid",pid));
    }



    @Override
    protected void initInjector() {

    }

    SavingInfoUtil savingInfoUtil;
    @Override
    protected void initViews() {
        tv.setText("目录");
        savingInfoUtil = SavingInfoUtil.getInstance();
        pid = getIntent().getIntExtra("pid",0);
        bookId = getIntent().getIntExtra("bookId",0);

        List<ChepterBean.DataBean.InfoBean> list = new ArrayList<>();
        // The adapter starts empty and only ever gets bean's list, so a row can only be tapped
        // after bean is set, which the listener relies on.
        chepterListAdapter = new ChepterListAdapter(context, list, new ChepterListAdapter.Listener() {
            @Override
            public void onItemClicks(ChepterBean.DataBean.InfoBean chepters, int position) {

                if(isUpOrder){
                    // Maps the row back to its index in the server's order, which is what
                    // ReadActivity receives. With 10 chapters shown reversed, row 0 gives 10 - 0 -
                    // 1 = 9 and row 2 gives 7.
                    position = bean.getData().getInfo().size() - position - 1;
                }

                // A stored book is looked up under MD5Utils.strToMd5By16 of the server's details
                // id. If none exists, a new non-local, not-updated CollBookBean is built, keyed by
                // the same function applied to bookId and titled with the server's name. Nothing
                // here saves it.
                CollBookBean collBook = BookRepository.getInstance()
                        .getCollBook(MD5Utils.strToMd5By16(bean.getData().getDetails().getId() + ""));

                if (collBook == null) {
                    collBook = new CollBookBean();
                    collBook.set_id(MD5Utils.strToMd5By16(bookId + ""));
                    collBook.setTitle(bean.getData().getDetails().getName());
                    collBook.setIsLocal(false);
                    collBook.setIsUpdate(false);
                }

                // The result of queryIsRecord for the details id is passed along with pid, bookId
                // and the mapped position.
                ReadActivity.startActivity(context, collBook, savingInfoUtil.queryIsRecord(bean.getData().getDetails().getId() + ""),
                        pid,false,bookId,position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(chepterListAdapter);

        layoutReflush.setOnClickListener(this);
        layoutOrder.setOnClickListener(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chepter_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Only a refresh request loads; a call with false leaves the list as it is.
        if(isRefresh){
            getChepter();
        }
    }

    private void getChepter() {
        // Both ids are sent as strings, under "pid" and "sid".
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid + "");
        map.put("sid", bookId + "");
        showLoading();
        HttpUtils.httpString(Content.BOOKCHEPT, map, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                // On a failed request, bean and the shown list stay as they were.
                showNetError();
            }

            @Override
            public void httpResponse(String response) {
                Gson gson = new Gson();
                ChepterBean reply =gson.fromJson(response, ChepterBean.class);
                // Only code 1 replaces bean and the list; the loading view is hidden for any
                // response.
                if(reply.getCode() == 1){
                    bean = reply;
                    //更新表格适配器
                    List<ChepterBean.DataBean.InfoBean> list = bean.getData().getInfo();
                    // The new list arrives in the server's order, and reversing it here keeps a
                    // reversed view reversed after a reload.
                    if(isUpOrder){
                        Collections.reverse(list);
                    }
                    chepterListAdapter.updateData(list);
                }
                Globals.log(reply.getMsg());
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_chapter_layout_reflush:
                // The reload keeps the current order because getChepter reads isUpOrder.
                getChepter();
                break;
            case R.id.activity_chapter_layout_order:

                // Does nothing until a list has loaded. The label text doubles as the order state.
                // Each tap reverses the same list in place, so two taps restore the server's order.
                if (bean == null) break;
                if (textOrder.getText().equals("倒序")) {
                    textOrder.setText("顺序");
                    imgOrder.setImageDrawable(getResources().getDrawable(R.drawable.icon_list_down2));
                    // Uses bean's own list, which stays in the shown order.
                    List<ChepterBean.DataBean.InfoBean> list = bean.getData().getInfo();
                    Collections.reverse(list);
                    chepterListAdapter.updateData(list);
                    isUpOrder = true;
                } else {
                    textOrder.setText("倒序");
                    imgOrder.setImageDrawable(getResources().getDrawable(R.drawable.icon_list_up));
                    List<ChepterBean.DataBean.InfoBean> list = bean.getData().getInfo();
                    Collections.reverse(list);
                    chepterListAdapter.updateData(list);
                    isUpOrder = false;
                }
                break;
        }
    }
}
