/*
 * Lets the user type a free-text description and keeps the host's description in step with the
 * field. While attached, the fragment sits in the injected host's listener list so the host can
 * clear it. On view creation it fills the field from the KEY_DESCRIPTION argument and passes that
 * value to the host. It then passes every later edit to the host through a text watcher.
 */
package com.ralbelix.diabetes.input

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EditTextBaseBinding
import app.diabetes.ui.BaseFragment
import javax.inject.Inject
import viewmodel.Clearable
import viewmodel.InputCallback
import viewmodel.InputHost

class DescriptionInputFragment : BaseFragment(), Clearable {

    lateinit var binding: EditTextBaseBinding
    @Inject lateinit var parent: InputHost
    @Inject lateinit var callback: InputCallback


    override fun onAttach(context: Context) {
        super.onAttach(context)
        parent.listeners.add(this)
    }

    override fun onDetach() {
        parent.listeners.remove(this)
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditTextBaseBinding.inflate(inflater, container, false)

        val description = arguments?.getString("KEY_DESCRIPTION")

        // The watcher is only added after the initial setText, so this call is the only way a
        // preset description reaches the host.
        if (description != null) {
            (callback as InputHost).setDescription(description)
        }
        binding.editText.setText(description)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                (callback as InputHost).setDescription(text.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Emptying the field fires the watcher, so the host's description also becomes an empty
     * string.
     */
    override fun clear() {
        binding.editText.setText("")
    }
}
