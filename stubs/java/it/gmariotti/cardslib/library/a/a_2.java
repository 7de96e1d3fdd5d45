// Stand-in for the Cardslib card (it.gmariotti.cardslib.library.internal.Card), not the library:
// a card id plus check/uncheck callbacks, fired by the row's CheckBox it is bound to.
package it.gmariotti.cardslib.library.a;

import android.widget.CompoundButton;

public class a_2 implements CompoundButton.OnCheckedChangeListener {
    private final String id;
    public j checkListener;
    public h uncheckListener;

    public a_2(String id) {
        this.id = id;
    }

    public String u() {
        return id;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked && checkListener != null) {
            checkListener.a(this);
        } else if (!checked && uncheckListener != null) {
            uncheckListener.a(this);
        }
    }
}
