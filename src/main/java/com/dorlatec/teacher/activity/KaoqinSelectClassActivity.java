/*
 * Lets the user pick a class for attendance. Each load clears the class list, posts to the
 * all-classes endpoint and rebuilds the list from the reply. Tapping a row's morning or afternoon
 * area opens the matching morning or afternoon list screen for that class. On start the screen
 * also fetches the morning and afternoon clock-in start and end times and stores them on the
 * application object. A ReqairEvent delivered to onEventbenMainThread triggers a fresh load of the
 * class list.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.MyApplication;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.KaoqinClassAdapter;
import com.dorlatec.teacher.bean.KaoqinClassBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.ReqairEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class KaoqinSelectClassActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter is created without data, and this list reaches it only through setNewData; it is
     * emptied at the start of each load.
     */
    private ArrayList<KaoqinClassBean> classBeens = new ArrayList<>();
    private KaoqinClassAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kaoqin_select_class;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择班级");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new KaoqinClassAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The class id is read from the adapter's current data at the tapped position.
                // Concatenating it with "" turns it into a string whatever type getClass_id
                // returns.
                String class_id = "" + ((KaoqinClassBean) adapter.getData().get(position)).getClass_id();
                switch (view.getId()) {
                    case R.id.ll_morning:
                        // The morning area passes "1" to the morning screen, and the afternoon
                        // area below passes "2" to the afternoon screen.
                        kaoqinListAMactivity.startActivity(KaoqinSelectClassActivity.this, class_id + "", "1");
                        break;
                    case R.id.ll_pm:
                        kaoqinListPMActivity.startActivity(KaoqinSelectClassActivity.this, class_id + "", "2");
                        break;
                }
            }
        });
        // The two requests run independently and their replies may arrive in either order; only
        // the class list request shows the progress bar.
        getDaKa();
        getClasssList();
    }

    /**
     * No thread mode is given, so EventBus calls this on whichever thread posts the event.
     */
    @Subscribe
    public void onEventbenMainThread(ReqairEvent event) {
        getClasssList();
    }

    private void getClasssList() {
        // The request is sent with no parameters.
        Map<String, String> paramMap = new HashMap<>();
        showProgressBar(true);
        // Cleared before the request and the adapter told at once, so the old rows vanish on the
        // next refresh even when the request fails.
        classBeens.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_ALL_STUDENT_KAOQIN_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<KaoqinClassBean> classsSelectBeen = JsonUtil.json2beans(data, KaoqinClassBean.class);

                        classBeens.addAll(classsSelectBeen);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                } finally {
                    // The finally block hands the list to the adapter on success, on an error code
                    // and on a parse failure alike. After a failure the just-cleared list
                    // therefore shows as empty.
                    notifyDataSetChanged();
                }
            }
        });

    }
    private void getDaKa() {
        Map<String, String> paramMap = new HashMap<>();
        // Sent without parameters and without a progress bar; failures only show a toast or get
        // logged.
        Okhttp.postString(true, ConstantUrl.GET_DA_KA_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        // optJSONObject returns null when "data" is missing; the next line then
                        // throws into the catch and nothing is stored.
                        JSONObject jsonObject = result_json.optJSONObject("data");
                        String am_start = jsonObject.optString("am_start");
                        String am_end = jsonObject.optString("am_end");
                        String pm_start = jsonObject.optString("pm_start");
                        String pm_end = jsonObject.optString("pm_end");
                        // The times are stored as the raw strings received; optString supplies ""
                        // for any missing key.
                        MyApplication.getInstance().setam_end(am_end);
                        MyApplication.getInstance().setam_start(am_start);
                        MyApplication.getInstance().setpm_end(pm_end);
                        MyApplication.getInstance().setpm_start(pm_start);
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the attendance record screen, this passes the list even when it is empty.
     */
    public void notifyDataSetChanged() {
        adapter.setNewData(classBeens);
    }

    /**
     * Carries no extras; the screen needs none to load.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, KaoqinSelectClassActivity.class));
    }

}
