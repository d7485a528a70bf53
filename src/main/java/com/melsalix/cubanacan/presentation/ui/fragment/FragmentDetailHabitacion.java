/*
 * Edits the occupants of one room: a count of adults, a count of children and up to three
 * children's ages, each through a SelectorText. newInstance packs the room's position, adult count
 * and age list into arguments. onCreateView reads them, sets each selector's range and starting
 * value and shows one age row per child, and only then does setUp attach the change handlers. Each
 * change is pushed to the host through the two listener interfaces along with the room position,
 * and the children handlers keep the age list's length equal to the child count. The fragment must
 * be built through newInstance with a non-null age list, since both are used without null checks.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.presentation.ui.customviews.SelectorText;

import java.util.ArrayList;

public class FragmentDetailHabitacion extends Fragment {

    private SelectorText selectorNinos;
    private SelectorText selectorAdultos;
    private LinearLayout lnyNino1;
    private LinearLayout lnyNino2;
    private SelectorText selectorNino1;
    private SelectorText selectorNino2;
    /**
     * Age of each child in order, one entry per child. It is the list taken from the arguments,
     * changed in place and handed to the listener as is.
     */
    private ArrayList<Integer> childrenAges;

    private CantAdultosChangeListener cantAdultosChangeListener;
    private EdadNinosChangeListener edadNinosChangeListener;

    private SelectorText selectorNino3;
    private LinearLayout lnyNino3;
    private TextView edades;

    public FragmentDetailHabitacion() {
    }

    /**
     * Receives the room position and the new adult count each time the adult selector changes.
     */
    public interface CantAdultosChangeListener {
        public void onChangeCant(int pos, int adultos);
    }

    public void setCantAdultosChangeListener(CantAdultosChangeListener cantAdultosChangeListener) {
        this.cantAdultosChangeListener = cantAdultosChangeListener;
    }

    /**
     * Receives the room position and the whole current age list after any change in child count or
     * age.
     */
    public interface EdadNinosChangeListener {
        public void onChangeCant(int pos, ArrayList<Integer> ninos);
    }


    public EdadNinosChangeListener getEdadNinosChangeListener() {
        return edadNinosChangeListener;
    }

    public void setEdadNinosChangeListener(EdadNinosChangeListener edadNinosChangeListener) {
        this.edadNinosChangeListener = edadNinosChangeListener;
    }

    /**
     * position identifies the room in listener callbacks; adultos starts the adult selector;
     * childrenAges gives both the child count and the starting ages.
     */
    public static FragmentDetailHabitacion newInstance(int pos, int adultos, ArrayList<Integer> childrenAges) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putInt("adultos", adultos);
        bundle.putIntegerArrayList("ninos", childrenAges);
        FragmentDetailHabitacion fragment = new FragmentDetailHabitacion();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_habitacion, container, false);

        childrenAges = getArguments().getIntegerArrayList("ninos");

        selectorAdultos = view.findViewById(R.id.selectorAdultos);
        selectorNinos = view.findViewById(R.id.selectorNinos);
        edades = view.findViewById(R.id.edades);

        lnyNino1 = view.findViewById(R.id.lnyNino1);
        lnyNino2 = view.findViewById(R.id.lnyNino2);
        lnyNino3 = view.findViewById(R.id.lnyNino3);


        selectorNino1 = view.findViewById(R.id.selectorNino1);
        selectorNino2 = view.findViewById(R.id.selectorNino2);
        selectorNino3 = view.findViewById(R.id.selectorNino3);

        // Ranges: one to three adults, zero to three children, ages zero to twelve.
        selectorAdultos.setMinValue(1);
        selectorAdultos.setMaxValue(3);
        selectorAdultos.setValue(getArguments().getInt("adultos"));


        selectorNinos.setMinValue(0);
        selectorNinos.setMaxValue(3);
        // The child count comes from the list length, so the list and the selector agree from the
        // start.
        selectorNinos.setValue(childrenAges.size());

        selectorNino1.setMinValue(0);
        selectorNino1.setMaxValue(12);

        selectorNino2.setMinValue(0);
        selectorNino2.setMaxValue(12);

        selectorNino3.setMinValue(0);
        selectorNino3.setMaxValue(12);


        // Only rows the list has an entry for are shown and filled here. Rows past the list length
        // keep the visibility the layout gives them, while later changes use INVISIBLE so hidden
        // rows keep their space.
        if (childrenAges.size() > 0) {
            edades.setVisibility(View.VISIBLE);
            lnyNino1.setVisibility(View.VISIBLE);
            selectorNino1.setValue(childrenAges.get(0));
        }

        if (childrenAges.size() > 1) {
            lnyNino2.setVisibility(View.VISIBLE);
            selectorNino2.setValue(childrenAges.get(1));
        }

        if (childrenAges.size() > 2) {
            lnyNino3.setVisibility(View.VISIBLE);
            selectorNino3.setValue(childrenAges.get(2));
        }
        // Handlers are attached only after all starting values are set, so those values reach no
        // listener.
        setUp();

        return view;
    }

    private void setUp() {

        selectorAdultos.setOnChangeValue(new SelectorText.OnChangeValue() {
            @Override
            public void onChangeValue(int value) {
                if (cantAdultosChangeListener != null)
                    cantAdultosChangeListener.onChangeCant(getArguments().getInt("position"), value);
            }
        });

        selectorNinos.setOnChangeValue(new SelectorText.OnChangeValue() {
            @Override
            public void onChangeValue(final int value) {
                // Resizes the list to the new count before updating the rows: new children are
                // appended with age 0 and removed ones are taken from the end. Example: ages [5]
                // with count 3 give [5, 0, 0], and ages [5, 7, 2] with count 1 give [5].
                if (value > childrenAges.size()) {
                    while (childrenAges.size() < value) {
                        childrenAges.add(0);
                    }
                } else {
                    while (childrenAges.size() > value) {
                        childrenAges.remove(childrenAges.size() - 1);
                    }
                }
                // Shows one age row per child and loads each shown selector from the list; hidden
                // rows are set INVISIBLE and their selectors reset to 0. A value outside 0 to 3
                // only resizes the list.
                switch (value) {
                    case 0:
                        edades.setVisibility(View.INVISIBLE);
                        lnyNino1.setVisibility(View.INVISIBLE);
                        lnyNino2.setVisibility(View.INVISIBLE);
                        lnyNino3.setVisibility(View.INVISIBLE);

                        selectorNino1.setValue(0);
                        selectorNino2.setValue(0);
                        selectorNino3.setValue(0);

                        break;
                    case 1:
                        edades.setVisibility(View.VISIBLE);
                        lnyNino1.setVisibility(View.VISIBLE);
                        lnyNino2.setVisibility(View.INVISIBLE);
                        lnyNino3.setVisibility(View.INVISIBLE);

                        selectorNino1.setValue(childrenAges.get(0));
                        selectorNino2.setValue(0);
                        selectorNino3.setValue(0);

                        break;
                    case 2:
                        edades.setVisibility(View.VISIBLE);
                        lnyNino1.setVisibility(View.VISIBLE);
                        lnyNino2.setVisibility(View.VISIBLE);
                        lnyNino3.setVisibility(View.INVISIBLE);

                        selectorNino1.setValue(childrenAges.get(0));
                        selectorNino2.setValue(childrenAges.get(1));
                        selectorNino3.setValue(0);

                        break;

                    case 3:
                        edades.setVisibility(View.VISIBLE);
                        lnyNino1.setVisibility(View.VISIBLE);
                        lnyNino2.setVisibility(View.VISIBLE);
                        lnyNino3.setVisibility(View.VISIBLE);

                        selectorNino1.setValue(childrenAges.get(0));
                        selectorNino2.setValue(childrenAges.get(1));
                        selectorNino3.setValue(childrenAges.get(2));

                        break;
                    default:
                }

                // The listener gets the list after resizing, so its length matches the new child
                // count.
                if (edadNinosChangeListener != null)
                    edadNinosChangeListener.onChangeCant(getArguments().getInt("position"), childrenAges);

            }
        });


        selectorNino1.setOnChangeValue(new SelectorText.OnChangeValue() {
            @Override
            public void onChangeValue(int value) {
                // The size check ignores a change on a row with no child entry, such as a hidden
                // row. The list never grows here; only the count selector changes its length.
                if (childrenAges.size() > 0) {
                    childrenAges.set(0, value);
                    if (edadNinosChangeListener != null)
                        edadNinosChangeListener.onChangeCant(getArguments().getInt("position"), childrenAges);
                }
            }
        });
        selectorNino2.setOnChangeValue(new SelectorText.OnChangeValue() {
            @Override
            public void onChangeValue(int value) {
                // Same rule for the second child: index 1 is written only while at least two
                // children exist.
                if (childrenAges.size() > 1) {
                    childrenAges.set(1, value);
                    if (edadNinosChangeListener != null)
                        edadNinosChangeListener.onChangeCant(getArguments().getInt("position"), childrenAges);
                }
            }
        });
        selectorNino3.setOnChangeValue(new SelectorText.OnChangeValue() {
            @Override
            public void onChangeValue(int value) {
                // Same rule for the third child at index 2.
                if (childrenAges.size() > 2) {
                    childrenAges.set(2, value);
                    if (edadNinosChangeListener != null)
                        edadNinosChangeListener.onChangeCant(getArguments().getInt("position"), childrenAges);
                }
            }
        });

    }
}
