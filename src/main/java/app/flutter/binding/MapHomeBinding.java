/*
 * Gives typed access to the container, map view, slide tab, toolbar and back image of a data-bound
 * layout. It stores each in a public field after passing the usual binding arguments on to
 * ViewDataBinding.
 */
package app.flutter.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melsanor.map.app.ui.widget.SlideTab;
import com.melsanor.map.app.ui.widget.TencentMapView;

public abstract class MapHomeBinding extends ViewDataBinding {

    public LinearLayout containerLayout;

    public TencentMapView mapView;

    public SlideTab slideTab;

    public Toolbar toolbar;

    public ImageView backImage;

    /**
     * Left to a subclass, which decides how the given listener is attached for back clicks.
     */
    public abstract void setOnBackClickListener(View.OnClickListener clickListener);

    protected MapHomeBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout containerLayout,
            TencentMapView mapView,
            SlideTab slideTab,
            Toolbar toolbar,
            ImageView backImage
            ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.mapView = mapView;
        this.slideTab = slideTab;
        this.toolbar = toolbar;
        this.backImage = backImage;
    }
}
