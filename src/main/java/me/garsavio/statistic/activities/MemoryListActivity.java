/*
 * Shows the heap dump folder reported by MemoryLogger and a list of its files with their sizes,
 * rebuilt on every resume. The delete button's listener is given this activity.
 */
package me.garsavio.statistic.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.statistic.memory.MemoryLogger;

/**
 * 内存溢出通知打开的页面: 列出保存的 heap dump 文件, 可一键删除.
 */
public class MemoryListActivity extends Activity {

  private ArrayAdapter<String> mAdapter;
  private TextView mDirView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_memory_list_statistic);
    mDirView = (TextView) findViewById(R.id.memory_list_dir);
    ListView listView = (ListView) findViewById(R.id.memory_list_files);
    // A modifiable ArrayList backs the adapter, because clear and addAll on an ArrayAdapter throw
    // for a fixed-size list.
    mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
    listView.setAdapter(mAdapter);
    findViewById(R.id.memory_list_delete).setOnClickListener(new DeleteHeapDataClickListener(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshing here picks up dumps written or deleted while the screen was away.
    refresh();
  }

  /**
   * Lists the dump files by name, newest last; an absent folder lists nothing.
   */
  final void refresh() {
    MemoryLogger logger = MemoryLogger.getInstance(this);
    mDirView.setText(logger.getHeapMemoryFileDir());
    List<String> names = new ArrayList<String>();
    File[] files = logger.getHeapMemoryFileList();
    if (files != null) {
      for (File file : files) {
        // Size uses integer division: a 1536-byte file shows as 1KB, and anything under 1024 bytes
        // shows as 0KB.
        names.add(file.getName() + "  " + (file.length() / 1024) + "KB");
      }
    }
    String[] sorted = names.toArray(new String[0]);
    // Each display string starts with the file name, so sorting the strings orders the list by
    // name.
    Arrays.sort(sorted);
    mAdapter.clear();
    mAdapter.addAll(sorted);
  }
}
