/*
 * onActivityCreated finds or adds the exporter fragment under the tag "exporter" and fills its
 * apps list through loadApps only while that list is empty. This lets a recreated screen reuse the
 * labels and icons already loaded. The card adapter is then built over that same list, and the
 * Send item hands the exporter to an IconPackExportTask.
 */
package com.selvolor.theme.flatastico.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolor.theme.flatastico.R;
import com.selvolor.theme.flatastico.ThemeApp;

import it.gmariotti.cardslib.library.a.a_2;

import java.util.Collections;
import java.util.List;

/**
 * Icon request screen: every launchable app as a card with a check box; Send exports the checked
 * ones (IconPackExportTask). The list lives in a retained IconPackExporter.
 */
public class IconPackFragment extends Fragment {
	IconPackExporter exporter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called and the Send item does not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		ThemeApp.getTracker().a(com.google.a.a.a.aq.b().a("&cd", "iconrequest").a());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_icon_request, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(R.string.request_title);
		}

		// The tag lets a recreated screen find the retained exporter instead of adding a second
		// one. Its apps list is created with the object, so it can be filled right away even
		// though the commit runs later.
		exporter = (IconPackExporter) getFragmentManager().findFragmentByTag("exporter");
		if (exporter == null) {
			exporter = new IconPackExporter();
			getFragmentManager().beginTransaction().add(exporter, "exporter").commit();
		}
		// An empty list means a first start (or a device with no launchable apps), so a recreation
		// with a filled list skips the package query.
		if (exporter.apps.isEmpty()) {
			loadApps();
		}

		ListView list = (ListView) getView().findViewById(R.id.request_list);
		list.setAdapter(new AppCardAdapter(getActivity(), this));
	}

	private void loadApps() {
		PackageManager pm = getActivity().getPackageManager();
		Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> infos = pm.queryIntentActivities(launchable, 0);
		// There is one ResolveInfo per launcher activity, so an app with two of them gets two
		// entries. Sorting before adding keeps list positions, and so card ids, in label order.
		Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
		for (ResolveInfo info : infos) {
			exporter.apps.add(new AppEntry(info.loadLabel(pm).toString(),
					info.activityInfo.packageName, info.activityInfo.name,
					toBitmapDrawable(info.loadIcon(pm))));
		}
	}

	/**
	 * The export needs BitmapDrawable icons; other drawables (adaptive, vector) are drawn into one.
	 */
	private BitmapDrawable toBitmapDrawable(Drawable drawable) {
		// A BitmapDrawable whose bitmap is null falls through and is redrawn like any other
		// drawable.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return (BitmapDrawable) drawable;
		}
		// Sizes of -1 fall back to the system launcher icon size. For example, a 108×108 adaptive
		// icon becomes a 108×108 ARGB_8888 bitmap, and one reporting -1×-1 becomes
		// fallback×fallback.
		int fallback = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
		int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
		int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		return new BitmapDrawable(getResources(), bitmap);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.icon_request, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.request_send) {
			new IconPackExportTask(exporter, (byte) 0).execute();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * One card per app; card ids are list positions, which the check listeners look up.
	 */
	private static final class AppCardAdapter extends ArrayAdapter<AppEntry> {
		private final a_2[] cards;

		AppCardAdapter(Context context, IconPackFragment fragment) {
			super(context, R.layout.item_icon_request, fragment.exporter.apps);
			// The array is sized to the app count when the adapter is built, and getView indexes
			// it by position, so the list must not grow while this adapter is in use.
			cards = new a_2[fragment.exporter.apps.size()];
			for (int i = 0; i < cards.length; i++) {
				cards[i] = new a_2(String.valueOf(i));
				cards[i].checkListener = new CardCheckListener(fragment);
				cards[i].uncheckListener = new CardUncheckListener(fragment);
			}
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			if (row == null) {
				row = LayoutInflater.from(getContext()).inflate(R.layout.item_icon_request, parent, false);
			}
			AppEntry app = getItem(position);
			((ImageView) row.findViewById(R.id.request_icon)).setImageDrawable(app.icon);
			((TextView) row.findViewById(R.id.request_label)).setText(app.label);
			CheckBox check = (CheckBox) row.findViewById(R.id.request_check);
			// Detaching first keeps setChecked on a recycled row from reporting the new state to
			// the card of the position that row showed before.
			check.setOnCheckedChangeListener(null);
			// The check state comes from AppEntry.selected, so the model, not the recycled view,
			// decides what is shown.
			check.setChecked(app.selected);
			check.setOnCheckedChangeListener(cards[position]);
			return row;
		}
	}
}
