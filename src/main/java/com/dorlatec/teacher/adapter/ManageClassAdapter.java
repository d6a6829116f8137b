/*
 * Shows one row per class, with its name, student count, approved count and waiting count, and
 * reports taps through an OnclickItem listener. Row data is read by position from the list the
 * adapter was built with. A host registers the listener with setOnClickItem. The listener is
 * looked up at tap time, so rows bound earlier still report once one is set, and taps with no
 * listener do nothing.
 */
package com.dorlatec.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.UserBean;
import com.zj.public_lib.ui.BaseArrayListAdapter;

import java.util.List;

public class ManageClassAdapter extends BaseArrayListAdapter<UserBean.ClassListBean> {

    /**
     * The same list handed to the superclass; onInitView indexes into it, so the position must be
     * within its size.
     */
    private List<UserBean.ClassListBean> beans;
    private OnclickItem clickItem;

    public ManageClassAdapter(Context context, List<UserBean.ClassListBean> objects) {
        super(context, objects);
        this.beans = objects;
    }

    @Override
    public int getContentView() {
        return R.layout.item_manage_class_list;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView tv_yet_audit_num = get(view, R.id.tv_yet_audit_num);
        TextView tv_patriarch_audit_num = get(view, R.id.tv_patriarch_audit_num);
        TextView tv_class_num = get(view, R.id.tv_class_num);
        ImageView iv_sign = get(view, R.id.iv_sign);
        TextView tv_class_name = get(view, R.id.tv_class_name);
        RelativeLayout ll_yet_approve = get(view, R.id.ll_yet_approve);
        LinearLayout ll_no_approve = get(view, R.id.ll_no_approve);
        LinearLayout ll_class_num = get(view, R.id.ll_class_num);

        final UserBean.ClassListBean classListBean = beans.get(position);

        tv_class_name.setText(classListBean.getClass_name());
        // Appending an empty string hands setText a String, so the count is shown as text rather
        // than being taken as a string-resource id.
        tv_class_num.setText(classListBean.getStudent_num() + "");
        tv_yet_audit_num.setText(classListBean.getSuccess_num() + "");

        tv_patriarch_audit_num.setText(classListBean.getWait_num() + "");
        // The marker shows only while at least one entry is waiting: 3 waiting shows it and 0
        // hides it. Both branches set the visibility, so the view never keeps an earlier setting.
        if (classListBean.getWait_num() != 0) {
            iv_sign.setVisibility(View.VISIBLE);
        } else {
            iv_sign.setVisibility(View.GONE);
        }

        // The approved and waiting areas both call clickApprove with the same bean, so the
        // callback cannot tell from its argument which area was tapped.
        ll_yet_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已审核的链接
                if (clickItem != null) {
                    clickItem.clickApprove(classListBean);
                }
            }
        });

        ll_no_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 待审核的链接
                if (clickItem != null) {
                    clickItem.clickApprove(classListBean);
                }
            }
        });

        ll_class_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickItem != null) {
                    clickItem.clickClassNum(classListBean);
                }
            }
        });
    }

    public void setOnClickItem(OnclickItem clickItem) {
        this.clickItem = clickItem;
    }

    /**
     * Callback for row taps; each method receives the bean captured when that row was bound.
     */
    public interface OnclickItem {

        void clickApprove(UserBean.ClassListBean classListBean);

        void clickClassNum(UserBean.ClassListBean classListBean);
    }
}
