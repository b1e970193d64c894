// Stand-in for CameraX's CameraControl (not served; a camera is a device): keeps the torch state.
package androidx.camera.core

class CameraControl {
    var torchEnabled = false
        private set

    /**
     * Returns nothing; CameraX's enableTorch returns a ListenableFuture.
     */
    fun enableTorch(torch: Boolean) {
        torchEnabled = torch
    }
}
