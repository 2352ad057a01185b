// Stand-in for material BottomSheetDialogFragment: a DialogFragment.
package c.c.a.e.g;

public class c_2 extends a.n.b.l {
}
