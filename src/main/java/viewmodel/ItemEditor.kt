package viewmodel

import android.os.Bundle
import android.view.View

/**
 * The input pages for an existing reading, hosted by ItemEditActivity. Its presenter is an
 * ItemEditRefreshPanel holding that reading; the activity's save menu item stores it, so this
 * screen has no save button.
 */
class ItemEditor : InputHost() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.saveButton.visibility = View.GONE
    }
}
