/*
 * Receives the single choice the consent dialog reports before it dismisses.
 */
package app.ads.consent.form;

public abstract class ConsentListener {
    abstract public void onPersonalised();
    abstract public void onNonPersonalised();
    abstract public void onPaid();
}
