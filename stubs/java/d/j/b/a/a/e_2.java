// Stand-in for the map SDK's map view: draws nothing, holds one map and records its life-cycle state.
package d.j.b.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    private final TencentMap map = new TencentMap();
    public String lifecycle = "created";

    public e_2(Context context) {
        super(context);
    }

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The options are ignored here; the SDK's map view applies them to its map.
     */
    public e_2(Context context, i_2 options) {
        super(context);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
        lifecycle = "started";
    }

    public void onResume() {
        lifecycle = "resumed";
    }

    public void onPause() {
        lifecycle = "paused";
    }

    public void onStop() {
        lifecycle = "stopped";
    }

    public void onDestroy() {
        lifecycle = "destroyed";
    }

    public void onRestart() {
        lifecycle = "restarted";
    }

    public void onViewAttached() {
        lifecycle = "attached";
    }
}
