/*
 * Renders book search results in adapter_search_list rows, showing title, author, latest chapter,
 * chapter count, source URL and cover. Each row offers two actions. The read button goes to
 * onItemClicks and a tap elsewhere on the row goes to onLayoutClick, so the Listener can treat the
 * two differently.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;

import com.android.library.YLCircleImageView;
import com.lanrerio.book.R;
import com.lanrerio.book.bean.SearchResultBean;
import com.lanrerio.message.dietamessage.util.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchlistAdapter extends CommonAdapter<SearchResultBean.DataBean.InfoBean> {
    Context context;
    List<SearchResultBean.DataBean.InfoBean> datas;
    public interface Listener {
        /**
         * Called from the read button, search_list_read.
         */
        public void onItemClicks(final SearchResultBean.DataBean.InfoBean dataBean);
        /**
         * Called from the row container, adapter_searching.
         */
        public void onLayoutClick(final SearchResultBean.DataBean.InfoBean dataBean);
    }
    public SearchlistAdapter(Context context, List<SearchResultBean.DataBean.InfoBean> datas, Listener listener) {
        super(context, R.layout.adapter_search_list, datas);
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }


    @Override
    protected void convert(ViewHolder holder, final SearchResultBean.DataBean.InfoBean dataBean, final int position) {
        // Bound for each row, so the button always carries the book currently shown in it.
        holder.getView(R.id.search_list_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicks(dataBean);
            }
        });
        // Text, cover and the row-body click are bound on every bind, so a recycled row shows and
        // opens its own book; a null image URL clears the cover.
        holder.setText(R.id.search_list_text_title, dataBean.getName());
        holder.setText(R.id.search_list_text_name, dataBean.getAuthor());
        holder.setText(R.id.search_list_text_chepter, dataBean.getNew_chapter());
        // Wraps the count in the surrounding text: a getNum of 120 gives 共120章.
        holder.setText(R.id.search_list_text_time, "共"+dataBean.getNum()+"章");
        holder.setText(R.id.search_list_text_url, dataBean.getUrl());
        YLCircleImageView imageView = holder.getView(R.id.search_list_img);
        GlideUtils.loadImg(context,dataBean.getImg(),imageView);
        holder.getView(R.id.adapter_searching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLayoutClick(dataBean);
            }
        });
    }

    private  Listener listener;

    /**
     * Null is ignored; otherwise the constructor's list is replaced in place and all rows rebind.
     */
    public void updateData(List<SearchResultBean.DataBean.InfoBean> list) {
        if (list == null) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
