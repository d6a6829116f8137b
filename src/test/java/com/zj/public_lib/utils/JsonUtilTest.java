/*
 * Checks JsonUtil's conversions. A JSON array of nested beans is read into an ArrayList, written
 * back with obj2json and read again. Text that is not JSON gives null, and an object where an
 * array is expected gives an empty list; neither case throws.
 */
package com.zj.public_lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilTest {
    public static class Child {
        String name;
        int sex;
    }

    public static class Klass {
        String class_name;
        List<Child> children;
    }

    @Test
    public void nestedBeanListRoundTrips() {
        ArrayList<Klass> list = JsonUtil.json2beans(
                "[{\"class_name\":\"大一班\",\"children\":[{\"name\":\"小明\",\"sex\":\"1\"}]}]", Klass.class);
        assertEquals("大一班", list.get(0).class_name);
        // sex is quoted as "1" in the JSON, yet it must land in the int field as 1.
        assertEquals(1, list.get(0).children.get(0).sex);

        ArrayList<Klass> again = JsonUtil.json2beans(JsonUtil.obj2json(list), Klass.class);
        assertEquals("小明", again.get(0).children.get(0).name);
    }

    @Test
    public void badTextGivesNullOrEmpty() {
        assertNull(JsonUtil.json2pojo("not json", Klass.class));
        assertTrue(JsonUtil.json2beans("{\"a\":1}", Klass.class).isEmpty());
    }
}
