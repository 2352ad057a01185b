/*
 * Seek bar listener that copies the bar's position into DocRevisionActivity.contrast on every
 * change. It then sets a fresh color filter on the preview image from activity.buildColorFilter.
 * The stored value is also used later when the edited page is saved.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import talvaria.scanner.pdf.converter.view.activities.DocRevisionActivity;

/**
 * Keeps the activity's contrast value in step with the seek bar and repaints the preview with a
 * rebuilt color filter.
 */
public class DocRevisionContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final DocRevisionActivity activity;

    public DocRevisionContrastSeekBarListener(DocRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Reads getProgress rather than the progresValue argument, which carries the same
        // position; storing it before rebuilding the filter keeps the preview in step with the
        // bar.
        activity.contrast = seekBar.getProgress();
        activity.binding.previewImage.setColorFilter(activity.buildColorFilter());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The final value is stored again when dragging ends, without repainting.
        activity.contrast = seekBar.getProgress();
    }


}
