/*
 * Lists the parents linked to one student, whose id comes from startActivity. initData sets up the
 * list, its spacing and its adapter before requesting the list by student_id. The reply is parsed
 * into beans, appended to patriarchListDatas and handed to the adapter. Tapping an entry's message
 * area opens a one-to-one chat with that entry's IM account. Tapping its phone area opens a call
 * dialog, asking for CALL_PHONE first.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.PatriarchListAdapter;
import com.dorlatec.teacher.bean.PatriarchListBean;
import com.dorlatec.teacher.chat.ui.ChatActivity;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.DialogUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.tencent.imsdk.TIMConversationType;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PatriarchListActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private PatriarchListAdapter adapter;
    private String student_id;
    /**
     * Rows shown by the adapter. Each successful load appends to it, so a second load would keep
     * the earlier entries.
     */
    private ArrayList<PatriarchListBean> patriarchListDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patriarch_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("家长列表");
    }

    @Override
    protected void initData(Bundle bundle) {
        student_id = getIntent().getStringExtra("student_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // 10 dp is converted to pixels for the current screen before it is passed to MyDecoration.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10)));

        adapter = new PatriarchListAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which has been patriarchListDatas
                // since setNewData ran.
                final PatriarchListBean bean = (PatriarchListBean) adapter.getData().get(position);
                if (view.getId() == R.id.ll_message) {
                    //私聊
                    ChatActivity.navToChat(PatriarchListActivity.this, bean.getIm_account(), TIMConversationType.C2C, bean.getParent_name());
                } else if (view.getId() == R.id.ll_phone) {
                    // A tap on an entry without a phone number does nothing.
                    if (!TextUtils.isEmpty(bean.getPhone())) {
                        String[] perms = {Manifest.permission.CALL_PHONE};
                        if (PermissionUtils.hasPermissions(PatriarchListActivity.this, perms)) {
                            callphone(bean.getPhone());
                        } else {
                            // Request code 11 matches @AfterPermissionGranted(11) on callphone.
                            PermissionUtils.requestPermissions(PatriarchListActivity.this, "需要打电话权限", 11, perms);
                        }
                    }
                }
            }
        });

        getPatrichList();
    }

    /**
     * Called directly when the permission is already held.
     */
    @AfterPermissionGranted(11)
    public void callphone(String companyMobile) {
        DialogUtil.showCallDialog(this, "Tel: " + companyMobile, companyMobile);
    }

    /**
     * Requests the parents of student_id. On error the server's display message is shown.
     */
    private void getPatrichList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("student_id", student_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.PATRIARCH_LIST_URL, paramMap, new Okhttp.CallBac() {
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
                    // Only code 0 counts as success; otherwise the server's msg is shown. A body
                    // that is not JSON throws and is only logged.
                    if (result_json.optInt("code") == 0) {
                        String data = result_json.optString("data");
                        ArrayList<PatriarchListBean> loveRocordBeen = JsonUtil.json2beans(data, PatriarchListBean.class);
                        patriarchListDatas.addAll(loveRocordBeen);
                        notifyDataSetChanged();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void notifyDataSetChanged() {
        // An empty result leaves the adapter untouched, so the list shows no rows.
        if (patriarchListDatas.size() != 0) {
            adapter.setNewData(patriarchListDatas);
        }
    }

    /**
     * initData reads student_id as the key for the list request.
     */
    public static void startActivity(Context context, String student_id) {
        context.startActivity(new Intent(context, PatriarchListActivity.class)
                .putExtra("student_id", student_id));
    }
}
