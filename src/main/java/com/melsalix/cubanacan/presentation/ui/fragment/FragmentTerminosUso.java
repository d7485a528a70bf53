/*
 * Shows the terms of use: the fragment inflates a card with accept and reject radio buttons and
 * places a ContentFragmentTerminosUso into the activity's content_main container. That content
 * fragment reports its load state back through LoadTermsAndConditionListener, which drives the
 * swipe spinner and the card's visibility. Changes to the accept button are passed to whoever
 * registered an OnAcceptTermns.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsalix.cubanacan.R;

public class FragmentTerminosUso extends Fragment implements ContentFragmentTerminosUso.LoadTermsAndConditionListener {

    private SwipeRefreshLayout swipe;
    private CardView card;
    private AppCompatRadioButton acepto;
    private AppCompatRadioButton no_acepto;

    /**
     * Starts as a no-op listener so the radio callback can call it before setOnAcceptTermns has
     * been used.
     */
    private OnAcceptTermns onAcceptTermns = new OnAcceptTermns() {
        @Override
        public void onSelectTermns(boolean select) {

        }
    };

    public FragmentTerminosUso() {
        // Required empty public constructor
    }

    public static FragmentTerminosUso newInstance() {
        Bundle args = new Bundle();
        FragmentTerminosUso fragment = new FragmentTerminosUso();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAcceptTermns(OnAcceptTermns onAcceptTermns) {
        this.onAcceptTermns = onAcceptTermns;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from a container are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_terminos_uso, null);
        swipe = view.findViewById(R.id.swipe);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        card = view.findViewById(R.id.card);
        acepto = view.findViewById(R.id.acepto);
        no_acepto = view.findViewById(R.id.no_acepto);
        ContentFragmentTerminosUso fragment = ContentFragmentTerminosUso.newInstance();
        fragment.setLoadTermsAndConditionListener(this);
        // The content fragment goes through the activity's fragment manager, not the child
        // manager, so getActivity() must be a FragmentActivity attached when the view is created
        // and must hold R.id.content_main.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_main, fragment).commit();
        setUp();
        return view;
    }

    private void setUp() {
        acepto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the accept button is observed: b is true when it becomes checked and false
                // when it becomes unchecked; no_acepto has no listener here.
                onAcceptTermns.onSelectTermns(b);
            }
        });
    }

    @Override
    public void onExecutingLoad() {
        // The swipe has no refresh listener, so it serves only as a progress indicator while the
        // content loads, with the card hidden.
        swipe.setRefreshing(true);
        card.setVisibility(View.GONE);
    }

    @Override
    public void onLoadSuccessful() {
        swipe.setRefreshing(false);
        // After either outcome the swipe is disabled so the user cannot pull it again; only
        // success shows the card with the radio buttons.
        swipe.setEnabled(false);
        card.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFail() {
        swipe.setRefreshing(false);
        swipe.setEnabled(false);
        card.setVisibility(View.GONE);
    }

    public interface OnAcceptTermns{
        void onSelectTermns(boolean select);
    }
}
