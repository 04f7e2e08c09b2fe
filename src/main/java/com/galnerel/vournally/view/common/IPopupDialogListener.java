/*
 * Receives a popup dialog's positive or negative button click, tagged with that dialog's request
 * code.
 */
package com.galnerel.vournally.view.common;

public interface IPopupDialogListener {
    void clickPositiveText(int requestCode);
    void clickNegativeText(int requestCode);
}
