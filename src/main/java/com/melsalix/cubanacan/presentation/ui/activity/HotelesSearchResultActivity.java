/*
 * Shows the hotels a search returned and opens HotelActivity for the tapped one, passing the same
 * search on so it can be booked. A favourite mark changed there comes back through
 * onActivityResult and is written into the adapter, so the list shows it without reloading.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Hotel;
import com.melsalix.cubanacan.presentation.ui.adapter.HotelesAdapter;
import com.melsalix.cubanacan.presentation.ui.listeners.HotelClickListener;

import org.parceler.Parcels;

/**
 * Lists the hotels of "list" found by the search "search". A tap opens the hotel with that search,
 * so it can be booked.
 */
public class HotelesSearchResultActivity extends LocaleLanguajeActivity implements HotelClickListener {

    private HotelesAdapter hotelesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteles_search_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_resultados));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        RecyclerView list = (RecyclerView) findViewById(R.id.listHoteles);
        list.setLayoutManager(new LinearLayoutManager(this));
        hotelesAdapter = new HotelesAdapter(this, this);
        list.setAdapter(hotelesAdapter);
        // The list comes wrapped with Parceler and is unwrapped before the adapter gets it.
        hotelesAdapter.setList(Parcels.unwrap(getIntent().getParcelableExtra("list")));
    }

    @Override
    public void onClickHotel(View view, Hotel hotel) {
        Intent intent = new Intent(this, HotelActivity.class);
        intent.putExtra("id", hotel.getId());
        // The hotel is sent whole so HotelActivity can show it before its own load finishes.
        intent.putExtra("hotel", Parcels.wrap(hotel));
        // The search is passed on still wrapped, as received; the cast selects putExtra's
        // Parcelable overload for the generic result.
        intent.putExtra("search", (Parcelable) getIntent().getParcelableExtra("search"));
        // A hotel with no images gets its header from HotelActivity after the load.
        if (!hotel.getImages().isEmpty()) intent.putExtra("url_image", hotel.getImages().get(0).getKey());
        // 26: the hotel screen returns its favourite mark.
        startActivityForResult(intent, 26);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 26 && resultCode == RESULT_OK) {
            // Only the matching hotel's mark changes; a missing id defaults to 0.
            hotelesAdapter.setFavoriteHotel(data.getIntExtra("id", 0), data.getBooleanExtra("favorite", false));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
