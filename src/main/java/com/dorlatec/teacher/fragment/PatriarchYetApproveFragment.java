/*
 * Lists one class's parent approval requests fetched with status 1, and opens the accept screen
 * for a tapped entry. initData reads class_id and tage from the arguments set by newInstance,
 * builds the list and makes the first request. Each request clears patriarchYetApproveDatas, posts
 * to the approval URL, appends the parsed rows and hands the list to the adapter. A
 * PatriarchApproveEvent on the default EventBus triggers a reload. PatriarchNoApproveFragment
 * listens for the same event, so both lists refresh together.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.PatriarchAcceptActivity;
import com.dorlatec.teacher.adapter.PatriarchYetApproveAdapter;
import com.dorlatec.teacher.bean.PatriarchYetApproveBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.PatriarchApproveEvent;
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

public class PatriarchYetApproveFragment extends BaseFragment {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Sent with every request. It is not used when an entry is tapped.
     */
    private String class_id;
    private String tage;
    /**
     * Holds only the latest response's rows, because each request clears it first.
     */
    private ArrayList<PatriarchYetApproveBean> patriarchYetApproveDatas = new ArrayList<>();
    private PatriarchYetApproveAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patriarch_yet_approve;
    }

    @Override
    protected void initView(View view) {
        // Guarded so that a repeated call does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Needs the bundle from newInstance. Without it, bundle is null and these reads throw.
        class_id = bundle.getString("class_id");
        tage = bundle.getString("tage");
        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new PatriarchYetApproveAdapter(tage);
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PatriarchYetApproveBean bean = (PatriarchYetApproveBean) adapter.getData().get(position);
                // The accept screen gets the entry's id as a string plus its verify status.
                PatriarchAcceptActivity.startActivity(myActivity, bean.getId() + "", bean.getVerify_status());
            }
        });
        requestPatriarchApprove();
    }

    /**
     * Each event reloads the full list from scratch, since this screen has no pages.
     */
    @Subscribe
    public void onEventbenMainThread(PatriarchApproveEvent event) {
        requestPatriarchApprove();
    }

    private void requestPatriarchApprove() {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        // Status "1" selects this list. The sibling fragment uses "0" with the same URL and
        // parameters.
        param.put("status", "1");
        // Cleared before the request is sent. The adapter sees the change only when the callback
        // calls notifyDataSetChanged.
        patriarchYetApproveDatas.clear();
        Okhttp.postString(true, ConstantUrl.GET_PATRIARCH_APPROVE_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    // On code 0, the data field is parsed into beans and appended to the emptied
                    // list.
                    if (0 == status) {
                        String content = response_json.optString("data");
                        ArrayList<PatriarchYetApproveBean> beens = JsonUtil.json2beans(content, PatriarchYetApproveBean.class);
                        patriarchYetApproveDatas.addAll(beens);
                    } else {
                        // A non-zero code shows the server's msg, and the list stays empty.
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every response, including an error code or a parse exception.
                    // onError does not reach it.
                    notifyDataSetChanged();
                }
            }

        });
    }


    private void notifyDataSetChanged() {
        // Hands the adapter the field's list in place of its current rows.
        adapter.setNewData(patriarchYetApproveDatas);
    }

    /**
     * Stores tage and class_id for initData. The order is tage first, then class_id.
     */
    public static PatriarchYetApproveFragment newInstance(String tage, String class_id) {
        Bundle args = new Bundle();
        PatriarchYetApproveFragment fragment = new PatriarchYetApproveFragment();
        args.putString("tage", tage);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }

}
