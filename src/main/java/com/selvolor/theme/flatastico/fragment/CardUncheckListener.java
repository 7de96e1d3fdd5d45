/*
 * Clears selected on the exporter's app entry picked out by the unchecked card's value, so the
 * export task skips that app.
 */
package com.selvolor.theme.flatastico.fragment;

final class CardUncheckListener implements it.gmariotti.cardslib.library.a.h {
	final IconPackFragment owner;

	CardUncheckListener(IconPackFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void a(it.gmariotti.cardslib.library.a.a_2 card) {
		owner.exporter.apps.get(Integer.valueOf(card.u())).selected = false;
	}
}
