/*
 * Screen that edits one stored measurement: it needs an item id from the launching intent, hosts a
 * DataFragment under the tag INPUT, and on save copies the fragment's EditDataMediator fields back
 * into its sample and writes it to the database before closing. The item id lives in a companion
 * field, so every instance of this screen shares it.
 */
package com.ralbelix.diabetes.input

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import app.base.activity.BaseActivity
import app.input.DataFragment
import app.theme.ToolbarHelper

import com.ralbelix.diabetes.R
import com.ralbelix.diabetes.mediators.EditDataMediator

import i.t.a.b_2

class ItemEditActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Nothing to edit without an item id
        itemId = intent.getLongExtra("ITEM_ID", -1L)
        if (itemId == -1L) {
            // super.onCreate must still run before finishing, since Android rejects activities
            // that skip it.
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_data_edit)

        // On recreation the fragment manager restores the INPUT fragment itself, so adding it
        // again would create a duplicate.
        if (savedInstanceState == null) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.add(R.id.container, DataFragment(), "INPUT")
            transaction.commit()
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        this.r().c(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_mode_confirm, menu)
        ToolbarHelper.tintMenuIcons(this, menu!!)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.menu_mode_save -> {
                // The tag INPUT must match the one used in onCreate; if no fragment is found,
                // nothing is saved but the screen still closes.
                var f = supportFragmentManager.findFragmentByTag("INPUT") as DataFragment?
                if (f!= null) {
                    f.getMediator().let {
                        val item = (it as EditDataMediator)
                        item.sample.weight = item.extraValue
                        item.sample.timestamp = item.getTimeMillis()
                        item.sample.label = item.note
                        item.sample.value = item.value
                        item.sample.readings = item.tags
                        item.database.update(item.sample)
                    }
                }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getClassLabel() = "Edit"

    override fun onResume() {
        super.onResume()
        setTitle(R.string.measurement_edit)
        b_2.a(this, "ItemEditActivity",
                "Measurement edit")
    }

    companion object {
        @JvmField
        var itemId = 0L
    }
}
