/*
 * Binds each BVNConsentMode to a row showing its value, an icon and a prompt chosen from its key,
 * and a check box driven by its selected flag. A row click reports the position to the listener,
 * then marks only that mode as selected and rebinds every row, so the check boxes behave as a
 * single choice.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.consent.model.BVNConsentMode;

import java.util.Collections;
import java.util.List;

public class ConsentModeAdapter extends RecyclerView.Adapter<ConsentModeViewHolder> {

    /**
     * The empty default is replaced in the constructor. The given list is used as is, so
     * setSelected changes the caller's mode objects.
     */
    List<BVNConsentMode> list = Collections.emptyList();
    Context context;
    ConsentModeClickListener modeClickListener;

    public ConsentModeAdapter(List<BVNConsentMode> list, Context context, ConsentModeClickListener modeClickListener) {
        this.list = list;
        this.context = context;
        this.modeClickListener = modeClickListener;
    }

    @Override
    public ConsentModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        //inflate your layout and pass it to view holder
        View view = layoutInflater.inflate(R.layout.item_consent_mode, parent, false);
        return new ConsentModeViewHolder(view);
    }

    private void handleItemClick(int position, View v) {
        onItemSelected(position);
    }

    private void onItemSelected(int adapterPosition) {
        // The listener is told first, so the activity stores the key and value before the rows
        // redraw.
        modeClickListener.onModeClicked(adapterPosition);
        // Leaves exactly one mode selected, the clicked one, and clears every other mode.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == adapterPosition);
        }
        // Rebinds all rows so the previously checked box is unchecked.
        notifyItemRangeChanged(0, list.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ConsentModeViewHolder holder, int listPosition) {
        // The click lambda uses the position read at bind time. Since each click rebinds every
        // row, that position is refreshed after every selection.
        int adapterPosition = holder.getAdapterPosition();
        ((ConsentModeViewHolder)holder).cb_check.setChecked(list.get(listPosition).isSelected());
        ((ConsentModeViewHolder)holder).iv_mode_icon.setImageDrawable(
                context.getResources().getDrawable(
                        list.get(listPosition).getKey().equalsIgnoreCase("email")?R.drawable.ic_email:R.drawable.ic_sms
                )
        );
        ((ConsentModeViewHolder)holder).tv_value.setText(list.get(listPosition).getValue());
        ((ConsentModeViewHolder)holder).tv_value_prompt
                .setText(String.format("An %1$s with the OTP will be sent to %2$s to verify your identity",
                        list.get(listPosition).getKey().toLowerCase().contains("sms")?"sms":"email",
                        list.get(listPosition).getValue()));
        ((ConsentModeViewHolder)holder).view.setOnClickListener(view -> handleItemClick(adapterPosition, view));
    }

    public interface ConsentModeClickListener {
        void onModeClicked(int position);
    }
}
