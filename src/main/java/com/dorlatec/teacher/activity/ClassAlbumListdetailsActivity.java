/*
 * Shows the photos of one album in a three-column grid and opens the photo details screen for a
 * tapped item. The album id and title come from the intent. The header shows the title and an
 * upload button that opens the upload screen with the same title and pid. getAlbumList loads the
 * grid at start and again on each UpLoadSucceedEvent, emptying the list first and refilling it
 * from the reply.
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
import com.dorlatec.teacher.adapter.ClassAlbumListDetailsAdapter;
import com.dorlatec.teacher.bean.ClassAlbumDetailsListBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.UpLoadSucceedEvent;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyGridLayoutManager;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ClassAlbumListdetailsActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ClassAlbumListDetailsAdapter adapter;
    /**
     * Backing list for the grid, emptied when each load starts and filled from its reply.
     */
    private ArrayList<ClassAlbumDetailsListBean> albumDatas = new ArrayList<>();
    /**
     * Album id from the intent, sent as the pid parameter and passed on to the upload screen.
     */
    private String pid;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_album_list_details;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        pid = getIntent().getStringExtra("pid");
        initTopBarForBothGrary(title, R.drawable.icon_upload_file, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                ClassUploadAlbumINActivity.startActivity(ClassAlbumListdetailsActivity.this, title, pid);
            }
        });
    }

    /**
     * With no threadMode given, this runs on whichever thread posted the event, and it reloads the
     * whole grid.
     */
    @Subscribe
    public void onEventbenMainThread(final UpLoadSucceedEvent event) {
        getAlbumList();
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ClassAlbumListDetailsAdapter();
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);

        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 2), PublicUtil.dip2px(this, 1)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's own list is passed on, so the tapped position points at the same
                // photo in the details pager; the cast expects getData to return an ArrayList.
                ArrayList<ClassAlbumDetailsListBean> datas = (ArrayList<ClassAlbumDetailsListBean>) adapter.getData();
                ClassAblumImageDetailsActivity.startActivity(ClassAlbumListdetailsActivity.this, datas, position);
            }
        });
        getAlbumList();
    }

    private void getAlbumList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pid", pid);
        paramMap.put("cate","1");
        // The progress bar is hidden on both the error path and the response path.
        showProgressBar(true);
        // Cleared before the request and the adapter told at once, so a failed request leaves
        // an empty list on screen.
        albumDatas.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_ALBUM_LIST_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int requestCode) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int requestCode) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0){
                        String data = result_json.optString("data");
                        ArrayList<ClassAlbumDetailsListBean> albumListBeen = JsonUtil.json2beans(data, ClassAlbumDetailsListBean.class);
                        // Appends to the list that was emptied when this load started.
                        albumDatas.addAll(albumListBeen);
                        notifyDataSetChanged();
                    }else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * albumDatas itself is handed to the adapter as its data.
     */
    public void notifyDataSetChanged() {
        // An empty result never reaches the adapter; the screen was already emptied when the
        // request started.
        if (albumDatas.size() != 0) {
            adapter.setNewData(albumDatas);
        }
    }

    /**
     * Launcher that passes the album title and id, which initView reads back.
     */
    public static void startActivity(Context context, String title, String pid) {
        context.startActivity(new Intent(context, ClassAlbumListdetailsActivity.class).putExtra("pid", pid).putExtra("title", title));
    }
}
