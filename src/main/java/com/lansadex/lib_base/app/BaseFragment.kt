/*
 * Inflates its binding in onCreateView and calls initView from onViewCreated, so views exist when
 * initView runs. The view model is created lazily on first access of model, scoped to this
 * fragment, from the class passed in, which defaults to plain BaseViewModel. Loading, success and
 * toast helpers wrap the global DialogX dialogs and Toast, and the coroutine helpers use the
 * fragment's lifecycleScope rather than the view's.
 */
package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val modelClz: Class<VM> = BaseViewModel::class.java as Class<VM>
) : Fragment() {

    lateinit var binding: VB

    /**
     * ViewModelProvider keeps the instance in this fragment's store, so the same one comes back
     * across configuration changes.
     */
    val model: VM by lazy { ViewModelProvider(this).get(modelClz) }

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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

    fun showSuccess(text: String) {
        TipDialog.show(text, WaitDialog.TYPE.SUCCESS)
    }

    fun showToast(text: String) {
        // Unlike BaseActivity, this does not switch to the main thread, and requireContext throws
        // once the fragment is detached.
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(Dispatchers.IO, block = block)

    fun launchMain(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(Dispatchers.Main, block = block)

    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Main, block)

    fun setTopView(view: View) {
        keepClearOfStatusBar(view)
    }
}
