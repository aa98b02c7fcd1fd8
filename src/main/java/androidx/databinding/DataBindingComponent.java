package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler generates it); the app declares no
 * binding adapters that need one, so it has no members.
 */
public interface DataBindingComponent {
}
