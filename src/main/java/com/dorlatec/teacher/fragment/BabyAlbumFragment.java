/*
 * Shows a student's albums in a RecyclerView with scrolling turned off, and a tap on a row opens
 * that album's detail screen. initData reads the student_id argument, builds the adapter and makes
 * the first load. getAllBabyAlbum reloads the whole list, both on that first call and whenever an
 * UpLoadSucceedEvent arrives over EventBus. Each load empties the shared devices list, posts
 * student_id to the album endpoint and fills the list from the response, and notice hands the list
 * to the adapter.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.BabyAlbumListdetailsActivity;
import com.dorlatec.teacher.adapter.BabyAlbumAdapter;
import com.dorlatec.teacher.bean.BabyAlbumBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.UpLoadSucceedEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyLinManager;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseFragment;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BabyAlbumFragment extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the rows of the last load; the same list is reused across reloads and passed to the
     * adapter by notice.
     */
    private ArrayList<BabyAlbumBean> devices = new ArrayList<>();
    private BabyAlbumAdapter adapter;
    private String student_id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baby_album;
    }

    @Override
    protected void initView(View view) {

        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs arguments holding student_id; with no arguments set, getArguments returns null and
        // this line throws.
        student_id = getArguments().getString("student_id");
        MyLinManager myLinManager = new MyLinManager(myActivity);
        myLinManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(myLinManager);
        adapter = new BabyAlbumAdapter();
        // Spacing of 1 dp, converted to pixels for the screen's density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 1)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BabyAlbumBean bean = (BabyAlbumBean) adapter.getData().get(position);
                // The numeric id becomes a String by appending an empty string.
                BabyAlbumListdetailsActivity.startActivity(myActivity, bean.getName(), bean.getId() + "");
            }
        });
        getAllBabyAlbum();

    }

    @Subscribe
    public void onEventbenMainThread(UpLoadSucceedEvent event) {
        getAllBabyAlbum();
    }

    /**
     * Uses the adapter built in initData, so it must not run before initData.
     */
    public void getAllBabyAlbum() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("student_id", student_id);
        // The list is cleared before the request so that it holds only the next response, and
        // the adapter is told at once.
        devices.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_BABY_ALBUM_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    // A code of 0 means success. Any other code shows the server's msg over the
                    // emptied list.
                    if (response_json.optInt("code") == 0) {
                        // If json2beans returns null, addAll throws, and the catch below calls
                        // notice with the still-empty list.
                        ArrayList<BabyAlbumBean> deviceBeens = JsonUtil.json2beans(response_json.optString("data"), BabyAlbumBean.class);
                        devices.addAll(deviceBeens);
                        notice();
                    } else {
                        showToast(response_json.optString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    notice();
                }
            }
        });
    }

    public void notice() {
        adapter.setNewData(devices);
    }
}
