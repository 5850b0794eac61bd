/*
 * Runs the picker's grid and detail pager inside a real PickerActivity under Robolectric. Settings
 * live in the shared f_2 instance, with an image adapter that records each URI it is asked to
 * load. reset fills f_2 and starts the activity; grid then adds a three-column RecyclerView and
 * lays it out; tap clicks a child view and idles the main looper so posted work finishes. The
 * tests cover the optional camera header, ordered selection up to the limit, closing at a limit of
 * one, the camera intent and the detail page position.
 */
package com.sangcomz.fishbun.m.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sangcomz.fishbun.R;
import com.sangcomz.fishbun.f_2;
import com.sangcomz.fishbun.ui.detail.DetailActivity;
import com.sangcomz.fishbun.ui.picker.PickerActivity;
import com.sangcomz.fishbun.ui.picker.a_2;
import com.sangcomz.fishbun.util.RadioWithTextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** c_2 and b_2 as FishBun's picker and detail activities join them: in an activity, laid out, tapped. */
@RunWith(RobolectricTestRunner.class)
public class PickerAdaptersTest {
    private static final int COUNT = R.id.btn_thumb_count;
    private final Uri[] uris = {Uri.parse("file:///p/0.png"), Uri.parse("file:///p/1.png"), Uri.parse("file:///p/2.png")};
    /**
     * URIs the recording adapter was asked to load, with thumbnails and detail images kept apart
     * so a test can tell which path loaded what.
     */
    private final List<Uri> thumbs = new ArrayList<>();
    private final List<Uri> details = new ArrayList<>();
    private PickerActivity act;
    private RecyclerView grid;
    private c_2 adapter;
    /**
     * Incremented by the callback given to adapter.a; the test reads it after the looper has
     * advanced one second past a deselection.
     */
    private int deselected;

    /** Puts f_2's settings back (the image adapter records its calls) and starts a picker activity. */
    private void reset(int max, boolean camera, boolean close, boolean detail) {
        f_2 s = f_2.I();
        // f_2 holds one shared instance, so the selection left by an earlier test is cleared
        // first.
        s.s().clear();
        // f_2 gets a copy, so a change made through f_2.r() does not reach the test's own array.
        s.a(uris.clone());
        s.setMaxCount(max);
        s.setCamera(camera);
        s.setCloseAtLimit(close);
        s.setUseDetailView(detail);
        s.setMessageLimitReached("at most " + max);
        s.setImageAdapter(new com.sangcomz.fishbun.m.a.a_2() {
            public void a(ImageView target, Uri uri) {
                thumbs.add(uri);
            }

            public void b(ImageView target, Uri uri) {
                details.add(uri);
            }
        });
        act = Robolectric.buildActivity(PickerActivity.class).setup().get();
    }

