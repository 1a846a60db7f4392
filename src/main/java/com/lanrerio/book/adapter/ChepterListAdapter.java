/*
 * Shows a list of chapter titles from ChepterBean info entries and reports taps to a Listener
 * given at construction. CommonAdapter inflates adapter_chepter_list for each row and calls
 * convert to bind it, and updateData swaps the rows in place.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaralio.test.book.bookreadtest.bean.ChepterBean;
import com.lanrerio.book.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChepterListAdapter extends CommonAdapter<ChepterBean.DataBean.InfoBean> {
    Context context;
    List<ChepterBean.DataBean.InfoBean> datas;
    public interface Listener {
        /**
         * Receives the tapped entry together with the adapter position it had when its row was
         * last bound.
         */
        public void onItemClicks(final ChepterBean.DataBean.InfoBean dataBean, int postion);
    }
    public ChepterListAdapter(Context context, List<ChepterBean.DataBean.InfoBean> datas, Listener listener) {
        super(context, R.layout.adapter_chepter_list, datas);
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void convert(ViewHolder holder, final ChepterBean.DataBean.InfoBean dataBean, final int position) {
        holder.getView(R.id.adapter_searching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicks(dataBean,position);
            }
        });
        // With a null name the title view is not written to on this bind.
        if(dataBean.getName()!=null) {
            ((TextView)(holder.getView(R.id.adapter_chepter_list_title))).setText(dataBean.getName());
        }
    }

    private  Listener listener;

    public void updateData(List<ChepterBean.DataBean.InfoBean> list) {
        if (list == null) {
            return;
        }
        // Clears and refills the very list passed to the constructor, so the caller's list object
        // changes too.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
