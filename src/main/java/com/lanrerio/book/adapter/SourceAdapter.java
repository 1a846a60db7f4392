/*
 * Lists the sources a book is available from, one row per BookDetail.DataBean, showing the latest
 * chapter, the chapter count and the source name with its URL. One row is kept highlighted, and
 * his holds its position. convert derives each row's selected state from his, while a tap moves
 * the highlight directly on the row views, so no full rebind is needed. updateData resets the
 * highlight to the first row along with the new data.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrerio.book.R;
import com.lanrerio.book.bean.BookDetail;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SourceAdapter extends CommonAdapter<BookDetail.DataBean> {
    Context context;
    List<BookDetail.DataBean> datas;
    public interface Listener {
        /**
         * Receives the tapped source and its adapter position.
         */
        public void onItemClicks(final BookDetail.DataBean dataBean,int position);
    }
    public SourceAdapter(Context context, List<BookDetail.DataBean> datas, Listener listener) {
        super(context, R.layout.adapter_source, datas);
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }
    /**
     * his is the highlighted position, 0 until a tap; the other fields remember the text views of
     * the row that shows it.
     */
    int his = 0;
    TextView hist_title, his_total,his_from;
    @Override
    protected void convert(ViewHolder holder, final BookDetail.DataBean dataBean, final int position) {
            // A null element gets no text and no click listener on this bind.
            if(dataBean!=null) {
                final TextView textTitle = holder.getView(R.id.adapter_source_title);
                final TextView textTotal = holder.getView(R.id.adapter_source_total);
                final TextView textFrom = holder.getView(R.id.adapter_source_from);
                // Joins the source name and URL with a colon, in the form name:url.
                textFrom.setText(dataBean.getUrl_name()+":"+dataBean.getUrl());
                textTitle.setText(dataBean.getNew_chapter());
                // Any exception while building the count text is printed, and the count view keeps
                // whatever text it had.
                try {
                    textTotal.setText("共" + dataBean.getNum()+"章");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rows are recycled, so every bind sets the highlight from his. The highlighted
                // row's views become the ones the next tap clears.
                boolean selected = position == his;
                textTitle.setSelected(selected);
                textTotal.setSelected(selected);
                textFrom.setSelected(selected);
                if (selected) {
                    hist_title = textTitle;
                    his_total = textTotal;
                    his_from=textFrom;
                }
                holder.getView(R.id.adapter_searching).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example with his at 0 and a tap on position 2: the listener gets (bean,
                        // 2) and his becomes 2. Row 0's title, total and source views lose the
                        // highlight, and row 2's views gain it and become the remembered ones.
                        listener.onItemClicks(dataBean,position);
                        his = position;
                        // The previous views are cleared before the new ones are set, so tapping
                        // the row that is already highlighted leaves it highlighted.
                        hist_title.setSelected(false);
                        his_total.setSelected(false);
                        his_from.setSelected(false);
                        textTitle.setSelected(true);
                        textTotal.setSelected(true);
                        textFrom.setSelected(true);
                        hist_title = textTitle;
                        his_total = textTotal;
                        his_from=textFrom;
                    }
                });

            }
    }

    private  Listener listener;

    public void updateData(List<BookDetail.DataBean> list) {
        if (list == null) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        // A new list starts on its first source again, as the detail screen does.
        his = 0;
        notifyDataSetChanged();
    }
}
