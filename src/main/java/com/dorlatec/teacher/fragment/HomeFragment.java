/*
 * Teacher home screen: initData fires four POST requests, for banner images, the kindergarten
 * profile, the first five messages and the article categories under parent_id 10, none of which
 * depends on another's result. Each callback treats a JSON 'code' of 0 as success, appends to or
 * replaces its own state, then fills its part of the layout. Banners feed a ViewPager that looks
 * endless and that a Timer advances every five seconds by posting through handler, until
 * stopBannerView cancels it. The tiles open other activities, and two of them depend on state the
 * responses left: the kindergarten tile needs kindergartenInfoBean, and the article tiles pass
 * bottomDatas with a category index.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.ArticleListActivity;
import com.dorlatec.teacher.activity.BabyAlbumSelectActivity;
import com.dorlatec.teacher.activity.CameraSelectClassActivity;
import com.dorlatec.teacher.activity.ClassAlbumSelectActivity;
import com.dorlatec.teacher.activity.CookbookActivity;
import com.dorlatec.teacher.activity.JobSelectClassActivity;
import com.dorlatec.teacher.activity.KaoqinSelectClassActivity;
import com.dorlatec.teacher.activity.KindergartenInfoActivity;
import com.dorlatec.teacher.activity.LeaveSelectClassActivity;
import com.dorlatec.teacher.activity.MessageDetailsActivity;
import com.dorlatec.teacher.activity.MessageListActivity;
import com.dorlatec.teacher.activity.MorningCheckSelectClassActivity;
import com.dorlatec.teacher.activity.ScheduleSelectClassActivity;
import com.dorlatec.teacher.bean.ArticleBean;
import com.dorlatec.teacher.bean.BannerBean;
import com.dorlatec.teacher.bean.kindergartenInfoBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.ScaleInTransformer;
import com.zj.public_lib.bean.NoticeBean;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseFragment;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.NoticeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @InjectView(R.id.banner_viewpager)
    ViewPager banner_viewpager;
    @InjectView(R.id.iv_kindergarten_img)
    ImageView iv_kindergarten_img;
    /**
     * Stays null until the profile request succeeds and parses; rl_kindergarten does nothing while
     * it is null.
     */
    private kindergartenInfoBean kindergartenInfoBean;

    @InjectView(R.id.ll_bottom_small)
    LinearLayout ll_bottom_small;

    /**
     * Drives the banner auto-scroll; startBannerView replaces it each time, and it is set back to
     * null when stopped.
     */
    private Timer timer;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the fragment, and
     * the Timer thread posts page changes through it so the ViewPager is updated on that thread.
     */
    private Handler handler = new Handler();
    @InjectView(R.id.nv_notice)
    NoticeView nv_notice;

    @InjectView(R.id.tv_kindergarten_name)
    TextView tv_kindergarten_name;
    @InjectView(R.id.tv_kindergarten_desc)
    TextView tv_kindergarten_desc;

    @InjectView(R.id.tv_title_1)
    TextView tv_title_1;
    @InjectView(R.id.tv_title_2)
    TextView tv_title_2;
    @InjectView(R.id.tv_title_3)
    TextView tv_title_3;
    @InjectView(R.id.tv_title_4)
    TextView tv_title_4;
    @InjectView(R.id.tv_title_5)
    TextView tv_title_5;


    /**
     * Each successful response appends to its list without clearing it first.
     */
    private ArrayList<NoticeBean> notices = new ArrayList<>();
    private ArrayList<ArticleBean> bottomDatas = new ArrayList<>();
    /**
     * The pager adapter reads banners every time it builds a page, so the size of this list is the
     * modulus used for every position.
     */
    private ArrayList<BannerBean> banners = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Only the top bar title is set here; the content comes from the requests started in
        // initData.
        initTopBarForLeft(getResources().getString(R.string.title_home));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestBanner();
        initKindergartenImg();

        // The notice view's text colour and click handler are set before getMessageList binds any
        // data to it.
        nv_notice.setTextColor(getResources().getColor(R.color.white));
        nv_notice.setOnNoticeClickListener(new NoticeView.ClickListener() {
            @Override
            public void click(String tag) {
                // Whatever string NoticeView reports for the tapped notice is passed to
                // MessageDetailsActivity unchanged.
                MessageDetailsActivity.startActivity(myActivity, tag);
            }
        });
        getMessageList();

        initArticle();
    }

    private void getMessageList() {
        Map<String, String> paramMap = new HashMap<String, String>();
        // Asks for page 1 with at most 5 entries.
        paramMap.put("limit", "5");
        paramMap.put("page", "1");
        Okhttp.postString(true, ConstantUrl.GET_MESSAGE_LIST_URL, paramMap, new Okhttp.CallBac() {
            // A network error leaves the notice view unbound.
            @Override
            public void onError(Call request, ApiException e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // A code other than 0 is ignored silently here, whereas the profile and
                    // article requests show the server's msg as a toast.
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<NoticeBean> beens = JsonUtil.json2beans(data, NoticeBean.class);
                        notices.addAll(beens);
                        // If no messages arrived, one placeholder notice with a 'no latest
                        // messages' text is added, so bindNotices is not handed an empty list from
                        // this path.
                        if (notices.size() == 0) {
                            NoticeBean bean = new NoticeBean();
                            bean.setContent("没有最新消息");
                            notices.add(bean);
                        }
                        nv_notice.bindNotices(notices);
                    }
                } catch (Exception e) {
                    // Parse failures, and any exception thrown by the view updates inside the try,
                    // are only logged.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initKindergartenImg() {
        Map<String, String> param = new HashMap<String, String>();
        Okhttp.postString(true, ConstantUrl.GET_KINDERGARTEN_INFO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        // json2pojo replaces the field on every success, and the views are filled
                        // only when it returns non-null.
                        kindergartenInfoBean = JsonUtil.json2pojo(content, kindergartenInfoBean.class);
                        if (kindergartenInfoBean != null) {
                            // The picture URL is loaded with rounded corners, 5 being the rounding
                            // argument passed to ImageLoader.
                            ImageLoader.disPlayRoundImage(myActivity, kindergartenInfoBean.getPicture(), 5, iv_kindergarten_img);
                            tv_kindergarten_name.setText(kindergartenInfoBean.getName());
                            tv_kindergarten_desc.setText(kindergartenInfoBean.getSummary());
                        }
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initArticle() {
        Map<String, String> param = new HashMap<String, String>();
        // Articles are requested under parent_id 10, and the 'data' array is parsed as ArticleBean
        // entries.
        param.put("parent_id", "10");
        Okhttp.postString(true, ConstantUrl.GET_ARTICLE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        ArrayList<ArticleBean> articleBeen = JsonUtil.json2beans(content, ArticleBean.class);
                        bottomDatas.addAll(articleBeen);
                        // The titles are drawn only after the list has grown, and the drawing
                        // always reads the whole list.
                        initbottomTitle();
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds two displays from one list. Every category name becomes a TextView appended to
     * ll_bottom_small, and only when there are at least five entries are the first five names
     * written to tv_title_1 to tv_title_5. For example, with 3 entries the strip gets 3 labels and
     * the five title views keep their layout text.
     */
    private void initbottomTitle() {
        if (bottomDatas.size() != 0) {
            for (int i = 0; i < bottomDatas.size(); i++) {
                TextView textView = new TextView(myActivity);
                // setPadding takes raw pixels, so this is 10 px on the left and right, not dp.
                textView.setPadding(10, 0, 10, 0);
                textView.setText(bottomDatas.get(i).getClass_name());
                ll_bottom_small.addView(textView);
            }
        }
        if (bottomDatas.size() >= 5) {
            tv_title_1.setText(bottomDatas.get(0).getClass_name());
            tv_title_2.setText(bottomDatas.get(1).getClass_name());
            tv_title_3.setText(bottomDatas.get(2).getClass_name());
            tv_title_4.setText(bottomDatas.get(3).getClass_name());
            tv_title_5.setText(bottomDatas.get(4).getClass_name());
        }
    }

    private void requestBanner() {
        Map<String, String> param = new HashMap<String, String>();
        Okhttp.postString(true, ConstantUrl.GET_BANNER_IMAGE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        ArrayList<BannerBean> articleBeen = JsonUtil.json2beans(content, BannerBean.class);
                        banners.addAll(articleBeen);
                        // initBannerView is skipped for an empty list, so getRealPosition never
                        // divides by a banner count of zero.
                        if (banners.size() != 0) {
                            initBannerView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private PagerAdapter bannerAdapter;

    private void initBannerView() {
        // The 40 px gap between pages is in raw pixels.
        banner_viewpager.setPageMargin(40);
        // The adapter reports Integer.MAX_VALUE pages and maps each one to a banner by taking the
        // position modulo the banner count, which lets the pager be swiped without reaching an end
        // in normal use.
        banner_viewpager.setAdapter(bannerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built for each page and removed in destroyItem, so page views
                // are not reused.
                ImageView iv = new ImageView(myActivity);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // With 3 banners, for example, page 1073741824 maps to 1073741824 % 3 = 1, the
                // second banner.
                int realPosition= getRealPosition(position);
                ImageLoader.disPlayRoundImage(myActivity, banners.get(realPosition).getAd_picture(), iv);
                container.addView(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // realPosition is captured per page, so the toast shows that page's
                        // 0-based banner index.
                        showToast("click position= " + realPosition);
                    }
                });

                return iv;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page whenever the data set is
                // reported as changed.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Before each update pass, a pager on either end of the huge range is moved without
            // animation to a page near the middle: page 0 jumps to getFirstItemPosition and the
            // final page to getLastItemPosition. The current item starts at 0, so the first pass
            // centres it and the user can swipe backwards at once.
            @Override
            public void startUpdate(ViewGroup container) {
                super.startUpdate(container);
                ViewPager viewPager = (ViewPager) container;
                int position = viewPager.getCurrentItem();
                if (position == 0) {
                    position = getFirstItemPosition();
                } else if (position == getCount() - 1) {
                    position = getLastItemPosition();
                }
                viewPager.setCurrentItem(position, false);
            }

            private int getRealCount() {
                return banners.size();
            }

            private int getRealPosition(int position) {
                return position % getRealCount();
            }

            // Middle of the range, rounded down to a multiple of the banner count so that it maps
            // to banner 0. With 3 banners: 2147483647 / 3 = 715827882, / 2 = 357913941, and × 3 =
            // 1073741823.
            private int getFirstItemPosition() {
                return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount() + 0;
            }

            // One page before the middle, which maps to the last banner: with 3 banners,
            // 1073741822 % 3 = 2.
            private int getLastItemPosition() {
                return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount() - 1;
            }

        });
        // true asks ViewPager to draw pages in reverse order, and ScaleInTransformer is applied to
        // each page as it scrolls.
        banner_viewpager.setPageTransformer(true, new ScaleInTransformer());

        // Auto-scroll starts only after the adapter is set, because each tick moves the pager's
        // current item.
        startBannerView();
    }

    @OnClick(R.id.ll_message)
    public void ll_message() {
        MessageListActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_camera_listener)
    public void ll_camera_listener() {
        CameraSelectClassActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_salary)
    public void ll_salary() {
        KaoqinSelectClassActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_baby_album)
    public void ll_baby_album() {
        BabyAlbumSelectActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_class_album)
    public void ll_class_album() {
        ClassAlbumSelectActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_recipe)
    public void ll_recipe() {
        CookbookActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_morning_check)
    public void ll_morning_check() {
        MorningCheckSelectClassActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_class_schedule)
    public void ll_class_schedule() {
        ScheduleSelectClassActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_vacate)
    public void ll_vacate() {
        LeaveSelectClassActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_job)
    public void ll_job() {
        JobSelectClassActivity.startActivity(myActivity);
    }

    @OnClick(R.id.ll_more)
    public void ll_more() {
        showToast("更多");
    }

    @OnClick(R.id.rl_kindergarten)
    public void rl_kindergarten() {
        // Taps before the profile response arrives, or after it failed, do nothing; the numeric id
        // is sent as a string.
        if (kindergartenInfoBean != null) {
            KindergartenInfoActivity.startActivity(myActivity, kindergartenInfoBean.getId() + "", kindergartenInfoBean.getName());
        }
    }

    @OnClick(R.id.rl_article_1)
    public void rl_article_1() {
        // Each article tile passes the whole category list as it stands now, which may still be
        // empty, plus its own 0-based index as a string from '0' to '4'.
        ArticleListActivity.startActivity(myActivity,bottomDatas,"0");
    }

    @OnClick(R.id.rl_article_2)
    public void rl_article_2() {
        ArticleListActivity.startActivity(myActivity,bottomDatas,"1");
    }

    @OnClick(R.id.rl_article_3)
    public void rl_article_3() {
        ArticleListActivity.startActivity(myActivity,bottomDatas,"2");
    }

    @OnClick(R.id.rl_article_4)
    public void rl_article_4() {
        ArticleListActivity.startActivity(myActivity,bottomDatas,"3");
    }

    @OnClick(R.id.rl_article_5)
    public void rl_article_5() {
        ArticleListActivity.startActivity(myActivity,bottomDatas,"4");
    }

    /**
     * 开始轮转图
     */
    private void startBannerView() {
        // Cancelling any earlier timer first keeps at most one auto-scroll running, so a second
        // call does not double the scroll rate.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick comes after 5000 ms and then every 5000 ms. TimerTask runs on the Timer's
        // own thread, so the page change is posted to handler instead of being made here.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int currentItem = banner_viewpager.getCurrentItem() + 1;
                        // The last index is Integer.MAX_VALUE - 1, so there the next index equals
                        // Integer.MAX_VALUE and the pager is not moved.
                        if (Integer.MAX_VALUE > currentItem) {
                            // Called without a second argument, this scroll is animated, unlike
                            // the instant jumps in startUpdate.
                            banner_viewpager.setCurrentItem(currentItem);
                        }
                    }
                });
            }
        }, 5000, 5000);
    }

    /**
     * 停止轮转图
     */
    public void stopBannerView() {
        // Does nothing when no timer is running. A cancelled Timer cannot be scheduled again,
        // which is why startBannerView always builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
