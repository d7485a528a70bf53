/*
 * Edits one room of a shared reservation: the room type, the meal plan, the optional services and
 * the principal guest's details, with each change written straight into the RoomRequest at index
 * `position`. newInstance stores the position and the wrapped CriteriaResult as arguments.
 * onCreateView reads them back, binds the views and runs setUp, which picks a single selected
 * room, builds its spinners and reports its price through ChangePriceRoom. setReservacion must be
 * called before the view is created, because setUp reads the reservation's rooms. The country
 * field is filled only once both setCountries and onCreateView have run, and validate() switches
 * the text watchers into live error reporting.
 */
package com.melsalix.cubanacan.presentation.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Country;
import com.melsalix.cubanacan.domain.model.MealPlan;
import com.melsalix.cubanacan.domain.model.Room;
import com.melsalix.cubanacan.domain.model.Service;
import com.melsalix.cubanacan.presentation.model.reserve.DataRoomRequest;
import com.melsalix.cubanacan.presentation.model.reserve.Reservation;
import com.melsalix.cubanacan.presentation.model.reserve.RoomRequest;
import com.melsalix.cubanacan.presentation.model.search.CriteriaResult;
import com.melsalix.cubanacan.presentation.ui.adapter.ServiciosOpcionalesAdapter;
import com.melsalix.cubanacan.util.Validators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

/**
 * Implements ChangeServicesSelected so the optional-services adapter can call back here whenever a
 * service is toggled, which triggers a new price.
 */
public class FragmentCaracteristicasHabitacion extends Fragment implements ServiciosOpcionalesAdapter.ChangeServicesSelected{

    /**
     * Shared reservation object; this fragment writes only into rooms.get(position), plus the
     * titular country when that room request is selected.
     */
    private Reservation reservacion;

    /**
     * The arguments outlive fragment re-creation; `position` indexes the reservation's rooms, and
     * Parceler wraps the CriteriaResult so it fits in a Bundle.
     */
    public static FragmentCaracteristicasHabitacion newInstance(int position, CriteriaResult criteriaResult){
        Parcelable parcelable = Parcels.wrap(criteriaResult);
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("criteria", parcelable);

        FragmentCaracteristicasHabitacion fragmentCaracteristicasHabitacion = new FragmentCaracteristicasHabitacion();
        fragmentCaracteristicasHabitacion.setArguments(args);
        return fragmentCaracteristicasHabitacion;
    }

    private LinearLayout lnyServicios, lnyDieta;
    private AppCompatSpinner spinnerDieta;
    private AppCompatSpinner titulo;
    private ArrayAdapter<String> adapterCountries;
    private EditText nombre;
    private EditText apellido;
    private AutoCompleteTextView pais;
    private EditText requisitos;
    private AppCompatCheckBox fumador;
    private CriteriaResult criteriaResult;
    private int position;

    private TextView nameHabitacion;
    private AppCompatSpinner habitacionTipe;
    private RecyclerView listServiciosOpcionales;
    private LinearLayout lnyBottom;

