/*
 * Hosts the terms-of-use fragment and uses the swipe layout only as a loading spinner, driven by
 * the fragment's load callbacks. It spins while loading, and after success or failure the spinner
 * stops and the swipe gesture is disabled.
 */
package com.melsalix.cubanacan.presentation.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.presentation.ui.fragment.ContentFragmentTerminosUso;

public class TerminosActivity extends LocaleLanguajeActivity implements ContentFragmentTerminosUso.LoadTermsAndConditionListener{


    private SwipeRefreshLayout swipe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_terminos));
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipe.setColorSchemeResources(R.color.colorPrimary);

        ContentFragmentTerminosUso fragment = ContentFragmentTerminosUso.newInstance();
        // The listener is set before the fragment is committed, so callbacks from its first load
        // already reach this activity.
        fragment.setLoadTermsAndConditionListener(TerminosActivity.this);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            setResult(RESULT_CANCELED);
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onExecutingLoad() {
       swipe.setRefreshing(true);
    }

    @Override
    public void onLoadSuccessful() {
        // Success and failure end the same way, leaving the layout static with no spinner.
        swipe.setRefreshing(false);
        swipe.setEnabled(false);
    }

    @Override
    public void onLoadFail() {
        swipe.setRefreshing(false);
        swipe.setEnabled(false);
    }
}
