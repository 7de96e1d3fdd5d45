/*
 * Shows one category's icons in a grid. The category index travels in the fragment arguments, so a
 * page recreated by the pager still knows it. onCreateView looks up the icons through IconLoader
 * and keeps them in a field that onItemClick reads. The static IconPickerState.pickerMode decides
 * whether a tap goes to IconPicker.pick or opens an IconPreviewDialog.
 */
package com.selvolor.theme.flatastico.fragment.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.core.icon.IconLoader;
import com.selvolor.theme.flatastico.core.icon.IconPicker;
import com.selvolor.theme.flatastico.dialogs.IconPreviewDialog;
import com.selvolor.theme.flatastico.fragment.icons.IconPickerState;

import java.util.List;

/**
 * Grid of one category's icons. A tap previews the icon, or in picker mode returns it.
 */
public final class IconsPage extends Fragment implements AdapterView.OnItemClickListener {

    private static final String ARG_CATEGORY = "category";

    private List<IconLoader.Icon> icons;

    public static IconsPage newInstance(int category) {
        IconsPage page = new IconsPage();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY, category);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icons_page, container, false);
        // An index outside the loaded categories throws here; IconsAdapter only creates pages for
        // indexes below its count.
        icons = IconLoader.load(getActivity()).get(getArguments().getInt(ARG_CATEGORY)).icons;
        GridView grid = (GridView) view.findViewById(R.id.icons_grid);
        grid.setAdapter(new IconGridAdapter(inflater, icons));
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IconLoader.Icon icon = icons.get(position);
        // The flag is read at tap time, so changing it changes what later taps do without
        // rebuilding the grid.
        if (IconPickerState.pickerMode) {
            IconPicker.pick(getActivity(), icon.res);
        } else {
            new IconPreviewDialog(icon.res, icon.name).show(getFragmentManager(), "Dialog");
        }
    }

    private static final class IconGridAdapter extends ArrayAdapter<IconLoader.Icon> {
        private final LayoutInflater inflater;

        IconGridAdapter(LayoutInflater inflater, List<IconLoader.Icon> icons) {
            // The base class never inflates resource 0, because getView is overridden.
            super(inflater.getContext(), 0, icons);
            this.inflater = inflater;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast needs item_icon to have an ImageView as its root; a reused view is already
            // that ImageView.
            ImageView image = (ImageView) (convertView != null ? convertView
                    : inflater.inflate(R.layout.item_icon, parent, false));
            IconLoader.Icon icon = getItem(position);
            image.setImageResource(icon.res);
            image.setContentDescription(icon.name);
            return image;
        }
    }
}
