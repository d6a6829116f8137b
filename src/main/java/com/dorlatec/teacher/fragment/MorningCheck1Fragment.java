/*
 * Lists one class's morning-check records, ten per page, with pull-to-refresh and load-more.
 * newInstance stores tage and class_id in the arguments, and initData reads them before building
 * the adapter, so the fragment must be made through newInstance or given those arguments. Every
 * load goes through requestMorningCheck, which uses the shared page counter and adds each response
 * to morningCheckDatas before handing that list to the adapter. A MorningCheckEvent received
 * through EventBus restarts from page 1.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.StudentCurrentMorningCheckActivity;
import com.dorlatec.teacher.adapter.MorningCheckAdapter;
import com.dorlatec.teacher.bean.MorningCheck1Bean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.MorningCheckEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MorningCheck1Fragment extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String class_id;
    /**
     * tage is used only to build the adapter. class_id goes into every request.
     */
    private String tage;
    /**
     * The page number starts at 1. Refresh and MorningCheckEvent reset it to 1, and each load-more
     * adds one.
     */
    private int page = 1;
    /**
     * Holds the records of all loaded pages. A page-1 request clears it, and later pages append to
     * it.
     */
    private ArrayList<MorningCheck1Bean> morningCheckDatas = new ArrayList<>();
    private MorningCheckAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_morning_check1;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments returns null when no arguments were set, so this line throws for a fragment
        // not made through newInstance.
        class_id = bundle.getString("class_id");
        tage = bundle.getString("tage");
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new MorningCheckAdapter(tage);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, which is morningCheckDatas
                // once setNewData has run.
                MorningCheck1Bean bean = (MorningCheck1Bean) adapter.getData().get(position);
                StudentCurrentMorningCheckActivity.startActivity(myActivity, bean.getStudent_id() + "", bean.getName(), bean.getPicture(), bean.getInspect_data());
            }
        });
        // Auto load-more is off, so the next page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {

                // Refresh waits 2000 ms on the layout, then resets page to 1 and sends the
                // request. setNoMoreData(false) lets pull-up load again after the list was marked
                // as ended.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        requestMorningCheck();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after the first load, one pull-up requests page 2 and appends
                        // up to ten more records to the same list.
                        page = page + 1;
                        requestMorningCheck();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        requestMorningCheck();

    }


    @Subscribe
    public void onEventbenMainThread(MorningCheckEvent morningCheckEvent) {
        // Back to the first page, so the reload shows every record again.
        page = 1;
        morningCheckDatas.clear();
        requestMorningCheck();
    }

    private void requestMorningCheck() {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("status", 1 + "");
        param.put("limit", "10");
        param.put("page", "" + page);
        // Clearing before the page-1 request is sent empties the screen at once, so a refresh
        // never shows old and new records mixed.
        if (page == 1) {
            morningCheckDatas.clear();
            adapter.notifyDataSetChanged();
        }
        Okhttp.postString(true, ConstantUrl.GET_CLASS_MORNING_CHECK_STATUS_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // On a network error only a toast appears. The list keeps what it had, which for
                // page 1 is empty because it was cleared before sending.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        ArrayList<MorningCheck1Bean> beens = JsonUtil.json2beans(content, MorningCheck1Bean.class);
                        // Records are appended in the order the server returns them, after those
                        // already loaded.
                        morningCheckDatas.addAll(beens);
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block passes the list to the adapter whether the response
                    // succeeded, carried an error code or failed to parse.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void notifyDataSetChanged() {
        adapter.setNewData(morningCheckDatas);
    }

    /**
     * Stores both values under the keys that initData reads back.
     */
    public static MorningCheck1Fragment newInstance(String tage, String class_id) {
        Bundle args = new Bundle();
        MorningCheck1Fragment fragment = new MorningCheck1Fragment();
        args.putString("tage", tage);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }

}
