/*
 * Receives the upgrade popup's choice of one of four paid plans, or the popup's dismissal.
 */
package com.galnerel.vournally.view.common;

public interface IUpgradePopupListener {
    void onClickUpgradeProStater();
    void onClickUpgradeProUnlimitedMontly();
    void onClickUpgradeProUnlimitedYearly();
    void onClickUpgradeProUnlimitedSemiAnnual();
    void onDialogDimiss();
}
