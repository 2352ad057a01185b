// Stand-in for the app's generated data-binding mapper: layout tag <-> layout id <-> binding class.
package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.function.BiFunction;

import app.databinding.BottomSheetItemBinding;
import app.databinding.CameraBinding;
import app.databinding.CropBinding;
import app.databinding.CropScreenBinding;
import app.databinding.CrossPreviewBinding;
import app.databinding.EditScreenBinding;
import app.databinding.EmptyDocsBinding;
import app.databinding.FilePreviewBinding;
import app.databinding.FolderShareBinding;
import app.databinding.GalleryBinding;
import app.databinding.GalleryFragmentBinding;
import app.databinding.GalleryStatusBinding;
import app.databinding.HomeDrawerBinding;
import app.databinding.LoadingStateBinding;
import app.databinding.PagerBinding;
import app.databinding.WebViewBinding;

import talvaria.scanner.pdf.converter.R;

public class DataBinderMapperImpl {
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
    private static final HashMap<Integer, BiFunction<a.k.c_2, View, ViewDataBinding>> BINDERS = new HashMap<>();

    static {
        add("fragment_base", R.layout.fragment_base, FolderShareBinding::new);
        add("item_share_home", R.layout.item_share_home, EmptyDocsBinding::new);
        add("fragment_base_only", R.layout.fragment_base_only, LoadingStateBinding::new);
        add("fragment_camera2", R.layout.fragment_camera2, CameraBinding::new);
        add("fragment_gallery", R.layout.fragment_gallery, GalleryFragmentBinding::new);
        add("fragment_home", R.layout.fragment_home, PagerBinding::new);
        add("fragment_webview", R.layout.fragment_webview, WebViewBinding::new);
        add("scan_fragment_layout", R.layout.scan_fragment_layout, CropBinding::new);
        add("multiple_files_scan", R.layout.multiple_files_scan, CropScreenBinding::new);
        add("activity_doc_revision", R.layout.activity_doc_revision, EditScreenBinding::new);
        add("activity_preview", R.layout.activity_preview, CrossPreviewBinding::new);
        add("activity_gallery", R.layout.activity_gallery, GalleryBinding::new);
        add("activity_main", R.layout.activity_main, HomeDrawerBinding::new);
        add("item_gallery_image", R.layout.item_gallery_image, GalleryStatusBinding::new);
        add("item_gallery_bottom_sheet", R.layout.item_gallery_bottom_sheet, BottomSheetItemBinding::new);
        add("item_image", R.layout.item_image, FilePreviewBinding::new);
    }

    private static void add(String name, int layoutId, BiFunction<a.k.c_2, View, ViewDataBinding> binder) {
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
        BINDERS.put(layoutId, binder);
    }

    /** Layout id for a root tag "layout/<name>_0", 0 when unknown. */
    public int getLayoutId(String tag) {
        Integer id = LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    /** New binding of the layout's class over this root, null when the layout has none. */
    public ViewDataBinding getDataBinder(a.k.c_2 component, View view, int layoutId) {
        // Unlike generated mappers, the root's tag is not checked, so a missing or mismatched
        // layout tag throws nothing.
        BiFunction<a.k.c_2, View, ViewDataBinding> binder = BINDERS.get(layoutId);
        return binder == null ? null : binder.apply(component, view);
    }
}
