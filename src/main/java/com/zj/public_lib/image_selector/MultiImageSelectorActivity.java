/*
 * Lets the user pick image files found by walking external storage and returns their absolute
 * paths under select_result. initData reads the limit, mode and preselected paths, scans, sorts
 * newest first and refreshes the grid. In single mode a tap returns at once. In multi mode, taps
 * toggle paths up to maxCount and the commit button finishes. A checkmark shows on every selected
 * path.
 */
package com.zj.public_lib.image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.zj.public_lib.R;
import com.zj.public_lib.ui.BaseArrayListAdapter;
import com.zj.public_lib.ui.BaseActivity;
import com.zj.public_lib.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * @desc 从存储中选择图片，返回 select_result 路径列表
 */
public class MultiImageSelectorActivity extends BaseActivity {
    private final List<File> images = new ArrayList<>();
    /**
     * Holds absolute paths. Preselected default_list entries count toward maxCount even if the
     * scan never finds them.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean multi;
    private Button commit;
    private BaseArrayListAdapter<File> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected void initView() {
        initTopBarForLeftGray("选择图片");
        commit = (Button) findViewById(R.id.commit);
        GridView grid = (GridView) findViewById(R.id.image_grid);
        adapter = new BaseArrayListAdapter<File>(this, images) {
            @Override
            public int getContentView() {
                return R.layout.item_image_selector;
            }

            @Override
            public void onInitView(View view, int position) {
                String path = images.get(position).getAbsolutePath();
                ImageLoader.displayFilePath(context, path, (ImageView) get(view, R.id.image));
                get(view, R.id.checkmark).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(images.get(position).getAbsolutePath());
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        // A missing extra defaults to 1, which means multi-select; any other value means a single
        // pick.
        multi = getIntent().getIntExtra("select_count_mode", 1) == 1;
        ArrayList<String> defaults = getIntent().getStringArrayListExtra("default_list");
        if (defaults != null) {
            selected.addAll(defaults);
        }
        // Scans the storage root and at most five nested levels below it.
        scan(Environment.getExternalStorageDirectory(), 0);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed for descending order, so the newest lastModified
                // sorts first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        adapter.notifyDataSetChanged();
        updateCommit();
    }

    private void scan(File dir, int depth) {
        File[] files = dir.listFiles();
        // Skips directories that cannot be listed and anything deeper than depth 5.
        if (files == null || depth > 5) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            // Directories whose names start with a dot are not entered; files match by lowercased
            // extension only.
            if (file.isDirectory() && !name.startsWith(".")) {
                scan(file, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp") || name.endsWith(".gif")) {
                images.add(file);
            }
        }
    }

    private void select(String path) {
        if (!multi) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        // Tapping a selected path removes it; at the limit, a new tap only shows a toast.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            showToast("最多选择" + maxCount + "张图片");
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateCommit();
    }

    private void updateCommit() {
        commit.setText("完成(" + selected.size() + "/" + maxCount + ")");
        // Commit stays disabled until at least one path is selected; with 2 of 9 chosen the label
        // reads 完成(2/9).
        commit.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Returns the list in selection order, with default_list entries first.
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
