/*
 * Runs FishBun's picker adapters on real thumbnails. The test builds PickerHostActivity and waits
 * up to 10 s for Glide to fill four grid thumbnails and two pager pages. It then taps count
 * buttons in the grid, and after each tap prints the badge of every grid child except child 0, the
 * picker's selection and any snackbar text. Grid child n shows photo n-1, which is why the
 * printout names photo (position - 1).
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sangcomz.fishbun.R;
import com.sangcomz.fishbun.f_2;
import com.sangcomz.fishbun.util.RadioWithTextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * FishBun's adapters in an app's screen: Glide loads the photos, then count buttons are tapped (one
 * past the limit of 2, one to deselect). Prints the badges, the selection, the message at the limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerExample {
    @Test
    public void pick() {
        PickerHostActivity screen = Robolectric.buildActivity(PickerHostActivity.class).setup().get();
        // Whether the wait timed out is not checked; the line below prints how many images
        // actually loaded.
        Device.settle(() -> loaded(screen.grid) == 4 && loaded(screen.pager) == 2, 10000);
        System.out.println("Glide loaded " + loaded(screen.grid) + " thumbnails and " + loaded(screen.pager)
                + " of " + screen.pager.getAdapter().getCount() + " pages");
        // Taps photo0, then photo2, then photo1 as a third pick against a maximum of 2, then
        // photo0 again.
        for (int position : new int[] {1, 3, 2, 1}) {
            screen.grid.getChildAt(position).findViewById(R.id.btn_thumb_count).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The snackbar text is looked up just after the click, before the 3 s idle; it is null
            // when no snackbar was shown.
            TextView bar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // animations end
            List<String> badges = new ArrayList<>();
            // Starts at child 1, so child 0 is left out of the badges and index i lines up with
            // photo i-1.
            for (int i = 1; i < screen.grid.getChildCount(); i++) {
                RadioWithTextButton badge = screen.grid.getChildAt(i).findViewById(R.id.btn_thumb_count);
                // A button with no text is printed as "-".
                badges.add(badge.getText() == null ? "-" : badge.getText());
            }
            String selection = f_2.I().s().toString().replace("file://" + screen.getCacheDir() + "/", "");
            System.out.println("tap photo" + (position - 1) + ": badges " + badges + ", selection " + selection
                    + (bar == null ? "" : ", message \"" + bar.getText() + "\""));
        }
    }

    /** How many image views under the view hold a picture. */
    private static int loaded(View view) {
        // Counts the view itself if it is an ImageView holding a drawable, then adds the count of
        // each child; a plain View has no children and so yields 0 or 1.
        int count = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += loaded(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
