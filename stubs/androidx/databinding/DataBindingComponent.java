// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates for an
// app (its runtime, androidx.databinding:databinding-runtime, is served by no registry here). The app's
// layouts use no instance binding adapters, so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
