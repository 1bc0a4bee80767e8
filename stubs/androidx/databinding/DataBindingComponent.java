// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime; no registry serves it).
// The build would generate it with getters for binding-adapter instances; this app's bindings ask for none.
package androidx.databinding;

public interface DataBindingComponent {
}
