/*
 * Shows the TypeBean categories as a selectable list in which the last tapped row is marked.
 * convert turns each bean's select flag into a selected title and a visible indicator view, and a
 * tap rewrites the flags of all beans and rebinds. The flags live in the beans, so the mark
 * survives scrolling and row recycling.
 */
package com.lanrerio.book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrerio.book.R;
import com.lanrerio.book.bean.TypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends CommonAdapter<TypeBean> {
    private Context context;
    List<TypeBean> datas;
    public interface Listener {
        public void onItemClick(TypeBean dataBean);
    }

    public RankListAdapter(Context context, List<TypeBean> datas, Listener listener) {
        super(context, R.layout.adapter_rank_list, datas);
        this.datas = datas;
        this.listener=listener;
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, final TypeBean dataBean, final int position) {
        TextView textView = holder.getView(R.id.adapter_booklist_name);
        View view = holder.getView(R.id.adapter_booklist_view);
        textView.setText(dataBean.getName());
        // Both branches set the views, so a recycled row drops the state of the bean it showed
        // before.
        if(dataBean.isSelect()){
            textView.setSelected(true);
            view.setVisibility(View.VISIBLE);
        }else{
            textView.setSelected(false);
            view.setVisibility(View.GONE);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags change, so it still sees the bean's previous
                // select state.
                listener.onItemClick(dataBean);
                List<TypeBean> li = new ArrayList();
                // With three beans and a tap on position 1, the flags become false, true, false.
                for (int i = 0; i < datas.size(); i++){
                    TypeBean typeBean = datas.get(i);
                    if(position==i){
                        typeBean.setSelect(true);
                    }else{
                        typeBean.setSelect(false);
                    }
                    li.add(typeBean);
                }
                // li is a separate list holding the same beans, so clearing datas inside
                // updateData does not lose them.
                updateData(li);
            }
        });
    }

    private  Listener listener;

    public void updateData(List<TypeBean> list) {
        if (list == null) {
            return;
        }
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
