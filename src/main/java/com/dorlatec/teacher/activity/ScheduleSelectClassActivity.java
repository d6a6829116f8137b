/*
 * Shows a list of classes fetched from the server and opens the schedule screen for the class
 * tapped. initData sets up the RecyclerView and its adapter, then calls getClasssList. That call's
 * callback parses the data array into classBeens, and notifyDataSetChanged hands that list to the
 * adapter. Tapping a row passes that row's id, as a string, to ScheduleActivity.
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
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.ScheduleSelectClassListAdapter;
import com.dorlatec.teacher.bean.ClasssSelectBean;
import com.dorlatec.teacher.constant.ConstantUrl;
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

import org.json.JSONObject;

public class ScheduleSelectClassActivity extends BaseSwipeActivity {

    private ScheduleSelectClassListAdapter adapter;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds every class parsed from responses. Results are appended, never replaced, and this same
     * list object is given to the adapter.
     */
    private ArrayList<ClasssSelectBean> classBeens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_select_baby;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择班级");
    }

    @Override
    protected void initData(Bundle bundle) {
        adapter = new ScheduleSelectClassListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Spacing between rows is 10 dp, converted to pixels for this screen's density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's own data, so the position matches what is on
                // screen.
                ClasssSelectBean classsSelectBean = (ClasssSelectBean) adapter.getData().get(position);
                ScheduleActivity.startActivity(ScheduleSelectClassActivity.this, classsSelectBean.getId() + "");
            }
        });
        getClasssList();
    }

    private void getClasssList() {
        // The request carries an empty parameter map.
        Map<String, String> paramMap = new HashMap<>();
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_CLASS_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                JSONObject result_json;
                try {
                    result_json = new JSONObject(response);
                    // A code of 0 means success, and any other code shows the server's msg text. A
                    // missing code also reads as 0 through optInt.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        // The data field's text is converted into a list of ClasssSelectBean
                        // objects.
                        ArrayList<ClasssSelectBean> classsSelectBeen = JsonUtil.json2beans(data, ClasssSelectBean.class);
                        classBeens.addAll(classsSelectBeen);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // A malformed response or a parse failure ends here with the stack trace
                    // printed, and nothing is shown to the user.
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes classBeens to the adapter only when it has at least one entry, so an empty result
     * leaves the adapter's current data in place.
     */
    public void notifyDataSetChanged() {
        if (classBeens.size() != 0) {
            adapter.setNewData(classBeens);
        }
    }

    /**
     * Starts the screen with no extras, and initData reads none.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ScheduleSelectClassActivity.class));
    }
}
