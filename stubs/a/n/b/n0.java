// Stand-in for androidx FragmentViewLifecycleOwner: one per fragment view, alive while the view exists.
package a.n.b;

/**
 * Carries no Lifecycle here, while androidx's owner is a LifecycleOwner that follows the view's
 * states.
 */
public final class n0 {
}
