/*
 * Shows a user's room reservations as cards. Each card has the first room's hotel image, name and
 * star rating, plus the stay's nights, rooms, dates, code, paid, confirmed and state texts, and at
 * most one pay or cancel button. Pay and cancel taps go to the PayRoomReservacion and
 * CancelRoomReservacion callbacks. The rows' data changes only through setList or
 * updateRoomReservacion. The screen must supply an Activity for opening hotels and timeServer for
 * the cancel check, and every date is read in Cuba's zone.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.presentation.model.notification.Hotel;
import com.melsalix.cubanacan.presentation.model.notification.RoomReservacion;
import com.melsalix.cubanacan.presentation.model.reserve.CancelarReservacion;
import com.melsalix.cubanacan.presentation.ui.activity.HotelActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ReservasAdapter extends RecyclerView.Adapter<ReservasAdapter.ViewHolder> {
    private Context mContext;
    private CancelRoomReservacion cancelRoomReservacion;
    private PayRoomReservacion payRoomReservacion;
    private List<RoomReservacion> roomReservacions;
    private Activity activity;
    /**
     * Server clock as epoch milliseconds in decimal text. The cancel check parses it, so it must
     * be set before a row that is not payable is bound.
     */
    private String timeServer;

    public ReservasAdapter(Context context) {
        // No-op defaults, so a tap before setCancelRoomReservacion or setPayRoomReservacion does
        // nothing rather than reaching a null listener.
        this.cancelRoomReservacion = new CancelRoomReservacion() {
            @Override
            public void onCancelRoomReservacion(CancelarReservacion cancelarReservacion) {

            }
        };
        this.payRoomReservacion = new PayRoomReservacion() {
            @Override
            public void onPayRoomReservacion(RoomReservacion roomReservacion) {

            }
        };
        this.mContext = context;
        // Empty until setList, so getItemCount is 0 at first.
        this.roomReservacions = new ArrayList<>();
    }

    /**
     * Must be set before a hotel image is tapped: the click listener starts HotelActivity from
     * this activity, which gets the result under request code 26.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setPayRoomReservacion(PayRoomReservacion payRoomReservacion) {
        this.payRoomReservacion = payRoomReservacion;
    }

    public void setCancelRoomReservacion(CancelRoomReservacion cancelRoomReservacion) {
        this.cancelRoomReservacion = cancelRoomReservacion;
    }

    /**
     * Marks the first row with a matching id as CANCELED with the given cause and redraws only
     * that row. The button checks then see CANCELED, so the pay button is gone and the cancel
     * button is invisible. With no match nothing changes.
     */
    public void updateRoomReservacion(CancelarReservacion cancelarReservacion) {
        for (int i = 0; i < roomReservacions.size(); i++) {
            if (roomReservacions.get(i).getId() == cancelarReservacion.getId()) {
                roomReservacions.get(i).setCancelationCause(cancelarReservacion.getCause());
                roomReservacions.get(i).setState("CANCELED");
                notifyItemChanged(i);
                break;
            }
        }
    }

    public String getTimeServer() {
        return timeServer;
    }

    public void setTimeServer(String timeServer) {
        this.timeServer = timeServer;
    }

    private RoomReservacion getRoomReservacion(int position) {
        return roomReservacions.get(position);
    }

    /**
     * Keeps the given list itself rather than a copy, so updateRoomReservacion edits the caller's
     * objects. Every row is rebound.
     */
    public void setList(List<RoomReservacion> roomReservacions) {
        this.roomReservacions = roomReservacions;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reserva, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RoomReservacion roomReservacion = getRoomReservacion(position);
        // Image, click, name and rating come from the first room's hotel. Rows with no rooms or no
        // hotel skip this whole block.
        if (!roomReservacion.getRooms().isEmpty()) {
            if (roomReservacion.getRooms().get(0).getHotel() != null) {
                final Hotel hotel = roomReservacion.getRooms().get(0).getHotel();
                if (!hotel.getImages().isEmpty()) {
                    // Glide loads the first image's key cropped to fill the view, and shows the
                    // error drawable if the load fails.
                    Glide.with(mContext)
                            .load(hotel.getImages().get(0).getKey())
                            .centerCrop()
                            .error(R.drawable.error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.error);
                }

                // The listener captures this row's hotel, so it is set anew on every bind of a
                // reused holder.
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, HotelActivity.class);
                        intent.putExtra("id", hotel.getId());
                        if (!hotel.getImages().isEmpty()) {
                            intent.putExtra("url_image", hotel.getImages().get(0).getKey());
                        }
                        activity.startActivityForResult(intent, 26);
                    }
                });


                holder.nombre.setText(hotel.getName());
                // HOSTAL shows zero stars, as does a category not listed, or none.
                switch (String.valueOf(hotel.getCategory())) {
                    case "STARS1":
                        holder.rate.setRating(1);
                        break;
                    case "STARS2":
                        holder.rate.setRating(2);
                        break;
                    case "STARS3":
                        holder.rate.setRating(3);
                        break;
                    case "STARS4":
                        holder.rate.setRating(4);
                        break;
                    case "STARS5":
                        holder.rate.setRating(5);
                        break;
                    case "HOSTAL":
                        holder.rate.setRating(0);
                        break;
                    default:
                        holder.rate.setRating(0);
                        break;
                }
            }
        }

        // More than one night uses the plural string, while one or zero nights use the singular
        // one. For example, 3 nights gives the plural format filled with "3".
        if (roomReservacion.getNights() > 1) {
            holder.noches.setText(String.format(mContext.getString(R.string.cant_noches_reserva), String.valueOf(roomReservacion.getNights())));
        } else {
            holder.noches.setText(String.format(mContext.getString(R.string.cant_noche_reserva), String.valueOf(roomReservacion.getNights())));
        }

        // The same plural rule applies to the room count, which is the size of the rooms list.
        if (roomReservacion.getRooms().size() > 1) {
            holder.habitaciones.setText(String.format(mContext.getString(R.string.cant_habitaciones_reserva), String.valueOf(roomReservacion.getRooms().size())));
        } else {
            holder.habitaciones.setText(String.format(mContext.getString(R.string.cant_habitacion_reserva), String.valueOf(roomReservacion.getRooms().size())));
        }

        // Check-in and check-out arrive as epoch milliseconds and are read as calendars in Cuba's
        // zone.
        Calendar checkIn = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        Calendar checkOut = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        checkIn.setTimeInMillis(roomReservacion.getCheckInDate());
        checkOut.setTimeInMillis(roomReservacion.getCheckOutDate());

        // Shown in Cuba's zone, as the calendars above and the pay and cancel checks read them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("Cuba"));

        // Both dates fill the range string's two placeholders as yyyy-MM-dd.
        holder.desde.setText(String.format(mContext.getString(R.string.rango_fecha_enter), sdf.format(checkIn.getTime()), sdf.format(checkOut.getTime())));

        holder.codigo.setText(String.format(mContext.getString(R.string.code), String.valueOf(roomReservacion.getCode())));
        holder.pagado.setText(String.format(mContext.getString(R.string.pagado), roomReservacion.getPaid() ? mContext.getString(R.string.si) : mContext.getString(R.string.no)));
        holder.confirmado.setText(String.format(mContext.getString(R.string.confirmado), roomReservacion.getConfirmed() ? mContext.getString(R.string.si) : mContext.getString(R.string.no)));

        // Payable is checked first and wins. When neither check holds, the cancel button is
        // INVISIBLE, so it keeps its space in the layout, while the pay button is GONE.
        if (checkIfRoomReservationIsPayable(roomReservacion)) {
            holder.btnCancelar.setVisibility(View.GONE);
            holder.btnPagar.setVisibility(View.VISIBLE);
        } else if (checkIfRoomReservationIsCancelable(roomReservacion)) {
            holder.btnCancelar.setVisibility(View.VISIBLE);
            holder.btnPagar.setVisibility(View.GONE);
        } else {
            holder.btnCancelar.setVisibility(View.INVISIBLE);
            holder.btnPagar.setVisibility(View.GONE);
        }

        // Set on every bind because the holder is reused for other reservations and the listener
        // captures this one.
        holder.btnPagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payRoomReservacion.onPayRoomReservacion(roomReservacion);
            }
        });

        holder.btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the row, the hotel is the first room's; without one the name is left empty.
                Hotel hotel = roomReservacion.getRooms().isEmpty() ? null : roomReservacion.getRooms().get(0).getHotel();
                new MaterialDialog.Builder(mContext)
                        .title(mContext.getString(R.string.cancelar_reserva))
                        .content(String.format(mContext.getString(R.string.pregunta_cancelar_reserva),
                                hotel != null ? hotel.getName() : ""))
                        .cancelable(true)
                        .negativeText(mContext.getString(R.string.cancelar))
                        .positiveText(mContext.getString(R.string.aceptar))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                // Only the id is reported. The row stays as it is until
                                // updateRoomReservacion is called with the result.
                                cancelRoomReservacion.onCancelRoomReservacion(new CancelarReservacion(roomReservacion.getId()));
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                dialog.dismiss();
                            }
                        })
                        .theme(Theme.LIGHT)
                        .show();
            }
        });

        // The state is upper-cased, so case does not matter. ORIGINAL and REGISTERED share the
        // registered text, and any other value shows unknown.
        switch (roomReservacion.getState().toUpperCase()) {
            case "ORIGINAL":
            case "REGISTERED":
                holder.estado.setText(String.format(mContext.getString(R.string.estado), mContext.getString(R.string.registered)));
                break;
            case "CONFIRMED":
                holder.estado.setText(String.format(mContext.getString(R.string.estado), mContext.getString(R.string.confirmed)));
                break;
            case "MODIFIED":
                holder.estado.setText(String.format(mContext.getString(R.string.estado), mContext.getString(R.string.modificado)));
                break;
            case "CANCELED":
                holder.estado.setText(String.format(mContext.getString(R.string.estado), mContext.getString(R.string.cancelado)));
                break;
            default:
                holder.estado.setText(String.format(mContext.getString(R.string.estado), mContext.getString(R.string.unknown)));
                break;
        }
    }

    /**
     * Payable means the check-in day in Cuba is today or later by the device clock, the
     * reservation is not cancelled, and it is not paid. Both calendars are cut to midnight, so
     * only the day counts: a check-in at 23:00 today compares equal to today at 09:00, giving 0,
     * which passes.
     */
    private boolean checkIfRoomReservationIsPayable(RoomReservacion roomReservacion) {
        Calendar justToday = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        Calendar justDay = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        justDay.setTimeInMillis(roomReservacion.getCheckInDate());

        int year = justToday.get(Calendar.YEAR);
        int month = justToday.get(Calendar.MONTH);
        int day = justToday.get(Calendar.DAY_OF_MONTH);

        // clear resets every field, and set rebuilds the date at 00:00 in the same zone, dropping
        // the time of day.
        justToday.clear();
        justToday.set(year, month, day);

        year = justDay.get(Calendar.YEAR);
        month = justDay.get(Calendar.MONTH);
        day = justDay.get(Calendar.DAY_OF_MONTH);

        justDay.clear();
        justDay.set(year, month, day);

        return justDay.compareTo(justToday) >= 0 && !"CANCELED".equals(roomReservacion.getState().toUpperCase()) && !roomReservacion.getPaid();
    }

    /**
     * Cancelable means the day before check-in is strictly after the server's day, paid and not
     * cancelled. For example, with a server day of the 10th, check-in on the 12th gives the 11th,
     * which is cancelable. Check-in on the 11th gives the 10th, which is not.
     */
    private boolean checkIfRoomReservationIsCancelable(RoomReservacion roomReservacion) {
        Calendar justToday = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        Calendar justDay = Calendar.getInstance(TimeZone.getTimeZone("Cuba"));
        // Here today comes from timeServer rather than the device clock. Long.valueOf needs it to
        // be decimal millisecond text.
        justToday.setTimeInMillis(Long.valueOf(timeServer));
        // Steps back exactly 86,400,000 ms, one day, to reach the day before check-in.
        justDay.setTimeInMillis(roomReservacion.getCheckInDate() - 24 * 3600 * 1000);

        int year = justToday.get(Calendar.YEAR);
        int month = justToday.get(Calendar.MONTH);
        int day = justToday.get(Calendar.DAY_OF_MONTH);

        justToday.clear();
        justToday.set(year, month, day);

        year = justDay.get(Calendar.YEAR);
        month = justDay.get(Calendar.MONTH);
        day = justDay.get(Calendar.DAY_OF_MONTH);

        justDay.clear();
        justDay.set(year, month, day);

        // Calendar.compareTo returns 1 only when justDay is strictly later, so a
        // day-before-check-in equal to the server's day does not count.
        return justDay.compareTo(justToday) == 1 && !"CANCELED".equals(roomReservacion.getState().toUpperCase()) && roomReservacion.getPaid();
    }

    @Override
    public int getItemCount() {
        return roomReservacions.size();
    }

    /**
     * Looks up the row's views once per inflated layout so every later bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nombre, estado, noches, habitaciones, desde, pagado, confirmado, codigo;
        public AppCompatButton btnCancelar, btnPagar;
        public AppCompatRatingBar rate;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            nombre = v.findViewById(R.id.nombre);
            estado = v.findViewById(R.id.estado);
            noches = v.findViewById(R.id.noches);
            habitaciones = v.findViewById(R.id.habitaciones);
            desde = v.findViewById(R.id.desde);
            pagado = v.findViewById(R.id.pagado);
            confirmado = v.findViewById(R.id.confirmado);
            codigo = v.findViewById(R.id.codigo);
            btnCancelar = v.findViewById(R.id.btnCancelar);
            btnPagar = v.findViewById(R.id.btnPagar);
            rate = v.findViewById(R.id.rate);
        }
    }

    /**
     * Receives the cancellation request, built from the reservation id, after the user confirms
     * the dialog.
     */
    public interface CancelRoomReservacion {
        void onCancelRoomReservacion(CancelarReservacion cancelarReservacion);
    }

    /**
     * Receives the whole reservation when its pay button is tapped.
     */
    public interface PayRoomReservacion {
        void onPayRoomReservacion(RoomReservacion roomReservacion);
    }
}
