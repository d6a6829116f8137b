/*
 * Lets a teacher compose a notice, pick its type and recipients from dropdown popups, and post it
 * to the server. On start it fetches the notice-type and target-type lists. Each header row opens
 * a CommonPopupWindow whose list getChildView fills: the two type lists come from cached data,
 * while the class, student and teacher lists are fetched afresh each time their popup is built.
 * Each pick stores ids in noticeType, objectType, objectname, class_id and leaguer, and shows or
 * hides the class, student and teacher rows. commit validates the inputs and posts them, and a
 * successful reply clears the recipient state. The popups take their width from measuredWidth,
 * which is captured on the first pre-draw of the notice-type row.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorlatec.teacher.R;
import com.dorlatec.teacher.adapter.SendNotceAdapter;
import com.dorlatec.teacher.adapter.SendNotceClassAdapter;
import com.dorlatec.teacher.adapter.SendNotceStudentAdapter;
import com.dorlatec.teacher.adapter.SendNotceTeacherAdapter;
import com.dorlatec.teacher.bean.NoticeClasssBean;
import com.dorlatec.teacher.bean.NoticeStudentBean;
import com.dorlatec.teacher.bean.TeacherBean;
import com.dorlatec.teacher.bean.TypeBean;
import com.dorlatec.teacher.constant.ConstantUrl;
import com.dorlatec.teacher.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.ui.BaseSwipeActivity;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.pop.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 发布通知
 */
public class SendNoticeActivity extends BaseSwipeActivity implements CommonPopupWindow.ViewInterface {
    /**
     * Body of the notice; commit rejects it when empty or shorter than ten characters.
     */
    @InjectView(R.id.et_content)
    EditText et_content;
    //标题
    @InjectView(R.id.et_title)
    EditText et_title;

    //通知类型
    @InjectView(R.id.tv_notice_type)
    TextView tv_notice_type;
    /**
     * Each arrow icon switches to the up image while its popup is open and back to the down image
     * when that popup is dismissed.
     */
    @InjectView(R.id.iv_type_arrows)
    ImageView iv_type_arrows;
    //通知对象
    @InjectView(R.id.tv_object_value)
    TextView tv_object_value;
    @InjectView(R.id.iv_object_arrows)
    ImageView iv_object_arrows;
    //班级
    @InjectView(R.id.tv_class_value)
    TextView tv_class_value;
    @InjectView(R.id.iv_class_arrows)
    ImageView iv_class_arrows;
    //学生
    @InjectView(R.id.tv_student_value)
    TextView tv_student_value;
    @InjectView(R.id.iv_student_arrows)
    ImageView iv_student_arrows;
    //老师
    @InjectView(R.id.tv_teacher_value)
    TextView tv_teacher_value;
    @InjectView(R.id.iv_teacher_arrows)
    ImageView iv_teacher_arrows;


    /**
     * Each divider line is shown or hidden together with the row of the same name.
     */
    @InjectView(R.id.v_class)
    View v_class;//线
    @InjectView(R.id.v_student)
    View v_student;//线
    @InjectView(R.id.v_teacher)
    View v_teacher;//线

    //菜单栏布局
    @InjectView(R.id.ll_notice_type)
    RelativeLayout ll_notice_type;
    /**
     * ll_class, ll_student and ll_teacher below start out in whatever state the layout gives them
     * and are then shown or hidden by the target and class picks.
     */
    @InjectView(R.id.ll_object_type)
    RelativeLayout ll_object_type;
    @InjectView(R.id.ll_student)
    RelativeLayout ll_student;
    @InjectView(R.id.ll_class)
    RelativeLayout ll_class;
    @InjectView(R.id.ll_teacher)
    RelativeLayout ll_teacher;

