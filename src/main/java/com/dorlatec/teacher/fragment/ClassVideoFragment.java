/*
 * Lists one class's video entries and opens ClassVideoListActivity with the tapped entry's name
 * and id. The fragment registers itself on the default EventBus in initView. Each
 * CreateVideoSetEvent reloads the list through getAllClassVideo, which initData also calls once
 * after building the RecyclerView. Every load empties the devices list, posts class_id, and
 * refills the list from the response.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.ClassVideoListActivity;
import com.dorlatec.teacher.adapter.ClassVideoAdapter;
import com.dorlatec.teacher.bean.ClassVideoBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.CreateVideoSetEvent;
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

public class ClassVideoFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ClassVideoAdapter adapter;
    private String class_id;
    private ArrayList<ClassVideoBean> devices = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_video;
    }

    @Override
    protected void initView(View view) {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // There is no factory in this class, so whoever creates the fragment must set a bundle
        // containing class_id.
        class_id = getArguments().getString("class_id");
        MyLinManager myLinManager = new MyLinManager(myActivity);
        // The layout manager is built with setScrollEnabled(false), which is the reverse of the
        // cook-book list.
        myLinManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(myLinManager);
        adapter = new ClassVideoAdapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 1)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassVideoBean classVideoBean = (ClassVideoBean) adapter.getData().get(position);
                ClassVideoListActivity.startActivity(myActivity, classVideoBean.getName(), "" + classVideoBean.getId());

            }
        });

        getAllClassVideo();
    }

    @Subscribe
    public void onEventbenMainThread(CreateVideoSetEvent event) {
        getAllClassVideo();

    }
    public void getAllClassVideo() {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        showProgressBar(true);
        // Cleared before the call and the adapter told at once, so a failure leaves the list
        // empty on screen.
        devices.clear();
        // devices is emptied here, before the request, so a failed call leaves the list blank.
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_CLASS_VIDEO_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                // Errors only hide the progress bar; no message is shown.
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {

                showProgressBar(false);

                try {
                    JSONObject response_json = new JSONObject(response);
                    if (0 == response_json.optInt("code")) {
                        ArrayList<ClassVideoBean> deviceBeens = JsonUtil.json2beans(response_json.optString("data"), ClassVideoBean.class);
                        // A null parse result makes addAll throw, and the catch below still calls
                        // notice, so the adapter receives the emptied list.
                        devices.addAll(deviceBeens);
                        notice();
                    } else {
                        // On a non-zero code the adapter is not refreshed, beyond the empty state
                        // already pushed before the call.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notice();
                }
            }
        });
    }
    public void notice(){
        // Hands over the field itself, so the next clear acts on the adapter's data too.
        adapter.setNewData(devices);


    }
}
