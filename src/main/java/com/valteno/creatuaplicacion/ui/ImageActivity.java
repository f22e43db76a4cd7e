/*
 * Shows one remote picture as the whole screen: it reads the URL list and the tapped index from
 * the starting intent and has Picasso load that URL into a code-made ImageView, with a placeholder
 * until it arrives.
 */
package com.valteno.creatuaplicacion.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.global.CT;

/**
 * The image screen: shows the picture at CT.EXTRA_CLICKED_INDEX of the URLs in CT.EXTRA_IMAGES.
 */
public class ImageActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        // The index falls back to 0 when absent, but a missing list or an index past its end
        // throws here, so callers must pass both extras, as navigateToImageScreen does.
        String url = getIntent().getStringArrayListExtra(CT.EXTRA_IMAGES).get(getIntent().getIntExtra(CT.EXTRA_CLICKED_INDEX, 0));
        Picasso.with(this).load(url).placeholder(R.drawable.placeholder).into(image);
    }
}
