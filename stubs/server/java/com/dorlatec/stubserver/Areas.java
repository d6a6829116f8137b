/*
 * Part of the school backend stand-in: the endpoints of the app's areas (content, people,
 * attendance, leave, morning checks, homework, notices, albums, videos, cameras, profile).
 */
package com.dorlatec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.dorlatec.stubserver.Api.array;
import static com.dorlatec.stubserver.Api.list;
import static com.dorlatec.stubserver.SchoolServer.Fail;
import static com.dorlatec.stubserver.SchoolServer.Html;
import static com.dorlatec.stubserver.SchoolServer.str;

class Areas {
    private final SchoolServer s;
    private final Api api;

    private Areas(SchoolServer s, Api api) {
        this.s = s;
        this.api = api;
    }

    static void register(SchoolServer s, Api api) {
        Areas areas = new Areas(s, api);
        areas.content();
        areas.people();
        areas.attendance();
        areas.leave();
        areas.morningCheck();
        areas.homeworkAndNotices();
        areas.albums();
        areas.cameras();
        areas.profile();
    }

    private JsonArray rows(List<JsonObject> items, String... keys) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            result.add(api.pick(item, keys));
        }
        return array(result);
    }

    private JsonObject add(String table, JsonObject row) {
        row.addProperty("id", s.newId());
        s.table(table).add(row);
        return row;
    }

    // ---------------------------------------------------------------- home, school, articles

    private void content() {
        s.secured("api/school.info/school_show", r -> new Html(str(s.db.getAsJsonObject("school"), "html")));
        s.secured("api/article.Article/get_article_class", r -> rows(s.where("article_classes", "parent_id", r.need("parent_id", "缺少分类")), "id", "parent_id", "class_name"));
        s.secured("api/article.Article/get_article_list", r -> {
            List<JsonObject> articles = s.where("articles", "class_id", r.need("class_id", "缺少分类"));
            Api.newestFirst(articles, "create_time");
            List<JsonObject> page = Api.page(articles, r, 10);
            JsonArray result = rows(page, "id", "title", "introduction", "create_time");
            for (JsonElement e : result) {
                e.getAsJsonObject().addProperty("thumb", s.url("/files/seed/article" + str(e.getAsJsonObject(), "id") + ".png"));
            }
            return result;
        });
        s.secured("api/article.article/get_article_show_html", r -> {
            JsonObject article = api.must("articles", r.need("article_id", "文章不存在"), "文章不存在");
            return new Html("<h2>" + str(article, "title") + "</h2><p>" + str(article, "introduction") + "</p>");
        });
        s.secured("api/common.Common/get_Systemarticle", r -> {
            JsonObject help = s.db.getAsJsonObject("help");
            return new Html(help.has(r.p("tag")) ? help.get(r.p("tag")).getAsString() : "");
        });
        s.secured("api/user.User/get_tips_show", r -> {
            JsonObject tip = api.must("tips", r.need("id", "消息不存在"), "消息不存在");
            return api.pick(tip, "title", "content", "create_time", "type");
        });
        s.secured("api/cookbook.cookbook/getCookbook", r -> {
            JsonObject week = s.db.getAsJsonObject("cookbook");
            JsonArray meals = week.has(r.p("day")) ? week.getAsJsonArray(r.p("day")) : new JsonArray();
            JsonArray result = new JsonArray();
            for (JsonObject meal : list(meals)) {
                JsonObject row = api.pick(meal, "title");
                row.add("data", rows(list(meal.getAsJsonArray("data")), "name", "pic"));
                result.add(row);
            }
            return result;
        });
        s.secured("api/course.course/getCourse", r -> {
            JsonObject byClass = s.db.getAsJsonObject("schedule").getAsJsonObject(r.need("class_id", "请选择班级"));
            if (byClass == null || !byClass.has(r.p("class_date"))) {
                return new JsonArray();
            }
            return rows(list(byClass.getAsJsonArray(r.p("class_date"))), "class_time", "course_name", "teacher_name");
        });
    }

    // ---------------------------------------------------------------- classes, children, parents

    private void people() {
        s.secured("api/classes.Classes/getAllClassInfo", r -> rows(list(s.table("classes")), "id", "class_name"));
        s.secured("api/student.Student/getStudentInfosByClass", r -> {
            JsonObject klass = api.klass(r.need("class_id", "请选择班级"));
            JsonArray result = rows(s.where("students", "class_id", str(klass, "id")), "id", "name", "picture", "sex", "age", "em_phone");
            for (JsonElement e : result) {
                e.getAsJsonObject().addProperty("class_name", str(klass, "class_name"));
                e.getAsJsonObject().addProperty("teacher_name", str(klass, "teacher_name"));
            }
            return result;
        });
        s.secured("api/common.common/get_student", r -> rows(r.p("class_id").isEmpty() ? list(s.table("students"))
                : s.where("students", "class_id", r.p("class_id")), "id", "name"));
        s.secured("api/common.Common/get_teacher_fc", r -> {
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject t : list(s.table("teachers"))) {
                if (r.p("class_id").isEmpty() || api.teaches(t, r.p("class_id"))) {
                    teachers.add(t);
                }
            }
            return rows(teachers, "id", "name");
        });
        s.secured("api/user.User/get_parents", r -> rows(s.where("parents", "student_id", r.need("student_id", "请选择宝贝")),
                "parent_name", "relation", "phone", "picture", "im_account"));
        s.secured("api/user.User/audited_list", r -> {
            boolean pending = "0".equals(r.p("status"));
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject a : s.where("approvals", "class_id", r.need("class_id", "请选择班级"))) {
                if (pending == "0".equals(str(a, "verify_status"))) {
                    result.add(a);
                }
            }
            return rows(result, "id", "verify_status", "picture", "name", "student_name", "student_no", "relation", "phone");
        });
        s.secured("api/user.User/verify_student", r -> {
            JsonObject a = api.must("approvals", r.need("id", "审核不存在"), "审核不存在");
            JsonObject data = api.pick(a, "picture", "name", "student_name", "student_no", "relation", "phone");
            String actual = "";
            for (JsonObject student : s.where("students", "class_id", str(a, "class_id"))) {
                if (str(student, "name").equals(str(a, "student_name"))) {
                    actual = str(student, "student_no");
                }
            }
            data.addProperty("student_no_true", actual);
            data.addProperty("result", actual.equals(str(a, "student_no")) ? 1 : 0);
            return data;
        });
        s.secured("api/user.User/submit_verify", r -> {
            JsonObject a = api.must("approvals", r.need("id", "审核不存在"), "审核不存在");
            String status = r.p("verify_status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new Fail(1, "审核状态不正确");
            }
            if ("2".equals(status)) {
                a.addProperty("verify_reason", r.need("verify_reason", "请填写拒绝理由"));
            }
            a.addProperty("verify_status", status);
            return null;
        });
    }

    // ---------------------------------------------------------------- attendance

    private JsonObject record(String studentId, String timeType) {
        for (JsonObject a : list(s.table("attendance"))) {
            if (str(a, "student_id").equals(studentId) && str(a, "time_type").equals(timeType)) {
                return a;
            }
        }
        return null;
    }

    /** An approved leave of the child that covers the day (yyyy-MM-dd). */
    private JsonObject leaveOn(String studentId, String day) {
        for (JsonObject l : s.where("leaves", "student_id", studentId)) {
            boolean covers = Api.day(Long.parseLong(str(l, "start_time"))).compareTo(day) <= 0
                    && Api.day(Long.parseLong(str(l, "end_time"))).compareTo(day) >= 0;
            if (covers && "1".equals(str(l, "status"))) {
                return l;
            }
        }
        return null;
    }

    private void attendance() {
        s.secured("api/attendance.Attendance/get_timeTable", r -> s.db.getAsJsonObject("timetable").deepCopy());
        s.secured("api/attendance.Attendance/getAttSum", r -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : r.teacher.getAsJsonArray("classes")) {
                JsonObject klass = api.klass(id.getAsString());
                int all = 0;
                int[] att = new int[2];
                int[] leave = new int[2];
                String[] halves = {"am", "pm"};
                for (JsonObject student : s.where("students", "class_id", id.getAsString())) {
                    all++;
                    for (int h = 0; h < 2; h++) {
                        if (record(str(student, "id"), halves[h]) != null) {
                            att[h]++;
                        } else if (leaveOn(str(student, "id"), Api.today()) != null) {
                            leave[h]++;
                        }
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("class_id", Integer.parseInt(id.getAsString()));
                row.addProperty("class_name", str(klass, "class_name"));
                row.addProperty("allNum", all);
                row.addProperty("amAttStNum", att[0]);
                row.addProperty("amNotAttStNum", all - att[0] - leave[0]);
                row.addProperty("amNotAttStLeaveData", leave[0]);
                row.addProperty("pmAttStNum", att[1]);
                row.addProperty("pmNotAttStNum", all - att[1] - leave[1]);
                row.addProperty("pmNotAttStLeaveData", leave[1]);
                result.add(row);
            }
            return result;
        });
        s.secured("api/attendance.Attendance/getAttDataBystatus", r -> {
            String half = r.need("time_type", "缺少时段");
            JsonArray result = new JsonArray();
            for (JsonObject student : s.where("students", "class_id", r.need("class_id", "请选择班级"))) {
                String id = str(student, "id");
                JsonObject record = record(id, half);
                JsonObject leave = leaveOn(id, Api.today());
                if ("1".equals(r.p("status")) && record != null) {
                    JsonObject row = api.pick(student, "id", "name", "picture");
                    row.add("bookedway", record.get("bookedway"));
                    row.addProperty("created_at", String.valueOf(SchoolServer.todayAt(str(record, "clock"))));
                    result.add(row);
                } else if ("2".equals(r.p("status")) && record == null && leave == null) {
                    result.add(api.pick(student, "id", "name", "picture"));
                } else if ("3".equals(r.p("status")) && record == null && leave != null) {
                    JsonObject row = api.pick(student, "name", "picture");
                    row.addProperty("student_id", id);
                    for (String key : new String[]{"type", "reason", "start_time", "end_time"}) {
                        row.add(key, leave.get(key));
                    }
                    result.add(row);
                }
            }
            return result;
        });
        s.secured("api/attendance.Attendance/addAttendance", r -> {
            JsonObject student = api.student(r.need("student_id", "请选择宝贝"));
            String half = r.need("supplement_type", "缺少时段");
            if (record(str(student, "id"), half) != null) {
                throw new Fail(1, "已经签到过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("student_id", str(student, "id"));
            row.addProperty("time_type", half);
            row.addProperty("bookedway", Integer.parseInt(r.need("bookedway", "缺少签到方式")));
            row.addProperty("clock", java.time.LocalTime.now().withSecond(0).withNano(0).toString());
            s.table("attendance").add(row);
            return null;
        });
        s.secured("api/attendance.Attendance/getAllAttData", r -> {
            String id = api.student(r.need("student_id", "请选择宝贝")).get("id").getAsString();
            JsonArray result = new JsonArray();
            result.add(today(id));
            for (JsonObject h : s.where("attendance_history", "student_id", id)) {
                java.time.LocalDate date = java.time.LocalDate.now().minusDays(h.get("days_ago").getAsLong());
                JsonObject item = new JsonObject();
                item.addProperty("type", h.get("type").getAsInt());
                item.addProperty("time", date.toString());
                JsonObject data = new JsonObject();
                for (String half : new String[]{"am", "pm"}) {
                    JsonObject mark = h.getAsJsonObject(half);
                    data.add(half.toUpperCase() + "Data", mark == null ? new JsonArray() : mark(mark.get("bookedway").getAsInt(),
                            date.atTime(java.time.LocalTime.parse(str(mark, "clock"))).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()));
                }
                JsonObject leave = h.has("leave") ? s.find("leaves", "id", str(h, "leave")) : null;
                data.add("LEData", leave == null ? new JsonArray() : api.pick(leave, "created_at", "type", "reason", "parent_name", "start_time", "end_time"));
                item.add("data", data);
                result.add(item);
            }
            return result;
        });
    }

    private static JsonObject mark(int bookedway, long createdAt) {
        JsonObject o = new JsonObject();
        o.addProperty("bookedway", bookedway);
        o.addProperty("created_at", String.valueOf(createdAt));
        return o;
    }

    private JsonObject today(String studentId) {
        JsonObject item = new JsonObject();
        JsonObject data = new JsonObject();
        JsonObject leave = leaveOn(studentId, Api.today());
        item.addProperty("time", Api.today());
        item.addProperty("type", leave != null ? 3 : 1);
        for (String half : new String[]{"am", "pm"}) {
            JsonObject record = record(studentId, half);
            data.add(half.toUpperCase() + "Data", record == null ? new JsonArray()
                    : mark(record.get("bookedway").getAsInt(), SchoolServer.todayAt(str(record, "clock"))));
        }
        data.add("LEData", leave == null ? new JsonArray() : api.pick(leave, "created_at", "type", "reason", "parent_name", "start_time", "end_time"));
        item.add("data", data);
        return item;
    }

    // ---------------------------------------------------------------- leave

    private JsonObject leaveRow(JsonObject leave) {
        JsonObject student = api.student(str(leave, "student_id"));
        JsonObject klass = api.klass(str(student, "class_id"));
        JsonObject row = api.pick(leave, "id", "parent_name", "relation", "type", "reason", "start_time", "end_time", "status", "created_at", "permiter");
        row.addProperty("name", str(student, "name"));
        row.addProperty("picture", s.url(str(student, "picture")));
        row.addProperty("class_name", str(klass, "class_name"));
        row.addProperty("teacher_name", str(klass, "teacher_name"));
        return row;
    }

    private List<JsonObject> leavesOfClass(String classId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject leave : list(s.table("leaves"))) {
            if (str(api.student(str(leave, "student_id")), "class_id").equals(classId)) {
                result.add(leave);
            }
        }
        return result;
    }

    private void leave() {
        s.secured("api/leave.Leave/getLeaveDataByTeacher", r -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : r.teacher.getAsJsonArray("classes")) {
                int[] counts = new int[3];
                for (JsonObject leave : leavesOfClass(id.getAsString())) {
                    counts[leave.get("status").getAsInt()]++;
                }
                JsonObject row = new JsonObject();
                row.addProperty("class_id", id.getAsString());
                row.addProperty("class_name", str(api.klass(id.getAsString()), "class_name"));
                row.addProperty("wait_num", counts[0]);
                row.addProperty("pass_num", counts[1]);
                row.addProperty("fail_num", counts[2]);
                result.add(row);
            }
            return result;
        });
        s.secured("api/leave.Leave/getLeaveDataByclass", r -> {
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject leave : leavesOfClass(r.need("class_id", "请选择班级"))) {
                if (str(leave, "status").equals(r.p("status"))) {
                    result.add(leaveRow(leave));
                }
            }
            Api.newestFirst(result, "created_at");
            return array(result);
        });
        s.secured("api/leave.Leave/getLeaveDataByLeave", r -> leaveRow(api.must("leaves", r.need("leave_id", "请假单不存在"), "请假单不存在")));
        s.secured("api/leave.Leave/ExamineLeave", r -> {
            JsonObject leave = api.must("leaves", r.need("leave_id", "请假单不存在"), "请假单不存在");
            if (!"0".equals(str(leave, "status"))) {
                throw new Fail(1, "该请假已审核");
            }
            String status = r.p("status");
            if (!"1".equals(status) && !"2".equals(status)) {
                throw new Fail(1, "审核状态不正确");
            }
            leave.addProperty("status", Integer.parseInt(status));
            leave.addProperty("permiter", str(r.teacher, "name"));
            return null;
        });
        s.secured("api/leave.Leave/getLeaveDataToStudent", r -> {
            JsonArray result = new JsonArray();
            for (JsonObject student : s.where("students", "class_id", r.need("class_id", "请选择班级"))) {
                JsonObject row = api.pick(student, "name", "picture");
                row.addProperty("student_id", str(student, "id"));
                row.addProperty("num", s.where("leaves", "student_id", str(student, "id")).size());
                result.add(row);
            }
            return result;
        });
        s.secured("api/leave.Leave/getLeaveDataByStudent", r -> {
            List<JsonObject> leaves = s.where("leaves", "student_id", r.need("student_id", "请选择宝贝"));
            Api.newestFirst(leaves, "created_at");
            return rows(leaves, "created_at", "type", "reason", "relation", "parent_name", "start_time", "end_time", "permiter");
        });
    }

    // ---------------------------------------------------------------- morning checks

    private JsonObject checkOn(String studentId, long daysAgo) {
        for (JsonObject c : s.where("morning_checks", "student_id", studentId)) {
            if (c.get("days_ago").getAsLong() == daysAgo) {
                return c;
            }
        }
        return null;
    }

    private void morningCheck() {
        s.secured("api/student.MorningCheck/getClassIdByStudent_all", r -> {
            boolean checked = "1".equals(r.p("status"));
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject student : s.where("students", "class_id", r.need("class_id", "请选择班级"))) {
                JsonObject check = checkOn(str(student, "id"), 0);
                if (checked && check != null) {
                    JsonObject row = api.pick(student, "name", "picture");
                    row.addProperty("student_id", str(student, "id"));
                    row.addProperty("inspect_data", check.get("inspect_data").toString());
                    result.add(row);
                } else if (!checked && check == null) {
                    result.add(api.pick(student, "id", "name", "picture"));
                }
            }
            return array(Api.page(result, r, 10));
        });
        s.secured("api/student.MorningCheck/getCheckOption", r -> s.table("check_options").deepCopy());
        s.secured("api/student.MorningCheck/add_CheckOption", r -> {
            JsonObject student = api.student(r.need("student_id", "请选择宝贝"));
            JsonArray items = Api.parse(r.need("inspect_data", "请填写晨检项目")).getAsJsonArray();
            for (JsonObject item : list(items)) {
                if (str(item, "status").isEmpty()) {
                    throw new Fail(1, "请完成所有晨检项目");
                }
            }
            if (checkOn(str(student, "id"), 0) != null) {
                throw new Fail(1, "今天已经晨检过了");
            }
            JsonObject check = new JsonObject();
            check.addProperty("student_id", str(student, "id"));
            check.addProperty("days_ago", 0);
            check.add("inspect_data", items);
            s.table("morning_checks").add(check);
            return null;
        });
        s.secured("api/student.MorningCheck/getMorCheckDataByStudent_all", r -> {
            String id = r.need("student_id", "请选择宝贝");
            JsonArray result = new JsonArray();
            for (int daysAgo = 0; daysAgo < 7; daysAgo++) {
                java.time.LocalDate date = java.time.LocalDate.now().minusDays(daysAgo);
                JsonObject item = new JsonObject();
                item.addProperty("time", date.toString());
                JsonObject check = checkOn(id, daysAgo);
                boolean weekend = date.getDayOfWeek().getValue() > 5;
                item.addProperty("type", check != null ? 1 : weekend ? 2 : leaveOn(id, date.toString()) != null ? 3 : 1);
                if (check != null) {
                    JsonObject data = new JsonObject();
                    data.add("inspect_data", check.get("inspect_data").deepCopy());
                    item.add("data", data);
                }
                result.add(item);
            }
            return result;
        });
    }

    // ---------------------------------------------------------------- homework and notices

    private JsonObject homeworkRow(JsonObject hw) {
        JsonObject row = api.pick(hw, "id", "title", "content", "created_at");
        JsonArray urls = new JsonArray();
        for (JsonElement pic : hw.getAsJsonArray("pics")) {
            JsonObject url = new JsonObject();
            url.addProperty("picurl", s.url(pic.getAsString()));
            urls.add(url);
        }
        row.add("url", urls);
        return row;
    }

    private void homeworkAndNotices() {
        s.secured("api/homework.homework/assignHomework", r -> {
            api.klass(r.need("class_id", "请选择班级"));
            JsonObject hw = new JsonObject();
            hw.addProperty("class_id", r.p("class_id"));
            hw.addProperty("title", r.need("title", "请输入作业标题"));
            hw.addProperty("content", r.need("content", "请输入作业内容"));
            hw.addProperty("created_at", String.valueOf(SchoolServer.now()));
            JsonArray pics = new JsonArray();
            for (String picId : r.p("url").split(",")) {
                JsonObject file = picId.isEmpty() ? null : s.find("uploads", "id", picId);
                if (file != null) {
                    pics.add(str(file, "path"));
                }
            }
            hw.add("pics", pics);
            add("homework", hw);
            return null;
        });
        s.secured("api/homework.homework/getHomework", r -> {
            List<JsonObject> all = s.where("homework", "class_id", r.need("class_id", "请选择班级"));
            Api.newestFirst(all, "created_at");
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject hw : all) {
                if (!"1".equals(r.p("type")) || Api.day(Long.parseLong(str(hw, "created_at"))).equals(Api.today())) {
                    result.add(homeworkRow(hw));
                }
            }
            return array(result);
        });
        s.secured("api/homework.homework/getHomework_show", r -> {
            JsonObject hw = api.must("homework", r.need("homework_id", "作业不存在"), "作业不存在");
            return homeworkRow(hw);
        });
        s.secured("api/common.common/get_type", r -> {
            JsonObject types = s.db.getAsJsonObject("types");
            return types.has(r.p("name")) ? types.getAsJsonArray(r.p("name")).deepCopy() : new JsonArray();
        });
        s.secured("api/user.User/add_inform", r -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("title", r.need("title", "请输入标题"));
            notice.addProperty("content", r.need("content", "请输入内容"));
            notice.addProperty("type", 3);
            notice.addProperty("inform_type", r.need("type", "请选择类型"));
            notice.addProperty("target", r.need("target", "请选择对象"));
            notice.addProperty("class_id", r.p("class_id"));
            notice.addProperty("leaguer", r.p("leaguer"));
            notice.addProperty("sender", str(r.teacher, "id"));
            notice.addProperty("create_time", String.valueOf(SchoolServer.now()));
            add("tips", notice);
            return null;
        });
    }

    // ---------------------------------------------------------------- albums, videos, comments

    private void albums() {
        s.secured("api/audiovisual.Photo/getPhotoBystudent", r -> albumRows(s.where("albums", "student_id", r.need("student_id", "请选择宝贝"))));
        s.secured("api/audiovisual.Photo/getPhotoesByClass", r -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject album : s.where("albums", "class_id", r.need("class_id", "请选择班级"))) {
                if ("1".equals(str(album, "cate"))) {
                    albums.add(album);
                }
            }
            return albumRows(albums);
        });
        s.secured("api/audiovisual.Photo/addPhoto", r -> {
            if (r.files.isEmpty()) {
                throw new Fail(1, "请选择照片");
            }
            JsonObject album = new JsonObject();
            album.addProperty("cate", r.need("cate", "缺少相册类型"));
            album.addProperty("name", r.need("name", "请输入相册名称"));
            album.addProperty("desc", r.p("desc"));
            album.addProperty("class_id", r.need("class_id", "请选择班级"));
            if ("2".equals(r.p("cate"))) {
                album.addProperty("student_id", r.need("student_id", "请选择宝贝"));
            }
            album.addProperty("created_at", String.valueOf(SchoolServer.now()));
            album.addProperty("id", s.newId());
            addPhotos(str(album, "id"), r);
            s.table("albums").add(album);
            return null;
        });
        s.secured("api/audiovisual.Photo/getPictures", r -> {
            JsonArray result = new JsonArray();
            for (JsonObject photo : s.where("photos", "pid", r.need("pid", "相册不存在"))) {
                JsonObject row = api.pick(photo, "id", "url", "quondam_name");
                row.addProperty("kid", Integer.parseInt(str(s.db.getAsJsonObject("school"), "id")));
                result.add(row);
            }
            return result;
        });
        s.secured("api/audiovisual.Photo/uploadPicture", r -> {
            api.must("albums", r.need("pid", "相册不存在"), "相册不存在");
            if (r.files.isEmpty()) {
                throw new Fail(1, "请选择照片");
            }
            addPhotos(r.p("pid"), r);
            return null;
        });
        s.secured("api/audiovisual.Video/getVideoByStudent", r -> rows(s.where("videos", "student_id", r.need("student_id", "请选择宝贝")), "id", "name", "desc", "created_at"));
        s.secured("api/audiovisual.Video/getVideoesByClass", r -> {
            List<JsonObject> sets = new ArrayList<>();
            for (JsonObject set : s.where("videos", "class_id", r.need("class_id", "请选择班级"))) {
                if ("1".equals(str(set, "cate"))) {
                    sets.add(set);
                }
            }
            return rows(sets, "id", "name", "desc", "created_at");
        });
        s.secured("api/audiovisual.Video/addVideo", r -> {
            JsonObject set = new JsonObject();
            set.addProperty("cate", r.need("cate", "缺少视频集类型"));
            set.addProperty("name", r.need("name", "请输入视频集名称"));
            set.addProperty("desc", r.p("desc"));
            set.addProperty("class_id", r.need("class_id", "请选择班级"));
            if ("2".equals(r.p("cate"))) {
                set.addProperty("student_id", r.need("student_id", "请选择宝贝"));
            }
            set.addProperty("created_at", String.valueOf(SchoolServer.now()));
            add("videos", set);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(set, "id"));
            return data;
        });
        s.secured("api/audiovisual.Video/getVideoes", r -> rows(s.where("video_files", "vid", r.need("vid", "视频集不存在")), "id", "url", "quondam_name"));
        s.secured("api/audiovisual.Video/uploadVideo", r -> {
            api.must("videos", r.need("vid", "视频集不存在"), "视频集不存在");
            if (r.files.isEmpty()) {
                throw new Fail(1, "请选择视频");
            }
            SchoolServer.Upload upload = r.files.get(0);
            JsonObject file = new JsonObject();
            file.addProperty("vid", r.p("vid"));
            file.addProperty("url", s.store(upload));
            file.addProperty("quondam_name", upload.filename);
            add("video_files", file);
            return null;
        });
        s.open("api/comment.Comment/getDetail", r -> {
            List<JsonObject> comments = s.where("comments", r.p("video_id").isEmpty() ? "photo_id" : "video_id",
                    r.p("video_id").isEmpty() ? r.p("id") : r.p("video_id"));
            Api.newestFirst(comments, "created_at");
            JsonObject data = new JsonObject();
            data.add("commentData", rows(comments, "name", "picture", "content", "created_at"));
            return data;
        });
        s.secured("api/comment.Comment/addComment", r -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("photo_id", r.need("id", "照片不存在"));
            comment.addProperty("content", r.need("content", "评论内容不能为空"));
            comment.addProperty("name", str(r.teacher, "name"));
            comment.addProperty("picture", str(r.teacher, "picture"));
            comment.addProperty("created_at", String.valueOf(SchoolServer.now()));
            s.table("comments").add(comment);
            return api.pick(comment, "name", "picture", "content", "created_at");
        });
    }

    private void addPhotos(String albumId, SchoolServer.Req r) {
        for (SchoolServer.Upload upload : r.files) {
            if (!isImage(upload.bytes)) {
                throw new Fail(1, "只能上传图片");
            }
        }
        for (SchoolServer.Upload upload : r.files) {
            JsonObject photo = new JsonObject();
            photo.addProperty("pid", albumId);
            photo.addProperty("url", s.store(upload));
            photo.addProperty("quondam_name", upload.filename);
            add("photos", photo);
        }
    }

    private JsonArray albumRows(List<JsonObject> albums) {
        JsonArray result = new JsonArray();
        for (JsonObject album : albums) {
            JsonObject row = api.pick(album, "id", "name", "desc", "created_at");
            List<JsonObject> photos = s.where("photos", "pid", str(album, "id"));
            row.addProperty("pic_url", photos.isEmpty() ? "" : s.url(str(photos.get(0), "url")));
            result.add(row);
        }
        return result;
    }

    // ---------------------------------------------------------------- cameras

    private JsonArray cameraRows(List<JsonObject> cameras) {
        return rows(cameras, "id", "kid", "type", "tage", "device_param");
    }

    private void cameras() {
        // the camera platform's own login, asked by the platform SDK
        s.open("vms/login", r -> {
            JsonObject account = s.db.getAsJsonObject("camera_account");
            if (!str(account, "username").equals(r.p("user")) || !str(account, "password").equals(r.p("password"))) {
                throw new SchoolServer.HttpStatus(401, "wrong user or password");
            }
            return null;
        });
        s.secured("api/common.Common/get_deploy_num", r -> s.where("cameras", "class_id", r.need("class_id", "请选择班级")).size());
        s.secured("api/common.Common/getAllList", r -> {
            JsonArray result = new JsonArray();
            for (JsonObject area : list(s.table("areas"))) {
                JsonObject row = api.pick(area, "id", "name");
                row.addProperty("count", s.where("cameras", "area_id", str(area, "id")).size());
                result.add(row);
            }
            return result;
        });
        s.secured("api/device.Device/getDeviceInfoByClass", r -> cameraRows(s.where("cameras", "class_id", r.need("class_id", "请选择班级"))));
        s.secured("api/common.Common/getAllDeviceInfo", r -> cameraRows(s.where("cameras", "area_id", r.need("id", "请选择区域"))));
        s.secured("api/device.Device/deviceRepair", r -> {
            api.must("cameras", r.need("device_id", "设备不存在"), "设备不存在");
            JsonObject repair = new JsonObject();
            repair.addProperty("device_id", r.p("device_id"));
            repair.addProperty("type", r.need("type", "请选择问题类型"));
            repair.addProperty("remark", r.need("remark", "请描述问题"));
            add("repairs", repair);
            return null;
        });
    }

    // ---------------------------------------------------------------- profile, files, feedback

    /** JPEG, PNG or GIF by their first bytes. */
    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == 'G' && b[1] == 'I' && b[2] == 'F'));
    }

    private void profile() {
        s.secured("api/common.common/upload_file", r -> {
            if (r.files.isEmpty()) {
                throw new Fail(1, "请选择文件");
            }
            if ("1".equals(r.p("type")) && !isImage(r.files.get(0).bytes)) {
                throw new SchoolServer.HttpStatus(415, "not an image");
            }
            String path = s.store(r.files.get(0));
            JsonObject file = new JsonObject();
            file.addProperty("path", path);
            file.addProperty("belong", r.p("belong"));
            add("uploads", file);
            JsonObject data = new JsonObject();
            data.addProperty("show_url", s.url(path));
            data.addProperty("file_path", path);
            data.addProperty("pic_id", str(file, "id"));
            data.addProperty("pic", s.url(path));
            return data;
        });
        s.secured("api/user.User/edit_info", r -> {
            if (!r.p("picture").isEmpty()) {
                r.teacher.addProperty("picture", r.p("picture"));
            }
            if (!r.p("name").isEmpty()) {
                r.teacher.addProperty("name", r.p("name"));
            }
            return null;
        });
        s.secured("api/user.User/edit_phone", r -> {
            String phone = r.need("phone", "新手机号不能为空");
            String oldPhone = r.need("old_phone", "原手机号不能为空");
            if (!oldPhone.equals(str(r.teacher, "phone"))) {
                throw new Fail(1, "原手机号不正确");
            }
            if (!r.need("code", "验证码不能为空").equals(s.smsCode(oldPhone))) {
                throw new Fail(1, "验证码错误");
            }
            if (s.find("teachers", "phone", phone) != null) {
                throw new Fail(1, "该手机号已被使用");
            }
            r.teacher.addProperty("phone", phone);
            s.revokeTokens(str(r.teacher, "id"));
            return null;
        });
        s.secured("api/user.user/add_opinion", r -> {
            JsonObject opinion = new JsonObject();
            opinion.addProperty("teacher", str(r.teacher, "id"));
            opinion.addProperty("content", r.need("content", "反馈内容不能为空"));
            JsonArray pics = new JsonArray();
            for (String id : r.p("pic").split(",")) {
                if (!id.isEmpty()) {
                    pics.add(id);
                }
            }
            opinion.add("pics", pics);
            add("opinions", opinion);
            return null;
        });
    }
}
