/*
 * Inflates the view binding through the constructor's factory, sets it as content and then calls
 * initView, so binding is ready inside initView but not before onCreate. The loading helpers show
 * and dismiss one global wait dialog. The coroutine helpers launch on the activity's
 * lifecycleScope, so launched work is cancelled when the activity is destroyed.
 */
package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding>(
    private val viewBindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewBindingFactory(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun showLoading(text: String) {
        WaitDialog.show(text)
    }

    fun showLoading(text: String, progress: Float) {
        WaitDialog.show(text, progress)
    }

    fun stopLoading() {
        WaitDialog.dismiss()
    }

    /** Callers also toast from IO coroutines, so the toast is made on the main thread. */
    fun showToast(text: String) {
        runOnUiThread { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Work launched here runs off the main thread; switch back with withMain before touching
     * views.
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(Dispatchers.IO, block = block)

    fun launchMain(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(Dispatchers.Main, block = block)

    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Main, block)

    fun setTopView(view: View) {
        keepClearOfStatusBar(view)
    }

    /**
     * Back presses run [block] instead of finishing; [name] is not used.
     */
    fun replaceBackPressCallback(name: String, block: () -> Unit) {
        // Registered with this activity as lifecycle owner, so it goes away on destroy; each call
        // adds another enabled callback, and the most recently added one handles the press.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = block()
        })
    }
}
