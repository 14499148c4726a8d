package belvira.annotations.engine;

import java.lang.reflect.Constructor;

import belvira.RasterException;
import belvira.RasterExceptionCode;

/**
 * Creates annotation objects and designers from their classes, as named by automation objects and
 * by the object type of serialized annotations.
 */
public final class AnnActivator {

    private AnnActivator() {
    }

    /**
     * Creates an instance through the public constructor without parameters.
     *
     * @param type The class to create.
     * @return The new instance.
     * @throws RasterException When the class cannot be created.
     */
    public static Object createInstance(Class<?> type) {
        try {
            return type.getConstructor().newInstance();
        } catch (Throwable ex) {
            throw RasterException.fromThrowable(ex);
        }
    }

    /**
     * Creates a designer through its public constructor of three parameters that accepts the given
     * control, container and object.
     *
     * @param type The designer class.
     * @param automationControl The automation control.
     * @param container The container.
     * @param annObject The target object.
     * @return The new designer.
     * @throws RasterException When the class has no such constructor or cannot be created.
     */
    public static Object createInstance(Class<?> type, IAnnAutomationControl automationControl, AnnContainer container, AnnObject annObject) {
        Object[] args = new Object[] { automationControl, container, annObject };
        try {
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length != args.length)
                    continue;

                boolean accepts = true;
                for (int i = 0; i < args.length && accepts; i++) {
                    // A null argument fits any parameter; the parameters here are all classes.
                    accepts = args[i] == null || parameters[i].isInstance(args[i]);
                }
                if (accepts)
                    return constructor.newInstance(args);
            }
        } catch (Throwable ex) {
            throw RasterException.fromThrowable(ex);
        }
        throw new RasterException("No constructor of " + type.getName() + " accepts the control, container and object", RasterExceptionCode.INVALID_PARAMETER);
    }
}
