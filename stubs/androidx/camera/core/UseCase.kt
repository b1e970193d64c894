// Stand-in for CameraX's UseCase (not served; a camera is a device): what bindToLifecycle takes.
package androidx.camera.core

abstract class UseCase
