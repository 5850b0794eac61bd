// Stand-in for the image picker's controller: camera, title count and closing, for the activity it is given.
package com.sangcomz.fishbun.ui.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.sangcomz.fishbun.f_2;

import java.io.File;

public class a_2 {
    private final Activity activity;
    private final CharSequence title;
    private Uri added;

    public a_2(Activity activity) {
        this.activity = activity;
        title = activity.getTitle();
    }

    public boolean a() {
        return activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void a(Activity activity, String folder) {
        File dir = new File(folder);
        dir.mkdirs();
        Uri uri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri), 128);
    }

    public void a(int count) {
        activity.setTitle(title + " (" + count + "/" + f_2.I().m() + ")");
    }

    public void a(Uri uri) {
        added = uri;
    }

    /** Result: the selected Uris as the "selected" extra, the last added picture as the data. */
    public void c() {
        activity.setResult(Activity.RESULT_OK, new Intent().setData(added)
                .putParcelableArrayListExtra("selected", f_2.I().s()));
        activity.finish();
    }
}
