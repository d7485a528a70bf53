/*
 * Searches a list of Hotel off the main thread. It splits the search phrase into words, builds
 * every ordering of them with PermutacionesArray, and keeps each hotel whose containText accepts
 * any ordering, without repeats. The result is delivered to the listener in onPostExecute. Items
 * and phrase come from setParams, which must run before execute.
 */
package com.melsalix.cubanacan.util;

import android.os.AsyncTask;

import com.melsalix.cubanacan.domain.model.Hotel;

import java.util.ArrayList;
import java.util.List;

public class TaskSearchHotel extends AsyncTask<Void, Void, Void> {

    private List<Hotel> items;
    /**
     * A no-op listener is installed by default so delivery works even if setOnComunicate is never
     * called.
     */
    OnComunicate comunicate = new OnComunicate() {
        @Override
        public void OnComunicate(List<Hotel> hoteles) {
        }
    };

    private String word;
    private ArrayList<Hotel> tempItems;

    public void setParams(List<Hotel> items, String word) {
        this.items = items;
        this.word = word;
        // Reset per setParams so results from an earlier search are not carried over.
        tempItems = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void stop() {
        this.cancel(true);
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Splitting on a single space means consecutive spaces produce empty words, which still
        // count toward the n! orderings.
        PermutacionesArray permutaciones = new PermutacionesArray(word.split(" "));

        ArrayList<String> permutacionesResult = permutaciones.getPermutacionesResult();

        for (int i = 0; i < permutacionesResult.size(); i++) {

            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).containText(permutacionesResult.get(i))) {
                    // Deduplication uses Hotel's equals.
                    if (!tempItems.contains(items.get(j)))
                        tempItems.add(items.get(j));
                }
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Called on the main thread only when the task finishes without being cancelled.
        comunicate.OnComunicate(tempItems);
    }

    public interface OnComunicate {
        public void OnComunicate(List<Hotel> hoteles);
    }

    public void setOnComunicate(OnComunicate comunicate) {
        this.comunicate = comunicate;
    }

}
