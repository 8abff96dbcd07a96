// Stand-in for the device's EGL, on the test classpath only: Robolectric keeps javax.* out of its
// sandbox, where android-all's EGLContext would start the native EGLImpl. Its EGL10 reports one
// matching config, so libGDX's AndroidGraphics finds GL ES 2.0 and builds its view.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class[]{EGL10.class}, (egl, method, args) -> {
                // Sets num_config, the fifth argument, to 1 so callers see one matching config.
                if (method.getName().equals("eglChooseConfig")) {
                    ((int[]) args[4])[0] = 1;
                }
                // Boolean calls succeed; other calls get null, which throws for primitive return
                // types.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
