/*
 * Lays out HeadBean hot entries in adapter_searching_hor rows, each with a name, a circular image
 * and a separator view, and reports a tapped entry to a Listener. The separator shows on every row
 * except the last, which is decided by comparing the row's position with the current size of
 * datas.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.library.YLCircleImageView;
import com.lanrerio.book.R;
import com.lanrerio.book.bean.HeadBean;
import com.lanrerio.message.dietamessage.util.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchhorAdapter extends CommonAdapter<HeadBean.DataBean.HotBean> {
    Context context;
    List<HeadBean.DataBean.HotBean> datas;
    public interface Listener {
        public void onItemClicks(final HeadBean.DataBean.HotBean dataBean);
    }
    public SearchhorAdapter(Context context, List<HeadBean.DataBean.HotBean> datas, Listener listener) {
        super(context, R.layout.adapter_searching_hor, datas);
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }
    List<LinearLayout> layouts = new ArrayList();

    @Override
    protected void convert(ViewHolder holder, final HeadBean.DataBean.HotBean dataBean, final int position) {
        // The listener is attached again on each bind, so a recycled row always reports the entry
        // currently in it.
        holder.getView(R.id.adapter_searching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicks(dataBean);
            }
        });
        // With four entries, position 3 hides the separator and positions 0 to 2 show it. A
        // refilled list rebinds every row through notifyDataSetChanged, so the hidden separator
        // moves to the new last row.
        if(position==datas.size()-1){
            holder.getView(R.id.adapter_searching_view).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.adapter_searching_view).setVisibility(View.VISIBLE);
        }
        // Name and image are bound on every bind; a null image URL clears the recycled row's image.
        holder.setText(R.id.adapter_searching_name, dataBean.getName());
        YLCircleImageView imageView = holder.getView(R.id.adapter_searching_img);
        GlideUtils.loadImg(context,dataBean.getImg(),imageView);
    }

    private  Listener listener;

    /**
     * Ignores null; otherwise it empties and refills the list given to the constructor.
     */
    public void updateData(List<HeadBean.DataBean.HotBean> list) {
        if (list == null) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
