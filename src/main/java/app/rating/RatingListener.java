/*
 * Something that can be shown and hidden, as RatingDialog is.
 */
package app.rating;

public interface RatingListener {
    void show();

    void hide();
}
