/*
 * Fetches one class's status-3 entries for the morning or afternoon, ten per page, and shows them
 * with KaoqinList3Adapter. Tapping a row's tv_record child opens the record screen with that
 * entry's student_id. initData reads the arguments, builds the RecyclerView and makes the first
 * request. page is only read in this class, so every request asks for page 1 and clears the list
 * first. No progress bar is shown.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlatec.teacher.R;
import com.dorlatec.teacher.activity.KaoqinRecordActivity;
import com.dorlatec.teacher.adapter.KaoqinList3Adapter;
import com.dorlatec.teacher.bean.StudentKaoqinLeaveBean;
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

public class ClassKaoqin3Fragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private KaoqinList3Adapter adapter;
    private String class_id;
    private String tage;
    private String status;
    /**
     * A 1-based page number sent with a limit of 10. Only page 1 clears the list, so any other
     * value would append its results after those already held.
     */
    private int page = 1;
    private ArrayList<StudentKaoqinLeaveBean> studentKaoqinDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_kaoqin;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        class_id = bundle.getString("class_id");
        tage = bundle.getString("tage");
        status = bundle.getString("status");

        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new KaoqinList3Adapter();
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StudentKaoqinLeaveBean bean = (StudentKaoqinLeaveBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_record) {

                    // Unlike the status-2 list, this uses the bean's student_id, not its id.
                    KaoqinRecordActivity.startActivity(myActivity, "" + bean.getStudent_id());
                }
            }
        });
        request();
    }

    private void request() {
        String time_type;
        // Same mapping as the other list: "1" gives "am", and anything else, null included, gives
        // "pm".
        if ("1".equals(status)) {
            time_type = "am";
        } else {
            time_type = "pm";
        }

        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("time_type", time_type);
        param.put("status", "3");
        param.put("limit", "10");
        param.put("page", page + "");
        // The list is cleared before the response arrives; if the call fails, the list stays empty
        // but the adapter is not told.
        if (page == 1) {
            studentKaoqinDatas.clear();

        }
        Okhttp.postString(true, ConstantUrl.GET_CLASS_STATUS_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        ArrayList<StudentKaoqinLeaveBean> articleBeen = JsonUtil.json2beans(content, StudentKaoqinLeaveBean.class);

                        if (null != articleBeen && 0 != articleBeen.size()) {
                            studentKaoqinDatas.addAll(articleBeen);

                        }
                        // This is called even when nothing was added, and notifyDataSetChanged
                        // then decides whether the adapter is touched.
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

    private void notifyDataSetChanged() {
        // An empty list skips setNewData entirely, so an empty result never reaches the adapter.
        if (0 != studentKaoqinDatas.size()) {
            adapter.setNewData(studentKaoqinDatas);
        }

    }

    /**
     * tage, class_id and status go into the arguments under the keys that initData reads back.
     */
    public static ClassKaoqin3Fragment newInstance(String tage, String class_id, String status) {
        Bundle args = new Bundle();
        ClassKaoqin3Fragment fragment = new ClassKaoqin3Fragment();
        args.putString("tage", tage);
        args.putString("status", status);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }
}
