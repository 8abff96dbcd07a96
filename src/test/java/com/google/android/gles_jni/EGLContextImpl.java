// Stand-in for the device's EGL context, on the test classpath only: android-all's one creates the
// native GLImpl when EGL10 builds its EGL_NO_CONTEXT constant; this one holds only the handle.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Always null, since this context builds no GL object; callers must not rely on one.
        return null;
    }
}
