/*
 * Runs the app's main screen: a bottom bar of four tabs that switches fragments inside
 * R.id.content, a startup fetch of camera settings, and back-key handling. A tab click reaches an
 * injected handler, which greys all four tabs with setGrayPic and then calls setHightPic. That
 * method highlights one tab and calls replaceFragment for the tab's fragment class.
 * replaceFragment adds a fragment under its class name as tag on first use, shows it on later
 * uses, and hides every other fragment recorded in mList. Tab numbers 1 to 4 map to HomeFragment,
 * ShoppingFragment, MessageFragment and MeFragment; any other value changes nothing.
 */
package com.dorlatec.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.activity.SplashActivity;
import com.dorlatec.teacher.chat.model.FriendshipInfo;
import com.dorlatec.teacher.chat.model.GroupInfo;
import com.dorlatec.teacher.chat.model.UserInfo;
import com.dorlatec.teacher.chat.service.TlsBusiness;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.fragment.FragmentFactory;
import com.dorlatec.teacher.fragment.HomeFragment;
import com.dorlatec.teacher.fragment.MeFragment;
import com.dorlatec.teacher.fragment.MessageFragment;
import com.dorlatec.teacher.fragment.ShoppingFragment;
import com.dorlatec.teacher.haikangcamera.data.Config;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.utils.UpdateUtils;
import com.tencent.qcloud.sdk.presentation.event.MessageEvent;
import com.zj.public_lib.event.ShowMainNabEvent;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseActivity;
import com.zj.public_lib.view.webview.BackHandledInterface;
import com.zj.public_lib.view.webview.WebBackHandledFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements BackHandledInterface {
    /**
     * Every tab fragment added or shown so far, including ones restored from saved state;
     * replaceFragment hides all entries except the one it is showing.
     */
    private ArrayList<Fragment> mList = new ArrayList<>();
    private FragmentFactory mFragmentFactory;
    private static final String SAVE_INSTANCE_STATE_KEY_TAB_ID = "tabId";
    @InjectView(R.id.main_title1_l0)
    LinearLayout main_title1_l0;
    @InjectView(R.id.main_title1_ll)
    LinearLayout main_title1_ll;
    @InjectView(R.id.main_title2_ll)
    LinearLayout main_title2_ll;
    @InjectView(R.id.main_title3_ll)
    LinearLayout main_title3_ll;
    @InjectView(R.id.main_title0_iv)
    ImageView main_title0_iv;
    @InjectView(R.id.main_title1_iv)
    ImageView main_title1_iv;
    @InjectView(R.id.main_title2_iv)
    ImageView main_title2_iv;
    @InjectView(R.id.main_title3_iv)
    ImageView main_title3_iv;
    @InjectView(R.id.main_title0_tv)
    TextView main_title0_tv;
    @InjectView(R.id.main_title1_tv)
    TextView main_title1_tv;
    @InjectView(R.id.main_title2_tv)
    TextView main_title2_tv;
    @InjectView(R.id.main_title3_tv)
    TextView main_title3_tv;
    @InjectView(R.id.iv_mesage_num)
    ImageView iv_mesage_num;
    @InjectView(R.id.tv_message_num)
    TextView tv_message_num;
    @InjectView(R.id.rl_message)
    RelativeLayout rl_message;
    @InjectView(R.id.main_nab)
    LinearLayout main_nab;
    /**
     * Held so onDestroy can stop the banner; it is only assigned when replaceFragment finds an
     * existing HomeFragment by tag.
     */
    private HomeFragment homeFragment;
    /**
     * Tab number from 1 to 4; 1 selects the home tab and is also the default when the launching
     * intent has no index extra.
     */
    private int index = 1;
    /**
     * Written to and read from the saved-state bundle under the key tabId.
     */
    private int tabId;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;
    /**
     * Fragment registered through setSelectedFragment, which gets the first chance to consume the
     * back key.
     */
    private WebBackHandledFragment mBackHandedFragment;

    private boolean hadIntercept;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Non-null only when the activity is being recreated, for example after a configuration
        // change.
        if (savedInstanceState != null) {
            tabId = savedInstanceState.getInt(SAVE_INSTANCE_STATE_KEY_TAB_ID);
            // Tab fragments restored by the FragmentManager are hidden like the others on the
            // next switch.
            mList.addAll(getSupportFragmentManager().getFragments());
        }
        // performClick on the tab view runs the injected listener, which already greys the bar and
        // calls setHightPic. The explicit setHightPic call repeats the highlight, and because the
        // first switch committed at once, replaceFragment now finds the fragment by tag and only
        // shows it. For index 1, the first call adds HomeFragment and the repeat call finds it and
        // stores it in homeFragment.
        index = getIntent().getIntExtra("index", 1);
        tabClick(index);
        setHightPic(index);
        UpdateUtils.update(this, 0);//应用更新
        getCameraConfig();
    }

    /**
     * Posts an empty parameter map to the camera config URL. On success it copies the returned
     * address, user name and password into the Config singleton. Network errors are ignored and
     * leave Config as it was.
     */
    public void getCameraConfig() {
        Map<String, String> param = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.CAMERA_CONFIG_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optInt yields 0 when code is absent, so such a response is handled like a
                    // success.
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        if (response_json.optJSONObject("data") != null) {
                            JSONObject data_json = response_json.optJSONObject("data");
                            // optString gives an empty string for a missing key, so a data object
                            // without ip still overwrites the stored address.
                            Config.getIns().setHaiKangIP(data_json.optString("ip"));
                            Config.getIns().setHaiKangAccount(data_json.optString("username"));
                            Config.getIns().setHaiKangPW(data_json.optString("password"));
                        }
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON is only logged here; Config stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Signs out of the chat service with the current user id before that id is cleared. It then
     * empties the message, friendship and group caches and replaces this screen with
     * SplashActivity.
     */
    public void logout() {
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        MessageEvent.getInstance().clear();
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        Intent intent = new Intent(this, SplashActivity.class);
        // finish only marks the activity for closing, so startActivity still works from it
        // afterwards.
        finish();
        startActivity(intent);
    }

    /**
     * Selects a tab by simulating a click on its view, so the same listener path as a real tap
     * runs; a tagID outside 1 to 4 does nothing.
     */
    private void tabClick(int tagID) {
        if (tagID == 1) {
            // View ids are offset from tab numbers: main_title1_l0 is tab 1, main_title1_ll tab 2,
            // main_title2_ll tab 3 and main_title3_ll tab 4.
            main_title1_l0.performClick();
        } else if (tagID == 2) {
            main_title1_ll.performClick();
        } else if (tagID == 3) {
            main_title2_ll.performClick();
        } else if (tagID == 4) {
            main_title3_ll.performClick();
        }
    }

    @OnClick(R.id.main_title1_l0)
    public void main_title1_l0() {
        // Greying first resets all four tabs, so only the one highlighted next stays in the theme
        // colour.
        setGrayPic();
        setHightPic(1);
    }

    @OnClick(R.id.main_title1_ll)
    public void main_title1_ll() {
        setGrayPic();
        setHightPic(2);
    }

    @OnClick(R.id.main_title2_ll)
    public void main_title2_ll() {
        setGrayPic();
        setHightPic(3);
    }

    @OnClick(R.id.main_title3_ll)
    public void main_title3_ll() {
        setGrayPic();
        setHightPic(4);
    }

    /**
     * Resets every tab label to a light grey text colour and every icon to its normal drawable; it
     * changes the views only, not the fragments.
     */
    public void setGrayPic() {
        main_title0_tv.setTextColor(Color.parseColor("#DEDEDE"));
        main_title1_tv.setTextColor(Color.parseColor("#DEDEDE"));
        main_title2_tv.setTextColor(Color.parseColor("#DEDEDE"));
        main_title3_tv.setTextColor(Color.parseColor("#DEDEDE"));
        main_title0_iv.setImageResource(R.drawable.tab_btn_home_normal);
        main_title1_iv.setImageResource(R.drawable.tab_btn_mall_normal);
        main_title2_iv.setImageResource(R.drawable.tab_btn_information_normal);
        main_title3_iv.setImageResource(R.drawable.tab_btn_me_normal);
    }

    /**
     * Each branch switches the visible fragment and then colours that tab's label and icon. For
     * example, position 3 shows MessageFragment and sets main_title2_tv and main_title2_iv. The
     * other tabs are not greyed here, so callers run setGrayPic first to keep a single tab
     * highlighted.
     */
    public void setHightPic(int position) {
        if (position == 1) {
            showHomeTab();
            main_title0_tv.setTextColor(getResources().getColor(R.color.text_themeColor));
            main_title0_iv.setImageResource(R.drawable.tab_btn_home_selected);
        } else if (position == 2) {
            showShoppingTab();
            main_title1_tv.setTextColor(getResources().getColor(R.color.text_themeColor));
            main_title1_iv.setImageResource(R.drawable.tab_btn_mall_selected);
        } else if (position == 3) {
            showMessageTab();
            main_title2_tv.setTextColor(getResources().getColor(R.color.text_themeColor));
            main_title2_iv.setImageResource(R.drawable.tab_btn_information_selected);
        } else if (position == 4) {
            showMeTab();
            main_title3_tv.setTextColor(getResources().getColor(R.color.text_themeColor));
            main_title3_iv.setImageResource(R.drawable.tab_btn_me_selected);
        }
    }

    void showHomeTab() {
        replaceFragment(HomeFragment.class);
    }

    void showShoppingTab() {
        replaceFragment(ShoppingFragment.class);
    }

    void showMessageTab() {
        replaceFragment(MessageFragment.class);
    }

    void showMeTab() {
        replaceFragment(MeFragment.class);
    }

    /**
     * Convenience form that supplies a bundle holding the key hh with an empty value; the bundle
     * only reaches a fragment that is being created.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("hh", "");
        return replaceFragment(clazz, bundle);
    }

    /**
     * Creates the factory on first use and reuses it afterwards.
     */
    public FragmentFactory getFragmentFactory() {
        if (mFragmentFactory == null) {
            mFragmentFactory = new FragmentFactory();
        }
        return mFragmentFactory;
    }

    /**
     * Looks up the fragment by its class-name tag. If none exists, it gets one from the factory,
     * attaches args and adds it to R.id.content; otherwise it shows the existing one. Either way
     * the fragment is recorded in mList, and every other recorded fragment is hidden in the same
     * transaction. Among the fragments in mList, only the returned one stays visible.
     */
    public <T extends Fragment> Fragment replaceFragment(Class<T> clazz, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fT = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(clazz.getName());
        // Only an existing fragment found by tag updates homeFragment; a HomeFragment created in
        // this call is not stored here.
        if (fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (fragment == null) {
            fragment = getFragmentFactory().getFragment(clazz, false);
            fragment.setArguments(args);
            fT.add(R.id.content, fragment, clazz.getName());
        } else {
            fT.show(fragment);
        }

        // The contains check prevents duplicates when an already recorded fragment is shown again.
        if (!mList.contains(fragment)) {
            mList.add(fragment);
        }

        for (Fragment other : mList) {
            if (other != fragment) {
                fT.hide(other);
            }
        }
        // Runs at once, so a second switch before the next frame finds the fragment by tag;
        // allowed after onSaveInstanceState, when a plain commit would throw.
        fT.commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Stores tabId after the framework state, so it comes back through initData or
     * onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(SAVE_INSTANCE_STATE_KEY_TAB_ID, tabId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tabId = savedInstanceState.getInt(SAVE_INSTANCE_STATE_KEY_TAB_ID);
    }

    /**
     * 当未读消息数量不为0的时候，显示未读标识
     *
     * @param noUnread
     */
    public void setMsgUnread(long noUnread) {
        // Zero hides the badge container, and any other count, including a negative one, shows it.
        // The text is set either way, so 7 becomes "7".
        rl_message.setVisibility(noUnread == 0 ? View.GONE : View.VISIBLE);
        tv_message_num.setText(noUnread + "");
    }

    /**
     * Shows or removes the bottom bar on a ShowMainNabEvent; GONE also frees the space the bar
     * took in the layout.
     */
    @Subscribe
    public void onEventMainThread(ShowMainNabEvent event) {
        if (event.isShow()) {
            main_nab.setVisibility(View.VISIBLE);
        } else {
            main_nab.setVisibility(View.GONE);
        }
    }

    /**
     * Launches this screen with no index extra, so initData opens tab 1.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Stops the home banner when the activity is destroyed; the call is skipped while homeFragment
     * was never assigned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeFragment != null) {
            homeFragment.stopBannerView();
        }
    }

    @Override
    public void setSelectedFragment(WebBackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    /**
     * A registered fragment that returns true from onBackPressed consumes the key. Otherwise a
     * pending back stack entry is popped. With an empty stack, the first press shows the exit
     * toast and a second press within 2000 ms finishes the activity. Pressing at 10000 and then
     * 11500 finishes; pressing at 10000 and then 12500 shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - exitTime) >= 2000) {
                    showToast("再按一次返回键退出");
                    exitTime = currentTime;
                } else {
                    finish();
                }
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }
}
