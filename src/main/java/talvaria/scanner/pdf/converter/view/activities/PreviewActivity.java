package talvaria.scanner.pdf.converter.view.activities;

import a.k.d_2;
import a.n.b.e_2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import app.databinding.CrossPreviewBaseBinding;

import c.b.a.g_2;
import c.b.a.l.u.r;
import c.b.a.p.h.h_2;

import talvaria.scanner.pdf.converter.R;

/**
 * Shows the image at the "URI" extra; tapping crossImage closes the screen.
 */
public class PreviewActivity extends e_2 {
    public CrossPreviewBaseBinding binding;
    public String uri;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = d_2.d(this,R.layout.activity_preview);
        uri = getIntent().getStringExtra("URI");

        g_2<Drawable> requestBuilder = c.b.a.b_2.b(this).g.c(this).m(uri);

        // Only the success callback makes previewImage visible, so it stays in its layout state
        // if the load fails. Neither callback returns true.
        requestBuilder.v(new c.b.a.p.d_2() {
            @Override
            public boolean b(r e, Object model, h_2 target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean a(Object resource, Object model, h_2 target, c.b.a.l.a_2 dataSource, boolean isFirstResource) {
                binding.previewImage.setVisibility(View.VISIBLE);
                return false;
            }
        });

        requestBuilder.u(binding.previewImage);
        binding.crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