    /**
     * The four country lists are parallel: the same index refers to the same Country, so an index
     * found by name in stringListCountries also gives that country's code and ids.
     */
    private List<String> stringListCountries;
    private List<String> stringCodesCountries;
    private List<String> stringIdsCountries;
    private List<Integer> intIdsCountries;
    /**
     * Rooms from the criteria result; setSelected keeps exactly one of them selected, and getRoom
     * and getPositionRoomSelected fall back to index 0 when none is.
     */
    private List<Room> roomList;
    /**
     * Parallel to roomList, so a spinner position maps directly to a room name and its room type
     * id.
     */
    private List<String> habitacionTipes;
    private List<Integer> habitacionTipesID;
    private List<Country> countries;
    /**
     * A no-op default lets price notifications fire before setChangePriceRoom is called without
     * any null checks.
     */
    private ChangePriceRoom changePriceRoom = new ChangePriceRoom() {
        @Override
        public void onChangePriceRoom(int posRoom, double newPrice) {

        }
    };

    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Rebuilds the parallel lists in the order of `countries`; for example, a single country with
     * code "X" and id 5 ends up at index 0 of all four lists. initViews then fills the field only
     * if the view already exists.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
        this.stringListCountries = new ArrayList<>();
        this.stringCodesCountries = new ArrayList<>();
        this.stringIdsCountries = new ArrayList<>();
        this.intIdsCountries = new ArrayList<>();
        for (Country country : countries) {
            stringListCountries.add(country.getName());
            stringCodesCountries.add(country.getCode());
            stringIdsCountries.add(String.valueOf(country.getId()));
            intIdsCountries.add(country.getId());
        }
        initViews();
    }

    private void initViews() {

        // `pais` is null until onCreateView runs, and the country lists until setCountries runs.
        // Both callers rely on this early return: the later of the two fills the views.
        if (pais == null || stringListCountries == null) return;
        // The room's principal guest data is always taken from its first rooming entry.
        final RoomRequest roomRequest = getRoomRequest(position);
        final DataRoomRequest dataRoomRequest = roomRequest.getRoomings().get(0);
        adapterCountries = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, stringListCountries);
        // Looks up the display name for the stored country code; if no code matches, the field
        // starts empty.
        String text = "";
        for (int i = 0; i < stringCodesCountries.size(); i++) {
            if (TextUtils.equals(stringCodesCountries.get(i), dataRoomRequest.getPrincipalCountry())) {
                text = stringListCountries.get(i);
                break;
            }
        }
        // The text is set before the watcher is attached, so prefilling does not write back into
        // the request.
        pais.setText(text);
        pais.setAdapter(adapterCountries);
        // Suggestions appear after a single typed character.
        pais.setThreshold(1);
        pais.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact name match stores the country code and id. Before validate() has
                // run, partial text leaves the previously stored country unchanged. Afterwards, it
                // stores the raw text with id 0 and shows the required error.
                int index = stringListCountries.indexOf(s.toString());
                if (index != -1) {
                    dataRoomRequest.setPrincipalCountry(stringCodesCountries.get(index));
                    dataRoomRequest.setPrincipalCountryId(intIdsCountries.get(index));
                    pais.setError(null);
                } else if (inValidateMode) {
                    dataRoomRequest.setPrincipalCountry(s.toString());
                    dataRoomRequest.setPrincipalCountryId(0);
                    pais.setError(getString(R.string.pais_requerido));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        pais.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The `position` parameter here shadows the field, which is why the room index is
                // read as FragmentCaracteristicasHabitacion.this.position.
                String item = (String) parent.getItemAtPosition(position);
                int index = stringListCountries.indexOf(item);
                if (index != -1) {
                    dataRoomRequest.setPrincipalCountry(stringCodesCountries.get(index));
                    dataRoomRequest.setPrincipalCountryId(intIdsCountries.get(index));
                    if (getRoomRequest(FragmentCaracteristicasHabitacion.this.position).isSelected()) {
                        // Only the selected room request also updates the reservation-level
                        // titular country, using the id as a string.
                        reservacion.setTitularCountry(stringIdsCountries.get(index));
                    }
                }
            }
        });
    }

    /**
     * False until validate() first runs, and nothing in this class sets it back, so after that the
     * watchers flag empty or unknown input as it is typed.
     */
    boolean inValidateMode;

    /**
     * Checks the country, then the last name, then the first name. Each failure overwrites
     * focusView, so focus lands on the first name if it fails, else the last name, else the
     * country. The country must exactly equal one of the listed names.
     */
    public boolean validate() {
        boolean cancel = false;
        View focusView = null;

        inValidateMode = true;

        if (!Validators.isText(pais.getText().toString()) || !stringListCountries.contains(pais.getText().toString())) {
            pais.setError(getString(R.string.pais_requerido));
            focusView = pais;
            cancel = true;
        }

        if (!Validators.isText(apellido.getText().toString())) {
            apellido.setError(getString(R.string.campo_requerido));
            focusView = apellido;
            cancel = true;
        }

        if (!Validators.isText(nombre.getText().toString())) {
            nombre.setError(getString(R.string.campo_requerido));
            focusView = nombre;
            cancel = true;
        }

        if (focusView != null) {
            focusView.requestFocus();
        }
        return !cancel;
    }

    public Reservation getReservacion() {
        return reservacion;
    }

    public void setReservacion(Reservation reservacion) {
        this.reservacion = reservacion;
    }

    /**
     * roomIndex is the selected-room index that was handed to the adapter when it was built.
     * Recomputing the total also rebuilds the request's optional service lists.
     */
    @Override
    public void onChangeServicesPrice(int roomIndex) {
        Room room = roomList.get(roomIndex);
        changePriceRoom.onChangePriceRoom(position, getRoomGeneralPrice(room));
    }

    public void setChangePriceRoom(ChangePriceRoom changePriceRoom) {
        this.changePriceRoom = changePriceRoom;
    }

    /**
     * posRoom is the fragment's reservation index and newPrice is the full room total from
     * getRoomGeneralPrice.
     */
    public interface ChangePriceRoom {

        void onChangePriceRoom(int posRoom, double newPrice);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caracteristicas_habitacion, container, false);
        nameHabitacion = view.findViewById(R.id.nameHabitacion);
        // Arguments are read before setUp, because setUp needs both criteriaResult and position.
        criteriaResult = Parcels.unwrap(getArguments().getParcelable("criteria"));
        position = getArguments().getInt("position");

        habitacionTipe = view.findViewById(R.id.habitacionTipe);
        spinnerDieta = view.findViewById(R.id.spinnerDieta);
        lnyServicios = view.findViewById(R.id.lnyServicios);
        lnyDieta = view.findViewById(R.id.lnyDieta);
        listServiciosOpcionales = view.findViewById(R.id.listServiciosOpcionales);
        lnyBottom = view.findViewById(R.id.lnyBottom);
        titulo = view.findViewById(R.id.titulo);
        nombre = view.findViewById(R.id.nombre);
        apellido = view.findViewById(R.id.apellido);
        pais = view.findViewById(R.id.pais);
        requisitos = view.findViewById(R.id.requisitos);
        fumador = view.findViewById(R.id.fumador);

        setUp();
        // Fills the country field only if setCountries has already run; otherwise setCountries
        // will do it later.
        initViews();

        return view;
    }

    private void setUp() {
        // The title is formatted from the adult and children counts of the search criteria.
        nameHabitacion.setText(String.format(getString(R.string.name_habitacion), String.valueOf(criteriaResult.getCriteria().getAdults()), String.valueOf(criteriaResult.getCriteria().getChildrens())));
        roomList = criteriaResult.getRoomList();
        habitacionTipes = new ArrayList<>();
        habitacionTipesID = new ArrayList<>();

        for (Room room : roomList) {
            habitacionTipesID.add(room.getRoomTypeId());
            habitacionTipes.add(room.getRoomName());
        }
        // Normalizes the selection to exactly one room, builds that room's views and sends the
        // initial price to the listener.
        setSelected(getPositionRoomSelected());

        initCaracteristicaHabitacion();
        initResponsableHabitacion();
    }

    /**
     * Marks only `pos` as selected, rebuilds the spinners and services list for the newly selected
     * room, then reports its total.
     */
    private void setSelected(int pos) {
        for (int i = 0; i < roomList.size(); i++) {
            Room room = roomList.get(i);
            if (i != pos) room.setSelected(false);
            else room.setSelected(true);
        }
        initCaracteristicaHabitacion();
        Room room = roomList.get(pos);
        changePriceRoom.onChangePriceRoom(position, getRoomGeneralPrice(room));
    }

    /**
     * Sums the base price, the selected meal plan and the selected services; for example, a base
     * of 100, a plan of 20 and services of 15 and 5 give 140.
     */
    private double getRoomGeneralPrice(Room room) {
        double basePrice = 0;
        basePrice += getRoomBasePrice(room);
        basePrice += getRoomMealPlansPrice(room);
        basePrice += getRoomServicesPrice(room);
        return basePrice;
    }

    private double getRoomBasePrice(Room room) {
        return room.getBasePrice() + 0;
    }

    /**
     * Because of the break, only the first selected plan counts; a null plan list adds 0.
     */
    private double getRoomMealPlansPrice(Room room) {
        double roomMealPlanPrice = 0;
        if(room.getMealPlans() != null){
            for (MealPlan plan : room.getMealPlans()) {
                if (plan.isSelected()) {
                    roomMealPlanPrice += plan.getPrice();
                    break;
                }
            }
        }
        return roomMealPlanPrice;
    }

    /**
     * Besides returning the sum, this clears the request's optional service names and ids and
     * refills them from the selected services, keeping the request in step with the checkboxes.
     * With no reservation set, it returns 0 and leaves the lists untouched.
     */
    private double getRoomServicesPrice(Room room) {
        double roomServicesPrice = 0;
        if(reservacion != null){
            if(reservacion.getRooms() != null && reservacion.getRooms().size() > position) {
                if (getRoomRequest(position).getOptionalServicesText() != null)
                    getRoomRequest(position).getOptionalServicesText().clear();
                if (getRoomRequest(position).getOptionalServices() != null)
                    getRoomRequest(position).getOptionalServices().clear();
            }
            if (room.getServices() != null) {
                for (Service service : room.getServices()) {
                    if (service.isSelected()) {
                        roomServicesPrice += service.getPrice();
                        getRoomRequest(position).getOptionalServicesText().add(service.getName());
                        getRoomRequest(position).getOptionalServices().add(service.getId());
                    }
                }
            }
        }
        return roomServicesPrice;
    }

    /**
     * Performs no bounds check, so `index` must be a valid index into the reservation's rooms.
     */
    private RoomRequest getRoomRequest(int index) {
        return reservacion.getRooms().get(index);
    }

    /**
     * Writes the title id and its display text into the first rooming entry of the given room
     * request.
     */
    private void updateTitle(int index, String newTitleID, String newTitleText) {
        DataRoomRequest data = getRoomRequest(index).getRoomings().get(0);
        data.setPrincipalTitle(newTitleID);
        data.setPrincipalTitleTex(newTitleText);
    }

    /**
     * Prefills the guest fields from the first rooming entry and then attaches listeners, so each
     * edit is copied back immediately while prefilling writes nothing.
     */
    private void initResponsableHabitacion() {
        RoomRequest roomRequest = getRoomRequest(position);
        final DataRoomRequest dataRoomRequest = roomRequest.getRoomings().get(0);
        nombre.setText(dataRoomRequest.getPrincipalFirstname());
        nombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error appears only after validate(); the text is stored either way,
                // including when it is blank.
                if (inValidateMode && TextUtils.isEmpty(s.toString().trim()))
                    nombre.setError(getString(R.string.campo_requerido));
                dataRoomRequest.setPrincipalFirstname(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        apellido.setText(dataRoomRequest.getPrincipalLastname());
        apellido.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inValidateMode && TextUtils.isEmpty(s.toString().trim()))
                    apellido.setError(getString(R.string.campo_requerido));
                dataRoomRequest.setPrincipalLastname(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        requisitos.setText(dataRoomRequest.getRequirements());
        requisitos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataRoomRequest.setRequirements(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        fumador.setChecked(dataRoomRequest.isSmoking());
        fumador.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                dataRoomRequest.setSmoking(isChecked);
            }
        });
    }

    /**
     * Runs again on every room change, rebuilding the spinner adapters and the services list for
     * whichever room is currently selected.
     */
    private void initCaracteristicaHabitacion() {
        final Room room = getRoom();
        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (getContext(), android.R.layout.simple_spinner_dropdown_item, habitacionTipes);
        habitacionTipe.setAdapter(adapter);
        // The selection is set before the listener is attached, and the check below also ignores a
        // callback for the room that is already selected.
        habitacionTipe.setSelection(getPositionRoomSelected());
        habitacionTipe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only a real change of room type updates the request's type id and name and moves
                // the selection.
                if (position != getPositionRoomSelected()) {
                    RoomRequest roomRequest = getRoomRequest(FragmentCaracteristicasHabitacion.this.position);
                    roomRequest.setRoomTypeId(habitacionTipesID.get(position));
                    roomRequest.setRoomName(habitacionTipes.get(position));
                    setSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (room.getMealPlans() != null && !room.getMealPlans().isEmpty()) {
            lnyDieta.setVisibility(View.VISIBLE);
            List<String> mealPlans = new ArrayList<>();
            int pos = 0;
            // The spinner shows plan codes, and its starting item is the last selected plan; for
            // example, plans [A, B selected, C] start at 1, and with none selected it starts at 0.
            for (int i = 0; i < room.getMealPlans().size(); i++) {
                MealPlan mealPlan = room.getMealPlans().get(i);
                mealPlans.add(mealPlan.getCode());
                if (mealPlan.isSelected()) pos = i;
            }
            ArrayAdapter<String> adapterDiet = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mealPlans);
            spinnerDieta.setAdapter(adapterDiet);
            spinnerDieta.setSelection(pos);
            spinnerDieta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    // Keeps exactly one plan selected and copies its code and id into the request.
                    // The price is reported only while this room is the selected one.
                    for (int i = 0; i < room.getMealPlans().size(); i++) {
                        MealPlan mealPlan = room.getMealPlans().get(i);
                        if (i != pos) mealPlan.setSelected(false);
                        else {
                            mealPlan.setSelected(true);
                            RoomRequest roomRequest = getRoomRequest(position);
                            roomRequest.setMealPlanName(mealPlan.getCode());
                            roomRequest.setMealPlanId(mealPlan.getId());
                        }
                    }
                    if (room.isSelected())
                        changePriceRoom.onChangePriceRoom(position, getRoomGeneralPrice(room));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            lnyDieta.setVisibility(View.GONE);
        }

        // The adapter receives the selected room index, which comes back as roomIndex in
        // onChangeServicesPrice.
        ServiciosOpcionalesAdapter adapterServicios = new ServiciosOpcionalesAdapter(getContext(), getPositionRoomSelected());
        if (room.getServices() != null && !room.getServices().isEmpty()) {
            lnyServicios.setVisibility(View.VISIBLE);
            listServiciosOpcionales.setLayoutManager(new LinearLayoutManager(getContext()));
            listServiciosOpcionales.setItemAnimator(new DefaultItemAnimator());
            listServiciosOpcionales.setAdapter(adapterServicios);
            adapterServicios.setChangeServicesSelected(this);
            adapterServicios.setList(room.getServices());
        } else {
            lnyServicios.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first selected room; if none is selected, it selects and returns index 0, so
     * roomList must not be empty.
     */
    private Room getRoom() {
        for (Room room : roomList) {
            if (room.isSelected()) {
                return room;
            }
        }
        roomList.get(0).setSelected(true);
        return roomList.get(0);
    }

    /**
     * Uses the same fallback as getRoom: it selects room 0 and returns 0 when nothing is selected.
     */
    private int getPositionRoomSelected() {
        for (int i = 0; i < roomList.size(); i++) {
            Room room = roomList.get(i);
            if (room.isSelected()) {
                return i;
            }
        }
        roomList.get(0).setSelected(true);
        return 0;
    }
}
