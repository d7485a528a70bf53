/*
 * Lists one parent item's optional services as checkboxes. Ticking or unticking a box writes the
 * choice into its Service, then calls ChangeServicesSelected with the parent position given to the
 * constructor so the owner can recompute that item's price. setEnabled locks or unlocks every box
 * by rebinding all rows.
 */
package com.melsalix.cubanacan.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.melsalix.cubanacan.R;
import com.melsalix.cubanacan.domain.model.Service;

import java.util.List;

public class ServiciosOpcionalesAdapter extends RecyclerView.Adapter<ServiciosOpcionalesAdapter.ViewHolder> {
    private List<Service> services;
    private ChangeServicesSelected changeServicesSelected;
    private Context mContext;
    private boolean isEnabled;
    private int positionInParent;

    public ServiciosOpcionalesAdapter(Context context, int position) {
        // No-op default, so toggles made before setChangeServicesSelected reach no one.
        this.changeServicesSelected = position1 -> {

        };
        this.mContext = context;
        this.isEnabled = true;
        this.positionInParent = position;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        // Rebinds every row so each checkbox picks up the new enabled flag.
        notifyDataSetChanged();
    }

    public ChangeServicesSelected getChangeServicesSelected() {
        return changeServicesSelected;
    }

    public void setChangeServicesSelected(ChangeServicesSelected changeServicesSelected) {
        this.changeServicesSelected = changeServicesSelected;
    }

    /**
     * Reports the parent item's position rather than the row's, because the whole list belongs to
     * one parent item.
     */
    private void updatePrices() {
        changeServicesSelected.onChangeServicesPrice(positionInParent);
    }

    private Service getService(int position) {
        return services.get(position);
    }

    /**
     * services is null until this is called, so it must come before the list is laid out. The
     * given list is kept as is, and its Service objects receive the selections.
     */
    public void setList(List<Service> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicio_opcional, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Service service = getService(position);
        // The listener of the service this row showed before is dropped first, so showing this
        // service's state does not change that one.
        holder.checkService.setOnCheckedChangeListener(null);
        holder.checkService.setChecked(service.isSelected());
        holder.checkService.setText(service.getName());
        holder.checkService.setEnabled(isEnabled);
        holder.checkService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The shared Service is updated first, so the price callback already reads the new
                // selection.
                service.setSelected(b);
                updatePrices();
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatCheckBox checkService;

        public ViewHolder(View v) {
            super(v);
            checkService = v.findViewById(R.id.checkService);
        }
    }

    public interface ChangeServicesSelected {
        void onChangeServicesPrice(int position);
    }
}
