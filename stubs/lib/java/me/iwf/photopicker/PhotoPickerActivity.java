// Stand-in for PhotoPicker's picker screen (me.iwf, not served): lists the device's images (MediaStore) in a
// list built in code. With a count of 1 a tap returns that image; otherwise rows are ticked until the count
// is reached. The paths are returned under PhotoPicker.KEY_SELECTED_PHOTOS with RESULT_OK.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    private final ArrayList<String> mPaths = new ArrayList<>();
    private ListView mListView;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        for (int i = 0; selected != null && i < mPaths.size(); i++) {
            mListView.setItemChecked(i, selected.contains(mPaths.get(i)));
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> picked = new ArrayList<>();
                if (mMaxCount == 1) {
                    picked.add(mPaths.get(position));
                } else {
                    for (int i = 0; i < mPaths.size(); i++) {
                        if (mListView.isItemChecked(i)) {
                            picked.add(mPaths.get(i));
                        }
                    }
                    if (picked.size() > mMaxCount) {
                        mListView.setItemChecked(position, false);
                    }
                    if (picked.size() != mMaxCount) {
                        return;
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(mListView);
    }
}
