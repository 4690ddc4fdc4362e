/*
 * Common base for the app's fragments; it adds nothing to CoreFragment itself.
 */
package app.diabetes.ui;

import app.analytics.CoreFragment;

public class BaseFragment extends CoreFragment {
}
