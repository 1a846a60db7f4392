/*
 * Lists saved search records, each row showing the record's name next to a delete control. Taps
 * are handed to a Listener, which decides what deleting or reopening a record does.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;

import com.quaralio.test.book.bookreadtest.bean.SearchRecordBean;
import com.lanrerio.book.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DelRecordAdapter extends CommonAdapter<SearchRecordBean> {
    Context context;
    List<SearchRecordBean> datas;

    public interface Listener {
        public void onDel(SearchRecordBean record);
        /**
         * Called for a tap on the row outside the delete control.
         */
        public void onItemClick(SearchRecordBean record);
    }
    Listener listener;
    public DelRecordAdapter(Context context, List<SearchRecordBean> datas, Listener listener) {
        super(context, R.layout.adapter_delrecord, datas);
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void convert(ViewHolder holder, final SearchRecordBean dataBean, final int position) {
        holder.setText(R.id.adapter_search_record_text, dataBean.getName());
        // The delete control has its own click listener, so a tap on it reaches onDel rather than
        // the row's onItemClick.
        holder.getView(R.id.adapter_search_record_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDel(dataBean);
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(dataBean);
            }
        });

    }

    /**
     * A null list is ignored, and an empty list clears every row. The constructor's list is
     * emptied and refilled in place.
     */
    public void updateData(List<SearchRecordBean> list) {
        if (list == null) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
