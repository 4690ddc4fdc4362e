package app.di;

import com.ralbelix.diabetes.DiabetesApplication;

/**
 * Injector for {@link DiabetesApplication}.
 */
public interface DiabetesApplicationComponent extends k.b.a<DiabetesApplication> {
    /**
     * Builder type bound to DiabetesApplication. It declares no members of its own.
     */
    interface Builder extends k.b.a.a_2<DiabetesApplication> {
    }
}
