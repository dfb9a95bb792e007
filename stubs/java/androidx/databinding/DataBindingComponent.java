/*
 * Stand-in for the data binding compiler's output: the DataBindingComponent interface that it generates
 * into each app using data binding (here no binding adapter needs an instance, so it declares nothing).
 */
package androidx.databinding;

public interface DataBindingComponent {
}
