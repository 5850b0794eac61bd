/*
 * Builds a picker screen from FishBun's parts. onCreate writes four blank 40×30 PNGs into the
 * cache directory and hands their Uris to the f_2 instance. It sets that instance to a maximum of
 * 2 picks, with the camera on and a message for when the limit is reached. It then stacks a
 * three-column grid over c_2 above a ViewPager over b_2, each taking half the height. The grid and
 * pager fields are how PickerExample reaches these views.
 */
package example;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sangcomz.fishbun.f_2;
import com.sangcomz.fishbun.m.a.b.a_2;
import com.sangcomz.fishbun.m.b.b_2;
import com.sangcomz.fishbun.m.b.c_2;
import com.sangcomz.fishbun.ui.picker.PickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A picker screen as an app builds it: a grid over c_2 above a detail pager over b_2. */
public class PickerHostActivity extends PickerActivity {
    /**
     * Package-private so that PickerExample, in the same package, can read the views directly.
     */
    RecyclerView grid;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle state) {
        // Calls PickerActivity's own setup first; setContentView below then replaces whatever
        // content it set.
        super.onCreate(state);
        Uri[] photos = new Uri[4];
        for (int i = 0; i < photos.length; i++) {
            File file = new File(getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writes a blank ARGB bitmap as a real PNG file, so that Glide has a file to
                // decode; PNG is lossless, so the quality value has no effect.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // A failed write ends activity creation with an unchecked exception rather than
                // leaving a photo without a file.
                throw new RuntimeException(e);
            }
            photos[i] = Uri.fromFile(file);
        }
        f_2 picker = f_2.I();
        picker.a(photos);
        // Empties the selection list on the shared f_2 instance, so the grid starts with nothing
        // picked.
        picker.s().clear();
        picker.setImageAdapter(new a_2());
        picker.setMaxCount(2);
        picker.setCamera(true);
        picker.setMessageLimitReached("Pick 2 photos at most");
        // Camera captures go to the camera folder inside the cache directory.
        c_2 adapter = new c_2(new com.sangcomz.fishbun.ui.picker.a_2(this), getCacheDir() + "/camera");
        adapter.a(adapter::notifyDataSetChanged); // renumbers after a deselect
        grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        pager = new ViewPager(this);
        pager.setAdapter(new b_2(getLayoutInflater(), photos));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT for the width; a height of 0 with weight 1 for both children splits
        // the height between grid and pager equally.
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }
}
