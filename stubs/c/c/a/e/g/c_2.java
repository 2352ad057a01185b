// Stand-in for material BottomSheetDialogFragment: a fragment (nothing in the app shows one).
package c.c.a.e.g;

public class c_2 extends androidx.fragment.app.Fragment {
}
