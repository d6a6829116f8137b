/*
 * Shows a list of classes fetched from the server and, when one is tapped, opens the student
 * picker for that class. initData builds the adapter and list, wires the click handler, then
 * starts the request. The response callback appends the parsed classes to classBeens and pushes
 * that list into the adapter through notifyDataSetChanged. The adapter is shared by the click
 * handler and the callback, so it must exist before the request is sent.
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
import com.dorlatec.teacher.adapter.ContactSelectClassAdapter;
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

/**
 * 选择班级
 */

public class ContactSelectClassActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ContactSelectClassAdapter adapter;
    /**
     * Only ever appended to; nothing here clears it.
     */
    private ArrayList<ClasssSelectBean> classBeens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_select_baby;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择班级");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ContactSelectClassAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10.0F)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own data, so position indexes the list last passed to
                // setNewData; the id becomes a string because the student screen takes it as an
                // intent extra.
                ClasssSelectBean classsSelectBean = (ClasssSelectBean) adapter.getData().get(position);
                ContactSelectStudentActivity.startActivity(ContactSelectClassActivity.this, classsSelectBean.getId() + "");
            }
        });
        getClasssList();
    }

    private void getClasssList() {
        // Left empty: the class list request carries no parameters.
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
                try {
                    JSONObject result_json = new JSONObject(response);
                    // optInt gives 0 when "code" is absent, so a reply without that key takes the
                    // success branch.
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<ClasssSelectBean> classsSelectBeen = JsonUtil.json2beans(data, ClasssSelectBean.class);
                        classBeens.addAll(classsSelectBeen);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Reached when the body is not valid JSON or bean parsing throws; the bar was
                    // already hidden above, and the user sees no message.
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    public void notifyDataSetChanged() {
        // With an empty list the adapter is left as it was, so an empty reply keeps whatever was
        // shown before.
        if (classBeens.size() != 0) {
            adapter.setNewData(classBeens);
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ContactSelectClassActivity.class));
    }
}
