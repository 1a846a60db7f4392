/*
 * Lists saved SavingInfo entries with a name and a cover image loaded through GlideUtils. A short
 * tap and a long press on the same row view go to two separate Listener callbacks. Both listeners
 * are attached on every bind, so a reused row reports the entry it now holds, and updateData
 * replaces the whole list and redraws every row.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.library.YLCircleImageView;
import com.quaralio.test.book.bookreadtest.bean.SavingInfo;
import com.lanrerio.book.R;
import com.lanrerio.message.dietamessage.util.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchingdAdapter extends CommonAdapter<SavingInfo> {
    Context context;
    List<SavingInfo> datas;
    public interface Listener {
         /**
          * Called for a normal tap on the row.
          */
         void onItemClicks(final SavingInfo dataBean);
         /**
          * Called for a long press; no tap callback follows it.
          */
         void onItemLongClick(final SavingInfo dataBean);
    }

    public SearchingdAdapter(Context context, List<SavingInfo> datas, Listener listener) {
        super(context, R.layout.adapter_searching, datas);
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }
    List<LinearLayout> layouts = new ArrayList();

    @Override
    protected void convert(ViewHolder holder, final SavingInfo dataBean, final int position) {
        holder.getView(R.id.adapter_searching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicks(dataBean);
            }
        });
        // This is the same view as the click listener, and Android picks between the two by how
        // long the press lasts.
        holder.getView(R.id.adapter_searching).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(dataBean);
                // Returning true consumes the long press, so lifting the finger afterwards fires no
                // click.
                return true;
            }
        });
        // Name and image are bound on every bind; a null image URL clears the recycled row's image.
        holder.setText(R.id.adapter_searching_name, dataBean.getName());
        YLCircleImageView imageView = holder.getView(R.id.adapter_searching_img);
        // The image URL comes from getImgUrl here, not from getImg as in the HeadBean adapters.
        GlideUtils.loadImg(context,dataBean.getImgUrl(),imageView);
    }

    private  Listener listener;

    /**
     * Null leaves the rows unchanged, and an empty list removes them all.
     */
    public void updateData(List<SavingInfo> list) {
        if (list == null) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
