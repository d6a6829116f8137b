/*
 * Lists the classes returned by the all-class URL in a two-column grid and opens
 * CameraManageActivity for the class that is tapped. initData builds the adapter and grid, wires
 * the click handler, then calls getClasssList. Its reply is parsed into classBeens and pushed to
 * the adapter through notifyDataSetChanged. A progress bar covers the request and is hidden on
 * both error and reply.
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

public class CameraSelectClassActivity extends BaseSwipeActivity {


    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds the fetched classes; the list is appended to, and it is handed to the adapter as its
     * data only when it is not empty.
     */
    private ArrayList<ClasssSelectBean> classBeens=new ArrayList<>();
    private ClassListAdapter adapter;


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
        adapter=new ClassListAdapter();
        MyGridLayoutManager gridLayoutManager=new MyGridLayoutManager(CameraSelectClassActivity.this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Item spacing is given in dp (15 and 7) and converted to pixels for the current screen
        // density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(CameraSelectClassActivity.this,15),PublicUtil.dip2px(CameraSelectClassActivity.this,7)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's own data, so the position matches the item on
                // screen.
                ClasssSelectBean classsSelectBean=(ClasssSelectBean)adapter.getData().get(position);
                // The class id is passed as a string, so id 12 becomes "12", along with the class
                // name.
                CameraManageActivity.startActivity(CameraSelectClassActivity.this,classsSelectBean.getId()+"",classsSelectBean.getClass_name());
            }
        });
        getClasssList();
    }
    private void getClasssList(){
        // No parameters are sent; the request carries an empty map.
        Map<String,String> paramMap=new HashMap<>();
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_CLASS_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json=new JSONObject(response);
                    int status=result_json.optInt("code");
                    if(status==0){
                        String data=result_json.optString("data");
                        ArrayList<ClasssSelectBean> mbeans = JsonUtil.json2beans(data, ClasssSelectBean.class);
                        // addAll appends, so the list matches the server only while getClasssList
                        // runs once, as it does from initData.
                        classBeens.addAll(mbeans);
                        notifyDataSetChanged();
                    }else{
                        showToast(result_json.optString("msg"));
                    }
                }catch (Exception e){
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }
    public void notifyDataSetChanged(){
        // An empty result leaves the adapter untouched instead of setting an empty list.
        if(classBeens.size()!=0){
            adapter.setNewData(classBeens);
        }
    }

    /**
     * Launches the class picker; it reads no extras.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context,CameraSelectClassActivity.class));
    }
}
