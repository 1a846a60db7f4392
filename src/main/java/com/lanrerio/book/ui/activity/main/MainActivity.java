/*
 * Hosts three tab fragments behind a radio group and checks the server for a newer app version at
 * startup. initViews starts the version request, reuses any tab fragments the fragment manager
 * restored, shows the main tab, then wires radio changes to switchFragment. switchFragment hides
 * the fragment held in currentFragment and adds or shows the chosen one, so every switch depends
 * on that field staying accurate. If the version response has code 1 and a higher version_code
 * than the installed one, an update dialog opens.
 */
package com.lanrerio.book.ui.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanrerio.book.R;
import com.lanrerio.book.bean.VersionBean;
import com.lanrerio.book.dialog.UpdateDialog;
import com.lanrerio.book.ui.fragment.BookShelfFragment;
import com.lanrerio.book.ui.fragment.BookTypeFragment;
import com.lanrerio.book.ui.fragment.MainFragment;
import com.lanrerio.message.dietamessage.base.BaseActivity;
import com.lanrerio.message.dietamessage.util.Content;
import com.quaralio.test.book.bookreadtest.util.Globals;
import com.lanrerio.message.dietamessage.util.HttpUtils;
import com.lanrerio.message.dietamessage.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MainActivity extends BaseActivity {

    /**
     * The checked button's id picks which tab fragment is shown.
     */
    @BindView(R.id.main_radiogroup)
    RadioGroup radioGroup;

    long histPosition = 0;//上一个选中项的id
    private Fragment currentFragment = new Fragment();//当前正在显示的fragment
    private MainFragment mainFragment = new MainFragment();
    private BookShelfFragment bookShelfFragment = new BookShelfFragment();
    private BookTypeFragment bookTypeFragment = new BookTypeFragment();

    /**
     * Starts with a plain intent, no extras or flags; StartActivity calls this when the switch
     * check says so.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }


    @Override
    protected void initInjector() {


    }

    @Override
    protected void initViews() {
        // Runs asynchronously; its result arrives in a callback, so tab setup below does not wait
        // for it.
        checkVersion();
        // After a restore the fragment manager already holds the tabs it had; those are switched,
        // not fresh ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) mainFragment = (MainFragment) fragment;
            if (fragment instanceof BookShelfFragment) bookShelfFragment = (BookShelfFragment) fragment;
            if (fragment instanceof BookTypeFragment) bookTypeFragment = (BookTypeFragment) fragment;
        }
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        // switchFragment only builds the transaction, so the caller must commit it; here the main
        // tab becomes currentFragment first.
        switchFragment(mainFragment).commit();

        ToolUtils.setAndroidNativeLightStatusBar(this,true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                // histPosition starts at 0, so the first checked id always passes this guard;
                // after that, reselecting the same id skips a repeated transaction and refresh.
                if (histPosition == id) {
                    return;
                }

                histPosition = id;
                switch (id) {
                    case R.id.main_radio_a:
                        if (mainFragment == null) {
                            mainFragment = new MainFragment();
                        }
                        // Each tab resets the light status bar on switching, so each tab shows the
                        // same status bar style.
                        ToolUtils.setAndroidNativeLightStatusBar(MainActivity.this,true);
                        switchFragment(mainFragment).commit();
                        mainFragment.updateViews(true);
                        break;
                    case R.id.main_radio_b:
                        if (bookShelfFragment == null) {
                            bookShelfFragment = new BookShelfFragment();
                        }
                        ToolUtils.setAndroidNativeLightStatusBar(MainActivity.this,true);
                        switchFragment(bookShelfFragment).commit();
                        bookShelfFragment.updateViews(true);
                        break;
                    case R.id.main_radio_c:
                        if (bookTypeFragment == null) {
                            bookTypeFragment = new BookTypeFragment();
                        }
                        ToolUtils.setAndroidNativeLightStatusBar(MainActivity.this,true);
                        switchFragment(bookTypeFragment).commit();
                        bookTypeFragment.updateViews(true);
                        break;
                    default:
                        break;
                }
            }
        });

        // The permission result is not observed; subscribe() has no consumer, so denial changes
        // nothing here.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe();
    }


    @Override
    protected void updateViews(boolean isRefresh) {

        hideLoading();
    }

    /**
     * 切换fragment
     */
    public FragmentTransaction switchFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment not yet added is added under its class name as tag; an added one is only
        // shown. Example: start on main (added), pick shelf (hide main, add shelf), back to main
        // (hide shelf, show main).
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.main_fragment, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }

        // Set before the caller commits, so the next switch hides this fragment.
        currentFragment = fragment;
        return transaction;
    }


    public void checkVersion() {
        Map<String, String> params = new HashMap<>();
        // The version code goes out as a string by concatenating with an empty string.
        params.put("version_code", ToolUtils.getVersionCode(context) + "");
        params.put("channel", ToolUtils.getChannelName(context));
        HttpUtils.httpString(Content.VERSION_URL, params, new HttpUtils.HttpCallback() {
            @Override
            public void httpResponse(String json) {
                Globals.log(json);
                try {
                    Gson gson = new Gson();
                    VersionBean versionBean = gson.fromJson(json, VersionBean.class);
                    // Only code 1 is acted on, and the update needs a strictly higher server
                    // version: server 12 against installed 11 opens the dialog, 11 against 11 does
                    // not.
                    if (versionBean.getCode() == 1) {
                        int versionCode = ToolUtils.getVersionCode(context);
                        if (versionBean.getData().getVersion_code() > versionCode) {
                            useApkDownLoadFunction(versionBean);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpError(Call call, Exception e) {

            }
        });

    }

    /**
     * 弹出版本更新对话框
     */
    private void useApkDownLoadFunction(VersionBean versionBean) {
        // The force flag from the response data is passed through to the dialog unchanged.
        new UpdateDialog(MainActivity.this, versionBean.getData(), versionBean.getData().getForce()).show();
    }
}
