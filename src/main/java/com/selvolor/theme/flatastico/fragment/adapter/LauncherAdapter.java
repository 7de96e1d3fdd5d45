/*
 * RecyclerView adapter that reads launcher rows from its public items list on each count and bind,
 * so callers fill or change that list and then notify the adapter. Each Holder finds its views
 * once and handles taps itself, turning them into the current adapter position for listener.
 */
package com.selvolor.theme.flatastico.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolor.theme.flatastico.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher rows: icon, name, details and whether the launcher is installed. A tap is passed to
 * {@link #listener} with the row's position.
 */
public final class LauncherAdapter extends RecyclerView.Adapter<LauncherAdapter.Holder> {
    public final List<LauncherItem> items = new ArrayList<LauncherItem>();
    public OnItemClickListener listener;
    private final LayoutInflater inflater;

    public LauncherAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.row_launcher, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LauncherItem item = items.get(position);
        // An iconRes of 0 clears the image, so a reused holder does not keep another launcher's
        // icon.
        if (item.iconRes > 0) {
            holder.icon.setImageResource(item.iconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(item.name);
        holder.details.setText(item.details);
        holder.installed.setText(item.installed ? R.string.launcher_installed
                : R.string.launcher_not_installed);
        // The same flag sets both the wording and the enabled state of the installed label.
        holder.installed.setEnabled(item.installed);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView name;
        final TextView details;
        final TextView installed;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.launcher_icon);
            name = (TextView) view.findViewById(R.id.launcher_name);
            details = (TextView) view.findViewById(R.id.launcher_details);
            installed = (TextView) view.findViewById(R.id.launcher_installed);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than stored at bind time, so moves since the
            // bind are respected. NO_POSITION, given for a holder being removed, is ignored, as is
            // a null listener.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        }
    }
}
