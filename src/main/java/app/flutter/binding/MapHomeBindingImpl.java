package app.flutter.binding;

import android.view.View;

import lib.mapkit.core.flutter.R;

/**
 * What the data-binding generator writes for activity_main_address_map_home: the views bound by
 * id. The layout has no variables or expressions, so there is nothing to execute.
 */
public class MapHomeBindingImpl extends MapHomeBinding {

    public MapHomeBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.containerLayout),
                root.findViewById(R.id.mapView),
                root.findViewById(R.id.slideTab),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.backImage));
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener clickListener) {
        getRoot().findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
