// Stand-in for the interface that the data binding compiler (androidx.databinding, run by the
// Android Gradle plugin, which this build has not) generates for the app. The app declares no
// instance binding adapters, so the generated interface has no members.
package androidx.databinding;

/**
 * Supplies the instance binding adapters of the app's bindings; the app has none.
 */
public interface DataBindingComponent {
}
