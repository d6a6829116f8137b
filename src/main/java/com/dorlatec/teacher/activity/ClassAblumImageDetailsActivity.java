/*
 * Shows a swipeable pager of zoomable album photos passed in the intent, with the comment list for
 * the photo on screen below it. initData reads the photo list and start index and takes the id of
 * that photo. initViews then builds the pager and the list and loads the comments. Each page
 * change updates pid and reloads comments through getAllReview, which applies a reply only while
 * its pid still matches the field. Sending a comment posts it to the current pid and puts the
 * server's copy at the top of the list, so pid is the state that links the pager, the loader and
 * the sender.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.IamgeReviewListAdapter;
import com.dorlatec.teacher.bean.ClassAlbumDetailsListBean;
import com.dorlatec.teacher.bean.ReviewBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.HackyViewPager;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseNOBarSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ClassAblumImageDetailsActivity extends BaseNOBarSwipeActivity {
    @InjectView(R.id.view_pager)
    HackyViewPager viewPager;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.et_review_input)
    EditText et_review_input;
    private IamgeReviewListAdapter adapter;
    /**
     * The single list behind the comment adapter: getAllReview replaces its contents and
     * iv_send_review inserts at its head.
     */
    private ArrayList<ReviewBean> reviewDatas = new ArrayList<>();
    /**
     * Photo list from the intent; ViewPagerAdapter holds the same list, and page positions index
     * into it.
     */
    private ArrayList<ClassAlbumDetailsListBean> datas;
    /**
     * Start page index, 0 when the extra is absent; it is not updated on swipes.
     */
    private int postion;
    private int kid;
    /**
     * Id of the photo on screen, kept as a String for the request maps and compared against in
     * getAllReview to drop stale replies.
     */
    private String pid;
    private ViewPagerAdapter vpAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_album_image_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            datas = getIntent().getParcelableArrayListExtra("datas");
            postion = getIntent().getIntExtra("postion", 0);
        }
        // When the extras are missing, datas stays null and the screen closes before any view is
        // set up.
        if (datas == null) {
            finish();
        } else {
            // Appending to an empty string turns the id into the String that the request maps
            // need.
            pid = datas.get(postion).getId() + "";
            tv_title.setText("评论区:");
            kid = datas.get(postion).getKid();
            initViews();
        }

    }

    @OnClick(R.id.ll_finish)
    public void ll_finish() {
        finish();
    }

    private void initViews() {
        vpAdapter = new ViewPagerAdapter(datas, this);
        viewPager.setAdapter(vpAdapter);
        // setCurrentItem runs before the listener is registered, so the first page fires no
        // onPageSelected; the getAllReview call at the end of this method loads its comments
        // instead.
        viewPager.setCurrentItem(postion);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_title.setText("评论区:");
                pid = datas.get(position).getId() + "";
                kid = datas.get(position).getKid();
                // Each page change starts a new request; an answer for a page no longer shown
                // is dropped in getAllReview.
                getAllReview(pid);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IamgeReviewListAdapter();
        // Items are spaced 5dp, converted to pixels for the screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 5)));
        adapter.openLoadAnimation();

        recyclerview.setAdapter(adapter);
        getAllReview(pid);
    }

    /**
     * Posts id and type 1 to the review endpoint and, on code 0, replaces reviewDatas with the
     * parsed commentData array. The parameter shadows the field, so onResponse compares the pid
     * this request was made for with the one on screen now. Example: if the user swipes from photo
     * 12 to photo 13 before the reply for 12 arrives, that reply is ignored.
     */
    private void getAllReview(String pid) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", pid);
        paramMap.put("type", "1");
        Okhttp.postString(true, ConstantUrl.GET_REVIEW_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int requestCode) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int requestCode) {
                if (!pid.equals(ClassAblumImageDetailsActivity.this.pid)) {
                    return;
                }
                try {
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {
                        String commentData = result_json.optJSONObject("data").optString("commentData");
                        ArrayList<ReviewBean> reviewBeen = JsonUtil.json2beans(commentData, ReviewBean.class);
                        // The list is cleared only after parsing succeeds, so a parse failure
                        // keeps the previous comments.
                        reviewDatas.clear();
                        reviewDatas.addAll(reviewBeen);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The adapter is refreshed even after a non-zero code or a parse error, and
                    // then shows whatever reviewDatas already held.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends the trimmed input as a comment on the photo in pid; input that is empty or only
     * whitespace just shows a toast and sends nothing.
     */
    @OnClick(R.id.iv_send_review)
    public void iv_send_review() {
        String content = et_review_input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("评论内容不能为空");
        } else {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("id", pid);
            paramMap.put("content", content);
            paramMap.put("type", "1");
            Okhttp.postString(true, ConstantUrl.SEND_REVIEW_URL, paramMap, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int requestCode) {
                    showToast(e.getDisplayMessage());
                }

                @Override
                public void onResponse(String response, int requestCode) {
                    try {
                        JSONObject result_json = new JSONObject(response);
                        if (result_json.optInt("code") == 0) {
                            // The input is cleared only on success, so a failed send keeps the
                            // typed text.
                            et_review_input.setText("");
                            ReviewBean reviewBean = JsonUtil.json2pojo(result_json.optString("data"), ReviewBean.class);
                            // The comment returned by the server goes in first, and the list then
                            // scrolls back to it.
                            reviewDatas.add(0, reviewBean);
                            adapter.notifyDataSetChanged();
                            smoothMoveToPosition(recyclerview, 0);
                        } else {
                            showToast(result_json.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Hands reviewDatas to the adapter and scrolls to the first comment; getAllReview calls it
     * after every reply, failed ones included.
     */
    public void notifyDataSetChanged() {
        adapter.setNewData(reviewDatas);
        smoothMoveToPosition(recyclerview, 0);

    }

    // Scrolls so that the item at position ends up at the top of the list
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // The layout positions of the first and last attached children decide the case. A target
        // above or below that range is reached through the layout manager's smooth scroll. A
        // visible target is moved by its child's top offset.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Example: with items 2 to 7 attached and position 4, movePosition is 2, and scrolling
            // by the third child's top brings item 4 to the top.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * The list is cast to ArrayList for the extra, so any other List type fails this cast at run
     * time.
     */
    public static void startActivity(Context context, List<ClassAlbumDetailsListBean> datas, int postion) {
        context.startActivity(new Intent(context, ClassAblumImageDetailsActivity.class).
                putParcelableArrayListExtra("datas", (ArrayList<? extends Parcelable>) datas).putExtra("postion", postion));
    }

    /**
     * Builds one PhotoView per page from the photo URLs. The pager adds and removes pages as they
     * enter and leave its range, so destroyItem removes exactly the view returned by
     * instantiateItem, and isViewFromObject matches the two by identity.
     */
    static class ViewPagerAdapter extends PagerAdapter {
        private List<ClassAlbumDetailsListBean> datas;
        private Context context;

        public ViewPagerAdapter(List<ClassAlbumDetailsListBean> datas, Context context) {
            this.datas = datas;
            this.context = context;
        }


        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            ImageLoader.display(context, datas.get(position).getUrl(), photoView);
            container.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
