/*
 * Shows a paged list of articles for one class ID passed in through the fragment arguments.
 * newInstance packs the IDs. initData reads them, sets up the RecyclerView with
 * ArticleListAdapter, wires pull-to-refresh, load-more and item taps, then fetches page 1. The
 * page counter and the articleDatas list are shared by both gestures and by requestArticle. A
 * refresh resets to page 1 and clears the list, while a load-more advances the page. Each
 * successful response appends its items before the list is pushed into the adapter.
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
import com.dorlatec.teacher.activity.ArticleDetailsActivity;
import com.dorlatec.teacher.adapter.ArticleListAdapter;
import com.dorlatec.teacher.bean.ArticleListBean;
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

public class TabFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ArticleListAdapter adapter;
    /**
     * Sent as class_id in every article request; read from the "id" argument.
     */
    private String id;
    //页数
    private int page = 1;
    //文章列表数据
    private ArrayList<ArticleListBean> articleDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments is only filled when the fragment is built by newInstance; without it bundle
        // is null and this call throws.
        String parent_id = bundle.getString("parent_id");
        id = bundle.getString("id");
        //创建RecyclerView布局管理器
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));

        //创建adapter
        adapter = new ArticleListAdapter();
        //设置间隙高度
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        //绑定adapter
        recyclerview.setAdapter(adapter);

        // With auto load-more off, the next page is fetched only when the user pulls up, not when
        // the list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        //下拉刷新监听事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reset runs 2000 ms later on the main thread; finishRefresh then ends the
                // refresh animation and setNoMoreData(false) allows load-more again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        articleDatas.clear();
                        requestArticle();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        //上拉加载更多监听事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before requestArticle reads it, so starting from page
                        // 1 the first pull-up requests page 2.
                        page++;
                        requestArticle();
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        //监听列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到文章详情
                ArticleListBean bean = (ArticleListBean) adapter.getData().get(position);
                ArticleDetailsActivity.startActivity(myActivity, bean.getId() + "", bean.getTitle());
            }
        });
        requestArticle();

    }

    private void requestArticle() {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", id);
        param.put("limit", "10");
        param.put("page", page + "");
        // For page 1 the list is emptied and the adapter is told at once, so old items go before
        // the new page arrives; all parameters go as strings, e.g. page 3 is sent as "3" with
        // limit "10".
        if (page == 1) {
            articleDatas.clear();
            adapter.notifyDataSetChanged();
        }
        // The progress bar shown here is hidden again in both onError and onResponse.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ARTICLE_LIST_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optInt returns 0 when "code" is absent or not a number, so such a response
                    // takes the success branch.
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        //使用第三方json解析快速给集合添加数据
                        ArrayList<ArticleListBean> articleBeen = JsonUtil.json2beans(content, ArticleListBean.class);
                        // A null or empty parse leaves articleDatas unchanged, and the notify call
                        // below then does nothing if the list is still empty.
                        if (articleBeen != null && articleBeen.size() != 0) {
                            //把解析的Bean类集合添加到数据源集合中，用于加载到Adapter中
                            articleDatas.addAll(articleBeen);
                        }
                        //数据变化更新adapter
                        notifyDataSetChanged();
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * An empty list is never pushed; a refresh has already emptied what the adapter shows.
     */
    private void notifyDataSetChanged() {
        if (articleDatas.size() != 0) {
            adapter.setNewData(articleDatas);
        }
    }

    /**
     * Stores both IDs under "parent_id" and "id", the keys initData reads back.
     */
    public static TabFragment newInstance(String parent_id, String id) {
        Bundle args = new Bundle();
        TabFragment fragment = new TabFragment();
        args.putString("parent_id", parent_id);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
