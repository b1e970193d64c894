/*
 * Binds CameraX preview, RGBA frame analysis and still capture to the hosting activity, and
 * registers itself as that activity's lifecycle observer when constructed. On resume it reuses the
 * provider future, or gets a new one if a pause cancelled it, and startCamera waits for the
 * provider on the main thread. bindPreview then unbinds everything and rebinds all three use cases
 * for the chosen lens. Frames go to the listener inherited from CameraLoader on the main thread,
 * and photos are saved through the single background executor. Switching camera flips a flag and
 * rebinds, and onDestroy releases everything through destroy.
 */
package com.example.module_translate.utils

import android.graphics.Bitmap
import android.view.Surface
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lansadex.lib_base.utils.LoggerUtils
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraXLoader(private val mActivity: FragmentActivity, private val previewView: PreviewView?) :
    CameraLoader(), DefaultLifecycleObserver {
    /**
     * Replaced in onResume when cancelled, so startCamera always reads the current future through
     * this field.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
        ProcessCameraProvider.getInstance(mActivity)
    /**
     * Assigned only inside bindPreview, which is why destroy checks initialization before clearing
     * the analyzer.
     */
    private lateinit var imageAnalysis: ImageAnalysis
    /**
     * Null until the first bind and again after destroy; the safe call makes flashEnable do
     * nothing in those windows.
     */
    private var cameraControl: CameraControl? = null
    /**
     * Serves as the analysis background executor and as the executor for capture callbacks; it is
     * shut down in destroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * The same instance is rebound on every bind, and its target rotation is read only once, from
     * the display rotation at first use.
     */
    private val imageCapture by lazy {
        ImageCapture.Builder()
            .setTargetRotation(mActivity.windowManager.defaultDisplay.rotation).build()
    }

    /**
     * False selects the back lens; bindPreview reads it through isFrontCamera.
     */
    private var useFrontCamera: Boolean = false

 init {
        // With this registration the first onResume triggers the first bind, so callers do not
        // start the camera themselves.
        mActivity.lifecycle.addObserver(this)
    }


    private fun cameraXSample() {
        val cameraXLoader = CameraXLoader(mActivity, previewView)
        mActivity.lifecycle.addObserver(cameraXLoader)
        var bitmap: Bitmap? = null
        cameraXLoader.setOnPreviewFrameListener { data, width, height ->
            //调整bitmap大小
            if (bitmap != null) {
                val wrap = ByteBuffer.wrap(data)
                bitmap?.copyPixelsFromBuffer(wrap)
            } else {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
        }
    }


    /*外界调用*/
    override fun switchCamera() {
        // Rebinding replaces the old lens, because bindPreview calls unbindAll before binding
        // again.
        useFrontCamera = !isFrontCamera()
        startCamera()
    }

    override fun flashEnable(enable: Boolean) {
        cameraControl?.enableTorch(enable)
    }

    override fun isFrontCamera(): Boolean {
        return useFrontCamera
    }


    fun takePhoto(file: File, callback: ImageCapture.OnImageSavedCallback) {
        // Missing parent directories are created first so the capture can write the file; the
        // callback then runs on cameraExecutor.
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(outputOptions, cameraExecutor, callback)
    }


    /*实现*/
    private fun startCamera() {
        // The listener runs on the main thread once the provider is ready; get() on a cancelled
        // future throws, and the catch below logs it.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                bindPreview(cameraProvider)
            } catch (e: Throwable) {
                LoggerUtils.e(e, "初始化相机失败")
            }
        }, ContextCompat.getMainExecutor(mActivity))
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        val preview: Preview = Preview.Builder().build()
        imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
                    .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
                    .build()
            )
            .setBackgroundExecutor(cameraExecutor)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // The analyzer runs on the main thread, and with STRATEGY_KEEP_ONLY_LATEST any frames that
        // arrive while it is busy are dropped.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(mActivity)) { imageProxy ->
            mOnPreviewFrameListener?.let {
                // RGBA conversion happens only when a listener is set, so frames without a
                // listener are closed at once.
                val rgbaData = ImageUtils.generateRGBAData(imageProxy)
                mOnPreviewFrameListener?.onPreviewFrame(
                    rgbaData,
                    imageProxy.width,
                    imageProxy.height
                )
            }
            // Closing every proxy is required, or no further frames are delivered.
            imageProxy.close()
        }

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(if (isFrontCamera()) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
            .build()

        // Unbinding first stops use cases from a previous lens or an earlier bind from staying
        // attached.
        cameraProvider.unbindAll()

        val camera = cameraProvider.bindToLifecycle(
            mActivity, cameraSelector, preview, imageAnalysis, imageCapture
        )

        // Camera 操作类，可以获取到摄像头、闪光灯等操作类
        cameraControl = camera.cameraControl
        //设置渲染交换
        previewView?.let {
            // Without a previewView the preview use case is still bound but shows nothing.
            preview.setSurfaceProvider(it.surfaceProvider)
        }
    }


    fun destroy() {
        cameraProviderFuture.cancel(true)
        // A cancelled future never bound anything, and get() on it would throw.
        if (!cameraProviderFuture.isCancelled) cameraProviderFuture.get().unbindAll()
        // Guarded because bindPreview may never have run, and reading an unassigned lateinit
        // throws.
        if (::imageAnalysis.isInitialized) imageAnalysis.clearAnalyzer()
        cameraControl = null
        cameraExecutor.shutdown()
        mActivity.lifecycle.removeObserver(this)
    }

    /**
     * Every resume rebinds from scratch, with a new provider future if a pause cancelled the last.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (cameraProviderFuture.isCancelled) cameraProviderFuture = ProcessCameraProvider.getInstance(mActivity)
        startCamera()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cancel affects only a provider future that is still pending; a completed one stays valid
        // and is reused on the next resume.
        cameraProviderFuture.cancel(true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    private fun rotationDegrees(rotation: Int): Int {
        return when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

}
