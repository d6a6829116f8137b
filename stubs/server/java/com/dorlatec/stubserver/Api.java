/*
 * Part of the school backend stand-in: the endpoints the app calls, working on the server's
 * stored data.
 */
package com.dorlatec.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.dorlatec.stubserver.SchoolServer.Fail;
import static com.dorlatec.stubserver.SchoolServer.str;

class Api {
    private static final String[] URL_KEYS = {"picture", "pic", "thumb", "ad_picture", "pic_url", "url", "picurl", "show_url"};

    private final SchoolServer s;

    private Api(SchoolServer s) {
        this.s = s;
    }

    /** A copy of the given keys; stored paths become absolute addresses. */
    JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            JsonElement v = from.get(key);
            if (v == null) {
                o.addProperty(key, "");
            } else if (v.isJsonPrimitive() && isUrlKey(key)) {
                o.addProperty(key, s.url(v.getAsString()));
            } else {
                o.add(key, v.deepCopy());
            }
        }
        return o;
    }

    private static boolean isUrlKey(String key) {
        for (String k : URL_KEYS) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    static List<JsonObject> page(List<JsonObject> items, SchoolServer.Req r, int defaultLimit) {
        int limit = r.p("limit").isEmpty() ? defaultLimit : Integer.parseInt(r.p("limit"));
        int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page"));
        int from = Math.min(items.size(), (page - 1) * limit);
        return items.subList(from, Math.min(items.size(), from + limit));
    }

    static void newestFirst(List<JsonObject> items, String key) {
        items.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, key).isEmpty() ? "0" : str(o, key))).reversed());
    }

    /** The row with this id, or a refusal with the message. */
    JsonObject must(String table, String id, String msg) {
        JsonObject row = s.find(table, "id", id);
        if (row == null) {
            throw new Fail(1, msg);
        }
        return row;
    }

    JsonObject student(String id) {
        return must("students", id, "宝贝不存在");
    }

    JsonObject klass(String id) {
        return must("classes", id, "班级不存在");
    }

    boolean teaches(JsonObject teacher, String classId) {
        for (JsonElement c : teacher.getAsJsonArray("classes")) {
            if (c.getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    static String day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }

    static Api register(SchoolServer s) {
        Api api = new Api(s);
        api.start();
        Areas.register(s, api);
        return api;
    }

    // ---------------------------------------------------------------- start and login

    private void start() {
        s.open("api/user.User/getCode", r -> {
            String phone = r.need("phone", "手机号不能为空");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(1, "手机号格式不正确");
            }
            s.sendSms(phone);
            return null;
        });
        s.open("api/user.User/login", r -> {
            String phone = r.need("phone", "手机号不能为空");
            String code = r.need("code", "验证码不能为空");
            JsonObject teacher = s.find("teachers", "phone", phone);
            if (teacher == null) {
                throw new Fail(1, "该手机号未注册");
            }
            if (!code.equals(s.smsCode(phone))) {
                throw new Fail(1, "验证码错误");
            }
            if (teacher.get("blocked").getAsBoolean()) {
                throw new Fail(4, "账号已被禁用");
            }
            teacher.addProperty("jpush_id", r.p("jpush_id"));
            JsonObject data = new JsonObject();
            data.addProperty("token", s.login(teacher));
            data.addProperty("im_account", str(teacher, "im_account"));
            data.addProperty("im_password", str(teacher, "im_account"));
            data.addProperty("user_sig", "sig-" + str(teacher, "im_account") + "-" + SchoolServer.now());
            return data;
        });
        s.secured("api/user.User/getUserInfo", r -> userInfo(r.teacher));
        s.secured("api/user.User/set_jpush", r -> {
            r.teacher.addProperty("jpush_id", r.p("jpush_id"));
            return null;
        });
        s.secured("api/common.common/camera_config", r -> {
            JsonObject account = s.db.getAsJsonObject("camera_account");
            JsonObject data = new JsonObject();
            data.addProperty("ip", s.base.substring("http://".length(), s.base.length() - 1));
            data.addProperty("username", str(account, "username"));
            data.addProperty("password", str(account, "password"));
            return data;
        });
        s.secured("api/school.Info/showAdvert", r -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : list(s.table("banners"))) {
                banners.add(pick(b, "ad_picture"));
            }
            return array(banners);
        });
        s.secured("api/school.Info/getInfo", r -> pick(s.db.getAsJsonObject("school"), "id", "name", "summary", "picture"));
        s.secured("api/user.User/get_tips", r -> {
            List<JsonObject> tips = list(s.table("tips"));
            newestFirst(tips, "create_time");
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject tip : page(tips, r, 10)) {
                result.add(pick(tip, "id", "title", "content", "create_time", "type"));
            }
            return array(result);
        });
        s.open("api/common.Common/compare_version", r -> {
            JsonObject version = s.db.getAsJsonObject("version");
            JsonObject data = new JsonObject();
            boolean newer = compare(str(version, "latest"), r.p("version")) > 0;
            data.addProperty("status", newer ? 1 : 0);
            if (newer) {
                data.addProperty("url", s.url(str(version, "url")));
                data.addProperty("content", str(version, "content"));
                data.addProperty("level", version.get("level").getAsInt());
            }
            return data;
        });
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? Integer.parseInt(x[i]) : 0;
            int yi = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (xi != yi) {
                return Integer.compare(xi, yi);
            }
        }
        return 0;
    }

    JsonObject userInfo(JsonObject teacher) {
        JsonObject data = pick(teacher, "name", "picture", "post_name", "phone");
        data.addProperty("kid", str(s.db.getAsJsonObject("school"), "id"));
        JsonArray classes = new JsonArray();
        for (JsonElement id : teacher.getAsJsonArray("classes")) {
            JsonObject klass = klass(id.getAsString());
            JsonObject row = pick(klass, "class_name");
            row.addProperty("class_id", id.getAsString());
            row.addProperty("student_num", s.where("students", "class_id", id.getAsString()).size());
            int wait = 0;
            int done = 0;
            for (JsonObject a : s.where("approvals", "class_id", id.getAsString())) {
                if ("0".equals(str(a, "verify_status"))) {
                    wait++;
                } else if ("1".equals(str(a, "verify_status"))) {
                    done++;
                }
            }
            row.addProperty("success_num", done);
            row.addProperty("wait_num", wait);
            classes.add(row);
        }
        data.add("class_list", classes);
        return data;
    }

    static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }

    static String today() {
        return LocalDate.now().toString();
    }
}
