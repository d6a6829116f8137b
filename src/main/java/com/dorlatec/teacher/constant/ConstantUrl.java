/*
 * Collects the server endpoint addresses as public static strings, each made by appending a fixed
 * api/ path to BASE_URL. BASE_URL comes from the api.base.url system property, or a built-in
 * default when that property is absent. All fields are computed once, in declaration order, when
 * the class is first initialized, so the base must be chosen before then. Callers read the fields
 * directly; nothing here sends requests.
 */
package com.dorlatec.teacher.constant;

public class ConstantUrl {
    /**
     * 网络请求路径
     */
    public static String BASE_URL = System.getProperty("api.base.url", "https://www.school-api.example/");
    /**
     * Static fields initialize top to bottom, so BASE_URL must stay declared above every endpoint.
     * If it were moved below, it would still be null here and each URL would start with the text
     * null. For example, LOGIN_URL is BASE_URL followed by api/user.User/login, so the base needs
     * its trailing slash, since no path starts with one.
     */
    public static String LOGIN_URL = BASE_URL + "api/user.User/login"; //登录
    /**
     * Every field is public, static and non-final. Reassigning BASE_URL after initialization
     * leaves all these already-built strings on the old base, so each one would need reassigning
     * too.
     */
    public static String CAMERA_CONFIG_URL = BASE_URL + "api/common.common/camera_config";//摄像机管理
    /**
     * Letter case in path segments differs between entries (common.Common here, common.common in
     * CAMERA_CONFIG_URL). The strings are kept exactly as written, so keep the case when editing.
     */
    public static String VERSION_UPDATE_URL = BASE_URL + "api/common.Common/compare_version"; //版本更新
    /**
     * Same path as GET_CAMERA_COMMON_PROBLEM_URL, but the two are separate fields, so changing one
     * does not change the other.
     */
    public static String GET_ME_COMMON_PROBLEM_URL = BASE_URL + "api/common.Common/get_Systemarticle"; //我的常用问题
    public static String GET_BANNER_IMAGE_URL = BASE_URL + "api/school.Info/showAdvert"; //获取轮播图
    public static String GET_USERINFO_URL = BASE_URL + "api/user.User/getUserInfo"; //获取用户基本信息
    public static String UPDATE_USER_INFO_URL = BASE_URL + "api/user.User/edit_info"; //修改用户的基本信息
    public static String UPDATE_MOBILE_URL = BASE_URL + "api/user.User/edit_phone"; //更新手机号
    /**
     * Identical string to GET_ALL_CLASS_URL, so both name the same endpoint.
     */
    public static String GET_SCHOOL_ALL_CLASS_URL = BASE_URL + "api/classes.Classes/getAllClassInfo"; //获取全校的班级信息
    public static String GET_SCHOOL_ALL_STUDENT_URL = BASE_URL + "api/common.common/get_student"; //获取全校宝贝列表
    public static String FEEDBACK_URL = BASE_URL + "api/user.user/add_opinion"; //提交意见和反馈
    public static String UPDATE_FILE_URL = BASE_URL + "api/common.common/upload_file"; //上传文件
    public static String VERIFICATION_CODE_URL = BASE_URL + "api/user.User/getCode"; //获取验证码
    public static String GET_ALL_CLASS_URL = BASE_URL + "api/classes.Classes/getAllClassInfo"; //获取班级信息
    public static String GET_ALL_CALSS_STUDENT_URL = BASE_URL + "api/student.Student/getStudentInfosByClass"; //获取班级宝贝列表
    public static String GET_BABY_ALBUM_URL = BASE_URL + "api/audiovisual.Photo/getPhotoBystudent"; //获取某个宝贝的相册列表
    public static String GET_BABY_VIDEO_URL = BASE_URL + "api/audiovisual.Video/getVideoByStudent"; //获取某个宝贝的视频列表
    public static String GET_CLASS_ALBUM_URL = BASE_URL + "api/audiovisual.Photo/getPhotoesByClass"; //获取班级相册列表（班级相册，班级视频
    public static String GET_CLASS_VIDEO_URL = BASE_URL + "api/audiovisual.Video/getVideoesByClass";//获取班级视频列表（班级相册，班级视频
    public static String UPLOAD_IMAGE_ALBUM_URL = BASE_URL + "api/audiovisual.Photo/addPhoto"; //上传相册（妈妈相册
    public static String GET_CAMERA_COMMON_PROBLEM_URL = BASE_URL + "api/common.Common/get_Systemarticle";  //获取常用问题（网络摄像机
    public static String UPLOAD_IMAGE_ALBUM_IN_URL = BASE_URL + "api/audiovisual.Photo/uploadPicture";//上传相册（精彩相册
    public static String UPLOAD_VIDEO_ALBUM_IN_URL = BASE_URL + "api/audiovisual.Video/uploadVideo";//上传视频（精彩视频
    public static String GET_ALBUM_LIST_URL = BASE_URL + "api/audiovisual.Photo/getPictures"; //获取精彩相册列表
    public static String CREATE_VIDEO_ALBUM_URL = BASE_URL + "api/audiovisual.Video/addVideo"; //创建视频相册
    public static String GET_VIDEO_IN_LIST_URL = BASE_URL + "api/audiovisual.Video/getVideoes"; //获取视频列表中的视频
    public static String GET_REVIEW_URL = BASE_URL + "api/comment.Comment/getDetail"; //获取评论信息
    public static String SEND_REVIEW_URL = BASE_URL + "api/comment.Comment/addComment"; //发表评论
    public static String GET_CLASS_CAMERA_URL = BASE_URL + "api/device.Device/getDeviceInfoByClass"; //获取班级ezvizId
    public static String GET_CLASS_CAMERA_NUM_URL = BASE_URL + "api/common.Common/get_deploy_num"; //获取班级摄像头数量
    public static String GET_PUBLIC_CAMERA_URL = BASE_URL + "api/common.Common/getAllDeviceInfo"; //获取应用下的所有摄像机（公共场所
    public static String GET_DEVICE_TOTAL_URL = BASE_URL + "api/common.Common/getAllList"; //获取应用点总览
    public static String GET_KINDERGARTEN_INFO_URL = BASE_URL + "api/school.Info/getInfo"; //获取幼儿园的基本信息
    /**
     * Uses school.info, while the entries just above use school.Info; the two spellings are
     * distinct strings.
     */
    public static String GET_KINDERGARTEN_DETAILS_INFO_URL = BASE_URL + "api/school.info/school_show";//获取园务管理详细信息
    public static String GET_ARTICLE_URL = BASE_URL + "api/article.Article/get_article_class"; //获取文章分类
    public static String GET_ARTICLE_LIST_URL = BASE_URL + "api/article.Article/get_article_list"; //获取文章列表
    public static String GET_ARTICLE_DETAILS_URL = BASE_URL + "api/article.article/get_article_show_html";//获取文章详情
    /**
     * The attendance entries from here share the attendance.Attendance prefix. Each one is a
     * complete URL, so no caller needs to join paths.
     */
    public static String GET_ALL_STUDENT_KAOQIN_URL = BASE_URL + "api/attendance.Attendance/getAttSum"; //获取全体宝贝考勤情况
    public static String GET_DA_KA_URL = BASE_URL + "api/attendance.Attendance/get_timeTable";//获取班级考勤（打卡下班）
    public static String GET_STUDENT_KAOQIN_RECORD_URL = BASE_URL + "api/attendance.Attendance/getAllAttData"; //获取某位宝贝的考勤记录
    public static String GET_CLASS_STATUS_URL = BASE_URL + "api/attendance.Attendance/getAttDataBystatus"; //根据考勤状态查找考勤信息
    public static String GET_REQAIR_URL = BASE_URL + "api/attendance.Attendance/addAttendance"; //设置考勤补录
    public static String GET_ALL_CLASS_LEAVE_URL = BASE_URL + "api/leave.Leave/getLeaveDataByTeacher"; //获取老师有权限的班级的请假数量信息（请假审批）
    public static String GET_ALL_CLASS_LEAVE_INFO_URL = BASE_URL + "api/leave.Leave/getLeaveDataByclass";//获取班级的请假信息（请假审批
    public static String LEAVE_ACCEPT_URL = BASE_URL + "api/leave.Leave/ExamineLeave"; //请假审批
    public static String LEAVE_DETAILS_URL = BASE_URL + "api/leave.Leave/getLeaveDataByLeave"; //获取请假详情
    public static String GET_ALL_STUDENT_LEAVE_URL = BASE_URL + "api/leave.Leave/getLeaveDataToStudent"; //获取全校宝贝的请假情况
    public static String GET_STUDENT_ALL_LEAVE_RECORD_URL = BASE_URL + "api/leave.Leave/getLeaveDataByStudent";//获取某个宝贝全部请假记录
    public static String GET_SCHEDULE_URL = BASE_URL + "api/course.course/getCourse"; //获取课程表
    public static String GET_COOK_BOOK_URL = BASE_URL + "api/cookbook.cookbook/getCookbook";//获取食谱
    public static String GET_TYPE_URL = BASE_URL + "api/common.common/get_type"; //获取班级、类型(发送通知
    public static String SEND_NOTICE_URL = BASE_URL + "api/user.User/add_inform"; //发送通知
    public static String SEND_TEACHER_URL = BASE_URL + "api/common.Common/get_teacher_fc"; //发送老师列表
    /**
     * Same path as GET_STUDENT_MORNING_CHECK_URL, so the notice recipient list and the
     * morning-check student lookup point at one endpoint.
     */
    public static String PATRIARCH_LIST_URL = BASE_URL + "api/user.User/get_parents"; //发送家长列表
    public static String GET_CLASS_MORNING_CHECK_STATUS_URL = BASE_URL + "api/student.MorningCheck/getClassIdByStudent_all"; //获取班级晨检信息
    public static String SUBMIT_MORNING_CHECK_URL = BASE_URL + "api/student.MorningCheck/add_CheckOption"; //提交晨检结果
    public static String GET_STUDENT_MORNING_CHECK_RECORD_URL = BASE_URL + "api/student.MorningCheck/getMorCheckDataByStudent_all";//获取学生晨检记录
    /**
     * Reuses the user.User/get_parents path held by PATRIARCH_LIST_URL rather than a MorningCheck
     * path like its neighbours.
     */
    public static String GET_STUDENT_MORNING_CHECK_URL = BASE_URL + "api/user.User/get_parents"; //获取学生宝贝信息（晨检）
    public static String GET_MORNING_CHECK_PROJECT_URL = BASE_URL + "api/student.MorningCheck/getCheckOption"; //获取该班级的晨检项目
    public static String GET_PATRIARCH_APPROVE_URL = BASE_URL + "api/user.User/audited_list"; //获取家长审核列表
    public static String GET_PATRIARCH_APPROVE_INFO_URL = BASE_URL + "api/user.User/verify_student";//获取宝贝关联的家长信息
    public static String GET_ACCEPT_PATRIARCH_APPROVE_URL = BASE_URL + "api/user.User/submit_verify"; //审核家长
    public static String GET_MESSAGE_LIST_URL = BASE_URL + "api/user.User/get_tips"; //获取消息列表
    public static String SEND_JOB_URL = BASE_URL + "api/homework.homework/assignHomework";//发送作业
    public static String JOB_DETAILS_URL = BASE_URL + "api/homework.homework/getHomework_show";//获取作业详情
    public static String JOB_RECORD_URL = BASE_URL + "api/homework.homework/getHomework"; //获取作业列表
    public static String GET_MI_MESSAGE_URL = BASE_URL + "api/im.im/get_mail_list_teacher"; //获取通讯录信息
    public static String SEND_PUSH_TOKEN_URL = BASE_URL + "api/user.User/set_jpush"; //发送推送的registration_id
    public static String CAMERA_FEEDBACK_URL = BASE_URL + "api/device.Device/deviceRepair"; //监控设备故障反馈
    /**
     * New entries added below this one still see BASE_URL already set, because BASE_URL is
     * declared first.
     */
    public static String GET_MSG_DETAILS_URL = BASE_URL + "api/user.User/get_tips_show"; //获取消息详情

}
