/*
 * Shows a swipeable gallery of image URLs passed in the intent, one ImageView per page loaded by
 * Glide, with a "n of total" label kept in step with the page. The pager adapter and the label
 * both read urlImages, which is set once in onCreate before the adapter is attached.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.R;

import java.util.ArrayList;

/**
 * Shows the images of "url_images" full screen, one page each, starting at "position_in_view",
 * under the title "title".
 */
public class FotosActivity extends LocaleLanguajeActivity {

    /**
     * Set once from the intent; both the adapter's page count and the label's total come from it.
     */
    private ArrayList<String> urlImages;
    private TextView posicion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        urlImages = getIntent().getStringArrayListExtra("url_images");
        posicion = (TextView) findViewById(R.id.posicion);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FotosPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosicion(position);
            }
        });
        // This is 0 when the extra is absent, and the jump has no animation, so the gallery opens
        // straight on that page.
        int position = getIntent().getIntExtra("position_in_view", 0);
        viewPager.setCurrentItem(position, false);
        // Reads back the pager's item rather than the requested one, because the pager clamps it:
        // position 9 with 5 images becomes item 4, shown as 5 of 5. The call is also needed for
        // item 0, where no page change fires.
        showPosicion(viewPager.getCurrentItem());
    }

    private void showPosicion(int position) {
        // The 0-based position becomes 1-based: position 2 of 5 images passes 3 and 5 to the
        // format string.
        posicion.setText(getString(R.string.posicion_foto, position + 1, urlImages.size()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class FotosPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urlImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches a page to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated unattached and added below by hand, since a PagerAdapter must
            // add its page to the container itself.
            ImageView foto = (ImageView) LayoutInflater.from(FotosActivity.this)
                    .inflate(R.layout.item_foto, container, false);
            // Each page starts its load when the pager creates it, and a failed load shows the
            // error drawable.
            Glide.with(FotosActivity.this)
                    .load(urlImages.get(position))
                    .error(R.drawable.error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(foto);
            container.addView(foto);
            return foto;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
