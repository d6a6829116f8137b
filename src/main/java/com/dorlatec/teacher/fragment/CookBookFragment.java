/*
 * Shows the cook-book entries for one day. initData reads day from the arguments, sets up a
 * RecyclerView with an empty-state view, and calls requestCookBook. That method posts the day to
 * the cook-book endpoint and, on a zero code, replaces the list contents. newInstance stores both
 * parent_id and day, but only day is sent in the request.
 */
package com.dorlatec.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.CookBookAdapter;
import com.dorlatec.teacher.bean.CookBookBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.dorlatec.teacher.view.MyDecoration;
import com.dorlatec.teacher.view.MyLinManager;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseFragment;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CookBookFragment extends BaseFragment {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private CookBookAdapter adapter;
    private ArrayList<CookBookBean> cookBookDatas = new ArrayList<>();
    /**
     * Read once from the arguments and passed to requestCookBook.
     */
    private String day;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cookbook;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        bundle.getString("parent_id");
        day = bundle.getString("day");

        MyLinManager myLinManager = new MyLinManager(myActivity);
        myLinManager.setScrollEnabled(true);
        recyclerview.setLayoutManager(myLinManager);
        adapter = new CookBookAdapter();
        // Zero spacing between items.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(myActivity, 0)));
        recyclerview.setAdapter(adapter);

        // Inflated with no parent; BaseQuickAdapter shows it while the adapter holds no data.
        View headerview = LayoutInflater.from(myActivity).inflate(R.layout.layout_empty_cook_view, null);

        adapter.setEmptyView(headerview);
        requestCookBook(day);


    }

    /**
     * Public and parameterised, so the list can be reloaded for any day string. The parameter
     * hides the field of the same name.
     */
    public void requestCookBook(String day) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("day", day);

        Okhttp.postString(true, ConstantUrl.GET_COOK_BOOK_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int code) {

                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        String data = result_json.optString("data");

                        ArrayList<CookBookBean> bobyBeen = JsonUtil.json2beans(data, CookBookBean.class);
                        // Clear, then addAll, replaces the previous day's entries. A null parse
                        // result makes addAll throw after the clear, and the catch leaves the list
                        // empty without refreshing the adapter.
                        cookBookDatas.clear();
                        cookBookDatas.addAll(bobyBeen);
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

    private void notifyDataSetChanged() {
        // An empty result skips setNewData, so the adapter is not refreshed with the emptied list.
        if (0 != cookBookDatas.size()) {
            adapter.setNewData(cookBookDatas);
        }
    }

    /**
     * parent_id and day go into the arguments; initData reads day back under the same key.
     */
    public static CookBookFragment newInstance(String parent_id, String day) {
        Bundle args = new Bundle();
        CookBookFragment fragment = new CookBookFragment();
        args.putString("parent_id", parent_id);
        args.putString("day", day);
        fragment.setArguments(args);
        return fragment;
    }
}
