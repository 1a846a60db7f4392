/*
 * Shows details for one book whose id arrives as the bid extra. The server can return several
 * source entries for that book, and the user can pick one, then read, browse, list chapters or add
 * it to the shelf. initViews wires both lists and every click target, then requests the detail.
 * The response makes the first entry current (currenBean) and fills the header through setMessage,
 * which also requests that entry's chapter list. Picking another source repeats setMessage for
 * that entry. Each reading action fetches or builds a CollBookBean keyed by MD5Utils.strToMd5By16
 * of the entry's b_id and passes it to ReadActivity. Saved state comes from SavingInfoUtil.
 */
package com.lanrerio.book.ui.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.library.YLCircleImageView;
import com.google.gson.Gson;
import com.quaralio.test.book.bookreadtest.ReadActivity;
import com.quaralio.test.book.bookreadtest.bean.ChepterBean;
import com.quaralio.test.book.bookreadtest.bean.CollBookBean;
import com.quaralio.test.book.bookreadtest.bean.SavingInfo;
import com.quaralio.test.book.bookreadtest.manager.BookRepository;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;
import com.quaralio.test.book.bookreadtest.util.SavingInfoUtil;
import com.lanrerio.book.R;
import com.lanrerio.book.adapter.ChepterListAdapter;
import com.lanrerio.book.adapter.SourceAdapter;
import com.lanrerio.book.bean.BookDetail;
import com.lanrerio.message.dietamessage.base.BaseActivity;
import com.lanrerio.message.dietamessage.util.Content;
import com.lanrerio.message.dietamessage.util.GlideUtils;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToastUtils;
import com.lanrerio.message.dietamessage.util.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BookDtailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.book_dtail_img_smail)
    YLCircleImageView imgSmail;

    @BindView(R.id.book_dtail_name)
    TextView textName;
    @BindView(R.id.book_dtail_type)
    TextView textType;
    @BindView(R.id.book_dtail_uptime)
    TextView textUptime;
    @BindView(R.id.book_dtail_newchepter)
    TextView textNewChepter;
    @BindView(R.id.book_dtail_detail)
    TextView textDetail;
    @BindView(R.id.book_dtail_read)
    LinearLayout layoutRead;
    @BindView(R.id.book_dtail_icon_saving)
    ImageView imgSaving;
    @BindView(R.id.book_dtail_text_saving)
    TextView textSaving;
    @BindView(R.id.book_dtail_saving)
    LinearLayout layoutSaving;
    @BindView(R.id.book_dtail_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.book_dtail_url)
    TextView textUrl;
    @BindView(R.id.book_dtail_total)
    TextView textTotal;
    @BindView(R.id.book_dtail_layout)
    LinearLayout layoutView;
    @BindView(R.id.book_dtail_title_search)
    TextView textTitleSearch;
    @BindView(R.id.book_dtail_text_title)
    TextView textTitle;
    @BindView(R.id.book_dtail_recycle_surce)
    RecyclerView recyclerViewSource;
    @BindView(R.id.book_dtail_layout_source)
    RelativeLayout layoutSource;
    @BindView(R.id.book_dtail_layout_layout)
    LinearLayout layoutlayout;
    @BindView(R.id.book_dtail_layout_browse)
    LinearLayout layoutBrowse;
    @BindView(R.id.book_dtail_layout_chepters)
    LinearLayout layoutChepters;
    @BindView(R.id.book_dtail_layout_changesource)
    LinearLayout layoutChangeSource;
    @BindView(R.id.book_dtail_layout_flush)
    LinearLayout layoutFlush;
    @BindView(R.id.book_dtail_layout_dialog)
    LinearLayout layoutDialog;

    @BindView(R.id.activity_chapter_recycle)
    RecyclerView recyclerViewChepter;


    /**
     * Assigned in initViews after the adapters are built. The adapter listeners only use it at
     * click time, by which point it is set.
     */
    SavingInfoUtil savingInfoUtil;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    SourceAdapter sourceAdapter;
    ChepterListAdapter chepterListAdapter;
    /**
     * Book id from the bid extra, 0 when the extra is missing. The detail request, refresh and the
     * saved-state check in onResume and setMessage all use it.
     */
    int id;

    /**
     * The source entry currently shown. It stays null until a detail response with data arrives,
     * which is why each click branch that uses it returns early on null.
     */
    BookDetail.DataBean currenBean;

    /**
     * The callback handles nothing. The handler is only used to delay hiding the source panel.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    /**
     * Starts this screen for book bid. initViews reads the value back under the same key.
     */
    public static void startActivity(int bid, Context context) {
        context.startActivity(new Intent(context, BookDtailActivity.class).putExtra("bid", bid));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_book_dtail;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * The last parsed detail response; each refresh replaces it.
     */
    BookDetail bean = null;

    @Override
    protected void initViews() {
        initAnami();
        id = getIntent().getIntExtra("bid", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        List<BookDetail.DataBean> list = new ArrayList<>();
        // Picking a source makes that entry current, refills the header and chapters, and hides
        // the source panel at once while its slide-out animation starts.
        sourceAdapter = new SourceAdapter(context, list, new SourceAdapter.Listener() {
            @Override
            public void onItemClicks(BookDetail.DataBean bean, int position) {
                selection = position;
                currenBean = bean;
                setMessage(bean, position);
                layoutlayout.startAnimation(mBottomOutAnim);
                layoutSource.setVisibility(View.GONE);
            }
        });
        List<ChepterBean.DataBean.InfoBean> chepterBeans = new ArrayList<>();
        // currenBean is read at click time, so the chapter list must come from the current entry.
        // That holds because setMessage reloads the chapters after currenBean changes. A missing
        // shelf record becomes a fresh non-local CollBookBean that is not stored here. The tapped
        // position goes to ReadActivity.
        chepterListAdapter = new ChepterListAdapter(context, chepterBeans, new ChepterListAdapter.Listener() {
            @Override
            public void onItemClicks(ChepterBean.DataBean.InfoBean bean, int postion) {
                CollBookBean collBookBean = BookRepository.getInstance().getCollBook(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                if (collBookBean == null) {
                    collBookBean = new CollBookBean();
                    collBookBean.set_id(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                    collBookBean.setTitle(currenBean.getName());
                    collBookBean.setIsLocal(false);
                    collBookBean.setIsUpdate(false);
                }
                ReadActivity.startActivity(context, collBookBean, savingInfoUtil.queryIsRecord(currenBean.getB_id() + ""), currenBean.getId(), false, currenBean.getB_id(), postion);
            }
        });
        recyclerViewChepter.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewChepter.setAdapter(chepterListAdapter);
        ToolUtils.setAndroidNativeLightStatusBar(this, false);
        recyclerViewSource.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSource.setAdapter(sourceAdapter);
        savingInfoUtil = SavingInfoUtil.getInstance();
        layoutRead.setOnClickListener(this);
        layoutView.setOnClickListener(this);
        layoutSaving.setOnClickListener(this);
        layoutFlush.setOnClickListener(this);
        layoutBrowse.setOnClickListener(this);
        layoutSource.setOnClickListener(this);
        layoutChangeSource.setOnClickListener(this);
        layoutChepters.setOnClickListener(this);
        imgSaving.setOnClickListener(this);
        textUrl.setOnClickListener(this);
        // rightbtn comes from BaseActivity and may be absent for this layout, hence the null
        // check.
        if (rightbtn != null) {
            rightbtn.setOnClickListener(this);
        }

        // Reset to the top before the detail request refills the page.
        scrollView.scrollTo(0, 0);
        getBookDetail(id);
        loadGuessData(id);

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every return to this screen, so the label reflects shelf changes made
            // elsewhere, such as in the reader. Any exception from the query is printed and the
            // label is left as it was.
            if (savingInfoUtil.queryIsRecord(id + "")) {
                imgSaving.setSelected(true);
                textSaving.setText("已收藏");
            } else {
                imgSaving.setSelected(false);
                textSaving.setText("收藏");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index of the source last picked in the source list. It starts at 0, matching the first entry
     * shown after loading.
     */
    int selection = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // Toggles the menu that holds the browse and refresh actions.
                layoutDialog.setVisibility(layoutDialog.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.book_dtail_layout_chepters:

                break;
            case R.id.book_dtail_layout_changesource:
                // Makes the source panel visible and slides its content up from the bottom.
                layoutlayout.startAnimation(mBottomInAnim);
                layoutSource.setVisibility(View.VISIBLE);
                break;
            case R.id.book_dtail_url:

                // Unlike the read action, this one and browse pass true as the fifth argument to
                // ReadActivity. The chapter list passes false plus a chapter position.
                if (currenBean == null)
                    return;
                CollBookBean collBookBean = BookRepository.getInstance().getCollBook(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                if (collBookBean == null) {
                    collBookBean = new CollBookBean();
                    collBookBean.set_id(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                    collBookBean.setTitle(currenBean.getName());
                    collBookBean.setIsLocal(false);
                    collBookBean.setIsUpdate(false);
                }
                ReadActivity.startActivity(context, collBookBean, savingInfoUtil.queryIsRecord(currenBean.getB_id() + ""), currenBean.getId(), true, currenBean.getB_id());
                break;
            // Tapping the backdrop or the panel hides the source list after 400 ms, so the
            // slide-out animation can finish before the view is gone.
            case R.id.book_dtail_layout:
                layoutlayout.startAnimation(mBottomOutAnim);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutSource.setVisibility(View.GONE);
                    }
                }, 400);
                break;
            case R.id.book_dtail_layout_source:
                layoutlayout.startAnimation(mBottomOutAnim);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutSource.setVisibility(View.GONE);
                    }
                }, 400);
                break;
            case R.id.book_dtail_layout_browse:
                if (currenBean == null)
                    return;
                CollBookBean collBookBean2 = BookRepository.getInstance().getCollBook(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                if (collBookBean2 == null) {
                    collBookBean2 = new CollBookBean();
                    collBookBean2.set_id(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                    collBookBean2.setTitle(currenBean.getName());
                    collBookBean2.setIsLocal(false);
                    collBookBean2.setIsUpdate(false);
                }
                ReadActivity.startActivity(context, collBookBean2, savingInfoUtil.queryIsRecord(currenBean.getB_id() + ""), currenBean.getId(), true, currenBean.getB_id());
                layoutDialog.setVisibility(View.GONE);
                break;
            // Same shelf lookup as the other actions, but it uses the overload without the boolean
            // flag.
            case R.id.book_dtail_read:
                if (currenBean == null)
                    return;
                CollBookBean collBookBean1 = BookRepository.getInstance().getCollBook(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                if (collBookBean1 == null) {
                    collBookBean1 = new CollBookBean();
                    collBookBean1.set_id(MD5Utils.strToMd5By16(currenBean.getB_id() + ""));
                    collBookBean1.setTitle(currenBean.getName());
                    collBookBean1.setIsLocal(false);
                    collBookBean1.setIsUpdate(false);
                }
                ReadActivity.startActivity(context, collBookBean1, savingInfoUtil.queryIsRecord(currenBean.getB_id() + ""), currenBean.getId(), currenBean.getB_id());
                break;
            case R.id.book_dtail_layout_flush:
                // Refetches the detail, which makes the first source entry current again, then
                // closes the menu.
                getBookDetail(id);
                layoutDialog.setVisibility(View.GONE);
                break;
            case R.id.book_dtail_icon_saving:
                if (currenBean == null)
                    return;
                // The label text decides the direction. If it reads as not saved, a record is
                // inserted. Otherwise the first record found for this b_id is deleted, which
                // assumes at least one such record exists.
                if (textSaving.getText().equals("收藏")) {
                    SavingInfo savingInfo = new SavingInfo();
                    savingInfo.setName(currenBean.getName());
                    savingInfo.setTypeId("xiaoshuo");
                    savingInfo.setIds(currenBean.getB_id());
                    savingInfo.setSelect(false);
                    savingInfo.setIsFile(false);
                    savingInfo.setOldType("xiaoshuo");
                    savingInfo.setOldType("default");
                    savingInfo.setSourceId(currenBean.getId());
                    savingInfo.setImgUrl(currenBean.getImg());
                    savingInfo.setUrl(currenBean.getUrl());
                    savingInfo.setAuthor(currenBean.getAuthor());
                    // The record stores the entry's b_id as its id, the entry id as the source id,
                    // and the cover, url and author, so the shelf can open this exact source.
                    savingInfoUtil.insertSavingInfo(savingInfo);
                } else {
                    List<SavingInfo> infos = savingInfoUtil.queryRecord(currenBean.getB_id() + "");
                    SavingInfo savingInfo = infos.get(0);
                    savingInfoUtil.deleteSavingInfo(savingInfo);
                }
                // The label and toast follow a fresh query rather than the branch taken. If the
                // insert did not store anything, the label stays in the not-saved state.
                if (savingInfoUtil.queryIsRecord(currenBean.getB_id() + "")) {
                    imgSaving.setSelected(true);
                    textSaving.setText("已收藏");
                    ToastUtils.showLong("已收藏至书架");
                } else {
                    imgSaving.setSelected(false);
                    textSaving.setText("收藏");
                    ToastUtils.showLong("已移出书架");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Starts the chapter request first. getChepter reads currenBean rather than the bean argument,
     * so callers must set currenBean before calling, as both callers do.
     */
    public void setMessage(BookDetail.DataBean bean, int postion) {
        getChepter();
        GlideUtils.loadImg(context, bean.getImg(), imgSmail);
        textTitle.setText(bean.getName());
        textName.setText(bean.getAuthor());
        textType.setText(bean.getType());
        textUptime.setText(bean.getUpdatetime());
        textNewChepter.setText(bean.getNew_chapter());
        textUrl.setText(bean.getUrl());
        textTotal.setText("" + bean.getNum());
        // The introduction is rendered as HTML, so tags in the server text become formatting
        // rather than showing as text.
        textDetail.setText(Html.fromHtml(bean.getIntroduction()));
        textTitleSearch.setText(bean.getName());
        // Checks saved state by the intent id, not by the entry's b_id.
        if (savingInfoUtil.queryIsRecord(id + "")) {
            imgSaving.setSelected(true);
            textSaving.setText("已收藏");
        } else {
            imgSaving.setSelected(false);
            textSaving.setText("收藏");
        }
    }

    /**
     * 初始化动画
     */
    private void initAnami() {
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
    }

    /**
     * Shows the loading state and posts b_id. The error path shows the network-error view and a
     * toast.
     */
    private void getBookDetail(int id) {
        Map<String, String> param = new HashMap<>();
        param.put("b_id", id + "");
        showLoading();
        HttpUtils.httpString(Content.BOOKDETAIL, param, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                showNetError();
                ToastUtils.showShort("连接不到服务器");
                hideLoading();
            }

            @Override
            public void httpResponse(String json) {
                Gson gson = new Gson();
                bean = gson.fromJson(json, BookDetail.class);
                // Only code 1 with a non-empty list changes the screen. An empty list leaves the
                // previous entry and header untouched, but the message is still logged and loading
                // is hidden.
                if (bean.getCode() == 1) {
                    if (bean.getData().size() > 0) {
                        currenBean = bean.getData().get(0);
                        setMessage(currenBean, 0);
                        sourceAdapter.updateData(bean.getData());
                    }
                }
                Globals.log(bean.getMsg());
                hideLoading();
            }
        });
    }

    private void getChepter() {
        Map<String, String> param = new HashMap<>();
        // The request key is the source entry's id, not the book id, so each source has its own
        // chapter list.
        param.put("id", currenBean.getId() + "");
        showLoading();
        HttpUtils.httpString(Content.BOOKCHEPT, param, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                showNetError();
            }

            @Override
            public void httpResponse(String json) {
                Gson gson = new Gson();
                ChepterBean bean = gson.fromJson(json, ChepterBean.class);
                if (bean.getCode() == 1) {
                    List<ChepterBean.DataBean.InfoBean> info = bean.getData().getInfo();
                    // The whole chapter list is replaced with this entry's info; on any other code
                    // the old list stays.
                    chepterListAdapter.updateData(info);
                }
                Globals.log(bean.getMsg());
                hideLoading();
            }
        });
    }

    private void loadGuessData(int id) {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


}
