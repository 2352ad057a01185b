// Stand-in for androidx DataBindingComponent: marker type.
package a.k;

public interface c_2 {
}
