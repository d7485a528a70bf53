/*
 * Lists the rooms of a reservation, one card per RoomRequest. Each card shows the room number, the
 * counts of adults and children, the room type, the meal plan, the principal guest's name and any
 * optional services. The adapter holds the list passed to setList, not a copy. The type, meal plan
 * and services lines are hidden whenever their text is empty and shown again otherwise, so a
 * recycled card never keeps values from another room.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.presentation.model.reserve.RoomRequest;

import java.util.List;

public class HabitacionReservadaAdapter extends RecyclerView.Adapter<HabitacionReservadaAdapter.ViewHolder> {

    private List<RoomRequest> rooms;
    private Context context;

    public HabitacionReservadaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must run before the RecyclerView asks for getItemCount, since rooms starts out null.
     */
    public void setList(List<RoomRequest> list) {
        rooms = list;
        notifyDataSetChanged();
    }

    private RoomRequest getRoomRequest(int position) {
        return rooms.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_habitacion_reservada, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView nombre, cantidad, dieta, tipo, aNombre, servicios;

        public ViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.card);
            nombre = itemView.findViewById(R.id.nombre);
            cantidad = itemView.findViewById(R.id.cantidad);
            dieta = itemView.findViewById(R.id.dieta);
            tipo = itemView.findViewById(R.id.tipo);
            aNombre = itemView.findViewById(R.id.aNombre);
            servicios = itemView.findViewById(R.id.servicios);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomRequest roomRequest = getRoomRequest(position);

        // Room numbers count from one, so the row at position 0 reads as room 1.
        holder.nombre.setText(String.format(context.getString(R.string.numero_habitacion), String.valueOf(position + 1)));
        // The children count is the size of getChildrenAges, one age per child, and it is passed
        // as text into the name_habitacion format together with the number of adults.
        holder.cantidad.setText(String.format(context.getString(R.string.name_habitacion), String.valueOf(roomRequest.getAdults()), String.valueOf(roomRequest.getChildrenAges().size())));

        if (!TextUtils.isEmpty(roomRequest.getRoomName())) {
            holder.tipo.setVisibility(View.VISIBLE);
            holder.tipo.setText(String.format(context.getString(R.string.tipo_habitacion), roomRequest.getRoomName()));
        } else {
            holder.tipo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(roomRequest.getMealPlanName())) {
            holder.dieta.setVisibility(View.VISIBLE);
            holder.dieta.setText(String.format(context.getString(R.string.tipo_dieta), roomRequest.getMealPlanName()));
        } else {
            holder.dieta.setVisibility(View.GONE);
        }

        // The first rooming entry gives the name on the room, so each RoomRequest needs at least
        // one entry. First and last name are joined with a single space.
        String name = roomRequest.getRoomings().get(0).getPrincipalFirstname() + " " + roomRequest.getRoomings().get(0).getPrincipalLastname();
        holder.aNombre.setText(String.format(context.getString(R.string.habitacion_a_nombre_de), name));

        // Empty service strings are skipped, and each kept one gets a trailing space, so ["A", "",
        // "B"] shows "A B ". If every entry is empty the line is hidden, just as for an empty
        // list.
        if (!roomRequest.getOptionalServicesText().isEmpty()) {
            String text = "";
            for (String servicio: roomRequest.getOptionalServicesText()) {
                if (!TextUtils.isEmpty(servicio))
                    text += servicio + " ";
            }

            if (!TextUtils.isEmpty(text)) {
                holder.servicios.setVisibility(View.VISIBLE);
                holder.servicios.setText(String.format(context.getString(R.string.servicios_opcionales_text), text));
            } else {
                holder.servicios.setVisibility(View.GONE);
            }
        } else {
            holder.servicios.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }
}
