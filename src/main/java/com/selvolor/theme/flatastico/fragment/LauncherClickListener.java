/*
 * Maps a tapped row in the launcher list to the matching LauncherApplier call. It compares the
 * name at that position in the owner's launcherNames with sixteen fixed names. Those names come
 * from the launchers string array loaded in LauncherListFragment.onActivityCreated. The array
 * entries must match these literals exactly, including case and the slash in "ADW/EX".
 */
package com.selvolor.theme.flatastico.fragment;

import com.selvolor.theme.flatastico.util.LauncherApplier;
import com.selvolor.theme.flatastico.fragment.adapter.OnItemClickListener;

final class LauncherClickListener implements OnItemClickListener {
	final LauncherListFragment owner;

	LauncherClickListener(LauncherListFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onItemClick(int position) {
		// The position indexes launcherNames directly, so the list must keep the array's order. A
		// name with no match falls through every branch, and the tap does nothing.
		if (owner.launcherNames[position].equals("Action")) {
			LauncherApplier.applyAction(owner.getActivity());
		} else if (owner.launcherNames[position].equals("ADW")) {
			LauncherApplier.applyAdw(owner.getActivity());
		} else if (owner.launcherNames[position].equals("ADW/EX")) {
			LauncherApplier.applyAdwEx(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Apex")) {
			LauncherApplier.applyApex(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Atom")) {
			LauncherApplier.applyAtom(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Aviate")) {
			LauncherApplier.applyAviate(owner.getActivity());
		} else if (owner.launcherNames[position].equals("GO")) {
			LauncherApplier.applyGo(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Inspire")) {
			LauncherApplier.applyInspire(owner.getActivity());
		} else if (owner.launcherNames[position].equals("KK")) {
			LauncherApplier.applyKk(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Lucid")) {
			LauncherApplier.applyLucid(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Next")) {
			LauncherApplier.applyNext(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Nine")) {
			LauncherApplier.applyNine(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Nova")) {
			LauncherApplier.applyNova(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Solo")) {
			LauncherApplier.applySolo(owner.getActivity());
		} else if (owner.launcherNames[position].equals("Smart")) {
			LauncherApplier.applySmart(owner.getActivity());
		} else if (owner.launcherNames[position].equals("TSF")) {
			LauncherApplier.applyTsf(owner.getActivity());
		}
	}

}
