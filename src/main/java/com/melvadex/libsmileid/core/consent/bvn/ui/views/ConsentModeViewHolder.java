/*
 * Looks up the row's value text, prompt text, mode icon and check box from the item layout once,
 * for ConsentModeAdapter to fill on each bind.
 */
package com.melvadex.libsmileid.core.consent.bvn.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvadex.libsmileid.R;

public class ConsentModeViewHolder extends RecyclerView.ViewHolder {
    TextView tv_value;
    TextView tv_value_prompt;
    ImageView iv_mode_icon;
    CheckBox cb_check;
    /**
     * The root row view is kept so the adapter can attach the row's click listener to it.
     */
    View view;

    public ConsentModeViewHolder(View view) {
        super(view);
        this.tv_value = (TextView) view.findViewById(R.id.tv_value);
        this.tv_value_prompt = (TextView) view.findViewById(R.id.tv_value_prompt);
        this.iv_mode_icon = (ImageView) view.findViewById(R.id.iv_mode_icon);
        this.cb_check = (CheckBox) view.findViewById(R.id.cb_empty);
        this.view = view;
    }
}
