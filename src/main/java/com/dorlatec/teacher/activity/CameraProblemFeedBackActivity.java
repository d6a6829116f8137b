/*
 * Lets a user report a problem with a camera: a problem type is picked from a drop-down list, a
 * text of at least ten characters is entered, and both go to the feedback URL with the device id
 * from the launching intent. Problem types are loaded from the server on the first tap of the type
 * row and shown in a CommonPopupWindow on later taps; picking a list item sets problem_id and the
 * type label. commit checks the input before requestCommit posts it, and a success reply closes
 * the screen shortly after.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.CameraProblemAdapter;
import com.dorlatec.teacher.bean.TypeBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.HandlerUtil;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.pop.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 摄像头问题反馈
 */
public class CameraProblemFeedBackActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface{

    @InjectView(R.id.et_content)
    EditText et_content;
    @InjectView(R.id.tv_problem_type)
    TextView tv_problem_type;
    @InjectView(R.id.iv_arrows)
    ImageView iv_arrows;
    @InjectView(R.id.ll_problem)
     LinearLayout ll_problem;
    /**
     * Width of the type row, read once before its first draw; it is used as the popup width so the
     * list lines up with the row.
     */
    private  int measuredWidth;
    private CommonPopupWindow problemPopupWindow;
    /**
     * Device id and kid, both read from the launching intent in initData; only id is sent, as
     * device_id.
     */
    private String kid, id;

    /**
     * Problem types shown in the popup; this same list instance is handed to the adapter, so
     * getType refills it in place.
     */
    private ArrayList<TypeBean> problemTypeDatas=new ArrayList<>();
    /**
     * Id of the chosen problem type; -1 means none has been chosen yet, which commit rejects.
     */
    private int problem_id=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_porblem_feedback;
    }

    @Override
    protected void initView() {

        initTopBarForLeftGray("问题反馈");
        ll_problem.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first means the width is measured once
                                // rather than before every frame.
                                ll_problem.getViewTreeObserver().removeOnPreDrawListener(this);


                                measuredWidth=ll_problem.getMeasuredWidth();


                                // Returning true lets the pending draw go ahead.
                                return true;
                            }
                        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        kid = getIntent().getStringExtra("kid");
    }

    @OnClick(R.id.ll_problem)
    public void ll_problem(){
        // With no types loaded yet, the tap only starts the request; the popup appears on a later
        // tap, once getType has filled the list.
        if(problemTypeDatas.size()==0){
            getType();
        }else{
            //分类选择弹出列表
            problemPopupWindow=new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_camera_problem_feeback)
                    .setWidthAndHeight(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable( true)
                    .create();
            // The arrow points up while the popup is open; the dismiss listener below turns it
            // back down whether the popup closes by an item pick or by an outside touch.
            iv_arrows.setImageResource(R.drawable.a_up);
            problemPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_arrows.setImageResource(R.drawable.a_down);
                }
            });
            // Anchors the list under the type row with a 1 pixel vertical gap.
            problemPopupWindow.showAsDropDown(ll_problem,0,1, Gravity.CENTER);
        }
    }

    @OnClick(R.id.tv_submint)
    public void commit(){
        String content=et_content.getText().toString();
        // Checks run in order: type chosen, text not empty, text at least 10 characters. For
        // example, with a type picked, 9 typed characters give the length toast and 10 send the
        // request.
        if(problem_id==-1){
            showToast("请选择一个问题类型");
        }else if(TextUtils.isEmpty(content)){
            showToast("反馈内容不能为空");
        }else if(content.length()<10){
            showToast("反馈内容不能少于十个字符");
        }else{
            requestCommit(content);
        }
    }

    private void requestCommit(String content) {
        Map<String,String> params=new HashMap<>();
        params.put("remark",content);
        params.put("device_id",id);
        // problem_id is sent as its decimal string, so 3 becomes "3".
        params.put("type",problem_id+"");

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.CAMERA_FEEDBACK_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject response_json=new JSONObject(response);
                    // optInt gives 0 when code is absent, so only a present nonzero code shows the
                    // server msg.
                    if(response_json.optInt("code")==0){
                        et_content.setText("");
                        showToast("谢谢您的反馈");
                        // The screen finishes 500 ms after the success toast, through a delayed
                        // post on HandlerUtil rather than at once.
                        HandlerUtil.getInstance(CameraProblemFeedBackActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },500);

                    }else if(response_json.optInt("code")!=0){
                        showToast(response_json.optString("msg"));
                    }
                }catch (Exception e){

                }
            }
        });

    }

    public static void startActivity(Context context,String id,String kid){
        context.startActivity(new Intent(context,CameraProblemFeedBackActivity.class)
        .putExtra("kid",kid)
        .putExtra("id",id));
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the problem popup layout is handled; any other layout id is ignored.
        switch (layoutResId){
            case R.layout.popup_camera_problem_feeback:
                ListView listView=(ListView) view.findViewById(R.id.listview);
                CameraProblemAdapter mAdapter=new CameraProblemAdapter(this,problemTypeDatas);
                listView.setAdapter(mAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped position indexes problemTypeDatas directly, because the
                        // adapter was built on that same list.
                        problem_id=problemTypeDatas.get(i).getId();
                        tv_problem_type.setText(problemTypeDatas.get(i).getName());
                        if(problemPopupWindow!=null){
                            // Dismissing fires the popup's dismiss listener, which turns the arrow
                            // back down.
                            problemPopupWindow.dismiss();
                        }

                    }
                });
                break;
        }
    }
    private void getType(){
        Map<String,String> params=new HashMap<>();
        params.put("name","guarantee");
        Okhttp.postString(true, ConstantUrl.GET_TYPE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json=new JSONObject(response);
                    if(response_json.optInt("code")==0){
                        ArrayList<TypeBean> data=JsonUtil.json2beans(response_json.optString("data"),TypeBean.class);
                        // Clearing before adding makes a repeated load replace the list instead of
                        // appending duplicates.
                        problemTypeDatas.clear();
                        problemTypeDatas.addAll(data);
                    }else if(response_json.optInt("code")!=0){
                        showToast(response_json.optString("msg"));
                    }
                }catch (Exception e){

                }
            }
        });
    }
}
