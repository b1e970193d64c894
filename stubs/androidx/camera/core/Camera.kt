// Stand-in for CameraX's Camera (not served; a camera is a device): the bound camera's control.
package androidx.camera.core

class Camera(val cameraControl: CameraControl)
