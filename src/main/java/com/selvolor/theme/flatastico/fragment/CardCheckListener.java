/*
 * Marks an app for export when its card is checked, setting selected on the exporter's app entry
 * that the card's value picks out.
 */
package com.selvolor.theme.flatastico.fragment;

final class CardCheckListener implements it.gmariotti.cardslib.library.a.j {
	final IconPackFragment owner;

	CardCheckListener(IconPackFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void a(it.gmariotti.cardslib.library.a.a_2 card) {
		owner.exporter.apps.get(Integer.valueOf(card.u())).selected = true;
	}
}
