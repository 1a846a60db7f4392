/*
 * Shows a ranked book list in adapter_type_list rows. Each row carries title, author, latest
 * chapter, chapter count, source URL, cover and a rank badge derived from its position. The read
 * button and the row body report to two different Listener callbacks. updateData replaces the list
 * while addData appends a further page, and both redraw every row, so the badges always match
 * positions.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.lanrerio.book.R;
import com.lanrerio.book.bean.SearchResultBean;
import com.lanrerio.message.dietamessage.util.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TypelistAdapter extends CommonAdapter<SearchResultBean.DataBean.InfoBean> {
    Context context;
    List<SearchResultBean.DataBean.InfoBean> datas;
    public interface Listener {
        public void onItemClicks(final SearchResultBean.DataBean.InfoBean dataBean);
        public void onLayoutClick(final SearchResultBean.DataBean.InfoBean dataBean);
    }
    public TypelistAdapter(Context context, List<SearchResultBean.DataBean.InfoBean> datas, Listener listener) {
        super(context, R.layout.adapter_type_list, datas);
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final SearchResultBean.DataBean.InfoBean dataBean, final int position) {
        // Bound again on each bind, so the button reports the book that is now in this row.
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
        // A getNum of 85 becomes 共85章.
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
        // Every row gets a badge. The number is 1-based: position 0 shows "NO.1".
        TextView textView = holder.getView(R.id.search_list_text_no);
        textView.setText("NO."+(position+1));
        // Only the first three ranks get their own backgrounds. Position 5, for instance, shows
        // NO.6 on text_no_4, like every later row.
        if(position==0){
            textView.setBackgroundResource(R.drawable.text_no_1);
        }else if(position==1){
            textView.setBackgroundResource(R.drawable.text_no_2);
        }else if(position==2){
            textView.setBackgroundResource(R.drawable.text_no_3);
        }else {
            textView.setBackgroundResource(R.drawable.text_no_4);
        }
    }

    private  Listener listener;

    /**
     * Null is ignored; otherwise the list passed to the constructor is emptied and refilled.
     */
    public void updateData(List<SearchResultBean.DataBean.InfoBean> list) {
        if (list == null) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows instead of replacing them. With 20 rows loaded, ten more become
     * positions 20 to 29, badged NO.21 to NO.30.
     */
    public void addData(List<SearchResultBean.DataBean.InfoBean> list) {
        if (list == null) {
            return;
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
