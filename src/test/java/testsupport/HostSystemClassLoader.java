/*
 * Delegates every load to its parent except one class name, for which it throws
 * ClassNotFoundException.
 */
package testsupport;

/**
 * The test JVM's system class loader: the default one, except that it does not hand out
 * android.os.Build$VERSION. RxJava 1.2.1 asks the system class loader for that class to tell
 * whether it runs on Android; the host copy of android-all would be found and fail to initialize
 * outside Robolectric's sandbox. Robolectric loads its own Build classes, so nothing else changes.
 */
public final class HostSystemClassLoader extends ClassLoader {

    static {
        // Registered in the static initializer, as registration requires, so that loads lock per
        // class name rather than on the whole loader.
        registerAsParallelCapable();
    }

    public HostSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if ("android.os.Build$VERSION".equals(name)) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
