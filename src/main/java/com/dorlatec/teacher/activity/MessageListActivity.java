/*
 * Shows the user's messages as a paged list with pull-to-refresh and manual load-more, and opens
 * MessageDetailsActivity for a tapped item. The fields page and datas are shared state:
 * getMessageList requests the current page of ten and appends the reply to datas, and
 * notifyDataSetChanged hands datas to the adapter. Refresh resets page to 1 and empties datas
 * before requesting, while load-more increments page first, so datas grows page by page in the
 * order the replies arrive. Both listeners wait two seconds before acting, and the initial load
 * runs once from initData.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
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
import com.dorlatec.teacher.adapter.MessageListAdapter;
import com.dorlatec.teacher.bean.MessageListBean;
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
 * 消息列表
 */
public class MessageListActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MessageListAdapter adapter;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Accumulates every page received since the last refresh; this is the list passed to the
     * adapter.
     */
    private ArrayList<MessageListBean> datas = new ArrayList<>();
    /**
     * One-based page number sent with each request: 1 after a refresh, then 2, 3 and so on for
     * each load-more.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("消息");
    }

    @Override
    protected void initData(Bundle bundle) {
        //初始化RecyclerView
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 1)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data at this position, so the tap resolves to the
                // item actually displayed.
                MessageListBean bean = (MessageListBean) adapter.getData().get(position);
                // The numeric id becomes a string by concatenation with "", e.g. 42 becomes "42",
                // matching the String extra the detail screen reads.
                MessageDetailsActivity.startActivity(MessageListActivity.this, bean.getId() + "");
            }
        });
        refreshLayout.setEnableAutoLoadMore(false);//滚动到底部时不自动加载更多
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // finishRefresh below is called right after the request is started, not when the
                // reply arrives, so the indicator stops after about two seconds whatever the
                // result.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Cleared before the request and the adapter told at once, so a failed
                        // refresh leaves an empty list on screen.
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        getMessageList();
                        refreshLayout.finishRefresh();//传入false表示刷新失败
                        // Clears any no-more-data state so that load-more is offered again,
                        // starting from page 2.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is incremented before the request, e.g. from 1 to 2 on the first
                        // load-more, so the request asks for the next page.
                        page++;
                        getMessageList();
                        // Like finishRefresh, this ends the footer animation as soon as the
                        // request is issued rather than on its reply.
                        refreshLayout.finishLoadMore();//传入false表示加载失败
                    }
                }, 2000);
            }
        });
        getMessageList();
    }


    /**
     * Posts the page size and current page, then appends the reply's "data" array to datas.
     * Requesting the same page twice would therefore add its items twice.
     */
    private void getMessageList() {
        Map<String, String> paramMap = new HashMap<>();
        // Values go in as strings, page included, because the request map holds only strings.
        paramMap.put("limit", "10");
        paramMap.put("page", page + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_MESSAGE_LIST_URL, paramMap, new Okhttp.CallBac() {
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
                    // On code 0 the parsed beans are appended even when there are none, e.g. past
                    // the last page, which leaves datas unchanged.
                    if (status == 0) {//成功
                        String data = result_json.optString("data");
                        ArrayList<MessageListBean> beens = JsonUtil.json2beans(data, MessageListBean.class);
                        datas.addAll(beens);
                    } else {//异常提示
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    // The early return does not skip the finally block, so the adapter is still
                    // handed whatever datas already holds.
                    e.printStackTrace();
                    return;
                } finally {
                    // Runs after the success branch, the error-code branch and a parse failure
                    // alike.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each non-empty call hands over the whole accumulated list, not just the newest page.
     */
    public void notifyDataSetChanged() {
        // An empty list is never passed to the adapter; a refresh has already emptied what it
        // shows.
        if (datas.size() != 0) {
            adapter.setNewData(datas);
        }
    }


    /**
     * Opens the list with no extras; a new instance always starts from page 1.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }
}
