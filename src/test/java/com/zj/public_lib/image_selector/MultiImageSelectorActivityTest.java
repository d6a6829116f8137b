/*
 * Drives the image picker under Robolectric and checks its selection limit. The test puts three
 * image files and one text file in the emulated external storage, then opens the picker with
 * max_select_count 2 and select_count_mode 1. It taps every grid cell, commits, and expects the
 * result intent to hold exactly the paths of the first two grid items.
 */
package com.zj.public_lib.image_selector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.zj.public_lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiImageSelectorActivityTest {

    @Test
    public void returnsPickedPathsUpToTheLimit() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg", "notes.txt"}) {
            new File(dir, name).createNewFile();
        }
        Intent intent = new Intent().putExtra("max_select_count", 2).putExtra("select_count_mode", 1);
        Activity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.image_grid);
        // The grid must show 3 of the 4 files, so the text file is expected to be left out.
        assertEquals(3, grid.getAdapter().getCount());
        // The third tap comes after two picks, so the limit of 2 must keep it out of the result.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        activity.findViewById(R.id.commit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> result = shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(2, result.size());
        assertEquals(new HashSet<>(result), new HashSet<>(Arrays.asList(
                ((File) grid.getAdapter().getItem(0)).getPath(), ((File) grid.getAdapter().getItem(1)).getPath())));
    }
}
