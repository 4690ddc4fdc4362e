/*
 * Ties MenuFragment to k.b.a and to the nested Builder's k.b.a.a_2 as their type argument.
 */
package app.di;

import app.resources.MenuFragment;

/**
 * Injector for {@link MenuFragment}.
 */
public interface HistoryActivityComponent extends k.b.a<MenuFragment> {
    interface Builder extends k.b.a.a_2<MenuFragment> {
    }
}
