// Stand-in for material-dialogs' button callback: a(dialog) runs when the positive button is pressed.
package com.afollestad.materialdialogs;

public abstract class e {
    public abstract void a(c dialog);
}
