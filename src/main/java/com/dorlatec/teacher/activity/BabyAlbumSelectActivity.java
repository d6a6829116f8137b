/*
 * Lists the classes in a two-column grid and opens BabySelectActivity for the tapped class.
 * initData sets up the grid, spacing, adapter and click handler, then getClasssList posts an empty
 * parameter map to the class-list URL. On a response whose code is 0, the data array is parsed
 * into ClasssSelectBean objects, appended to classBeens and handed to the adapter.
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
 * 童星相册班级列表
 **/
public class BabyAlbumSelectActivity extends BaseSwipeActivity{

    /**
     * Only ever appended to, never cleared, so it holds every class from every successful fetch.
     */
    private ArrayList<ClasssSelectBean> classBeens = new ArrayList<>();

    private ClassListAdapter adapter;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_album_select_baby;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择班级");
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        adapter = new ClassListAdapter();
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this,2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Both spacing values are given in dp and converted to pixels for the device's density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this,15),PublicUtil.dip2px(this,7)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id becomes a String by concatenation with an empty string, whatever
                // its type; the extra concatenation on the next line leaves it unchanged.
                String class_id = "" + ((ClasssSelectBean)adapter.getData().get(position)).getId();
                BabySelectActivity.startActivity(BabyAlbumSelectActivity.this,"" + class_id);

            }
        });

        getClasssList();
    }

    //获取班级列表
    private void getClasssList(){
        Map<String, String> paramMap = new HashMap<>();
        // The bar is hidden on both the error and the response paths.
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
                    // optInt returns 0 when code is absent or not a number, so a response without
                    // a code goes down the success branch.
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
                    hideProgressBar();
                    e.printStackTrace();

                }
            }
        });
    }


    /**
     * An empty result leaves the adapter as it was, keeping whatever it showed before.
     */
    public void notifyDataSetChanged() {
        if (classBeens.size() != 0) {
            adapter.setNewData(classBeens);
        }
    }

    public static void startActivity(Context ctx){
        ctx.startActivity(new Intent(ctx,BabyAlbumSelectActivity.class));
    }
}
