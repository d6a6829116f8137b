/*
 * Shows one class's schedule for one day, fetched once when the fragment's data is initialised.
 * initData reads class_id and day from the arguments that newInstance stores, sets up the list
 * with an empty-state layout, then calls requestSchedule. The response is parsed into ScheduleBean
 * rows and given to the adapter only when at least one row came back. Until rows arrive, the
 * adapter has no data and shows the empty layout. This fragment registers no EventBus subscriber
 * and has no refresh control, so nothing reloads the list after the first request.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.ScheduleAdapter;
import com.dorlatec.teacher.bean.ScheduleBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseFragment;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ScheduleFragment extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String class_id;
    /**
     * The date sent to the server as class_date, taken from the arguments.
     */
    private String day;
    /**
     * Rows of the single request. An empty result is never handed to the adapter.
     */
    private ArrayList<ScheduleBean> scheduleDatas = new ArrayList<>();
    private ScheduleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs the bundle from newInstance. Without it, bundle is null and the reads below throw.
        Bundle bundle = getArguments();
        class_id = bundle.getString("class_id");
        day = bundle.getString("day");
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new ScheduleAdapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        recyclerview.setAdapter(adapter);
        // The inflated layout is used as the adapter's empty view, which the adapter shows while
        // it holds no rows.
        View headerview = LayoutInflater.from(myActivity).inflate(R.layout.layout_empty_schedule_view, null);
        adapter.setEmptyView(headerview);
        requestSchedule();
    }

    private void requestSchedule() {
        Map<String, String> param = new HashMap<>();
        param.put("class_date", day);
        param.put("class_id", class_id);
        // Emptied before the request so only this response's rows are kept.
        scheduleDatas.clear();
        Okhttp.postString(true, ConstantUrl.GET_SCHEDULE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (0 == status) {
                        String content = response_json.optString("data");
                        ArrayList<ScheduleBean> articleBeen = JsonUtil.json2beans(content, ScheduleBean.class);
                        // A null or empty parse adds nothing. The call below then skips the
                        // adapter, so the empty view stays.
                        if (articleBeen != null && articleBeen.size() != 0)
                            scheduleDatas.addAll(articleBeen);
                        notifyDataSetChanged();
                    } else {
                        // A non-zero code shows the server's msg without touching the adapter.
                        // Unlike the other fragments, the adapter is updated only on success, not
                        // in a finally block.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    private void notifyDataSetChanged() {
        // An empty list is never passed to setNewData, so the adapter keeps whatever it showed
        // before.
        if (scheduleDatas.size() != 0)
            adapter.setNewData(scheduleDatas);
    }

    /**
     * Unlike the other fragments, class_id comes first here and day second. Both are read back in
     * initData.
     */
    public static ScheduleFragment newInstance(String class_id, String day) {
        Bundle args = new Bundle();
        ScheduleFragment fragment = new ScheduleFragment();
        args.putString("class_id", class_id);
        args.putString("day", day);
        fragment.setArguments(args);
        return fragment;
    }

}
