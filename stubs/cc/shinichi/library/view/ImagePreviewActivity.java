// Stand-in for BigImageViewPager's preview screen (library not served by any registry): working replacement; shows one image full screen, a tap closes it.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import cc.shinichi.library.view.photoview.PhotoView;

public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setOnClickListener(v -> finish());
        setContentView(photoView);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(photoView);
    }
}
