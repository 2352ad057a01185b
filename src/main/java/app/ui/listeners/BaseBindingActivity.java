/*
 * Base activity that inflates activity_main through data binding in onCreate and keeps the result
 * in two fields pointing at one object. Messages go out as long snackbars on the binding's root
 * layout or as short toasts. The exit hook defaults to a no-op, so callers can invoke it without a
 * null check.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.HomeDrawerBinding;

import talvaria.scanner.pdf.converter.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * Base activity for the home screen: sets activity_main as the content view through data binding
 * and shows short messages on it.
 */
public class BaseBindingActivity extends a.b.c.g_2 {

    /**
     * Hook run just before the activity finishes on the double-back exit.
     */
    public interface ExitListener {
        void onExit();
    }

    public HomeDrawerBinding binding;
    public HomeDrawerBinding contentBinding;
    /**
     * Replaced by subclasses that need work done before finishing; the default does nothing.
     */
    public ExitListener exitListener = new ExitListener() {
        @Override
        public void onExit() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Both fields refer to the same binding, so views reached through either one are
        // identical.
        contentBinding = binding;
    }

    public void showSnackbar(String message) {
        // Relies on onCreate having run first, because binding is null until then.
        Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        // Messages go to a snackbar, not a toast, so they stay on screen longer and sit on the
        // root layout.
        showSnackbar(message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
