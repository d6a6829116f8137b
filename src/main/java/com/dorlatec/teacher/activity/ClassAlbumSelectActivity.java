/*
 * Lists the classes fetched from the server in a two-column grid and opens the album manager for
 * the tapped class. initData sets up the grid, spacing, adapter and click listener, then calls
 * getClasssList, which posts to GET_ALL_CLASS_URL with an empty parameter map. A response with
 * code 0 parses its data into ClasssSelectBean objects, appends them to classBeens and hands the
 * list to the adapter. Any other code shows the server's msg as a toast.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.ClassListAdapter;
import com.dorlatec.teacher.bean.ClasssSelectBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyGridLayoutManager;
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
 * 班级相册
 */

public class ClassAlbumSelectActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview) RecyclerView recyclerview;
    private ClassListAdapter adapter;
    /**
     * New results are appended to this list, not substituted for it, and the adapter is given this
     * same list.
     */
    private ArrayList<ClasssSelectBean> classBeens = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_album_select_baby;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择班级");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ClassListAdapter();
        // The second argument gives two columns per row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // The two spacing values, 15dp and 7dp, are converted to pixels for the current screen
        // density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 15), PublicUtil.dip2px(this, 7)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is classBeens once
                // notifyDataSetChanged has run.
                ClasssSelectBean classsSelectBean = (ClasssSelectBean) adapter.getData().get(position);
                // The id is turned into a string by concatenating it with an empty string.
                ClassAlbumManageActivity.startActivity(ClassAlbumSelectActivity.this, classsSelectBean.getId() + "", classsSelectBean.getClass_name() );
            }
        });
        getClasssList();
    }

    /**
     * 获取班级列表
     */
    private void getClasssList() {
        Map<String, String> paramMap = new HashMap<String, String>();
        // The progress bar shown here is hidden again in both onError and onResponse.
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
                    int status = result_json.optInt("code");
                    // A code of 0 means success; the bean list is read from the "data" field.
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<ClasssSelectBean> classsSelectBeen = JsonUtil.json2beans(data, ClasssSelectBean.class);
                        classBeens.addAll(classsSelectBeen);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, so the list and the adapter stay as they
                    // were.
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    public void notifyDataSetChanged() {
        // An empty list is not passed to the adapter, so the grid keeps whatever it showed before.
        if (classBeens.size() != 0) {
            adapter.setNewData(classBeens);
        }
    }
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ClassAlbumSelectActivity.class));
    }

}
