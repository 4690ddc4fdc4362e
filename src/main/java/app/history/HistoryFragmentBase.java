/*
 * Empty subclass of BaseFragment that HistorySettingsFragment extends; it adds no members.
 */
package app.history;

import app.base.fragment.BaseFragment;

public class HistoryFragmentBase extends BaseFragment {}