    //下拉弹窗
    private CommonPopupWindow noticePopupWindow;
    /**
     * Each popup field holds the latest window built for its row; a fresh window replaces it every
     * time the row is tapped while it is not showing.
     */
    private CommonPopupWindow objectPopupWindow;
    private CommonPopupWindow classPopupWindow;
    private CommonPopupWindow studnetPopupWindow;
    private CommonPopupWindow teacherPopupWindow;

    /**
     * Stays 0 until the first pre-draw of ll_notice_type sets it; every popup uses it as its
     * width.
     */
    private int measuredWidth;//控件的measuredWidth

    //下拉列表数据
    private ArrayList<TypeBean> noticeTypeDatas = new ArrayList<TypeBean>();
    /**
     * The lists are filled in place by network callbacks, and the popup adapters are built over
     * these same list objects.
     */
    private ArrayList<TypeBean> objectTypeDatas = new ArrayList<TypeBean>();
    private ArrayList<NoticeClasssBean> classDatas = new ArrayList<NoticeClasssBean>();
    private ArrayList<NoticeStudentBean> studentDatas = new ArrayList<NoticeStudentBean>();
    private ArrayList<TeacherBean> teacherDatas = new ArrayList<TeacherBean>();


    //选择的信息id
    private String noticeType;
    /**
     * objectType holds the chosen target id and objectname its display name, which the class
     * picker compares later. class_id is the picked class. leaguer holds the final recipient id,
     * which may be "all", a class id, a student id or a teacher id; the most recent pick
     * overwrites it.
     */
    private String objectType;
    private String objectname;
    private String class_id;
    private String leaguer;


