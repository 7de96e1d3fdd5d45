// Stand-in for the Cardslib "card unchecked" callback (not the library): called when a card is unchecked.
package it.gmariotti.cardslib.library.a;

public interface h {
    void a(a_2 card);
}
