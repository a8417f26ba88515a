/*
 * Lets callers release any object that opts in through the nested interface; other objects and
 * null are ignored.
 */
package org.garrotra.framework.updatepluginlib.util;

public class Recycler {

    public static void recycle(Object object) {
        Recycleable recycleable = null;
        if (object instanceof Recycleable) recycleable = (Recycleable) object;
        if (recycleable != null) recycleable.recycle();
    }

    public interface Recycleable {
        void recycle();
    }
}
