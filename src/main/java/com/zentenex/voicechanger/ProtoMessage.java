package com.zentenex.voicechanger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A protocol message with the fields it did not know when it was read.
 */
public abstract class ProtoMessage implements ProtoMessageLite {
    public UnknownFields unknownFields;

    /**
     * Calls the method on the object; any failure is rethrown unchecked.
     */
    public static Object invokeOrDie(Method method, Object object) {
        try {
            return method.invoke(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("cannot call " + method.getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(method.getName() + " failed", cause);
        }
    }

    /**
     * A message that may carry extensions.
     */
    public abstract static class ExtendableMessage extends ProtoMessage {
        public ProtoFieldSet extensions = new ProtoFieldSet();
    }

    /**
     * Describes one extension by its field number.
     */
    public static class ExtensionDescriptor {
        public int number;
    }
}
