// Stand-in for material-dialogs' single-choice list callback: which is the index of the chosen item.
package com.afollestad.materialdialogs;

public interface g {
    void a(c dialog, int which);
}