    /** reset, then the picker's grid over c_2, laid out. */
    private void grid(int max, boolean camera, boolean close, boolean detail) {
        reset(max, camera, close, detail);
        // The camera folder is the cache dir plus /camera; the camera test checks that the output
        // file lands there.
        adapter = new c_2(new a_2(act), act.getCacheDir() + "/camera");
        adapter.a(() -> deselected++);
        grid = new RecyclerView(act);
        grid.setLayoutManager(new GridLayoutManager(act, 3));
        grid.setAdapter(adapter);
        act.setContentView(grid);
        // Idling the main looper lets RecyclerView lay out its children, so getChildAt works.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position, int id) {
        // Positions are child indexes of the laid-out grid, so with the header on, image i sits at
        // child i + 1.
        grid.getChildAt(position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RadioWithTextButton badge(int position) {
        // The count button of a grid child; its text is the selection order, or null when the item
        // is unselected.
        return grid.getChildAt(position).findViewById(COUNT);
    }

    @Test
    public void headerTakesPositionZeroOnlyWhenOn() {
        grid(2, false, false, false);
        // Without the header there is one child per URI, and child 0 is tagged with the first URI.
        assertEquals(3, grid.getChildCount());
        assertEquals(uris[0], grid.getChildAt(0).getTag());
        grid(2, true, false, false);
        // With the header on there are four children and every image shifts down by one.
        assertEquals(4, grid.getChildCount());
        assertNotNull(grid.getChildAt(0).findViewById(R.id.rel_header_area));
        assertEquals(uris[0], grid.getChildAt(1).getTag());
        // Each build binds every thumbnail once, so the two builds record the three URIs twice.
        assertEquals(Arrays.asList(uris[0], uris[1], uris[2], uris[0], uris[1], uris[2]), thumbs);
        // With no URIs set, the count falls to 1, which is the header alone, since the camera is
        // on.
        f_2.I().a(null);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void tapsSelectInOrderUpToTheLimit() {
        grid(2, false, false, false);
        // With the detail view off, tapping either the badge or the image selects; badges show the
        // order, 1 then 2.
        tap(0, COUNT);
        tap(2, R.id.img_thumb_image);
        assertEquals("1", badge(0).getText());
        assertEquals("2", badge(2).getText());
        // A third tap past the limit of 2 shows the limit message in a Snackbar and leaves the
        // item unselected.
        tap(1, COUNT);
        TextView bar = act.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("at most 2", bar.getText().toString());
        assertNull(badge(1).getText());
        assertEquals(Arrays.asList(uris[0], uris[2]), f_2.I().s());
        // Deselecting the first item clears its badge and removes it from f_2.s().
        tap(0, COUNT);
        assertNull(badge(0).getText());
        assertEquals(Arrays.asList(uris[2]), f_2.I().s());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, deselected);
        // After a rebind, the remaining item is renumbered from 2 to 1.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", badge(2).getText());
    }

    @Test
    public void limitOfOneShowsDoneAndClosesWhenAsked() {
        grid(1, false, true, false);
        // At a limit of 1 the badge shows a drawable instead of a number, and closeAtLimit
        // finishes the activity.
        tap(1, COUNT);
        assertNull(badge(1).getText());
        assertNotNull(badge(1).getDrawable());
        assertTrue(act.isFinishing());
    }

    @Test
    public void headerTakesAPictureWhenTheCameraIsAllowed() {
        grid(2, true, false, false);
        // Without the camera permission the header tap starts nothing; once it is granted, the
        // same tap starts an image-capture intent.
        tap(0, R.id.rel_header_area);
        assertNull(shadowOf(act).getNextStartedActivity());
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(0, R.id.rel_header_area);
        Intent shot = shadowOf(act).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri picture = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT points at a file inside the camera folder passed to the adapter.
        assertEquals(act.getCacheDir() + "/camera", new File(picture.getPath()).getParent());
        // Handing the picture to adapter.a(Uri) puts it right after the header, ahead of uris[0].
        adapter.a(picture);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picture, grid.getChildAt(1).getTag());
        assertEquals(uris[0], grid.getChildAt(2).getTag());
    }

    @Test
    public void thumbnailOpensTheDetailPageAtTheHeaderFreePosition() {
        grid(2, true, false, true);
        // Child 2 is the second image because the header takes child 0, so the detail page opens
        // at POSITION 1; opening it selects nothing.
        tap(2, R.id.img_thumb_image);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("POSITION", -1));
        assertTrue(f_2.I().s().isEmpty());
    }

    @Test
    public void detailPagerLoadsOnePagePerUri() {
        // The pager adapter gets the inflater and the URI array directly, so the grid is not built
        // here.
        reset(2, false, false, true);
        ViewPager pager = new ViewPager(act);
        pager.setAdapter(new b_2(act.getLayoutInflater(), uris));
        act.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());
        // ViewPager builds the current page and one neighbour at first, so just the first two URIs
        // load; moving to page 2 loads the third and keeps two pages as children.
        assertEquals(Arrays.asList(uris[0], uris[1]), details);
        pager.setCurrentItem(2, false);
        assertEquals(Arrays.asList(uris), details);
        assertEquals(2, pager.getChildCount());
    }
}
