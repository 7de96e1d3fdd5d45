// Stand-in for the Cardslib "card checked" callback (not the library): called when a card is checked.
package it.gmariotti.cardslib.library.a;

public interface j {
    void a(a_2 card);
}
