/*
 * Gives typed access to the map view and toolbar of a data-bound layout. The constructor passes
 * the binding component, root view and field count on to ViewDataBinding and keeps both views.
 */
package app.flutter.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melsanor.map.app.ui.widget.TencentMapView;

public abstract class MapAddrBinding extends ViewDataBinding {

    public TencentMapView mapView;
    public Toolbar toolbar;

    protected MapAddrBinding(Object bindingComponent, View root, int localFieldCount, TencentMapView mapView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
        this.toolbar = toolbar;
    }


}
