/*
 * Lets the user pick a class for the morning check. It fetches every class from the server, shows
 * the classes in a list, and opens MorningClassStatusActivity for the tapped class. Fetched
 * classes are appended to classBeens, which goes to the adapter only when it is non-empty. A click
 * reads the bean from the adapter's own data at the tapped position and passes that bean's id on
 * as a string.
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
import com.dorlatec.teacher.adapter.MorningCheckSelectClassListAdapter;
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

public class MorningCheckSelectClassActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private MorningCheckSelectClassListAdapter adapter;
    /**
     * Appended to by getClasssList and given to the adapter by notifyDataSetChanged.
     */
    private ArrayList<ClasssSelectBean> classBeens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_morning_check_select_baby;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择班级");
    }

    @Override
    protected void initData(Bundle bundle) {
        adapter = new MorningCheckSelectClassListAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's data list, not from classBeens, so the clicked
                // row and the id passed on always come from the same list.
                ClasssSelectBean classsSelectBean = (ClasssSelectBean) adapter.getData().get(position);
                // Concatenating with an empty string turns the id into the string extra that
                // MorningClassStatusActivity expects.
                MorningClassStatusActivity.startActivity(MorningCheckSelectClassActivity.this,classsSelectBean.getId()+"");
            }
        });
        getClasssList();
    }

    /**
     * Posts an empty parameter map to the all-class endpoint. On code 0 it parses the data field
     * into ClasssSelectBean objects; on any other code it toasts the server's msg.
     */
    private void getClasssList() {
        Map<String, String> paramMap = new HashMap<>();
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_CLASS_URL,
                paramMap, new Okhttp.CallBac() {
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
                            int status = result_json.optInt("code");
                            if (status == 0) {
                                String data = result_json.optString("data");
                                ArrayList<ClasssSelectBean> classsSelectBeen = JsonUtil.json2beans(data, ClasssSelectBean.class);
                                // Appends rather than replaces; the list is filled only once, from
                                // initData.
                                classBeens.addAll(classsSelectBeen);
                                notifyDataSetChanged();
                            } else {
                                showToast(result_json.optString("msg"));
                            }
                        } catch (Exception e) {
                            hideProgressBar();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * An empty class list never reaches the adapter, which keeps whatever it showed before.
     */
    public void notifyDataSetChanged() {
        if (classBeens.size() != 0) {
            adapter.setNewData(classBeens);
        }
    }

    /**
     * Needs no extras; the class list comes entirely from the server.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,MorningCheckSelectClassActivity.class));
    }
}
