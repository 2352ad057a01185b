// Stand-in for material BottomSheetDialogFragment: a plain Fragment (the project only subclasses it, never shows it as a dialog).
package c.c.a.e.g;

public class c_2 extends androidx.fragment.app.Fragment {
}
