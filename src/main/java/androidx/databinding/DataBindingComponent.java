package androidx.databinding;

/**
 * What the data-binding generator writes for the app: this project's layouts use no instance
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
