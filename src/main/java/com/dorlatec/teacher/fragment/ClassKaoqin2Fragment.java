/*
 * Shows one class's status-2 entries for the morning or afternoon and lets the teacher open a
 * student's record or send a repair request for a student. initData reads the arguments, sets up
 * the RecyclerView and adapter, installs the child-click handler, and then makes the first
 * request. Each successful repair reloads the list and posts a ReqairEvent on the default
 * EventBus. status and class_id come only from the arguments bundle, so newInstance (or an
 * equivalent bundle) must be used before initData runs.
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
import com.dorlatec.teacher.adapter.KaoqinList2Adapter;
import com.dorlatec.teacher.bean.StudentKaoqinBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.event.ReqairEvent;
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
import org.json.JSONObject;

public class ClassKaoqin2Fragment extends BaseFragment {

    /**
     * Assigned by the matching ViewInjector and left package-private so that class can write it.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private KaoqinList2Adapter adapter;
    private String class_id;
    private String tage;
    /**
     * A value of "1" picks the "am" time type in both requests, and any other value, null
     * included, picks "pm". It is also handed to the adapter.
     */
    private String status;
    /**
     * One list instance is kept for the fragment's life: request empties it and refills it, and
     * setNewData gives the adapter this same object.
     */
    private ArrayList<StudentKaoqinBean> studentKaoqinDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_kaoqin;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no arguments set, getArguments returns null and the next line throws, so the bundle
        // from newInstance is a precondition.
        Bundle bundle = getArguments();
        status = bundle.getString("status");
        class_id = bundle.getString("class_id");
        tage = bundle.getString("tage");

        recyclerview.setLayoutManager(new LinearLayoutManager(myActivity));
        adapter = new KaoqinList2Adapter(status);
        // Item spacing is 10 dp, converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 10)));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is the shared studentKaoqinDatas
                // list. The listener's adapter parameter hides the field of the same name.
                StudentKaoqinBean bean = (StudentKaoqinBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_record) {

                    KaoqinRecordActivity.startActivity(myActivity, "" + bean.getId());
                } else {

                    // Every child click other than tv_record ends up here, so any other clickable
                    // child view in the row sends a repair for that student.
                    repairRequest("" + bean.getId());
                }
            }
        });
        request();

    }

    /**
     * Builds the repair post from the class, the student id, a fixed bookedway of "3" and a
     * supplement_type derived from status; for example, status "1" sends supplement_type=am.
     */
    private void repairRequest(String id) {
        String time_type;
        if ("1".equals(status)) {
            time_type = "am";

        } else {
            time_type = "pm";
        }

        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("student_id", id);
        param.put("bookedway", "3");
        param.put("supplement_type", time_type);

        Okhttp.postString(true, ConstantUrl.GET_REQAIR_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // This local status hides the field. A response code of 0 means success, and
                    // optInt returns 0 when "code" is missing.
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        showToast("补签到成功");
                        // The reload comes before the event post, so this fragment refreshes
                        // itself whether or not it also listens for ReqairEvent.
                        request();
                        EventBus.getDefault().post(new ReqairEvent());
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
     * Loads status-2 entries for the class and half-day; for example, status "2" sends
     * time_type=pm together with status=2. The progress bar is shown here and hidden in both
     * callbacks.
     */
    private void request() {
        String time_type;
        if ("1".equals(status)) {
            time_type = "am";

        } else {
            time_type = "pm";
        }

        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("time_type", time_type);
        param.put("status", "2");

        showProgressBar(true);
        // The shared list is emptied before the call returns and the adapter told at once, so it
        // stays empty if the request fails.
        studentKaoqinDatas.clear();
        adapter.notifyDataSetChanged();

        Okhttp.postString(true, ConstantUrl.GET_CLASS_STATUS_URL, param, new Okhttp.CallBac() {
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
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        ArrayList<StudentKaoqinBean> articleBeen = JsonUtil.json2beans(content, StudentKaoqinBean.class);

                        // A null or empty parse result leaves the list empty, and the finally
                        // block then hands that empty list to the adapter.
                        if (null != articleBeen && 0 != articleBeen.size()) {
                            studentKaoqinDatas.addAll(articleBeen);

                        }
                    } else {

                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs on success, on an error code and after a parse exception, so the
                    // adapter is always refreshed after a response arrives.
                    notifyDataSetChanged();
                }

            }
        });

    }

    private void notifyDataSetChanged() {
        // Passes the field itself rather than a copy, so later clear and addAll calls act on the
        // adapter's list.
        adapter.setNewData(studentKaoqinDatas);
    }

    /**
     * tage, class_id and status go into the arguments under the same keys that initData reads
     * back.
     */
    public static ClassKaoqin2Fragment newInstance(String tage, String class_id, String status) {
        Bundle args = new Bundle();
        ClassKaoqin2Fragment fragment = new ClassKaoqin2Fragment();
        args.putString("tage", tage);
        args.putString("status", status);
        args.putString("class_id", class_id);
        fragment.setArguments(args);
        return fragment;
    }
}
