/*
 * Builds the home screen: a grid of hot books loaded from Content.HEADPAGE, a button that reloads
 * that grid, a search entry and a share panel that slides up from the bottom. initViews chooses
 * three or four grid columns from the screen width, routes every click target to onClick and makes
 * the first load. Both share targets first call unLock, which posts a device sign to
 * Content.UNLOCK_CHEPT, and then share through WxShareUtils or the Tencent QQ SDK. The fragment is
 * itself the QQ result listener, and onActivityResult hands results to the SDK so that those
 * callbacks can run.
 */
package com.lanrerio.book.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.SearchhorAdapter;
import com.lanrerio.book.bean.HeadBean;
import com.lanrerio.book.ui.activity.book.BookDtailActivity;
import com.lanrerio.book.ui.activity.search.SearchingActivity;
import com.lanrerio.message.dietamessage.base.BaseFragment;
import com.lanrerio.message.dietamessage.util.Content;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToastUtils;
import com.lanrerio.message.dietamessage.util.ToolUtils;
import com.lanrerio.message.dietamessage.util.WxShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 书城
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, IUiListener {
    @BindView(R.id.frag_searching_edit)
    EditText searchBtn;

    @BindView(R.id.fragment_bookcity_hot)
    RecyclerView recyclerViewHot;
    SearchhorAdapter adapterHot;
    List<HeadBean.DataBean.HotBean> list;

    @BindView(R.id.fragment_bookcity_change)
    LinearLayout btnChange;

    @BindView(R.id.search_book_change)
    ImageView btnShare;

    @BindView(R.id.book_dtail_layout_source)
    RelativeLayout layoutSource;
    @BindView(R.id.book_dtail_layout_layout)
    LinearLayout layoutlayout;

    @BindView(R.id.main_share_mm)
    ImageView imgMM;

    @BindView(R.id.main_share_qq)
    ImageView imgQQ;

    /**
     * Created in initViews; onActivityResult checks it for null so that results arriving before
     * setup are not forwarded.
     */
    private Tencent mTencent;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    private void initAnami() {
        mBottomInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out);
    }

    /**
     * Used only to delay hiding the share panel until its slide-out animation has had time to
     * play.
     */
    Handler handler;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        initAnami();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        handler = new Handler();
        // Four 80dp cells plus 16dp must leave at least 31dp to spare, or the grid falls back to
        // three columns. With dip2px(80) = 80 and a width of 360, 360 - 320 - 16 = 24 is under 31,
        // so the grid gets three columns with a left padding of (360 - 240) / 4 = 30.
        if (ToolUtils.getScreenWidth() - ToolUtils.dip2px(80) * 4 - ToolUtils.dip2px(16) < ToolUtils.dip2px(31)) {
            int left = (ToolUtils.getScreenWidth() - ToolUtils.dip2px(80) * 3) / 4;
            recyclerViewHot.setPadding(left, 0, 0, 0);
            recyclerViewHot.setLayoutManager(new GridLayoutManager(context, 3));
        } else {
            // The spare width is split into one more gap than there are columns, and only the
            // first gap is applied, as left padding. For example, a width of 420 gives (420 - 320)
            // / 5 = 20.
            int left = (ToolUtils.getScreenWidth() - ToolUtils.dip2px(80) * 4) / 5;
            recyclerViewHot.setPadding(left, 0, 0, 0);
            recyclerViewHot.setLayoutManager(new GridLayoutManager(context, 4));
        }
        list = new ArrayList<>();
        adapterHot = new SearchhorAdapter(context, list, new SearchhorAdapter.Listener() {
            @Override
            public void onItemClicks(HeadBean.DataBean.HotBean bean) {
                BookDtailActivity.startActivity(bean.getB_id(), context);
            }
        });
        recyclerViewHot.setAdapter(adapterHot);
        searchBtn.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        layoutSource.setOnClickListener(this);
        imgMM.setOnClickListener(this);
        imgQQ.setOnClickListener(this);
        loadData();
    }

    @Override
    public void updateViews(boolean isRefersh) {
        hideLoading();
        // Reloads only when asked to refresh; otherwise it just clears the loading indicator.
        if (isRefersh) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_searching_edit:
                SearchingActivity.startActivity(context);
                break;
            case R.id.fragment_bookcity_change:
                loadData();
                break;
            case R.id.search_book_change:
                // Opens the share panel by making the outer layout visible and sliding the inner
                // one in from the bottom.
                layoutlayout.startAnimation(mBottomInAnim);
                layoutSource.setVisibility(View.VISIBLE);
                break;
            case R.id.book_dtail_layout_source:
                layoutlayout.startAnimation(mBottomOutAnim);
                // The panel is hidden 400 ms later rather than at once, so the slide-out animation
                // is not cut off by the view going GONE.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutSource.setVisibility(View.GONE);
                    }
                }, 400);
                break;
            case R.id.main_share_mm:
                // unLock is started and the share goes ahead without waiting for its reply.
                unLock();
                layoutlayout.startAnimation(mBottomOutAnim);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutSource.setVisibility(View.GONE);
                    }
                }, 400);
                // The app logo is decoded here and passed to shareWeb together with the link,
                // title and description.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                WxShareUtils.shareWeb(context,"YOUR_WX_APP_ID","http://appdlc.hicloud.com/dl/appdl/application/apk/26/260332228b224e67934e0179ea0f2d17/com.shuqi.controller.1910221655.apk","一本小说","这是一本小说，免费阅读",bitmap);
                break;
            case R.id.main_share_qq:
                unLock();
                sharedQQ(getActivity(), null);
                layoutlayout.startAnimation(mBottomOutAnim);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutSource.setVisibility(View.GONE);
                    }
                }, 400);
                break;
        }
    }

    /**
     * Replaces the hot grid with whatever the server returns, so each tap on the change button
     * shows a fresh set instead of adding rows.
     */
    public void loadData() {
        showLoading();
        HttpUtils.httpString(Content.HEADPAGE, null, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String s) {
                Globals.log(s);
                Gson gson = new Gson();
                HeadBean headBean = gson.fromJson(s, HeadBean.class);
                // updateData swaps the whole list, unlike the paged appending used elsewhere; the
                // reply is parsed without checking a code field first.
                adapterHot.updateData(headBean.getData().getHot());
                hideLoading();
            }
        });
    }

    /**
     * Posts this device's sign as device_number; the reply is only logged, and a failure only
     * raises a toast.
     */
    public void unLock() {
        Map<String, String> params = new HashMap<>();
        params.put("device_number", ToolUtils.getSign());
        showLoading();
        HttpUtils.httpString(Content.UNLOCK_CHEPT, params, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String s) {
                Globals.log(s);
                hideLoading();
            }
        });
    }

    @Override
    public void onComplete(Object o) {
        // Called by the QQ SDK on success; it shows the SDK's response object as text.
        ToastUtils.showShort(o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showShort("分享失败:" + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        ToastUtils.showShort("用户已取消分享");
    }

    /**
     * Packs the share fields into a Bundle and hands it to shareToQQ. The outcome comes back
     * through onComplete, onError or onCancel on this fragment, by way of onActivityResult.
     */
    public void sharedQQ(Activity activity, Bitmap bmp) {
        Bundle params = new Bundle();
        //设置分享的类型
        params.putInt("req_type", 1);
        //标题
        params.putString("title", "一本小说");
        //摘要
        params.putString("summary", "欢迎大家下载一本小说，免费阅读");
        //点击后的跳转页面的链接url
        params.putString("targetUrl", "https://www.baidu.com/");
        //图片链接url
        params.putString("imageUrl", "http://images.example/avatar.jpg");
        //图片下方的小字
        params.putString("appName", "一本小说");
        params.putInt("cflag", 6);
        mTencent.shareToQQ(getActivity(), params, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards once the SDK instance exists; Tencent.onActivityResultData then delivers
        // the result to this fragment's IUiListener methods.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