    /**
     * Layout whose views the injector binds to the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_notice;
    }

    /**
     * Sets the title bar and arranges to read the notice row's width once the layout has been
     * measured.
     */
    @Override
    protected void initView() {

        initTopBarForLeftGray("发送通知");
        //获取控件的宽度
        ll_notice_type.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the width capture happen only once. Returning
                // true lets the current draw go ahead.
                ll_notice_type.getViewTreeObserver().removeOnPreDrawListener(this);
                measuredWidth = ll_notice_type.getMeasuredWidth();
                return true;
            }
        });
    }

    /**
     * Both fetches run asynchronously, so either list can still be empty when the user first taps
     * a row.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getNoticeType();
        getObjectType();
    }

    /**
     * Opens the notice-type dropdown. If the list is still empty it starts another fetch. That
     * fetch is asynchronous, so the popup built right after it shows whatever the list holds at
     * that moment.
     */
    @OnClick(R.id.ll_notice_type)
    public void ll_notice_type() {
        if (noticeTypeDatas.size() == 0) {
            getNoticeType();
        }
        // A new window is built only when there is none or the previous one is not showing, so
        // tapping while it is open does nothing here. Passing this as the view listener routes the
        // inflated content to getChildView, which switches on R.layout.popup_send_notice.
        if (noticePopupWindow == null || !noticePopupWindow.isShowing()) {
            noticePopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_send_notice)
                    .setWidthAndHeight(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            iv_type_arrows.setImageResource(R.drawable.a_up);
            noticePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_type_arrows.setImageResource(R.drawable.a_down);
                }
            });
            // Drops the popup 1 pixel below the row, horizontally offset 0.
            noticePopupWindow.showAsDropDown(ll_notice_type, 0, 1, Gravity.CENTER);
        }
    }

    /**
     * Same flow as the notice-type row, but for target types and the popup_send_object layout.
     */
    @OnClick(R.id.ll_object_type)
    public void ll_object_type() {
        if (objectTypeDatas.size() == 0) {
            getObjectType();
        }
        if (objectPopupWindow == null || !objectPopupWindow.isShowing()) {
            objectPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_send_object)
                    .setWidthAndHeight(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            iv_object_arrows.setImageResource(R.drawable.a_up);
            objectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_object_arrows.setImageResource(R.drawable.a_down);
                }
            });
            objectPopupWindow.showAsDropDown(ll_object_type, 0, 1, Gravity.CENTER);
        }
    }
    /**
     * Has no empty-list check, because getChildView fetches the class list each time this popup's
     * content is built.
     */
    @OnClick(R.id.ll_class)
    public void ll_class() {
        if (classPopupWindow == null || !classPopupWindow.isShowing()) {
            classPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_send_class)
                    .setWidthAndHeight(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();

            iv_class_arrows.setImageResource(R.drawable.a_up);
            classPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_class_arrows.setImageResource(R.drawable.a_down);
                }
            });
            classPopupWindow.showAsDropDown(ll_class, 0, 1, Gravity.CENTER);
        }
    }

    /**
     * The student list is fetched with the class_id current at the moment this popup is built, so
     * a class must already have been picked for it to be narrowed.
     */
    @OnClick(R.id.ll_student)
    public void ll_student() {
        if (studnetPopupWindow == null || !studnetPopupWindow.isShowing()) {
            studnetPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_send_student)
                    .setWidthAndHeight(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();

            iv_student_arrows.setImageResource(R.drawable.a_up);
            studnetPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_student_arrows.setImageResource(R.drawable.a_down);
                }
            });
            studnetPopupWindow.showAsDropDown(ll_student, 0, 1, Gravity.CENTER);
        }
    }

    /**
     * Like the student row, this relies on the class_id picked earlier, which getTeacher sends.
     */
    @OnClick(R.id.ll_teacher)
    public void ll_teacher() {
        if (teacherPopupWindow == null || !teacherPopupWindow.isShowing()) {
            teacherPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_send_teacher)
                    .setWidthAndHeight(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();

            iv_teacher_arrows.setImageResource(R.drawable.a_up);
            teacherPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_teacher_arrows.setImageResource(R.drawable.a_down);
                }
            });
            teacherPopupWindow.showAsDropDown(ll_teacher, 0, 1, Gravity.CENTER);
        }
    }

    /**
     * Checks run in order, and the first one that fails shows its toast and stops. For example,
     * with a type, target and title chosen, a content of "hello" (5 characters) passes the empty
     * check but fails the ten-character check. Class and recipient picks are not checked here.
     */
    @OnClick(R.id.tv_submint)
    public void commit() {
        String content = et_content.getText().toString();
        String title = et_title.getText().toString();
        if (TextUtils.isEmpty(noticeType)) {
            showToast("类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(objectType)) {
            showToast("对象不能为空");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        if(content.length()<10){
            showToast("内容不能少于十个字符");
            return;
        }
        requestCommit(content, title);
    }

    /**
     * Builds the form fields from the stored selections and the two texts, then posts them to
     * SEND_NOTICE_URL.
     */
    private void requestCommit(String content, String title) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", ""+noticeType);
        params.put("target", ""+objectType);
        params.put("class_id", ""+class_id);
        params.put("leaguer", leaguer);
        params.put("content", content);
        params.put("title", title);
        // The progress bar shown here is hidden in both the error and the response callbacks.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.SEND_NOTICE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                SendNoticeActivity.this.showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A code of 0 means success. The texts and all recipient labels are cleared,
                    // class_id and leaguer are emptied, and the class, student and teacher rows
                    // and their dividers are hidden, while noticeType stays as picked. Any other
                    // code shows the server's msg. A body that is not valid JSON throws inside the
                    // try and is dropped without a toast.
                    if (response_json.optInt("code") == 0) {
                        et_content.setText("");
                        et_title.setText("");
                        tv_student_value.setText("");
                        tv_class_value.setText("");
                        tv_object_value.setText("");
                        tv_class_value.setText("");
                        tv_teacher_value.setText("");

                        class_id = "";
                        leaguer = "";

                        ll_student.setVisibility(View.GONE);
                        ll_teacher.setVisibility(View.GONE);
                        ll_class.setVisibility(View.GONE);

                        v_class.setVisibility(View.GONE);
                        v_student.setVisibility(View.GONE);
                        v_teacher.setVisibility(View.GONE);

                        showToast("发布成功");
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Asks GET_TYPE_URL for the list named inform_type. On code 0 it replaces the contents of
     * noticeTypeDatas in place rather than assigning a new list, so an adapter already holding
     * that list sees the same object.
     */
    private void getNoticeType() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", "inform_type");
        Okhttp.postString(true, ConstantUrl.GET_TYPE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                SendNoticeActivity.this.showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        ArrayList<TypeBean> data = JsonUtil.json2beans(response_json.optString("data"), TypeBean.class);
                        noticeTypeDatas.clear();
                        noticeTypeDatas.addAll(data);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Same request as getNoticeType but for the inform_object list, which fills objectTypeDatas.
     */
    private void getObjectType() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", "inform_object");
        Okhttp.postString(true, ConstantUrl.GET_TYPE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                SendNoticeActivity.this.showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        ArrayList<TypeBean> data = JsonUtil.json2beans(response_json.optString("data"), TypeBean.class);
                        objectTypeDatas.clear();
                        objectTypeDatas.addAll(data);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Convenience launcher; the screen needs no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SendNoticeActivity.class));
    }

    /**
     * Called with the popup's inflated view and its layout id. The notice and target layouts are
     * filled from the cached lists, while the class, student and teacher layouts trigger a fresh
     * request that fills the list when the reply arrives.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_send_notice:
                ListView listView = (ListView) view.findViewById(R.id.listview);
                SendNotceAdapter mAdapter = new SendNotceAdapter(this, noticeTypeDatas);
                listView.setAdapter(mAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The id is stored as a string so commit can test it with
                        // TextUtils.isEmpty.
                        noticeType = "" + noticeTypeDatas.get(i).getId();
                        tv_notice_type.setText(noticeTypeDatas.get(i).getName());
                        if (noticePopupWindow != null) {
                            noticePopupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.layout.popup_send_object:

                ListView listView_object = (ListView) view.findViewById(R.id.listview);
                SendNotceAdapter adapterObject = new SendNotceAdapter(this, objectTypeDatas);
                listView_object.setAdapter(adapterObject);
                listView_object.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Choosing a target clears class_id and leaguer, so class or person picks
                        // made under a previous target do not carry over into the request.
                        objectType = "" + objectTypeDatas.get(i).getId();
                        objectname = objectTypeDatas.get(i).getName();

                        class_id="";
                        leaguer="";
                        tv_object_value.setText(objectTypeDatas.get(i).getName());

                        if (objectPopupWindow != null) {
                            objectPopupWindow.dismiss();
                        }
                        // The rows to show are chosen by the target's display name. The teacher
                        // names (老师 or 教师), parent (家长) and class (班级) each show only the class
                        // row and its divider. Everyone (全体) hides all three rows and sets leaguer
                        // to "all". Any other name hides all three rows and leaves leaguer empty.
                        if ("老师".equals(objectTypeDatas.get(i).getName()) || "教师".equals(objectTypeDatas.get(i).getName())) {
                            v_class.setVisibility(View.VISIBLE);
                            ll_class.setVisibility(View.VISIBLE);

                            v_student.setVisibility(View.GONE);
                            ll_student.setVisibility(View.GONE);
                            v_teacher.setVisibility(View.GONE);
                            ll_teacher.setVisibility(View.GONE);
                        } else if (("家长").equals(objectTypeDatas.get(i).getName())) {
                            v_class.setVisibility(View.VISIBLE);
                            ll_class.setVisibility(View.VISIBLE);

                            v_student.setVisibility(View.GONE);
                            ll_student.setVisibility(View.GONE);
                            v_teacher.setVisibility(View.GONE);
                            ll_teacher.setVisibility(View.GONE);

                            Logutil.e("zhao ======= 家长");
                        } else if (("班级").equals(objectTypeDatas.get(i).getName())) {
                            v_class.setVisibility(View.VISIBLE);
                            ll_class.setVisibility(View.VISIBLE);

                            v_student.setVisibility(View.GONE);
                            ll_student.setVisibility(View.GONE);
                            v_teacher.setVisibility(View.GONE);
                            ll_teacher.setVisibility(View.GONE);

                            Logutil.e("zhao ======= 班级");
                        } else if (("全体").equals(objectTypeDatas.get(i).getName())) {
                            v_class.setVisibility(View.GONE);
                            ll_class.setVisibility(View.GONE);

                            v_teacher.setVisibility(View.GONE);
                            ll_teacher.setVisibility(View.GONE);

                            v_student.setVisibility(View.GONE);
                            ll_student.setVisibility(View.GONE);

                            Logutil.e("zhao ======= 班级");
                            // Whole-school targets need no further pick, so the recipient is fixed
                            // here.
                            leaguer="all";
                        } else {
                            v_class.setVisibility(View.GONE);
                            ll_class.setVisibility(View.GONE);

                            v_teacher.setVisibility(View.GONE);
                            ll_teacher.setVisibility(View.GONE);

                            v_student.setVisibility(View.GONE);
                            ll_student.setVisibility(View.GONE);

                            Logutil.e("zhao ======= 班级");
                        }
                    }
                });
                break;
            case R.layout.popup_send_class:
                getClasss(view);
                break;
            case R.layout.popup_send_student:
                getStudent(view);
                break;
            case R.layout.popup_send_teacher:
                getTeacher(view);
                break;
        }


    }

    /**
     * Posts an empty form to GET_SCHOOL_ALL_CLASS_URL. On code 0 it rebuilds classDatas, puts the
     * synthetic all-classes entry first, and then binds the list inside the popup view that was
     * passed in.
     */
    public void getClasss(final View view) {
        Map<String, String> param = new HashMap<>();
        Okhttp.postString(true, ConstantUrl.GET_SCHOOL_ALL_CLASS_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        String content = response_json.optString("data");
                        ArrayList<NoticeClasssBean> classsBeens = JsonUtil.json2beans(content, NoticeClasssBean.class);
                        classDatas.clear();
                        classDatas.addAll(classsBeens);

                        NoticeClasssBean bean = new NoticeClasssBean();
                        bean.setClass_name("全部班级");
                        bean.setId("all");
                        // Inserting at index 0 keeps list position i equal to the classDatas
                        // index, with the all-classes row at position 0 and real classes shifted
                        // down by one.
                        classDatas.add(0, bean);

                        if (classDatas.size() != 0) {
                            ListView listView_class = (ListView) view.findViewById(R.id.listview);
                            SendNotceClassAdapter adapterClass = new SendNotceClassAdapter(SendNoticeActivity.this, classDatas);
                            listView_class.setAdapter(adapterClass);
                            listView_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A class pick sets both leaguer and class_id to its id. A
                                    // later student or teacher pick overwrites only leaguer. For
                                    // example, picking class "12" and then student "305" sends
                                    // class_id "12" and leaguer "305".
                                    leaguer = "" + classDatas.get(i).getId();
                                    class_id = "" + classDatas.get(i).getId();
                                    tv_class_value.setText(classDatas.get(i).getClass_name());

                                    if (classPopupWindow != null) {
                                        classPopupWindow.dismiss();
                                    }

                                    // The all-classes entry hides the student and teacher rows. A
                                    // specific class shows the teacher row when objectname is a
                                    // teacher name, or the student row when it is the parent name.
                                    // For any other objectname, such as the class target, both
                                    // rows keep their current state.
                                    if ("全部班级".equals(classDatas.get(i).getClass_name())) {
                                        v_student.setVisibility(View.GONE);
                                        ll_student.setVisibility(View.GONE);

                                        v_teacher.setVisibility(View.GONE);
                                        ll_teacher.setVisibility(View.GONE);
                                    } else {
                                        if ("老师".equals(objectname) || "教师".equals(objectname)) {
                                            v_student.setVisibility(View.GONE);
                                            ll_student.setVisibility(View.GONE);

                                            v_teacher.setVisibility(View.VISIBLE);
                                            ll_teacher.setVisibility(View.VISIBLE);
                                        } else if (("家长").equals(objectname)) {
                                            v_student.setVisibility(View.VISIBLE);
                                            ll_student.setVisibility(View.VISIBLE);

                                            v_teacher.setVisibility(View.GONE);
                                            ll_teacher.setVisibility(View.GONE);
                                            Logutil.e("zhao ======= 家长");
                                        }
                                    }
                                }
                            });
                        } else {
                            showToast("没有找到班级");
                            return;
                        }
                    } else {
                        showToast(response_json.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the current class_id to GET_SCHOOL_ALL_STUDENT_URL. On code 0 it rebuilds studentDatas
     * with an all-students entry (id "all") at position 0 and binds it to the popup's list.
     */
    public void getStudent(final View view) {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        param.put("field", "id,name");
        Okhttp.postString(true, ConstantUrl.GET_SCHOOL_ALL_STUDENT_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        String content = response_json.optString("data");
                        ArrayList<NoticeStudentBean> studentBeens = JsonUtil.json2beans(content, NoticeStudentBean.class);

                        NoticeStudentBean bean = new NoticeStudentBean();
                        bean.setName("全部学生");
                        bean.setId("all");
                        studentDatas.clear();
                        studentDatas.addAll(studentBeens);
                        studentDatas.add(0, bean);


                        if (studentDatas.size() != 0) {
                            ListView listView_student = (ListView) view.findViewById(R.id.listview);
                            SendNotceStudentAdapter adapterStudent = new SendNotceStudentAdapter(SendNoticeActivity.this, studentDatas);
                            listView_student.setAdapter(adapterStudent);
                            listView_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A student pick overwrites only leaguer; class_id keeps the
                                    // class chosen earlier, and choosing the first row sends
                                    // "all".
                                    leaguer = "" + studentDatas.get(i).getId();
                                    tv_student_value.setText(studentDatas.get(i).getName());
                                    if (studnetPopupWindow != null) {
                                        studnetPopupWindow.dismiss();
                                    }
                                }
                            });
                        } else {
                            showToast("该班级没有学生");
                            return;
                        }
                    } else {
                        showToast(response_json.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the current class_id to SEND_TEACHER_URL. On code 0 it rebuilds teacherDatas with an
     * all-teachers entry (id "all") at position 0, in the same way as getStudent.
     */
    public void getTeacher(final View view) {
        Map<String, String> param = new HashMap<>();
        param.put("class_id", class_id);
        Okhttp.postString(true, ConstantUrl.SEND_TEACHER_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        String content = response_json.optString("data");
                        ArrayList<TeacherBean> studentBeens = JsonUtil.json2beans(content, TeacherBean.class);

                        teacherDatas.clear();
                        teacherDatas.addAll(studentBeens);
                        TeacherBean teacherBean = new TeacherBean();
                        teacherBean.setId("all");
                        teacherBean.setName("全部老师");
                        teacherDatas.add(0,teacherBean);

                        if (teacherDatas.size() != 0) {
                            ListView listView_student = (ListView) view.findViewById(R.id.listview);
                            SendNotceTeacherAdapter adapterStudent = new SendNotceTeacherAdapter(SendNoticeActivity.this, teacherDatas);
                            listView_student.setAdapter(adapterStudent);
                            listView_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // A teacher pick overwrites only leaguer, with the teacher's
                                    // id or "all" for the first row, and dismisses the teacher
                                    // popup.
                                    leaguer = "" + teacherDatas.get(i).getId();
                                    tv_teacher_value.setText(teacherDatas.get(i).getName());
                                    if (teacherPopupWindow != null) {
                                        teacherPopupWindow.dismiss();
                                    }
                                }
                            });
                        } else {
                            showToast("没有找到老师");
                            return;
                        }
                    } else {
                        showToast(response_json.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
