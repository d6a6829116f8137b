/*
 * Shows the images of one album in a three-column grid and reloads them after uploads. The album
 * id and title come as extras. The top bar's right button opens the upload screen for that album,
 * and tapping an image opens the full-screen viewer at that index. getAlbumList posts the album id
 * with cate "2", parses the data array of a code-0 reply into beans and hands them to the adapter.
 * The UpLoadSucceedEvent subscriber runs the same reload.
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
import com.dorlatec.teacher.adapter.BabyAlbumListDetailsAdapter;
import com.dorlatec.teacher.bean.BabyAlbumDetailsListBean;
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

public class BabyAlbumListdetailsActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private BabyAlbumListDetailsAdapter adapter;
    /**
     * Album id from the "pid" extra, sent with every list request and passed on to the upload
     * screen.
     */
    private String pid;
    /**
     * Backing list handed to the adapter with setNewData; it is cleared at the start of each
     * reload and filled only from a successful reply.
     */
    private ArrayList<BabyAlbumDetailsListBean> albumDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_album_list_details;
    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra("title");
        pid = getIntent().getStringExtra("pid");
        initTopBarForBothGrary(title, R.drawable.icon_upload_file, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                BabyUploadAlbumINActivity.startActivity(BabyAlbumListdetailsActivity.this, title, pid);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new BabyAlbumListDetailsAdapter();

        // Sets a grid of three columns; MyDecoration gets spacings of 2 dp and 1 dp, converted to
        // pixels for this screen's density.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 2),
                PublicUtil.dip2px(this, 1)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets the adapter's whole list and the tapped index, so it can swipe
                // to neighbouring images.
                ArrayList<BabyAlbumDetailsListBean> datas = (ArrayList<BabyAlbumDetailsListBean>) adapter.getData();
                BabyAblumImageDetailsActivity.startActivity(BabyAlbumListdetailsActivity.this, datas, position);
            }
        });
        getAlbumList();
    }

    @Subscribe
    public void onEventbenMainThread(UpLoadSucceedEvent event) {
        getAlbumList();
    }

    private void getAlbumList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pid", pid);
        paramMap.put("cate", "2");
        showProgressBar(true);
        // The list is cleared before the request and the adapter told at once, so a failed
        // request leaves an empty list on screen.
        albumDatas.clear();
        adapter.notifyDataSetChanged();
        Okhttp.postString(true, ConstantUrl.GET_ALBUM_LIST_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int requst_code) {
                // On a transport or API error, the exception's display message is shown as a toast
                // and the spinner is hidden.
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }


            @Override
            public void onResponse(String response, int requst_code) {
                // The spinner is hidden before parsing, so it also goes away when the JSON is
                // malformed.
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    // A code of 0 is taken as success; any other code shows the server's msg as a
                    // toast, and no images are added.
                    if (status == 0) {
                        String data = result_json.optString("data");
                        // The data field is read as a JSON array string of beans, appended to the
                        // list that was cleared when this request started.
                        ArrayList<BabyAlbumDetailsListBean> albumListBeen = JsonUtil.json2beans(data, BabyAlbumDetailsListBean.class);
                        albumDatas.addAll(albumListBeen);
                        // Calls the activity's own notifyDataSetChanged below, not the adapter's.
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));


                    }
                } catch (Exception e) {
                    // Parsing failures, including a data field that is not a bean array, are only
                    // printed.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * An empty result is never pushed to the adapter; the list on screen was already emptied
     * when the request started.
     */
    public void notifyDataSetChanged() {
        if (albumDatas.size() != 0) {
            adapter.setNewData(albumDatas);
        }
    }

    /**
     * title labels the top bar and is passed on to the upload screen; pid picks the album for the
     * list request.
     */
    public static void startActivity(Context context, String title, String pid) {
        context.startActivity(new Intent(context, BabyAlbumListdetailsActivity.class)
                .putExtra("pid", pid)
                .putExtra("title", title));
    }
}
