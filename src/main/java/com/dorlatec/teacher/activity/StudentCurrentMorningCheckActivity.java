/*
 * Shows one student's morning checks for today as a list under a header with the student's photo
 * and name. All data arrives in the starting intent, including the check entries as a JSON array
 * string that is parsed into beans and handed to the adapter; no network request is made here. The
 * top bar's right button opens the full check record list for the same student id.
 */
package com.dorlatec.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.StudentCurrentMorningCheckAdapter;
import com.dorlatec.teacher.bean.CurrentMorningCheckBean;
import com.dorlatec.teacher.view.MyDecoration;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;

/**
 * 学生当日晨检记录
 */

public class StudentCurrentMorningCheckActivity extends BaseSwipeActivity {


    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Filled from intent extras in initData(). Each is null when the activity was started without
     * that extra.
     */
    private String student_id,inspect_data,student_name,head_pic;
    private StudentCurrentMorningCheckAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_morning_check;
    }

    @Override
    protected void initView() {
        // The right button opens the record history. student_id is read at click time, after
        // initData() has set it.
        initTopBarForRightTextGrary("今日晨检", "晨检记录", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                MorningCheckRecordActivity.startActivity(StudentCurrentMorningCheckActivity.this, student_id);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        student_id = getIntent().getStringExtra("student_id");
        inspect_data = getIntent().getStringExtra("inspect_data");
        student_name = getIntent().getStringExtra("student_name");
        head_pic = getIntent().getStringExtra("head_pic");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentCurrentMorningCheckAdapter();
        // Rows are spaced 10 dp apart, converted to pixels for the current screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 10.0F)));
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        // Inflated without a parent, then added as the adapter's header so it scrolls with the
        // rows.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_student_morning_check_header, null);
        ImageView iv_head_pic = (ImageView) header.findViewById(R.id.iv_head_pic);
        TextView tv_boby_name = (TextView) header.findViewById(R.id.tv_boby_name);
        ImageLoader.disPlayCircleImage(this, head_pic, iv_head_pic);
        tv_boby_name.setText(student_name);
        adapter.addHeaderView(header);
        // When parsing gives null or an empty list, setNewData is skipped and only the header
        // shows.
        ArrayList<CurrentMorningCheckBean> datas = JsonUtil.json2beans(inspect_data, CurrentMorningCheckBean.class);
        if (datas != null && datas.size() != 0) {
            adapter.setNewData(datas);

        }
    }


    /**
     * The extra keys here must match the ones read in initData().
     */
    public static void startActivity(Context context, String student_id, String student_name, String head_pic, String inspect_data) {
        context.startActivity(new Intent(context, StudentCurrentMorningCheckActivity.class)
                .putExtra("head_pic", head_pic)
                .putExtra("student_name", student_name)
                .putExtra("inspect_data", inspect_data)
                .putExtra("student_id", student_id));

    }

}
