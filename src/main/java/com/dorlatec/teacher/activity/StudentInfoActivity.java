/*
 * Displays a student's profile from a BabyBean passed whole in the intent: photo, name, sex, age,
 * class, class teacher and the em_phone number. Tapping the parent row opens the parent list for
 * the student's id. Tapping the phone row asks for call permission if needed, then shows a call
 * dialog for the displayed number.
 */
package com.dorlatec.teacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.bean.BabyBean;
import com.dorlatec.teacher.utils.DialogUtil;
import com.zj.public_lib.permission.AfterPermissionGranted;
import com.zj.public_lib.permission.PermissionUtils;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

public class StudentInfoActivity extends BaseSwipeActivity {

    @InjectView(R.id.iv_head)
    ImageView iv_head;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_sex)
    TextView tv_sex;
    @InjectView(R.id.tv_age)
    TextView tv_age;
    @InjectView(R.id.tv_class_name)
    TextView tv_class_name;
    @InjectView(R.id.tv_class_director)
    TextView tv_class_director;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    private BabyBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_info;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("学生信息");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra named "baby_id" holds the whole parcelable bean written by startActivity(),
        // not an id.
        bean = (BabyBean) getIntent().getParcelableExtra("baby_id");
        setUserName(bean);

    }

    private void setUserName(BabyBean bean) {
        ImageLoader.display(this, bean.getPicture(), iv_head);
        tv_name.setText(bean.getName());
        // A sex of 1 shows 男. Every other value, including 0, shows 女.
        if (bean.getSex() == 1) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        tv_class_name.setText(bean.getClass_name());
        // Age gets the year suffix, so 5 shows as "5岁".
        tv_age.setText(bean.getAge() + "岁");
        tv_class_director.setText(bean.getTeacher_name());
        tv_phone.setText(bean.getEm_phone());
    }

    @OnClick(R.id.rl_patriarch)
    public void rl_patriarch() {
        // The id is passed as text by concatenation; for example, 12 becomes "12".
        PatriarchListActivity.startActivity(this, bean.getId() + "");
    }

    @OnClick(R.id.rl_phone)
    public void rl_phone() {
        // The number comes from the text shown on screen, trimmed. An empty or blank number does
        // nothing.
        final String companyMobile = tv_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(companyMobile)) {//call phone
            String[] perms = {Manifest.permission.CALL_PHONE};
            if (PermissionUtils.hasPermissions(this, perms)) {
                callphone(companyMobile);
            } else {
                // Request code 11 links the grant back to the no-argument callphone().
                PermissionUtils.requestPermissions(this, "需要打电话权限", 11, perms);
            }
        }

    }

    /**
     * Runs again once request 11 is granted; the permission library calls only methods without
     * parameters, so the number is read from the shown field again.
     */
    @AfterPermissionGranted(11)
    public void callphone() {
        callphone(tv_phone.getText().toString().trim());
    }

    /**
     * Shows the call dialog with a "Tel: " label before the number.
     */
    public void callphone(final String companyMobile) {
        DialogUtil.showCallDialog(this, "Tel: " + companyMobile, companyMobile);
    }

    /**
     * Counterpart of initData(): the bean is put under "baby_id" and travels as a parcelable in
     * the intent.
     */
    public static void startActivity(Context context, BabyBean bean) {
        context.startActivity(new Intent(context, StudentInfoActivity.class)
                .putExtra("baby_id", bean));
    }

}
