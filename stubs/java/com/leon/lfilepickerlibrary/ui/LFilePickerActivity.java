/* Stand-in for LFilePicker (com.leon:lfilepicker), which no registry serves: written from this app's callers; its views are built in code. */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.leon.lfilepickerlibrary.utils.Constant;
import com.leon.lfilepickerlibrary.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists a folder (folders first, then the files whose extension passes the filter). A tap on a
 * folder opens it, back goes up again until the start folder, then cancels. In single mode a tap
 * on a file returns it; in multiple mode taps tick files and "确定" returns them. The result
 * holds the paths under Constant.RESULT_INFO.
 */
public class LFilePickerActivity extends Activity {

    public static final String EXTRA_THEME = "theme";
    public static final String EXTRA_TITLE_STYLE = "title_style";
    public static final String EXTRA_CHOOSE_FILE = "choose_file";
    public static final String EXTRA_MULTIPLE = "multiple";
    public static final String EXTRA_START_PATH = "start_path";
    public static final String EXTRA_NOT_FOUND = "not_found";
    public static final String EXTRA_FILTER = "filter";

    private File startDir;
    private File currentDir;
    private boolean chooseFile;
    private boolean multiple;
    private List<String> filter;
    private final List<File> entries = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();

    private TextView pathView;
    private TextView emptyView;
    private ListView listView;
    private EntryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        chooseFile = intent.getBooleanExtra(EXTRA_CHOOSE_FILE, true);
        multiple = intent.getBooleanExtra(EXTRA_MULTIPLE, true);
        String[] extensions = intent.getStringArrayExtra(EXTRA_FILTER);
        filter = extensions == null ? null : Arrays.asList(extensions);
        String startPath = intent.getStringExtra(EXTRA_START_PATH);
        startDir = startPath != null ? new File(startPath) : Environment.getExternalStorageDirectory();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView backView = new TextView(this);
        backView.setText("返回");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        backView.setOnClickListener(v -> onBackPressed());
        titleBar.addView(backView);
        TextView titleView = new TextView(this);
        titleView.setText(chooseFile ? "选择文件" : "选择文件夹");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        int titleStyle = intent.getIntExtra(EXTRA_TITLE_STYLE, 0);
        if (titleStyle != 0) TextViewCompat.setTextAppearance(titleView, titleStyle);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleBar);

        pathView = new TextView(this);
        pathView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        pathView.setTextColor(0xFF999999);
        pathView.setPadding(padding, 0, padding, dp(6));
        root.addView(pathView);

        emptyView = new TextView(this);
        emptyView.setText("没有文件");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(padding, dp(40), padding, dp(40));
        root.addView(emptyView);

        listView = new ListView(this);
        adapter = new EntryAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClick(entries.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (multiple || !chooseFile) {
            TextView confirmView = new TextView(this);
            confirmView.setText("确定");
            confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            confirmView.setGravity(Gravity.CENTER);
            confirmView.setPadding(padding, padding, padding, padding);
            confirmView.setOnClickListener(v -> onConfirm());
            root.addView(confirmView);
        }
        setContentView(root);
        open(startDir);
    }

    @Override
    public void onBackPressed() {
        if (!currentDir.equals(startDir) && currentDir.getParentFile() != null) {
            open(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private void open(File dir) {
        currentDir = dir;
        pathView.setText(dir.getPath());
        entries.clear();
        List<File> files = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (child.isHidden()) continue;
                if (child.isDirectory()) {
                    entries.add(child);
                } else if (chooseFile && accepts(child)) {
                    files.add(child);
                }
            }
        }
        entries.addAll(files);
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    private boolean accepts(File file) {
        if (filter == null) return true;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && filter.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    private void onEntryClick(File entry) {
        if (entry.isDirectory()) {
            open(entry);
        } else if (!multiple) {
            finishWith(new ArrayList<>(Arrays.asList(entry.getPath())));
        } else {
            if (!selected.remove(entry.getPath())) selected.add(entry.getPath());
            adapter.notifyDataSetChanged();
        }
    }

    private void onConfirm() {
        if (!chooseFile) {
            finishWith(new ArrayList<>(Arrays.asList(currentDir.getPath())));
        } else if (selected.isEmpty()) {
            String message = getIntent().getStringExtra(EXTRA_NOT_FOUND);
            Toast.makeText(this, message != null ? message : "请选择文件", Toast.LENGTH_SHORT).show();
        } else {
            finishWith(new ArrayList<>(selected));
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Constant.RESULT_INFO, paths));
        finish();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One row per entry: a tick box (files in multiple mode), the name, and the size or "文件夹".
     */
    private class EntryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public File getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(LFilePickerActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int padding = dp(12);
                row.setPadding(padding, padding, padding, padding);
                CheckBox checkBox = new CheckBox(LFilePickerActivity.this);
                // The row handles the tap; the box only shows the state.
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                row.addView(checkBox);
                LinearLayout texts = new LinearLayout(LFilePickerActivity.this);
                texts.setOrientation(LinearLayout.VERTICAL);
                TextView nameView = new TextView(LFilePickerActivity.this);
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                texts.addView(nameView);
                TextView infoView = new TextView(LFilePickerActivity.this);
                infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                infoView.setTextColor(0xFF999999);
                texts.addView(infoView);
                row.addView(texts);
            }
            File entry = entries.get(position);
            CheckBox checkBox = (CheckBox) row.getChildAt(0);
            checkBox.setVisibility(multiple && entry.isFile() ? View.VISIBLE : View.GONE);
            checkBox.setChecked(selected.contains(entry.getPath()));
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(entry.getName());
            ((TextView) texts.getChildAt(1)).setText(entry.isDirectory() ? "文件夹" : FileUtils.getReadableFileSize(entry.length()));
            return row;
        }
    }
}
