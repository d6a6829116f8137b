/*
 * Shows one class's morning-check records ten at a time, always asking the server for status 2,
 * and opens the entry screen for a tapped record. initData reads class_id and tage from the
 * arguments that newInstance stores, builds the list, wires pull-to-refresh and load-more, then
 * loads page 1. requestMorningCheck shares the page counter and the morningCheckDatas list with
 * both listeners and with the event handler. Page 1 clears the list and later pages append to it,
 * and each response ends by handing the list to the adapter. A MorningCheckEvent posted on the
 * default EventBus resets to page 1 and reloads.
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
import com.dorlatec.teacher.activity.MorningCheckEnteryActivity;
import com.dorlatec.teacher.adapter.MorningCheck2Adapter;
import com.dorlatec.teacher.bean.MorningCheckBean;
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

public class MorningCheck2Fragment extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent with every request and passed to the entry screen on a tap.
     */
    private String class_id;
    /**
     * One-based page number sent to the server. Refresh and the event set it back to 1, and
     * load-more increments it before requesting.
     */
    private int page = 1;
    /**
     * Only used to build the adapter.
     */
    private String tage;
    /**
     * Rows gathered across all loaded pages, and the list given to the adapter after each
     * response.
     */
    private ArrayList<MorningCheckBean> morningCheckDatas = new ArrayList<>();
    private MorningCheck2Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_morning_check2;
    }

    @Override
    protected void initView(View view) {
        // Registering lets MorningCheckEvent posts reach onEventbenMainThread. The isRegistered
        // check keeps a repeated call from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs the bundle that newInstance sets. Without it, bundle is null and the reads below
        // throw.
        Bundle bundle = getArguments();
        class_id = bundle.getString("class_id");
        tage = bundle.getString("tage");
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new MorningCheck2Adapter(tage);
        // The 10 dp gap is converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, which is the list last passed to
                // setNewData.
                MorningCheckBean bean = (MorningCheckBean) adapter.getData().get(position);
                MorningCheckEnteryActivity.startActivity(myActivity, class_id, bean.getId() + "", bean.getName(), bean.getPicture());
            }
        });

        // Load-more then fires only when the user pulls up at the end, not on merely reaching the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload waits 2000 ms. finishRefresh is called right after the request is
                // sent, so the spinner stops before the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        requestMorningCheck();
                        refreshLayout.finishRefresh();
                        // Clears any no-more-data state so pulling up can load again after a
                        // refresh.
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
                        // For example, after page 1 a pull-up sends page 2, and its rows are
                        // appended after the first ten.
                        page++;
                        requestMorningCheck();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        requestMorningCheck();
    }

    /**
     * 收到晨检事件后清空并重新加载列表
     */
    @Subscribe
    public void onEventbenMainThread(MorningCheckEvent event) {
        // Back to the first page, so the reload shows every record again.
        page = 1;
        morningCheckDatas.clear();
        requestMorningCheck();
    }

    private void requestMorningCheck() {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        // The status is fixed at "2", and limit asks for 10 records per page.
        param.put("status", "2");
        param.put("limit", "10");
        param.put("page", page + "");
        // Page 1 starts a new list and later pages append. Clearing happens before the response
        // arrives, so the adapter is told at once and briefly shows an empty list.
        if (page == 1) {
            // The clear runs before the request goes out, so a reload starts from an empty list.
            morningCheckDatas.clear();
            adapter.notifyDataSetChanged();
        }
        Okhttp.postString(true, ConstantUrl.GET_CLASS_MORNING_CHECK_STATUS_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    // Only code 0 counts as success. Its data field is parsed into beans and
                    // appended.
                    if (0 == status) {
                        String content = response_json.optString("data");
                        ArrayList<MorningCheckBean> beens = JsonUtil.json2beans(content, MorningCheckBean.class);
                        // An empty or unparsed page leaves the list unchanged. The finally block
                        // still runs after this return, so the adapter is refreshed anyway.
                        if (beens == null || beens.size() == 0)
                            return;
                        morningCheckDatas.addAll(beens);
                    } else {
                        // A non-zero code shows the server's msg and keeps the rows already
                        // loaded.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every response: on success, on an error code, and after a parse
                    // exception. onError does not reach it.
                    notifyDataSetChanged();
                }
            }

        });
    }


    private void notifyDataSetChanged() {
        // Replaces the adapter's data with the whole accumulated list, not just the newest page.
        adapter.setNewData(morningCheckDatas);
    }

    /**
     * Stores both values as arguments for initData to read back. The order is tage first, then
     * class_id.
     */
    public static MorningCheck2Fragment newInstance(String tage, String class_id) {
        Bundle args = new Bundle();
        MorningCheck2Fragment fragment = new MorningCheck2Fragment();
        args.putString("tage", tage);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }

}
