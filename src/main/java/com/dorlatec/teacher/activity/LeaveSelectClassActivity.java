/*
 * Shows the classes that have leave data and opens a class's leave list when a row is tapped.
 * initData sets up the RecyclerView and adapter, then calls getClasssList. getClasssList posts a
 * request and, on code 0, parses the "data" field into beans kept in classBeens, which
 * notifyDataSetChanged hands to the adapter. A LeaveHandlerEvent received by the subscriber method
 * runs the same reload, so classBeens is the state shared between fetching and display.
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
import com.dorlatec.teacher.adapter.LeaveSelectClassAdapter;
import com.dorlatec.teacher.bean.LeaveSelectClassBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.LeaveHandlerEvent;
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

//班级选择
public class LeaveSelectClassActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the classes from the last successful fetch; each reload clears it before refilling,
     * and notifyDataSetChanged passes it to the adapter.
     */
    private ArrayList<LeaveSelectClassBean> classBeens = new ArrayList<>();
    private LeaveSelectClassAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_select_class;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("请假数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        adapter = new LeaveSelectClassAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The item gap is given in dp and converted to pixels, 10 dp here, so the spacing scales
        // with screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this,10)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data rather than classBeens, so the
                // position matches what is on screen; concatenating with "" turns the id into a
                // string whatever type getClass_id returns.
                String class_id = "" + ((LeaveSelectClassBean) adapter.getData().get(position)).getClass_id();
                LeaveListActivity.startActivity(LeaveSelectClassActivity.this, class_id + "");
            }
        });
        getClasssList();
    }

    /**
     * Any LeaveHandlerEvent triggers a full refetch of the class list; with EventBus this runs
     * only while the activity is registered as a subscriber.
     */
    @Subscribe
    public void onEventbenMainThread(LeaveHandlerEvent event) {
        getClasssList();
    }

    private void getClasssList() {
        Map<String, String> paramMap = new HashMap<>();
        showProgressBar(true);
        // The parameter map is empty, so the request carries no filter of its own.
        Okhttp.postString(true, ConstantUrl.GET_ALL_CLASS_LEAVE_URL, paramMap, new Okhttp.CallBac() {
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
                    // Only code 0 counts as success, and optInt yields 0 when "code" is absent, so
                    // such a response is handled as success too; any other code shows the server's
                    // "msg" and leaves the list alone.
                    if (status == 0) {
                        String data = result_json.optString("data");
                        ArrayList<LeaveSelectClassBean> classsSelectBeen = JsonUtil.json2beans(data, LeaveSelectClassBean.class);

                        // a reload replaces the previous list instead of appending to it; the
                        // adapter is told at once, as an empty list is not pushed below
                        classBeens.clear();
                        adapter.notifyDataSetChanged();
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
     * An empty result is never pushed to the adapter; a reload has already emptied what it shows.
     */
    public void notifyDataSetChanged() {
        if (classBeens.size() != 0) {
            adapter.setNewData(classBeens);
        }
    }

    /**
     * Plain launch with no extras, since the class list request needs no input.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LeaveSelectClassActivity.class));
    }
}
