package app.units;

/**
 * What the unit choice dialog reports back to: UnitPickerPresenter.ChoiceCallback, which leads to
 * the presenter that opened the dialog.
 */
public interface PresenterCallback {
}
